/*
 * Event that carries a facet header name, that header's value map and the currently selected
 * values. The constructor copies the selected values into a new list.
 */
package com.telrenia.store.event_bus;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FacetHeaderSelected {

    public String facetHeaderName;
    public LinkedHashMap<String, Integer> facetValues;
    public ArrayList<String> selectedFacetValues;

    public FacetHeaderSelected(String facetHeaderName, LinkedHashMap<String, Integer> facetValues, ArrayList<String> selectedFacetValues) {
        this.facetHeaderName = facetHeaderName;
        this.facetValues = facetValues;
        // The copy keeps later changes to the caller's list from affecting this event, and a null
        // argument gives an empty list. facetValues, by contrast, is kept by reference.
        this.selectedFacetValues = new ArrayList<>();
        if (selectedFacetValues != null)
            this.selectedFacetValues.addAll(selectedFacetValues);
    }
}
