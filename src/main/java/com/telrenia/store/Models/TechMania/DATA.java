/*
 * Top-level payload holding a list of SECTION entries and one BANNER, which Gson binds to the
 * SECTIONS and BANNER keys.
 */
package com.telrenia.store.Models.TechMania;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DATA {

    /**
     * Starts as null rather than an empty list, so callers must null-check it before iterating
     * when the key is absent.
     */
    @SerializedName("SECTIONS")
    @Expose
    private List<SECTION> sECTIONS = null;
    @SerializedName("BANNER")
    @Expose
    private BANNER bANNER;

    public BANNER getBANNER() {
        return bANNER;
    }

    public void setBANNER(BANNER bANNER) {
        this.bANNER = bANNER;
    }

    public List<SECTION> getSECTIONS() {
        return sECTIONS;
    }

    public void setSECTIONS(List<SECTION> sECTIONS) {
        this.sECTIONS = sECTIONS;
    }

}
