/*
 * Models the cancel-order reply with public Gson-mapped fields: API metadata with its own URI
 * type, STATUS with an int CODE, and OUTPUT.DATA carrying a MESSAGE and a STATUS string.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.google.gson.annotations.SerializedName;

public class CancelOrderAPIResponse {
    @SerializedName("API")
    public API aPI;
    @SerializedName("OUTPUT")
    public OUTPUT oUTPUT;
    @SerializedName("STATUS")
    public STATUS sTATUS;

    public class URI {
        @SerializedName("SOURCE")
        public String sOURCE;
        @SerializedName("PARSED")
        public String pARSED;
    }

    public class STATUS {
        @SerializedName("CODE")
        public int cODE;
        @SerializedName("MESSAGE")
        public String mESSAGE;
    }

    public class OUTPUT {
        @SerializedName("DATA")
        public DATA dATA;
        @SerializedName("NAVIGATION")
        public NAVIGATION nAVIGATION;
    }


    /**
     * Empty type, so the NAVIGATION contents are skipped during parsing.
     */
    public class NAVIGATION {
    }

    /**
     * This STATUS is a String, separate from the top-level STATUS object with its int CODE; the
     * two are read independently and need not agree.
     */
    public class DATA {
        @SerializedName("MESSAGE")
        public String mESSAGE;
        @SerializedName("STATUS")
        public String sTATUS;
    }


    public class API {
        @SerializedName("URI")
        public URI uRI;
        @SerializedName("CURRENCY")
        public String cURRENCY;
        @SerializedName("CURRENCY_SYM")
        public String cURRENCY_SYM;
        @SerializedName("LANG")
        public String lANG;
        @SerializedName("FORMAT")
        public String fORMAT;
        @SerializedName("VERSION")
        public String vERSION;
        @SerializedName("MIN_APP_VER")
        public String mIN_APP_VER;
        @SerializedName("MIN_APP_VERSION")
        public String mIN_APP_VERSION;
    }
}
