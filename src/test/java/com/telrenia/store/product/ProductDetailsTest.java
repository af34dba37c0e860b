/*
 * Robolectric tests of the product page and the screens it opens, run against the local test
 * server with no user signed in unless a test calls signIn. open and loaded build the page and
 * wait until its name and image counter are filled. next takes and checks the next started Intent,
 * and the remaining helpers read texts, list sizes and the user's server lists. Tests click
 * through variants, deep links, add to cart, wishlist, share, gallery, video, description and
 * shipping providers, judging each step by the views, the started Intents or the store's carts and
 * wishlists.
 */
package com.telrenia.store.product;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.google.gson.Gson;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.checkout.CheckOutActivity;
import com.telrenia.store.activities.login_register.LoginRegisterActivity;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.products.ProductDescriptionActivity;
import com.telrenia.store.activities.products.VideoPlayerWebViewActivity;
import com.telrenia.store.activities.products.images_gallery.ImagesGalleryActivity;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.telrenia.store.activities.products.shipping_providers.ShippingProvidersActivity;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import local.server.LocalServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product page (region "global", the app's default) and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {
    private LocalServer server;

    @Before
    public void server() {
        // No sign-in here: tests that need a user call signIn themselves, and the cart test relies
        // on starting signed out.
        server = TestServer.start();
    }

    /** Opens the page with the extras the home card passes and waits for details and images. */
    private static ProductDetailsActivity open(String productId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        i.putExtra("product_id", productId);
        i.putExtra("clearance", false);
        return loaded(i);
    }

    private static ProductDetailsActivity loaded(Intent i) {
        ProductDetailsActivity a = Robolectric.buildActivity(ProductDetailsActivity.class, i).setup().get();
        // A page that fails to load never fills these views, so loaded is only used for ids the
        // server knows; the unknown-id case builds the activity directly.
        TestServer.waitUntil("product page", () -> text(a, R.id.product_name_text_view).length() > 0
                && text(a, R.id.text_image_counter).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in the seed user through the session code LoginPresenter uses. */
    private static void signIn() {
        SessionManager.getInstance().saveUserToken("tok-amira-101");
        // Strict escaped JSON, unlike the lenient form in the order tests; both yield the same
        // user 101 profile.
        SessionManager.getInstance().createLoginSession(new Gson().fromJson(
                "{\"OUTPUT\":{\"DATA\":{\"ID\":\"101\",\"EMAIL\":\"amira@mail.example\",\"NAME\":\"Amira\",\"LAST_NAME\":\"Haddad\"}}}",
                UserInfoAPIResponse.class));
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Consumes the next started Intent and asserts that one exists, naming the expected screen
        // in the failure message.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), i);
        // A chooser Intent is returned without the class check, so the share test can pass
        // Intent.class and then read the Intent it wraps.
        if (Intent.ACTION_CHOOSER.equals(i.getAction())) return i;
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private static int count(Activity a, int recyclerId) {
        RecyclerView rv = a.findViewById(recyclerId);
        // Returns 0 when no adapter is set, so a waitUntil on a positive count simply keeps
        // polling.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static TextView find(View v, int id) {
        // Depth-first search returning the first TextView with the id, or null; the null lets
        // waitUntil poll for a snackbar that is not there yet.
        if (v.getId() == id && v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                TextView t = find(((ViewGroup) v).getChildAt(k), id);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Picasso hands decoded images over in delayed batches: moves the clock on so they arrive. */
    private static boolean tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // Returns true so it can sit inside a && chain in waitUntil conditions.
        return true;
    }

    private List<Map<String, Object>> serverList(String key) {
        // Rows of the named store list that belong to user 101.
        return server.store().listOf(key, "101");
    }

    @Test
    public void detailsShowServerDataAndVariantChangesIt() {
        ProductDetailsActivity a = open("1001");
        assertEquals("Nova X5 Smartphone 128GB", text(a, R.id.product_name_text_view));
        assertTrue(text(a, R.id.actual_price_text).contains("899"));
        assertTrue(text(a, R.id.previous_price_text).contains("1,199"));
        assertEquals("-26 %", text(a, R.id.discount_percentage_text_view));
        assertEquals("1/3", text(a, R.id.text_image_counter));
        assertEquals("Gadget Hub", text(a, R.id.store_name_text_view));
        assertTrue(text(a, R.id.description_text_view).startsWith("6.5 inch display"));
        // 9 specifications: 6 shown until "read more"
        assertEquals(6, count(a, R.id.specifications_recycler_view));
        a.findViewById(R.id.specifications_read_more_linear_layout).performClick();
        assertEquals(9, count(a, R.id.specifications_recycler_view));
        // Related products are awaited rather than asserted at once; there must be 7 of them next
        // to a single recently viewed item.
        TestServer.waitUntil("related", () -> count(a, R.id.recycler_related_view_products) == 7);
        assertEquals("Related products", text(a, R.id.txt_related_viewed));
        assertEquals(1, count(a, R.id.recycler_recent_view_products));

        // choose "Blue": its own price, stock and pictures
        RecyclerView items = ((ViewGroup) ((RecyclerView) a.findViewById(R.id.variants_recycler_view)).getChildAt(0))
                .findViewById(R.id.variant_recycler_view);
        // The inner list of the first variant group, where the second chip is Blue.
        assertEquals("Blue", ((TextView) items.getChildAt(1).findViewById(R.id.variant_item_title)).getText().toString());
        items.getChildAt(1).performClick();
        // Blue has its own price, 949, and two pictures, so the counter becomes 1/2.
        TestServer.waitUntil("blue price and pictures", () -> text(a, R.id.actual_price_text).contains("949")
                && "1/2".equals(text(a, R.id.text_image_counter)));
        // The fourth specification row carries the stock message for the chosen variant.
        TestServer.waitUntil("blue stock", () -> "Only 2 left".equals(((TextView) ((RecyclerView) a.findViewById(R.id.specifications_recycler_view))
                .getChildAt(3).findViewById(R.id.specification_details_text_view)).getText().toString()));
        // Recently viewed grows from 1 to 2 after the variant change.
        TestServer.waitUntil("recently viewed kept", () -> count(a, R.id.recycler_recent_view_products) == 2);

        // a related product opens its own page
        ((RecyclerView) a.findViewById(R.id.recycler_related_view_products)).getChildAt(0).performClick();
        // The first related product is 1019; only the started Intent's product_id is checked.
        assertEquals("1019", next(a, ProductDetailsActivity.class).getStringExtra("product_id"));
    }

    @Test
    public void productLinkOpensThePageAndUnknownIdShowsServerMessage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://global.shop.example/nova-lite-smartphone-64gb/dp-1002"));
        // The link opens the home activity, which forwards it to the product page.
        MainACt home = Robolectric.buildActivity(MainACt.class, link).setup().get();
        Intent forwarded = shadowOf(home).getNextStartedActivity();
        // Drains started Intents until it reaches the one for the product page.
        while (!forwarded.getComponent().getClassName().equals(ProductDetailsActivity.class.getName())) {
            forwarded = shadowOf(home).getNextStartedActivity(); // the first start also opens the intro
        }
        assertEquals("Nova Lite Smartphone 64GB", text(loaded(forwarded), R.id.product_name_text_view));

        Intent unknown = new Intent(Intent.ACTION_VIEW, Uri.parse("https://global.shop.example/x/dp-9999"));
        // The link Intent is addressed straight to the product page, whose load fails, so loaded
        // is not used and the snackbar is awaited instead.
        unknown.setClass(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        ProductDetailsActivity a = Robolectric.buildActivity(ProductDetailsActivity.class, unknown).setup().get();
        TestServer.waitUntil("error message", () -> find(a.getWindow().getDecorView(), android.support.design.R.id.snackbar_text) != null);
        assertEquals("This product is not available in your country",
                find(a.getWindow().getDecorView(), android.support.design.R.id.snackbar_text).getText().toString());
    }

    @Test
    public void addToCartThenBuyNowAndStockLimit() {
        ProductDetailsActivity a = open("1007");
        // While signed out, the action button leads to login instead of adding.
        a.findViewById(R.id.action_button).performClick();
        next(a, LoginRegisterActivity.class);

        signIn();
        a.findViewById(R.id.action_button).performClick();
        // rl_price turning visible marks the finished add; the button then reads Added to cart and
        // is disabled.
        TestServer.waitUntil("added", () -> a.findViewById(R.id.rl_price).getVisibility() == View.VISIBLE);
        assertEquals("Added to cart", text(a, R.id.action_button));
        assertFalse(a.findViewById(R.id.action_button).isEnabled());
        assertTrue(text(a, R.id.text_item_count).contains("2"));
        // The server cart of user 101 holds two rows, matching the count badge.
        assertEquals(2, serverList("carts").size());
        // the sheet hides itself five seconds after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(a.findViewById(R.id.bottom_sheet)).getState());
        // Place order leads straight to checkout.
        a.findViewById(R.id.btn_place_order).performClick();
        next(a, CheckOutActivity.class);

        // the only "M" jacket sold here is in the cart already
        ProductDetailsActivity again = open("1007");
        again.findViewById(R.id.action_button).performClick();
        // rl_failure showing marks the refusal; the button switches to Out of stock and the server
        // cart stays at 2.
        TestServer.waitUntil("refused", () -> again.findViewById(R.id.rl_failure).getVisibility() == View.VISIBLE);
        assertEquals("Only 1 left in stock", text(again, R.id.txt_failure));
        assertEquals("Out of stock", text(again, R.id.action_button));
        assertEquals(2, serverList("carts").size());
    }

    @Test
    public void fallbackAddAndSoldOut() {
        signIn();
        ProductDetailsActivity a = open("1012");
        a.findViewById(R.id.action_button).performClick();
        TestServer.waitUntil("added", () -> "Added to cart".equals(text(a, R.id.action_button)));
        // Index 1 is the new row, so the cart already held one row.
        assertEquals("1012", serverList("carts").get(1).get("product"));

        ProductDetailsActivity again = open("1012");
        again.findViewById(R.id.action_button).performClick();
        TestServer.waitUntil("refused", () -> again.findViewById(R.id.rl_failure).getVisibility() == View.VISIBLE);
        // A second add of 1012 is refused with the per-item limit message.
        assertEquals("You can buy at most 1 of this item", text(again, R.id.txt_failure));

        ProductDetailsActivity soldOut = open("1013");
        // Product 1013 shows Sold Out with a disabled button as soon as the page loads, without
        // any tap.
        assertEquals("Sold Out", text(soldOut, R.id.action_button));
        assertFalse(soldOut.findViewById(R.id.action_button).isEnabled());
    }

    @Test
    public void wishlistAndShare() {
        signIn();
        ProductDetailsActivity a = open("1001");
        a.findViewById(R.id.ivAddToWish).performClick();
        // Two wishlist rows exist beforehand, so the third, index 2, is this product.
        TestServer.waitUntil("wished", () -> serverList("wishlists").size() == 3);
        assertEquals("1001", serverList("wishlists").get(2).get("product"));
        TestServer.settle(500); // the first reply lands before the second tap, as a person's taps would
        // a second tap is refused by the server and the heart goes back
        a.findViewById(R.id.ivAddToWish).performClick();
        // The heart returns to the white-circle drawable once the server refuses, and the store
        // still holds three rows.
        TestServer.waitUntil("refused", () -> shadowOf(((android.widget.ImageView) a.findViewById(R.id.ivAddToWish)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_wishlist_whitecircle);
        assertEquals(3, serverList("wishlists").size());

        a.findViewById(R.id.ivShare).performClick();
        // Share starts a chooser; the Intent it wraps carries the product name followed by its
        // link as EXTRA_TEXT.
        Intent send = next(a, Intent.class).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Nova X5 Smartphone 128GB https://global.shop.example/nova-x5-smartphone-128gb/dp-1001",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void galleryVideoAndFullDescription() {
        ProductDetailsActivity a = open("1001");
        ViewPager slider = a.findViewById(R.id.slider_view_pager);
        // Each poll moves the clock on for the images and taps the first slide; peek leaves the
        // started Intent in place for next to consume.
        TestServer.waitUntil("gallery opens", () -> {
            tick();
            slider.getChildAt(0).performClick();
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        ImagesGalleryActivity g = Robolectric.buildActivity(ImagesGalleryActivity.class, next(a, ImagesGalleryActivity.class)).setup().get();
        // Three tabs, one per image the page counted as 1/3.
        assertEquals(3, ((android.support.design.widget.TabLayout) g.findViewById(R.id.gallery_tab_layout)).getTabCount());
        ViewPager pager = g.findViewById(R.id.gallery_view_pager);
        // Ticks the clock on each poll until the first image's touch listener is the pinch-zoom
        // handler.
        TestServer.waitUntil("pinch zoom", () -> tick() && shadowOf((View) pager.getChildAt(0).findViewById(R.id.slider_image))
                .getOnTouchListener() instanceof ImageMatrixTouchHandler);

        a.findViewById(R.id.youtube_play_linear_layout).performClick();
        VideoPlayerWebViewActivity v = Robolectric.buildActivity(VideoPlayerWebViewActivity.class,
                next(a, VideoPlayerWebViewActivity.class)).setup().get();
        // The video screen's web view must have loaded this product's video page.
        assertEquals("https://www.shop.example/videos/1001/", shadowOf((android.webkit.WebView) v.findViewById(R.id.web_view)).getLastLoadedUrl());

        a.findViewById(R.id.description_read_more_linear_layout).performClick();
        ProductDescriptionActivity d = Robolectric.buildActivity(ProductDescriptionActivity.class,
                next(a, ProductDescriptionActivity.class)).setup().get();
        // The full description is loaded as HTML data with a base URL and must contain the camera
        // specification row.
        String html = shadowOf((android.webkit.WebView) d.findViewById(R.id.product_description_web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<td>Camera</td><td>48MP</td>"));
    }

    @Test
    public void shippingProviders() {
        ProductDetailsActivity a = open("1001");
        // Waits for the delivery row to show before reading the default method and its notice.
        TestServer.waitUntil("delivery row", () -> a.findViewById(R.id.product_delivery_linear_layout).getVisibility() == View.VISIBLE);
        assertEquals("Standard Delivery", text(a, R.id.product_delivery_text_view));
        assertEquals("Free delivery. Delivered in 2-4 days", text(a, R.id.delivery_notice_text_view));
        a.findViewById(R.id.product_delivery_linear_layout).performClick();
        ShippingProvidersActivity s = Robolectric.buildActivity(ShippingProvidersActivity.class,
                next(a, ShippingProvidersActivity.class)).setup().get();
        // Three providers are listed; row 1 is the international courier, at a price containing
        // 45.
        TestServer.waitUntil("providers", () -> count(s, R.id.shipping_providers_recycler_view) == 3);
        RecyclerView list = s.findViewById(R.id.shipping_providers_recycler_view);
        assertEquals("International Courier", ((TextView) list.getChildAt(1).findViewById(R.id.provider_name_text_view)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.provider_price_text_view)).getText().toString().contains("45"));

        // Product 1013, sold out above, gets no providers: the empty-state message shows and the
        // progress layout is hidden.
        Intent soldOut = new Intent(RuntimeEnvironment.getApplication(), ShippingProvidersActivity.class).putExtra("product_id", "1013");
        ShippingProvidersActivity none = Robolectric.buildActivity(ShippingProvidersActivity.class, soldOut).setup().get();
        TestServer.waitUntil("no providers", () -> text(none, R.id.no_shipping_providers_text_view).length() > 0);
        assertEquals(none.getString(R.string.no_shipping_providers_message), text(none, R.id.no_shipping_providers_text_view));
        assertEquals(View.GONE, none.findViewById(R.id.progressLayout).getVisibility());
    }
}
