/*
 * Fetches a product's shipping providers through Retrofit and turns each outcome into one call on
 * the view: the provider list, no providers, a failed fetch, or a network failure. The request is
 * enqueued, so fetchShippingProviders returns at once and the view is called back later.
 */
package com.telrenia.store.activities.products.shipping_providers;

import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.ShippingProvidersAPIResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShippingProvidersPresenter {

    private ShippingProvidersView shippingProvidersView;

    public ShippingProvidersPresenter(ShippingProvidersView shippingProvidersView){
        this.shippingProvidersView = shippingProvidersView;
    }

    public void fetchShippingProviders(String productId){
        RestClient.getAdapter().getShippingProviders(productId).enqueue(new Callback<ShippingProvidersAPIResponse>() {
            @Override
            public void onResponse(Call<ShippingProvidersAPIResponse> call, Response<ShippingProvidersAPIResponse> response) {
                if(response.isSuccessful()){
                    ShippingProvidersAPIResponse shippingProvidersAPIResponse = response.body();

                    // A successful HTTP response is split again by the status code inside the
                    // body: 200 delivers the data list, and any other code is treated as no
                    // providers found.
                    if(shippingProvidersAPIResponse.sTATUS.cODE == 200){
                        shippingProvidersView.onShippingProvidersFetched(shippingProvidersAPIResponse.oUTPUT.dATA);
                    }else{
                        shippingProvidersView.onNoShippingProvidersFound();
                    }
                }else{
                    shippingProvidersView.onShippingProvidersFetchFailed();
                }
            }

            @Override
            public void onFailure(Call<ShippingProvidersAPIResponse> call, Throwable t) {
                // Retrofit reports connection and I/O problems as IOException, which maps to a
                // network failure; every other throwable counts as a failed fetch.
                if(t instanceof IOException)
                    shippingProvidersView.onNetworkFailure();
                else
                    shippingProvidersView.onShippingProvidersFetchFailed();
            }
        });
    }
}
