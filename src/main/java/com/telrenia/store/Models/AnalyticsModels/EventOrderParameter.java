/*
 * Holds order data for an analytics event, extending EventParameter with an id, amount, cart
 * count, date and two product lists. Values go in through setters and come back through getters,
 * and only the id getter replaces null.
 */
package com.telrenia.store.Models.AnalyticsModels;

import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;

import java.util.ArrayList;

public class EventOrderParameter extends EventParameter {
    private String orderID;
    private Double orderAmount;
    private int cartCount;
    private String orderDate;
    private ArrayList<CheckoutResponse.Product> products;
    ArrayList<OrderDetailsAPIResponse.BASKET> basket;

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public String getOrderID() {
        // An unset id reads as an empty string, never null.
        return orderID == null ? "" : orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    /**
     * Returns null if no amount was set, so callers must check before unboxing.
     */
    public Double getOrderAmount() {
        return orderAmount;

    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public ArrayList<CheckoutResponse.Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<CheckoutResponse.Product> products) {
        this.products = products;
    }

    /**
     * Stores the order-details basket list in its own field and leaves the checkout products list
     * unchanged.
     */
    public void setProductsOrderDtails(ArrayList<OrderDetailsAPIResponse.BASKET> products) {
        this.basket = products;
    }

}
