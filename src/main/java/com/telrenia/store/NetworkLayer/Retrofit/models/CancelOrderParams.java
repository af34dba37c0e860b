/*
 * Holds the reason id, the reason text and the order number for a cancellation, all set by the
 * constructor as public fields.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

public class CancelOrderParams {
    public String REASON_ID;
    public String REASON_DESCRIPTION;
    public String ORDER_NUMBER;

    public CancelOrderParams(String REASON_ID, String REASON_DESCRIPTION, String ORDER_NUMBER) {
        this.REASON_ID = REASON_ID;
        this.REASON_DESCRIPTION = REASON_DESCRIPTION;
        this.ORDER_NUMBER = ORDER_NUMBER;
    }
}
