package com.telrenia.store.activities.search.search_filter;

import com.telrenia.store.BAL.AlgoliaSearchBAL;
import com.telrenia.store.Models.SearchFilter;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.search.AlgoliaModelResult;
import com.telrenia.store.activities.search.SearchRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Presenter for the filter screen. It works on its own copy of the search request, and edits reach
 * the caller only through updateSearch on the view.
 */
class SearchFilterPresenter {

    private SearchFilterView mFilterView;
    private SearchRequest mSearchRequest;

    SearchFilterPresenter(SearchFilterView view) {
        mFilterView = view;
    }

    /**
     * Loads page with initial data
     */
    void loadFilterPageData(SearchRequest request) {
        if (request == null) return;

        // Takes a copy of the incoming request. Facets go into a new LinkedHashMap, so adding or
        // removing keys here leaves request.facets as it was. request.facets must not be null,
        // because putAll throws on null.
        mSearchRequest = new SearchRequest();
        mSearchRequest.query = request.query;
        mSearchRequest.facets = new LinkedHashMap<>();
        mSearchRequest.facets.putAll(request.facets);
        mSearchRequest.filter = new SearchFilter(request.filter);
        mSearchRequest.browsingCategoryName = request.browsingCategoryName;

         // display keyword
        mFilterView.displayKeyword(request.query);

        // display filter min & max price
        String minPrice = (mSearchRequest.filter != null && mSearchRequest.filter.minPrice != 0) ? String.valueOf(mSearchRequest.filter.minPrice) : "";
        // A price of 0 means unset and is shown as an empty field. For example, minPrice 0 and
        // maxPrice 500 give "" and "500".
        String maxPrice = (mSearchRequest.filter != null && mSearchRequest.filter.maxPrice != 0) ? String.valueOf(mSearchRequest.filter.maxPrice) : "";
        mFilterView.displayFilterData(minPrice, maxPrice, getFacetNames());
    }

    /**
     * Updates search with the selected facets
     *
     * @param facetName refers to the facet
     * @param values included values
     */
    void updateSelectedFacets(String facetName, ArrayList<String> values) {
        // Does nothing until loadFilterPageData has set the request.
        if (this.mSearchRequest == null) return;
        if (this.mSearchRequest.filter == null) this.mSearchRequest.filter = new SearchFilter();
        if (this.mSearchRequest.filter.selectedItems == null) this.mSearchRequest.filter.selectedItems = new LinkedHashMap<>();

        // Stores a copy of values, and a null list throws here. An existing selection for the same
        // facet is replaced, not merged.
        this.mSearchRequest.filter.selectedItems.put(facetName, new ArrayList<>(values));
        mFilterView.updateFacets(getFacetNames());
        // false keeps the user on the filter screen. Only applyFilter passes true.
        mFilterView.updateSearch(mSearchRequest, false);
    }

    /**
     * Returns all the facets values and the number of selected items per facet
     *
     * @return Map containing facet values and the number of selected items per facet
     */
    private LinkedHashMap<String, Integer> getFacetNames() {
        // Returns null, not an empty map, while no request is loaded.
        if (this.mSearchRequest == null) return null;
        LinkedHashMap<String, Integer> facetName = new LinkedHashMap<>();
        if (mSearchRequest.facets != null && mSearchRequest.facets.size() > 0) {
            Set<String> set = mSearchRequest.facets.keySet();
            Iterator<String> iterator = set.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();

                // The "category" key is skipped while browsing a category, and keys after it in
                // insertion order are still listed.
                if (this.mSearchRequest.browsingCategoryName != null && key.equals("category")) continue; // Does not want to display category filter if user browsing for specific category
                // The count is the size of the selected list, or 0 when nothing is selected. For
                // example, selectedItems {"brand": ["a", "b"]} gives brand -> 2.
                facetName.put(key, (mSearchRequest.filter != null && mSearchRequest.filter.selectedItems != null && mSearchRequest.filter.selectedItems.containsKey(key)) ? mSearchRequest.filter.selectedItems.get(key).size() : 0);
            }
        }

        return facetName;
    }

    /**
     *
     * @param minPrice lower bound of the filter by price
     * @param maxPrice upper bound of the filter by price
     */
    void applyFilter(int minPrice, int maxPrice) {
        if (this.mSearchRequest == null) return;

        // When offline, the stored prices stay unchanged and only the alert is shown.
        if (Utilities.hasNetworkConnection()) {
            if (this.mSearchRequest.filter == null)
                this.mSearchRequest.filter = new SearchFilter();
            this.mSearchRequest.filter.minPrice = minPrice;
            this.mSearchRequest.filter.maxPrice = maxPrice;
            mFilterView.updateSearch(mSearchRequest, true);
        } else {
            mFilterView.showNoInternetAlert();
        }
    }

    /**
     * Fetches  list of facets based on newly selected keyword
     *
     * @param query search query key word
     */
    void searchWithNewKeyWord(String query) {
        if (this.mSearchRequest == null) return;

        if (Utilities.hasNetworkConnection()) {
            // clear selected facets from previous search
            if (this.mSearchRequest.filter != null && this.mSearchRequest.filter.selectedItems != null) {
                // Selections from the previous keyword are dropped because facets are fetched
                // again for the new query. Prices are kept.
                this.mSearchRequest.filter.selectedItems.clear();
            }

            this.mSearchRequest.query = query;
            // fetch facets based on the new selected keyword
            if (Utilities.hasNetworkConnection())
                new AlgoliaSearchBAL().search(this.mSearchRequest, new AlgoliaSearchBAL.searchResultInterface() {
                    @Override
                    public void onSearchResults(AlgoliaModelResult results) {
                        // The facet map is replaced whole by the response. On failure the previous
                        // facets stay in place.
                        mSearchRequest.facets = results.facets;
                        mFilterView.updateFacets(getFacetNames());
                    }

                    @Override
                    public void onSearchResultsFailure(String message, int statusCode, String reference) {}
                });
            else
                mFilterView.showNoInternetAlert();
        } else
            mFilterView.showNoInternetAlert();
    }

    /**
     *
     * @param facetName refers to the facet that should be shown to the user
     */
    void selectedAFacetTobeDisplayed(String facetName) {
        if (this.mSearchRequest == null) return;
        // selectedItems is passed as null when no filter or selection exists yet.
        mFilterView.displayFacetValues(facetName, mSearchRequest.facets.get(facetName), (this.mSearchRequest.filter != null && this.mSearchRequest.filter.selectedItems != null) ? this.mSearchRequest.filter.selectedItems.get(facetName) : null);
    }

    /**
     * Resets all the filters.
     */
    void clearAllFilters() {
        // When offline nothing is reset. With no filter object there is nothing to clear, and the
        // view is not refreshed.
        if (Utilities.hasNetworkConnection()) {
            if (this.mSearchRequest != null && this.mSearchRequest.filter != null) {
                if (this.mSearchRequest.filter.selectedItems != null) {
                    this.mSearchRequest.filter.selectedItems.clear();
                }
                // 0 is the unset price, matching the empty fields passed just below.
                this.mSearchRequest.filter.minPrice = 0;
                this.mSearchRequest.filter.maxPrice = 0;
                mFilterView.displayFilterData("", "", getFacetNames());
                mFilterView.updateSearch(mSearchRequest, false);
            }
        } else
            mFilterView.showNoInternetAlert();
    }
}
