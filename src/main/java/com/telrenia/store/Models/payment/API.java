/*
 * Describes API settings read by Gson: two minimum app version strings, an API version, format,
 * language, currency code and symbol, HTTP method, and a nested URI object. Every value is a
 * String except uRI, and each getter returns exactly what Gson or a setter stored.
 */
package com.telrenia.store.Models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class API {

    /**
     * MIN_APP_VER and MIN_APP_VERSION are separate keys mapped to separate fields. Either one may
     * be absent and left null independently of the other.
     */
    @SerializedName("MIN_APP_VER")
    @Expose
    private String mINAPPVER;
    @SerializedName("MIN_APP_VERSION")
    @Expose
    private String mINAPPVERSION;
    @SerializedName("VERSION")
    @Expose
    private String vERSION;
    @SerializedName("FORMAT")
    @Expose
    private String fORMAT;
    @SerializedName("LANG")
    @Expose
    private String lANG;
    @SerializedName("CURRENCY")
    @Expose
    private String cURRENCY;
    @SerializedName("HTTP_METHOD")
    @Expose
    private String hTTPMETHOD;
    @SerializedName("CURRENCY_SYM")
    @Expose
    private String cURRENCYSYM;
    /**
     * With no import, URI resolves to a class in this package, not java.net.URI, so Gson reads a
     * nested JSON object into this field.
     */
    @SerializedName("URI")
    @Expose
    private URI uRI;


    public API() {
    }

    /**
     * Arguments are positional and all but the last are Strings, so swapping two of them still
     * compiles and silently assigns values to the wrong fields.
     */
    public API(String mINAPPVER, String mINAPPVERSION, String vERSION, String fORMAT, String lANG, String cURRENCY, String hTTPMETHOD, String cURRENCYSYM, URI uRI) {
        super();
        this.mINAPPVER = mINAPPVER;
        this.mINAPPVERSION = mINAPPVERSION;
        this.vERSION = vERSION;
        this.fORMAT = fORMAT;
        this.lANG = lANG;
        this.cURRENCY = cURRENCY;
        this.hTTPMETHOD = hTTPMETHOD;
        this.cURRENCYSYM = cURRENCYSYM;
        this.uRI = uRI;
    }

    public String getMINAPPVER() {
        return mINAPPVER;
    }

    public void setMINAPPVER(String mINAPPVER) {
        this.mINAPPVER = mINAPPVER;
    }

    public String getMINAPPVERSION() {
        return mINAPPVERSION;
    }

    public void setMINAPPVERSION(String mINAPPVERSION) {
        this.mINAPPVERSION = mINAPPVERSION;
    }

    public String getVERSION() {
        return vERSION;
    }

    public void setVERSION(String vERSION) {
        this.vERSION = vERSION;
    }

    public String getFORMAT() {
        return fORMAT;
    }

    public void setFORMAT(String fORMAT) {
        this.fORMAT = fORMAT;
    }

    public String getLANG() {
        return lANG;
    }

    public void setLANG(String lANG) {
        this.lANG = lANG;
    }

    public String getCURRENCY() {
        return cURRENCY;
    }

    public void setCURRENCY(String cURRENCY) {
        this.cURRENCY = cURRENCY;
    }

    public String getHTTPMETHOD() {
        return hTTPMETHOD;
    }

    public void setHTTPMETHOD(String hTTPMETHOD) {
        this.hTTPMETHOD = hTTPMETHOD;
    }

    public String getCURRENCYSYM() {
        return cURRENCYSYM;
    }

    public void setCURRENCYSYM(String cURRENCYSYM) {
        this.cURRENCYSYM = cURRENCYSYM;
    }

    public URI getURI() {
        return uRI;
    }

    public void setURI(URI uRI) {
        this.uRI = uRI;
    }

}
