/*
 * Shows the user's coupons in a tabbed pager built from the unused, used and expired lists.
 * onCreate binds the views, builds a CouponPresenter around this activity and asks it to fetch.
 * The presenter answers asynchronously through the CouponView callbacks, which either build the
 * pager adapter from the returned lists or show an alert whose retry fetches again.
 * currentPagerPosition carries the selected tab across a refresh, since every successful fetch
 * replaces the whole adapter.
 */
package com.telrenia.store.activities.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Adapters.FragmentViewPagerAdapter;
import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Models.CouponsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;

import java.util.ArrayList;

public class CouponActivity extends BaseActivity implements CouponView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.coupons_tab_layout)
    TabLayout couponsTabLayout;

    @BindView(R.id.coupons_view_pager)
    ViewPager couponsViewPager;

    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;

    CouponPresenter couponPresenter;
    /**
     * Tab to select after each successful fetch; it stays 0, the first tab, until onRefresh stores
     * another position.
     */
    int currentPagerPosition =0;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_listing);
        // Must follow setContentView so the bound views exist, and must come before setUpToolbar
        // and initViews, which use them.
        ButterKnife.bind(this);
        AnalyticEventManager.logSetScreenName(Trackingconstants.couponsScreen,this);
        // Created before initViews because initViews calls fetchCoupons on it; the activity is
        // passed both as the callback view and as the context for string lookups.
        couponPresenter = new CouponPresenter(this, this);
        setUpToolbar();
        initViews();
        AnalyticEventManager.logSetScreenName(Trackingconstants.couponsScreen,this);


    }

    private void initViews() {
        // The overlay stays up until a successful fetch hides it; the failure callbacks leave it
        // as it is.
        progressLayout.setVisibility(View.VISIBLE);
        couponPresenter.fetchCoupons();
        Utilities.setViewForLocalChange(couponsViewPager);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.coupons);
    }

    @Override
    public void onCouponsFetchedSuccessfully(ArrayList<CouponsAPIResponse.UNUSED> unUsedArrayList, ArrayList<CouponsAPIResponse.USED> usedArrayList, ArrayList<CouponsAPIResponse.EXPIRED> expiredArrayList) {
        progressLayout.setVisibility(View.GONE);
        FragmentViewPagerAdapter fragmentViewPagerAdapter = NavigationHelper.getCouponsFragmentsAdapter(getSupportFragmentManager(),
                unUsedArrayList, usedArrayList,
                expiredArrayList, this,
                this);
        // A single page needs no tab strip, so the strip is hidden.
        if (fragmentViewPagerAdapter.getCount() == 1) {
            couponsTabLayout.setVisibility(View.GONE);
        }

        couponsViewPager.setAdapter(fragmentViewPagerAdapter);
        couponsTabLayout.setupWithViewPager(couponsViewPager);
        // Reapplies the position stored by onRefresh, so a reload returns to the page the user was
        // on.
        couponsViewPager.setCurrentItem(currentPagerPosition);
    }

    @Override
    public void onCouponsFetchFailed(String message) {
        AlertHelper.showAlertWithMessage(this, message, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                couponPresenter.fetchCoupons();
            }
        });
    }

    @Override
    public void onRefresh(int position) {
        // Storing the position before fetching lets onCouponsFetchedSuccessfully reopen the same
        // page; unlike initViews, this path does not show the progress overlay.
        currentPagerPosition =position;
        couponPresenter.fetchCoupons();

    }

    @Override
    public void onNetworkFailure() {
        AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                couponPresenter.fetchCoupons();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
