/*
 * Gates every Crashlytics call behind one flag read from shared preferences, and tracks which user
 * the reports belong to. init must run first: until it does, the flag stays false and each wrapper
 * does nothing. When the stored value is true, which is also the default if it is absent, init
 * starts Fabric with Crashlytics. setUser picks the logged-in email or the device's ANDROID_ID and
 * caches it in userName, which getUserName then returns.
 */
package com.telrenia.store.NetworkLayer.Retrofit;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.Util.SharedPreferenceManager;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class FabricUtil {
    static SharedPreferences prefs = null;
    public static final String TAG = "Crashlytics_Awok_APp";
    public static final String CRASHLYTICS_EXCEPTION = "isCrashlyticException";
    /**
     * The static default is false, so wrapper calls made before init are dropped.
     */
    private static boolean crashlyticExceptions;

    private static String userName;

    public static void init(Context context) {
        // An absent preference counts as enabled.
        crashlyticExceptions = SharedPreferenceManager.getBoolean(CRASHLYTICS_EXCEPTION, true);
        if (crashlyticExceptions) {
            Fabric.with(context, new Crashlytics());
        }
    }

    // Crashlytics
    public static void crashlyticsSetString(String key, String value) {
        if (crashlyticExceptions) {
            Crashlytics.setString(key, value);
        }
    }

    public static void crashlyticsSetUserIdentifier(String identifier) {
        if (crashlyticExceptions) {
            Crashlytics.setUserIdentifier(identifier);
        }
    }

    public static void crashlyticsSetUserName(String userName) {
        if (crashlyticExceptions) {
            Crashlytics.setUserName(userName);
        }
    }

    public static void crashlyticsSetUserEmail(String email) {
        if (crashlyticExceptions) {
            Crashlytics.setUserEmail(email);
        }
    }

    public static void crashlyticsLog(String msg) {
        if (crashlyticExceptions) {
            Crashlytics.log(msg);
        }
    }

    //to log custom priority into crashlytics use Crashlytics
    public static void crashlyticsLog(int priority, String tag, String msg) {
        if (crashlyticExceptions) {
            Crashlytics.log(priority, tag, msg);
        }
    }

    public static void crashlyticsLogException(Throwable throwable) {
        if (crashlyticExceptions) {
            Crashlytics.logException(throwable);
        }
    }

    // Set user info in crashlytics and in userName variable
    public static void setUser(Context context) {
        // if logged in then use email as identifier else use device id
        if (SessionManager.getInstance().isLoggedIn()) {
            // If the session has no email, this stays null, so getUserName will call setUser again
            // on its next call.
            userName = SessionManager.getInstance().getLoggedInUserEmail();
            crashlyticsSetUserEmail(userName);
        } else {
            try {
                // The device ID is sent as the user identifier rather than as the email; any
                // failure while reading it is printed and leaves userName unchanged.
                userName = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                crashlyticsSetUserIdentifier(userName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Returns the user name, setting the user first if it is not known yet
    public static String getUserName(Context context) {
        // Only a null cache triggers a lookup, so after a logout the previously cached email keeps
        // being returned until setUser runs again.
        if (userName == null) {
            setUser(context);
        }
        return userName;
    }
}
