/*
 * Callbacks through which OrdersPresenter reports list and reorder results to the screen. IO
 * failures arrive through onNetworkFailure, which comes from GeneralNetworkInterface.
 */
package com.telrenia.store.activities.orders.orders_list.fragments;

import com.telrenia.store.Models.OrderRecreationResponse;
import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrdersListAPIResponse;

import java.util.ArrayList;

public interface OrdersView extends GeneralNetworkInterface{

    public void onOrdersFetched(ArrayList<OrdersListAPIResponse.ORDER> oRDERS, int maxPages);
    public void onNoOrdersFound();
    public void onFetchOrdersFailed(String mESSAGE);
    void onReCreationOrderFailed(String mESSAGE);

    void onReCreationOrderSuccess(OrderRecreationResponse.OUTPUT oUTPUT, String oRD_NO);
}
