/*
 * Maps the product details reply: a STATUS code and message, an API block describing the request
 * and client version limits, and OUTPUT, whose DATA carries the product. DATA gathers the name,
 * id, description and PRICES. It also holds display blocks such as WARRANTY, STORE, CONDITION,
 * SHARE and CART, most of them a TITLE/VALUE pair, plus lists of VARIANTs, TAGs and ATTRIBUTEs.
 * Each VARIANT holds items that name a product id and an IMAGE thumbnail. The root also declares
 * unannotated PRICES and DATA fields, which are filled separately from the copies reached through
 * OUTPUT.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductDetailsAPIResponse {

    @SerializedName("OUTPUT")
    public OUTPUT oUTPUT;

    @SerializedName("STATUS")
    public STATUS sTATUS;
    @SerializedName("API")
    public API aPI;
    public PRICES PRICES;
    /**
     * Same rule as PRICES above: it binds only to a root-level DATA key and is not the object
     * under OUTPUT.
     */
    public DATA DATA;


    /**
     * Prices use boxed Double, so a missing MSRP or CURRENT stays null, and unboxing it into a
     * double without a check throws a NullPointerException. For example, a reply with CURRENT 19.5
     * and no MSRP gives 19.5 from getcURRENT() and null from getmSRP().
     */
    public class PRICES
    {
        @SerializedName("MSRP")
        public Double mSRP;
        @SerializedName("CURRENT")
        public Double cURRENT;
        @SerializedName("CURRENCY")
        public String cURRENCY;

        public Double getcURRENT() {
            return cURRENT;
        }

        public void setcURRENT(Double cURRENT) {
            this.cURRENT = cURRENT;
        }

        public Double getmSRP() {
            return mSRP;
        }

        public void setmSRP(Double mSRP) {
            this.mSRP = mSRP;
        }

        public String getcURRENCY() {
            return cURRENCY;
        }

        public void setcURRENCY(String cURRENCY) {
            this.cURRENCY = cURRENCY;
        }
    }


    public class DATA {
        /**
         * Unannotated, so it binds to a JSON key literally named Source. It also has a setter, so
         * callers can assign it after parsing.
         */
        public String Source;
        @SerializedName("GET_RELATED_PRODUCTS")
        public boolean GET_RELATED_PRODUCTS;
        @SerializedName("WARRANTY")
        public WARRANTY wARRANTY;
        @SerializedName("STORE")
        public STORE store;
        @SerializedName("CONDITION")
        public CONDITION cONDITION;
        /**
         * Null rather than empty when VARIANTS is missing, so iterate only after a null check. The
         * same holds for TAGS and ATTRIBUTES.
         */
        @SerializedName("VARIANTS")
        public ArrayList<VARIANT> vARIANTS;
        @SerializedName("SHARE")
        public SHARE sHARE;
        @SerializedName("CART")
        public CART cART;
        @SerializedName("TAGS")
        public ArrayList<TAG> tAGS;
        @SerializedName("ATTRIBUTES")
        public ArrayList<ATTRIBUTE> aTTRIBUTES;
        @SerializedName("VID_ID")
        public VIDID vID_ID;
        @SerializedName("NAME")
        public String nAME;
        @SerializedName("ID")
        public String iD;
        /**
         * Distinct from the root-level PRICES field: this is the copy nested under OUTPUT.DATA.
         */
        @SerializedName("PRICES")
        public PRICES pRICES;
        @SerializedName("DESCRIPTION")
        public String dESCRIPTION;

        public String getSource() {
            return Source;
        }

        public void setSource(String source) {
            Source = source;
        }

        public String getiD() {
            return iD;
        }

        public void setiD(String iD) {
            this.iD = iD;
        }

        public String getnAME() {
            return nAME;
        }

        public void setnAME(String nAME) {
            this.nAME = nAME;
        }


        public boolean isGET_RELATED_PRODUCTS() {
            return GET_RELATED_PRODUCTS;
        }

        public void setGET_RELATED_PRODUCTS(boolean GET_RELATED_PRODUCTS) {
            this.GET_RELATED_PRODUCTS = GET_RELATED_PRODUCTS;
        }

        public String getdESCRIPTION() {
            return dESCRIPTION;
        }

        public void setdESCRIPTION(String dESCRIPTION) {
            this.dESCRIPTION = dESCRIPTION;
        }

        public STORE getStore() {
            return store;
        }

        public void setStore(STORE store) {
            this.store = store;
        }

        public PRICES getpRICES() {
            return pRICES;
        }

        public void setpRICES(PRICES pRICES) {
            this.pRICES = pRICES;

        }

        public VIDID getvID_ID() {
            return vID_ID;
        }

        public void setvID_ID(VIDID vID_ID) {
            this.vID_ID = vID_ID;
        }

        public WARRANTY getwARRANTY() {
            return wARRANTY;
        }

        public void setwARRANTY(WARRANTY wARRANTY) {
            this.wARRANTY = wARRANTY;
        }

        public CONDITION getcONDITION() {
            return cONDITION;
        }

        public void setcONDITION(CONDITION cONDITION) {
            this.cONDITION = cONDITION;
        }

        public ArrayList<VARIANT> getvARIANTS() {
            return vARIANTS;
        }

        public void setvARIANTS(ArrayList<VARIANT> vARIANTS) {
            this.vARIANTS = vARIANTS;
        }

        public SHARE getsHARE() {
            return sHARE;
        }

        public void setsHARE(SHARE sHARE) {
            this.sHARE = sHARE;
        }

        public CART getcART() {
            return cART;
        }

        public void setcART(CART cART) {
            this.cART = cART;
        }

        public ArrayList<ATTRIBUTE> getaTTRIBUTES() {
            return aTTRIBUTES;
        }

        public void setaTTRIBUTES(ArrayList<ATTRIBUTE> aTTRIBUTES) {
            this.aTTRIBUTES = aTTRIBUTES;
        }

        public ArrayList<TAG> gettAGS() {
            return tAGS;
        }

        public void settAGS(ArrayList<TAG> tAGS) {
            this.tAGS = tAGS;
        }
    }

    /**
     * Only wrapper between the root and the product. oUTPUT.dATA is null if the reply lacks either
     * OUTPUT or its DATA.
     */
    public class OUTPUT {

        @SerializedName("DATA")
        public DATA dATA;

    }

    /**
     * All four fields are plain strings taken as delivered; none is parsed or validated here.
     */
    public class VIDID {

        @SerializedName("TITLE")
        public String tITLE;
        @SerializedName("PLATFORM")
        public String pLATFORM;
        @SerializedName("VALUE")
        public String vALUE;
        @SerializedName("FALLBACK_URL")
        public String fALLBACK_URL;

    }

    public class WARRANTY {

        @SerializedName("TITLE")
        public String tITLE;
        @SerializedName("VALUE")
        public String vALUE;

    }

    /**
     * One option group, made of a TITLE and its ITEMS. Each item carries its own PRODUCT_ID, so
     * each choice identifies a product by its own id.
     */
    public class VARIANT {

            @SerializedName("TITLE")
            public String tITLE;
            @SerializedName("ITEMS")
            public ArrayList<VARIANT_ITEM> iTEMS;

    }


    public class VARIANT_ITEM {

            @SerializedName("TITLE")
            public String tITLE;
            @SerializedName("IMAGE")
            public IMAGE iMAGE;
            @SerializedName("PRODUCT_ID")
            public String pRODUCT_ID;


    }

    public class IMAGE {

        @SerializedName("thumb")
        @Expose
        private String thumb;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * Unannotated fields, so the JSON keys must be exactly VALUE and TITLE.
     */
    public class TAG {
        public String VALUE;
        public String TITLE;
    }

    /**
     * FULFILLED is kept as a string, not a boolean.
     */
    public class STORE {

        @SerializedName("TITLE")
        public String tITLE;
        @SerializedName("VALUE")
        public String vALUE;
        @SerializedName("FULFILLED")
        public String fULFILLED;

    }

    public class CONDITION {

        @SerializedName("TITLE")
        public String tITLE;
        @SerializedName("VALUE")
        public String vALUE;
        @SerializedName("DESCRIPTION")
        public String dESCRIPTION;
    }

    public class ATTRIBUTE {

        @SerializedName("TITLE")
        public String tITLE;
        @SerializedName("VALUE")
        public String vALUE;

    }

    public class CART {

        @SerializedName("TITLE")
        public String tITLE;
        @SerializedName("VALUE")
        public String vALUE;
        @SerializedName("FALLBACK")
        public String fALLBACK;

    }

    public class SHARE {

        @SerializedName("TITLE")
        public String tITLE;
        @SerializedName("VALUE")
        public String vALUE;

    }

    /**
     * CODE is a primitive int, so a reply missing it reads as 0.
     */
    public class STATUS {

        @SerializedName("CODE")
        public int cODE;
        @SerializedName("MESSAGE")
        public String mESSAGE;

    }

    /**
     * Carries MIN_APP_VERSION and MIN_APP_VER as two separate string keys. Neither is compared or
     * converted here.
     */
    public class API {

        @SerializedName("URI")
        public URI uRI;
        @SerializedName("MIN_APP_VERSION")
        public String mIN_APP_VERSION;
        @SerializedName("VERSION")
        public String vERSION;
        @SerializedName("MIN_APP_VER")
        public String mIN_APP_VER;
        @SerializedName("LANG")
        public String lANG;
        @SerializedName("CURRENCY")
        public String cURRENCY;
        @SerializedName("FORMAT")
        public String fORMAT;
        @SerializedName("CURRENCY_SYM")
        public String cURRENCY_SYM;

    }

    /**
     * PARSED and SOURCE are kept as two plain strings.
     */
    public class URI {

        @SerializedName("PARSED")
        public String pARSED;
        @SerializedName("SOURCE")
        public String sOURCE;

    }
}
