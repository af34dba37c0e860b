/*
 * Gathers app-wide values as static members: key and tag strings, payment labels, server base
 * URLs, and many non-final fields that act as shared mutable state. Most fields lack final, so any
 * code can reassign them at run time, and their declared values are only starting values. The
 * final primitives and final literal strings are compile-time constants.
 */
package com.telrenia.store.Util;

public class Constants {

    /**
     * Boxed Integer status codes, 0 for success and -1 for an exception. Compare them with equals
     * or by unboxing to int rather than by reference.
     */
    public static Integer Success = 0;
    public static Integer Exception = -1;

    public static String SEARCH_FILTER_INTENT = "searchFilterIntent";
    public static String SEARCH_FILTER_INTENT_CATEGORY = "searchFilterIntentCategory";
    /**
     * Non-final flag, so false is only its value until some code sets it.
     */
    public static boolean SKIP_ADDRESS_ACTIVITY = false;
    /**
     * Compile-time constants are copied into the classes that use them at build time, so changing
     * the 1 here takes effect only once those classes are rebuilt.
     */
    public static final int ADD_TO_CART_QUANTITY = 1;
    public static final int ADD_TO_WISHLIST_QUANTITY = 1;
    /**
     * These strings from here to APP_CAT_LIST are key names. If data is saved under them, changing
     * one leaves entries stored under the old text unreachable.
     */
    public static String USER_PROFILE_NAME = "userProfileName";
    public static String USER_EMAIL_PREFS = "userEmailIdInPrefs";
    public static String USER_ADDRESS_ID = "userAddressId";
    public static String USER_ID_PREFS = "userIdInPrefs";
    public static String USER_AUTH_TOKEN_PREFS = "userAuthorisationTokenInPrefs";
    public static String APP_CAT_KEY = "appCatKey";
    public static String APP_CAT_KEY_STATUS = "appCatKeyStatus";
    public static String APP_CAT_LIST = "appCatList";

    /**
     * Plain static int starting at 0 with no synchronization, so updates from several threads need
     * outside locking.
     */
    public static int Unique_Integer_Number = 0;
    public static String SORT_FILTER_OFFERS = "";

    /**
     * Has no initializer, so it holds null until assigned.
     */
    public static String devDensity;
    /**
     * Same text as APP_BASE_URL_UAE_LIVE except for the trailing slash, so paths joined to this
     * value need their own leading slash.
     */
    public static String APP_BASE_URL = "https://ae.store.example";
    public static String GCM_TOKEN = "gcmToken";
    public static String GCM_OFFERS = "gcmOffers";
    public static String PREFS_AWOK_GOOGLE = "Awok-Google";
    public static boolean fromOrderSummary = false;
    public static boolean FROM_FLASH = false;
    public static boolean FROM_FLASH_WEB = false;
    public static String FROM_FLASH_HASH = "";
    public static String FROM_FLASH_ID = "";
    public static String FROM_FLASH_WEBURL = "";

    public static boolean USER_ADDRESS_PROFILE_EXISTS = true;
    /**
     * Boxed Double, so it can hold null, and unboxing null throws NullPointerException.
     */
    public static Double FORCE_UPDATE_VERSION = 4050.0;

    public static Boolean TIMER_RESTARTED = false;
    /**
     * Parses the text "0" to a Long of zero when the class loads.
     */
    public static Long FLASH_TIMER_IN_MILLIS = Long.valueOf("0");
    public static String activeFlashTitle = "Flash Sale";
    public static String flashTitle = "Flash Sale";
    public static String flashTimerText="";
    public static String HEADING = "";
    public static String CARD_ID = "";
    public static String COUPON_DISPLAY = "";
    public static String CART_OR_WISH = "";
    /**
     * Payment-method labels; with PayCreditDebitCard further down they give four fixed texts.
     */
    public static final String PAYPAL = "Pay by Pay Pal";
    public static final String COD = "Cash On Delivery";
    public static final String checkout = "Checkout.com";

    /**
     * Fixed tag strings, one for each of three fragments.
     */
    public static final String CALLBACK_REQUEST_FRAGMENT = "callbackRequestFragment";
    public static final String CODE_VERIFICATION_FRAGMENT = "codeVerificationFragment";
    public static final String PHONE_VERIFICATION_FRAGMENT = "phoneVerificationFragment";

    public static boolean flashActiveTimer = false;

    //KSA live
    public static final String APP_BASE_URL_KSA_LIVE = "https://sa.store.example/";
    //UAE live
    public static final String APP_BASE_URL_UAE_LIVE = "https://ae.store.example/";
    //UAE DEBUG
    public static String APP_BASE_URL_UAE_DEBUG = "https://ae-dev.store.example/";
    //Global LIVE
    public static final String APP_BASE_URL_GLOBAL_LIVE = "https://global.store.example/";
    //Global DEBUG
    public static String APP_BASE_URL_GLOBAL_DEBUG = "https://global-dev.store.example/";
    //KSA DEBUG
    public static String APP_BASE_URL_KSA_DEBUG = "https://sa-dev.store.example/";
    //SANDBOX
    public static final String APP_BASE_URL_SANDBOX = "http://sandbox.store.example/";

    /**
     * Non-final, so both endpoints can be repointed at run time.
     */
    public static String COMPLAINTS_BASE_URL = "http://203.0.113.10/acm/public/api/v1/";
    public static String API_SERVER_URL = "http://crm-dev.store.example/test-api/";

    /**
     * Fixed key name "id" for wishlist deletion.
     */
    public static final String KEY_ID_WISHLIST_DELETE = "id";

    //Settings - GLOBAL SCREEN
    public static String SETTINGS_REQUESTED = "SettingsRequested";
    public static String COUNTRY = "Country";
    public static String CURRENCY = "Currency";
    public static String LANGUAGE = "Language";

    public static String INITIAL_GLOBAL_SETUP = "initial_global_setup";
    public static String OFFER_SETTING_PREFS_KEY = "offer_setting_prefs_key";

    /**
     * String flag holding "Y"; compare it with equals.
     */
    public static String OFFER_SETTING = "Y";

    /**
     * Starts true, so a read before any reset finds it set.
     */
    public static boolean NEEDS_REFRESH = true;

    public static boolean NOTICE_POPUP = false;

    //GLOBAL ADDRESS
    public static String COUNTRIES_TXT = "COUNTRIES";
    public static String STATES_TXT = "STATES";
    public static String AREAS_TXT = "AREAS";
    public static String FIELD_FOR = "fieldFor";

    /**
     * Empty-string defaults rather than null, so calls such as length() on them before assignment
     * don't throw.
     */
    public static String DATA = "";

    public static String title = "";
    public static String type = "";
    public static String dataArrayAll = "";

    public static boolean isTimerStart = false;

    public static boolean CALL_OFFERS = false;

    //HOMEPAGE SUPER CATEGORIES
    public static String HOME_OR_OFFERS = "";
    public static String BANNER_URL = "";
    public static String BANNER_URL_TECHMANIA = "";

    /**
     * Lowercase hyphenated slug strings for two sections.
     */
    public static String HOMEPAGE = "promo-deals";
    public static String TECHMANIA = "tech-mania";

    public static String ADDITIONAL_URL = "";

    public static String TYPE_KEY = "";
    public static String TYPE_VALUE = "";

    public static String SECTION_KEY = "";
    public static String SECTION_VALUE = "";

    public static String CATEGORY_ID = "";
    /**
     * Title fields default to "All" while the matching id, key and value strings start empty.
     */
    public static String SECTION_TITLE = "All";

    public static String CATEGORY_ID_TITLE = "All";
    public static String CATEGORY_ID_KEY = "";
    public static String CATEGORY_ID_VALUE = "";

    public static String SORT_TITLE = "";

    //CHECKING PREVIOUS CLICK
    public static String MAIN_CAT_OR_NAV_CAT = "";

    public static final String firebaseRealtimeDB = "YOUR_FIREBASE_DB_ID";
    public static final String firebaseRealtimeDBRecom = "YOUR_FIREBASE_PROJECT_ID";

    /**
     * Fixed labels for three sign-in sources.
     */
    public static final String FROM_AWOK = "Awok";
    public static final String FROM_FACEBOOK = "Facebook";
    public static final String GUEST = "Guest";
    public static final String PayCreditDebitCard = "Pay by Credit/Debit Card";

    //bottom notice
    public static String NOTICE_URL = "";
    public static String NOTICE_MSG = "";

    //OFFER ALERT
    public static String SHOW_OFFER_ALERT = "";

    /**
     * Interval value and term are kept as strings, so callers must parse the value before any
     * arithmetic.
     */
    public static String INTERVAL_VAL = "";
    public static String INTERVAL_TERM = "";

    public static String SOURCE = "";

    //header name for API
    public static String HEADER_NAME = "";
    /**
     * Together with PREFS_AWOK_GOOGLE these give three distinct preference-name strings.
     */
    public static String PREFS_NAME = "Awok-Prefs";
    public static String PREFS_HEADERS = "HEADERS-Prefs";

    public static final String ONLINE_CHAT_URL = "https://tawk.to/chat/YOUR_TAWK_PROPERTY_ID/default";
}
