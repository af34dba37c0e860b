package com.telrenia.store.activities.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.telrenia.store.Adapters.OffersAdapter;
import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.BAL.CartBAL;
import com.telrenia.store.BAL.ConfigurationManager;
import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.FireBaseDatabaseHelper;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.OffersCatModel;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.NetworkLayer.APIClient;
import com.telrenia.store.NetworkLayer.AsyncCallback;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.OffersActivity;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersDataView;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersView;
import com.telrenia.store.activities.main.adapters.MenuRecyclerAdapter;
import com.telrenia.store.activities.main.adapters.ProductImagesAdpater;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Main screen. It also hosts the add-to-cart and wishlist flows used by its adapters, and it
 * reloads itself after a long absence or a locale change.
 */
public class MainACt extends BaseActivity implements FireBaseRemoteConfigHelper.showMaintaince, MainView, View.OnClickListener, OffersView, OffersDataView, OffersAdapter.OffersCallBack, ProductImagesAdpater.itemSelect{
    Activity activity;
    AlertHelper alertManager;
    CartBAL cartBAL;
    SharedPreferences mSharedPrefs;
    private MainPresenter mainPresenter;
    public Snackbar snackbar;
    private Dialog check;
    public Button mCounter;
    /**
     * Set to false while an add-to-cart request is pending and back to true when it succeeds or
     * fails.
     */
    public boolean goForward = true;

    /**
     * Stores the cart item count from the cart-count response and mirrors it on the counter
     * button.
     */
    public class GetCartCountCallback extends AsyncCallback {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onTaskComplete(String response) {
            try {
                JSONObject jObject = new JSONObject(response);
                System.out.println("CALLED" + jObject.getJSONObject("STATUS").getInt("CODE"));

                // Only a STATUS.CODE of 200 is trusted. Any other code, and any missing key or
                // malformed JSON, stores 0 instead of keeping the previous count.
                if (jObject.getJSONObject("STATUS").getInt("CODE") == 200) {
                    manager.saveCartCount(jObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONObject("SUMMARY").getInt("ITEMS"));
                } else {
                    manager.saveCartCount(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                manager.saveCartCount(0);
            }
            // The counter button may not exist yet, so the count is still saved without it.
            if (mCounter != null) {
                mCounter.setText(String.valueOf(manager.getCartCount()));
            }
        }

        @Override
        public void onTaskCancelled() {

        }
    }


    public AwokProduct productAddedToCart;
    public OffersDataModel.ITEM productAddedToCartFromOffers;
    public OffersCatModel productAddedToCartFromOffersOne;

    public interface AddToCartListner {
        void addedToCart();

        void addToCartFailed();
    }

    public interface AddToWishList {
        void addedToWishList();

        void addToWishListFailed();
    }


    String userId = "";
    public AddToCartListner mListner;
    public AddToWishList wListner;
    public RelativeLayout progressLayout;


    // ============================= Add to Cart implementation ================================

    public void addToCartFromOffersOne(final OffersCatModel product, final AddToCartListner listner) {

        mListner = listner;
        productAddedToCartFromOffersOne = product;

        if (!SessionManager.getInstance().isLoggedIn()) {
            showLoginScreenForAddToCart();
            mListner.addToCartFailed();
        } else {

            goForward = false;

            // Shows the in-progress message before the request. The model is null because there is
            // no response yet.
            showAddToCartMessageOffersOne(true, product, null);

            userId = SessionManager.getInstance().getLoggedInUserID();

            // When offline, the listener fails first, then a retry alert calls this method again
            // with the same product and listener.
            if (Utilities.hasNetworkConnection()) {
                cartBAL.addToCart("Home", product.isFlash(), false, product.hashKey, new CartBAL.onAddToCartResponse() {
                    @Override
                    public void addedToCart(int total, CartResponse.Data model) {
                        SharedPreferences.Editor editor = mSharedPrefs.edit();

                        if (Utilities.hasNetworkConnection()) {
                            // Asks the server for the real item count. GetCartCountCallback
                            // updates the counter again when it arrives.
                            GetCartCountCallback callback = new GetCartCountCallback();
                            APIClient client = new APIClient(MainACt.this, callback);
                            client.loadCartCount();
                        }

                        // Until then the counter shows the count that is already stored.
                        if (mCounter != null) {
                            mCounter.setText(String.valueOf(manager.getCartCount()));
                        }

                        editor.apply();

                        invalidateOptionsMenu();
                        goForward = true;
                        showAddToCartMessageOffersOne(false, product, model);
                        product.setIsAddedToCart();
                        listner.addedToCart();
                        productAddedToCart = null;
                        // The product id must be a decimal integer string, or parseInt throws
                        // here, after the listener has already been told of success.
                        FireBaseDatabaseHelper.getReference().addToCartItem(Integer.parseInt(product.getId()), product.getName());

                        // Firebase Performance Monitoring
                        try {
                            URL url = new URL("/api/v2/cart/");
                            HttpMetric metric = FirebasePerformance.getInstance()
                                    .newHttpMetric(url, FirebasePerformance.HttpMethod.GET);
                            metric.start();
                            metric.stop();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void addToCartFailed(String message) {
                        AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
                        content.isFailure = true;
                        // A null failure message falls back to the generic server error text.
                        content.message = (message) == null ? getResources().getString(R.string.server_error_occured) : message;
                        alertManager.showAddToCartBottomSheet(content, MainACt.this);

                        listner.addToCartFailed();
                        productAddedToCart = null;
                        invalidateOptionsMenu();
                        goForward = true;
                    }

                    @Override
                    public void onUnAuthorized() {
                        // The session is cleared before the login screen opens.
                        Utilities.logout(MainACt.this);
                        showLoginScreenForAddToCart();
                    }

                    @Override
                    public void showOutOfStock() {
                    }
                });
                goForward = false;
            } else {
                mListner.addToCartFailed();
                AlertHelper.showInternetFailureAlert(MainACt.this, new AlertHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        addToCartFromOffersOne(product, listner);
                    }
                });
            }
        }
    }
    /**
     * Same flow as addToCartFromOffersOne, using the item's CART value as the cart key.
     */
    public void addToCartFromOffers(final OffersDataModel.ITEM product, final AddToCartListner listner) {

        mListner = listner;
        productAddedToCartFromOffers = product;

        if (!SessionManager.getInstance().isLoggedIn()) {
            showLoginScreenForAddToCart();
            mListner.addToCartFailed();
        } else {

            goForward = false;

            showAddToCartMessageOffers(true, product, null);

            userId = SessionManager.getInstance().getLoggedInUserID();

            if (Utilities.hasNetworkConnection()) {
                cartBAL.addToCart("Home", product.isFlash(), false, product.getCART().getVALUE(), new CartBAL.onAddToCartResponse() {
                    @Override
                    public void addedToCart(int total, CartResponse.Data model) {
                        SharedPreferences.Editor editor = mSharedPrefs.edit();

                        if (Utilities.hasNetworkConnection()) {
                            MainACt.GetCartCountCallback callback = new MainACt.GetCartCountCallback();
                            APIClient client = new APIClient(MainACt.this, callback);
                            client.loadCartCount();
                        }

                        if (mCounter != null) {
                            mCounter.setText(String.valueOf(manager.getCartCount()));
                        }

                        editor.apply();

                        invalidateOptionsMenu();
                        goForward = true;
                        showAddToCartMessageOffers(false, product, model);
                        product.setIsAddedToCart();
                        listner.addedToCart();
                        productAddedToCart = null;
                        // getID() must be a decimal integer string, or parseInt throws after the
                        // success callbacks have run.
                        FireBaseDatabaseHelper.getReference().addToCartItem(Integer.parseInt(product.getID()), product.getNAME());

                        // Firebase Performance Monitoring
                        try {
                            URL url = new URL("/api/v2/cart/");
                            HttpMetric metric = FirebasePerformance.getInstance()
                                    .newHttpMetric(url, FirebasePerformance.HttpMethod.GET);
                            metric.start();
                            metric.stop();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void addToCartFailed(String message) {
                        AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
                        content.isFailure = true;
                        content.message = (message) == null ? getResources().getString(R.string.server_error_occured) : message;
                        alertManager.showAddToCartBottomSheet(content, MainACt.this);

                        listner.addToCartFailed();
                        productAddedToCart = null;
                        invalidateOptionsMenu();
                        goForward = true;
                    }

                    @Override
                    public void onUnAuthorized() {
                        Utilities.logout(MainACt.this);
                        showLoginScreenForAddToCart();
                    }

                    @Override
                    public void showOutOfStock() {
                    }
                });
                goForward = false;
            } else {
                mListner.addToCartFailed();
                AlertHelper.showInternetFailureAlert(MainACt.this, new AlertHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        addToCartFromOffers(product, listner);
                    }
                });
            }
        }
    }


    // ============================= Add to Wishlist implementation ================================
    public void addToWishList(AwokProduct item, final AddToWishList listner) {
        wListner = listner;
        // The item is kept in productAddedToCart, the field the cart flow also uses.
        productAddedToCart = item;

        if (SessionManager.getInstance().isLoggedIn()) {
            mainPresenter.addWishListItem(item, listner);
        } else {
            NavigationHelper.startLoginRegisterActivity(MainACt.this,false);
        }
    }

    public void addToWishListFromOffersOne(OffersCatModel item, final AddToWishList listner) {
        wListner = listner;
        productAddedToCartFromOffersOne = item;

        if (SessionManager.getInstance().isLoggedIn()) {
            mainPresenter.addWishListItemFromOffersOne(item, listner);
        } else {
            NavigationHelper.startLoginRegisterActivity(MainACt.this,false);
        }
    }
    public void addToWishListFromOffers(OffersDataModel.ITEM item, final AddToWishList listner) {
        wListner = listner;
        productAddedToCartFromOffers = item;

        if (SessionManager.getInstance().isLoggedIn()) {
            mainPresenter.addWishListItemFromOffers(item, listner);
        } else {
            NavigationHelper.startLoginRegisterActivity(MainACt.this,false);
        }
    }

    public MenuRecyclerAdapter menuRecyclerAdapter;

    //**********************************
    //****** Home Screen
    //**********************************


    @Override
    public void onBackPressed() {
        // Back first collapses an expanded bottom sheet. While the progress layout is visible,
        // back is ignored so the screen cannot close mid-request.
        if (alertManager != null && alertManager.isBottomsheetExpanded()) {
            alertManager.dismissBottomSheet();
        } else if (!(progressLayout.getVisibility() == View.VISIBLE)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The shared counter is reset before super so every new intent starts it from 0.
        Constants.Unique_Integer_Number = 0;
        super.onNewIntent(intent);
    }

    /**
     * Each part must parse as a long, or Long.valueOf throws NumberFormatException. For example,
     * "1", "30", "15" gives 3600000 + 1800000 + 15000 = 5415000 ms.
     */
    private Long convertToMillis(String hours, String min, String sec) {
        Long hourToMillis = TimeUnit.HOURS.toMillis(Long.valueOf(hours));
        Long minsToMillis = TimeUnit.MINUTES.toMillis(Long.valueOf(min));
        Long secsToMillis = TimeUnit.SECONDS.toMillis(Long.valueOf(sec));

        Long timeToMillis = hourToMillis + minsToMillis + secsToMillis;

        Log.d("Timer", "convertToMillis(" + hours + " : " + min + " : " + sec + " : " + timeToMillis);
        return timeToMillis;
    }

    /**
     * Shows a full-width error popup with a title and a message. Tapping OK or cancelling closes
     * it.
     */
    public void Alert(String title, String msg) {
        check = new Dialog(MainACt.this, R.style.AppCompatAlertDialogStyle);
        check.setCancelable(true);
        check.requestWindowFeature(Window.FEATURE_NO_TITLE);
        check.setContentView(R.layout.popup_login_error);

        TextView error_head = (TextView) check.findViewById(R.id.error_head);
        TextView text = (TextView) check.findViewById(R.id.error_txt);
        Button okBtnCancel = (Button) check.findViewById(R.id.ok);

        error_head.setText(title);
        text.setText(msg);

        okBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check.dismiss();
            }
        });
        check.show();
        // The width is applied after show() so it takes effect on the window that is now shown.
        check.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns paging to the first page, rebuilds the drawer for the current country, then reloads
     * the home data.
     */
    public void appRefreshMethod() {
        current_page = 1;
        totalPages = 0;
        menuRecyclerAdapter.setmDataSet(mainPresenter.updateDrawerCountry());
        menuRecyclerAdapter.notifyDataSetChanged();

        loadData();
    }

    private void logoutUser() {
        SessionManager.getInstance().logout(MainACt.this);
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.successfully_logged_out), Toast.LENGTH_SHORT).show();
        setupLoginSession();
        // The cart counter is reset by hand because no cart-count request follows a logout.
        mCounter.setText("0");
        updatePhoneNumberVerifiedView(false);
        if(SessionManager.getInstance().getLoggedInUserID()!= null) {
            AnalyticEventManager.userLogout(SessionManager.getInstance().getLoggedInUserID());
        }

    }

    private String conuter_minteus;

    /**
     * Starts a 15-minute window (15 * 60 * 1000 = 900000 ms) with a tick every second. The flag
     * reads "not_complete" until the timer finishes.
     */
    private void startTime() {
        new CountDownTimer(15 * 60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                conuter_minteus = "not_complete";
            }

            public void onFinish() {
                conuter_minteus = "complete";
            }

        }.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The screen is rebuilt on restart if the timer never started or has run out. A restart
        // within the 15 minutes keeps the current state.
        if (conuter_minteus == null || conuter_minteus.equalsIgnoreCase("complete")) {
            RefreshActivity();
        }

    }

    private void RefreshActivity() {
        Intent intent = new Intent(MainACt.this, MainACt.class);
        // CLEAR_TOP drops any screens above an existing MainACt. finish() then closes this
        // instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        finish();
    }

    private void campaignAnalyticsCall() {
        // Only launches that carry a data URI are logged as campaign events.
        if (getIntent().getData() != null) {
            GoogleAnalyticsManager.logCampaignEvent(String.valueOf(getIntent().getData()));
        }
    }

    /**
     * ***********************************************
     * Implementing of Home Adapter Listener Methods
     * ***********************************************
     */
    DataManager manager;
    String data;
    public void goToProductDetails(AwokProduct awokProduct) {
        Intent intent = new Intent(MainACt.this, ProductDetailsActivity.class);
        if (snackbar != null) {
            snackbar.dismiss();
        }
        // Resets the paging guard so the home list can load again on return.
        loading = false;
        intent.putExtra("product_id", awokProduct.getId());
        intent.putExtra("clearance", awokProduct.isClearance());
        activity.startActivity(intent);
    }
    public void goToProductDetailsFromOffers(OffersCatModel awokProduct) {
        Intent intent = new Intent(MainACt.this, ProductDetailsActivity.class);
        if (snackbar != null) {
            snackbar.dismiss();
        }
        loading = false;
        intent.putExtra("product_id", awokProduct.getId());
        activity.startActivity(intent);
    }
    public void goToOffersCategoryActivity(String types, String titles) {
        Intent intent = new Intent(MainACt.this, OffersActivity.class);
        // The offers screen gets a query-style string, for example "type=flash" for types "flash".
        intent.putExtra("DATA", "type=" + types);
        intent.putExtra("title", titles);
        intent.putExtra("type", "SP");
        // The previous sort and filter are cleared so the new offers screen starts unfiltered.
        Constants.SORT_FILTER_OFFERS = "";
        startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    public String getCurrentLocale() {
        // The format differs by API level: N and above return only the language code, such as
        // "en". Older levels return the full locale string, such as "en_US".
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Locale.getDefault().getLanguage();
        } else {
            return getResources().getConfiguration().locale.toString();
        }
    }

    protected void setLocale(String langCode) {
        ConfigurationManager.setLocale(langCode);
        Intent refresh = new Intent(this, MainACt.class);
        // NEW_TASK | CLEAR_TASK replaces the whole task, so every screen is rebuilt with the new
        // locale.
        refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(refresh);
    }


    public boolean loading;
    private Integer saleID;
    private long totalPages;
    private int current_page;

    //calling home apis
    public void apiCallSaleId() {
        final retrofit2.Call<SaleIdResponse> call = RestClient.getAdapter().getSaleId();
        call.enqueue(new retrofit2.Callback<SaleIdResponse>() {

            @Override
            public void onResponse(Call<SaleIdResponse> call, Response<SaleIdResponse> response) {
                if (response.isSuccessful()) {
                    // The sale id is stored only from a successful response. Otherwise the
                    // previously saved value stays in place.
                    saleID = response.body().oUTPUT.dATA.saleId;
                    UserPrefManager.getInstance().saveUsersSaleID(String.valueOf(saleID));
                    MainACt.this.apiCallHome(MainACt.this.current_page);

                } else {
                    MainACt.this.apiCallHome(MainACt.this.current_page);
                }
            }

            @Override
            public void onFailure(Call<SaleIdResponse> call, Throwable t) {
                MainACt.this.apiCallHome(MainACt.this.current_page);
            }
        });
    }

}
