/*
 * Presenter for the search start screen: a blank query loads recent history, any other query runs
 * a network search whose category counts become a pickable list, and a picked category becomes the
 * SearchRequest for the results page. The CDN URLs and realm from getConfig, and the facets from
 * the latest search, are kept in fields and copied into that request. Every outcome goes to the
 * SearchCategoryView given at construction, and recent history comes back through the
 * RecentHistoryInterface callback implemented here.
 */
package com.telrenia.store.activities.search.search;

import com.telrenia.store.BAL.AlgoliaSearchBAL;
import com.telrenia.store.Models.SearchFilter;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.search.AlgoliaModelResult;
import com.telrenia.store.activities.search.SearchRequest;
import com.telrenia.store.data.models.Product;
import com.telrenia.store.data.models.SearchQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchCategoryPresenter implements AlgoliaSearchBAL.RecentHistoryInterface {

    static final String CATEGORY = "category";
    private final SearchCategoryView mListListener;
    /**
     * Reused across searches and cleared each time; insertion order keeps "All Categories" first.
     */
    private LinkedHashMap<String, Integer> categories;
    /**
     * Facets of the latest search that returned any, copied into the request when a category is
     * picked.
     */
    private LinkedHashMap<String, LinkedHashMap<String, Integer>> allFacets;
    private AlgoliaSearchBAL searchBAL;
    private ArrayList<String> mCdnUrls;
    private String mRealm;

    SearchCategoryPresenter(SearchCategoryView listener) {
        this.mListListener = listener;
        searchBAL = new AlgoliaSearchBAL();
    }

    void search(String query) {
        // Only a non-null blank query shows recent history; a null query falls through to the
        // network search.
        if (query != null && query.trim().length() == 0) {
            loadRecentHistory();
        } else {
            if (Utilities.hasNetworkConnection()) {
                searchBAL.search(query, new AlgoliaSearchBAL.searchResultInterface() {
                    @Override
                    public void onSearchResults(AlgoliaModelResult result) {
                        // Results without facets change nothing, so the earlier list stays on
                        // screen.
                        if (result.facets != null) {
                            SearchCategoryPresenter.this.allFacets = result.facets;
                            if (categories == null) {
                                categories = new LinkedHashMap<>();
                            } else {
                                categories.clear();
                            }
                            // Total hits lead under "All Categories": nbHits 120 with Shoes 70 and
                            // Bags 50 gives All Categories 120, Shoes 70, Bags 50. Without a
                            // category facet the view gets an empty map.
                            if (result.facets.containsKey(CATEGORY)) {
                                categories.put("All Categories", result.nbHits);
                                categories.putAll(result.facets.get(CATEGORY));
                            }
                            mListListener.displaySearchCategories(categories);
                        }
                    }

                    @Override
                    public void onSearchResultsFailure(String query, int code, String result) {
                        mListListener.displaySearchRsultsFailure(result);
                    }
                });
            } else {
                mListListener.showNoInternetAlert();
            }

        }
    }

    void loadRecentHistory() {
        searchBAL.getRecentHistory(this);
    }

    void getConfig() {
        if (Utilities.hasNetworkConnection()) {
            searchBAL.getConfig(new AlgoliaSearchBAL.onConfigInterface() {
                @Override
                public void onConfigDetailsFetched(ArrayList<String> urls, String realm) {
                    // Both values are stored even when null; only a non-null URL list reaches the
                    // view. A failure leaves the earlier values in place.
                    mRealm = realm;
                    mCdnUrls = urls;
                    if (urls != null) {
                        mListListener.updateConfigUrls(urls);
                    }
                }

                @Override
                public void onConfigDeatilsFailed() {

                }
            });
        } else {
            mListListener.showNoInternetAlert();
        }
    }

    @Override
    public void onRecentHistoryFetched(List<SearchQuery> queryList, List<Product> productList) {
        // productList is read without a null check, so callers must pass a list; the empty page
        // comes in addition to the hide calls below.
        if (queryList != null && queryList.isEmpty() && productList.isEmpty()) {
            mListListener.displayEmptyPage();
        }

        // produts
        if (!productList.isEmpty()) {
            this.mListListener.displayRecentlyViewed(productList, mCdnUrls);
        } else {
            this.mListListener.hideRecentlyViewed();
        }

        // queries
        if (queryList != null && !queryList.isEmpty()) {
            // Reverses the caller's list in place, so [a, b, c] is shown as c, b, a.
            Collections.reverse(queryList);
            this.mListListener.displayRecentHistory(queryList);
        } else {
            this.mListListener.hideRecentHistory();
        }

    }

    void showResults(String searchTerm, String selectedCategory) {
        if (Utilities.hasNetworkConnection()) {
            // The "All Categories" row means no filter, so it becomes null and no facets or filter
            // are set on the request.
            if (selectedCategory != null && selectedCategory.equals("All Categories")) {
                //user selected all categories
                selectedCategory = null;
            }

            SearchRequest searchRequest = new SearchRequest();
            searchRequest.query = searchTerm;
            searchRequest.imageUrls = mCdnUrls;
            searchRequest.realm = mRealm;

            if (selectedCategory != null) {
                searchRequest.facets = new LinkedHashMap<>();
                // Reads allFacets from the last search, so a search with facets must have come
                // back first.
                searchRequest.facets.putAll(allFacets);

                searchRequest.filter = createFilterWithSelectedCategory(selectedCategory);
            }
            mListListener.showSearchResultPage(searchRequest);
        } else {
            mListListener.showNoInternetAlert();
        }

    }

    /**
     * Yields a filter whose selectedItems maps "category" to a one-element list holding the chosen
     * name.
     */
    private SearchFilter createFilterWithSelectedCategory(String selectedCategory) {
        SearchFilter filter = new SearchFilter();
        filter.selectedItems = new LinkedHashMap<>();
        ArrayList<String> categoriesList = new ArrayList<>();
        categoriesList.add(selectedCategory);
        filter.selectedItems.put(CATEGORY, categoriesList);
        return filter;
    }

    void clearRecentQueries() {
        searchBAL.clearRecentQueries();
        mListListener.hideRecentHistory();
    }

    void clearRecentViewedProducts() {
        searchBAL.clearRecentViewedProducts();
        mListListener.hideRecentlyViewed();
    }
}
