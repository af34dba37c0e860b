/*
 * Shows the shopping cart screen: it logs cart analytics, reads its labels from the remote-config
 * localization map or from string resources, binds its views, registers on the EventBus and asks a
 * CartPresenter to load the cart. The presenter receives this activity as its CartView, and those
 * callbacks switch the screen between a loading overlay, the item list with totals, an empty-cart
 * panel and error alerts. User actions that the adapter reports through CartItemInterface
 * (quantity, removal, coupons, wishlist) are passed on to the presenter. While a quantity change
 * or removal is pending, the total is swapped for a dot animation until a summary or failure
 * callback restores it. Swipe-to-refresh, retry alerts and the CartInfoChanged and
 * OrderPaymentSuccessful events all reload through loadCartContent.
 */
package com.telrenia.store.activities.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Analytics.FaceBookEventManager;
import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.AppController;
import com.telrenia.store.BAL.ConfigurationManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.CartItem;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.coupon.CouponActivity;
import com.telrenia.store.event_bus.CartInfoChanged;
import com.telrenia.store.event_bus.CouponApplied;
import com.telrenia.store.event_bus.HomePageRefresh;
import com.telrenia.store.event_bus.OrderPaymentSuccessful;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartActivity extends BaseActivity implements CartView, CartItemsAdapter.CartItemInterface {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    AppController App = new AppController();
    String aed;
    FireBaseRemoteConfigHelper appData;
    String empty_cart_mesg1;
    String empty_cart_mesg2;
    String start_shopping;
    String checkout;
    String coupon;
    String coupon_hint;
    String select_coupon;
    String secure_checkout;
    CartPresenter presenter;
    CartItemsAdapter mAdapter;
    SwipeRefreshLayout mySwipeRefresh;
    @BindView(R.id.discount_applied_layout)
    LinearLayout discountLL;
    @BindView(R.id.discount_applied_text_view)
    TextView discountTV;
    @BindView(R.id.items_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottomLay)
    LinearLayout bottomLay;
    @BindView(R.id.no_cart_items_layout)
    LinearLayout noCartDataLayout;
    @BindView(R.id.txt_empty_cart)
    TextView emptyCartText;
    @BindView(R.id.marker_progress)
    ProgressBar progressBar;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.btnStartShopping)
    Button btnStartShopping;
    @BindView(R.id.totalText)
    TextView totalText;
    @BindView(R.id.go_to_checkout_button)
    Button orderNowButton;
    @BindView(R.id.total_layout_ll)
    LinearLayout totalLayoutLL;
    @BindView(R.id.total_progress)
    DotProgressBar totalProgress;
    @BindView(R.id.aed)
    TextView tvaed;
    /**
     * Set to true only when the activity is launched by an ACTION_VIEW intent that carries a data
     * string; otherwise it stays false.
     */
    boolean deeplink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FaceBookEventManager.logViewedCart();
        //GTM LOG
        GoogleAnalyticsManager.logScreenView("Cart");

        AnalyticEventManager.logSetScreenName(Trackingconstants.cartScreen, this);

        AppController.getInstance();
        appData = AppController.getFbLocalizeMap();
        // When the remote-config map is available, each label is read from it by key; otherwise
        // the same labels come from the bundled string resources.
        if (appData != null) {
            aed = appData.getLocalMap("aed");
            empty_cart_mesg1 = appData.getLocalMap("empty_cart_mesg1");
            empty_cart_mesg2 = appData.getLocalMap("empty_cart_mesg2");
            start_shopping = appData.getLocalMap("start_shopping");
            checkout = appData.getLocalMap("checkout");
            secure_checkout = appData.getLocalMap("secure_checkout");
        } else {
            aed = getString(R.string.aed);
            empty_cart_mesg1 = getString(R.string.empty_cart_mesg1);
            empty_cart_mesg2 = getString(R.string.empty_cart_mesg2);
            start_shopping = getString(R.string.start_shopping);
            checkout = getString(R.string.checkout);
            secure_checkout = getString(R.string.secure_checkout);
        }

        String action = getIntent().getAction();
        String data = getIntent().getDataString();

        //deeplink opening cart activity directly
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            deeplink = true;
        }
        //Apply the user's language
        ConfigurationManager.setLocale(UserPrefManager.getInstance().getUsersLanguage());
        setContentView(R.layout.cart);
        // Binding must come after setContentView, which inflates the views, and before
        // setUpToolbar and initViews, which dereference the bound fields.
        ButterKnife.bind(this);
        // Registration lets the three @Subscribe handlers below receive events while the screen
        // exists; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The toolbar is set up before initViews because initViews calls getSupportActionBar(),
        // which only returns a bar once setSupportActionBar has run.
        setUpToolbar();
        initViews();
        //Load items
        presenter = new CartPresenter(this);
        presenter.loadCartContent();

    }


    void initViews() {
        totalProgress.changeStartColor(getResources().getColor(R.color.orange_track));
        totalProgress.changeEndColor(getResources().getColor(R.color.red_buy));
        totalProgress.changeDotAmount(4);
        totalProgress.changeAnimationTime(200);

        // Every content panel starts hidden, and the first presenter callback decides which of
        // them appears.
        discountLL.setVisibility(View.GONE);
        bottomLay.setVisibility(View.GONE);
        noCartDataLayout.setVisibility(View.GONE);
        // The overlay does not take clicks until showProgressLayout makes it clickable, so it
        // blocks touches only while it is shown.
        progressLayout.setClickable(false);
        progressLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        btnStartShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.startHomeActivity(CartActivity.this);
                finish();
            }
        });

        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        // 1 = vertical orientation
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 1, false));
        orderNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkout start is logged before navigating, and finish() removes the cart
                // from the back stack, so a later visit starts a new instance that loads the cart
                // again.
                presenter.callFabricStartcheckoutLog();
                NavigationHelper.startCheckOutActivity(CartActivity.this);
                finish();
            }
        });

        mySwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        mySwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                @Override
                                                public void onRefresh() {
                                                    // A pull reloads the cart; the swipe spinner is
                                                    // stopped in hideProgressLayout.
                                                    presenter.loadCartContent();
                                                }
                                            }
        );

        getSupportActionBar().setTitle(getResources().getString(R.string.shopping_cart));
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.shopping_cart));
    }

    /**
     * MAIN delivery puts these handlers on the UI thread, which the view updates they trigger
     * require; this one calls applyCoupon with no code argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponApplied(CouponApplied couponApplied) {
        presenter.applyCoupon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartInfoChanged(CartInfoChanged cartInfoChanged) {
        presenter.loadCartContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPaymentSuccessful(OrderPaymentSuccessful orderPaymentSuccessful) {
        presenter.loadCartContent();
    }

    @Override
    public void showLoadingCartDataFalied() {
        bottomLay.setVisibility(View.GONE);
        noCartDataLayout.setVisibility(View.GONE);
        // The retry button runs the same load as the first open.
        AlertHelper.showServerErrorAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                presenter.loadCartContent();
            }
        });
    }

    @Override
    public void showCartContent(ArrayList<Object> cartItems, String TotalAmount, String discountAmount) {
        // The comparison ignores case, so "cart" also shows the coupon bar; any other value leaves
        // bottomLay as it was, which is GONE on a first load.
        if (Constants.COUPON_DISPLAY.equalsIgnoreCase("Cart")) {
            bottomLay.setVisibility(View.VISIBLE);
        } else if (Constants.COUPON_DISPLAY.equalsIgnoreCase("CheckoutPopup")) {
            bottomLay.setVisibility(View.GONE);
        }
        noCartDataLayout.setVisibility(View.GONE);
        orderNowButton.setEnabled(true);
        progressLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The adapter is built only once, from the first list; later calls do not pass the new
        // list to it, they only clear the coupon error and redraw the rows.
        if (mAdapter == null) {
            mAdapter = new CartItemsAdapter(cartItems, this, this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.clearCouponError();
            mAdapter.notifyDataSetChanged();
        }
        totalLayoutLL.setVisibility(View.VISIBLE);
        totalProgress.clearAnimation();
        totalProgress.setVisibility(View.GONE);
        totalText.setText(TotalAmount);
        tvaed.setText(aed);
        // A null discount hides the discount row (see showDiscount).
        showDiscount(discountAmount);
    }

    /**
     * A null discount hides the row; otherwise the text is prefixed with a minus, e.g. "10.00" is
     * shown as "- 10.00".
     */
    void showDiscount(String discount) {
        if (discount != null) {
            discountLL.setVisibility(View.VISIBLE);
            discountTV.setText("- " + discount);
        } else {
            discountLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyCart() {
        progressLayout.setVisibility(View.GONE);
        bottomLay.setVisibility(View.GONE);
        noCartDataLayout.setVisibility(View.VISIBLE);
        emptyCartText.setVisibility(View.VISIBLE);
        // The two message parts are joined with no separator, so any spacing has to be part of the
        // strings themselves.
        emptyCartText.setText(empty_cart_mesg1 + empty_cart_mesg2);
        btnStartShopping.setVisibility(View.VISIBLE);
        btnStartShopping.setText(start_shopping);
        mRecyclerView.setVisibility(View.GONE);
        getSupportActionBar().setTitle(getResources().getString(R.string.shopping_cart));
    }


    @Override
    public void showUpdationFailure(String message, boolean isQuantityUpdation, int updationType) {
        // The dot animation is swapped back for the total first, since updateQuantity and
        // removeItem hid the total before calling the presenter.
        totalProgress.setVisibility(View.GONE);
        totalLayoutLL.setVisibility(View.VISIBLE);
        // A null message falls back to the generic cart-update-failed string.
        AlertHelper.showOKSnackBarAlert(this, message != null ? message : getResources().getString(R.string.cart_update_failed));
        // The adapter is told about the failure, along with its updationType, only when the failed
        // change was not a quantity update.
        if (!isQuantityUpdation) {
            if (mAdapter != null)
                mAdapter.updationFailed(updationType);
        }
    }

    @Override
    public void showCouponFailureMessage(String message, String coupon) {
        // A null message is replaced by the generic coupon failure string before the adapter shows
        // it next to the coupon.
        if (message == null)
            message = getString(R.string.coupon_apply_failed);
        if (mAdapter != null)
            mAdapter.couponApplicationFailed(message, coupon);
    }

    @Override
    public void updateCouponDiscount(CartResponse.Coupon coupon, String discountAmount) {
        // The discount row follows the new amount, so a null amount hides it.
        showDiscount(discountAmount);
        if (mAdapter != null) {
            mAdapter.updateCoupon(coupon);
        }
    }

    @Override
    public void showUpdatedSummary(CartResponse.Summary summary, int updatePosition, String totalAmount) {
        totalLayoutLL.setVisibility(View.VISIBLE);
        totalProgress.clearAnimation();
        totalProgress.setVisibility(View.GONE);
        totalText.setText(totalAmount);
        // mAdapter is used without a null check here, so this callback must only come after
        // showCartContent has created the adapter.
        mAdapter.updateStoreSummary(summary, updatePosition);
    }

    @Override
    public void removedItem(int itemPosition) {
        mAdapter.removeSelectedCartItem(itemPosition);
        // After the row is removed, a HomePageRefresh event is posted so that any screen
        // subscribed to it can reload.
        EventBus.getDefault().post(new HomePageRefresh());
    }

    @Override
    public void updatedItem(int itemPosition, int newAdapterQuantity) {
        mAdapter.updateQuantity(itemPosition, newAdapterQuantity);
    }

    @Override
    public void showStoreSummaryUpdateFailed(int adapterIndex) {
        mAdapter.storeSummaryUpdateFailed(adapterIndex);
    }

    @Override
    public void AddtoWishListSuccess(String message) {
        mAdapter.notifyDataSetChanged();
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public void AddtoWishListFailure() {
        android.widget.Toast.makeText(this, "Adding to wishlist Failed", android.widget.Toast.LENGTH_SHORT).show();
    }

    //CartItemInterface methods
    @Override
    public void updateQuantity(int adapterPos, int itemPos, int oldQuantity, int newQuantity) {
        // The total stays hidden behind the dot animation until showUpdatedSummary or
        // showUpdationFailure makes it visible again.
        totalLayoutLL.setVisibility(View.GONE);
        totalProgress.setVisibility(View.VISIBLE);
        presenter.updateQuantity(adapterPos, itemPos, oldQuantity, newQuantity);
    }

    @Override
    public void removeItem(CartItem selectedCartItem, int itemPosition) {
        // Same pending-state swap as updateQuantity, undone by the same callbacks.
        totalLayoutLL.setVisibility(View.GONE);
        totalProgress.setVisibility(View.VISIBLE);
        presenter.removeSelectedItem(selectedCartItem, itemPosition);
    }

    @Override
    public void applyCoupon(String couponCode) {
        presenter.applyCoupon(couponCode);
    }

    @Override
    public void removeCoupon() {
        presenter.removeCoupon();
    }

    @Override
    public void showCoupons() {
        Intent coupon = new Intent(this, CouponActivity.class);
        // The coupon list is opened with request code 0.
        startActivityForResult(coupon, 0);
    }

    @Override
    public void addToWishListEvent(CartItem selectedCartItem) {
        // Only a logged-in session moves the item to the wishlist; otherwise the login/register
        // screen opens and the presenter is not called.
        if (SessionManager.getInstance().isLoggedIn()) {
            presenter.moveToWishListItem(selectedCartItem);
        } else {
            NavigationHelper.startLoginRegisterActivity(this, false);
        }

    }

    @Override
    public void showNoInternetAlert() {
        // Every panel is hidden so that only the internet-failure alert is visible; its retry
        // button reloads the cart.
        progressLayout.setVisibility(View.GONE);
        noCartDataLayout.setVisibility(View.GONE);
        bottomLay.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                presenter.loadCartContent();
            }
        });
    }

    @Override
    public void showProgressLayout() {
        // During a pull-to-refresh the swipe spinner already shows progress, so the overlay is
        // skipped; when shown, it is made clickable and focusable so touches do not reach the
        // views behind it.
        if (!mySwipeRefresh.isRefreshing()) {
            progressLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white_transparent));
            progressLayout.setVisibility(View.VISIBLE);
            progressLayout.setClickable(true);
            progressLayout.setFocusable(true);
        }
    }

    @Override
    public void hideProgressLayout() {
        // Both indicators are cleared, whichever of the two was showing.
        progressLayout.setVisibility(View.GONE);
        mySwipeRefresh.setRefreshing(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Home/Up button goes back
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdapter != null) {
            // Any coupon error still on screen is cleared when the activity pauses.
            mAdapter.clearCouponError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so the EventBus stops delivering events to
        // this activity.
        EventBus.getDefault().unregister(this);
    }

}
