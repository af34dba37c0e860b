/*
 * Gson model for a response that carries a status code, API version info and, nested under OUTPUT
 * then DATA, one country entry with its currency. Gson fills each field from the JSON key named in
 * its SerializedName annotation. Callers read the tree through the getters, going from getoUTPUT
 * to getdATA to getcOUNTRIES, and reach the currency through the public cURRENCY field. The
 * country object also keeps client-side state, a header flag and a bitmap, which code sets after
 * parsing.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

public class UserLocaleFlagAPIResponse {
    @SerializedName("OUTPUT")
    private OUTPUT output;

    @SerializedName("STATUS")
    private STATUS status;

    @SerializedName("API")
    public API aPI;

    public OUTPUT getoUTPUT() {
        return output;
    }

    public UserLocaleFlagAPIResponse.STATUS getsTATUS() {
        return status;
    }

    public class STATUS {
        @SerializedName("CODE")
        int code;

        public int getcODE() {
            return code;
        }
    }

    public class API {
        @SerializedName("VERSION")
        public String vERSION;
        @SerializedName("MIN_APP_VERSION")
        public int mIN_APP_VERSION;
    }

    public class OUTPUT {
        @SerializedName("DATA")
        DATA data;

        public DATA getdATA() {
            return data;
        }

    }

    public class DATA {
        @SerializedName("COUNTRIES")
        COUNTRIES countries;

        public COUNTRIES getcOUNTRIES() {
            return countries;
        }

    }

    public class COUNTRIES {
        @SerializedName("ID")
        public String iD;

        @SerializedName("SHORT_NAME")
        public String sHORT_NAME;

        @SerializedName("NAME_EN")
        String nameEn;

        @SerializedName("NAME_ORIG")
        String nameOrig;

        @SerializedName("NAME_AR")
        String nameAr;

        @SerializedName("FLAG")
        String flag;
        /**
         * Stored as a String, so getpRIORITY returns the raw text and any numeric ordering needs
         * parsing first; compared as strings, "10" sorts before "9".
         */
        @SerializedName("PRIORITY")
        String priority;

        @SerializedName("SELECTED")
        boolean selected;

        @SerializedName("CURRENCY")
        public CURRENCY cURRENCY;

        /**
         * Carries no SerializedName, so it stays false after parsing unless a key named exactly
         * isHeader appears; otherwise it is set through setsisHeader.
         */
        boolean isHeader;

        /**
         * Starts null after parsing and is set only through setImage, so getImage returns null
         * until a caller stores a bitmap.
         */
        Bitmap image;

        public Bitmap getImage() {
            return image;
        }



        public void setImage(Bitmap image) {
            this.image = image;
        }

        public boolean isHeader() {
            return isHeader;
        }

        public void setsisHeader(boolean isHeader) {
            this.isHeader = isHeader;
        }

        public String getpRIORITY() {
            return priority;
        }

        public String getnAME_EN() {
            return nameEn;
        }

        public void setnAME_EN(String nameEn) {
            this.nameEn = nameEn;
        }

        public String getnAME_AR() {
            return nameAr;
        }

        public void setnAME_AR(String nameAr) {
            this.nameAr = nameAr;
        }

        public String getfLAG() {
            return flag;
        }

        public boolean issELECTED() {
            return selected;
        }

        public void setsELECTED(boolean selected) {
            this.selected = selected;
        }

        public String getsHORT_NAME() {
            return sHORT_NAME;
        }
    }

    public class CURRENCY {
        @SerializedName("CURRENCY")
        String currencyCode;

        @SerializedName("NAME")
        String name;

        @SerializedName("NATIVE")
        String nativeName;

        @SerializedName("SEPARATOR")
        String separator;

        /**
         * Primitive fields, so missing DECIMALS or EXCHANGE_RATE keys leave 0 and 0.0, and a price
         * multiplied by a 0.0 rate becomes zero.
         */
        @SerializedName("DECIMALS")
        int decimals;

        @SerializedName("PREFIX")
        String prefix;

        @SerializedName("SYMBOL_EN")
        String symbolEn;

        @SerializedName("SYMBOL_AR")
        String symbolAr;

        @SerializedName("EXCHANGE_RATE")
        double exchangeRate;

        public String getcURRENCY() {
            return currencyCode;
        }

        public String getnAME() {
            return name;
        }

        public String getnATIVE() {
            return nativeName;
        }

        public int getdECIMALS() {
            return decimals;
        }

        public String getsEPARATOR() {
            return separator;
        }

        public double geteXCHANGE_RATE() {
            return exchangeRate;
        }

        public String getpREFIX() {
            return prefix;
        }

        /**
         * Returns the SYMBOL_EN value, not a name; getnAME_AR likewise returns the SYMBOL_AR
         * value.
         */
        public String getnAME_EN() {
            return symbolEn;
        }

        public String getnAME_AR() {
            return symbolAr;
        }
    }

    public class LANG {
        @SerializedName("CODE")
        String code;

        @SerializedName("NAME")
        String name;

        @SerializedName("SELECTED")
        boolean selected;

        public String getnAME() {
            return name;
        }

        public String getcODE() {
            return code;
        }

        public boolean issELECTED() {
            return selected;
        }

        public void setsELECTED(boolean selected) {
            this.selected = selected;
        }
    }
}
