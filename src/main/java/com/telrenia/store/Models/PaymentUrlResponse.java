/*
 * Gson-bound response whose OUTPUT holds a DATA block and a CARD list. DATA maps the PROPS object
 * to a map of AddressField values keyed by the JSON property names, and adds price and tax numbers
 * and an order number. Several DATA fields and all of Result have no @SerializedName, so they bind
 * to keys spelled exactly like the Java names.
 */
package com.telrenia.store.Models;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class PaymentUrlResponse {

    @SerializedName("API")
    public API aPI;
    @SerializedName("STATUS")
    public STATUS sTATUS;
    @SerializedName("OUTPUT")
    public OUTPUT output;

    public class OUTPUT {

        @SerializedName("DATA")
        public DATA data;
        /**
         * The JSON key is CARD, singular, but its value is read as a list, and each CARD also
         * inherits the fields CardToken declares.
         */
        @SerializedName("CARD")
        public List<CARD> cARDS ;
        @SerializedName("NAVIGATION")
        public NAVIGATION nAVIGATION;

    }

    public class NAVIGATION {

    }

    public class DATA {

        /**
         * PROPS is read as a JSON object: each key becomes a map key and each value is parsed as
         * an AddressField. The map is null when PROPS is absent.
         */
        @SerializedName("PROPS")
        public HashMap<String, AddressField> addressField;

        /**
         * Boxed Double, so a missing PRICE or TAX_VALUE is null rather than 0.0.
         */
        @SerializedName("PRICE")
        public Double price;
        @SerializedName("TAX_VALUE")
        public Double taxValue;
        /**
         * The ACCOUNT_NUMBER key lands in order_number, while order_id below binds to a key named
         * order_id itself.
         */
        @SerializedName("ACCOUNT_NUMBER")
        public String order_number;
        public String order_id;
        public String clientToken;
        public String hash;
        public Result result;
        @SerializedName("TAX_NOTE")
        public String taxNote;

    }

    /**
     * Its field names are the JSON keys as written, so a renamed field stops receiving its value.
     */
    public class Result {
        public String amount;
        public String currency;
        public String intent;
        public String flow;
        public String locale;
        public boolean shippingAddressEditable;
        public boolean enableShippingAddress;
        public String landingPageType;

    }

    public class CARD extends CardToken {
        @SerializedName("last4")
        public String last4;

        @SerializedName("ACTIVE")
        public String aCTIVE;

    }

    public class AddressField {
        @SerializedName("VALUE")
        public String value;
        @SerializedName("AREA")
        public String area;
        @SerializedName("CITY")
        public String city;

    }

    public class STATUS {

        @SerializedName("CODE")
        public int cODE;
        @SerializedName("MESSAGE")
        public String mESSAGE;


    }

    public class URI {

        @SerializedName("SOURCE")
        public String sOURCE;
        @SerializedName("PARSED")
        public String pARSED;

    }

    public class API {

        @SerializedName("LANG")
        public String lANG;
        @SerializedName("VERSION")
        public String vERSION;
        @SerializedName("MIN_APP_VER")
        public String mIN_APP_VER;
        @SerializedName("MIN_APP_VERSION")
        public String mIN_APP_VERSION;
        @SerializedName("URI")
        public URI uRI;
        @SerializedName("FORMAT")
        public String fORMAT;
        @SerializedName("CURRENCY")
        public String cURRENCY;
        @SerializedName("HTTP_METHOD")
        public String hTTP_METHOD;
        @SerializedName("CURRENCY_SYM")
        public String cURRENCY_SYM;

    }

}
