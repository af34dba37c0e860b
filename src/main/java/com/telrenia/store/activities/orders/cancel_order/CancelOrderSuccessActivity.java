/*
 * Shows the confirmation screen after an order is cancelled and offers ways to contact support.
 * onCreate reads the logged-in user's id, name and email from SessionManager and makes sure the
 * remote-config localisation map exists. initViews then fills the labels from that map and from
 * the launching Intent's extras, and builds the request-callback bottom sheet. configureViews
 * shows or hides each contact option from a config flag. Every click goes through the single
 * onClick. The sheet's button sends a CallbackRequestModel to CancelOrderPresenter, whose result
 * comes back through callbackRequested or callbackRequestFailed.
 */
package com.telrenia.store.activities.orders.cancel_order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.AppController;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.CancelReasonsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.phone_verification.viewmodels.CallbackRequestModel;
import com.telrenia.store.event_bus.ContinueShoppingEvent;
import com.telrenia.store.event_bus.ShowMyOrders;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view and as the click listener for the main-screen views. Of the
 * CancelOrderView callbacks, only the two about callback requests do any work here.
 */
public class CancelOrderSuccessActivity extends BaseActivity implements CancelOrderView, View.OnClickListener {

    /**
     * Created in onCreate with this activity as its view. requestCallback depends on it, and its
     * answers come back through callbackRequested and callbackRequestFailed.
     */
    private CancelOrderPresenter cancelOrderPresenter;

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.image_close)
    ImageView ivClose;

    @BindView(R.id.cancellation_confirmation_tv)
    TextView cancellationConfirmationTV;

    @BindView(R.id.cancellation_reason_tv)
    TextView cancellationReasonTV;

    @BindView(R.id.selected_reason_text_view)
    TextView selectedReasonTV;

    @BindView(R.id.selected_description_text_view)
    TextView selectedDescriptionTV;

    @BindView(R.id.cancellation_success_msg_TV)
    TextView cancellationSuccessMsgTV;

    @BindView(R.id.queries_text_view)
    TextView queriesTV;

    @BindView(R.id.queries_phone_text_view)
    TextView queriesPhoneTV;

    @BindView(R.id.queries_email_text_view)
    TextView queriesEmailTV;

    @BindView(R.id.chat_online_textview)
    TextView chatOnlineTextview;

    @BindView(R.id.request_callback_textview)
    TextView requestCallbackTextview;

    @BindView(R.id.contact_whatsapp_textview)
    TextView contactWhatsappTextview;

    @BindView(R.id.continue_shopping_btn)
    Button continueShoppingBtn;

    @BindView(R.id.my_orders_btn)
    Button myOrdersBtn;
    /**
     * Made visible when a callback request is sent, and hidden again by either presenter result.
     */
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;

    //region BottomSheet View Elements
    Button btnRequestCallback;
    /**
     * The sheet's views are found by hand in initBottomsheet, because they live in a separately
     * inflated layout rather than in the activity's content view.
     */
    TextView callbackRequestTitle;
    LinearLayout closeBottomsheet;
    BottomSheetDialog requestCallbackBottomSheet;
    EditText etPhoneNumber;
    TextView countryCodeTV;
    //endregion

    FireBaseRemoteConfigHelper fbConfig;
    /**
     * Filled in onCreate. userId and orderNumber go into every analytics call, and userName,
     * userEmail and orderNumber go into the callback request model.
     */
    String userId = "";
    String userName;
    String userEmail;
    /**
     * Set in initViews from the "order_number" extra with every hyphen removed, so "12-345-6"
     * becomes "123456". That stripped form is the one displayed, logged and sent.
     */
    String orderNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order_success);
        // The bind must follow setContentView, because the bound views only exist once the layout
        // is set.
        ButterKnife.bind(this);

        cancelOrderPresenter = new CancelOrderPresenter(this);

        userId = SessionManager.getInstance().getLoggedInUserID();
        userName = SessionManager.getInstance().getLoggedInUser().getName();
        userEmail = SessionManager.getInstance().getLoggedInUserEmail();

        // If the localisation map has not been loaded, initFBRemoteConf is asked to set it up
        // before it is read. Every label and flag below comes from fbConfig.
        if(AppController.getFbLocalizeMap() == null){
            AppController.getInstance().initFBRemoteConf(this);
        }
        fbConfig = AppController.getFbLocalizeMap();

        // initViews runs first, so configureViews only changes the visibility of views that
        // already have their text and listeners.
        initViews();
        configureViews();

    }

    private void configureViews(){
        // Each flag is compared case-insensitively with "true". Any other value, such as "false"
        // or "yes", sets the option to GONE, so it takes no layout space.
        if(fbConfig.getLocalMap("online_chat_enabled").equalsIgnoreCase("true")){
            chatOnlineTextview.setVisibility(View.VISIBLE);
        }else {
            chatOnlineTextview.setVisibility(View.GONE);
        }
        if(fbConfig.getLocalMap("phone_connectivity_enabled").equalsIgnoreCase("true")){
            queriesPhoneTV.setVisibility(View.VISIBLE);
        }else {
            queriesPhoneTV.setVisibility(View.GONE);
        }
        if(fbConfig.getLocalMap("email_connectivity_enabled").equalsIgnoreCase("true")){
            queriesEmailTV.setVisibility(View.VISIBLE);
        }else {
            queriesEmailTV.setVisibility(View.GONE);
        }
        if(fbConfig.getLocalMap("whatsapp_connectivity_enabled").equalsIgnoreCase("true")){
            contactWhatsappTextview.setVisibility(View.VISIBLE);
        }else {
            contactWhatsappTextview.setVisibility(View.GONE);
        }
        if(fbConfig.getLocalMap("request_callback_connectivity_enabled").equalsIgnoreCase("true")){
            requestCallbackTextview.setVisibility(View.VISIBLE);
        }else {
            requestCallbackTextview.setVisibility(View.GONE);
        }


    }

    private void initViews(){

        // The launching Intent must supply "order_number", because replace is called on the extra
        // directly.
        orderNumber = getIntent().getStringExtra("order_number").replace("-","");

        // The "order_cancelled_success" text is used as a format pattern with the stripped order
        // number as its one argument, so a %s in the pattern becomes "123456".
        String confirmationTV = String.format(fbConfig.getLocalMap("order_cancelled_success"),orderNumber);

        cancellationConfirmationTV.setText(confirmationTV);
        cancellationReasonTV.setText(fbConfig.getLocalMap("selected_reason"));
        cancellationSuccessMsgTV.setText(fbConfig.getLocalMap("order_cancelled_msg"));
        queriesTV.setText(fbConfig.getLocalMap("for_queries"));



        // The reason and description are shown exactly as the previous screen put them in the
        // Intent.
        selectedReasonTV.setText(getIntent().getStringExtra("selected_reason"));

        selectedDescriptionTV.setText(getIntent().getStringExtra("description"));

        chatOnlineTextview.setText(fbConfig.getLocalMap("online_chat_title"));
        requestCallbackTextview.setText(fbConfig.getLocalMap("request_callback"));
        queriesPhoneTV.setText(fbConfig.getLocalMap("phone_connectivity_title"));
        queriesEmailTV.setText(fbConfig.getLocalMap("email_connectivity_title"));
        contactWhatsappTextview.setText(fbConfig.getLocalMap("whatsapp_connectivity_title"));

        // All these views share this activity's onClick, which tells them apart by view id.
        continueShoppingBtn.setOnClickListener(this);
        myOrdersBtn.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        queriesEmailTV.setOnClickListener(this);
        queriesPhoneTV.setOnClickListener(this);

        chatOnlineTextview.setOnClickListener(this);
        requestCallbackTextview.setOnClickListener(this);
        contactWhatsappTextview.setOnClickListener(this);

        // The sheet is built once here and reused on each open. request_callback_textview only
        // shows it, so text typed into it survives closing and reopening.
        requestCallbackBottomSheet = new BottomSheetDialog(this, R.style.BottomSheetStyle);
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_request_callback, null);
        requestCallbackBottomSheet.setContentView(view);
        initBottomsheet(view);
    }

    /**
     * Finds the sheet's views by id in the inflated layout, labels them from fbConfig, and wires
     * the close and submit buttons. It must run after requestCallbackBottomSheet is assigned,
     * because the close listener reads that field.
     */
    private void initBottomsheet(View view) {
        callbackRequestTitle = (TextView) view.findViewById(R.id.callback_request_title);
        callbackRequestTitle.setText(fbConfig.getLocalMap("request_callback"));

        btnRequestCallback = (Button) view.findViewById(R.id.request_callback_btn);
        btnRequestCallback.setText(fbConfig.getLocalMap("request_callback"));

        closeBottomsheet = (LinearLayout) view.findViewById(R.id.ll_close);
        closeBottomsheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (requestCallbackBottomSheet != null && requestCallbackBottomSheet.isShowing()) {
                    requestCallbackBottomSheet.dismiss();
                }
            }
        });

        etPhoneNumber = (EditText) view.findViewById(R.id.phone_number_et);
        etPhoneNumber.setHint(fbConfig.getLocalMap("hint_verify_phone"));
        countryCodeTV = (TextView) view.findViewById(R.id.country_code_verify_phone);

        // An origin country of "UAE" shows "+971", "KSA" shows "+966", and any other value leaves
        // the label empty. Only the label changes; requestCallback sends the typed number without
        // this prefix.
        String origCountryName = UserPrefManager.getInstance().getCountryOrigName();
        if (origCountryName.equalsIgnoreCase("UAE")) {
            //Country Code UAE
            countryCodeTV.setText("+971");
        } else if (origCountryName.equalsIgnoreCase("KSA")) {
            //Country Code KSA
            countryCodeTV.setText("+966");
        } else {
            countryCodeTV.setText("");
        }



        // With a network, submitting hides the keyboard, rejects an empty number with a toast, and
        // otherwise calls requestCallback. Without a network it shows the internet-failure alert,
        // whose retry runs the same steps again without checking connectivity a second time.
        btnRequestCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utilities.hasNetworkConnection(  )) {
                    InputMethodManager imm = (InputMethodManager) CancelOrderSuccessActivity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hiding the keyboard needs a window token from the focused view, so this step
                    // is skipped when nothing holds focus.
                    if (CancelOrderSuccessActivity.this.getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(CancelOrderSuccessActivity.this.getCurrentFocus().getWindowToken(), 0);

                    }
                    String phone = etPhoneNumber.getText().toString();
                    // An empty field shows the phone_number_required string as a long toast and
                    // leaves the sheet open for another try.
                    if (phone == null || phone.isEmpty()) {
                        String message = CancelOrderSuccessActivity.this.getResources().getString(R.string.phone_number_required);
                        Toast.makeText(CancelOrderSuccessActivity.this, "" + message,
                                Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        requestCallback();
                    }

                } else {
                    AlertHelper.showInternetFailureAlert(CancelOrderSuccessActivity.this, new AlertHelper.RetryListener() {
                        @Override
                        public void onRetry() {
                            // Repeats the submit steps from the connected branch above.
                            InputMethodManager imm = (InputMethodManager) CancelOrderSuccessActivity.this
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (CancelOrderSuccessActivity.this.getCurrentFocus() != null) {
                                imm.hideSoftInputFromWindow(CancelOrderSuccessActivity.this.getCurrentFocus().getWindowToken(), 0);

                            }
                            String phone = etPhoneNumber.getText().toString();
                            if (phone == null || phone.isEmpty()) {
                                String message = CancelOrderSuccessActivity.this.getResources().getString(R.string.phone_number_required);
                                Toast.makeText(CancelOrderSuccessActivity.this, "" + message,
                                        Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                requestCallback();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Closes the sheet, shows the progress layout and sends a model with the user's name and
     * email, the typed phone number, the fixed platform string "android" and the stripped order
     * number. The progress layout stays visible until the presenter reports back.
     */
    private void requestCallback() {

        if (requestCallbackBottomSheet != null && requestCallbackBottomSheet.isShowing()) {
            requestCallbackBottomSheet.dismiss();
        }
        progressLayout.setVisibility(View.VISIBLE);
        CallbackRequestModel model = new CallbackRequestModel(userName,userEmail,etPhoneNumber.getText().toString(),"android",orderNumber);

        cancelOrderPresenter.requestCallback(model);
    }

    /**
     * Dispatches on view id. Continue shopping posts ShowMyOrders and then ContinueShoppingEvent
     * before finishing. My orders posts only ShowMyOrders. Close just finishes. The contact
     * options start another activity and log an analytics event while this screen stays open.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.continue_shopping_btn){
            EventBus.getDefault().post(new ShowMyOrders());
            EventBus.getDefault().post(new ContinueShoppingEvent());

            AnalyticEventManager.cancelContinueShopping(userId,orderNumber);
            finish();
        }else if(v.getId() == R.id.my_orders_btn){
            EventBus.getDefault().post(new ShowMyOrders());
            AnalyticEventManager.cancelMyOrders(userId,orderNumber);
            finish();
        }else if(v.getId() == R.id.image_close){
            finish();
        }else if(v.getId() == R.id.queries_phone_text_view){
            String phoneNumber = fbConfig.getLocalMap("phone_connectivity_number");
            // ACTION_DIAL opens the dialer with the configured number filled in, without placing
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
            AnalyticEventManager.cancelOrderCall(userId,orderNumber);
        }else if(v.getId() == R.id.queries_email_text_view){
            String emailId = fbConfig.getLocalMap("email_connectivity_value");
            // ACTION_SENDTO with a mailto: URI limits the choice of handlers to email apps,
            // addressed to the configured value.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"+emailId));
            startActivity(emailIntent);

            AnalyticEventManager.cancelOrderEmail(userId,orderNumber);
        }else if(v.getId() == R.id.contact_whatsapp_textview){
            String whatsAppNumber = fbConfig.getLocalMap("whatsapp_connectivity_number");

            //remove + prefix in number
            whatsAppNumber = (whatsAppNumber.charAt(0) == '+') ? whatsAppNumber.substring(1) : whatsAppNumber;

            String url = "https://api.whatsapp.com/send?phone="+whatsAppNumber;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);

            AnalyticEventManager.cancelOrderWhatsappContact(userId,orderNumber);
        }else if(v.getId() == R.id.chat_online_textview){
            // The configured chat URL travels as the "chat_url" extra, which ChatWebview loads.
            Intent intent = new Intent(this, ChatWebview.class);
            intent.putExtra("chat_url", fbConfig.getLocalMap("online_chat_url"));
            startActivity(intent);
            AnalyticEventManager.cancelOrderOnlineChat(userId,orderNumber);
        }else if(v.getId() == R.id.request_callback_textview){
            // The sheet is shown only when it is not already open, so repeated taps do not log
            // extra analytics events.
            if (requestCallbackBottomSheet != null && !requestCallbackBottomSheet.isShowing()) {
                requestCallbackBottomSheet.show();
                AnalyticEventManager.cancelOrderRequestCallback(userId,orderNumber);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back with the sheet open hides the sheet and keeps the user on this screen. A second
        // Back leaves the screen.
        if (requestCallbackBottomSheet != null && requestCallbackBottomSheet.isShowing()) {
            requestCallbackBottomSheet.hide();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * This screen only sends callback requests, so the network-failure, reasons and cancel-order
     * callbacks are left empty.
     */
    @Override
    public void onNetworkFailure() {
    }

    @Override
    public void onReasonsListFetched(ArrayList<CancelReasonsAPIResponse.REASON> reasons) {
    }

    @Override
    public void onReasonsFetchFailed() {
    }

    @Override
    public void onOrderCancelled() {

    }

    @Override
    public void onCancelOrderFailed() {

    }

    @Override
    public void callbackRequested(String header, boolean isShowDialog) {
        progressLayout.setVisibility(View.GONE);

        Toast.makeText(CancelOrderSuccessActivity.this, "" + header, Toast.LENGTH_LONG).show();

        if(isShowDialog){
            finish();
        }

    }

    @Override
    public void callbackRequestFailed(String message) {
        // On failure the progress layout is hidden and the message is toasted. The screen stays
        // open, and the reused sheet still holds the typed number for another request.
        progressLayout.setVisibility(View.GONE);

        Toast.makeText(CancelOrderSuccessActivity.this, "" + message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the sheet and drops the reference to it when the activity is destroyed.
        if (requestCallbackBottomSheet != null) {
            requestCallbackBottomSheet.dismiss();
            requestCallbackBottomSheet = null;
        }

        super.onDestroy();
    }


}
