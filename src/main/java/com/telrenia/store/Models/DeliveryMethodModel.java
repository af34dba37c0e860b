/*
 * Pairs a delivery method name with a price; getPriceString formats the double with
 * String.valueOf, so 5 becomes "5.0" and 12.5 becomes "12.5".
 */
package com.telrenia.store.Models;

public class DeliveryMethodModel {

    private String name;
    private double price;

    public DeliveryMethodModel(String name, double price) {
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getPriceString() {
        return String.valueOf(price);
    }
}
