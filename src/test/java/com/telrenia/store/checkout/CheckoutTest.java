/*
 * Runs the checkout path from the cart to the thank-you and order summary screens, and the refusal
 * when stock runs out, with Robolectric against the local test server. Each test gets a fresh
 * server with the seed user signed in. The first test adds a cart line on the server before any
 * screen opens, so the app loads it with the seed line. Assertions check both the texts on screen
 * and the order, cart and stock records the server keeps.
 */
package com.telrenia.store.checkout;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.activities.cart.CartActivity;
import com.telrenia.store.activities.checkout.CheckOutActivity;
import com.telrenia.store.activities.checkout.order_summary.OrderDetailSummary;
import com.telrenia.store.activities.checkout.thankyou.ThankyouActivity;
import com.telrenia.store.activities.main.MainACt;
import java.util.Map;
import local.server.Json;
import local.server.Store;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job a: the checkout page, placing the order, the thank-you and order summary screens. */
// a tall screen, so every row of the short lists is laid out
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * In-memory server data, renewed in setUp; the tests write seed changes into it and read
     * results from it.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start().store();
        Shop.amira();
    }

    @Test
    public void placesOrderFromCartAndShowsIt() {
        // a second line beside the seed's headphones: two cushion cover sets
        store.listOf("carts", "101").add(Json.obj("id", 5002L, "product", "1014", "sku", "VCC-4", "qty", 2L));
        // Starts from the home screen, so the cart and checkout are reached through the app's own
        // navigation.
        MainACt home = Robolectric.buildActivity(MainACt.class).setup().get();
        home.findViewById(R.id.rl_cart).performClick();
        CartActivity cart = Shop.next(home, CartActivity.class);
        // The checkout button shows only once the cart has loaded, so its visibility is the
        // readiness signal.
        TestServer.waitUntil("cart", () -> cart.findViewById(R.id.go_to_checkout_button).isShown());
        cart.findViewById(R.id.go_to_checkout_button).performClick();
        CheckOutActivity co = Shop.next(cart, CheckOutActivity.class);
        // 767 is the total with the default choices: the 757 AED subtotal plus the 10 AED
        // cash-on-delivery fee, both listed below.
        Shop.waitFor(co, "767 AED");
        assertTrue(Shop.screen(co).containsAll(java.util.Arrays.asList("Amira Haddad", "Street 12, Villa 8", "Dubai, Al Barsha",
                "Subtotal (3 items)", "757 AED",
                "Standard delivery (2-4 days)", "Express delivery (next day)", "Cash on delivery", "Cash on delivery fee", "10 AED")));

        RecyclerView delivery = co.findViewById(R.id.recycler_delivery);
        // Switching to express raises the total from 767 to 792 AED, which is awaited before
        // ordering.
        Shop.row(delivery, "Express delivery (next day)").performClick();
        Shop.waitFor(co, "792 AED");
        co.findViewById(R.id.btn_checkout).performClick();

        ThankyouActivity thanks = Shop.next(co, ThankyouActivity.class);
        // The thank-you screen fills its items after loading, so the test waits on one product
        // name first.
        Shop.waitFor(thanks, "Velvet Cushion Covers (4 pcs)");
        // The order number is read from the screen, then used to find the order on the server.
        String number = ((TextView) thanks.findViewById(R.id.order_number)).getText().toString();
        assertTrue(Shop.screen(thanks).containsAll(java.util.Arrays.asList("Noise Cancelling Headphones", "amira@mail.example")));
        Map<String, Object> order = store.find("orders", "number", number);
        assertEquals("Processing", Json.str(order, "status"));
        assertEquals("COD", Json.str(order, "payment"));
        assertEquals("AWOK:express", Json.str(order, "delivery"));
        assertEquals(792, Json.num(order, "total", 0), 0.001);
        assertEquals(2, Json.list(order, "items").size());
        // Placing the order empties the server cart of user 101.
        assertTrue(store.listOf("carts", "101").isEmpty());
        // The ae stock of each product's first variant must read these counts after the order;
        // 1014 is the cushion set added above with qty 2.
        assertEquals(5, Json.num(Json.map(Json.list(store.product("1017"), "variants").get(0), "stock"), "ae", 0), 0.001);
        assertEquals(23, Json.num(Json.map(Json.list(store.product("1014"), "variants").get(0), "stock"), "ae", 0), 0.001);

        // the order summary screen, as the app's navigation opens it for a placed order
        NavigationHelper.startOrderSuccessSummaryActivity(thanks, number, true, null);
        OrderDetailSummary summary = Shop.next(thanks, OrderDetailSummary.class);
        Shop.waitFor(summary, number);
        assertTrue(Shop.screen(summary).contains("Processing"));
    }

    @Test
    public void stockRunningOutStopsTheOrder() {
        CheckOutActivity co = Robolectric.buildActivity(CheckOutActivity.class).setup().get();
        // The place-order text marks the page as loaded before stock is changed underneath it.
        Shop.waitFor(co, "Place order");
        // Order count before the attempt, to prove afterwards that no order was created.
        int orders = store.list("orders").size();
        // Stock goes to zero on the server after the page loaded, so the shortage is met only when
        // the order is placed.
        Json.map(Json.list(store.product("1017"), "variants").get(0), "stock").put("ae", 0L);

        co.findViewById(R.id.btn_checkout).performClick();
        // The condition checks that a dialog exists before reading its window, so it keeps polling
        // instead of throwing.
        TestServer.waitUntil("out of stock alert", () -> ShadowDialog.getLatestDialog() != null
                && Shop.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Noise Cancelling Headphones is out of stock"));
        assertEquals(orders, store.list("orders").size());
        Dialog alert = ShadowDialog.getLatestDialog();
        // After the alert closes, the page keeps the message and disables the place-order button.
        alert.findViewById(R.id.close).performClick();
        Shop.waitFor(co, "Noise Cancelling Headphones is out of stock");
        assertFalse(co.findViewById(R.id.btn_checkout).isEnabled());
    }
}
