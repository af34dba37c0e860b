/*
 * Checks the dialogs and screens the home activity raises when it opens. These are driven by
 * remote config values, the server's app versions, the stored configuration string and the
 * signed-in user. Each test changes one of these before Home.open, then reads the dialog, fragment
 * or started activity that results. The @After step calls Home.close and also clears the remote
 * config maintenance key, so a flag published in one test does not reach the next.
 */
package com.telrenia.store.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.UpdateApp;
import com.telrenia.store.activities.main.MainACt;
import local.server.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomePopupsTest {
    private LocalServer server;

    @Before
    public void server() {
        server = Home.prepare();
    }

    @After
    public void unpublish() {
        Home.close();
        FirebaseRemoteConfig.getInstance().publish("maintaince", null);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Remote config's maintenance flag sends the user to the maintenance screen. */
    @Test
    public void maintenanceFlagOpensMaintenanceScreen() {
        FirebaseRemoteConfig.getInstance().publish("maintaince", "true");
        MainACt a = Home.open();
        Intent next;
        // Home may start other activities first, so the loop drains recorded intents until it
        // meets the update screen; it ends on null if none was started.
        do {
            next = shadowOf(a).getNextStartedActivity();
        } while (next != null && !UpdateApp.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        // The update screen is built from that intent. In maintenance mode it shows the
        // maintenance title, and its button starts the home activity again.
        UpdateApp screen = Robolectric.buildActivity(UpdateApp.class, next).setup().get();
        assertEquals("Under maintenance", text(screen.getWindow().getDecorView(), R.id.update_app_title));
        screen.findViewById(R.id.update_app_button).performClick();
        assertEquals(MainACt.class.getName(), Home.next(screen));
    }

    /** A newer version on the server brings the optional alert; below the minimum it is forced. */
    @Test
    public void updateAlertFollowsServerVersions() {
        // With soft_version at 193800, home shows the optional alert with a visible cancel button
        // and puts an update entry at drawer row 0 that opens the store listing.
        server.store().obj("app").put("soft_version", 193800L);
        MainACt a = Home.open();
        DialogFragment alert = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("Update available", text(alert.getView(), R.id.text_update_title));
        assertEquals(View.VISIBLE, alert.getView().findViewById(R.id.update_btn_cancel).getVisibility());
        RecyclerView menu = a.findViewById(R.id.menu_recycler_view);
        assertEquals(a.getString(R.string.app_update_msg), text(Home.row(a, menu, 0), R.id.nav_menu_title_text_view));
        alert.getView().findViewById(R.id.update_btn_cancel).performClick();
        Home.clearStarted(a);
        Home.tap(Home.row(a, menu, 0), R.id.parent_linear_layout);
        assertEquals("market://details?id=com.telrenia.store", shadowOf(a).getNextStartedActivity().getDataString());

        // Setting min_version to the same value gives the forced alert instead: no cancel button
        // and not cancelable. soft_version stays set from the case above.
        server.store().obj("app").put("min_version", 193800L);
        MainACt forced = Home.open();
        DialogFragment force = (DialogFragment) forced.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("Update required", text(force.getView(), R.id.text_update_title));
        assertEquals(View.GONE, force.getView().findViewById(R.id.update_btn_cancel).getVisibility());
        assertFalse(force.isCancelable());
    }

    /** Remote config's offer alert shows the offer dialog with its texts; its button closes it. */
    @Test
    public void offerAlertShowsOfferDialog() {
        // With show_offer_alert true in the stored configuration, opening home shows the offer
        // dialog, read here as the latest dialog.
        SessionManager.getInstance().saveAwokConfiguration("{\"show_offer_alert\":\"true\",\"interval_term\":\"session\",\"interval_val\":\"5\"}");
        MainACt a = Home.open();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Special offers", text(offer.getWindow().getDecorView(), R.id.tv_dialog_offer_popup_main1));
        assertEquals("See today's deals on the home page.", text(offer.getWindow().getDecorView(), R.id.tv_dialog_offer_popup_msg));
        offer.findViewById(R.id.btn_dialog_offer_popup).performClick();
        assertFalse(offer.isShowing());
    }

    /** After registration the profile sheet shows; a user with an unverified phone gets the bar. */
    @Test
    public void newUserSheetAndPhoneBar() {
        Home.signIn("102", "tok-omar-102");
        // The new_user extra on the launch intent makes home show the post-registration sheet, and
        // its button opens the user profile.
        MainACt a = Home.open(new Intent(RuntimeEnvironment.getApplication(), MainACt.class).putExtra("new_user", true));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Home.clearStarted(a);
        sheet.findViewById(R.id.post_registration_profile_button).performClick();
        assertEquals("com.telrenia.store.activities.user_profile.UserProfileActivity", Home.next(a));
        // For user 102 the phone bar is expected to appear, so the test waits for it; tapping it
        // opens the profile as well.
        View bar = a.findViewById(R.id.layout_phone_number);
        TestServer.waitUntil("phone bar", () -> bar.getVisibility() == View.VISIBLE);
        assertEquals("Verify number", text(bar, R.id.txt_phone_not_verified));
        bar.performClick();
        assertEquals("com.telrenia.store.activities.user_profile.UserProfileActivity", Home.next(a));

        // For user 101 the bar must still be hidden after TestServer.settle(500).
        Home.signIn("101", "tok-amira-101");
        MainACt verified = Home.open();
        TestServer.settle(500);
        assertEquals(View.GONE, verified.findViewById(R.id.layout_phone_number).getVisibility());
    }
}
