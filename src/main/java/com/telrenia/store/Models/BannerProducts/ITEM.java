/*
 * Describes one product in a banner listing. Gson fills the ID, name, image path and the nested
 * PRICES and CART objects from JSON, while two un-annotated boolean flags record cart and
 * wish-list state.
 */
package com.telrenia.store.Models.BannerProducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ITEM {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("NAME")
    @Expose
    private String nAME;
    @SerializedName("PRICES")
    @Expose
    private PRICES pRICES;
    @SerializedName("IMG_PATH")
    @Expose
    private String iMGPATH;
    @SerializedName("CART")
    @Expose
    private CART cART;

    private boolean isAddedToCart;

    private boolean isAddedToWishList = false;

    public boolean isAddedToCart() {
        return isAddedToCart;
    }

    /**
     * Works as a one-way switch: it can only set the flag to true, and nothing in this class
     * clears it again.
     */
    public void setIsAddedToCart() {
        this.isAddedToCart = true;
    }

    public boolean isAddedToWishList() {
        return isAddedToWishList;
    }

    public void setIsAddedToWishList() {
        this.isAddedToWishList = true;
    }

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getNAME() {
        return nAME;
    }

    public void setNAME(String nAME) {
        this.nAME = nAME;
    }

    public PRICES getPRICES() {
        return pRICES;
    }

    public void setPRICES(PRICES pRICES) {
        this.pRICES = pRICES;
    }

    public String getIMGPATH() {
        return iMGPATH;
    }

    public void setIMGPATH(String iMGPATH) {
        this.iMGPATH = iMGPATH;
    }

    public CART getCART() {
        return cART;
    }

    public void setCART(CART cART) {
        this.cART = cART;
    }


}
