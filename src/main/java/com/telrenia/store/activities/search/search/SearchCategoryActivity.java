/*
 * Runs the search entry screen: with no query it shows recent queries and recently viewed
 * products, and as the user types it shows match counts per category. Typing is debounced through
 * a Handler before SearchCategoryPresenter is asked to search, and the presenter answers through
 * the SearchCategoryView callbacks here. The single recyclerCategories list has its adapter
 * swapped between recent queries and category suggestions. Submitting text, picking a recent query
 * or picking a category all go through the presenter, whose SearchRequest is turned into JSON to
 * open the results screen.
 */
package com.telrenia.store.activities.search.search;

import android.app.SearchManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.search.SearchRequest;
import com.telrenia.store.activities.search.adapters.RQRecyclerAdapter;
import com.telrenia.store.activities.search.adapters.RVPRecyclerAdapter;
import com.telrenia.store.activities.search.adapters.SearchSuggestionsAdapter;
import com.telrenia.store.data.models.Product;
import com.telrenia.store.data.models.SearchQuery;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchCategoryActivity extends BaseActivity implements SearchSuggestionsAdapter.itemSelection,
        SearchCategoryView, RQRecyclerAdapter.RecentQuerySelectListener, View.OnClickListener {

    /**
     * Posts the debounced search on the main thread; each keystroke removes every pending callback
     * first.
     */
    private Handler mHandler;
    /**
     * The latest trimmed text from the search box, set only in onQueryTextChange and read when
     * rendering and selecting categories.
     */
    String mQuery;
    SearchCategoryPresenter presenter;
    SearchSuggestionsAdapter suggestionsAdapter;
    RVPRecyclerAdapter recentProductsAdapter;
    RQRecyclerAdapter rqRecyclerAdapter;
    SearchView searchView;
    MenuItem searchMenuItem;

    @BindView(R.id.recent_searches_linear_layout)
    LinearLayout recentSLL;
    @BindView(R.id.recent_viewed_products_linear_layout)
    LinearLayout recentVPLL;

    @BindView(R.id.recycler_view_categories)
    RecyclerView recyclerCategories;
    @BindView(R.id.recycler_view_products)
    RecyclerView recyclerProducts;

    @BindView(R.id.clear_rq_text_view)
    TextView clearRQTV;
    @BindView(R.id.clear_rvp_text_view)
    TextView clearRVPTV;
    @BindView(R.id.error_image_view)
    ImageView errorIV;
    @BindView(R.id.error_text_view)
    TextView errorTV;

    @BindView(R.id.empty_linear_layout)
    LinearLayout emptyLinearLayout;
    @BindView(R.id.content_layout)
    NestedScrollView contentLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);

        presenter = new SearchCategoryPresenter(this);
        ButterKnife.bind(this);
        mHandler = new Handler();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        AnalyticEventManager.logSetScreenName(Trackingconstants.searchResult, this);

        // Content starts hidden with the empty page shown until the presenter reports history or
        // results.
        contentLayout.setVisibility(View.GONE);

        recyclerCategories.setNestedScrollingEnabled(false);
        recyclerCategories.setHasFixedSize(true);
        recyclerCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Recent products scroll horizontally; nested scrolling is off on both lists so they move
        // with the outer NestedScrollView.
        recyclerProducts.setNestedScrollingEnabled(false);
        recyclerProducts.setHasFixedSize(true);
        recyclerProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        clearRQTV.setOnClickListener(this);
        clearRVPTV.setOnClickListener(this);
        emptyLinearLayout.setVisibility(View.VISIBLE);

        // Presenter work starts only after ButterKnife has bound the views, because its callbacks
        // touch the bound fields.
        presenter.getConfig();

        presenter.loadRecentHistory();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.item_search, menu);
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // The search field opens expanded and focused as soon as the menu is built, and may take
        // the full toolbar width.
        searchView.setIconified(false);
        searchMenuItem.expandActionView();
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // setMarginStart needs API 17; the edit frame's start margin is removed and the frame's
        // params object is then set on the SearchView itself.
        if (Build.VERSION.SDK_INT >= 17) {
            LinearLayout searchFrame = searchView.findViewById(R.id.search_edit_frame);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchFrame.getLayoutParams();
            params.setMarginStart(0);
            searchView.setLayoutParams(params);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String queryText) {
                // Submitting skips the debounce and asks for the results page with no category.
                SearchCategoryActivity.this.presenter.showResults(queryText, null);
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                mQuery = newText.trim();
                // Debounce: only search once typing pauses for 250 ms
                mHandler.removeCallbacksAndMessages(null);
                // The runnable reads mQuery when it fires, so it searches the newest text rather
                // than the text at posting time.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SearchCategoryActivity.this.presenter.search(mQuery);
                    }
                }, 250);
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false lets SearchView apply its default close behaviour.
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onItemSelected(String text) {
        // Combines the last typed query with the chosen category.
        presenter.showResults(mQuery, text);
    }

    @Override
    public void displaySearchCategories(LinkedHashMap<String, Integer> categoriesMap) {
        // Results that arrive after the box was cleared are dropped, so they don't replace the
        // recent-history view.
        if (mQuery.isEmpty()) {
            return;
        }
        if (categoriesMap.isEmpty()) {
            contentLayout.setVisibility(View.GONE);
            emptyLinearLayout.setVisibility(View.VISIBLE);
            errorIV.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_warning));
            errorTV.setText(R.string.no_results_found);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            recentSLL.setVisibility(View.GONE);
            emptyLinearLayout.setVisibility(View.GONE);
            recyclerCategories.setVisibility(View.VISIBLE);
            // The adapter is built once with the first map it receives; later calls keep that
            // adapter and only update its query text before refreshing.
            if (suggestionsAdapter == null) {
                suggestionsAdapter = new SearchSuggestionsAdapter(mQuery, categoriesMap, this, this);
            } else {
                suggestionsAdapter.setQuery(mQuery);
                suggestionsAdapter.notifyDataSetChanged();
            }
            // The adapter is set every time because recyclerCategories may currently hold the
            // recent-query adapter.
            recyclerCategories.setAdapter(suggestionsAdapter);
        }
    }

    @Override
    public void displaySearchRsultsFailure(String failureMessage) {

    }

    @Override
    public void displayRecentHistory(List<SearchQuery> recentQueryModelList) {
        // Recent queries reuse recyclerCategories, replacing any suggestions adapter set there.
        recentSLL.setVisibility(View.VISIBLE);
        recyclerCategories.setVisibility(View.VISIBLE);
        rqRecyclerAdapter = new RQRecyclerAdapter(recentQueryModelList, this);
        recyclerCategories.setAdapter(rqRecyclerAdapter);

        emptyLinearLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayRecentlyViewed(List<Product> products, ArrayList<String> cdnUrls) {

        emptyLinearLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        recentVPLL.setVisibility(View.VISIBLE);
        recyclerProducts.setVisibility(View.VISIBLE);
        if (recentProductsAdapter == null) {
            recentProductsAdapter = new RVPRecyclerAdapter(products, this);
        } else {
            recentProductsAdapter.setmDataSet(products);
            recentProductsAdapter.notifyDataSetChanged();
        }
        // A null list keeps the CDN bases the adapter already holds.
        if (cdnUrls != null)
            recentProductsAdapter.cdnUrls = cdnUrls;
        recyclerProducts.setAdapter(recentProductsAdapter);
    }

    @Override
    public void hideRecentHistory() {
        recentSLL.setVisibility(View.GONE);
        recyclerCategories.setVisibility(View.GONE);
    }

    @Override
    public void hideRecentlyViewed() {
        recentVPLL.setVisibility(View.GONE);
        recyclerProducts.setVisibility(View.GONE);
    }

    @Override
    public void displayEmptyPage() {
        emptyLinearLayout.setVisibility(View.VISIBLE);
        errorIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_search));
        errorTV.setText(R.string.search_for_your_desired_products);
        errorIV.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateConfigUrls(List<String> cdnUrls) {
        // Before recently viewed products are shown there is no adapter, and the URLs are not kept
        // here; displayRecentlyViewed takes them from its own argument.
        if (recentProductsAdapter != null) {
            recentProductsAdapter.cdnUrls = cdnUrls;
            recentProductsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSearchResultPage(SearchRequest request) {
        // The request travels to the results screen as a JSON string.
        String json = new Gson().toJson(request);
        NavigationHelper.startSearchResultActivity(this, json);
    }

    @Override
    public void onRecentQuerySelected(String query) {
        presenter.showResults(query, null);
    }

    @Override
    public void onChangeQuery(String query) {
        // Puts a recent query into the box for editing without submitting it; searchView and
        // searchMenuItem exist only after the options menu has been created.
        searchView.setIconified(false);
        searchMenuItem.expandActionView();
        searchView.setQuery(query, false);
    }

    @Override
    protected void onResume() {
        // On every return to the screen the box is cleared once the menu exists, and recent
        // history is reloaded.
        if (searchView != null)
            searchView.setQuery("", false);
        presenter.loadRecentHistory();
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.clear_rvp_text_view) {
            // Dropping the adapter makes the next displayRecentlyViewed build a fresh one instead
            // of refreshing the cleared list.
            recentProductsAdapter = null;
            presenter.clearRecentViewedProducts();
        } else if (view.getId() == R.id.clear_rq_text_view) {
            presenter.clearRecentQueries();
        }
    }

    @Override
    public void showNoInternetAlert() {
        AlertHelper.showInternetFailureAlert(this, null);
    }
}
