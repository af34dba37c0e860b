/*
 * Describes one product as Gson reads it from JSON: ID and name, old and new prices with a
 * percent, a thumbnail, a detail picture, a type and a detail page URL. Each field is tied to its
 * JSON key by @SerializedName and has a plain getter and setter pair.
 */
package com.telrenia.store.Models.TechMania;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("NAME")
    @Expose
    private String nAME;
    /**
     * Prices and percent are boxed Integers, so absent keys stay null rather than zero.
     */
    @SerializedName("PRICE_OLD")
    @Expose
    private Integer pRICEOLD;
    @SerializedName("PRICE_NEW")
    @Expose
    private Integer pRICENEW;
    @SerializedName("PERCENT")
    @Expose
    private Integer pERCENT;
    /**
     * The keys thumb and Type differ in case from the upper-case keys around them. Gson matches
     * names exactly, so a payload that sends THUMB or TYPE leaves these fields null.
     */
    @SerializedName("thumb")
    @Expose
    private String thumb;

    @SerializedName("DETAIL_PICTURE")
    @Expose
    private String dETAILPICTURE;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("DETAIL_PAGE_URL")
    @Expose
    private String dETAILPAGEURL;

    public Integer getPERCENT() {
        return pERCENT;
    }

    public void setPERCENT(Integer pERCENT) {
        this.pERCENT = pERCENT;
    }

    public Integer getPRICENEW() {
        return pRICENEW;
    }

    public void setPRICENEW(Integer pRICENEW) {
        this.pRICENEW = pRICENEW;
    }

    public Integer getPRICEOLD() {
        return pRICEOLD;
    }

    public void setPRICEOLD(Integer pRICEOLD) {
        this.pRICEOLD = pRICEOLD;
    }

    public String getNAME() {
        return nAME;
    }

    public void setNAME(String nAME) {
        this.nAME = nAME;
    }

    public String getDETAILPAGEURL() {
        return dETAILPAGEURL;
    }

    public void setDETAILPAGEURL(String dETAILPAGEURL) {
        this.dETAILPAGEURL = dETAILPAGEURL;
    }

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getDETAILPICTURE() {
        return dETAILPICTURE;
    }

    public void setDETAILPICTURE(String dETAILPICTURE) {
        this.dETAILPICTURE = dETAILPICTURE;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }



}
