// Local stand-in for the Google Maps OnMapReadyCallback interface, written from the app's callers.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
