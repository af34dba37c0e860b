/*
 * Describes one country with an id, a short name, a language name field, a default currency, a
 * comment, and blocked and selected flags. It implements Serializable, and every field is a String
 * or boolean, so instances serialize whole.
 */
package com.telrenia.store.Models;

import java.io.Serializable;

public class GlobalCountryModel implements Serializable {
    private String countryId;
    /**
     * No method here assigns this field or countryDefaultCurrency, so their getters return null on
     * a freshly constructed object.
     */
    private String countryShortName;
    private String countryDefaultCurrency;
    /**
     * Public field, read and written through getCOMMENT_EN and setCOMMENT_EN.
     */
    public String COMMENT;
    private String countryNameLang;
    public boolean IS_BLOCKED = false;


    private boolean isCountrySelected = false;

    public String getCountryShortName() {
        return countryShortName;
    }

    public String getCountryNameLang() {
        return countryNameLang;
    }

    public void setCountryNameLang(String countryNameLang) {
        this.countryNameLang = countryNameLang;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public boolean getIsBlocked() {
        return IS_BLOCKED;
    }

    public void setIS_BLOCKED(boolean IS_BLOCKED) {
        this.IS_BLOCKED = IS_BLOCKED;
    }

    public boolean isCountrySelected() {
        return isCountrySelected;
    }

    public void setCountrySelected(boolean countrySelected) {
        isCountrySelected = countrySelected;
    }

    public String getCountryDefaultCurrency() {
        return countryDefaultCurrency;
    }

    public String getCOMMENT_EN() {
        return COMMENT;
    }


    public void setCOMMENT_EN(String COMMENT_EN) {
        this.COMMENT = COMMENT_EN;
    }

}
