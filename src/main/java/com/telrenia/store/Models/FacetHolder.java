/*
 * Holds a name, a Facet array and an int selectedCount.
 */
package com.telrenia.store.Models;

public class FacetHolder {

    public Facet[] facets;
    public String name;
    public int selectedCount;

    public FacetHolder(String name) {
        this.name = name;
    }
}
