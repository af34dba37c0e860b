/*
 * Runs the payment step for an order, either straight from checkout or later for an order not yet
 * paid, using a presenter for server calls and the Braintree PayPal flow for the payment itself.
 * onCreate reads the order's note, countdown minutes, payment URL and number from the intent and
 * asks the presenter to load payment data. The PaymentView callbacks then fill in totals, errors,
 * the PayPal request and the success hand-off. Pay Now starts the payment, and a created nonce
 * goes back through the presenter. A cancel or back press with a stored note shows an alert to pay
 * or to leave with a 30-minute reminder alarm. A countdown timer rewrites the note every second
 * and is cancelled in onDestroy.
 */
package com.telrenia.store.activities.checkout.payment;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.PaymentUrlResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlarmReceiver;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.event_bus.OrderPaymentSuccessful;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.models.PostalAddress;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewPaymentActivity extends BaseActivity implements PaymentView, PaymentMethodNonceCreatedListener, View.OnClickListener, BraintreeCancelListener, BraintreeErrorListener {
    RelativeLayout progressBar;
    TextView orderPlacedTextView, txtVAT, txtGrandTotal, txtExitMessage, tvErrorMessage;
    LinearLayout errorMessageLayout;
    Button payNow;
    PaymentPresenter paymentPresenter;
    private List<CheckoutResponse.Data.BasketItem> cartList = new ArrayList<>();
    private String emailId;
    Toolbar toolbar;
    CountDownTimer timer;
    String orderPlacedNote, orderNumber;
    CardView bottomLayout;
    /**
     * Defaults to true, but onCreate overwrites it from the checkout extra, which gives false when
     * the extra is absent. It selects which cart list is read, whether the countdown runs and how
     * totals are formatted.
     */
    boolean isNaviagtedFromCheckout = true;
    ArrayList<OrderDetailsAPIResponse.BASKET> basketItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pal);
        isNaviagtedFromCheckout = getIntent().getBooleanExtra("checkout", false);
        initViews();
        AnalyticEventManager.logSetScreenName(Trackingconstants.checkoutPaypal, this);
        AnalyticEventManager.logSetScreenName(Trackingconstants.makePayment, this);
        paymentPresenter = new PaymentPresenter(this);
        // getExtras is used without a null check, so the launching intent must carry extras; a
        // missing minutes value reads as 0.
        Bundle bundle = getIntent().getExtras();
        orderPlacedNote = bundle.getString("order_placed_note");
        int minutes = bundle.getInt("minutes");
        String paymentUrl = bundle.getString("payment_url");
        orderNumber = bundle.getString("order_number");
        if (isNaviagtedFromCheckout) {
            cartList = (List<CheckoutResponse.Data.BasketItem>) getIntent().getSerializableExtra("cartList");
            emailId = getIntent().getStringExtra("emailId");
        } else
            basketItems = (ArrayList<OrderDetailsAPIResponse.BASKET>) getIntent().getSerializableExtra("cartItems");

        paymentPresenter.loadData(paymentUrl);
        showOrderPlacedNote(orderPlacedNote, minutes);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer write to this screen's views after it is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initViews() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.make_payment));
        }
        progressBar.setVisibility(View.VISIBLE);
        payNow.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // With a note stored by showOrderPlacedNote, leaving goes through the pay-or-exit alert;
        // without one the screen just closes.
        if (orderPlacedNote != null) {
            showBackPressAlert();
        } else finish();
    }

    /**
     * Copies the note's current text, countdown included, into the dialog. The exit view is kept
     * in a field so the timer's ticks keep updating it while the dialog is open.
     */
    void showBackPressAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.alert_pay_now, null);
        builder.setView(view);
        txtExitMessage = (TextView) view.findViewById(R.id.exit_message);
        txtExitMessage.setText(orderPlacedTextView.getText().toString());
        final AlertDialog alert = builder.create();
        Button button_paynow = (Button) view.findViewById(R.id.paynow_button);
        Button button_exit = (Button) view.findViewById(R.id.exit_button);
        button_paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                // Runs the same handler as tapping Pay Now, so the progress overlay and the error
                // reset behave the same way.
                payNow.callOnClick();
            }
        });
        button_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving schedules the reminder first, then opens the order's details screen
                // before this one finishes.
                startAlarmManger(orderNumber, orderPlacedNote);
                NavigationHelper.startOrderDetailsActivity(NewPaymentActivity.this, orderNumber);
                alert.dismiss();
                finish();
            }
        });
        // Not cancelable, so the user must pick pay or exit; tapping outside or pressing back does
        // nothing.
        alert.setCancelable(false);
        alert.show();
    }

    private void startAlarmManger(String orderId, String mesg) {
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.putExtra("order_number", orderId);
        intent.putExtra("message", mesg);
        // Request code 0 matches any earlier PendingIntent for this receiver, since extras are
        // ignored in matching. set() then replaces the pending alarm, and FLAG_UPDATE_CURRENT
        // gives an existing PendingIntent the new extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 1000 * 60 * 30 = 1,800,000 ms, which is thirty minutes; the int product fits and is
        // widened to long.
        long time = 1000 * 60 * 30;
        // Elapsed-realtime time counts from boot and ignores wall-clock changes, and the WAKEUP
        // type wakes the device when the alarm is due.
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + time, pendingIntent);
    }

    /**
     * Called when the PayPal flow is cancelled. With a note, the pay-or-exit alert appears, and an
     * order opened outside checkout closes. From checkout with no note, the screen stays open so
     * Pay Now can be tried again.
     */
    @Override
    public void onCancel(int requestCode) {
        progressBar.setVisibility(View.GONE);
        if (orderPlacedNote != null) {
            showBackPressAlert();
        } else if (!isNaviagtedFromCheckout) finish();
    }

    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        // Hands the nonce string to the presenter and shows the overlay while that request is
        // pending.
        paymentPresenter.sendNonce(paymentMethodNonce.getNonce());
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void initiatePayPal(final PaymentUrlResponse.DATA response) {
        try {
            // newInstance throws InvalidArgumentException for an unusable client token, which the
            // catch below shows as a toast.
            BraintreeFragment fragment = BraintreeFragment.newInstance(this, response.clientToken);
            PayPalRequest request = new PayPalRequest(response.result.amount)
                    .displayName(SessionManager.getInstance().getLoggedInUser().getName());
            request.shippingAddressEditable(response.result.shippingAddressEditable);
            request.shippingAddressRequired(response.result.enableShippingAddress);
            request.currencyCode(UserPrefManager.getInstance().getUsersCurrencyCode());
            // The address override is built only when the reply has address fields, and each key
            // is optional, so a missing key leaves that part empty. ALL_USER_INFO supplies both
            // the locality, from area, and the region, from city.
            if (response.addressField != null) {
                PostalAddress postalAddress = new PostalAddress();
                if (response.addressField.containsKey("Personal_Street")) {
                    postalAddress.streetAddress(response.addressField.get("Personal_Street").value);
                }
                if (response.addressField.containsKey("POSTAL_CODE")) {
                    postalAddress.postalCode(response.addressField.get("POSTAL_CODE").value);
                }
                if (response.addressField.containsKey("Personal_Telephone")) {
                    postalAddress.phoneNumber(response.addressField.get("Personal_Telephone").value);
                }
                if (response.addressField.containsKey("Personal_Full_Name")) {
                    postalAddress.recipientName(response.addressField.get("Personal_Full_Name").value);
                }
                if (response.addressField.containsKey("ALL_USER_INFO")) {
                    postalAddress.locality(response.addressField.get("ALL_USER_INFO").area);
                }
                if (response.addressField.containsKey("ALL_USER_INFO")) {
                    postalAddress.region(response.addressField.get("ALL_USER_INFO").city);
                }
                // The stored country is upper-cased because a two-letter code is expected; for
                // example, a stored "gb" is sent as "GB".
                postalAddress.countryCodeAlpha2(UserPrefManager.getInstance().getUsersCountry().toUpperCase());
                request.shippingAddressOverride(postalAddress);
            }
            request.landingPageType(response.result.landingPageType);
            // Starts the PayPal flow, whose outcome comes back through
            // onPaymentMethodNonceCreated, onCancel or onError on this activity.
            PayPal.requestOneTimePayment(fragment, request);
        } catch (InvalidArgumentException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showOrderPlacedNote(final String note, int idleTimeMinutes) {
        orderPlacedNote = note;
        if (note != null) {
            orderPlacedTextView.setVisibility(View.VISIBLE);
            orderPlacedTextView.setText(note);
        }
        // The final else pairs with this combined condition. A note outside checkout is therefore
        // set above and then hidden again, while the stored note still triggers the alert.
        if (note != null && isNaviagtedFromCheckout)
            if (note.contains("TIMER")) {
                orderPlacedTextView.setVisibility(View.VISIBLE);
                // Cancelling the previous timer keeps a single countdown writing to the view if
                // the note is shown again.
                if (timer != null) {
                    timer.cancel();
                }
                // idleTimeMinutes times 60,000 gives the duration in ms, ticking every second; for
                // example, 15 minutes is 900,000 ms. With 0, the timer finishes at once and the
                // view keeps the raw note set above.
                timer = new CountDownTimer(idleTimeMinutes * 60 * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Splits the whole seconds left into minutes and seconds. For example,
                        // 754,000 ms is 754 s, which is 12 minutes and 754 − 720 = 34 seconds,
                        // shown as "12:34".
                        long minutes = (millisUntilFinished / 1000) / 60;
                        long seconds = (millisUntilFinished / 1000) - (minutes * 60);
                        String remainingTime = String.format("%02d:%02d", minutes, seconds);
                        Spannable text = new SpannableString(note.replace("TIMER", remainingTime));
                        // The replacement starts where TIMER stood, so the red span runs from that
                        // index over the formatted time. With 100 or more minutes the time is six
                        // characters, and the span still covers it because it uses the time's
                        // length. Every TIMER is replaced, but only the first is coloured.
                        text.setSpan(new ForegroundColorSpan(Color.RED), note.indexOf("TIMER"), note.indexOf("TIMER") + remainingTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        orderPlacedTextView.setText(text, TextView.BufferType.SPANNABLE);

                        if (txtExitMessage != null) {
                            txtExitMessage.setText(text, TextView.BufferType.SPANNABLE);
                        }


                    }

                    public void onFinish() {
                    }

                }.start();
            } else {
                orderPlacedTextView.setText(note);
            }
        else {
            orderPlacedTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMessage(String error) {
        // A null message, such as an exception without one gives, falls back to the generic text.
        if (error == null) error = getString(R.string.something_went_wrong);
        progressBar.setVisibility(View.GONE);
        errorMessageLayout.setVisibility(View.VISIBLE);
        tvErrorMessage.setText(error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed so it gets the same pay-or-exit alert.
            Utilities.hideSoftKeyboard(this);
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void showSuccessPage(String messageForPopUp) {
        // Outside checkout, cancels the notification with tag messageForPopUp and id 1.
        if (!isNaviagtedFromCheckout) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(messageForPopUp, 1);
        }
        // The event is posted before the thank-you screen opens and this one finishes.
        EventBus.getDefault().post(new OrderPaymentSuccessful());
        NavigationHelper.startThankyouActivity(this, messageForPopUp, isNaviagtedFromCheckout);
        finish();
    }

    @Override
    public void showTotals(String vat, Double grandTotal) {
        bottomLayout.setVisibility(View.VISIBLE);
        UserPrefManager prefManager = UserPrefManager.getInstance();
        // A null VAT hides its line rather than showing empty text.
        if (vat != null)
            txtVAT.setText(vat);
        else
            txtVAT.setVisibility(View.GONE);
        // An order opened outside checkout is formatted with its own currency, prefix and decimal
        // count from the intent, defaulting to prefix true and 0 decimals. From checkout, the
        // user's default formatting applies.
        if (!isNaviagtedFromCheckout) {
            int decimal = getIntent().getIntExtra("decimals", 0);
            boolean prefix = getIntent().getBooleanExtra("prefix", true);
            String currencyCode = getIntent().getStringExtra("orderCurrency");
            txtGrandTotal.setText(prefManager.getFormattedAmount(grandTotal, currencyCode, prefix, decimal));
        } else
            txtGrandTotal.setText(prefManager.getFormattedAmount(grandTotal));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payNow:
                // Shows the overlay while payment starts and clears any earlier error message.
                progressBar.setVisibility(View.VISIBLE);
                paymentPresenter.startPayment();
                errorMessageLayout.setVisibility(View.GONE);
                break;

        }

    }

    @Override
    public void onError(Exception error) {
        showErrorMessage(error.getMessage());

    }
}
