/*
 * Gson-bound response whose OUTPUT.DATA holds two lists: line records tied to ORDER_ID and
 * PRODUCT_ID with price, quantity and discount values, and ID and NAME pairs under OUT_OF_STOCK.
 * All fields are public and read directly, with no accessors. Only @SerializedName is used, so an
 * @Expose-only Gson would skip every field. The nested types are non-static inner classes,
 * distinct from the same-named classes in OffersDataModel.
 */
package com.telrenia.store.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderRecreationResponse {

    @SerializedName("API")
    public API aPI;
    @SerializedName("STATUS")
    public STATUS sTATUS;
    @SerializedName("OUTPUT")
    public OUTPUT oUTPUT;

    public class OUTPUT {

        @SerializedName("DATA")
        public DATA dATA;
        @SerializedName("NAVIGATION")
        public NAVIGATION nAVIGATION;

    }

    /**
     * Declares no fields, so Gson drops any keys inside NAVIGATION and only records whether the
     * object itself was present.
     */
    public class NAVIGATION {

    }
    /**
     * This DATA has its own inner DATA key, so the line list is reached as oUTPUT.dATA.dATA. Both
     * lists are null when their keys are missing.
     */
    public class DATA {

        @SerializedName("DATA")
        public List<Datum> dATA = null;
        @SerializedName("OUT_OF_STOCK")
        public List<OUTOFSTOCK> oUT_OF_STOCK = null;

    }
    public class OUTOFSTOCK {

        @SerializedName("ID")
        public String iD;
        @SerializedName("NAME")
        public String nAME;

    }

    /**
     * Every value here, including PRICE, QUANTITY and the flag-like fields, is kept as a String,
     * so numbers need parsing. For example, a QUANTITY sent as "2.0000" would fail
     * Integer.parseInt but pass Double.parseDouble.
     */
    public class Datum {

        @SerializedName("ID")
        public String iD;
        @SerializedName("LID")
        public String lID;
        @SerializedName("DATE_INSERT")
        public String dATE_INSERT;
        @SerializedName("DATE_UPDATE")
        public String dATE_UPDATE;
        @SerializedName("ORDER_ID")
        public String oRDER_ID;
        @SerializedName("PRODUCT_ID")
        public String pRODUCT_ID;
        @SerializedName("PRODUCT_PRICE_ID")
        public String pRODUCT_PRICE_ID;
        @SerializedName("NAME")
        public String nAME;
        @SerializedName("PRICE")
        public String pRICE;
        @SerializedName("CURRENCY")
        public String cURRENCY;
        @SerializedName("WEIGHT")
        public String wEIGHT;
        @SerializedName("QUANTITY")
        public String qUANTITY;
        @SerializedName("DELAY")
        public String dELAY;
        @SerializedName("CAN_BUY")
        public String cAN_BUY;
        @SerializedName("DETAIL_PAGE_URL")
        public String dETAIL_PAGE_URL;
        @SerializedName("NOTES")
        public String nOTES;
        @SerializedName("DISCOUNT_PRICE")
        public String dISCOUNT_PRICE;
        @SerializedName("CATALOG_XML_ID")
        public String cATALOG_XML_ID;
        @SerializedName("PRODUCT_XML_ID")
        public String pRODUCT_XML_ID;
        @SerializedName("DISCOUNT_NAME")
        public String dISCOUNT_NAME;
        @SerializedName("DISCOUNT_VALUE")
        public String dISCOUNT_VALUE;
        @SerializedName("DISCOUNT_COUPON")
        public String dISCOUNT_COUPON;
        @SerializedName("VAT_RATE")
        public String vAT_RATE;
        @SerializedName("MODULE")
        public String mODULE;
        @SerializedName("FUSER_ID")
        public String fUSER_ID;
        @SerializedName("CALLBACK_FUNC")
        public String cALLBACK_FUNC;
        @SerializedName("PAY_CALLBACK_FUNC")
        public String pAY_CALLBACK_FUNC;
        @SerializedName("DIMENSIONS")
        public String dIMENSIONS;
        @SerializedName("TYPE")
        public String tYPE;
        @SerializedName("SET_PARENT_ID")
        public String sET_PARENT_ID;
        @SerializedName("MEASURE_CODE")
        public String mEASURE_CODE;
        @SerializedName("MEASURE_NAME")
        public String mEASURE_NAME;
        @SerializedName("PRODUCT_PROVIDER_CLASS")
        public String pRODUCT_PROVIDER_CLASS;
        @SerializedName("DEDUCTED")
        public String dEDUCTED;
        @SerializedName("RESERVED")
        public String rESERVED;
        @SerializedName("RESERVE_QUANTITY")
        public String rESERVE_QUANTITY;
        @SerializedName("BARCODE_MULTI")
        public String bARCODE_MULTI;
        @SerializedName("RECOMMENDATION")
        public String rECOMMENDATION;
        @SerializedName("ORDER_CALLBACK_FUNC")
        public String oRDER_CALLBACK_FUNC;
        @SerializedName("CANCEL_CALLBACK_FUNC")
        public String cANCEL_CALLBACK_FUNC;
        @SerializedName("SUBSCRIBE")
        public String sUBSCRIBE;
        @SerializedName("CUSTOM_PRICE")
        public String cUSTOM_PRICE;

    }

    /**
     * CODE is a primitive int, so a missing key reads as 0, unlike the nullable Integer in
     * OffersDataModel.STATUS.
     */
    public class STATUS {

        @SerializedName("CODE")
        public int cODE;
        @SerializedName("MESSAGE")
        public String mESSAGE;


    }

    public class URI {

        @SerializedName("SOURCE")
        public String sOURCE;
        @SerializedName("PARSED")
        public String pARSED;

    }

    /**
     * MIN_APP_VER and MIN_APP_VERSION are read into separate fields, each from its own key.
     */
    public class API {

        @SerializedName("LANG")
        public String lANG;
        @SerializedName("VERSION")
        public String vERSION;
        @SerializedName("MIN_APP_VER")
        public String mIN_APP_VER;
        @SerializedName("MIN_APP_VERSION")
        public String mIN_APP_VERSION;
        @SerializedName("URI")
        public URI uRI;
        @SerializedName("FORMAT")
        public String fORMAT;
        @SerializedName("CURRENCY")
        public String cURRENCY;
        @SerializedName("HTTP_METHOD")
        public String hTTP_METHOD;
        @SerializedName("CURRENCY_SYM")
        public String cURRENCY_SYM;

    }



}
