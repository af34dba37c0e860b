/*
 * Maps a JSON response whose root key "OUTPUT" holds a "DATA" object and a "NAVIGATION" object.
 * Gson fills the outer class first, then OUTPUT, then DATA, matching each field to its key through
 * @SerializedName. DATA carries a BANNER and a list of ITEM entries. The classes are plain holders
 * with getters and setters and no logic of their own.
 */
package com.telrenia.store.Models.BannerProducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BannerProducts {

    @SerializedName("OUTPUT")
    @Expose
    private OUTPUT oUTPUT;

    public OUTPUT getOUTPUT() {
        return oUTPUT;
    }

    public void setOUTPUT(OUTPUT oUTPUT) {
        this.oUTPUT = oUTPUT;
    }

    /**
     * Static, so Gson can create it without a BannerProducts instance; DATA and NAVIGATION stay
     * null when their keys are absent.
     */
    public static class OUTPUT {

        @SerializedName("DATA")
        @Expose
        private DATA dATA;
        @SerializedName("NAVIGATION")
        @Expose
        private NAVIGATION nAVIGATION;

        public DATA getDATA() {
            return dATA;
        }

        public void setDATA(DATA dATA) {
            this.dATA = dATA;
        }

        public NAVIGATION getNAVIGATION() {
            return nAVIGATION;
        }

        public void setNAVIGATION(NAVIGATION nAVIGATION) {
            this.nAVIGATION = nAVIGATION;
        }

    }

    public static class DATA {

        @SerializedName("BANNER")
        @Expose
        private BANNER bANNER;
        @SerializedName("ITEMS")
        @Expose
        private List<ITEM> iTEMS = new ArrayList<>();

        public BANNER getBANNER() {
            return bANNER;
        }

        public void setBANNER(BANNER bANNER) {
            this.bANNER = bANNER;
        }

        public List<ITEM> getITEMS() {
            return iTEMS;
        }

        public void setITEMS(List<ITEM> iTEMS) {
            this.iTEMS = iTEMS;
        }

    }

}
