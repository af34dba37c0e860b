/*
 * Collects or picks a payment card and uses it either to pay for an order or only to verify and
 * save the card. onCreate reads intent extras to pick a mode: a saved-card list passed in from
 * checkout, the bare new-card form (for checkout or for a cards screen), or payment of an existing
 * order whose details are fetched from a payment URL. Typed card details are tokenized by
 * NewCardTask, and the token then goes to verifyCard or placeOrder. A payment response can open a
 * web page in a dialog, and that page reports the result through a JavaScript bridge. Fields such
 * as savedCardToken, paymentUrl, paymentCards and the mode flags carry state between these
 * asynchronous steps, so most callbacks depend on values set by earlier ones.
 */
package com.telrenia.store.activities.checkout.payment;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.AppController;
import com.telrenia.store.BAL.ConfigurationManager;
import com.telrenia.store.BAL.CouponBAL;
import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.CardToken;
import com.telrenia.store.Models.CardVerificationModel;
import com.telrenia.store.Models.payment.DATA;
import com.telrenia.store.Models.payment.OUTPUT;
import com.telrenia.store.Models.payment.PaymentNewUrlResponse;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.FodelLocationsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.FodelStationParamModel;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlarmReceiver;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.DividerItemDecoration;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.checkout.SavedCardAdapter;
import com.telrenia.store.activities.orders.orders_list.OrdersListActivity;
import com.telrenia.store.event_bus.OrderPaymentSuccessful;
import com.garvatro.CardValidator;
import com.garvatro.CheckoutKit;
import com.garvatro.exceptions.CardException;
import com.garvatro.exceptions.CheckoutException;
import com.garvatro.models.Card;
import com.garvatro.models.CardTokenResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements SavedCardAdapter.CardSelection, so the adapter built in initViews reports taps on
 * list rows to onCardSelected on this activity.
 */
public class PaymentCardsActivity extends BaseActivity implements SavedCardAdapter.CardSelection {
    private static final String TAG = PaymentCardsActivity.class.getSimpleName();
    /**
     * cardName and cardToken hold the result of the last successful tokenization. They are written
     * in doInBackground and read in onPostExecute only when the result is "success".
     */
    private String cardName;
    private String cardToken;

    /**
     * Turns the form fields into a card token away from the main thread, because createCardToken
     * makes a network call. The result string is "success" or an error message. onPostExecute
     * compares that message with string resources to decide which input shows it, so changing a
     * returned message changes where it appears. The argument passed to execute is never read.
     */
    public class NewCardTask extends AsyncTask<String,Void,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Disabling the pay button stops a second tokenization while one is running. The
            // failure branch of onPostExecute re-enables it; on success, verifyCard or placeOrder
            // keep it disabled until their responses arrive.
            payNow.setEnabled(false);
            progressLayout.setVisibility(View.VISIBLE);
        }


        @Override
        protected String doInBackground(String... params) {
            try {
                // Builds the Card from the current text of the five inputs in the order number,
                // name, month, year, CVV. A CardException thrown while building or tokenizing is
                // caught below and mapped to a field message.
                Card card = new Card(numberField.getText().toString(), edtName.getText().toString(),
                        editMonth.getText().toString(), spinYear.getText().toString(),
                        cvvField.getText().toString());
                // Gets a kit instance for the LIVE environment. createCardToken then blocks until
                // the token response arrives, which is why this code runs in doInBackground.
                CheckoutKit checkoutKit = CheckoutKit.getInstance(
                        "YOUR_CHECKOUT_PUBLIC_KEY", CheckoutKit.Environment.LIVE, false);
                com.garvatro.httpconnector.Response<CardTokenResponse> response = checkoutKit.createCardToken(card);
                // When the response carries errors, only the first error text is returned. Unless
                // it matches one of the field messages, onPostExecute shows it in a snackbar.
                if(response.hasError){
                    return response.error.errors.get(0);
                }else {
                    cardName = response.model.getCard().getName();
                    cardToken = response.model.getCardToken();
                }
            }catch (CardException e){
                // Three exception types map to field-specific messages. Any other CardException
                // type gets the generic try-again message, which lands in the snackbar branch of
                // onPostExecute.
                if (e.getType().equals(CardException.CardExceptionType.INVALID_CVV)) {
                    return getResources().getString(R.string.invalid_cvv);
                } else if (e.getType().equals(CardException.CardExceptionType.INVALID_EXPIRY_DATE)) {
                    return getResources().getString(R.string.invalid_year);
                } else if (e.getType().equals(CardException.CardExceptionType.INVALID_NUMBER)) {
                    return getResources().getString(R.string.invalid_card_number);
                }
                return getResources().getString(R.string.checkout_error_occured_try_again);
            }catch (CheckoutException | IOException e){
                // Checkout and I/O failures return their localized message. That message can be
                // null, and onPostExecute's null check then leaves the UI untouched.
                return e.getLocalizedMessage();
            }

            return "success";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null result returns at once, before the progress overlay is hidden or the pay
            // button is re-enabled.
            if(s == null){
                return;
            }
            if(s.equals("success")){
                // Records the add-card event only when a user country is stored. The literal
                // "success" is passed as the second argument.
                if (UserPrefManager.getInstance().getUsersCountry() != null)
                    AnalyticEventManager.addCard(UserPrefManager.getInstance().getUsersCountry(),s);
                GoogleAnalyticsManager.logScreenView("Cards - Add");
                // When the form was opened for adding a card, addNewCardOpen is true, and the new
                // token is only sent to verifyCard to be checked and saved. Otherwise the token is
                // used straight away to pay through placeOrder. The pay button's new-card branch
                // sets addNewCardOpen after starting the task, and onPostExecute runs later on the
                // main thread, so it sees that value.
                if(addNewCardOpen){
                    verifyCard(cardName,cardToken);
                }else if(addNewCardOpen && isFromPaymentPage ){
                    verifyCard(cardName,cardToken);
                }else
                    placeOrder(cardName, cardToken);
            } else {
                // On failure the progress overlay is hidden and the pay button re-enabled, so the
                // user can correct the input and try again.
                AnalyticEventManager.addCardFailure(s);
                System.out.println("Checkout error in getting card token: "+s);
                if(progressLayout != null)
                progressLayout.setVisibility(View.GONE);
                payNow.setEnabled(true);
                // Messages are matched by exact text against the same localized resources
                // doInBackground returns. For example, an INVALID_CVV exception shows under the
                // CVV input, while an unmatched message such as a server error goes to a snackbar.
                if(s.equals(getResources().getString(R.string.invalid_cvv)))
                    edtCVVLayout.setError(s);
                else if(s.equals(getResources().getString(R.string.invalid_year)))
                    edtYearLayout.setError(s);
                else if(s.equals(getResources().getString(R.string.invalid_card_number)))
                    edtCardNumberLayout.setError(s);
                else if(s.equals(getResources().getString(R.string.enter_card_name)))
                    edtName.setError(s);
                else if(s.equals(getResources().getString(R.string.invalid_month)))
                    edtMonthLayout.setError(s);
                else
                    AlertHelper.showOKSnackBarAlert(PaymentCardsActivity.this, s);
            }
        }
    }

    private LinearLayout addNewCard;
    /**
     * Countdown for the order-placed note. showOrderPlaceNote cancels it before starting a new
     * one, and onDestroy cancels it so ticks stop writing to views.
     */
    CountDownTimer timer;
    private boolean paynwClicked = false;
    private FireBaseRemoteConfigHelper appData;
    public LinearLayout bottom_warning;

    /**
     * The card that will be charged. onCardSelected and the list loaders set it, and the
     * add-new-card button clears it. placeOrder sends a tokenpay request when it is non-null and a
     * fresh card token when it is null. It may also point at the add-new-card placeholder, whose
     * token is empty.
     */
    public CardToken savedCardToken = null;
    /**
     * After onCreate's loop this holds the last card of the list passed in the intent.
     * onPaymentCardDetailsResponseSuccess uses it to mark that card as selected again after the
     * list is reloaded.
     */
    public CardToken selectedCardFRomPrevAct = null;
    private String orderNumber;

    /**
     * The TextInputLayouts show validation errors for the matching inputs below.
     * validateCardFields, the failure branch of NewCardTask, and clearFieldsError all write to
     * them.
     */
    TextInputLayout edtYearLayout,edtMonthLayout,edtCardNumberLayout,edtCVVLayout,edtNameLayout;
    EditText editMonth,spinYear,numberField,cvvField,edtName;
    private RecyclerView.Adapter mAdapter2;
    /**
     * Relative payment path with an "/api" prefix added in onCreate. placeOrder posts to it, and
     * getClientToken and getPaymentCardDetails fetch from it.
     */
    private String paymentUrl;
    TextView txtGrandTotal,txtVAT,txt_warning;
    /**
     * Non-null once an order exists. onBackPressed then shows the pay now / pay later dialog
     * instead of simply finishing, and the analytics calls tag events with it.
     */
    private String orderNumberFomCheckout;
    String orderReviewText;
    /**
     * Display texts that initViews takes from the remote localization map when it is available,
     * and from string resources otherwise.
     */
    String trackOrderText,trackOrderButton,paymentNullMessage,addCardText,selectCardMessage;
    ActionBar ab;
    /**
     * fromCheckOut and addNewCardOpen come from the intent extras "checkout" and "addNewCardOpen",
     * both defaulting to true. Together they pick the onCreate branch, and they later steer where
     * NewCardTask and onCardVerifyResponse go.
     */
    boolean fromCheckOut = true;
    boolean fromOrderdetails = false;
    /**
     * True while the new-card form is shown in place of the card list. Back presses then return to
     * the list instead of leaving the screen, and showError and the list loaders reset it.
     */
    private boolean addNewCradClicked = false;
    boolean addNewCardOpen = false;
    private boolean isFromMyCard;
    private Dialog payDialog;
    private Dialog check;
    String nameOnCard,cardNumber,MM,YY,CVV,addNewCardText,addCardAlert,orderReviewContentText;
    TextView txtExitMessage;
    private TextView change;
    RecyclerView mRecyclerViewPay;
    private LinearLayout bottom_layout;
    private LinearLayout newCardFormLayout;
    private LinearLayout cardListingLayout;
    CheckoutResponse.Data data;
    private Button payNow;
    private Button btn_verify;
    private Switch checkBox;
    private String errorMessage;
    FodelLocationsAPIResponse.StationList station;
    private String deliveryMethodApi;
    private String paymntMethodapi;
    private String profileIdapi;
    /**
     * Minutes for the order-placed countdown. Read from checkout data in onCreate and passed to
     * showOrderPlaceNote.
     */
    private int minutesLeft;
    private String deliveryMethodfromcheckout;
    private String orderPlacedNote;
    private TextView headTxt;
    String payNowText;
    public RelativeLayout progressLayout;
    public RelativeLayout parentLayout;
    /**
     * Backing list of the saved-card adapter. Every loader clears it, refills it, and appends a
     * placeholder whose card text equals addNewCardText. onCardSelected and the pay button
     * recognise that placeholder by its text.
     */
    private ArrayList<CardToken> paymentCards = new ArrayList<>();
    private ArrayList<CardToken> paymentCardsfromPrevAct = new ArrayList<>();
    private TextView tv_order_created;
    LinearLayout layoutErrorMessage;
    private TextView tv_error_message;
    private List<CheckoutResponse.Data.BasketItem> basketItemList = new ArrayList<>();
    private ArrayList<OrderDetailsAPIResponse.BASKET> basketItemsOrderDetails = new ArrayList<>();
    /**
     * Set when the user picks the add-new-card entry from the list and presses pay.
     * onCardVerifyResponse then returns to the card list and reloads the cards instead of
     * finishing.
     */
    private boolean isFromPaymentPage = false;
    private RadioButton rBtnAddNewCArd;
    /**
     * Both lengths stay 0 until two card digits have been typed. While cvvLength is 0,
     * validateCardFields accepts any non-empty CVV, because no length is less than 0.
     */
    private int cvvLength = 0;
    private int cardLength = 0;
    UserPrefManager uManager = UserPrefManager.getInstance();

    /**
     * Hides the whole content until onCreate's mode branch or a loader decides what to show.
     */
    void hideAllViews() {
        parentLayout.setVisibility(View.GONE);
    }

    /**
     * JavaScript bridge registered on the payment WebView under the name "Android". Its methods
     * are invoked on a WebView thread, not the main thread, which is why the error branch posts
     * its view updates through runOnUiThread.
     */
    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /** Receives the payment result from the web page */
        @JavascriptInterface
        public void showToast(String s, String message) {
            payDialog.dismiss();

            // Also compares with the text "null", because a JavaScript null passed to a String
            // parameter can arrive as that text rather than as a Java null.
            if(s == null || s.equalsIgnoreCase("null")){

                AlertHelper.showAlertPopUpPaymentNull(PaymentCardsActivity.this, trackOrderText, paymentNullMessage , trackOrderButton);
                AnalyticEventManager.paymentStatus(SessionManager.getInstance().getLoggedInUserID(),s,message,"failure");

            }else if(!s.equalsIgnoreCase("error")){

                AnalyticEventManager.paymentStatus(SessionManager.getInstance().getLoggedInUserID(),s,message,"success");
                onSuccessfulPayment(s);

            }else {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        payNow.setEnabled(true);
                        showError(message);
                        // After a failed payment the list is rebuilt from dpaymentData, so the
                        // user can pick another card. showError has already cleared the form.
                        showCardsList();
                    }
                });
                AnalyticEventManager.paymentStatus(SessionManager.getInstance().getLoggedInUserID(),s,message,"failure");
                // The failure message is shown twice: in the error strip by showError and in a
                // snackbar here.
                AlertHelper.showOKSnackBarAlert(PaymentCardsActivity.this, message);

            }
        }

    }

    /**
     * Sets the locale before setContentView so the layout inflates in the user's language. Then it
     * binds views, chooses text sources, and wires input auto-advance, validation and the pay,
     * verify and add-card handlers. It must run before any onCreate branch touches the views.
     */
    void initViews() {
        ConfigurationManager.setLocale(uManager.getUsersLanguage());

        AppController.getInstance();
        appData = AppController.getFbLocalizeMap();
        setContentView(R.layout.checkout_pay_lay);

        final Toolbar toolbar_top = (Toolbar) findViewById(R.id.toolbar);

        AnalyticEventManager.logSetScreenName(Trackingconstants.cardAdd,this);

        parentLayout = (RelativeLayout) findViewById(R.id.parent);

        setSupportActionBar(toolbar_top);
        ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(getResources().getString(R.string.make_payment));
        }

        tv_error_message = (TextView) findViewById(R.id.txt_error_message);
        tv_order_created = (TextView) findViewById(R.id.txt_order_created);
        layoutErrorMessage = (LinearLayout) findViewById(R.id.linear_error_message);
        editMonth = (EditText) findViewById(R.id.cMonth);
        spinYear = (EditText) findViewById(R.id.cYear);
        edtYearLayout = (TextInputLayout) findViewById(R.id.cYear_txt_layout);
        edtMonthLayout = (TextInputLayout) findViewById(R.id.edt_month_layout);
        edtCardNumberLayout = (TextInputLayout) findViewById(R.id.edt_card_number_layout);
        edtCVVLayout = (TextInputLayout) findViewById(R.id.edt_cvv_layout);
        edtNameLayout = (TextInputLayout) findViewById(R.id.edt_name_layout);
        numberField = (EditText) findViewById(R.id.cCard);
        cvvField = (EditText) findViewById(R.id.cCVV);
        edtName = (EditText) findViewById(R.id.cName);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        txtGrandTotal = (TextView) findViewById(R.id.txt_grand_total);
        txtVAT = (TextView) findViewById(R.id.txt_vat_amount);
        txt_warning = (TextView)findViewById(R.id.txt_warning);

        payNow = (Button) findViewById(R.id.payNow);
        btn_verify = (Button)findViewById(R.id.verify);
        bottom_warning =(LinearLayout)findViewById(R.id.bottom_warning);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        // Texts come from the remote localization map when AppController supplies one, and from
        // resources otherwise. The pay-now label is padded with two leading spaces and one
        // trailing space in both sources.
        if(appData != null){
            payNowText = "  "+appData.getLocalMap("pay_now")+" ";
            addNewCardText = appData.getLocalMap("add_new_card");
            nameOnCard = appData.getLocalMap("name_on_card");
            cardNumber = appData.getLocalMap("card_number");
            MM = appData.getLocalMap("MM*");
            YY = appData.getLocalMap("YY*");
            CVV = appData.getLocalMap("CVV*");
            addCardAlert = appData.getLocalMap("addCard_alert");
            orderReviewContentText = appData.getLocalMap("order_review_text");
            orderReviewText = appData.getLocalMap("order_review");
            trackOrderText = appData.getLocalMap("paymentreview");
            trackOrderButton = appData.getLocalMap("checktrackorder");
            paymentNullMessage = appData.getLocalMap("payment_null_message");
            addCardText = "  "+appData.getLocalMap("add_card")+" ";
            selectCardMessage = appData.getLocalMap("select_card_mesg");
        } else {
            payNowText = "  "+getString(R.string.pay_now)+" ";
            addNewCardText = getString(R.string.add_new_card);
            nameOnCard = getString(R.string.name_on_card);
            cardNumber = getString(R.string.card_number);
            MM = getString(R.string.MM);
            YY = getString(R.string.YY);
            CVV = getString(R.string.CVV);
            addCardAlert = getString(R.string.addCard_alert);
            orderReviewContentText = getString(R.string.order_review_text);
            orderReviewText = getString(R.string.order_review);
            trackOrderText = getString(R.string.payment_review);
            trackOrderButton = getString(R.string.check_in_track_order);
            paymentNullMessage = getString(R.string.payment_null_message);
            addCardText = getString(R.string.add_card);
            selectCardMessage = getString(R.string.select_card_mesg);
        }
        payNow.setText(payNowText);


        AnalyticEventManager.logSetScreenName(Trackingconstants.makePayment,this);

        // The progress overlay starts hidden. Each network call shows it and its callbacks hide
        // it.
        progressLayout.setClickable(false);
        progressLayout.setVisibility(View.GONE);

        // Once two digits are present, the prefix picks the lengths: 34 or 37 allow 15 digits and
        // a 4-digit CVV, any other prefix allows 16 and 3. For example, "3712" gives 15/4 and
        // "4111" gives 16/3. Focus moves to the month when the number reaches cardLength.
        numberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println(s.length()+" "+count);
                // American Express numbers (34/37) have 15 digits and a 4 digit CVV
                if(s.toString().length() >= 2){
                    if(s.subSequence(0,2).toString().equals("34") || s.subSequence(0,2).toString().equals("37")){
                        System.out.println("c"+count);
                        InputFilter[] fArray = new InputFilter[1];
                        fArray[0] = new InputFilter.LengthFilter(15);
                        numberField.setFilters(fArray);
                        cvvField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});
                        cvvLength = 4;
                        cardLength = 15;
                    }else {
                        InputFilter[] fArray = new InputFilter[1];
                        fArray[0] = new InputFilter.LengthFilter(16);
                        numberField.setFilters(fArray);
                        cvvField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
                        cvvLength = 3;
                        cardLength = 16;
                    }
                }

                if(s.length() == cardLength){
                    editMonth.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        // When the number is already full and a non-delete key goes down, focus moves to the month
        // and the key is consumed. The minimum of 15 keeps this from firing while cardLength is
        // still 0.
        numberField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_DEL
                        && numberField.getText().length() >= 15 && numberField.getText().length() ==  cardLength) {
                    editMonth.requestFocus();
                    return true;
                }
                return false;
            }
        });

        // Auto-advance: two characters in the month move focus to the year, and two in the year
        // move it to the CVV.
        editMonth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 2)
                    spinYear.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        spinYear.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 2)
                    cvvField.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // When the CVV reaches the expected length, the soft keyboard is hidden and focus goes to
        // the pay button.
        cvvField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == cvvLength){
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null)
                        inputMethodManager.hideSoftInputFromWindow(cvvField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    payNow.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Key listener that moves focus to the CVV when the year already has two characters, so
        // the next key press goes to the CVV.
        spinYear.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_DEL
                        && spinYear.getText().length() == 2) {
                    cvvField.requestFocus();
                    return true;
                }
                return false;
            }
        });

        // Same pattern for the month: a key press with two month characters present moves focus to
        // the year and is consumed.
        editMonth.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_DEL
                        && editMonth.getText().length() == 2) {
                    spinYear.requestFocus();
                    return true;
                }
                return false;
            }
        });

        cvvField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == cvvLength){
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null)
                        inputMethodManager.hideSoftInputFromWindow(cvvField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    payNow.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("AFTER");
            }
        });

        // The verify button does something only in add-card mode. It validates the form and then
        // tokenizes it, and because addNewCardOpen is true, NewCardTask passes the token to
        // verifyCard rather than paying with it.
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(addNewCardOpen){
                    boolean isVerified = validateCardFields(numberField.getText().toString(),editMonth.getText().toString(),spinYear.getText().toString(),cvvField.getText().toString(),edtName.getText().toString());
                    if(isVerified){
                        clearFieldsError();
                        new NewCardTask().execute("");

                    }

                }
            }
        });
        addNewCard = (LinearLayout) findViewById(R.id.addNewCard);
        newCardFormLayout = (LinearLayout) findViewById(R.id.newCard);
        cardListingLayout = (LinearLayout) findViewById(R.id.payCards);
        checkBox = (Switch)findViewById(R.id.checkBox);
        mRecyclerViewPay = (RecyclerView) findViewById(R.id.overViewRecyclerViewPay);
        mRecyclerViewPay.setNestedScrollingEnabled(false);
        mRecyclerViewPay.setHasFixedSize(true);
        mRecyclerViewPay.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecyclerViewPay.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 1, false));
        // The adapter holds the paymentCards list itself, so the loaders change that list in place
        // and call notifyDataSetChanged instead of building a new adapter.
        mAdapter2 = new SavedCardAdapter(paymentCards, this);
        mRecyclerViewPay.setAdapter(mAdapter2);
        change = (TextView) findViewById(R.id.change);
        change.setVisibility(View.GONE);
        if(getIntent().hasExtra("trkOrder"))
            change.setVisibility(View.GONE);
        headTxt = (TextView) findViewById(R.id.headTxt);

        // Finishing returns to the previous screen. The view is hidden in every mode set up here.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // Picks the card from the last entry flagged selected. If the add-new-card placeholder is
        // selected and the form is not open yet, it opens the form. If a saved card is chosen: an
        // empty token (the placeholder) tokenizes the form for verification, and a real token pays
        // with it directly. With no saved card, the form is tokenized and the token is used to
        // pay.
        payNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String selectedCardName = "";
                for(int i=0;i<paymentCards.size();i++){
                    if(paymentCards.get(i).selected == true) {
                        selectedCardName = paymentCards.get(i).card;

                    }
                }

                if(!addNewCradClicked && selectedCardName.equalsIgnoreCase(addNewCardText)){

                    // The first press on the placeholder only reveals the form. isFromPaymentPage
                    // tells onCardVerifyResponse to come back to the list afterwards.
                    showOnlyCardForm(false);
                    addNewCradClicked = true;
                    isFromPaymentPage = true;
                }else if(savedCardToken != null){
                    if(savedCardToken.getCardToken() == null || savedCardToken.getCardToken().equals(""))
                    {
                            System.out.println("Checkout trying to get card token");
                            boolean isVerified = validateCardFields(numberField.getText().toString(),editMonth.getText().toString(),spinYear.getText().toString(),cvvField.getText().toString(),edtName.getText().toString());
                            if(isVerified){
                                clearFieldsError();
                                new NewCardTask().execute("");
                                // Set after starting the task; onPostExecute runs later on the
                                // main thread, so it sees true and sends the token to verifyCard.
                                addNewCardOpen  = true;
                            }
                    }else{
                        placeOrder(savedCardToken.getCard(), savedCardToken.getCardToken());
                    }
                }else{
                    boolean isVerified = validateCardFields(numberField.getText().toString(),editMonth.getText().toString(),spinYear.getText().toString(),cvvField.getText().toString(),edtName.getText().toString());
                    if(isVerified){
                        clearFieldsError();
                        new NewCardTask().execute("");
                    }
                }
            }
        });

        // Clearing savedCardToken makes the next pay press take the last branch, where placeOrder
        // sends the new card token as "cko-card-token".
        addNewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOnlyCardForm(false);
                addNewCradClicked = true;
                savedCardToken = null;
            }
        });

        // Hints and labels are applied after the text sources were chosen above.
        edtName.setHint(nameOnCard);
        numberField.setHint(cardNumber);
        editMonth.setHint(MM);
        spinYear.setHint(YY);
        txt_warning.setText(addCardAlert);
        cvvField.setHint(CVV);
        btn_verify.setText(addNewCardText);

    }

    /**
     * initViews must run first because every branch below uses its views. hideAllViews keeps the
     * content invisible until a branch or a loader shows it. The extras "checkout" and
     * "addNewCardOpen" both default to true, so an intent without them opens the bare card form
     * for checkout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        hideAllViews();
        fromCheckOut = getIntent().getBooleanExtra("checkout",true);
        addNewCardOpen = getIntent().getBooleanExtra("addNewCardOpen",true);
        isFromMyCard = getIntent().getBooleanExtra("isFromMyCard",false);

        // Checkout with a card list: all order data comes from intent extras, so nothing is
        // fetched here.
        if(fromCheckOut && !addNewCardOpen){
            String  url = null;
            if(getIntent().getStringExtra("linkUrl") != null)
                url = getIntent().getStringExtra("linkUrl");
            btn_verify.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);
            data = (CheckoutResponse.Data) getIntent().getSerializableExtra("DATA");
            paymentCardsfromPrevAct = (ArrayList<CardToken>) getIntent().getSerializableExtra("savedCards");
            deliveryMethodfromcheckout = getIntent().getStringExtra("deliveryMethod");
            if(paymentCardsfromPrevAct != null){
                // Loops over the passed cards and keeps only the last one as
                // selectedCardFRomPrevAct.
                for(int i =0;i<paymentCardsfromPrevAct.size();i++){

                    CardToken c = paymentCardsfromPrevAct.get(i);
                    selectedCardFRomPrevAct = c;
                }
            }


            // Copies basket items one by one into basketItemList, which was cleared just before.
            if(data != null && data.basketItems != null){
                basketItemList.clear();
                for(int i=0;i<data.basketItems.size();i++){
                    basketItemList.add(data.basketItems.get(i));
                }
            }
            station = (FodelLocationsAPIResponse.StationList) getIntent().getSerializableExtra("station");
            paymntMethodapi = data.getPaymentMethod();
            deliveryMethodApi = data.getDeliveryMethod();
            profileIdapi = data.getProfileID();
            paymentUrl = data.getPaymentUrl();
            // The checkout payment path gets "/api" prepended before placeOrder passes it to
            // placeOrderNew.
            paymentUrl = "/api"+paymentUrl;
            orderPlacedNote = data.orderPlaceNote;
            orderNumberFomCheckout = data.orderNumber;
            minutesLeft = data.minutesLeft;
            errorMessage = getIntent().getStringExtra("errormessage");
            // Shows the passed cards, then any error message from the intent, then the countdown
            // note. showError also clears the form fields.
            showCardListFromPrevAct();
            if(errorMessage!=null){
                showError(errorMessage);
            }
            if(orderPlacedNote != null){
                showOrderPlaceNote(orderPlacedNote,minutesLeft);
            }


            // VAT is shown only when the order details carry a tax value; otherwise its view is
            // hidden.
            if(data.getOrderDetails().getTaxValue() != null){
                txtVAT.setText(String.valueOf(data.getOrderDetails().getVatTotal()));
            }else {
                txtVAT.setVisibility(View.GONE);
            }

            if(data.getOrderDetails().getGrandTotal() != null)
                txtGrandTotal.setText(String.valueOf(data.getOrderDetails().getGrandTotal()));

        }else if(fromCheckOut && addNewCardOpen){
            showOnlyCardForm(false);
            btn_verify.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.GONE);


        }else if(!fromCheckOut && addNewCardOpen && isFromMyCard){
            showOnlyCardForm(false);
            btn_verify.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.GONE);
            isFromCardActivity = true;
        }else {
            // Otherwise this pays an existing order. The extra "orderdetails" defaults to true,
            // and the payment details are fetched only when a paymentUrl was passed; without one
            // the content stays hidden.
            fromOrderdetails = getIntent().getBooleanExtra("orderdetails",true);
            orderNumberFomCheckout = getIntent().getStringExtra("orderNumber");
            paymentUrl = getIntent().getStringExtra("paymentUrl");
            basketItemsOrderDetails = (ArrayList<OrderDetailsAPIResponse.BASKET>) getIntent().getSerializableExtra("cartItems");

            if(paymentUrl != null){
                paymentUrl = "/api/"+paymentUrl;
                loadData(paymentUrl);
            }
        }

    }




    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks do not update views of a destroyed activity.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    /**
     * Fills the list from cards passed in the intent. A null list shows the form instead, and an
     * empty list changes nothing, so the content stays hidden. A non-empty list is copied, the
     * placeholder is appended, and the list is shown. Every card flagged selected is then assigned
     * to savedCardToken in turn, so the last flagged card wins.
     */
    private void showCardListFromPrevAct() {
        if(paymentCardsfromPrevAct == null){
            showOnlyCardForm(false);

        }
        else if(paymentCardsfromPrevAct.size() > 0) {
            headTxt.setVisibility(View.VISIBLE);
            paymentCards.clear();
            paymentCards.addAll(paymentCardsfromPrevAct);

            // The placeholder has empty token fields and uses addNewCardText as its card text.
            // That text is what onCardSelected and the pay button compare against.
            addNewCardToken = new CardToken();
            addNewCardToken.card = addNewCardText;
            addNewCardToken.name ="";
            addNewCardToken.cardToken = "";
            addNewCardToken.id = "";
            addNewCardToken.last = "";
            paymentCards.add(addNewCardToken);

            mAdapter2.notifyDataSetChanged();
            // Visibility changes are wrapped so that an exception here is only printed and the
            // selection loop below still runs.
            try {
                newCardFormLayout.setVisibility(View.GONE);
                cardListingLayout.setVisibility(View.VISIBLE);
                addNewCard.setVisibility(View.GONE);
                change.setVisibility(View.GONE);
                payNow.setVisibility(View.VISIBLE);
                parentLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < paymentCardsfromPrevAct.size(); i++) {
                if (paymentCardsfromPrevAct.get(i).selected) {
                    paymentCardsfromPrevAct.get(i).setSelected(true);
                    savedCardToken = paymentCardsfromPrevAct.get(i);

                }
            }
        }
    }

    /**
     * Same as showCardListFromPrevAct, but fills from the fetched dpaymentData, and only when it
     * holds at least one card. A card is chosen when its ACTIVE value equals "Y" in any case; with
     * several active cards, the last one becomes savedCardToken.
     */
    private void showCardsList(){
        if(dpaymentData != null && dpaymentData.getDATA() != null && dpaymentData.getDATA().getCARDS() != null && dpaymentData.getDATA().getCARDS().size() > 0) {
            headTxt.setVisibility(View.VISIBLE);
            paymentCards.clear();
            paymentCards.addAll(dpaymentData.getDATA().getCARDS());

            // Appends the add-new-card placeholder, which has empty token fields, as the last row.
            CardToken cardToken = new CardToken();
            cardToken.card = addNewCardText;
            cardToken.name ="";
            cardToken.cardToken = "";
            cardToken.id = "";
            cardToken.last = "";
            paymentCards.add(cardToken);

            mAdapter2.notifyDataSetChanged();
            try {
                newCardFormLayout.setVisibility(View.GONE);
                cardListingLayout.setVisibility(View.VISIBLE);
                addNewCard.setVisibility(View.GONE);
                change.setVisibility(View.GONE);
                payNow.setVisibility(View.VISIBLE);
                parentLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < dpaymentData.getDATA().getCARDS().size(); i++) {
                if (dpaymentData.getDATA().getCARDS().get(i).getACTIVE().equalsIgnoreCase("Y")) {
                    dpaymentData.getDATA().getCARDS().get(i).setSelected(true);
                    savedCardToken = dpaymentData.getDATA().getCARDS().get(i);

                }
            }
        }
    }


    /**
     * Loads the payment details
     */
    void loadData(String url) {
        if (progressLayout != null)
            progressLayout.setVisibility(View.VISIBLE);

            getClientToken(paymentUrl);

    }


    /**
     * Fetches order payment details. Success needs an HTTP success, a body whose STATUS CODE is
     * 200, and non-null OUTPUT and DATA; the output is then stored in dpaymentData. A status other
     * than 200 or missing data shows an alert whose retry calls this method again with the same
     * path.
     */
    private void getClientToken(String paymentUrl) {
        RestClient.getAdapter()
                .getPaymentTokenNew(paymentUrl)
                .enqueue(new Callback<PaymentNewUrlResponse>() {
                    @Override
                    public void onResponse(Call<PaymentNewUrlResponse> call, Response<PaymentNewUrlResponse> response) {
                        if(response.isSuccessful()){
                            if(response.body() != null && response.body().getSTATUS().getCODE().intValue() == 200){
                                PaymentNewUrlResponse response1 = response.body();
                                if(response1.getOUTPUT() != null && response1.getOUTPUT().getDATA() != null){
                                    dpaymentData = response1.getOUTPUT();
                                    onPaymentDetailFetchResponse(dpaymentData);
                                }else{
                                    progressLayout.setVisibility(View.GONE);
                                    AlertHelper.showAlertWithMessage(PaymentCardsActivity.this, getResources().getString(R.string.checkout_error_occured_try_again), new AlertHelper.RetryListener() {
                                        @Override
                                        public void onRetry() {
                                            getClientToken(paymentUrl);
                                        }
                                    });
                                }
                            }else{
                                AlertHelper.showAlertWithMessage(PaymentCardsActivity.this, getResources().getString(R.string.checkout_error_occured_try_again), new AlertHelper.RetryListener() {
                                    @Override
                                    public void onRetry() {
                                        getClientToken(paymentUrl);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentNewUrlResponse> call, Throwable t) {
                            progressLayout.setVisibility(View.GONE);
                            // A transport failure shows the throwable's text in a long toast and
                            // offers no retry.
                            Toast.makeText(getApplicationContext(),String.valueOf(t),Toast.LENGTH_LONG).show();
                    }
                });


    }

    /**
     * Copies the profile, delivery and payment-system ids from the fetched data and builds the
     * delivery address as "name ,street ,city ,area". It shows the tax note when present and
     * formats the price. Then it shows the card list when a card exists, or the bare form in
     * add-card mode when none does.
     */
    private void onPaymentDetailFetchResponse(OUTPUT output) {
        progressLayout.setVisibility(View.GONE);
        if(output != null){
            String taxNote = output.getDATA().getTAXNOTE() != null ? String.valueOf(output.getDATA().getTAXNOTE()) : null;
            fieldDeliveryMethod = output.getDATA().getDELIVERYID();
            profileIdapi = output.getDATA().getID();
            deliveryMethodApi = output.getDATA().getDELIVERYID();
            paymntMethodapi = output.getDATA().getPAYSYSTEMID();
            // Each card overwrites savedCardToken, so any non-empty card list leaves the last card
            // in it, and the check below then shows the list.
            for(int i=0;i<output.getDATA().getCARDS().size();i++){
                savedCardToken = output.getDATA().getCARDS().get(i);
            }
            if(output.getDATA().getPROPS() != null){
                deliveryAddress = output.getDATA().getPROPS().getPersonalFullName()+" ,"
                        +output.getDATA().getPROPS().getPersonalStreet().getVALUE()+" ,"
                        +output.getDATA().getPROPS().getALLUSERINFO().getCITY()+" ,"
                        +output.getDATA().getPROPS().getALLUSERINFO().getAREA();
            }else {
                deliveryAddress = "";
            }
            if(taxNote != null){
                txtVAT.setText(taxNote);
            }else {
                txtVAT.setVisibility(View.GONE);
            }
        }
        // Outside checkout, the price is formatted with the currency, prefix and decimals passed
        // in the intent. A missing "decimals" extra gives 0 and a missing "prefix" gives true. In
        // checkout the manager's default formatting is used.
        if(!fromCheckOut){
            int decimals = getIntent().getIntExtra("decimals",0);
            boolean prefix = getIntent().getBooleanExtra("prefix",true);
            String orderCurrency = getIntent().getStringExtra("orderCurrency");
            grandTot = uManager.getFormattedAmount(Double.parseDouble(output.getDATA().getPRICE()), orderCurrency, prefix, decimals);
            txtGrandTotal.setText(uManager.getFormattedAmount(Double.valueOf(output.getDATA().getPRICE()), orderCurrency, prefix, decimals));
        }else {
            txtGrandTotal.setText(uManager.getFormattedAmount(Double.valueOf(output.getDATA().getPRICE())));
            grandTot = uManager.getFormattedAmount(Double.parseDouble(output.getDATA().getPRICE()));
        }
        if(savedCardToken != null){
            showCardsList();
        }else {
            // Without saved cards, this switches to add-card mode, so a token typed later goes
            // through verifyCard.
            hideAllViews();
            btn_verify.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.GONE);
            addNewCardOpen = true;
            showOnlyCardForm(fromCheckOut);
        }
        if(fromCheckOut){
            placeOrder(savedCardToken.getCard(), savedCardToken.getCardToken());
        }
    }


    private void checkoutfrstAPiCall(){

        if (Utilities.hasNetworkConnection()) {
            progressLayout.setVisibility(View.VISIBLE);
            HashMap<String, Object> postParams = new HashMap<>();
            postParams.put("ACTION", "PLACE_ORDER");
            postParams.put("DELIVERY_METHOD", deliveryMethodApi);
            postParams.put("PAYMENT_METHOD", paymntMethodapi);
            postParams.put("PROFILE_ID", profileIdapi);
            postParams.put("COUPON",CouponBAL.getAppliedCouponCode());
            if(!DataManager.getInstance().getUtmSource().equals("")){
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, -1);
                if(calendar.getTimeInMillis() < Long.valueOf(DataManager.getInstance().getUtmTimeStamp())) {
                    postParams.put("UTM_DATA", DataManager.getInstance().getUtmSource());
                    postParams.put("UTM_TIMESTAMP_DIFFERENCE",Long.valueOf(DataManager.getInstance().getUtmTimeStamp()) - calendar.getTimeInMillis());
                } else {
                    DataManager.getInstance().saveUTMSource("");
                    DataManager.getInstance().saveUTMTimeStamp(Long.lowestOneBit(0));
                }
            }
            if(deliveryMethodApi !=null && deliveryMethodApi.equals("69") && station != null ){
                FodelStationParamModel model = new FodelStationParamModel(station.getStation_id(),
                        station.getSite_id(),station.getStation_name(),station.getAddress_info(),station.getDriver_name());
                Gson gson = new Gson();
                String jsonStation = gson.toJson(model);

                try {
                    jsonStation = URLEncoder.encode(jsonStation, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                postParams.put("STATIONID", jsonStation );
            }
            paynwClicked = true;
            System.out.println( "Checkout Request : " + postParams.toString());
            RestClient.getAdapter()
                    .placeOrder(postParams)
                    .enqueue(new Callback<CheckoutResponse>() {
                        @Override
                        public void onResponse(Call<CheckoutResponse> call, Response<CheckoutResponse> response) {
                    paymentUrl = response.body().getOutput().getData().paymentURL;
                    paymentUrl = "/api/"+paymentUrl;
                    orderNumber = response.body().getOutput().getData().orderNumber;
                    orderNumberFomCheckout = orderNumber;
                    orderPlacedNote = response.body().getOutput().getData().orderPlaceNote;
                    minutesLeft = response.body().getOutput().getData().minutesLeft;
                    showOrderPlaceNote(orderPlacedNote,minutesLeft);
                    if(savedCardToken == null)
                            {
                            System.out.println("Checkout trying to get card token");
                            boolean isVerified = validateCardFields(numberField.getText().toString(),editMonth.getText().toString(),spinYear.getText().toString(),cvvField.getText().toString(),edtName.getText().toString());
                            if(isVerified){
                                clearFieldsError();
                                new NewCardTask().execute("");
                            }
                        }
                    else{
                    placeOrder(savedCardToken.getCard(), savedCardToken.getCardToken());}
                    progressLayout.setVisibility(View.GONE);
                    System.out.println( "Checkout Response : " + response.body().toString());
                }

                @Override
                public void onFailure(Call<CheckoutResponse> call, Throwable t) {
                    progressLayout.setVisibility(View.GONE);
                }
            });
        }
        else {
            AlertHelper.showAlertWithMessage(PaymentCardsActivity.this, getResources().getString(R.string.no_network_available), new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    checkoutfrstAPiCall();
                }
            });
        }
    }

    /**
     * Shows the content and the new-card form and hides the card list and its heading. The pay
     * button stays visible. The argument is not read.
     */
    private void showOnlyCardForm(boolean isFromCheckout) {
        parentLayout.setVisibility(View.VISIBLE);
        newCardFormLayout.setVisibility(View.VISIBLE);
        cardListingLayout.setVisibility(View.GONE);
        headTxt.setVisibility(View.GONE);
        payNow.setVisibility(View.VISIBLE);
    }


    /**
     * Pays using paymentUrl. A non-null savedCardToken sends action "tokenpay" with the token;
     * otherwise the token is sent as "cko-card-token". UTM data is added only when a source is
     * stored and its timestamp is newer than one month ago. A station is added when one exists and
     * the delivery method from checkout equals "69". The name argument is used only for the retry.
     */
    public void placeOrder(final String name, final String cardToken) {
        payNow.setEnabled(false);
        layoutErrorMessage.setVisibility(View.GONE);
        if (progressLayout != null)
            progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, Object> postParams = new HashMap<>();
        if(savedCardToken != null){
            postParams.put("action","tokenpay");
            postParams.put("token",cardToken);
        } else {
            postParams.put("cko-card-token", cardToken);
        }
        // UTM_TIMESTAMP_DIFFERENCE is the stored time minus "now minus one month". For example, a
        // source stored ten days ago gives about twenty days in milliseconds. An older source is
        // cleared, and Long.lowestOneBit(0) is 0, so the stored timestamp becomes 0.
        if(!DataManager.getInstance().getUtmSource().equals("")){
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.add(Calendar.MONTH, -1);
            if(calendar.getTimeInMillis() < Long.valueOf(DataManager.getInstance().getUtmTimeStamp())) {
                postParams.put("UTM_DATA", DataManager.getInstance().getUtmSource());
                postParams.put("UTM_TIMESTAMP_DIFFERENCE",Long.valueOf(DataManager.getInstance().getUtmTimeStamp()) - calendar.getTimeInMillis());
            } else {
                DataManager.getInstance().saveUTMSource("");
                DataManager.getInstance().saveUTMTimeStamp(Long.lowestOneBit(0));
            }
        }

        // The station is serialized to JSON with Gson and URL-encoded as UTF-8 before it is sent
        // as STATIONID.
        if( station != null && (deliveryMethodfromcheckout).equals("69")){
            FodelStationParamModel model = new FodelStationParamModel(station.getStation_id(),
                    station.getSite_id(),station.getStation_name(),station.getAddress_info(),station.getDriver_name());
            Gson gson = new Gson();
            String jsonStation = gson.toJson(model);
            try {
                jsonStation = URLEncoder.encode(jsonStation, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            postParams.put("STATIONID", jsonStation );
        }
        // The JSONObject is built only for the log line; the map itself is what gets posted.
        JSONObject object = new JSONObject(postParams);
        System.out.println("Checkout Post API request: "+object.toString());
        RestClient.getAdapter()
                .placeOrderNew(postParams, paymentUrl)
                .enqueue(new Callback<PaymentNewUrlResponse>() {
                    @Override
                    public void onResponse( Call<PaymentNewUrlResponse> call, Response<PaymentNewUrlResponse> response) {
                        progressLayout.setVisibility(View.GONE);
                        // A missing body re-enables the pay button and shows a snackbar with no
                        // retry. Non-null bodies go to onPlaceOrderAPIResponse, which decides
                        // between the web page, success and error.
                        if(response == null || response.body() == null) {
                            if (payNow != null)
                                payNow.setEnabled(true);
                            AlertHelper.showOKSnackBarAlert(PaymentCardsActivity.this, getResources().getString(R.string.checkout_error_occured_try_again));
                            return;
                        }

                        onPlaceOrderAPIResponse(response.body());
                    }

                    @Override
                    public void onFailure(Call<PaymentNewUrlResponse> call, Throwable t) {
                        progressLayout.setVisibility(View.GONE);
                        if (payNow != null)
                            payNow.setEnabled(true);
                        AlertHelper.showAlertWithMessage(PaymentCardsActivity.this, getResources().getString(R.string.checkout_error_occured_try_again), new AlertHelper.RetryListener() {
                            @Override
                            public void onRetry() {
                                // Retries with the same name and token, so the request is rebuilt
                                // from the current savedCardToken, UTM and station state.
                                placeOrder(name, cardToken);
                            }
                        });

                    }
                });
    }


    /**
     * Asks the server to verify a freshly tokenized card by posting "card-verification" = "Y" with
     * the token. The pay button stays disabled until a response; a failure re-enables it and
     * offers a retry with the same arguments.
     */
    public void verifyCard(final String name, final String cardToken) {
        payNow.setEnabled(false);
        layoutErrorMessage.setVisibility(View.GONE);
        if (progressLayout != null)
            progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("card-verification", "Y");
        postParams.put("cko-card-token", cardToken);

        JSONObject object = new JSONObject(postParams);
        System.out.println("cardverify Post API request: "+object.toString());
        RestClient.getAdapter()
                .verifyCard(postParams)
                .enqueue(new Callback<CardVerificationModel>() {
                    @Override
                    public void onResponse( Call<CardVerificationModel> call, Response<CardVerificationModel> response) {
                        progressLayout.setVisibility(View.GONE);
                        if(response == null || response.body() == null) {
                            if (payNow != null)
                                payNow.setEnabled(true);
                            AlertHelper.showOKSnackBarAlert(PaymentCardsActivity.this, getResources().getString(R.string.checkout_error_occured_try_again));
                            return;
                        }

                        // A non-null body goes to onCardVerifyResponse, which clears the form and
                        // handles status 400.
                        onCardVerifyResponse(response.body());
                    }

                    @Override
                    public void onFailure(Call<CardVerificationModel> call, Throwable t) {
                        progressLayout.setVisibility(View.GONE);
                        if (payNow != null)
                            payNow.setEnabled(true);
                        AlertHelper.showAlertWithMessage(PaymentCardsActivity.this, getResources().getString(R.string.checkout_error_occured_try_again), new AlertHelper.RetryListener() {
                            @Override
                            public void onRetry() {
                                verifyCard(name, cardToken);
                            }
                        });

                    }
                });
    }

    private String getStationID(){
        Gson gson = new Gson();
        FodelLocationsAPIResponse.StationList stationList = null;
        stationList = (FodelLocationsAPIResponse.StationList) getIntent().getSerializableExtra("station");

        FodelStationParamModel model = new FodelStationParamModel(stationList.getStation_id(),
                stationList.getSite_id(),stationList.getStation_name(),stationList.getAddress_info(),stationList.getDriver_name());
        String jsonStation = gson.toJson(model);

        try {
            return URLEncoder.encode(jsonStation, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Clears every field error and also re-enables the pay button. validateCardFields calls this
     * first, and NewCardTask's onPreExecute disables the button again when tokenizing starts.
     */
    private void clearFieldsError() {
        edtCardNumberLayout.setError(null);
        edtMonthLayout.setError(null);
        edtYearLayout.setError(null);
        edtNameLayout.setError(null);
        edtCVVLayout.setError(null);
        payNow.setEnabled(true);

    }
    CardToken card;
    CardToken addNewCardToken;

    /**
     * Called by the adapter with the tapped row. Selecting the placeholder stores it as
     * savedCardToken; its empty token makes the next pay press tokenize the form. The label
     * changes to the add-card text because the placeholder is recognised by text equality with
     * addNewCardText.
     */
    @Override
    public void onCardSelected(CardToken card) {
        savedCardToken = card;
        if(card.getCard().equalsIgnoreCase(addNewCardText))
            payNow.setText(addCardText);
        else
            payNow.setText(payNowText);
    }

    private String clientToken;
    private String deliveryAddress;
    private String grandTot;
    private String fieldDeliveryMethod,paymentMethod;
    /**
     * Last fetched payment output, set by getClientToken. showCardsList rebuilds the list from it,
     * including after a failed web payment.
     */
    OUTPUT dpaymentData;
    private boolean isFromCardActivity = false;

    /**
     * The toolbar Up button hides the keyboard and goes through onBackPressed, so the same exit
     * dialog applies. There is no break, so the call to super follows.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Utilities.hideSoftKeyboard(PaymentCardsActivity.this);
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the payment link in a full-screen dialog that cannot be cancelled; it closes only
     * through the close icon, the order-review button, or the bridge's report. The isFinishing
     * guard avoids showing a dialog on an activity that is going away, which would fail with a bad
     * window token.
     */
    private void showCheckOutWebPage(String linkToOpen){
        if (isFinishing())
            return;

        payDialog = new Dialog(this);
        payDialog.setCancelable(false);
        payDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        payDialog.setContentView(R.layout.checkout_3d_secure);
        WebView webView = (WebView)payDialog.findViewById(R.id.webview);
        ImageView closeWebView = (ImageView) payDialog.findViewById(R.id.close);
        final LinearLayout progressLayout = (LinearLayout) payDialog.findViewById(R.id.middleProgressLayout);
        TextView txtNavigateToOrder = (TextView)payDialog.findViewById(R.id.txt_navigate_to_order);
        Button orderReviewe = (Button)payDialog.findViewById(R.id.orderReviewe);
        txtNavigateToOrder.setText(orderReviewContentText);
        orderReviewe.setText(orderReviewText);
        closeWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the page by hand only logs the event and dismisses the dialog. The order
                // stays unpaid, and the user can still pay from the exit dialog.
                AnalyticEventManager.webviewClosed(orderNumberFomCheckout,SessionManager.getInstance().getLoggedInUserID());
                payDialog.dismiss();
            }
        });

        orderReviewe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
                Intent intent = new Intent(PaymentCardsActivity.this, OrdersListActivity.class);
                startActivity(intent);
            }
        });

        // JavaScript must be enabled for the page to call the "Android" bridge. On API 21 and
        // above, mixed HTTP content is never loaded.
        webView.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.loadUrl(linkToOpen);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This is the dialog's own progress view, held in a local that shadows the
                // activity's progressLayout field.
                progressLayout.setVisibility(View.GONE);
            }
        });
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        payDialog.show();
        // The window size is set after show, so the dialog fills the screen.
        if(payDialog != null && payDialog.getWindow() != null)
            payDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }


    /**
     * Opens the thank-you screen with the account number, posts OrderPaymentSuccessful on the
     * default EventBus for other screens, and finishes. Outside checkout it also cancels the
     * notification tagged with the account number and id 1.
     */
    private void onSuccessfulPayment(String acc) {
        NavigationHelper.startThankyouActivity(PaymentCardsActivity.this, acc, false);
        EventBus.getDefault().post(new OrderPaymentSuccessful());
        if (!fromCheckOut) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(acc, 1);
        }
        finish();

    }

    /**
     * Shows the message in the error strip and clears all five card inputs, so typed card data is
     * not kept after a failure. It also resets addNewCradClicked, so a back press no longer treats
     * the form as open.
     */
    private void showError(String responseError) {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        tv_error_message.setText(responseError);
        addNewCradClicked = false;
        numberField.getText().clear();
        edtName.getText().clear();
        editMonth.getText().clear();
        cvvField.getText().clear();
        spinYear.getText().clear();
    }

    /**
     * Runs only in checkout mode with a note. A note containing "TIMER" gets a one-second
     * countdown that replaces the placeholder with mm:ss. Any other note is shown as plain text;
     * without a note, or outside checkout, the view is hidden.
     */
    void showOrderPlaceNote(final String orderPlacedNote1, int minutesLeft){
        if(orderPlacedNote1 != null && fromCheckOut){
           if(orderPlacedNote1.contains("TIMER")){
               tv_order_created.setVisibility(View.VISIBLE);

               if (timer != null) {
                   timer.cancel();
               }
               // The duration is minutesLeft converted to milliseconds. For example, 15 minutes
               // gives 900000 ms, and at 754000 ms remaining the text reads 12:34.
               timer = new CountDownTimer(minutesLeft*60*1000, 1000) {

                   public void onTick(long millisUntilFinished) {

                       long minute = (millisUntilFinished / 1000) / 60;
                       long second = (millisUntilFinished / 1000) % 60;
                       String timer = String.format("%02d:%02d", minute, second);

                       Spannable spannable = new SpannableString(orderPlacedNote1.replace("TIMER", timer));

                       // The span starts where "TIMER" stood in the original note and covers
                       // timer.length() characters. "TIMER" and "mm:ss" are both five characters,
                       // so the red span covers exactly the time.
                       spannable.setSpan(new ForegroundColorSpan(Color.RED), orderPlacedNote1.indexOf("TIMER"), orderPlacedNote1.indexOf("TIMER") + timer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // Span to set the remaining time in red
                       tv_order_created.setText(spannable, TextView.BufferType.SPANNABLE);
                       // Also updates the exit dialog's message once onBackPressed has created it,
                       // so the countdown keeps running there.
                       if (txtExitMessage != null)
                           txtExitMessage.setText(spannable, TextView.BufferType.SPANNABLE);
                   }

                   public void onFinish() {
                   }

               };
               timer.start();
           }
            else{
                tv_order_created.setText(orderPlacedNote1);
           }
        }else{
            tv_order_created.setVisibility(View.GONE);
        }
    }
    /**
     * Checkout mode is read directly from the "checkout" extra. If the new-card form is open over
     * the list, back returns to the list. If an order exists, a dialog offers pay now or pay
     * later. Otherwise the screen finishes. Outside checkout, the order-details path does the same
     * form-to-list step or opens the order details.
     */
    @Override
    public void onBackPressed() {
        clearFieldsError();
        if(getIntent().getBooleanExtra("checkout",true)){

            if(cardListingLayout.getVisibility() == View.GONE && addNewCradClicked == true && newCardFormLayout.getVisibility() == View.VISIBLE){
                cardListingLayout.setVisibility(View.VISIBLE);
                addNewCard.setVisibility(View.GONE);
                newCardFormLayout.setVisibility(View.GONE);
                addNewCradClicked = false;
            }else  if(orderNumberFomCheckout != null){
                // The dialog cannot be cancelled, so the user must choose between paying and
                // leaving for the order details. txtExitMessage is kept so the countdown keeps
                // updating the dialog text.
                final AlertDialog.Builder builder = new AlertDialog.Builder(PaymentCardsActivity.this);
                View view = getLayoutInflater().inflate(R.layout.alert_pay_now,null);
                builder.setView(view);
                txtExitMessage = (TextView) view.findViewById(R.id.exit_message);
                txtExitMessage.setText(tv_order_created.getText().toString());
                final AlertDialog alert = builder.create();
                Button payNow = (Button)view.findViewById(R.id.paynow_button);
                Button cancel = (Button)view.findViewById(R.id.exit_button);

                payNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Paying from the dialog needs a real saved card. With no card or the
                        // placeholder selected, the select-card message is shown through
                        // showError, which also clears the form.
                        if(savedCardToken == null || savedCardToken.card.equalsIgnoreCase(addNewCardText))
                            showError(selectCardMessage);
                        else {
                            AnalyticEventManager.payNow(orderNumberFomCheckout,SessionManager.getInstance().getLoggedInUserID());
                            placeOrder(savedCardToken.name, savedCardToken.getCardToken());
                        }

                        alert.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pay later logs the choice, opens the order details for this order and
                        // finishes.
                        AnalyticEventManager.payLater(orderNumberFomCheckout,SessionManager.getInstance().getLoggedInUserID());
                        NavigationHelper.startOrderDetailsActivity(PaymentCardsActivity.this, orderNumberFomCheckout);
                        alert.dismiss();
                        finish();
                    }
                });

                alert.setCancelable(false);
                addNewCradClicked = false;
                alert.show();

                AnalyticEventManager.paymentAlert(orderNumberFomCheckout,SessionManager.getInstance().getLoggedInUserID());

            }else

            {
                finish();
            }
        }else if(fromOrderdetails && orderNumberFomCheckout != null){

            // In the order-details mode, back first closes an open new-card form and only leaves
            // on the next press.
            if(addNewCradClicked){
                cardListingLayout.setVisibility(View.VISIBLE);
                addNewCard.setVisibility(View.GONE);
                newCardFormLayout.setVisibility(View.GONE);
                addNewCradClicked = false;
            }else {
                NavigationHelper.startOrderDetailsActivity(PaymentCardsActivity.this, orderNumberFomCheckout);
                finish();
            }
        }else {
            finish();
        }
    }

    /**
     * Handles the payment response. With status 302, a link opens the payment web page, and no
     * link counts as success when an order number is known. Status 200 is an immediate success.
     * Any other status shows the server message and rebuilds the card list. The pay button is
     * re-enabled at the end in every case.
     */
    private void onPlaceOrderAPIResponse(PaymentNewUrlResponse response){
        DATA t = response.getOUTPUT().getDATA();
        if(orderNumber != null)
            change.setVisibility(View.GONE);
        showOrderPlaceNote(orderPlacedNote,minutesLeft);
        if(response.getSTATUS().getCODE().intValue() == 302){
            if(t.getLink() != null){
                showCheckOutWebPage(t.getLink());
                progressLayout.setVisibility(View.GONE);
                change.setVisibility(View.GONE);
            }else {
                if(orderNumberFomCheckout != null && !orderNumberFomCheckout.trim().equals("")) {
                    onSuccessfulPayment(t.getACCOUNTNUMBER());
                } else {
                    showError(getResources().getString(R.string.checkout_error_occured_try_again));
                }
            }
        }else if(response.getSTATUS().getCODE().intValue() == 200){
            onSuccessfulPayment(t.getACCOUNTNUMBER());
        }else {
            if (response.getSTATUS().getMESSAGE() != null) {
                progressLayout.setVisibility(View.GONE);
                try {
                    String defMessage = getResources().getString(R.string.server_error_occured);
                    String message = defMessage;
                    // Falls back to the generic server-error text when the message is not a
                    // String.
                    if (response.getSTATUS().getMESSAGE() instanceof String)
                        message = response.getSTATUS().getMESSAGE();
                    showError(message);
                }catch (Exception e){
                    e.printStackTrace();}

            }
            // Checkout with a passed-in list rebuilds from the intent's cards; every other mode
            // rebuilds from dpaymentData.
            if(fromCheckOut && !addNewCardOpen)
                showCardListFromPrevAct();
            else showCardsList();

        }
        if(payNow != null)
            payNow.setEnabled(true);
    }

    /**
     * Always clears the form first. Only status 400 is handled further: a dialog whose OK and
     * Cancel do the same thing. From the payment page they show the list and reload the cards;
     * when paying an existing order that did not come from the cards screen they reload the cards;
     * otherwise they finish. Any other status only clears the form.
     */
    private void onCardVerifyResponse(CardVerificationModel response){
        numberField.getText().clear();
        edtName.getText().clear();
        editMonth.getText().clear();
        cvvField.getText().clear();
        spinYear.getText().clear();
        if(response.sTATUS.cODE == 400){
            AlertHelper.showAlertWithOkAndCancel(this, response.sTATUS.mESSAGE, new AlertHelper.OnAlertOKListener() {
                @Override
                public void onOk() {
                    if(isFromPaymentPage){
                        showCardListFromPrevAct();
                        getPaymentCardDetails(paymentUrl);
                    }else{
                       if(!fromCheckOut && !isFromMyCard ){
                            getPaymentCardDetails(paymentUrl);
                       }else{
                            finish();
                        }
                    }

                }
            }, new AlertHelper.OnAlertCancelListener() {
                @Override
                public void onCancel() {
                    if(isFromPaymentPage){
                        showCardListFromPrevAct();
                        getPaymentCardDetails(paymentUrl);
                    }else{
                        if(!fromCheckOut && !isFromMyCard){
                            getPaymentCardDetails(paymentUrl);
                        }else{
                            finish();
                        }
                    }
                }
            });
            addNewCradClicked = false;

        }
    }

    /**
     * Runs every check rather than stopping at the first failure, so every bad field shows its
     * error at once. The month must be two characters and at most 12, and the short-circuit means
     * parseInt runs only after the length check; "13" fails while "00" passes. The year needs two
     * characters, and the CVV at least cvvLength.
     */
    private boolean validateCardFields(String cardNumber1,String month, String year, String cVV,String cardName) {
        boolean hasError = false;
        clearFieldsError();
        if(cardName.equals("")){
            edtNameLayout.setError(getResources().getString(R.string.enter_card_name));
            hasError = true;
        }

        if(!CardValidator.validateCardNumber(cardNumber1)){
            edtCardNumberLayout.setError(getResources().getString(R.string.invalid_card_number));
            hasError = true;
        }
        if(month.equals("") || month.length() < 2 || Integer.parseInt(month) > 12){
            edtMonthLayout.setError(getResources().getString(R.string.invalid_month));
            hasError = true;
        }
        if(year.equals("") || year.length() < 2){
            edtYearLayout.setError(getResources().getString(R.string.invalid_year));
            hasError = true;
        }
        if(cVV.equals("") || cVV.length() < cvvLength){
            edtCVVLayout.setError(getResources().getString(R.string.invalid_cvv));
            hasError = true;
        }
        return !hasError;
    }



    private void startAlarmManger(String orderNumber, String message) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(this.ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.putExtra("order_number", orderNumber);
        intent.putExtra("message", message);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 1800000, pendingIntent);
    }

    /**
     * Reloads the saved cards from the given payment path. An HTTP success goes to the success
     * handler, other responses are only logged, and transport failures are ignored.
     */
    void getPaymentCardDetails(String paymentURL){
        RestClient.getAdapter()
            .getPaymentCard(paymentURL)
                .enqueue(new Callback<PaymentNewUrlResponse>() {
                    @Override
                    public void onResponse(Call<PaymentNewUrlResponse> call, Response<PaymentNewUrlResponse> response) {
                        if(response.isSuccessful()){
                            onPaymentCardDetailsResponseSuccess(response.body());
                        }else {
                            onPaymentCardDetailsResponseFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentNewUrlResponse> call, Throwable t) {

                    }
                });
    }

    private void onPaymentCardDetailsResponseFailure() {
        Log.d(TAG, "onPaymentCardDetailsResponseFailure: Failure");
    }

    /**
     * Rebuilds the list from a fresh response. A single card is auto-selected, the placeholder is
     * appended, and any row equal to selectedCardFRomPrevAct under CardToken's equals is marked
     * selected. Then the list is shown instead of the form, and the pay button is re-enabled with
     * the pay-now label.
     */
    private void onPaymentCardDetailsResponseSuccess(PaymentNewUrlResponse body) {
        Log.d(TAG, "onPaymentCardDetailsResponseSuccess: "+ new Gson().toJson(body));
        if(body == null) {
            onPaymentCardDetailsResponseFailure();
            return;
        }
        paymentCards.clear();
        if(body != null && body.getOUTPUT().getDATA().getCARDS().size() == 1)
            body.getOUTPUT().getDATA().getCARDS().get(0).setSelected(true);
        paymentCards.addAll(body.getOUTPUT().getDATA().getCARDS());
        addNewCardToken = new CardToken();
        addNewCardToken.card = addNewCardText;
        addNewCardToken.name ="";
        addNewCardToken.cardToken = "";
        addNewCardToken.id = "";
        addNewCardToken.last = "";
        paymentCards.add(addNewCardToken);
        for(int i =0;i<paymentCards.size();i++){
            if(paymentCards.get(i).equals(selectedCardFRomPrevAct))
                paymentCards.get(i).setSelected(true);
        }
        mAdapter2.notifyDataSetChanged();
        payNow.setEnabled(true);
        payNow.setText(payNowText);
        addNewCradClicked = false;
        newCardFormLayout.setVisibility(View.GONE);
        cardListingLayout.setVisibility(View.VISIBLE);
    }
}
