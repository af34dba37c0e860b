/*
 * Shows the products handed in through the launching intent, lets the user select some with
 * complaint quantities, and on the next button builds the list for the following complaint step.
 * Setup in onCreate binds views, registers with the default EventBus, sends a screen view and
 * fills the list from the intent bundle. The adapter's data set is the selection state read back
 * on click. Registration lasts until onDestroy, and while registered a ClaimCreated event closes
 * this screen.
 */
package com.telrenia.store.activities.complaints.complaint_view_two;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.AppController;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_OrderInformationResponse.Product;
import com.telrenia.store.R;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.complaints.adapters.CV_Two_RecyclerAdapter;
import com.telrenia.store.event_bus.ClaimCreated;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComplaintViewTwo extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.complaint_view_two_products_recycler)
    RecyclerView productsRecycler;
    @BindView(R.id.complaint_step_two_btn)
    Button     goNextBtn;

    /**
     * Built over productsArray in initViews; onClick reads selections and quantities from its data
     * set, so it must exist before the button is pressed.
     */
    CV_Two_RecyclerAdapter               cv_two_recyclerAdapter;
    ArrayList<Product>                   productsArray;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_view_two);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it onOrderCancelled is never delivered.
        EventBus.getDefault().register(this);
        initTrackers();
        goNextBtn.setOnClickListener(this);
        initToolbar();
        // Needs the views bound by ButterKnife.bind above, since it sets the adapter on
        // productsRecycler.
        initViews();
        AnalyticEventManager.logSetScreenName(Trackingconstants.productSelection, ComplaintViewTwo.this);

    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initTrackers() {
        // Obtain the shared Tracker instance.
        AppController application = (AppController) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Complaint - Select Products");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void initViews() {
        // Precondition: the intent carries a bundle under "BUNDLE" holding a serializable list of
        // Product under "product_list"; without the bundle, b is null and the next line throws.
        Bundle b = getIntent().getBundleExtra("BUNDLE");
        productsArray = (ArrayList<Product>) b.getSerializable("product_list");

        cv_two_recyclerAdapter = new CV_Two_RecyclerAdapter(productsArray, this);
        productsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        productsRecycler.setAdapter(cv_two_recyclerAdapter);

    }

    /**
     * Delivered on the main thread, so finish() runs there whichever thread posted the
     * ClaimCreated event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCancelled(ClaimCreated message) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches an activity that is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complaint_step_two_btn:

                ArrayList<Product> checkedProducts = new ArrayList<>();

                // each selected product is added once per complained unit, each unit as its own copy
                for (int i = 0; i < cv_two_recyclerAdapter.getmDataSet().size(); i++) {
                    // getSelected is a Boolean; the null check keeps the unboxing on the next line
                    // from throwing, and a null selection counts as not selected.
                    if (cv_two_recyclerAdapter.getmDataSet().get(i).getSelected() != null) {
                        if (cv_two_recyclerAdapter.getmDataSet().get(i).getSelected()) {
                            if (cv_two_recyclerAdapter.getmDataSet().get(i).getComplaintQuantity() > 0) {
                                for (int j = 1; j < cv_two_recyclerAdapter.getmDataSet().get(i).getComplaintQuantity(); j++) {
                                    checkedProducts.add(cv_two_recyclerAdapter.getmDataSet().get(i).copy());
                                }
                            }

                            checkedProducts.add(cv_two_recyclerAdapter.getmDataSet().get(i).copy());

                        }
                    }
                }

                // An empty list means nothing was selected, so the user gets a toast and stays on
                // this screen.
                if (checkedProducts.size() > 0) {
                    NavigationHelper.startComplaintViewThreeActivity(this, checkedProducts);
                } else {
                    Toast.makeText(this, R.string.select_products_error, Toast.LENGTH_SHORT).show();

                }
                break;
        }

    }
}
