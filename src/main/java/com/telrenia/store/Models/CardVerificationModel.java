/*
 * Gson model of a card-verification response. Each @SerializedName maps an upper-case JSON key to
 * a field whose name starts with a lower-case letter. Only STATUS and API carry values, because
 * DATA and NAVIGATION declare no fields.
 */
package com.telrenia.store.Models;

import com.google.gson.annotations.SerializedName;

public class CardVerificationModel {

    /**
     * Stays null when the JSON has no OUTPUT key.
     */
    @SerializedName("OUTPUT")
    public OUTPUT oUTPUT;

    public class API {

        @SerializedName("CURRENCY")
        public String cURRENCY;
        @SerializedName("MIN_APP_VER")
        public String mIN_APP_VER;
        @SerializedName("LANG")
        public String lANG;
        @SerializedName("VERSION")
        public String vERSION;
        @SerializedName("MIN_APP_VERSION")
        public String mIN_APP_VERSION;
        @SerializedName("HTTP_METHOD")
        public String hTTP_METHOD;
        @SerializedName("URI")
        public URI uRI;
        @SerializedName("FORMAT")
        public String fORMAT;
        @SerializedName("CURRENCY_SYM")
        public String cURRENCY_SYM;

    }

    /**
     * No fields, so Gson skips every key inside DATA. The only thing kept is whether the object
     * was present at all.
     */
    public class DATA {


    }

    public class NAVIGATION {


    }

    public class OUTPUT {

        @SerializedName("DATA")
        public DATA dATA;
        @SerializedName("NAVIGATION")
        public NAVIGATION nAVIGATION;

    }

    @SerializedName("STATUS")
    public STATUS sTATUS;
    @SerializedName("API")
    public API aPI;

    public class STATUS {

        /**
         * Primitive int, so a missing CODE key leaves 0.
         */
        @SerializedName("CODE")
        public int cODE;
        @SerializedName("MESSAGE")
        public String mESSAGE;

    }

    public class URI {

        @SerializedName("PARSED")
        public String pARSED;
        @SerializedName("SOURCE")
        public String sOURCE;

    }

}
