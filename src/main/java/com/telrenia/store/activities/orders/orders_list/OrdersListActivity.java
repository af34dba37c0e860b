package com.telrenia.store.activities.orders.orders_list;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Adapters.FragmentViewPagerAdapter;
import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Fragments.PagerFragment;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.event_bus.ContinueShoppingEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's orders in three tabs, Pending, Delivered and Cancelled, each an OrdersFragment that
 * loads its own pages. A tab that cannot load reports here, and one retry alert reloads all tabs.
 */
public class OrdersListActivity extends BaseActivity implements PagerFragment.onLoadData {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.orders_list_tab_layout)
    TabLayout ordersTabLayout;
    @BindView(R.id.orders_list_view_pager)
    ViewPager ordersViewPager;

    FragmentViewPagerAdapter ordersAdapter;
    /**
     * Several tabs can fail together; only one alert is shown for them.
     */
    private boolean failureAlertShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_list);
        ButterKnife.bind(this);
        AnalyticEventManager.logSetScreenName(Trackingconstants.trackOrderscreen, this);
        setUpToolbar();
        initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * "Continue shopping" on the cancel-success screen closes the orders list too, so the user is
     * back where shopping goes on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueShopping(ContinueShoppingEvent event) {
        finish();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.orders));
    }

    private void initViews() {
        ordersAdapter = NavigationHelper.getOrdersFragmentsAdapter(getSupportFragmentManager(), this);
        ordersViewPager.setAdapter(ordersAdapter);
        // All three tabs stay alive, so switching tabs does not reload them.
        ordersViewPager.setOffscreenPageLimit(2);
        ordersTabLayout.setupWithViewPager(ordersViewPager);
        Utilities.setLocaleForViewPager(ordersAdapter, ordersViewPager);
        Utilities.setLocaleForTabLayout(ordersTabLayout);
    }

    @Override
    public void onNetworkFailure() {
        if (failureAlertShown || isFinishing()) {
            return;
        }
        failureAlertShown = true;
        AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                failureAlertShown = false;
                // The adapter rebuilds every page, so each tab fetches its first page again.
                ordersAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
