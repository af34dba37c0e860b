/*
 * Callbacks through which the search start presenter drives its screen: category list, recent
 * history and recently viewed sections, empty page, config URLs, opening results and the
 * no-network alert.
 */
package com.telrenia.store.activities.search.search;

import com.telrenia.store.activities.search.SearchRequest;
import com.telrenia.store.data.models.Product;
import com.telrenia.store.data.models.SearchQuery;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public interface SearchCategoryView {
    /**
     * Receives category names with hit counts in display order, led by "All Categories" when
     * results carry a category facet.
     */
    void displaySearchCategories(LinkedHashMap<String, Integer> categories);

    void displaySearchRsultsFailure(String result);

    void displayRecentlyViewed(List<Product> productList, ArrayList<String> cdnUrls);

    void displayRecentHistory(List<SearchQuery> queryList);

    void hideRecentHistory();

    void hideRecentlyViewed();

    void displayEmptyPage();

    void updateConfigUrls(List<String> urls);

    void showSearchResultPage(SearchRequest searchRequest);

    void showNoInternetAlert();
}
