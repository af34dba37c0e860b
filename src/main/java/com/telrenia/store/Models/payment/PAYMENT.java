/*
 * Holds twelve string settings that Gson reads from or writes to JSON. Each field is bound to an
 * upper-case key through @SerializedName, so the Java names can differ from the key names. Gson
 * fills an instance through the no-args constructor and reflection, and leaves a field null when
 * its key is absent. The twelve-argument constructor and the setters build or change one in code.
 * No field is checked or converted, so the URLs, currency, postal code and country reach callers
 * as plain text.
 */
package com.telrenia.store.Models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PAYMENT {

    @SerializedName("SEC_KEY")
    @Expose
    private String sECKEY;
    @SerializedName("PUB_KEY")
    @Expose
    private String pUBKEY;
    @SerializedName("SITE_URL")
    @Expose
    private String sITEURL;
    @SerializedName("JS_URL")
    @Expose
    private String jSURL;
    @SerializedName("CARD_URL")
    @Expose
    private String cARDURL;
    /**
     * The JSON key starts with a digit, which no Java identifier may do, so the field takes a
     * leading underscore and the accessors use get3DCHARGEURL and set3DCHARGEURL.
     */
    @SerializedName("3D_CHARGE_URL")
    @Expose
    private String _3DCHARGEURL;
    @SerializedName("3D_START_FORM")
    @Expose
    private String _3DSTARTFORM;
    /**
     * This is typed as String, so Gson's default handling turns a JSON boolean under DEBUG into
     * its text, for example true becomes "true", and callers must parse it themselves.
     */
    @SerializedName("DEBUG")
    @Expose
    private String dEBUG;
    @SerializedName("CURRENCY")
    @Expose
    private String cURRENCY;
    @SerializedName("POSTAL_CODE")
    @Expose
    private String pOSTALCODE;
    @SerializedName("COUNTRY")
    @Expose
    private String cOUNTRY;
    @SerializedName("URL_REDIRECT")
    @Expose
    private String uRLREDIRECT;

    /**
     * No args constructor for use in serialization
     * 
     */
    public PAYMENT() {
    }

    /**
     * All twelve parameters are String and follow the field order, so two swapped arguments still
     * compile and land in the wrong fields.
     */
    public PAYMENT(String sECKEY, String pUBKEY, String sITEURL, String jSURL, String cARDURL, String _3DCHARGEURL, String _3DSTARTFORM, String dEBUG, String cURRENCY, String pOSTALCODE, String cOUNTRY, String uRLREDIRECT) {
        this.sECKEY = sECKEY;
        this.pUBKEY = pUBKEY;
        this.sITEURL = sITEURL;
        this.jSURL = jSURL;
        this.cARDURL = cARDURL;
        this._3DCHARGEURL = _3DCHARGEURL;
        this._3DSTARTFORM = _3DSTARTFORM;
        this.dEBUG = dEBUG;
        this.cURRENCY = cURRENCY;
        this.pOSTALCODE = pOSTALCODE;
        this.cOUNTRY = cOUNTRY;
        this.uRLREDIRECT = uRLREDIRECT;
    }

    public String getSECKEY() {
        return sECKEY;
    }

    public void setSECKEY(String sECKEY) {
        this.sECKEY = sECKEY;
    }

    public String getPUBKEY() {
        return pUBKEY;
    }

    public void setPUBKEY(String pUBKEY) {
        this.pUBKEY = pUBKEY;
    }

    public String getSITEURL() {
        return sITEURL;
    }

    public void setSITEURL(String sITEURL) {
        this.sITEURL = sITEURL;
    }

    public String getJSURL() {
        return jSURL;
    }

    public void setJSURL(String jSURL) {
        this.jSURL = jSURL;
    }

    public String getCARDURL() {
        return cARDURL;
    }

    public void setCARDURL(String cARDURL) {
        this.cARDURL = cARDURL;
    }

    public String get3DCHARGEURL() {
        return _3DCHARGEURL;
    }

    public void set3DCHARGEURL(String _3DCHARGEURL) {
        this._3DCHARGEURL = _3DCHARGEURL;
    }

    public String get3DSTARTFORM() {
        return _3DSTARTFORM;
    }

    public void set3DSTARTFORM(String _3DSTARTFORM) {
        this._3DSTARTFORM = _3DSTARTFORM;
    }

    public String getDEBUG() {
        return dEBUG;
    }

    public void setDEBUG(String dEBUG) {
        this.dEBUG = dEBUG;
    }

    public String getCURRENCY() {
        return cURRENCY;
    }

    public void setCURRENCY(String cURRENCY) {
        this.cURRENCY = cURRENCY;
    }

    public String getPOSTALCODE() {
        return pOSTALCODE;
    }

    public void setPOSTALCODE(String pOSTALCODE) {
        this.pOSTALCODE = pOSTALCODE;
    }

    public String getCOUNTRY() {
        return cOUNTRY;
    }

    public void setCOUNTRY(String cOUNTRY) {
        this.cOUNTRY = cOUNTRY;
    }

    public String getURLREDIRECT() {
        return uRLREDIRECT;
    }

    public void setURLREDIRECT(String uRLREDIRECT) {
        this.uRLREDIRECT = uRLREDIRECT;
    }

}
