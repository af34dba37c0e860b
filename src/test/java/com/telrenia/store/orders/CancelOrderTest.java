/*
 * Robolectric tests of order cancellation against the local test server. They drive real
 * activities by clicks and follow each started Intent into the next screen. Every test starts the
 * server and signs the seed user in first. openCancel is the shared route from an open details
 * screen to a loaded cancel screen, and shows searches a view tree for exact text. The first test
 * walks cancel, success screen, chat, callback and continue shopping in one flow, checking the
 * server store after each server-side step; the second changes an order's status in the store
 * before the cancel screen loads.
 */
package com.telrenia.store.orders;

import static com.telrenia.store.orders.OrderDetailsTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.orders.cancel_order.CancelOrderActivity;
import com.telrenia.store.activities.orders.cancel_order.CancelOrderSuccessActivity;
import com.telrenia.store.activities.orders.cancel_order.ChatWebview;
import com.telrenia.store.activities.orders.order_details.OrderDetailsActivity;
import com.telrenia.store.activities.orders.orders_list.OrdersListActivity;
import local.server.Json;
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
public class CancelOrderTest {
    private LocalServer server;

    @Before
    public void setUp() {
        // Each test gets its own server from TestServer.start, and the store the assertions read
        // comes through this reference.
        server = TestServer.start();
        OrdersListTest.signIn();
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given string;
     * partial matches fail, and visibility is not checked, only presence in the tree.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The cancel screen as the details screen's cancel row opens it, once its reasons call ended. */
    private static CancelOrderActivity openCancel(OrderDetailsActivity details) {
        details.findViewById(R.id.cancel_order_linear_layout).performClick();
        // getNextStartedActivity consumes the Intent the click recorded, so the cancel screen is
        // built from exactly the extras the details screen put in it.
        Intent i = shadowOf(details).getNextStartedActivity();
        assertEquals(CancelOrderActivity.class.getName(), i.getComponent().getClassName());
        CancelOrderActivity c = Robolectric.buildActivity(CancelOrderActivity.class, i).setup().visible().get();
        // Waits for the progress layout to turn GONE rather than for success, so the helper
        // returns on the error path as well.
        TestServer.waitUntil("reasons call", () -> c.findViewById(R.id.progressLayout).getVisibility() == View.GONE);
        return c;
    }

    @Test
    public void cancelWithReasonThenCallbackChatAndContinueShopping() {
        // The list is built only so the last step can check that continue shopping finishes it
        // along with the details screen.
        OrdersListActivity list = Robolectric.buildActivity(OrdersListActivity.class).setup().get();
        OrderDetailsActivity details = OrderDetailsTest.open("TR100052");
        CancelOrderActivity c = openCancel(details);
        assertEquals("Do you want to cancel order #TR100052?", text(c, R.id.cancellation_confirmation_tv));

        // Submitting before a reason is chosen must show the select-reason message; settle gives
        // the UI a short moment before the tree is searched.
        c.findViewById(R.id.submit_button).performClick();
        TestServer.settle(100);
        assertTrue(shows(c.getWindow().getDecorView(), c.getString(R.string.select_reason_type)));

        c.findViewById(R.id.select_reason_layout).performClick();
        ListView reasons = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.mylistview);
        // Four reasons come back from the server; index 1 is the one whose title is then checked
        // on the cancel screen.
        assertEquals(4, reasons.getAdapter().getCount());
        reasons.getAdapter().getView(1, null, reasons).performClick();
        assertEquals("Found a better price elsewhere", text(c, R.id.reason_type_text_view));
        ((EditText) c.findViewById(R.id.add_reason_edit_text)).setText("Cheaper at a local shop");
        c.findViewById(R.id.submit_button).performClick();
        // The cancel screen finishing is the signal that the server accepted; the success screen
        // it started is then taken from its shadow.
        TestServer.waitUntil("cancelled", c::isFinishing);
        Intent done = shadowOf(c).getNextStartedActivity();
        assertEquals(CancelOrderSuccessActivity.class.getName(), done.getComponent().getClassName());
        // Reads the order straight from the server store, so the status change is checked on the
        // server and not only in the UI.
        assertEquals("Cancelled", Json.str(server.store().find("orders", "number", "TR100052"), "status"));
        // The open details screen reloads: the steps end in "Cancelled".
        TestServer.waitUntil("details reloaded", () -> text(details, R.id.delivered_text_view).equals(details.getString(R.string.cancelled)));

        // The success screen is built from the same Intent, so its texts prove that the reason and
        // the typed description were passed on.
        CancelOrderSuccessActivity s = Robolectric.buildActivity(CancelOrderSuccessActivity.class, done).setup().visible().get();
        assertEquals("Your order #TR100052 has been cancelled.", text(s, R.id.cancellation_confirmation_tv));
        assertEquals("Found a better price elsewhere", text(s, R.id.selected_reason_text_view));
        assertEquals("Cheaper at a local shop", text(s, R.id.selected_description_text_view));

        s.findViewById(R.id.chat_online_textview).performClick();
        Intent chat = shadowOf(s).getNextStartedActivity();
        assertEquals(ChatWebview.class.getName(), chat.getComponent().getClassName());
        ChatWebview w = Robolectric.buildActivity(ChatWebview.class, chat).setup().get();
        assertEquals("https://support.store.example/chat", shadowOf((WebView) w.findViewById(R.id.chat_web_view)).getLastLoadedUrl());

        s.findViewById(R.id.request_callback_textview).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText phone = sheet.findViewById(R.id.phone_number_et);
        View request = sheet.findViewById(R.id.request_callback_btn);
        // An empty phone field is refused with a toast; the same button is tapped again once a
        // number is typed.
        request.performClick();
        assertEquals(s.getString(R.string.phone_number_required), ShadowToast.getTextOfLatestToast());
        phone.setText("501234567");
        request.performClick();
        // Booking the callback finishes the success screen, and the store's first
        // callback_requests entry must hold the typed number.
        TestServer.waitUntil("call back booked", s::isFinishing);
        assertEquals("Thank you. Our team will call you at 501234567 shortly", ShadowToast.getTextOfLatestToast());
        assertEquals("501234567", Json.str(server.store().list("callback_requests").get(0), "phone"));

        // "Continue shopping" closes the details and the orders list behind it.
        s.findViewById(R.id.continue_shopping_btn).performClick();
        assertTrue(details.isFinishing() && list.isFinishing());
    }

    @Test
    public void shippedOrderCannotBeCancelled() {
        OrderDetailsActivity details = OrderDetailsTest.open("TR100052");
        // Shipped after the details were shown: the server refuses the reasons, the screen says so.
        server.store().find("orders", "number", "TR100052").put("status", "Shipped");
        CancelOrderActivity c = openCancel(details);
        // Compares against the app's server_error_occured string resource, looked up on the cancel
        // screen itself.
        assertTrue(shows(c.getWindow().getDecorView(), c.getString(R.string.server_error_occured)));
    }
}
