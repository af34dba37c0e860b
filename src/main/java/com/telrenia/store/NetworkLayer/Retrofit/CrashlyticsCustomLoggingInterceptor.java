/*
 * Records Crashlytics breadcrumbs for each OkHttp call that passes through it. Before sending,
 * intercept sets the time zone key and the user through FabricUtil. logRequestDetails then logs
 * the method and URL, the headers with credential values masked, and the request body's byte
 * count. After the response arrives, intercept logs the response length in characters and returns
 * a rebuilt response with the same content.
 */
package com.telrenia.store.NetworkLayer.Retrofit;

import com.telrenia.store.AppController;
import com.telrenia.store.BAL.UserPrefManager;

import java.io.IOException;
import java.util.TimeZone;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class CrashlyticsCustomLoggingInterceptor implements Interceptor {
    private static final String BUILDTYPE_KEY = "BUILD_TYPE";
    private static final String TIMEZONE_KEY = "TIMEZONE";
    UserPrefManager uManager = UserPrefManager.getInstance();

    /**
     * Captured once, when the interceptor is created, so a time zone change after that is not
     * reflected in the key sent on later calls.
     */
    private TimeZone currentTimeZone = TimeZone.getDefault();

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        FabricUtil.crashlyticsSetString(TIMEZONE_KEY, currentTimeZone.getID());
        // The user identity is refreshed on every request, so a login or logout between calls
        // changes what FabricUtil reports.
        if (uManager != null) {
            FabricUtil.setUser(AppController.getInstance().getContext());
        }

        logRequestDetails(request);
        Response response = chain.proceed(request);
        // the body can only be read once, so it is rebuilt after logging
        ResponseBody body = response.body();
        if (body != null) {
            // string() reads the whole response into memory, so a large download is fully buffered
            // here before the caller sees any of it.
            String responseString = body.string();
            // Only the length is logged, so a 1024-character JSON reply gives "RESPONSE: 1024
            // CHARS" and the response content itself never reaches the log.
            FabricUtil.crashlyticsLog("RESPONSE: " + responseString.length() + " CHARS");
            body = ResponseBody.create(body.contentType(), responseString);
            response = response.newBuilder().body(body).build();
        }
        return response;
    }

    private void logRequestDetails(Request request) {
        FabricUtil.crashlyticsLog("REQUEST: " + request.method() + "[" + request.url().toString() + "]");
        FabricUtil.crashlyticsLog(headersForLog(request.headers()));
        FabricUtil.crashlyticsLog(getRequestBody(request));
    }

    private String headersForLog(Headers headers) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            // Names are matched ignoring case, so "cookie" is masked too, while every other header
            // is logged with its real value, one per line.
            boolean redacted = "Authorization".equalsIgnoreCase(name)
                    || "Proxy-Authorization".equalsIgnoreCase(name)
                    || "Cookie".equalsIgnoreCase(name);
            result.append(name).append(": ").append(redacted ? "██" : headers.value(i)).append("\n");
        }
        return result.toString();
    }

    private String getRequestBody(final Request request) {
        try (final Buffer buffer = new Buffer()) {
            // A request without a body, such as a plain GET, makes body() return null, and the
            // NullPointerException lands in the catch, giving "NO BODY"; a 42-byte JSON body gives
            // "42 BYTES".
            request.newBuilder().build().body().writeTo(buffer);
            return buffer.size() + " BYTES";
        } catch (IOException | NullPointerException ignore) {
        }
        return "NO BODY";
    }
}
