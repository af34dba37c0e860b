/*
 * Builds the search tracking payload nested under the JSON key "message". It holds the shared
 * user, action, product, sale, GA id, country, device, date and time strings, plus the search
 * query, an integer price range, a map from string keys to string lists and a fulfilled flag. Gson
 * names each annotated field by its SerializedName key. Callers fill fields directly or through
 * setters, and nothing is validated.
 */
package com.telrenia.store.Models.AnalyticsModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TrackerModelSearch {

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
        @SerializedName("GA_ID")
        public String gA_ID;
        @SerializedName("COUNTRY_CODE")
        public String cOUNTRY_CODE;
        /**
         * As an int, an unset bound goes out as 0, and PriceMin does the same, so a reader cannot
         * tell it apart from a real zero.
         */
        @SerializedName("PriceMax")
        public int priceMax;

        @SerializedName("PriceMin")
        public int priceMin;
        /**
         * Sent under QUERY, and under Gson's default settings the key is dropped from the output
         * when the value is null.
         */
        @SerializedName("QUERY")
        public String qUERY;
        /**
         * LinkedHashMap keeps insertion order, so the Items object is serialized with its keys in
         * the order they were put, each mapping to a JSON array of strings.
         */
        @SerializedName("Items")
        public LinkedHashMap<String, ArrayList<String>> selectedItems;

        /**
         * It has no SerializedName, so Gson uses the field name itself as the key, and it defaults
         * to false.
         */
        public boolean fullfiled;


        /**
         * Keeps a reference to the given map rather than a copy, so the caller's later edits are
         * serialized too.
         */
        public void setselectedItems(LinkedHashMap<String, ArrayList<String>> Items) {
            this.selectedItems = Items;
        }


        /**
         * Unboxes the Boolean argument, so null throws a NullPointerException, while getFullfiled
         * boxes the primitive back and never returns null.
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


        public void setqUERY(final String qUERY) {
            this.qUERY = qUERY;
        }

        public String getqUERY() {
            return this.qUERY;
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
