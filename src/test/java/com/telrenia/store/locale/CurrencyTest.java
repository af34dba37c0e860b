/*
 * Checks the currency screen reached from settings and how the chosen currency affects home
 * prices. A test first stores a country with country(), which reads the server's country list
 * through the app's REST client. That country decides whether settings opens the currency list at
 * all. Rows are read through LocaleScreens.row, which lays the list out before fetching a holder.
 */
package com.telrenia.store.locale;

import static com.telrenia.store.locale.LocaleScreens.row;
import static com.telrenia.store.locale.LocaleScreens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.currency.CurrencyListingActivity;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.settings.SettingsActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {
    @Before
    public void server() {
        TestServer.start();
    }

    /** Saves a country of the server's list the way the country screen does. */
    private static void country(String code) throws Exception {
        // Fetches the locale list synchronously and saves each country whose short name matches
        // the code; an unknown code saves nothing.
        List<UserLocaleAPIResponse.Country> all = RestClient.getAdapter().getLocaleList().execute().body().getoUTPUT().getdATA().getcOUNTRIES();
        for (UserLocaleAPIResponse.Country c : all) if (c.getShortName().equals(code)) UserPrefManager.getInstance().saveCountryPrefs(c);
    }

    private static SearchView search(CurrencyListingActivity a) {
        // The search field is the action view of the toolbar's search menu item.
        return (SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
    }

    @Test
    public void chosenCurrencyPricesTheHomeFeed() throws Exception {
        country("KW");
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.currency_linear_layout).performClick();
        CurrencyListingActivity a = Robolectric.buildActivity(CurrencyListingActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view_global_list);
        TestServer.waitUntil("currencies", () -> list.getAdapter() != null);
        // For KW the list holds four currencies with the Euro at row 3; tapping it closes the list
        // and stores EUR.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Euro", text(row(list, 3), R.id.txt_name));
        assertEquals("€", text(row(list, 3), R.id.txt_symbol));
        row(list, 3).performClick();
        assertTrue(a.isFinishing());
        assertEquals("EUR", UserPrefManager.getInstance().getUsersCurrencyCode());

        MainACt home = Robolectric.buildActivity(MainACt.class).setup().get();
        RecyclerView feed = home.findViewById(R.id.recycler_view);
        TestServer.waitUntil("home feed", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        // the first product costs 149 AED; the server converts it at the euro's rate
        assertEquals("€ 37 ", firstPrice(feed));
    }

    private static String firstPrice(RecyclerView feed) {
        // Returns the text of the first row that has a main price view, skipping rows without one,
        // or null if no row has it. Each row call scrolls and lays out the list.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            View r = row(feed, i);
            if (r.findViewById(R.id.priceMainTxt) != null) return text(r, R.id.priceMainTxt);
        }
        return null;
    }

    @Test
    public void currencyListOnlyOutsideAeAndSaAndSearchSaysNoResults() throws Exception {
        country("AE");
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.currency_linear_layout).performClick();
        // With AE saved, the currency entry in settings starts nothing.
        assertNull(shadowOf(s).getNextStartedActivity());

        CurrencyListingActivity a = Robolectric.buildActivity(CurrencyListingActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view_global_list);
        TestServer.waitUntil("currencies", () -> list.getAdapter() != null);
        // setQuery with submit false filters on the typed text alone, and the counts are read
        // right after without waiting. A query that matches nothing hides the list and shows the
        // empty-result view.
        search(a).setQuery("dol", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("US Dollar", text(row(list, 0), R.id.txt_name));
        search(a).setQuery("zzz", false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_search_result).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
