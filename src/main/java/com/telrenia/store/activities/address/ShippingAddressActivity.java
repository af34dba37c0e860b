/*
 * Lists the user's saved shipping addresses from the server and lets them be added, edited, made
 * primary or deleted. Each server change goes through APIClient with one of the inner
 * AsyncCallback classes. Those callbacks lead back to dataLoad, whose GetAddressCallback rebuilds
 * overViewList from the reply and hands it to showAddresses. overViewList is the one list shared
 * with ShippingAddressAdapter, which reads longClick and the models' selection flags and calls
 * back into removeAddress, setPrimaryAddress and editAddress. The primary address id is also
 * written to shared preferences, both while parsing a profile marked primary and after a confirmed
 * primary change.
 */
package com.telrenia.store.activities.address;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.Models.ShippingAddressModel;
import com.telrenia.store.NetworkLayer.APIClient;
import com.telrenia.store.NetworkLayer.AsyncCallback;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.DividerItemDecoration;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's saved addresses, opened from the menu ("homePage" extra true). Rows can be edited,
 * made primary or removed. The delete action switches to a selection mode (longClick) where
 * several non-primary addresses are marked and then deleted together.
 */
public class ShippingAddressActivity extends BaseActivity {

    /**
     * True while addresses are being marked for deletion; read by ShippingAddressAdapter.
     */
    public boolean longClick = false;
    /**
     * Set by the adapter once the primary address was changed.
     */
    public boolean save = false;

    SharedPreferences mSharedPrefs;
    RecyclerView list;
    RelativeLayout progressLayout;
    TextView emptyAddressList;

    private ShippingAddressAdapter mAdapter;
    /**
     * Filled only by GetAddressCallback, and this same instance is given to the adapter, so it is
     * cleared and refilled in place rather than replaced.
     */
    private final List<ShippingAddressModel> overViewList = new ArrayList<>();
    /**
     * Handed to the adapter when it is created and emptied on every load; this class never adds to
     * it.
     */
    private final ArrayList<ShippingAddressModel> selectedList = new ArrayList<>();
    private MenuItem deleteItem;
    /**
     * Read from the launching intent; when false, a confirmed primary change makes showAddresses
     * finish the screen with RESULT_OK.
     */
    private boolean homePage = false;
    /**
     * Deletions still waiting for their answer in selection mode.
     */
    private int pendingDeletions = 0;
    /**
     * Kept in a field so the OK button's listener can dismiss the dialog built by Alert; each call
     * replaces the previous one.
     */
    private Dialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleAnalyticsManager.logScreenView("Addresses - Listing");
        AnalyticEventManager.logSetScreenName(Trackingconstants.addressScreen, this);
        setContentView(R.layout.activity_shipping_address);

        homePage = getIntent().getBooleanExtra("homePage", false);
        mSharedPrefs = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE);

        list = findViewById(R.id.recyclerAddress);
        progressLayout = findViewById(R.id.progressLayout);
        emptyAddressList = findViewById(R.id.empty_address_list);
        progressLayout.setClickable(false);

        TextView buttonAdd = findViewById(R.id.buttonAdd);
        buttonAdd.setVisibility(View.VISIBLE);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddShippingAddressPage();
            }
        });

        // Rows are laid out in a vertical linear list, and setHasFixedSize tells the RecyclerView
        // that changes to its content do not resize the view itself.
        list.setHasFixedSize(true);
        list.addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));
        list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.my_addresses));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Addresses added or edited in DynamicAddressActivity show up on return.
        dataLoad();
    }

    /**
     * Fetches the address list. Without a connection it shows the internet alert, whose retry
     * calls this method again, so the connection is checked anew on each retry.
     */
    private void dataLoad() {
        if (Utilities.hasNetworkConnection()) {
            new APIClient(this, new GetAddressCallback()).addressCallBack();
        } else {
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    dataLoad();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.address_shipping_menu, menu);
        deleteItem = menu.findItem(R.id.delete_shipping_address);
        // The menu may be built before or after the first load answers, so visibility is set here
        // as well as in showAddresses; while the list is still empty the item starts hidden.
        updateDeleteItem();
        return true;
    }

    /**
     * Deleting is offered only when there is an address besides the primary one.
     */
    private void updateDeleteItem() {
        if (deleteItem != null) {
            // Example: only the primary address gives size 1 and hides the item, while two
            // addresses show it.
            deleteItem.setVisible(overViewList.size() > 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.add_shipping_address:
                showAddShippingAddressPage();
                return true;
            case R.id.delete_shipping_address:
                // The same menu item first enters selection mode and, when pressed again while in
                // it, deletes what was marked.
                if (longClick) {
                    deleteSelectedAddresses();
                } else {
                    setSelectionMode(true);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // In selection mode Back only leaves the mode and clears the marks, instead of closing the
        // screen.
        if (longClick) {
            setSelectionMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Switches selection mode on or off, swaps the toolbar title and redraws every row so the
     * adapter picks up the new longClick value.
     */
    private void setSelectionMode(boolean on) {
        longClick = on;
        getSupportActionBar().setTitle(on ? getString(R.string.select_addresses_to_delete) : getString(R.string.my_addresses));
        // Leaving or entering the mode starts with nothing marked.
        for (ShippingAddressModel address : overViewList) {
            address.setIsSelectedLT(false);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the ids of marked rows but skips the primary address even when it is marked.
     * Example: three rows marked, one of them primary, give two ids and, after OK, two remove
     * requests.
     */
    private void deleteSelectedAddresses() {
        final ArrayList<String> ids = new ArrayList<>();
        for (ShippingAddressModel address : overViewList) {
            if (address.isSelectedLT() && !address.isPrimary()) {
                ids.add(address.getId());
            }
        }
        // Nothing deletable was marked, so the mode is simply left.
        if (ids.isEmpty()) {
            setSelectionMode(false);
            return;
        }
        if (!Utilities.hasNetworkConnection()) {
            // With no connection the alert offers no retry, and the screen stays in selection mode
            // with its marks kept.
            AlertHelper.showInternetFailureAlert(this, null);
            return;
        }
        AlertHelper.showAlertWithOkAndCancel(this, getString(R.string.delete_addresses_confirmation),
                new AlertHelper.OnAlertOKListener() {
                    @Override
                    public void onOk() {
                        // The mode is ended by setting the flag and title directly rather than
                        // through setSelectionMode, so no redraw happens here; the reload after
                        // the last answer refreshes the rows.
                        longClick = false;
                        getSupportActionBar().setTitle(getString(R.string.my_addresses));
                        // Set before the first request so finishDeletion counts down from the full
                        // number and reloads only after the last answer.
                        pendingDeletions = ids.size();
                        for (String id : ids) {
                            removeAddress(id);
                        }
                    }
                }, new AlertHelper.OnAlertCancelListener() {
                    // Cancelling keeps selection mode and the marks, so the choice can still be
                    // changed.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void showAddShippingAddressPage() {
        startActivity(new Intent(this, DynamicAddressActivity.class));
    }

    // =============================== Called by ShippingAddressAdapter ===============================

    public void removeAddress(String id) {
        // The adapter also calls this for a single row; pendingDeletions is then 0, so the first
        // answer reloads the list at once.
        new APIClient(this, new RemoveAddressCallback()).removeAddressAPICall(id);
    }

    public void setPrimaryAddress(String id) {
        // The id travels with the callback so it can be stored as the user's address id once the
        // server confirms.
        new APIClient(this, new PrimaryAddressCallback(id)).setPrimaryAddressAPICall(id);
    }

    public void editAddress(String id) {
        // DynamicAddressActivity gets the address as the extra "id"; showAddShippingAddressPage
        // opens the same screen without that extra.
        Intent intent = new Intent(this, DynamicAddressActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Message popup with a title and one OK button.
     */
    public void Alert(String title, String msg) {
        alertDialog = new Dialog(this, R.style.AppCompatAlertDialogStyle);
        alertDialog.setCancelable(true);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.popup_login_error);
        TextView head = alertDialog.findViewById(R.id.error_head);
        TextView text = alertDialog.findViewById(R.id.error_txt);
        Button ok = alertDialog.findViewById(R.id.ok);
        head.setText(title);
        text.setText(msg);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // The width is set after show(), so the dialog spans the screen width while its height
        // follows the content.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // ======================================= Callbacks =======================================

    /**
     * Returns the first error message of a reply that is not STATUS.CODE 200, or null on success.
     */
    private String errorOf(String result) throws JSONException {
        // Throws JSONException when the reply is not JSON or lacks STATUS.CODE; the callers turn
        // that into the generic server error text.
        JSONObject response = new JSONObject(result);
        if (response.getJSONObject("STATUS").getInt("CODE") == 200) {
            return null;
        }
        // The message is taken in this order: the first entry of OUTPUT.ERRORS, then
        // STATUS.MESSAGE, then the generic server error string when that message is empty.
        // Example: code 400 with ERRORS [{MESSAGE: "x"}] returns "x".
        JSONObject output = response.optJSONObject("OUTPUT");
        if (output != null && output.has("ERRORS")) {
            JSONArray errors = output.getJSONArray("ERRORS");
            if (errors.length() > 0) {
                return errors.getJSONObject(0).optString("MESSAGE");
            }
        }
        String message = response.getJSONObject("STATUS").optString("MESSAGE");
        return message.isEmpty() ? getString(R.string.server_error_occured) : message;
    }

    public class RemoveAddressCallback extends AsyncCallback {

        @Override
        public void onPreExecute() {
            // Each request shows the progress overlay; it is hidden again only by the reload that
            // follows the last answer.
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTaskComplete(String result) {
            String error;
            try {
                error = errorOf(result);
            } catch (JSONException | NullPointerException e) {
                error = getString(R.string.server_error_occured);
            }
            // A failure is shown but still counted, so one failed deletion does not stop the
            // reload after the others.
            if (error != null) {
                AlertHelper.showAlertPopUp(ShippingAddressActivity.this, error);
            }
            finishDeletion();
        }

        @Override
        public void onTaskCancelled() {
            // A cancelled request also counts as answered; otherwise the counter would never reach
            // zero and the list would not reload.
            finishDeletion();
        }

        private void finishDeletion() {
            // The guard keeps the counter from going below zero when single-row removals arrive
            // outside selection mode.
            if (pendingDeletions > 0) {
                pendingDeletions--;
            }
            // The list is reloaded once every deletion has answered, so it matches the server.
            if (pendingDeletions == 0) {
                dataLoad();
            }
        }
    }

    public class PrimaryAddressCallback extends AsyncCallback {

        private final String addressId;

        PrimaryAddressCallback(String addressId) {
            this.addressId = addressId;
        }

        @Override
        public void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTaskComplete(String result) {
            String error;
            try {
                error = errorOf(result);
            } catch (JSONException | NullPointerException e) {
                error = getString(R.string.server_error_occured);
            }
            // Only a confirmed change updates the stored address id. Either way the list is
            // reloaded, and that reload hides the overlay and may finish the screen if the adapter
            // set save.
            if (error == null) {
                mSharedPrefs.edit().putString(Constants.USER_ADDRESS_ID, addressId).apply();
            } else {
                AlertHelper.showAlertPopUp(ShippingAddressActivity.this, error);
            }
            dataLoad();
        }

        @Override
        public void onTaskCancelled() {
            // No reload follows a cancel, so the overlay is hidden here instead.
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the saved profiles. 401 logs the user out, 200 fills the list, 204 shows the empty
     * text.
     */
    public class GetAddressCallback extends AsyncCallback {

        @Override
        public void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTaskCancelled() {
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        public void onTaskComplete(String result) {
            try {
                JSONObject response = new JSONObject(result);
                int code = response.getJSONObject("STATUS").getInt("CODE");
                // finish() ends this screen after the logout, and the return skips hiding the
                // overlay.
                if (code == 401) {
                    Utilities.logoutAndShowSplashScreen(ShippingAddressActivity.this, false);
                    finish();
                    return;
                } else if (code == 200) {
                    // Cleared first and then refilled in place, because the adapter already holds
                    // this list.
                    overViewList.clear();
                    JSONArray profiles = response.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("PROFILES");
                    for (int i = 0; i < profiles.length(); i++) {
                        overViewList.add(parseAddress(profiles.getJSONObject(i)));
                    }
                    showAddresses();
                } else if (code == 204) {
                    overViewList.clear();
                    showAddresses();
                }
                // Any other code leaves the current list as it is and only hides the overlay.
                progressLayout.setVisibility(View.GONE);
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
                progressLayout.setVisibility(View.GONE);
                AlertHelper.showServerErrorAlert(ShippingAddressActivity.this, new AlertHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        dataLoad();
                    }
                });
            }
        }
    }

    /**
     * Builds one model from a profile. LOCATION_INFO and FIELDS must be present or a JSONException
     * reaches GetAddressCallback, while the EMIRATE, AREA and COUNTRY blocks are each optional.
     */
    private ShippingAddressModel parseAddress(JSONObject profile) throws JSONException {
        ShippingAddressModel address = new ShippingAddressModel();
        address.setId(profile.optString("ADDRESS_ID"));

        JSONObject location = profile.getJSONObject("LOCATION_INFO");
        if (location.has("EMIRATE")) {
            address.setState(location.getJSONObject("EMIRATE").optString("NAME"));
            address.setStateId(location.getJSONObject("EMIRATE").optString("ID"));
        }
        if (location.has("AREA")) {
            address.setCity(location.getJSONObject("AREA").optString("NAME"));
            address.setLocationId(location.getJSONObject("AREA").optString("ID"));
        }
        if (location.has("COUNTRY")) {
            address.setCountry(location.getJSONObject("COUNTRY").optString("NAME"));
            address.setCountryId(location.getJSONObject("COUNTRY").optString("ID"));
            address.setShortName(location.getJSONObject("COUNTRY").optString("SHORT_NAME"));
        }

        JSONArray fields = profile.getJSONArray("FIELDS");
        for (int j = 0; j < fields.length(); j++) {
            JSONObject field = fields.getJSONObject(j);
            String code = field.optString("CODE");
            String value = field.optString("VALUE");
            // Fields are matched by CODE. Unknown codes are ignored, and a missing CODE reads as
            // an empty string, which also falls to default.
            switch (code) {
                case "Personal_Full_Name":
                    address.setName(value);
                    break;
                case "Personal_Street":
                    address.setAddress1(value);
                    break;
                case "Personal_Apt_Villa_No":
                    address.setAddress2(value);
                    break;
                case "Personal_Email":
                    address.setPin(value);
                    break;
                case "Personal_Telephone":
                    address.setPhone1(value);
                    break;
                case "Personal_Telephone_2":
                    address.setPhone2(value);
                    break;
                // Only the value "Y" counts as primary. The primary row is also marked selected
                // and its id is written to preferences during parsing, so the stored id follows
                // the server on every load.
                case "PRIMARY":
                    boolean primary = value.equals("Y");
                    address.setPrimary(primary);
                    address.setIsSelected(primary);
                    if (primary) {
                        mSharedPrefs.edit().putString(Constants.USER_ADDRESS_ID, profile.optString("ADDRESS_ID")).apply();
                    }
                    break;
                default:
                    break;
            }
        }
        return address;
    }

    private void showAddresses() {
        if (overViewList.isEmpty()) {
            list.setVisibility(View.GONE);
            emptyAddressList.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.VISIBLE);
            emptyAddressList.setVisibility(View.GONE);
        }
        // Marks from an earlier load are dropped on every refresh.
        selectedList.clear();
        // The adapter is created on the first answer only; later loads reuse it with the same list
        // instance.
        if (mAdapter == null) {
            mAdapter = new ShippingAddressAdapter(this, overViewList, selectedList);
            list.setAdapter(mAdapter);
        } else {
            mAdapter.setAddresses(overViewList);
            mAdapter.notifyDataSetChanged();
        }
        updateDeleteItem();

        // After the primary address was changed, a screen opened from elsewhere than the menu
        // returns to its caller.
        if (save && !homePage) {
            save = false;
            setResult(RESULT_OK);
            finish();
        }
    }
}
