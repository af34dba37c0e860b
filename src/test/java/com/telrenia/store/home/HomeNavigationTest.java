/*
 * Drives taps on the home screen and its drawer and checks which activity each tap starts, read
 * from the intents Robolectric records. The server handle from Home.prepare lets a test rewrite
 * the home banner through banner() before Home.open, so the feed loaded afterwards carries the new
 * open_as and link. Home.clearStarted is called after opening, so only intents from the following
 * taps are read. Home.signIn comes before opening wherever a test needs a signed-in user.
 */
package com.telrenia.store.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.BannerProductsActivity;
import com.telrenia.store.activities.CategoryWebView;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import java.util.Map;
import local.server.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {
    private LocalServer server;

    @Before
    public void server() {
        server = Home.prepare();
    }

    /**
     * Changes the banner map of the store's home object in place, so every later Home.open in the
     * same test sees the new values; it must run before opening for the feed to carry them.
     */
    @SuppressWarnings("unchecked")
    private void banner(String openAs, String link) {
        Map<String, Object> banner = (Map<String, Object>) server.store().obj("home").get("banner");
        banner.put("open_as", openAs);
        banner.put("link", link);
    }

    /** A product card and a flash deal open product details; an upcoming deal opens its terms. */
    @After
    public void close() {
        Home.close();
    }

    @Test
    public void productCardsOpenDetails() {
        MainACt a = Home.open();
        Home.clearStarted(a);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Row 3 of the feed is the product card for id 1001, and tapping its details container
        // must start product details with that id.
        Home.tap(Home.row(a, list, 3), R.id.details_container);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1001", details.getStringExtra("product_id"));
        // Row 1 holds a nested flash-deal list. Position 0 is a live deal for product 1005.
        // Position 2 is an upcoming deal whose tap opens its terms page in CategoryWebView, with
        // the English language parameter in the URL.
        RecyclerView flash = Home.row(a, list, 1).findViewById(R.id.flash_recyclerview);
        Home.tap(Home.row(a, flash, 0), 0);
        assertEquals("1005", shadowOf(a).getNextStartedActivity().getStringExtra("product_id"));
        Home.tap(Home.row(a, flash, 2), 0);
        Intent terms = shadowOf(a).getNextStartedActivity();
        assertEquals(CategoryWebView.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://ae.store.example/flash/terms/F3?alang=en", terms.getStringExtra("DATA"));
    }

    /** A SECTION banner selects its offer in the strip and shows the offer's products. */
    @Test
    public void sectionBannerShowsItsOffer() {
        MainACt a = Home.open();
        RecyclerView strip = a.findViewById(R.id.offers_rv);
        TestServer.waitUntil("offers strip", () -> strip.getAdapter() != null);
        // Row 0 is the event banner. As served, it selects an offer, and the test waits for the
        // offers list to reach at least six before tapping a product.
        Home.tap(Home.row(a, a.findViewById(R.id.recycler_view), 0), R.id.event_banner);
        TestServer.waitUntil("clearance", () -> a.movieListOffers.size() >= 6);
        Home.clearStarted(a);
        Home.tap(Home.row(a, a.findViewById(R.id.recycler_view), 1), R.id.details_container);
        Intent details = shadowOf(a).getNextStartedActivity();
        // A product opened from the selected offer carries source Offers.
        assertEquals("Offers", details.getStringExtra("source"));
    }

    /** An API banner opens its products, which add to the cart there; a WEBVIEW banner its page. */
    @Test
    public void apiAndWebBannersOpenTheirScreens() {
        Home.signIn("101", "tok-amira-101");
        // An API banner starts BannerProductsActivity. The test builds it from the started intent
        // so that its own list loads from the banner link.
        banner("API", "https://ae.store.example/api/banner/clearance/");
        MainACt a = Home.open();
        Home.clearStarted(a);
        Home.tap(Home.row(a, a.findViewById(R.id.recycler_view), 0), R.id.event_banner);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(BannerProductsActivity.class.getName(), open.getComponent().getClassName());
        BannerProductsActivity b = Robolectric.buildActivity(BannerProductsActivity.class, open).setup().get();
        RecyclerView products = b.findViewById(R.id.rv_banner_products);
        TestServer.waitUntil("banner products", () -> products.getAdapter() != null);
        // The banner list holds 9 products. Buying row 0 must bring the cart footer to two items
        // for user 101, which the test waits for instead of reading at once.
        assertEquals(9, products.getAdapter().getItemCount());
        assertEquals("Today's Top Picks", ((TextView) b.findViewById(R.id.tv_banner_products)).getText().toString());
        Home.tap(Home.row(b, products, 0), R.id.buttonLayout_buy);
        TestServer.waitUntil("added", () -> ((TextView) b.findViewById(R.id.text_item_count)).getText().toString().equals("Total: 2 items"));

        // The same banner switched to WEBVIEW opens CategoryWebView, whose web view must have
        // loaded the banner link unchanged.
        banner("WEBVIEW", "https://ae.store.example/promo/summer/");
        MainACt w = Home.open();
        Home.clearStarted(w);
        Home.tap(Home.row(w, w.findViewById(R.id.recycler_view), 0), R.id.event_banner);
        CategoryWebView page = Robolectric.buildActivity(CategoryWebView.class, shadowOf(w).getNextStartedActivity()).setup().get();
        assertEquals("https://ae.store.example/promo/summer/", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Each drawer entry opens its screen (a guest is sent to sign in); logout ends the session. */
    @Test
    public void drawerEntriesOpenTheirScreensAndLogoutEnds() {
        MainACt guest = Home.open();
        RecyclerView guestMenu = guest.findViewById(R.id.menu_recycler_view);
        Home.clearStarted(guest);
        // For a guest, drawer row 4 leads to the login and register screen instead of its own
        // screen.
        Home.tap(Home.row(guest, guestMenu, 4), R.id.parent_linear_layout);
        assertEquals("com.telrenia.store.activities.login_register.LoginRegisterActivity", Home.next(guest));

        Home.signIn("101", "tok-amira-101");
        MainACt a = Home.open();
        RecyclerView menu = a.findViewById(R.id.menu_recycler_view);
        Home.clearStarted(a);
        // Expected activity for each drawer row of a signed-in user, relative to the activities
        // package. Null rows are skipped and the loop starts at 2. Row 6 is null because it opens
        // the account entries instead of an activity.
        String[] main = {null, null, "user_locale.UserLocaleActivity", "categories_offers.CategoriesOffersActivity",
                "wishlist.WishListActivity", "categories_offers.CategoriesOffersActivity", null, "orders.orders_list.OrdersListActivity",
                "settings.SettingsActivity", "inbox.NotificationCentreActivity", "ContactActivity"};
        for (int i = 2; i < main.length; i++) {
            if (main[i] == null) continue;
            Home.tap(Home.row(a, menu, i), R.id.parent_linear_layout);
            assertEquals("entry " + i, "com.telrenia.store.activities." + main[i], Home.next(a));
        }
        // Tapping row 6 replaces the drawer list with the account entries, so menu rows 1 to 5 now
        // open the profile, address, cards, coupon and orders screens.
        Home.tap(Home.row(a, menu, 6), R.id.parent_linear_layout);
        String[] account = {null, "user_profile.UserProfileActivity", "address.ShippingAddressActivity", "MyCards",
                "coupon.CouponActivity", "orders.orders_list.OrdersListActivity"};
        for (int i = 1; i < account.length; i++) {
            Home.tap(Home.row(a, menu, i), R.id.parent_linear_layout);
            assertEquals("account entry " + i, "com.telrenia.store.activities." + account[i], Home.next(a));
        }

        // Confirming logout in the dialog must end the session, reset the cart badge to 0 and show
        // the login label in place of the user name.
        a.findViewById(R.id.logout_image_view).performClick();
        Dialog logout = ShadowDialog.getLatestDialog();
        logout.findViewById(R.id.logoutButton).performClick();
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertEquals("0", ((TextView) a.findViewById(R.id.button)).getText().toString());
        assertEquals(a.getString(R.string.login), ((TextView) a.findViewById(R.id.nameTxt)).getText().toString());

        // After logout, tapping rows 0 and then 1 must start the home activity again with the
        // stored language set to ar.
        Home.tap(Home.row(a, menu, 0), R.id.parent_linear_layout);
        Home.tap(Home.row(a, menu, 1), R.id.parent_linear_layout);
        TestServer.waitUntil("home again, in Arabic", () -> MainACt.class.getName().equals(Home.next(a)));
        assertEquals("ar", UserPrefManager.getInstance().getUsersLanguage());
    }
}
