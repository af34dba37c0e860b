/*
 * Order confirmation screen. It reads the order number, email and from_checkout flag from the
 * launching intent and shows the number right away. Labels are replaced with localized strings
 * when the remote-config map is available. If a network connection exists, it requests the order
 * summary. GetOrderSummaryCallBack parses the JSON with Gson, shows the email from the profile and
 * refills the shared basketItems list. It creates the adapter on the first result and only
 * notifies it on later ones. Each of the three buttons opens its destination and then finishes
 * this activity, so pressing back does not return here.
 */
package com.telrenia.store.activities.checkout.thankyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.AppController;
import com.telrenia.store.NetworkLayer.APIClient;
import com.telrenia.store.NetworkLayer.AsyncCallback;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.checkout.CheckOutPresenter;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.orders.orders_list.OrdersListActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ThankyouActivity extends Activity {

    private boolean comingFromCheckout = false;
    /**
     * This list is shared with the adapter. The summary callback clears and refills it in place
     * instead of replacing it.
     */
    List<CheckoutResponse.Data.BasketItem> basketItems = new ArrayList<>();
    private CheckOutPresenter presenter;

    @BindView(R.id.items_recyclerview)
    RecyclerView items_recyclerview;
    @BindView(R.id.txt_email)
    TextView txt_email;
    @BindView(R.id.order_number)
    TextView order_number;
    @BindView(R.id.txt_order_created)
    TextView txt_order_created;
    @BindView(R.id.txt_email_confr)
    TextView txt_email_confr;
    @BindView(R.id.txt_static2)
    TextView txt_static2;
    @BindView(R.id.txt_static1)
    TextView txt_static1;
    @BindView(R.id.txt_ordernum)
    TextView txt_ordernum;
    @BindView(R.id.txt_items_delivered)
    TextView txt_items_delivered;
    @BindView(R.id.btn_trackorder)
    Button btn_trackorder;
    @BindView(R.id.btn_continue_shopping)
    Button btn_continue_shopping;
    @BindView(R.id.btn_myorders)
    Button btn_myorders;

    /**
     * Not bound by Butter Knife, so it is found by id in onCreate.
     */
    RelativeLayout progressLayout;
    OrderedItemsAdapter mAdapter;

    FireBaseRemoteConfigHelper appData;
    private String userEmailId;
    private String orderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        // Must come after setContentView, since binding searches the layout that call inflates.
        ButterKnife.bind(this);
        GoogleAnalyticsManager.logScreenView("Checkout - Thankyou");
        AnalyticEventManager.logSetScreenName(Trackingconstants.checkoutThankyou, this);


        progressLayout = findViewById(R.id.progressLayout);
        progressLayout.setVisibility(View.GONE);

        // When the map is null, the buttons and static texts keep the text defined in the layout.
        appData = AppController.getInstance().getFbLocalizeMap();
        if (appData!=null){

            btn_myorders.setText(appData.getLocalMap("myOrder"));
            btn_trackorder.setText(appData.getLocalMap("trackOrder"));
            btn_continue_shopping.setText(appData.getLocalMap("continue_shopping"));
            txt_order_created.setText(appData.getLocalMap("order_placed_successfully_thnkyou"));
            txt_static1.setText(appData.getLocalMap("thnkyou_text1"));
            txt_static2.setText(appData.getLocalMap("thnkyou_text2"));
            txt_ordernum.setText(appData.getLocalMap("order_num"));
            txt_email_confr.setText(appData.getLocalMap("emailconfirmation"));
            txt_items_delivered.setText(appData.getLocalMap("items_delivred"));
        }

        comingFromCheckout = getIntent().getBooleanExtra("from_checkout",false);
        orderNum = getIntent().getStringExtra("number");
         // This value is overwritten by the profile email once the summary is parsed.
         userEmailId = getIntent().getStringExtra("emailId");
        order_number.setText(orderNum);

        // The progress overlay is shown only when a request is actually sent. Without a
        // connection, the retry alert appears and the overlay stays hidden.
        if (Utilities.hasNetworkConnection()) {
            progressLayout.setVisibility(View.VISIBLE);
            new APIClient(AppController.getInstance().getContext(), new GetOrderSummaryCallBack()).getOrderSummaryData(orderNum);
        } else {
            showCheckOutLoadingError();
        }

        btn_myorders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ThankyouActivity.this, OrdersListActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btn_continue_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ThankyouActivity.this, MainACt.class);
                startActivity(intent);
                finish();
            }
        });

        btn_trackorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                NavigationHelper.startOrderDetailsActivity(ThankyouActivity.this, orderNum);
                finish();
            }
        });

        // No adapter is attached here. The list stays empty until the summary callback creates the
        // adapter.
        items_recyclerview.setNestedScrollingEnabled(true);
        items_recyclerview.setHasFixedSize(true);
        items_recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
    }


    /**
     * Shows a retry alert and hides the progress overlay. On retry, the order number is read again
     * from the intent and the summary is requested once more, without showing the overlay again.
     */
    private void showCheckOutLoadingError() {

        AlertHelper.showAlertWithMessage(this, getString(R.string.checkout_error_occured_try_again), new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                Intent intent = getIntent();
                String orderNumber = intent.getStringExtra("number");

                new APIClient(AppController.getInstance().getContext(), new GetOrderSummaryCallBack()).getOrderSummaryData(orderNumber);
            }
        });
        progressLayout.setVisibility(View.GONE);

    }



    public class GetOrderSummaryCallBack extends AsyncCallback {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onTaskComplete(String result) {

            // The overlay is hidden before parsing, so it disappears whether or not the response
            // can be used.
            progressLayout.setVisibility(View.GONE);

            Gson gson = new Gson();
            CheckoutResponse checkoutResponse = gson.fromJson(result, CheckoutResponse.class);

            // If the parsed response, its output or its status is null, the list is left
            // unchanged. The adapter is still created or notified below, so an empty or previous
            // list is shown.
            if (checkoutResponse != null && checkoutResponse.getOutput() != null && checkoutResponse.getStatus() != null) {

                CheckoutResponse.Data data = checkoutResponse.getOutput().getData();

                CheckoutResponse.UserProfile userProfiles = data.getUserProfiles();
                userEmailId = userProfiles.getPersonalEmail().getValue();
                txt_email.setText(userEmailId);


                basketItems.clear();
                // Items are added in the key iteration order of the map that Gson produced, one
                // row per basket entry.
                for (String basket_item_id : data.basketItems.keySet()) {

                    CheckoutResponse.Data.BasketItem basketItem = data.basketItems.get(basket_item_id);
                    basketItems.add(basketItem);
                }
            }

            // The first completed request creates the adapter over the shared list. Later
            // completions, such as after a retry, only notify it.
            if (mAdapter == null) {
                mAdapter = new OrderedItemsAdapter(basketItems, comingFromCheckout, ThankyouActivity.this);
                items_recyclerview.setAdapter(mAdapter);

            } else
                mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onTaskCancelled() {
        }
    }
}
