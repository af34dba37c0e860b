/*
 * Class with no fields or methods; its instances carry no data.
 */
package com.telrenia.store.activities.inbox;

public class OnNotificationReceived {
}
