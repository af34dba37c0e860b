package com.telrenia.store.activities.search.search_filter;

import com.telrenia.store.activities.search.SearchRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Callbacks from SearchFilterPresenter to the filter screen. Facet maps given to displayFilterData
 * and updateFacets map a facet name to the number of its selected values. displayKeyword is called
 * before displayFilterData when the page loads.
 */
public interface SearchFilterView {

    /**
     * Display search keywords
     *
     * @param keyword search query
     */
    void displayKeyword(String keyword);

    /**
     * Display filter data such as facets, min & max price
     *
     * @param minPrice minimum value
     * @param maxPrice maximum value
     * @param facets list of filter facets
     */
    void displayFilterData(String minPrice, String maxPrice, LinkedHashMap<String, Integer> facets);

    /**
     * Display selected facet values
     *
     * @param keyName facet name
     * @param facetValues facets values
     * @param selectedItems selected facet values
     */
    void displayFacetValues(String keyName, LinkedHashMap<String, Integer> facetValues, ArrayList<String> selectedItems);

    /**
     * Updates the list of facets
     *
     * @param facets list of facets
     */
    void updateFacets(LinkedHashMap<String, Integer> facets);

    /**
     * Updates search.
     *
     * @param request search request
     * @param isGoToResultsScreen should search results screen be triggered
     */
    void updateSearch(SearchRequest request, boolean isGoToResultsScreen);

    /**
     * shows no internet alert when there is no connection
     */
    void showNoInternetAlert();
}
