/*
 * Models a paged list of orders read by Gson: STATUS, OUTPUT and API, with OUTPUT.DATA holding the
 * ORDER entries and NAVIGATION holding the paging counters. Callers reach the orders through
 * getoUTPUT().getdATA().getoRDERS(), and each step returns null when its key was missing. The
 * nested types repeat shapes from the order details response but are declared separately and lack
 * some of its fields, such as EXPECTED on basket lines, so changes to one response model do not
 * carry over to the other.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrdersListAPIResponse {

    @SerializedName("STATUS")
    private Status status;
    @SerializedName("OUTPUT")
    private OUTPUT output;
    @SerializedName("API")
    public API aPI;

    public Status getsTATUS() {
        return status;
    }

    public OUTPUT getoUTPUT() {
        return output;
    }

    public class ORDER_STATUS {
        @SerializedName("DISPATCHED")
        public String DISPATCHED;
        @SerializedName("PROCESSING")
        public String PROCESSING;
        @SerializedName("DELIVERED")
        public String DELIVERED;
        @SerializedName("CANCELLED")
        public String CANCELLED;
        @SerializedName("CREATED")
        public String CREATED;
    }

    public class OUTPUT {
        @SerializedName("DATA")
        DATA data;
        @SerializedName("NAVIGATION")
        public NAVIGATION nAVIGATION;

        public DATA getdATA() {
            return data;
        }
    }

    public class NAVIGATION {
        /**
         * TOTAL is a String here, unlike the int counters beside it; Gson takes a JSON number into
         * it as text, so it must be parsed before any numeric comparison.
         */
        @SerializedName("TOTAL")
        public String tOTAL;
        @SerializedName("COUNT")
        public int cOUNT;
        @SerializedName("PAGE")
        public int pAGE;
        @SerializedName("MAX_PAGES")
        public int mAX_PAGES;
    }

    public class DATA {
        /**
         * Null, not empty, when ORDERS is absent, so callers of getoRDERS must check before
         * iterating.
         */
        @SerializedName("ORDERS")
        ArrayList<ORDER> orders;

        public ArrayList<ORDER> getoRDERS() {
            return orders;
        }
    }

    /**
     * The only static nested type here, so ORDER objects can be created directly without an outer
     * response instance.
     */
    public static class ORDER {
        @SerializedName("STATUS")
        public ORDER_STATUS sTATUS;
        @SerializedName("NUMBER")
        public String nUMBER;
        @SerializedName("TIMER")
        public Timer timer;
        @SerializedName("BASKET")
        public ArrayList<BASKET> bASKET;
        @SerializedName("IS_PHONE_VERIFIED")
        public Boolean isPhoneVerified;
        @SerializedName("CURRENCY")
        public CURRENCY cURRENCY;

        /**
         * Gson matches this field by its Java name, so it stays false unless the JSON has an
         * isPaginationLoader key; it is public and can be set after parsing.
         */
        public boolean isPaginationLoader;
    }

    public class CURRENCY {
        @SerializedName("NAME")
        public String nAME;
        @SerializedName("CURRENCY")
        public String cURRENCY;
        @SerializedName("PREFIX")
        public String pREFIX;
        @SerializedName("NATIVE")
        public String nATIVE;
        @SerializedName("SYMBOL")
        public String sYMBOL;
        @SerializedName("SYMBOL_AR")
        public String sYMBOL_AR;
        @SerializedName("SYMBOL_EN")
        public String sYMBOL_EN;
        @SerializedName("DECIMALS")
        public int dECIMALS;
        @SerializedName("SEPARATOR")
        public String sEPARATOR;
        @SerializedName("EXCHANGE_RATE")
        public double eXCHANGE_RATE;
    }

    public class BASKET {
        @SerializedName("IMAGE")
        public String iMAGE;
        @SerializedName("NAME")
        public String nAME;
        /**
         * Raw double price; no rounding or currency formatting is applied in this model.
         */
        @SerializedName("PRICE")
        public double pRICE;
        @SerializedName("QUANTITY")
        public int qUANTITY;
        @SerializedName("ID")
        public String productId;
        @SerializedName("TAGS")
        public ArrayList<TAG> tAGS;

    }

    public class TAG {
        @SerializedName("TITLE")
        public String tITLE;
        @SerializedName("TEXT")
        public String tEXT;
        @SerializedName("BACKGROUND")
        public String bACKGROUND;
    }

    public class API {
        @SerializedName("URI")
        public URI uRI;
        @SerializedName("LANG")
        public String lANG;
        @SerializedName("CURRENCY")
        public String cURRENCY;
        @SerializedName("CURRENCY_SYM")
        public String cURRENCY_SYM;
        @SerializedName("FORMAT")
        public String fORMAT;
        @SerializedName("VERSION")
        public String vERSION;
        @SerializedName("MIN_APP_VER")
        public String mIN_APP_VER;
        @SerializedName("MIN_APP_VERSION")
        public String mIN_APP_VERSION;
    }

    public class URI {
        @SerializedName("SOURCE")
        public String sOURCE;
        @SerializedName("PARSED")
        public String pARSED;
    }
}
