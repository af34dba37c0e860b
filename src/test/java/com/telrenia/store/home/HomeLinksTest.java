/*
 * Checks how the home activity handles incoming VIEW links. Each test builds its intent with
 * link(), which first makes sure the address resolves to the main activity, then opens home
 * through Home.open and inspects what it started or showed. Home.prepare runs before each test and
 * Home.close after it. A product link must be passed on unchanged to product details. A section
 * link must set the offer constants once the strip has loaded. A pq parameter must fill the
 * product sheet.
 */
package com.telrenia.store.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.TextView;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeLinksTest {
    @Before
    public void server() {
        Home.prepare();
    }

    /** A link as the system hands it over: the app's activity for a VIEW of that address. */
    private static Intent link(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Clearing the component makes resolveActivity match by action and data against the
        // manifest's intent filters, so the assertion below proves the address itself is routed to
        // the main activity.
        view.setComponent(null);
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(MainACt.class.getName(), info.activityInfo.name);
        // Returns the same intent made explicit for the resolved class, keeping its action and
        // data.
        return view.setClassName(RuntimeEnvironment.getApplication(), info.activityInfo.name);
    }

    /** A product link goes on to product details with the same address. */
    @After
    public void close() {
        Home.close();
    }

    @Test
    public void productLinkOpensDetails() {
        MainACt a = Home.open(link("https://ae.shop.example/wireless-earbuds-pro/dp-1005/"));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("https://ae.shop.example/wireless-earbuds-pro/dp-1005/", details.getDataString());
        assertEquals(Intent.ACTION_VIEW, details.getAction());
    }

    /** A section link selects that offer in the strip once the strip has loaded. */
    @Test
    public void sectionLinkSelectsItsOffer() {
        MainACt a = Home.open(link("https://ae.shop.example/section/bundle-offers?utm_source=mail"));
        // The constants are checked only after the offers list holds four entries, because the
        // selection is expected once the strip has loaded.
        TestServer.waitUntil("bundle offers", () -> a.movieListOffers.size() == 4);
        assertEquals("OFFERS", Constants.HOME_OR_OFFERS);
        assertEquals("bundle-offers", Constants.TYPE_VALUE);
    }

    /** A "pq" link builds the product sheet for the decoded id, a malformed one an empty sheet; a link without one leaves the feed. */
    @Test
    public void pqLinkBuildsProductSheet() throws Exception {
        // The pq value is the product id 1005 in Base64 without line breaks, so the show-detail
        // button must start product details with product_id 1005.
        String pq = Base64.encodeToString("1005".getBytes(), Base64.NO_WRAP);
        MainACt a = Home.open(link("https://ae.shop.example/?pq=" + pq));
        // The sheet is read through reflection from the activity's private productBottomSheet
        // field.
        Field field = MainACt.class.getDeclaredField("productBottomSheet");
        field.setAccessible(true);
        Dialog sheet = (Dialog) field.get(a);
        assertEquals("Show details", ((TextView) sheet.findViewById(R.id.show_detail_btn)).getText().toString());
        sheet.findViewById(R.id.show_detail_btn).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1005", details.getStringExtra("product_id"));

        // %%% is not valid Base64, so the sheet stays empty; the test waits for its progress bar
        // to be hidden and checks that the activity keeps running.
        MainACt malformed = Home.open(link("https://ae.shop.example/?pq=%%%"));
        Dialog empty = (Dialog) field.get(malformed);
        TestServer.waitUntil("no images", () -> empty.findViewById(R.id.progress_bar_recycler_view).getVisibility() == android.view.View.GONE);
        assertFalse(malformed.isFinishing());

        MainACt plain = Home.open(link("https://ae.shop.example/promo"));
        // A link with no product path, section or pq starts nothing and leaves the feed at its 8
        // rows.
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertEquals(8, ((RecyclerView) plain.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
