/*
 * Pairs a payment method's display name with the key reported when it is chosen.
 */
package com.telrenia.store.activities.orders.order_details.adapters;

public class PaymentMethodInfo
{
    public String name;
    public String key;

    public PaymentMethodInfo(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
