/*
 * Runs product search through Algolia and keeps the user's recent search history on the device.
 * getConfig picks a country config index and reports CDN paths and the cart realm. The search
 * overloads turn a SearchFilter into an Algolia filter expression, and results come back
 * asynchronously through searchResultInterface. Viewed products go to a DBHelper table capped at
 * 10 rows, and past queries are kept as JSON in UserPrefManager. getRecentHistory first moves any
 * queries still stored in the database into those preferences.
 */
package com.telrenia.store.BAL;

import com.algolia.search.saas.AlgoliaException;
import com.algolia.search.saas.CompletionHandler;
import com.algolia.search.saas.Query;
import com.telrenia.store.AppController;
import com.telrenia.store.Models.SearchFilter;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.search.AlgoliaModelResult;
import com.telrenia.store.activities.search.ConfigModel;
import com.telrenia.store.activities.search.SearchRequest;
import com.telrenia.store.data.DBHelper;
import com.telrenia.store.data.models.Product;
import com.telrenia.store.data.models.SearchQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings({"ALL", "StringBufferMayBeStringBuilder"})
public class AlgoliaSearchBAL {

    private static final String PRICE = "price";


    // Picks the config record by country: "ae" maps to AE, "sa" to SA, and every other country to
    // GLOBAL. With no network nothing is sent, so the listener is never called.
    public void getConfig(final onConfigInterface configListner) {

        final ArrayList<String> cdnPaths = new ArrayList<>();

        String countryIso = UserPrefManager.getInstance().getUsersCountry().toLowerCase();

        String index = null;

        switch (countryIso) {
            case "ae": {
                index = "AE";
                break;
            }
            case "sa": {
                index = "SA";
                break;
            }
            default: {
                index = "GLOBAL";
            }
        }

        final String userCountry = index;


        Query query = new Query(index);
        if (Utilities.hasNetworkConnection())
            AppController.getInstance().getAlgoliaConfigIndex().searchAsync(query, new CompletionHandler() {
                @Override
                public void requestCompleted(JSONObject jsonObject, AlgoliaException e) {

                    // A null response returns at once, so configListner gets no callback at all in
                    // that case.
                    if (jsonObject == null) return;
                    String cartRealm = null;
                    Gson gson = new Gson();
                    ConfigModel config = gson.fromJson(jsonObject.toString(), ConfigModel.class);
                    // Only the first hit is used.
                    ConfigModel.Hit configDetails = config.hits.get(0);
                    if (configDetails.general != null) {
                        cartRealm = configDetails.general.get("cart_realm");
                    }

                    // The hit's own CDN list is used only when its name matches the chosen index.
                    // Otherwise the list holds just Constants.APP_BASE_URL; for example, a GLOBAL
                    // request answered by a hit named AE falls back to the base URL.
                    if (userCountry.equals(configDetails.name)) {
                        cdnPaths.addAll(configDetails.cdnpaths);
                    } else {
                        cdnPaths.add(Constants.APP_BASE_URL);
                    }
                    if (configListner != null) configListner.onConfigDetailsFetched(cdnPaths, cartRealm);
                }
            });
    }

    // Queries still in the database are serialised into preferences and then deleted from the
    // table, so they move rather than stay in both places. The callback fires only if no
    // SQLException occurs.
    public void getRecentHistory(RecentHistoryInterface rhi) {

        DBHelper helper = new DBHelper(AppController.getInstance().getContext());
        UserPrefManager userPrefManager = UserPrefManager.getInstance();
        List<SearchQuery> searchQueries = null;
        List<Product> products = null;

        try {
            searchQueries = new ArrayList<>(helper.getRecentQueriesDao().queryForAll());
            if (searchQueries.size() > 0) {
                Gson gson = new Gson();
                String queries = gson.toJson(searchQueries);
                userPrefManager.saveRecentQueries(queries);

                helper.getRecentQueriesDao().delete(searchQueries);

            } else {
                Gson gson = new Gson();
                String json = userPrefManager.getRecentQueries();
                Type type = new TypeToken<ArrayList<SearchQuery>>() {
                }.getType();
                searchQueries = gson.fromJson(json, type);
            }

            // The false flag orders viewed products by timestamp in descending order, so the
            // newest come first.
            products = new ArrayList<>(helper.getRecentViewedProductsDao().queryBuilder().orderBy("timestamp", false).query());
            rhi.onRecentHistoryFetched(searchQueries, products);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    // Always starts with stock>0 and joins every later clause with AND. For example, category
    // "Shoes", fulfilledBy set and maxPrice 50 in AED give stock>0 AND category:"Shoes" AND
    // fulfilled>0 AND price.AED<= followed by the text of 50. A null filter keeps only stock and
    // category.
    private String getFilterString(SearchFilter filter, String categoryName) {

        StringBuilder filterBuilder = new StringBuilder();
        filterBuilder.append("stock>0");

        if (categoryName != null) {
            filterBuilder.append(" AND ");
            filterBuilder.append("category:\"");
            filterBuilder.append(categoryName);
            filterBuilder.append("\"");
        }
        if (filter == null) {
            return filterBuilder.toString();
        }

        if (filter.fulfilledBy) {
            if (filterBuilder.length() > 0)
                filterBuilder.append(" AND ");
            filterBuilder.append("fulfilled>0");
        }
        // Price bounds are applied only when greater than zero, so a bound of 0 means no bound.
        // The attribute name is price. followed by the user's currency code in upper case.
        if (filter.minPrice > 0) {

            if (filterBuilder.length() > 0)
                filterBuilder.append(" AND ");
            filterBuilder.append(PRICE);
            filterBuilder.append(".");
            filterBuilder.append(UserPrefManager.getInstance().getUsersCurrencyCode().toUpperCase());
            filterBuilder.append(">=");
            filterBuilder.append(String.valueOf(filter.minPrice));
        }
        if (filter.maxPrice > 0) {

            if (filterBuilder.length() > 0)
                filterBuilder.append(" AND ");
            filterBuilder.append(PRICE);
            filterBuilder.append(".");
            filterBuilder.append(UserPrefManager.getInstance().getUsersCurrencyCode().toUpperCase());
            filterBuilder.append("<=");
            filterBuilder.append(String.valueOf(filter.maxPrice));
        }

        // Adds one clause group per facet key. Facets with a null or empty selection add nothing.
        if (filter.selectedItems != null) {
            for (String facet : filter.selectedItems.keySet().toArray(new String[filter.selectedItems.size()])) {
                filterBuilder = getFilterForFacet(filterBuilder, facet, filter.selectedItems.get(facet));
            }
        }

        return filterBuilder.toString();
    }

    // OR-joins one facet's values inside parentheses and appends the group to the builder passed
    // in, which is also what it returns. For example, facet brand with A and B adds AND (brand:"A"
    // OR brand:"B").
    private StringBuilder getFilterForFacet(StringBuilder filterBuilder, String facet, ArrayList<String> selectedItems) {
        if (selectedItems != null && !selectedItems.isEmpty()) {
            if (filterBuilder.length() > 0)
                filterBuilder.append(" AND ");

            String prefix = "";
            filterBuilder.append("(");
            for (String item : selectedItems) {
                filterBuilder.append(prefix);
                filterBuilder.append(facet);
                filterBuilder.append(":");
                filterBuilder.append("\"");
                filterBuilder.append(item);
                filterBuilder.append("\"");
                prefix = " OR ";
            }
            filterBuilder.append(")");
        }
        return filterBuilder;
    }


    // Both public overloads with no page argument ask for page 1, and neither scopes the filter to
    // a category.
    public void search(String query, SearchFilter filter, searchResultInterface listener) {
        search(query, 1, getFilterString(filter, null), listener);
    }

    public void search(SearchRequest request, searchResultInterface listener) {
        search(request.query, request.pageCount, getFilterString(request.filter, request.browsingCategoryName), listener);
    }

    public void search(String query, searchResultInterface listner) {
        search(query, 1, getFilterString(null, null), listner);
    }

    // Asks for 20 hits per page with every facet counted. The page is set only when pageCount is
    // above 0, so 0 or less leaves Algolia's default page.
    private void search(final String query, int pageCount, final String filterString, final searchResultInterface listner) {

        Query algoliaQuery = new Query(query);
        algoliaQuery.setQuery(query);
        algoliaQuery.setFacets("*");//Enables all the facets
        algoliaQuery.setHitsPerPage(20);

        if (pageCount > 0) {
            algoliaQuery.setPage(pageCount);
        }

        algoliaQuery.setFilters(filterString);

        final Query finalAlgoliaQuery = algoliaQuery;
        AppController.getInstance().getAlgoliaSearchIndex().searchAsync(algoliaQuery, new CompletionHandler() {
            @Override
            public void requestCompleted(JSONObject jsonObject, AlgoliaException e) {

                System.out.println("Algolia Query  " + finalAlgoliaQuery);
                if (listner != null) {
                  // A null response reports failure with a null message. A response that Gson
                  // cannot parse reports failure with the raw JSON text. Both use error code 0 and
                  // pass back the original query; a null listener gets nothing.
                  if (jsonObject != null) {
                        try {
                            System.out.println("Algolia Result  " + jsonObject.toString());
                            Gson gson = new Gson();
                            final AlgoliaModelResult algoliaModelResult = gson.fromJson(jsonObject.toString(), AlgoliaModelResult.class);
                            listner.onSearchResults(algoliaModelResult);
                        } catch (Exception ex) {
                            listner.onSearchResultsFailure(String.valueOf(jsonObject),0,query);
                        }
                    } else
                        listner.onSearchResultsFailure(null,0,query);
                }
            }
        });
    }

    public void clearRecentQueries() {
        UserPrefManager.getInstance().saveRecentQueries(null);
    }

    // Loads every row and deletes them as one batch. An SQLException is printed and leaves the
    // table as it was.
    public void clearRecentViewedProducts() {

        DBHelper helper = new DBHelper(AppController.getInstance().getContext());

        try {
            helper.getRecentViewedProductsDao().delete(helper.getRecentViewedProductsDao().queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // The store is capped at 10 rows. An existing row with the same id is deleted first, so a
    // product viewed again is recreated with a fresh time. Then, at exactly 10, the first row
    // returned by queryForAll is removed.
    public void saveViewedProductInDB(AlgoliaModelResult.Hit hit) {
        DBHelper helper = new DBHelper(AppController.getInstance().getContext());

        try {
            if (helper.getRecentViewedProductsDao().queryForId(hit.objectID) != null)
                helper.getRecentViewedProductsDao().deleteById(hit.objectID);

            if (helper.getRecentViewedProductsDao().queryForAll().size() == 10)
                helper.getRecentViewedProductsDao().delete(helper.getRecentViewedProductsDao().queryForAll().get(0));

            Product product = new Product();
            product.setId(hit.objectID);
            product.setImage(hit.image);
            product.setName(hit.name);
            product.setTime(System.currentTimeMillis());

            helper.getRecentViewedProductsDao().create(product);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    // Appends the query to the JSON list in preferences and keeps at most 10 entries. For example,
    // with 10 stored, the oldest at index 0 is removed before the new one is added. Duplicates are
    // not checked. Gson reads the list with the raw List type, so existing entries come back as
    // generic maps and are written back in the same JSON shape.
    public void saveQueryInDB(final String query) {

        SearchQuery searchQuery = new SearchQuery();
        searchQuery.setName(query);

        final UserPrefManager userPreferenceManager = UserPrefManager.getInstance();
        Gson gson = new Gson();
        String json = userPreferenceManager.getRecentQueries();
        List<SearchQuery> searchQueries = gson.fromJson(json, List.class);
        // Empty or missing preferences parse to null, so an empty list is started instead.
        if (searchQueries == null) {
            searchQueries = new ArrayList<>();
        }
        if (searchQueries.size() > 9)
            searchQueries.remove(0);
        searchQueries.add(searchQuery);
        gson = new Gson();
        userPreferenceManager.saveRecentQueries(gson.toJson(searchQueries, List.class));
    }


    // Receives search outcomes. On failure it gets the raw response text (or null), error code 0
    // and the query that was sent.
    public interface searchResultInterface {
        void onSearchResults(AlgoliaModelResult algoliaModelResult);

        void onSearchResultsFailure(String errorMessage,int errorCode, String query);
    }

    // Receives the CDN paths and cart realm from getConfig. getConfig never calls the failure
    // method.
    public interface onConfigInterface {
        void onConfigDetailsFetched(ArrayList<String> cdnPaths, String cartRealm);
        void onConfigDeatilsFailed();
    }

    // Receives recent queries and viewed products from getRecentHistory, with the newest product
    // first.
    public interface RecentHistoryInterface {
        void onRecentHistoryFetched(List<SearchQuery> recentQueries, List<Product> viewedProducts);
    }

}
