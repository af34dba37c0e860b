// Local stand-in for the Google Analytics SDK (analytics), written from the app's callers.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Hands out trackers that keep their data in memory and only log hits.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
