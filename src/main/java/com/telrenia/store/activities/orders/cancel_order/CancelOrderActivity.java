/*
 * Runs the screen where a user cancels an order. On create it loads localized texts, wires the
 * click listeners, shows the progress overlay and asks CancelOrderPresenter for the cancellation
 * reasons of the order number from the intent, with its dashes removed. The presenter answers
 * through the CancelOrderView callbacks, which hide the overlay and either keep the reasons or
 * offer a retry dialog. The user picks a reason from a dialog list and types a description, and
 * submit checks both before asking the presenter to cancel. The reasons list and the chosen reason
 * are shared state, filled by callbacks and read by the click handler and the retry paths.
 */
package com.telrenia.store.activities.orders.cancel_order;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.AppController;
import com.telrenia.store.NetworkLayer.Retrofit.models.CancelOrderParams;
import com.telrenia.store.NetworkLayer.Retrofit.models.CancelReasonsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.orders.cancel_order.adapters.ReasonsListViewAdapter;
import com.telrenia.store.event_bus.OrderCancelled;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CancelOrderActivity extends BaseActivity implements CancelOrderView, ReasonsListViewAdapter.ReasonSelectListener, View.OnClickListener {

    /**
     * Created in onCreate with this activity as its view, so all its results come back through the
     * callbacks below.
     */
    CancelOrderPresenter cancelOrderPresenter;

    // Views are bound by CancelOrderActivity_ViewBinding
    Toolbar toolbar;

    ImageView closeIV;

    RelativeLayout parentRL;

    RelativeLayout selectReasonRL;

    Button cancelBtn;

    Button submitButton;

    TextView reasonTypeTV;

    TextView cancellationConfirmationTV;

    TextView cancellationMessageTV;

    TextView cancellationReasonTV;

    TextView charCount;

    EditText addReasonEditText;

    RelativeLayout progressLayout;


    /**
     * Stays null until onReasonsListFetched runs, and the reason picker hands it straight to its
     * adapter.
     */
    ArrayList<CancelReasonsAPIResponse.REASON> reasons;

    FireBaseRemoteConfigHelper fbConfig;

    /**
     * -1 means no reason has been picked yet. The value goes to the adapter each time the picker
     * opens, so the adapter knows the current choice.
     */
    private int selectedReasonAdapterPosition = -1;

    /**
     * Stays null until a reason is picked. Submit refuses to send while it is null, and
     * onOrderCancelled and the cancel retry read its name and id.
     */
    private CancelReasonsAPIResponse.REASON selectedReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cancel_order1);
        ButterKnife.bind(this);

        cancelOrderPresenter = new CancelOrderPresenter(this);

        AnalyticEventManager.logSetScreenName(Trackingconstants.cancelOrder,this);

        // If the localized map is not loaded yet, AppController is asked to initialise it before
        // fbConfig reads it back.
        if(AppController.getFbLocalizeMap() == null){
            AppController.getInstance().initFBRemoteConf(this);
        }
        fbConfig = AppController.getFbLocalizeMap();
        setUpToolbar();
        initViews();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
    }

    private void initViews() {
        // The dashes are stripped, so "12-34" becomes "1234". Every request below uses this
        // stripped form.
        String orderNumber = getIntent().getStringExtra("order_number").replace("-", "");
        // The confirmation text comes from a config format pattern, filled in with the stripped
        // order number.
        String text = String.format(fbConfig.getLocalMap("order_cancellation_confirmation"), orderNumber);
        cancellationConfirmationTV.setText(text);
        cancellationMessageTV.setText(fbConfig.getLocalMap("order_cancellation_msg"));
        cancellationReasonTV.setText(fbConfig.getLocalMap("order_cancellation_reason"));
        selectReasonRL.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        parentRL.setOnClickListener(this);
        closeIV.setOnClickListener(this);
        // The overlay stays up until one of the reasons callbacks hides it.
        progressLayout.setVisibility(View.VISIBLE);
        addReasonEditText.clearFocus();
        addReasonEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addReasonEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200, for example "37/200 characters only". The
                // counter itself does not cut the input.
                charCount.setText((s.length())+"/200 characters only");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts the asynchronous fetch. Its result arrives in onReasonsListFetched,
        // onReasonsFetchFailed or onNetworkFailure.
        cancelOrderPresenter.fetchCancellationReasons(getIntent().getStringExtra("order_number").replace("-", ""));

    }

    @Override
    public void onReasonsListFetched(ArrayList<CancelReasonsAPIResponse.REASON> reasons) {
        progressLayout.setVisibility(View.GONE);
        // The picker dialog in onClick uses this list, and the network-failure retry checks it.
        this.reasons = reasons;
    }

    @Override
    public void onReasonsFetchFailed() {
        progressLayout.setVisibility(View.GONE);
        // The retry asks again for the reasons of the same stripped order number.
        AlertHelper.showServerErrorAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                cancelOrderPresenter.fetchCancellationReasons(getIntent().getStringExtra("order_number").replace("-", ""));
            }
        });
    }

    @Override
    public void onOrderCancelled() {
        // The event carries the order number exactly as the intent gave it, dashes kept. The
        // success screen instead gets the stripped number, the reason name and the typed
        // description.
        EventBus.getDefault().post(new OrderCancelled(getIntent().getStringExtra("order_number")));
        // selectedReason is set here, because submit only calls cancelOrder after checking it.
        NavigationHelper.startCancelOrderSuccessActivity(CancelOrderActivity.this, getIntent().getStringExtra("order_number").replace("-", ""), selectedReason.nAME, addReasonEditText.getText().toString());
        finish();
    }


    @Override
    public void onCancelOrderFailed() {
        progressLayout.setVisibility(View.GONE);
        // The retry shows the overlay again and rebuilds the params from the current reason and
        // text, so any edits made in the meantime are sent.
        AlertHelper.showAlertWithMessage(this, getString(R.string.failed_to_cancel_order), new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                progressLayout.setVisibility(View.VISIBLE);
                CancelOrderParams cancelOrderParams = new CancelOrderParams(selectedReason.iD, addReasonEditText.getText().toString(), getIntent().getStringExtra("order_number").replace("-", ""));
                cancelOrderPresenter.cancelOrder(cancelOrderParams);
            }
        });
    }

    @Override
    public void onNetworkFailure() {
        progressLayout.setVisibility(View.GONE);
        AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                // Both requests report network failure here. The retry fetches reasons again only
                // when none are held, so once reasons are loaded this dialog does not resend a
                // cancel.
                if (reasons == null || reasons.size() == 0) {
                    cancelOrderPresenter.fetchCancellationReasons(getIntent().getStringExtra("order_number").replace("-", ""));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onReasonSelected(final int position, final CancelReasonsAPIResponse.REASON reason) {
        // The position is kept so the next picker knows the current choice, and the reason is kept
        // so submit can send its id.
        selectedReasonAdapterPosition = position;
        selectedReason = reason;
        reasonTypeTV.setText(reason.nAME);
        reasonTypeTV.setTextColor(ContextCompat.getColor(CancelOrderActivity.this, R.color.textColorPrimary));

    }

    @Override
    public void onClick(View view) {
        // Each tap builds a new dialog and adapter. The adapter gets this activity as its
        // listener, so a pick arrives in onReasonSelected.
        if (view.getId() == R.id.select_reason_layout) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CancelOrderActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.alert_dialog_list_view, null);
            builder.setView(dialogView);
            ListView listView = dialogView.findViewById(R.id.mylistview);
            final AlertDialog cancellationReasonsDialog = builder.create();
            ReasonsListViewAdapter adapter = new ReasonsListViewAdapter(CancelOrderActivity.this, R.layout.alert_dialog_list_item, reasons, CancelOrderActivity.this, cancellationReasonsDialog, selectedReasonAdapterPosition);
            listView.setAdapter(adapter);
            cancellationReasonsDialog.show();
        } else if (view.getId() == R.id.cancel_button || view.getId() == R.id.image_close) {
            finish();
        } else if (view.getId() == R.id.submit_button) {
            // Submit needs both a reason and non-empty text. The missing reason is reported first,
            // so when both are missing only the select-reason message shows.
            if (selectedReason == null || addReasonEditText.getText().length() <= 0) {
                if (selectedReason == null) {
                    AlertHelper.showOKSnackBarAlert(CancelOrderActivity.this, getString(R.string.select_reason_type));
                } else if (addReasonEditText.getText().length() <= 0) {
                    AlertHelper.showOKSnackBarAlert(CancelOrderActivity.this, getString(R.string.mention_cancellation_reason));
                }
            } else {
                CancelOrderParams cancelOrderParams = new CancelOrderParams(selectedReason.iD, addReasonEditText.getText().toString(), getIntent().getStringExtra("order_number").replace("-", ""));
                // The overlay goes up before the asynchronous call. Every presenter failure
                // callback hides it, and onOrderCancelled finishes the activity instead.
                progressLayout.setVisibility(View.VISIBLE);
                cancelOrderPresenter.cancelOrder(cancelOrderParams);
            }
        } else if(view.getId() == R.id.parent_relative_layout){
            // A tap on the background layout hides the soft keyboard.
            Utilities.hideSoftKeyboard(this);
        }
    }

    /**
     * The callback-request results are not acted on here: both methods have empty bodies.
     */
    @Override
    public void callbackRequested(String message, boolean status) {

    }

    @Override
    public void callbackRequestFailed(String message) {

    }
}
