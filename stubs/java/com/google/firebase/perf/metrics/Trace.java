// Local stand-in for the Firebase Performance Monitoring SDK's Trace: measures and logs only.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class Trace {

    private final String name;
    private long startMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startMillis = SystemClock.elapsedRealtime();
    }

    /** A stop without a start, or a second stop, does nothing. */
    public void stop() {
        if (startMillis < 0) {
            return;
        }
        Log.d("FirebasePerformance", "trace " + name + " took " + (SystemClock.elapsedRealtime() - startMillis) + " ms");
        startMillis = -1;
    }
}
