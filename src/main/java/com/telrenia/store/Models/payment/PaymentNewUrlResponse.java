package com.telrenia.store.Models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentNewUrlResponse {

    @SerializedName("STATUS")
    @Expose
    private STATUS sTATUS;
    @SerializedName("OUTPUT")
    @Expose
    private OUTPUT oUTPUT;
    @SerializedName("API")
    @Expose
    private API aPI;

    public STATUS getSTATUS() {
        return sTATUS;
    }

    public void setSTATUS(STATUS sTATUS) {
        this.sTATUS = sTATUS;
    }

    public OUTPUT getOUTPUT() {
        return oUTPUT;
    }

    public void setOUTPUT(OUTPUT oUTPUT) {
        this.oUTPUT = oUTPUT;
    }

    public API getAPI() {
        return aPI;
    }

    public void setAPI(API aPI) {
        this.aPI = aPI;
    }

    public static class STATUS {

        @SerializedName("CODE")
        @Expose
        private Integer cODE;
        @SerializedName("MESSAGE")
        @Expose
        private String mESSAGE;

        public Integer getCODE() {
            return cODE;
        }

        public void setCODE(Integer cODE) {
            this.cODE = cODE;
        }

        public String getMESSAGE() {
            return mESSAGE;
        }

        public void setMESSAGE(String mESSAGE) {
            this.mESSAGE = mESSAGE;
        }

    }

}
