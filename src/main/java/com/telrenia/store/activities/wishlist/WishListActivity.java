/*
 * Shows the user's wish list in a vertical RecyclerView and keeps a cart-count badge (btnCount)
 * current. WishListPresenter fetches the list on create, on resume, on swipe-to-refresh and on
 * no-internet retry, and the IWishListView callbacks either rebuild the adapter or show the empty
 * view. Adding an item to the cart goes through CartBAL, and the item is deleted from the wish
 * list only once that add succeeds. The badge is written from three sources: DataManager's stored
 * count, a local "custom-message" broadcast carrying a "quantity" extra, and GetCartCountCallback,
 * which parses the server reply and stores the count back into DataManager.
 */
package com.telrenia.store.activities.wishlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrenia.store.BAL.CartBAL;
import com.telrenia.store.BAL.ConfigurationManager;
import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.NetworkLayer.APIClient;
import com.telrenia.store.NetworkLayer.AsyncCallback;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.cart.CartActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WishListActivity extends BaseActivity implements IWishListView{
    /**
     * Registered in onCreate and unregistered in onDestroy, so it updates the badge only while the
     * activity exists; the "quantity" string is shown as received, without going through
     * DataManager.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dataSize = intent.getStringExtra("quantity");
            btnCount.setText(dataSize);

        }
    };
    // Views are bound by WishListActivity_ViewBinding
    Toolbar toolbar;
    RecyclerView mRecyclerView;
    View vEmptyWishList;
    SwipeRefreshLayout mSwipeRefresh;
    View progressLayout;
    Button btnStartShopping;
    RelativeLayout rlCart;
    ImageView ivBack;
    Button btnCount;
    TextView tvCartSize;


    WishListAdapter mAdapter;
    /**
     * Created during field initialisation, so it exists before onCreate uses it; the activity is
     * passed as both arguments.
     */
    WishListPresenter mPresenter = new WishListPresenter(this, this);
    /**
     * List from the last fetch reply; it stays null until onFetchWishListSuccess assigns it, and
     * onFetchWishListFailure empties it.
     */
    private List<WishListModel.ITEM> data;
    private WishListModel.FetchWishList responseData;
    String dataSize;
    /**
     * Shared singleton holding the stored cart count that every badge update reads.
     */
    DataManager manager = DataManager.getInstance();
    /**
     * Created in onCreate and used only by addToCartFromWishList.
     */
    CartBAL cartBAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView, so the layout is inflated after the user's
        // language has been set.
        ConfigurationManager.setLocale(UserPrefManager.getInstance().getUsersLanguage());
        setContentView(R.layout.activity_wish_list);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,new IntentFilter("custom-message"));
        // Every bound view field stays null until this call, so it must come after setContentView
        // and before setUpToolbar or any listener setup.
        ButterKnife.bind(this);
        setUpToolbar();
        // onResume also fetches, so a fresh start sends two fetch requests.
        mPresenter.fetchWishList(true);
        cartBAL = new CartBAL();

        // orientation 1 = vertical
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 1, false));
        mRecyclerView.setNestedScrollingEnabled(true);
        // Tells RecyclerView that its size does not depend on the adapter's contents, so item
        // changes do not trigger a relayout of the list itself.
        mRecyclerView.setHasFixedSize(true);
        if (btnCount != null) {
            // Seeds the badge from the stored count before any server reply arrives.
            btnCount.setText(String.valueOf(manager.getCartCount()));
        }

        // The refresh spinner started here is stopped by hideProgressLayout.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.fetchWishList(true);
            }
        });

        btnStartShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.startHomeActivity(WishListActivity.this);
                // finish removes this screen from the back stack, so Back from home does not
                // return here.
                finish();
            }
        });
        rlCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Clicked cart");
                // Same branch as the app_cart menu item: logged-in users go to the cart, and
                // everyone else goes to login/register.
                if (SessionManager.getInstance().isLoggedIn()) {
                    Constants.COUPON_DISPLAY = "Cart";
                    Intent intent = new Intent(WishListActivity.this, CartActivity.class);
                    startActivity(intent);
                } else {
                    NavigationHelper.startLoginRegisterActivity(WishListActivity.this, false);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume picks up wish-list changes made on other screens.
        mPresenter.fetchWishList(true);
        if (btnCount != null) {
            // The stored count is shown at once, and GetCartCountCallback rewrites the badge when
            // the reply is handled.
            new APIClient(this, new GetCartCountCallback()).loadCartCount();
            btnCount.setText(String.valueOf(manager.getCartCount()));
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver never outlives the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onFetchWishListSuccess(WishListModel.FetchWishList response) {
        vEmptyWishList.setVisibility(View.GONE);
        data = response.getOUTPUT().getDATA().getITEMS();

        if (data != null) {
            tvCartSize.setVisibility(View.VISIBLE);
            vEmptyWishList.setVisibility(View.GONE);
            tvCartSize.setText(getString(R.string.wishlist_items1) + " (" + String.valueOf(data.size()) + ") " + getString(R.string.wishlist_items2));
        }

        if (data != null) {
            SessionManager.getInstance().setWishListCount(data.size());
            // Replaces any previous adapter, so every row is rebuilt from the new list. The
            // activity is passed in as the third argument.
            mAdapter = new WishListAdapter(WishListActivity.this, data, this);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFetchWishListFailure() {
        if (data != null && !data.isEmpty()) {
            data.clear();
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
            SessionManager.getInstance().setWishListCount(0);
        }
        vEmptyWishList.setVisibility(View.VISIBLE);
        tvCartSize.setVisibility(View.GONE);
        SessionManager.getInstance().setWishListCount(0);
    }

    @Override
    public void onDeleteItemFromWIshList(WishListModel.ITEM product) {
        // The false flag here differs from the isMovedToCart value that addToCartFromWishList
        // passes for the same presenter call.
        mPresenter.deleteWishListItem(product, false);
    }

    @Override
    public void onDeleteWishListItemSuccess() {
        // Reloads the list after a delete so the header count and rows match the server.
        mPresenter.fetchWishList(false);
    }

    @Override
    public void onDeleteWishListItemFailure() {

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if (btnCount != null) {
            btnCount.setText(String.valueOf(manager.getCartCount()));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void addToCartFromWishList(final WishListModel.ITEM product, final Boolean isMovedToCart) {
        cartBAL.addToCart("WISHLIST", false, false, product.getCART().getVALUE(), new CartBAL.onAddToCartResponse() {
            @Override
            public void addedToCart(int itemCount, CartResponse.Data data) {
                // Deleting only after a successful add means a failed add leaves the item in the
                // wish list.
                mPresenter.deleteWishListItem(product, isMovedToCart);
                if (btnCount != null) {
                    new APIClient(WishListActivity.this, new GetCartCountCallback()).loadCartCount();
                    btnCount.setText(String.valueOf(manager.getCartCount()));
                }
            }
            @Override
            public void showOutOfStock() {

            }

            @Override
            public void addToCartFailed(String message) {
                progressLayout.setVisibility(View.GONE);
                AlertHelper.showOKSnackBarAlert(WishListActivity.this, message);
                // Reattaching the adapter and notifying forces every row to rebind from data.
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onUnAuthorized() {
                progressLayout.setVisibility(View.GONE);
                showLoginScreen();

            }
        });
    }

    private void setUpToolbar() {
        // getSupportActionBar is non-null only after setSupportActionBar, so this order is
        // required.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.wishlist));
    }

    @Override
    public void showNoInternetAlert() {
        // The progress layout, empty view and list are all hidden so only the alert shows; retry
        // starts a new fetch.
        progressLayout.setVisibility(View.GONE);
        vEmptyWishList.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                mPresenter.fetchWishList(true);
            }
        });
    }

    @Override
    public void showProgressLayout() {
        // Skipped during swipe-to-refresh so two loading indicators never show at once. Making the
        // overlay clickable and focusable lets it take touches meant for the list beneath.
        if (!mSwipeRefresh.isRefreshing()) {
            progressLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white_transparent));
            progressLayout.setVisibility(View.VISIBLE);
            progressLayout.setClickable(true);
            progressLayout.setFocusable(true);
        }
    }

    @Override
    public void hideProgressLayout() {
        // Clears both indicators, since either one may have been shown for the request.
        progressLayout.setVisibility(View.GONE);
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.app_cart: {
                System.out.println("Clicked cart");
                if (SessionManager.getInstance().isLoggedIn()) {
                    Constants.COUPON_DISPLAY = "Cart";
                    Intent intent = new Intent(this, CartActivity.class);
                    startActivity(intent);
                } else {
                    NavigationHelper.startLoginRegisterActivity(this, false);
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_wishlist, menu);
        return true;
    }

    private void showLoginScreen() {
        NavigationHelper.startLoginRegisterActivity(this, false);
    }
    /**
     * Parses the cart-count reply and stores the result in DataManager. STATUS.CODE 200 stores
     * OUTPUT.DATA.SUMMARY.ITEMS, while any other code or a JSONException from a missing key or bad
     * JSON stores 0. For example,
     * {"STATUS":{"CODE":200},"OUTPUT":{"DATA":{"SUMMARY":{"ITEMS":4}}}} leaves the badge showing
     * "4".
     */
    public class GetCartCountCallback extends AsyncCallback {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onTaskComplete(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // If STATUS is missing, this line already throws JSONException, so control goes to
                // the catch and the count becomes 0.
                System.out.println("CALLED" + jsonObject.getJSONObject("STATUS").getInt("CODE"));
                if (jsonObject.getJSONObject("STATUS").getInt("CODE") == 200) {

                    manager.saveCartCount(jsonObject.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONObject("SUMMARY").getInt("ITEMS"));

                } else manager.saveCartCount(0);
            } catch (JSONException e) {
                e.printStackTrace();
                manager.saveCartCount(0);
            }
            // The badge is written whether parsing succeeded or not, so it always shows the value
            // just stored.
            if (btnCount != null) {
                btnCount.setText(String.valueOf(manager.getCartCount()));
            }
        }

        @Override
        public void onTaskCancelled() {

        }
    }
}
