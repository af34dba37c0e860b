/*
 * Contract between SearchActivityPresenter and its screen. The presenter delivers city lists and
 * area JSON for two countries, reports fetch failures, hands over the full response for caching,
 * and reports wish-list results.
 */
package com.telrenia.store.activities.complaints.search_cities_areas;

import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_CountryInformationResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public interface SearchActivityView extends GeneralNetworkInterface{
    void onCountryDataFetched(JsonObject areas_uae, JsonObject areas_saudi, ArrayList<Complaint_CountryInformationResponse.CITY_AREA_INFO> cities_uae, ArrayList<Complaint_CountryInformationResponse.CITY_AREA_INFO> cities_saudi);
    void onCountryDataFetchFailed();
    void persistInformation(Complaint_CountryInformationResponse countryInfo);


    void AddtoWishListSuccess();
    void AddtoWishListFailure();
}
