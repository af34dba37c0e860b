/*
 * Sends the offers requests through RestClient's adapter and reports each outcome to a view. Each
 * constructor fills only one of the two view fields. fetchOffers therefore needs a presenter built
 * with an OffersView, and getOffersData or getOffersDataQueryMap needs one built with an
 * OffersDataView. Requests are enqueued, so results reach the view in Retrofit callbacks, not as
 * return values. Each outcome ends in data, in a failure message (from the body's STATUS or the
 * server_error_occured string), or in onNetworkFailure when the call fails with an IOException.
 */
package com.telrenia.store.activities.categories_offers.fragments.offers;

import android.content.Context;
import android.util.Log;

import com.telrenia.store.Models.OffersAPIResponse;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.R;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersPresenter {

    private OffersView offersView;
    private OffersDataView offersDataView;
    private Context mContext;

    /**
     * For the offers list screen. offersDataView stays null.
     */
    public OffersPresenter(OffersView view, Context context) {
        this.offersView = view;
        mContext = context;
    }

    /**
     * For offers data screens. offersView stays null.
     */
    public OffersPresenter(OffersDataView offersDataView, Context mContext) {
        this.offersDataView = offersDataView;
        this.mContext = mContext;
    }


    public void fetchOffers() {

        Call<OffersAPIResponse> call = RestClient.getAdapter().fetchOffers();
        // On Android, Retrofit delivers these callbacks on the main thread, so the view methods
        // can change widgets directly.
        call.enqueue(new Callback<OffersAPIResponse>() {
            @Override
            public void onResponse(Call<OffersAPIResponse> call, Response<OffersAPIResponse> response) {

                OffersAPIResponse offersAPIResponse = response.body();

                if (response.isSuccessful()) {
                    // A 2xx HTTP response can still report a failure, because STATUS.CODE in the
                    // body decides. For example, HTTP 200 with CODE 404 calls onFetchOffersFailed
                    // with the body's STATUS.MESSAGE.
                    if (offersAPIResponse.STATUS.CODE == 200) {
                        offersView.onOffersFetched(offersAPIResponse.OUTPUT.DATA.OFFERS);
                    } else {
                        offersView.onFetchOffersFailed(offersAPIResponse.STATUS.MESSAGE);
                    }
                } else {
                    // For non-2xx codes, for example 500, Retrofit leaves body() null, so the
                    // local server error string is used.
                    offersView.onFetchOffersFailed(mContext.getString(R.string.server_error_occured));
                }

            }

            @Override
            public void onFailure(Call<OffersAPIResponse> call, Throwable throwable) {
                // Retrofit reports connection and read problems as IOException. Any other
                // throwable is reported as a server error with a message.
                if (throwable instanceof IOException) {
                    offersView.onNetworkFailure();
                } else {
                    offersView.onFetchOffersFailed(mContext.getString(R.string.server_error_occured));
                }

            }
        });
    }

    /**
     * Passes the six strings to RestClient's getOffersData in the same order; the presenter itself
     * does not inspect them.
     */
    public void getOffersData(String s, String s1, String s2, String s3, String s4, String s5) {

        Call<OffersDataModel> call = RestClient.getAdapter().getOffersData(s, s1, s2, s3, s4, s5);
        call.enqueue(new Callback<OffersDataModel>() {
            @Override
            public void onResponse(Call<OffersDataModel> call, Response<OffersDataModel> response) {

                OffersDataModel offersDataAPIResponse = response.body();

                if (response.isSuccessful()) {
                    // This checks the HTTP code, not the body status. isSuccessful accepts
                    // 200–299, so a 204, for example, takes the else branch and reads STATUS from
                    // the body when there is one.
                    if (response.code() == 200) {
                        Log.e("RETROFIT OFFERSDATA", offersDataAPIResponse.toString());

                        offersDataView.onOffersDataFetched(response.body());
                    } else {
                        // When a body was parsed, its STATUS message is used; otherwise the local
                        // server error string.
                        offersDataView.onFetchOffersDataFailed(offersDataAPIResponse != null ? offersDataAPIResponse.STATUS.getMESSAGE() : mContext.getString(R.string.server_error_occured));
                        Log.e("RETROFIT OFFERSDATA", "Not 200");

                    }
                } else {
                    offersDataView.onFetchOffersDataFailed(mContext.getString(R.string.server_error_occured));
                    Log.e("RETROFIT OFFERSDATA", "Response UnSuccessful");

                }

            }

            @Override
            public void onFailure(Call<OffersDataModel> call, Throwable throwable) {
                if (throwable instanceof IOException) {
                    // I/O failures reach the view without a message. Only the log line carries the
                    // exception's message.
                    offersDataView.onNetworkFailure();
                    Log.e("RETROFIT OFFERSDATA", throwable.getMessage() + " Response failure");

                } else {
                    offersDataView.onFetchOffersDataFailed(mContext.getString(R.string.server_error_occured));
                    Log.e("RETROFIT OFFERSDATA", "Response failure");

                }

            }
        });
    }

    /**
     * Handles outcomes the same way as getOffersData, but the request arguments come from the
     * given map instead of six fixed strings.
     */
    public void getOffersDataQueryMap(Map<String, String> queryMap){
        Call<OffersDataModel> call = RestClient.getAdapter().getOffersDataQueryMap(queryMap);
        call.enqueue(new Callback<OffersDataModel>() {
            @Override
            public void onResponse(Call<OffersDataModel> call, Response<OffersDataModel> response) {

                OffersDataModel offersDataAPIResponse = response.body();

                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        // Unlike getOffersData, an HTTP 200 with no body is dropped: no view
                        // callback runs at all.
                        if (response.body() != null) {
                            Log.e("RETROFIT OFFERSDATA", offersDataAPIResponse.toString());

                            offersDataView.onOffersDataFetched(offersDataAPIResponse);
                        }
                    } else {
                        offersDataView.onFetchOffersDataFailed(offersDataAPIResponse != null ? offersDataAPIResponse.STATUS.getMESSAGE() : mContext.getString(R.string.server_error_occured));
                        Log.e("RETROFIT OFFERSDATA", "Not 200");

                    }
                } else {
                    offersDataView.onFetchOffersDataFailed(mContext.getString(R.string.server_error_occured));
                    Log.e("RETROFIT OFFERSDATA", "Response UnSuccessful");

                }

            }

            @Override
            public void onFailure(Call<OffersDataModel> call, Throwable throwable) {
                if (throwable instanceof IOException) {
                    offersDataView.onNetworkFailure();
                    Log.e("RETROFIT OFFERSDATA", throwable.getMessage() + " Response failure");

                } else {
                    offersDataView.onFetchOffersDataFailed(mContext.getString(R.string.server_error_occured));
                    Log.e("RETROFIT OFFERSDATA", "Response failure");

                }

            }
        });
    }
}
