// Local stand-in for the Google Maps BitmapDescriptor class, written from the app's callers.
package com.google.android.gms.maps.model;

/** A marker icon; this stand-in only remembers the drawable resource it was made from. */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
