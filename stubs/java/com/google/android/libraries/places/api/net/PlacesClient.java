// Local stand-in for the Google Places PlacesClient type, written from the app's callers.
package com.google.android.libraries.places.api.net;

/** Returned by Places.createClient; the app makes no requests through it. */
public class PlacesClient {
    public PlacesClient() {
    }
}
