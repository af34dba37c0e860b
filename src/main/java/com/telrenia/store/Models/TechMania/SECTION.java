/*
 * Maps a section object from JSON with an ID, a TITLE and a PRODUCTS list of Product entries, each
 * matched to its key by @SerializedName.
 */
package com.telrenia.store.Models.TechMania;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SECTION {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("TITLE")
    @Expose
    private String tITLE;
    @SerializedName("PRODUCTS")
    @Expose
    private List<Product> pRODUCTS = null;

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getTITLE() {
        return tITLE;
    }

    public void setTITLE(String tITLE) {
        this.tITLE = tITLE;
    }

    public List<Product> getPRODUCTS() {
        return pRODUCTS;
    }

    public void setPRODUCTS(List<Product> pRODUCTS) {
        this.pRODUCTS = pRODUCTS;
    }

}
