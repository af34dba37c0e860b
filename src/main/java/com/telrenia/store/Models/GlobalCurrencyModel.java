/*
 * Holds one currency's name, native symbol, a currency string and an Arabic symbol name, plus a
 * selection flag. Every field is public and also has a getter and a setter.
 */
package com.telrenia.store.Models;

public class GlobalCurrencyModel {

    public String currencyName;
    public String currencySymbolNative;

    /**
     * Starts as "", so getArabicSymbolName is non-null by default, while the other strings start
     * null.
     */
    public String arabicSymbolName = "";

    public String getArabicSymbolName() {
        return arabicSymbolName;
    }

    public void setArabicSymbolName(String arabicSymbolName) {
        this.arabicSymbolName = arabicSymbolName;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getCurrencySymbolNative() {
        return currencySymbolNative;
    }

    public void setCurrencySymbolNative(String currencySymbolNative) {
        this.currencySymbolNative = currencySymbolNative;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String currency;
    /**
     * Defaults to false; the public field and the isCurrSelected accessor read the same value.
     */
    public boolean isCurrSelected;

    public boolean isCurrSelected() {
        return isCurrSelected;
    }

    public void setCurrSelected(boolean currSelected) {
        isCurrSelected = currSelected;
    }

}
