/*
 * Gson model for a reply carrying a sale id. It holds top-level API metadata, an OUTPUT with DATA
 * and NAVIGATION, and a STATUS code and message. Each annotated field is bound to its upper-case
 * JSON key through @SerializedName, so the Java names differ from the keys.
 */
package com.telrenia.store.activities.main;

import com.google.gson.annotations.SerializedName;

public class SaleIdResponse {

    @SerializedName("API")
    public API aPI;

    @SerializedName("OUTPUT")
    public OUTPUT oUTPUT;

    @SerializedName("STATUS")
    public STATUS sTATUS;


    public class OUTPUT{
        @SerializedName("DATA")
        public DATA dATA;

        @SerializedName("NAVIGATION")
        public NAVIGATION nAVIGATION;
    }

    /**
     * With no fields declared, Gson reads none of the NAVIGATION object's content.
     */
    public class NAVIGATION{

    }

    public class DATA{
        public int saleId;
    }

    public class STATUS{
        @SerializedName("CODE")
        public int cODE;

        @SerializedName("MESSAGE")
        public String mESSAGE;
    }

    public class API{
        @SerializedName("CURRENCY")
        public String cURRENCY;

        @SerializedName("CURRENCY_SYM")
        public String cURRENCY_SYM;

        @SerializedName("URI")
        public URI uRI;

        @SerializedName("LANG")
        public String lANG;

        @SerializedName("FORMAT")
        public String fORMAT;

        @SerializedName("HTTP_METHOD")
        public String hTTP_METHOD;

        /**
         * MIN_APP_VER and MIN_APP_VERSION are separate keys, each filled on its own and left null
         * when absent.
         */
        @SerializedName("MIN_APP_VER")
        public String mIN_APP_VER;

        @SerializedName("MIN_APP_VERSION")
        public String mIN_APP_VERSION;

        @SerializedName("VERSION")
        public String vERSION;
    }

    public class URI{
        @SerializedName("PARSED")
        public String pARSED;

        @SerializedName("SOURCE")
        public String sOURCE;
    }
}
