/*
 * Shows the products of one offer in a two-column grid that grows page by page and adds them to
 * the cart or wishlist. The intent extras give a base query. loadPage and loadNextPage add the
 * chosen filter, sort and page to it and hand it to OffersPresenter. Replies come back through the
 * OffersDataView callbacks, which clear the loading state, fill or extend the grid and refresh the
 * sort and filter choices. The products list is also the adapter's backing list, and currentPage,
 * totalPages and loading together decide when scrolling may ask for another page. The grid's buy
 * and heart taps go through addToCart and addToWishList, with a listener per row that sets that
 * row's button back when the request ends.
 */
package com.telrenia.store.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telrenia.store.Adapters.OffersCategoryFilterAdapter;
import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.CartBAL;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.FireBaseDatabaseHelper;
import com.telrenia.store.Models.AnalyticsModels.EventProductParameter;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FilterExpandableListAdapter;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersDataView;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersPresenter;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.telrenia.store.event_bus.CartInfoChanged;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Products of one offer from /api/offers/, two per row, loaded page by page as the list is
 * scrolled. Extras: "DATA" (the offer's query, e.g. "type=flash-sale"), "title" and "type" ("BP"
 * for bundle offers, "SP" otherwise). The sort and filter choices come from the offer's own
 * SORT_NAV and MAIN_NAV; each choice reloads from page 1. Products can be added to the cart or
 * the wishlist from the grid.
 */
public class OffersActivity extends BaseActivity implements OffersDataView {

    /**
     * getItemViewType maps an ITEM built as a loader row to TYPE_FOOTER and every other ITEM to
     * TYPE_ITEM.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    Toolbar toolbar;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView offersRecycler;
    LinearLayout sortLayout;
    LinearLayout filterLayout;
    TextView sortTV;
    TextView filterTV;
    TextView emptyTV;
    RelativeLayout progressLayout;

    private OffersPresenter offersPresenter;
    private final CartBAL cartBAL = new CartBAL();
    private final AlertHelper alertManager = new AlertHelper();
    private OffersProductsAdapter productsAdapter;

    /**
     * The adapter reads this list directly. While a next page loads, its last entry is a loader
     * ITEM, which removeLoaderRow takes out before the new products are appended.
     */
    private final ArrayList<OffersDataModel.ITEM> products = new ArrayList<>();
    /**
     * sortTitles is built from sortNav in the same loop, so a position clicked in the sort dialog
     * indexes both lists.
     */
    private final ArrayList<OffersDataModel.SORTNAV> sortNav = new ArrayList<>();
    private final ArrayList<String> sortTitles = new ArrayList<>();
    /**
     * filterTitles is built from mainNav in the same order, so a group position indexes both
     * lists. filterChildren is keyed by section title, so sections sharing a title share one entry
     * holding the last one's children.
     */
    private final ArrayList<OffersDataModel.MAINNAV> mainNav = new ArrayList<>();
    private final ArrayList<String> filterTitles = new ArrayList<>();
    private final HashMap<String, ArrayList<OffersDataModel.SUBNAV>> filterChildren = new HashMap<>();

    /**
     * The offer's own query pairs, from the "DATA" extra.
     */
    private final Map<String, String> offerQuery = new HashMap<>();
    /**
     * An empty key means that filter is not applied: buildQuery skips it. applyFilter fills these
     * from the chosen section and sub-category.
     */
    private String sectionKey = "";
    private String sectionValue = "";
    private String categoryKey = "";
    private String categoryValue = "";

    /**
     * currentPage is the page last asked for, and totalPages is the reply's MAXPAGES. loading
     * stays true while a request is out, which keeps the scroll listener from asking again.
     */
    private int currentPage = 1;
    private long totalPages = 0;
    private boolean loading = false;
    /**
     * Kept in a field so the list click listeners and applyFilter can dismiss whichever dialog is
     * open.
     */
    private Dialog choiceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        AnalyticEventManager.logSetScreenName(Trackingconstants.offers_screen, this);

        toolbar = findViewById(R.id.toolbar);
        swipeRefresh = findViewById(R.id.offers_swipe_refresh);
        offersRecycler = findViewById(R.id.offers_recycler);
        sortLayout = findViewById(R.id.offers_sort_layout);
        filterLayout = findViewById(R.id.offers_filter_layout);
        sortTV = findViewById(R.id.offers_sort_text);
        filterTV = findViewById(R.id.offers_filter_text);
        emptyTV = findViewById(R.id.offers_empty_text);
        progressLayout = findViewById(R.id.progressLayout);

        // With no DATA extra the offer query is empty, and with no type extra bundle handling is
        // off ("SP").
        String data = getIntent().getStringExtra("DATA") != null ? getIntent().getStringExtra("DATA") : "";
        String type = getIntent().getStringExtra("type") != null ? getIntent().getStringExtra("type") : "SP";
        String title = getIntent().getStringExtra("title");
        // Shared with the home offers code, which reads them when it retries a request.
        Constants.DATA = data;
        Constants.type = type;
        parseQuery(data);
        // Each offer screen starts unsorted, matching the hidden sort label.
        Constants.SORT_FILTER_OFFERS = "";

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title != null ? title : getString(R.string.offers));

        offersPresenter = new OffersPresenter(this, this);
        initViews();
        // The steps run in this order because buildQuery copies offerQuery and reads the sort
        // constant, and loadPage and its reply use swipeRefresh, progressLayout and
        // productsAdapter. All of these must be set before the first request.
        loadPage(1);
    }

    /**
     * "k=v" or "k1=v1&k2=v2" into query pairs.
     */
    private void parseQuery(String data) {
        // Splitting "" gives one empty piece with no '=', so an empty DATA adds nothing. eq > 0
        // drops pieces like "=x" or "flag". The value keeps any later '=': "a=b=c" gives a →
        // "b=c". A repeated key keeps its last value, and nothing is URL-decoded.
        for (String pair : data.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                offerQuery.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    private void initViews() {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // The grid has two columns, so a span of 2 gives the loader row a line of its own.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The loading row takes the whole width.
                return productsAdapter.getItemViewType(position) == TYPE_FOOTER ? 2 : 1;
            }
        });
        productsAdapter = new OffersProductsAdapter();
        offersRecycler.setLayoutManager(layoutManager);
        offersRecycler.setAdapter(productsAdapter);
        offersRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A new page is asked for only on a downward scroll that has reached the bottom,
                // with no request out and pages left. For example, with totalPages 3 and
                // currentPage 1 this loads page 2, and once page 3 is in it stops.
                if (dy > 0 && !loading && currentPage < totalPages && !recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });

        swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts at page 1, and the reply then replaces the grid instead of
                // appending to it.
                loadPage(1);
            }
        });

        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a reply has supplied sort choices; the same holds for the
                // filter below.
                if (!sortNav.isEmpty()) {
                    showSortDialog();
                }
            }
        });
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mainNav.isEmpty()) {
                    showFilterDialog();
                }
            }
        });
        // The sort label stays hidden until a sort is chosen, while the filter label starts as the
        // "showing all" text.
        sortTV.setVisibility(View.GONE);
        filterTV.setText(R.string.showing_all);
        filterTV.setTypeface(filterTV.getTypeface(), Typeface.BOLD);
    }

    // ======================================== Loading ========================================

    private Map<String, String> buildQuery(int page) {
        // The offer's pairs are copied so offerQuery itself is never changed. Later puts override
        // an offer pair with the same key, and page always goes last. For example,
        // {type=flash-sale} with section brand=x, sort "price" and page 2 gives {type=flash-sale,
        // brand=x, sort_by=price, page=2}.
        Map<String, String> query = new HashMap<>(offerQuery);
        if (!sectionKey.isEmpty()) {
            query.put(sectionKey, sectionValue);
        }
        if (!categoryKey.isEmpty()) {
            query.put(categoryKey, categoryValue);
        }
        if (!Constants.SORT_FILTER_OFFERS.isEmpty()) {
            query.put("sort_by", Constants.SORT_FILTER_OFFERS);
        }
        query.put("page", String.valueOf(page));
        return query;
    }

    /**
     * Starts over from the given page (1 after a refresh, sort or filter change).
     */
    private void loadPage(final int page) {
        // With no connection nothing is sent and loading stays false. The swipe spinner is
        // stopped, and the retry button calls loadPage again with the same page.
        if (!Utilities.hasNetworkConnection()) {
            swipeRefresh.setRefreshing(false);
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    loadPage(page);
                }
            });
            return;
        }
        // currentPage is set before the request so onOffersDataFetched sees 1 and replaces the
        // grid rather than appending.
        currentPage = page;
        loading = true;
        // During a pull the swipe spinner already shows progress, so the full progress layout is
        // used only for other loads.
        if (!swipeRefresh.isRefreshing()) {
            progressLayout.setVisibility(View.VISIBLE);
        }
        offersPresenter.getOffersDataQueryMap(buildQuery(page));
    }

    private void loadNextPage() {
        if (!Utilities.hasNetworkConnection()) {
            AlertHelper.showOKSnackBarAlert(this, getString(R.string.no_internet_connection));
            return;
        }
        // The page number is advanced before the request, and a loader row spanning both columns
        // is appended. Without a connection neither happens, so the next scroll to the end tries
        // again.
        loading = true;
        currentPage++;
        products.add(new OffersDataModel().new ITEM(true, getString(R.string.loading_more)));
        productsAdapter.notifyItemInserted(products.size() - 1);
        offersPresenter.getOffersDataQueryMap(buildQuery(currentPage));
    }

    private void removeLoaderRow() {
        // Only a trailing loader row is removed. After the removal, products.size() equals the
        // index that row had, which is what notifyItemRemoved needs.
        if (!products.isEmpty() && products.get(products.size() - 1).isLoader()) {
            products.remove(products.size() - 1);
            productsAdapter.notifyItemRemoved(products.size());
        }
    }

    @Override
    public void onOffersDataFetched(OffersDataModel offersData) {
        // All three reply callbacks first undo the loading state in the same way, so the grid and
        // spinners match whichever reply arrives.
        loading = false;
        progressLayout.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        removeLoaderRow();

        // Anything but a status code of 200 with DATA present counts as a failure. A reply without
        // STATUS passes a null message, which becomes the generic server error text.
        if (offersData.STATUS == null || offersData.STATUS.getCODE() == null || offersData.STATUS.getCODE() != 200
                || offersData.OUTPUT == null || offersData.OUTPUT.getDATA() == null) {
            onFetchOffersDataFailed(offersData.STATUS != null ? offersData.STATUS.getMESSAGE() : null);
            return;
        }
        if (offersData.OUTPUT.getNAVIGATION() != null) {
            // A reply without NAVIGATION leaves totalPages as it was. After reloadFromStart that
            // is 0, so no further pages are asked for.
            totalPages = offersData.OUTPUT.getNAVIGATION().getMAXPAGES();
        }
        OffersDataModel.DATA data = offersData.OUTPUT.getDATA();

        // Page 1 replaces the grid and later pages append to it. The adapter is then refreshed as
        // a whole, and the empty text shows only when no product remains.
        if (currentPage == 1) {
            products.clear();
        }
        if (data.getITEMS() != null) {
            products.addAll(data.getITEMS());
        }
        productsAdapter.notifyDataSetChanged();
        emptyTV.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);

        // The reply's HEADING becomes the title only when the intent gave no title.
        if (getIntent().getStringExtra("title") == null && data.getHEADING() != null) {
            getSupportActionBar().setTitle(data.getHEADING());
        }
        // The choices are replaced only when the reply carries them, so a page without SORTNAV or
        // MAINNAV keeps the earlier ones.
        if (data.getSORTNAV() != null) {
            sortNav.clear();
            sortNav.addAll(data.getSORTNAV());
            sortTitles.clear();
            for (OffersDataModel.SORTNAV sort : sortNav) {
                sortTitles.add(sort.getTITLE());
            }
        }
        if (data.getMAINNAV() != null) {
            mainNav.clear();
            mainNav.addAll(data.getMAINNAV());
            filterTitles.clear();
            filterChildren.clear();
            for (OffersDataModel.MAINNAV section : mainNav) {
                filterTitles.add(section.getTITLE());
                ArrayList<OffersDataModel.SUBNAV> children = new ArrayList<>();
                if (section.getSUBNAV() != null) {
                    children.addAll(section.getSUBNAV());
                }
                filterChildren.put(section.getTITLE(), children);
            }
        }
        // Sort and filter look disabled when the offer has no choices.
        sortLayout.setAlpha(sortNav.isEmpty() ? 0.5f : 1f);
        filterLayout.setAlpha(mainNav.isEmpty() ? 0.5f : 1f);
    }

    @Override
    public void onFetchOffersDataFailed(String message) {
        loading = false;
        progressLayout.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        removeLoaderRow();
        // After a failure on page 1, currentPage stays 1 and the grid keeps what it held; a pull
        // or a new choice loads page 1 again.
        if (currentPage > 1) {
            // The failed page is asked for again on the next scroll to the end.
            currentPage--;
        }
        AlertHelper.showOKSnackBarAlert(this, message != null && !message.isEmpty() ? message : getString(R.string.server_error_occured));
    }

    @Override
    public void onNetworkFailure() {
        loading = false;
        progressLayout.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        removeLoaderRow();
        // The failed page is saved before the decrement. For example, if page 3 fails, currentPage
        // drops to 2, and retry calls loadNextPage, which raises it back to 3 and adds a new
        // loader row. If page 1 fails, retry restarts through loadPage.
        final int failedPage = currentPage;
        if (currentPage > 1) {
            currentPage--;
        }
        AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                if (failedPage == 1) {
                    loadPage(1);
                } else {
                    loadNextPage();
                }
            }
        });
    }

    // ==================================== Sort and filter ====================================

    private void showSortDialog() {
        // The dialog lists sortTitles, and a tap stores the choice in the shared constants that
        // buildQuery reads, then reloads from page 1.
        choiceDialog = new Dialog(this);
        choiceDialog.setCancelable(true);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        choiceDialog.setContentView(R.layout.dialog_cat_sort);
        ListView listView = choiceDialog.findViewById(R.id.countryList);
        listView.setAdapter(new OffersCategoryFilterAdapter(this, sortTitles, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OffersDataModel.SORTNAV sort = sortNav.get(position);
                Constants.SORT_TITLE = sort.getTITLE();
                // A sort with no VALUE stores "", so buildQuery sends no sort_by, while the label
                // still names the chosen title.
                Constants.SORT_FILTER_OFFERS = sort.getVALUE() != null ? sort.getVALUE() : "";
                sortTV.setVisibility(View.VISIBLE);
                sortTV.setTypeface(sortTV.getTypeface(), Typeface.BOLD);
                sortTV.setText(getString(R.string.sorting_by) + " " + sort.getTITLE());
                choiceDialog.dismiss();
                reloadFromStart();
            }
        });
        choiceDialog.show();
        choiceDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A section without sub-categories is chosen by tapping it; otherwise one of its children is
     * chosen, a child titled "All" meaning the whole section.
     */
    private void showFilterDialog() {
        choiceDialog = new Dialog(this);
        choiceDialog.setCancelable(true);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        choiceDialog.setContentView(R.layout.dialog_cat_filter);
        ExpandableListView listView = choiceDialog.findViewById(R.id.expandableListView);
        listView.setAdapter(new FilterExpandableListAdapter(this, filterTitles, filterChildren));
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Children are found through the section's title, the same key used when
                // filterChildren was filled.
                ArrayList<OffersDataModel.SUBNAV> children = filterChildren.get(filterTitles.get(groupPosition));
                if (children != null && !children.isEmpty()) {
                    // Let the list expand the section.
                    return false;
                }
                // A section with no children is chosen as a whole, and applyFilter clears any
                // earlier sub-category.
                OffersDataModel.MAINNAV section = mainNav.get(groupPosition);
                applyFilter(section, null);
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                OffersDataModel.MAINNAV section = mainNav.get(groupPosition);
                // mainNav and filterTitles share their order, so groupPosition gives both the
                // section and its children list.
                OffersDataModel.SUBNAV child = filterChildren.get(filterTitles.get(groupPosition)).get(childPosition);
                applyFilter(section, child);
                return true;
            }
        });
        choiceDialog.show();
        choiceDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void applyFilter(OffersDataModel.MAINNAV section, OffersDataModel.SUBNAV child) {
        // Null keys and values become "", so buildQuery leaves that pair out. Even for an "All"
        // child the category pair comes from the child; only the label changes to the section's
        // title.
        sectionKey = section.getKEY() != null ? section.getKEY() : "";
        sectionValue = section.getVALUE() != null ? section.getVALUE() : "";
        if (child != null) {
            categoryKey = child.getKEY() != null ? child.getKEY() : "";
            categoryValue = child.getVALUE() != null ? child.getVALUE() : "";
        } else {
            categoryKey = "";
            categoryValue = "";
        }
        String shown = child == null || "All".equalsIgnoreCase(child.getTITLE()) ? section.getTITLE() : child.getTITLE();
        filterTV.setText(getString(R.string.showing_tag) + " " + shown);
        // The dialog is dismissed before the reload, so its list is not left on screen over the
        // emptied grid.
        choiceDialog.dismiss();
        reloadFromStart();
    }

    private void reloadFromStart() {
        // Setting totalPages to 0 stops scroll paging until the page 1 reply sets it again. The
        // grid is emptied at once, so old results don't stay under the new filter.
        totalPages = 0;
        products.clear();
        productsAdapter.notifyDataSetChanged();
        loadPage(1);
    }

    // ================================== Cart and wishlist ===================================

    interface AddToCartListener {
        void addedToCart();

        void addToCartFailed();
    }

    interface AddToWishListListener {
        void addedToWishList();

        void addToWishListFailed();
    }

    /**
     * Checks run in this order: login, then connection, then whether the product has a cart value.
     * Each stop ends the row's spinner through the listener.
     */
    private void addToCart(final OffersDataModel.ITEM product, final AddToCartListener listener) {
        if (!SessionManager.getInstance().isLoggedIn()) {
            listener.addToCartFailed();
            NavigationHelper.startLoginRegisterActivity(this, false);
            return;
        }
        if (!Utilities.hasNetworkConnection()) {
            listener.addToCartFailed();
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    // A retry reruns the whole method with the same listener, so the login check
                    // is made again.
                    addToCart(product, listener);
                }
            });
            return;
        }
        // A product with no cart value has nothing to send, so only the generic failure sheet is
        // shown.
        if (product.getCART() == null || product.getCART().getVALUE() == null) {
            listener.addToCartFailed();
            showFailureSheet(null);
            return;
        }
        // A loading sheet is shown first. It is then replaced by the success sheet with the
        // response data, or by the failure sheet.
        showAddToCartSheet(true, product, null);
        // "Offers" is passed as the source. The grid's buy tap sets the product's flash flag to
        // false just before calling this method.
        cartBAL.addToCart("Offers", product.isFlash(), false, product.getCART().getVALUE(), new CartBAL.onAddToCartResponse() {
            @Override
            public void addedToCart(int quantity, CartResponse.Data data) {
                product.setIsAddedToCart();
                listener.addedToCart();
                showAddToCartSheet(false, product, data);
                EventBus.getDefault().post(new CartInfoChanged());
                // The realtime-database entry needs an integer id. A non-numeric ID skips only
                // that entry, and the cart add still counts as done.
                try {
                    FireBaseDatabaseHelper.getReference().addToCartItem(Integer.parseInt(product.getID()), product.getNAME());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void addToCartFailed(String message) {
                listener.addToCartFailed();
                showFailureSheet(message);
            }

            @Override
            public void showOutOfStock() {
                listener.addToCartFailed();
                showFailureSheet(getString(R.string.out_of_stock));
            }

            @Override
            public void onUnAuthorized() {
                // When the server rejects the session, the user is logged out and sent to login.
                listener.addToCartFailed();
                Utilities.logout(OffersActivity.this);
                NavigationHelper.startLoginRegisterActivity(OffersActivity.this, false);
            }
        });
    }

    private void showAddToCartSheet(boolean isLoading, OffersDataModel.ITEM product, CartResponse.Data data) {
        AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
        content.title = product.getNAME();
        // The sheet shows the new price formatted in the user's currency, or an empty message when
        // there is no price.
        content.message = product.getPRICES() != null && product.getPRICES().getPRICENEW() != null
                ? UserPrefManager.getInstance().getFormattedAmount(product.getPRICES().getPRICENEW().doubleValue()) : "";
        content.showLoading = isLoading;
        content.isFailure = false;
        content.imageUrl = product.getIMAGE() != null ? product.getIMAGE().getSRC() : null;
        content.responseData = data;
        content.productId = product.getID();
        alertManager.showAddToCartBottomSheet(content, this);
    }

    private void showFailureSheet(String message) {
        AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
        content.isFailure = true;
        content.message = message != null ? message : getString(R.string.server_error_occured);
        alertManager.showAddToCartBottomSheet(content, this);
    }

    private void addToWishList(final OffersDataModel.ITEM product, final AddToWishListListener listener) {
        if (!SessionManager.getInstance().isLoggedIn()) {
            listener.addToWishListFailed();
            NavigationHelper.startLoginRegisterActivity(this, false);
            return;
        }
        // Unlike addToCart there is no connection check here; a request that cannot be sent ends
        // in onFailure.
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", product.getID());
        RestClient.getAdapter().addWishListItem(params).enqueue(new Callback<WishListModel.FetchWishList>() {
            @Override
            public void onResponse(Call<WishListModel.FetchWishList> call, Response<WishListModel.FetchWishList> response) {
                WishListModel.FetchWishList body = response.body();
                // Success needs both an HTTP success and a body status code of 200 or 201. The
                // wishlist count is then raised locally by one rather than fetched again.
                if (response.isSuccessful() && body != null && body.getSTATUS() != null
                        && (body.getSTATUS().getCODE() == 200 || body.getSTATUS().getCODE() == 201)) {
                    product.setIsAddedToWishList();
                    listener.addedToWishList();
                    SessionManager.getInstance().setWishListCount(SessionManager.getInstance().getWishListCount() + 1);
                    EventProductParameter parameter = new EventProductParameter();
                    parameter.setProductID(product.getID());
                    parameter.setName(product.getNAME());
                    parameter.setCurrency(UserPrefManager.getInstance().getUsersCurrencyCode());
                    // The price goes into the analytics event only when the product has a new
                    // price.
                    if (product.getPRICES() != null && product.getPRICES().getPRICENEW() != null) {
                        parameter.setPrice(product.getPRICES().getPRICENEW().doubleValue());
                    }
                    AnalyticEventManager.logAddToWishList(parameter);
                } else {
                    listener.addToWishListFailed();
                    // The body's status message is shown when there is one; otherwise
                    // showFailureSheet uses the generic server error text.
                    showFailureSheet(body != null && body.getSTATUS() != null ? body.getSTATUS().getMESSAGE() : null);
                }
            }

            @Override
            public void onFailure(Call<WishListModel.FetchWishList> call, Throwable t) {
                listener.addToWishListFailed();
                showFailureSheet(null);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ======================================= Product grid =======================================

    private class OffersProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The bounds check keeps a position outside the list from being read.
            return position < products.size() && products.get(position).isLoader() ? TYPE_FOOTER : TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_FOOTER) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.footer_product_progressbar, parent, false)) {
                };
            }
            return new ProductViewHolder(inflater.inflate(R.layout.new_main_home_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // A loader row has nothing to bind; its layout only shows progress.
            if (viewHolder.getItemViewType() == TYPE_FOOTER) {
                return;
            }
            final ProductViewHolder holder = (ProductViewHolder) viewHolder;
            final OffersDataModel.ITEM product = products.get(position);
            // The currency symbol is appended after the amount, e.g. "19.99" followed by the
            // symbol.
            String currency = UserPrefManager.getInstance().getUsersCurrencySymbol();

            holder.productName.setText(product.getNAME());
            OffersDataModel.PRICES prices = product.getPRICES();
            if (prices != null && prices.getPRICENEW() != null) {
                holder.priceMainTxt.setVisibility(View.VISIBLE);
                holder.priceMainTxt.setText(prices.getPRICENEW() + currency);
            } else {
                holder.priceMainTxt.setVisibility(View.GONE);
            }
            // An old price or percent that is missing or zero is hidden, so no "0" strike-through
            // or "-0%" appears.
            if (prices != null && prices.getPRICEOLD() != null && prices.getPRICEOLD() != 0) {
                holder.oldPriceTextView.setVisibility(View.VISIBLE);
                holder.oldPriceTextView.setText(prices.getPRICEOLD() + currency);
                holder.oldPriceTextView.setPaintFlags(holder.oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.oldPriceTextView.setVisibility(View.GONE);
            }
            if (prices != null && prices.getPERCENT() != null && prices.getPERCENT() != 0) {
                holder.percentTV.setVisibility(View.VISIBLE);
                holder.percentTV.setText(" -" + prices.getPERCENT() + "%");
            } else {
                holder.percentTV.setVisibility(View.GONE);
            }
            if (product.getcOUPONMSG() != null && !product.getcOUPONMSG().isEmpty()) {
                holder.couponMsgTV.setVisibility(View.VISIBLE);
                holder.couponMsgTV.setText(product.getcOUPONMSG());
            } else {
                holder.couponMsgTV.setVisibility(View.GONE);
            }
            // The card's timer is always hidden in this grid.
            holder.timerLayout.setVisibility(View.GONE);

            // A square image of half the screen width.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The image size comes from the screen width. For example, 1080 px at density 3 gives
            // size 540 and margin 18, so the image view is 522 px high and Picasso scales the
            // image to fit 540×540.
            int size = metrics.widthPixels / 2;
            int margin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, metrics));
            holder.itemImageView.getLayoutParams().height = size - margin;
            if (product.getIMAGE() != null && product.getIMAGE().getSRC() != null && !product.getIMAGE().getSRC().isEmpty()) {
                Picasso.get().load(product.getIMAGE().getSRC())
                        .resize(size, size).centerInside()
                        .placeholder(R.drawable.no_image_placeholder)
                        .error(R.drawable.no_image_placeholder)
                        .noFade()
                        .into(holder.itemImageView);
            } else {
                holder.itemImageView.setImageResource(R.drawable.no_image_placeholder);
            }

            // Holders are recycled, so both button states are set on every bind rather than kept
            // from the previous product.
            showCartState(holder, product.isAddedToCart());
            showWishState(holder, product.isAddedToWishList());

            holder.buyLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An added product is ignored here as well as being made unclickable by
                    // showCartState.
                    if (product.isAddedToCart()) {
                        return;
                    }
                    // The button stays disabled with a spinner until a listener callback calls
                    // showCartState.
                    holder.buyLL.setClickable(false);
                    holder.buy.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    product.setFlash(false);
                    addToCart(product, new AddToCartListener() {
                        @Override
                        public void addedToCart() {
                            showCartState(holder, true);
                        }

                        @Override
                        public void addToCartFailed() {
                            showCartState(holder, false);
                        }
                    });
                }
            });
            holder.vAddToWish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A product already in the wishlist sends no second request.
                    if (product.isAddedToWishList()) {
                        return;
                    }
                    // Shown at once; switched back if the request fails.
                    showWishState(holder, true);
                    addToWishList(product, new AddToWishListListener() {
                        @Override
                        public void addedToWishList() {
                            showWishState(holder, true);
                        }

                        @Override
                        public void addToWishListFailed() {
                            showWishState(holder, false);
                        }
                    });
                }
            });
            holder.detailsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details screen gets the source label and the product ID.
                    Intent intent = new Intent(OffersActivity.this, ProductDetailsActivity.class);
                    intent.putExtra("source", "Offers");
                    intent.putExtra("product_id", product.getID());
                    startActivity(intent);
                }
            });
        }

        /**
         * Used both when a row is bound and when a cart request ends. It always hides the spinner,
         * and the button stays clickable only while the product is not in the cart.
         */
        private void showCartState(ProductViewHolder holder, boolean added) {
            holder.progressBar.setVisibility(View.GONE);
            holder.buy.setVisibility(View.VISIBLE);
            holder.buyLL.setClickable(!added);
            holder.buy.setImageResource(added ? R.drawable.ic_add_to_cart_active_48 : R.drawable.ic_add_to_cart_48);
        }

        private void showWishState(ProductViewHolder holder, boolean added) {
            // The heart's container is made visible on every call, and only the icon shows whether
            // the product is in the wishlist.
            holder.vAddToWish.setVisibility(View.VISIBLE);
            holder.btnAddToWish.setImageResource(added ? R.drawable.ic_add_to_wish_on : R.drawable.ic_add_to_wish_off);
        }
    }

    /**
     * Views of new_main_home_layout, the product card of the home offers grid.
     */
    private static class ProductViewHolder extends RecyclerView.ViewHolder {
        LinearLayout detailsContainer;
        TextView productName;
        TextView priceMainTxt;
        TextView oldPriceTextView;
        TextView percentTV;
        TextView couponMsgTV;
        ImageView itemImageView;
        ImageView buy;
        ProgressBar progressBar;
        LinearLayout buyLL;
        ImageView btnAddToWish;
        LinearLayout vAddToWish;
        RelativeLayout timerLayout;

        /**
         * Each card's views are found once, when it is inflated, and the adapter reuses them on
         * every bind.
         */
        ProductViewHolder(View itemView) {
            super(itemView);
            detailsContainer = itemView.findViewById(R.id.details_container);
            productName = itemView.findViewById(R.id.productTitle);
            priceMainTxt = itemView.findViewById(R.id.priceMainTxt);
            oldPriceTextView = itemView.findViewById(R.id.offTextView);
            percentTV = itemView.findViewById(R.id.tvPriceDiscountPercent);
            couponMsgTV = itemView.findViewById(R.id.couponMsgTv);
            itemImageView = itemView.findViewById(R.id.itemImageView_product);
            buy = itemView.findViewById(R.id.buyNow);
            progressBar = itemView.findViewById(R.id.progressBar);
            buyLL = itemView.findViewById(R.id.buttonLayout_buy);
            btnAddToWish = itemView.findViewById(R.id.ivAddToWish);
            vAddToWish = itemView.findViewById(R.id.vAddToWish);
            timerLayout = itemView.findViewById(R.id.timerLayoutt);
        }
    }
}
