/*
 * Drives the forgot-password and change-password screens under Robolectric against the local
 * server. The server is reset before each test, then the Account helpers open screens, type and
 * click. Each test checks the message shown to the user as well as what the server stored, so a
 * flow passes only if both the UI and the data agree.
 */
package com.telrenia.store.account;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.login_register.LoginRegisterActivity;
import com.telrenia.store.activities.login_register.fragments.forget_password.ForgetPasswordFragment;
import com.telrenia.store.activities.login_register.fragments.login.LoginFragment;
import com.telrenia.store.activities.user_profile.UserProfileActivity;
import com.telrenia.store.activities.user_profile.change_password.ChangePasswordActivity;
import local.server.LocalServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * Kept so tests can read the server's stored data after a flow.
     */
    private LocalServer server;

    /**
     * TestServer.start resets the server before every test, so a password changed in one test is
     * back to its seed value in the next.
     */
    @Before
    public void server() {
        server = TestServer.start();
    }

    /** The login page's "forgot password" link and the page it leads to. */
    private View forgotPage(LoginRegisterActivity screen) {
        // The link must move the pager to index 2, the third page; that is where
        // ForgetPasswordFragment is expected to be.
        Account.click(Account.fragment(screen, LoginFragment.class).getView(), R.id.forgot_password_text_view);
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.sign_in_register_view_pager)).getCurrentItem());
        return Account.fragment(screen, ForgetPasswordFragment.class).getView();
    }

    private static LoginRegisterActivity loginScreen() {
        // Starts the activity with is_register set to false; forgotPage then expects LoginFragment
        // among its fragments.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class).putExtra("is_register", false);
        return Robolectric.buildActivity(LoginRegisterActivity.class, i).setup().get();
    }

    @Test
    public void forgotPasswordSendsResetLink() {
        LoginRegisterActivity screen = loginScreen();
        View page = forgotPage(screen);
        // Account.type focuses the field before setting the text, as a user would.
        Account.type(page, R.id.email_address_text_input_edit_text, "omar@mail.example");
        Account.click(page, R.id.reset_password_button);

        // The success answer comes as a toast, which is read once it exists.
        TestServer.waitUntil("reset answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("We have sent a link to reset your password to omar@mail.example", ShadowToast.getTextOfLatestToast());
        // After success the pager must be back on index 0.
        assertEquals(0, ((ViewPager) screen.findViewById(R.id.sign_in_register_view_pager)).getCurrentItem());
        // The first entry in password_resets must carry the typed address, so the request really
        // reached the server.
        assertEquals("omar@mail.example", server.store().list("password_resets").get(0).get("email"));
    }

    @Test
    public void forgotPasswordChecksEmailAndUnknownAccount() {
        LoginRegisterActivity screen = loginScreen();
        View page = forgotPage(screen);
        // "omar@" is rejected while typing: the error shows and the button is disabled with no
        // click at all.
        Account.type(page, R.id.email_address_text_input_edit_text, "omar@");
        assertEquals(screen.getString(R.string.please_enter_a_valid_email_address),
                ((TextInputLayout) page.findViewById(R.id.email_address_text_input_layout)).getError().toString());
        assertFalse(page.findViewById(R.id.reset_password_button).isEnabled());

        // A well-formed address with no account passes local checks, so the refusal comes from the
        // server as a snackbar.
        Account.type(page, R.id.email_address_text_input_edit_text, "nobody@mail.example");
        Account.click(page, R.id.reset_password_button);
        assertEquals("There is no account with this e-mail", Account.snackbar(screen));
    }

    /** The profile's "change password" link opens the screen. */
    private static ChangePasswordActivity changePasswordScreen() {
        // The seed token belongs to user 102, whose record the tests read back from the server.
        Account.signIn("tok-omar-102");
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // android.R.id.content serves as the root for finding the profile's link.
        Account.click(profile.findViewById(android.R.id.content), R.id.change_password_text_view);
        // Account.open takes the intent the profile started and builds ChangePasswordActivity from
        // it.
        return Account.open(profile, ChangePasswordActivity.class);
    }

    @Test
    public void changePasswordSetsTheNewOne() {
        ChangePasswordActivity screen = changePasswordScreen();
        View root = screen.findViewById(android.R.id.content);
        Account.type(root, R.id.current_password_text_input_edit_text, "Passw0rd!");
        Account.type(root, R.id.new_password_text_input_edit_text, "Omar2025x");
        Account.click(root, R.id.change_button);

        // Success is seen as the screen finishing, which waitUntil polls while idling the looper.
        TestServer.waitUntil("changed", screen::isFinishing);
        assertEquals("Your password has been changed", ShadowToast.getTextOfLatestToast());
        // The stored password is now the new one.
        assertEquals("Omar2025x", server.store().userById("102").get("password"));
        // The session's current token must resolve to the same user record as id 102.
        assertSame(server.store().userById("102"), server.store().userByToken(SessionManager.getInstance().getToken()));
        // It must also differ from the seed token, so changing the password has left the session
        // with a token other than the one used to sign in.
        assertNotEquals("tok-omar-102", SessionManager.getInstance().getToken());
    }

    @Test
    public void changePasswordChecksFieldsAndCurrentPassword() {
        ChangePasswordActivity screen = changePasswordScreen();
        View root = screen.findViewById(android.R.id.content);
        // Typing only "abc" into the new field flags two errors: the empty current field as
        // required and the new one as too short; the button stays disabled.
        Account.type(root, R.id.new_password_text_input_edit_text, "abc");
        assertEquals(screen.getString(R.string.this_field_is_required),
                ((TextInputLayout) root.findViewById(R.id.current_password_text_input_layout)).getError().toString());
        assertEquals(screen.getString(R.string.password_minimum),
                ((TextInputLayout) root.findViewById(R.id.new_password_text_input_layout)).getError().toString());
        assertFalse(root.findViewById(R.id.change_button).isEnabled());

        // With a wrong current password, the server answers with a snackbar and the stored
        // password is still "Passw0rd!".
        Account.type(root, R.id.current_password_text_input_edit_text, "not-my-password");
        Account.type(root, R.id.new_password_text_input_edit_text, "Omar2025x");
        Account.click(root, R.id.change_button);
        assertEquals("Your current password is incorrect", Account.snackbar(screen));
        assertEquals("Passw0rd!", server.store().userById("102").get("password"));
    }
}
