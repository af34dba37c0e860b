/*
 * First step of the complaint flow: it loads the order's customer details through
 * ComplaintViewOnePresenter, fills an editable form with them, validates the form with Saripaar,
 * and writes the results into the shared ComplaintParamsModel fields map before opening step two
 * with the order's product. City and area choices come back as intent extras in onNewIntent, with
 * the city id read from the static SearchActivity.cityId. Fields the user never typed into are
 * submitted from the fetched order rather than from the form text. A ClaimCreated event finishes
 * the screen, and each failure shows a snackbar whose Retry action repeats the fetch.
 */
package com.telrenia.store.activities.complaints.complaint_view_one;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.AppController;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.ComplaintParamsModel;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_OrderInformationResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.complaints.search_cities_areas.SearchActivity;
import com.telrenia.store.event_bus.ClaimCreated;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComplaintViewOne extends BaseActivity implements ComplaintViewOneView, View.OnClickListener, TextWatcher, Validator.ValidationListener {


    @BindView(R.id.orderNumberTextView)
    TextView orderNumberTV;
    @BindView(R.id.nameTextInputLayout)
    TextInputLayout nameETL;
    @BindView(R.id.nameTextInput
        )
    @NotEmpty(messageResId = R.string.required_error)
            EditText nameET;
    @BindView(R.id.emailTextInputLayout)
    TextInputLayout emailETL;
    @BindView(R.id.emailTextInput)
    @NotEmpty(messageResId = R.string.required_error, sequence = 1)
    @Pattern(regex = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+", sequence = 2, messageResId = R.string.please_enter_a_valid_email_address)
    EditText emailET;
    @BindView(R.id.phoneTextInputLayout)
    TextInputLayout phoneETL;
    @BindView(R.id.phoneTextInput)
    @NotEmpty(messageResId = R.string.required_error, sequence = 1)
    @Pattern(regex = "^([+]?[0-9]{8,16}$)", sequence = 2, messageResId = R.string.valid_phone_error)
            EditText phoneET;
    @BindView(R.id.addressTextInputLayout)
    TextInputLayout addressETL;
    @BindView(R.id.addressTextInput)
    @NotEmpty(messageResId = R.string.required_error)
            EditText addressET;
    @BindView(R.id.cityTextInputLayout)
    TextInputLayout cityTextInputLayout;
    @BindView(R.id.cityTextInput)
    EditText cityET;
    @BindView(R.id.areaTextInputLayout)
    TextInputLayout areaTextInputLayout;
    @BindView(R.id.areaTextInput)
    EditText areaET;
    @BindView(R.id.countryTextInput)
    EditText countryET;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.complain_step_one_btn)
    Button goNextBtn;
    @BindView(R.id.middleProgressLayout)
    LinearLayout middleProgressLayout;
    ComplaintViewOnePresenter complaintViewOnePresenter;
    /**
     * Remembers the last error snackbar so getOrderInformation can dismiss it before retrying;
     * null until the first failure.
     */
    Snackbar snackbar = null;
    Tracker mTracker;
    Complaint_OrderInformationResponse.Data orderData;
    Validator validator;
    /**
     * Empty until order data arrives for one of the two supported country codes; passed to the
     * search screen for city and area picks.
     */
    String countryId = "";
    /**
     * Updated from SearchActivity.cityId after a city pick and copied back there before an area
     * search.
     */
    String cityId = "";
    /**
     * Set by onTextChanged when the focused field changes; all four start false because boolean
     * fields default to false, even though the initializer covers only addressEdited.
     */
    boolean nameEdited,emailEdited, phoneEdited, addressEdited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user's saved language goes into the default locale and base resources before
        // setContentView, so the layout inflates with that language's strings.
        Locale locale = new Locale(UserPrefManager.getInstance().getUsersLanguage());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_complaint__view__one);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; while registered, onOrderCancelled receives
        // ClaimCreated events.
        EventBus.getDefault().register(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        initTrackers();
        // The presenter must exist before getOrderInformation, which uses it at once.
        complaintViewOnePresenter = new ComplaintViewOnePresenter(this);
        initToolbar();
        getOrderInformation();
        progressLayout.setVisibility(View.VISIBLE);

        AnalyticEventManager.logSetScreenName(Trackingconstants.customerInfo,this);
    }

    private void initToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initTrackers(){
        mTracker = ((AppController) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Complaint - Customer Information");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    /**
     * Dismisses any visible error snackbar, shows both progress layouts and requests the order
     * with dashes stripped from the required "order_id" extra, e.g. "12-345" becomes "12345".
     */
    public void getOrderInformation(){
        if(snackbar!=null && snackbar.isShown()){
            snackbar.dismiss();
        }
        middleProgressLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        complaintViewOnePresenter.getOrderInformation(getIntent().getStringExtra("order_id").replace("-",""));
    }

    /**
     * Runs on the main thread whenever a ClaimCreated event is posted, such as by the final
     * confirmation step, and closes this step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCancelled(ClaimCreated claimCreated){
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent( intent );

        if(intent.getStringExtra("city_name") != null){
            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[area]",intent.getStringExtra("area_name"));
            areaET.setText(intent.getStringExtra("area_name"));

            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[city]",intent.getStringExtra("city_name"));
            cityET.setText(intent.getStringExtra("city_name"));
            cityId = SearchActivity.cityId;
        }else{
            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[area]",intent.getStringExtra("area_name"));
            areaET.setText(intent.getStringExtra("area_name"));

            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[city]",orderData.getRegion_name());
        }

        // If any view has focus, the soft keyboard is hidden and focus moves to the Next button.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            goNextBtn.requestFocus();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar's up arrow closes this step; other items are passed to the superclass.
            case android.R.id.home:
                finish();
                break;
            default:
               return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onOrderInformationFetchedSuccessfully(Complaint_OrderInformationResponse.Data orderData) {
        this.orderData = orderData;
        progressLayout.setVisibility(View.GONE);
        // An order number of 1001 shows as "# 1001".
        orderNumberTV.setText("# "+orderData.getOrder_number());
        nameET.setText(orderData.getCustomer_name());
        emailET.setText(orderData.getCustomer_email());
        phoneET.setText(orderData.getCustomer_phone());
        addressET.setText(orderData.getCustomer_address());
        // City and area selection is only offered for these two country codes
        if(orderData.getCustomer_country_code().equals("3693") || orderData.getCustomer_country_code().equals("4475")){
            cityET.setText(orderData.getRegion_name());
            areaET.setText(orderData.getCity_name());
            this.countryId = this.orderData.getCustomer_country_code();
            this.cityId = this.orderData.getRegion_id();
            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[area]",this.orderData.getCity_name());
            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[city]",this.orderData.getRegion_name());
        }else{
            // For any other country code, city and area are sent empty, the country field is shown
            // instead of the city and area inputs, and countryId and cityId stay empty.
            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[area]","");
            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[city]","");
            countryET.setVisibility(View.VISIBLE);
            cityTextInputLayout.setVisibility(View.GONE);
            areaTextInputLayout.setVisibility(View.GONE);
            countryET.setText(orderData.getCountry_name_org());
        }


        nameET.addTextChangedListener(this);
        emailET.addTextChangedListener(this);
        phoneET.addTextChangedListener(this);
        addressET.addTextChangedListener(this);
        areaET.addTextChangedListener(this);

        cityET.setOnClickListener(this);
        areaET.setOnClickListener(this);
        goNextBtn.setOnClickListener(this);

    }

    @Override
    public void onComplaintNotAllowed() {
        middleProgressLayout.setVisibility(View.GONE);
        showSnackBar("Complaints for this order are not allowed");
    }

    @Override
    public void onOrderInformationFetchFailed() {
        middleProgressLayout.setVisibility(View.GONE);
        showSnackBar("Fetching the order information failed");
    }

    @Override
    public void onNetworkFailure() {
        middleProgressLayout.setVisibility(View.GONE);
        showSnackBar(getString(R.string.no_internet_connection));
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.cityTextInput){
            NavigationHelper.startSearchActivity(this,"city_selection",countryId);
        }else if(view.getId() == R.id.areaTextInput){
            SearchActivity.cityId = cityId;
            NavigationHelper.startSearchActivity(this,"area_selection",countryId);
        }else if(view.getId() == R.id.complain_step_one_btn){
            removeErrors();
            validator.validate();
        }
    }

    /**
     * Indefinite snackbar whose red Retry action re-runs getOrderInformation, with its message
     * text forced to white; it is stored in the field so the next fetch can dismiss it.
     */
    private void showSnackBar(String message){
        snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE) .setActionTextColor(Color.RED).setAction(getString(R.string.retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrderInformation();
            }
        });

        View snackbarView = snackbar.getView();
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Only the four validated fields have error layouts to reset; city and area carry no
     * validation rules.
     */
    private void removeErrors(){
        nameETL.setError(null);
        nameETL.setErrorEnabled(false);
        emailETL.setError(null);
        emailETL.setErrorEnabled(false);
        phoneETL.setError(null);
        phoneETL.setErrorEnabled(false);
        addressETL.setError(null);
        addressETL.setErrorEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (getCurrentFocus().getId() == R.id.nameTextInput) {
                nameEdited = true;
            }else if (getCurrentFocus().getId() == R.id.emailTextInput) {
                emailEdited = true;
            } else if (getCurrentFocus().getId() == R.id.phoneTextInput) {
                phoneEdited = true;
            } else if (getCurrentFocus().getId() == R.id.addressTextInput) {
                addressEdited = true;
            }
        }catch (NullPointerException nullPointerException){
            nullPointerException.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void onValidationSucceeded() {
        if(nameEdited){
            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[name]",nameET.getText().toString());
        }else{
            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[name]",orderData.getCustomer_name());
        }

        if(emailEdited){
            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[email]",emailET.getText().toString());
        }else{
            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[email]",orderData.getCustomer_email());
        }

        if(phoneEdited){
            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[phone]",phoneET.getText().toString());
        }else{
            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[phone]",orderData.getCustomer_phone());
        }

        if(addressEdited){
            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[address]",addressET.getText().toString());
        }else{
            ComplaintParamsModel.getInstance().getFieldsMap().put("customer[address]",orderData.getCustomer_address());
        }

        ComplaintParamsModel.getInstance().getFieldsMap().put("external_order_number",orderData.getOrder_number());
        ComplaintParamsModel.getInstance().getFieldsMap().put("customer[country]",orderData.getCountry_name_org());

        NavigationHelper.startComplaintViewTwoActivity(this,orderData.getProduct());
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getFailedRules().get(0).getMessage(this);
            if (view instanceof EditText) {
                if (view.getId() == R.id.nameTextInput) {
                    nameETL.setError(message);
                    nameETL.setErrorEnabled(true);
                }else if (view.getId() == R.id.emailTextInput) {
                    emailETL.setError(message);
                    emailETL.setErrorEnabled(true);
                } else if (view.getId() == R.id.phoneTextInput) {
                    phoneETL.setError(message);
                    phoneETL.setErrorEnabled(true);
                } else if (view.getId() == R.id.addressTextInput) {
                    addressETL.setError(message);
                    addressETL.setErrorEnabled(true);
                }
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
