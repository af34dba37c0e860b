package com.garvatro.logger;

/**
 * Plain logging helper for the payment kit; writes to the Android log under one tag.
 */
public class Log {

    private static final String TAG = "CheckoutKit";

    public void info(String message) {
        android.util.Log.i(TAG, message);
    }
}
