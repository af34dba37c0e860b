/*
 * Maps the locale options reply: OUTPUT.DATA carries a list of countries and a list of languages,
 * each entry with a server-set SELECTED flag. Country and LANG have setters for that flag, so the
 * choice can be changed in place after parsing. Country also carries a header flag and a Bitmap,
 * both set through setters. STATUS exposes only the numeric code.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserLocaleAPIResponse {


    @SerializedName("API")
    public API aPI;

    @SerializedName("OUTPUT")
    private OUTPUT oUTPUT;
    @SerializedName("STATUS")
    private STATUS sTATUS;

    public OUTPUT getoUTPUT() {
        return oUTPUT;
    }

    public STATUS getStatus() {
        return sTATUS;
    }

    public class OUTPUT {

        @SerializedName("DATA")
        DATA dATA;

        public DATA getdATA() {
            return dATA;
        }
    }

    public class DATA {
        @SerializedName("COUNTRIES")
        ArrayList<Country> cOUNTRIES;
        @SerializedName("LANGS")
        ArrayList<LANG> lANGS;

        public ArrayList<LANG> getlANGS() {
            return lANGS;
        }

        public ArrayList<Country> getcOUNTRIES() {
            return cOUNTRIES;
        }
    }

    public class Country {

        @SerializedName("NAME_ORIG")
        String nAME_ORIG;
        /**
         * Kept as a string, so any numeric use needs parsing by the caller.
         */
        @SerializedName("PRIORITY")
        String pRIORITY;
        @SerializedName("NAME_EN")
        String nAME_EN;
        @SerializedName("NAME_AR")
        String nAME_AR;
        @SerializedName("FLAG")
        String fLAG;
        /**
         * Initial selection from the server. setSelected only overwrites this field in memory.
         */
        @SerializedName("SELECTED")
        boolean sELECTED;

        // Local UI state, not part of the response.
        boolean isHeader;

        @SerializedName("CURRENCY")
        public Currency cURRENCY;

        @SerializedName("SHORT_NAME")
        public String sHORT_NAME;

        @SerializedName("ID")
        public String iD;


        /**
         * Bitmap held beside the fLAG string and set through setImage.
         */
        Bitmap image;

        public String getpRIORITY() {
            return pRIORITY;
        }

        public String getNameInEnglish() {
            return nAME_EN;
        }

        public void setnAME_EN(String nAME_EN) {
            this.nAME_EN = nAME_EN;
        }

        public String getNameInArabic() {
            return nAME_AR;
        }

        public void setnAME_AR(String nAME_AR) {
            this.nAME_AR = nAME_AR;
        }

        public String getfLAG() {
            return fLAG;
        }

        public boolean isSelected() {
            return sELECTED;
        }

        public void setSelected(boolean selected) {
            sELECTED = selected;
        }

        public Currency getCurrency() {
            return cURRENCY;
        }

        public String getShortName() {
            return sHORT_NAME;
        }

        public String getnAME_ORIG() {
            return nAME_ORIG;
        }

        public boolean isHeader() {
            return isHeader;
        }

        /**
         * Setter for isHeader. Its name is setsisHeader, which is what callers must use.
         */
        public void setsisHeader(boolean isHeader) {
            this.isHeader = isHeader;
        }

        public Bitmap getImage() {
            return image;
        }

        public void setImage(Bitmap image) {
            this.image = image;
        }

    }

    public class LANG {

        @SerializedName("NAME")
        String nAME;
        @SerializedName("CODE")
        String cODE;
        @SerializedName("SELECTED")
        boolean sELECTED;

        public String getnAME() {
            return nAME;
        }

        public String getcODE() {
            return cODE;
        }

        public boolean issELECTED() {
            return sELECTED;
        }

        public void setsELECTED(boolean sELECTED) {
            this.sELECTED = sELECTED;
        }
    }

    public class STATUS {

        @SerializedName("CODE")
        int cODE;

        /**
         * Returns 0 when CODE is missing, since the field is a primitive int.
         */
        public int getCode() {
            return cODE;
        }
    }

    public class API {

        @SerializedName("VERSION")
        public String vERSION;
        /**
         * An int here, unlike the string MIN_APP_VERSION in the other responses. Gson therefore
         * fails the whole parse if this value is not a number.
         */
        @SerializedName("MIN_APP_VERSION")
        public int mIN_APP_VERSION;



    }
}
