/*
 * Tests the feedback flow reached from the contact screen. Setup signs in, delivers a push token,
 * clears stored feedback, opens the feedback list and keeps the intent the list starts for a
 * result. One test fills the form with a rating, type, text and a picked image, sends it, reads
 * the database record back, then hands the form's result to the list and checks the thank-you
 * snackbar and the new row. The other sends incomplete forms and checks each validation message
 * and that nothing reached the database.
 */
package com.telrenia.store.misc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telrenia.store.AppController;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.ContactActivity;
import com.telrenia.store.activities.feedback.FeedbackActivity;
import com.telrenia.store.activities.feedback.FeedbackListActivity;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback: the sent feedback list and the form that writes to the database and storage stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    FeedbackListActivity list;
    Intent formIntent;

    /** Opens the list from the contact screen and the form from the list; the push token arrives as the push service gives it. */
    @Before
    public void start() {
        TestServer.start();
        Screens.signIn();
        AppController.getInstance().onTokenReceived("push-token-1");
        // Clears the feedbacks node so each test starts with none stored; the null read in the
        // validation test depends on this.
        FirebaseDatabase.getInstance().getReference("feedbacks").setValue(null);
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, Screens.fromDrawer(R.string.contact_us)).setup().get();
        contact.findViewById(R.id.btn_feedback).performClick();
        list = Robolectric.buildActivity(FeedbackListActivity.class, shadowOf(contact).getNextStartedActivity()).setup().get();
        list.findViewById(R.id.send_feedback_btn).performClick();
        // The form is started for a result, so its intent is kept to return the form's result to
        // the list later.
        formIntent = shadowOf(list).getNextStartedActivityForResult().intent;
    }

    @Test
    public void sendsTypedFeedbackWithImageAndListsIt() {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, formIntent).setup().get();
        ((RadioButton) form.findViewById(R.id.rb_feedback_happy)).setChecked(true);
        Spinner types = form.findViewById(R.id.spinner_feedback_types);
        // Selects by item text, so the test does not depend on where the type sits in the spinner.
        types.setSelection(indexOf(types, "Order or delivery"));
        ((TextView) form.findViewById(R.id.text_feedback)).setText("Delivery was quick");
        // Tapping the image area starts an open-document pick; the test answers it itself and
        // registers bytes for the URI so the form can read the content.
        form.findViewById(R.id.image_feedback).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        Uri image = Uri.parse("content://com.android.providers.media.documents/document/image%3A42");
        shadowOf(form.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));

        form.findViewById(R.id.send_feedback_btn).performClick();
        // Sending runs asynchronously; the form finishing marks that it is done before the
        // database is read.
        TestServer.waitUntil("form closes", form::isFinishing);
        // Records are stored under user id 101 with a generated key, so the first child of that
        // node is taken.
        Map<?, ?> sent = (Map<?, ?>) ((Map<?, ?>) read("feedbacks/101")).values().iterator().next();
        assertEquals("Delivery was quick", sent.get("text"));
        assertEquals("Order or delivery", sent.get("type"));
        // The happy radio button is stored as rating 4.
        assertEquals(4L, sent.get("rating"));
        assertEquals("push-token-1", sent.get("token"));
        assertTrue(String.valueOf(sent.get("imageUrl")).endsWith("/image%3A42"));

        // Returns the form's result intent to the list as RESULT_OK for the original request; the
        // list then shows the thank-you snackbar and its new row.
        shadowOf(list).receiveResult(formIntent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        TestServer.settle(100);
        assertEquals("Thank you! Your feedback has been sent.", ((TextView) list.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.feedback_list);
        assertEquals(1, Screens.count(rows));
        View row = Screens.row(rows, 0);
        // Row texts are type, today's date as dd.MM.yyyy, then the text; the date is formatted at
        // run time so the check holds on any day.
        assertEquals("Order or delivery | " + new SimpleDateFormat("dd.MM.yyyy").format(new Date()) + " | Delivery was quick | ", Screens.texts(row));
        assertEquals(View.VISIBLE, row.findViewById(R.id.feedback_image).getVisibility());
    }

    @Test
    public void missingRatingOrTypeShowsTheFormMessageAndSendsNothing() {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, formIntent).setup().get();
        // With no rating chosen, the rating message is shown; once a rating is set, the type
        // message follows, so rating is checked before type.
        assertEquals("Please rate your experience.", send(form));
        ((RadioButton) form.findViewById(R.id.rb_feedback_sad)).setChecked(true);
        assertEquals("Please select a feedback type.", send(form));
        assertNull(read("feedbacks"));
        assertFalse(form.isFinishing());
    }

    /**
     * Taps send, waits 50 ms and returns the snackbar's text; with no snackbar on screen the
     * lookup gives null and this throws.
     */
    static String send(FeedbackActivity form) {
        form.findViewById(R.id.send_feedback_btn).performClick();
        TestServer.settle(50);
        return ((TextView) form.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    static int indexOf(Spinner s, String item) {
        // Returns the first adapter index whose item equals the text; the test fails when none
        // matches.
        for (int i = 0; i < s.getAdapter().getCount(); i++) if (item.equals(s.getAdapter().getItem(i))) return i;
        throw new AssertionError("no feedback type " + item);
    }

    static Object read(String path) {
        // The one-element array lets the anonymous listener store the value; if the read is
        // cancelled or has not arrived within the 50 ms settle, null is returned, the same as an
        // empty node.
        Object[] value = {null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot s) { value[0] = s.getValue(); }
            public void onCancelled(DatabaseError e) { }
        });
        TestServer.settle(50);
        return value[0];
    }
}
