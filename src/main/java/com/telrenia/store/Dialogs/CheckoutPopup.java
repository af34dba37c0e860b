/*
 * Shows the cart in a dialog over a host activity. onCreate loads localized strings, binds views,
 * registers for EventBus events and asks a CartPresenter to load the cart. The presenter answers
 * through the CartView callbacks, which switch between the list, totals, progress overlay and
 * alerts. Quantity changes and removals from the CartItemsAdapter go to the presenter while the
 * total area shows a dot animation, and the matching result callbacks restore it. EventBus and the
 * local broadcast receiver are registered in onCreate or onStart and unregistered in onStop.
 * Closing, going back or an empty cart dismisses the dialog, and closing or an empty cart also
 * finishes the host activity.
 */
package com.telrenia.store.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.AppController;
import com.telrenia.store.BAL.ConfigurationManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.CartItem;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.activities.cart.CartItemsAdapter;
import com.telrenia.store.activities.cart.CartPresenter;
import com.telrenia.store.activities.cart.CartView;
import com.telrenia.store.activities.checkout.CheckOutActivity;
import com.telrenia.store.event_bus.CartInfoChanged;
import com.telrenia.store.event_bus.HomePageRefresh;
import com.telrenia.store.event_bus.OrderPaymentSuccessful;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, as the CartView the presenter reports to, and as the adapter's
 * item callback, so all three paths end on this instance.
 */
public class CheckoutPopup extends Dialog implements android.view.View.OnClickListener, CartView, CartItemsAdapter.CartItemInterface {

    public Activity c;
    public Dialog d;
    public Button yes, no;
    /**
     * Only aed and the empty-cart, start-shopping, checkout and secure-checkout strings are filled
     * in onCreate, from the localization map; aed is shown next to the total in showCartContent.
     */
    String coupon_hint, dataSize, coupon, select_coupon, empty_cart_mesg1, empty_cart_mesg2, start_shopping, checkout, secure_checkout, aed;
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
    SwipeRefreshLayout mySwipeRefresh;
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
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.ll_close)
    LinearLayout llClose;
    @BindView(R.id.parent_relative_layout)
    RelativeLayout rlParent;

    AppController App = new AppController();

    public Context context;
    /**
     * Created at the end of onCreate with this dialog as its view, so every path that calls
     * presenter needs onCreate to have run first.
     */
    CartPresenter presenter;

    /**
     * Built from the first list that showCartContent receives. Later calls only call
     * notifyDataSetChanged on it and do not pass in their own cartItems.
     */
    CartItemsAdapter mAdapter;
    FireBaseRemoteConfigHelper appData;
    boolean deeplink;

    /**
     * Both constructors set c, which onCreate, initViews and most callbacks dereference.
     */
    public CheckoutPopup(Activity a) {
        super(a);
        this.c = a;
    }

    /**
     * The context must be the host activity, as for any dialog that is shown.
     */
    public CheckoutPopup(Context activity) {
        super(activity);
        this.context = activity;
        this.c = (Activity) activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.checkout_popup_dialog);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver, new IntentFilter("custom-message"));
        // Fetched lazily from the AppController singleton unless a map is already set.
        if (appData == null) {
            appData = AppController.getInstance().getFbLocalizeMap();
        }

        aed = appData.getLocalMap("aed");
        empty_cart_mesg1 = appData.getLocalMap("empty_cart_mesg1");
        empty_cart_mesg2 = appData.getLocalMap("empty_cart_mesg2");
        start_shopping = appData.getLocalMap("start_shopping");
        checkout = appData.getLocalMap("checkout");
        secure_checkout = appData.getLocalMap("secure_checkout");

        // deeplink becomes true only when the host was started with ACTION_VIEW and a non-null
        // data string.
        String action = c.getIntent().getAction();
        String data = c.getIntent().getDataString();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            deeplink = true;
        }

        // The locale is set before the layout is inflated a second time, and ButterKnife then
        // binds to the views of that second inflation.
        ConfigurationManager.setLocale(UserPrefManager.getInstance().getUsersLanguage());
        setContentView(R.layout.checkout_popup_dialog);
        // Binding must come before initViews and the presenter, because both use the bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();

        llClose.setOnClickListener(this);
        presenter = new CartPresenter(this);
        // Starts the cart load; the outcome comes back through the CartView callbacks below.
        presenter.loadCartContent();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already registered both listeners before the first start, and registering
        // the same subscriber twice makes EventBus throw. The isRegistered check therefore
        // re-registers both only after onStop has removed them.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver, new IntentFilter("custom-message"));
        }
    }

    @Override
    protected void onStop() {
        // Undoes both registrations, so no events reach the dialog while it is stopped.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        super.onStop();
    }

    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    /**
     * Sets the starting state: the discount, bottom and empty-cart layouts are hidden, and the
     * progress overlay is hidden and not clickable until showProgressLayout shows it.
     */
    void initViews() {
        totalProgress.changeStartColor(c.getResources().getColor(R.color.orange_track));
        totalProgress.changeEndColor(c.getResources().getColor(R.color.red_buy));
        // The total-area animation uses four dots that cycle every 200 ms, fading from the orange
        // track color to the red buy color.
        totalProgress.changeDotAmount(4);
        totalProgress.changeAnimationTime(200);
        discountLL.setVisibility(View.GONE);
        bottomLay.setVisibility(View.GONE);
        noCartDataLayout.setVisibility(View.GONE);
        progressLayout.setClickable(false);
        progressLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        btnStartShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Goes to the home screen and finishes the host, so the cart screen behind the
                // dialog is not left on the back stack.
                NavigationHelper.startHomeActivity(getContext());
                c.finish();

            }
        });
        mRecyclerView.setNestedScrollingEnabled(true);

        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(c.getApplicationContext(), RecyclerView.VERTICAL, false));

        // Looked up by id rather than bound, so it stays null until this line runs;
        // showProgressLayout and hideProgressLayout depend on it.
        mySwipeRefresh = (SwipeRefreshLayout) this.findViewById(R.id.swiperefresh);

        mySwipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A pull reloads the whole cart, and hideProgressLayout later stops the
                        // spinner.
                        presenter.loadCartContent();
                    }
                }
        );


    }


    @Override
    public void onClick(View v) {
        // For ll_close, the dialog is dismissed, the host is finished and CheckOutActivity is
        // started from the dialog's context. dismiss after the switch runs for any clicked view.
        switch (v.getId()) {

            case R.id.ll_close:
                dismiss();
                c.finish();

                Intent intent = new Intent(getContext(), CheckOutActivity.class);
                getContext().startActivity(intent);


                break;
        }
        dismiss();


    }

    @Override
    public void	onBackPressed()	{
        // Back opens CheckOutActivity and dismisses the dialog, but unlike the close button it
        // leaves the host activity running.
        Intent intent = new Intent(getContext(), CheckOutActivity.class);
        getContext().startActivity(intent);
        dismiss();
    }

    /**
     * Delivered on the main thread, because the reload ends in callbacks that change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartInfoChanged(CartInfoChanged event) {
        presenter.loadCartContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPaymentSuccessful(OrderPaymentSuccessful event) {
        presenter.loadCartContent();
    }

    @Override
    public void applyCoupon(String coupon) {

    }

    @Override
    public void showCoupons() {

    }

    @Override
    public void removeCoupon() {

    }

    @Override
    public void showCouponFailureMessage(String couponCode, String message) {

    }


    @Override
    public void updateCouponDiscount(CartResponse.Coupon coupon, String placeOrderTotal) {

    }

    @Override
    public void updateQuantity(int updatedQuantity, int position, int storeId, int adapterPosition) {
        // Hides the total and shows the dots until showUpdatedSummary or showUpdationFailure makes
        // the total visible again.
        totalLayoutLL.setVisibility(View.GONE);
        totalProgress.setVisibility(View.VISIBLE);
        presenter.updateQuantity(updatedQuantity, position, storeId, adapterPosition);
    }

    @Override
    public void removeItem(CartItem cartItem, int adapterPosition) {
        // Same as a quantity change: the total stays hidden until the presenter reports success or
        // failure.
        totalLayoutLL.setVisibility(View.GONE);
        totalProgress.setVisibility(View.VISIBLE);
        presenter.removeSelectedItem(cartItem, adapterPosition);
    }

    @Override
    public void addToWishListEvent(CartItem item) {

    }

    @Override
    public void showLoadingCartDataFalied() {
        bottomLay.setVisibility(View.GONE);
        noCartDataLayout.setVisibility(View.GONE);

        // getOwnerActivity is the host here, since the Dialog constructor records an Activity
        // context as its owner. Retry reloads the whole cart.
        AlertHelper.showServerErrorAlert(getOwnerActivity(), new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                presenter.loadCartContent();
            }
        });
    }

    @Override
    public void showCartContent(ArrayList<Object> cartItems, String subTotal, String couponDiscount) {
        // The bottom and empty layouts are hidden and the list is shown, then the total area is
        // restored and the subtotal and currency label are set.
        bottomLay.setVisibility(View.GONE);
        noCartDataLayout.setVisibility(View.GONE);
        orderNowButton.setEnabled(true);
        progressLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (mAdapter == null) {
            mAdapter = new CartItemsAdapter(cartItems, this, c.getApplicationContext());
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        totalLayoutLL.setVisibility(View.VISIBLE);
        totalProgress.clearAnimation();
        totalProgress.setVisibility(View.GONE);
        totalText.setText(subTotal);
        tvaed.setText(aed);
        showDiscount(couponDiscount);
    }

    /**
     * A non-null discount such as "5.00" is shown as "- 5.00"; null hides the discount row.
     */
    void showDiscount(String couponDiscount) {
        if (couponDiscount != null) {
            discountLL.setVisibility(View.VISIBLE);
            discountTV.setText("- " + couponDiscount);
        } else {
            discountLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyCart() {
        // An empty cart closes both the dialog and the host instead of showing the empty-cart
        // layout.
        dismiss();
        c.finish();
    }


    @Override
    public void showUpdationFailure(String errorMessage, boolean isGlobal, int adapterPosition) {
        totalProgress.setVisibility(View.GONE);
        totalLayoutLL.setVisibility(View.VISIBLE);
        // A null message falls back to the cart_update_failed string resource.
        if (errorMessage == null)
            errorMessage = c.getResources().getString(R.string.cart_update_failed);

        AlertHelper.showOKSnackBarAlert(getOwnerActivity(), errorMessage);
        // Only an item-level failure (isGlobal false) rolls back that adapter row, and only if the
        // adapter has been built.
        if (!isGlobal) {
            if (mAdapter != null)
                mAdapter.updationFailed(adapterPosition);
        }
    }

    @Override
    public void showUpdatedSummary(CartResponse.Summary summary, int adapterPosition, String subTotal) {
        totalLayoutLL.setVisibility(View.VISIBLE);
        totalProgress.clearAnimation();
        totalProgress.setVisibility(View.GONE);
        totalText.setText(subTotal);
        // Uses mAdapter without a null check, so it assumes showCartContent has already built it;
        // the same holds for the three callbacks below.
        mAdapter.updateStoreSummary(summary, adapterPosition);
    }

    @Override
    public void removedItem(int adapterPosition) {
        mAdapter.removeSelectedCartItem(adapterPosition);
        // Posts HomePageRefresh so other EventBus subscribers can update after an item leaves the
        // cart.
        EventBus.getDefault().post(new HomePageRefresh());
    }

    @Override
    public void updatedItem(int adapterPosition, int updatedQuantity) {
        mAdapter.updateQuantity(adapterPosition, updatedQuantity);
    }

    @Override
    public void showStoreSummaryUpdateFailed(int adapterPosition) {
        mAdapter.storeSummaryUpdateFailed(adapterPosition);
    }

    @Override
    public void showNoInternetAlert() {
        // Everything is hidden, including the list, so the alert is the only thing shown; retry
        // reloads the cart.
        progressLayout.setVisibility(View.GONE);
        noCartDataLayout.setVisibility(View.GONE);
        bottomLay.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        AlertHelper.showInternetFailureAlert(getOwnerActivity(), new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                presenter.loadCartContent();
            }
        });
    }

    @Override
    public void showProgressLayout() {
        // The overlay is skipped during a swipe refresh so only one indicator shows. When shown,
        // it is clickable and focusable so it takes touches meant for the list beneath it.
        if (!mySwipeRefresh.isRefreshing()) {
            progressLayout.setBackgroundColor(ContextCompat.getColor(c.getApplicationContext(), R.color.white_transparent));
            progressLayout.setVisibility(View.VISIBLE);
            progressLayout.setClickable(true);
            progressLayout.setFocusable(true);
        }
    }

    @Override
    public void hideProgressLayout() {
        progressLayout.setVisibility(View.GONE);
        // Also stops the swipe-refresh spinner, so both kinds of loading end here.
        mySwipeRefresh.setRefreshing(false);
    }

    @Override
    public void AddtoWishListSuccess(String msg) {

    }

    @Override
    public void AddtoWishListFailure() {

    }
}
