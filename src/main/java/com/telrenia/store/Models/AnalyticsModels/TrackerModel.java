/*
 * Wraps a single Message under the JSON key "message" for Gson, carrying one tracking record:
 * user, action, product, sale, GA id, country code, device, date and time. Every field is a public
 * String, so callers may set it directly or through the matching setter. The SerializedName
 * annotations fix the upper-case JSON keys apart from the Java field names. Nothing is checked or
 * defaulted here, so an unset field stays null.
 */
package com.telrenia.store.Models.AnalyticsModels;

import com.google.gson.annotations.SerializedName;

public class TrackerModel {

    /**
     * Set this before serializing, because under Gson's default settings a null message leaves the
     * outer object with no "message" key.
     */
    @SerializedName("message")
    public Message message;

    public void setMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * Under Gson's default settings, any field left null is left out of the serialized message
     * rather than written as null.
     */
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
