/*
 * Callbacks through which OrderDetailsPresenter delivers order details and payment card results,
 * together with onNetworkFailure, which comes through GeneralNetworkInterface.
 */
package com.telrenia.store.activities.orders.order_details;

import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;

public interface OrderDetailsView extends GeneralNetworkInterface {

    void orderDetailsFetched(OrderDetailsAPIResponse orderDetailsAPIResponse);

    void orderDetailsFetchFailed();

    /**
     * Receives only the unwrapped data part of the checkout response.
     */
    void onPaymentCardDetailsFetched(CheckoutResponse.Data data);

    void onPaymentCardDetailsFetchFailed();
}
