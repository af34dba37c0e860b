/*
 * Maps an OTP reply's JSON for Gson. The API, STATUS and OUTPUT fields carry no annotations and
 * match their keys by name, while DATA inside OUTPUT binds PERSONAL_PHONE and CODE_EXP through
 * @SerializedName.
 */
package com.telrenia.store.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPAPIResponse {
    public API API;
    public STATUS STATUS;
    public OUTPUT OUTPUT;

    public class API {

        public String FORMAT;
        public String VERSION;
        public String MIN_APP_VER;
        public String MIN_APP_VERSION;
        public String CURRENCY;
        public String CURRENCY_SYM;
        public String LANG;


    }

    public class STATUS {
        public int CODE;
        public String MESSAGE;

    }

    public class OUTPUT {

        @SerializedName("DATA")
        @Expose
        private DATA dATA;

        public DATA getDATA() {
            return dATA;
        }

        public void setDATA(DATA dATA) {
            this.dATA = dATA;
        }

    }

    public class DATA {

        @SerializedName("PERSONAL_PHONE")
        @Expose
        private String personalPhone;
        @SerializedName("CODE_EXP")
        @Expose
        private Integer codeExp;

        public Integer getCODEEXP() {
            return codeExp;
        }

        public void setCODEEXP(Integer codeExp) {
            this.codeExp = codeExp;
        }

        public String getPERSONALPHONE() {
            return personalPhone;
        }

        public void setPERSONALPHONE(String personalPhone) {
            this.personalPhone = personalPhone;
        }

    }
}
