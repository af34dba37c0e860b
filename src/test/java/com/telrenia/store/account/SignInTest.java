/*
 * Covers e-mail sign-in, the drawer's user name, logout and fingerprint sign-in against a local
 * server started before each test. Each test builds its own screens. loginScreen opens the login
 * page directly, and signInOn types the e-mail and password and taps login. Success shows as the
 * login screen finishing with SessionManager holding the user. The @After wait keeps calls from
 * one test's home screens from reaching the next test.
 */
package com.telrenia.store.account;

import static org.junit.Assert.*;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;
import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.login_register.LoginRegisterActivity;
import com.telrenia.store.activities.login_register.fragments.login.LoginFragment;
import com.telrenia.store.activities.main.MainACt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Before
    public void server() {
        TestServer.start();
    }

    /** Lets the home screen's own calls land before the next test starts. */
    @After
    public void drain() {
        // One second of settling lets requests started by home screens finish while this test's
        // server is still the one they reach.
        TestServer.settle(1000);
    }

    private static View loginPage(LoginRegisterActivity a) {
        return Account.fragment(a, LoginFragment.class).getView();
    }

    private static LoginRegisterActivity loginScreen() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class).putExtra("is_register", false);
        return Robolectric.buildActivity(LoginRegisterActivity.class, i).setup().get();
    }

    private static void signInOn(View page, String email, String password) {
        Account.type(page, R.id.email_address_text_input_edit_text, email);
        Account.type(page, R.id.password_text_input_edit_text, password);
        Account.click(page, R.id.login_button);
    }

    @Test
    public void signInKeepsSessionAndDrawerShowsUser() {
        // The home screen is built signed out. Tapping the name in the drawer header opens the
        // login screen, which Account.open returns.
        ActivityController<MainACt> home = Robolectric.buildActivity(MainACt.class).setup();
        NavigationView nav = home.get().findViewById(R.id.nav_view);
        TextView name = nav.getHeaderView(0).findViewById(R.id.nameTxt);
        name.performClick();
        LoginRegisterActivity login = Account.open(home.get(), LoginRegisterActivity.class);

        signInOn(loginPage(login), "omar@mail.example", "Passw0rd!");

        TestServer.waitUntil("login screen closes", login::isFinishing);
        assertEquals("102", SessionManager.getInstance().getLoggedInUserID());
        // Pausing and resuming is what makes the home screen redraw its header from the new
        // session; the name is read only after it.
        home.pause().resume();
        assertEquals("Omar Saleh", name.getText().toString());
    }

    /** A user without a last name is called by the first name alone. */
    @Test
    public void userWithoutLastNameIsNamedByFirstName() {
        LoginRegisterActivity login = loginScreen();
        signInOn(loginPage(login), "lina@mail.example", "lina2024");
        TestServer.waitUntil("login screen closes", login::isFinishing);
        // Lina has no last name, so getName gives the first name with nothing after it.
        assertEquals("Lina", SessionManager.getInstance().getLoggedInUser().getName());
    }

    @Test
    public void wrongPasswordIsRefusedAndBadEmailIsFlagged() {
        LoginRegisterActivity login = loginScreen();
        View page = loginPage(login);
        // An invalid e-mail is flagged while typing and keeps login disabled, before any request.
        Account.type(page, R.id.email_address_text_input_edit_text, "omar@mail");
        assertEquals(login.getString(R.string.please_enter_a_valid_email_address),
                ((TextInputLayout) page.findViewById(R.id.email_address_text_input_layout)).getError().toString());
        assertFalse(page.findViewById(R.id.login_button).isEnabled());

        // The password differs from the right one only by the case of its first letter. The
        // refusal shows the check is case-sensitive.
        signInOn(page, "omar@mail.example", "passw0rd!");

        assertEquals("The e-mail or password you entered is incorrect", Account.snackbar(login));
        assertFalse(SessionManager.getInstance().isLoggedIn());
    }

    @Test
    public void fingerprintSignInAsFarAsTheHostAllows() {
        LoginRegisterActivity login = loginScreen();
        Account.click(loginPage(login), R.id.login_with_fingerprint_text_view);
        // Robolectric reports no fingerprint hardware by default, so the link only shows
        // fingerprint_not_possible.
        assertEquals(login.getString(R.string.fingerprint_not_possible), Account.snackbar(login));

        ((ShadowFingerprintManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        // A new screen is needed after the shadow reports hardware, so the screen reads the new
        // state when it is built.
        login = loginScreen();
        signInOn(loginPage(login), "amira@mail.example", "Secret123");
        // With hardware present, a successful sign-in offers fingerprint sign-in in an alert.
        // Accepting it stores the user and finishes the screen.
        TestServer.waitUntil("fingerprint offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.settle(0);
        assertTrue(login.isFinishing());
        // getFingerPrintUser returns a pair whose first value is the stored e-mail.
        assertEquals("amira@mail.example", DataManager.getInstance().getFingerPrintUser().first);

        // Once a fingerprint user is stored, opening login shows the fingerprint dialog. With no
        // lock screen set it reports no_lock_screen.
        loginScreen();
        TextView status = ShadowDialog.getLatestDialog().findViewById(R.id.fingerprint_status);
        assertEquals(login.getString(R.string.no_lock_screen), status.getText().toString());
    }

    @Test
    public void logoutEndsTheSessionAndDrawerShowsLogin() {
        // Token for user 101, whose name the drawer must show once the profile answer lands.
        Account.signIn("tok-amira-101");
        MainACt home = Robolectric.buildActivity(MainACt.class).setup().get();
        // The home has loaded, with the user's profile answer, before the drawer is used.
        TestServer.waitUntil("home feed", () -> home.progressLayout.getVisibility() == View.GONE);
        // Half a second more for the profile answer, which can land after the feed has hidden the
        // progress layout.
        TestServer.settle(500);
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        TextView name = header.findViewById(R.id.nameTxt);
        assertEquals("Amira Haddad", name.getText().toString());

        Account.click(header, R.id.logout_image_view);
        // The confirm button lives in the latest dialog, so it is found through that dialog's
        // decor view.
        Account.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.logoutButton);

        assertFalse(SessionManager.getInstance().isLoggedIn());
        // Logout leaves the token as an empty string, not null, and the header falls back to the
        // login label.
        assertEquals("", SessionManager.getInstance().getToken());
        assertEquals(home.getString(R.string.login), name.getText().toString());
        assertEquals(home.getString(R.string.successfully_logged_out), ShadowToast.getTextOfLatestToast());
    }
}
