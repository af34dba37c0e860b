/*
 * Checks how the home feed fills, pages and reloads against the local test server, and how the
 * offers strip, the flash header and the tech mania tab are built from the same data. Each test
 * starts from Home.prepare and opens the screen with Home.open, which waits for the first page. It
 * then scrolls, taps or posts events, and waits on adapter counts, the progress view or the
 * activity's lists. Some tests edit the server's store before opening, so the screen meets that
 * state. The realtime database's recommendation switch is turned back off after the screens close,
 * so each test starts with the plain feed.
 */
package com.telrenia.store.home;

import static org.junit.Assert.*;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.firebase.database.FirebaseDatabase;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.Util.AWOKRealTimeDatabase;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.main.MainView;
import com.telrenia.store.event_bus.UserLocalePreferencesChanged;
import org.greenrobot.eventbus.EventBus;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import org.robolectric.RuntimeEnvironment;
import com.telrenia.store.BAL.UserPrefManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import local.server.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private LocalServer server;

    @Before
    public void server() {
        server = Home.prepare();
    }

    @After
    public void feedSwitchOff() {
        // The screens close first, so the reset switch does not reload an open home screen.
        Home.close();
        recommendationSwitch("false");
    }

    /** Sets the realtime database's switch and lets the app read it, as a running app has. */
    private static void recommendationSwitch(String on) {
        FirebaseDatabase.getInstance().getReference("recommandation/config").setValue(Collections.singletonMap("home", on));
        // A dynamic proxy answers every MainView call with null, so the switch is read without any
        // screen taking part.
        AWOKRealTimeDatabase.fetchRecomdationValue(RuntimeEnvironment.getApplication(), (MainView) Proxy.newProxyInstance(
                MainView.class.getClassLoader(), new Class<?>[]{MainView.class}, (p, m, args) -> null));
        // Gives the database's answer 50 ms to arrive.
        TestServer.settle(50);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Banner, title row with the flash deals, then the first page; scrolling down loads page 2. */
    @Test
    public void homeFeedFillsFromServerAndPagesOnScroll() {
        MainACt a = Home.open();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // 8 rows after the first load: the banner, the title row and six products from page 1.
        assertEquals(8, list.getAdapter().getItemCount());
        // Scrolling far past the end loads page 2, which adds six more products: 8 + 6 = 14.
        list.scrollBy(0, 20000);
        Home.layout(a);
        TestServer.waitUntil("page 2", () -> list.getAdapter().getItemCount() == 14);
        View title = Home.row(a, list, 1);
        assertEquals("Today's Top Picks", text(title, R.id.header));
        RecyclerView flash = title.findViewById(R.id.flash_recyclerview);
        assertEquals(4, flash.getAdapter().getItemCount());
        assertEquals("Wireless Earbuds Pro", text(Home.row(a, list, 2), R.id.productTitle));
        // The discount text is trimmed before it is compared, so spaces around it in the view do
        // not matter.
        assertEquals("-50%", text(Home.row(a, list, 2), R.id.tvPriceDiscountPercent).trim());
        // Row 10 belongs to page 2, which fills rows 8 to 13.
        assertEquals("Smart Fitness Watch", text(Home.row(a, list, 10), R.id.productTitle));
        // Loading the feed saves the sale id 7 in the user's preferences.
        assertEquals("7", UserPrefManager.getInstance().getUsersSaleID());
    }

    /** The database's switch arriving after page 2, then a country change: each reloads the feed from page 1. */
    @Test
    public void lateSwitchAndCountryChangeReloadFromPageOne() {
        MainACt a = Home.open();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.scrollBy(0, 20000);
        Home.layout(a);
        TestServer.waitUntil("page 2", () -> list.getAdapter().getItemCount() == 14);
        FirebaseDatabase.getInstance().getReference("recommandation/config").setValue(Collections.singletonMap("home", "false"));
        // Here the activity itself receives the switch, so its late arrival reloads page 1 and the
        // list drops from 14 rows back to 8.
        AWOKRealTimeDatabase.fetchRecomdationValue(a, a);
        TestServer.waitUntil("reloaded", () -> a.progressLayout.getVisibility() == View.GONE);
        assertEquals(8, list.getAdapter().getItemCount());

        // A change of country preferences also reloads from page 1, so the first card is the same
        // one a fresh open shows.
        EventBus.getDefault().post(new UserLocalePreferencesChanged(false));
        TestServer.waitUntil("reloaded", () -> a.progressLayout.getVisibility() == View.GONE);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Wireless Earbuds Pro", text(Home.row(a, list, 2), R.id.productTitle));
    }

    /** A pull on a scrolled home, after the server's order changed: the new page 1 first, then each later page once. */
    @Test
    @SuppressWarnings("unchecked")
    public void pullToRefreshStartsFromNewPageOne() throws Exception {
        MainACt a = Home.open();
        // The server's product order, changed in place so that later requests see the new order.
        List<Object> order = (List<Object>) server.store().obj("home").get("products");
        // Loads every page first, so the refresh has to replace a list that holds all the pages.
        Home.scrollUntil(a, order.size());
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.scrollBy(0, -100000);
        Home.layout(a);
        // Moves the first product to the end, so every product moves up one place in the new
        // order.
        order.add(order.remove(0));
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // on it does what a pull does, with no gesture.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(a.findViewById(R.id.swipeContainer))).onRefresh();
        TestServer.waitUntil("refreshed", () -> a.progressLayout.getVisibility() == View.GONE && !Home.productIds(a).isEmpty());
        // After the refresh only page 1 of the new order is shown: its first six ids.
        assertEquals(order.subList(0, 6), Home.productIds(a));
        Home.scrollUntil(a, order.size());
        // Scrolling through all the pages again must give each id exactly once, in the new order,
        // with none left over from the pages loaded before.
        assertEquals(order, new ArrayList<Object>(Home.productIds(a)));
    }

    /** With no deal running yet, the flash header counts down to the next one from the server's timer. */
    @Test
    @SuppressWarnings("unchecked")
    public void flashHeaderCountsDownToNextDeal() {
        // Puts the start of every deal 90 minutes ahead, so no deal is running when the screen
        // opens.
        for (Object deal : (List<Object>) server.store().obj("flash").get("deals")) {
            ((Map<String, Object>) deal).put("start_min", 90L);
        }
        MainACt a = Home.open();
        View title = Home.row(a, a.findViewById(R.id.recycler_view), 1);
        TestServer.settle(100);
        // 90 minutes less the moments that have passed is 89 minutes and some seconds, shown as 01
        // hr.29 min.; on failure the message shows the actual text.
        assertTrue(text(title, R.id.headerFlash), text(title, R.id.headerFlash).startsWith("Next deal starts in 01 hr.29 min."));
    }

    /** A single flash deal: the title row shows it while the header's countdown runs. */
    @Test
    @SuppressWarnings("unchecked")
    public void singleFlashDealShows() {
        List<Object> deals = (List<Object>) server.store().obj("flash").get("deals");
        // Keeps only the first deal.
        deals.subList(1, deals.size()).clear();
        MainACt a = Home.open();
        RecyclerView flash = Home.row(a, a.findViewById(R.id.recycler_view), 1).findViewById(R.id.flash_recyclerview);
        // Waits 1.5 s so the header's countdown runs while the single deal is shown.
        TestServer.settle(1500);
        assertEquals(1, flash.getAdapter().getItemCount());
    }

    /** The offers strip: an offer's list, then sorted and filtered by the pop-ups' choices. */
    @Test
    public void offersStripSortsAndFilters() {
        MainACt a = Home.open();
        RecyclerView strip = a.findViewById(R.id.offers_rv);
        Home.layout(a);
        // The strip holds six offers once its adapter is set.
        TestServer.waitUntil("offers strip", () -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 6);
        // Id 0 taps the whole strip item at position 2, the clearance offer.
        Home.tap(Home.row(a, strip, 2), 0);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        TestServer.waitUntil("clearance offer", () -> a.movieListOffers.size() == 6);
        list.scrollBy(0, 20000);
        Home.layout(a);
        // The offer's first page holds six products and its second page three, so the list reaches
        // 9.
        TestServer.waitUntil("clearance offer, both pages", () -> a.movieListOffers.size() == 9);
        assertEquals("Wireless Earbuds Pro", text(Home.row(a, list, 0), R.id.productTitle));

        a.findViewById(R.id.ll_sort).performClick();
        // The sort dialog's options sit in a list with the id countryList; position 1 is Price:
        // low to high, as tv_sort then shows.
        ListView sorts = ShadowDialog.getLatestDialog().findViewById(R.id.countryList);
        assertEquals(5, sorts.getAdapter().getCount());
        sorts.performItemClick(null, 1, 1);
        // Sorting reloads from page 1, so the list is back to six products, with the cheapest
        // first.
        TestServer.waitUntil("sorted", () -> a.movieListOffers.size() == 6 && a.movieListOffers.get(0).getNAME().equals("Scented Candle Set (3 pcs)"));
        assertEquals("Sorting by Price: low to high", ((TextView) a.findViewById(R.id.tv_sort)).getText().toString());
        assertEquals("Non-stick Cookware Set 10 pcs", a.movieListOffers.get(5).getNAME());

        a.findViewById(R.id.ll_filter).performClick();
        ExpandableListView groups = ShadowDialog.getLatestDialog().findViewById(R.id.expandableListView);
        assertEquals(4, groups.getExpandableListAdapter().getGroupCount());
        groups.expandGroup(0);
        // With group 0 expanded, flat position 1 is that group's first child, because position 0
        // is the group's own header.
        groups.performItemClick(null, 1, 0);
        // Only one product is left in Laptops.
        TestServer.waitUntil("filtered", () -> a.movieListOffers.size() == 1);
        assertEquals("AirBook 14 Laptop 8GB/256GB", a.movieListOffers.get(0).getNAME());
        assertEquals("Showing items in Laptops", ((TextView) a.findViewById(R.id.tv_filter)).getText().toString());
    }

    /** The tech mania tab shows the server's sections with their products. */
    @Test
    public void techManiaShowsSections() {
        MainACt a = Home.open();
        RecyclerView strip = a.findViewById(R.id.offers_rv);
        Home.layout(a);
        TestServer.waitUntil("offers strip", () -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 6);
        // Position 4 in the strip opens the tech mania tab.
        Home.tap(Home.row(a, strip, 4), 0);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        View phones = Home.row(a, list, 0);
        assertEquals("Smartphones", text(phones, R.id.techmania_section_title));
        // Each section has its own product RecyclerView; the Smartphones section holds three
        // products.
        assertEquals(3, ((RecyclerView) phones.findViewById(R.id.techmania_products_recycler)).getAdapter().getItemCount());
    }

    /** With the database's recommendation switch on, the feed is the recommended one. */
    @Test
    public void recommendationSwitchShowsRecommendedFeed() {
        // The switch is set before the screen opens, so the very first load is the recommended
        // feed.
        recommendationSwitch("true");
        MainACt a = Home.open();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // In the recommended feed, row 0 is the Trending now header instead of the banner, and the
        // first product is at row 1.
        assertEquals("Trending now", ((TextView) Home.row(a, list, 0).findViewById(R.id.header)).getText().toString());
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals("Wireless Earbuds Pro", text(Home.row(a, list, 1), R.id.productTitle));
    }
}
