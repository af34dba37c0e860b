/*
 * Models an order record as Gson reads it: IDs, payment and cancel markers, status, pay system and
 * delivery IDs, prices, currency, tax, country, insert and update timestamps, and a LID string. It
 * also holds nested PROPS and PAYMENT objects, a list of CARD entries and a link. Every scalar
 * value, including prices and dates, is stored as a String, so any arithmetic or date handling
 * needs parsing by the caller. The class only stores values, and its getters return what Gson or
 * the setters put in without checking them.
 */
package com.telrenia.store.Models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DATA {
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("ACCOUNT_NUMBER")
    @Expose
    private String aCCOUNTNUMBER;
    /**
     * PAYED and CANCELED are Strings, not booleans, so their values are compared as text, and a
     * missing key leaves null.
     */
    @SerializedName("PAYED")
    @Expose
    private String pAYED;
    @SerializedName("CANCELED")
    @Expose
    private String cANCELED;
    @SerializedName("STATUS_ID")
    @Expose
    private String sTATUSID;
    @SerializedName("PAY_SYSTEM_ID")
    @Expose
    private String pAYSYSTEMID;
    @SerializedName("DELIVERY_ID")
    @Expose
    private String dELIVERYID;
    /**
     * PRICE, PRICE_DELIVERY and TAX_VALUE are text, so summing them needs parsing. For example,
     * new BigDecimal("10.50").add(new BigDecimal("2.00")) yields 12.50, whereas adding the two
     * Strings would concatenate them.
     */
    @SerializedName("PRICE")
    @Expose
    private String pRICE;
    @SerializedName("CURRENCY")
    @Expose
    private String cURRENCY;
    @SerializedName("PRICE_DELIVERY")
    @Expose
    private String pRICEDELIVERY;
    @SerializedName("TAX_VALUE")
    @Expose
    private String tAXVALUE;
    @SerializedName("COUNTRY_CODE")
    @Expose
    private String cOUNTRYCODE;
    /**
     * Timestamps stay in whatever text form the JSON sends, and nothing here parses or validates
     * them.
     */
    @SerializedName("DATE_INSERT")
    @Expose
    private String dATEINSERT;
    @SerializedName("DATE_UPDATE")
    @Expose
    private String dATEUPDATE;
    @SerializedName("LID")
    @Expose
    private String lID;
    @SerializedName("TAX_NOTE")
    @Expose
    private String tAXNOTE;
    @SerializedName("PROPS")
    @Expose
    private PROPS pROPS;
    @SerializedName("PAYMENT")
    @Expose
    private PAYMENT pAYMENT;
    /**
     * Defaults to null, not an empty list, so the getter returns null when CARDS is absent. When
     * the key is present, Gson builds each element as a CARD.
     */
    @SerializedName("CARDS")
    @Expose
    private List<CARD> cARDS = null;
    /**
     * Unlike the other fields, this one has a lower-case Java name while still binding to the
     * upper-case LINK key.
     */
    @SerializedName("LINK")
    @Expose
    private String link;

    /**
     * Gson uses this no-argument constructor when it exists, so field initializers such as the
     * null cARDS run before the JSON keys are applied.
     */
    public DATA() {
    }

    /**
     * Takes all twenty fields in declaration order. Seventeen of them are Strings, so a swapped
     * pair compiles and assigns values to the wrong fields without any error.
     */
    public DATA(String iD, String aCCOUNTNUMBER, String pAYED, String cANCELED, String sTATUSID, String pAYSYSTEMID, String dELIVERYID, String pRICE, String cURRENCY, String pRICEDELIVERY, String tAXVALUE, String cOUNTRYCODE, String dATEINSERT, String dATEUPDATE, String lID, String tAXNOTE, PROPS pROPS, PAYMENT pAYMENT, List<CARD> cARDS, String link) {
        super();
        this.iD = iD;
        this.aCCOUNTNUMBER = aCCOUNTNUMBER;
        this.pAYED = pAYED;
        this.cANCELED = cANCELED;
        this.sTATUSID = sTATUSID;
        this.pAYSYSTEMID = pAYSYSTEMID;
        this.dELIVERYID = dELIVERYID;
        this.pRICE = pRICE;
        this.cURRENCY = cURRENCY;
        this.pRICEDELIVERY = pRICEDELIVERY;
        this.tAXVALUE = tAXVALUE;
        this.cOUNTRYCODE = cOUNTRYCODE;
        this.dATEINSERT = dATEINSERT;
        this.dATEUPDATE = dATEUPDATE;
        this.lID = lID;
        this.tAXNOTE = tAXNOTE;
        this.pROPS = pROPS;
        this.pAYMENT = pAYMENT;
        this.cARDS = cARDS;
        this.link = link;
    }

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getACCOUNTNUMBER() {
        return aCCOUNTNUMBER;
    }

    public void setACCOUNTNUMBER(String aCCOUNTNUMBER) {
        this.aCCOUNTNUMBER = aCCOUNTNUMBER;
    }

    public String getPAYED() {
        return pAYED;
    }

    public void setPAYED(String pAYED) {
        this.pAYED = pAYED;
    }

    public String getCANCELED() {
        return cANCELED;
    }

    public void setCANCELED(String cANCELED) {
        this.cANCELED = cANCELED;
    }

    public String getSTATUSID() {
        return sTATUSID;
    }

    public void setSTATUSID(String sTATUSID) {
        this.sTATUSID = sTATUSID;
    }

    public String getPAYSYSTEMID() {
        return pAYSYSTEMID;
    }

    public void setPAYSYSTEMID(String pAYSYSTEMID) {
        this.pAYSYSTEMID = pAYSYSTEMID;
    }

    public String getDELIVERYID() {
        return dELIVERYID;
    }

    public void setDELIVERYID(String dELIVERYID) {
        this.dELIVERYID = dELIVERYID;
    }

    public String getPRICE() {
        return pRICE;
    }

    public void setPRICE(String pRICE) {
        this.pRICE = pRICE;
    }

    public String getCURRENCY() {
        return cURRENCY;
    }

    public void setCURRENCY(String cURRENCY) {
        this.cURRENCY = cURRENCY;
    }

    public String getPRICEDELIVERY() {
        return pRICEDELIVERY;
    }

    public void setPRICEDELIVERY(String pRICEDELIVERY) {
        this.pRICEDELIVERY = pRICEDELIVERY;
    }

    public String getTAXVALUE() {
        return tAXVALUE;
    }

    public void setTAXVALUE(String tAXVALUE) {
        this.tAXVALUE = tAXVALUE;
    }

    public String getCOUNTRYCODE() {
        return cOUNTRYCODE;
    }

    public void setCOUNTRYCODE(String cOUNTRYCODE) {
        this.cOUNTRYCODE = cOUNTRYCODE;
    }

    public String getDATEINSERT() {
        return dATEINSERT;
    }

    public void setDATEINSERT(String dATEINSERT) {
        this.dATEINSERT = dATEINSERT;
    }

    public String getDATEUPDATE() {
        return dATEUPDATE;
    }

    public void setDATEUPDATE(String dATEUPDATE) {
        this.dATEUPDATE = dATEUPDATE;
    }

    public String getLID() {
        return lID;
    }

    public void setLID(String lID) {
        this.lID = lID;
    }

    public String getTAXNOTE() {
        return tAXNOTE;
    }

    public void setTAXNOTE(String tAXNOTE) {
        this.tAXNOTE = tAXNOTE;
    }

    public PROPS getPROPS() {
        return pROPS;
    }

    public void setPROPS(PROPS pROPS) {
        this.pROPS = pROPS;
    }

    public PAYMENT getPAYMENT() {
        return pAYMENT;
    }

    public void setPAYMENT(PAYMENT pAYMENT) {
        this.pAYMENT = pAYMENT;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is seen by this object
     * too.
     */
    public List<CARD> getCARDS() {
        return cARDS;
    }

    public void setCARDS(List<CARD> cARDS) {
        this.cARDS = cARDS;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
