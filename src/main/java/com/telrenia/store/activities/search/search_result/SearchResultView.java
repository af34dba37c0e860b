/*
 * Callbacks the presenter uses to update the search results screen and route the user to sign-in,
 * filters or alerts.
 */
package com.telrenia.store.activities.search.search_result;

import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.activities.search.AlgoliaModelResult;
import com.telrenia.store.activities.search.SearchRequest;

import java.util.ArrayList;

public interface SearchResultView {
    /**
     * count is the total hit count from the response, algoliaSearch is true when a realm is set,
     * and fromFirst is true when items starts at page 0.
     */
    void displaySearchResults(ArrayList<AlgoliaModelResult.Hit> items,
                              int count,
                              boolean algoliaSearch,
                              String query,
                              ArrayList<String> imageUrls,
                              boolean fromFirst);

    void showNoInternetAlert();

    void showSignInPage();

    void showFilters(SearchRequest searchRequest);

    /**
     * position is the hit's index in the presenter's accumulated hits list.
     */
    void productAddedToCart(AlgoliaModelResult.Hit hit, final int position, CartResponse.Data data);

    void productAddedToWish(AlgoliaModelResult.Hit hit, final int position);

    void productAddingToCartFailed(String message, AlgoliaModelResult.Hit hit, final int position);

    void onUnAuthorized();

}
