/*
 * Follows a first launch from the intro through the country picker to the home feed, then switches
 * the language and checks the feed again. Each step builds the next activity from the intent the
 * previous one recorded, found with started(). The first home activity stays in a controller so
 * that its pause and resume can trigger the next step. Both languages share the feed checks:
 * eachProductOnce wants unique product ids, at least six, and countsDown wants the timer in title
 * row 1 off zero.
 */
package com.telrenia.store.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.AppIntroActivity;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.settings.SettingsActivity;
import com.telrenia.store.activities.user_locale.UserLocaleActivity;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import local.server.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A new user's way from the start, in the start command's graphics mode: intro, country, home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewUserHomeTest {
    private LocalServer server;

    @Before
    public void server() {
        server = TestServer.start();
    }

    @After
    public void close() {
        Home.close();
    }

    private static Intent started(Activity from, Class<?> type) {
        // Drains recorded intents in order and returns the first one of the wanted class. Intents
        // skipped on the way are consumed, so a later call only sees what came after.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /** Each product of the loaded pages once, in a list that starts with the banner and title rows. */
    private static void eachProductOnce(MainACt home) {
        TestServer.settle(1500);
        List<String> ids = Home.productIds(home);
        // The set size differs from the list size on any duplicate id, and the id list becomes the
        // failure message.
        assertEquals(ids.toString(), new HashSet<>(ids).size(), ids.size());
        assertTrue(ids.size() >= 6);
    }

    /** The title row's flash countdown has started: it no longer shows the layout's 00 00 00. */
    private static void countsDown(MainACt home) {
        View title = Home.row(home, home.findViewById(R.id.recycler_view), 1);
        TestServer.settle(200);
        String shown = ((TextView) title.findViewById(R.id.tv_todayHour)).getText() + "" + ((TextView) title.findViewById(R.id.tv_todayMinute)).getText()
                + ((TextView) title.findViewById(R.id.tv_todaySecond)).getText();
        // Spaces are removed before comparing, so 00 00 00 in any spacing still counts as not
        // started.
        assertFalse(shown, shown.replace(" ", "").equals("000000"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void introCountryThenHomeAndLanguageSwitch() {
        ActivityController<MainACt> first = Robolectric.buildActivity(MainACt.class).setup();
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class, started(first.get(), AppIntroActivity.class)).setup().get();
        for (int i = 0; i < 3; i++) intro.findViewById(com.github.paolorotolo.appintro.R.id.next).performClick();
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        // Pausing and resuming the first home activity after the intro is done makes it start the
        // locale screen.
        first.pause().resume();

        UserLocaleActivity locale = Robolectric.buildActivity(UserLocaleActivity.class, started(first.get(), UserLocaleActivity.class)).setup().get();
        TestServer.waitUntil("countries", () -> locale.findViewById(R.id.priority_countries_recycler) != null
                && ((RecyclerView) locale.findViewById(R.id.priority_countries_recycler)).getAdapter() != null);
        RecyclerView countries = locale.findViewById(R.id.priority_countries_recycler);
        Home.row(locale, countries, 0).performClick();
        TestServer.settle(500);
        locale.findViewById(R.id.locale_done_button).performClick();
        // Done on the country screen finishes both it and the first home activity, which starts a
        // fresh home. The new home is opened before the old one is stopped and destroyed.
        assertTrue(locale.isFinishing());

        assertTrue(first.get().isFinishing());
        Intent restart = started(first.get(), MainACt.class);
        first.pause();
        MainACt home = Home.open(restart);
        first.stop().destroy();
        eachProductOnce(home);
        countsDown(home);
        List<Object> all = (List<Object>) server.store().obj("home").get("products");
        // After scrolling until as many products as the server holds are loaded, the ids must
        // equal the server's list in both order and content.
        Home.scrollUntil(home, all.size());
        assertEquals(all, new ArrayList<Object>(Home.productIds(home)));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.language_linear_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainACt arabic = Home.open(started(home, MainACt.class));
        eachProductOnce(arabic);
        countsDown(arabic);
    }
}
