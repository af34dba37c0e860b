/*
 * Shows the signed-in user's shipping addresses during checkout and returns the chosen address id
 * to the activity that started it. Each onResume requests the addresses through APIClient, and
 * GetAddressCallback turns the JSON into ShippingAddressModel rows. It marks the primary row as
 * selected, stores its id in shared preferences and hands the list to CheckoutAddressAdapter. A
 * 401 status starts a logout request handled by logoutUserCallback. Both callbacks share the
 * goBack flag, which is false while a request runs and blocks back and up navigation until that
 * request completes or is cancelled.
 */
package com.telrenia.store.activities.address;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.Models.ShippingAddressModel;
import com.telrenia.store.NetworkLayer.APIClient;
import com.telrenia.store.NetworkLayer.AsyncCallback;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.DividerItemDecoration;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives row taps from CheckoutAddressAdapter: a selection ends the screen with a result, and an
 * edit opens DynamicAddressActivity for that address.
 */
public class ShippingAddressCheckoutActivity extends BaseActivity implements CheckoutAddressAdapter.ShippingAddressListListener {

    /**
     * When true, a successful load calls onBackPressed, which returns the primary address if one
     * was found. homePage is never changed from false here, so only this flag decides.
     */
    public Boolean save=false;
    SharedPreferences mSharedPrefs;

    private RecyclerView list;
    private CheckoutAddressAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ProgressBar progressBar;
    /**
     * Holds the id of the address whose PRIMARY field is "Y". Once it is non-null, a back press
     * returns that id as the result instead of leaving without one.
     */
    private String selectedAddressId;

    RelativeLayout progressLayout;

    TextView emptyAddressList;

    /**
     * Set when the add-address page is opened. The next back press clears it and calls
     * onBackPressed again, which then takes the normal exit path.
     */
    private boolean goback2=false;
    private int profilesCount = 0;

    private String profile_id = "";
    public int profile_id_pos = 999;

    private boolean homePage = false;
    private MenuItem items;

    /**
     * One list instance is cleared and refilled on every load, and the adapter receives this same
     * reference.
     */
    private List<ShippingAddressModel> overViewList = new ArrayList<>();

    private RelativeLayout add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleAnalyticsManager.logScreenView("Addresses - Listing");
        setContentView(R.layout.activity_shipping_address);

        // An "id" extra is kept in profile_id; without it the field is the empty string.
        if(this.getIntent().hasExtra("id"))
        {
            this.profile_id = this.getIntent().getStringExtra("id");
        }
        else
        {
            this.profile_id = "";
        }

        list = (RecyclerView) findViewById(R.id.recyclerAddress);
        progressBar = (ProgressBar) findViewById(R.id.marker_progress);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        emptyAddressList = (TextView) findViewById(R.id.empty_address_list);
        progressLayout.setClickable(false);

        final TextView buttonAdd = (TextView) findViewById(R.id.buttonAdd);
        buttonAdd.setVisibility(View.VISIBLE);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddShippingAddressPage();
            }
        });

        list.setHasFixedSize(true);
        list.addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));

        // The toolbar id is resolved through com.firebase.ui.database.R, not the app's own R
        // class.
        Toolbar toolbar = (Toolbar) findViewById(com.firebase.ui.database.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();

        // Relies on the action bar being non-null, which follows from setting the layout's toolbar
        // as the support action bar just above.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.my_addresses));

        list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // This preferences file is where GetAddressCallback writes the primary address id under
        // Constants.USER_ADDRESS_ID.
        mSharedPrefs = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes addresses added or edited in DynamicAddressActivity
        // appear when the user returns.
        dataLoad();
    }

    private void dataLoad(){
        // Without a connection no request is sent; the alert's retry runs this same check again.
        if (Utilities.hasNetworkConnection()) {
            APIClient apiClient = new APIClient(this, new GetAddressCallback());
            apiClient.addressCallBackCheckout();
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
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.address_shipping_menu, menu);
        // The delete item is inflated but hidden, and the reference is kept in items.
        items = menu.findItem(R.id.delete_shipping_address);
        items.setVisible(false);
        return true;
    }

    /**
     * Cleared by each callback's onPreExecute and set again when the request completes or is
     * cancelled, so navigation is blocked only while a request is running.
     */
    private boolean goBack=true;
    @Override
    public void onBackPressed() {
        // Order of checks: a known primary address always wins, even during loading. For example,
        // with selectedAddressId "12" a back press finishes with RESULT_OK and "12", whatever
        // goBack says.
        if(selectedAddressId != null) {
            onSelectingAnAddress(selectedAddressId);
        }
        else if(goBack) {
            // With goback2 true and goBack true, the first call clears the flag and recurses once;
            // the second call reaches super.onBackPressed and finish.
            if(goback2){
               goback2 = false;
                onBackPressed();
            }
            else {
                super.onBackPressed();
                this.finish();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home: {
                // While a request runs the up button does nothing, but it still returns true so
                // the superclass does not handle it either.
                if(goBack) {
                    onBackPressed();
                }
                return true;
            }
            case R.id.add_shipping_address: {
                showAddShippingAddressPage();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void showAddShippingAddressPage(){
        // The "checkout" extra tells DynamicAddressActivity it was opened from this flow, and
        // goback2 is raised for the next back press.
        Intent intent = new Intent(this, DynamicAddressActivity.class);
        goback2=true;
        intent.putExtra("checkout",true);
        this.startActivity(intent);
    }

    @Override
    public void onSelectingAnAddress(String id) {

        // The caller reads the chosen address id from the "result" extra of a RESULT_OK result.
        Intent data = new Intent();

        data.putExtra("result",id);

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onEditAddress(String id) {
        // Editing passes only the address id, without the "checkout" extra used when adding.
        Intent intent = new Intent(this, DynamicAddressActivity.class);
        intent.putExtra("id",id);
        this.startActivity(intent);
    }

    /**
     * Handles the logout request that a 401 response triggers. It either shows the server's first
     * error message or logs out and closes this screen.
     */
    public class logoutUserCallback extends AsyncCallback{

        @Override
        public void onTaskComplete(String result) {
            try {
                JSONObject response = new JSONObject(result);
                // Only the first entry of OUTPUT.ERRORS is shown. An empty ERRORS array makes
                // getJSONObject(0) throw, which leads to the server-error alert below.
                if (response.getJSONObject("OUTPUT").has("ERRORS")) {
                    JSONArray errorsJsonArray = response.getJSONObject("OUTPUT").getJSONArray("ERRORS");
                    AlertHelper.showAlertWithMessage(ShippingAddressCheckoutActivity.this, errorsJsonArray.getJSONObject(0).getString("MESSAGE"), null);
                }
                else {
                    Utilities.logoutAndShowSplashScreen(ShippingAddressCheckoutActivity.this, false);
                    ShippingAddressCheckoutActivity.this.finish();
                }
                progressLayout.setVisibility(View.GONE);
                goBack = true;
            } catch (JSONException e) {
                e.printStackTrace();
                // The retry re-sends the logout request with a fresh instance of this callback.
                AlertHelper.showServerErrorAlert(ShippingAddressCheckoutActivity.this, new AlertHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        APIClient apiClient = new APIClient(ShippingAddressCheckoutActivity.this, new logoutUserCallback());
                        apiClient.userLogoutAPICall();
                    }
                });
                progressLayout.setVisibility(View.GONE);
                goBack = true;
            }
        }

        @Override
        public void onTaskCancelled() {
            progressLayout.setVisibility(View.GONE);
            goBack = true;
        }

        @Override
        public void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
            goBack = false;
        }
    }

    public class GetAddressCallback extends AsyncCallback{

        @Override
        public void onTaskComplete(String result) {
            try {
                System.out.println(result);
                JSONObject response = new JSONObject(result);
                // Only 401, 200 and 204 are acted on. Any other code just hides the spinner and
                // allows navigation again.
                if(response.getJSONObject("STATUS").getInt("CODE") == 401){
                    APIClient apiClient = new APIClient(ShippingAddressCheckoutActivity.this, new logoutUserCallback());
                    apiClient.userLogoutAPICall();
                }
                else if (response.getJSONObject("STATUS").getInt("CODE") == 200){

                    list.setVisibility(View.VISIBLE);
                    emptyAddressList.setVisibility(View.GONE);
                    System.out.println(response.toString());
                    // Cleared before parsing, so a reload replaces the rows instead of appending
                    // to them.
                    overViewList.clear();
                    JSONArray jsonArray = response.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("PROFILES");
                    profilesCount = jsonArray.length();
                    for(int i=0;i<jsonArray.length();i++ ){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ShippingAddressModel address = new ShippingAddressModel();

                        address.setId(jsonObject.optString("ADDRESS_ID"));

                        // EMIRATE, AREA and COUNTRY are each optional, but LOCATION_INFO itself is
                        // read with getJSONObject. If it is missing, a JSONException reaches the
                        // catch below.
                        if (jsonObject.getJSONObject("LOCATION_INFO").has("EMIRATE")) {
                            address.setState(jsonObject.getJSONObject("LOCATION_INFO").getJSONObject("EMIRATE").optString("NAME"));
                            address.setStateId(jsonObject.getJSONObject("LOCATION_INFO").getJSONObject("EMIRATE").optString("ID"));
                            System.out.println(jsonObject.getJSONObject("LOCATION_INFO").getJSONObject("EMIRATE").optString("ID"));
                        }
                        if (jsonObject.getJSONObject("LOCATION_INFO").has("AREA")) {
                            address.setCity(jsonObject.getJSONObject("LOCATION_INFO").getJSONObject("AREA").optString("NAME"));
                            address.setLocationId(jsonObject.getJSONObject("LOCATION_INFO").getJSONObject("AREA").optString("ID"));
                            System.out.println(jsonObject.getJSONObject("LOCATION_INFO").getJSONObject("AREA").optString("ID"));
                        }
                        if (jsonObject.getJSONObject("LOCATION_INFO").has("COUNTRY")) {
                            address.setCountry(jsonObject.getJSONObject("LOCATION_INFO").getJSONObject("COUNTRY").optString("NAME"));
                            address.setCountryId(jsonObject.getJSONObject("LOCATION_INFO").getJSONObject("COUNTRY").optString("ID"));
                            address.setShortName(jsonObject.getJSONObject("LOCATION_INFO").getJSONObject("COUNTRY").optString("SHORT_NAME"));
                            System.out.println(jsonObject.getJSONObject("LOCATION_INFO").getJSONObject("COUNTRY").optString("ID"));
                        }

                        // Each entry in FIELDS is matched on CODE. If CODE repeats, the later
                        // value overwrites the earlier one, and an entry without CODE throws in
                        // getString.
                        for(int j=0;j<jsonObject.getJSONArray("FIELDS").length();j++) {
                            JSONObject objs = jsonObject.getJSONArray("FIELDS").getJSONObject(j);

                            if(objs.getString("CODE").equals("Personal_Full_Name")){
                                address.setName(objs.optString("VALUE"));
                                System.out.println(objs.optString("VALUE"));
                            }
                            if(objs.getString("CODE").equals("Personal_Street")){
                                address.setAddress1(objs.optString("VALUE"));
                                System.out.println(objs.optString("VALUE"));
                            }
                            if(objs.getString("CODE").equals("Personal_Apt_Villa_No")){
                                address.setAddress2(objs.optString("VALUE"));
                                System.out.println(objs.optString("VALUE"));
                            }
                            if(objs.getString("CODE").equals("Personal_Email")){
                                address.setPin(objs.optString("VALUE"));
                                System.out.println(objs.optString("VALUE"));
                            }
                            if(objs.getString("CODE").equals("Personal_Telephone")){
                                address.setPhone1(objs.optString("VALUE"));
                                System.out.println(objs.optString("VALUE"));
                            }
                            if(objs.getString("CODE").equals("Personal_Telephone_2")){
                                address.setPhone2(objs.optString("VALUE"));
                                System.out.println(objs.optString("VALUE"));
                            }
                            // An address whose PRIMARY field is "Y" becomes the selected one and
                            // is committed to preferences at once. If several addresses say "Y",
                            // the last one parsed ends up in selectedAddressId and in preferences.
                            if(objs.optString("CODE").equals("PRIMARY")) {
                                if (objs.optString("VALUE").equals("Y")) {
                                    address.setPrimary(true);
                                    address.setIsSelected(true);
                                    selectedAddressId = jsonObject.optString("ADDRESS_ID");
                                    SharedPreferences.Editor editor = mSharedPrefs.edit();
                                    editor.putString(Constants.USER_ADDRESS_ID, jsonObject.optString("ADDRESS_ID"));
                                    System.out.println("ADDED "+ jsonObject.optString("ADDRESS_ID"));
                                    editor.commit();
                                } else {
                                    address.setIsSelected(false);
                                }
                            }
                        }
                        overViewList.add(address);
                    }
                    // The adapter is built on the first successful load. Later loads reuse it and
                    // refresh it with notifyDataSetChanged.
                    if (mAdapter == null) {
                        mAdapter = new CheckoutAddressAdapter(ShippingAddressCheckoutActivity.this, overViewList);
                        list.setAdapter(mAdapter);
                    } else {
                        mAdapter.setAddresses(overViewList);
                        mAdapter.notifyDataSetChanged();
                    }

                    // goBack is set true just before the call because onPreExecute cleared it.
                    // onBackPressed then returns selectedAddressId if one was set.
                    if(save){
                        goBack = true;
                        if(goBack && !homePage) {
                            onBackPressed();
                        }
                    }

                }
                else if (response.getJSONObject("STATUS").getInt("CODE") == 204){
                    // Status 204 means there are no addresses, so the empty message replaces the
                    // list.
                    list.setVisibility(View.GONE);
                    emptyAddressList.setVisibility(View.VISIBLE);
                }
                // Runs after every handled status code, including 401, so the spinner never stays
                // up once a response has been parsed.
                progressLayout.setVisibility(View.GONE);
                goBack = true;
            } catch (JSONException e) {
                // Malformed JSON or a missing key shows a server-error alert, and its retry
                // reloads the addresses.
                e.printStackTrace();
                AlertHelper.showServerErrorAlert(ShippingAddressCheckoutActivity.this, new AlertHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        dataLoad();
                    }
                });
                progressLayout.setVisibility(View.GONE);
                goBack = true;
            }
        }

        @Override
        public void onTaskCancelled() {
            progressLayout.setVisibility(View.GONE);
            goBack = true;
        }

        @Override
        public void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
            goBack = false;
        }
    }

}
