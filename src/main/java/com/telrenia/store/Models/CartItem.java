/*
 * Gson model of one cart entry: a BASKET with product id, line id, name and a fulfilment string,
 * an IMAGE url, a QUANTITY with maximum and current values, PRICES, and a delivery schedule and
 * charge. The outer class and each nested class implement Serializable, so the whole entry can be
 * written with Java serialization.
 */
package com.telrenia.store.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartItem implements Serializable {

    @SerializedName("BASKET")
    public Basket basket;

    /**
     * Returns the boxed Integer, which is null when DELIVERY_CHARGE was absent. Unboxing it into
     * an int would then throw.
     */
    public Integer getdELIVERYCHARGE() {
        return dELIVERYCHARGE;
    }

    public void setdELIVERYCHARGE(Integer deliveryCharge) {
        this.dELIVERYCHARGE = deliveryCharge;
    }

    public String getDeliverySchedule() {
        return deliverySchedule;
    }

    public void setDeliverySchedule(String deliverySchedule) {
        this.deliverySchedule = deliverySchedule;
    }

    @SerializedName("IMAGE")
    public Image image;
    @SerializedName("QUANTITY")
    public Quantity quantity;
    @SerializedName("PRICES")
    public Price prices;
    @SerializedName("DELIVERY_SCHEDULE")
    @Expose
    public String deliverySchedule;
    @SerializedName("DELIVERY_CHARGE")
    @Expose
    public Integer dELIVERYCHARGE;

    /**
     * Non-static inner classes keep a reference to the outer CartItem. Serializing one also writes
     * its outer instance, which is why both must be Serializable.
     */
    public class Basket implements Serializable {

        @SerializedName("PRODUCT_ID")
        public int product_id;
        @SerializedName("ID")
        public int id;
        @SerializedName("FULFILLED")
        public String fulfilledByImage;
        @SerializedName("NAME")
        public String name;

    }

    public class Image implements Serializable {

        @SerializedName("custom")
        public String custom;

    }

    public class Price implements Serializable {

        /**
         * Boxed Double, so a missing MSRP or CURRENT key leaves null rather than 0.0.
         */
        @SerializedName("MSRP")
        public Double oldPrice;
        @SerializedName("CURRENT")
        public Double currentPrice;
        @SerializedName("CURRENCY")
        public String currency;

    }

    public class Quantity implements Serializable {

        /**
         * Primitive ints, so missing MAX or CURRENT keys leave 0.
         */
        @SerializedName("MAX")
        public int maxQuantity;
        @SerializedName("CURRENT")
        public int currentQuantity;

    }

}
