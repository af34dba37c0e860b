/*
 * Sends GET, POST, PATCH, PUT and DELETE requests over HttpURLConnection and returns each response
 * body as one string. The constructor installs process-wide HTTPS defaults: a hostname verifier
 * that checks hosts against a fixed list before deferring to the platform verifier, and a TLS
 * socket factory built on a custom trust manager. It also caches the auth token and the user's
 * language, currency and country. Each request method opens a connection, sets a shared group of
 * headers from those cached fields, optionally writes a JSON body, then hands the connection to
 * readURL, which applies timeouts, reads the stream through streamToString and disconnects in a
 * finally block. Because the HTTPS defaults are static, constructing any instance affects every
 * HttpsURLConnection opened later in the process.
 */
package com.telrenia.store.NetworkLayer;

import android.content.SharedPreferences;
import android.util.Log;

import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Util.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ConnectTimeoutException;

public class HTTPClient {
    /**
     * Log tag used by patch, put and delete.
     */
    public static String TAG = "HTTPClient";

    /**
     * Timeout in milliseconds. readURL sets both connect and read timeouts to this value before
     * reading, so in get and delete, which have not connected yet, it replaces their 2000 ms
     * connect timeout. post and put also set it themselves before writing a body.
     */
    static int TIMEOUT_VALUE = 30000;
    /**
     * Captured once at class load, before any constructor replaces the default, so it holds the
     * platform verifier that the custom verifier delegates to. Calling getDefaultHostnameVerifier
     * inside verify would return the custom verifier itself.
     */
    private static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
    /**
     * Header values shared by every request method; each stays an empty string until the
     * constructor fills it. Only token is re-read later, in get.
     */
    String token = "", version = "", deviceId = "", langapi = "", currency = "", country = "";
    /**
     * Source of the auth token, read in the constructor and again on each get.
     */
    SharedPreferences mSharedPrefs;

    /**
     * version and deviceId are stored as given; deviceId is only printed by put. Each call
     * reinstalls the static verifier and socket factory, so the last instance constructed decides
     * both defaults.
     */
    public HTTPClient(final SharedPreferences mSharedPrefs, final String version, final String deviceId) {

        this.version = version;
        this.deviceId = deviceId;
        this.mSharedPrefs = mSharedPrefs;

        // Replaces the default for every HttpsURLConnection created afterwards in the process, not
        // only the ones this class opens.
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {

                // equalsIgnoreCase entries must match the whole hostname regardless of case. The
                // contains entries are case-sensitive substring tests that match anywhere in the
                // hostname.
                if (hostname.equalsIgnoreCase("shop.example") ||
                        hostname.equalsIgnoreCase("www.shop.example") ||
                        hostname.equalsIgnoreCase("ae.shop.example") ||
                        hostname.equalsIgnoreCase("shopcdn.example") ||
                        hostname.equalsIgnoreCase("api.appsflyer.com") ||
                        hostname.equalsIgnoreCase("events.appsflyer.com") ||
                        hostname.equalsIgnoreCase("t.appsflyer.com") ||
                        hostname.equalsIgnoreCase("register.appsflyer.com") ||
                        hostname.equalsIgnoreCase("api2.garvatro.com") ||
                        hostname.equalsIgnoreCase("https://sg-pl.vizury.com") ||
                        hostname.equalsIgnoreCase("sg-pl.vizury.com") ||
                        hostname.equalsIgnoreCase("sandbox.garvatro.com") ||
                        hostname.equalsIgnoreCase("graph.facebook.com") ||
                        hostname.equalsIgnoreCase("lhr.shop.example") ||
                        hostname.equalsIgnoreCase("https://pagead2.googlesyndication.com") ||
                        hostname.equalsIgnoreCase("reports.crashlytics.com") ||
                        hostname.equalsIgnoreCase("ssl.google-analytics.com") ||

                        hostname.equalsIgnoreCase("m1.shopcdn.example") ||
                        hostname.equalsIgnoreCase("m2.shopcdn.example") ||
                        hostname.equalsIgnoreCase("m3.shopcdn.example") ||
                        hostname.equalsIgnoreCase("m4.shopcdn.example") ||
                        hostname.equalsIgnoreCase("m5.shopcdn.example") ||
                        hostname.equalsIgnoreCase("m6.shopcdn.example") ||
                        hostname.equalsIgnoreCase("m7.shopcdn.example") ||
                        hostname.equalsIgnoreCase("m8.shopcdn.example") ||
                        hostname.equalsIgnoreCase("m9.shopcdn.example") ||

                        hostname.equalsIgnoreCase("https://m1-cdn.shop.example") ||
                        hostname.equalsIgnoreCase("https://m2-cdn.shop.example") ||
                        hostname.equalsIgnoreCase("https://m3-cdn.shop.example") ||
                        hostname.equalsIgnoreCase("https://m4-cdn.shop.example") ||
                        hostname.equalsIgnoreCase("https://m5-cdn.shop.example") ||
                        hostname.equalsIgnoreCase("https://m6-cdn.shop.example") ||
                        hostname.equalsIgnoreCase("https://m7-cdn.shop.example") ||
                        hostname.equalsIgnoreCase("https://m8-cdn.shop.example") ||
                        hostname.equalsIgnoreCase("https://m9-cdn.shop.example") ||
                        hostname.equalsIgnoreCase("https://m10-cdn.shop.example") ||
                        hostname.equalsIgnoreCase("https://s4a.shopcdn.example") ||
                        hostname.equalsIgnoreCase("https://s4b.shopcdn.example") ||
                        hostname.equalsIgnoreCase("https://s4c.shopcdn.example") ||
                        hostname.equalsIgnoreCase("https://s4d.shopcdn.example") ||

                        hostname.equalsIgnoreCase("https://s5a.shopcdn.example") ||
                        hostname.equalsIgnoreCase("https://s5b.shopcdn.example") ||
                        hostname.equalsIgnoreCase("https://s5c.shopcdn.example") ||
                        hostname.equalsIgnoreCase("https://s5d.shopcdn.example") ||
                        hostname.equalsIgnoreCase("https://sa.shop.example/") ||
                        hostname.equalsIgnoreCase("sa.shop.example") ||
                        hostname.equalsIgnoreCase("YOUR_ALGOLIA_APP_ID-dsn.algolia.net") ||
                        hostname.equalsIgnoreCase("global.shop.example") ||
                        hostname.equalsIgnoreCase("ae.shop.example") ||
                        hostname.equalsIgnoreCase("sa.shop.example") ||
                        hostname.equalsIgnoreCase("dev.shop.example") ||
                        hostname.contains("google.com") ||
                        hostname.contains("moengage") ||
                        hostname.contains("shop") ||


                        hostname.equalsIgnoreCase("www.paypalobjects.com") ||
                        //Pay pal
                        hostname.equalsIgnoreCase("api.sandbox.braintreegateway.com") ||
                        hostname.equalsIgnoreCase("origin-analytics-sand.sandbox.braintree-api.com") ||
                        hostname.contains("api.braintreegateway.com") ||
                        //Firebase domains
                        hostname.contains("firebaseremoteconfig.googleapis.com") ||
                        hostname.contains("firebasestorage.googleapis.com") ||
                        hostname.contains("firebaseio.com") ||

                        //MAPS
                        hostname.contains("maps.googleapis.com") ||
                        //Adjust
                        hostname.contains("app.adjust.com")
                        ) {
                    // Being on the list is not enough: the platform verifier must still match the
                    // hostname against the server certificate, and its answer is returned.
                    System.out.println("Whitelisted : " + hostname);
                    return PLATFORM_HOSTNAME_VERIFIER.verify(hostname, session);
                } else {
                    // Unlisted hosts are only logged and then fall through to the false return.
                    System.out.println("Blacklisted Host:" + hostname);
                }
                // Returning false makes the HTTPS connection fail with an IOException before any
                // request data is exchanged.
                return false;

            }
        });

        // Client certificates must be within their validity period;
        // server chains are checked by the platform's default trust manager
        TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
            // An empty array means no list of acceptable issuers is offered.
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }

            // Only the first certificate of the chain is checked, and only for its dates. An empty
            // or null array also raises an exception inside the try, so it is rethrown as the same
            // CertificateException.
            public void checkClientTrusted(X509Certificate[] certs, String authType)
                    throws CertificateException {
                try {
                    // Throws if the current time is before notBefore or after notAfter.
                    certs[0].checkValidity();
                } catch (Exception e) {
                    throw new CertificateException("Certificate not valid or trusted.");
                }
            }

            // A new TrustManagerFactory is built on every server check, so any change to the
            // platform trust store is seen on the next handshake.
            public void checkServerTrusted(X509Certificate[] certs, String authType) throws java.security.cert.CertificateException {
                TrustManagerFactory factory;
                try {
                    factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // A null KeyStore makes the factory load the platform's default trust anchors.
                    factory.init((KeyStore) null);
                } catch (GeneralSecurityException e) {
                    throw new CertificateException("Certificate not valid or trusted.");
                }
                // Uses the first X509TrustManager the factory offers. Its checkServerTrusted
                // throws on a bad chain, so reaching the return means the chain passed.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        ((X509TrustManager) manager).checkServerTrusted(certs, authType);
                        return;
                    }
                }
                // Reached only when the factory provides no X509TrustManager, so an empty result
                // is treated as untrusted.
                throw new CertificateException("Certificate not valid or trusted.");
            }
        }};

        // Install the trust manager
        try {
            // A null key-manager argument means this context presents no client certificate of its
            // own.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new java.security.SecureRandom());
            // Like the verifier, this becomes the socket factory for every later
            // HttpsURLConnection in the process.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

        } catch (Exception e) {
            // If building the context fails, the previous default socket factory stays in place
            // and construction still completes.
            e.printStackTrace();
        }

        // If the key is absent, token keeps its empty-string value and the Authorization headers
        // that use it are sent empty.
        if (this.mSharedPrefs.contains(Constants.USER_AUTH_TOKEN_PREFS)) {
            token = this.mSharedPrefs.getString(Constants.USER_AUTH_TOKEN_PREFS, null);
        }

        // Read once per instance, so a later change to the user's language, currency or country is
        // only picked up by a newly constructed HTTPClient.
        langapi = UserPrefManager.getInstance().getUsersLanguage();
        currency = UserPrefManager.getInstance().getUsersCurrencyCode();
        country = UserPrefManager.getInstance().getUsersCountry();

    }

    // Reading response String from HttpUrlConnection Stream
    private static String readURL(URLConnection urlConnection) {
        // Returns an empty string on every failure. HttpURLConnection's getInputStream throws for
        // status codes of 400 and above, so error responses also come back as "" rather than as
        // their body.
        String response = new String();
        try {
            // set a connection timeout
            ((HttpURLConnection) urlConnection).setConnectTimeout(TIMEOUT_VALUE);
            ((HttpURLConnection) urlConnection).setReadTimeout(TIMEOUT_VALUE);

            // Get inputstream to convert to String
            response = streamToString(((HttpURLConnection) urlConnection).getInputStream());

        } catch (SocketTimeoutException e) {
            // Timed out: return an empty response

        } catch (ConnectTimeoutException e) {
            // Timeouts and all other exceptions are only printed, never rethrown to the caller.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ((HttpURLConnection) urlConnection).disconnect();
        }
        // The finally block has already disconnected, so the response is fully buffered before
        // this returns.
        return response;

    }

    // Response for Stream
    private static String streamToString(InputStream is) throws IOException {

        // Lines are appended without separators, so a body of "a\nb\n" comes back as "ab"; callers
        // must not rely on newlines.
        String line = "";
        StringBuilder total = new StringBuilder();

        BufferedReader rd = null;
        // Wrap a BufferedReader around the InputStream
        try {
            // No charset is given, so the platform default is used, which is UTF-8 on Android.
            rd = new BufferedReader(new InputStreamReader(is));

            // Read response until the end
            try {
                while ((line = rd.readLine()) != null) {
                    total.append(line);
                }
            } catch (IOException e) {
                // A read error midway keeps what was read so far, so a truncated body can be
                // returned without any error reaching the caller.
                e.printStackTrace();
            }
        } finally {
            if (rd != null) {
                try {
                    // Closing the reader also closes the wrapped InputStream.
                    rd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Return full String
        return total.toString();
    }

    // HTTP Get Request
    public String get(String urlPath, String params) throws IOException {
        // params is never added to the URL; it is sent only in the Parameters header.
        URL url = new URL(urlPath);

        HttpURLConnection urlConnection = (HttpURLConnection) url
                .openConnection();

        // Overwritten by readURL before the connection opens, so the effective connect timeout is
        // TIMEOUT_VALUE.
        urlConnection.setConnectTimeout(2000);
        urlConnection.setDoInput(true);
        // Refreshes the token field shared with the other methods, though this request takes its
        // Authorization value from SessionManager instead.
        if (mSharedPrefs.contains(Constants.USER_AUTH_TOKEN_PREFS)) {
            token = mSharedPrefs
                    .getString(Constants.USER_AUTH_TOKEN_PREFS, null);

        }
        urlConnection.setRequestMethod("GET");
        urlConnection.setRequestProperty("Parameters", params);

        urlConnection.setRequestProperty("Authorization", SessionManager.getInstance().getToken());

        urlConnection.setRequestProperty("langapi", langapi);
        urlConnection.setRequestProperty("Currency", currency);
        urlConnection.setRequestProperty("Country", country);
        // On a fresh connection this has the same effect as setRequestProperty, since no
        // Cache-Control value exists yet.
        urlConnection.addRequestProperty("Cache-Control", "no-cache");
        urlConnection.setRequestProperty("App-Version", version);
        urlConnection.setRequestProperty("OS", "android");
        urlConnection.setRequestProperty("OS-Version", String.valueOf(android.os.Build.VERSION.SDK_INT));
        urlConnection.setRequestProperty("Device-Name", android.os.Build.MODEL);
        urlConnection.setRequestProperty("x-environment", UserPrefManager.getInstance().getDebugEnvironment());

        // Log headers without the auth token
        Map<String, List<String>> headers = new HashMap<>(urlConnection.getRequestProperties());
        // getRequestProperties returns an unmodifiable map, so the copy is needed before removing
        // the token. Removing from the copy leaves the real header in place.
        headers.remove("Authorization");
        Log.d("Headers:", headers.toString());

        // Nothing has connected yet; readURL's getInputStream opens the connection and sends the
        // GET.
        return readURL(urlConnection);
    }

    // HTTP Post Request
    public String post(String urlPath, String postdata) throws IOException {
        URL url = new URL(urlPath);

        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        // Output is enabled even without a body, which lets a POST go out with an empty payload
        // when postdata is null.
        urlConnection.setDoOutput(true);

        urlConnection.setRequestMethod("POST");
        // Uses the token captured at construction or by the last get, not a fresh read from
        // preferences.
        urlConnection.setRequestProperty("Authorization", token);
        urlConnection.setRequestProperty("langapi", langapi);
        urlConnection.setRequestProperty("Currency", currency);
        urlConnection.setRequestProperty("Country", country);
        urlConnection.addRequestProperty("Cache-Control", "no-cache");
        urlConnection.setRequestProperty("App-Version", version);
        urlConnection.setRequestProperty("OS", "android");
        urlConnection.setRequestProperty("x-environment", UserPrefManager.getInstance().getDebugEnvironment());

        urlConnection.setRequestProperty("OS-Version", String.valueOf(android.os.Build.VERSION.SDK_INT));
        urlConnection.setRequestProperty("Device-Name", android.os.Build.MODEL);

        // Log headers without the auth token
        Map<String, List<String>> headers = new HashMap<>(urlConnection.getRequestProperties());
        headers.remove("Authorization");
        Log.d("Headers:", headers.toString());

        // With a null body, no Content-Type is sent and the only timeouts applied are those
        // readURL sets.
        if (postdata != null) {
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setConnectTimeout(TIMEOUT_VALUE);
            urlConnection.setReadTimeout(TIMEOUT_VALUE);
            // getOutputStream opens the connection, so every header must be set before this line;
            // setting one afterwards throws IllegalStateException.
            OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
            wr.write(postdata);
            // Closing the writer flushes the buffered JSON into the request body before readURL
            // reads the response.
            wr.close();
        }
        return readURL(urlConnection);
    }

    // HTTP Patch request
    String patch(String urlPath, String postdata) throws IOException {
        Log.d(TAG, "langapi :" + langapi);
        URL url = new URL(urlPath);
        HttpURLConnection urlConnection = (HttpURLConnection) url
                .openConnection();
        urlConnection.setRequestProperty("Authorization", token);
        urlConnection.setRequestProperty("langapi", langapi);
        urlConnection.setRequestProperty("Currency", currency);
        urlConnection.setRequestProperty("Country", country);
        urlConnection.setRequestMethod("PATCH");
        urlConnection.setDoInput(true);
        urlConnection.addRequestProperty("Cache-Control", "no-cache");
        urlConnection.setRequestProperty("App-Version", version);
        urlConnection.setRequestProperty("OS", "android");
        urlConnection.setRequestProperty("OS-Version", String.valueOf(android.os.Build.VERSION.SDK_INT));
        urlConnection.setRequestProperty("Device-Name", android.os.Build.MODEL);

        // Content-Type is only set when a body is written; a null postdata sends the PATCH without
        // one.
        if (postdata != null) {
            urlConnection.setRequestProperty("Content-Type", "application/json");
            OutputStreamWriter wr = new OutputStreamWriter(
                    urlConnection.getOutputStream());
            wr.write(postdata);
            wr.close();
        }

        return readURL(urlConnection);
    }

    // HTTP Put Request
    public String put(String urlPath, String postdata) throws IOException {
        // Same header set as post, plus an explicit doInput and a doOutput that follows whether a
        // body is present.
        Log.d(TAG, "langapi :" + langapi);
        URL url = new URL(urlPath);
        HttpURLConnection urlConnection = (HttpURLConnection) url
                .openConnection();
        urlConnection.setDoInput(true);
        // A body needs an output stream, which a plain HttpURLConnection only opens when asked.
        urlConnection.setDoOutput(postdata != null);
        urlConnection.setRequestMethod("PUT");
        urlConnection.setRequestProperty("Authorization", token);
        urlConnection.setRequestProperty("langapi", langapi);
        urlConnection.setRequestProperty("Currency", currency);
        urlConnection.setRequestProperty("Country", country);
        urlConnection.addRequestProperty("Cache-Control", "no-cache");
        urlConnection.setRequestProperty("App-Version", version);
        urlConnection.setRequestProperty("OS", "android");
        urlConnection.setRequestProperty("x-environment", UserPrefManager.getInstance().getDebugEnvironment());
        urlConnection.setRequestProperty("OS-Version", String.valueOf(android.os.Build.VERSION.SDK_INT));
        urlConnection.setRequestProperty("Device-Name", android.os.Build.MODEL);

        if (postdata != null) {
            urlConnection.setRequestProperty("Content-Type", "application/json");
            // Set here because getOutputStream connects before readURL runs, so its connect
            // timeout would come too late for the write.
            urlConnection.setConnectTimeout(TIMEOUT_VALUE);
            urlConnection.setReadTimeout(TIMEOUT_VALUE);
            OutputStreamWriter wr = new OutputStreamWriter(
                    urlConnection.getOutputStream());
            wr.write(postdata);
            wr.close();
        }
        // Printed after the body is written and before the response is read, so these lines appear
        // even when the request later fails.
        System.out.println("App-Version" + version);
        System.out.println("OS-Version" + String.valueOf(android.os.Build.VERSION.SDK_INT));
        System.out.println("Device-Name" + android.os.Build.MODEL);
        System.out.println("Device-UID" + deviceId);

        // readURL returns "" for timeouts and error statuses, as for every other method.
        return readURL(urlConnection);

    }

    // Http Delete Request
    public String delete(String urlPath, String params) throws IOException {
        Log.d(TAG, "langapi :" + langapi);
        URL url = new URL(urlPath);

        HttpURLConnection urlConnection = (HttpURLConnection) url
                .openConnection();

        // As in get, readURL replaces this 2000 ms connect timeout with TIMEOUT_VALUE before
        // connecting.
        urlConnection.setConnectTimeout(2000);
        urlConnection.setDoInput(true);
        urlConnection.setRequestMethod("DELETE");
        // Like get, DELETE sends no body; its parameters travel only in this header.
        urlConnection.setRequestProperty("Parameters", params);

        urlConnection.setRequestProperty("Authorization", token);
        urlConnection.setRequestProperty("langapi", langapi);
        urlConnection.setRequestProperty("Currency", currency);
        urlConnection.setRequestProperty("Country", country);
        urlConnection.addRequestProperty("Cache-Control", "no-cache");
        urlConnection.setRequestProperty("App-Version", version);
        urlConnection.setRequestProperty("OS", "android");
        urlConnection.setRequestProperty("x-environment", UserPrefManager.getInstance().getDebugEnvironment());
        urlConnection.setRequestProperty("OS-Version", String.valueOf(android.os.Build.VERSION.SDK_INT));
        urlConnection.setRequestProperty("Device-Name", android.os.Build.MODEL);

        // The DELETE is sent when readURL calls getInputStream, and the connection is closed there
        // afterwards.
        return readURL(urlConnection);
    }

}
