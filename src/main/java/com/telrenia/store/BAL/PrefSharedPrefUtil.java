/*
 * Static read, write and remove helpers for the private preference file named by PREFS_NAME;
 * DataManager uses them for the fingerprint credentials.
 */
package com.telrenia.store.BAL;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrenia.store.AppController;

public class PrefSharedPrefUtil {

    static String PREFS_NAME = "pref";

    public PrefSharedPrefUtil() {

    }

    public static String getStringValue(String key) {
        // Reads go through AppController's own getSharedPreferences, while writes go through its
        // getContext(); both name the same file. A missing key yields null.
        String value = AppController.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
        return value;
    }


    public static void saveStringValue(final String key, final String value) {
        SharedPreferences preference = getPreference();
        // apply() makes the value visible in memory at once but writes to disk asynchronously.
        preference.edit().putString(key, value).apply();
    }

    public static void removeSharedPrefValue(String key) {
        // Exceptions are printed and swallowed, so callers never learn that a removal failed.
        try {
            SharedPreferences preference = getPreference();
            preference.edit().remove(key).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static SharedPreferences getPreference() {
        return AppController.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

}
