/*
 * Groups the typed shape of a wish-list reply for Gson: FetchWishList is the root, holding API
 * metadata, STATUS and OUTPUT, and OUTPUT leads through DATA to a list of ITEM entries, each with
 * PRICES, CART and PATH parts. Every field is private, mapped to an uppercase key by
 * @SerializedName, and read or written through plain getters and setters. The outer WishListModel
 * holds no state and only groups these classes. All nested classes are non-static inner classes,
 * so constructing one with new requires a WishListModel instance.
 */
package com.telrenia.store.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishListModel {

    /**
     * Root of the reply; a key missing from the input leaves its field null.
     */
    public class FetchWishList {

        @SerializedName("API")
        @Expose
        private API aPI;
        @SerializedName("STATUS")
        @Expose
        private STATUS sTATUS;
        @SerializedName("OUTPUT")
        @Expose
        private OUTPUT oUTPUT;

        public API getAPI() {
            return aPI;
        }

        public void setAPI(API aPI) {
            this.aPI = aPI;
        }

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

    }

    /**
     * Holds the SOURCE and PARSED strings, returned exactly as read.
     */
    public class URI {

        @SerializedName("SOURCE")
        @Expose
        private String sOURCE;
        @SerializedName("PARSED")
        @Expose
        private String pARSED;

        public String getSOURCE() {
            return sOURCE;
        }

        public void setSOURCE(String sOURCE) {
            this.sOURCE = sOURCE;
        }

        public String getPARSED() {
            return pARSED;
        }

        public void setPARSED(String pARSED) {
            this.pARSED = pARSED;
        }

    }

    /**
     * CODE is an int, so a missing CODE key reads as 0 and a non-integer value fails to parse
     * instead of being rounded.
     */
    public class STATUS {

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

    /**
     * CURRENT and MSRP are ints while CURRENCY is text; a price such as 19.99 in the input fails
     * to parse as an int, and a missing price reads as 0.
     */
    public class PRICES {

        @SerializedName("CURRENCY")
        @Expose
        private String cURRENCY;
        @SerializedName("CURRENT")
        @Expose
        private int cURRENT;
        @SerializedName("MSRP")
        @Expose
        private int mSRP;

        public int getCURRENT() {
            return cURRENT;
        }

        public void setCURRENT(int cURRENT) {
            this.cURRENT = cURRENT;
        }

        public int getMSRP() {
            return mSRP;
        }

        public void setMSRP(int mSRP) {
            this.mSRP = mSRP;
        }

        public String getCURRENCY() {
            return cURRENCY;
        }

        public void setCURRENCY(String cURRENCY) {
            this.cURRENCY = cURRENCY;
        }

    }

    /**
     * Only the IMAGE string is mapped; any other keys under PATH are ignored by Gson.
     */
    public class PATH {

        @SerializedName("IMAGE")
        @Expose
        private String iMAGE;

        public String getIMAGE() {
            return iMAGE;
        }

        public void setIMAGE(String iMAGE) {
            this.iMAGE = iMAGE;
        }

    }

    /**
     * Splits the reply body into DATA with the items and NAVIGATION.
     */
    public class OUTPUT {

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

    /**
     * NAVIGATION declares no fields, so whatever the reply puts under that key is skipped and only
     * an empty object, or null when the key is absent, is kept.
     */
    public class NAVIGATION {


    }

    /**
     * One wish-list entry: ID and PRODUCT_ID are separate keys kept as separate strings, and STOCK
     * stays text rather than a number, so no numeric check happens on read.
     */
    public class ITEM {

        @SerializedName("ID")
        @Expose
        private String iD;
        @SerializedName("PRODUCT_ID")
        @Expose
        private String pRODUCTID;
        @SerializedName("NAME")
        @Expose
        private String nAME;
        @SerializedName("STOCK")
        @Expose
        private String sTOCK;
        @SerializedName("PRICES")
        @Expose
        private PRICES pRICES;
        @SerializedName("CART")
        @Expose
        private CART cART;
        @SerializedName("PATH")
        @Expose
        private PATH pATH;

        public String getPRODUCTID() {
            return pRODUCTID;
        }

        public void setPRODUCTID(String pRODUCTID) {
            this.pRODUCTID = pRODUCTID;
        }

        public String getNAME() {
            return nAME;
        }

        public void setNAME(String nAME) {
            this.nAME = nAME;
        }

        public PATH getPATH() {
            return pATH;
        }

        public void setPATH(PATH pATH) {
            this.pATH = pATH;
        }

        public String getSTOCK() {
            return sTOCK;
        }

        public void setSTOCK(String sTOCK) {
            this.sTOCK = sTOCK;
        }

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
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

    }

    /**
     * ITEMS starts null and stays null when the key is absent or null, while an empty array gives
     * an empty list, so iterate only after a null check.
     */
    public class DATA {

        @SerializedName("ITEMS")
        @Expose
        private List<ITEM> iTEMS = null;

        /**
         * Returns the stored list itself, so changes made through it alter this DATA.
         */
        public List<ITEM> getITEMS() {
            return iTEMS;
        }

        public void setITEMS(List<ITEM> iTEMS) {
            this.iTEMS = iTEMS;
        }

    }

    /**
     * Holds the cart's TITLE and VALUE as plain strings with no parsing or checks.
     */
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

    /**
     * Same metadata as the other response models' API plus HTTP_METHOD; MIN_APP_VER and
     * MIN_APP_VERSION map to two distinct keys and are filled independently, so either may be null
     * while the other is set.
     */
    public class API {

        @SerializedName("VERSION")
        @Expose
        private String vERSION;
        @SerializedName("FORMAT")
        @Expose
        private String fORMAT;
        @SerializedName("LANG")
        @Expose
        private String lANG;
        @SerializedName("CURRENCY")
        @Expose
        private String cURRENCY;
        @SerializedName("HTTP_METHOD")
        @Expose
        private String hTTPMETHOD;
        @SerializedName("CURRENCY_SYM")
        @Expose
        private String cURRENCYSYM;
        @SerializedName("MIN_APP_VER")
        @Expose
        private String mINAPPVER;
        @SerializedName("MIN_APP_VERSION")
        @Expose
        private String mINAPPVERSION;
        @SerializedName("URI")
        @Expose
        private URI uRI;

        public String getMINAPPVER() {
            return mINAPPVER;
        }

        public void setMINAPPVER(String mINAPPVER) {
            this.mINAPPVER = mINAPPVER;
        }

        public String getMINAPPVERSION() {
            return mINAPPVERSION;
        }

        public void setMINAPPVERSION(String mINAPPVERSION) {
            this.mINAPPVERSION = mINAPPVERSION;
        }

        public String getVERSION() {
            return vERSION;
        }

        public void setVERSION(String vERSION) {
            this.vERSION = vERSION;
        }

        public String getFORMAT() {
            return fORMAT;
        }

        public void setFORMAT(String fORMAT) {
            this.fORMAT = fORMAT;
        }

        public String getLANG() {
            return lANG;
        }

        public void setLANG(String lANG) {
            this.lANG = lANG;
        }

        public String getCURRENCY() {
            return cURRENCY;
        }

        public void setCURRENCY(String cURRENCY) {
            this.cURRENCY = cURRENCY;
        }

        public String getHTTPMETHOD() {
            return hTTPMETHOD;
        }

        public void setHTTPMETHOD(String hTTPMETHOD) {
            this.hTTPMETHOD = hTTPMETHOD;
        }

        public String getCURRENCYSYM() {
            return cURRENCYSYM;
        }

        public void setCURRENCYSYM(String cURRENCYSYM) {
            this.cURRENCYSYM = cURRENCYSYM;
        }

        public URI getURI() {
            return uRI;
        }

        public void setURI(URI uRI) {
            this.uRI = uRI;
        }

    }


}
