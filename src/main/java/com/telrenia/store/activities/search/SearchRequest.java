/*
 * Describes one search. The no-argument constructor leaves every field at its default, and the
 * other constructor fills all fields except pageCount and browsingCategoryDisplayName.
 */
package com.telrenia.store.activities.search;

import com.telrenia.store.Models.SearchFilter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SearchRequest {

    public int pageCount;
    public String query;
    public SearchFilter filter;
    public LinkedHashMap<String, LinkedHashMap<String, Integer>> facets;
    public String browsingCategoryDisplayName;
    public String browsingCategoryName;
    public String realm;
    public ArrayList<String> imageUrls;

    public SearchRequest() {
    }

    public SearchRequest(String query, String browsingCategoryName,
                         LinkedHashMap<String, LinkedHashMap<String, Integer>> facets, SearchFilter filter, String realm, ArrayList<String> urls) {
        this.query = query;
        this.browsingCategoryName = browsingCategoryName;
        // The outer facets map is copied, so later edits to the caller's map leave this request
        // unchanged; the inner maps are still shared, and a null argument leaves facets null.
        if (facets != null) {
            this.facets = new LinkedHashMap<>();
            this.facets.putAll(facets);
        }
        this.filter = new SearchFilter(filter);
        this.realm = realm;
        this.imageUrls = urls;
    }
}
