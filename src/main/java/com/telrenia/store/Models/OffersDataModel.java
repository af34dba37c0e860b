/*
 * Gson-bound model of a paged offers response. The root holds API, OUTPUT and STATUS. OUTPUT
 * splits into DATA (the item list, main and sort navigation, and a heading) and NAVIGATION (paging
 * counters), and each ITEM nests PRICES (with a TIMER), IMAGE and CART. @SerializedName ties each
 * private field to its upper-case JSON key, and the getters and setters are plain field access
 * with no checks or conversion. Every nested type is a non-static inner class, so Java code that
 * builds one needs an enclosing instance, as in model.new ITEM().
 */
package com.telrenia.store.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the parsed response; the nested types below only describe the shape reached through its
 * three public fields.
 */
public class OffersDataModel {

    public API API;
    public OUTPUT OUTPUT;
    public STATUS STATUS;

    /**
     * Holds the TIMER object nested in PRICES. The six one-letter values arrive and stay as
     * strings, so any arithmetic on them needs parsing first. IN_DAYS is the only numeric field
     * and is null when its key is missing.
     */
    public class TIMER {

        @SerializedName("H")
        @Expose
        private String h;
        @SerializedName("I")
        @Expose
        private String i;
        @SerializedName("S")
        @Expose
        private String s;
        @SerializedName("Y")
        @Expose
        private String y;
        @SerializedName("M")
        @Expose
        private String m;
        @SerializedName("D")
        @Expose
        private String d;
        @SerializedName("IN_DAYS")
        @Expose
        private Integer iNDAYS;

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }

        public String getM() {
            return m;
        }

        public void setM(String m) {
            this.m = m;
        }

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }

        public String getH() {
            return h;
        }

        public void setH(String h) {
            this.h = h;
        }

        public String getI() {
            return i;
        }

        public void setI(String i) {
            this.i = i;
        }

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }

        public Integer getINDAYS() {
            return iNDAYS;
        }

        public void setINDAYS(Integer iNDAYS) {
            this.iNDAYS = iNDAYS;
        }

    }


    /**
     * Nested under API as URI; SOURCE and PARSED are kept exactly as sent, with no parsing here.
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
     * Entry of a MAINNAV item's SUB_NAV list. It has the same TITLE, KEY and VALUE shape as
     * SORTNAV but is a distinct type, so changing one leaves the other as it is.
     */
    public class SUBNAV {

        @SerializedName("TITLE")
        @Expose
        private String tITLE;
        @SerializedName("KEY")
        @Expose
        private String kEY;
        @SerializedName("VALUE")
        @Expose
        private String vALUE;

        public String getTITLE() {
            return tITLE;
        }

        public void setTITLE(String tITLE) {
            this.tITLE = tITLE;
        }

        public String getKEY() {
            return kEY;
        }

        public void setKEY(String kEY) {
            this.kEY = kEY;
        }

        public String getVALUE() {
            return vALUE;
        }

        public void setVALUE(String vALUE) {
            this.vALUE = vALUE;
        }

    }

    /**
     * CODE is a boxed Integer, so a missing key yields null, and unboxing that into an int throws
     * NullPointerException.
     */
    public class STATUS {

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

    /**
     * Entry of DATA's SORT_NAV list, with all three values kept as strings.
     */
    public class SORTNAV {

        @SerializedName("TITLE")
        @Expose
        private String tITLE;
        @SerializedName("KEY")
        @Expose
        private String kEY;
        @SerializedName("VALUE")
        @Expose
        private String vALUE;

        public String getTITLE() {
            return tITLE;
        }

        public void setTITLE(String tITLE) {
            this.tITLE = tITLE;
        }

        public String getKEY() {
            return kEY;
        }

        public void setKEY(String kEY) {
            this.kEY = kEY;
        }

        public String getVALUE() {
            return vALUE;
        }

        public void setVALUE(String vALUE) {
            this.vALUE = vALUE;
        }

    }

    /**
     * Price block of one ITEM. Every number is boxed, so any of them can be null when its key is
     * missing. No relation between PRICE_NEW, PRICE_OLD, DISCOUNT and PERCENT is computed or
     * checked here; each value is stored as received.
     */
    public class PRICES {

        @SerializedName("PRICE_NEW")
        @Expose
        private Integer pRICENEW;
        @SerializedName("PRICE_OLD")
        @Expose
        private Integer pRICEOLD;
        @SerializedName("DISCOUNT")
        @Expose
        private Integer dISCOUNT;
        @SerializedName("PERCENT")
        @Expose
        private Integer pERCENT;
        @SerializedName("TIMER")
        @Expose
        private TIMER tIMER;
        /**
         * END_TIME is a Long rather than an Integer, so values above 2147483647 fit without
         * overflow.
         */
        @SerializedName("END_TIME")
        @Expose
        private Long eNDTIME;
        @SerializedName("CURRENCY")
        @Expose
        private String cURRENCY;
        @SerializedName("MAX_QUANTITY")
        @Expose
        private Integer mAXQUANTITY;
        public Integer getPRICENEW() {
            return pRICENEW;
        }

        public void setPRICENEW(Integer pRICENEW) {
            this.pRICENEW = pRICENEW;
        }

        public Integer getPRICEOLD() {
            return pRICEOLD;
        }

        public void setPRICEOLD(Integer pRICEOLD) {
            this.pRICEOLD = pRICEOLD;
        }

        public Integer getDISCOUNT() {
            return dISCOUNT;
        }

        public void setDISCOUNT(Integer dISCOUNT) {
            this.dISCOUNT = dISCOUNT;
        }

        public Integer getPERCENT() {
            return pERCENT;
        }

        public void setPERCENT(Integer pERCENT) {
            this.pERCENT = pERCENT;
        }

        public TIMER getTIMER() {
            return tIMER;
        }

        public void setTIMER(TIMER tIMER) {
            this.tIMER = tIMER;
        }

        public Long getENDTIME() {
            return eNDTIME;
        }

        public void setENDTIME(Long eNDTIME) {
            this.eNDTIME = eNDTIME;
        }

        public String getCURRENCY() {
            return cURRENCY;
        }

        public void setCURRENCY(String cURRENCY) {
            this.cURRENCY = cURRENCY;
        }

        public Integer getMAXQUANTITY() {
            return mAXQUANTITY;
        }

        public void setMAXQUANTITY(Integer mAXQUANTITY) {
            this.mAXQUANTITY = mAXQUANTITY;
        }

    }

    /**
     * Payload of the response. DATA carries the content and NAVIGATION the paging counters, and
     * either one is null when its key is absent.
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
     * Paging counters are stored as primitive long, so a missing key leaves 0 rather than null,
     * and callers cannot tell an absent value from a real zero.
     */
    public class NAVIGATION {

        @SerializedName("TOTAL")
        @Expose
        private long tOTAL;
        @SerializedName("PAGE")
        @Expose
        private long pAGE;
        @SerializedName("COUNT")
        @Expose
        private long cOUNT;
        @SerializedName("MAX_PAGES")
        @Expose
        private long mAXPAGES;

        public long getTOTAL() {
            return tOTAL;
        }

        /**
         * Takes an Integer and widens it into the long field, so a null argument throws
         * NullPointerException on unboxing, and values above Integer.MAX_VALUE cannot be passed
         * in. setCOUNT and setMAXPAGES behave the same way, while setPAGE takes a long directly.
         */
        public void setTOTAL(Integer tOTAL) {
            this.tOTAL = tOTAL;
        }

        public long getPAGE() {
            return pAGE;
        }

        public void setPAGE(long pAGE) {
            this.pAGE = pAGE;
        }

        public long getCOUNT() {
            return cOUNT;
        }

        public void setCOUNT(Integer cOUNT) {
            this.cOUNT = cOUNT;
        }

        public long getMAXPAGES() {
            return mAXPAGES;
        }

        public void setMAXPAGES(Integer mAXPAGES) {
            this.mAXPAGES = mAXPAGES;
        }

    }

    /**
     * Entry of DATA's MAIN_NAV list; each entry can carry its own SUB_NAV list of SUBNAV entries.
     */
    public class MAINNAV {

        @SerializedName("TITLE")
        @Expose
        private String tITLE;
        @SerializedName("KEY")
        @Expose
        private String kEY;
        @SerializedName("VALUE")
        @Expose
        private String vALUE;
        /**
         * Stays null, not empty, when SUB_NAV is absent, so check for null before iterating.
         */
        @SerializedName("SUB_NAV")
        @Expose
        private List<SUBNAV> sUBNAV = null;

        public String getTITLE() {
            return tITLE;
        }

        public void setTITLE(String tITLE) {
            this.tITLE = tITLE;
        }

        public String getKEY() {
            return kEY;
        }

        public void setKEY(String kEY) {
            this.kEY = kEY;
        }

        public String getVALUE() {
            return vALUE;
        }

        public void setVALUE(String vALUE) {
            this.vALUE = vALUE;
        }

        public List<SUBNAV> getSUBNAV() {
            return sUBNAV;
        }

        public void setSUBNAV(List<SUBNAV> sUBNAV) {
            this.sUBNAV = sUBNAV;
        }

    }

    /**
     * One offer in DATA's ITEMS list. The annotated fields come from the JSON, while the five
     * fields after COUPON_MSG hold flags and a message that no JSON key is declared for.
     */
    public class ITEM {

        @SerializedName("ID")
        @Expose
        private String iD;
        @SerializedName("NAME")
        @Expose
        private String nAME;
        @SerializedName("PRICES")
        @Expose
        private PRICES pRICES;

        @SerializedName("IMAGE")
        @Expose
        private IMAGE iMAGE;
        /**
         * STOCK is a String, so it has to be parsed before any numeric comparison.
         */
        @SerializedName("STOCK")
        @Expose
        private String sTOCK;
        @SerializedName("CATEGORY_ID")
        @Expose
        private String cATEGORYID;
        @SerializedName("CART")
        @Expose
        private CART cART;
        @SerializedName("COUPON_MSG")
        @Expose
        private String cOUPONMSG;

        private boolean isAddedToCart;
        private boolean isAddedToWishList = false;

        private boolean loader = false;
        private boolean flash = false;
        private String message = "";
        public ITEM() {

        }

        /**
         * Builds an item with only the loader flag and message set. All JSON-backed fields stay
         * null, so code that calls getPRICES() or getIMAGE() on such an item must handle null.
         */
        public ITEM(boolean loader, String message) {
            this.loader = loader;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isFlash() {
            return flash;
        }

        public void setFlash(boolean flash) {
            this.flash = flash;
        }

        public boolean isLoader() {
            return loader;
        }

        public void setLoader(boolean loader) {
            this.loader = loader;
        }

        public boolean isAddedToCart() {
            return isAddedToCart;
        }

        /**
         * One-way: this sets the flag to true, and no method sets it back to false, so the item
         * stays marked for the life of the object.
         */
        public void setIsAddedToCart() {
            this.isAddedToCart = true;
        }

        public boolean isAddedToWishList() {
            return isAddedToWishList;
        }

        /**
         * Like setIsAddedToCart, this only ever sets the flag to true.
         */
        public void setIsAddedToWishList() {
            this.isAddedToWishList = true;
        }


        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getNAME() {
            return nAME;
        }

        public void setNAME(String nAME) {
            this.nAME = nAME;
        }

        public PRICES getPRICES() {
            return pRICES;
        }

        public void setPRICES(PRICES pRICES) {
            this.pRICES = pRICES;
        }



        public IMAGE getIMAGE() {
            return iMAGE;
        }

        public void setIMAGE(IMAGE iMAGE) {
            this.iMAGE = iMAGE;
        }

        public String getSTOCK() {
            return sTOCK;
        }

        public void setSTOCK(String sTOCK) {
            this.sTOCK = sTOCK;
        }

        public String getCATEGORYID() {
            return cATEGORYID;
        }

        public void setCATEGORYID(String cATEGORYID) {
            this.cATEGORYID = cATEGORYID;
        }

        public CART getCART() {
            return cART;
        }

        public void setCART(CART cART) {
            this.cART = cART;
        }

        public String getcOUPONMSG() {
            return cOUPONMSG;
        }

        public void setcOUPONMSG(String cOUPONMSG) {
            this.cOUPONMSG = cOUPONMSG;
        }

    }

    /**
     * Image reference of an ITEM; WIDTH and HEIGHT are boxed and are null when missing.
     */
    public class IMAGE {

        @SerializedName("ID")
        @Expose
        private String iD;
        @SerializedName("SRC")
        @Expose
        private String sRC;
        @SerializedName("WIDTH")
        @Expose
        private Integer wIDTH;
        @SerializedName("HEIGHT")
        @Expose
        private Integer hEIGHT;

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getSRC() {
            return sRC;
        }

        public void setSRC(String sRC) {
            this.sRC = sRC;
        }

        public Integer getWIDTH() {
            return wIDTH;
        }

        public void setWIDTH(Integer wIDTH) {
            this.wIDTH = wIDTH;
        }

        public Integer getHEIGHT() {
            return hEIGHT;
        }

        public void setHEIGHT(Integer hEIGHT) {
            this.hEIGHT = hEIGHT;
        }

    }

    /**
     * Holds the same API, STATUS and OUTPUT trio as the root class, but through private annotated
     * fields with accessors. It is a separate type, so values read into one are not visible
     * through the other.
     */
    public class OffersData {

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
     * Content of OUTPUT. Each list is null, not empty, when its key is absent.
     */
    public class DATA {

        @SerializedName("ITEMS")
        @Expose
        private List<ITEM> iTEMS = null;
        @SerializedName("MAIN_NAV")
        @Expose
        private List<MAINNAV> mAINNAV = null;
        @SerializedName("SORT_NAV")
        @Expose
        private List<SORTNAV> sORTNAV = null;
        @SerializedName("HEADING")
        @Expose
        private String hEADING;

        public List<ITEM> getITEMS() {
            return iTEMS;
        }

        public void setITEMS(List<ITEM> iTEMS) {
            this.iTEMS = iTEMS;
        }

        public List<MAINNAV> getMAINNAV() {
            return mAINNAV;
        }

        public void setMAINNAV(List<MAINNAV> mAINNAV) {
            this.mAINNAV = mAINNAV;
        }

        public List<SORTNAV> getSORTNAV() {
            return sORTNAV;
        }

        public void setSORTNAV(List<SORTNAV> sORTNAV) {
            this.sORTNAV = sORTNAV;
        }

        public String getHEADING() {
            return hEADING;
        }

        public void setHEADING(String hEADING) {
            this.hEADING = hEADING;
        }

    }

    /**
     * Per-item CART object with a TITLE string and a VALUE string.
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
     * Metadata block of the response. MIN_APP_VER and MIN_APP_VERSION are bound to two separate
     * keys and are never merged, so each one is null unless its own key is present.
     */
    public class API {

        @SerializedName("LANG")
        @Expose
        private String lANG;
        @SerializedName("VERSION")
        @Expose
        private String vERSION;
        @SerializedName("MIN_APP_VER")
        @Expose
        private String mINAPPVER;
        @SerializedName("MIN_APP_VERSION")
        @Expose
        private String mINAPPVERSION;

        @SerializedName("URI")
        @Expose
        private URI uRI;
        @SerializedName("FORMAT")
        @Expose
        private String fORMAT;
        @SerializedName("CURRENCY")
        @Expose
        private String cURRENCY;
        @SerializedName("HTTP_METHOD")
        @Expose
        private String hTTPMETHOD;
        @SerializedName("CURRENCY_SYM")
        @Expose
        private String cURRENCYSYM;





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
