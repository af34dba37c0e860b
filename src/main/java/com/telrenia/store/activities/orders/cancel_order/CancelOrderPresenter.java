/*
 * Sends the cancel-order network requests through RestClient and reports each outcome to a
 * CancelOrderView. Each method enqueues an asynchronous Retrofit call, so its result arrives later
 * on the callback. fetchCancellationReasons and cancelOrder sort outcomes three ways: success
 * (HTTP success and body status 200), server failure, or network failure when the throwable is an
 * IOException. requestCallback reports through callbackRequested and callbackRequestFailed
 * instead. The view given at construction is the only state and is used by every callback.
 */
package com.telrenia.store.activities.orders.cancel_order;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.Models.RequestCallbackResponse;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.CancelOrderAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.CancelOrderParams;
import com.telrenia.store.NetworkLayer.Retrofit.models.CancelReasonsAPIResponse;
import com.telrenia.store.activities.phone_verification.viewmodels.CallbackRequestModel;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelOrderPresenter {

    private CancelOrderView cancelOrderView;

    /**
     * Package-private, so only code in this package creates it. The activity passes itself here.
     */
    CancelOrderPresenter(CancelOrderView cancelOrderView) {
        this.cancelOrderView = cancelOrderView;
    }

    void fetchCancellationReasons(String orderNumber) {
        Call<CancelReasonsAPIResponse> call = RestClient.getAdapter().getCancellationReasons(orderNumber);
        call.enqueue(new Callback<CancelReasonsAPIResponse>() {
            @Override
            public void onResponse(Call<CancelReasonsAPIResponse> call, Response<CancelReasonsAPIResponse> response) {
                if (response.isSuccessful()) {
                    CancelReasonsAPIResponse cancelReasonsAPIResponse = response.body();
                    // HTTP success alone is not enough: the body's status code must be 200, or the
                    // result is handled like any other fetch failure.
                    if (cancelReasonsAPIResponse.sTATUS.getCode() == 200) {
                        cancelOrderView.onReasonsListFetched(cancelReasonsAPIResponse.oUTPUT.dATA.rEASONS);
                    } else {
                        cancelOrderView.onReasonsFetchFailed();
                    }
                } else {
                    cancelOrderView.onReasonsFetchFailed();
                }
            }

            @Override
            public void onFailure(Call<CancelReasonsAPIResponse> call, Throwable throwable) {
                // An IOException, such as a lost connection, goes to onNetworkFailure. Any other
                // throwable goes to onReasonsFetchFailed.
                if (throwable instanceof IOException) {
                    cancelOrderView.onNetworkFailure();
                } else {
                    cancelOrderView.onReasonsFetchFailed();
                }
            }
        });
    }


    void cancelOrder(final CancelOrderParams cancelOrderParams) {
        Call<CancelOrderAPIResponse> call = RestClient.getAdapter().cancelOrder(cancelOrderParams);
        call.enqueue(new Callback<CancelOrderAPIResponse>() {
            @Override
            public void onResponse(Call<CancelOrderAPIResponse> call, Response<CancelOrderAPIResponse> response) {
                if (response.isSuccessful()) {
                    CancelOrderAPIResponse cancelOrderAPIResponse = response.body();
                    if (cancelOrderAPIResponse.sTATUS.cODE == 200) {
                        // The view is told before the analytics event is logged. That event is
                        // logged only with a logged-in user and all three param fields non-null.
                        cancelOrderView.onOrderCancelled();
                        if(SessionManager.getInstance().getLoggedInUser()!=null&&
                                cancelOrderParams.REASON_ID!=null&&
                                cancelOrderParams.REASON_DESCRIPTION!=null&&
                                cancelOrderParams.ORDER_NUMBER!=null) {
                            AnalyticEventManager.cancelOrder(SessionManager.getInstance().getLoggedInUserID(), cancelOrderParams.REASON_ID,
                                    cancelOrderParams.REASON_DESCRIPTION, cancelOrderParams.ORDER_NUMBER);
                        }
                    } else {
                        cancelOrderView.onCancelOrderFailed();
                    }
                } else {
                    cancelOrderView.onCancelOrderFailed();
                }
            }

            @Override
            public void onFailure(Call<CancelOrderAPIResponse> call, Throwable throwable) {
                // Same split as the fetch: IOException counts as a network failure, and anything
                // else as a failed cancel.
                if (throwable instanceof IOException) {
                    cancelOrderView.onNetworkFailure();
                } else {
                    cancelOrderView.onCancelOrderFailed();
                }
            }
        });

    }

    /**
     * Both 200 and 201 count as success. On another code, the first phone-number error is passed
     * with status false. Any exception while reading the body is caught and reported to the view
     * as a failed request.
     */
    void requestCallback(CallbackRequestModel callbackRequestModel) {
        Call<RequestCallbackResponse> call = RestClient.getAdapter().requestCall(callbackRequestModel);
        call.enqueue(new Callback<RequestCallbackResponse>() {
            @Override
            public void onResponse(Call<RequestCallbackResponse> call, Response<RequestCallbackResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getSTATUS().getCODE() == 200 || response.body().getSTATUS().getCODE() == 201) {
                            cancelOrderView.callbackRequested(response.body().getOUTPUT().getDATA().getMESSAGE(), true);
                        } else {
                            cancelOrderView.callbackRequested(response.body().getOUTPUT().getDATA().getERRORS().getPHONENUMBER().get(0), false);
                        }
                    } else {
                        cancelOrderView.callbackRequestFailed(response.message());
                    }
                } catch (Exception e) {
                    cancelOrderView.callbackRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<RequestCallbackResponse> call, Throwable throwable) {
                try {
                    // Any exception the view throws while handling the failure is caught and
                    // dropped.
                    cancelOrderView.callbackRequestFailed(throwable.getMessage());
                } catch (Exception e) {

                }
            }
        });
    }
}
