/*
 * Robolectric tests for the server-driven address form, for choosing an address at checkout and
 * for managing the address book. Each test starts the local server, keeps its Store for direct
 * checks, and sets up the shop's signed-in user. Screens are chained by taking the intent that one
 * activity's shadow recorded and building the next from it; results go back with receiveResult,
 * and pause/resume makes a list reload. Form rows are found by their index in the form's outer
 * layout, using the row constants above.
 */
package com.telrenia.store.checkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.SettingsGlobalActivity;
import com.telrenia.store.activities.address.DynamicAddressActivity;
import com.telrenia.store.activities.address.ShippingAddressActivity;
import com.telrenia.store.activities.address.ShippingAddressCheckoutActivity;
import com.telrenia.store.activities.checkout.CheckOutActivity;
import java.util.Map;
import local.server.Json;
import local.server.Store;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** Job b: the server-driven address form, choosing an address at checkout, the address book. */
// a tall screen, so every row of the short lists is laid out
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    // rows of the form in the server's FIELDS order
    private static final int MOBILE = 2, CITY = 4, AREA = 5, STREET = 6;
    /**
     * Lets tests check the saved addresses directly, apart from what the screens show.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start().store();
        Shop.amira();
    }

    private static EditText field(Activity form, int row) {
        // Each form row is a child of layoutOuter, and the editable field inside it has the
        // dynamic_textview ID.
        return ((ViewGroup) form.findViewById(R.id.layoutOuter)).getChildAt(row).findViewById(R.id.dynamic_textview);
    }

    /** Taps a list row of the form and picks the value in SettingsGlobalActivity, as the form starts it. */
    private static void pick(Activity form, int row, String value) {
        field(form, row).performClick();
        // The recorded intent is reused in receiveResult so that the result matches the form's
        // original request.
        Intent i = shadowOf(form).getNextStartedActivityForResult().intent;
        SettingsGlobalActivity list = Robolectric.buildActivity(SettingsGlobalActivity.class, i).setup().get();
        Shop.waitFor(list, value);
        Shop.row(list.findViewById(R.id.settings_global_recycler), value).performClick();
        // Hands the picker's result code and intent back to the form as if the picker had
        // finished.
        shadowOf(form).receiveResult(i, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    private static void save(Activity form) {
        form.findViewById(R.id.button_save_address).performClick();
    }

    @Test
    public void addsAddressInTheFormAndChoosesItAtCheckout() {
        ActivityController<CheckOutActivity> checkout = Robolectric.buildActivity(CheckOutActivity.class).setup();
        CheckOutActivity co = checkout.get();
        Shop.waitFor(co, "Street 12, Villa 8");
        co.findViewById(R.id.addEditAddressButton).performClick();
        // Checkout is paused while the address list is in front, and resumed later so it reloads
        // the chosen address.
        checkout.pause();
        Intent toList = shadowOf(co).getNextStartedActivityForResult().intent;
        ActivityController<ShippingAddressCheckoutActivity> listing = Robolectric.buildActivity(ShippingAddressCheckoutActivity.class, toList).setup();
        ShippingAddressCheckoutActivity list = listing.get();
        Shop.waitFor(list, "Najmat Street, Tower C, 1204");

        list.findViewById(R.id.buttonAdd).performClick();
        DynamicAddressActivity form = Shop.next(list, DynamicAddressActivity.class);
        Shop.waitFor(form, "United Arab Emirates");
        field(form, STREET).setText("x");
        // Typing and then clearing leaves the street edited but empty, which is enough to make the
        // save show the required-field error.
        field(form, STREET).setText("");
        save(form);
        Shop.waitFor(form, form.getString(R.string.required_error));

        field(form, STREET).setText("Corniche Street");
        // "12" is too short, so the save that follows must be refused for the mobile number alone.
        field(form, MOBILE).setText("12");
        pick(form, CITY, "Sharjah");
        pick(form, AREA, "Al Nahda");
        save(form);
        Shop.waitFor(form, "Please enter a valid mobile number");
        field(form, MOBILE).setText("501112233");
        save(form);
        TestServer.waitUntil("address saved", form::isFinishing);
        Map<String, Object> added = store.find("addresses", "street", "Corniche Street");
        assertEquals("Sharjah", Json.str(added, "city"));
        assertEquals("Al Nahda", Json.str(added, "area"));
        // The store keeps the number with +971 in front of the nine typed digits.
        assertEquals("+971501112233", Json.str(added, "phone"));

        // Pausing and resuming the list makes it fetch again, so the new address appears.
        listing.pause().resume();
        Shop.waitFor(list, "Corniche Street");
        Shop.row(list.findViewById(R.id.recyclerAddress), "Corniche Street").findViewById(R.id.addressContentLayout).performClick();
        assertTrue(list.isFinishing());
        // The list's result goes back through the toList intent, the one checkout started it with.
        shadowOf(co).receiveResult(toList, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        checkout.resume();
        Shop.waitFor(co, "Sharjah, Al Nahda");
        assertTrue(Shop.screen(co).contains("Corniche Street"));
    }

    @Test
    public void editsAndManagesAddressesFromMyAddresses() {
        Intent open = new Intent(Intent.ACTION_MAIN).setClassName("com.telrenia.store", ShippingAddressActivity.class.getName())
                .putExtra("homePage", true);
        ActivityController<ShippingAddressActivity> book = Robolectric.buildActivity(ShippingAddressActivity.class, open).setup();
        ShippingAddressActivity a = book.get();
        Shop.waitFor(a, "Al Reem Island,Abu Dhabi");
        RecyclerView list = a.findViewById(R.id.recyclerAddress);
        // Tapping the row opens the edit form for address 3002, the Abu Dhabi one.
        Shop.row(list, "Al Reem Island,Abu Dhabi").findViewById(R.id.mainAddressListLay).performClick();

        DynamicAddressActivity form = Shop.next(a, DynamicAddressActivity.class);
        Shop.waitFor(form, "Najmat Street");
        assertTrue(Shop.screen(form).contains("Al Reem Island"));
        field(form, STREET).setText("Al Bateen Street");
        pick(form, AREA, "Khalifa City");
        save(form);
        TestServer.waitUntil("address saved", form::isFinishing);
        assertEquals("Al Bateen Street", Json.str(store.find("addresses", "id", "3002"), "street"));

        book.pause().resume();
        Shop.waitFor(a, "Khalifa City,Abu Dhabi");
        Shop.row(list, "Khalifa City,Abu Dhabi").findViewById(R.id.make_primary).performClick();
        // Making 3002 primary must also clear the flag on 3001.
        TestServer.waitUntil("primary changed", () -> Json.bool(store.find("addresses", "id", "3002"), "primary"));
        assertFalse(Json.bool(store.find("addresses", "id", "3001"), "primary"));
        Shop.waitFor(a, "Al Barsha,Dubai");
        View dubai = Shop.row(list, "Al Barsha,Dubai");
        dubai.findViewById(R.id.removeAddressButton).performClick();
        // Removing the Dubai row deletes address 3001 from the store.
        TestServer.waitUntil("address removed", () -> store.find("addresses", "id", "3001") == null);
    }

    /** A new form with only the street typed: the empty mobile number still blocks the save. */
    @Test
    public void emptyRequiredFieldBlocksSaveAfterAnotherIsTyped() {
        Intent open = new Intent(Intent.ACTION_MAIN).setClassName("com.telrenia.store", DynamicAddressActivity.class.getName());
        DynamicAddressActivity form = Robolectric.buildActivity(DynamicAddressActivity.class, open).setup().get();
        Shop.waitFor(form, "United Arab Emirates");
        field(form, STREET).setText("Corniche Street");
        save(form);
        Shop.waitFor(form, form.getString(R.string.required_error));
        // Gives any request time to arrive before the test checks that nothing was stored.
        TestServer.settle(500);
        assertNull(store.find("addresses", "street", "Corniche Street"));
    }
}
