/*
 * Pairs a result name with its count; it is Serializable, so it can be stored or passed on as a
 * single value.
 */
package com.telrenia.store.activities.search;

import java.io.Serializable;

public class SearchResult implements Serializable {
    public String name;
    public int count;

    public SearchResult(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
