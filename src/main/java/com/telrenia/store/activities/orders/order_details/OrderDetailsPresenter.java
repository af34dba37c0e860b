/*
 * Loads order details, changes an order's payment method, and loads payment card data through the
 * Retrofit adapter from RestClient. Each outcome is reported to the OrderDetailsView given at
 * construction. Every request is enqueued, so results arrive later through the view's callbacks.
 * After a successful payment-method change, order details are fetched again, and the view learns
 * of the change through orderDetailsFetched rather than a separate confirmation.
 */
package com.telrenia.store.activities.orders.order_details;

import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;
import com.telrenia.store.Util.Utilities;

import java.io.IOException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailsPresenter {

    private OrderDetailsView orderDetailsView;


    OrderDetailsPresenter(OrderDetailsView orderDetailsView) {
        this.orderDetailsView = orderDetailsView;
    }


    /**
     * Success needs both an HTTP success and a status code of 200 inside the body; for example,
     * HTTP 200 carrying status 400 ends in orderDetailsFetchFailed.
     */
    void getOrderDetails(final String orderNumber) {
        RestClient.getAdapter().getOrderDetails(orderNumber).enqueue(new Callback<OrderDetailsAPIResponse>() {
            @Override
            public void onResponse(Call<OrderDetailsAPIResponse> call, Response<OrderDetailsAPIResponse> response) {
                if (response.isSuccessful()) {
                    OrderDetailsAPIResponse orderDetailsResponse = response.body();

                    if (orderDetailsResponse.sTATUS.getCode() == 200) {
                        orderDetailsView.orderDetailsFetched(orderDetailsResponse);
                    } else {
                        orderDetailsView.orderDetailsFetchFailed();
                    }
                } else {
                    orderDetailsView.orderDetailsFetchFailed();
                }

            }

            @Override
            public void onFailure(Call<OrderDetailsAPIResponse> call, Throwable t) {
                // An IOException is treated as a connectivity problem, while any other throwable
                // is reported as a failed fetch.
                if (t instanceof IOException) {
                    orderDetailsView.onNetworkFailure();
                } else {
                    orderDetailsView.orderDetailsFetchFailed();
                }
            }
        });
    }

    /**
     * Only the payment method is sent; orderNumber is used just to refetch the details once the
     * change succeeds.
     */
    void changePaymentMethod(final String orderNumber, String paymentMethod) {
        // Without a connection no request is made, and the view gets the same network failure
        // callback.
        if (Utilities.hasNetworkConnection()) {
            RestClient.getAdapter().changePaymentMethod(paymentMethod)
                    .enqueue(new Callback<JSONObject>() {
                        @Override
                        public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                            if (response.isSuccessful()) {
                                getOrderDetails(orderNumber);
                            } else {
                                // An unsuccessful HTTP response is reported as a network failure,
                                // just like a transport error.
                                orderDetailsView.onNetworkFailure();
                            }
                        }

                        @Override
                        public void onFailure(Call<JSONObject> call, Throwable t) {
                            orderDetailsView.onNetworkFailure();
                        }
                    });
        } else {
            orderDetailsView.onNetworkFailure();
        }

    }

    void getPaymentCardDetails(String orderNumber) {
        RestClient.getAdapter().getPaymentCardDetails(orderNumber).enqueue(new Callback<CheckoutResponse>() {
            @Override
            public void onResponse(Call<CheckoutResponse> call, Response<CheckoutResponse> response) {
                if (response.isSuccessful()) {
                    // The card data is unwrapped from the body's output before it reaches the
                    // view.
                    orderDetailsView.onPaymentCardDetailsFetched(response.body().getOutput().getData());
                } else {
                    orderDetailsView.onPaymentCardDetailsFetchFailed();
                }
            }

            @Override
            public void onFailure(Call<CheckoutResponse> call, Throwable t) {
                orderDetailsView.onPaymentCardDetailsFetchFailed();
            }
        });
    }
}
