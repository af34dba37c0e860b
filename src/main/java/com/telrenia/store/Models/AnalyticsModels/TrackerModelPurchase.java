/*
 * Builds the purchase tracking payload that Gson writes as a "message" object. It carries the same
 * user, action, product, sale, GA id, country, device, date and time strings as the plain tracker
 * model. It adds an order id, an integer price range, a map of selected items and a fulfilled
 * flag. Fields can be set directly or through setters, and the SerializedName annotations fix the
 * JSON keys.
 */
package com.telrenia.store.Models.AnalyticsModels;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class TrackerModelPurchase {

    @SerializedName("message")
    public Message message;

    public void setMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public static class Message {
        @SerializedName("USER_ID")
        public String uSER_ID;

        @SerializedName("ACTION")
        public String aCTION;

        @SerializedName("PRODUCT_ID")
        public String pRODUCT_ID;

        @SerializedName("DATE")
        public String dATE;

        @SerializedName("DEVICE")
        public String dEVICE;

        @SerializedName("TIME")
        public String tIME;

        @SerializedName("SALE_ID")
        public String SALE_ID;
        @SerializedName("ORDER_ID")
        public String ORDER_ID;
        @SerializedName("GA_ID")
        public String gA_ID;
        @SerializedName("COUNTRY_CODE")
        public String cOUNTRY_CODE;
        /**
         * As a primitive int, an unset bound is sent as 0 rather than left out, and PriceMin below
         * behaves the same way.
         */
        @SerializedName("PriceMax")
        public int priceMax;

        @SerializedName("PriceMin")
        public int priceMin;
        /**
         * Gson serializes this field under "Items" even though it is package-private. Its values
         * are typed Object, so each entry is written according to its runtime type.
         */
        @SerializedName("Items")
        HashMap<String,Object> productslist;

        /**
         * It has no SerializedName, so Gson writes it under its own field name. As a primitive it
         * defaults to false.
         */
        public boolean fullfiled;


        /**
         * Keeps a reference to the caller's map rather than a copy, so later changes to that map
         * appear in the next serialization.
         */
        public void setselectedItems(HashMap<String,Object> Items) {
            this.productslist = Items;
        }


        /**
         * The boxed Boolean is unboxed on assignment, so passing null throws a
         * NullPointerException.
         */
        public void setFullfilled(Boolean fullfiled) {
            this.fullfiled = fullfiled;
        }

        public Boolean getFullfiled() {
            return fullfiled;
        }


        public void setpriceMax(int priceMax) {
            this.priceMax = priceMax;
        }

        public int getpriceMax() {
            return priceMax;
        }


        public void setpriceMin(int priceMin) {
            this.priceMin = priceMin;
        }

        public int getpriceMin() {
            return priceMin;
        }


        public void setORDER_ID(final String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public String getORDER_ID() {
            return this.ORDER_ID;
        }

        public void setcountrycode(String cOUNTRY_CODE) {
            this.cOUNTRY_CODE = cOUNTRY_CODE;
        }

        public String getOrderDate() {
            return cOUNTRY_CODE;
        }

        public void setgA_ID(final String gA_ID) {
            this.gA_ID = gA_ID;
        }

        public String getgA_ID() {
            return this.gA_ID;
        }

        public void setSALE_ID(final String SALE_ID) {
            this.SALE_ID = SALE_ID;
        }

        public String getSALE_ID() {
            return this.SALE_ID;
        }

        public void setuSER_ID(String uSER_ID) {
            this.uSER_ID = uSER_ID;
        }

        public String getuSER_ID() {
            return uSER_ID;
        }

        public void setaCTION(String aCTION) {
            this.aCTION = aCTION;
        }

        public String getaCTION() {
            return aCTION;
        }

        public void setpRODUCT_ID(String pRODUCT_ID) {
            this.pRODUCT_ID = pRODUCT_ID;
        }

        public String getpRODUCT_ID() {
            return pRODUCT_ID;
        }

        public void setdATE(String dATE) {
            this.dATE = dATE;
        }

        public String getdATE() {
            return dATE;
        }

        public void setdEVICE(String dEVICE) {
            this.dEVICE = dEVICE;
        }

        public String getdEVICE() {
            return dEVICE;
        }

        public void settIME(String tIME) {
            this.tIME = tIME;
        }

        public String gettIME() {
            return tIME;
        }

    }
}
