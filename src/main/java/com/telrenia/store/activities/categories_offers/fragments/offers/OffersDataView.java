/*
 * Callbacks through which OffersPresenter's offers data requests report their result; I/O failures
 * arrive through the inherited onNetworkFailure.
 */
package com.telrenia.store.activities.categories_offers.fragments.offers;

import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;

public interface OffersDataView extends GeneralNetworkInterface {

    void onOffersDataFetched(OffersDataModel offersDataAPIResponse);

    void onFetchOffersDataFailed(String message);
}
