/*
 * Callbacks through which the presenter delivers fetch results, fetch failures and search results
 * to a currency screen. Network failure comes from the parent interface.
 */
package com.telrenia.store.activities.currency;

import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;
import com.telrenia.store.NetworkLayer.Retrofit.models.Currency;

import java.util.List;

public interface CurrencyView extends GeneralNetworkInterface{

     void onCurrencyFetched(List<Currency> dataList);

     void onCurrencyFetchFailed();

     void filteredData(List<Currency> filteredList);

}
