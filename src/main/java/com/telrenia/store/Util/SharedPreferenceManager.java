package com.telrenia.store.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrenia.store.AppController;

/**
 * This SharedPreferenceManager class is used save parmameters in locally
 */
public class SharedPreferenceManager {
    /**
     * Separate from the headers file, so keys here never clash with keys saved through
     * SharedPreferenceHeaders.
     */
    private static String PREFS_NAME = "Awok-Prefs";

    /*
     *
     * This Method is used to gets the Stored preferance string value.
     *
     * @Key string value
     *
     * @return type will be string value.
     *
     */
    public static String getStringValue(String key) {
        // Null means the key is absent; callers that cannot take null should use the overload with
        // a default.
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
     * This Method is used to gets the Stored preferance int values.
     *
     * @Key string value
     *
     * @return type will be int value.
     *
     */
    public static int getIntValue(String key) {
        // A key saved as another type makes getInt throw ClassCastException; that, like a missing
        // key, returns 0, which cannot be told from a saved 0.
        try {
            return getPreference().getInt(key, 0);
        }catch(Exception e){
            return 0;
        }
    }

    /*
     *
     * This Method is used to save preferance value as a intger.
     *
     * @Key string value
     * @value intger value.
     *
     */
    public static void saveIntValue(String key, int value) {
        // apply() is asynchronous on disk but visible to reads in this process at once.
        getPreference().edit().putInt(key, value).apply();
    }

    /*
     *
     * This Method is used to save preferance float values.
     *
     * @Key string value
     * @value float value
     *
     */
    public static void saveDoubleValue(String key, Float value) {
        // Saved with putFloat, so read it back as a float; passing null throws on unboxing.
        getPreference().edit().putFloat(key, value).apply();
    }


    /*
     *
     * This Method is used to save preferance string values.
     *
     * @Key string value
     * @value string value
     *
     */
    public static void saveStringValue(String key, String value) {
        getPreference().edit().putString(key, value).apply();
    }

    /*
     *
     * This Method is used to save preferance boolean values.
     *
     * @Key string value
     * @value bollean value
     *
     */
    public static void saveBooleanValue(String key, boolean value) {
        getPreference().edit().putBoolean(key, value).apply();
    }


    /*
     *
     * This Method is used to gets the Stored preferance boolean values.
     *
     * @Key string value
     * @deafultValue bollean value
     *
     * @return type will be boolean value.
     *
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreference().getBoolean(key, defaultValue);
    }


    /*
     *
     * This Method is used to remove a Stored preferance value.
     *
     * @key string value
     *
     * @return type will be void value.
     *
     */
    public static void removeSharedPrefValue(String key) {
        try {
            // Removing a key that is not present is allowed and leaves the file unchanged.
            getPreference().edit().remove(key).apply();
        } catch (Exception aException) {
            aException.printStackTrace();
        }
    }

    /*
     *
     * This Method is used to get SharedPreferance.
     *
     * return @type will be SharedPreference values.
     *
     */
    private static SharedPreferences getPreference() {
        return AppController.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /*
     *
     * This Method is used to compare the preferance values.
     *
     * @key string value
     *
     * @return type will be boolean value.
     *
     */
    public static boolean isTrue(String key) {
        return getPreference().getBoolean(key, false);
    }


}
