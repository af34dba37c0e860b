/*
 * Robolectric tests of the orders list, its three tabs and reorder, against the local test server.
 * signIn stores the token and the seed user's profile in SessionManager and is reused by the other
 * order tests. tab reaches a tab's RecyclerView through the pager's fragment adapter, and row
 * forces a layout so a row's views exist to click. Reorder results are checked in the user's
 * server-side cart, and the paging test adds orders to the store before the activity loads.
 */
package com.telrenia.store.orders;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import com.telrenia.store.Adapters.FragmentViewPagerAdapter;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.cart.CartActivity;
import com.telrenia.store.activities.orders.order_details.OrderDetailsActivity;
import com.telrenia.store.activities.orders.orders_list.OrdersListActivity;
import java.util.List;
import java.util.Map;
import local.server.Json;
import local.server.LocalServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrdersListTest {
    private LocalServer server;

    /** Signs Amira (seed user 101) in the way LoginPresenter does: token, then the profile. */
    static void signIn() {
        SessionManager.getInstance().saveUserToken("tok-amira-101");
        // Gson's default parsing accepts this lenient JSON, with unquoted names and single quotes,
        // into the same response type the login flow receives.
        SessionManager.getInstance().createLoginSession(new Gson().fromJson(
                "{OUTPUT:{DATA:{ID:'101',EMAIL:'amira@mail.example',NAME:'Amira',LAST_NAME:'Haddad'}}}", UserInfoAPIResponse.class));
    }

    @Before
    public void setUp() {
        server = TestServer.start();
        signIn();
    }

    private static RecyclerView tab(OrdersListActivity a, int position) {
        ViewPager pager = a.findViewById(R.id.orders_list_view_pager);
        // In the tests, position 0 is pending, 1 delivered and 2 cancelled; it reads the
        // fragment's view, so the activity must already be set up.
        return ((FragmentViewPagerAdapter) pager.getAdapter()).getFragment(position).getView().findViewById(R.id.orders_recycler);
    }

    private static int count(RecyclerView r) {
        // Returns -1 when there is no adapter yet, kept apart from a loaded but empty list whose
        // count is 0.
        return r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    static View row(RecyclerView r, int position) {
        // An exact 1080 by 1920 measure and layout make the RecyclerView bind holders without a
        // real screen; a position outside that frame has no holder, and the call then ends in a
        // NullPointerException.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<Map<String, Object>> cart() {
        // The cart rows of user 101, the signed-in seed user.
        return server.store().listOf("carts", "101");
    }

    @Test
    public void tabsListTheOrdersAndReorderFillsTheCart() {
        OrdersListActivity a = Robolectric.buildActivity(OrdersListActivity.class).setup().visible().get();
        RecyclerView pending = tab(a, 0), delivered = tab(a, 1), cancelled = tab(a, 2);
        // Waits for all three tabs in one condition, with exact counts of 2, 1 and 1.
        TestServer.waitUntil("three tabs", () -> count(pending) == 2 && count(delivered) == 1 && count(cancelled) == 1);
        assertEquals("# TR100052", ((TextView) row(pending, 0).findViewById(R.id.order_number_text_view)).getText().toString());
        assertEquals("# TR100058", ((TextView) row(pending, 1).findViewById(R.id.order_number_text_view)).getText().toString());

        // Tapping a row starts the details screen with the order number as an extra; only the
        // Intent is checked here.
        row(pending, 0).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("TR100052", details.getStringExtra("order_number"));

        // Both items of the delivered order are in stock: they join the cart and the cart opens.
        row(delivered, 0).findViewById(R.id.repeatorder_text).performClick();
        // Each poll takes the next started activity and ignores any that is not the cart, until
        // the cart screen appears.
        TestServer.waitUntil("cart opened", () -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(CartActivity.class.getName());
        });
        // 3 rows after adding the delivered order's two items, so one row was already there.
        assertEquals(3, cart().size());

        // The cancelled order holds a sold-out candle set: the dialog names it, the perfume is added.
        row(cancelled, 0).findViewById(R.id.repeatorder_text).performClick();
        TestServer.waitUntil("out of stock dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView oos = d.findViewById(R.id.out_of_stock_recyclerview);
        assertEquals(1, oos.getAdapter().getItemCount());
        // Only the in-stock perfume joins, so the cart goes from 3 to 4 and the new last row
        // carries its sku.
        assertEquals(4, cart().size());
        assertEquals("OUD-100", Json.str(cart().get(3), "sku"));
    }

    @Test
    public void nextPageLoadsAtTheEndOfTheList() {
        Map<String, Object> seed = server.store().find("orders", "number", "TR100052");
        // Adds 21 more Processing orders for the same user, numbered TR200010 to TR200030, created
        // 3 to 23 days back and sharing the seed order's items.
        for (int i = 0; i < 21; i++) {
            Map<String, Object> o = Json.obj("number", "TR2000" + (10 + i), "user", "101", "status", "Processing",
                    "created_days", -3 - i, "currency", "AED", "payment", "COD", "delivery_charge", 0, "address", 3001,
                    "items", seed.get("items"));
            server.store().list("orders").add(o);
        }
        OrdersListActivity a = Robolectric.buildActivity(OrdersListActivity.class).setup().visible().get();
        RecyclerView pending = tab(a, 0);
        // Together with the two seeded pending orders that makes 23, and the first page stops at
        // 20.
        TestServer.waitUntil("first page", () -> count(pending) == 20);
        // Lays the list out first so the scroll calls act on a measured view.
        row(pending, 0);
        pending.scrollToPosition(19);
        // The large scrollBy pushes past the last row so the end-of-list load fires; the three
        // remaining orders arrive as the second page.
        pending.scrollBy(0, 100000);
        TestServer.waitUntil("second page", () -> count(pending) == 23);
    }
}
