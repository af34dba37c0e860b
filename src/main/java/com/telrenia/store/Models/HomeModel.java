/*
 * Maps the home page JSON response onto nested Gson classes. HomepageModel is the root and holds
 * STATUS, API and OUTPUT. OUTPUT splits into DATA and NAVIGATION, and DATA holds a title, a BANNER
 * and a list of ITEM entries, each with its own IMAGE, PRICES, CART and CARTDATA. HomeModel
 * declares no fields and serves only as the enclosing namespace. Every nested class is static, so
 * Gson can create each one without an outer instance.
 */
package com.telrenia.store.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeModel {

    /**
     * This is the parse target for the whole response; deserialize into HomeModel.HomepageModel
     * rather than HomeModel, because the outer class has no fields to fill.
     */
    public static class HomepageModel {

        @SerializedName("STATUS")
        @Expose
        private STATUS sTATUS;
        @SerializedName("API")
        @Expose
        private API aPI;
        @SerializedName("OUTPUT")
        @Expose
        private OUTPUT oUTPUT;

        public STATUS getSTATUS() {
            return sTATUS;
        }

        public void setSTATUS(STATUS sTATUS) {
            this.sTATUS = sTATUS;
        }

        public API getAPI() {
            return aPI;
        }

        public void setAPI(API aPI) {
            this.aPI = aPI;
        }

        public OUTPUT getOUTPUT() {
            return oUTPUT;
        }

        public void setOUTPUT(OUTPUT oUTPUT) {
            this.oUTPUT = oUTPUT;
        }

    }

    public static class STATUS {

        @SerializedName("CODE")
        @Expose
        private int cODE;
        @SerializedName("MESSAGE")
        @Expose
        private String mESSAGE;

        public int getCODE() {
            return cODE;
        }

        public void setCODE(int cODE) {
            this.cODE = cODE;
        }

        public String getMESSAGE() {
            return mESSAGE;
        }

        public void setMESSAGE(String mESSAGE) {
            this.mESSAGE = mESSAGE;
        }

    }

    public static class API {

        @SerializedName("MIN_APP_VERSION")
        @Expose
        private Double mINAPPVERSION;
        @SerializedName("SOFT_UPDATE_VERSION")
        @Expose
        private Double sOFTUPDATEVERSION;

        public Double getMINAPPVERSION() {
            return mINAPPVERSION;
        }

        public void setMINAPPVERSION(Double mINAPPVERSION) {
            this.mINAPPVERSION = mINAPPVERSION;
        }

        public Double getSOFTUPDATEVERSION() {
            return sOFTUPDATEVERSION;
        }

        public void setSOFTUPDATEVERSION(Double sOFTUPDATEVERSION) {
            this.sOFTUPDATEVERSION = sOFTUPDATEVERSION;
        }

    }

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

    public static class NAVIGATION {

        @SerializedName("MAX_PAGES")
        @Expose
        private int mAXPAGES;

        public int getMAXPAGES() {
            return mAXPAGES;
        }

        public void setMAXPAGES(int mAXPAGES) {
            this.mAXPAGES = mAXPAGES;
        }

    }

    public static class DATA {

        @SerializedName("TITLE")
        @Expose
        private String tITLE;
        @SerializedName("BANNER")
        @Expose
        private BANNER bANNER;
        @SerializedName("ITEMS")
        @Expose
        private List<ITEM> iTEMS = new ArrayList<>();

        public String getTITLE() {
            return tITLE;
        }

        public void setTITLE(String tITLE) {
            this.tITLE = tITLE;
        }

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

    /**
     * All four values are kept as raw strings; nothing here checks TYPE or OPEN_AS against a fixed
     * set or validates URL and LINK.
     */
    public static class BANNER {

        @SerializedName("TYPE")
        @Expose
        private String tYPE;
        @SerializedName("URL")
        @Expose
        private String uRL;
        @SerializedName("LINK")
        @Expose
        private String lINK;
        @SerializedName("OPEN_AS")
        @Expose
        private String oPEN_aS;

        public String getTYPE() {
            return tYPE;
        }

        public void setTYPE(String tYPE) {
            this.tYPE = tYPE;
        }

        public String getURL() {
            return uRL;
        }

        public void setURL(String uRL) {
            this.uRL = uRL;
        }

        public String getlINK() {
            return lINK;
        }

        public void setlINK(String lINK) {
            this.lINK = lINK;
        }

        public String getoPEN_aS() {
            return oPEN_aS;
        }

        public void setoPEN_aS(String oPEN_aS) {
            this.oPEN_aS = oPEN_aS;
        }

    }

    /**
     * IMAGE, PRICES, CART and CARTDATA are separate objects, and each is null when its key is
     * missing, so a chain such as getPRICES().getPRICENEW() needs a null check at each step.
     */
    public static class ITEM {

        @SerializedName("NAME")
        @Expose
        private String nAME;
        @SerializedName("LINKED_PROD_ID")
        @Expose
        private String lINKEDPRODID;
        @SerializedName("IMAGE")
        @Expose
        private IMAGE iMAGE;
        @SerializedName("PRICES")
        @Expose
        private PRICES pRICES;
        @SerializedName("CART")
        @Expose
        private CART cART;
        @SerializedName("CART_DATA")
        @Expose
        private CARTDATA cARTDATA;

        public String getNAME() {
            return nAME;
        }

        public void setNAME(String nAME) {
            this.nAME = nAME;
        }

        public String getLINKEDPRODID() {
            return lINKEDPRODID;
        }

        public void setLINKEDPRODID(String lINKEDPRODID) {
            this.lINKEDPRODID = lINKEDPRODID;
        }

        public IMAGE getIMAGE() {
            return iMAGE;
        }

        public void setIMAGE(IMAGE iMAGE) {
            this.iMAGE = iMAGE;
        }

        public PRICES getPRICES() {
            return pRICES;
        }

        public void setPRICES(PRICES pRICES) {
            this.pRICES = pRICES;
        }

        public CART getCART() {
            return cART;
        }

        public void setCART(CART cART) {
            this.cART = cART;
        }

        public CARTDATA getCARTDATA() {
            return cARTDATA;
        }

        public void setCARTDATA(CARTDATA cARTDATA) {
            this.cARTDATA = cARTDATA;
        }

    }

    public static class IMAGE {

        @SerializedName("SRC")
        @Expose
        private String sRC;

        public String getSRC() {
            return sRC;
        }

        public void setSRC(String sRC) {
            this.sRC = sRC;
        }

    }

    /**
     * Both prices and the percentage are stored as the strings sent, so arithmetic needs parsing
     * first, and a non-numeric value fails at that point rather than during deserialization.
     */
    public static class PRICES {

        @SerializedName("PRICE_NEW")
        @Expose
        private String pRICENEW;
        @SerializedName("PRICE_OLD")
        @Expose
        private String pRICEOLD;
        @SerializedName("PERCENT")
        @Expose
        private String pERCENT;

        public String getPRICENEW() {
            return pRICENEW;
        }

        public void setPRICENEW(String pRICENEW) {
            this.pRICENEW = pRICENEW;
        }

        public String getPRICEOLD() {
            return pRICEOLD;
        }

        public void setPRICEOLD(String pRICEOLD) {
            this.pRICEOLD = pRICEOLD;
        }

        public String getPERCENT() {
            return pERCENT;
        }

        public void setPERCENT(String pERCENT) {
            this.pERCENT = pERCENT;
        }

    }

    /**
     * Has the same shape as the CART class in the BannerProducts package, but it is a distinct
     * type, so an instance of one cannot be assigned to the other.
     */
    public static class CART {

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

    /**
     * SSID, UID and SKU are plain strings with no defaults; each is null when its key is missing.
     */
    public static class CARTDATA {

        @SerializedName("SSID")
        @Expose
        private String sSID;
        @SerializedName("UID")
        @Expose
        private String uID;
        @SerializedName("SKU")
        @Expose
        private String sKU;

        public String getSSID() {
            return sSID;
        }

        public void setSSID(String sSID) {
            this.sSID = sSID;
        }

        public String getUID() {
            return uID;
        }

        public void setUID(String uID) {
            this.uID = uID;
        }

        public String getSKU() {
            return sKU;
        }

        public void setSKU(String sKU) {
            this.sKU = sKU;
        }

    }

}
