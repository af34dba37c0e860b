/*
 * Holds a search response: the hit count, the hits, the query text, and facets that map a facet
 * name to counts per value. Each Hit has an id, a name, image fields, two flags, and price and
 * msrp maps from string keys to doubles.
 */
package com.telrenia.store.activities.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AlgoliaModelResult {
    public int nbHits;
    public ArrayList<Hit> hits;
    public String query;
    public LinkedHashMap<String, LinkedHashMap<String, Integer>> facets;

    public class Hit implements Serializable {

        public int objectID;
        public String name;
        public String image;
        public String imageUrl;
        public boolean added;
        public boolean addedWish;
        public LinkedHashMap<String, Double> price;
        public LinkedHashMap<String, Double> msrp;
    }
}
