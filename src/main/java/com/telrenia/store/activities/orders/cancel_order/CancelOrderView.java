/*
 * Callbacks the cancel-order presenter sends to its screen: the list of reasons, the outcome of
 * the cancellation and the outcome of the callback request, plus the network-failure callback
 * inherited from GeneralNetworkInterface.
 */
package com.telrenia.store.activities.orders.cancel_order;

import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;
import com.telrenia.store.NetworkLayer.Retrofit.models.CancelReasonsAPIResponse;

import java.util.ArrayList;

public interface CancelOrderView extends GeneralNetworkInterface{

    void onReasonsListFetched(ArrayList<CancelReasonsAPIResponse.REASON> reasonsList);

    void onReasonsFetchFailed();

    void onOrderCancelled();

    void onCancelOrderFailed();

    void callbackRequested(String message, boolean isShowDialog);

    void callbackRequestFailed(String message);

}
