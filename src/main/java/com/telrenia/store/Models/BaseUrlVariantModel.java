/*
 * Pairs a variant string with a selection flag. Both are public and freely writable.
 */
package com.telrenia.store.Models;

public class BaseUrlVariantModel {

    public String variant;

    public boolean isSelected;

    public BaseUrlVariantModel(String variant, boolean isSelected) {
        this.variant = variant;
        this.isSelected = isSelected;
    }
}
