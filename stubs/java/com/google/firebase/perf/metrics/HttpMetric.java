// Local stand-in for the Firebase Performance Monitoring SDK's HttpMetric: measures and logs only.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class HttpMetric {

    private final String url;
    private final String httpMethod;
    private long startMillis = -1;

    public HttpMetric(String url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public void start() {
        startMillis = SystemClock.elapsedRealtime();
    }

    /** A stop without a start, or a second stop, does nothing. */
    public void stop() {
        if (startMillis < 0) {
            return;
        }
        Log.d("FirebasePerformance", httpMethod + " " + url + " took " + (SystemClock.elapsedRealtime() - startMillis) + " ms");
        startMillis = -1;
    }
}
