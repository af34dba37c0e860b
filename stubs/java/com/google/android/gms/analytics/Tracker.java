// Local stand-in for the Google Analytics SDK (analytics), written from the app's callers.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the values set on it (screen name, user id ...) and adds them to every hit it sends. A
 * sent hit is only written to the Android log; nothing reaches the network.
 */
public class Tracker {
    private static final String TAG = "Tracker";

    private final String trackingId;
    private final Map<String, String> values = new HashMap<>();
    private boolean exceptionReporting;
    private boolean advertisingIdCollection;
    private boolean autoActivityTracking;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
    }

    public synchronized void setScreenName(String screenName) {
        set("screenName", screenName);
    }

    public synchronized void set(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(values);
        if (params != null) {
            hit.putAll(params);
        }
        Log.d(TAG, trackingId + " " + hit);
    }
}
