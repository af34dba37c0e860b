/*
 * Drives the register page of the login screen. It opens with is_register true as a fresh activity
 * on a new local server for each test, and the page field holds the register fragment's view that
 * fill and error work on. The tests cover a registration that signs the new user in and lets them
 * sign in again after logout, the field checks and terms box that gate the register button, the
 * refusal of an e-mail already in the store, and the terms and privacy links.
 */
package com.telrenia.store.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.CategoryWebView;
import com.telrenia.store.activities.login_register.LoginRegisterActivity;
import com.telrenia.store.activities.login_register.fragments.login.LoginFragment;
import com.telrenia.store.activities.login_register.fragments.register.RegisterFragment;
import com.telrenia.store.activities.main.MainACt;
import java.net.URL;
import java.util.Scanner;
import local.server.LocalServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private LocalServer server;
    private LoginRegisterActivity screen;
    private View page;

    /** The drawer's register link opens the login screen on its register page. */
    @Before
    public void registerPage() {
        server = TestServer.start();
        // With is_register true the screen opens on the register page, which the fragment lookup
        // on the next line requires.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class).putExtra("is_register", true);
        screen = Robolectric.buildActivity(LoginRegisterActivity.class, i).setup().get();
        page = Account.fragment(screen, RegisterFragment.class).getView();
    }

    private void fill(String email, String password, String confirm) {
        Account.type(page, R.id.email_address_text_input_edit_text, email);
        Account.type(page, R.id.password_text_input_edit_text, password);
        Account.type(page, R.id.confirm_password_text_input_edit_text, confirm);
    }

    private String error(int layout) {
        CharSequence e = ((TextInputLayout) page.findViewById(layout)).getError();
        // getError is null when no error is shown. Returning null lets tests compare directly
        // instead of crashing on toString.
        return e == null ? null : e.toString();
    }

    @Test
    public void registeredUserIsSignedInAndCanSignInAgain() {
        fill("noor@mail.example", "Noor2024", "Noor2024");
        ((CheckBox) page.findViewById(R.id.terms_privacy_policy_check_box)).setChecked(true);
        // The terms box is checked first; without it the tap only shows a snackbar, as
        // formRulesTermsAndTakenEmail shows.
        Account.click(page, R.id.register_button);

        // Registration counts as signing in: the home screen starts and the session holds the new
        // e-mail.
        TestServer.waitUntil("home for the new user", () -> Account.started(screen, MainACt.class) != null);
        assertEquals("noor@mail.example", SessionManager.getInstance().getLoggedInUserEmail());
        assertNotNull(server.store().userByEmail("noor@mail.example"));

        // After logout the login link on the same screen swaps to the login page. page still
        // points at the register view, which holds that link.
        SessionManager.getInstance().logout(screen);
        Account.click(page, R.id.login_text_view);
        View login = Account.fragment(screen, LoginFragment.class).getView();
        Account.type(login, R.id.email_address_text_input_edit_text, "noor@mail.example");
        Account.type(login, R.id.password_text_input_edit_text, "Noor2024");
        Account.click(login, R.id.login_button);
        // A successful sign-in finishes the screen, so the wait ends only after the session is
        // restored.
        TestServer.waitUntil("signed in", screen::isFinishing);
        assertEquals("noor@mail.example", SessionManager.getInstance().getLoggedInUserEmail());
    }

    @Test
    public void formRulesTermsAndTakenEmail() {
        // Each value fails its own check: "noor@mail" is not taken as a valid e-mail, "abc" has 3
        // of the needed six characters, and "abd" does not match "abc". While any check fails,
        // register is disabled.
        fill("noor@mail", "abc", "abd");
        assertEquals(screen.getString(R.string.please_enter_a_valid_email_address), error(R.id.email_address_text_input_layout));
        assertEquals(screen.getString(R.string.password_min_six_characters), error(R.id.password_text_input_layout));
        assertEquals(screen.getString(R.string.password_do_not_match), error(R.id.confirm_password_text_input_layout));
        assertFalse(page.findViewById(R.id.register_button).isEnabled());

        // Valid values enable the button, but the terms box is still unchecked, so the first tap
        // gives the terms snackbar without a request.
        fill("amira@mail.example", "Secret123", "Secret123");
        assertTrue(page.findViewById(R.id.register_button).isEnabled());
        Account.click(page, R.id.register_button);
        assertEquals(screen.getString(R.string.check_terms_and_privacy), Account.snackbar(screen));

        ((CheckBox) page.findViewById(R.id.terms_privacy_policy_check_box)).setChecked(true);
        Account.click(page, R.id.register_button);
        TestServer.waitUntil("refusal", () -> Account.snackbar(screen).equals("An account with this e-mail already exists"));
    }

    @Test
    public void termsAndPrivacyPagesOpen() throws Exception {
        Account.click(page, R.id.terms_text_view);
        // Each link starts CategoryWebView. Account.open returns that started screen so its web
        // view can be read.
        assertTrue(pageText(Account.open(screen, CategoryWebView.class)).contains("<h1>Terms of Service</h1>"));
        Account.click(page, R.id.privacy_policy_text_view);
        assertTrue(pageText(Account.open(screen, CategoryWebView.class)).contains("<h1>Privacy Policy</h1>"));
    }

    /** What the web view would show: the page at the address it was asked to load. */
    private static String pageText(CategoryWebView web) throws Exception {
        // The shadow web view records the last URL it was asked to load; nothing is rendered.
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter matches only at input start, so next() returns the whole stream as
            // one token. The URL must be reachable from the test process.
            return s.useDelimiter("\\A").next();
        }
    }
}
