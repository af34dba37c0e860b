/*
 * Maps a callback-request response. STATUS carries a numeric CODE and a MESSAGE, and OUTPUT leads
 * to DATA, whose MESSAGE and ERRORS hold the result and, under PHONE_NUMBER, a list of error
 * strings. Every class has getters only, so values can be set only by reflection, such as Gson's.
 */
package com.telrenia.store.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestCallbackResponse {

    @SerializedName("STATUS")
    @Expose
    private STATUS sTATUS;
    @SerializedName("OUTPUT")
    @Expose
    private OUTPUT oUTPUT;

    public STATUS getSTATUS() {
        return sTATUS;
    }

    public OUTPUT getOUTPUT() {
        return oUTPUT;
    }

    /**
     * Unlike HomeModel's nested types, these are inner classes, so creating one in code needs an
     * enclosing RequestCallbackResponse instance.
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

        public String getMESSAGE() {
            return mESSAGE;
        }
    }

    public class OUTPUT {

        @SerializedName("DATA")
        @Expose
        private DATA dATA;

        public DATA getDATA() {
            return dATA;
        }
    }

    public class DATA {

        @SerializedName("MESSAGE")
        @Expose
        private String mESSAGE;
        @SerializedName("ERRORS")
        @Expose
        private ERRORS eRRORS;

        public String getMESSAGE() {
            return mESSAGE;
        }

        public ERRORS getERRORS() {
            return eRRORS;
        }
    }

    public class ERRORS {

        @SerializedName("PHONE_NUMBER")
        @Expose
        private List<String> pHONENUMBER;

        public List<String> getPHONENUMBER() {
            return pHONENUMBER;
        }
    }
}
