/*
 * Wraps a currency list response: Gson reads STATUS, OUTPUT and API, and OUTPUT.DATA holds the
 * Currency entries, left null when the key is absent.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrencyAPIResponse {
    @SerializedName("STATUS")
    public Status status;
    @SerializedName("OUTPUT")
    public OUTPUT oUTPUT;
    @SerializedName("API")
    public API aPI;

    public class OUTPUT {
        @SerializedName("DATA")
        public List<Currency> dATA = null;
    }

    public class API {
        @SerializedName("MIN_APP_VERSION")
        public int mIN_APP_VERSION;
        @SerializedName("VERSION")
        public String vERSION;
    }
}
