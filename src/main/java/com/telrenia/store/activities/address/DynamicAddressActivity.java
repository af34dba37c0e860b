/*
 * Builds an address form at runtime from a field list sent by the server, lets the user fill it
 * in, and submits it as a new address, an edit of a saved address or an edit of an order's
 * address. loadAddressData picks the request from the intent extras, and dynamicFieldsCallback
 * parses the fields and draws rows, checkboxes and state/area pickers into layoutOuter. Every edit
 * writes into hashMapAddress, keyed by field code. State and area picks go through
 * SettingsGlobalActivity and return in onActivityResult, where a new state rebuilds the area list
 * and a new country clears and reloads the form. addAddress checks hashMapAddress against the
 * required fields and posts it as JSON, and addNewAddressCallBack returns the saved address ID to
 * the caller or shows the server's error.
 */
package com.telrenia.store.activities.address;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.DynamicFieldModel;
import com.telrenia.store.Models.DynamicSpinnerModel;
import com.telrenia.store.Models.GlobalCountryModel;
import com.telrenia.store.Models.SpinnerModel;
import com.telrenia.store.NetworkLayer.APIClient;
import com.telrenia.store.NetworkLayer.AsyncCallback;
import com.telrenia.store.NetworkLayer.Retrofit.FabricUtil;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.SettingsGlobalActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicAddressActivity extends BaseActivity {

    private static String TAG = "DynamicAddressActivity";

    /**
     * addRowLayout reassigns these view fields for each row it builds, so outside that method they
     * point at the row drawn most recently, not at any particular field. editTextCountry,
     * editTextState and editTextArea are the fields that keep references to specific rows.
     */
    EditText editTextInput, editTextArea, editTextCountry, editTextState;
    View verticalDivider;
    LayoutInflater layoutInflater;
    LinearLayout rowLayout, rowLayoutArea;
    RelativeLayout rowLayoutTop, rowLayoutTopArea;
    TextView textViewFirst, textViewMessage;
    ImageView imageViewArrow;

    private RadioButton selectedAddressRadio;
    private String selectdAddress;
    RadioGroup radioGroup1;
    RadioButton radio_home, radio_work;
    TextView txt_adresstype;
    RelativeLayout radio_row;

    /**
     * Holds every parsed field, hidden or drawn or not, in response order. hasEmptyRequiredField
     * walks this list, and it is cleared, not replaced, whenever the form is rebuilt.
     */
    ArrayList<DynamicFieldModel> dynamicFieldModelArrayList;
    ArrayList<DynamicSpinnerModel> dynamicSpinnerModelArrayList;
    ArrayList<SpinnerModel> spinnerModelArrayList2;
    ArrayList<String> spinnerArrayList;
    ArrayList<SpinnerModel> spinnerModelsTemp;
    HashMap<String, ArrayList<SpinnerModel>> arrayListHashMap;
    /**
     * Request body for saving, mapping field code to value. It is seeded with the non-empty VALUEs
     * of the fields response, then overwritten by text watchers, checkboxes, radios and the area
     * picker. It is turned into JSON as is, so every key present is sent.
     */
    HashMap<String, String> hashMapAddress;
    Boolean isJsonArray = false;
    /**
     * Next child index in layoutOuter. It rises only for fields that get a view, so skipped fields
     * leave no gap. It must go back to 0 whenever the layout is emptied, because addView with an
     * index beyond the current child count throws.
     */
    int insertAtCounter = 0;
    /**
     * addAddress refuses to send while this is true. Each checkbox and text watcher overwrites it
     * on its own change, and addAddress recomputes it from every required field.
     */
    Boolean requiredFieldsErr = false;
    RelativeLayout progressLayout;

    Button btnSave;
    ActionBar ab;
    /**
     * onActivityResult treats this request code as a return from the country chooser;
     * GET_SELECTION_REQUEST marks returns from the state/area picker.
     */
    static final int SELECT_COUNTRY = 0;
    static final int GET_SELECTION_REQUEST = 101;  // The request code
    /**
     * The states pair is filled from a states field's OPTION array, and the areas pair from
     * areaLocationOptions for one state. Each pair holds the same model instances, so marking one
     * selected marks it in both lists. The copies are what callSettingsScreen passes to the
     * picker.
     */
    public ArrayList<GlobalCountryModel> fieldForStatesArr, fieldForAreasArr, fieldForAreasArrCopy, fieldForstatesArrCopy;
    /**
     * The areas field's OPTION object, keyed by state ID. Each key maps to an array of area
     * entries with ID, NAME, IS_BLOCKED and COMMENT.
     */
    JSONObject areaLocationOptions;
    String countrySelected = "", countrySelectedShortName = "", fieldValueSelected = "", fieldValueSelectedId = "";
    public String fieldforClicked = "";
    String titleFieldForCountries = "", titleFieldForStates = "", titleFieldForAreas = "", titleFieldFor = "";
    /**
     * Code of the areas field, recorded when that field's text watcher fires. onActivityResult
     * writes the chosen area ID under this code and removes it when the state changes.
     */
    String areaIdFieldCodetoSend = "";
    /**
     * These hold the state name and ID whose option ID matched the saved VALUE in the fields
     * response, and the area name found the same way. addRowLayout shows the names in the state
     * and area rows. stateIDFromResponse chooses which area list setAreaArray loads while editing.
     */
    String stateFromResponse = "", stateIDFromResponse = "", areaFromResponse = "";
    /**
     * These come from the intent extras id, orderId and oNum. Both IDs being null means adding a
     * new address; otherwise the screen edits an order's address or a saved address.
     */
    String addressID = null, orderID = null, orderNumber = null;
    boolean isForCheckout = false;
    private static AddressChanged addressChanged;

    public interface AddressChanged {
        void onAddressChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticEventManager.logSetScreenName(Trackingconstants.addAddress, this);

        // update all resources with current language
        Locale myLocale = new Locale(UserPrefManager.getInstance().getUsersLanguage());
        // Applies the user's stored language to the default locale and to the base context's
        // resources before setContentView. This makes the inflated layout and every later
        // getString resolve in that language.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());


        setContentView(R.layout.activity_dynamic_address);
        logAnalytics();
        layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        btnSave = (Button) findViewById(R.id.button_save_address);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.back_button);
        }

        // All collections are created before loadAddressData starts, so callbacks and listeners
        // find them non-null. Reloads clear them rather than replacing them.
        dynamicFieldModelArrayList = new ArrayList<>();
        dynamicSpinnerModelArrayList = new ArrayList<>();
        spinnerModelArrayList2 = new ArrayList<>();
        spinnerArrayList = new ArrayList<>();
        arrayListHashMap = new HashMap<>();
        spinnerModelsTemp = new ArrayList<>();
        fieldForStatesArr = new ArrayList<>();
        fieldForstatesArrCopy = new ArrayList<>();
        fieldForAreasArr = new ArrayList<>();
        fieldForAreasArrCopy = new ArrayList<>();
        hashMapAddress = new HashMap<>();

        addressID = getIntent().getStringExtra("id");
        orderID = getIntent().getStringExtra("orderId");
        orderNumber = getIntent().getStringExtra("oNum");


        // Only the add-address request uses this flag; it is passed to getDynamicFieldsAdd.
        isForCheckout = getIntent().getBooleanExtra("checkout", false);

        if (addressID == null && orderID == null) {
            ab.setTitle(getResources().getString(R.string.add_new_address));
            // The screen name is logged again here with the mode-specific value, after the
            // add-address name logged at the top of onCreate.
            AnalyticEventManager.logSetScreenName(Trackingconstants.addAddress, this);
        } else {
            ab.setTitle(getResources().getString(R.string.edit_address));
            AnalyticEventManager.logSetScreenName(Trackingconstants.modifyOrders, this);
        }

        // Save stays disabled until a successful fields response has drawn the form, so the button
        // cannot submit before the form exists.
        btnSave.setEnabled(false);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addAddress();
            }
        });

        loadAddressData();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's back arrow behaves the same as the system back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void logAnalytics() {
        GoogleAnalyticsManager.logScreenView("Addresses - Add");
    }

    /**
     * Draws one checkbox field at position insertAt in layoutOuter. A value of "y", in any case,
     * starts it checked. A toggle writes "Y" or "N" into both the model and hashMapAddress. The
     * map therefore holds this field only after a toggle or when the response carried a value.
     */
    private void addCheckboxLayout(final DynamicFieldModel fieldCode, int insertAt) {
        View view = layoutInflater.inflate(R.layout.dynamic_layout_checkbox, null);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.dynamic_checkbox);
        if (fieldCode.isRequired) {
            checkBox.setText(fieldCode.getPlaceHolder() + " " + getResources().getString(R.string.required));
        } else {
            checkBox.setText(fieldCode.getPlaceHolder());
        }
        if (fieldCode.getValue().equalsIgnoreCase("y")) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        if (fieldCode.isReadOnly()) {
            checkBox.setEnabled(false);
        } else {
            checkBox.setEnabled(true);
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    fieldCode.setValue("Y");
                    hashMapAddress.put(fieldCode.getCode(), fieldCode.getValue().trim());
                } else {
                    fieldCode.setValue("N");
                    hashMapAddress.put(fieldCode.getCode(), fieldCode.getValue().trim());
                }
                // This reflects only this checkbox, and another required field may still be empty.
                // That is why addAddress recomputes the flag from all fields before sending.
                requiredFieldsErr = (fieldCode.isRequired() && fieldCode.getValue().equalsIgnoreCase("N"));
            }
        });
        LinearLayout main = (LinearLayout) findViewById(R.id.layoutOuter);
        main.addView(view, insertAt, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The JSON is built from hashMapAddress before validation; validation does not change the map.
     * New addresses use addAddressAPICall. Edits use editOrderAddressAPICall when an order number
     * was passed, and otherwise editAddressAPICall with addressID. When there is no network, this
     * same method is offered as the retry.
     */
    private void addAddress() {
        JSONObject jsonObject = new JSONObject(hashMapAddress);
        requiredFieldsErr = hasEmptyRequiredField();
        if (requiredFieldsErr) {
            AlertHelper.showOKSnackBarAlert(DynamicAddressActivity.this, getResources().getString(R.string.required_error));
        } else {
            if (Utilities.hasNetworkConnection()) {
                if (addressID == null && orderID == null) { // add new address
                    new APIClient(this, new addNewAddressCallBack()).addAddressAPICall(jsonObject.toString());
                    // Analytics are logged when the request starts, not when it succeeds.
                    // Order-address edits log no analytics event here.
                    AnalyticEventManager.addAddress(SessionManager.getInstance().getLoggedInUserID(), SessionManager.getInstance().getLoggedInUserEmail(),
                            SessionManager.getInstance().getLoggedInUser().getName(), SessionManager.getInstance().getLoggedInUser().getCountry());
                } else {// modify address
                    if (orderNumber != null)
                        new APIClient(this, new addNewAddressCallBack()).editOrderAddressAPICall(orderNumber, jsonObject.toString());
                    else {
                        new APIClient(this, new addNewAddressCallBack()).editAddressAPICall(addressID, jsonObject.toString());
                        AnalyticEventManager.editAddress(SessionManager.getInstance().getLoggedInUserID(), SessionManager.getInstance().getLoggedInUserEmail(),
                                SessionManager.getInstance().getLoggedInUser().getName(), SessionManager.getInstance().getLoggedInUser().getCountry());
                    }
                }
            } else {
                AlertHelper.showInternetFailureAlert(DynamicAddressActivity.this, new AlertHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        addAddress();
                    }
                });
            }
        }
    }


    /**
     * Returns true at the first required, visible field that has no usable value. Non-checkbox
     * fields are checked only if addRowLayout gave them an EditText, so list fields that were
     * never drawn are skipped. Example: a required checkbox with no VALUE that was never toggled
     * has no map entry, so value is null and the method returns true. A required checkbox toggled
     * off holds "N" and also returns true.
     */
    private boolean hasEmptyRequiredField() {
        for (DynamicFieldModel model : dynamicFieldModelArrayList) {
            boolean isCheckbox = model.getType().equalsIgnoreCase("checkbox");
            if (!model.isRequired() || model.isHidden() || (!isCheckbox && model.getEditTextModel() == null))
                continue;
            // The radio listeners always write the key spelled "Address_Type". A server code that
            // differs only in letter case is therefore looked up under that spelling.
            String key = model.getCode().equalsIgnoreCase("Address_Type") ? "Address_Type" : model.getCode();
            String value = hashMapAddress.get(key);
            if (value == null || value.trim().equals("") || (isCheckbox && value.equalsIgnoreCase("N")))
                return true;
        }
        return false;
    }

    /**
     * The retry empties layoutOuter, the counter, the map and the field list before
     * loadAddressData. The new response is then drawn from index 0 with no duplicate rows or stale
     * values.
     */
    private void showFieldsLoadError() {
        AlertHelper.showServerErrorAlert(DynamicAddressActivity.this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                LinearLayout main = (LinearLayout) findViewById(R.id.layoutOuter);
                main.removeAllViews();
                insertAtCounter = 0;
                hashMapAddress.clear();
                dynamicFieldModelArrayList.clear();
                loadAddressData();
            }
        });
    }

    /**
     * Styles the row currently referenced by the activity's view fields, so it must run while they
     * point at the row being built, as addRowLayout does. Read-only rows are disabled, greyed and
     * lose their arrow. Because this runs after the options check, a read-only field that has
     * options ends up with no arrow.
     */
    private void isReadOnlyFormat(Boolean isReadonly) {
        editTextInput.setEnabled(!isReadonly);
        imageViewArrow.setEnabled(!isReadonly);
        if (isReadonly) {
            editTextInput.setBackgroundColor(ContextCompat.getColor(this, R.color.dialog_bg));
            editTextInput.setTextColor(ContextCompat.getColor(this, R.color.login_666));
            rowLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.dialog_bg));
            rowLayoutTop.setBackgroundColor(ContextCompat.getColor(this, R.color.dialog_bg));
            imageViewArrow.setVisibility(View.GONE);
        } else {
            editTextInput.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            editTextInput.setTextColor(ContextCompat.getColor(this, R.color.header_text));
        }
    }


    // call settings global activity for multiple uses
    private void callSettingsScreen() {
        // Opens SettingsGlobalActivity in field-selection mode with the state and area copies and
        // the field kind. Callers set fieldforClicked and titleFieldFor before calling. The pick
        // returns under GET_SELECTION_REQUEST.
        Intent intent = new Intent(DynamicAddressActivity.this, SettingsGlobalActivity.class);
        intent.putExtra(Constants.SETTINGS_REQUESTED, Constants.FIELD_FOR);
        intent.putExtra("fieldforClicked", fieldforClicked);
        intent.putExtra("titleFieldFor", titleFieldFor);
        intent.putExtra("stateArray", fieldForstatesArrCopy);
        intent.putExtra("areaArray", fieldForAreasArrCopy);
        startActivityForResult(intent, GET_SELECTION_REQUEST);
    }

    /**
     * Inflates a row for a text, phone or list field and binds its EditText to the model so
     * validation and the watcher can reach it. Address_Type rows show home/work radios in place of
     * the EditText. Fields whose FOR is countries, states or areas get click listeners that open a
     * chooser. Text set in this method comes before the watcher is attached, so it never reaches
     * hashMapAddress; only later edits do.
     */
    private void addRowLayout(final DynamicFieldModel fieldCode, int insertAt) {
        View view = layoutInflater.inflate(R.layout.dynamic_layout_row, null);
        textViewFirst = (TextView) view.findViewById(R.id.extensionTextView);
        radio_row = (RelativeLayout) view.findViewById(R.id.radio_row);
        radio_home = (RadioButton) view.findViewById(R.id.radio_home);
        radio_work = (RadioButton) view.findViewById(R.id.radio_work);
        txt_adresstype = (TextView) view.findViewById(R.id.txt_adresstype);
        radioGroup1 = (RadioGroup) view.findViewById(R.id.radioGroup1);

        editTextInput = (EditText) view.findViewById(R.id.dynamic_textview);
        fieldCode.setEditTextModel(editTextInput);
        imageViewArrow = (ImageView) view.findViewById(R.id.right_arrow);
        verticalDivider = (View) view.findViewById(R.id.vertical_divider_view);
        textViewMessage = (TextView) view.findViewById(R.id.message_text);
        rowLayout = (LinearLayout) view.findViewById(R.id.row_layout);
        rowLayoutTop = (RelativeLayout) view.findViewById(R.id.row_layout_top);

        // An empty value is shown as the placeholder hint, with " *" for required fields. A
        // non-empty value is shown as text, and in that case the Address_Type label always carries
        // " *".
        if (fieldCode.getValue().equalsIgnoreCase("")) {
            if (fieldCode.isRequired) {
                if (fieldCode.getCode().equalsIgnoreCase("Address_Type")) {
                    radio_row.setVisibility(View.VISIBLE);
                    radio_home.setText(getString(R.string.home_radio));
                    radio_work.setText(getString(R.string.work_radio));
                    imageViewArrow.setVisibility(View.GONE);
                    txt_adresstype.setText(fieldCode.getPlaceHolder() + " *");
                    editTextInput.setVisibility(View.GONE);
                } else {
                    editTextInput.setVisibility(View.VISIBLE);
                    radio_row.setVisibility(View.GONE);
                    editTextInput.setHint(fieldCode.getPlaceHolder() + " *");
                }
            } else {
                if (fieldCode.getCode().equalsIgnoreCase("Address_Type")) {
                    radio_row.setVisibility(View.VISIBLE);
                    radio_home.setText(getString(R.string.home_radio));
                    radio_work.setText(getString(R.string.work_radio));
                    imageViewArrow.setVisibility(View.GONE);
                    txt_adresstype.setText(fieldCode.getPlaceHolder());
                    editTextInput.setVisibility(View.GONE);
                } else {
                    editTextInput.setVisibility(View.VISIBLE);
                    radio_row.setVisibility(View.GONE);
                    editTextInput.setHint(fieldCode.getPlaceHolder());
                }
            }
        } else {
            if (fieldCode.getCode().equalsIgnoreCase("Address_Type")) {
                radio_row.setVisibility(View.VISIBLE);
                radio_home.setText(getString(R.string.home_radio));
                radio_work.setText(getString(R.string.work_radio));
                imageViewArrow.setVisibility(View.GONE);
                txt_adresstype.setText(fieldCode.getPlaceHolder() + " *");
                editTextInput.setVisibility(View.GONE);

                // Any saved value other than "Home" or the current Home label, ignoring case, checks Work.
                if (fieldCode.getValue().equalsIgnoreCase("Home") || fieldCode.getValue().equalsIgnoreCase(getString(R.string.home_radio)))
                    radio_home.setChecked(true);
                else
                    radio_work.setChecked(true);

            } else {
                editTextInput.setVisibility(View.VISIBLE);
                radio_row.setVisibility(View.GONE);
                editTextInput.setText(fieldCode.getValue());
            }
        }

        // Country rows display the user's saved country from preferences, not the field's value.
        // hashMapAddress keeps whatever value the response seeded for this code.
        if (fieldCode.getFieldFor().equalsIgnoreCase(Constants.COUNTRIES_TXT)) {
            countrySelected = UserPrefManager.getInstance().getUsersCountryName();
            countrySelectedShortName = UserPrefManager.getInstance().getUsersCountry();
            editTextInput.setText(countrySelected);
            editTextCountry = editTextInput;
            titleFieldForCountries = fieldCode.getPlaceHolder();
            editTextInput.setOnClickListener(countriesClickListener);
            rowLayoutTop.setOnClickListener(countriesClickListener);
            imageViewArrow.setOnClickListener(countriesClickListener);
        } else if (fieldCode.getFieldFor().equalsIgnoreCase(Constants.STATES_TXT)) {
            editTextState = editTextInput;
            titleFieldForStates = fieldCode.getPlaceHolder();
            editTextInput.setOnClickListener(statesClickListener);
            rowLayoutTop.setOnClickListener(statesClickListener);
            imageViewArrow.setOnClickListener(statesClickListener);
            if (!stateFromResponse.equalsIgnoreCase("")) {
                editTextState.setText(stateFromResponse);
            }
        } else if (fieldCode.getFieldFor().equalsIgnoreCase(Constants.AREAS_TXT)) {
            editTextArea = editTextInput;
            rowLayoutArea = rowLayout;
            rowLayoutTopArea = rowLayoutTop;
            titleFieldForAreas = fieldCode.getPlaceHolder();
            // The area row starts disabled until a state is picked. When editing, it is enabled at
            // once if setAreaArray already found the saved area name.
            setClickEnabled(false);
            editTextInput.setOnClickListener(areaClickListener);
            rowLayoutTop.setOnClickListener(areaClickListener);
            imageViewArrow.setOnClickListener(areaClickListener);
            if (!areaFromResponse.equalsIgnoreCase("")) {
                editTextArea.setText(areaFromResponse);
                setClickEnabled(true);
            }
        } else {
            editTextInput.setOnClickListener(null);
            rowLayoutTop.setOnClickListener(null);
            imageViewArrow.setOnClickListener(null);
        }

        // Option fields are made non-focusable so a tap reaches the click listener instead of
        // opening the keyboard.
        if (fieldCode.isHasOptions()) {
            imageViewArrow.setVisibility(View.VISIBLE);
            editTextInput.setFocusable(false);
        } else {
            imageViewArrow.setVisibility(View.GONE);
            editTextInput.setFocusable(true);
        }

        if (fieldCode.getType().equalsIgnoreCase("PHONE")) {
            editTextInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            editTextInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        if (!fieldCode.getExtension().equalsIgnoreCase("")) {
            textViewFirst.setVisibility(View.VISIBLE);
            verticalDivider.setVisibility(View.VISIBLE);
            textViewFirst.setText(fieldCode.getExtension());
        } else {
            textViewFirst.setVisibility(View.GONE);
            verticalDivider.setVisibility(View.GONE);
        }
        if (!fieldCode.getMessageTxt().equalsIgnoreCase("")) {
            textViewMessage.setText(fieldCode.getMessageTxt());
            textViewMessage.setVisibility(View.VISIBLE);
        } else {
            textViewMessage.setVisibility(View.GONE);
        }
        if (fieldCode.isReadOnly()) {
            isReadOnlyFormat(true);
        } else {
            isReadOnlyFormat(false);
        }
        // Keeps hashMapAddress in step with typing, trimmed. The areas row is excluded because its
        // entry must hold the area ID set in onActivityResult, not the displayed name; for that
        // row the watcher only records the field code. States rows are not excluded, so a picked
        // state is stored as the name that setText writes.
        editTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                Log.d(TAG, fieldCode.getCode() + " : " + s.toString());
                if (!fieldCode.getFieldFor().equalsIgnoreCase(Constants.AREAS_TXT)) {
                    hashMapAddress.put(fieldCode.getCode(), s.toString().trim());
                } else {
                    areaIdFieldCodetoSend = fieldCode.getCode();
                }
                // Clearing the text restores the placeholder hint, with the required marker for
                // required fields, and raises requiredFieldsErr. Any non-empty text drops the
                // flag, even if another required field is still empty.
                if (s != null && s.toString() != null && s.toString().equalsIgnoreCase("")) {
                    // By now editTextInput may point at a later row, so it is reset to this
                    // field's own EditText before the hint is changed.
                    editTextInput = fieldCode.getEditTextModel();
                    if (fieldCode.isRequired) {
                        editTextInput.setHint(fieldCode.getPlaceHolder() + " " + getResources().getString(R.string.required));
                        requiredFieldsErr = true;
                    } else {
                        editTextInput.setHint(fieldCode.getPlaceHolder());
                    }
                } else {
                    requiredFieldsErr = false;
                }
            }
        });

        // Each radio writes its current localized label under "Address_Type". The listeners are
        // attached after any setChecked above, so a pre-checked radio leaves the response value in
        // the map until the user changes the choice.
        radio_work.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectdAddress = getString(R.string.work_radio);
                    hashMapAddress.put("Address_Type", selectdAddress);
                }
            }
        });

        radio_home.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectdAddress = getString(R.string.home_radio);
                    hashMapAddress.put("Address_Type", selectdAddress);
                }
            }
        });

        LinearLayout main = (LinearLayout) findViewById(R.id.layoutOuter);
        main.addView(view, insertAt, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Opens the country chooser. The return is handled by the SELECT_COUNTRY branch of
     * onActivityResult.
     */
    View.OnClickListener countriesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NavigationHelper.startUserLocaleActivity(DynamicAddressActivity.this);
        }
    };

    View.OnClickListener statesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            fieldforClicked = Constants.STATES_TXT;
            titleFieldFor = titleFieldForStates;
            callSettingsScreen();
        }
    };

    /**
     * Areas depend on a state. With an empty area list, this asks the user to pick the state
     * first, using the states field's title in the message.
     */
    View.OnClickListener areaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (fieldForAreasArr.size() > 0) {
                titleFieldFor = titleFieldForAreas;
                fieldforClicked = Constants.AREAS_TXT;
                callSettingsScreen();
            } else {
                AlertHelper.showOKSnackBarAlert(DynamicAddressActivity.this, getResources().getString(R.string.select) + " " + titleFieldForStates);
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Result from the state/area picker. Extras that are missing or null leave the
            // previous values in place, including fieldforClicked as the click listener set it.
            if (requestCode == GET_SELECTION_REQUEST) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        if (data.hasExtra("fieldSelectionId"))
                            if (data.getStringExtra("fieldSelectionId") != null)
                                fieldValueSelectedId = data.getStringExtra("fieldSelectionId");
                        if (data.hasExtra("fieldSelectionName"))
                            if (data.getStringExtra("fieldSelectionName") != null)
                                fieldValueSelected = data.getStringExtra("fieldSelectionName");
                        if (data.hasExtra("fieldforClicked"))
                            if (data.getStringExtra("fieldforClicked") != null)
                                fieldforClicked = data.getStringExtra("fieldforClicked");
                    }
                    // Picking a state reloads the area list for that state ID and empties the area
                    // text. It drops the area's map entry so an area ID from another state is not
                    // sent, then enables the area row. setAreaArray receives an empty value, so no
                    // area is marked selected.
                    if (fieldforClicked.equalsIgnoreCase(Constants.STATES_TXT)) {
                        editTextState.setText(fieldValueSelected);
                        setAreaArray("", fieldValueSelectedId);
                        editTextArea.getText().clear();
                        hashMapAddress.remove(areaIdFieldCodetoSend);
                        editTextArea.setHint(titleFieldForAreas + " *");
                        setClickEnabled(true);
                    } else if (fieldforClicked.equalsIgnoreCase(Constants.AREAS_TXT)) {
                        // The area name is displayed, but the map stores the area ID under the
                        // code recorded by the areas watcher.
                        editTextArea.setText(fieldValueSelected);
                        hashMapAddress.put(areaIdFieldCodetoSend, fieldValueSelectedId);
                    }
                } else {
                    // A cancelled or failed pick forgets the last selection so it cannot be
                    // applied later.
                    fieldValueSelected = "";
                    fieldValueSelectedId = "";
                }
            } else if (requestCode == SELECT_COUNTRY) {
                // A different country means a different field set, so the form, map, saved state
                // and area, and area options are all reset and the fields are fetched again.
                // Returning with the same country changes nothing.
                if (!UserPrefManager.getInstance().getUsersCountry().equals(countrySelectedShortName)) { // changed country thn reset
                    countrySelected = UserPrefManager.getInstance().getUsersCountryName();
                    countrySelectedShortName = UserPrefManager.getInstance().getUsersCountry();
                    editTextCountry.setText(countrySelected);
                    LinearLayout main = (LinearLayout) findViewById(R.id.layoutOuter);
                    main.removeAllViews();
                    insertAtCounter = 0;
                    btnSave.setEnabled(false);
                    hashMapAddress.clear();
                    dynamicFieldModelArrayList.clear();
                    stateFromResponse = "";
                    stateIDFromResponse = "";
                    areaFromResponse = "";
                    areaLocationOptions = null;
                    fieldForAreasArr.clear();
                    fieldForAreasArrCopy.clear();
                    loadAddressData();
                }
            }
        } catch (Exception e) {
            // Any exception raised while handling a result is logged through FabricUtil instead of
            // propagating.
            FabricUtil.crashlyticsLogException(e);
        }
    }

    private void loadAddressData() {
        // Requests the field definitions for the current mode: add (with the checkout flag),
        // order-address edit when orderId was passed, or saved-address edit otherwise. When there
        // is no network, the same call is offered as the retry.
        if (Utilities.hasNetworkConnection()) {    // address fields retreiving
            if (addressID == null && orderID == null) { // add new address
                new APIClient(this, new dynamicFieldsCallback()).getDynamicFieldsAdd(isForCheckout);
            } else {
                if (orderID != null)   // edit OrderAddress
                    new APIClient(this, new dynamicFieldsCallback()).getDynamicFieldsEditOrder(orderID);
                else  // edit Address
                    new APIClient(this, new dynamicFieldsCallback()).getDynamicFieldsEditAdd(addressID);
            }
        } else {
            AlertHelper.showInternetFailureAlert(DynamicAddressActivity.this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    loadAddressData();
                }
            });
        }
    }

    // set the data of areaLocationOptions to areas array
    private void setAreaArray(String value, String shortfieldGroup) {
        // Finds the key that equals shortfieldGroup, a state ID, ignoring case, and rebuilds both
        // area lists from its array. When editing, the entry whose ID equals value is marked
        // selected and its name stored in areaFromResponse. A null or empty options object, or no
        // matching key, leaves the lists unchanged. A JSON error stops the loop, keeping the
        // entries read so far.
        if (areaLocationOptions != null) {
            if (areaLocationOptions.length() == 0)
                return;
            Iterator<String> keys = areaLocationOptions.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.equalsIgnoreCase(shortfieldGroup)) {
                    if (fieldForAreasArr != null)
                        fieldForAreasArr.clear();
                    if (fieldForAreasArrCopy != null)
                        fieldForAreasArrCopy.clear();
                    try {
                        for (int i = 0; i < areaLocationOptions.getJSONArray(key).length(); i++) {
                            GlobalCountryModel globalCountryModel = new GlobalCountryModel();
                            globalCountryModel.setCountryId(areaLocationOptions.getJSONArray(key).getJSONObject(i).getString("ID"));
                            globalCountryModel.setCountryNameLang(areaLocationOptions.getJSONArray(key).getJSONObject(i).getString("NAME"));
                            globalCountryModel.setIS_BLOCKED(areaLocationOptions.getJSONArray(key).getJSONObject(i).getBoolean("IS_BLOCKED"));
                            globalCountryModel.setCOMMENT_EN(areaLocationOptions.getJSONArray(key).getJSONObject(i).getString("COMMENT"));
                            // Selection is tracked only in edit mode; when adding a new address,
                            // setCountrySelected is not called here.
                            if (addressID != null || orderID != null) {
                                if (globalCountryModel.getCountryId().equalsIgnoreCase(value)) {
                                    areaFromResponse = globalCountryModel.getCountryNameLang();
                                    globalCountryModel.setCountrySelected(true);
                                } else {
                                    globalCountryModel.setCountrySelected(false);
                                }
                            }
                            fieldForAreasArr.add(globalCountryModel);
                            fieldForAreasArrCopy.add(globalCountryModel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void setClickEnabled(Boolean isEnabled) {
        if (isEnabled) {
            editTextArea.setEnabled(true);
            rowLayoutTopArea.setEnabled(true);
            rowLayoutArea.setEnabled(true);
            imageViewArrow.setEnabled(true);
        } else {
            editTextArea.setEnabled(false);
            rowLayoutTopArea.setEnabled(false);
            rowLayoutArea.setEnabled(false);
            imageViewArrow.setEnabled(false);
        }
    }

    // All Callbacks
    public class dynamicFieldsCallback extends AsyncCallback {

        @Override
        public void onTaskComplete(String response) {
            progressLayout.setVisibility(View.GONE);
            // Save is enabled once a 200 response's fields have been drawn.
            try {
                // Expects STATUS.CODE and, on 200, OUTPUT.DATA.FIELDS. Any other code, or a
                // missing key that makes org.json throw, shows the retryable load error while Save
                // stays disabled.
                JSONObject jsonObject = new JSONObject(response);
                int errorCode = jsonObject.getJSONObject("STATUS").getInt("CODE");

                if (errorCode == 200) { // success
                    // Each field becomes a DynamicFieldModel that is kept in
                    // dynamicFieldModelArrayList whether or not it is drawn. Only visible text,
                    // phone, checkbox and supported list fields get a view, at the next
                    // insertAtCounter slot.
                    for (int i = 0; i < jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").length(); i++) {

                        DynamicFieldModel dynamicFieldModel = new DynamicFieldModel();
                        dynamicFieldModel.setName(jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getString("NAME"));
                        dynamicFieldModel.setCode(jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getString("CODE"));
                        // org.json returns the text "null" for a JSON null, so such a value is not
                        // copied and the model keeps its default.
                        if (!jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getString("VALUE").equalsIgnoreCase("null"))
                            dynamicFieldModel.setValue(jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getString("VALUE"));
                        dynamicFieldModel.setRequired(jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getBoolean("REQUIRED"));
                        dynamicFieldModel.setType(jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getString("TYPE"));
                        Log.d("Dynamic ", dynamicFieldModel.getType());
                        dynamicFieldModel.setPlaceHolder(jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getString("PLACEHOLDER"));
                        dynamicFieldModel.setReadOnly(jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getBoolean("READONLY"));
                        dynamicFieldModel.setHidden(jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getBoolean("HIDDEN"));
                        if (jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).has("EXTENSTION"))
                            dynamicFieldModel.setExtension(jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getString("EXTENSTION"));
                        else
                            dynamicFieldModel.setExtension("");
                        if (jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).has("MESSAGE"))
                            dynamicFieldModel.setMessageTxt(jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getString("MESSAGE"));
                        // Any OPTION key marks the field as pick-only. addRowLayout then shows the
                        // arrow and blocks typing.
                        if (jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).has("OPTION"))
                            dynamicFieldModel.setHasOptions(true);
                        else
                            dynamicFieldModel.setHasOptions(false);

                        // Seeds the request with the saved value, so untouched fields, hidden ones
                        // included, are sent back unchanged.
                        if (dynamicFieldModel.getValue() != null && !dynamicFieldModel.getValue().equalsIgnoreCase(""))
                            hashMapAddress.put(dynamicFieldModel.getCode(), dynamicFieldModel.getValue().trim());
                        if (!dynamicFieldModel.isHidden()) {
                            System.out.println("type=" + dynamicFieldModel.getType());
                            // The switch matches only all-lowercase or all-uppercase type names. A
                            // type in mixed case falls to default and gets no view.
                            switch (dynamicFieldModel.getType()) {
                                case "text":
                                case "TEXT":
                                case "phone":
                                case "PHONE":
                                    addRowLayout(dynamicFieldModel, insertAtCounter++);
                                    break;
                                case "checkbox":
                                case "CHECKBOX":
                                    addCheckboxLayout(dynamicFieldModel, insertAtCounter++);
                                    break;
                                case "list":
                                case "LIST":

                                    if (jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).has("FOR"))
                                        dynamicFieldModel.setFieldFor(jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getString("FOR"));

                                    if (jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).has("OPTION")) {
                                        // An OPTION array is the state list. The entry whose ID
                                        // equals the field value becomes the selected state and
                                        // fills stateFromResponse and stateIDFromResponse before
                                        // the row is drawn. A list field with an array whose FOR
                                        // is not states still gets a row, but no option list is
                                        // built.
                                        if ((jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).get("OPTION") instanceof JSONArray)) {
                                            isJsonArray = true;
                                            if (dynamicFieldModel.getFieldFor().equalsIgnoreCase(Constants.STATES_TXT)) {
                                                if (fieldForStatesArr != null) {
                                                    fieldForStatesArr.clear();
                                                }
                                                if (fieldForstatesArrCopy != null) {
                                                    fieldForstatesArrCopy.clear();
                                                }
                                                for (int ii = 0; ii < jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getJSONArray("OPTION").length(); ii++) {
                                                    GlobalCountryModel globalCountryModel = new GlobalCountryModel();
                                                    globalCountryModel.setCountryId(jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getJSONArray("OPTION").getJSONObject(ii).getString("ID"));
                                                    globalCountryModel.setCountryNameLang(jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getJSONArray("OPTION").getJSONObject(ii).getString("NAME"));
                                                    if (globalCountryModel.getCountryId().equalsIgnoreCase(dynamicFieldModel.getValue())) {
                                                        stateFromResponse = globalCountryModel.getCountryNameLang();
                                                        stateIDFromResponse = globalCountryModel.getCountryId();
                                                        globalCountryModel.setCountrySelected(true);
                                                    } else {
                                                        globalCountryModel.setCountrySelected(false);
                                                    }
                                                    fieldForStatesArr.add(globalCountryModel);
                                                    fieldForstatesArrCopy.add(globalCountryModel);
                                                }
                                            }
                                            addRowLayout(dynamicFieldModel, insertAtCounter++);
                                        } else {
                                            // An OPTION object is the area map keyed by state ID.
                                            // When editing, setAreaArray loads the saved state's
                                            // areas via stateIDFromResponse, which is set only if
                                            // the states field came earlier in FIELDS. For
                                            // example, a state value "12" matching option ID "12"
                                            // makes key "12" supply the area list. An OPTION
                                            // object on any other field is neither stored nor
                                            // drawn.
                                            if (dynamicFieldModel.getFieldFor().equalsIgnoreCase(Constants.AREAS_TXT)) {
                                                isJsonArray = false;
                                                areaLocationOptions = jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("FIELDS").getJSONObject(i).getJSONObject("OPTION");
                                                if (addressID != null || orderID != null) {
                                                    String areaNameValue = dynamicFieldModel.getValue();
                                                    setAreaArray(areaNameValue, stateIDFromResponse);
                                                }
                                                addRowLayout(dynamicFieldModel, insertAtCounter++);
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The index is the position in FIELDS, counting hidden and undrawn fields.
                        dynamicFieldModel.setIndex(i);
                        dynamicFieldModelArrayList.add(dynamicFieldModel);
                    }
                    btnSave.setEnabled(true);
                } else {
                    showFieldsLoadError();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showFieldsLoadError();
            }
        }

        @Override
        public void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTaskCancelled() {

        }
    }

    public class addNewAddressCallBack extends AsyncCallback {

        @Override
        public void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTaskCancelled() {
        }

        @Override
        public void onTaskComplete(String response) {
            progressLayout.setVisibility(View.GONE);
            try {
                JSONObject menuListJSONObj = new JSONObject(response);
                System.out.println("rats" + response);
                // Dispatches on STATUS.CODE. A missing STATUS, OUTPUT or DATA key throws and falls
                // to the resend prompt below.
                int responseCode = menuListJSONObj.getJSONObject("STATUS").getInt("CODE");
                switch (responseCode) {
                    case 200:  // success
                        // Sets the shared NEEDS_REFRESH flag before the screen finishes.
                        Constants.NEEDS_REFRESH = true;
                        if (menuListJSONObj.getJSONObject("OUTPUT").getJSONObject("DATA").has("MESSAGE")) {
                            AlertHelper.showOKSnackBarAlert(DynamicAddressActivity.this,
                                    menuListJSONObj.getJSONObject("STATUS").getString("MESSAGE"));
                        }
                        Intent returnIntent = new Intent();
                        // The caller receives the first profile's ADDRESS_ID as "result" when the
                        // response includes PROFILES; otherwise RESULT_OK arrives with no extra.
                        if (menuListJSONObj.getJSONObject("OUTPUT").getJSONObject("DATA").has("PROFILES"))
                            returnIntent.putExtra("result", menuListJSONObj.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("PROFILES").getJSONObject(0).getString("ADDRESS_ID"));
                        setResult(RESULT_OK, returnIntent);
                        finish();
                        break;
                    case 400: // error from server
                        String alertMsg = "Error";
                        // Only the last ERRORS message survives the loop, so with two errors the
                        // second is shown. If ERRORS is not an array, the text stays "Error".
                        if (menuListJSONObj.getJSONObject("OUTPUT").get("ERRORS") instanceof JSONArray) {
                            for (int i = 0; i <
                                    menuListJSONObj.getJSONObject("OUTPUT").getJSONArray("ERRORS").length(); i++) {
                                alertMsg = menuListJSONObj.getJSONObject("OUTPUT").getJSONArray("ERRORS").getJSONObject(i).getString("MESSAGE");
                            }
                        }
                        AlertHelper.showOKSnackBarAlert(DynamicAddressActivity.this, alertMsg);
                        break;
                    case 401:  // unauthorized request
                        // A 401 logs the user out through logoutUserCallback instead of showing an
                        // error.
                        new APIClient(DynamicAddressActivity.this, new logoutUserCallback()).userLogoutAPICall();
                        break;
                    default:
                        String errmsg = "Error";
                        if (menuListJSONObj.getJSONObject("OUTPUT").get("ERRORS") instanceof JSONArray) {
                            for (int i = 0; i <
                                    menuListJSONObj.getJSONObject("OUTPUT").getJSONArray("ERRORS").length(); i++) {
                                errmsg = menuListJSONObj.getJSONObject("OUTPUT").getJSONArray("ERRORS").getJSONObject(i).getString("MESSAGE");
                            }
                        }
                        AlertHelper.showOKSnackBarAlert(
                                DynamicAddressActivity.this, errmsg);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                progressLayout.setVisibility(View.GONE);
                // An unparseable response or a missing expected key offers to resend the whole
                // form through addAddress. This includes a 400 response that has no OUTPUT.ERRORS.
                AlertHelper.showServerErrorAlert(DynamicAddressActivity.this, new AlertHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        addAddress();
                    }
                });
            }
        }
    }

    public class logoutUserCallback extends AsyncCallback {

        @Override
        public void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTaskCancelled() {
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        public void onTaskComplete(String response) {
            progressLayout.setVisibility(View.GONE);
            try {
                // If OUTPUT has ERRORS, the first message is shown and this screen stays open.
                // Otherwise logoutAndShowSplashScreen runs and this screen finishes.
                JSONObject jsonObject = new JSONObject(response);
                JSONObject outpObj = jsonObject.getJSONObject("OUTPUT");
                if (outpObj.has("ERRORS")) {
                    Snackbar snackbar = Snackbar
                            .make(findViewById(android.R.id.content), jsonObject.getJSONObject("OUTPUT").getJSONArray("ERRORS").getJSONObject(0).getString("MESSAGE"), Snackbar.LENGTH_LONG).setActionTextColor(Color.RED);
                    snackbar.show();
                } else {
                    Utilities.logoutAndShowSplashScreen(DynamicAddressActivity.this, false);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure shows a generic authorisation error, with the snackbar text
                // forced to white.
                Snackbar snackbar = Snackbar
                        .make(findViewById(android.R.id.content), getResources().getString(R.string.authorisation_error_occured), Snackbar.LENGTH_SHORT).setActionTextColor(Color.RED);
                View sbView = snackbar.getView();
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
            }
        }
    }

}
