/*
 * Pairs a title, key and value with sub-category data held in two forms: the string subCat, which
 * starts as "[]", and the JSONArray subCatData, which starts empty.
 */
package com.telrenia.store.Models;

import org.json.JSONArray;

public class OffersCategoryModel {

    private String title;
    private String key;
    private String value;
    /**
     * subCat and subCatData are separate fields, so setting one does not update the other; a
     * caller that changes one must set the other to keep them in step.
     */
    private String subCat = "[]";
    private JSONArray subCatData = new JSONArray();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSubCat() {
        return subCat;
    }

    public void setSubCat(String subCat) {
        this.subCat = subCat;
    }

    public JSONArray getSubCatData() {
        return subCatData;
    }

    public void setSubCatData(JSONArray subCatData) {
        this.subCatData = subCatData;
    }
}
