/*
 * Fetches the complaints of one order through ComplaintsListPresenter and shows them as open and
 * closed tabs. A progress layout covers the screen until the presenter answers. On success the two
 * lists go into a ViewPager with a linked TabLayout, and the analytics screen name follows the
 * visible tab. On a server or network failure an alert offers a retry that refetches with the same
 * stored order number.
 */
package com.telrenia.store.activities.complaints.complaints_list;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Adapters.FragmentViewPagerAdapter;
import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.ComplaintsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;

import java.util.ArrayList;

public class ComplaintsListActivity extends BaseActivity implements ComplaintsListView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.complaints_tab_layout)
    TabLayout complaintsTabLayout;
    @BindView(R.id.complaints_view_pager)
    ViewPager complaintsViewPager;
    FragmentViewPagerAdapter adapter;
    private ComplaintsListPresenter complaintsListPresenter;
    /**
     * Kept after initViews so the retry listeners can repeat the fetch; it holds the number with
     * hyphens already removed.
     */
    String orderNumber;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints_list);
        ButterKnife.bind(this);
        complaintsListPresenter = new ComplaintsListPresenter(this);
        // Screen name for the whole list; it is replaced by a per-tab name once the fetch
        // succeeds.
        AnalyticEventManager.logSetScreenName(Trackingconstants.complaintList,ComplaintsListActivity.this);

        setUpToolbar();
        initViews();
    }


    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.complaints);
    }

    private void initViews() {
        progressLayout.setVisibility(View.VISIBLE);
        // Without an "orderNumber" extra no fetch starts and the progress layout stays visible.
        if (getIntent().getStringExtra("orderNumber")!=null){
            orderNumber = getIntent().getStringExtra("orderNumber");
            // Hyphens are stripped before the request, for example "12-345-6" becomes "123456".
            orderNumber = orderNumber.replaceAll("-","");
            complaintsListPresenter.fetchComplaintsList(orderNumber);
        }
    }

    @Override
    public void onComplaintsListFetched(ArrayList<ComplaintsAPIResponse.Complaint> openComplaints, ArrayList<ComplaintsAPIResponse.Complaint> closedComplaints) {
        progressLayout.setVisibility(View.GONE);

        adapter = NavigationHelper.getComplaintsFragmentsAdapter(
                getSupportFragmentManager(),
                openComplaints,
                closedComplaints,
                this);
        complaintsViewPager.setAdapter(adapter);

        // Called after setAdapter so the tabs are created from the adapter's pages.
        complaintsTabLayout.setupWithViewPager(complaintsViewPager);

        Utilities.setLocaleForViewPager(adapter,complaintsViewPager);
        Utilities.setLocaleForTabLayout(complaintsTabLayout);

        // Analytics treat page 0 as the open list and page 1 as the closed list; any other
        // position logs nothing.
        complaintsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("Complain VP Pos: ",String.valueOf(position));
                if ( position == 0){
                    AnalyticEventManager.logSetScreenName(Trackingconstants.complainOpenList,ComplaintsListActivity.this);
                } else if ( position == 1){
                    AnalyticEventManager.logSetScreenName(Trackingconstants.complainClosedList,ComplaintsListActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onPageSelected is not called for the page shown first, so the initial tab's screen name
        // is logged here directly.
        if ( complaintsViewPager.getCurrentItem() == 0){
            AnalyticEventManager.logSetScreenName(Trackingconstants.complainOpenList,ComplaintsListActivity.this);
        } else if ( complaintsViewPager.getCurrentItem() == 1){
            AnalyticEventManager.logSetScreenName(Trackingconstants.complainClosedList,ComplaintsListActivity.this);
        }



    }

    @Override
    public void onFetchComplaintsListFailed() {
        progressLayout.setVisibility(View.GONE);

        // The retry reuses the stored orderNumber, so the same order is fetched again.
        AlertHelper.showServerErrorAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {

                complaintsListPresenter.fetchComplaintsList(orderNumber);
            }
        });
    }

    @Override
    public void onNetworkFailure() {
        // Unlike the server failure case, the progress layout is not hidden here before the alert
        // is shown.
        AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                complaintsListPresenter.fetchComplaintsList(orderNumber);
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
}
