package com.telrenia.store.activities.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.telrenia.store.Adapters.MainAdapter;
import com.telrenia.store.Adapters.MoviesAdapter;
import com.telrenia.store.Adapters.OffersAdapter;
import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.NetworkLayer.APIClient;
import com.telrenia.store.NetworkLayer.AsyncCallback;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.UpdateAlertFragment;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.AppIntroActivity;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.cart.CartActivity;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersDataView;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersPresenter;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersView;
import com.telrenia.store.activities.main.adapters.MenuRecyclerAdapter;
import com.telrenia.store.activities.main.adapters.ProductImagesAdpater;
import com.telrenia.store.activities.orders.orders_list.OrdersListActivity;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.telrenia.store.activities.products.product_details.ProductDetailsPresenter;
import com.telrenia.store.activities.search.search.SearchCategoryActivity;
import com.telrenia.store.event_bus.HomePageRefresh;
import com.telrenia.store.event_bus.UserLocalePreferencesChanged;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen activity. It hosts the navigation drawer, the paged home and offers product lists,
 * the product quick-view bottom sheet, the app update alert and the cart badge in the toolbar.
 */
public class MainACt extends BaseActivity implements FireBaseRemoteConfigHelper.showMaintaince, MainView, View.OnClickListener, OffersView, OffersDataView, OffersAdapter.OffersCallBack, ProductImagesAdpater.itemSelect {
    public static DrawerLayout mDrawerLayout;
    public RelativeLayout progressLayout;
    public Button mCounter;
    public MenuRecyclerAdapter menuRecyclerAdapter;
    public Snackbar snackbar;
    public List<AwokProduct> movieList;
    public List<OffersDataModel.ITEM> movieListOffers;
    public boolean loading;
    BottomSheetDialog productBottomSheet;
    TextView productTitle;
    ProductDetailsPresenter productDetailsPresenter;
    DataManager manager;
    boolean shoudlNavigateToCheckout;
    AlertHelper alertManager;
    Double appCurrentVersion;
    Double apiForceAppVersion;
    Double apiAppSoftVersion;
    boolean updateApp;
    String displayName;
    FireBaseRemoteConfigHelper appData;
    Menu dataMenu;
    private CircleImageView profileIV;
    private ImageView logoutIV;
    TextView tv_name_header;
    TextView tv_signup;
    View verticalDivider;
    private MainAdapter mAdapter;
    private MoviesAdapter movieAdapter;
    private Boolean swipeIsTrue;
    private Boolean loadSpinner;
    private Handler mHandler = null;
    private MainPresenter mainPresenter;
    private final Runnable m_Runnable;
    OffersPresenter offersDataPresenter;
    private int current_page;
    ProgressBar productLoadingProgressbar;
    LinearLayout progress_bar_recycler_view;
    private RecyclerView recycler_pro_images;
    private TextView oldPriceTV;
    private TextView newPriceTV;
    private Button showDetailBtn;
    private Button btn_add_cart;
    LinearLayout layout_close;
    ImageView img_close;
    TextView txt_close;
    private int screenPitch;

    private boolean isResponseFromApi;
    SharedPreferences startupPrefs;
    SharedPreferences mSharedPrefs;
    UserPrefManager uManager;
    Activity activity;

    /**
     * Binds the quick-view bottom sheet to one product. The listeners capture productId, so "show
     * detail" always opens the product this sheet was built for. The sheet is filled in later by
     * the three presenter fetches.
     */
    private void initProductSheet(View view, String productId) {
        productLoadingProgressbar = view.findViewById(R.id.product_loading_progressbar);
        layout_close = view.findViewById(R.id.layout_close);
        img_close = view.findViewById(R.id.img_close);
        txt_close = view.findViewById(R.id.txt_close);
        btn_add_cart = view.findViewById(R.id.btn_add_cart);
        progress_bar_recycler_view = view.findViewById(R.id.progress_bar_recycler_view);
        recycler_pro_images = view.findViewById(R.id.recycler_pro_images);
        recycler_pro_images.setVisibility(View.VISIBLE);
        recycler_pro_images.setNestedScrollingEnabled(false);
        recycler_pro_images.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_pro_images.setLayoutManager(manager);
        productTitle = view.findViewById(R.id.productTitle);
        oldPriceTV = view.findViewById(R.id.price_old);
        newPriceTV = view.findViewById(R.id.price_new);
        showDetailBtn = view.findViewById(R.id.show_detail_btn);

        // Button labels come from the remote-config text map by key, not from string resources.
        txt_close.setText(appData.getLocalMap("close"));
        showDetailBtn.setText(appData.getLocalMap("show_detail"));

        showDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticEventManager.logShowDetailsButtonClick(productId);
                Intent intent = new Intent(MainACt.this, ProductDetailsActivity.class);
                intent.putExtra("source", "Promo");
                if (snackbar != null)
                    snackbar.dismiss();
                loading = false;
                intent.putExtra("product_id", productId);
                activity.startActivity(intent);
            }
        });
        layout_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productBottomSheet.dismiss();
            }
        });
        // The image progress row is shown before the fetches start, so it is visible until the
        // images arrive.
        progress_bar_recycler_view.setVisibility(View.VISIBLE);
        productDetailsPresenter.fetchProductDetails(productId, false,"Promo");
        productDetailsPresenter.fetchProductDescription(productId);
        productDetailsPresenter.fetchProductImages(productId);
    }

    /**
     * Assumes the first child of the NavigationView is its NavigationMenuView; any other view type
     * there would make the cast throw. The null checks cover a missing view and a missing child.
     */
    private void disableNavigationViewScrollbars(NavigationView navigationView) {
        if (navigationView != null) {
            NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
            if (navigationMenuView != null)
                navigationMenuView.setVerticalScrollBarEnabled(false);
        }
    }

    private void showLoginScreen() {
        NavigationHelper.startLoginRegisterActivity(MainACt.this, false);
    }

    /**
     * Does nothing until the API has supplied the version thresholds (isResponseFromApi). The
     * force check wins: when it matches, the soft threshold is never compared.
     */
    public void showUpdateAlert() {
        if (isResponseFromApi) {
            // Fetch current app version
            appCurrentVersion = Double.valueOf("1.937.23".replace(".", "")); //Get current app version
            boolean newVersionAvailable;
            boolean forceUpdate = false;
            // Check for force update
            if (appCurrentVersion < apiForceAppVersion) {
                newVersionAvailable = true;
                forceUpdate = true;
                // Check for soft update
            } else newVersionAvailable = appCurrentVersion < apiAppSoftVersion;
            // Show force/soft update alert
            if (!isFinishing() && newVersionAvailable) {
                updateApp = true;
                menuRecyclerAdapter.setmDataSet(mainPresenter.updateDrawerAPPUpdate(getString(R.string.app_update_msg)));
                menuRecyclerAdapter.notifyDataSetChanged();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Reuses the "dialog" tag and removes any earlier fragment under it, so at most
                // one update dialog is shown at a time.
                Fragment prev = fm.findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isForceUpdate", forceUpdate);
                ft.addToBackStack(null);
                DialogFragment dialogFragment = new UpdateAlertFragment();
                dialogFragment.setArguments(bundle);
                // A forced update cannot be dismissed with back or an outside touch.
                dialogFragment.setCancelable(!forceUpdate);
                ft.add(dialogFragment, "dialog");
                // This can run after onSaveInstanceState, where a plain commit would throw
                // IllegalStateException. The cost is that the dialog may not come back when state
                // is restored.
                ft.commitAllowingStateLoss();
            } else updateApp = false;
        }
    }

    /**
     * Fires the flash and home-page requests together. When offline, the retry alert calls
     * loadData again, which checks the connection again.
     */
    public void loadData() {
        if (Utilities.hasNetworkConnection()) {
            progressLayout.setVisibility(View.VISIBLE);
            apiCallFlash();
            apiCallHome(current_page);
            try {
                URL url = new URL("https://shop.example/api/flash/");
                HttpMetric metric = FirebasePerformance.getInstance().newHttpMetric(url, "GET");
                metric.start();
                metric.stop();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    loadData();
                }
            });
        }
    }

    // Diagonal screen size in inches, rounded up into screenPitch
    public void ScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Uses the physical xdpi/ydpi, not the density bucket. Example: 1080x1920 at 420 dpi gives
        // 2.571 by 4.571 inches, sqrt(6.61 + 20.90) = 5.245 inches, so screenPitch is 6.
        double screenInches = Math.sqrt(Math.pow(width / dm.xdpi, 2) + Math.pow(height / dm.ydpi, 2));
        Log.d("debug", "Screen inches : " + screenInches);
        System.out.println("SCREEN    SIZE" + screenInches);
        screenPitch = (int) Math.ceil(screenInches);
    }

    /**
     * Only marks the item checked and closes the drawer; returning true shows the item as
     * selected. No screen is opened from here.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                menuItem.setChecked(true);
                mDrawerLayout.closeDrawers();
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The cart item uses a custom action view, so taps on it never reach
        // onOptionsItemSelected. The badge needs its own listener, which repeats the app_cart
        // case.
        getMenuInflater().inflate(R.menu.main_act, menu);
        this.dataMenu = menu;
        RelativeLayout badgeLayout = (RelativeLayout) menu.findItem(R.id.app_cart).getActionView();
        badgeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Clicked badge");
                if (SessionManager.getInstance().isLoggedIn()) {
                    // The static flag is set before opening the cart from both entry points, so
                    // both paths must stay in step.
                    Constants.COUPON_DISPLAY = "Cart";
                    Intent intent = new Intent(MainACt.this, CartActivity.class);
                    startActivity(intent);
                } else {
                    NavigationHelper.startLoginRegisterActivity(MainACt.this, false);
                }
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_search is the only case that breaks out of the switch, so it reaches the search
        // launch below. Every other handled case returns early.
        switch (item.getItemId()) {
            case android.R.id.home:
                mDrawerLayout.openDrawer(Gravity.START);
                return true;
            case R.id.action_search:
                break;
            case R.id.app_cart:
                System.out.println("Clicked cart");
                if (SessionManager.getInstance().isLoggedIn()) {
                    Constants.COUPON_DISPLAY = "Cart";
                    startActivity(new Intent(this, CartActivity.class));
                } else {
                    NavigationHelper.startLoginRegisterActivity(this, false);
                }
                return true;
            case R.id.track_order:
                if (SessionManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, OrdersListActivity.class));
                } else {
                    NavigationHelper.startLoginRegisterActivity(this, false);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, SearchCategoryActivity.class));
        return super.onOptionsItemSelected(item);
    }

    /**
     * No paging while a swipe refresh runs; swipeIsTrue must be non-null because it is unboxed.
     * HOME_OR_OFFERS picks the list to page, and any other value does nothing.
     */
    private void onLoadMore() {
        if (Utilities.hasNetworkConnection()) {
            if (!swipeIsTrue) {
                if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("HOME")) {
                    // Append a loader row at the end of the list
                    if (movieList.size() > 0 && !movieList.get(movieList.size() - 1).isLoader()) {
                        movieList.add(new AwokProduct(true, getResources().getString(R.string.loading_more)));
                        mAdapter.notifyItemInserted(movieList.size() - 1);
                        loadSpinner = true;
                    }
                    GoogleAnalyticsManager.logScreenView("Homescreen/Page " + current_page);
                    AnalyticEventManager.logHomePageScroll(current_page, "Home");
                    apiCallHome(current_page);
                } else if (Constants.HOME_OR_OFFERS.equalsIgnoreCase("OFFERS")) {
                    // The offers branch checks the connection a second time, through
                    // ConnectivityManager.
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        // Clears the "no internet" snackbar left by an earlier failed attempt once
                        // the connection is back.
                        if (snackbar != null && snackbar.isShown())
                            snackbar.dismiss();
                        // Append a loader row at the end of the list
                        if (movieListOffers.size() > 0 && !movieListOffers.get(movieListOffers.size() - 1).isLoader()) {
                            OffersDataModel.ITEM loaderItem = new OffersDataModel().new ITEM(true, "Loading More...");
                            movieListOffers.add(loaderItem);
                            movieAdapter.notifyItemInserted(movieListOffers.size() - 1);
                            loadSpinner = true;
                        }
                        // The offers query is the fixed type, section and category pairs from
                        // Constants, plus the current page number.
                        Map<String, String> queryMap = new HashMap<>();
                        queryMap.put(Constants.TYPE_KEY, Constants.TYPE_VALUE);
                        queryMap.put(Constants.SECTION_KEY, Constants.SECTION_VALUE);
                        queryMap.put(Constants.CATEGORY_ID_KEY, Constants.CATEGORY_ID_VALUE);
                        queryMap.put("page", String.valueOf(current_page));
                        offersDataPresenter.getOffersDataQueryMap(queryMap);
                    } else {
                        loading = false;
                        // LENGTH_INDEFINITE keeps the snackbar up until Retry, which runs
                        // onLoadMore again.
                        snackbar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE)
                                .setAction(getResources().getString(R.string.retry), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onLoadMore();
                                    }
                                });
                        snackbar.setActionTextColor(Color.RED);
                        // snackbar_text is the message view inside the design library's Snackbar
                        // layout.
                        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                }
            }
        } else {
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    onLoadMore();
                }
            });
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The badge is redrawn from the stored cart count. invalidateOptionsMenu in onResume
        // triggers this call, and mCounter may still be null at that point.
        if (mCounter != null)
            mCounter.setText(String.valueOf(manager.getCartCount()));
        return super.onPrepareOptionsMenu(menu);
    }

@Override
protected void onResume() {
    // Refreshes the session header and avatar first, then runs the first-launch routing. On the
    // very first resume it returns early, skipping the checkout hand-off and the cart count
    // request.
    super.onResume();
    mainPresenter.updateUserInfo();
    Constants.CALL_OFFERS = false;
    alertManager.dismissBottomSheet();
    setupLoginSession();
    if (SessionManager.getInstance().getLoggedInUserDP() != null && !SessionManager.getInstance().getLoggedInUserDP().equals("")) {
        Picasso.get().load(SessionManager.getInstance().getLoggedInUserDP()).placeholder(R.drawable.ic_drawer_avatar).into(profileIV);
    } else {
        profileIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_drawer_avatar));
    }

    // Falls back to "Y" when the offer setting was never saved.
    Constants.OFFER_SETTING = mSharedPrefs.getString(Constants.OFFER_SETTING_PREFS_KEY, "Y");

    invalidateOptionsMenu();

    if (startupPrefs.getBoolean("firstlaunch", true)) {
        // The flag is cleared before the intro starts, so the intro is shown on only one resume.
        // The next resume hits "firstlaunchover" and opens the locale screen once. After that, an
        // empty country sends the user back to the locale screen on every resume.
        startupPrefs.edit().putBoolean("firstlaunch", false).apply();
        Constants.CALL_OFFERS = false;
        this.setLocale(uManager.getUsersLanguage());
        Intent intent = new Intent(this, AppIntroActivity.class);
        this.startActivity(intent);
        AnalyticEventManager.tutorialBegin();
        return;
    } else if (startupPrefs.getBoolean("firstlaunchover", true)) {
        startupPrefs.edit().putBoolean("firstlaunchover", false).apply();
        Constants.CALL_OFFERS = false;
        NavigationHelper.startUserLocaleActivity(this, true);
    } else if (uManager.getUsersCountry().isEmpty()) {
        // The locale is applied only when the saved language differs from the current default.
        if (!Locale.getDefault().getLanguage().equalsIgnoreCase(uManager.getUsersLanguage()))
            this.setLocale(uManager.getUsersLanguage());

        Constants.CALL_OFFERS = false;

        NavigationHelper.startUserLocaleActivity(this, true);
    }

    // This one-shot flag is consumed before navigating, so the checkout opens once. payment_id is
    // read from the intent that launched this activity.
    if (shoudlNavigateToCheckout) {
        shoudlNavigateToCheckout = false;
        NavigationHelper.startCheckOutActivity(this, getIntent().getStringExtra("payment_id"));
    }
    if (Utilities.hasNetworkConnection()) {
        APIClient apiClient = new APIClient(this, new GetCartCountCallback());
        apiClient.loadCartCount();
    }

}

    /**
     * The display name falls back to the saved email when the stored name is an empty string, and
     * to "Guest" when a key is absent. The cart count is requested only when online and no swipe
     * refresh is running.
     */
    void setupLoginSession() {
        if (SessionManager.getInstance().isLoggedIn()) {
            displayName = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE).getString(Constants.USER_PROFILE_NAME, "Guest");
            if (displayName.equalsIgnoreCase(""))
                displayName = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE).getString(Constants.USER_EMAIL_PREFS, "Guest");
            tv_name_header.setText(displayName);
            tv_signup.setVisibility(View.GONE);
            verticalDivider.setVisibility(View.GONE);
            logoutIV.setVisibility(View.VISIBLE);

            if(Utilities.hasNetworkConnection() && !swipeIsTrue)
            {
                APIClient apiClient = new APIClient(this, new GetCartCountCallback());
                apiClient.loadCartCount();

            }

        } else {
            tv_name_header.setText(getString(R.string.login));
            tv_signup.setVisibility(View.VISIBLE);
            verticalDivider.setVisibility(View.VISIBLE);
            logoutIV.setVisibility(View.GONE);
        }

    }

    /**
     * Events arrive on the main thread because the handlers touch views. A language change
     * restarts the activity (start a new one, then finish) so layouts reload with the new locale
     * resources. Other changes refresh in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPreferencesChanged(UserLocalePreferencesChanged userLocalePreferencesChanged) {
        if (userLocalePreferencesChanged.isLanguageChanged()) {
            startActivity(new Intent(this, MainACt.class));
            finish();
        } else {
            appRefreshMethod();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageRefresh(HomePageRefresh refreshHomePage) {
        appRefreshMethod();
    }

    /**
     * Reads STATUS.CODE. A 200 stores OUTPUT.DATA.SUMMARY.ITEMS, e.g.
     * {"STATUS":{"CODE":200},"OUTPUT":{"DATA":{"SUMMARY":{"ITEMS":3}}}} stores 3. Any other code,
     * a missing key or malformed JSON stores 0, so the badge never keeps an old count after a bad
     * response.
     */
    public class GetCartCountCallback extends AsyncCallback {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onTaskComplete(String onComplete) {

            try {
                JSONObject mainObject = new JSONObject(onComplete);
                System.out.println("CALLED" + mainObject.getJSONObject("STATUS").getInt("CODE"));

                switch (mainObject.getJSONObject("STATUS").getInt("CODE")) {
                    case 200:
                        int items = mainObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONObject("SUMMARY").getInt("ITEMS");
                        manager.saveCartCount(items);
                        break;
                    default:
                        manager.saveCartCount(0);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                manager.saveCartCount(0);
            }

            if (mCounter != null)
                mCounter.setText(String.valueOf(manager.getCartCount()));

        }

        @Override
        public void onTaskCancelled() {

        }
    }

    @Override
    protected void onPause() {
        startTime();
        // Schedule m_Runnable to run after 20 minutes
        mHandler = new Handler();
        // 1,200,000 ms = 20 × 60 × 1000. A new Handler is made on each pause; it is bound to the
        // main looper because onPause runs on the main thread.
        mHandler.postDelayed(m_Runnable, 1200000);
        super.onPause();
    }

    private void showAddToCartMessage(boolean isLoading, AwokProduct productDetails, CartResponse.Data data) {
        AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
        content.title = productDetails.getName();
        // getNewPrice must hold a parseable number, otherwise parseDouble throws
        // NumberFormatException. The amount is formatted for the user's currency.
        content.message = uManager.getFormattedAmount(Double.valueOf(Double.parseDouble(productDetails.getNewPrice())));
        content.showLoading = isLoading;
        content.isFailure = false;
        content.imageUrl = productDetails.getImg();
        content.responseData = data;
        content.productId = productDetails.getId();
        alertManager.showAddToCartBottomSheet(content, this);
    }

    private void showAddToCartMessageOffers(boolean isLoading, OffersDataModel.ITEM productDetails, CartResponse.Data data) {
        AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
        content.title = productDetails.getNAME();
        // Unlike the home variant, the raw price is shown with the currency symbol appended, e.g.
        // 49.0 followed by the symbol, with no amount formatting.
        content.message = productDetails.getPRICES().getPRICENEW().toString() + uManager.getUsersCurrencySymbol();
        content.showLoading = isLoading;
        content.isFailure = false;
        content.imageUrl = productDetails.getIMAGE().getSRC();
        content.responseData = data;
        content.productId = productDetails.getID();
        alertManager.showAddToCartBottomSheet(content, this);
    }

}
