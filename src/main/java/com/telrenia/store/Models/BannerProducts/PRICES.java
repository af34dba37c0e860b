/*
 * Holds four integer price figures for a banner product, each read by Gson from its PRICE_NEW,
 * PRICE_OLD, DISCOUNT or PERCENT key.
 */
package com.telrenia.store.Models.BannerProducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PRICES {

    /**
     * Typed Integer rather than int, so a missing key leaves null. Auto-unboxing that null into an
     * int throws NullPointerException.
     */
    @SerializedName("PRICE_NEW")
    @Expose
    private Integer pRICENEW;
    @SerializedName("PRICE_OLD")
    @Expose
    private Integer pRICEOLD;
    @SerializedName("DISCOUNT")
    @Expose
    private Integer dISCOUNT;
    @SerializedName("PERCENT")
    @Expose
    private Integer pERCENT;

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

    public Integer getDISCOUNT() {
        return dISCOUNT;
    }

    public void setDISCOUNT(Integer dISCOUNT) {
        this.dISCOUNT = dISCOUNT;
    }

    public Integer getPERCENT() {
        return pERCENT;
    }

    public void setPERCENT(Integer pERCENT) {
        this.pERCENT = pERCENT;
    }

}
