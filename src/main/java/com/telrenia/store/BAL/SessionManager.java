/*
 * Stores the signed-in user's session and several app-wide settings in shared preferences, each
 * under its own fixed key, behind one lazily created instance. A session exists exactly when a
 * user ID is stored. createLoginSession writes the profile fields and that ID from a user-info
 * response, while the token is written separately through saveUserToken. logout removes the user
 * keys, clears the applied coupon and signs out of Google Sign-In and the Facebook login SDK. The
 * other getters and setters pass values straight to the preference store for remote configuration,
 * payment IDs, analytics, delivery charges, the wishlist count and the advertising ID.
 */
package com.telrenia.store.BAL;

import android.content.Context;

import com.telrenia.store.AppController;
import com.telrenia.store.Models.LoggedInUser;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.Util.SharedPreferenceManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class SessionManager {

    /**
     * The single shared instance, created on the first getInstance call and reused after that.
     */
    private static SessionManager manager;
    /**
     * The only public key; createLoginSession stores "Y" under it and logout removes it.
     */
    public static String USER_ID_PREFS = "userIdInPrefs";
    private static String USER_ID = "userIdApp";
    private static String USER_TOKEN = "userAuthorisationTokenInPrefs";
    private static String USER_PROFILE_NAME = "userProfileName";
    private static String IS_SOCIAL_LOGIN = "is_social_login";
    private static String USER_EMAIL_ID = "userEmailIdInPrefs";
    private static String USER_DP = "user_dp";
    private static String DELIVERY_CHARGES = "DELIVERY_CHARGES";
    private static String REMOTE_CONF_DATA = "REMOTE_CONF_DATA";
    private static String ANALYTICS_SETTING = "ANALYTICS_SETTING";
    private static String AWOK_CONFIGURATION = "AWOK_CONFIGURATION";
    private static String IS_REMOTE_CONF_FETCHED = "IS_REMOTE_CONF_FETCHED";
    private static String PAYMENT_IDS = "PAYMENT_IDS";
    private static final String WISHLIST_COUNT = "WISHLIST_COUNT";
    private static String ADEVER_ID = "AdvertisingId";


    Context context = AppController.getInstance().getApplicationContext();

    /**
     * The constructor is private, so every caller receives this one instance and reads the same
     * preference keys.
     */
    public static SessionManager getInstance() {
        if (manager == null) {
            manager = new SessionManager();
        }
        return manager;
    }

    /**
     * Returns "" instead of null when no token is stored, for example before saveUserToken has run
     * or after logout.
     */
    public String getToken() {
        String token = SharedPreferenceManager.getStringValue(USER_TOKEN);
        if (token == null) {
            return "";
        }
        return token;
    }

    private SessionManager() {

    }

    /**
     * Only the stored user ID is checked, so this can return true while getToken returns "".
     */
    public boolean isLoggedIn() {
        return SharedPreferenceManager.getStringValue(USER_ID) != null;
    }

    /**
     * Builds a new LoggedInUser from the stored values on each call and returns null when
     * isLoggedIn is false. The picture is not copied into it, and the email and name may be null
     * if they were never saved.
     */
    public LoggedInUser getLoggedInUser() {
        if (isLoggedIn()) {
            LoggedInUser user = new LoggedInUser();
            user.setEmailID(SharedPreferenceManager.getStringValue(USER_EMAIL_ID));
            user.setToken(SharedPreferenceManager.getStringValue(USER_TOKEN));
            user.setName(SharedPreferenceManager.getStringValue(USER_PROFILE_NAME));
            user.setUserID(SharedPreferenceManager.getStringValue(USER_ID));
            return user;
        }
        return null;
    }

    /**
     * Reads false until setSocialLogin has stored a value; logout does not reset this flag.
     */
    public boolean isSocialLogin() {
        return SharedPreferenceManager.getBoolean(IS_SOCIAL_LOGIN, false);
    }

    public void setSocialLogin(boolean isSocialLogin) {
        SharedPreferenceManager.saveBooleanValue(IS_SOCIAL_LOGIN, isSocialLogin);
    }


    public String getLoggedInUserID() {
        return SharedPreferenceManager.getStringValue(USER_ID);
    }

    public  String getDeliveryCharges(){
        return SharedPreferenceManager.getStringValue(DELIVERY_CHARGES);
    }
    public  void setDeliveryCharges(String charges){
        SharedPreferenceManager.saveStringValue(DELIVERY_CHARGES,charges);
    }

    public String getLoggedInUserDP() {
        return SharedPreferenceManager.getStringValue(USER_DP);
    }

    public void updateUserDP(String url) {
        SharedPreferenceManager.saveStringValue(USER_DP, url);
    }


    public String getLoggedInUserEmail() {
        return SharedPreferenceManager.getStringValue(USER_EMAIL_ID);
    }

    public void saveUserToken(String token) {
        SharedPreferenceManager.saveStringValue(USER_TOKEN, token);
    }

    public void updateProfileName(String name) {
        SharedPreferenceManager.saveStringValue(USER_PROFILE_NAME, name);
    }

    /**
     * Fed only by the response-based overload and never writes the token. Any exception is caught
     * and printed, so keys already written before the failure stay stored.
     * RestClient.dumpHttpClient runs only after all five writes succeed.
     */
    private void createLoginSession(LoggedInUser user) {
        try {
            SharedPreferenceManager.saveStringValue(USER_EMAIL_ID, user.getEmailID());
            SharedPreferenceManager.saveStringValue(USER_PROFILE_NAME, user.getName());
            SharedPreferenceManager.saveStringValue(USER_ID, user.getUserID());
            SharedPreferenceManager.saveStringValue(USER_ID_PREFS, "Y");
            SharedPreferenceManager.saveStringValue(USER_DP, user.getDP());
            RestClient.dumpHttpClient();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears the user's keys and the applied coupon, then signs out of both providers. The
     * advertising ID, remote config, payment IDs, wishlist count and social-login flag are kept.
     * The Google client is built from the context passed in, not from the field.
     */
    public void logout(Context context) {
        SharedPreferenceManager.removeSharedPrefValue(USER_EMAIL_ID);
        SharedPreferenceManager.removeSharedPrefValue(USER_TOKEN);
        SharedPreferenceManager.removeSharedPrefValue(USER_PROFILE_NAME);
        SharedPreferenceManager.removeSharedPrefValue(USER_ID);
        SharedPreferenceManager.removeSharedPrefValue(USER_ID_PREFS);
        SharedPreferenceManager.removeSharedPrefValue(USER_DP);
        SharedPreferenceManager.removeSharedPrefValue("productRatingCount");
        CouponBAL.removeAppliedCoupon();
        // The options are only needed to obtain a client for signOut; neither sign-out call waits
        // for its result.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        mGoogleSignInClient.signOut();
        LoginManager.getInstance().logOut();
    }

    /**
     * Does nothing when DATA is null. The name is the first and last name joined by a space when
     * both are present, the first name alone when LAST_NAME is null, and the email when NAME is
     * null. For example, NAME "A" and LAST_NAME "B" give "A B".
     */
    public void createLoginSession(UserInfoAPIResponse response) {
        if (response.OUTPUT.DATA != null) {
            LoggedInUser user = new LoggedInUser();
            user.setEmailID(response.OUTPUT.DATA.EMAIL);
            if (response.OUTPUT.DATA.NAME != null) {
                user.setName(response.OUTPUT.DATA.LAST_NAME != null
                        ? String.format("%s %s", response.OUTPUT.DATA.NAME, response.OUTPUT.DATA.LAST_NAME)
                        : response.OUTPUT.DATA.NAME);
            } else {
                user.setName(response.OUTPUT.DATA.EMAIL);
            }

            user.setUserID(response.OUTPUT.DATA.ID);
            // Only the first image is kept as the picture; a null or empty list leaves it unset.
            if (response.OUTPUT.DATA.IMAGE != null && response.OUTPUT.DATA.IMAGE.size() > 0) {
                user.setDP(response.OUTPUT.DATA.IMAGE.get(0));
            }
            getInstance().createLoginSession(user);
        }
    }


    /**
     * Sets the fetched flag before saving the data. No method in this class clears that flag, and
     * logout leaves it set.
     */
    public void saveRemoteConfigData(String remoteConfigData) {
        setRemoteDataFetched();
        SharedPreferenceManager.saveStringValue(REMOTE_CONF_DATA,remoteConfigData);
    }

    public void saveAnalyticsSetting(String analyticsSetting) {
        SharedPreferenceManager.saveStringValue(ANALYTICS_SETTING,analyticsSetting);
    }


    public void saveAwokConfiguration(String awokConfiguration) {
        SharedPreferenceManager.saveStringValue(AWOK_CONFIGURATION,awokConfiguration);
    }


    public  void  savePaymentIds(String paymentIds){
        SharedPreferenceManager.saveStringValue(PAYMENT_IDS,paymentIds);
    }

    public  String getPaymentIds(){
        return  SharedPreferenceManager.getStringValue(PAYMENT_IDS);
    }

    public String getAnalyticsSetting() {
        return  SharedPreferenceManager.getStringValue(ANALYTICS_SETTING);
    }

    public String getRemoteConfigData() {
        return  SharedPreferenceManager.getStringValue(REMOTE_CONF_DATA);
    }

    public String getAwokConfigurationData() {
        return SharedPreferenceManager.getStringValue(AWOK_CONFIGURATION);
    }


    public void setRemoteDataFetched() {
        SharedPreferenceManager.saveBooleanValue(IS_REMOTE_CONF_FETCHED,true);
    }

    /**
     * Reads false until setRemoteDataFetched or saveRemoteConfigData has run.
     */
    public Boolean isRemoteDataFetched() {
        return  SharedPreferenceManager.getBoolean(IS_REMOTE_CONF_FETCHED,false);
    }

    public void setWishListCount(int count) {
        SharedPreferenceManager.saveIntValue(WISHLIST_COUNT,count);
    }

    public int getWishListCount() {
        return SharedPreferenceManager.getIntValue(WISHLIST_COUNT);
    }


    /**
     * Like getToken, this maps a missing advertising ID to "".
     */
    public String getAdId() {
        String value = SharedPreferenceManager.getStringValue(ADEVER_ID);
        if (value ==null) {
            value = "";
        }
        return value;
    }

    public void saveAdId(String adsID) {
        SharedPreferenceManager.saveStringValue(ADEVER_ID,adsID);
    }
}
