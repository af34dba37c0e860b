/*
 * Shows the confirmation screen for a placed order, using either an order object passed in the
 * launching intent or, when none is passed, a summary fetched over the network with the intent's
 * order number. Both paths end in showOrderSuccess. That method marks the basket as ordered and
 * fills the views in one of two layouts, chosen by the from-checkout flag that onCreate reads. The
 * inner callback shows and hides the progress overlay around the request and sends unreadable or
 * incomplete replies to an error alert. Load failures offer a retry that repeats the same request.
 */
package com.telrenia.store.activities.checkout.order_summary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.AppController;
import com.telrenia.store.FireBaseDatabaseHelper;
import com.telrenia.store.NetworkLayer.APIClient;
import com.telrenia.store.NetworkLayer.AsyncCallback;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.orders.orders_list.OrdersListActivity;
import com.telrenia.store.event_bus.OrderPaymentSuccessful;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailSummary extends BaseActivity implements View.OnClickListener {

    TextView order_no, txt_status, txt_description, txt_Notice;
    RelativeLayout progressLayout;
    /**
     * Read once in onCreate from the from_checkout extra. It must be set before showOrderSuccess
     * runs, because that method picks its layout from it.
     */
    boolean comingFromCheckout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_summary);
        GoogleAnalyticsManager.logScreenView("Checkout - Thankyou");
        AnalyticEventManager.logSetScreenName(Trackingconstants.checkoutThankyou, this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.order_summary));
        }
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        // Hidden at start, and only the fetch callback's onPreExecute shows it, so a screen built
        // from passed-in data never shows the overlay.
        progressLayout.setVisibility(View.GONE);
        order_no = (TextView) findViewById(R.id.order_no);
        txt_status = (TextView) findViewById(R.id.statusTextView);
        txt_description = (TextView) findViewById(R.id.descriptionTextView);
        txt_Notice = (TextView) findViewById(R.id.orderPlacedNotice);
        findViewById(R.id.track_order).setOnClickListener(this);

        comingFromCheckout = getIntent().getBooleanExtra("from_checkout", false);
        CheckoutResponse.Data data = (CheckoutResponse.Data) getIntent().getSerializableExtra("data");
        // A missing data extra means only an order number was passed, so the summary is loaded.
        // With no connection the retry alert appears and no request is made.
        if (data == null) {
            if (Utilities.hasNetworkConnection()) {
                new APIClient(AppController.getInstance().getContext(), new GetOrderSummaryCallBack()).getOrderSummaryData(getIntent().getStringExtra("number"));
            } else {
                showCheckOutLoadingError();
            }
        } else {
            showOrderSuccess(data);
        }
    }

    @Override
    public void onClick(View view) {
        // Reads the extra again rather than the field, which holds the same value. From checkout,
        // the tracking button opens the order list before this screen closes; otherwise it only
        // closes.
        if (getIntent().getBooleanExtra("from_checkout", false)) {
            startActivity(new Intent(this, OrdersListActivity.class));
        }
        finish();
    }

    /**
     * Callback for the order summary request. onPreExecute shows the overlay and both completion
     * paths hide it, so it is not left covering the screen.
     */
    public class GetOrderSummaryCallBack extends AsyncCallback {

        @Override
        public void onTaskComplete(String response) {
            progressLayout.setVisibility(View.GONE);
            CheckoutResponse data;
            try {
                // Malformed JSON throws JsonParseException and becomes null here, so it takes the
                // same error path as a reply missing its output or status.
                data = new Gson().fromJson(response, CheckoutResponse.class);
            } catch (JsonParseException e) {
                data = null;
            }
            // A reply counts as usable only when both output and status are present; the value of
            // status is not inspected.
            if (data != null && data.getOutput() != null && data.getStatus() != null) {
                showOrderSuccess(data.getOutput().getData());
            } else {
                AlertHelper.showServerErrorAlert(OrderDetailSummary.this, null);
            }
        }

        @Override
        public void onTaskCancelled() {
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        public void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the basket items as ordered under the order number, then fills the screen. The
     * Firebase call runs before the try block, so a failure there does not become the retry alert,
     * while any exception while filling the views does.
     */
    private void showOrderSuccess(CheckoutResponse.Data data) {
        //To mark Important goals in GA
        GoogleAnalyticsManager.logScreenView("Checkout - Thank You");
        //To mark all products as ordered
        FireBaseDatabaseHelper.getReference().markAllProductsAsOrdered((data.orderNumber), data.basketItems);
        try {
            if (comingFromCheckout) {
                order_no.setText(data.getOrderNum());

                // Status, description and notice are optional. An empty or null status or
                // description keeps the layout's default text, while an empty notice is hidden.
                if (data.getOrderDetails().getStatus() != null && !data.getOrderDetails().getStatus().isEmpty()) {
                    txt_status.setText(data.getOrderDetails().getStatus());
                }

                if (data.getOrderDetails().getDescription() != null && !data.getOrderDetails().getDescription().isEmpty()) {
                    txt_description.setText(data.getOrderDetails().getDescription());
                }

                if (data.getNotice() != null && !data.getNotice().isEmpty()) {
                    txt_Notice.setText(data.getNotice());
                    txt_Notice.setVisibility(View.VISIBLE);
                } else {
                    txt_Notice.setVisibility(View.GONE);
                }

                findViewById(R.id.track_order).setVisibility(View.VISIBLE);
                findViewById(R.id.text_track).setVisibility(View.VISIBLE);
                findViewById(R.id.continue_shopping).setVisibility(View.GONE);
            } else {
                order_no.setVisibility(View.GONE);
                txt_status.setText(getString(R.string.order_confirmed));
                txt_description.setVisibility(View.GONE);
                txt_Notice.setVisibility(View.GONE);

                findViewById(R.id.track_order).setVisibility(View.GONE);
                findViewById(R.id.continue_shopping).setVisibility(View.VISIBLE);
                findViewById(R.id.text_track).setVisibility(View.GONE);
                findViewById(R.id.continue_shopping).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationHelper.startHomeActivity(OrderDetailSummary.this);
                        finish();
                    }
                });

                // Posted only on this branch, to tell subscribers the payment went through.
                EventBus.getDefault().post(new OrderPaymentSuccessful());

            }
        } catch (Exception e) {
            showCheckOutLoadingError();
        }

    }

    /**
     * Offers a retry that repeats the summary request with the intent's order number. Unlike
     * onCreate, it does not check the connection before retrying.
     */
    private void showCheckOutLoadingError() {
        AlertHelper.showAlertWithMessage(OrderDetailSummary.this, getString(R.string.checkout_error_occured_try_again), new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                new APIClient(AppController.getInstance().getContext(), new GetOrderSummaryCallBack()).getOrderSummaryData(getIntent().getStringExtra("number"));

            }
        });
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, MainACt.class);
            // NEW_TASK with CLEAR_TASK starts the main screen in a fresh task and drops the
            // checkout screens from the back stack, so Up cannot return into the finished
            // checkout.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);

    }
}
