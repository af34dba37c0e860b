/*
 * Shows the user's saved payment cards in a list, reloads that list from the server, and sends
 * requests to delete a card or make one primary. onCreate binds the shared payModel list to
 * PayCardListMenuAdapter and starts the first load. Every request goes through APIClient with one
 * of two callbacks: GetCardCallBack appends the returned cards, and GetNewCardList clears and
 * rebuilds the list after a delete or primary change. While a request is running, goBack is false
 * and back navigation is ignored. The public payId must be set before deleteCard or primary is
 * called, because both send payId.
 */
package com.telrenia.store.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.Adapters.PayCardListMenuAdapter;
import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.PaymentCardPickModel;
import com.telrenia.store.NetworkLayer.APIClient;
import com.telrenia.store.NetworkLayer.AsyncCallback;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCards extends BaseActivity {

    private RecyclerView mRecyclerViewPay;
    private RecyclerView.Adapter mAdapter2;
    private RelativeLayout progressLayout, noCard;
    private Dialog check;
    /**
     * Set to false by each callback's onPreExecute and back to true when the request ends, is
     * cancelled or fails to parse, and when the Alert dialog's OK is pressed.
     */
    private boolean goBack = true;
    /**
     * delCardToken keeps the token passed to the last deleteCard call; the request itself sends
     * payId.
     */
    private String delCardToken = "", payToken = "";
    /**
     * Copy of payId taken when deleteCard starts.
     */
    private String delPayId = "";
    private String profileId = "";

    /**
     * Set to false when deleteCard or primary starts a request. Only GetNewCardList sets it back
     * to true, after a response parses without JSONException; a cancel or parse failure leaves it
     * false.
     */
    public boolean canCall = true;
    /**
     * ID of the card whose SELECTED value is anything other than "N". If several cards qualify,
     * the last one parsed wins. It is not reset when the list becomes empty.
     */
    public String payTypeSel = "";
    /**
     * The adapter was built with this list, so the callbacks change it in place and then notify
     * mAdapter2 rather than assigning a new list.
     */
    private ArrayList<PaymentCardPickModel> payModel = new ArrayList<>();
    /**
     * False until the first onResume, so that call skips the reload onCreate has already started.
     */
    private boolean flag = false;
    /**
     * Card ID sent by deleteCard and primary; the caller must assign it before calling either.
     */
    public String payId = "";


    /**
     * getSupportActionBar is dereferenced without a null check, so the layout must provide the
     * toolbar set as the action bar.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cards);

        GoogleAnalyticsManager.logScreenView("Cards - Listing");
        AnalyticEventManager.logSetScreenName(Trackingconstants.myCards, MyCards.this);

        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.my_cards));
        mRecyclerViewPay = (RecyclerView) findViewById(R.id.overViewRecyclerViewPay);
        mRecyclerViewPay.setNestedScrollingEnabled(false);
        mRecyclerViewPay.setHasFixedSize(true);
        // Uses the app's own Util LinearLayoutManager, not the support library class.
        mRecyclerViewPay.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter2 = new PayCardListMenuAdapter(this, payModel);
        mRecyclerViewPay.setAdapter(mAdapter2);

        noCard = (RelativeLayout) findViewById(R.id.noCard);
        noCard.setVisibility(View.GONE);

        // First load. payModel is still empty here, so the appending callback cannot create
        // duplicates.
        cardCall();
    }

    /**
     * Results go to GetCardCallBack, which appends without clearing, so callers that reload must
     * clear payModel first, as onResume and the error retries do.
     */
    public void cardCall() {
        if (Utilities.hasNetworkConnection()) {
            new APIClient(MyCards.this, new GetCardCallBack())
                    .getUserCards();
        } else {
            // The retry sends the request again without checking connectivity a second time.
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    new APIClient(MyCards.this, new GetCardCallBack())
                            .getUserCards();
                }
            });
        }
    }

    /**
     * Sends payId, not cardToken, to the server; the response is handled by GetNewCardList, which
     * rebuilds the list.
     */
    public void deleteCard(final String cardToken) {
        delCardToken = cardToken;
        delPayId=payId;
        if (Utilities.hasNetworkConnection()) {
            new APIClient(MyCards.this, new GetNewCardList())
                    .deleteCheckoutCard(payId);
            // Set only after the request has been started; the offline branch leaves canCall
            // unchanged.
            canCall = false;
            // The analytics event is logged only when a country is stored.
            if (UserPrefManager.getInstance().getUsersCountry()!=null){
                AnalyticEventManager.deleteCard(UserPrefManager.getInstance().getUsersCountry());
            }
        } else {
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    // Calling deleteCard again rechecks the connection, so another alert appears
                    // if the device is still offline.
                    deleteCard(cardToken);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // While a request is running, the back press does nothing instead of leaving the screen.
        if (goBack == true) {
            super.onBackPressed();
        }
    }

    /**
     * Asks the server to make payId the primary card; GetNewCardList rebuilds the list from the
     * response, including the new SELECTED flags.
     */
    public void primary() {
        if (Utilities.hasNetworkConnection()) {
            new APIClient(MyCards.this, new GetNewCardList())
                    .getPrimaryData(payId);
            canCall = false;
        } else {

            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    primary();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.card_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (item.getItemId()) {
            case android.R.id.home:
                // If goBack is false, the home press is dropped and only passed on to super.
                if (goBack == true) {
                    onBackPressed();
                }
                break;
            case R.id.action_add_card:
                // When the user comes back from the add-card screen, onResume reloads the list
                // because flag is already true.
                showAddNewCardPageFromCardPage(true);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    public void Alert(String err) {
        // Skips building the dialog when the activity is finishing, so nothing is shown on a
        // window that is closing.
        if (!MyCards.this.isFinishing()) {
            check = new Dialog(MyCards.this, R.style.AppCompatAlertDialogStyle);
            // Not cancelable, so OK is the only way to close it, and OK also sets goBack back to
            // true.
            check.setCancelable(false);
            check.requestWindowFeature(Window.FEATURE_NO_TITLE);
            check.setContentView(R.layout.popup_login_error);
            TextView error_head = (TextView) check.findViewById(R.id.error_head);
            TextView error_txt = (TextView) check.findViewById(R.id.error_txt);
            Button ok = (Button) check.findViewById(R.id.ok);
            error_head.setText(getResources().getString(R.string.alert));
            error_txt.setText(err);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check.dismiss();
                    goBack = true;
                }
            });

            check.show();

            // The window is sized after show() to stretch the dialog to full width.
            check.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        }
    }

    public void showAddNewCardPageFromCardPage(boolean isNewCard) {


        // Passes false as the second argument every time; only isNewCard changes.
        NavigationHelper.startCardPaymentAddNewCardFromMyCard(this, false, isNewCard);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume after the first, for example when returning from the add-card screen,
        // the list is cleared and fetched again.
        if (flag) {
            payModel.clear();
            cardCall();
            noCard.setVisibility(View.GONE);
        } else {
            flag = true;
        }

    }

    // Callback that reloads the card list after deleting a card or changing the primary card.
    public class GetNewCardList extends AsyncCallback {
        @Override
        public void onPreExecute() {
            // Shows the progress overlay and blocks back navigation until onTaskComplete or
            // onTaskCancelled runs.
            progressLayout.setVisibility(View.VISIBLE);
            goBack = false;
        }

        @Override
        public void onTaskComplete(String data) {

            String response = data;

            try {
                JSONObject jObj = new JSONObject(response.toString());

                JSONObject jStatus = jObj.getJSONObject("STATUS");
                String code = jStatus.getString("CODE");


                // On code "200" the list is cleared even when CARDS is missing, which leaves it
                // empty and shows noCard.
                if (code.equals("200")) {
                    payModel.clear();
                    if (jObj.getJSONObject("OUTPUT").getJSONObject("DATA").has("CARDS")) {

                        JSONArray jArray = jObj.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("CARDS");
                        if (jArray.length() > 0) {
                            for (int i = 0; i < jArray.length(); i++) {

                                PaymentCardPickModel model = new PaymentCardPickModel();
                                JSONObject jCard = jArray.getJSONObject(i);
                                model.setName(jCard.getString("NAME"));
                                model.setId(jCard.getString("ID"));
                                model.setType(jCard.getString("CARD"));
                                model.setCardNumber(jCard.getString("LAST"));
                                model.setCardToken(jCard.getString("CARD_TOKEN"));
                                // Any value other than exactly "N" counts as selected.
                                String select = jCard.getString("SELECTED");
                                if (select.equals("N")) {
                                    model.setSelected(false);
                                } else {
                                    model.setSelected(true);
                                    payTypeSel = jCard.getString("ID");
                                }

                                model.setImg(jCard.getString("IMG"));
                                payModel.add(model);
                            }

                            mAdapter2.notifyDataSetChanged();
                        }
                    }
                    mAdapter2.notifyDataSetChanged();
                    // For example, a 200 response with an empty CARDS array shows noCard; a
                    // response with three cards hides it.
                    noCard.setVisibility(payModel.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (jObj.getJSONObject("OUTPUT").getJSONObject("DATA").has("CARDS")) {
                    int mArray = jObj.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("CARDS").length();
                    if (mArray == 0) {
                        noCard.setVisibility(View.VISIBLE);
                        payModel.clear();
                        mAdapter2.notifyDataSetChanged();
                    } else {
                        noCard.setVisibility(View.GONE);
                        if (jObj.getJSONObject("STATUS").has("MESSAGE")) {
                            Alert(jObj.getJSONObject("STATUS").getString("MESSAGE"));
                        }
                    }


                }

                // Reached for every response that parses, whatever its code.
                progressLayout.setVisibility(View.GONE);
                goBack = true;
                goBack = true;
                canCall = true;

            } catch (JSONException e) {
                e.printStackTrace();

                // The retry reloads through cardCall after clearing, and canCall stays false until
                // a later delete or primary response succeeds.
                AlertHelper.showServerErrorAlert(MyCards.this, new AlertHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        payModel.clear();
                        mAdapter2.notifyDataSetChanged();
                        cardCall();
                    }
                });


                progressLayout.setVisibility(View.GONE);
                goBack = true;
            }

        }

        @Override
        public void onTaskCancelled() {
            // Restores back navigation but leaves canCall false.
            progressLayout.setVisibility(View.GONE);
            goBack = true;
        }

    }

    /**
     * Handles full list loads from cardCall. It appends to payModel, so it depends on the caller
     * having cleared the list.
     */
    public class GetCardCallBack extends AsyncCallback {
        @Override
        public void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
            goBack = false;
        }

        @Override
        public void onTaskComplete(String data) {

            String response = data;

            try {
                JSONObject jObj = new JSONObject(response.toString());

                JSONObject jStatus = jObj.getJSONObject("STATUS");
                String code = jStatus.getString("CODE");


                // An empty CARDS array on a 200 response adds nothing and leaves noCard hidden,
                // unlike GetNewCardList.
                if (code.equals("200")) {
                    if (jObj.getJSONObject("OUTPUT").getJSONObject("DATA").has("CARDS")) {
                        JSONArray jArray = jObj.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("CARDS");
                        for (int i = 0; i < jArray.length(); i++) {

                            PaymentCardPickModel model = new PaymentCardPickModel();
                            JSONObject jCard = jArray.getJSONObject(i);
                            model.setName(jCard.getString("NAME"));
                            model.setId(jCard.getString("ID"));
                            model.setType(jCard.getString("CARD"));
                            model.setCardNumber(jCard.getString("LAST"));
                            model.setCardToken(jCard.getString("CARD_TOKEN"));
                            String select = jCard.getString("SELECTED");
                            if (select.equals("N")) {
                                model.setSelected(false);
                            } else {
                                model.setSelected(true);
                                payTypeSel = jCard.getString("ID");
                            }

                            model.setImg(jCard.getString("IMG"));
                            payModel.add(model);
                        }

                        mAdapter2.notifyDataSetChanged();
                    }
                } else if (jObj.getJSONObject("STATUS").has("MESSAGE")) {
                    noCard.setVisibility(View.VISIBLE);
                } else {
                    noCard.setVisibility(View.GONE);
                }


                // Reached whatever the response code, as long as the response parsed.
                progressLayout.setVisibility(View.GONE);
                goBack = true;

            } catch (JSONException e) {
                e.printStackTrace();

                // Same recovery as in GetNewCardList: clear the list, then reload.
                AlertHelper.showServerErrorAlert(MyCards.this, new AlertHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        payModel.clear();
                        mAdapter2.notifyDataSetChanged();
                        cardCall();
                    }
                });


                progressLayout.setVisibility(View.GONE);
                goBack = true;
            }

        }

        @Override
        public void onTaskCancelled() {
            // Hides the progress overlay and allows back navigation again after a cancelled load.
            progressLayout.setVisibility(View.GONE);
            goBack = true;
        }

    }

}
