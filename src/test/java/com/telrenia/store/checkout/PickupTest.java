/*
 * Chooses a collection point for delivery. From checkout it opens the pick-up screen, waits for
 * its map, and hands the place autocomplete a location. It then checks which points appear as
 * markers and rows, selects one, and passes the result back to checkout by hand. Finally it places
 * the order and checks the delivery and station saved with it. The checkout controller is paused
 * while the pick-up screen runs and resumed after the result is delivered.
 */
package com.telrenia.store.checkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.telrenia.store.NetworkLayer.Retrofit.models.FodelLocationsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.checkout.CheckOutActivity;
import com.telrenia.store.activities.checkout.pick_up_activity.PickUpActivity;
import com.telrenia.store.activities.checkout.thankyou.ThankyouActivity;
import java.util.ArrayList;
import java.util.List;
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

/** Job c: collection points near a place, on the list and the map, chosen for the order. */
// a tall screen, so every row of the short lists is laid out
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class PickupTest {
    /**
     * In-memory server data, renewed in setUp; the placed order is read from it.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start().store();
        Shop.amira();
    }

    @Test
    public void picksCollectionPointNearAPlaceForTheOrder() {
        // The controller is kept so checkout can be paused and resumed around the pick-up screen.
        ActivityController<CheckOutActivity> checkout = Robolectric.buildActivity(CheckOutActivity.class).setup();
        CheckOutActivity co = checkout.get();
        Shop.waitFor(co, "Pick up from a collection point (2-3 days)");
        Shop.row(co.findViewById(R.id.recycler_delivery), "Pick up from a collection point (2-3 days)").performClick();
        // Checkout is paused as it would be under the picker, which it started for a result.
        checkout.pause();
        Intent toPickup = shadowOf(co).getNextStartedActivityForResult().intent;
        PickUpActivity pick = Robolectric.buildActivity(PickUpActivity.class, toPickup).setup().get();
        // One-element array so the callback can store the map the fragment hands back
        // asynchronously.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) pick.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        TestServer.waitUntil("map", () -> map[0] != null);

        ((AutocompleteSupportFragment) pick.getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment))
                .selectPlace(new Place("Dubai Marina", new LatLng(25.0805, 55.1403)));
        // A point's name on screen means the search around the chosen place has answered.
        Shop.waitFor(pick, "Collection Point Al Barsha Mall");
        // paying cash: only points that take cash, within reach of the place, nearest first
        List<String> names = new ArrayList<>();
        // Each marker's tag holds its station record, and the names are read in marker order.
        for (Marker m : map[0].getMarkers()) names.add(((FodelLocationsAPIResponse.StationList) m.getTag()).station_name);
        assertEquals(java.util.Arrays.asList("Collection Point Al Barsha Mall", "Collection Point Sahara Centre"), names);
        // A third point must not appear on the pick-up screen either.
        assertFalse(Shop.screen(pick).contains("Collection Point Marina Walk"));

        RecyclerView list = pick.findViewById(R.id.list_pickupstaions);
        Shop.row(list, "Collection Point Sahara Centre").findViewById(R.id.parentLayout).performClick();
        pick.findViewById(R.id.select_button).performClick();
        assertTrue(pick.isFinishing());
        // The picker's result intent is delivered to checkout by the test itself, paired with the
        // request intent, before checkout resumes.
        shadowOf(co).receiveResult(toPickup, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        checkout.resume();
        // After resuming, checkout shows the pickup address block with the chosen station's
        // address.
        Shop.waitFor(co, "Pickup address");
        assertTrue(Shop.screen(co).contains("Sahara Centre, gate 3"));

        co.findViewById(R.id.btn_checkout).performClick();
        ThankyouActivity thanks = Shop.next(co, ThankyouActivity.class);
        String number = thanks.getIntent().getStringExtra("number");
        Map<String, Object> order = store.find("orders", "number", number);
        // The order records the pick-up delivery code and the chosen station's id.
        assertEquals("69", Json.str(order, "delivery"));
        assertEquals("PS-SHJ-01", Json.str(Json.map(order, "station"), "id"));
    }
}
