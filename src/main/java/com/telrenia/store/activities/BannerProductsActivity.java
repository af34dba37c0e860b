/*
 * Shows the products of one banner in a two-column grid, fetched by the id in the DATA extra, with
 * pull-to-refresh, and lets the user add those products to the cart or the wish list. The
 * adapter's rows call addToCartFromBannerProducts and addToWishList with a listener. The activity
 * runs the cart request itself, or the presenter call for the wish list, and reports the outcome
 * to that listener and through a bottom sheet. The wish-list result returns through the MainView
 * callbacks of MainPresenter, and here only the two banner-product callbacks act on it.
 */
package com.telrenia.store.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrenia.store.Adapters.BannerProductsAdapter;
import com.telrenia.store.BAL.CartBAL;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.FireBaseDatabaseHelper;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.BannerProducts.BannerProducts;
import com.telrenia.store.Models.BannerProducts.ITEM;
import com.telrenia.store.Models.OffersCatModel;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.main.MainPresenter;
import com.telrenia.store.activities.main.MainView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannerProductsActivity extends BaseActivity implements MainView {
    public RecyclerView rvBannerProducts;
    ImageView ivBack;
    TextView tvBannerProducts;
    private BannerProductsAdapter bannerProductsAdapter;
    /**
     * Banner id from the DATA extra, reused by retry and refresh. If the extra is missing it stays
     * empty and no first request is sent.
     */
    private String data = "";
    private String title = "";
    GridLayoutManager gridLayoutManager;
    CartBAL cartBAL;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Each response adds its items to this list, so refresh must clear it before refetching or the
     * old items would repeat.
     */
    public List<ITEM> bannerProductsList = new ArrayList<>();
    public ITEM productAddedToCart;
    /**
     * Holds the last item passed to either add-to-cart or add-to-wish-list.
     */
    public ITEM productAddedToCartFromBannerProducts;

    public AddToCartListner mListner;
    public AddToWishList wListner;
    /**
     * False while an add-to-cart request is in flight. It becomes true again in the added, failed
     * and unauthorized callbacks, but not in showOutOfStock.
     */
    public boolean goForward = true;
    String userId = "";
    AlertHelper alertManager = new AlertHelper();
    private MainPresenter mainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_products);
        rvBannerProducts = findViewById(R.id.rv_banner_products);
        ivBack = findViewById(R.id.iv_back_button);
        tvBannerProducts = findViewById(R.id.tv_banner_products);
        // Two columns. This manager is attached to the RecyclerView only inside a successful
        // response.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        // attach 'swipeContainer' event
        swipeContainer = findViewById(R.id.swipeContainer);
        cartBAL = new CartBAL();
        mainPresenter = new MainPresenter(this, this);

        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        // Without a DATA extra nothing loads on open, but a later refresh still sends a request
        // with the empty id.
        if (getIntent().getStringExtra("DATA") != null) {
            data = getIntent().getStringExtra("DATA");
            if (Utilities.hasNetworkConnection()) {
                apiCallBannerProducts(data);
            } else {

                AlertHelper.showInternetFailureAlert(BannerProductsActivity.this, new AlertHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        apiCallBannerProducts(data);
                    }
                });
            }
        }

        // title is never null here, because it starts empty and is replaced only by a non-null
        // extra. An empty title falls back to the shared Constants.HEADING.
        if (title != null && !title.isEmpty()) {

            tvBannerProducts.setText(title);

        } else {
            tvBannerProducts.setText(Constants.HEADING);
        }

        // Set On Click Listener On Back button
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The refresh spinner travels from 0 to 250 px below the top, without scaling.
        swipeContainer.setProgressViewOffset(false, 0, 250);
        // On Refresh listener
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeContainer.setRefreshing(true);
                // This clear is needed because apiCallBannerProducts appends to the list instead
                // of replacing it.
                bannerProductsList.clear();
                apiCallBannerProducts(data);
            }
        });
        // Scheme colors for animation
        swipeContainer.setColorSchemeResources(android.R.color.holo_red_light);


    }
    // Get Data From apIS
    public void apiCallBannerProducts(String id) {
        // The request is asynchronous. Both callbacks stop the refresh spinner, so every refresh
        // ends whatever the outcome.
        Call<BannerProducts> mService = RestClient.getAdapter().getBannerProducts(id);

        mService.enqueue(new Callback<BannerProducts>() {
            @Override
            public void onResponse(Call<BannerProducts> call, Response<BannerProducts> response) {
                swipeContainer.setRefreshing(false);
                // A non-successful HTTP response leaves the list and the grid unchanged and shows
                // no message.
                if (response.isSuccessful()) {
                    BannerProducts bannerProducts = response.body();
                    if (bannerProducts != null) {
                        bannerProductsList.addAll(bannerProducts.getOUTPUT().getDATA().getITEMS());
                    }
                    // Every successful response builds a new adapter over the same list, so the
                    // grid is rebound even when the body was null.
                    bannerProductsAdapter = new BannerProductsAdapter(BannerProductsActivity.this, bannerProductsList);
                    rvBannerProducts.setLayoutManager(gridLayoutManager);
                    rvBannerProducts.setAdapter(bannerProductsAdapter);
                    bannerProductsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BannerProducts> call, Throwable t) {
                swipeContainer.setRefreshing(false);
                // The user sees the raw Throwable text as the message.
                Toast.makeText(BannerProductsActivity.this, String.valueOf(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the listener and product first, because retry and the callbacks depend on them. It
     * then either opens the login screen or shows a loading sheet and sends the product's CART
     * value to CartBAL.addToCart.
     */
    public void addToCartFromBannerProducts(final ITEM product, AddToCartListner listner) {
        mListner = listner;
        productAddedToCartFromBannerProducts = product;


        // A guest gets an immediate failure callback, so the row can reset itself while the login
        // screen opens.
        if (!SessionManager.getInstance().isLoggedIn()) {
            showLoginScreenForAddToCart();
            mListner.addToCartFailed();
            return;
        }
        goForward = false;
        // The sheet first shows a spinner with no response data. On success the same sheet is
        // redrawn with the returned data.
        showAddToCartMessageFromBannerProducts(true, product, null);
        userId = SessionManager.getInstance().getLoggedInUserID();

        if (Utilities.hasNetworkConnection()) {
            cartBAL.addToCart("Home", false, false, product.getCART().getVALUE(), new CartBAL.onAddToCartResponse() {
                @Override
                public void addedToCart(int qty, CartResponse.Data data) {
                    BannerProductsActivity.this.invalidateOptionsMenu();
                    goForward = true;
                    showAddToCartMessageFromBannerProducts(false, product, data);
                    // The item is marked as added before the listener hears of it, so a listener
                    // that reads the item sees the new state.
                    product.setIsAddedToCart();
                    listner.addedToCart();
                    productAddedToCart = null;
                    // Integer.parseInt throws NumberFormatException if the product ID is not a
                    // decimal integer.
                    FireBaseDatabaseHelper.getReference().addToCartItem(Integer.parseInt(product.getID()), product.getNAME());
                }

                @Override
                public void addToCartFailed(String message) {
                    AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
                    content.isFailure = true;
                    // If the server gave no message, the server_error_occured string is shown.
                    content.message = message != null ? message : getResources().getString(R.string.server_error_occured);
                    alertManager.showAddToCartBottomSheet(content, BannerProductsActivity.this);
                    listner.addToCartFailed();
                    productAddedToCart = null;
                    BannerProductsActivity.this.invalidateOptionsMenu();
                    goForward = true;
                }

                @Override
                public void onUnAuthorized() {
                    // A rejected session closes the sheet, logs the user out and opens login, and
                    // the row is told the add failed.
                    alertManager.dismissBottomSheet();
                    listner.addToCartFailed();
                    productAddedToCart = null;
                    goForward = true;
                    Utilities.logout(BannerProductsActivity.this);
                    showLoginScreenForAddToCart();
                }

                @Override
                public void showOutOfStock() {

                }
            });
            goForward = false;
        } else { // show internet failure
            // Offline, failure is reported at once. Retry re-runs this whole method, including the
            // login check and a second listener callback.
            mListner.addToCartFailed();
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    addToCartFromBannerProducts(product, listner);
                }
            });
        }
    }

    /***
     * @param showLoading  Flag Variable to check whether progess bar is to be shown or not.
     */
    private void showAddToCartMessageFromBannerProducts(boolean showLoading, ITEM offerProduct, CartResponse.Data responseData) {
        // Builds a non-failure sheet from the item's name, new price, image path and id.
        // responseData is null while loading and set once the cart call succeeds.
        AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
        content.title = offerProduct.getNAME();
        content.message = String.valueOf(offerProduct.getPRICES().getPRICENEW());
        content.showLoading = showLoading;
        content.isFailure = false;
        content.imageUrl = offerProduct.getIMGPATH();
        content.responseData = responseData;
        content.productId = offerProduct.getID();
        alertManager.showAddToCartBottomSheet(content, this);
    }


    /**
     * A product row passes this in to learn whether its add-to-cart request succeeded.
     */
    public interface AddToCartListner {
        void addedToCart();

        void addToCartFailed();
    }

    /**
     * A product row passes this in to learn whether its wish-list request succeeded.
     */
    public interface AddToWishList {
        void addedToWishList();

        void addToWishListFailed();
    }

    /**
     * For a logged-in user the presenter answers through
     * onAddWishListItemSuccessFromBannerProducts or onAddWishListItemFailureFromBannerProducts.
     * For a guest the login screen opens and the listener is never called.
     */
    public void addToWishList(ITEM item, AddToWishList listner) {
        this.wListner = listner;
        this.productAddedToCartFromBannerProducts = item;
        if (SessionManager.getInstance().isLoggedIn()) {
            mainPresenter.addWishListItemFromBannerProducts(item, wListner);
        } else {
            NavigationHelper.startLoginRegisterActivity(this, false);
        }
    }

    /**
     * This and the other empty MainView callbacks take no action in this activity.
     */
    @Override
    public void onNavItemClicked(String itemName, boolean isSubItem) {

    }

    @Override
    public void updateNavigationMenu() {

    }

    @Override
    public void updateProfile() {

    }

    @Override
    public void updatePhoneNumberVerifiedView(boolean phoneNumberCanDrop) {

    }

    @Override
    public void onRecomendationDBValueReceived(String id) {

    }

    @Override
    public void onAddWishListItemSuccess(Response<WishListModel.FetchWishList> response, MainACt.AddToWishList listner, AwokProduct awokProduct) {

    }

    @Override
    public void onAddWishListItemSuccessFromOffers(Response<WishListModel.FetchWishList> response, MainACt.AddToWishList listner, OffersDataModel.ITEM item) {

    }

    @Override
    public void onAddWishListItemSuccessFromOffersOne(Response<WishListModel.FetchWishList> response, MainACt.AddToWishList listner, OffersCatModel item) {

    }

    @Override
    public void onAddWishListItemSuccessFromBannerProducts(Response<WishListModel.FetchWishList> response, AddToWishList listner, ITEM item) {
        // The listener is notified before the item is flagged as added to the wish list.
        listner.addedToWishList();
        item.setIsAddedToWishList();
    }

    @Override
    public void onAddWishListItemFailure(MainACt.AddToWishList listner, String message) {

    }

    @Override
    public void onAddWishListItemFailureFromBannerProducts(AddToWishList listner, String message) {
        // The row is reset before the failure sheet appears, with the same fallback message as a
        // failed cart add.
        listner.addToWishListFailed();
        AlertHelper.AddToCartBottomSheetContent content = new AlertHelper.AddToCartBottomSheetContent();
        content.isFailure = true;
        content.message = message != null ? message : getResources().getString(R.string.server_error_occured);
        alertManager.showAddToCartBottomSheet(content, this);
    }

    public void showLoginScreenForAddToCart() {
        NavigationHelper.startLoginRegisterActivity(this, false);
    }
}
