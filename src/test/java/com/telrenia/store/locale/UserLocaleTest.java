/*
 * Drives the locale chooser screen under Robolectric against the test server started before each
 * test. It reads the language, priority-country and full-country lists the screen loads, taps
 * rows, and checks what the done button stores. The first test takes the app-intro path through to
 * stored preferences, the app configuration, the host that later requests go to, and a freshly
 * built settings screen. The second takes the change-country path, with search and a confirmation
 * dialog. US English is restored as the JVM default locale after each test, so a locale switch
 * made by a test does not carry into later ones.
 */
package com.telrenia.store.locale;

import static com.telrenia.store.locale.LocaleScreens.row;
import static com.telrenia.store.locale.LocaleScreens.text;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.settings.SettingsActivity;
import com.telrenia.store.activities.user_locale.UserLocaleActivity;
import com.telrenia.store.activities.user_locale.adapters.PriorityCountriesRecyclerAdapter;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class UserLocaleTest {
    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void english() {
        Locale.setDefault(Locale.US);
    }

    /**
     * Label text of the row at adapter position i; row lays the list out first, so the view holder
     * for i exists before it is read.
     */
    private static String name(RecyclerView rv, int i) {
        return text(row(rv, i), R.id.country_lang_text_view);
    }

    private static RecyclerView list(Activity a, int id) {
        // Blocks until the activity has this recycler and it has an adapter, that is, until the
        // locale list has loaded; the change-path test calls this again after each search to fetch
        // the adapter the filter left in place.
        TestServer.waitUntil("locale list", () -> a.findViewById(id) != null && ((RecyclerView) a.findViewById(id)).getAdapter() != null);
        return a.findViewById(id);
    }

    @Test
    public void introChoiceSwitchesToArabicAndSaudiShop() throws Exception {
        // The fromAppIntro extra selects the path where, in this test, the done button finishes
        // the activity at once with no confirmation dialog.
        UserLocaleActivity a = Robolectric.buildActivity(UserLocaleActivity.class, new Intent().putExtra("fromAppIntro", true)).setup().get();
        RecyclerView langs = list(a, R.id.language_recycler), prio = a.findViewById(R.id.priority_countries_recycler);
        assertEquals("English", name(langs, 0));
        assertEquals(2, prio.getAdapter().getItemCount());
        assertEquals("Saudi Arabia", name(prio, 1));
        // On this path the full country list holds 10 entries, against the 2 + 1 + 12 counted on
        // the change path below.
        assertEquals(10, ((RecyclerView) a.findViewById(R.id.countries_recycler)).getAdapter().getItemCount());
        // Choosing the second language relabels the priority countries at once, before any country
        // is picked, so the same row's label is read again and changes.
        row(langs, 1).performClick();
        assertEquals("المملكة العربية السعودية", name(prio, 1));
        row(prio, 1).performClick();
        // Waits for the picked country's flag image to load before confirming, because the
        // settings screen checked below must show a flag drawable.
        TestServer.waitUntil("flag", () -> ((PriorityCountriesRecyclerAdapter) prio.getAdapter()).getmDataSet().get(1).getImage() != null);
        a.findViewById(R.id.locale_done_button).performClick();

        assertTrue(a.isFinishing());
        UserPrefManager prefs = UserPrefManager.getInstance();
        assertEquals("ar", prefs.getUsersLanguage());
        assertEquals("SA", prefs.getUsersCountry());
        assertEquals("SAR", prefs.getUsersCurrencyCode());
        assertEquals("ar", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // A fresh locale-list call shows that requests now go to the picked country's host, and
        // that the server marks the picked language and country (index 1 in each list) as
        // selected.
        Response<UserLocaleAPIResponse> r = RestClient.getAdapter().getLocaleList().execute();
        assertEquals("sa.store.example", r.raw().request().url().host());
        assertTrue(r.body().getoUTPUT().getdATA().getlANGS().get(1).issELECTED());
        assertTrue(r.body().getoUTPUT().getdATA().getcOUNTRIES().get(1).isSelected());
        // A settings screen built after the choice must lay out right to left and show the chosen
        // country's currency symbol and flag.
        SettingsActivity next = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.LAYOUT_DIRECTION_RTL, next.getWindow().getDecorView().getLayoutDirection());
        assertEquals("ر.س", ((TextView) next.findViewById(R.id.text_view_selected_currency)).getText().toString());
        assertNotNull(((ImageView) next.findViewById(R.id.selected_flag_image_view)).getDrawable());
    }

    @Test
    public void addressCountrySwitchSearchesAndAsksFirst() {
        // The change extra selects the path where done first asks for confirmation in a dialog.
        UserLocaleActivity a = Robolectric.buildActivity(UserLocaleActivity.class, new Intent().putExtra("change", true)).setup().get();
        RecyclerView all = list(a, R.id.countries_recycler);
        assertEquals(2 + 1 + 12, all.getAdapter().getItemCount());
        SearchView search = (SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // A query that matches nothing empties the list; settle gives the filter 100 ms before the
        // adapter is fetched again.
        search.setQuery("zzz", false);
        TestServer.settle(100);
        assertEquals(0, list(a, R.id.countries_recycler).getAdapter().getItemCount());
        search.setQuery("sau", false);
        TestServer.settle(100);
        RecyclerView found = list(a, R.id.countries_recycler);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("Saudi Arabia", name(found, 0));
        row(found, 0).performClick();
        a.findViewById(R.id.locale_done_button).performClick();

        // The notice names the target country; cancelling keeps the activity open and leaves the
        // stored country empty, so nothing is saved before confirmation.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Switching to Saudi Arabia Please wait…", text(notice.getWindow().getDecorView(), R.id.messageTextView));
        notice.findViewById(R.id.buttonDialogCancel).performClick();
        assertFalse(a.isFinishing());
        assertEquals("", UserPrefManager.getInstance().getUsersCountry());
        // Pressing done again reopens the dialog; its edit button confirms, which finishes the
        // activity and stores SA.
        a.findViewById(R.id.locale_done_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogEdit).performClick();
        assertTrue(a.isFinishing());
        assertEquals("SA", UserPrefManager.getInstance().getUsersCountry());
    }
}
