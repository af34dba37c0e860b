// Local stand-in for the Crashlytics SDK (crash reporting), written from the app's callers.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the user details and keys in memory and writes logs and exceptions to the Android log.
 * Nothing is sent anywhere.
 */
public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    private static final Map<String, String> values = new HashMap<>();
    private static String userIdentifier;
    private static String userName;
    private static String userEmail;

    public static synchronized void setString(String key, String value) {
        values.put(key, value);
    }

    public static synchronized void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static synchronized void setUserName(String name) {
        userName = name;
    }

    public static synchronized void setUserEmail(String email) {
        userEmail = email;
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logged exception", throwable);
    }
}
