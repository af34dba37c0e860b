/*
 * Presenter for the pickup-station screen. It asks the REST client's locations endpoint for
 * stations near a coordinate, adding the user's stored country and language. The outcome goes to a
 * PickUpView through Retrofit's asynchronous enqueue callbacks. The two fetch methods send the
 * same request and differ only in which view callbacks receive the result; the marker variant
 * hands the clicked Marker back unchanged. The presenter also checks whether GPS is on and can
 * show a dialog that leads to the system location settings.
 */
package com.telrenia.store.activities.checkout.pick_up_activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.FodelLocationsAPIResponse;
import com.telrenia.store.R;
import com.google.android.gms.maps.model.Marker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PickUpPresenter {

    /**
     * The activity supplies the system services, the dialog context and the context for starting
     * the settings screen.
     */
    private Activity mContext;
    private PickUpView pickUpView;

     PickUpPresenter(Activity mContext, PickUpView pickUpView)
    {
        this.mContext = mContext;
        this.pickUpView = pickUpView;
    }

     /**
      * Three cases all end in onLocationsFetchFailed, so the view cannot tell them apart: an HTTP
      * error, a network failure, or a 2xx response whose body code is not 1001. For example, an
      * HTTP 200 response carrying code 1000 is reported as a failure. Only code 1001 passes the
      * station list on.
      */
     void fetchLocations(String latitude, String longitude, boolean isPickup){

        RestClient.getFodelAdapter().getFodelLocations(latitude, longitude, isPickup,

                UserPrefManager.getInstance().getUsersCountryName(),
                UserPrefManager.getInstance().getUsersLanguage())
                .enqueue(new Callback<FodelLocationsAPIResponse>() {
                    @Override
                    public void onResponse(Call<FodelLocationsAPIResponse> call, Response<FodelLocationsAPIResponse> response) {
                        if (response.isSuccessful() ) {
                            FodelLocationsAPIResponse fodelResponse = response.body();
                            if (fodelResponse.getCode() == 1001){
                                pickUpView.onLocationsFetched(fodelResponse.getData().getStation_list());
                            }else {

                                pickUpView.onLocationsFetchFailed();
                            }
                        } else {
                            pickUpView.onLocationsFetchFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<FodelLocationsAPIResponse> call, Throwable t) {
                        pickUpView.onLocationsFetchFailed();
                    }
                });
    }


    /**
     * The Marker is captured by the anonymous callback and passed back in every outcome. This lets
     * the view match the results, or the failure, to the marker that started the request.
     */
    void fetchLocationsonMarkerClick(String latitude, String longitude, boolean isPickup, Marker m){

        RestClient.getFodelAdapter().getFodelLocations(latitude, longitude, isPickup,

                UserPrefManager.getInstance().getUsersCountryName(),
                UserPrefManager.getInstance().getUsersLanguage())
                .enqueue(new Callback<FodelLocationsAPIResponse>() {
                    @Override
                    public void onResponse(Call<FodelLocationsAPIResponse> call, Response<FodelLocationsAPIResponse> response) {
                        if (response.isSuccessful() ) {
                            FodelLocationsAPIResponse fodelResponse = response.body();
                            if (fodelResponse.getCode() == 1001){
                                pickUpView.onLocationsFetchedonMarkerClick(fodelResponse.getData().getStation_list(), m);
                            }else {

                                pickUpView.onLocationsFetchFailedOnMarkerClick(m);
                            }
                        } else {
                            pickUpView.onLocationsFetchFailedOnMarkerClick(m);
                        }
                    }

                    @Override
                    public void onFailure(Call<FodelLocationsAPIResponse> call, Throwable t) {
                        pickUpView.onLocationsFetchFailedOnMarkerClick(m);
                    }
                });
    }

    /**
     * Only the GPS provider is checked. If the user has just network-based location enabled, this
     * still returns false.
     */
    public Boolean locationEnabled() {
        LocationManager lm = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps cannot dismiss it; the user
     * must pick yes or no.
     */
    public void buildAlertMessageNoGps() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setMessage(R.string.gps_diabled_error)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                        // On yes, the view is told through onEnableGPSYes before the system
                        // location settings screen opens. Choosing no only dismisses the dialog
                        // and the view is not notified.
                        pickUpView.onEnableGPSYes();
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
