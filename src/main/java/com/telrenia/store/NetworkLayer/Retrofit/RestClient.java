/*
 * Builds Retrofit ServicesInterface proxies for several back ends and backs them with one of two
 * shared OkHttp clients. initHTTP(false) gives a client whose interceptor stamps each request with
 * the session token, locale, currency, country and device headers; initHTTP(true) gives a client
 * without them. Both clients are built lazily, once, and cached in static fields, while each
 * adapter call creates a new Retrofit instance on top. Settings read at build time, such as
 * crashlyticsInterceptor, the user ID and the Chuck check, stay fixed until dumpHttpClient clears
 * the cache.
 */
package com.telrenia.store.NetworkLayer.Retrofit;

import android.content.SharedPreferences;
import android.os.Build;

import com.telrenia.store.AppController;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    private static SharedPreferences mSharedPrefs;
    /**
     * Client with the header interceptor; it is built on the first initHTTP(false) call and reused
     * until dumpHttpClient.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Client without the header interceptor, returned by initHTTP(true), which the ACM and the
     * other fixed-host adapters use.
     */
    private static OkHttpClient okHttpClientNoHeaders;

    /**
     * Read only while a client is being built, so setting it later has no effect until
     * dumpHttpClient forces a rebuild.
     */
    public static boolean crashlyticsInterceptor = false;

    /**
     * ACM rest client instance
     */
    private static ServicesInterface setUpACMRestClient() {

        // Uses the header-free client, so none of the session headers are attached to these calls.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://claims.store.example/acm/public/api/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(initHTTP(true))
                .build();

        return retrofit.create(ServicesInterface.class);
    }

    /**
     * Fodel rest client instance
     */
    private static ServicesInterface setUpFodelClient() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fo-del.com/api/v0.2/client/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(initHTTP(true))
                .build();

        return retrofit.create(ServicesInterface.class);
    }

    /**
     * restClient
     * Purpose  to create Rest client object
     * this object will be used to do rest call
     */
    private static ServicesInterface setUpRestClient(boolean isWithoutHeaders) {

        // With true the header-free client is used; with false the session headers are added, and
        // getAdapter() passes false.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseURL())
                .addConverterFactory(GsonConverterFactory.create())
                .client(initHTTP(isWithoutHeaders))
                .build();

        return retrofit.create(ServicesInterface.class);
    }

    //setUpRestClientRecommandation
    private static ServicesInterface setUpRestClientRecommandation(boolean isWithoutHeaders) {

        // The host comes from getBaseURLRecommandation, which maps countries the same way as
        // getBaseURL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseURLRecommandation())
                .addConverterFactory(GsonConverterFactory.create())
                .client(initHTTP(isWithoutHeaders))
                .build();

        return retrofit.create(ServicesInterface.class);
    }


    private static String getBaseURL() {

        String baseURL;

        // The stored country is lowercased first, so "AE" and "ae" both pick the same host.
        switch (UserPrefManager.getInstance().getUsersCountry().toLowerCase()) {

            case "ae":
                baseURL = "https://ae.store.example/";
                break;
            case "sa":
                baseURL = "https://sa.store.example/";
                break;

            // Any code other than the two listed, including an empty string, falls through to the
            // global host.
            default:
                baseURL = "https://global.store.example/";


        }

        return baseURL;
    }

    private static String getBaseURLRecommandation() {

        String baseURL;

        switch (UserPrefManager.getInstance().getUsersCountry().toLowerCase()) {

            case "ae":
                baseURL = "https://ae.store.example/";
                break;
            case "sa":
                baseURL = "https://sa.store.example/";
                break;

            default:
                baseURL = "https://global.store.example/";


        }

        return baseURL;
    }

    /**
     * The argument goes straight to setUpRestClient's isWithoutHeaders, so true here means no
     * session headers are sent.
     */
    public static ServicesInterface getAdapter(boolean isHeaderReq) {
        return setUpRestClient(isHeaderReq);
    }

    public static ServicesInterface getAdapterRecommandation(boolean isHeaderReq) {
        return setUpRestClientRecommandation(isHeaderReq);
    }


    public static ServicesInterface getAdapter() {
        return getAdapter(false);
    }

    /**
     * Returns the event-tracking service, and isWithoutHeaders picks the client as in initHTTP.
     */
    public static ServicesInterface getAdapter(boolean isWithoutHeaders, boolean eventTracking) {
        return setUpRestClientForEventTrack(isWithoutHeaders);
    }

    public static ServicesInterface getACMAdapter() {
        return setUpACMRestClient();
    }

    public static ServicesInterface getFodelAdapter() {
        return setUpFodelClient();
    }

    private static ServicesInterface setUpRestClientForEventTrack(boolean isWithoutHeaders) {

        // Lenient parsing lets the converter accept JSON that strict Gson would reject, such as
        // unquoted names.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://events.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(initHTTP(isWithoutHeaders))
                .build();

        return retrofit.create(ServicesInterface.class);
    }

    /**
     * Returns one of the two cached clients, building it first if needed; the flag selects which
     * one, so callers with different flags never share interceptors.
     */
    private static OkHttpClient initHTTP(boolean isWithoutHeaders) {

        if (!isWithoutHeaders) {

            if (okHttpClient == null) {
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

                // Connect and read timeouts are two minutes each; the header-free branch sets the
                // same values, since 120 seconds is two minutes.
                httpClient.connectTimeout(2, TimeUnit.MINUTES);
                httpClient.readTimeout(2, TimeUnit.MINUTES);

                // Added before the header interceptor, so the Crashlytics log shows each request
                // as it was before the session headers were stamped on.
                if(crashlyticsInterceptor) {
                    httpClient.addInterceptor(new CrashlyticsCustomLoggingInterceptor());
                }
                // Chuck, with its notification, is installed only when the logged-in email matches
                // one of these accounts, ignoring case, and an application context is available.
                if("dev1@mail.example".equalsIgnoreCase(SessionManager.getInstance().getLoggedInUserEmail()) && AppController.getInstance().getContext() != null ||
                        "dev2@mail.example".equalsIgnoreCase(SessionManager.getInstance().getLoggedInUserEmail()) && AppController.getInstance().getContext() != null ||
                        "dev3@mail.example".equalsIgnoreCase(SessionManager.getInstance().getLoggedInUserEmail()) && AppController.getInstance().getContext() != null ||
                        "dev4@mail.example".equalsIgnoreCase(SessionManager.getInstance().getLoggedInUserEmail()) && AppController.getInstance().getContext() != null) {
                    ChuckInterceptor chuckInterceptor = new ChuckInterceptor(AppController.getInstance().getContext()).showNotification(true);
                    httpClient.addInterceptor(chuckInterceptor);
                }

                final UserPrefManager uManager = UserPrefManager.getInstance();
                // The user ID is fixed when the client is built, while the other header values are
                // read on each request. A login after this point keeps sending the old ID, or an
                // empty one if nobody was logged in, until dumpHttpClient.
                final String userId = SessionManager.getInstance().getLoggedInUserID() == null ? "" : SessionManager.getInstance().getLoggedInUserID();
                httpClient.addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {

                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder();
                        try {
                            // If any addHeader call throws, for example on a null value, the
                            // headers already added stay, the rest are skipped and the request
                            // still goes out. App-Version removes the dots from the version
                            // string, so it carries digits only.
                            requestBuilder.addHeader("Authorization", SessionManager.getInstance().getToken())
                                    .addHeader("langapi", uManager.getUsersLanguage())
                                    .addHeader("Currency", uManager.getUsersCurrencyCode())
                                    .addHeader("Country", uManager.getUsersCountry())
                                    .addHeader("Cache-Control", "no-cache")
                                    .addHeader("App-Version", String.valueOf("1.937.23".replace(".", "")))
                                    .addHeader("OS", "android")
                                    .addHeader("OS-Version", String.valueOf(Build.VERSION.SDK_INT))
                                    .addHeader("Device-Name", Build.MODEL)
                                    .addHeader("x-awok-uid", userId)
                                    .addHeader("x-awok-did", SessionManager.getInstance().getAdId())
                                    .addHeader("x-environment", UserPrefManager.getInstance().getDebugEnvironment());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Request request = requestBuilder.build();

                        return chain.proceed(request);
                    }
                });

                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                okHttpClient = httpClient.build();
            }
            return okHttpClient;
        } else
        {
            if (okHttpClientNoHeaders == null) {
                OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder();
                httpClient.connectTimeout(120, TimeUnit.SECONDS);
                httpClient.readTimeout(2, TimeUnit.MINUTES);
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                if(crashlyticsInterceptor) {
                    httpClient.addInterceptor(new CrashlyticsCustomLoggingInterceptor());
                }
                // Unlike the header branch, this check does not test for a context, so the Chuck
                // interceptor is built whatever getContext returns.
                if("dev1@mail.example".equalsIgnoreCase(SessionManager.getInstance().getLoggedInUserEmail()) ||
                        "dev2@mail.example".equalsIgnoreCase(SessionManager.getInstance().getLoggedInUserEmail()) ||
                        "dev3@mail.example".equalsIgnoreCase(SessionManager.getInstance().getLoggedInUserEmail()) ||
                        "dev4@mail.example".equalsIgnoreCase(SessionManager.getInstance().getLoggedInUserEmail())) {
                    ChuckInterceptor chuckInterceptor = new ChuckInterceptor(AppController.getInstance().getContext()).showNotification(true);
                    httpClient.addInterceptor(chuckInterceptor);
                }

                okHttpClientNoHeaders = httpClient.build();
            }
            return okHttpClientNoHeaders;
        }
    }

    /**
     * Clears both cached clients, so the next initHTTP call rebuilds them with the current session
     * and flag values; services already created keep their old clients.
     */
    public static void dumpHttpClient() {
        okHttpClient = null;
        okHttpClientNoHeaders = null;
    }

}
