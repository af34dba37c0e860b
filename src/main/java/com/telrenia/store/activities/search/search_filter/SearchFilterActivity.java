/*
 * Filter screen for an existing search: a keyword box, a minimum and maximum price, and a list of
 * facet names whose data comes from SearchFilterPresenter. A sticky ChangeFilterEvent delivered on
 * registration hands the current SearchRequest to the presenter, which answers through the
 * SearchFilterView methods here. Tapping a facet name opens FacetListActivity with a sticky
 * FacetHeaderSelected, and the selection it posts back as FacetSelectedValuesChanged goes to the
 * presenter; a finished request leaves as a SearchRequest event in updateSearch.
 */
package com.telrenia.store.activities.search.search_filter;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.search.ChangeFilterEvent;
import com.telrenia.store.activities.search.SearchRequest;
import com.telrenia.store.activities.search.adapters.FacetNamesAdapter;
import com.telrenia.store.event_bus.FacetHeaderSelected;
import com.telrenia.store.event_bus.FacetSelectedValuesChanged;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFilterActivity extends BaseActivity implements SearchFilterView, FacetNamesAdapter.onItemSelection {
    TextInputLayout minPriceLayout;

    TextInputEditText minPriceEditText;

    TextInputLayout maxPriceInputLayout;

    TextInputEditText maxPriceEditText;

    Button applyButton;

    Button btnResetall;

    TextInputLayout searchInputLayout;

    TextInputEditText searchEditText;

    RecyclerView recyclerFacets;

    TextView txtNoResultsFound;

    FacetNamesAdapter facetAdapter;

    SearchFilterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_filter);
        ButterKnife.bind(this);
        // The presenter is made and the views bound before registering, because a pending sticky
        // ChangeFilterEvent is handed to onShowFilters during register and reaches the presenter
        // at once.
        presenter = new SearchFilterPresenter(this);
        EventBus.getDefault().register(this);
        Toolbar toolbar = (Toolbar) findViewById(com.firebase.ui.database.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.filter));
            actionBar.setTitle(getString(R.string.filter));
        }
        maxPriceEditText.clearFocus();
        minPriceEditText.clearFocus();
        recyclerFacets.setNestedScrollingEnabled(false);
        recyclerFacets.setHasFixedSize(false);
        // 1 = vertical orientation
        recyclerFacets.setLayoutManager(new LinearLayoutManager(SearchFilterActivity.this, LinearLayoutManager.VERTICAL, false));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit, including text set by displayKeyword, so the presenter sees
                // each new keyword.
                presenter.searchWithNewKeyWord(editable.toString());
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field counts as 0, meaning no bound. The min-over-max check runs only
                // when both fields are filled: min 80 and max 50 sets the error and stops, while
                // min 50 and max empty goes through as applyFilter(50, 0).
                int minPrice = minPriceEditText.getText().toString().isEmpty() ? 0 : Integer.parseInt(minPriceEditText.getText().toString());
                int maxPrice = maxPriceEditText.getText().toString().isEmpty() ? 0 : Integer.parseInt(maxPriceEditText.getText().toString());
                if (!maxPriceEditText.getText().toString().isEmpty() && !minPriceEditText.getText().toString().isEmpty()) {
                    if (minPrice > maxPrice) {
                        maxPriceInputLayout.setError(getResources().getString(R.string.max_price_validation));
                        return;
                    }
                }
                presenter.applyFilter(minPrice, maxPrice);
            }
        });
        minPriceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-reads both fields on each change so the error clears as soon as the range is
                // valid again.
                int minPrice = editable.toString().isEmpty() ? 0 : Integer.parseInt(editable.toString());
                int maxPrice = maxPriceEditText.getText().toString().equals("") ? 0 : Integer.parseInt(maxPriceEditText.getText().toString());
                clearError(minPrice, maxPrice);

            }
        });
        maxPriceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int maxPrice = editable.toString().isEmpty() ? 0 : Integer.parseInt(editable.toString());
                int minPrice = minPriceEditText.getText().toString().equals("") ? 0 : Integer.parseInt(minPriceEditText.getText().toString());
                clearError(minPrice, maxPrice);

            }
        });
        btnResetall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing is left to the presenter; the price fields are not touched here.
                presenter.clearAllFilters();
            }
        });

    }


    /**
     * Sticky, so the request posted before this screen opened is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowFilters(ChangeFilterEvent List) {
        presenter.loadFilterPageData(List.request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFacetValueSelected(FacetSelectedValuesChanged event) {
        System.out.println("Event Bus : Facet selection changed" + event.toString());
        presenter.updateSelectedFacets(event.facetHeaderName, event.selectedValues);
    }

    void clearError(int minPrice, int maxPrice) {

        // A 0 on either side means that bound is unset, so no conflict is possible; otherwise the
        // error clears once max is at least min, e.g. min 80 with max changed from 50 to 90. A
        // still-invalid range leaves any shown error in place.
        if (minPrice == 0 || maxPrice == 0) {
            maxPriceInputLayout.setError(null);
            return;
        }
        if (maxPrice >= minPrice) {
            maxPriceInputLayout.setError(null);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void updateFacets(LinkedHashMap<String, Integer> facets) {
        showFacets(facets);

    }

    void showFacets(LinkedHashMap<String, Integer> facets) {
        if (facets == null || facets.isEmpty()) {
            txtNoResultsFound.setVisibility(View.VISIBLE);
            recyclerFacets.setVisibility(View.GONE);

        } else {
            txtNoResultsFound.setVisibility(View.GONE);
            recyclerFacets.setVisibility(View.VISIBLE);
            // With the "hide_category" extra set, the category entry is removed from the map
            // passed in itself, not from a copy.
            if (getIntent().getBooleanExtra("hide_category", false)) {
                facets.remove("category");
            }
            // A new adapter is built for each update rather than refreshing the old one.
            facetAdapter = new FacetNamesAdapter(facets, this);
            recyclerFacets.setAdapter(facetAdapter);
        }
    }

    @Override
    public void displayFilterData(String mimimumPrice, String maximumPrice, LinkedHashMap<String, Integer> facets) {
        // Setting the texts runs the price watchers, which may clear a shown range error.
        minPriceEditText.setText(mimimumPrice);
        maxPriceEditText.setText(maximumPrice);

        showFacets(facets);

    }

    @Override
    public void displayKeyword(String keyword) {
        // setText also fires the keyword watcher, so this value is passed on to
        // searchWithNewKeyWord.
        if (keyword != null)
            searchEditText.setText(keyword);
    }

    @Override
    public void showNoInternetAlert() {
        AlertHelper.showInternetFailureAlert(this, null);
    }

    @Override
    public void displayFacetValues(String facetKey, LinkedHashMap<String, Integer> facetValues, ArrayList<String> selectedItems) {
        // The activity is started before the event is posted; being sticky, the event waits until
        // FacetListActivity registers in its onCreate.
        NavigationHelper.startFacetListActivity(this, facetKey, facetValues, selectedItems);
        EventBus.getDefault().postSticky(new FacetHeaderSelected(facetKey, facetValues, selectedItems));
    }

    @Override
    public void updateSearch(SearchRequest searchRequest, boolean onBackPressed) {
        System.out.println("calling event for keyword search");
        // Posted without sticky, so only screens registered at this moment receive the request;
        // with onBackPressed set the filter screen then closes.
        EventBus.getDefault().post(searchRequest);
        if (onBackPressed)
            finish();
    }


    @Override
    public void onItemClick(String key) {
        // Only passes the key on; the presenter answers through displayFacetValues.
        presenter.selectedAFacetTobeDisplayed(key);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops both the sticky and the plain subscriptions.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
