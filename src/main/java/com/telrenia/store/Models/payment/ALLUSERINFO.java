/*
 * Holds a user's city and area strings, which Gson binds to the CITY and AREA keys.
 */
package com.telrenia.store.Models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ALLUSERINFO {

    @SerializedName("CITY")
    @Expose
    private String cITY;
    @SerializedName("AREA")
    @Expose
    private String aREA;


    public ALLUSERINFO() {
    }

    /**
     * Sets both fields at once, while the no-argument constructor above gives Gson an empty
     * instance to fill.
     */
    public ALLUSERINFO(String cITY, String aREA) {
        super();
        this.cITY = cITY;
        this.aREA = aREA;
    }

    public String getCITY() {
        return cITY;
    }

    public void setCITY(String cITY) {
        this.cITY = cITY;
    }

    public String getAREA() {
        return aREA;
    }

    public void setAREA(String aREA) {
        this.aREA = aREA;
    }

}
