/*
 * Maps a JSON root whose "OUTPUT" key holds "DATA" and "NAVIGATION" objects; Gson builds
 * TechMania, then its nested OUTPUT, then the types named DATA and NAVIGATION.
 */
package com.telrenia.store.Models.TechMania;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TechMania {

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
     * Static, so Gson can create it without a TechMania instance; it and its two fields stay null
     * when their keys are absent.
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

}
