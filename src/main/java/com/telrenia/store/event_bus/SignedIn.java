/*
 * Empty event type; handlers respond only to the class itself.
 */
package com.telrenia.store.event_bus;

public class SignedIn {

    public SignedIn() {

    }
}
