/*
 * A single shared instance sets up Firebase Remote Config, registers default values taken from
 * bundled JSON assets and session storage, and fetches remote values. These values become static
 * flags and one shared static key-value map. fireBaseConfig must run first, because it stores the
 * context and the config instance that the other methods read. When the fetch completes
 * successfully, the locale, connectivity, analytics, configuration and payment-id JSON are merged
 * into remoteConfMap and saved to the session. When it fails, the locale data saved in the session
 * is merged instead. In both cases EnableFirebaseconfig then copies the flags into
 * AnalyticEventManager, RestClient and Constants.
 */
package com.telrenia.store.Util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.FabricUtil;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.event_bus.RemoteConfigDataFetched;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FireBaseRemoteConfigHelper {

    /**
     * Created on first use by getInstance and shared by every caller after that.
     */
    private static FireBaseRemoteConfigHelper fireBaseRemoteConfigHelper;
    /**
     * Filled by EnableFirebaseconfig from the entries nested in the payment-id JSON; this class
     * only ever adds to it, so keys from earlier calls remain.
     */
    public static final HashMap<String, String> map = new HashMap<String, String>();

    public static final String GA_ANALYTICS="GA_Analytics";
    public static final String MOENGAGE_ANALYTICS="MoEngage_Analytics";
    public static final String FB_ANALYTICS="FaceBook_Analytics";
    public static final String FIREBASE_ANALYTICS="Firebase_Analytics";
    /**
     * Remote boolean key; when it is true, EnableFirebaseconfig opens the maintenance screen.
     */
    public static final String MAINTENANCE="maintaince";
    /**
     * Combined with CRASHLYTIC_INTERCEPTOR in EnableFirebaseconfig to decide the crash-reporting
     * flags.
     */
    private static final String CRASHLYTIC_EXCEPTIONS="Crashlytic_Exceptions";
    private static final String CRASHLYTIC_INTERCEPTOR="Crashlytic_interceptor";
    private static final String FABRIC_ANALYTICS= "Fabric_Analytics";
    public static final String PaymentMethod_ID = "PaymentMethod_ID";


    public static final String alert_message_checkout_ar="checkout_message_ar";

    public static final String alert_message_checkout="checkout_message_en";

    public static final String paynow_button_text="place_order_btn";
    public static final String addCard_btn="add_card_btn";
    public static final String PAYMENT_LOADING_MESSAGE_EN ="payment_loading_message_en";
    public static final String PAYMENT_LOADING_MESSAGE_AR ="payment_loading_message_ar";
    /**
     * Stays null until fireBaseConfig runs, so getFireBaseRemoteConfig and EnableFirebaseconfig
     * depend on that call having been made.
     */
    private FirebaseRemoteConfig mFireBaseRemoteConfig;
    /**
     * Kept for asset loading in getJSON and for sending the local broadcast after a fetch.
     */
    public Context mActivity;
    /**
     * These static strings are filled from remote values each time EnableFirebaseconfig runs.
     */
    public static String paynow_button_text_value;
    public static String add_card_button;
    public static String checkout_message_ar, checkout_message_en;
    /**
     * Flat map merged from several JSON sources; each putAll overwrites an existing value with the
     * same key, so the last source merged wins.
     */
    private static final HashMap<String, Object> remoteConfMap = new HashMap<String, Object>();
    /**
     * Passed to fetch only when developer mode is on.
     */
    private static int cacheExpiration;
    public static showMaintaince configHelper;

    UserPrefManager userPrefManager = UserPrefManager.getInstance();
    SessionManager session = SessionManager.getInstance();


    public interface showMaintaince {
        void showMaintaince();
    }

    /**
     * Creates the instance lazily on the first call.
     */
    public static FireBaseRemoteConfigHelper getInstance() {
        if (fireBaseRemoteConfigHelper == null) {
            fireBaseRemoteConfigHelper = new FireBaseRemoteConfigHelper();
        }
        return fireBaseRemoteConfigHelper;
    }

    /**
     * Returns null until fireBaseConfig has run.
     */
    public FirebaseRemoteConfig getFireBaseRemoteConfig(Context context) {
        return mFireBaseRemoteConfig;
    }

    public void fireBaseConfig(final Context context) {

        mActivity = context;
        mFireBaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFireBaseRemoteConfig.setConfigSettings(configSettings);
        HashMap<String, Object> defaultConfigMap = new HashMap<>();

        String localeBlob = session.getRemoteConfigData();
        // The session's locale data is overwritten with the current language's asset on every
        // call, so both the defaults below and the fetch-failure path use that asset.
        String defaultRemoteConfigData = getJSON();
        session.saveRemoteConfigData(defaultRemoteConfigData);

        // Each asset is copied into the session only when nothing is stored yet, so a value saved
        // by an earlier successful fetch is kept.
        if (session.getAnalyticsSetting() == null) {
            String analyticsDefaultData = loadJSONFromAsset(context, "analytics-setting");
            session.saveAnalyticsSetting(analyticsDefaultData);
        }

        if (session.getAwokConfigurationData() == null) {
            String configurationDefaultData = loadJSONFromAsset(context, "awok_configuration");
            session.saveAwokConfiguration(configurationDefaultData);
        }

        if (session.getPaymentIds() == null) {

            String configurationDefaultData = loadJSONFromAsset(context, "payment_ids");
            session.savePaymentIds(configurationDefaultData);
        }

        // These defaults come from the session, so each one is either the last remote value saved
        // or the asset contents.
        defaultConfigMap.put("awok_localization",session.getRemoteConfigData());
        defaultConfigMap.put("analytics_settings",session.getAnalyticsSetting());
        defaultConfigMap.put(PaymentMethod_ID,session.getPaymentIds());
        defaultConfigMap.put("awok_configuration",session.getAwokConfigurationData());
        // These booleans are what getBoolean returns in EnableFirebaseconfig when the remote side
        // sets no value for a key.
        defaultConfigMap.put(FABRIC_ANALYTICS,false);
        defaultConfigMap.put(GA_ANALYTICS,true);
        defaultConfigMap.put(FB_ANALYTICS,true);
        defaultConfigMap.put(MOENGAGE_ANALYTICS,true);
        defaultConfigMap.put("AppsFlayer_Analytics",false);
        defaultConfigMap.put(FIREBASE_ANALYTICS,true);
        defaultConfigMap.put("Optional_Update",true);
        defaultConfigMap.put("whatsapp_connectivity_enabled", "true");
        defaultConfigMap.put("whatsapp_connectivity_number", "971500000000");
        defaultConfigMap.put("email_connectivity_enabled", "true");
        defaultConfigMap.put("email_connectivity_value", "support@store.example");

        defaultConfigMap.put("phone_connectivity_enabled", "true");
        defaultConfigMap.put("phone_connectivity_number", "97140000000");
        defaultConfigMap.put("online_chat_enabled", "true");
        defaultConfigMap.put("online_chat_url", "https://tawk.to/chat/YOUR_TAWK_PROPERTY_ID/default");
        defaultConfigMap.put("request_callback_connectivity_enabled", "true");


        mFireBaseRemoteConfig.setDefaults(defaultConfigMap);

        // Developer mode is set to false above, so the fetch below uses fetch() with the library's
        // own cache expiration.
        if (mFireBaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        (mFireBaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? mFireBaseRemoteConfig.fetch(cacheExpiration) : mFireBaseRemoteConfig.fetch()).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {

                    FabricUtil.crashlyticsLog(0, "Crashlytics_Store_APp", "Firebase Remote config Fetch Succeeded");
                    // Fetched values are activated before any getString call, so the reads below
                    // see them instead of the defaults.
                    mFireBaseRemoteConfig.activateFetched();

                    // A local broadcast with a "refresh" extra tells receivers registered for
                    // "custom-message" to reload.
                    Intent intent = new Intent("custom-message");
                    intent.putExtra("refresh", "refresh");
                    LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);

                    String remoteLocaleValue = mFireBaseRemoteConfig.getString("awok_localization");
                    String remoteConfiguration = mFireBaseRemoteConfig.getString("awok_configuration");
                    String remoteAnalytics = mFireBaseRemoteConfig.getString("analytics_settings");
                    String remotePaymentIds = mFireBaseRemoteConfig.getString(PaymentMethod_ID);
                    String userConnectivity = mFireBaseRemoteConfig.getString("user_connectivity");
                    setUserConnectivityConfig(userConnectivity);
                    String optionalUpdate = mFireBaseRemoteConfig.getString("Optional_Update");
                    // Stored as a String; checkIsAppUpdated casts it back to String.
                    remoteConfMap.put("Optional_Update", optionalUpdate);
                    // The locale strings are merged before the MessageEvent is posted, so
                    // subscribers read the new values; they are then saved for the failure path of
                    // later runs.
                    setLocaleMap(remoteLocaleValue);
                    EventBus.getDefault().post(new MainACt.MessageEvent());
                    session.saveRemoteConfigData(remoteLocaleValue);

                    // getString returns an empty string when no value is set; in that case merging
                    // is skipped and the stored session value is left as it is.
                    if(!remoteAnalytics.isEmpty() && !remoteAnalytics.equalsIgnoreCase("")){
                        session.saveAnalyticsSetting(remoteAnalytics);
                        JsonObject jsonObject = new Gson().fromJson(remoteAnalytics, JsonObject.class);
                        // Gson parses into a plain HashMap, so JSON numbers arrive as Double; for
                        // example 5 is read as 5.0 by getLocalMap.
                        Map<String, Object> mapRemote = new Gson().fromJson(jsonObject.toString(), HashMap.class);
                        remoteConfMap.putAll(mapRemote);
                    }


                    // Configuration keys are merged after the analytics keys, so on a shared key
                    // the configuration value wins.
                    if(!remoteConfiguration.isEmpty() && !remoteConfiguration.equalsIgnoreCase("")){
                        session.saveAwokConfiguration(remoteConfiguration);
                        JsonObject jsonObject = new Gson().fromJson(remoteConfiguration, JsonObject.class);
                        Map<String, Object> mapRemote = new Gson().fromJson(jsonObject.toString(), HashMap.class);
                        remoteConfMap.putAll(mapRemote);
                    }


                    if (!remotePaymentIds.isEmpty() && !remotePaymentIds.equalsIgnoreCase("")) {
                        session.savePaymentIds(remotePaymentIds);
                        JsonObject jsonObject = new Gson().fromJson(remotePaymentIds, JsonObject.class);
                        // each top-level entry holds a nested map whose values are merged in
                        for (int i = 0; jsonObject.size() > i; i++) {
                            Map<String, Object> paymentMap = new Gson().fromJson(jsonObject, new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            // The i-th key is taken from a HashMap key set, so when inner keys
                            // repeat across entries, which value survives depends on hash order.
                            Map<String, ?> objectMap = (Map<String, ?>) paymentMap.get(paymentMap.keySet().toArray()[i]);
                            remoteConfMap.putAll((Map<? extends String, ?>) objectMap);
                        }
                    }


                } else {
                    // Fetch failed: the session's locale data at this point is the language asset
                    // written earlier in this method.
                    FabricUtil.crashlyticsLog(0, "Crashlytics_Store_APp", "Firebase Remote config Fetch failed");
                    setLocaleMap(session.getRemoteConfigData());

                }

                // Runs after both outcomes; after a failure, getBoolean and getString return
                // previously activated or default values.
                EnableFirebaseconfig(context);
            }
        });

    }

    /**
     * Picks the defaults-en asset when the user's language is "en", ignoring case; any other
     * language picks defaults-ar.
     */
    private String getJSON() {

        if (userPrefManager != null && userPrefManager.getUsersLanguage().equalsIgnoreCase("en")) {
            return loadJSONFromAsset(mActivity, "defaults-en");
        }
        return loadJSONFromAsset(mActivity, "defaults-ar");
    }

    /**
     * Copies the current config values into static analytics flags, checkout text, Constants and
     * the payment map, and may open the maintenance screen. Call it only after
     * mFireBaseRemoteConfig has been set.
     */
    private void EnableFirebaseconfig(Context context) {

        AnalyticEventManager.fabric_enabled = mFireBaseRemoteConfig.getBoolean(FABRIC_ANALYTICS);
        boolean isCrashlyticInterceptor = mFireBaseRemoteConfig.getBoolean(CRASHLYTIC_INTERCEPTOR);
        boolean isCrashlyticException = mFireBaseRemoteConfig.getBoolean(CRASHLYTIC_EXCEPTIONS);
        AnalyticEventManager.firebase_enabled = mFireBaseRemoteConfig.getBoolean(FIREBASE_ANALYTICS);
        AnalyticEventManager.adjust_enabled = mFireBaseRemoteConfig.getBoolean("Adjust_Analytics");


        AnalyticEventManager.me_enabled = mFireBaseRemoteConfig.getBoolean(MOENGAGE_ANALYTICS);
        AnalyticEventManager.fb_enabled = mFireBaseRemoteConfig.getBoolean(FB_ANALYTICS);
        AnalyticEventManager.ga_enabled = mFireBaseRemoteConfig.getBoolean(GA_ANALYTICS);
        checkout_message_en = mFireBaseRemoteConfig.getString(alert_message_checkout);
        checkout_message_ar = mFireBaseRemoteConfig.getString(alert_message_checkout_ar);
        paynow_button_text_value = mFireBaseRemoteConfig.getString(paynow_button_text);
        add_card_button = mFireBaseRemoteConfig.getString(addCard_btn);

        boolean isUnderMaintenance = mFireBaseRemoteConfig.getBoolean(MAINTENANCE);
        // Opening the maintenance screen does not stop this method; the remaining settings are
        // still applied.
        if (isUnderMaintenance) {
            NavigationHelper.startUpdateAndMaintainanceAppActivity(context);
        }
        String paymentIDRemoteConfig = mFireBaseRemoteConfig.getString(PaymentMethod_ID);

        try {
            // JSONObject.getString throws when a key is missing; for example, if interval_val is
            // absent, SHOW_OFFER_ALERT is still updated but both interval constants keep their old
            // values.
            JSONObject jsonObject = new JSONObject(mFireBaseRemoteConfig.getString("awok_configuration"));
            Constants.SHOW_OFFER_ALERT = jsonObject.getString("show_offer_alert");
            Constants.INTERVAL_VAL = jsonObject.getString("interval_val");
            Constants.INTERVAL_TERM = jsonObject.getString("interval_term");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject getConfigValues = new JSONObject(paymentIDRemoteConfig);
            Gson gson = new GsonBuilder().create();
            Iterator<String> jsonKeys = getConfigValues.keys();
            // only the first top-level entry is read
            while (jsonKeys.hasNext()) {
                String key = jsonKeys.next();
                String jsonValue = getConfigValues.getString(key);
                // The nested value is read as text and parsed again; if it is not a JSON object,
                // this throws and no payment entries are added.
                JSONObject json = new JSONObject(jsonValue);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key1 = keys.next();
                    String value = json.getString(key1);
                    map.put(key1, value);
                }
                break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When exception reporting is off, both Fabric analytics and the interceptor are forced
        // off, overriding the Fabric flag read above; when it is on, the interceptor follows its
        // own flag.
        if (isCrashlyticException) {
            if (isCrashlyticInterceptor) {
                RestClient.crashlyticsInterceptor = true;
            } else {
                RestClient.crashlyticsInterceptor = false;
            }
        } else {
            AnalyticEventManager.fabric_enabled = false;
            RestClient.crashlyticsInterceptor = false;
        }

        // The exception flag is saved to preferences, and FabricUtil.init runs on every call,
        // whatever the flags are.
        SharedPreferenceManager.saveBooleanValue("isCrashlyticException", isCrashlyticException);
        FabricUtil.init(context);
    }

    /**
     * Returns the shared static map itself, so changes made by a caller are seen by every other
     * reader.
     */
    public HashMap<String, Object> getAllMapValue() {
        return remoteConfMap;
    }


    /**
     * Looks up a key in remoteConfMap. On a miss or an empty string, it merges the current
     * language asset into the map and tries again; if the key is still absent, it returns the key
     * text unchanged.
     */
    public String getLocalMap(String key) {
        String returnValue;
        if (remoteConfMap.get(key) == null || "".equals(remoteConfMap.get(key))) {
            setLocaleMap(getJSON());
            if (remoteConfMap.get(key) != null) {
                returnValue = remoteConfMap.get(key).toString();
            } else {
                returnValue = key;
            }
        } else {
            returnValue = remoteConfMap.get(key).toString();
        }
        return returnValue;
    }



    /**
     * Appends ".json" to the name, reads the whole asset in one read sized by available(), and
     * decodes it as UTF-8; returns null if an IOException occurs.
     */
    public String loadJSONFromAsset(Context context, String filename) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filename+".json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * The "Optional_Update" entry is stored only by a successful fetch, so call this after one; it
     * posts RemoteConfigDataFetched when the value equals "true", ignoring case.
     */
    public void checkIsAppUpdated() {

        boolean isDataReceied = ((String) remoteConfMap.get("Optional_Update")).equalsIgnoreCase("true");
        if (isDataReceied) {
            EventBus.getDefault().post(new RemoteConfigDataFetched());

        }
    }


    /**
     * Expects an object whose values are objects, and merges each inner map flat into
     * remoteConfMap; for example {"g1":{"k":"a"},"g2":{"k":"b"}} leaves a single key k. An empty
     * string is skipped.
     */
    private void setUserConnectivityConfig(String userConnectivity) {


        if (!userConnectivity.isEmpty()) {
            JsonObject jsonObject = new Gson().fromJson(userConnectivity, JsonObject.class);
            Map<String, Object> mapRemote  = new Gson().fromJson(jsonObject, new TypeToken<HashMap<String, Object>>() {}.getType());

            if (jsonObject != null && mapRemote!=null)
            {
                for (int i = 0; jsonObject.size() > i; i++) {
                    Map<String, ?> objectMap = (Map<String, ?>) mapRemote.get(mapRemote.keySet().toArray()[i]);
                    Map<String, Object> stringMap = new HashMap<>(objectMap);

                    remoteConfMap.putAll(stringMap);

                }
            }

        }
    }

    /**
     * Expects a top-level object of groups. If there is a feedback_type group, it is also saved to
     * UserPrefManager as JSON. Every group, feedback_type included, is then flattened into
     * remoteConfMap, so inner keys from different groups overwrite each other.
     */
    public void setLocaleMap(String localeString) {
        if (!localeString.isEmpty() && (!localeString.equalsIgnoreCase(""))) {
            JsonObject jsonObject = new Gson().fromJson(localeString, JsonObject.class);
            Map<String,Object> feedabckTypes = new HashMap<>();

            Map<String, Object> map  = new Gson().fromJson(jsonObject, new TypeToken<HashMap<String, Object>>() {}.getType());
            if (map!=null && map.containsKey("feedback_type")){
                feedabckTypes.putAll((Map<? extends String, ?>) map.get("feedback_type"));
                UserPrefManager.getInstance().saveFeedbackTypes(new Gson().toJson(feedabckTypes));
            }


            if (jsonObject != null && map!=null)
            {
                for (int i = 0; jsonObject.size() > i; i++) {
                    Map<String, ?> objectMap = (Map<String, ?>) map.get(map.keySet().toArray()[i]);
                    Map<String, Object> stringMap = new HashMap<>(objectMap);

                    remoteConfMap.putAll(stringMap);

                }
            }

        }

    }


}
