/*
 * Maps the coupons reply JSON onto nested inner classes through Gson's @SerializedName, which
 * binds each upper-case key to a field. Callers walk getoUTPUT, then getdATA, then getcOUPONS to
 * reach three lists of unused, used and expired coupons. getsTATUS gives the code and message of
 * the reply. Any key absent from the JSON leaves its field null, so each step of that chain can
 * return null.
 */
package com.telrenia.store.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CouponsAPIResponse {


    /**
     * API metadata is kept as a public field with no getter; the URI, format, version and currency
     * strings under it are stored as plain text.
     */
    @SerializedName("API")
    public API aPI;

    public STATUS getsTATUS() {
        return status;
    }

    @SerializedName("STATUS")
    private STATUS status;


    @SerializedName("OUTPUT")
    private OUTPUT output;

    public OUTPUT getoUTPUT() {
        return output;
    }

    public class API {

        @SerializedName("URI")
        public URI uRI;
        @SerializedName("FORMAT")
        public String fORMAT;
        @SerializedName("VERSION")
        public String vERSION;
        @SerializedName("MIN_APP_VER")
        public String mIN_APP_VER;
        @SerializedName("MIN_APP_VERSION")
        public String mIN_APP_VERSION;
        @SerializedName("CURRENCY")
        public String cURRENCY;
        @SerializedName("CURRENCY_SYM")
        public String cURRENCY_SYM;
        @SerializedName("LANG")
        public String lANG;

    }

    public class URI {

        @SerializedName("SOURCE")
        public String sOURCE;
        @SerializedName("PARSED")
        public String pARSED;

    }

    public class STATUS {

        @SerializedName("CODE")
        int code;
        @SerializedName("MESSAGE")
        String message;

        public int getcODE() {
            return code;
        }

        public String getmESSAGE() {
            return message;
        }


    }


    /**
     * Wraps DATA and NAVIGATION, but only DATA has a getter.
     */
    public class OUTPUT {

        @SerializedName("DATA")
        DATA data;

        @SerializedName("NAVIGATION")
        public NAVIGATION nAVIGATION;

        public DATA getdATA() {
            return data;
        }

    }

    /**
     * Declares no fields, so Gson drops whatever the NAVIGATION object holds and keeps only an
     * empty instance.
     */
    public class NAVIGATION {

    }

    public class DATA {
        /**
         * The annotation binds the following field to the COUPONS key, despite the blank line
         * between them.
         */
        @SerializedName("COUPONS")

        COUPONS coupons;

        public COUPONS getcOUPONS() {
            return coupons;
        }

    }

    /**
     * Each list is null, not empty, when its key is missing from the reply.
     */
    public class COUPONS {


        @SerializedName("UNUSED")

        public ArrayList<UNUSED> uNUSED;

        @SerializedName("USED")
        public ArrayList<USED> uSED;
        @SerializedName("EXPIRED")

        public ArrayList<EXPIRED> eXPIRED;

        public ArrayList<UNUSED> getuNUSED() {
            return uNUSED;
        }

        public ArrayList<USED> getuSED() {
            return uSED;
        }

        public ArrayList<EXPIRED> geteXPIRED() {
            return eXPIRED;
        }
    }

    public class EXPIRED {


        @SerializedName("CODE")
        String code;

        @SerializedName("EXPIRY")
        String expiry;

        /**
         * Primitive double, so a missing AMOUNT reads as 0.0 here and in USED, unlike UNUSED.
         */
        @SerializedName("AMOUNT")
        double amount;

        @SerializedName("CURRENCY")
        String currency;

        public String getcODE() {
            return code;
        }

        public String geteXPIRY() {
            return expiry;
        }

        public double getaMOUNT() {
            return amount;
        }

        public String getcURRENCY() {
            return currency;
        }

    }


    public class USED {


        @SerializedName("CODE")
        String code;

        @SerializedName("EXPIRY")
        String expiry;

        @SerializedName("AMOUNT")
        double amount;

        @SerializedName("CURRENCY")
        String currency;

        public String getcODE() {
            return code;
        }

        public String geteXPIRY() {
            return expiry;
        }

        public double getaMOUNT() {
            return amount;
        }

        public String getcURRENCY() {
            return currency;
        }
    }

    public class UNUSED {


        @SerializedName("CODE")
        String code;

        @SerializedName("EXPIRY")
        String expiry;

        /**
         * Boxed Double, so getaMOUNT returns null when AMOUNT is absent, and callers must check
         * before unboxing.
         */
        @SerializedName("AMOUNT")
        Double amount;

        @SerializedName("CURRENCY")
        String currency;

        boolean applied;

        public boolean isApplied() {
            return applied;
        }

        public void setApplied(boolean applied) {
            this.applied = applied;
        }

        public String getcODE() {
            return code;
        }

        public String geteXPIRY() {
            return expiry;
        }

        public Double getaMOUNT() {
            return amount;
        }

        public String getcURRENCY() {
            return currency;
        }
    }


}
