/*
 * Drives the phone check screen as the orders list opens it for order TR100045, against a local
 * server started for each test with user 101 signed in. codePage submits PHONE and ends on the
 * code page. resend runs the paused main looper past the countdown and taps the freed button.
 * enter types a code that code() reads back from the server's otp_codes entry. One test checks
 * that a resent code marks both the user and the order as verified. The other checks that a wrong
 * code is refused and that a callback can be asked only once per number.
 */
package com.telrenia.store.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.phone_verification.PhoneVerificationActivity;
import com.telrenia.store.activities.phone_verification.fragments.CallbackRequestFragment;
import com.telrenia.store.activities.phone_verification.fragments.CodeVerificationFragment;
import com.telrenia.store.activities.phone_verification.fragments.PhoneVerificationFragment;
import java.time.Duration;
import java.util.Map;
import local.server.LocalServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationTest {
    /**
     * The server files codes in otp_codes under this exact string, so code() and the sent-count
     * wait look it up by PHONE.
     */
    private static final String PHONE = "501112233";
    private LocalServer server;

    @Before
    public void signedIn() {
        // A new server per test gives each test its own store, so counts such as callback_requests
        // start from what the server seeds.
        server = TestServer.start();
        Account.signIn("tok-amira-101");
    }

    /** Opened as the orders list opens it for an order, then a code is sent to PHONE. */
    private PhoneVerificationActivity codePage() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PhoneVerificationActivity.class)
                .putExtra("number", "TR100045").putExtra("from_checkout", false).putExtra("data", (java.io.Serializable) null);
        PhoneVerificationActivity a = Robolectric.buildActivity(PhoneVerificationActivity.class, i).setup().get();
        View page = Account.fragment(a, PhoneVerificationFragment.class).getView();
        Account.type(page, R.id.et_phone_number, PHONE);
        Account.click(page, R.id.btn_verify_phone);
        // This snackbar is the proof that the server accepted the number. The fragment lookup
        // after it requires the code page to have replaced the phone page.
        assertEquals("We have sent a verification code to " + PHONE, Account.snackbar(a));
        Account.fragment(a, CodeVerificationFragment.class);
        return a;
    }

    private String code() {
        // Reads the server's current code for PHONE. After a resend this is the newest one, which
        // is why the first test waits for sent to reach 2 before reading it.
        return (String) ((Map<?, ?>) server.store().obj("otp_codes").get(PHONE)).get("code");
    }

    /** Waits out the resend timer and taps the button it frees. */
    private static void resend(PhoneVerificationActivity a) {
        Button resend = Account.fragment(a, CodeVerificationFragment.class).getView().findViewById(R.id.btn_resend_code);
        // The button must start locked. Running 61 seconds of main-looper time must free it, as
        // the next assertion requires.
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        resend.performClick();
        // Gives the resend's request time to land before the caller checks the server or taps
        // again.
        TestServer.settle(300);
    }

    private static void enter(PhoneVerificationActivity a, String code) {
        View page = Account.fragment(a, CodeVerificationFragment.class).getView();
        Account.type(page, R.id.et_code_number, code);
        Account.click(page, R.id.btn_verify_code);
    }

    @Test
    public void codeIsSentResentAndVerified() {
        PhoneVerificationActivity a = codePage();
        resend(a);
        // sent counts the first send plus the resend. It is compared with 2L because the stored
        // value is a Long and Long.equals(2) would be false.
        TestServer.waitUntil("second code", () -> ((Map<?, ?>) server.store().obj("otp_codes").get(PHONE)).get("sent").equals(2L));

        enter(a, code());
        // The screen finishing is the only success signal the test waits on; the server state is
        // checked after it.
        TestServer.waitUntil("verified", a::isFinishing);
        assertEquals(PHONE, server.store().userById("101").get("phone"));
        assertEquals("1", server.store().userById("101").get("phone_verified"));
        // The order's flag is a Boolean, while the user's phone_verified is the string "1".
        assertEquals(true, server.store().find("orders", "number", "TR100045").get("phone_verified"));
    }

    @Test
    public void wrongCodeIsRefusedAndACallbackCanBeAskedOnce() {
        PhoneVerificationActivity a = codePage();
        // Picks a five-digit code that surely differs from the real one: if the real code is 11111
        // it sends 22222, otherwise 11111.
        enter(a, code().equals("11111") ? "22222" : "11111");
        TestServer.waitUntil("refusal", () -> Account.snackbar(a).equals("The code you entered is incorrect"));

        askCallback(a);
        TestServer.waitUntil("callback", a::isFinishing);
        assertEquals("Thank you. Our team will call you at " + PHONE + " shortly", ShadowToast.getTextOfLatestToast());
        assertEquals("TR100045", server.store().list("callback_requests").get(0).get("order"));

        // A second screen for the same order and number asks again. The server refuses and
        // callback_requests must still hold exactly one entry.
        PhoneVerificationActivity again = codePage();
        askCallback(again);
        TestServer.waitUntil("refusal", () -> Account.snackbar(again).equals("A callback has already been requested for this number"));
        assertEquals(1, server.store().list("callback_requests").size());
    }

    /** Three resends, then the button offers the callback page, where the request is sent. */
    private static void askCallback(PhoneVerificationActivity a) {
        // k runs from 0 to 3, so the timer is waited out and the button tapped four times; only
        // after the fourth tap is the callback page looked up and its button tapped.
        for (int k = 0; k < 4; k++) resend(a);
        Account.click(Account.fragment(a, CallbackRequestFragment.class).getView(), R.id.btn_request_callback);
    }
}
