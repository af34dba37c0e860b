/*
 * Runs the checkout screen as the view side of CheckOutPresenter, which loads cart, address,
 * delivery and payment data and calls back into the CheckOutView methods here to fill the layout.
 * Taps on buttons, adapters and dialogs go back to the presenter. The button's text and colours
 * are kept in fields and applied together by displayCheckOutButton, so every path that changes
 * them calls it afterwards. onResume reloads through the presenter unless noReload was set by the
 * pickup flow, and results from the address screens (request 1) and the pickup screen (request 3)
 * pass the new choice to the presenter. Paying ends in a native card screen, a separate payment
 * activity, or a WebView dialog whose page reports back through a JavaScript bridge named
 * "Android".
 */
package com.telrenia.store.activities.checkout;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Analytics.FaceBookEventManager;
import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.AppController;
import com.telrenia.store.BAL.ConfigurationManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Dialogs.CheckoutPopup;
import com.telrenia.store.Models.CardToken;
import com.telrenia.store.Models.ShippingAddressModel;
import com.telrenia.store.Models.payment.PaymentNewUrlResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.FodelLocationsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlarmReceiver;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.DividerItemDecoration;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.address.DynamicAddressActivity;
import com.telrenia.store.activities.address.ShippingAddressCheckoutActivity;
import com.telrenia.store.activities.cart.CartActivity;
import com.telrenia.store.activities.checkout.order_summary.OrderSummaryAdapter;
import com.telrenia.store.activities.checkout.payment.NewPaymentActivity;
import com.telrenia.store.activities.checkout.pick_up_activity.PickUpActivity;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.orders.orders_list.OrdersListActivity;
import com.telrenia.store.event_bus.CartInfoChanged;
import com.telrenia.store.event_bus.OrderPaymentSuccessful;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class CheckOutActivity extends BaseActivity implements View.OnClickListener, CheckOutView, DeliveryMethodAdapter.PickUpView, PayAdapter.PaySelection, SavedCardAdapter.CardSelection, DeliveryMethodAdapter.DeliveryMethodSelection,ChangeCurrecnyAdapter.onCurrencyChangeListnere {

    /**
     * Remote config map copied in onCreate. showPaymentMethodDetails and onPaymentSelected use
     * only its values, comparing each with a payment method's key name. Because the field is
     * static, the activity instance that last ran onCreate sets it for every instance.
     */
    public static HashMap<String, String> mapFromFirebase = new HashMap<>();
    /**
     * Views of the separate card-method row that showSavedCards fills; vPaymentCheckout is its
     * container and is hidden again by showPaymentMethodDetails.
     */
    RadioButton ccRdButton;
    View vPaymentCheckout;
    TextView ccTitle, ccPayTxt, ccCharges;
    /**
     * Delivery calculation popups opened by the two links in onClick; each tap builds a new one.
     */
    CheckoutPopup checkoutPopupDM, checkoutPopupPM;
    TextView addr1TextView, addr2TextView, emailTextView, phoneTextView;
    TextView txtAlertNote;
    ImageView imgAlertSymbol;
    TextView lbl_delivery_method, lbl_payment_method;
    TextView txtGrandTotal;
    TextView txtVAT;
    TextView txtNotice;
    CountDownTimer timer;
    ImageView imgChangePay;
    TextView tvTotal, txtAddCard;
    TextView ship_to_label, txt_header;
    RecyclerView mRecyclerViewDelMethod;
    View lineAboveAddCard;
    RelativeLayout cardAddresses, alertLayout, progressLayout;
    TextView changeAddress;
    TextView txtChangePayment;
    String _addNewCard,_addCard,_placeOrder;
    ImageView changeAddressImage;
    LinearLayout minDeliveryLayout, checkOutContentLayout, checkout_layout, addressDetailLayout, relLayOut, bottomLay, cartEmptyText, llPMShowDeliveryCalculation, llDMShowDeliveryCalculation;
    TextView minDeliveryText, nameTextView;
    LinearLayout bottom_warning;
    /**
     * Set by onPickUpClick so the onResume that follows the pickup screen skips
     * presenter.dataLoad. onResume clears it, so it suppresses only one reload.
     */
    boolean noReload;
    String txt_order_review_content, txt_order_review, keyPayByCard, keyCheckout, keyCcAvenue, keyPaypal, keyCashOnDelivery;
    NestedScrollView orderSummaryMain;
    CheckOutPresenter presenter;
    /**
     * True while saved cards fill the payment list; showSavedCards sets it and
     * showPaymentMethodDetails clears it.
     */
    private boolean savedcardlisted = false;
    private FireBaseRemoteConfigHelper appData;
    private Button checkOutButton;
    private List<CheckoutResponse.PaymentMethod> paymentMethods;
    private String orderNum;
    private String orderplaceNote;
    private RecyclerView mRecyclerViewPay;
    private TextView txtExitMessage;
    private Spannable spannable;
    /**
     * Delivery id held across the pickup screen: set by onPickUpClick, passed to the presenter
     * again in onActivityResult, and cleared when an address result arrives.
     */
    private String selectedDeliveryId;
    /**
     * Non-null means a pickup station is chosen; showShippingAddressDetails and
     * showDeliveryMethodsDetails switch to pickup mode on it, and several paths reset it to null
     * to return to delivery mode.
     */
    private String selectedPickupStationName;
    private Dialog payDialog;
    private String userEmailId;
    private TextView txt_warning;
    private List<CardToken> savedCards;
    /**
     * Holds the chosen payment method's id after onPaymentSelected or showSavedCards; the checkout
     * click may replace it with the selected method's key name before passing it to the presenter.
     */
    private String paymentIdSelected;
    private String selectedDeliveryMethodIDFromPresenter, selectedDeliveryIDfromListner;

    private List<CheckoutResponse.PaymentMethod> paymentMethodList;
    /**
     * Decides whether a server-sent button title may replace the button text in
     * showCheckOutButton; showPaymentMethodDetails sets it false when the card method is selected.
     */
    private Boolean isSavedCards = false;
    CardView layoutDeliveryMethod;

    /**
     * Text that displayCheckOutButton writes onto the button. It starts as the place-order string
     * and becomes the add-card text when the card method is chosen with no saved cards; the
     * checkout click detects that mode by comparing the button's text.
     */
    String checkOutButtonText;
    UserPrefManager manager = UserPrefManager.getInstance();

    /**
     * Flags taken from the last onPaymentSelected and passed to presenter.checkOutButtonClicked
     * with the payment id.
     */
    private boolean webview = false;
    private boolean localSDKPresent = false;

    /**
     * Defaults for the two button states as "#RRGGBB" strings for Color.parseColor.
     * showCheckOutButton overwrites them with server colours, and those values then stay in effect
     * for later displayCheckOutButton calls.
     */
    String checkoutButtonEnableTextColor = "#FFFFFF", checkoutButtonEnableBackColor = "#FF6600", checkoutButtonDisbaleTextColor ="#777777", checkoutButtonDisableBackColor = "#EEEEEE" ;

    /**
     * Station returned by the pickup screen. showShippingAddressDetails reads its name, address
     * and area whenever selectedPickupStationName is non-null, so onActivityResult sets the two
     * together.
     */
    FodelLocationsAPIResponse.StationList stationList = null;
    private boolean pickupLocationSelected = false;

    // Hides the delivery calculation links when delivery becomes free
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Receives the local broadcast action "custom-message" registered in onCreate. Only an
            // extra "free" equal to "free", in any letter case, acts; other values leave the links
            // as they are.
            String free = intent.getStringExtra("free");
            if (free != null && free.equalsIgnoreCase("free")) {
                llDMShowDeliveryCalculation.setVisibility(View.GONE);
                llPMShowDeliveryCalculation.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Must run after the findViewById calls in initViews, because it writes into txt_warning,
     * changeAddress and txtChangePayment; initViews therefore calls it last. When the localization
     * map is null nothing here runs, so labels keep their layout text and the key and button-text
     * fields stay null.
     */
    void initRemoteLocale() {
        AppController.getInstance().initFBRemoteConf(this);
        appData = AppController.getFbLocalizeMap();
        if (appData != null) {

            ship_to_label = findViewById(R.id.ship_to_label);
            lbl_payment_method = findViewById(R.id.lbl_payment_method);
            lbl_delivery_method = findViewById(R.id.lbl_delivery_method);
            txt_header = findViewById(R.id.txt_header);
            tvTotal = findViewById(R.id.tvTotal);

            String changelbl = appData.getLocalMap("change");
            appData.getLocalMap("delivery_address");
            appData.getLocalMap("payment_method");
            appData.getLocalMap("delivery_method");
            String orderSummarylbl = appData.getLocalMap("order_summary");
            String totallbl = appData.getLocalMap("total");
            // The three button texts that onPaymentSelected chooses between; they stay null if the
            // map was missing.
            _placeOrder = appData.getLocalMap("place_order");
            _addCard = appData.getLocalMap("add_card");
            _addNewCard = appData.getLocalMap("add_new_card");
            txt_warning.setText(appData.getLocalMap("checkout_info_alert"));
            txt_order_review_content = appData.getLocalMap("order_review_text");
            txt_order_review = appData.getLocalMap("order_review");

            // Payment key names from the localization map. KEY_CHECKOUT marks the card method in
            // showPaymentMethodDetails, onPaymentSelected and showSavedCards, although those
            // methods read it from appData again.
            keyCheckout = appData.getLocalMap("KEY_CHECKOUT");
            keyCashOnDelivery = appData.getLocalMap("KEY_CASH_ON_DELIVERY");
            keyCcAvenue = appData.getLocalMap("KEY_CCAVENUE");
            keyPaypal = appData.getLocalMap("KEY_PAYPAL");
            keyPayByCard = appData.getLocalMap("KEY_PAY_BY_CARD");

            changeAddress.setText(changelbl);
            txt_header.setText(orderSummarylbl);
            tvTotal.setText(totallbl);
            txtChangePayment.setText(changelbl);

        }
    }


    /**
     * Binds every view and hides the sections that presenter callbacks reveal later: summary,
     * address details, bottom bar, notice, alert, empty-cart text and progress. It routes all
     * click targets to onClick and sets up the toolbar and both lists. Both lists turn off nested
     * scrolling because they sit inside the NestedScrollView.
     */
    void initViews() {

        minDeliveryLayout =  findViewById(R.id.layout_min_delivery);
        minDeliveryText =  findViewById(R.id.min_delivery_text);
        changeAddressImage =  findViewById(R.id.chnage_address_arrow);
        imgChangePay =  findViewById(R.id.img_change_pay);
        txtGrandTotal =  findViewById(R.id.txt_grand_total);
        txtVAT =  findViewById(R.id.txt_vat_amount);
        txtAlertNote =  findViewById(R.id.txt_alert_note);
        imgAlertSymbol =  findViewById(R.id.symbol);
        alertLayout =  findViewById(R.id.alert_layout);
        txtNotice =  findViewById(R.id.txt_notice);
        progressLayout =  findViewById(R.id.progressLayout);
        txtChangePayment =  findViewById(R.id.btnChangePaymentMethod);
        bottomLay =  findViewById(R.id.bottomLay);
        cartEmptyText =  findViewById(R.id.cartEmptyText);
        addressDetailLayout =  findViewById(R.id.addressDetailLayout);
        relLayOut =  findViewById(R.id.relLayOut);
        changeAddress =  findViewById(R.id.addEditAddressButton);
        layoutDeliveryMethod =  findViewById(R.id.layoutDeliveryMethods);
        bottom_warning =  findViewById(R.id.bottom_warning);
        txt_warning =  findViewById(R.id.txt_warning);
        TextView changeDeliveryAddressTextView =  findViewById(R.id.btnChangeDelivery);
        checkOutContentLayout =  findViewById(R.id.checkout_layout);
        mRecyclerViewPay =  findViewById(R.id.overViewRecyclerViewPay);
        nameTextView =  findViewById(R.id.nameTextView);
        addr1TextView =  findViewById(R.id.addressTextView1);
        addr2TextView =  findViewById(R.id.addressTextView2);
        emailTextView =  findViewById(R.id.emailTextView);
        phoneTextView =  findViewById(R.id.phoneTextView);
        cardAddresses =  findViewById(R.id.card_view);
        orderSummaryMain =  findViewById(R.id.orderSummaryMain);
        Button btnStartShopping =  findViewById(R.id.btnStartShopping);
        checkOutButton =  findViewById(R.id.btn_checkout);
        txtAddCard =  findViewById(R.id.btnAddCard);
        lineAboveAddCard =  findViewById(R.id.line_above_add_card);
        llDMShowDeliveryCalculation =  findViewById(R.id.ll_show_delivery_calculation_dm);
        llPMShowDeliveryCalculation =  findViewById(R.id.ll_show_delivery_calculation_pm);
        // This reference is the one that onResume and showCheckOutLoadingError show and hide.
        checkout_layout =  findViewById(R.id.checkout_layout);
        checkout_layout.setVisibility(View.VISIBLE);
        mRecyclerViewPay.setNestedScrollingEnabled(false);
        mRecyclerViewPay.setHasFixedSize(true);
        mRecyclerViewPay.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), LinearLayout.VERTICAL, false));
        progressLayout.setVisibility(View.GONE);
        orderSummaryMain.setVisibility(View.GONE);
        cardAddresses.setVisibility(View.VISIBLE);
        addressDetailLayout.setVisibility(View.GONE);
        bottomLay.setVisibility(View.GONE);
        txtNotice.setVisibility(View.GONE);
        alertLayout.setVisibility(View.GONE);
        cartEmptyText.setVisibility(View.GONE);
        // The button starts enabled with its layout text; the first displayCheckOutButton call
        // replaces both.
        checkOutButton.setEnabled(true);
        checkOutButton.setOnClickListener(this);
        cardAddresses.setOnClickListener(this);
        txtAddCard.setOnClickListener(this);
        btnStartShopping.setOnClickListener(this);
        changeDeliveryAddressTextView.setOnClickListener(this);
        layoutDeliveryMethod.setOnClickListener(this);
        changeAddress.setOnClickListener(this);
        txtChangePayment.setOnClickListener(this);
        llDMShowDeliveryCalculation.setOnClickListener(this);
        llPMShowDeliveryCalculation.setOnClickListener(this);


        Toolbar myToolbar = findViewById(R.id.toolbar_checkOut);
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(getString(R.string.checkout));
        }
        AnalyticEventManager.logSetScreenName(Trackingconstants.checkoutScreen, CheckOutActivity.this);

        mRecyclerViewDelMethod =  findViewById(R.id.recycler_delivery);
        mRecyclerViewDelMethod.setNestedScrollingEnabled(false);
        mRecyclerViewDelMethod.setHasFixedSize(true);
        mRecyclerViewDelMethod.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), LinearLayout.VERTICAL, false));

        vPaymentCheckout =  findViewById(R.id.vPaymentCheckout);

        ccTitle =  findViewById(R.id.title);
        ccPayTxt =  findViewById(R.id.payTxt);
        ccCharges =  findViewById(R.id.charges);
        ccRdButton =  findViewById(R.id.rd);

        initRemoteLocale();
    }

    /**
     * Applies the colour pair for the given state, then the current checkOutButtonText and the
     * enabled flag. Each colour is applied only when non-empty, and a string that Color.parseColor
     * rejects throws. Disabling also hides the add-card link, which showSavedCards shows again.
     */
    private void displayCheckOutButton(boolean status) {
        if (status) {
            if (checkoutButtonEnableTextColor != null && !checkoutButtonEnableTextColor.isEmpty())
                checkOutButton.setTextColor(Color.parseColor(checkoutButtonEnableTextColor));
            if (checkoutButtonEnableBackColor != null && !checkoutButtonEnableBackColor.isEmpty())
                checkOutButton.setBackgroundColor(Color.parseColor(checkoutButtonEnableBackColor));
        } else {
            if (checkoutButtonDisbaleTextColor != null && !checkoutButtonDisbaleTextColor.isEmpty())
                checkOutButton.setTextColor(Color.parseColor(checkoutButtonDisbaleTextColor));
            if (checkoutButtonDisableBackColor != null && !checkoutButtonDisableBackColor.isEmpty())
                checkOutButton.setBackgroundColor(Color.parseColor(checkoutButtonDisableBackColor));
        }

        checkOutButton.setText(checkOutButtonText);
        checkOutButton.setEnabled(status);
        if (!status)
            txtAddCard.setVisibility(View.GONE);
    }

    /**
     * Back is ignored while the progress overlay is visible. Otherwise the user goes to
     * CartActivity with COUPON_DISPLAY set to "Cart", and this screen finishes.
     */
    @Override
    public void onBackPressed() {
        if (progressLayout.getVisibility() == View.GONE) {
            super.onBackPressed();
            Constants.COUPON_DISPLAY = "Cart";
            startActivity(new Intent(CheckOutActivity.this, CartActivity.class));
            finish();
        }
    }

    /**
     * The presenter receives the "payment_id" extra, which is null when absent; reloadApp uses the
     * same extra name on the MainACt intent. The delivery-calculation links start visible only
     * when the user's country is "AE". Later callbacks and the broadcast receiver can hide them
     * again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkOutButtonText = getResources().getString(R.string.place_order);
        presenter = new CheckOutPresenter(this, this, getIntent().getStringExtra("payment_id"));
        ConfigurationManager.setLocale(manager.getUsersLanguage());
        setContentView(R.layout.checkout);
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // activity's whole life, not only while it is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("custom-message"));
        mapFromFirebase = FireBaseRemoteConfigHelper.map;
        initViews();
        if (UserPrefManager.getInstance().getUsersCountry().equalsIgnoreCase("AE")) {
            llPMShowDeliveryCalculation.setVisibility(View.VISIBLE);
            llDMShowDeliveryCalculation.setVisibility(View.VISIBLE);
        } else {
            llPMShowDeliveryCalculation.setVisibility(View.GONE);
            llDMShowDeliveryCalculation.setVisibility(View.GONE);
        }
        FaceBookEventManager.logViewedCheckOut();
        GoogleAnalyticsManager.logScreenView("Checkout");

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showProgressLayout() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The retry button returns control to the presenter through clickedRetry.
     */
    @Override
    public void showNoInternetAlert() {
        AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                presenter.clickedRetry();
            }
        });
    }

    /**
     * Shows the address card in one of two modes. With a pickup station chosen, the label becomes
     * the localized "Pickup_Address" text and the station's name, address and area are shown with
     * email and phone hidden; stationList must be set then. Otherwise each non-empty address field
     * gets its first letter upper-cased, so "john" becomes "John". Null fields leave the previous
     * text in place.
     */
    @Override
    public void showShippingAddressDetails(ShippingAddressModel shippingAddressModel) {
        orderSummaryMain.setVisibility(View.VISIBLE);
        relLayOut.setVisibility(View.VISIBLE);
        cardAddresses.setVisibility(View.VISIBLE);
        addressDetailLayout.setVisibility(View.VISIBLE);
        if (selectedPickupStationName != null) {
            ship_to_label.setText(appData.getLocalMap("Pickup_Address"));
            nameTextView.setText(stationList.station_name);
            addr1TextView.setText(stationList.address_info);
            addr2TextView.setText(stationList.area_name);
            emailTextView.setVisibility(View.GONE);
            phoneTextView.setVisibility(View.GONE);
        } else {
            ship_to_label.setText(getString(R.string.delivery_address));
            emailTextView.setVisibility(View.VISIBLE);
            phoneTextView.setVisibility(View.VISIBLE);
            if (shippingAddressModel != null ) {
                // The isEmpty check protects substring(0, 1), which would throw on an empty
                // string.
                if(shippingAddressModel.getName()!=null && !shippingAddressModel.getName().isEmpty()) {
                    String name = shippingAddressModel.getName();
                    name = name.substring(0, 1).toUpperCase() + name.substring(1);
                    nameTextView.setText(name);
                }
                if(shippingAddressModel.getAddress1()!=null && !shippingAddressModel.getAddress1().isEmpty()) {
                    String address1value = shippingAddressModel.getAddress1();
                    address1value = address1value.substring(0, 1).toUpperCase() + address1value.substring(1);
                    addr1TextView.setText(address1value);
                }
                if(shippingAddressModel.getAddress2()!=null && !shippingAddressModel.getAddress2().isEmpty()) {
                    String address2value = shippingAddressModel.getAddress2();
                    address2value = address2value.substring(0, 1).toUpperCase() + address2value.substring(1);
                    addr2TextView.setText(address2value);
                }
                if(shippingAddressModel.getEmail()!=null) {
                    emailTextView.setText(shippingAddressModel.getEmail());
                    // The email is kept so showPaymentScreen can pass it to NewPaymentActivity.
                    userEmailId = shippingAddressModel.getEmail();
                }
                if(shippingAddressModel.getPhone1()!=null) {
                    phoneTextView.setText(shippingAddressModel.getPhone1());
                }
                // The arrow points left for Arabic, whose layout runs right to left, and right for
                // every other language.
                if (manager.getUsersLanguage().equals("ar"))
                    changeAddressImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_left));
                else
                    changeAddressImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_right));

            }
        }
    }

    /**
     * The delivery card is hidden for a null or empty array, but an empty array still gets an
     * adapter. With a station chosen, the adapter is given the station's name and both
     * delivery-calculation links hide; otherwise the links show only for the country "AE".
     */
    @Override
    public void showDeliveryMethodsDetails(CheckoutResponse.DeliveryService[] deliveryMethods) {
        if (deliveryMethods == null || deliveryMethods.length == 0) {
            layoutDeliveryMethod.setVisibility(View.GONE);
        } else {
            layoutDeliveryMethod.setVisibility(View.VISIBLE);
        }
        if (deliveryMethods != null) {

            DeliveryMethodAdapter adapter = new DeliveryMethodAdapter(this, deliveryMethods, this, this);
            mRecyclerViewDelMethod.setAdapter(adapter);
            if (selectedPickupStationName != null) {
                adapter.setPickUpStationName(selectedPickupStationName);
                llPMShowDeliveryCalculation.setVisibility(View.GONE);
                llDMShowDeliveryCalculation.setVisibility(View.GONE);
            } else {
                if (!UserPrefManager.getInstance().getUsersCountry().equalsIgnoreCase("AE")) {
                    llPMShowDeliveryCalculation.setVisibility(View.GONE);
                    llDMShowDeliveryCalculation.setVisibility(View.GONE);
                }else {
                    llPMShowDeliveryCalculation.setVisibility(View.VISIBLE);
                    llDMShowDeliveryCalculation.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Tells the presenter first, then records the name in both tracking fields. The links show
     * only when the country is "AE" and the name matches one specific method string. In that case
     * any pickup station is cleared, so the next showShippingAddressDetails puts the address card
     * back in delivery mode.
     */
    @Override
    public void onDeliveryMethodSelected(String deliveryMethodName) {
        presenter.deliveryMethodChanged(deliveryMethodName);
        selectedDeliveryMethodIDFromPresenter = deliveryMethodName;
        selectedDeliveryIDfromListner = deliveryMethodName;

        if (UserPrefManager.getInstance().getUsersCountry().equalsIgnoreCase("AE") && selectedDeliveryMethodIDFromPresenter.equalsIgnoreCase("AWOK:simple")) {
            llPMShowDeliveryCalculation.setVisibility(View.VISIBLE);
            llDMShowDeliveryCalculation.setVisibility(View.VISIBLE);
            selectedPickupStationName = null;
        } else {
            llPMShowDeliveryCalculation.setVisibility(View.GONE);
            llDMShowDeliveryCalculation.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the payment area to a plain method list: the card row, the add-card link and the
     * change link hide, and savedcardlisted becomes false. The nested loops keep the key of the
     * last selected method whose key name appears among the remote config values. If that key is
     * KEY_CHECKOUT, the button is enabled with add-card text when no saved cards have arrived yet,
     * or place-order text otherwise, and the bottom warning hides. For any other selection, or
     * none, the warning shows.
     */
    @Override
    public void showPaymentMethodDetails(List<CheckoutResponse.PaymentMethod> methods) {
        paymentMethodList = methods;
        mRecyclerViewPay.setVisibility(View.VISIBLE);
        PayAdapter adapter = new PayAdapter(this, methods);
        mRecyclerViewPay.setAdapter(adapter);
        txtChangePayment.setVisibility(View.GONE);
        txtAddCard.setVisibility(View.GONE);
        savedcardlisted = false;
        lineAboveAddCard.setVisibility(View.GONE);
        imgChangePay.setVisibility(View.GONE);
        vPaymentCheckout.setVisibility(View.GONE);

        boolean isLocalKey = false;
        String keyToLocalize = null;
        for (int i = 0; i < methods.size(); i++) {
            for (Map.Entry<String, String> entry : mapFromFirebase.entrySet()) {
                // entry.getValue() must not be null here, because equals is called on it.
                if (methods.get(i).isSelected() && entry.getValue().equals(methods.get(i).getKeyName())) {
                    keyToLocalize = entry.getValue();
                }
            }
        }

        paymentMethods = methods;
        if (keyToLocalize != null && appData != null && keyToLocalize.equalsIgnoreCase(appData.getLocalMap("KEY_CHECKOUT"))) {
            isLocalKey = true;
            if (savedCards == null) {
                checkOutButtonText = getResources().getString(R.string.add_card);
            } else {
                checkOutButtonText = getResources().getString(R.string.place_order);
            }
            displayCheckOutButton(true);
            bottom_warning.setVisibility(View.GONE);
            isSavedCards = false;

        }

        // For methods other than the card method the button is left as it was; showCheckOutButton
        // or onPaymentSelected sets it.
        if (!isLocalKey)
            bottom_warning.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the payment list with the saved cards and shows the card-method row. The change
     * link and its arrow appear only when an offline payment is available. The loop finds the
     * method whose key equals KEY_CHECKOUT, stores its id in paymentIdSelected and fills the row.
     * A price of exactly "0" shows the free label; any other price gets the R.string.aed label
     * appended, so "10" becomes "10 " plus that label. A null list leaves the row's earlier
     * contents.
     */
    @Override
    public void showSavedCards(List<CardToken> cards, boolean isOfflinePaymentAvailable, List<CheckoutResponse.PaymentMethod> paymentMethodList) {
        // Once non-null, savedCards makes the card method use place-order text instead of add-card
        // text, and the card payment screens receive it.
        savedCards = cards;
        mRecyclerViewPay.setVisibility(View.VISIBLE);
        SavedCardAdapter adapter = new SavedCardAdapter(cards, this);
        mRecyclerViewPay.setAdapter(adapter);
        txtAddCard.setVisibility(View.VISIBLE);
        lineAboveAddCard.setVisibility(View.VISIBLE);
        savedcardlisted = true;
        txtChangePayment.setVisibility(isOfflinePaymentAvailable ? View.VISIBLE : View.GONE);
        imgChangePay.setVisibility(isOfflinePaymentAvailable ? View.VISIBLE : View.GONE);
        vPaymentCheckout.setVisibility(View.VISIBLE);
        paymentMethods = paymentMethodList;

        if (manager.getUsersLanguage().equals("ar"))
            imgChangePay.setImageDrawable(getResources().getDrawable(R.drawable.ic_left));
        else
            imgChangePay.setImageDrawable(getResources().getDrawable(R.drawable.ic_right));

        checkOutButtonText = getResources().getString(R.string.place_order);

        if (paymentMethodList != null)
            for (int i = 0; i < paymentMethodList.size(); i++) {
                if (paymentMethodList.get(i).getKeyName().equalsIgnoreCase(appData.getLocalMap("KEY_CHECKOUT"))) {
                    paymentIdSelected = paymentMethodList.get(i).getId();
                    ccTitle.setText(paymentMethodList.get(i).getName());
                    if (paymentMethodList.get(i).getPrice().equalsIgnoreCase("0")) {
                        ccCharges.setText(getString(R.string.free));
                    } else {
                        ccCharges.setText(paymentMethodList.get(i).getPrice() + " " + getString(R.string.aed));
                    }
                    ccRdButton.setChecked(true);
                }
            }
    }

    /**
     * Yes opens the user profile screen; No only closes the dialog. Back presses and outside taps
     * cannot cancel it.
     */
    @Override
    public void showPhoneVerificationAlert(String phoneNumber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckOutActivity.this);
        builder.setMessage(phoneNumber)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        NavigationHelper.startUserProfileActivity(CheckOutActivity.this);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Records the delivery method from the presenter and opens the card payment screen with the
     * pickup station and the saved cards alongside the order data.
     */
    @Override
    public void showCardFormpage(CheckoutResponse.Data data, CardToken selectedCardToken, String orderNum, String checkOutLink, String deliveryMethod) {
        selectedDeliveryMethodIDFromPresenter = deliveryMethod;
        NavigationHelper.startCardPayment(this, data, selectedCardToken, true, this.presenter.getPickUpStation(), savedCards, orderNum, checkOutLink, selectedDeliveryMethodIDFromPresenter);
    }

    /**
     * The flag passes through to the add-card screen; the add-card link passes true.
     */
    public void showAddNewCardPage(boolean from_Add_New_Card) {
        NavigationHelper.startCardPaymentAddNewCard(this, true, from_Add_New_Card);

    }

    /**
     * A null phone-verified flag is treated like true and goes straight to the thank-you page;
     * only an explicit false goes through phone verification. The cart-change event is posted for
     * any subscribers before this screen finishes.
     */
    @Override
    public void showCheckOutSuccessPage(CheckoutResponse.Data data) {
        if (data.getPHONEVERIFIED() != null) {
            if (data.getPHONEVERIFIED()) {
                NavigationHelper.startThankyouActivity(CheckOutActivity.this, data.getOrderNum(), true);
            } else {
                NavigationHelper.startPhoneVerificationActivity(CheckOutActivity.this, data.getOrderNum(), true, data);
            }
        } else {
            NavigationHelper.startThankyouActivity(CheckOutActivity.this, data.getOrderNum(), true);

        }
        EventBus.getDefault().post(new CartInfoChanged());
        finish();
    }

    /**
     * Fills three areas from one server reply. The alert note shows only when its text is
     * non-empty; its type picks the icon, and an unknown or null type hides the icon but keeps the
     * note. The first dynamic message that carries minimum-delivery data fills the min-delivery
     * row and its tooltip popup. All messages then feed the order summary list.
     */
    @Override
    public void showDynamicMessagesAndAlert(ArrayList<CheckoutResponse.DynamicMessage> dynamicMessages, CheckoutResponse.AlertNote alertNote, CheckoutResponse.BtnNote btnNote) {
        if (alertNote != null && alertNote.getNote() != null && !alertNote.getNote().isEmpty()) {
            imgAlertSymbol.setVisibility(View.VISIBLE);
            if (alertNote.getType() != null) {
                switch (alertNote.getType()) {
                    case "INFO":
                        imgAlertSymbol.setImageDrawable(getResources().getDrawable(R.drawable.ic_info));
                        break;
                    case "SUCCESS":
                        imgAlertSymbol.setImageDrawable(getResources().getDrawable(R.drawable.badge1));
                        break;
                    case "ERROR":
                        imgAlertSymbol.setImageDrawable(getResources().getDrawable(R.drawable.ic_alert));
                        break;
                    default:
                        imgAlertSymbol.setVisibility(View.GONE);
                        break;
                }
            } else
                imgAlertSymbol.setVisibility(View.GONE);
            alertLayout.setVisibility(View.VISIBLE);
            if (alertNote.getNote() != null)
                txtAlertNote.setText(Html.fromHtml(alertNote.getNote()));
            if (alertNote.getColor() != null)
                txtAlertNote.setTextColor(Color.parseColor(alertNote.getColor()));
            if (alertNote.getBgColor() != null)
                alertLayout.setBackgroundColor(Color.parseColor(alertNote.getBgColor()));
        } else {
            alertLayout.setVisibility(View.GONE);
        }

        // Called here so the button follows every summary refresh; a null btnNote leaves the
        // button and the bottom bar unchanged.
        showCheckOutButton(btnNote);

        CheckoutResponse.DynamicMessage minDeliveryNote = null;

        if (dynamicMessages != null)
        for (CheckoutResponse.DynamicMessage minDelivery : dynamicMessages) {
            if (minDelivery.getMinDelivery() != null) {
                minDeliveryNote = minDelivery;
                break;
            }
        }

        if (minDeliveryNote != null && minDeliveryNote.getMinDelivery() != null && minDeliveryNote.getMinDelivery().minDeliveryText != null) {
            minDeliveryLayout.setVisibility(View.VISIBLE);
            minDeliveryText.setText(minDeliveryNote.getMinDelivery().minDeliveryText);
            // The popup is built once per call and reused by the row's listener; its close icon
            // dismisses it. Its width is the screen width minus 150 pixels, so 930 on a screen
            // 1080 pixels wide.
            View popUpView = getLayoutInflater().inflate(R.layout.custom_tooltip, null);
            TextView title = (TextView) popUpView.findViewById(R.id.tooltip_text);
            title.setText(minDeliveryNote.getMinDelivery().minDeliveryPopupText);
            final PopupWindow popupWindow = new PopupWindow(popUpView, Utilities.getScreenWidth(CheckOutActivity.this) - 150, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            ImageView btnDismiss = (ImageView) popUpView.findViewById(R.id.close_tooltipview);
            btnDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            minDeliveryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The gravity overload of showAsDropDown exists only from API 19, so older
                    // devices use the offset-only form. Both place the popup below the tapped row,
                    // shifted 50 pixels to the left.
                    if (Build.VERSION.SDK_INT >= 19) {
                        popupWindow.showAsDropDown(view, -50, view.getHeight(), Gravity.CENTER_HORIZONTAL);
                    } else {
                        popupWindow.showAsDropDown(view, -50, view.getHeight());
                    }
                }
            });
        } else {
            minDeliveryLayout.setVisibility(View.GONE);
        }
        // The summary list gets a new layout manager on every call; a null message list keeps the
        // previous adapter.
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        android.support.v7.widget.LinearLayoutManager mLayoutManager = new android.support.v7.widget.LinearLayoutManager(AppController.getInstance().getContext(), android.support.v7.widget.LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        if (dynamicMessages != null) {
            OrderSummaryAdapter adapter = new OrderSummaryAdapter(dynamicMessages);
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * A non-null note shows the bottom bar and stores its colours into whichever pair, enabled or
     * disabled, matches its state, then redraws the button in that state. Empty colours keep the
     * earlier values. The note's title replaces the button text only while isSavedCards is true.
     */
    void showCheckOutButton(CheckoutResponse.BtnNote btnNote) {
        if (btnNote != null) {
            bottomLay.setVisibility(View.VISIBLE);
            if (btnNote.getTitle() != null && !btnNote.getTitle().isEmpty() && isSavedCards) {
                checkOutButtonText = btnNote.getTitle();
            }
            if (btnNote.isEnabled()) {
                if (btnNote.getBgColor() != null && !btnNote.getBgColor().isEmpty())
                    checkoutButtonEnableBackColor = btnNote.getBgColor();
                if (btnNote.getColor() != null && !btnNote.getColor().isEmpty())
                    checkoutButtonEnableTextColor = btnNote.getColor();
            } else {
                if (btnNote.getBgColor() != null && !btnNote.getBgColor().isEmpty())
                    checkoutButtonDisableBackColor = btnNote.getBgColor();
                if (btnNote.getColor() != null && !btnNote.getColor().isEmpty())
                    checkoutButtonDisbaleTextColor = btnNote.getColor();
            }
            displayCheckOutButton(btnNote.isEnabled());
        }
    }


    /**
     * A non-empty error is shown in the shared alert row with the alert icon, red text and a grey
     * background, replacing any alert note. A null or empty error hides the row, including a note
     * that showDynamicMessagesAndAlert put there.
     */
    @Override
    public void showErrors(String error) {

        if (error != null && !error.isEmpty()) {
            alertLayout.setVisibility(View.VISIBLE);
            imgAlertSymbol.setImageDrawable(getResources().getDrawable(R.drawable.ic_alert));
            imgAlertSymbol.setVisibility(View.VISIBLE);
            txtAlertNote.setText(error);
            txtAlertNote.setTextColor(getResources().getColor(R.color.red_notification));
            alertLayout.setBackgroundColor(getResources().getColor(R.color.grey_track_bg));
        } else
            alertLayout.setVisibility(View.GONE);

    }

    /**
     * Builds the pay-later dialog. When the order note contains the placeholder "TIMER", a
     * countdown of data.minutesLeft minutes rewrites the exit message every second with the
     * remaining time in place of the placeholder. Any previous timer is cancelled first, because
     * timer is shared with showOrderPlacedNote. Pay now only closes the dialog; exit opens the
     * order's details and finishes this screen.
     */
    @Override
    public void showLaterAlert(CheckoutResponse.Data data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckOutActivity.this);
        View view = getLayoutInflater().inflate(R.layout.alert_paylater, null);
        builder.setView(view);
        txtExitMessage = view.findViewById(R.id.exit_message);
        TextView txtMessage = (TextView) view.findViewById(R.id.message_one);
        int minutes = data.minutesLeft;
        final String orderPlacedNote = data.orderPlaceNote;
        if (data.paymentFailureMsg != null)
            txtMessage.setText(data.paymentFailureMsg);
        // orderPlacedNote must be non-null here, because contains is called on it.
        if (orderPlacedNote.contains("TIMER")) {
            if (timer != null)
                timer.cancel();
            // Duration in milliseconds: 15 minutes gives 15 * 60 * 1000 = 900000, with one tick
            // per second.
            timer = new CountDownTimer(minutes * 60 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Example tick: 754000 ms left gives 754 seconds, m = 12, s = 34, and the time
                    // "12:34".
                    long timeLeft = (millisUntilFinished / 1000);
                    long m = ((timeLeft) / 60);
                    long s = timeLeft - (m * 60);
                    final String time = String.format("%02d:%02d", m, s);
                    spannable = new SpannableString(orderPlacedNote.replace("TIMER", time));
                    // The span offsets come from the original note. They fit the replaced text
                    // because "TIMER" and a two-digit "mm:ss" both have five characters, so the
                    // time starts and ends at the same positions.
                    spannable.setSpan(new ForegroundColorSpan(Color.RED), orderPlacedNote.indexOf("TIMER"), orderPlacedNote.indexOf("TIMER") + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // txtExitMessage is a field shared with showBackPressAlert, so the timer
                    // updates whichever dialog assigned it last.
                    if (txtExitMessage != null)
                        txtExitMessage.setText(spannable, TextView.BufferType.SPANNABLE);
                }

                public void onFinish() {
                }
            };
            timer.start();
        }

        final AlertDialog alert = builder.create();
        Button paybutton = (Button) view.findViewById(R.id.paynow_button);
        Button exitbutton = (Button) view.findViewById(R.id.exit_button);
        paybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        exitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.startOrderDetailsActivity(CheckOutActivity.this, data.orderNumber);
                alert.dismiss();
                CheckOutActivity.this.finish();
            }
        });

        // Not cancelable, so the user must press one of the two buttons.
        alert.setCancelable(false);
        alert.show();
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * Hands off to NewPaymentActivity with the payment URL, the order data, the email taken from
     * showShippingAddressDetails and the basket copy from fetchBasketItems. The list is cast to
     * Serializable, so its items must be serializable for the extra to be written. This screen
     * does not finish here.
     */
    @Override
    public void showPaymentScreen(CheckoutResponse.Data data) {
        Intent paymentScreen = new Intent(this, NewPaymentActivity.class);
        paymentScreen.putExtra("checkout", true);
        paymentScreen.putExtra("payment_url", data.paymentURL);
        paymentScreen.putExtra("order_number", data.orderNumber);
        paymentScreen.putExtra("order_placed_note", data.orderPlaceNote);
        paymentScreen.putExtra("minutes", data.minutesLeft);
        paymentScreen.putExtra("emailId", userEmailId);
        paymentScreen.putExtra("cartList", (Serializable) basketItemList);

        startActivity(paymentScreen);
    }

    /**
     * Restarts MainACt in a new task, clearing this activity's stack, and passes "go_to_check_out"
     * along with the payment id under the extra name that onCreate reads.
     */
    @Override
    public void reloadApp(String paymentId) {
        Intent go = new Intent(this, MainACt.class);
        go.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        go.putExtra("go_to_check_out", true);
        go.putExtra("payment_id", paymentId);
        startActivity(go);
        finish();
    }

    /**
     * Uses request code 1, the same as showAddressChangePage, so onActivityResult handles an
     * edited address and a chosen address the same way.
     */
    @Override
    public void showAddressEditPage(String id) {
        Intent intent = new Intent(this, DynamicAddressActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("checkout", true);
        startActivityForResult(intent, 1);
    }

    /**
     * The notice text is parsed as HTML before it is shown.
     */
    @Override
    public void showNotice(String notice) {
        txtNotice.setText(Html.fromHtml(notice));
        txtNotice.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressLayout() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the whole checkout content behind an error alert; retry reloads through the presenter
     * and shows the content again.
     */
    @Override
    public void showCheckOutLoadingError() {
        checkout_layout.setVisibility(View.GONE);

        AlertHelper.showAlertWithMessage(this, getResources().getString(R.string.checkout_error_occured_try_again), new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                presenter.dataLoad();
                checkout_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showCartPage() {
        NavigationHelper.startCartActivity(this);
        finish();
    }

    /**
     * Runs on first start and on every return to this screen, so the presenter reloads checkout
     * each time. Android delivers onActivityResult before onResume, which lets the noReload flag
     * from onPickUpClick skip the reload after the pickup screen returns. The address screens do
     * not set the flag, so their results are followed by a full reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("On Resume result called");
        checkout_layout.setVisibility(View.VISIBLE);
        if (noReload) {
            noReload = false;
        } else {
            presenter.dataLoad();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears any pickup station, tells the presenter, then picks the button text. localSDKPresent
     * becomes true when the method's key name appears among the remote config values. For
     * KEY_CHECKOUT the text is add-card without saved cards and place-order with them; every other
     * method gets place-order. The button is then enabled, and the chosen id goes to analytics
     * only for a logged-in user.
     */
    @Override
    public void onPaymentSelected(CheckoutResponse.PaymentMethod method) {


        selectedPickupStationName = null;
        presenter.paymentMethodChanged(method);
        selectedPickupStationName = null;

        String keyToLocalize = null;
        localSDKPresent = false;
        for (Map.Entry<String, String> entry : mapFromFirebase.entrySet()) {
            if (entry.getValue().equals(method.getKeyName())) {
                localSDKPresent = true;
                keyToLocalize = entry.getValue();
            }
        }
        // This flag and localSDKPresent are passed to the presenter by the checkout click.
        webview = method.getWebView();
        paymentIdSelected = method.getId();

        if (keyToLocalize != null && keyToLocalize.equalsIgnoreCase(appData.getLocalMap("KEY_CHECKOUT"))) {
            if (savedCards == null) {
                checkOutButtonText = _addCard;
            } else {
                checkOutButtonText = _placeOrder;
            }
        } else
            checkOutButtonText = _placeOrder;

        displayCheckOutButton(true);

        if (SessionManager.getInstance().getLoggedInUserID() != null) {
            AnalyticEventManager.updatePayment(SessionManager.getInstance().getLoggedInUserID(), "", paymentIdSelected);
        }

    }

    /**
     * Left empty because showAlertToChangeCurrency gives the adapter its own listener instead of
     * this activity.
     */
    @Override
    public void currencySelected(String currency) {

    }

    /**
     * Raised by the payment adapter with the currencies it offers and the payment's id; the user
     * picks one in a dialog.
     */
    @Override
    public void onPayPalDisabledClick(String[] currencies, final String paymentID) {
        showAlertToChangeCurrency(currencies, paymentID);
    }

    /**
     * Lists the given currencies. Picking one closes the dialog and asks the presenter to switch
     * to that currency for the given payment id. This list uses the app's own LinearLayoutManager
     * from its Util package, not the support library class used in showDynamicMessagesAndAlert.
     */
    public void showAlertToChangeCurrency(String[] currencies, final String paymentID) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.change_currency_popup, null);
        builder.setView(view);
        final AlertDialog currencyChangeAlert = builder.create();
        currencyChangeAlert.setTitle(getString(R.string.select_currency));
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        ChangeCurrecnyAdapter adapter = new ChangeCurrecnyAdapter(currencies, new ChangeCurrecnyAdapter.onCurrencyChangeListnere() {
            @Override
            public void currencySelected(String currency) {
                currencyChangeAlert.dismiss();
                presenter.changeCurrency(currency, paymentID);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayout.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        currencyChangeAlert.show();

    }

    /**
     * Opens the address list for checkout with request code 1, the same code the edit page uses.
     */
    @Override
    public void showAddressChangePage(String id) {
        Intent intent = new Intent(this, ShippingAddressCheckoutActivity.class);
        intent.putExtra("id", id);
        startActivityForResult(intent, 1);
    }

    /**
     * Single click handler for every view wired in initViews.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_checkout:

                // The button's mode is read from its text. When displayCheckOutButton last wrote
                // the add-card string, the tap opens the add-card screen instead of placing the
                // order.
                if (checkOutButton.getText().toString().equalsIgnoreCase(getString(R.string.add_card))) {
                    NavigationHelper.startCardPaymentAddNewCard(this, true, true);
                } else {
                    // When an id is already chosen, it is replaced by the key name of the selected
                    // method in paymentMethods, and the last selected one wins; paymentMethods
                    // must be non-null then. With no id chosen, null goes to the presenter as it
                    // is.
                    if (paymentIdSelected != null)
                        for (int i = 0; i < paymentMethods.size(); i++) {
                            if (paymentMethods.get(i).isSelected()) {
                                paymentIdSelected = paymentMethods.get(i).getKeyName();
                            }
                        }
                    presenter.checkOutButtonClicked(webview, localSDKPresent, paymentIdSelected);
                }
                break;

            case R.id.addEditAddressButton:
                presenter.changeAddressClicked();
                break;
            case R.id.btnStartShopping:
                Intent intent = new Intent(this, MainACt.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.btnAddCard:
                showAddNewCardPage(true);
                break;
            case R.id.card_view:
                presenter.changeAddressClicked();
                break;
            // Switching away from saved cards clears any station, lets the presenter reload the
            // method list, and disables the button until a method is picked, which also hides the
            // add-card link.
            case R.id.btnChangePaymentMethod:
                selectedPickupStationName = null;
                presenter.clickedChangePayment();
                displayCheckOutButton(false);
                break;
            // Both links open the same delivery calculation popup after COUPON_DISPLAY is set to
            // "CheckoutPopup". requestWindowFeature must come before the dialog's content is
            // created, so it precedes show().
            case R.id.ll_show_delivery_calculation_dm:

                Constants.COUPON_DISPLAY = "CheckoutPopup";
                checkoutPopupDM = new CheckoutPopup(CheckOutActivity.this);
                checkoutPopupDM.requestWindowFeature(Window.FEATURE_NO_TITLE);
                checkoutPopupDM.show();
                checkoutPopupDM.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                AnalyticEventManager.show_delivery_calculation();
                break;

            case R.id.ll_show_delivery_calculation_pm:
                Constants.COUPON_DISPLAY = "CheckoutPopup";
                checkoutPopupPM = new CheckoutPopup(CheckOutActivity.this);
                checkoutPopupPM.requestWindowFeature(Window.FEATURE_NO_TITLE);
                checkoutPopupPM.show();
                checkoutPopupPM.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                AnalyticEventManager.show_delivery_calculation();
                break;

        }
    }

    /**
     * Passes the chosen saved card to the presenter.
     */
    @Override
    public void onCardSelected(CardToken selectedCardToken) {
        presenter.cardSelected(selectedCardToken);
    }

    /**
     * Non-cancelable dialog that asks the user to choose a payment method; only its OK button
     * closes it.
     */
    @Override
    public void showPaymentAlert() {
        final Dialog payCheck = new Dialog(CheckOutActivity.this, R.style.AppCompatAlertDialogStyle);
        payCheck.setCancelable(false);
        payCheck.requestWindowFeature(Window.FEATURE_NO_TITLE);
        payCheck.setContentView(R.layout.popup_login_error);
        TextView errorHead = (TextView) payCheck.findViewById(R.id.error_head);
        TextView errorTxt = (TextView) payCheck.findViewById(R.id.error_txt);
        Button buttonOk = (Button) payCheck.findViewById(R.id.ok);
        errorHead.setText(getResources().getString(R.string.alert));
        errorTxt.setText(getResources().getString(R.string.select_payment_method));
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payCheck.dismiss();
            }
        });
        payCheck.show();
        if (payCheck.getWindow() != null)
            payCheck.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Remembers the delivery id for when the station comes back and sets noReload so onResume
     * keeps the current state. It then opens the pickup screen with request code 3 and tells it
     * whether the selected payment is online; getSelectedPayment must be non-null here.
     */
    @Override
    public void onPickUpClick(String id) {
        AnalyticEventManager.pickupSelected();
        noReload = true;
        selectedDeliveryId = id;
        Intent pickUpIntent = new Intent(this, PickUpActivity.class);
        pickUpIntent.putExtra("is_online_payment", presenter.getSelectedPayment().isOnlinePayment());
        startActivityForResult(pickUpIntent, 3);

    }

    /**
     * Unregisters the receiver from onCreate and stops any running countdown, so the countdown no
     * longer writes into a dialog after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (timer != null)
            timer.cancel();

    }

    /**
     * Only RESULT_OK results act, and data must then be non-null. Request 1 comes from the address
     * screens: the station and delivery id are cleared and the presenter gets the returned
     * "result" id. Request 3 comes from the pickup screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        System.out.println("On Activity result called");
        if (responseCode == RESULT_OK) {
            if (requestCode == 1) {
                selectedPickupStationName = null;
                selectedDeliveryId = null;
                this.presenter.addressChanged(data.getStringExtra("result"), selectedDeliveryId);


            } else if (requestCode == 3) {

                FodelLocationsAPIResponse.StationList result = (FodelLocationsAPIResponse.StationList) data.getSerializableExtra("result");
                // Set to a fixed id string whenever the pickup screen returns OK, even when no
                // station came back.
                selectedDeliveryIDfromListner = "69";

                // With a station, its name puts the address card into pickup mode. The presenter
                // receives the station and applies the delivery id saved by onPickUpClick again,
                // and stationList keeps the station for showShippingAddressDetails. Because
                // noReload is set, the following onResume does not reload over this.
                if (result != null) {
                    selectedPickupStationName = result.getStation_name();
                    this.presenter.setPickUpStation((FodelLocationsAPIResponse.StationList) data.getSerializableExtra("result"));
                    presenter.deliveryMethodChanged(selectedDeliveryId);
                    stationList = result;
                    pickupLocationSelected = true;
                    if (SessionManager.getInstance().getLoggedInUserID() != null) {
                        AnalyticEventManager.updateDelivery(SessionManager.getInstance().getLoggedInUserID(), selectedDeliveryId);
                    }
                }
            }
        }
    }

    /**
     * Clears Constants.NOTICE_POPUP and, unless the activity is finishing, shows a two-button
     * notice. Cancelling the dialog by back or an outside tap runs onBackPressed, which goes to
     * the cart when no progress is showing. The cancel button opens the address choice and the
     * edit button the address editor, both through the presenter.
     */
    @Override
    public void showInvalidAddressAlert(String message) {
        Constants.NOTICE_POPUP = false;

        if (!isFinishing()) {
            final Dialog addressInvalid = new Dialog(this);
            addressInvalid.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onBackPressed();
                }
            });

            addressInvalid.requestWindowFeature(Window.FEATURE_NO_TITLE);
            addressInvalid.setContentView(R.layout.dialog_two_buttons);
            TextView titleTextView = addressInvalid.findViewById(R.id.titleDialogText);
            TextView messageTextView = addressInvalid.findViewById(R.id.messageTextView);
            Button btnCancel = addressInvalid.findViewById(R.id.buttonDialogCancel);
            Button btnEdit = addressInvalid.findViewById(R.id.buttonDialogEdit);
            titleTextView.setText(getResources().getString(R.string.notice));
            messageTextView.setText(message);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addressInvalid.dismiss();
                    presenter.changeAddressClicked();
                }
            });
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addressInvalid.dismiss();
                    presenter.editAddress();

                }
            });

            addressInvalid.show();
            addressInvalid.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Posts a cart-change event at once, then, unless the activity is finishing, shows a
     * non-cancelable dialog with one list for price changes and one for out-of-stock items. Each
     * list and its heading hide when their messages are null or empty. Closing the dialog reloads
     * checkout data through the presenter.
     */
    @Override
    public void showChangeAlert(ArrayList<String> messages, ArrayList<String> outOfStockMessages) {
        EventBus.getDefault().post(new CartInfoChanged());

        if (!isFinishing()) {
            final Dialog changePriceNoti = new Dialog(this);
            changePriceNoti.setCancelable(false);
            changePriceNoti.requestWindowFeature(Window.FEATURE_NO_TITLE);
            changePriceNoti.setContentView(R.layout.order_summary_order_error_lay);

            Button btnClose = (Button) changePriceNoti.findViewById(R.id.close);

            TextView price_change_alert_txt = (TextView) changePriceNoti.findViewById(R.id.price_change_alert_txt);
            TextView out_of_stock_alert_text = (TextView) changePriceNoti.findViewById(R.id.out_of_stock_alert_text);

            RecyclerView price_change_recyclerview = (RecyclerView) changePriceNoti.findViewById(R.id.price_change_recyclerview);
            RecyclerView out_of_stock_recyclerview = (RecyclerView) changePriceNoti.findViewById(R.id.out_of_stock_recyclerview);

            if (messages != null && messages.size() > 0) {
                DataPriceAdater priceadapter = new DataPriceAdater(this, messages);

                price_change_recyclerview.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(this.getApplicationContext()));
                price_change_recyclerview.addItemDecoration(new DividerItemDecoration(this.getApplicationContext(), LinearLayout.VERTICAL));
                price_change_recyclerview.setItemAnimator(new DefaultItemAnimator());
                price_change_recyclerview.setAdapter(priceadapter);
                price_change_alert_txt.setVisibility(View.VISIBLE);
                price_change_recyclerview.setVisibility(View.VISIBLE);
            } else {

                price_change_alert_txt.setVisibility(View.GONE);
                price_change_recyclerview.setVisibility(View.GONE);

            }

            if (outOfStockMessages != null && outOfStockMessages.size() > 0) {
                DataPriceAdater outOfstockAdapter = new DataPriceAdater(this, outOfStockMessages);

                out_of_stock_recyclerview.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(this.getApplicationContext()));
                out_of_stock_recyclerview.addItemDecoration(new DividerItemDecoration(this.getApplicationContext(), LinearLayout.VERTICAL));
                out_of_stock_recyclerview.setItemAnimator(new DefaultItemAnimator());
                out_of_stock_recyclerview.setAdapter(outOfstockAdapter);

                out_of_stock_alert_text.setVisibility(View.VISIBLE);
                out_of_stock_recyclerview.setVisibility(View.VISIBLE);
            } else {
                out_of_stock_alert_text.setVisibility(View.GONE);
                out_of_stock_recyclerview.setVisibility(View.GONE);
            }

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changePriceNoti.dismiss();
                    presenter.dataLoad();
                }
            });

            changePriceNoti.show();
            changePriceNoti.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }

        /**
         * Formats the grand total through the user preferences manager; a null VAT string hides
         * the VAT line instead of leaving it empty.
         */
        @Override
        public void showTotals (Double grandTotal, String totalVatAmount){
                txtGrandTotal.setText(manager.getFormattedAmount(grandTotal));
            if (totalVatAmount != null) {
                txtVAT.setText(totalVatAmount);
                txtVAT.setVisibility(View.VISIBLE);
            } else {
                txtVAT.setVisibility(View.GONE);
            }
        }

        /**
         * Opens the payment page in a full-screen, non-cancelable dialog; webUrl must be non-null.
         * An empty webUrl is replaced by the app base URL plus data's web view path, and
         * "&device=android" is appended, so the URL is expected to already contain a query string.
         * Closing asks through showBackPressAlert whether to leave; the order-review button opens
         * the orders list. The page reports its result through WebAppInterface under the name
         * "Android".
         */
        @Override
        public void showWebPage(final CheckoutResponse.Data data, String webUrl){
                payDialog = new Dialog(this);
            payDialog.setCancelable(false);
            payDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            payDialog.setContentView(R.layout.checkout_3d_secure);
            //Initializing the WebView
            WebView webView = (WebView) payDialog.findViewById(R.id.webview);
            ImageView close = (ImageView) payDialog.findViewById(R.id.close);
            TextView txt_navigate_to_order = (TextView) payDialog.findViewById(R.id.txt_navigate_to_order);
            Button btn_order_review = (Button) payDialog.findViewById(R.id.orderReviewe);

            txt_navigate_to_order.setText(appData.getLocalMap("order_review_text"));
            btn_order_review.setText(" " + appData.getLocalMap("order_review"));
            final LinearLayout middleProgressLayout = (LinearLayout) payDialog.findViewById(R.id.middleProgressLayout);

            if (webUrl.isEmpty())
                webUrl = Constants.APP_BASE_URL + data.getWebViewUrl();
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBackPressAlert(data);
                }
            });
            btn_order_review.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // The dialog closes before the orders list opens, and this screen stays
                        // underneath it.
                        payDialog.dismiss();
                        Intent intent = new Intent(CheckOutActivity.this, OrdersListActivity.class);
                        startActivity(intent);
                    }
                });
            //Enable JavaScript
            webView.getSettings().setJavaScriptEnabled(true);
            // setMixedContentMode exists from API 21; there it blocks HTTP content inside HTTPS
            // pages.
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            webView.loadUrl(webUrl + "&device=android");
            // Loading each link in the same WebView and returning true keeps every navigation,
            // including redirects, inside this dialog. The progress overlay hides when any page
            // finishes loading.
            webView.setWebViewClient(new WebViewClient() {
                // Load the URL
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String urlll) {
                    view.loadUrl(urlll);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    middleProgressLayout.setVisibility(View.GONE);
                }
            });
            webView.addJavascriptInterface(new WebAppInterface(this), "Android");

            payDialog.show();
            if (payDialog.getWindow() != null)
                payDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }

            /**
             * Lets the presenter finish placing the order with the given data.
             */
            @Override
            public void callFinalPlaceOrderCall(CheckoutResponse.Data data){
                 presenter.FinalPlaceOrderCall(data);
            }

            /**
             * Opens the thank-you page with the account number from the reply and finishes; with a
             * null response or a null number nothing happens and the screen stays.
             */
            @Override
            public void showOrderSuccessPage(Response<PaymentNewUrlResponse> response){
                    if (response != null && response.body().getOUTPUT().getDATA().getACCOUNTNUMBER() != null) {
                        NavigationHelper.startThankyouActivity(CheckOutActivity.this, response.body().getOUTPUT().getDATA().getACCOUNTNUMBER(), true);
                        finish();
                    }
            }

            /**
             * The same dialog as showWebPage, but it loads checkOutLink as given, without the
             * device parameter, and only when the activity is not finishing. Closing here does not
             * ask first: it logs the close, dismisses the dialog, and reopens the card payment
             * screen with the same order, card, station, saved cards, link and delivery method.
             */
            @Override
            public void showCheckOutWebPage(final String checkOutLink, final CheckoutResponse.Data dataTosendPaymntActvity, final CardToken selectedCardToken, final String orderNum, final String deliveryMethod){
                    if (!isFinishing()) {
                        payDialog = new Dialog(this);
                        payDialog.setCancelable(false);
                        payDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        payDialog.setContentView(R.layout.checkout_3d_secure);
                        //Initializing the WebView
                        WebView webView = (WebView) payDialog.findViewById(R.id.webview);
                        ImageView close = (ImageView) payDialog.findViewById(R.id.close);
                        TextView txt_navigate_to_order = (TextView) payDialog.findViewById(R.id.txt_navigate_to_order);
                        Button btn_order_review = (Button) payDialog.findViewById(R.id.orderReviewe);

                        txt_navigate_to_order.setText(appData.getLocalMap("order_review_text"));
                        btn_order_review.setText(appData.getLocalMap("order_review"));
                        final LinearLayout middleProgressLayout = (LinearLayout) payDialog.findViewById(R.id.middleProgressLayout);

                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnalyticEventManager.webviewClosed(dataTosendPaymntActvity.orderNumber, SessionManager.getInstance().getLoggedInUserID());
                                payDialog.dismiss();
                                NavigationHelper.startCardPayment(CheckOutActivity.this, dataTosendPaymntActvity, selectedCardToken, true,
                                        presenter.getPickUpStation(), savedCards, orderNum, checkOutLink, deliveryMethod);

                            }
                        });
                        btn_order_review.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                payDialog.dismiss();
                                Intent intent = new Intent(CheckOutActivity.this, OrdersListActivity.class);
                                startActivity(intent);
                            }
                        });
                        //Enable JavaScript
                        webView.getSettings().setJavaScriptEnabled(true);
                        if (Build.VERSION.SDK_INT >= 21) {
                            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                        }
                        webView.loadUrl(checkOutLink);
                        webView.setWebViewClient(new WebViewClient() {
                            // Load the URL
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String urlll) {
                                view.loadUrl(urlll);
                                return true;
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                middleProgressLayout.setVisibility(View.GONE);
                            }
                        });
                        webView.addJavascriptInterface(new WebAppInterface(this), "Android");

                        payDialog.show();
                        if (payDialog.getWindow() != null)
                            payDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    }
            }

            /**
             * Copy of the basket, filled by fetchBasketItems and sent to NewPaymentActivity. It
             * starts as an empty list, so showPaymentScreen never receives null.
             */
            List<CheckoutResponse.Data.BasketItem> basketItemList = new ArrayList<>();
            /**
             * Replaces the contents rather than the reference; a null list leaves it empty.
             */
            @Override
            public void fetchBasketItems(List<CheckoutResponse.Data.BasketItem> basketItemList){
                this.basketItemList.clear();
                if (basketItemList != null) {
                    this.basketItemList.addAll(basketItemList);
                }
            }

            //Our class for javascript interface
            public class WebAppInterface {
                Context mContext;

                WebAppInterface(Context c) {
                    mContext = c;
                }

                /**
                 * Called from the page's JavaScript as Android.showToast(orderNumber, paymentId).
                 * It first closes the payment dialog, then sorts the outcome. A null order number
                 * or the literal text "null" shows the payment-review popup. "error", in any
                 * letter case, passes payment_id to a snackbar alert. Any other value counts as
                 * success and opens the thank-you page. Every branch logs the status to analytics.
                 */
                @JavascriptInterface
                public void showToast(String order_number, String payment_id) {
                    payDialog.dismiss();
                    if (order_number != null && !order_number.equalsIgnoreCase("null")) {
                        if (!order_number.equalsIgnoreCase("error")) {
                            AnalyticEventManager.paymentStatus(SessionManager.getInstance().getLoggedInUserID(), order_number, payment_id, "success");
                            onSuccessfulPayment(order_number);
                        } else {
                            AnalyticEventManager.paymentStatus(SessionManager.getInstance().getLoggedInUserID(), order_number, payment_id, "failure");
                            AlertHelper.showOKSnackBarAlert(CheckOutActivity.this, payment_id);
                        }
                    } else {
                        AlertHelper.showAlertPopUpPaymentNull(CheckOutActivity.this, appData.getLocalMap("paymentreview"), appData.getLocalMap("payment_null_message"), appData.getLocalMap("checktrackorder"));
                        AnalyticEventManager.paymentStatus(SessionManager.getInstance().getLoggedInUserID(), order_number, payment_id, "failure");
                    }
                }
            }

            /**
             * Opens the thank-you page, posts OrderPaymentSuccessful for any subscribers, and
             * finishes.
             */
            private void onSuccessfulPayment(String orderNumberr){
                NavigationHelper.startThankyouActivity(CheckOutActivity.this, orderNumberr, true);
                EventBus.getDefault().post(new OrderPaymentSuccessful());
                finish();
            }


            /**
             * Shown when the payment dialog's close icon is tapped. It stores the order number and
             * note in fields for the exit button and starts the countdown through
             * showOrderPlacedNote. Pay now only closes this alert and leaves the payment dialog
             * open. Exit schedules a reminder, opens the order details and finishes.
             */
            void showBackPressAlert (final CheckoutResponse.Data data){
                AlertDialog.Builder builder = new AlertDialog.Builder(CheckOutActivity.this);
                View view = getLayoutInflater().inflate(R.layout.alert_pay_now, null);
                builder.setView(view);
                txtExitMessage = view.findViewById(R.id.exit_message);
                orderplaceNote = data.orderPlaceNote;
                int minutes = data.minutesLeft;
                orderNum = data.orderNumber;
                showOrderPlacedNote(orderplaceNote, minutes);
                // The raw note shows at once; CountDownTimer delivers its ticks through a handler,
                // so the first tick replaces this text a moment later.
                txtExitMessage.setText(orderplaceNote);

                final AlertDialog alert = builder.create();
                Button payNowButton = (Button) view.findViewById(R.id.paynow_button);
                Button exitBtn = (Button) view.findViewById(R.id.exit_button);
                payNowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });

                exitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startAlarmManger(orderNum, orderplaceNote);
                        NavigationHelper.startOrderDetailsActivity(CheckOutActivity.this, orderNum);
                        alert.dismiss();
                        finish();

                    }
                });
                alert.setCancelable(false);
                alert.show();
            }

            /**
             * The same countdown as showLaterAlert, kept reusable. A note containing "TIMER" gets
             * a ticking red mm:ss and any previous timer is cancelled; a note without it is shown
             * as it is. txtExitMessage must be set before this is called.
             */
            public void showOrderPlacedNote (final String orderPlacedNote,int minutes){

                if (orderPlacedNote.contains("TIMER")) {
                    if (timer != null)
                        timer.cancel();
                    // 30 minutes, for example, gives 30 * 60 * 1000 = 1800000 ms.
                    timer = new CountDownTimer(minutes * 60 * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            long timeLeft = (millisUntilFinished / 1000);
                            long m = ((timeLeft) / 60);
                            long s = timeLeft - (m * 60);
                            final String time = String.format("%02d:%02d", m, s);
                            Spannable spannable = new SpannableString(orderPlacedNote.replace("TIMER", time));
                            spannable.setSpan(new ForegroundColorSpan(Color.RED), orderPlacedNote.indexOf("TIMER"), orderPlacedNote.indexOf("TIMER") + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (txtExitMessage != null)
                                txtExitMessage.setText(spannable, TextView.BufferType.SPANNABLE);
                        }

                        public void onFinish() {
                        }
                    };
                    timer.start();
                } else {
                    txtExitMessage.setText(orderPlacedNote);
                }
            }

            /**
             * Schedules a one-time broadcast to AlarmReceiver 30 minutes from now: 1 * 60 * 30 *
             * 1000 = 1800000 ms on the elapsed-real-time clock, which keeps counting during sleep
             * and wakes the device. Request code 0 with FLAG_UPDATE_CURRENT reuses one
             * PendingIntent and updates its order number and message. set() with the same
             * PendingIntent replaces any earlier alarm, so only the latest reminder remains.
             */
            private void startAlarmManger (String orderNumber, String message){
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(CheckOutActivity.this, AlarmReceiver.class);
                intent.putExtra("order_number", orderNumber);
                intent.putExtra("message", message);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(CheckOutActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() +
                                (1 * 60 * 30 * 1000),
                        pendingIntent);
            }


            /**
             * Adapter that lists message strings, one per row, for the price-change and
             * out-of-stock lists in showChangeAlert. It holds the caller's list by reference, and
             * getItemCount needs it non-null, which showChangeAlert checks before building it.
             */
            public class DataPriceAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


                private ArrayList<String> items;
                Context mContext;
                View vData;


                DataPriceAdater (Activity activity, ArrayList < String > items){
                    this.items = items;
                    mContext = activity;
                }

                class MyViewHolder extends RecyclerView.ViewHolder {
                    TextView name;

                    MyViewHolder(View view) {
                        super(view);

                        name = view.findViewById(R.id.name);
                    }
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent,int viewType){
                    vData = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.popup_post_check, parent, false);

                    return new MyViewHolder(vData);
                }

                @Override
                public void onBindViewHolder (final RecyclerView.ViewHolder
                holder,final int position){
                    // The holder always comes from onCreateViewHolder above, so the cast to
                    // MyViewHolder holds.
                    MyViewHolder myViewHolder = (MyViewHolder) holder;
                    myViewHolder.name.setText(items.get(position));

                }


                @Override
                public int getItemCount () {
                    return items.size();
                }
            }

        }
