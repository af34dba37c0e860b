/*
 * Event carrying one order number string, exposed as a public field.
 */
package com.telrenia.store.event_bus;

public class OrderCancelled {

    public String orderNumber;

    public OrderCancelled(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
