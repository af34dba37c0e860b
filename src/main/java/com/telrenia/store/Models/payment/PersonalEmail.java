/*
 * Binds a JSON object with the keys VALUE, ID, CODE and VALUE_ID to four string fields through
 * Gson, and is the type PROPS reads under Personal_Email. All four are kept as received text with
 * no validation, and each stays null when its key is missing.
 */
package com.telrenia.store.Models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonalEmail {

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
     * No args constructor for use in serialization
     * 
     */
    public PersonalEmail() {
    }

    /**
     * Parameter order is value, id, code, value id, and all are String, so a swapped pair compiles
     * without error.
     */
    public PersonalEmail(String vALUE, String iD, String cODE, String vALUEID) {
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
