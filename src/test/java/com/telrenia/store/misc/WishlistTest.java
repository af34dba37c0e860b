/*
 * Tests the wishlist screen for seed user 101 against the local server, whose store holds
 * wishlists and carts as lists keyed by user id. open enters the screen from the drawer and waits
 * until the list has rows. The first test checks the header and row texts, then opens a product,
 * removes an item and moves the last one to the cart, comparing the screen with the server store
 * after each step. The second adds an out-of-stock product to the stored wishlist and checks that
 * moving it to the cart is refused and changes nothing.
 */
package com.telrenia.store.misc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.telrenia.store.activities.wishlist.WishListActivity;
import java.util.List;
import java.util.Map;
import local.server.Json;
import local.server.LocalServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Wishlist: list, remove, move to the cart, open the product. */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest {
    LocalServer server;

    @Before
    public void start() {
        server = TestServer.start();
        Screens.signIn();
    }

    List<Map<String, Object>> wishlist() {
        // The sold-out test adds to the list this returns before the screen opens, and reads it
        // again afterwards.
        return server.store().listOf("wishlists", "101");
    }

    WishListActivity open() {
        WishListActivity w = Robolectric.buildActivity(WishListActivity.class, Screens.fromDrawer(R.string.wishlist)).setup().get();
        RecyclerView list = w.findViewById(R.id.wishListRecyclerView);
        TestServer.waitUntil("wishlist rows", () -> Screens.count(list) > 0);
        return w;
    }

    @Test
    public void listsRemovesMovesToCartAndOpensTheProduct() {
        WishListActivity w = open();
        RecyclerView list = w.findViewById(R.id.wishListRecyclerView);
        TextView header = w.findViewById(R.id.txt_empty_cart_top);
        assertEquals("You have (2) items in your wishlist", header.getText().toString());
        // Row texts are name, sale price, original price, discount, then the two actions, with
        // spaces around the prices; for example, 189 against 350 is 161 off, 46%.
        assertEquals("Oud Eau de Parfum 100ml |  189  |  350  | -46% Off | Add to cart | Remove | ", Screens.texts(Screens.row(list, 0)));
        assertEquals("Chronograph Steel Watch |  399  |  799  | -50% Off | Add to cart | Remove | ", Screens.texts(Screens.row(list, 1)));

        // Tapping the card of row 1 opens product details with that item's product id, 1009, as a
        // string extra.
        Screens.row(list, 1).findViewById(R.id.card_view).performClick();
        Intent product = shadowOf(w).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1009", product.getStringExtra("product_id"));

        // Removing row 0 leaves only product 1009 on the server, and the header count drops from 2
        // to 1.
        Screens.row(list, 0).findViewById(R.id.tvRemove).performClick();
        TestServer.waitUntil("one left", () -> Screens.count(list) == 1);
        assertEquals("You have (1) items in your wishlist", header.getText().toString());
        assertEquals("[1009]", products(wishlist()));

        // Adding the last item to the cart moves it: the wishlist empties, the empty view shows,
        // the cart holds 1017 then 1009, and the badge reads 2.
        Screens.row(list, 0).findViewById(R.id.tvAddToCart).performClick();
        TestServer.waitUntil("empty wishlist", () -> w.findViewById(R.id.vEmptyWishList).getVisibility() == View.VISIBLE);
        assertTrue(wishlist().isEmpty());
        assertEquals("[1017, 1009]", products(server.store().listOf("carts", "101")));
        TestServer.waitUntil("cart badge", () -> "2".equals(((TextView) w.findViewById(R.id.button)).getText().toString()));
    }

    @Test
    public void soldOutItemStaysWithTheServerMessage() {
        // Entry 6099 for product 1013 is added before the screen opens, giving three stored
        // entries; it is listed first.
        wishlist().add(Json.obj("id", 6099, "product", "1013"));
        WishListActivity w = open();
        RecyclerView list = w.findViewById(R.id.wishListRecyclerView);
        assertTrue(Screens.texts(Screens.row(list, 0)).startsWith("Scented Candle Set (3 pcs) | "));
        Screens.row(list, 0).findViewById(R.id.ivAddToCart).performClick();
        TestServer.waitUntil("refusal", () -> w.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("Sorry, this item is out of stock", ((TextView) w.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        // The refusal leaves all three wishlist entries and the single cart entry in place.
        assertEquals(3, wishlist().size());
        assertEquals(1, server.store().listOf("carts", "101").size());
    }

    static String products(List<Map<String, Object>> entries) {
        StringBuilder b = new StringBuilder();
        // Joins each entry's product field with ", " inside brackets: entries for 1017 and 1009
        // give "[1017, 1009]", and an empty list gives "[]".
        for (Map<String, Object> e : entries) b.append(b.length() == 0 ? "" : ", ").append(Json.str(e, "product"));
        return "[" + b + "]";
    }
}
