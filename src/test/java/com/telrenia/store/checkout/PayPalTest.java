/*
 * Covers PayPal payment and the pay-now reminder. The first test switches the signed-in user's
 * currency to USD through the dialog that choosing PayPal opens, follows the app back through home
 * to checkout, places the order, and gives the payment screen a PayPal nonce through the SDK
 * callback. The second test signs in with USD from the start, leaves the payment screen unpaid,
 * and inspects the alarm and intents set for the reminder. The third fires the reminder receiver
 * for two orders and checks that each notification still opens its own order.
 */
package com.telrenia.store.checkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import com.braintreepayments.api.models.PayPalAccountNonce;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.Util.AlarmReceiver;
import com.telrenia.store.activities.checkout.CheckOutActivity;
import com.telrenia.store.activities.checkout.payment.NewPaymentActivity;
import com.telrenia.store.activities.checkout.thankyou.ThankyouActivity;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.orders.order_details.OrderDetailsActivity;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import local.server.Json;
import local.server.Store;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job e: PayPal through the Braintree SDK (and the currency change it needs); job f: the pay-now reminder alarm. */
// a tall screen, so every row of the short lists is laid out
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class PayPalTest {
    /**
     * In-memory server data, renewed in setUp; orders and payments are looked up in it by order
     * number.
     */
    private Store store;

    @Before
    public void setUp() {
        // No sign-in here, unlike the other checkout tests: each test picks its own currency.
        store = TestServer.start().store();
    }

    /** Places a PayPal order from the checkout page and returns the payment screen it opens. */
    private static NewPaymentActivity payPalOrder(CheckOutActivity co) {
        // Expects PayPal already chosen and the page loaded; checkout creates the order and opens
        // the payment screen, awaited until it names that order.
        co.findViewById(R.id.btn_checkout).performClick();
        NewPaymentActivity pay = Shop.next(co, NewPaymentActivity.class);
        Shop.waitFor(pay, "Total to pay for order " + pay.getIntent().getStringExtra("order_number"));
        return pay;
    }

    @Test
    public void switchesToDollarsAndPaysWithPayPal() throws Exception {
        Shop.amira();
        CheckOutActivity co = Robolectric.buildActivity(CheckOutActivity.class).setup().get();
        // The AED account sees a notice that PayPal takes USD or EUR.
        Shop.waitFor(co, "PayPal is available for payments in USD, EUR");
        Shop.row(co.findViewById(R.id.overViewRecyclerViewPay), "PayPal").findViewById(R.id.payLay).performClick();
        // Picking PayPal while in AED opens a currency chooser dialog.
        AlertDialog currencies = ShadowAlertDialog.getLatestAlertDialog();
        // Lets 200 ms of app work run so the dialog's currency list is filled before a row is
        // looked up.
        TestServer.settle(200);
        Shop.row(currencies.findViewById(R.id.recycler_view), "USD").performClick();
        // Choosing USD leads through the home screen, which reopens checkout; each hop is built
        // from the intent it started.
        TestServer.waitUntil("checkout reopened", () -> shadowOf(co).peekNextStartedActivity() != null);
        MainACt home = Shop.next(co, MainACt.class);
        CheckOutActivity again = Shop.next(home, CheckOutActivity.class);
        // The reopened page shows the total in dollars.
        Shop.waitFor(again, "$163");

        NewPaymentActivity pay = payPalOrder(again);
        String number = pay.getIntent().getStringExtra("order_number");
        // the SDK got the order's client token and stops where it needs the payment service itself
        Shop.waitFor(pay, "Request for configuration has failed: api.sandbox.braintreegateway.com. Future requests will retry up to 3 times");
        // Calls the SDK's nonce callback directly with a nonce parsed from PayPal account JSON,
        // the point the flow reaches once the user approves.
        pay.onPaymentMethodNonceCreated(PayPalAccountNonce.fromJson("{\"paypalAccounts\":[{\"type\":\"PayPalAccount\","
                + "\"nonce\":\"paypal-nonce-7f3a\",\"description\":\"PayPal\",\"details\":{\"email\":\"amira@mail.example\"}}]}"));
        ThankyouActivity thanks = Shop.next(pay, ThankyouActivity.class);
        assertEquals(number, thanks.getIntent().getStringExtra("number"));
        Map<String, Object> order = store.find("orders", "number", number);
        assertTrue(Json.bool(order, "paid"));
        assertEquals("USD", Json.str(order, "currency"));
        // The server keeps the nonce as the payment reference for the order.
        assertEquals("paypal-nonce-7f3a", Json.str(store.find("payments", "order", number), "ref"));
    }

    @Test
    public void leavingAnUnpaidOrderSetsThePayNowReminder() {
        // Signing in with USD directly lets PayPal be chosen without the currency dialog.
        Shop.signIn("101", "amira@mail.example", "tok-amira-101", "AE", "United Arab Emirates", "USD");
        CheckOutActivity co = Robolectric.buildActivity(CheckOutActivity.class).setup().get();
        Shop.waitFor(co, "PayPal");
        RecyclerView methods = co.findViewById(R.id.overViewRecyclerViewPay);
        Shop.row(methods, "PayPal").findViewById(R.id.payLay).performClick();
        Shop.waitFor(co, "$163");
        NewPaymentActivity pay = payPalOrder(co);
        String number = pay.getIntent().getStringExtra("order_number");

        // Back asks for confirmation; the exit button leaves the order unpaid and closes the
        // payment screen.
        pay.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.exit_button).performClick();
        assertTrue(pay.isFinishing());
        // Leaving opens the details screen of the same order.
        Intent details = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(number, details.getStringExtra("order_number"));
        AlarmManager alarms = (AlarmManager) pay.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // The alarm must fire 30 minutes (1,800,000 ms) from now; the 5000 ms tolerance absorbs
        // the time between setting and checking.
        assertEquals(30 * 60 * 1000, alarm.getTriggerAtMs() - SystemClock.elapsedRealtime(), 5000);
        // The alarm's PendingIntent targets AlarmReceiver with the order number, and its message
        // still holds the TIMER placeholder.
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), reminder.getComponent().getClassName());
        assertEquals(number, reminder.getStringExtra("order_number"));
        assertEquals("Your order " + number + " has been created. Please pay within TIMER to confirm it.", reminder.getStringExtra("message"));
    }

    @Test
    public void anOlderReminderStillOpensItsOrder() {
        Shop.amira();
        // A second order is made by copying seed order TR100052 under a new number, so both
        // reminders have an order to open.
        Map<String, Object> second = new HashMap<>(store.find("orders", "number", "TR100052"));
        second.put("number", "TR100070");
        store.list("orders").add(second);
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager shown = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver is called directly, as the alarm would call it.
        new AlarmReceiver().onReceive(app, new Intent().putExtra("order_number", "TR100052").putExtra("message", "Pay within TIMER"));
        TestServer.waitUntil("first reminder", () -> shadowOf(shown).size() == 1);
        TestServer.settle(1100); // reminders are numbered by the second
        new AlarmReceiver().onReceive(app, new Intent().putExtra("order_number", "TR100070").putExtra("message", "Pay within TIMER"));
        TestServer.waitUntil("second reminder", () -> shadowOf(shown).size() == 2);
        // Both notifications must keep live content intents carrying their own numbers; the set of
        // both numbers shows neither reminder replaced the other.
        Set<String> opened = new HashSet<>();
        for (Notification n : shadowOf(shown).getAllNotifications()) {
            assertFalse(shadowOf(n.contentIntent).isCanceled());
            opened.add(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("order_number"));
        }
        assertEquals(new HashSet<>(Arrays.asList("TR100052", "TR100070")), opened);
    }
}
