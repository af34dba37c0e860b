/*
 * Drives a search results screen: loadData starts from a SearchRequest and fetches realm and image
 * URLs through loadConfigData when they are missing. getSearchResults then queries searchBAL, and
 * displaySearchResults merges each page into the shared hits list before handing it to the view.
 * The request object is shared state changed by paging, filter changes and config callbacks, and
 * pageCount returns to 0 whenever a new result set begins. Cart and wish actions need a logged-in
 * session; otherwise the hit is parked in itemToBeAdded and fromSignIn replays it after sign-in.
 */
package com.telrenia.store.activities.search.search_result;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.AlgoliaSearchBAL;
import com.telrenia.store.BAL.CartBAL;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.Models.SearchFilter;
import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.search.AlgoliaModelResult;
import com.telrenia.store.activities.search.SearchRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SearchResultPresenter {
    private SearchResultView mListner;
    private SearchRequest mSearchRequest;
    private AlgoliaSearchBAL searchBAL;
    private CartBAL cartBAL;
    /**
     * Hit waiting for the user to sign in; null means nothing is pending, and a non-null value
     * makes the next logged-out add attempt clear it instead of prompting again.
     */
    private AlgoliaModelResult.Hit itemToBeAdded;
    private int positionOfItemToBeAdded;
    /**
     * Results gathered across all loaded pages; the same list instance is passed to the view on
     * every update.
     */
    private ArrayList<AlgoliaModelResult.Hit> hits;

    SearchResultPresenter(SearchResultView listner) {
        this.mListner = listner;
        this.searchBAL = new AlgoliaSearchBAL();
        this.cartBAL = new CartBAL();
    }

    /**
     * Realm and imageUrls both set means config was already fetched, so the search runs at once
     * with fromReorder true; otherwise config is fetched first and the search follows from its
     * callback.
     */
    void loadData(SearchRequest searchRequest) {
        this.mSearchRequest = searchRequest;
        if (mSearchRequest != null) {
            mSearchRequest.pageCount = 0;
            if (mSearchRequest.realm != null && mSearchRequest.imageUrls != null)
                getSearchResults(true);
            else
                loadConfigData();
        }
    }

    void changeFilter(SearchRequest reorderRequest) {
        // fromReorder is true only when the query text changed, so only a new query can be saved
        // to history; both requests and reorderRequest.query must be non-null because equals is
        // called unchecked.
        boolean fromReorder = !reorderRequest.query.equals(mSearchRequest.query);
        this.mSearchRequest.query = reorderRequest.query;
        this.mSearchRequest.pageCount = 0;
        // A fresh map is used, so a reorderRequest without facets leaves it empty and
        // displaySearchResults then refills it from the next response.
        this.mSearchRequest.facets = new LinkedHashMap<>();
        if (reorderRequest.facets != null)
            this.mSearchRequest.facets.putAll(reorderRequest.facets);
        this.mSearchRequest.filter = new SearchFilter(reorderRequest.filter);
        getSearchResults(fromReorder);
    }

    void loadData() {
        if (mSearchRequest != null) {
            loadData(mSearchRequest);
        }
    }

    private void displaySearchResults(AlgoliaModelResult searchResultData) {
        if (mSearchRequest == null)
            return;
        if (mSearchRequest.facets == null)
            mSearchRequest.facets = new LinkedHashMap<>();
        // Facets are taken from a response only while empty, so facets already held by the request
        // are not overwritten by later pages.
        if (mSearchRequest.facets.isEmpty())
            mSearchRequest.facets.putAll(searchResultData.facets);
        if (hits != null) {
            // Page 0 means a new result set, so old hits are dropped; later pages are appended.
            if (mSearchRequest.pageCount == 0)
                hits.clear();
            hits.addAll(searchResultData.hits);
        } else
            hits = searchResultData.hits;
        // The last argument tells the view whether the list starts over (page 0) or was extended.
        mListner.displaySearchResults(hits,
                searchResultData.nbHits,
                mSearchRequest.realm != null,
                mSearchRequest.query,
                mSearchRequest.imageUrls,
                mSearchRequest.pageCount == 0);
    }

    void loadNextPageContent(String screenName) {
        if (Utilities.hasNetworkConnection()) {
            if (mSearchRequest != null) {
                // Incremented before the request so the search asks for the next page, e.g. 0
                // becomes 1; the failure callback rolls it back.
                mSearchRequest.pageCount++;
            }
            getSearchResults(false);
            if (screenName != null) {
                AnalyticEventManager.logHomePageScroll(mSearchRequest.pageCount, screenName);
            } else {
                AnalyticEventManager.logHomePageScroll(mSearchRequest.pageCount, "Search");
            }
        } else {
            mListner.showNoInternetAlert();
        }
    }

    void selectedFilterOption() {
        if (Utilities.hasNetworkConnection()) {
            mListner.showFilters(mSearchRequest);
        } else {
            mListner.showNoInternetAlert();
        }
    }

    void filterFulFilledBy(boolean selected) {
        if (mSearchRequest != null) {
            // Changing the filter restarts paging so results are fetched from the first page.
            mSearchRequest.pageCount = 0;
            if (mSearchRequest.filter == null)
                mSearchRequest.filter = new SearchFilter();
            mSearchRequest.filter.fulfilledBy = selected;
        }
        if (Utilities.hasNetworkConnection()) {
            getSearchResults(false);
        } else {
            mListner.showNoInternetAlert();
        }
    }


    /**
     * Adds Product to cart
     *
     * @return true if the add to cart request was sent else false;
     */
    boolean addToCart(AlgoliaModelResult.Hit hit, final int position) {
        // Returns true only when the cart request was sent; the sign-in redirect and offline paths
        // return false.
        if (mSearchRequest != null) {
            if (Utilities.hasNetworkConnection()) {
                if (SessionManager.getInstance().isLoggedIn()) {
                    cartBAL.addToCart("Search", false, false, hit.objectID, mSearchRequest.realm, new CartBAL.onAddToCartResponse() {
                        @Override
                        public void addedToCart(int cartCount, CartResponse.Data cart) {
                            // The hit is looked up by position in the current hits list, so that
                            // position must still be valid when the response arrives.
                            AlgoliaModelResult.Hit itemAdded = hits.get(position);
                            itemAdded.added = true;
                            if (mSearchRequest.imageUrls != null)
                                itemAdded.imageUrl = mSearchRequest.imageUrls.get(new Random().nextInt(mSearchRequest.imageUrls.size())) + itemAdded.image + "/default-256x256.jpg";
                            mListner.productAddedToCart(itemAdded, position, cart);
                        }

                        @Override
                        public void addToCartFailed(String message) {
                            AlgoliaModelResult.Hit itemAdded = hits.get(position);
                            itemAdded.added = false;
                            mListner.productAddingToCartFailed(message, itemAdded, position);
                        }

                        @Override
                        public void showOutOfStock() {
                        }

                        @Override
                        public void onUnAuthorized() {
                            mListner.onUnAuthorized();
                        }
                    });
                    return true;
                } else {

                    // Reached when fromSignIn replays the item while still logged out; clearing it
                    // instead of showing sign-in again stops a repeating prompt.
                    if (itemToBeAdded != null) // To avoid add to cart action after sign in
                        itemToBeAdded = null;
                    else {
                        itemToBeAdded = hit;
                        positionOfItemToBeAdded = position;
                        mListner.showSignInPage();
                    }
                }
            } else {
                mListner.showNoInternetAlert();
            }
        }
        return false;
    }

    boolean addToWish(AlgoliaModelResult.Hit hit, final int position) {
        if (mSearchRequest != null && Utilities.hasNetworkConnection()) {
            if (SessionManager.getInstance().isLoggedIn()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("product_id", String.valueOf(hit.objectID));
                // Unlike addToCart, this method returns false even after the request is sent.
                RestClient.getAdapter().addWishListItem(params).enqueue(new Callback<WishListModel.FetchWishList>() {
                    @Override
                    public void onResponse(Call<WishListModel.FetchWishList> call, Response<WishListModel.FetchWishList> response) {
                        WishListModel.FetchWishList responseModel = response.body();
                        // Success needs an HTTP success and a body status code of 200 or 201; the
                        // view is told before addedWish is set on the hit.
                        if (response.isSuccessful() && (responseModel.getSTATUS().getCODE() == 200 || responseModel.getSTATUS().getCODE() == 201)) {
                            mListner.productAddedToWish(hit, position);
                            hit.addedWish = true;
                        }
                    }

                    @Override
                    public void onFailure(Call<WishListModel.FetchWishList> call, Throwable t) {
                        mListner.showSignInPage();
                    }
                });


            } else {
                if (itemToBeAdded != null) // To avoid add to wish action after sign in
                    itemToBeAdded = null;
                else {
                    itemToBeAdded = hit;
                    positionOfItemToBeAdded = position;
                    mListner.showSignInPage();
                }
            }
        }
        return false;
    }

    void fromSignIn() {
        if (itemToBeAdded != null) {
            // CART_OR_WISH chooses which action to replay; any other value drops the pending item,
            // which is cleared afterwards in every case so the replay happens at most once.
            if (Constants.CART_OR_WISH.equalsIgnoreCase("cart"))
                addToCart(itemToBeAdded, positionOfItemToBeAdded);
            else if (Constants.CART_OR_WISH.equalsIgnoreCase("wish"))
                addToWish(itemToBeAdded, positionOfItemToBeAdded);
            itemToBeAdded = null;
        }
    }

    void saveViewedProductInDB(AlgoliaModelResult.Hit itemClicked) {
        searchBAL.saveViewedProductInDB(itemClicked);
    }

    private void getSearchResults(boolean fromReorder) {
        if (mSearchRequest == null)
            return;
        if (Utilities.hasNetworkConnection()) {
            // Captured to drop stale responses: if page 2 was requested and a filter change then
            // reset pageCount to 0, the late response (2 > 0) is ignored.
            final int requestedPage = mSearchRequest.pageCount;
            searchBAL.search(mSearchRequest, new AlgoliaSearchBAL.searchResultInterface() {
                @Override
                public void onSearchResults(AlgoliaModelResult searchResultData) {
                    if (mSearchRequest == null || requestedPage > mSearchRequest.pageCount)
                        return;
                    // The query is saved only for a new query that returned hits and is not blank.
                    if (searchResultData.hits.size() > 0 && fromReorder && mSearchRequest.query != null && !mSearchRequest.query.trim().equals("")) {
                        searchBAL.saveQueryInDB(mSearchRequest.query);
                    }
                    displaySearchResults(searchResultData);
                    AnalyticEventManager.logSearch(mSearchRequest.query, mSearchRequest.filter, new Gson().toJson(searchResultData));
                }

                @Override
                public void onSearchResultsFailure(String message, int error, String errorMessage) {
                    // Rolls back only when this was the latest paging request, so retrying asks
                    // for the same page again, e.g. a failed page 3 returns pageCount to 2.
                    if (mSearchRequest != null && requestedPage > 0 && requestedPage == mSearchRequest.pageCount)
                        mSearchRequest.pageCount--;
                    mListner.showNoInternetAlert();
                }
            });
        } else {
            mListner.showNoInternetAlert();
        }
    }

    private void loadConfigData() {
        if (mSearchRequest == null)
            return;
        if (Utilities.hasNetworkConnection()) {
            // On success realm and image URLs are stored on the request and a fresh search runs;
            // the failure callback does nothing, so the view gets no update.
            searchBAL.getConfig(new AlgoliaSearchBAL.onConfigInterface() {
                @Override
                public void onConfigDetailsFetched(ArrayList<String> imageUrls, String realm) {
                    mSearchRequest.imageUrls = imageUrls;
                    mSearchRequest.realm = realm;
                    getSearchResults(true);
                }

                @Override
                public void onConfigDeatilsFailed() {
                }
            });
        } else {
            mListner.showNoInternetAlert();
        }
    }
}
