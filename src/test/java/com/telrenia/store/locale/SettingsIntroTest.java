/*
 * Covers the settings screen and the first-launch path. The settings test opens settings from the
 * home drawer. It then checks that each change is still seen by a fresh SettingsActivity or by the
 * REST client: the notification switch, the debug environment and a custom header. The other two
 * tests start from a home activity built with setup. One checks that choosing Arabic restarts
 * home; the other checks that finishing the four-page intro leads to the locale picker on resume.
 */
package com.telrenia.store.locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.AppIntroActivity;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.settings.SettingsActivity;
import com.telrenia.store.activities.user_locale.UserLocaleActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsIntroTest {
    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void settingsSwitchEnvironmentAndHeaders() throws Exception {
        Intent open = LocaleScreens.fromDrawer("Settings");
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        Switch sw = s.findViewById(R.id.notifications_switch);
        assertTrue(sw.isChecked());
        sw.performClick();
        assertEquals("Notifications off", ShadowToast.getTextOfLatestToast());
        assertFalse(UserPrefManager.getInstance().arePushNotificationsEnabled());
        // A second SettingsActivity reads the stored preference, so its switch starts off.
        assertFalse(((Switch) Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.notifications_switch)).isChecked());

        s.findViewById(R.id.base_url_linear_layout).performClick();
        ListView variants = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // Row 1 of the base URL dialog is the Debug variant; choosing it reveals the environment
        // field holding its stored default.
        View debug = variants.getAdapter().getView(1, null, variants);
        assertEquals("Debug", ((TextView) debug.findViewById(R.id.text_view)).getText().toString());
        debug.findViewById(R.id.selector_parent_linear_layout).performClick();
        EditText env = s.findViewById(R.id.debug_environment_edit_text);
        assertEquals(View.VISIBLE, s.findViewById(R.id.debug_env_linear_layout).getVisibility());
        assertEquals("zamurd", env.getText().toString());
        env.setText(" qa2 ");
        s.findViewById(R.id.save_debug_env_button).performClick();
        assertEquals("Debug Environment Saved!", ShadowToast.getTextOfLatestToast());
        // The saved value is trimmed, and the next request the REST client builds carries it in
        // the x-environment header, read from the request as sent.
        assertEquals("qa2", RestClient.getAdapter().getLocaleList().execute().raw().request().header("x-environment"));

        ((EditText) s.findViewById(R.id.ed_key)).setText("X-Trace");
        ((EditText) s.findViewById(R.id.ed_value)).setText("on");
        s.findViewById(R.id.save_header).performClick();
        RecyclerView headers = s.findViewById(R.id.recycler_headers);
        // The header list counts 1 here and in a new settings screen, so the header is stored.
        // Clearing finishes the screen, and a newer one shows none.
        assertEquals(1, headers.getAdapter().getItemCount());
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recycler_headers)).getAdapter().getItemCount());
        again.findViewById(R.id.clear_header).performClick();
        assertTrue(again.isFinishing());
        assertEquals(0, ((RecyclerView) Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .findViewById(R.id.recycler_headers)).getAdapter().getItemCount());
    }

    @Test
    public void settingsLanguageRestartsHome() {
        ActivityController<MainACt> c = Robolectric.buildActivity(MainACt.class).setup();
        MainACt home = c.get();
        // Discards every intent the first launch started, so the restart intent is the next one
        // read.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops the first launch's intro
        }
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.language_linear_layout).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button picks Arabic, and the main looper is idled so the posted restart
        // runs before home is checked.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ar", UserPrefManager.getInstance().getUsersLanguage());
        assertTrue(home.isFinishing());
        assertEquals(MainACt.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchShowsIntroThenLocalePicker() {
        ActivityController<MainACt> c = Robolectric.buildActivity(MainACt.class).setup();
        Intent intro = null;
        // Keeps the last intro intent among all those the first launch started and drops the rest.
        for (Intent i; (i = shadowOf(c.get()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(AppIntroActivity.class.getName())) intro = i;
        }
        assertNotNull(intro);
        AppIntroActivity a = Robolectric.buildActivity(AppIntroActivity.class, intro).setup().get();
        assertEquals(4, a.getPager().getAdapter().getCount());
        TextView title = a.findViewById(R.id.title_sample);
        assertEquals("Shopping Cart", title.getText().toString());
        for (int i = 0; i < 3; i++) a.findViewById(com.github.paolorotolo.appintro.R.id.next).performClick();
        // Three next taps move from page 0 to page 3, the last of four, where done finishes the
        // intro.
        assertEquals(3, a.getPager().getCurrentItem());
        a.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertTrue(a.isFinishing());

        // Pausing and resuming home after the intro makes it start the locale picker with
        // fromAppIntro set to true.
        c.pause().resume();
        Intent locale = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(UserLocaleActivity.class.getName(), locale.getComponent().getClassName());
        assertTrue(locale.getBooleanExtra("fromAppIntro", false));
    }
}
