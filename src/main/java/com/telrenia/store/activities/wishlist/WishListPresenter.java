/*
 * Sends wish-list requests through the Retrofit client and reports the results to an
 * IWishListView. fetchWishList runs only for a logged-in user with a network connection, while
 * deleteWishListItem sends unconditionally and logs an analytics event on success. Both keep their
 * pending request in the shared apiResponseCall field, so a later call replaces the reference to
 * an earlier one.
 */
package com.telrenia.store.activities.wishlist;

import android.content.Context;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AnalyticsModels.EventProductParameter;
import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.Util.Utilities;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishListPresenter {

    /**
     * Receives every success, failure and progress callback from both requests.
     */
    IWishListView mListener;
    Call<WishListModel.FetchWishList> apiResponseCall;
    Call<Object> apiCall;
    Context context;

    public WishListPresenter(IWishListView mListener, Context context) {
        this.mListener = mListener;
        this.context = context;
    }

    /**
     * When the user is logged out or offline, nothing is sent and no listener method is called.
     * When progressBar is true, the progress layout is hidden after a successful response or a
     * failed request.
     */
    void fetchWishList(final Boolean progressBar) {

        SessionManager aManagerSessionManager = SessionManager.getInstance();

        try {
            if (aManagerSessionManager.isLoggedIn() && Utilities.hasNetworkConnection()) {
                // Exceptions thrown while creating or queueing the call are caught below; those
                // thrown later inside the callbacks are not.
                apiResponseCall = RestClient.getAdapter().getWishList();
                apiResponseCall.enqueue(new Callback<WishListModel.FetchWishList>() {
                    @Override
                    public void onResponse(Call<WishListModel.FetchWishList> call, Response<WishListModel.FetchWishList> response) {
                        WishListModel.FetchWishList Response = response.body();
                        // A null body or a non-2xx HTTP response is ignored, and the progress
                        // layout is left as it is.
                        if (Response != null && response.isSuccessful()) {
                            if (progressBar)
                                mListener.hideProgressLayout();
                            // Status codes other than 200 and 404 reach neither listener method;
                            // 404 is reported as a fetch failure.
                            if (Response.getSTATUS().getCODE() == 200) {
                                mListener.onFetchWishListSuccess(Response);
                            } else if (Response.getSTATUS().getCODE() == 404) {
                                mListener.onFetchWishListFailure();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<WishListModel.FetchWishList> call, Throwable t) {
                        // Only network failures are printed; the listener shows the no-connection alert.
                        if (t instanceof IOException) {
                            t.getCause();
                            t.printStackTrace();
                        }
                        if (progressBar)
                            mListener.hideProgressLayout();
                        // Called for every failure, whether or not it is an IOException.
                        mListener.showNoInternetAlert();
                    }
                });
            }
        } catch (Exception e) {
            // Logs only the message to Crashlytics; the exception is not rethrown.
            Crashlytics.log(e.getLocalizedMessage());
        }

    }

    /**
     * Removes one item by id, both for a plain removal and for a move to cart; isMovedToCart only
     * chooses which analytics event is logged.
     */
    public void deleteWishListItem(final WishListModel.ITEM item, final Boolean isMovedToCart) {
        HashMap<String, String> params = new HashMap<>();
        // The server identifies the entry by the item's ID, the same value later sent as the
        // analytics product id.
        params.put("id", item.getID());

        apiResponseCall = RestClient.getAdapter().deleteWishListItem(params);
        apiResponseCall.enqueue(new Callback<WishListModel.FetchWishList>() {
            @Override
            public void onResponse(Call<WishListModel.FetchWishList> call, Response<WishListModel.FetchWishList> response) {
                WishListModel.FetchWishList Response = response.body();
                if (response.isSuccessful() && Response.getSTATUS().getCODE() == 200) {

                    EventProductParameter productParameter = new EventProductParameter();
                    productParameter.setProductID(item.getID());
                    productParameter.setName(item.getNAME());
                    // The current price is widened to double, and the currency comes from the
                    // user's preferences rather than from the item's prices.
                    productParameter.setPrice((double) item.getPRICES().getCURRENT());
                    productParameter.setCurrency(UserPrefManager.getInstance().getUsersCurrencyCode());

                    if (isMovedToCart) {
                        AnalyticEventManager.logMoveToCart(productParameter);
                    } else {
                        AnalyticEventManager.logRemoveFromWishList(productParameter);
                    }
                    mListener.onDeleteWishListItemSuccess();
                } else {
                    mListener.onDeleteWishListItemFailure();
                }
            }

            @Override
            public void onFailure(Call<WishListModel.FetchWishList> call, Throwable t) {
                // Only transport failures arrive here; an unsuccessful or non-200 response is
                // reported in onResponse.
                mListener.onDeleteWishListItemFailure();
            }
        });
    }
}
