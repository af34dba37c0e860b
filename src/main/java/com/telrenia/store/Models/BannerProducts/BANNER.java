/*
 * Holds one banner entry that Gson reads from JSON, with each field bound to an upper-case key
 * through @SerializedName. LINK and URL arrive as strings, while TYPE, HEIGHT and WIDTH are typed
 * Object so they can accept any JSON value.
 */
package com.telrenia.store.Models.BannerProducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BANNER {

    @SerializedName("LINK")
    @Expose
    private String lINK;
    @SerializedName("URL")
    @Expose
    private String uRL;
    @SerializedName("TYPE")
    @Expose
    private Object tYPE;
    /**
     * Gson fills an Object field with a Double for any JSON number, so a height of 300 comes back
     * as 300.0. Callers must check the runtime type before casting.
     */
    @SerializedName("HEIGHT")
    @Expose
    private Object hEIGHT;
    @SerializedName("WIDTH")
    @Expose
    private Object wIDTH;

    public String getLINK() {
        return lINK;
    }

    public void setLINK(String lINK) {
        this.lINK = lINK;
    }

    public String getURL() {
        return uRL;
    }

    public void setURL(String uRL) {
        this.uRL = uRL;
    }

    public Object getTYPE() {
        return tYPE;
    }

    public void setTYPE(Object tYPE) {
        this.tYPE = tYPE;
    }

    public Object getHEIGHT() {
        return hEIGHT;
    }

    public void setHEIGHT(Object hEIGHT) {
        this.hEIGHT = hEIGHT;
    }

    public Object getWIDTH() {
        return wIDTH;
    }

    public void setWIDTH(Object wIDTH) {
        this.wIDTH = wIDTH;
    }

}
