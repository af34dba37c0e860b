/*
 * One currency entry with names, two symbol variants, a decimal count, a separator and an exchange
 * rate, read by Gson from upper-case JSON keys through @SerializedName.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.google.gson.annotations.SerializedName;

public class Currency {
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
    public String symbolAr;
    @SerializedName("SYMBOL_EN")
    public String symbolEn;
    @SerializedName("DECIMALS")
    public int decimals;
    @SerializedName("SEPARATOR")
    public String sEPARATOR;
    @SerializedName("EXCHANGE_RATE")
    public double eXCHANGE_RATE;

    /**
     * Also filled from JSON, but the setter lets code change which entry is marked selected after
     * parsing.
     */
    @SerializedName("SELECTED")
    boolean selected;

    public boolean getsELECTED() {
        return selected;
    }

    public void setsELECTED(boolean selected) {
        this.selected = selected;
    }

}
