/*
 * Models an order details response that Gson reads through @SerializedName on upper-case JSON
 * keys: STATUS, API metadata, and OUTPUT, whose DATA holds one ORDER, its CURRENCY and the BASKET
 * lines. ORDER gathers status labels, payment and delivery details, summary rows, the ACTIONS
 * allowed on the order and the offered payment options. All nested types are inner, non-static
 * classes that hold data with a few plain getters. Any field absent from the JSON stays null, 0 or
 * false.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailsAPIResponse {

    @SerializedName("STATUS")
    public Status sTATUS;
    @SerializedName("OUTPUT")
    public OUTPUT oUTPUT;
    @SerializedName("API")
    public API aPI;

    public class PaymentOptions implements Serializable {
        @SerializedName("PAYPAL")
        @Expose
        public String pAYPAL;
        @SerializedName("CHECKOUT")
        @Expose
        public String cHECKOUT;
        @SerializedName("PAY_BY_CARD_ON_DELIVERY")
        @Expose
        public String pAY_BY_CARD_ON_DELIVERY;
        @SerializedName("CASH_ON_DELIVERY")
        @Expose
        public String cASHONDELIVERY;
    }

    /**
     * One entry of CAN_PAY, pairing a METHOD name with its LINK.
     */
    public class PaymentLink implements Serializable{
        @SerializedName("LINK")
        public String link;

        @SerializedName("METHOD")
        public String paymentName;
    }

    public class ACTIONS implements Serializable {
        @SerializedName("PAYMENT_URL")
        public String paymentURL;
        @SerializedName("PAYMENT_FAIL_SG")
        public String paymentFailure;
        @SerializedName("CAN_CANCEL")
        public boolean cAN_CANCEL;
        @SerializedName("CAN_COMPLAIN")
        public boolean cAN_COMPLAIN;
        /**
         * Typed String though its neighbours CAN_CANCEL and CAN_COMPLAIN are boolean; Gson reads a
         * JSON true or false into a String field as its text.
         */
        @SerializedName("CAN_UPLOAD")
        public String cAN_UPLAOD;
        @SerializedName("IS_PAID")
        public boolean isPaid;
        @SerializedName("WEB_VIEW")
        public boolean web_view;
        /**
         * Private, unlike the other fields, so outside this class it is read through
         * getwebViewUrl; getwebView returns the separate WEB_VIEW flag.
         */
        @SerializedName("WEBVIEW_URL")
        private String webViewUrl;
        /**
         * Null when CAN_PAY is absent and empty when the server sends an empty list, so both cases
         * need checking before iterating.
         */
        @SerializedName("CAN_PAY")
        public PaymentLink cAN_PAY[];

        public String getwebViewUrl() {
            return webViewUrl;
        }

        public String getpaymentFailure() {
            return paymentFailure;
        }

        public String getpaymentURL() {
            return paymentURL;
        }

        public boolean getwebView() {
            return web_view;
        }
    }

    /**
     * One string per stage name; any stage missing from the JSON is null.
     */
    public class ORDER_STATUS implements Serializable {
        @SerializedName("DISPATCHED")
        public String DISPATCHED;
        @SerializedName("PROCESSING")
        public String PROCESSING;
        @SerializedName("DELIVERED")
        public String DELIVERED;
        @SerializedName("CANCELLED")
        public String CANCELLED;
        @SerializedName("CREATED")
        public String CREATED;
    }

    public class OUTPUT implements Serializable {
        @SerializedName("DATA")
        public DATA dATA;
        @SerializedName("NAVIGATION")
        public NAVIGATION nAVIGATION;

    }

    /**
     * Paging counters, typed int here, while the order list response reads TOTAL as a String.
     */
    public class NAVIGATION implements Serializable {
        @SerializedName("TOTAL")
        public int tOTAL;
        @SerializedName("COUNT")
        public int cOUNT;
        @SerializedName("PAGE")
        public int pAGE;
        @SerializedName("MAX_PAGES")
        public int mAX_PAGES;

    }

    public class DATA implements Serializable {
        @SerializedName("ORDER")
        public ORDER oRDER;
        @SerializedName("CURRENCY")
        public CURRENCY cURRENCY;
        /**
         * Null, not empty, when BASKET is absent from the JSON.
         */
        @SerializedName("BASKET")
        public ArrayList<BASKET> bASKET;

    }

    /**
     * Same keys as the standalone Currency model except SELECTED, but declared separately, so a
     * change to one type does not carry over to the other.
     */
    public class CURRENCY implements Serializable {
        @SerializedName("NAME")
        public String nAME;
        @SerializedName("CURRENCY")
        public String cURRENCY;
        @SerializedName("PREFIX")
        public String pREFIX;
        @SerializedName("NATIVE")
        public String nATIVE;
        @SerializedName("SYMBOL")
        public String sYMBOL;
        @SerializedName("SYMBOL_AR")
        public String sYMBOL_AR;
        @SerializedName("SYMBOL_EN")
        public String sYMBOL_EN;
        @SerializedName("DECIMALS")
        public int dECIMALS;
        @SerializedName("SEPARATOR")
        public String sEPARATOR;
        @SerializedName("EXCHANGE_RATE")
        public double eXCHANGE_RATE;

    }

    public class BASKET implements Serializable {
        @SerializedName("IMAGE")
        public String iMAGE;
        @SerializedName("NAME")
        public String nAME;
        /**
         * Raw double; no rounding with the CURRENCY decimals or separator happens in this model.
         */
        @SerializedName("PRICE")
        public double pRICE;
        @SerializedName("QUANTITY")
        public int qUANTITY;
        @SerializedName("ID")
        public String productId;
        @SerializedName("TAGS")
        public ArrayList<TAG> tAGS;
        /**
         * The EXPECTED key is kept in deliveryDate as plain text; no date parsing happens here.
         */
        @SerializedName("EXPECTED")
        public String deliveryDate;
    }

    public class TAG implements Serializable {
        @SerializedName("TITLE")
        public String tITLE;
        @SerializedName("TEXT")
        public String tEXT;
        @SerializedName("BACKGROUND")
        public String bACKGROUND;
    }

    public class ORDER implements Serializable {
        @SerializedName("NUMBER")
        public String nUMBER;
        @SerializedName("STATUS")
        public ORDER_STATUS sTATUS;
        @SerializedName("PAYMENT")
        public PAYMENT pAYMENT;
        @SerializedName("DELIVERY")
        public DELIVERY dELIVERY;
        @SerializedName("SUMMARY")
        public ArrayList<SUMMARY> sUMMARY;
        @SerializedName("ACTIONS")
        public ACTIONS aCTIONS;
        @SerializedName("TIMER")
        public Timer timer;
        /**
         * Boxed Boolean, so it stays null when the key is absent, unlike the primitive booleans in
         * ACTIONS, which default to false.
         */
        @SerializedName("IS_PHONE_VERIFIED")
        public Boolean isPhoneVerified;
        @SerializedName("PAYMENT_OPTIONS")
        public PaymentOptions paymentOptions;
    }

    public class PAYMENT implements Serializable {
        @SerializedName("METHOD")
        public String mETHOD;
        @SerializedName("PSA_NAME")
        public String paymentMethodName;
        @SerializedName("DETAILS")
        public DETAILS dETAILS;
        @SerializedName("ID")
        public String Id;
    }

    public class DETAILS implements Serializable {
        @SerializedName("TYPE")
        public String tYPE;
        @SerializedName("CARD_NUMBER")
        public String cARD_NUMBER;
        @SerializedName("NAME")
        public String nAME;
    }

    public class DELIVERY implements Serializable {
        @SerializedName("NAME")
        public String nAME;
        @SerializedName("PHONE")
        public String pHONE;
        @SerializedName("ADDRESS")
        public String aDDRESS;
        @SerializedName("CITY")
        public String cITY;
        @SerializedName("REGION")
        public String rEGION;
        @SerializedName("COUNTRY")
        public String cOUNTRY;
    }

    /**
     * A title, a VALUE and a TYPE, all strings, so any numeric value arrives and stays as text.
     */
    public class SUMMARY implements Serializable {
        @SerializedName("TITLE")
        public String tITLE;
        @SerializedName("VALUE")
        public String vALUE;
        @SerializedName("TYPE")
        public String type;
    }

    /**
     * MIN_APP_VER and MIN_APP_VERSION are separate keys, and each gets its own String field.
     */
    public class API implements Serializable {
        @SerializedName("URI")
        public URI uRI;
        @SerializedName("LANG")
        public String lANG;
        @SerializedName("CURRENCY")
        public String cURRENCY;
        @SerializedName("CURRENCY_SYM")
        public String cURRENCY_SYM;
        @SerializedName("FORMAT")
        public String fORMAT;
        @SerializedName("VERSION")
        public String vERSION;
        @SerializedName("MIN_APP_VER")
        public String mIN_APP_VER;
        @SerializedName("MIN_APP_VERSION")
        public String mIN_APP_VERSION;
    }

    public class URI implements Serializable {
        @SerializedName("SOURCE")
        public String sOURCE;
        @SerializedName("PARSED")
        public String pARSED;
    }
}
