/*
 * Gson models for a response listing cancellation reasons: the root holds API metadata, a STATUS
 * and an OUTPUT whose DATA carries the REASONS list, with each JSON key bound to a field through
 * @SerializedName.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CancelReasonsAPIResponse {

    public class API {
        @SerializedName("CURRENCY")
        public String cURRENCY;
        @SerializedName("CURRENCY_SYM")
        public String cURRENCY_SYM;
        @SerializedName("FORMAT")
        public String fORMAT;
        @SerializedName("LANG")
        public String lANG;
        @SerializedName("MIN_APP_VER")
        public String mIN_APP_VER;
        @SerializedName("MIN_APP_VERSION")
        public String mIN_APP_VERSION;
        /**
         * With no java.net import, this type resolves to the nested URI class below, which holds
         * the parsed and source forms.
         */
        @SerializedName("URI")
        public URI uRI;
        @SerializedName("VERSION")
        public String vERSION;

    }

    public class URI {
        @SerializedName("PARSED")
        public String pARSED;
        @SerializedName("SOURCE")
        public String sOURCE;

    }

    public class REASON {
        @SerializedName("ID")
        public String iD;
        @SerializedName("NAME")
        public String nAME;
        /**
         * SORT is kept as a String, so comparing values orders them as text: "10" sorts before
         * "9".
         */
        @SerializedName("SORT")
        public String sORT;

    }

    /**
     * With no fields declared, Gson reads the NAVIGATION object but keeps none of its members.
     */
    public class NAVIGATION {

    }

    public class DATA {
        @SerializedName("REASONS")
        public ArrayList<REASON> rEASONS;
    }

    public class OUTPUT {
        @SerializedName("DATA")
        public DATA dATA;

        @SerializedName("NAVIGATION")
        public NAVIGATION nAVIGATION;
    }

    @SerializedName("API")
    public API aPI;

    @SerializedName("OUTPUT")
    public OUTPUT oUTPUT;

    @SerializedName("STATUS")
    public Status sTATUS;
}
