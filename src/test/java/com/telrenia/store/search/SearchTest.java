/*
 * Robolectric tests that drive the search screen, its results, the filter and facet screens and
 * the recently viewed lists against a local server started before each test. Screens are chained
 * the way a user moves through them: a click makes an activity start another, the test takes that
 * intent from the first activity's shadow and launches it with open or results. The helpers run in
 * that order: type builds the search screen and enters a query, results waits for the first rows,
 * and rows, texts and text read what is laid out. Tests that need an account call signIn first,
 * and cart and wishlist writes are checked by polling the server's store.
 */
package com.telrenia.store.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserBAL;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.login_register.LoginRegisterActivity;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.telrenia.store.activities.search.adapters.SearchSuggestionsAdapter;
import com.telrenia.store.activities.search.search.SearchCategoryActivity;
import com.telrenia.store.activities.search.search_filter.FacetListActivity;
import com.telrenia.store.activities.search.search_filter.SearchFilterActivity;
import com.telrenia.store.activities.search.search_result.SearchResultActivity;
import com.telrenia.store.data.DBHelper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import local.server.LocalServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search screen, results and filters against the local search hosts (index "products"). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Replaced before every test by start; tests read its store to see the cart and wishlist lines
     * the app writes.
     */
    LocalServer server;

    @Before
    public void start() {
        server = TestServer.start();
    }

    static void signIn(String token) {
        // The token is saved before getUserInfo runs, and the listener only acts on success by
        // creating the login session.
        SessionManager.getInstance().saveUserToken(token);
        new UserBAL(new UserBAL.UserInfoFetchListener() {
            public void onUserInfoFetched(UserInfoAPIResponse r) { SessionManager.getInstance().createLoginSession(r); }
            public void onUserInfoFetchFailed(int code, String message) { }
            public void onNetworkFailure() { }
        }, RuntimeEnvironment.getApplication()).getUserInfo();
        // The session is polled rather than assumed after getUserInfo returns; if the fetch fails,
        // isLoggedIn never turns true.
        TestServer.waitUntil("signed in", () -> SessionManager.getInstance().isLoggedIn());
    }

    /** Opens the search screen and types the text (submitting it when asked). */
    static SearchCategoryActivity type(String text, boolean submit) {
        // setup() takes the activity through create, start, resume and visible, so the toolbar
        // menu with the search item exists when it is looked up below.
        SearchCategoryActivity a = Robolectric.buildActivity(SearchCategoryActivity.class).setup().get();
        Toolbar bar = a.findViewById(R.id.toolbar);
        ((SearchView) bar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(text, submit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the screen waits for a typing pause
        return a;
    }

    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // Stops the test with both class names when a click started a different screen. A null
        // intent (nothing started) or one without a component throws here instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The results screen opened by a submitted query, once its first page is shown. */
    static SearchResultActivity results(Intent intent) {
        SearchResultActivity r = open(SearchResultActivity.class, intent);
        RecyclerView list = r.findViewById(R.id.recycler_view);
        // Needs the adapter set and at least one row laid out, so a query with no hits never
        // satisfies this wait.
        TestServer.waitUntil("results", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return r;
    }

    static List<View> rows(android.app.Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        List<View> out = new ArrayList<>();
        // Only the rows currently attached to the RecyclerView are collected, not every adapter
        // item, so index 0 is the first row on screen.
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    static List<String> texts(android.app.Activity a, int listId, int textId) {
        List<String> out = new ArrayList<>();
        // Each row must contain a TextView with textId. Its text is trimmed, unlike in text below.
        for (View row : rows(a, listId)) out.add(((TextView) row.findViewById(textId)).getText().toString().trim());
        return out;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void typingSuggestsCategoriesAndASuggestionOpensItsResults() {
        // Not submitted, so the screen only shows suggestions and starts no results screen.
        SearchCategoryActivity a = type("leather", false);
        RecyclerView list = a.findViewById(R.id.recycler_view_categories);
        TestServer.waitUntil("suggestions", () -> list.getAdapter() instanceof SearchSuggestionsAdapter && list.getChildCount() > 0);
        assertEquals(Arrays.asList("in All Categories", "in Fashion", "in Men", "in Watches"), texts(a, R.id.recycler_view_categories, R.id.txt_result));
        // Read together with the line above, row by row: All Categories 2 hits, Fashion 2, Men 1,
        // Watches 1.
        assertEquals(Arrays.asList("2 Results", "2 Results", "1 Results", "1 Results"), texts(a, R.id.recycler_view_categories, R.id.txt_count));

        // Row 2 is the "in Men" suggestion, so its results hold the single matching product.
        rows(a, R.id.recycler_view_categories).get(2).performClick();
        SearchResultActivity r = results(shadowOf(a).getNextStartedActivity());
        assertEquals(Arrays.asList("Men's Classic Leather Jacket"), texts(r, R.id.recycler_view, R.id.title));
        assertEquals("Showing 1 Results for leather", text(r, R.id.hits_count));
    }

    @Test
    public void recentQueriesAndViewedProductsAreKeptAndCleared() throws Exception {
        // Submitting is what makes "smart" appear later among the recent queries.
        SearchCategoryActivity first = type("smart", true);
        SearchResultActivity r = results(shadowOf(first).getNextStartedActivity());
        // Row 1 of the "smart" results is the Smart Fitness Watch, product 1010.
        rows(r, R.id.recycler_view).get(1).performClick(); // opens the product and remembers it

        // A fresh search screen; the recent queries and viewed products are asserted right after
        // setup with no wait.
        SearchCategoryActivity a = Robolectric.buildActivity(SearchCategoryActivity.class).setup().get();
        assertEquals(Arrays.asList("smart"), texts(a, R.id.recycler_view_categories, R.id.query_text_view));
        assertEquals(Arrays.asList("Smart Fitness Watch"), texts(a, R.id.recycler_view_products, R.id.title));
        rows(a, R.id.recycler_view_products).get(0).performClick();
        assertEquals("1010", shadowOf(a).getNextStartedActivity().getStringExtra("product_id"));
        rows(a, R.id.recycler_view_categories).get(0).performClick();
        // A recent query reopens the results with the query carried inside the "json" extra.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("json").contains("\"query\":\"smart\""));

        a.findViewById(R.id.clear_rvp_text_view).performClick();
        a.findViewById(R.id.clear_rq_text_view).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.recent_viewed_products_linear_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recent_searches_linear_layout).getVisibility());
        // Clearing must empty the stored recently viewed products as well as hide both sections.
        assertEquals(0, new DBHelper(RuntimeEnvironment.getApplication()).getRecentViewedProductsDao().countOf());
    }

    @Test
    public void resultsAddToCartAndWishlistAndOpenAProduct() {
        signIn("tok-amira-101");
        SearchCategoryActivity s = type("smart", true);
        SearchResultActivity r = results(shadowOf(s).getNextStartedActivity());
        assertEquals("Showing 3 Results for smart", text(r, R.id.hits_count));
        assertEquals(Arrays.asList("Nova X5 Smartphone 128GB", "Smart Fitness Watch"), texts(r, R.id.recycler_view, R.id.title).subList(0, 2));
        // The first hit is the phone, product 1001, priced with 899 somewhere in its shown text.
        assertTrue(texts(r, R.id.recycler_view, R.id.new_price_txt).get(0).contains("899"));

        rows(r, R.id.recycler_view).get(0).findViewById(R.id.add_to_cart_btn).performClick();
        // The add is checked in the server's cart list for user "101" rather than on screen,
        // polling until the line for product 1001 appears.
        TestServer.waitUntil("cart line", () -> server.store().listOf("carts", "101").stream().anyMatch(l -> "1001".equals(l.get("product"))));
        rows(r, R.id.recycler_view).get(1).findViewById(R.id.vAddToWishF).performClick();
        TestServer.waitUntil("wish", () -> server.store().listOf("wishlists", "101").stream().anyMatch(l -> "1010".equals(l.get("product"))));

        // A tap on the row itself, not on its buttons, opens the product details.
        rows(r, R.id.recycler_view).get(1).performClick();
        Intent product = shadowOf(r).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1010", product.getStringExtra("product_id"));
    }

    @Test
    public void facetsNarrowTheResultsAndClearingWidensThemPageByPage() {
        SearchResultActivity r = results(shadowOf(type("smart", true)).getNextStartedActivity());
        RecyclerView list = r.findViewById(R.id.recycler_view);
        r.findViewById(R.id.filter_img).performClick();
        SearchFilterActivity f = open(SearchFilterActivity.class, shadowOf(r).getNextStartedActivity());
        // The filter screen fills its facet list after it opens, hence the wait.
        TestServer.waitUntil("facet names", () -> f.<RecyclerView>findViewById(R.id.recycler_view_facets).getChildCount() > 0);
        assertEquals(Arrays.asList("Brand", "Seller", "Category"), texts(f, R.id.recycler_view_facets, R.id.txt_result));

        // Row 0 is the Brand facet.
        rows(f, R.id.recycler_view_facets).get(0).performClick();
        FacetListActivity values = open(FacetListActivity.class, shadowOf(f).getNextStartedActivity());
        assertEquals(Arrays.asList("Nova", "Tempo"), texts(values, R.id.recycler_view, R.id.txt_result));
        // Picks Tempo; applying then narrows "smart" from 3 hits to 1 on the results screen opened
        // earlier.
        rows(values, R.id.recycler_view).get(1).performClick();
        values.findViewById(R.id.apply_btn).performClick();
        TestServer.waitUntil("narrowed", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Showing 1 Results for smart", text(r, R.id.hits_count));

        // Reset is clicked on the filter screen, which stays open after the facet values were
        // applied.
        f.findViewById(R.id.btnreset_all).performClick();
        TestServer.waitUntil("widened", () -> list.getAdapter().getItemCount() == 3);

        ((TextView) f.findViewById(R.id.min_price_edt)).setText("500");
        ((TextView) f.findViewById(R.id.max_price_edt)).setText("100");
        f.findViewById(R.id.apply_btn).performClick();
        // A minimum above the maximum puts the validation message on the maximum field, and the
        // filter screen does not finish.
        assertEquals(r.getString(R.string.max_price_validation), String.valueOf(f.<TextInputLayout>findViewById(R.id.max_price_input_layout).getError()));
        assertFalse(f.isFinishing());

        ((TextView) f.findViewById(R.id.max_price_edt)).setText("");
        ((TextView) f.findViewById(R.id.min_price_edt)).setText("");
        ((TextView) f.findViewById(R.id.search_edit)).setText("");
        // With no prices and no search text, the whole catalogue is requested.
        f.findViewById(R.id.apply_btn).performClick();
        // The first page holds 20 items.
        TestServer.waitUntil("whole catalogue, first page", () -> list.getAdapter().getItemCount() == 20);
        // Scrolling far past the last row makes the list load the next page, which adds one item
        // for 21 in all.
        list.scrollBy(0, 100000);
        TestServer.waitUntil("second page", () -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void outOfStockProductsAreNotFound() {
        SearchCategoryActivity a = type("candle", false);
        // Only typed, not submitted; the screen shows the no-results text when no suggestion comes
        // back.
        TestServer.waitUntil("no results", () -> text(a, R.id.error_text_view).equals(a.getString(R.string.no_results_found)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_linear_layout).getVisibility());
    }

    @Test
    public void signedOutAddToCartAsksForSignIn() {
        // No signIn here, so the session has no logged-in user.
        SearchResultActivity r = results(shadowOf(type("smart", true)).getNextStartedActivity());
        rows(r, R.id.recycler_view).get(0).findViewById(R.id.add_to_cart_btn).performClick();
        // Adding to cart while signed out starts the login screen instead.
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }
}
