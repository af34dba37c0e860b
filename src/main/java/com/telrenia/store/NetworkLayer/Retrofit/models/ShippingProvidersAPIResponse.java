/*
 * Maps the shipping providers reply. OUTPUT.DATA lists SHIPPING_PROVIDERS entries, each with a
 * name, an additional data string, an id, a logo and a RATE holding currency and price. STATUS and
 * API hold the reply code, message and version info, as in the other responses here.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShippingProvidersAPIResponse {

    @SerializedName("API")
    public API aPI;

    @SerializedName("OUTPUT")
    public OUTPUT oUTPUT;
    @SerializedName("STATUS")
    public STATUS sTATUS;


    public class OUTPUT {


        @SerializedName("DATA")
        public ArrayList<SHIPPING_PROVIDERS> dATA;
        @SerializedName("NAVIGATION")
        public NAVIGATION nAVIGATION;


    }

    /**
     * Static, unlike its sibling classes, so it can be created with new without an enclosing
     * response instance.
     */
    public static class SHIPPING_PROVIDERS {

        @SerializedName("NAME")
        public String nAME;


        @SerializedName("ADDITIONAL_DATA")
        public String aDDITIONAL_DATA;
        @SerializedName("ID")
        public String iD;
        @SerializedName("RATE")
        public RATE rATE;
        public boolean isNotice;
        @SerializedName("LOGO")

        public String lOGO;

    }

    public class RATE {

        @SerializedName("CURRENCY")
        public String cURRENCY;
        /**
         * Primitive double, so a missing PRICE reads as 0.0, the same as a rate that is really
         * zero.
         */
        @SerializedName("PRICE")
        public double pRICE;

    }


    public class NAVIGATION {


    }
    public class STATUS {

        @SerializedName("CODE")
        public int cODE;
        @SerializedName("MESSAGE")
        public String mESSAGE;

    }

    public class API {

        @SerializedName("URI")
        public URI uRI;
        @SerializedName("VERSION")
        public String vERSION;
        @SerializedName("MIN_APP_VER")
        public String mIN_APP_VER;
        @SerializedName("LANG")
        public String lANG;
        @SerializedName("CURRENCY")
        public String cURRENCY;
        @SerializedName("FORMAT")
        public String fORMAT;
        @SerializedName("CURRENCY_SYM")
        public String cURRENCY_SYM;
        @SerializedName("MIN_APP_VERSION")
        public String mIN_APP_VERSION;

    }

    public class URI {

        @SerializedName("PARSED")
        public String pARSED;
        @SerializedName("SOURCE")
        public String sOURCE;

    }


}
