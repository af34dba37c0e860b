package com.telrenia.store.activities.categories_offers.fragments.offers;

import com.telrenia.store.Models.OffersAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;

import java.util.ArrayList;

public interface OffersView extends GeneralNetworkInterface {

    void onOffersFetched(ArrayList<OffersAPIResponse.OFFER> data);

    void onFetchOffersFailed(String message);
}
