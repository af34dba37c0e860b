/*
 * Holds one order markup entry as four strings, VALUE, ID, CODE and VALUE_ID, which Gson binds to
 * keys of the same names.
 */
package com.telrenia.store.Models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CURRENTORDERMARKUPS {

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
     * Gives Gson an instance to populate. Any field whose key the JSON omits stays null.
     */
    public CURRENTORDERMARKUPS() {
    }

    /**
     * Parameters go in the order value, id, code, valueId. All are Strings, so a swapped pair
     * still compiles.
     */
    public CURRENTORDERMARKUPS(String vALUE, String iD, String cODE, String vALUEID) {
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
