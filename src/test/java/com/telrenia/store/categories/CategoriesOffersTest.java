/*
 * Robolectric tests for the category browser, the offers tab and offer product pages, and the
 * privacy-policy link, all run against a local test server started before each test. Each screen
 * is built with Robolectric, and the next one is opened from the intent that the previous one's
 * shadow recorded. Small helpers do the shared steps: lay out a RecyclerView and fetch a row, tap
 * a drawer entry, build an OffersActivity and wait for its products, and search the view tree for
 * visible text. signIn writes the user with ID 101 into the SessionManager singleton. userList
 * then reads that same user's carts or wishlists straight from the server's store, so tests can
 * check what a tap actually saved.
 */
package com.telrenia.store.categories;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.activities.CategoryWebView;
import com.telrenia.store.activities.OffersActivity;
import com.telrenia.store.activities.categories_offers.CategoriesOffersActivity;
import com.telrenia.store.activities.login_register.LoginRegisterActivity;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.search.search_result.SearchResultActivity;
import java.util.List;
import java.util.Map;
import local.server.LocalServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CategoriesOffersTest {
    /**
     * Replaced in every setup; userList reads its store to check what cart and wishlist taps sent.
     */
    private LocalServer server;

    @Before
    public void server() {
        server = TestServer.start();
        // The field is static, so it would otherwise keep its value across tests; clearing it
        // gives each test the same starting sort and filter.
        Constants.SORT_FILTER_OFFERS = "";
    }

    /** Lays the list out at its size and gives the row at position i. */
    private static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        // Before the first layout, the width and height are 0, so this falls back to 1080x1920; an
        // exact measure then gives the rows a real area to bind into.
        int w = rv.getWidth() > 0 ? rv.getWidth() : 1080, h = rv.getHeight() > 0 ? rv.getHeight() : 1920;
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + h);
        // If row i still isn't laid out after the scroll, the holder is null and this throws a
        // NullPointerException rather than giving a view.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the home drawer entry with this title and gives the intent it starts. */
    private static Intent fromDrawer(int title) {
        // A fresh home screen is built for each call; the drawer tap is only recorded by its
        // shadow, and nothing is actually started.
        MainACt home = Robolectric.buildActivity(MainACt.class).setup().get();
        RecyclerView menu = home.findViewById(R.id.menu_recycler_view);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View r = row(menu, i);
            // The title comes from home's own resources, so the match holds in whatever locale the
            // test runs.
            if (text(r, R.id.nav_menu_title_text_view).equals(home.getString(title))) {
                r.findViewById(R.id.parent_linear_layout).performClick();
                // getNextStartedActivity gives the recorded intent and removes it, so a second
                // call would not return the same one.
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no drawer entry " + home.getString(title));
    }

    /**
     * Walks the whole tree depth-first. It is true when any TextView that is shown, meaning it and
     * all its ancestors are visible, contains s as a substring.
     */
    private static boolean shows(View v, String s) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        }
        return false;
    }

    /**
     * DATA carries the offer query, such as "type=clearance", and type carries the code, such as
     * "SP" or "BP"; the title is fixed at "T".
     */
    private static OffersActivity offer(String data, String type) {
        return Robolectric.buildActivity(OffersActivity.class,
                new Intent().putExtra("DATA", data).putExtra("title", "T").putExtra("type", type)).setup().get();
    }

    private static RecyclerView products(OffersActivity a) {
        RecyclerView rv = a.findViewById(R.id.offers_recycler);
        // Products load from the server after setup, so this waits until the adapter holds at
        // least one before callers read rows.
        TestServer.waitUntil("offer products", () -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private static void signIn() {
        SessionManager.getInstance().saveUserToken("tok-amira-101");
        // The session user's ID is 101, the same ID userList looks up in the store.
        SessionManager.getInstance().createLoginSession(new Gson().fromJson(
                "{OUTPUT:{DATA:{ID:'101',EMAIL:'amira@mail.example',NAME:'Amira'}}}", UserInfoAPIResponse.class));
    }

    private List<Map<String, Object>> userList(String key) {
        return server.store().listOf(key, "101");
    }

    private static boolean hasProduct(List<Map<String, Object>> l, String id) {
        // String.valueOf lets numeric and string product IDs both compare with id; a missing
        // product becomes "null" and never matches.
        for (Map<String, Object> m : l) if (id.equals(String.valueOf(m.get("product")))) return true;
        return false;
    }

    @Test
    public void categoriesTabShowsTreeAndOpensResults() {
        Intent intent = fromDrawer(R.string.browse_categories);
        // Index 0 selects the categories page of the pager; the offers entry gives 1.
        assertEquals(0, intent.getIntExtra("index", -1));
        CategoriesOffersActivity a = Robolectric.buildActivity(CategoriesOffersActivity.class, intent).setup().get();
        RecyclerView cats = a.findViewById(R.id.categories_recycler_view), icons = a.findViewById(R.id.icons_recycler_view);
        TestServer.waitUntil("categories and icons", () -> cats.getAdapter() != null && icons.getAdapter() != null);
        // The server's tree has four top-level categories, and each has an icon.
        assertEquals(4, cats.getAdapter().getItemCount());
        assertEquals(4, icons.getAdapter().getItemCount());
        // Loading the image is asynchronous, so the test waits until the icon holds a decoded
        // bitmap.
        TestServer.waitUntil("icon image", () -> ((ImageView) row(icons, 0).findViewById(R.id.icon_image_view)).getDrawable() instanceof BitmapDrawable);

        View electronics = row(cats, 0);
        assertEquals("Electronics", text(electronics, R.id.category_name_text_view));
        electronics.performClick();
        // Tapping a parent swaps the list for its three children and shows the "all categories"
        // control.
        assertEquals(3, cats.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.all_categories_linear_layout).getVisibility());
        View laptops = row(cats, 1);
        assertEquals("Laptops", text(laptops, R.id.category_name_text_view));
        laptops.performClick();
        Intent results = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        // A leaf category opens search results, and the JSON extra names the browsed category.
        assertTrue(results.getStringExtra("json"), results.getStringExtra("json").contains("\"browsingCategoryName\":\"Laptops\""));
    }

    @Test
    public void iconOpensSubCategoriesAndAllCategoriesGoesBack() {
        CategoriesOffersActivity a = Robolectric.buildActivity(CategoriesOffersActivity.class, new Intent().putExtra("index", 0)).setup().get();
        RecyclerView cats = a.findViewById(R.id.categories_recycler_view), icons = a.findViewById(R.id.icons_recycler_view);
        TestServer.waitUntil("icons", () -> icons.getAdapter() != null);
        // Icon 2 jumps straight to that category's children: two rows, starting with Kitchen
        // Appliances.
        row(icons, 2).performClick();
        assertEquals("Kitchen Appliances", text(row(cats, 0), R.id.category_name_text_view));
        assertEquals(2, cats.getAdapter().getItemCount());
        a.findViewById(R.id.all_categories_linear_layout).performClick();
        // Going back restores the four top-level rows and hides the control again.
        assertEquals(4, cats.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.all_categories_linear_layout).getVisibility());
    }

    @Test
    public void offersTabOpensOfferProductsPageByPage() {
        Intent intent = fromDrawer(R.string.offers);
        CategoriesOffersActivity a = Robolectric.buildActivity(CategoriesOffersActivity.class, intent).setup().get();
        // The offers drawer entry opens the same activity on pager page 1.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.categories_offers_view_pager)).getCurrentItem());
        RecyclerView offers = a.findViewById(R.id.offers_recycler_view);
        TestServer.waitUntil("offers", () -> offers.getAdapter() != null);
        assertEquals(5, offers.getAdapter().getItemCount());
        View clearance = row(offers, 1);
        assertEquals("Clearance", text(clearance, R.id.offer_title_text_view));
        clearance.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        // Offer row 1 passes its query in DATA and its type as SP.
        assertEquals("type=clearance", open.getStringExtra("DATA"));
        assertEquals("SP", open.getStringExtra("type"));

        OffersActivity o = Robolectric.buildActivity(OffersActivity.class, open).setup().get();
        RecyclerView list = products(o);
        // The first page holds six products; the large scroll reaches the end and asks for the
        // next page.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Wireless Earbuds Pro", text(row(list, 0), R.id.productTitle));
        list.scrollBy(0, 10000);
        // the "loading more" row also makes 7 rows until page 2 replaces it
        TestServer.waitUntil("page 2", () -> list.getAdapter().getItemCount() == 7 && row(list, 6).findViewById(R.id.productTitle) != null);
        assertEquals("Men's Classic Leather Jacket", text(row(list, 6), R.id.productTitle));
    }

    @Test
    public void offerProductsSortFilterCartAndWishlist() {
        // Signing in first sends the cart and wishlist taps to the server instead of the login
        // screen.
        signIn();
        OffersActivity o = offer("type=clearance", "SP");
        RecyclerView list = products(o);

        o.findViewById(R.id.offers_sort_layout).performClick();
        ListView sorts = ShadowDialog.getLatestDialog().findViewById(R.id.countryList);
        // Picks the second sort entry; the cheapest product, the candle set, should then come
        // first.
        sorts.performItemClick(null, 1, 1);
        TestServer.waitUntil("sorted", () -> list.getAdapter().getItemCount() > 0 && text(row(list, 0), R.id.productTitle).equals("Scented Candle Set (3 pcs)"));
        assertEquals("Sorting by Price: low to high", text(o.getWindow().getDecorView(), R.id.offers_sort_text));

        o.findViewById(R.id.offers_filter_layout).performClick();
        ExpandableListView filters = ShadowDialog.getLatestDialog().findViewById(R.id.expandableListView);
        // Position 0 is the group header, so after expanding group 0 and laying the list out, flat
        // position 1 is that group's first option.
        filters.expandGroup(0);
        filters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        filters.layout(0, 0, 1080, 1920);
        filters.performItemClick(filters.getChildAt(1), 1, filters.getItemIdAtPosition(1));
        // The chosen filter leaves one product, the laptop with ID 1003.
        TestServer.waitUntil("filtered", () -> list.getAdapter().getItemCount() == 1);
        View laptop = row(list, 0);
        assertEquals("AirBook 14 Laptop 8GB/256GB", text(laptop, R.id.productTitle));

        laptop.findViewById(R.id.buttonLayout_buy).performClick();
        // Checks both that the server stored the cart line and that the screen shows the
        // confirmation.
        TestServer.waitUntil("added to cart", () -> hasProduct(userList("carts"), "1003") && shows(o.getWindow().getDecorView(), "Item added to cart"));
        // The row is fetched again because the cart update may have rebound the list's views.
        row(list, 0).findViewById(R.id.vAddToWish).performClick();
        TestServer.waitUntil("wished", () -> hasProduct(userList("wishlists"), "1003"));
    }

    @Test
    public void offerRefusalsAndSpecialOffers() {
        // an offer the server no longer has: its message
        OffersActivity gone = offer("type=summer-sale", "SP");
        // The server refuses this offer, and its message must be shown on the page.
        TestServer.waitUntil("refusal", () -> shows(gone.getWindow().getDecorView(), "This offer is no longer available"));

        // a guest is sent to sign in; a signed-in user's wish already in the wishlist gets the server's message
        OffersActivity bundles = offer("type=bundle-offers", "BP");
        RecyclerView list = products(bundles);
        int watch = -1;
        // Keeps the last row whose title starts with Chronograph; if there is none, watch stays -1
        // and row fails when it is used.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (text(row(list, i), R.id.productTitle).startsWith("Chronograph")) watch = i;
        row(list, 0).findViewById(R.id.buttonLayout_buy).performClick();
        // No session exists yet, so the buy tap leads to the login screen instead of the cart.
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(bundles).getNextStartedActivity().getComponent().getClassName());
        signIn();
        row(list, watch).findViewById(R.id.vAddToWish).performClick();
        // The wishlist call is refused, and the server's message about the duplicate is shown.
        TestServer.waitUntil("already wished", () -> shows(bundles.getWindow().getDecorView(), "This item is already in your wishlist"));

        // bundle offers open as BP; tech mania goes back to the home offers
        CategoriesOffersActivity a = Robolectric.buildActivity(CategoriesOffersActivity.class, new Intent().putExtra("index", 1)).setup().get();
        RecyclerView offers = a.findViewById(R.id.offers_recycler_view);
        TestServer.waitUntil("offers", () -> offers.getAdapter() != null);
        // Offer row 2 is the bundle offer and opens with type BP; row 3 finishes this activity
        // instead of starting one.
        row(offers, 2).performClick();
        assertEquals("BP", shadowOf(a).getNextStartedActivity().getStringExtra("type"));
        row(offers, 3).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void privacyPolicyOpensInWebView() {
        MainACt home = Robolectric.buildActivity(MainACt.class).setup().get();
        RecyclerView menu = home.findViewById(R.id.menu_recycler_view);
        // The privacy-policy link sits in the drawer's last row.
        row(menu, menu.getAdapter().getItemCount() - 1).findViewById(R.id.privacy_policy_text_view).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        CategoryWebView w = Robolectric.buildActivity(CategoryWebView.class, intent).setup().get();
        WebView web = w.findViewById(R.id.webView);
        // The web view must load the policy path with the app and language query appended.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/help-info/privacy-policy/?app=Y&alang=en"));
        assertEquals(w.getString(R.string.privacy_policy), w.getSupportActionBar().getTitle());
    }
}
