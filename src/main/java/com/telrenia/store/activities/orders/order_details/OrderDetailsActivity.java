/*
 * Shows one order fetched by its number and lets the user cancel it, complain, upload documents,
 * change the payment method or pay again. onCreate wires the views and asks OrderDetailsPresenter
 * for the order. The presenter answers through the OrderDetailsView callbacks, and
 * orderDetailsFetched fills every section and keeps the payment URLs, links, currency and basket
 * in fields. The click handlers and payment helpers read those fields later. EventBus events about
 * cancellation or payment trigger a new fetch, which runs the same fill path again.
 */
package com.telrenia.store.activities.orders.order_details;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.AppController;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.CardToken;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.OrderStepIndicator;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.UploadDocActivity;
import com.telrenia.store.activities.checkout.payment.NewPaymentActivity;
import com.telrenia.store.activities.checkout.payment.PaymentCardsActivity;
import com.telrenia.store.activities.complaints.complaint_view_one.ComplaintViewOne;
import com.telrenia.store.activities.complaints.complaints_list.ComplaintsListActivity;
import com.telrenia.store.activities.orders.cancel_order.CancelOrderActivity;
import com.telrenia.store.activities.orders.order_details.adapters.OrderSummaryRecyclerAdapter;
import com.telrenia.store.activities.orders.order_details.adapters.PaymentMethodAdapter;
import com.telrenia.store.activities.orders.order_details.adapters.PaymentMethodInfo;
import com.telrenia.store.activities.orders.order_details.adapters.ProductsRecyclerAdapter;
import com.telrenia.store.event_bus.OrderCancelled;
import com.telrenia.store.event_bus.OrderPaymentSuccessful;
import com.telrenia.store.event_bus.ShowMyOrders;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the payment-method list's selection listener. The same
 * instance is also the click listener for every action button bound below.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener, OrderDetailsView , PaymentMethodAdapter.PaymentMethodSelectionListener {
    @BindView(R.id.middleProgress)
    LinearLayout middleProgress;
    @BindView(R.id.bottom_buttons)
    LinearLayout bottomButtonsLL;
    @BindView(R.id.button_1)
    Button btn1;
    @BindView(R.id.button_2)
    Button btn2;
    @BindView(R.id.button_pay_online)
    Button btnPayOnline;
    @BindView(R.id.button_upload_docs)
    Button btnUploadDocs;
    @BindView(R.id.btnChangePaymentMethod)
    Button btnChangePaymentMethod;
    @BindView(R.id.imgChangePaymentMethod)
    ImageView imgChangePaymentMethod;
    @BindView(R.id.cancel_order_linear_layout)
    LinearLayout cancelLL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_number)
    TextView orderNumberTV;
    @BindView(R.id.order_list_item_chevron)
    ImageView orderItemChevron;
    @BindView(R.id.checked_order_layout_statusbar)
    OrderStepIndicator orderStepIndicator;

    @BindView(R.id.productsRecycler)
    RecyclerView productsRecycler;
    @BindView(R.id.summaryRecycler)
    RecyclerView summaryRecycler;
    @BindView(R.id.name)
    TextView nameTV;

    @BindView(R.id.address_address)
    TextView addressTV;
    @BindView(R.id.areaTv)
    TextView areaTV;
    @BindView(R.id.city_country)
    TextView cityCountryTV;
    @BindView(R.id.phone)
    TextView phoneTV;

    @BindView(R.id.paymentTV1)
    TextView paymentTV1;
    @BindView(R.id.paymentTV2)
    TextView paymentTV2;
    @BindView(R.id.paymentMethodIV)
    ImageView paymentMethodIV;

    @BindView(R.id.mRecyclerViewPay)
    RecyclerView mRecyclerViewPay;

    @BindView(R.id.layout_payment_method)
    LinearLayout layout_payment_method;

    @BindView(R.id.paidTV)
    TextView paidTV;

    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.unpaidTV)
    TextView unpaidTV;
    @BindView(R.id.orderCreatedTV)
    TextView orderCreatedTV;

    @BindView(R.id.pay_now_linearlayout)
    LinearLayout payNowLinearLayout;
    @BindView(R.id.order_info_layout)
    public LinearLayout orderInfoLayout;

    @BindView(R.id.repeatorder_text)
    TextView repeatorder_text;
    @BindView(R.id.txt_details)
    TextView txt_details;

    @BindView(R.id.verify_phone_layout)
    public LinearLayout verifyPhoneLayout;
    @BindView(R.id.verify_phone_button)
    public Button verifyPhoneButton;

    @BindView(R.id.phone_verification_message)
    public TextView phoneVerificationMsg;

    @BindView(R.id.verify_phone_number)
    public TextView verifyPhoneNumber;
    @BindView(R.id.parentNS)
    NestedScrollView parentNS;
    /**
     * Full-screen dialog hosting the payment WebView. It is kept as a field so the JavaScript
     * bridge and the close buttons can dismiss it.
     */
    private Dialog payDialog;
    /**
     * Last URL the payment WebView reported as started or finished. It is written on the UI thread
     * by the WebViewClient and read by the JavaScript bridge, which WebView calls on a background
     * thread, hence volatile.
     */
    private volatile String webPageUrl;
    private String paymentErrorMassage;
    /**
     * Reset on each pay-online click. It is true only when paymentMethodName matches one of the
     * four names tested in onClick.
     */
    boolean localSDKPresent = false;
    OrderDetailsPresenter orderDetailsPresenter;
    /**
     * Data block of the last fetched response. It stays null until the first successful fetch, so
     * pay-online analytics and startPaymentScreen depend on a fetch having completed.
     */
    OrderDetailsAPIResponse.DATA data;
    /**
     * Payment URL taken from the order actions. Whether it is null decides between the card screen
     * and the web-page fallback.
     */
    private String paymentUrl;
    ArrayList<OrderDetailsAPIResponse.BASKET> basketItems = new ArrayList<>();
    /**
     * Relative web-payment path from the order actions. It is appended to the base URL in
     * showWebPage, and when it is null the pay-later alert is shown instead.
     */
    private String webViewUrl;
    private String deliveryMethod;
    private String paymentId;
    private String paymentMethodName;

    /**
     * Overwritten from the summary row whose type is PRICE. Stays 0.0 when there is no such row.
     */
    private Double totalPrice = 0.0;
    private FireBaseRemoteConfigHelper fbConfig;
    OrderDetailsAPIResponse.PaymentOptions paymentOptions;
    PaymentMethodAdapter paymentMethodAdapter;
    List<PaymentMethodInfo> paymentMethodInfos;
    /**
     * First entry of the order's pay actions. When it is null, the pay-online click does nothing.
     */
    OrderDetailsAPIResponse.PaymentLink paymentLink;
    OrderDetailsAPIResponse.CURRENCY currency;
    private FireBaseRemoteConfigHelper appData;
    private String paymentMethod;
    /**
     * Countdown for the unpaid-order note. At most one runs at a time, because each fetch and
     * onDestroy cancel the previous one.
     */
    CountDownTimer timer = null;
    /**
     * Path relative to Constants.APP_BASE_URL. It is non-null only when the order allows uploads.
     */
    String uploadDocLink;
    /**
     * Order number from the intent with dashes removed, for example "12-34" becomes "1234". The
     * presenter calls use this form, while the toolbar and the extras passed on keep the dashed
     * form.
     */
    String orderNumber;

    /**
     * Sets the content view and binds views first, because initViews and the presenter callbacks
     * use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the activity gets cancellation,
        // payment and show-orders events only while it exists.
        EventBus.getDefault().register(this);
        orderDetailsPresenter = new OrderDetailsPresenter(this);
        AnalyticEventManager.logSetScreenName(Trackingconstants.orderDetails, this);
        // Remote localisation is initialised before appData is read. It is initialised again only
        // if the map is still null, and fbConfig is then read, because initViews takes text from
        // fbConfig.
        AppController.getInstance().initFBRemoteConf(this);
        appData = AppController.getInstance().getFbLocalizeMap();
        setUpToolbar();
        if (AppController.getInstance().getFbLocalizeMap() == null)
            AppController.getInstance().initFBRemoteConf(this);
        fbConfig = AppController.getInstance().getFbLocalizeMap();

        paymentMethodInfos = new ArrayList<>();
        initViews();
    }

    /**
     * Uses the raw order_number extra, dashes included, as the title until the fetched number
     * fills orderNumberTV.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("# " + getIntent().getStringExtra("order_number"));
    }

    /**
     * Hides the optional sections, attaches the click listeners and starts the fetch. The full
     * progress layout stays visible until orderDetailsFetched hides it.
     */
    private void initViews() {
        productsRecycler.setLayoutManager(new com.telrenia.store.Util.LinearLayoutManager(this));

        payNowLinearLayout.setVisibility(View.GONE);
        orderItemChevron.setVisibility(View.GONE);
        repeatorder_text.setVisibility(View.GONE);
        txt_details.setVisibility(View.GONE);
        orderInfoLayout.setVisibility(View.GONE);

        verifyPhoneNumber.setVisibility(View.GONE);
        // Reads fbConfig, so onCreate must have set it before this call.
        phoneVerificationMsg.setText(fbConfig.getLocalMap("phone_verification_msg"));

        cancelLL.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btnPayOnline.setOnClickListener(this);
        btnUploadDocs.setOnClickListener(this);
        btnChangePaymentMethod.setOnClickListener(this);

        mRecyclerViewPay.setLayoutManager(new com.telrenia.store.Util.LinearLayoutManager(this));
        mRecyclerViewPay.setHasFixedSize(true);

        // Arabic users get the left-pointing arrow, and every other language gets the
        // right-pointing one.
        if(UserPrefManager.getInstance().getUsersLanguage().equals("ar")) {
            imgChangePaymentMethod.setImageDrawable(getResources().getDrawable(R.drawable.ic_left));
        } else {
            imgChangePaymentMethod.setImageDrawable(getResources().getDrawable(R.drawable.ic_right));
        }

        progressLayout.setVisibility(View.VISIBLE);
        // Throws NullPointerException if the activity was started without an order_number extra.
        orderNumber = getIntent().getStringExtra("order_number").replace("-", "");
        orderDetailsPresenter.getOrderDetails(orderNumber);
    }

    /**
     * Cancelling the countdown here stops its ticks from writing to the views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called for the first load and again after each event-driven refetch or retry. Every section
     * is therefore reset or overwritten here rather than assumed to be in its initial state.
     */
    @Override
    public void orderDetailsFetched(final OrderDetailsAPIResponse response) {
        progressLayout.setVisibility(View.GONE);
        parentNS.scrollTo(0, 0);
        data = response.oUTPUT.dATA;

        // Cleared because the list is reused across refetches; without this, payment options would
        // be added twice.
        paymentMethodInfos.clear();
        mRecyclerViewPay.setVisibility(View.GONE);
        layout_payment_method.setVisibility(View.VISIBLE);
        // Each refresh shows the current payment summary again and hides the option list that the
        // change button may have opened.
        paymentOptions = data.oRDER.paymentOptions;
        // A null phone-verified flag is treated like a verified phone, so the verification prompt
        // is hidden.
        if(data.oRDER.isPhoneVerified != null) {
            if(data.oRDER.isPhoneVerified) {
                verifyPhoneLayout.setVisibility(View.GONE);
            } else {
                verifyPhoneLayout.setVisibility(View.VISIBLE);
            }
        } else {
            verifyPhoneLayout.setVisibility(View.GONE);
        }
        // Options are listed in a fixed order: checkout, PayPal, cash on delivery, then card on
        // delivery. Each option is added only when its value is non-empty. With no options object
        // at all, the change button is hidden.
        if(paymentOptions != null) {
            if(paymentOptions.cHECKOUT != null && !paymentOptions.cHECKOUT.isEmpty()){
                paymentMethodInfos.add(new PaymentMethodInfo(appData.getLocalMap("checkout"), paymentOptions.cHECKOUT));
            }
            if(paymentOptions.pAYPAL != null && !paymentOptions.pAYPAL.isEmpty()){
                paymentMethodInfos.add(new PaymentMethodInfo(appData.getLocalMap("paypal"), paymentOptions.pAYPAL));
            }
            if(paymentOptions.cASHONDELIVERY != null && !paymentOptions.cASHONDELIVERY.isEmpty()){
                paymentMethodInfos.add(new PaymentMethodInfo(appData.getLocalMap("cash_on_delivery"), paymentOptions.cASHONDELIVERY));
            }
            if(paymentOptions.pAY_BY_CARD_ON_DELIVERY != null && !paymentOptions.pAY_BY_CARD_ON_DELIVERY.isEmpty()){
                paymentMethodInfos.add(new PaymentMethodInfo(appData.getLocalMap("pay_by_card"), paymentOptions.pAY_BY_CARD_ON_DELIVERY));
            }

            // A new adapter is built on each fetch, so the list always reflects the current
            // options.
            paymentMethodAdapter = new PaymentMethodAdapter(this);
            paymentMethodAdapter.setPaymentMethodInfos(paymentMethodInfos);
            mRecyclerViewPay.setAdapter(paymentMethodAdapter);
            btnChangePaymentMethod.setVisibility(View.VISIBLE);
        } else {
            btnChangePaymentMethod.setVisibility(View.GONE);
        }

        final OrderDetailsAPIResponse.ORDER order = response.oUTPUT.dATA.oRDER;
        OrderDetailsAPIResponse.ORDER_STATUS status = order.sTATUS;

        summaryRecycler.setLayoutManager(new LinearLayoutManager(this));
        summaryRecycler.setNestedScrollingEnabled(false);
        summaryRecycler.setAdapter(new OrderSummaryRecyclerAdapter(order.sUMMARY, response.oUTPUT.dATA.cURRENCY));


        // Walks every summary row. When several rows have type PRICE the last one wins.
        // Double.parseDouble throws NumberFormatException if that row's value is not numeric.
        for (int i = 0; i < order.sUMMARY.size(); i++) {
            if (order.sUMMARY.get(i).type.equalsIgnoreCase("PRICE")) {
                totalPrice = Double.parseDouble(order.sUMMARY.get(i).vALUE);
            }
            // The row titled "Sold By" supplies deliveryMethod, matched regardless of case.
            if (order.sUMMARY.get(i).tITLE.equalsIgnoreCase("Sold By")) {
                deliveryMethod = order.sUMMARY.get(i).vALUE;
            }

        }
        nameTV.setText(order.dELIVERY.nAME);


        // These action values drive the pay-online routing in onClick, goToPaymentActivity and
        // showLaterAlert.
        webViewUrl = order.aCTIONS.getwebViewUrl();
        paymentErrorMassage = order.aCTIONS.getpaymentFailure();
        paymentUrl = order.aCTIONS.getpaymentURL();
        addressTV.setText(order.dELIVERY.aDDRESS);
        // Region and country are shown together on one line, for example "North, Country". The
        // city goes in areaTV.
        String regionCountry = order.dELIVERY.rEGION + ", " + order.dELIVERY.cOUNTRY;
        areaTV.setText(order.dELIVERY.cITY);
        cityCountryTV.setText(regionCountry);
        phoneTV.setText(order.dELIVERY.pHONE);
        paymentId = order.pAYMENT.Id;
        paymentMethodName = order.pAYMENT.paymentMethodName;
        paymentMethod = order.pAYMENT.mETHOD;
        paymentTV1.setText(order.pAYMENT.mETHOD);

        // With card details, the card number and holder name replace the method text, and the icon
        // is chosen by card type. Types other than Visa, Mastercard and Discover hide the icon.
        if (order.pAYMENT.dETAILS != null) {
            paymentTV2.setVisibility(View.VISIBLE);
            paymentMethodIV.setVisibility(View.VISIBLE);

            paymentTV1.setText(order.pAYMENT.dETAILS.cARD_NUMBER);
            paymentTV2.setText(order.pAYMENT.dETAILS.nAME);

            if (order.pAYMENT.dETAILS.tYPE.equalsIgnoreCase("Visa"))
                Picasso.get().load(R.drawable.visa).into(paymentMethodIV);
            else if (order.pAYMENT.dETAILS.tYPE.equalsIgnoreCase("Mastercard"))
                Picasso.get().load(R.drawable.mastercard).into(paymentMethodIV);
            else if (order.pAYMENT.dETAILS.tYPE.equalsIgnoreCase("Discover"))
                Picasso.get().load(R.drawable.discover).into(paymentMethodIV);
            else
                paymentMethodIV.setVisibility(View.GONE);
        } else {
            paymentTV1.setText(order.pAYMENT.mETHOD);
            paymentTV2.setVisibility(View.GONE);
            paymentMethodIV.setVisibility(View.GONE);
        }

        // Uses the server's number, which may differ in format from the dashed intent extra used
        // in the toolbar.
        String orderNumberText = "# " + order.nUMBER;
        orderNumberTV.setText(orderNumberText);

        // The listener captures the final order so that it sends this fetch's number to phone
        // verification.
        verifyPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationHelper.startPhoneVerificationActivity(OrderDetailsActivity.this,
                                         order.nUMBER, false, null);
            }
        });

        /**
         * payment timer layout
         */
        if (timer != null) {
            // A refetch can arrive while a countdown is still running, so the old one is stopped
            // before a new one may start.
            timer.cancel();
            timer = null;
        }
        // A timer is shown only when it has a positive stamp. Without one, the pay-now block and
        // the unpaid label are hidden here.
        if (order.timer != null && order.timer.timeStamp > 0) {
            unpaidTV.setVisibility(View.VISIBLE);
            // Only messages with the TIMER placeholder start a countdown; showOrderCreatedNote
            // relies on the placeholder being present.
            if (order.timer.message.contains("TIMER")) {
                // Converts the stamp from seconds since the epoch to milliseconds left. For
                // example, a deadline 90 seconds ahead gives 90000, which counts down once per
                // 1000 ms. The value is stored back on the response object.
                order.timer.timeStamp = ((order.timer.timeStamp * 1000) - System.currentTimeMillis());
                showOrderCreatedNote(order.timer.timeStamp, order.timer.message);
                payNowLinearLayout.setVisibility(View.VISIBLE);

                // Each tick stores the remaining milliseconds and redraws the note, so the red
                // time in the text keeps pace with the countdown.
                timer = new CountDownTimer(order.timer.timeStamp, 1000) {
                    @Override
                    public void onTick(long timeStamp) {
                        order.timer.timeStamp = timeStamp;
                        showOrderCreatedNote(order.timer.timeStamp, order.timer.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();

            }

            } else {
            payNowLinearLayout.setVisibility(View.GONE);
            unpaidTV.setVisibility(View.GONE);
        }

        // Status dates are checked in priority order: delivered, then dispatched, cancelled and
        // processing, with placed as the fallback. Only the first non-empty date is shown. The
        // later-stage dates also carry their own date into the indicator.
        orderStepIndicator.setPlacedDate(status.CREATED);
        orderStepIndicator.setDelivered_CancelledDate("");
        if (status.DELIVERED != null && !status.DELIVERED.equals("")) {
            orderStepIndicator.markOrderStatusDelivered();
            orderStepIndicator.setDelivered_CancelledDate(status.DELIVERED);
            unpaidTV.setVisibility(View.GONE);
        } else if (status.DISPATCHED != null && !status.DISPATCHED.equals("")) {
            orderStepIndicator.markOrderStatusDispatched();
            unpaidTV.setVisibility(View.GONE);
        } else if (status.CANCELLED != null && !status.CANCELLED.equals("")) {
            orderStepIndicator.markOrderStatusCancelled();
            orderStepIndicator.setDelivered_CancelledDate(status.CANCELLED);
            unpaidTV.setVisibility(View.GONE);
        } else if (status.PROCESSING != null && !status.PROCESSING.equals("")) {
            orderStepIndicator.markOrderStatusProcessing();
        } else {
            orderStepIndicator.markOrderStatusPlaced();
        }

        // Kept for the payment screens, which pass decimals, prefix and currency code as extras.
        currency = response.oUTPUT.dATA.cURRENCY;

        productsRecycler.setNestedScrollingEnabled(false);
        productsRecycler.setAdapter(new ProductsRecyclerAdapter(response.oUTPUT.dATA.bASKET, response.oUTPUT.dATA.cURRENCY, this));

        // Copied into a new list on each fetch so it can be sent as the cartItems extra.
        basketItems = new ArrayList<>();
        for (int i = 0; i < response.oUTPUT.dATA.bASKET.size(); i++) {
            basketItems.add(response.oUTPUT.dATA.bASKET.get(i));
        }


        // Sets the paid and unpaid labels again. This later setting is the one that stays,
        // whatever the timer and status blocks set above.
        if (order.aCTIONS.isPaid) {
            paidTV.setVisibility(View.VISIBLE);
            unpaidTV.setVisibility(View.GONE);
        } else {
            paidTV.setVisibility(View.GONE);
            unpaidTV.setVisibility(View.VISIBLE);
        }
        // When cancelling is allowed, the scroll view's bottom margin is removed. The same happens
        // further down when complaints are not allowed.
        if (order.aCTIONS.cAN_CANCEL) {
            cancelLL.setVisibility(View.VISIBLE);
            removeParentNSBottomMargin();
        } else
            cancelLL.setVisibility(View.GONE);

        // Complaints turn the two bottom buttons into the return list and request-return actions
        // that onClick handles.
        if (order.aCTIONS.cAN_COMPLAIN) {
            bottomButtonsLL.setVisibility(View.VISIBLE);
            btn1.setText(R.string.return_list);
            btn2.setText(R.string.request_return);
        } else {
            removeParentNSBottomMargin();
            bottomButtonsLL.setVisibility(View.GONE);
        }
        // Only the first pay link is kept, and the pay-online button is shown whenever the array
        // is non-null.
        if (order.aCTIONS.cAN_PAY != null) {
            paymentLink = order.aCTIONS.cAN_PAY[0];
            btnPayOnline.setVisibility(View.VISIBLE);
        } else {
            btnPayOnline.setVisibility(View.GONE);
        }

        // The upload path is stored for the upload-docs click, which prefixes it with the base
        // URL.
        if (order.aCTIONS.cAN_UPLAOD != null) {
            btnUploadDocs.setVisibility(View.VISIBLE);
            uploadDocLink = order.aCTIONS.cAN_UPLAOD;
        } else {
            btnUploadDocs.setVisibility(View.GONE);
        }

    }

    /**
     * Requires a message that contains TIMER, which the caller checked. The placeholder is
     * replaced by the formatted time, and that span is coloured red. For example, with TIMER at
     * index 11 and a five-character time, characters 11 to 16 are coloured.
     */
    void showOrderCreatedNote(long timeStamp, String message) {
        String time = Utilities.getFormattedTimerTime(timeStamp);
        Spannable WordtoSpan = new SpannableString(message.replace("TIMER", time));
        // The placeholder position in the original message is where the formatted time starts
        WordtoSpan.setSpan(new ForegroundColorSpan(Color.RED), message.indexOf("TIMER"), message.indexOf("TIMER") + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Uses a spannable buffer so the colour span stays attached to the displayed text.
        orderCreatedTV.setText(WordtoSpan, TextView.BufferType.SPANNABLE);
    }

    /**
     * Runs on the main thread so the progress layout can be shown before the refetch, using the
     * event's order number without dashes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCancelled(OrderCancelled orderCancelled) {
        progressLayout.setVisibility(View.VISIBLE);
        orderDetailsPresenter.getOrderDetails(orderCancelled.orderNumber.replace("-", ""));
    }


    /**
     * Refreshes the order after a payment completes, using the intent's number with dashes
     * removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPaymentDone(OrderPaymentSuccessful event) {
        progressLayout.setVisibility(View.VISIBLE);
        orderDetailsPresenter.getOrderDetails(getIntent().getStringExtra("order_number").replace("-", ""));
    }

    /**
     * Closes this screen when another part of the app asks to show the orders list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMyOrders(ShowMyOrders showMyOrders) {
        finish();
    }

    /**
     * The retry path refetches without showing middleProgress again; the network-failure retry
     * does show it.
     */
    @Override
    public void orderDetailsFetchFailed() {
        middleProgress.setVisibility(View.GONE);
        AlertHelper.showServerErrorAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                orderDetailsPresenter.getOrderDetails(getIntent().getStringExtra("order_number").replace("-", ""));
            }
        });

    }

    /**
     * Retry shows the middle progress again and repeats the same fetch.
     */
    @Override
    public void onNetworkFailure() {
        middleProgress.setVisibility(View.GONE);
        AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                middleProgress.setVisibility(View.VISIBLE);
                orderDetailsPresenter.getOrderDetails(getIntent().getStringExtra("order_number").replace("-", ""));
            }
        });
    }

    /**
     * Opens the saved-cards screen with the first card token flagged as selected, or null when
     * none is. The currency must already be set by a completed fetch. This activity then finishes.
     */
    @Override
    public void onPaymentCardDetailsFetched(CheckoutResponse.Data data) {
        Intent intent = new Intent(this, PaymentCardsActivity.class);
        intent.putExtra("trkOrder", "");

        CardToken selectedCard = null;

        // Each level of the card data is checked for null, so a response without cards passes null
        // as the card.
        if (data.getPayCards() != null && data.getPayCards().data != null && data.getPayCards().data.getCardTokens() != null) {
            for (CardToken token : data.getPayCards().data.getCardTokens()) {
                if (token.isSelected()) {
                    selectedCard = token;
                    break;
                }
            }
        }
        intent.putExtra("card", selectedCard);
        intent.putExtra("DATA", data);
        intent.putExtra("checkout", false);
        intent.putExtra("decimals", currency.dECIMALS);
        intent.putExtra("prefix", currency.pREFIX);
        intent.putExtra("orderCurrency", currency.cURRENCY);
        startActivity(intent);
        finish();
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPaymentCardDetailsFetchFailed() {

    }

    /**
     * The toolbar's up arrow closes the screen. All other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Zeroes every margin of the scroll view so it fills the space the hidden bottom bar would
     * take. The parent must use RelativeLayout params, or the cast throws ClassCastException.
     */
    private void removeParentNSBottomMargin() {
        RelativeLayout.LayoutParams newParams = (RelativeLayout.LayoutParams) parentNS.getLayoutParams();
        newParams.setMargins(0, 0, 0, 0);
        parentNS.setLayoutParams(newParams);
    }

    /**
     * Routes clicks by view id. Cancel, complaint and upload pass on the order number with its
     * dashes, under the key each target screen reads.
     */
    @Override
    public void onClick(View v) {
        // Swaps the payment summary for the selectable option list. The change button hides itself
        // until the next fetch shows it again.
        if (v.getId() == R.id.btnChangePaymentMethod) {
            mRecyclerViewPay.setVisibility(View.VISIBLE);
            layout_payment_method.setVisibility(View.GONE);
            btnChangePaymentMethod.setVisibility(View.GONE);
        } else
        if (v.getId() == R.id.cancel_order_linear_layout) {
            Intent i = new Intent(this, CancelOrderActivity.class);
            i.putExtra("order_number", getIntent().getStringExtra("order_number"));
            startActivity(i);
        } else if (v.getId() == R.id.button_1) {
            Intent i = new Intent(this, ComplaintsListActivity.class);
            i.putExtra("orderNumber", getIntent().getStringExtra("order_number"));
            startActivity(i);
        } else if (v.getId() == R.id.button_2) {
            Intent i = new Intent(this, ComplaintViewOne.class);
            i.putExtra("order_id", getIntent().getStringExtra("order_number"));
            startActivity(i);
        } else if (v.getId() == R.id.button_pay_online) {
            // Needs data from a completed fetch, because it logs the repayment with the order
            // number.
            AnalyticEventManager.orderRepayment(data.oRDER.nUMBER, data);

            // Maps the order's payment method name to a local flow. Only the names matched below
            // set localSDKPresent, and all others go straight to the web or alert path.
            String paymentForSDK = null;
            localSDKPresent = false;
            if ("Pay by Pay Pal".equalsIgnoreCase(paymentMethodName) || "Checkout.com".equalsIgnoreCase(paymentMethodName) || "Pay by Credit/Debit Card".equalsIgnoreCase(paymentMethodName)) {
                paymentForSDK = paymentMethodName;
                localSDKPresent = true;
            } else if ("Cash On Delivery".equalsIgnoreCase(paymentMethodName)) {
                paymentForSDK = paymentMethodName;
                localSDKPresent = true;
            }

            // Without a pay link the click is ignored, and no progress is shown.
            if (paymentLink != null) {
                progressLayout.setVisibility(View.VISIBLE);

                // Checkout.com goes to the saved-cards screen, PayPal goes to the payment screen,
                // and other matched names use the web page when a web URL exists. With no web URL
                // they get the pay-later alert. Unmatched methods, or a missing payment URL, take
                // the same web-or-alert choice.
                if (localSDKPresent && paymentUrl != null) {

                    if (paymentForSDK.equalsIgnoreCase("Checkout.com")) {
                        goToPaymentActivity();

                    } else if (paymentForSDK.equalsIgnoreCase("Pay by Pay Pal")) {
                        startPaymentScreen();

                    } else if (webViewUrl != null) {
                        showWebPage();
                    } else {
                        showLaterAlert();
                    }
                } else {
                    if (webViewUrl != null) {
                        showWebPage();

                    } else {
                        showLaterAlert();
                    }
                }

            }
        } else if (v.getId() == R.id.button_upload_docs) {
            // Acts only when the fetched order allowed uploads. Otherwise the button is hidden
            // anyway.
            if (uploadDocLink != null) {
                Intent i = new Intent(this, UploadDocActivity.class);
                // The relative upload path is appended directly to the base URL.
                i.putExtra("URL", Constants.APP_BASE_URL+uploadDocLink);
                i.putExtra("TITLE", getString(R.string.upload_documents));
                i.putExtra("orderNumber", getIntent().getStringExtra("order_number"));
                startActivity(i);
            }
        }
    }

    /**
     * Hides the progress layout and shows the failure text from the order actions. When that text
     * is null, the layout's own text stays.
     */
    public void showLaterAlert() {
        progressLayout.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View mView = getLayoutInflater().inflate(R.layout.alert_paylater, null);

        builder.setView(mView);
        TextView exitMessageTV = mView.findViewById(R.id.exit_message);
        TextView messageTV = mView.findViewById(R.id.message_one);
        messageTV.setVisibility(View.GONE);

        if (paymentErrorMassage != null) {
            exitMessageTV.setText(paymentErrorMassage);
        }
        final AlertDialog alert = builder.create();

        Button exitBT = (Button) mView.findViewById(R.id.exit_button);
        exitBT.setText("Ok");
        exitBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alert.dismiss();

            }
        });
        // Not cancelable, so only the Ok button closes the alert.
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Opens the saved-cards screen for paying this existing order and finishes this activity. With
     * no payment URL it falls back to the web page.
     */
    private void goToPaymentActivity() {
        if (paymentUrl != null) {

            Intent intent = new Intent(this, PaymentCardsActivity.class);
            intent.putExtra("orderNumber", getIntent().getStringExtra("order_number"));
            intent.putExtra("paymentUrl", paymentUrl);
            intent.putExtra("checkout", false);
            intent.putExtra("orderdetails", true);
            intent.putExtra("addNewCardOpen", false);
            intent.putExtra("decimals", currency.dECIMALS);
            intent.putExtra("cartItems", basketItems);
            intent.putExtra("prefix", currency.pREFIX);
            intent.putExtra("orderCurrency", currency.cURRENCY);
            startActivity(intent);
            finish();

        } else {
            showWebPage();
        }
    }

    /**
     * Opens the payment screen with the first pay link and the basket. This activity stays open,
     * so the payment-success event can refresh it.
     */
    void startPaymentScreen() {
        Intent i = new Intent(this, NewPaymentActivity.class);
        i.putExtra("decimals", currency.dECIMALS);
        i.putExtra("prefix", currency.pREFIX);
        i.putExtra("orderCurrency", currency.cURRENCY);
        // Uses the link from the first cAN_PAY entry, which onClick has already checked for null.
        i.putExtra("payment_url", paymentLink.link);
        i.putExtra("order_number", data.oRDER.nUMBER);
        i.putExtra("cartItems", basketItems);
        i.putExtra("checkout", false);

        startActivity(i);
        progressLayout.setVisibility(View.GONE);
    }


    /**
     * Hides the activity's progress layout and shows a full-screen, non-cancelable dialog. Its
     * WebView loads the order's web-payment page and reports results through the Android
     * JavaScript bridge.
     */
    public void showWebPage() {
        progressLayout.setVisibility(View.GONE);
        payDialog = new Dialog(this);
        payDialog.setCancelable(false);
        payDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        payDialog.setContentView(R.layout.checkout_3d_secure);

        WebView webView = (WebView) payDialog.findViewById(R.id.webview);
        ImageView close = (ImageView) payDialog.findViewById(R.id.close);
        // This progress view belongs to the dialog and shadows the activity field. Only the
        // dialog's view is hidden when a page finishes.
        final LinearLayout progressLayout = payDialog.findViewById(R.id.middleProgressLayout);

        TextView helpLabelTV = payDialog.findViewById(R.id.txt_navigate_to_order);
        Button orderReviewBT = payDialog.findViewById(R.id.orderReviewe);

        helpLabelTV.setText(appData.getLocalMap("order_review_text"));
        orderReviewBT.setText(appData.getLocalMap("order_review"));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        // JavaScript must be enabled for the page to call the bridge added below.
        webView.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // device=android is appended with '&', joining it to whatever query webViewUrl already
        // carries.
        webView.loadUrl(Constants.APP_BASE_URL + webViewUrl + "&device=android");
        webView.setWebViewClient(new WebViewClient() {
            // Every link is loaded inside the same WebView, so each navigation passes through
            // onPageStarted and updates webPageUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // Records the URL as soon as loading starts. A bridge call that arrives mid-load is
            // then checked against the new page.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            // Records the final URL after any redirects and hides the dialog's own progress view.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webPageUrl = url;
                progressLayout.setVisibility(View.GONE);
            }

        });
        orderReviewBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        // Exposes WebAppInterface to page scripts as the global object Android.
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");

        payDialog.show();
        // The size is set after show, and only when a window exists, so the dialog fills the
        // screen.
        if (payDialog.getWindow() != null)
            payDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * JavaScript bridge for the payment page. Its one method ends the payment dialog with a
     * success or an error.
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Called by page scripts on a WebView background thread. It acts only when the current
         * page's scheme and host match the base URL. Any status other than error counts as success
         * and is passed on as the order number.
         */
        @JavascriptInterface
        public void showToast(String status, String message) {
            // Calls from pages on other hosts or schemes leave the dialog open and do nothing.
            if (!isAppPage(webPageUrl)) {
                return;
            }
            payDialog.dismiss();

            // The comparison ignores case, so "Error" also shows the message as a snackbar instead
            // of finishing.
            if (!status.equalsIgnoreCase("error")) {
                onSuccessfulPayment(status);
            } else
                AlertHelper.showOKSnackBarAlert(OrderDetailsActivity.this, message);
        }
    }

    /**
     * Sends the part of the option id after the first '=' to the presenter. For example,
     * "method=12" sends "12". An id with no '=' throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onPaymentMethodSelected(String id, String name) {
        // split drops trailing empty strings, so an id ending in '=' also has no second element.
        String[] splitData = id.split("=");
        progressLayout.setVisibility(View.VISIBLE);
        orderDetailsPresenter.changePaymentMethod(orderNumber, splitData[1]);
        AnalyticEventManager.paymentMethodChanged(orderNumber,paymentMethod,name);
   }
    /**
     * Returns false for a null URL. Otherwise the scheme and host must both match the base URL's,
     * ignoring case, and the path and port are ignored. For example, an http page on the base host
     * fails when the base is https.
     */
    private boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        // Uri.parse does not throw. An unparseable URL gives a null host, which equalsIgnoreCase
        // rejects.
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(Constants.APP_BASE_URL);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme());
    }

    /**
     * Opens the thank-you screen, then posts the payment event so registered screens refetch
     * before this one finishes.
     */
    private void onSuccessfulPayment(String orderNumber) {
        NavigationHelper.startThankyouActivity(this, orderNumber, false);
        // Posted before finish, so this activity is still registered when the event is posted.
        EventBus.getDefault().post(new OrderPaymentSuccessful());
        finish();
    }

}
