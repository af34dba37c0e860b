package com.telrenia.store.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrenia.store.AppController;

/**
 * This SharedPreferenceHeaders class is used save header parmameters in locally
 */
public class SharedPreferenceHeaders {
    /**
     * Kept apart from the file used by SharedPreferenceManager, so the same key can hold different
     * values in the two stores.
     */
    private static String PREFS_NAME = "HEADERS-Prefs";

    /*
     *
     * This Method is used to gets the Stored preferance string value.
     *
     * @key string parameter type value
     *
     * return type will be string value.
     *
     */
    public static String getStringValue(String key) {
        // Returns null when the key was never saved or has been removed.
        return getPreference().getString(key, null);
    }

    /*
     *
     * This Method is used to gets the Stored preferance string value.
     *
     * @Key string value
     * @defaultValue string value
     *
     * @return type will be string value.
     *
     */
    public static String getStringValue(String key, String defaultValue) {
        return getPreference().getString(key, defaultValue);
    }

    /*
     *
     * This Method is used to gets the Stored preferance intger values.
     * @key type string
     *
     * @return type will be int value.
     *
     */
    public static int getIntValue(String key) {
        // getInt throws ClassCastException when the key holds a value of another type; that case
        // and a missing key both give 0, so a stored zero looks the same as no value.
        try {
            return getPreference().getInt(key, 0);
        }catch(Exception e){
            return 0;
        }
    }

    /*
     *
     * This Method is used to save preferance int value.
     * @key type string
     * @value type integer value
     *
     */
    public static void saveIntValue(String key, int value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the new value, but a process kill before the write can lose it.
        getPreference().edit().putInt(key, value).apply();
    }

    /*
     *
     * This Method is used to save preferance double value.
     * @key type string
     * @value type float
     *
     */
    public static void saveDoubleValue(String key, Float value) {
        // Stored as a float whatever the method name says; a null value throws
        // NullPointerException when unboxed.
        getPreference().edit().putFloat(key, value).apply();
    }


    /*
     *
     * This Method is used to save preferance string value.
     * @key type string
     * @value type string
     *
     */
    public static void saveStringValue(String key, String value) {
        getPreference().edit().putString(key, value).apply();
    }

    /*
     *
     * This Method is used to save preferance boolean value.
     * @key type string
     * @value type boolean
     *
     */
    public static void saveBooleanValue(String key, boolean value) {
        getPreference().edit().putBoolean(key, value).apply();
    }


    /*
     *
     * This Method is used to gets the Stored preferance boolean value.
     *
     * @key type string
     * @defaultValue type boolean
     *
     * @return type will be boolean value.
     *
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreference().getBoolean(key, defaultValue);
    }


    /*
     *
     * This Method is used to clear the Stored preferance details .
     *
     * @key type will be string.
     *
     */
    public static void removeSharedPrefValue(String key) {
        try {
            getPreference().edit().remove(key).apply();
        } catch (Exception aException) {
            aException.printStackTrace();
        }
    }

    /*
     *
     * This Method is used to gets the shared preferance value .
     *
     * @return @type will be SharedPereferance values.
     *
     */
    private static SharedPreferences getPreference() {
        // Every method here needs AppController to hold a context before it is called.
        return AppController.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /*
     *
     * This Method is used to compare the preferance boolean value .
     *
     * @key type will be string.
     *
     * return @type will be boolean values
     *
     */
    public static boolean isTrue(String key) {
        // Same as getBoolean(key, false).
        return getPreference().getBoolean(key, false);
    }


}
