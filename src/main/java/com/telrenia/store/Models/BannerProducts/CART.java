/*
 * Holds a TITLE and VALUE string pair read from JSON by Gson; both start null and stay null when
 * their keys are missing.
 */
package com.telrenia.store.Models.BannerProducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CART {

    @SerializedName("TITLE")
    @Expose
    private String tITLE;
    @SerializedName("VALUE")
    @Expose
    private String vALUE;

    public String getTITLE() {
        return tITLE;
    }

    public void setTITLE(String tITLE) {
        this.tITLE = tITLE;
    }

    public String getVALUE() {
        return vALUE;
    }

    public void setVALUE(String vALUE) {
        this.vALUE = vALUE;
    }

}
