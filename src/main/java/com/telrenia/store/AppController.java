/*
 * Application object that starts the app-wide SDKs in onCreate and hands out lazily built shared
 * services. Crash reporting comes first. The static instance is stored next, then MoEngage push,
 * Adjust, Flurry, Firebase and Facebook are initialized in that order. A Volley queue and image
 * loader, an Algolia client with two indexes, and a Google Analytics tracker are each built on
 * first request and then reused. Other code must call initFBRemoteConf before getFbLocalizeMap
 * returns anything but null.
 */
package com.telrenia.store;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.algolia.search.saas.Client;
import com.algolia.search.saas.Index;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.telrenia.store.Analytics.AdjustAnalyticsManager;
import com.telrenia.store.Analytics.FlurryAnalyticsManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.FabricUtil;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.LruBitmapCache;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.inbox.adapters.NotificationsCenterAdapter;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.addon.inbox.InboxManager;
import com.moengage.core.MoEngage;
import com.moengage.core.model.AppStatus;
import com.moengage.push.PushManager;

import io.fabric.sdk.android.Fabric;

public class AppController extends MultiDexApplication implements PushManager.OnTokenReceivedListener {

    public static final String TAG = AppController.class.getSimpleName();
    public static FireBaseRemoteConfigHelper fbRemoteConf;
    private static AppController mInstance;
    private static Tracker mTracker;
    private Context context;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private Client client;
    Index mAlogliaSearchIndex;
    Index mAlogliaConfigIndex;

    /**
     * The application context is looked up on first call and cached in this field.
     */
    public Context getContext() {
        if (context == null) {
            context = getApplicationContext();
        }
        return context;
    }



    /**
     * Both index getters share one cached client, and each index is built once from its string
     * resource.
     */
    public Index getAlgoliaSearchIndex() {

        if (client == null) {
            client = getClient();
        }
        if (mAlogliaSearchIndex == null) {
            mAlogliaSearchIndex = client.getIndex(getString(R.string.algloia_search_index));
        }
        return mAlogliaSearchIndex;
    }

    /**
     * Builds a fresh Client on every call; only the getters above keep it in the client field.
     */
    Client getClient() {
        Client client = new Client(getResources().getString(R.string.aloglia_app_id),
                getResources().getString(R.string.aloglia_api_key));
        return client;
    }

    public Index getAlgoliaConfigIndex() {

        if (client == null) {
            client = getClient();
        }
        if (mAlogliaConfigIndex == null) {
            mAlogliaConfigIndex = client.getIndex(getString(R.string.algolia_config_index));
        }
        return mAlogliaConfigIndex;
    }

    /**
     * Starts MoEngage and reports whether this launch is a first install or an update. It
     * registers this object as the push-token observer, so onTokenReceived is called when a token
     * arrives, and sets the adapter for the notification inbox.
     */
    void initAlaytics() {
        // To update small icon to notification drawable icon
        // To update large icon to notification drawable icon
        MoEngage.initialise(new MoEngage.Builder(this, getResources().getString(R.string.mo_engage_app_id))
                .setSenderId("YOUR_SENDER_ID")
                .setNotificationSmallIcon(R.drawable.ic_awok)
                .setNotificationLargeIcon(R.drawable.ic_awok)
                .optOutNotificationLargeIcon()
                .optOutMoEngageExtras()
                .setLogLevel(5)
                .enableLogsForSignedBuild()
                .build());
        /*To notificate isInstall or Update*/
        if (Utilities.isFirstInstall(this)) {
            MoEHelper.getInstance(getApplicationContext()).setAppStatus(AppStatus.INSTALL);
        } else {
            MoEHelper.getInstance(getApplicationContext()).setAppStatus(AppStatus.UPDATE);
        }
        //Add token obserer
        PushManager.getInstance().setTokenObserver(this);
        InboxManager.getInstance().setInboxAdapter(new NotificationsCenterAdapter());
    }


    @Override
    public void onCreate() {
        // Crash reporting is set up first so that failures in the later SDK initializers are
        // reported.
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // The instance is stored before the remaining initializers run, so getInstance returns
        // this from within them.
        mInstance = this;
        FabricUtil.init(this);
        initAlaytics();
        // adjust
        initAdjustAnalytics(this);

        // Flurry
        FlurryAnalyticsManager.init(this);

        FirebaseApp.initializeApp(this);

        // Fb
        FacebookSdk.sdkInitialize(this);


    }



    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex must be installed here, before onCreate, so classes from secondary dex files
        // can load.
        MultiDex.install(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // The queue is built on the application context, so it is not tied to any one
            // activity.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // The image loader shares the single request queue and adds an in-memory bitmap cache.
            mImageLoader = new ImageLoader(this.getRequestQueue(),
                    new LruBitmapCache());
        }
        return this.mImageLoader;
    }

    /**
     * Google Analytics
     */
    public synchronized Tracker getDefaultTracker() {
        // Built once and kept in a static field. It turns on exception reporting, advertising-id
        // collection and automatic activity tracking.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // To enable debug logging use: adb shell setprop log.tag.GAv4 DEBUG
            mTracker = analytics.newTracker("UA-XXXXXXXX-X");
            mTracker.enableExceptionReporting(true);
            mTracker.enableAdvertisingIdCollection(true);
            /**
             * Enable automatic activity tracking
             */
            mTracker.enableAutoActivityTracking(true);
        }
        return mTracker;
    }

    @Override
    public void onTokenReceived(String token) {
        System.out.println("Push Token from MOEngage received");

        // The push token is saved to preferences and also passed to Adjust.
        UserPrefManager.getInstance().saveDeviceToken(token);

        Adjust.setPushToken(token, context);

    }


    private void initAdjustAnalytics(final Context context) {
        AdjustAnalyticsManager.init(context);
        // Adjust's lifecycle callbacks are registered on the application, so Android calls them
        // for every activity.
        registerActivityLifecycleCallbacks(new AdjustAnalyticsManager.AdjustLifecycleCallbacks());
    }


    public void initFBRemoteConf(Context context) {
        new UserPrefManager();
        // Any language other than "en" is reported to Firebase Analytics as "AR".
        if (UserPrefManager.getInstance().getUsersLanguage().equals("en")) {
            FirebaseAnalytics.getInstance(this).setUserProperty("language", "EN");
        } else {
            FirebaseAnalytics.getInstance(this).setUserProperty("language", "AR");
        }

        String fbUserId = "";
        // A logged-in user is identified by account ID, and anyone else by advertising ID.
        if (SessionManager.getInstance().isLoggedIn()) {
            fbUserId = SessionManager.getInstance().getLoggedInUserID();
            FirebaseAnalytics.getInstance(this).setUserId(fbUserId);
        } else {
            fbUserId = Utilities.fetchAdvertisingId();
            FirebaseAnalytics.getInstance(this).setUserId(fbUserId);
        }

        // The helper is stored statically before the config fetch starts, so getFbLocalizeMap
        // returns it from here on.
        fbRemoteConf = FireBaseRemoteConfigHelper.getInstance();
        FireBaseRemoteConfigHelper.getInstance().fireBaseConfig(context);
    }

    public static FireBaseRemoteConfigHelper getFbLocalizeMap() {
        return fbRemoteConf;
    }
}
