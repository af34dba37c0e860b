/*
 * Tests the profile screen for user 102 against a local server started for each test. profile()
 * opens the screen and waits until the e-mail field is filled, which marks the server's profile
 * answer as shown. The tests read fields by view id through text(), edit them with the Account
 * helpers and compare the server's user record with what the screen sent. They cover the update
 * round trip, the name and phone checks that stop an update, and phone verification through a
 * five-box code dialog.
 */
package com.telrenia.store.account;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.user_profile.UserProfileActivity;
import java.util.Map;
import local.server.LocalServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private LocalServer server;

    @Before
    public void signedIn() {
        server = TestServer.start();
        Account.signIn("tok-omar-102");
    }

    private static UserProfileActivity profile() {
        UserProfileActivity a = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // The e-mail field stays empty until the profile answer arrives, so reading other fields
        // before this wait would see blanks.
        TestServer.waitUntil("profile", () -> text(a, R.id.email_address_text_input_edit_text).length() > 0);
        return a;
    }

    private static String text(UserProfileActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsAndUpdatesNameGenderAndPhone() {
        UserProfileActivity a = profile();
        assertEquals("omar@mail.example", text(a, R.id.email_address_text_input_edit_text));
        assertEquals("Omar Saleh", text(a, R.id.name_text_input_edit_text));
        assertEquals("+966551234567", text(a, R.id.phone_text_input_edit_text));
        // Position 1 stands for the stored gender. After setSelection(2) the server stores "F", so
        // position 2 maps to "F".
        assertEquals(1, ((Spinner) a.findViewById(R.id.gender_spinner)).getSelectedItemPosition());
        assertTrue(a.findViewById(R.id.verify_phone_button).isShown());

        // Each edit goes through the content root because Account.type finds the field by id under
        // the view it is given.
        Account.type(a.findViewById(android.R.id.content), R.id.name_text_input_edit_text, "Omar Khalid Saleh");
        Account.type(a.findViewById(android.R.id.content), R.id.phone_text_input_edit_text, "+966559876543");
        ((Spinner) a.findViewById(R.id.gender_spinner)).setSelection(2);
        // Runs posted main-thread work, such as the spinner's selection callback, before update is
        // tapped. Otherwise the update could read the old gender.
        TestServer.settle(0);
        Account.click(a.findViewById(android.R.id.content), R.id.update_button);

        // A successful update starts the home screen. Account.started gives null until that start
        // is recorded.
        TestServer.waitUntil("home", () -> Account.started(a, MainACt.class) != null);
        assertEquals("Your profile has been updated", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = server.store().userById("102");
        // Worked split: "Omar Khalid Saleh" is stored as name "Omar" and last_name "Khalid Saleh",
        // the first word and then the rest.
        assertEquals("Omar", user.get("name"));
        assertEquals("Khalid Saleh", user.get("last_name"));
        assertEquals("F", user.get("gender"));
        assertEquals("+966559876543", user.get("phone"));

        // A fresh screen loads from the server again, so matching values prove the update was
        // stored and not only kept on screen.
        UserProfileActivity again = profile();
        assertEquals("Omar Khalid Saleh", text(again, R.id.name_text_input_edit_text));
        assertEquals(2, ((Spinner) again.findViewById(R.id.gender_spinner)).getSelectedItemPosition());
    }

    @Test
    public void profileChecksNameAndPhone() {
        UserProfileActivity a = profile();
        View root = a.findViewById(android.R.id.content);
        // A single space counts as an empty name, so the update is stopped with an error on the
        // name layout.
        Account.type(root, R.id.name_text_input_edit_text, " ");
        Account.click(root, R.id.update_button);
        assertEquals(a.getString(R.string.name_should_not_be_empty), ((TextInputLayout) a.findViewById(R.id.name_input_layout)).getError().toString());

        Account.type(root, R.id.name_text_input_edit_text, "Omar Saleh");
        // "12345" fails the phone check as soon as it is typed: the layout shows an error and the
        // verify button is disabled.
        Account.type(root, R.id.phone_text_input_edit_text, "12345");
        TextInputLayout phone = a.findViewById(R.id.phone_text_input_layout);
        assertEquals(a.getString(R.string.please_enter_valid_phone_number), phone.getError().toString());
        assertFalse(a.findViewById(R.id.verify_phone_button).isEnabled());

        // Tapping update anyway adds a snackbar, keeps the error and leaves the stored phone
        // unchanged.
        Account.click(root, R.id.update_button);
        assertEquals("Please enter a valid phone number", Account.snackbar(a));
        assertEquals("Please enter a valid phone number", phone.getError().toString());
        assertEquals("+966551234567", server.store().userById("102").get("phone"));
    }

    @Test
    public void phoneIsVerifiedByTheCodeSent() {
        UserProfileActivity a = profile();
        Account.click(a.findViewById(android.R.id.content), R.id.verify_phone_button);
        // The verify button first asks for confirmation; its positive button is what sends the
        // code.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The code dialog is recognised by its first box, edt_one, since other dialogs may be the
        // latest one before it appears.
        TestServer.waitUntil("code dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.edt_one) != null);
        Dialog codes = ShadowDialog.getLatestDialog();

        // "00000" is used as a wrong code; the wait below requires the dialog's own error text,
        // not a snackbar.
        enterCode(codes, "00000");
        TestServer.waitUntil("refusal", () -> ((TextView) codes.findViewById(R.id.error_text_view)).getText().toString()
                .equals("The code you entered is incorrect"));

        // The test reads the code where the SMS would carry it.
        enterCode(codes, (String) ((Map<?, ?>) server.store().obj("otp_codes").get("+966551234567")).get("code"));
        // Success shows the verified button, closes the dialog and hides the verify button.
        TestServer.waitUntil("verified", () -> a.findViewById(R.id.verified_button).isShown());
        assertFalse(codes.isShowing());
        assertFalse(a.findViewById(R.id.verify_phone_button).isShown());
        assertEquals("1", server.store().userById("102").get("phone_verified"));
    }

    private static void enterCode(Dialog d, String code) {
        // Each box takes one character. The code must have at least five characters, or substring
        // throws.
        int[] boxes = {R.id.edt_one, R.id.edt_two, R.id.edt_three, R.id.edt_four, R.id.edt_five};
        for (int k = 0; k < 5; k++) {
            ((TextView) d.findViewById(boxes[k])).setText(code.substring(k, k + 1));
        }
        // Nothing is tapped here, so filling the boxes is what makes the dialog act. settle(0)
        // lets the work that filling posts run before the caller waits.
        TestServer.settle(0);
    }
}
