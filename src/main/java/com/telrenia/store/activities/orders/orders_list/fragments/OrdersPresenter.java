/*
 * Runs the order-list and reorder requests asynchronously through Retrofit and reports each
 * outcome to an OrdersView. Each response or failure leads to exactly one view callback. A success
 * status delivers the orders, an empty list or a 404 status means no orders, and any other body
 * status passes on its message. A non-2xx reply or a non-IO throwable reports the generic
 * server-error string, and an IOException goes to onNetworkFailure. The presenter holds only the
 * view and the context, and paging state stays with the caller.
 */
package com.telrenia.store.activities.orders.orders_list.fragments;

import android.content.Context;
import android.util.DisplayMetrics;

import com.telrenia.store.Models.OrderRecreationResponse;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrdersListAPIResponse;
import com.telrenia.store.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdersPresenter {

    private OrdersView ordersView;
    private Context mContext;

    OrdersPresenter(Context mContext, OrdersView ordersView) {
        this.ordersView = ordersView;
        this.mContext = mContext;
    }

    /**
     * mode, pageSize and pageNo are passed through unchanged, because the caller owns the paging.
     */
    public void fetchOrders(String mode, int pageSize, int pageNo) {

        int rowWidth;
        int thumbNailWidth;

        // thumbnail size depends on the screen density
        switch (mContext.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                rowWidth = 60;
                thumbNailWidth = 60;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                rowWidth = 80;
                thumbNailWidth = 80;
                break;

            // Every density other than low and medium, such as high or xxhdpi, gets 120. In every
            // branch the row width equals the thumbnail width.
            default:
                rowWidth = 120;
                thumbNailWidth = 120;
                break;
        }

        Call<OrdersListAPIResponse> getOrdersListResponse = RestClient.getAdapter().getOrdersList(mode, pageSize, pageNo,rowWidth, thumbNailWidth);
        // On Android, Retrofit delivers these callbacks on the main thread, so the view can update
        // widgets directly.
        getOrdersListResponse.enqueue(new Callback<OrdersListAPIResponse>() {
            @Override
            public void onResponse(Call<OrdersListAPIResponse> call, Response<OrdersListAPIResponse> response) {
                // An HTTP success can still carry a failing status code inside the body, so the
                // body status decides the outcome.
                if (response.isSuccessful()) {
                    OrdersListAPIResponse body = response.body();
                    if (body.getsTATUS().getCode() == HttpURLConnection.HTTP_OK) {
                        // success

                        if (body.getoUTPUT().getdATA().getoRDERS().size() > 0) {
                            // mAX_PAGES becomes the fragment's limit for pages requested by
                            // scrolling. A status of 200 with an empty list is handled the same
                            // way as a 404.
                            ordersView.onOrdersFetched(body.getoUTPUT().getdATA().getoRDERS(), body.getoUTPUT().nAVIGATION.mAX_PAGES);
                        } else {
                            ordersView.onNoOrdersFound();
                        }

                    } else if (body.getsTATUS().getCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                        // no orders found
                        ordersView.onNoOrdersFound();
                    } else {
                        // error case
                        ordersView.onFetchOrdersFailed(body.getsTATUS().getMessage());
                    }
                } else {
                    // For a non-2xx HTTP reply the body is not read, and a generic message is
                    // reported.
                    ordersView.onFetchOrdersFailed(mContext.getString(R.string.server_error_occured));
                }
            }

            @Override
            public void onFailure(Call<OrdersListAPIResponse> call, Throwable t) {
                // unknown error case
                if (t instanceof IOException) {
                    // Connection and timeout failures are IOExceptions. Any other throwable is
                    // reported as a server error.
                    ordersView.onNetworkFailure();
                }else {
                    ordersView.onFetchOrdersFailed(mContext.getString(R.string.server_error_occured));
                }
            }
        });
    }

    /**
     * The order number, with its dashes already removed by the caller, is sent as the single ID
     * entry of the request map.
     */
    public void reOrder(String oRD_NO) {
        HashMap<String, String> request = new HashMap<>();
        request.put("ID", oRD_NO);
        Call<OrderRecreationResponse> orderReCreation = RestClient.getAdapter().getReOrder(request);
        orderReCreation.enqueue(new Callback<OrderRecreationResponse>() {
            @Override
            public void onResponse(Call<OrderRecreationResponse> call, Response<OrderRecreationResponse> response) {
                if (response.isSuccessful()) {
                    OrderRecreationResponse body = response.body();
                    // success case
                    if (body.sTATUS.cODE == HttpURLConnection.HTTP_OK) {
                        // oRD_NO is passed back so that the success handler can log it.
                        ordersView.onReCreationOrderSuccess(body.oUTPUT, oRD_NO);
                    } else {
                        // Error case
                        ordersView.onReCreationOrderFailed(body.sTATUS.mESSAGE);
                    }
                } else {
                    // For a non-2xx reply, the generic server-error string is shown as the reorder
                    // alert.
                    ordersView.onReCreationOrderFailed(mContext.getString(R.string.server_error_occured));
                }
            }

            @Override
            public void onFailure(Call<OrderRecreationResponse> call, Throwable t) {
                // Unknown Error case
                if (t instanceof IOException) {
                    // An IO failure goes to onNetworkFailure instead of onReCreationOrderFailed.
                    // OrdersFragment then hides its progress overlay but shows no alert.
                    ordersView.onNetworkFailure();
                } else {
                    ordersView.onReCreationOrderFailed(mContext.getString(R.string.server_error_occured));
                }
            }
        });
    }
}
