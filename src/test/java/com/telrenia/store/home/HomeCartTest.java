/*
 * Drives the home screen's shopping actions against the local test server and checks both what the
 * screen shows and what the server stored. Before each test, Home.prepare gives a fresh server and
 * a returning user in the UAE; after each test, the screens it opened are closed. Signed-in tests
 * call Home.signIn before Home.open, so the session is already saved when the screen starts. The
 * tests then tap rows of the home list and check the cart badge, the result sheet's texts, the
 * wishlist heart and the server's carts, wishlists and flash_registrations.
 */
package com.telrenia.store.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.login_register.LoginRegisterActivity;
import com.telrenia.store.activities.main.MainACt;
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
public class HomeCartTest {
    /**
     * The current test's server; tests read its store to check carts and wishlists, and edit it
     * before opening the screen to set up refusals.
     */
    private LocalServer server;

    @Before
    public void server() {
        server = Home.prepare();
    }

    private static String text(MainACt a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A guest's add to cart asks for sign-in first and leaves the card's button as it was. */
    @After
    public void close() {
        Home.close();
    }

    @Test
    public void guestAddToCartOpensSignIn() {
        MainACt a = Home.open();
        // Drops the activity starts made while the screen opened, so Home.next only sees the one
        // caused by the tap.
        Home.clearStarted(a);
        // Position 2 is the first product card, after the banner at 0 and the title row with the
        // flash deals at 1.
        View card = Home.row(a, a.findViewById(R.id.recycler_view), 2);
        Home.tap(card, R.id.buttonLayout_buy);
        assertEquals(LoginRegisterActivity.class.getName(), Home.next(a));
        // The refused add leaves the card's buy button clickable.
        assertTrue(card.findViewById(R.id.buttonLayout_buy).isClickable());
    }

    /** Signed in: the badge counts the server's cart; a card and a flash deal add to cart, a card to the wishlist. */
    @Test
    public void cardAddsToCartAndWishlistWithBadge() {
        Home.signIn("101", "tok-amira-101");
        MainACt a = Home.open();
        // The server's cart for user 101 already holds one item, so the badge reads 1 before any
        // tap.
        TestServer.waitUntil("badge", () -> text(a, R.id.button).equals("1"));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        View card = Home.row(a, list, 2);
        Home.tap(card, R.id.buttonLayout_buy);
        TestServer.waitUntil("added", () -> text(a, R.id.button).equals("2"));
        assertEquals("Item added to cart", text(a, R.id.text_added_to_cart));
        assertEquals("Total: 2 items", text(a, R.id.text_item_count));
        // Checks the server as well as the screen: the tap leaves two entries under carts/101.
        assertEquals(2, server.store().listOf("carts", "101").size());
        // Row 1 holds the flash deals in a nested RecyclerView, so the deal card is found with a
        // second Home.row on that inner list.
        RecyclerView flash = Home.row(a, list, 1).findViewById(R.id.flash_recyclerview);
        Home.tap(Home.row(a, flash, 0), R.id.flashSliderButtonLL);
        TestServer.waitUntil("flash deal added", () -> text(a, R.id.button).equals("3"));
        // Entry 2 is the third cart line, the one the flash tap added, and it carries the deal id
        // F1.
        assertEquals("F1", server.store().listOf("carts", "101").get(2).get("flash"));

        // The card is looked up again because scrolling to row 1 may have rebound the earlier
        // view.
        Home.tap(Home.row(a, list, 2), R.id.vAddToWish);
        TestServer.waitUntil("wished", () -> server.store().listOf("wishlists", "101").size() == 3);
        // getCreatedFromResId names the drawable the heart was set from; ic_add_to_wish_on means
        // the row now shows the product as wished.
        assertEquals(R.drawable.ic_add_to_wish_on,
                shadowOf(((ImageView) Home.row(a, list, 2).findViewById(R.id.ivAddToWish)).getDrawable()).getCreatedFromResId());
    }

    /** The server's refusals show in the sheet: a sold-out product, a product already wished for. */
    @Test
    public void refusalsShowTheServersMessage() {
        Home.signIn("101", "tok-amira-101");
        // Reaches product 1005's stock map through variants[0] and sets the ae entry to 0 before
        // opening, so the add meets an out-of-stock product.
        @SuppressWarnings("unchecked")
        Map<String, Object> stock = (Map<String, Object>) ((Map<String, Object>) ((List<?>) server.store().product("1005").get("variants")).get(0)).get("stock");
        stock.put("ae", 0L);
        MainACt a = Home.open();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        Home.tap(Home.row(a, list, 2), R.id.buttonLayout_buy);
        // rl_failure is the sheet that shows the server's refusal text.
        TestServer.waitUntil("refused", () -> a.findViewById(R.id.rl_failure).getVisibility() == View.VISIBLE);
        assertEquals("Sorry, this item is out of stock", text(a, R.id.txt_failure));

        Home.tap(Home.row(a, list, 5), R.id.vAddToWish);
        TestServer.waitUntil("wish refused", () -> text(a, R.id.txt_failure).equals("This item is already in your wishlist"));
        // After the refused wish, the row's heart stays on ic_add_to_wish_off.
        assertEquals(R.drawable.ic_add_to_wish_off,
                shadowOf(((ImageView) Home.row(a, list, 5).findViewById(R.id.ivAddToWish)).getDrawable()).getCreatedFromResId());
    }

    /** A registration-only flash deal: the form checks the e-mail, then the server reserves the deal. */
    @Test
    public void flashDealRegistrationReservesDeal() {
        Home.signIn("101", "tok-amira-101");
        MainACt a = Home.open();
        RecyclerView flash = Home.row(a, a.findViewById(R.id.recycler_view), 1).findViewById(R.id.flash_recyclerview);
        Home.tap(Home.row(a, flash, 1), R.id.flashSliderButtonLL);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.flashPopupEmailTxt)).setText("amira@mail");
        ((EditText) form.findViewById(R.id.eid)).setText("784198012345678");
        ((EditText) form.findViewById(R.id.flashPopupPhone)).setText("0501234567");
        // The first click uses an address with no dot after the @, and the form must answer with
        // its invalid-email message.
        form.findViewById(R.id.flashPopupButton).performClick();
        assertEquals(a.getString(R.string.please_enter_a_valid_email_address),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.error_txt)).getText().toString());
        ((EditText) form.findViewById(R.id.flashPopupEmailTxt)).setText("amira@mail.example");
        form.findViewById(R.id.flashPopupButton).performClick();
        // Only the corrected address goes through: the server holds exactly one registration.
        TestServer.waitUntil("reserved", () -> server.store().list("flash_registrations").size() == 1);
        // Only the reply's fixed start is compared, because the reference after FR varies.
        TestServer.waitUntil("reply shown", () -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.error_txt))
                .getText().toString().startsWith("Your deal is reserved, reference FR"));
    }
}
