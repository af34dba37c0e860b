/*
 * Screen that lists the shipping providers for a product: it reads the product id from the
 * launching intent, asks the presenter to fetch the providers, and receives the outcome through
 * the ShippingProvidersView callbacks. A successful result is shown in a RecyclerView with an
 * extra notice row appended, an empty result shows a message, and server or network errors show a
 * retry alert that fetches again with the same id.
 */
package com.telrenia.store.activities.products.shipping_providers;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.NetworkLayer.Retrofit.models.ShippingProvidersAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.products.shipping_providers.adapters.ShippingProvidersRecyclerAdapter;

import java.util.ArrayList;

public class ShippingProvidersActivity extends BaseActivity implements ShippingProvidersView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.shipping_providers_recycler_view)
    RecyclerView shippingProvidersRV;

    @BindView(R.id.no_shipping_providers_text_view)
    TextView noShippingProvidersTV;

    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;

    @BindView(R.id.middleProgressLayout)
    LinearLayout middleProgress;

    ShippingProvidersPresenter shippingProvidersPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_providers);

        ButterKnife.bind(this);

        // The presenter must exist before initViews runs, since initViews starts the first fetch
        // through it.
        shippingProvidersPresenter = new ShippingProvidersPresenter(this);

        setUpToolbar();

        initViews();
    }

    private void setUpToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.shipping_providers);
    }

    private void initViews(){
        progressLayout.setVisibility(View.VISIBLE);

        shippingProvidersRV.setLayoutManager(new LinearLayoutManager(this));

        // The product id comes from the intent extra keyed product_id; if the extra is missing,
        // getStringExtra returns null and null is passed on to the fetch.
        shippingProvidersPresenter.fetchShippingProviders(getIntent().getStringExtra("product_id"));
    }

    @Override
    public void onShippingProvidersFetched(ArrayList<ShippingProvidersAPIResponse.SHIPPING_PROVIDERS> shippingProviders) {
        progressLayout.setVisibility(View.GONE);

        // An item with isNotice set is appended as the last row, so three providers give the
        // adapter four items with the notice at the end; the list passed in is itself changed.
        ShippingProvidersAPIResponse.SHIPPING_PROVIDERS shippingProvidersObject = new ShippingProvidersAPIResponse.SHIPPING_PROVIDERS();
        shippingProvidersObject.isNotice = true;

        shippingProviders.add(shippingProvidersObject);

        ShippingProvidersRecyclerAdapter shippingProvidersRecyclerAdapter = new ShippingProvidersRecyclerAdapter(shippingProviders);
        shippingProvidersRV.setAdapter(shippingProvidersRecyclerAdapter);
    }

    @Override
    public void onNoShippingProvidersFound() {
        // Hides the progress and the list and shows the message text in its place.
        progressLayout.setVisibility(View.GONE);
        shippingProvidersRV.setVisibility(View.GONE);
        noShippingProvidersTV.setText(R.string.no_shipping_providers_message);
    }

    @Override
    public void onShippingProvidersFetchFailed() {
        middleProgress.setVisibility(View.GONE);

        // The retry shows the middle progress again and repeats the fetch with the product id read
        // fresh from the intent.
        AlertHelper.showServerErrorAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                middleProgress.setVisibility(View.VISIBLE);

                shippingProvidersPresenter.fetchShippingProviders(getIntent().getStringExtra("product_id"));
            }
        });
    }

    @Override
    public void onNetworkFailure() {
        middleProgress.setVisibility(View.GONE);

        AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                middleProgress.setVisibility(View.VISIBLE);

                shippingProvidersPresenter.fetchShippingProviders(getIntent().getStringExtra("product_id"));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // The toolbar's up arrow closes this screen instead of navigating to a parent
                // screen.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
