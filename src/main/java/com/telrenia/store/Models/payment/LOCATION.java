/*
 * Holds one location entry as four strings, VALUE, ID, CODE and VALUE_ID, which Gson reads from
 * keys of the same names.
 */
package com.telrenia.store.Models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LOCATION {
    @SerializedName("VALUE")
    @Expose
    private String vALUE;
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("CODE")
    @Expose
    private String cODE;
    @SerializedName("VALUE_ID")
    @Expose
    private String vALUEID;

    /**
     * Lets Gson create an empty instance to fill. Keys missing from the JSON leave their fields
     * null.
     */
    public LOCATION() {
    }

    /**
     * CURRENTORDERMARKUPS has the same four keys and fields, but the two types are unrelated, so
     * one cannot be passed where the other is expected without copying the fields.
     */
    public LOCATION(String vALUE, String iD, String cODE, String vALUEID) {
        super();
        this.vALUE = vALUE;
        this.iD = iD;
        this.cODE = cODE;
        this.vALUEID = vALUEID;
    }

    public String getVALUE() {
        return vALUE;
    }

    public void setVALUE(String vALUE) {
        this.vALUE = vALUE;
    }

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getCODE() {
        return cODE;
    }

    public void setCODE(String cODE) {
        this.cODE = cODE;
    }

    public String getVALUEID() {
        return vALUEID;
    }

    public void setVALUEID(String vALUEID) {
        this.vALUEID = vALUEID;
    }

}
