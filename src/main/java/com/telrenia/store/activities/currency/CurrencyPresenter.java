/*
 * Fetches the currency list through the REST client and filters it by name, reporting every
 * outcome to the view it was built with. A fetch first checks connectivity, then queues the
 * request. A missing body, a body status code other than 200, or an empty data list all count as
 * failure, so the view only ever receives a non-empty list. Search runs synchronously and answers
 * through filteredData.
 */
package com.telrenia.store.activities.currency;

import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.Currency;
import com.telrenia.store.NetworkLayer.Retrofit.models.CurrencyAPIResponse;
import com.telrenia.store.Util.Utilities;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrencyPresenter {
    /**
     * Held per presenter, so its callbacks reach only the view this presenter was created with.
     */
    private CurrencyView CurrencyView;

    CurrencyPresenter(CurrencyView CurrencyView) {
        this.CurrencyView = CurrencyView;
    }

    void fetchLocaleList( ) {
        if (Utilities.hasNetworkConnection() ) {
            Call<CurrencyAPIResponse> currencyAPIResponseCall = RestClient.getAdapter().getCurrency(null);
            currencyAPIResponseCall.enqueue(new Callback<CurrencyAPIResponse>() {
                @Override
                public void onResponse(Call<CurrencyAPIResponse> call,final Response<CurrencyAPIResponse> response) {
                    CurrencyAPIResponse currencyAPIResponse=response.body();
                    if(currencyAPIResponse!=null)
                    {
                        // This is the status code inside the response body, not the HTTP status.
                        if(currencyAPIResponse.status.getCode()==200) {
                            if (currencyAPIResponse.oUTPUT.dATA.size() > 0) {
                                CurrencyView.onCurrencyFetched(currencyAPIResponse.oUTPUT.dATA);
                            } else {
                                CurrencyView.onCurrencyFetchFailed();
                            }
                        } else {
                            CurrencyView.onCurrencyFetchFailed();
                        }
                    }else{
                        CurrencyView.onCurrencyFetchFailed();
                    }
                }

                @Override
                public void onFailure(Call<CurrencyAPIResponse> call, Throwable t) {
                    // Transport failures are reported the same way as having no connection.
                    CurrencyView.onNetworkFailure();
                }
            });
        } else {
            CurrencyView.onNetworkFailure();
        }
    }

    public void search(List<Currency> currencyList,String search) {
        List<Currency> filteredList=new ArrayList<>();
        // An empty query copies every currency. Otherwise the match is a case-insensitive
        // substring test on the name, so "dol" keeps a currency named "US Dollar".
        if (search.length() == 0) {
            filteredList.addAll(currencyList);
        } else {
            filteredList=new ArrayList<>();
            for (int i = 0; i < currencyList.size(); i++) {
                if (currencyList.get(i).nAME.toLowerCase().contains(search.toLowerCase())) {
                    filteredList.add(currencyList.get(i));
                }
            }
        }
        CurrencyView.filteredData(filteredList);
    }
}
