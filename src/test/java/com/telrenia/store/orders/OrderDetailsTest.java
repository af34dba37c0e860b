/*
 * Robolectric tests of the order details screen, loaded from the local test server for the
 * signed-in seed user. The static helpers open and text are shared with the cancel tests: open
 * builds the screen the way the list does and waits for its products, and text reads a TextView
 * under an activity or any view. One test checks what a finished order shows. The other writes a
 * payment deadline into the server's order first, then follows pay online, document upload and a
 * payment-method change, checking the store afterwards.
 */
package com.telrenia.store.orders;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.UploadDocActivity;
import com.telrenia.store.activities.checkout.payment.PaymentCardsActivity;
import com.telrenia.store.activities.orders.order_details.OrderDetailsActivity;
import java.util.ArrayList;
import java.util.Map;
import local.server.Json;
import local.server.LocalServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        OrdersListTest.signIn();
    }

    /** The details screen as the orders list opens it, once the server answered. */
    static OrderDetailsActivity open(String number) {
        Intent i = new Intent().putExtra("order_number", number);
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class, i).setup().visible().get();
        RecyclerView products = a.findViewById(R.id.products_recycler);
        // Returns only once the products list has an adapter; callers read the rest of the screen
        // after that point.
        TestServer.waitUntil("order details", () -> products.getAdapter() != null);
        return a;
    }

    static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Throws a ClassCastException if the id is not on a TextView, and a NullPointerException if no
     * view under root has it, so a wrong id fails the test at the lookup.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the store's map for the order; the unpaid test changes server data by putting into
     * it before the screen opens.
     */
    private Map<String, Object> order(String number) {
        return server.store().find("orders", "number", number);
    }

    @Test
    public void detailsShowItemsStepsPaymentAndAddress() {
        OrderDetailsActivity a = open("TR100045");
        assertEquals("# TR100045", text(a, R.id.order_number_text_view));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.products_recycler)).getAdapter().getItemCount());
        RecyclerView summary = a.findViewById(R.id.order_summary_recycler);
        // row lays the summary list out so its last row, the total, has a bound view holder; 298 +
        // 199 = 497, and 15% of 497 is 74.55, leaving 422.45.
        View total = OrdersListTest.row(summary, summary.getAdapter().getItemCount() - 1);
        // 2 x 149 + 199 less 15% of the tech items (TECH15)
        assertEquals("422.45 AED", text(total, R.id.txt_value).trim());
        assertFalse(text(a, R.id.delivered_date_text_view).isEmpty());
        assertEquals("Amira Haddad", text(a, R.id.nameTextView));
        assertEquals("Al Barsha, United Arab Emirates", text(a, R.id.cityCountryTextView));
        assertEquals("Cash On Delivery", text(a, R.id.payment_text_view_1));
        // For this order the cancel row is hidden while the bottom buttons stay visible.
        assertEquals(View.GONE, a.findViewById(R.id.cancel_order_linear_layout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_buttons_linear_layout).getVisibility());
    }

    @Test
    public void unpaidCardOrderPaysAgainUploadsAndChangesPayment() {
        // Sets the payment deadline 30 minutes (1,800,000 ms) ahead in epoch milliseconds before
        // the screen loads, so the screen shows a countdown.
        order("TR100052").put("pay_until", System.currentTimeMillis() + 30 * 60000L);
        OrderDetailsActivity a = open("TR100052");
        // The countdown may have ticked by the time it is read, so both 30:00 and any 29:ss are
        // accepted; the actual text is the failure message.
        assertTrue(text(a, R.id.txt_order_created), text(a, R.id.txt_order_created).matches("Pay within (29:\\d\\d|30:00) to keep your order"));
        assertEquals("Credit/Debit Card", text(a, R.id.payment_text_view_1));
        assertEquals("", text(a, R.id.delivered_date_text_view));
        a.findViewById(R.id.button_pay_online).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentCardsActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets a relative pay path carrying the order number, the number
        // itself, a flag marking the details screen as caller and the order's single cart item.
        assertEquals("payment/pay/?ORDER_NUMBER=TR100052", pay.getStringExtra("paymentUrl"));
        assertEquals("TR100052", pay.getStringExtra("orderNumber"));
        assertTrue(pay.getBooleanExtra("orderdetails", false));
        assertEquals(1, ((ArrayList<?>) pay.getSerializableExtra("cartItems")).size());
        PaymentCardsActivity payment = Robolectric.buildActivity(PaymentCardsActivity.class, pay).setup().get();
        // 79 for the item and 10 for delivery
        TestServer.waitUntil("order total", () -> text(payment, R.id.txt_grand_total).contains("89"));

        // A fresh details screen is opened for the upload step, and its started Intent is read
        // from this new activity's shadow.
        a = open("TR100052");
        a.findViewById(R.id.button_upload_docs).performClick();
        Intent upload = shadowOf(a).getNextStartedActivity();
        assertEquals(UploadDocActivity.class.getName(), upload.getComponent().getClassName());
        assertTrue(upload.getStringExtra("URL").endsWith("/orders/documents/?ORDER_NUMBER=TR100052"));
        UploadDocActivity u = Robolectric.buildActivity(UploadDocActivity.class, upload).setup().get();
        // The upload screen's web view must load the very URL it was given in the Intent.
        assertEquals(upload.getStringExtra("URL"), shadowOf((WebView) u.findViewById(R.id.upload_doc_web_view)).getLastLoadedUrl());

        // Change to cash on delivery: options are the methods other than the card.
        a.findViewById(R.id.btnChangePaymentMethod).performClick();
        RecyclerView methods = a.findViewById(R.id.overViewRecyclerViewPay);
        // Three methods are offered; row 1 is the one that switches the order to cash on delivery.
        assertEquals(3, methods.getAdapter().getItemCount());
        OrdersListTest.row(methods, 1).findViewById(R.id.payLay).performClick();
        // a is reassigned above, so the lambda needs this effectively final copy.
        OrderDetailsActivity details = a;
        TestServer.waitUntil("new payment method", () -> "Cash On Delivery".equals(text(details, R.id.payment_text_view_1)));
        // The store's payment field must read COD after the switch, and the pay online button must
        // be gone.
        assertEquals("COD", Json.str(order("TR100052"), "payment"));
        assertEquals(View.GONE, a.findViewById(R.id.button_pay_online).getVisibility());
    }
}
