/*
 * Event pairing a facet header name with its selected values. The list is stored by reference, so
 * the caller's later edits show through.
 */
package com.telrenia.store.event_bus;

import java.util.ArrayList;

public class FacetSelectedValuesChanged {

    public ArrayList<String> selectedValues;
    public String facetHeaderName;

    public FacetSelectedValuesChanged(ArrayList<String> selectedValues, String facetHeaderName) {
        this.selectedValues = selectedValues;
        this.facetHeaderName = facetHeaderName;
    }
}
