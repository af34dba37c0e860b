/*
 * Shows search hits in a list or grid for a SearchRequest read as JSON from the launching intent
 * and handed to SearchResultPresenter. The presenter calls back through the SearchResultView
 * methods to render hits, alerts and cart or wish results. The view fields are filled by
 * ButterKnife.bind in initViews, so that must run before anything touches them. Scrolling to the
 * bottom asks the presenter for the next page until isLastPage is set from the hit counts. A
 * sticky EventBus subscription delivers replacement requests, and the filter screen is opened by
 * posting the current request as a sticky ChangeFilterEvent.
 */
package com.telrenia.store.activities.search.search_result;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.telrenia.store.activities.search.AlgoliaModelResult;
import com.telrenia.store.activities.search.ChangeFilterEvent;
import com.telrenia.store.activities.search.SearchRequest;
import com.telrenia.store.activities.search.adapters.SearchResultAdapter;
import com.telrenia.store.activities.search.search_filter.SearchFilterActivity;
import com.telrenia.store.event_bus.SignedIn;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultActivity extends BaseActivity implements SearchResultView, SearchResultAdapter.onItemSelectionInterface {

    /**
     * View references filled by the generated binding during ButterKnife.bind in initViews; they
     * stay null until that call.
     */
    RecyclerView recyclerProducts;
    ImageView listBtn;
    ImageView gridBtn;
    LinearLayout filterBtn;
    Switch switch_fulfilled;
    TextView hits_count;
    RelativeLayout progressLayout;
    LinearLayout empty_linear_layout;


    SearchResultPresenter presenter;
    AlertHelper alertManager = new AlertHelper();
    SearchResultAdapter searchResultAdapter;
    /**
     * Stays null when the intent carries no "json" extra; the scroll listener and the title logic
     * both read it.
     */
    SearchRequest request = null;
    UserPrefManager manager = UserPrefManager.getInstance();
    /**
     * Set once the number of hits held reaches the reported total, and stops the scroll listener
     * from asking for more pages.
     */
    boolean isLastPage;

    /**
     * Runs before the presenter is created in onCreate, which works because the listeners set here
     * only reach the presenter when they fire later.
     */
    void initViews() {
        setContentView(R.layout.search_results);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recyclerProducts.setNestedScrollingEnabled(false);
        // Applies the saved list-or-grid preference; no adapter exists yet at this point, so only
        // the layout manager is set.
        updateView(manager.isListPreferred());
        recyclerProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) turns false once the list cannot move further down, so
                // each scroll event at the bottom requests another page while more hits remain.
                if (!recyclerView.canScrollVertically(1) && !isLastPage) {
                    presenter.loadNextPageContent(request.browsingCategoryDisplayName);
                }
            }
        });


        gridBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving the choice lets the next start of this screen restore grid mode through
                // isListPreferred.
                manager.saveUserPreferredView(false);
                updateView(false);
                updateView(false);
            }
        });
        listBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.saveUserPreferredView(true);
                updateView(true);
            }
        });

        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectedFilterOption();
            }
        });

        switch_fulfilled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.filterFulFilledBy(isChecked);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        presenter = new SearchResultPresenter(this);
        // Registration comes after the presenter is created because a pending sticky SearchRequest
        // is delivered to onKeyWordSearch during register, and that method uses the presenter;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The request arrives as a Gson-serialized SearchRequest under the "json" extra.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("json") != null) {
            request = new Gson().fromJson(getIntent().getExtras().getString("json"), SearchRequest.class);
            presenter.loadData(request);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Browsing a category shows its display name as the title; otherwise the generic
            // search results title is used.
            if (request != null && request.browsingCategoryName != null) {
                actionBar.setTitle(request.browsingCategoryDisplayName);
            } else {
                actionBar.setTitle(R.string.search_results);
            }
        }
    }

    /**
     * Being sticky, this receives the latest posted SearchRequest even if it was posted before
     * registration, and it runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onKeyWordSearch(SearchRequest request) {
        System.out.println("getting event for keyword search");

        presenter.changeFilter(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_result, menu);
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * listBtn is visible only in grid mode and gridBtn only in list mode, so each button switches
     * to the other layout. Example: grid gives 2 columns on a phone and 3 on a tablet, while list
     * gives 1.
     */
    private void updateView(boolean isListView) {
        gridBtn.setVisibility(isListView ? View.VISIBLE : View.GONE);
        listBtn.setVisibility(isListView ? View.GONE : View.VISIBLE);

        int spanCount = isListView ? 1 : Utilities.isTablet(this) ? 3 : 2;
        GridLayoutManager gridManager = new GridLayoutManager(this, spanCount);
        recyclerProducts.setLayoutManager(gridManager);

        // Setting the adapter again makes the RecyclerView bind its items afresh for the new
        // column count.
        if (searchResultAdapter != null) {
            searchResultAdapter.changeView(spanCount > 1);
            recyclerProducts.setAdapter(searchResultAdapter);
        }
    }

    @Override
    public void onUnAuthorized() {

    }

    @Override
    public void displaySearchResults(ArrayList<AlgoliaModelResult.Hit> hits, int totalHits, final boolean isFulfilledOnly, String keyword, ArrayList<String> facetValues, boolean isFilterChanged) {
        progressLayout.setVisibility(View.GONE);
        if (totalHits > 0) {
            // The message ends with the keyword, so the bold span runs from message length minus
            // keyword length to the end; for keyword "shoes" in a 30-character message it covers
            // characters 25 to 30.
            if (keyword != null && !keyword.isEmpty()) {
                String message = getString(R.string.showing) + " " + String.valueOf(totalHits) + " "  + getString(R.string.results_for) + " " + keyword;

                Spannable spannable = new SpannableString(message);
                spannable.setSpan(new StyleSpan(Typeface.BOLD),
                        message.length() - keyword.length(), message.length(), 0);
                hits_count.setText(spannable);
                hits_count.setVisibility(View.VISIBLE);
            } else
                hits_count.setVisibility(View.GONE);

            recyclerProducts.setVisibility(View.VISIBLE);
            empty_linear_layout.setVisibility(View.GONE);
            // Example: 40 hits held of 100 total leaves paging on, while 100 of 100 sets
            // isLastPage and stops it.
            isLastPage = hits.size() >= totalHits;
            // The adapter is built once from the first hits list; later calls only notify it and
            // pass no new list. A visible listBtn means grid mode, matching the flag that
            // changeView receives.
            if (this.searchResultAdapter == null) {
                this.searchResultAdapter = new SearchResultAdapter(hits, listBtn.getVisibility() == View.VISIBLE, this,facetValues,isFulfilledOnly, this);
                recyclerProducts.setAdapter(this.searchResultAdapter);
            } else
                this.searchResultAdapter.notifyDataSetChanged();
        } else {
            hits_count.setVisibility(View.GONE);
            recyclerProducts.setVisibility(View.GONE);
            empty_linear_layout.setVisibility(View.VISIBLE);
        }
        System.out.println(String.format("Issue updated %s hits", hits.size()));
    }

    @Override
    public void showFilters(SearchRequest request) {
        // CLEAR_TOP reuses an existing filter screen in the back stack by finishing the activities
        // above it. The request travels as a sticky event, so the filter screen can still read it
        // after it registers, even though it is posted after startActivity.
        Intent intent = new Intent(this, SearchFilterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        EventBus.getDefault().postSticky(new ChangeFilterEvent(request));
    }

    @Override
    public void showNoInternetAlert() {
        // Hides the spinner first so it is not left running behind the alert.
        progressLayout.setVisibility(View.GONE);
        AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                presenter.loadData();
            }
        });
    }

    /**
     * Last hit passed to add-to-cart or add-to-wish.
     */
    AlgoliaModelResult.Hit selectedItem ;
    @Override
    public void onItemClick(final AlgoliaModelResult.Hit item) {
        // Records the product as viewed before opening its details, which receive the source tag
        // and the objectID as a string.
        presenter.saveViewedProductInDB(item);

        Intent openProductDetails = new Intent(this, ProductDetailsActivity.class);
        openProductDetails.putExtra("source","Search");
        openProductDetails.putExtra("product_id", String.valueOf(item.objectID));
        startActivity(openProductDetails);
    }

    @Override
    public boolean onAddToCartClick(AlgoliaModelResult.Hit item, int position) {
        selectedItem = item;
        // The loading bottom sheet appears only when the presenter accepts the action;
        // productAddedToCart or productAddingToCartFailed later shows the sheet again with the
        // result. The return value goes back to the adapter.
        boolean isActionValid = presenter.addToCart(item, position);
        if (isActionValid)
            showAddToCartMessage(true, item, null);

        return isActionValid;
    }

    @Override
    public boolean onAddToWishClick(AlgoliaModelResult.Hit item, int position) {
        selectedItem = item;
        return presenter.addToWish(item, position);
    }

    @Override
    public void productAddedToCart(AlgoliaModelResult.Hit item, int position, CartResponse.Data data) {
        showAddToCartMessage(false, item, data);
        // Refreshes only the affected row so its cart state redraws.
        searchResultAdapter.notifyItemChanged(position);
    }

    @Override
    public void productAddedToWish(AlgoliaModelResult.Hit item, int position) {
        searchResultAdapter.notifyItemChanged(position);
    }

    private void showAddToCartMessage(boolean isLoading, AlgoliaModelResult.Hit item, CartResponse.Data responseData) {
        System.out.println("Add To Cart :" + (isLoading ? " Adding " : "Added ") + item.name);
        AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
        content.title = item.name;
        content.imageUrl = item.imageUrl;
        content.responseData = responseData;
        // The price map is keyed by currency code, so the user's currency picks the amount, which
        // is then formatted for display.
        content.message = manager.getFormattedAmount(item.price.get(manager.getUsersCurrencyCode()));
        content.showLoading = isLoading;
        content.isFailure = false;
        content.productId = String.valueOf(item.objectID);

        alertManager.showAddToCartBottomSheet(content, this);
    }

    @Override
    public void productAddingToCartFailed(String message, AlgoliaModelResult.Hit item, int position) {
        System.out.println("Add To Cart : Failed " + item.name);
        AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
        content.isFailure = true;
        // A null message falls back to the generic server error text.
        content.message = (message == null) ? getResources().getString(R.string.server_error_occured) : message;

        alertManager.showAddToCartBottomSheet(content, this);
        // Redraws the row so it drops any in-progress state after the failure.
        searchResultAdapter.notifyItemChanged(position);
    }

    @Override
    public void showSignInPage() {
        NavigationHelper.startLoginRegisterActivity(this, false);
    }

    /**
     * Uses the default thread mode, so this runs on whichever thread posted SignedIn.
     */
    @Subscribe
    public void onSignIn(SignedIn event) {
        presenter.fromSignIn();
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open add-to-cart sheet, and the screen is left only when no
        // sheet is expanded.
        if (alertManager != null && alertManager.isBottomsheetExpanded()) {
            alertManager.dismissBottomSheet();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Opens the filter screen through the presenter, the same path as filterBtn.
            case R.id.action_search:
                presenter.selectedFilterOption();
                break;
            case R.id.app_cart:
                NavigationHelper.startCartActivity(this);
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            // Unhandled items go to the superclass, and handled ones return true.
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
