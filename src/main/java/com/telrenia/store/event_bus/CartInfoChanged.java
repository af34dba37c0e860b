/*
 * Empty event with no data; its type alone tells handlers what happened.
 */
package com.telrenia.store.event_bus;

public class CartInfoChanged {
    public CartInfoChanged() {
    }
}
