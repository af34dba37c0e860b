/*
 * Holds a specification title and value plus a sub-title and sub-data, all set once through the
 * constructor; with no setters, changing an entry means building a new instance.
 */
package com.telrenia.store.Models;

public class ProductSpecification {

    private String specTitle;
    private String specValue;
    private String subTitle;
    private String subData;

    public ProductSpecification(String specTitle, String specValue, String subTitle, String subData) {
        this.specTitle = specTitle;
        this.specValue = specValue;
        this.subTitle = subTitle;
        this.subData = subData;
    }

    public String getSpecTitle() {
        return specTitle;
    }

    public String getSpecValue() {
        return specValue;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubData() {
        return subData;
    }
}
