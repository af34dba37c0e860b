/*
 * Tests the cart screen, coupon entry in its last row, the coupons screen and the checkout pop-up
 * against a local server. The tests edit user 101's cart lines directly in the store through
 * lines() and addLine. signIn saves a token and fetches user info to create the session. openCart
 * reaches the cart through the home toolbar and waits for rows. Screens made by build go into the
 * static opened list for teardown. row, rowWith and texts lay out RecyclerView rows and flatten
 * their visible text into strings the assertions match.
 */
package com.telrenia.store.cart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserBAL;
import com.telrenia.store.Dialogs.CheckoutPopup;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.Util.SharedPreferenceManager;
import com.telrenia.store.activities.cart.CartActivity;
import com.telrenia.store.activities.checkout.CheckOutActivity;
import com.telrenia.store.activities.coupon.CouponActivity;
import com.telrenia.store.activities.login_register.LoginRegisterActivity;
import com.telrenia.store.activities.main.MainACt;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import local.server.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cart, coupons in the cart, the checkout pop-up and the coupons screen. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    LocalServer server;
    static final List<ActivityController<CartActivity>> opened = new ArrayList<>();

    @Before
    public void start() {
        server = TestServer.start();
    }

    /** Destroys the cart screens so they leave the event bus. */
    @After
    public void close() {
        // Each controller runs pause, then stop, then destroy, the order the lifecycle needs.
        for (ActivityController<CartActivity> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    @Test
    public void guestIsSentToSignInBeforeTheCart() {
        // No sign-in here, so the toolbar's cart item starts the login screen.
        assertEquals(LoginRegisterActivity.class.getName(), cartIntentFromHome().getComponent().getClassName());
    }

    @Test
    public void cartShowsStoresItemsTotalsAndChangesQuantityAndRemoves() {
        signIn("tok-amira-101");
        // On top of the seeded headphones line, these make store totals of 748 (599 headphones
        // plus 149 earbuds) and 1,899; 748 + 1,899 = 2,647.
        addLine("1005", "WEP-WHT");
        addLine("1003", "AB14-SLV");
        CartActivity cart = openCart();
        RecyclerView list = cart.findViewById(R.id.items_recyclerview);
        assertTrue(texts(row(list, 0)).contains("Telrenia Store | 2 items | Subtotal:  748"));
        assertTrue(texts(rowWith(list, "Gadget Hub")).contains("1 items | Subtotal:  1,899"));
        assertTrue(texts(rowWith(list, "Noise Cancelling Headphones")).contains(" 599  |  799"));
        assertEquals(" 2,647 ", total(cart));

        rowWith(list, "Wireless Earbuds").findViewById(R.id.cart_item_plus_button).performClick();
        // One more earbuds adds 149: 2,647 + 149 = 2,796.
        TestServer.waitUntil("new total", () -> total(cart).equals(" 2,796 "));
        assertTrue(texts(rowWith(list, "Wireless Earbuds")).contains("- | 2 | +"));
        // Index 1 is the earbuds line, added after the seeded line at 0. Number.longValue keeps
        // the check free of the boxed type.
        assertEquals(2L, ((Number) lines().get(1).get("qty")).longValue());

        rowWith(list, "AirBook").findViewById(R.id.cart_item_remove).performClick();
        // Removing AirBook takes off 1,899: 2,796 - 1,899 = 897. The adapter drops to 4 rows and
        // the Gadget Hub row disappears.
        TestServer.waitUntil("removed", () -> total(cart).equals(" 897 ") && list.getAdapter().getItemCount() == 4);
        assertFalse(texts(list).contains("Gadget Hub"));
        assertEquals(2, lines().size());
    }

    @Test
    public void quantityOverStockShowsServerMessageAndKeepsQuantity() {
        signIn("tok-amira-101");
        CartActivity cart = openCart();
        RecyclerView list = cart.findViewById(R.id.items_recyclerview);
        // The first variant of product 1017 gets stock 1 in every region, so raising the seeded
        // quantity of 1 must be refused.
        Map<String, Object> stock = (Map<String, Object>) ((Map<String, Object>) ((List<?>) server.store().product("1017").get("variants")).get(0)).get("stock");
        stock.replaceAll((region, n) -> 1L);
        rowWith(list, "Noise").findViewById(R.id.cart_item_plus_button).performClick();
        // The snackbar text view exists only once the refusal is shown, so its presence is the
        // wait condition.
        TestServer.waitUntil("refusal", () -> cart.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("Only 1 left in stock", ((TextView) cart.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        // After the refusal the quantity stays 1 on screen and in the store, and plus stays
        // enabled.
        assertTrue(texts(rowWith(list, "Noise")).contains("- | 1 | +"));
        assertTrue(rowWith(list, "Noise").findViewById(R.id.cart_item_plus_button).isEnabled());
        assertEquals(1L, ((Number) lines().get(0).get("qty")).longValue());
    }

    @Test
    public void movingToWishlistAndGoingToCheckout() {
        signIn("tok-amira-101");
        CartActivity cart = openCart();
        rowWith(cart.findViewById(R.id.items_recyclerview), "Noise").findViewById(R.id.cart_item_move_to_wishlist).performClick();
        TestServer.waitUntil("toast", () -> "Added to your wishlist".equals(ShadowToast.getTextOfLatestToast()));
        // The wishlist list is matched through its toString, where a map entry shows as
        // product=1017.
        assertTrue(server.store().listOf("wishlists", "101").toString().contains("product=1017"));

        cart.findViewById(R.id.go_to_checkout_button).performClick();
        assertEquals(CheckOutActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        // Going to checkout starts CheckOutActivity and finishes the cart.
        assertTrue(cart.isFinishing());
    }

    @Test
    public void removingTheLastItemAndReopeningShowTheEmptyCart() {
        signIn("tok-amira-101");
        CartActivity cart = openCart();
        rowWith(cart.findViewById(R.id.items_recyclerview), "Noise").findViewById(R.id.cart_item_remove).performClick();
        TestServer.waitUntil("empty", () -> cart.findViewById(R.id.no_cart_items_layout).getVisibility() == View.VISIBLE);
        assertTrue(lines().isEmpty());

        // Built through build so this second screen is destroyed in @After too.
        CartActivity again = build(cartIntentFromHome());
        TestServer.waitUntil("empty on open", () -> again.findViewById(R.id.no_cart_items_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.btnStartShopping).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.items_recyclerview).getVisibility());
    }

    @Test
    public void couponCodeChangesTotalsAndWrongCodesShowServerMessage() {
        signIn("tok-amira-101");
        CartActivity cart = openCart();
        RecyclerView list = cart.findViewById(R.id.items_recyclerview);
        // Each bad code gets its own server message through the coupon row's error text.
        assertEquals("This coupon code is not valid", applyCode(list, "NOPE"));
        assertEquals("You have already used this coupon", applyCode(list, "TECH15"));
        assertEquals("This coupon has expired", applyCode(list, "SUMMER20"));

        applyCode(list, "SAVE50");
        TestServer.waitUntil("discount", () -> cart.findViewById(R.id.discount_applied_layout).getVisibility() == View.VISIBLE);
        assertEquals("-  50 ", ((TextView) cart.findViewById(R.id.discount_applied_text_view)).getText().toString());
        assertTrue(texts(couponRow(list)).contains("Applied: SAVE50"));
        // Called with null to make the cart reload its totals; with SAVE50 applied, 599 - 50 =
        // 549.
        cart.onCartInfoChanged(null);
        TestServer.waitUntil("discounted total", () -> total(cart).equals(" 549 "));

        couponRow(list).findViewById(R.id.cart_coupon_remove).performClick();
        // Removing the coupon hides the discount layout at once; the reload brings the total back
        // to 599.
        assertEquals(View.GONE, cart.findViewById(R.id.discount_applied_layout).getVisibility());
        cart.onCartInfoChanged(null);
        TestServer.waitUntil("full total", () -> total(cart).equals(" 599 "));
        // The only line becomes product 1014, sku VCC-4, so the subtotal falls short of
        // WELCOME10's 100 AED minimum.
        lines().get(0).put("product", "1014");
        lines().get(0).put("sku", "VCC-4");
        assertEquals("Spend at least 100 AED to use this coupon", applyCode(list, "WELCOME10"));
    }

    @Test
    public void couponsScreenListsTabsAndSelectingOneAppliesItInTheCart() {
        signIn("tok-amira-101");
        CartActivity cart = openCart();
        RecyclerView list = cart.findViewById(R.id.items_recyclerview);
        couponRow(list).findViewById(R.id.cart_coupon_select).performClick();
        // The coupon row's select button starts the coupons screen for a result. It is built from
        // that intent here.
        Intent i = shadowOf(cart).getNextStartedActivityForResult().intent;
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, i).setup().get();
        // Sets the cart as the caller, as the coupons screen would see it when started for a
        // result.
        shadowOf(coupons).setCallingActivity(cart.getComponentName());
        ViewPager pager = coupons.findViewById(R.id.coupons_view_pager);
        TestServer.waitUntil("tabs", () -> pager.getAdapter() != null);
        assertEquals("Unused Used EXPIRED", pager.getAdapter().getPageTitle(0) + " " + pager.getAdapter().getPageTitle(1) + " " + pager.getAdapter().getPageTitle(2));
        String[] tabs = new String[3];
        // Each tab is made current and the looper idled so its fragment has a view before texts
        // reads it.
        for (int t = 0; t < 3; t++) {
            pager.setCurrentItem(t);
            shadowOf(Looper.getMainLooper()).idle();
            tabs[t] = texts(((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(t).getView());
        }
        // Unused lists WELCOME10 first with SAVE50. Used starts with TECH15 and Expired with
        // SUMMER20, each without the other tabs' codes. Amounts are shown as " 200 " in Unused but
        // "300.0 AED" in the other tabs.
        assertTrue(tabs[0], tabs[0].startsWith("WELCOME10 |  200  | ") && tabs[0].contains("SAVE50 |  50  | "));
        assertTrue(tabs[1], tabs[1].startsWith("TECH15 | 300.0 AED | ") && !tabs[1].contains("SAVE50"));
        assertTrue(tabs[2], tabs[2].startsWith("SUMMER20 | 100.0 AED | ") && !tabs[2].contains("WELCOME10"));

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView unused = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.coupons_recycler);
        rowWith(unused, "SAVE50").findViewById(R.id.coupon_apply_btn).performClick();
        // Applying a coupon finishes the coupons screen. The cart's coupon row then shows SAVE50
        // and the discount line.
        assertTrue(coupons.isFinishing());
        TestServer.waitUntil("applied in cart", () -> texts(couponRow(list)).contains("Applied: SAVE50"));
        assertEquals("-  50 ", ((TextView) cart.findViewById(R.id.discount_applied_text_view)).getText().toString());
    }

    @Test
    public void checkoutPopupShowsTheCartAndChangesIt() {
        signIn("tok-amira-101");
        addLine("1005", "WEP-WHT");
        // The country key is saved before the checkout screen is built, so it is set before the
        // screen reads it.
        SharedPreferenceManager.saveStringValue("countryKey", "AE");
        CheckOutActivity checkout = Robolectric.buildActivity(CheckOutActivity.class).setup().get();
        // The delivery-calculation row opens a CheckoutPopup with its own total and list.
        checkout.findViewById(R.id.ll_show_delivery_calculation_dm).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof CheckoutPopup);
        TextView total = popup.findViewById(R.id.totalText);
        TestServer.waitUntil("popup total", () -> total.getText().toString().equals(" 748 "));
        RecyclerView list = popup.findViewById(R.id.items_recyclerview);
        // Three rows. Row 2 is the Telrenia Store line for headphones plus earbuds, so the total
        // is 599 + 149 = 748.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 2)).startsWith("Telrenia Store | 2 items"));

        rowWith(list, "Wireless Earbuds").findViewById(R.id.cart_item_plus_button).performClick();
        // One more earbuds adds 149: 748 + 149 = 897.
        TestServer.waitUntil("popup new total", () -> total.getText().toString().equals(" 897 "));

        popup.findViewById(R.id.ll_close).performClick();
        assertFalse(popup.isShowing());
        // Closing dismisses the pop-up and starts CheckOutActivity again.
        assertEquals(CheckOutActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    static void signIn(String token) {
        // The token is saved before the fetch, and the fetched info becomes the session. Failures
        // are ignored, so a failed fetch shows only as the wait below timing out.
        SessionManager.getInstance().saveUserToken(token);
        new UserBAL(new UserBAL.UserInfoFetchListener() {
            public void onUserInfoFetched(UserInfoAPIResponse r) { SessionManager.getInstance().createLoginSession(r); }
            public void onUserInfoFetchFailed(int code, String message) { }
            public void onNetworkFailure() { }
        }, RuntimeEnvironment.getApplication()).getUserInfo();
        TestServer.waitUntil("signed in", () -> SessionManager.getInstance().isLoggedIn());
    }

    List<Map<String, Object>> lines() {
        // User 101's cart lines in the server store; addLine and tests edit them through this
        // list.
        return server.store().listOf("carts", "101");
    }

    void addLine(String product, String sku) {
        Map<String, Object> l = new LinkedHashMap<>();
        // Each line gets a new id from the store. qty is a Long, the type the assertions read
        // back.
        l.put("id", server.store().nextId());
        l.put("product", product);
        l.put("sku", sku);
        l.put("qty", 1L);
        lines().add(l);
    }

    /** Taps the cart in the home screen's toolbar and returns the screen it starts. */
    static Intent cartIntentFromHome() {
        // A new home screen is built for each call. Its toolbar cart item gives the next started
        // intent: the cart when signed in, login for a guest.
        MainACt main = Robolectric.buildActivity(MainACt.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.app_cart);
        return shadowOf(main).getNextStartedActivity();
    }

    static CartActivity build(Intent i) {
        ActivityController<CartActivity> c = Robolectric.buildActivity(CartActivity.class, i).setup();
        opened.add(c);
        return c.get();
    }

    static CartActivity openCart() {
        CartActivity cart = build(cartIntentFromHome());
        RecyclerView list = cart.findViewById(R.id.items_recyclerview);
        // Waits until the adapter exists and has at least one row, since the first rows come from
        // the server's answer.
        TestServer.waitUntil("cart rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return cart;
    }

    static String total(CartActivity cart) {
        return ((TextView) cart.findViewById(R.id.totalText)).getText().toString();
    }

    /** Types the code in the cart's coupon row, taps Apply and returns the error it shows (or null). */
    static String applyCode(RecyclerView list, String code) {
        View row = couponRow(list);
        ((TextView) row.findViewById(R.id.cart_coupon_edit_text)).setText(code);
        row.findViewById(R.id.cart_coupon_apply_button).performClick();
        // Settles first so the apply request lands. The wait then takes whichever appears, the
        // error or the applied layout.
        TestServer.settle(300);
        TestServer.waitUntil("coupon answer", () -> couponRow(list).findViewById(R.id.cart_coupon_error).getVisibility() == View.VISIBLE
                || couponRow(list).findViewById(R.id.cart_coupon_applied_layout).getVisibility() == View.VISIBLE);
        TextView error = couponRow(list).findViewById(R.id.cart_coupon_error);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    static View couponRow(RecyclerView list) {
        // The coupon row is always the adapter's last position.
        return row(list, list.getAdapter().getItemCount() - 1);
    }

    static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 1080 by 1920 measure and layout forces the holder at pos to be bound. Without it
        // findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static View rowWith(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // row is called again on a match so the returned view comes from a fresh layout at
            // that position.
            if (texts(row(list, p)).contains(text)) return row(list, p);
        }
        // The message carries the whole list's text, showing what was there instead.
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // A view that is not visible is skipped with its whole subtree, so hidden rows and layouts
        // add no text.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each non-empty TextView adds its text and " | " in depth-first order, which gives
        // strings such as "- | 2 | +".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }
}
