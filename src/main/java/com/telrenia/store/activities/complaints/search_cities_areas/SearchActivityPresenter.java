/*
 * Loads the country, city and area data that SearchActivity lists, and reports results only
 * through the SearchActivityView it was built with. getCountryInformation enqueues an asynchronous
 * request. On success it splits the response into city lists and area JSON objects for two
 * countries and then caches the whole response through persistInformation. loadPersistedData does
 * the same split on a cached response without making a request. addToWishListItem posts a product
 * id, logs an analytics event on success, and reports success or failure to the view.
 */
package com.telrenia.store.activities.complaints.search_cities_areas;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AnalyticsModels.EventProductParameter;
import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_CountryInformationResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivityPresenter {

    private SearchActivityView searchActivityView;

    SearchActivityPresenter(SearchActivityView searchActivityView) {
        this.searchActivityView = searchActivityView;
    }

    void getCountryInformation() {
        // enqueue returns at once; the result arrives later in exactly one of the two callbacks
        // below.
        RestClient.getAdapter(true).getCountryInformation().enqueue(new Callback<Complaint_CountryInformationResponse>() {
            @Override
            public void onResponse(Call<Complaint_CountryInformationResponse> call, Response<Complaint_CountryInformationResponse> response) {
                if (response.isSuccessful()) {
                    ArrayList<Complaint_CountryInformationResponse.CITY_AREA_INFO> cities_uae = response.body().getOUTPUT().getDATA().getCITIES().getUaeCities();
                    ArrayList<Complaint_CountryInformationResponse.CITY_AREA_INFO> cities_saudi = response.body().getOUTPUT().getDATA().getCITIES().getSaudiCities();
                    JsonObject areas_saudi =response.body().getOUTPUT().getDATA().getAREAS().getAreasSaudi();
                    JsonObject areas_uae =response.body().getOUTPUT().getDATA().getAREAS().getAreasUAE();
                    // The view is given the data before the response is cached, so
                    // onCountryDataFetched runs while SearchActivity's static cache still holds
                    // its previous value.
                    searchActivityView.onCountryDataFetched(areas_uae,areas_saudi,cities_uae,cities_saudi);
                    searchActivityView.persistInformation(response.body());
                } else {
                    // A non-success HTTP status and a transport failure both end in
                    // onCountryDataFetchFailed; onNetworkFailure is not called from this request.
                    searchActivityView.onCountryDataFetchFailed();
                }
            }

            @Override
            public void onFailure(Call<Complaint_CountryInformationResponse> call, Throwable t) {
                searchActivityView.onCountryDataFetchFailed();
            }
        });
    }

    /**
     * Performs the same split as a successful fetch, but synchronously and without calling
     * persistInformation, because the response passed in is already the cached one.
     */
    void loadPersistedData(Complaint_CountryInformationResponse countryInfo) {
        ArrayList<Complaint_CountryInformationResponse.CITY_AREA_INFO> cities_uae = countryInfo.getOUTPUT().getDATA().getCITIES().getUaeCities();
        ArrayList<Complaint_CountryInformationResponse.CITY_AREA_INFO> cities_saudi = countryInfo.getOUTPUT().getDATA().getCITIES().getSaudiCities();
        JsonObject areas_saudi =countryInfo.getOUTPUT().getDATA().getAREAS().getAreasSaudi();
        JsonObject areas_uae =countryInfo.getOUTPUT().getDATA().getAREAS().getAreasUAE();
        searchActivityView.onCountryDataFetched(areas_uae,areas_saudi,cities_uae,cities_saudi);
    }

    public void addToWishListItem(String productId, String price,String name) {

        // Only product_id is sent to the server; price and name are used just for the analytics
        // event.
        HashMap<String, String> input = new HashMap<String, String>();

        input.put("product_id", productId);
        RestClient.getAdapter().addWishListItem(input).enqueue(new Callback<WishListModel.FetchWishList>() {
            @Override
            public void onResponse(Call<WishListModel.FetchWishList> call, Response<WishListModel.FetchWishList> response) {
                WishListModel.FetchWishList data = response.body();
                if (response.isSuccessful()) {
                    // Success needs both an HTTP success and a body status code of 200 or 201. Any
                    // other body code reports failure. An unsuccessful HTTP response also reports
                    // failure.
                    if (data.getSTATUS().getCODE() == 200 || data.getSTATUS().getCODE() == 201) {

                        EventProductParameter eventProductParameter = new EventProductParameter();
                        eventProductParameter.setProductID(productId);
                        eventProductParameter.setName(name);

                        // Double.valueOf turns "12.50" into 12.5 but throws NumberFormatException
                        // for text such as "12,50". That throw happens before either wish-list
                        // callback, so the view then hears nothing.
                        eventProductParameter.setPrice(Double.valueOf(price));
                        // The currency comes from the user's stored preference, not from the
                        // product itself.
                        eventProductParameter.setCurrency(UserPrefManager.getInstance().getUsersCurrencyCode());
                        AnalyticEventManager.logAddToWishList(eventProductParameter);

                        searchActivityView.AddtoWishListSuccess();
                    } else {
                        searchActivityView.AddtoWishListFailure();
                    }
                } else {
                    searchActivityView.AddtoWishListFailure();
                }
            }

            @Override
            public void onFailure(Call<WishListModel.FetchWishList> call, Throwable t) {
                searchActivityView.AddtoWishListFailure();
            }
        });
    }
}
