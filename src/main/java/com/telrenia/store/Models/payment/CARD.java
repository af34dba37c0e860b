/*
 * Extends CardToken with the last four card digits and an active flag, which Gson reads from the
 * last4 and ACTIVE keys.
 */
package com.telrenia.store.Models.payment;

import com.telrenia.store.Models.CardToken;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CARD extends CardToken {
    @SerializedName("last4")
    @Expose
    private String last4;
    /**
     * ACTIVE is kept as a String, so callers compare its text rather than test a boolean.
     */
    @SerializedName("ACTIVE")
    @Expose
    private String aCTIVE;

    public CARD() {
        super();
    }


    public CARD(String id, String accountNumber, String payed, String last4, String active, String link) {
        this.last4 = last4;
        this.aCTIVE = active;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getACTIVE() {
        return aCTIVE;
    }

    public void setACTIVE(String aCTIVE) {
        this.aCTIVE = aCTIVE;
    }

}
