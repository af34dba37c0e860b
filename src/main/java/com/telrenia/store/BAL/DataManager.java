/*
 * A lazily created singleton that reads and writes the cart count, total price and currency, and
 * the UTM source and timestamp, through SharedPreferenceManager. It keeps a fingerprint login's
 * email and password through PrefSharedPrefUtil. The instance holds no fields, so all state lives
 * in preferences, and every call goes straight to storage.
 */
package com.telrenia.store.BAL;

import android.util.Pair;

import com.telrenia.store.Util.SharedPreferenceManager;

public class DataManager {

    /**
     * Each value is a stored preference name; changing one loses the data already saved under the
     * old name.
     */
    static final String APP_CART_COUNT = "productRatingCount";
    static final String APP_CART_TOTAL_PRICE = "cartTotalPrice";
    static final String APP_UTM_TIME_STAMP = "utm_time_stamp";
    public static String APP_CART_CURRENCY = "app_cart_currency";
    static final String APP_COUPON = "coupon_code";
    private static final String KEY_FINGER_PRINT_EMAIL = "fp_email";
    private static final String KEY_FINGER_PRINT_PASSWORD = "fp_password";
    static final String APP_UTM_SOURCE = "utm_source";
    private static DataManager manager;
    public static String RELOAD_ADDRESS_KEY = "reload_address_page";

    private DataManager() {

    }

    public static DataManager getInstance() {
        if (manager == null)
            manager = new DataManager();
        return manager;
    }


    /**
     * Returns the pair only when both the email and the password are stored and non-empty;
     * otherwise it returns null, which fingerPrintUserExists turns into false.
     */
    public Pair<String, String> getFingerPrintUser() {
        String email = PrefSharedPrefUtil.getStringValue(KEY_FINGER_PRINT_EMAIL);
        if (email != null && !email.isEmpty()) {
            String pass = PrefSharedPrefUtil.getStringValue(KEY_FINGER_PRINT_PASSWORD);
            if (pass != null && !pass.isEmpty())
                return new Pair<String, String>(email, pass);
        }

        return null;
    }

    public boolean fingerPrintUserExists() {
        return getFingerPrintUser() != null;
    }

    public void saveFingerPrintUser(String username, String password) {
        PrefSharedPrefUtil.saveStringValue(KEY_FINGER_PRINT_EMAIL, username);
        PrefSharedPrefUtil.saveStringValue(KEY_FINGER_PRINT_PASSWORD, password);
    }

    public void saveCartCount(int count) {
        SharedPreferenceManager.saveIntValue(APP_CART_COUNT, count);
    }


    /**
     * Adds to the stored count rather than replacing it. For example, a stored 3 plus a count of 2
     * saves 5, and a negative count decreases it.
     */
    public void incrementCartCount(int count) {
        int oldCount = SharedPreferenceManager.getIntValue(APP_CART_COUNT);
        SharedPreferenceManager.saveIntValue(APP_CART_COUNT, oldCount + count);

    }

    /**
     * Overwrites the stored total with the given value; CartBAL calls this with the truncated cart
     * amount.
     */
    public void saveCartTotalPrice(int totalPrice) {
        int currentPrice = SharedPreferenceManager.getIntValue(APP_CART_TOTAL_PRICE);
        SharedPreferenceManager.saveIntValue(APP_CART_TOTAL_PRICE, totalPrice);
    }

    public int getCartTotalPrice() {
        return SharedPreferenceManager.getIntValue(APP_CART_TOTAL_PRICE);
    }

    public void saveCartCurrency(String currency) {
        SharedPreferenceManager.saveStringValue(APP_CART_CURRENCY, currency);
    }

    public String getCartCurrency() {
        return SharedPreferenceManager.getStringValue(APP_CART_CURRENCY);
    }

    public void saveUTMSource(String source) {
        SharedPreferenceManager.saveStringValue(APP_UTM_SOURCE, source);
    }

    /**
     * The timestamp is stored as its decimal string, so getUtmTimeStamp returns text rather than a
     * number.
     */
    public void saveUTMTimeStamp(Long timestamp) {
        SharedPreferenceManager.saveStringValue(APP_UTM_TIME_STAMP, timestamp.toString());
    }

    public int getCartCount() {
        return SharedPreferenceManager.getIntValue(APP_CART_COUNT);
    }

    /**
     * Both UTM getters turn a missing or empty value into an empty string, so callers never get
     * null.
     */
    public String getUtmSource() {
        String utmSource = SharedPreferenceManager.getStringValue(APP_UTM_SOURCE);
        if (utmSource == null || utmSource.isEmpty())
            return "";
        return utmSource;
    }

    public String getUtmTimeStamp() {
        String utmTimeStamp = SharedPreferenceManager.getStringValue(APP_UTM_TIME_STAMP);
        if (utmTimeStamp == null || utmTimeStamp.isEmpty())
            return "";
        return utmTimeStamp;
    }
}
