/*
 * Event that carries a single offers string, stored as given.
 */
package com.telrenia.store.event_bus;

public class OffersValue {

    public String offersValue;

    public OffersValue(String offersValue) {
        this.offersValue = offersValue;
    }
}
