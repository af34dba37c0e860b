/*
 * Stores and reads the app's user, locale, currency and debug settings through
 * SharedPreferenceManager, with one string key per setting, and formats prices from the stored
 * currency settings. Most getters return a default, such as "en", "AED" or an empty string, when
 * the stored value is null or only whitespace. The country and currency setters write several keys
 * together. saveCountryPrefs stores the names, code, flag and original name, then stores currency
 * details either through saveCurrencyPrefs or from built-in defaults. fetchAndSaveCurrencyDetails
 * fills the same currency keys from a network call, and the stored symbol, prefix flag and decimal
 * count then drive getFormattedAmount.
 */
package com.telrenia.store.BAL;

import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.Currency;
import com.telrenia.store.NetworkLayer.Retrofit.models.CurrencyAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.SharedPreferenceManager;
import com.telrenia.store.Util.Utilities;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPrefManager {
    /**
     * Defaults returned by getUsersLanguage and getUsersCurrencyCode when nothing is stored;
     * APP_CURRENCY also serves as both code and symbol in saveDefaultCurrencyDetails.
     */
    private static final String APP_LANGUAGE = "en";
    private static final String APP_CURRENCY = "AED";



    /* currency code */
    private static final String CURRENCY_KEY = "currencyKey";

    /* language */
    private static final String LANGUAGE_KEY = "languageKey";

    /* two char country code */
    private static final String COUNTRY_KEY = "countryKey";

    /* Name - arabic as well as english*/
    private static final String COUNTRY_NAME_LANG_KEY_AR = "countryNameLangKeyAR";
    private static final String COUNTRY_NAME_LANG_KEY = "countryNameLangKey";
    private static final String COUNTRY_NAME_ORIG = "countryNameOrig";

    private static final String COUNTRY_FLAG_KEY = "countryFlagKey";
    /* currency symbols, the current one depending upon the language selected
     */
    private static final String APP_CURRENCY_TYPE_AR_VALUE_KEY = "currencyArSymbolKey";
    private static final String APP_CURRENCY_TYPE_EN_VALUE_KEY = "currencyEnSymbolKey";
    /**
     * Holds the symbol chosen for the language that was active when the currency was saved, while
     * the AR and EN keys keep both variants.
     */
    private static final String APP_CURRENCY_TYPE_VALUE_KEY = "currencySymbolKey";

    /**
     * Read back by getDecimalPoints and isPrefix, and written only through saveCurrencyPrefs or
     * saveDefaultCurrencyDetails.
     */
    private static final String DECIMAL_POINTS = "decimal_points";
    private static final String IS_PREFIX = "is_prefix";

    private static final String APP_NOTIFICATIONS_ENABLED = "notifications_enabled_key";

    private static final String SALE_ID = "saleId";
    private static final String USER_ID = "userId";

    private static final String PICKLOC_POSITION = "selected_pickup_loc";
    private static final String RECENT_QUERIES = "recent_queries";
    private static final String DEVICE_TOKEN = "device_token_from_firebase";
    private static final String FEEDBACK_TYPES = "feedback_types";

    /**
     * Each of these keys has a getter that returns a built-in fallback when the stored value is
     * blank.
     */
    private static final String DEBUG_AE_BASE_URL_KEY = "debug_ae_base_url_key";
    private static final String DEBUG_SA_BASE_URL_KEY = "debug_sa_base_url_key";
    private static final String DEBUG_GLOBAL_BASE_URL_KEY = "debug_global_base_url_key";
    private static final String DEBUG_CURRENT_BASE_URL_KEY = "debug_current_base_url_key";
    private static final String DEBUG_ENVIRONMENT_KEY = "debug_environment";


    private static final String USER_PREFERRED_VIEW = "user_preferred_view";


    /**
     * The instance holds no fields of its own; every value lives in SharedPreferenceManager, so
     * all callers of getInstance read the same data.
     */
    private static UserPrefManager manager;

    public static UserPrefManager getInstance() {
        if(manager == null) {
            manager = new UserPrefManager();
        }

        return manager;
    }

    public void saveFeedbackTypes(String json) {
        SharedPreferenceManager.saveStringValue(FEEDBACK_TYPES, json);
    }

    public String getFeedbackTypes() {
        return SharedPreferenceManager.getStringValue(FEEDBACK_TYPES);
    }

    public void saveDeviceToken(String deviceToken) {
        SharedPreferenceManager.saveStringValue(DEVICE_TOKEN, deviceToken);
    }

    public String getDeviceToken() {
        return SharedPreferenceManager.getStringValue(DEVICE_TOKEN);
    }

    public void saveRecentQueries(String json) {
        SharedPreferenceManager.saveStringValue(RECENT_QUERIES, json);
    }

    public String getRecentQueries() {
        return SharedPreferenceManager.getStringValue(RECENT_QUERIES);
    }

    public void savePickupLocSelcted(int position) {
        SharedPreferenceManager.saveIntValue(PICKLOC_POSITION, position);
    }

    public int getPickupLocSelcted() {
        // Returns whatever SharedPreferenceManager gives for this key; the value for a position
        // that was never saved is decided there, not here.
        return SharedPreferenceManager.getIntValue(PICKLOC_POSITION);
    }

    public void saveDevKSABaseUrl(String baseUrl) {
        SharedPreferenceManager.saveStringValue(DEBUG_SA_BASE_URL_KEY, baseUrl);
    }

    public String getDevKSABaseUrl() {
        String baseURL = SharedPreferenceManager.getStringValue(DEBUG_SA_BASE_URL_KEY);
        // A value that is empty or only spaces counts as unset, so saving "" resets to the
        // Constants debug URL.
        if (baseURL == null || baseURL.trim().isEmpty()) {
            return Constants.APP_BASE_URL_KSA_DEBUG;
        }
        return baseURL;
    }

    public void saveDevAEBaseUrl(String baseUrl) {
        SharedPreferenceManager.saveStringValue(DEBUG_AE_BASE_URL_KEY, baseUrl);
    }

    public String getDevAEBaseUrl() {
        String baseURL = SharedPreferenceManager.getStringValue(DEBUG_AE_BASE_URL_KEY);
        if (baseURL == null || baseURL.trim().isEmpty()) {
            return Constants.APP_BASE_URL_UAE_DEBUG;
        }
        return baseURL;
    }

    public void saveDevGlobalBaseUrl(String baseUrl) {
        SharedPreferenceManager.saveStringValue(DEBUG_GLOBAL_BASE_URL_KEY, baseUrl);
    }

    public String getDevGlobalBaseUrl() {
        String baseURL = SharedPreferenceManager.getStringValue(DEBUG_GLOBAL_BASE_URL_KEY);
        // Blank falls back to a fixed built-in address rather than a Constants entry.
        if (baseURL == null || baseURL.trim().isEmpty()) {
            return "https://ae.shop.example/";
        }
        return baseURL;
    }

    public void saveDevCurrentBaseUrlVariant(String variant) {
        SharedPreferenceManager.saveStringValue(DEBUG_CURRENT_BASE_URL_KEY, variant);
    }

    public String getDevCurrentBaseUrlVariant() {
        String variant = SharedPreferenceManager.getStringValue(DEBUG_CURRENT_BASE_URL_KEY);
        // Blank falls back to the variant name "debug".
        if (variant == null || variant.trim().isEmpty()) {
            return "debug";
        }
        return variant;
    }



    /**
     * Private, so the currency code is written only from saveCurrencyPrefs or
     * saveDefaultCurrencyDetails; each write calls RestClient.dumpHttpClient() first.
     */
    private void saveUserCurrencyCode(String currencyCode) {
        RestClient.dumpHttpClient();
        SharedPreferenceManager.saveStringValue(CURRENCY_KEY, currencyCode);
    }

    public void saveUsersLanguage(String language) {
        // RestClient.dumpHttpClient() runs before the language is stored, as it does for currency
        // code, country code and debug environment.
        RestClient.dumpHttpClient();
        SharedPreferenceManager.saveStringValue(LANGUAGE_KEY, language);
    }

    private void saveUsersCountryName(String codeVal) {
        SharedPreferenceManager.saveStringValue(COUNTRY_NAME_LANG_KEY, codeVal);
    }

    private void saveUsersCountryNameAR(String codeVal) {
        SharedPreferenceManager.saveStringValue(COUNTRY_NAME_LANG_KEY_AR, codeVal);
    }

    public void saveUsersCurrencySymbol(String currencySymb) {
        SharedPreferenceManager.saveStringValue(APP_CURRENCY_TYPE_VALUE_KEY, currencySymb);
    }

    private void saveUsersCurrencyArSymbol(String currencySymb) {
        SharedPreferenceManager.saveStringValue(APP_CURRENCY_TYPE_AR_VALUE_KEY, currencySymb);
    }

    private void saveUsersCurrencyEnSymbol(String currencySymb) {
        SharedPreferenceManager.saveStringValue(APP_CURRENCY_TYPE_EN_VALUE_KEY, currencySymb);
    }

    private void saveUsersCountryCode(String codeVal) {
        RestClient.dumpHttpClient();
        SharedPreferenceManager.saveStringValue(COUNTRY_KEY, codeVal);

        // Remove Applied Coupon on changing country
        CouponBAL.removeAppliedCoupon();
    }

    private void saveCountryFlags(String flagURL) {
        SharedPreferenceManager.saveStringValue(COUNTRY_FLAG_KEY, flagURL);
    }

    private void saveDecimals(int decimals) {
        SharedPreferenceManager.saveIntValue(DECIMAL_POINTS, decimals);
    }

    private void saveIsPrefix(boolean isPrefix) {
        SharedPreferenceManager.saveBooleanValue(IS_PREFIX, isPrefix);
    }

    public boolean isMultipleCurrencySupported() {
        // Example: stored "ae" or "SA" gives false and "US" gives true. With no stored country,
        // getUsersCountry returns "", which matches neither code, so the result is true.
        return !getInstance().getUsersCountry().equalsIgnoreCase("AE") && !getInstance().getUsersCountry().equalsIgnoreCase("SA");
    }

    /* default value is true, so notifications stay on until turned off
     */
    public void saveNotificationEnabled(boolean enabled) {
        SharedPreferenceManager.saveBooleanValue(APP_NOTIFICATIONS_ENABLED, enabled);
    }

    public void saveUsersSaleID(String saleId) {
        SharedPreferenceManager.saveStringValue(SALE_ID, saleId);
    }

    public void saveUsersId(String userId) {
        SharedPreferenceManager.saveStringValue(USER_ID, userId);
    }

    public boolean arePushNotificationsEnabled() {
        return SharedPreferenceManager.getBoolean(APP_NOTIFICATIONS_ENABLED,true);
    }

    public String getUsersLanguage() {
        String language = SharedPreferenceManager.getStringValue(LANGUAGE_KEY);
        if (language == null || language.trim().isEmpty()) {
            return APP_LANGUAGE;
        }
        return language;
    }

    public String getUsersCurrencyCode() {
        String currencyCode = SharedPreferenceManager.getStringValue(CURRENCY_KEY);
        // Prints the raw stored value before the fallback, so it may print null even though "AED"
        // is returned.
        System.out.println("Currency details to be fetched for "+currencyCode);
        if (currencyCode == null || currencyCode.trim().isEmpty()) {
            return APP_CURRENCY;
        }
        return currencyCode;
    }

    public String getUsersCountry() {
        String countryCode = SharedPreferenceManager.getStringValue(COUNTRY_KEY);
        if (countryCode == null || countryCode.trim().isEmpty()) {
            // Returns an empty string rather than null, which lets callers such as
            // isMultipleCurrencySupported call string methods on the result directly.
            return "";
        }
        return countryCode;
    }

    public String getUsersSaleID() {
        String saleId = SharedPreferenceManager.getStringValue(SALE_ID);
        if (saleId == null || saleId.trim().isEmpty()) {
            return "";
        }
        return saleId;
    }

    public String getUserID() {
        String userId = SharedPreferenceManager.getStringValue(USER_ID);
        if (userId == null || userId.trim().isEmpty()) {
            return "";
        }
        return userId;
    }

    public String getUsersCountryName() {
        String countryName;
        String lang = getUsersLanguage();
        // Only the exact lowercase "ar" selects the Arabic name; every other language, including
        // the default "en", reads the English key. Either branch returns "" when the name is
        // unset.
        if (lang.equals("ar")) {
            countryName = SharedPreferenceManager.getStringValue(COUNTRY_NAME_LANG_KEY_AR);
            if (countryName == null || countryName.trim().isEmpty()) {
                return "";
            }
            return countryName;
        } else {
            countryName = SharedPreferenceManager.getStringValue(COUNTRY_NAME_LANG_KEY);
            if (countryName == null || countryName.trim().isEmpty()) {
                return "";
            }
            return countryName;
        }
    }

    /**
     * Returns the symbol as it was saved; it is not re-chosen when the language changes
     * afterwards.
     */
    public String getUsersCurrencySymbol() {
        String currencySymb;
        currencySymb = SharedPreferenceManager.getStringValue(APP_CURRENCY_TYPE_VALUE_KEY);
        if (currencySymb == null || currencySymb.trim().isEmpty()) {
            return "";
        }
        return currencySymb;
    }

    public String getUsersArCurrencySymbol() {
        String currencySymb;
        currencySymb = SharedPreferenceManager.getStringValue(APP_CURRENCY_TYPE_AR_VALUE_KEY);
        if (currencySymb == null || currencySymb.trim().isEmpty()) {
            return "";
        }
        return currencySymb;
    }

    public String getUsersEnCurrencySymbol() {
        String currencySymb;
        currencySymb = SharedPreferenceManager.getStringValue(APP_CURRENCY_TYPE_EN_VALUE_KEY);
        if (currencySymb == null || currencySymb.trim().isEmpty()) {
            return "";
        }
        return currencySymb;
    }



    /**
     * Fallback used when no currency object is given or when the currency request fails: "AED" as
     * code and English symbol, a fixed Arabic symbol, 2 decimals, and the symbol placed after the
     * amount.
     */
    private void saveDefaultCurrencyDetails() {
        saveUserCurrencyCode(APP_CURRENCY);    // default currency code in case api fails
        saveUsersCurrencySymbol(APP_CURRENCY);
        saveUsersCurrencyArSymbol("درهم");
        saveUsersCurrencyEnSymbol(APP_CURRENCY);
        saveDecimals(2);
        saveIsPrefix(false);
    }

    public void saveCurrencyPrefs(Currency currency) {
        if(currency != null) {
            saveUserCurrencyCode(currency.cURRENCY);
            // The language read at save time decides which of the two symbols becomes the current
            // one.
            if(getUsersLanguage().equals("ar")) {
                saveUsersCurrencySymbol(currency.symbolAr);
            } else {
                saveUsersCurrencySymbol(currency.symbolEn);
            }
            saveUsersCurrencyArSymbol(currency.symbolAr);
            saveUsersCurrencyEnSymbol(currency.symbolEn);
            saveDecimals(currency.decimals);
            // Any value other than exactly "N" stores true, placing the symbol before the amount.
            saveIsPrefix(!currency.pREFIX.equals("N"));
        } else {
            saveDefaultCurrencyDetails();
        }

        // Runs after all currency keys are written, in addition to the call made inside
        // saveUserCurrencyCode.
        RestClient.dumpHttpClient();
    }

    public void saveCountryPrefs(final UserLocaleAPIResponse.Country c) {
        saveUsersCountryNameAR(c.getNameInArabic());
        saveUsersCountryName(c.getNameInEnglish());
        // The country code is written before any currency key, so the coupon removal and client
        // dump happen before the currency is updated.
        saveUsersCountryCode(c.getShortName());
        saveCountryFlags(c.getfLAG());
        saveCountryOrigName(c.getnAME_ORIG());
        // A country without a currency gets the default AED details rather than keeping the
        // previous country's currency.
        if(c.getCurrency() != null) {
            saveCurrencyPrefs(c.getCurrency());
        } else {
            saveDefaultCurrencyDetails();
        }
        // Also stores the country's image as "flag.png" under "store_images", next to the flag URL
        // saved above.
        Utilities.saveBitmapToInternalStorage(c.getImage(), "store_images", "flag.png");
        RestClient.dumpHttpClient();
    }

    private void saveCountryOrigName(String originCountryName) {
        SharedPreferenceManager.saveStringValue(COUNTRY_NAME_ORIG, originCountryName);
    }

    public String getCountryOrigName() {
        String countryOrigName = SharedPreferenceManager.getStringValue(COUNTRY_NAME_ORIG);
        // Blank falls back to "UAE".
        if(countryOrigName == null || countryOrigName.trim().isEmpty())
            return "UAE";
        return countryOrigName;
    }

    /**
     * Called once the currency keys have been written, whether they came from the response or from
     * the defaults.
     */
    public interface CurrencyFetch {
        void onCurrencyFetched();
    }

    public void fetchAndSaveCurrencyDetails(final CurrencyFetch listener) {
        // With no network connection nothing is requested or written, and the listener is not
        // called.
        if (Utilities.hasNetworkConnection()) {
            String currencyCode = getUsersCurrencyCode();
            // Requests details for the currently stored code, or for "AED" when none is stored.
            Call<CurrencyAPIResponse> currencyCall = RestClient.getAdapter().getCurrency(currencyCode);
            currencyCall.enqueue(new Callback<CurrencyAPIResponse>() {
                @Override
                public void onResponse(Call<CurrencyAPIResponse> call, Response<CurrencyAPIResponse> response) {
                    if (response.isSuccessful()) {
                        CurrencyAPIResponse currencyResponse = response.body();
                        // An HTTP success whose body status is not 200 still resets to the
                        // defaults; on status 200 only the first entry of the data list is used.
                        if (currencyResponse.status.getCode() == 200) {
                            saveCurrencyPrefs(currencyResponse.oUTPUT.dATA.get(0));
                        } else {
                            saveDefaultCurrencyDetails();
                        }
                    } else {
                        saveDefaultCurrencyDetails();
                    }
                    // Reached on both the 200 and the fallback paths, after the keys are saved, so
                    // the listener always sees updated preferences.
                    listener.onCurrencyFetched();
                }

                @Override
                public void onFailure(Call<CurrencyAPIResponse> call, Throwable t) {
                    saveDefaultCurrencyDetails();
                    listener.onCurrencyFetched();
                }
            });
        }
    }

    /* toggle: if true then list view else grid view*/
    public void saveUserPreferredView(boolean toggle) {
        SharedPreferenceManager.saveBooleanValue(USER_PREFERRED_VIEW, toggle);
    }

    public boolean isListPreferred() {
        // With no saved value the result is false, meaning grid view.
        return SharedPreferenceManager.getBoolean(USER_PREFERRED_VIEW, false);
    }

    public String getFormattedAmount(Double amount)
    {
        // Formats with the stored symbol, prefix flag and decimal count, so it reflects the last
        // saveCurrencyPrefs or default save.
        return getFormattedAmount(amount, getInstance().getUsersCurrencySymbol(), isPrefix(), getDecimalPoints());
    }

    private int getDecimalPoints() {
        return SharedPreferenceManager.getIntValue(DECIMAL_POINTS);
    }

    public String getFormattedAmount(Double amount, String userCurrency)
    {
        // The match is case-sensitive. Example: with "AED" stored, 12.5 and "AED" use the stored
        // format, while 12.5 and "USD" give "12.5 USD" with no rounding or grouping.
        if(userCurrency.equals(getInstance().getUsersCurrencyCode()))
            return getFormattedAmount(amount);
        else
            return amount + " " + userCurrency;
    }

    public String getFormattedAmount(Double amount, String currencySymbol, boolean isPrefix, int decimals)
    {
        // With zero or negative decimals, the amount is rounded up first. Example: 12.3 with 0
        // decimals becomes 13.0.
        if(amount != null && decimals <= 0) {
            amount = Math.ceil(amount);
        }

        // A whole number drops its decimals. Example: 1500.0 with 2 decimals is printed as " 1,500
        // " instead of " 1,500.00 ". Amounts outside int range fail this check and keep their
        // decimals.
        if(amount != null && amount.intValue() == amount.doubleValue()) {
            decimals = 0;
        }

        String amt = "";
        if(amount != null)
        {
            // The pattern adds a space on each side and uses the device locale's grouping and
            // decimal characters. Example: 12.5 with 2 decimals gives " 12.50 " in an English
            // locale.
            amt = String.format(Locale.getDefault(), " %,." + decimals +"f ", amount);
        }
        // Example: symbol "AED" with the prefix flag false gives " 12.50 AED"; with it true gives
        // "AED 12.50 ". A null amount yields just the symbol.
        return isPrefix ? currencySymbol + amt : amt + currencySymbol;
    }

    public void saveDebugEnvironment(String environment) {
        // The client is dumped before the environment is stored, as with the other settings that
        // affect requests.
        RestClient.dumpHttpClient();
        SharedPreferenceManager.saveStringValue(DEBUG_ENVIRONMENT_KEY, environment);
    }

    public String getDebugEnvironment() {
        String environment = SharedPreferenceManager.getStringValue(DEBUG_ENVIRONMENT_KEY);
        if(environment == null || environment.trim().isEmpty()) {
            // Blank falls back to a fixed environment name.
            environment = "zamurd";
        }
        return environment;
    }

    public boolean isPrefix() {
        // With no saved value the result is false, so the symbol follows the amount.
        return SharedPreferenceManager.getBoolean(IS_PREFIX, false);
    }
}
