/*
 * Walks the complaint screens against the local test server: listing and opening an existing
 * claim, adding a tracking number and uploading an image, filing a new claim over four steps, and
 * the errors each step shows. The test plays both the user and the gallery. It clicks views found
 * by ID, answers the image picker with a temporary file, and reads results from the screens and
 * from the server's claims list. Each test gets a fresh server and granted camera and storage
 * permissions, then signs in its own user.
 */
package com.telrenia.store.complaints;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.complaints.complaint_details.ComplaintDetailsActivity;
import com.telrenia.store.activities.complaints.complaint_view_four.ComplaintViewFour;
import com.telrenia.store.activities.complaints.complaint_view_one.ComplaintViewOne;
import com.telrenia.store.activities.complaints.complaint_view_three.ComplaintViewThree;
import com.telrenia.store.activities.complaints.complaint_view_two.ComplaintViewTwo;
import com.telrenia.store.activities.complaints.complaints_list.ComplaintsListActivity;
import com.telrenia.store.activities.complaints.search_cities_areas.SearchActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import local.server.LocalServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ComplaintsTest {
    /**
     * The running test server; its store holds the claims that the assertions read.
     */
    private LocalServer server;

    @Before
    public void server() {
        server = TestServer.start();
        // Granted before any screen runs, so the camera and storage checks made on the upload
        // paths already pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Sets only the session token and a minimal user, with no country prefs; Gson's default
     * lenient parsing accepts the unquoted names and single quotes.
     */
    private static void signIn(String id, String email, String token) {
        SessionManager.getInstance().saveUserToken(token);
        SessionManager.getInstance().createLoginSession(new Gson().fromJson(
                "{OUTPUT:{DATA:{ID:'" + id + "',EMAIL:'" + email + "',NAME:'N'}}}", UserInfoAPIResponse.class));
    }

    /** Lets the list lay out and gives the row at position i. */
    private static View row(RecyclerView rv, int i) {
        // Idling the main looper runs pending layout and adapter work so the holder exists;
        // without it findViewHolderForAdapterPosition can return null and itemView throws.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static View listRow(ListView lv, String name) {
        // Builds each row from the adapter instead of the ListView's children, so rows outside the
        // laid-out area are found too; the match is on the city or area text.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            if (name.equals(((TextView) v.findViewById(R.id.city_area_tv)).getText().toString())) return v;
        }
        throw new AssertionError("no row " + name);
    }

    /** True when a TextView under the view shows the text. */
    private static boolean shows(View v, String text) {
        // Exact text match, ignoring visibility, unlike Shop.texts, which skips hidden views.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes only the next started activity and fails if it is of another type; a null intent
        // (nothing started) throws NullPointerException.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The test plays the gallery: answers the picker the screen started with one image file. */
    private static void pickImage(Activity a, boolean image) throws Exception {
        // Null here means the screen never started the picker for a result.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("image picker started", picker);
        // Also drops the picker from the plain started-activity queue, so a later next() call sees
        // the screen started after it.
        shadowOf(a).getNextStartedActivity();
        File f = File.createTempFile("photo", ".png");
        // A real 4x4 PNG when image is true; otherwise a .png file holding text, to exercise the
        // rejection of non-images.
        if (image) {
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", f);
        } else {
            Files.write(f.toPath(), "not a picture".getBytes());
        }
        // Delivers the file's URI as the picker's result, then idles the looper so the screen
        // handles it.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> claim(String number) {
        // Linear scan of the server claims; null when no claim has that number, which makes
        // media() throw.
        for (Map<String, Object> c : server.store().list("claims")) if (number.equals(c.get("number"))) return c;
        return null;
    }

    /** Images the server keeps for the claim's product entry i. */
    private int media(String number, int i) {
        // Counts the media list of product entry i; the claim and that entry must exist.
        return ((List<?>) ((Map<?, ?>) ((List<?>) claim(number).get("products")).get(i)).get("media")).size();
    }

    @Test
    public void listDetailsTrackingAndImages() throws Exception {
        // User 102 owns order TR100061, whose claim CLM-4002 is opened below.
        signIn("102", "omar@mail.example", "tok-omar-102");
        ComplaintsListActivity list = Robolectric.buildActivity(ComplaintsListActivity.class,
                new Intent().putExtra("orderNumber", "TR100061")).setup().get();
        ViewPager pager = list.findViewById(R.id.complaints_view_pager);
        // The pager's adapter appears after the claims load; waiting on CLM-4002 also ensures its
        // row is laid out.
        TestServer.waitUntil("claims", () -> pager.getAdapter() != null && shows(pager, "CLM-4002"));
        // Page 0 of the pager is the open claims list; its fragment's view is reached through the
        // adapter.
        RecyclerView open = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.complaints_recycler);
        row(open, 0).findViewById(R.id.parent_layout).performClick();

        ComplaintDetailsActivity details = next(list, ComplaintDetailsActivity.class);
        RecyclerView products = details.findViewById(R.id.complaint_view_three_products_recycler);
        TestServer.waitUntil("products", () -> products.getAdapter().getItemCount() == 1);
        assertEquals("AirBook 14 Laptop 8GB/256GB", ((TextView) row(products, 0).findViewById(R.id.product_name_text_view)).getText().toString());

        ((EditText) details.findViewById(R.id.tracking_number_edit)).setText("SMSA-55");
        // The edit button saves the typed tracking number; the label changes once the server has
        // answered, and the server claim must hold the same value.
        details.findViewById(R.id.edit).performClick();
        TextView tracking = details.findViewById(R.id.tracking_number_txt);
        TestServer.waitUntil("tracking", () -> "SMSA-55".equals(tracking.getText().toString()));
        assertEquals("SMSA-55", claim("CLM-4002").get("tracking"));

        // Upload path: open the picker, answer it with an image, confirm in the dialog; the row's
        // image count reads 1 after the upload.
        row(products, 0).findViewById(R.id.upload_images_text_view).performClick();
        pickImage(details, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.done_text_view).performClick();
        TestServer.waitUntil("uploaded", () -> "1".equals(((TextView) row(products, 0).findViewById(R.id.images_number_text_view)).getText().toString()));
        assertEquals(1, media("CLM-4002", 0));
    }

    @Test
    public void newComplaint() throws Exception {
        signIn("101", "amira@mail.example", "tok-amira-101");
        ActivityController<ComplaintViewOne> one = Robolectric.buildActivity(ComplaintViewOne.class,
                new Intent().putExtra("order_id", "TR100045")).setup();
        EditText city = one.get().findViewById(R.id.cityTextInput);
        // Step one pre-fills the city from order TR100045, so Dubai marks the order as loaded.
        TestServer.waitUntil("order", () -> "Dubai".equals(city.getText().toString()));
        // Clicking the city opens a search screen for cities, and picking one opens a second
        // search screen for its areas.
        city.performClick();
        SearchActivity cities = next(one.get(), SearchActivity.class);
        ListView cityList = cities.findViewById(R.id.list_view);
        TestServer.waitUntil("cities", () -> cityList.getAdapter() != null);
        listRow(cityList, "Abu Dhabi").performClick();
        SearchActivity areas = next(cities, SearchActivity.class);
        listRow(areas.findViewById(R.id.list_view), "Khalifa City").performClick();
        // The area screen hands its choice back by starting step one again; newIntent feeds that
        // intent to the existing step one, which then shows Abu Dhabi.
        one.newIntent(shadowOf(areas).getNextStartedActivity());
        assertEquals("Abu Dhabi", city.getText().toString());
        one.get().findViewById(R.id.complain_step_one_btn).performClick();

        ComplaintViewTwo two = next(one.get(), ComplaintViewTwo.class);
        RecyclerView products = two.findViewById(R.id.complaint_view_two_products_recycler);
        row(products, 0).findViewById(R.id.quantity_layout).performClick();
        ListView quantities = ShadowDialog.getLatestDialog().findViewById(R.id.mylistview);
        // The first product's quantity dialog offers two choices; the view at position 1 picks the
        // second.
        assertEquals(2, quantities.getAdapter().getCount());
        quantities.getAdapter().getView(1, null, quantities).performClick();
        // A second product is selected too; with these choices step three has three rows to give
        // reasons for.
        row(products, 1).performClick();
        two.findViewById(R.id.complaint_step_two_btn).performClick();

        ComplaintViewThree three = next(two, ComplaintViewThree.class);
        RecyclerView reasons = three.findViewById(R.id.complaint_view_three_products_recycler);
        for (int i = 0; i < 3; i++) {
            giveReason(three, row(reasons, i), "Broken on arrival " + i);
        }
        // Only row 0 gets an image, which the media counts of entries 0 and 1 check below.
        row(reasons, 0).findViewById(R.id.upload_images_layout).performClick();
        pickImage(three, true);
        three.findViewById(R.id.complaint_step_three_btn).performClick();
        // Posting is asynchronous; peeking waits without consuming the started activity, so next()
        // can still read it.
        TestServer.waitUntil("posted", () -> shadowOf(three).peekNextStartedActivity() != null);

        ComplaintViewFour four = next(three, ComplaintViewFour.class);
        // The ticket number shown on step four is the claim's number on the server.
        String ticket = ((TextView) four.findViewById(R.id.ticket_id_text_view)).getText().toString();
        Map<String, Object> c = claim(ticket);
        // The area chosen in the second search screen is saved with the customer.
        assertEquals("Khalifa City", ((Map<?, ?>) c.get("customer")).get("area"));
        List<?> claimed = (List<?>) c.get("products");
        assertEquals(3, claimed.size());
        for (int i = 0; i < 3; i++) assertEquals("Broken on arrival " + i, ((Map<?, ?>) claimed.get(i)).get("reason"));
        assertEquals(1, media(ticket, 0));
        assertEquals(0, media(ticket, 1));
        four.findViewById(R.id.complaint_step_four_btn).performClick();
        ComplaintDetailsActivity details = next(four, ComplaintDetailsActivity.class);
        // The subtitle of the details screen begins with a yyyy-MM-dd date.
        assertTrue(((TextView) details.findViewById(R.id.sub_title_text)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} .*"));
        RecyclerView detailRows = details.findViewById(R.id.complaint_view_three_products_recycler);
        TestServer.waitUntil("new claim details", () -> detailRows.getAdapter().getItemCount() == 3);

        // A fresh list for the same order must show the new claim on the open page, and seed claim
        // CLM-3990 only on the closed page.
        ComplaintsListActivity list = Robolectric.buildActivity(ComplaintsListActivity.class,
                new Intent().putExtra("orderNumber", "TR100045")).setup().get();
        ViewPager pager = list.findViewById(R.id.complaints_view_pager);
        TestServer.waitUntil("new claim listed", () -> shows(pager, ticket));
        View open = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
        View closed = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertTrue(shows(open, ticket) && shows(closed, "CLM-3990") && !shows(closed, ticket));
    }

    /** Not allowed order, empty name, no product, no reason, and a unit claimed meanwhile elsewhere. */
    @Test
    public void complaintFormMistakes() {
        signIn("101", "amira@mail.example", "tok-amira-101");
        // Order TR100052 is refused outright when step one loads.
        ComplaintViewOne processing = Robolectric.buildActivity(ComplaintViewOne.class,
                new Intent().putExtra("order_id", "TR100052")).setup().get();
        TestServer.waitUntil("refusal", () -> shows(processing, "Complaints for this order are not allowed"));

        ComplaintViewOne one = Robolectric.buildActivity(ComplaintViewOne.class,
                new Intent().putExtra("order_id", "TR100045")).setup().get();
        EditText name = one.findViewById(R.id.nameTextInput);
        // A non-empty name means the order loaded and pre-filled it.
        TestServer.waitUntil("order", () -> name.length() > 0);
        name.requestFocus();
        shadowOf(one).setCurrentFocus(name);
        name.setText("");
        one.findViewById(R.id.complain_step_one_btn).performClick();
        // String.valueOf turns a missing error into "null", so the comparison fails instead of
        // throwing.
        assertEquals(one.getString(R.string.required_error), String.valueOf(((TextInputLayout) one.findViewById(R.id.nameTextInputLayout)).getError()));
        name.setText("Amira H");
        one.findViewById(R.id.complain_step_one_btn).performClick();

        ComplaintViewTwo two = next(one, ComplaintViewTwo.class);
        two.findViewById(R.id.complaint_step_two_btn).performClick();
        // With no product chosen, step two stays put and shows a toast.
        assertEquals(two.getString(R.string.select_products_error), ShadowToast.getTextOfLatestToast());
        row(two.findViewById(R.id.complaint_view_two_products_recycler), 0).performClick();
        two.findViewById(R.id.complaint_step_two_btn).performClick();

        ComplaintViewThree three = next(two, ComplaintViewThree.class);
        three.findViewById(R.id.complaint_step_three_btn).performClick();
        // Submitting without reasons shows an error text on step three.
        TestServer.waitUntil("reason error", () -> shows(three, three.getString(R.string.select_all_reasons_reason_types_error)));
        giveReason(three, row(three.findViewById(R.id.complaint_view_three_products_recycler), 0), "Cracked case");
        // A claim for the same order, holding two entries of product 1005, is added on the server
        // after step two; it is wrapped in a LinkedHashMap so the stored claim is mutable, unlike
        // the Map.of result.
        server.store().list("claims").add(new java.util.LinkedHashMap<>(Map.of("id", 1, "number", "CLM-1", "order", "TR100045",
                "status", "new", "products", List.of(Map.of("id", 2, "product", "1005"), Map.of("id", 3, "product", "1005")))));
        three.findViewById(R.id.complaint_step_three_btn).performClick();
        TestServer.waitUntil("refusal", () -> shows(three, "Wireless Earbuds Pro is already claimed"));
        // No step four is started after the refusal.
        assertNull(shadowOf(three).getNextStartedActivity());
    }

    /** An empty tracking number, and a file that is not an image. */
    @Test
    public void detailsMistakes() throws Exception {
        signIn("102", "omar@mail.example", "tok-omar-102");
        // Opened directly with the claim id and a date extra, without going through the list.
        ComplaintDetailsActivity details = Robolectric.buildActivity(ComplaintDetailsActivity.class,
                new Intent().putExtra("id", "CLM-4002").putExtra("date", "2024-01-01")).setup().get();
        RecyclerView products = details.findViewById(R.id.complaint_view_three_products_recycler);
        TestServer.waitUntil("products", () -> products.getAdapter().getItemCount() == 1);
        // Editing with the tracking field left empty sets the valid-number error on its layout.
        details.findViewById(R.id.edit).performClick();
        assertEquals(details.getString(R.string.enter_a_valid_tracking_number),
                String.valueOf(((TextInputLayout) details.findViewById(R.id.tracking_input_layout)).getError()));

        row(products, 0).findViewById(R.id.upload_images_text_view).performClick();
        // A non-image file: the upload is refused with a toast and the claim keeps no media.
        pickImage(details, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.done_text_view).performClick();
        TestServer.waitUntil("refused", () -> details.getString(R.string.upload_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, media("CLM-4002", 0));
    }

    private static void giveReason(Activity a, View row, String text) {
        // Opens the reason chooser and picks the damaged type; the free-text field is then focused
        // on the view and on the shadow activity before its text is set.
        row.findViewById(R.id.select_reason_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_damaged).performClick();
        EditText reason = row.findViewById(R.id.add_reason_edit_text);
        reason.requestFocus();
        shadowOf(a).setCurrentFocus(reason);
        reason.setText(text);
    }
}
