/*
 * Holds one sort choice as a title, key and value, all strings that start null, set and read
 * through plain accessors with no checks.
 */
package com.telrenia.store.Models;

public class SortOffersModel {

    private String title;
    private String key;
    private String value;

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
}
