/*
 * Callbacks a shipping providers screen implements to receive the fetch outcomes;
 * onNetworkFailure, which the presenter also calls, comes from the extended
 * GeneralNetworkInterface.
 */
package com.telrenia.store.activities.products.shipping_providers;

import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;
import com.telrenia.store.NetworkLayer.Retrofit.models.ShippingProvidersAPIResponse;

import java.util.ArrayList;

public interface ShippingProvidersView extends GeneralNetworkInterface {

    void onShippingProvidersFetched(ArrayList<ShippingProvidersAPIResponse.SHIPPING_PROVIDERS> shippingProviders);
    void onNoShippingProvidersFound();
    void onShippingProvidersFetchFailed();


}
