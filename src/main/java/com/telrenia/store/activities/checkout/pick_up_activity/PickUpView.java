/*
 * Callbacks that PickUpPresenter uses to deliver station lookups. The marker-click variants carry
 * back the Marker that triggered the request. onEnableGPSYes fires when the user accepts the GPS
 * dialog.
 */
package com.telrenia.store.activities.checkout.pick_up_activity;

import com.telrenia.store.NetworkLayer.Retrofit.models.FodelLocationsAPIResponse;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

public interface PickUpView {
    void onLocationsFetched(ArrayList<FodelLocationsAPIResponse.StationList> stations);
    void onLocationsFetchFailed();
    void onLocationsFetchedonMarkerClick(ArrayList<FodelLocationsAPIResponse.StationList> stations, Marker m);
    void onLocationsFetchFailedOnMarkerClick(Marker m);
    void onEnableGPSYes();
}
