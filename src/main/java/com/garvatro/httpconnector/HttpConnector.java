/*
 * Sends JSON requests over an HttpURLConnection that Firebase Performance has instrumented, and
 * wraps the reply in a Response. postRequest and getRequest both delegate to sendRequest, which
 * writes a body only for POST. On status 200 the first line of the body is parsed into
 * responseClass; on any other status the first line of the error stream becomes a ResponseError
 * and hasError is set. IOExceptions are logged when debug is on and then rethrown, and the finally
 * block always closes the streams and disconnects.
 */
package com.garvatro.httpconnector;

import com.garvatro.logger.Log;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Http connector that makes post and get request
 */
public class HttpConnector {

    private boolean debug;
    private Gson gson;
    public static Log logger;
    private HttpURLConnection conn = null;
    /**
     * Overwritten by each request, so after a call it holds the status code of the most recent
     * request.
     */
    private int httpStatus = 0;

    public HttpConnector(Gson gson, boolean debug, Log logger) {
        this.debug = debug;
        this.gson = gson;
        // The logger is static, so constructing another HttpConnector replaces the logger used by
        // every instance.
        HttpConnector.logger = logger;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Each call opens its own connection and disconnects it, so no connection is reused between
     * requests; input is written only for POST.
     */
    private <T> Response<T> sendRequest(String endpoint, String apiKey, HttpMethods method, String input, Class<T> responseClass) throws IOException, JsonSyntaxException {

        URL url = new URL(endpoint);

        if (debug) {
            logger.info(new StringBuilder().append("**Request**  ").append("\t").append(method).append(":").append("\t").append(endpoint).toString());
            logger.info(new StringBuilder().append("**Payload**").append("\t").append(input).toString());
        }

        JsonObject resObject = null;
        BufferedReader br = null;
        OutputStreamWriter wr = null;
        try {
            // instrument wraps the connection so Firebase Performance records the request, and the
            // result is cast back to HttpURLConnection to set the method and read the status.
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod(method.toString());
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/json");
            // apiKey is sent as the Authorization header exactly as passed, with no scheme prefix
            // added.
            conn.setRequestProperty("Authorization", apiKey);
            conn.setRequestProperty("Client-Id", "MobileKit.Android");
            // Output is enabled only for POST, which matches the write below; GET sends no body.
            conn.setDoOutput(HttpMethods.POST == method);
            conn.connect();
            if (HttpMethods.POST == method) {
                wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(input);
                wr.flush();
            }
            // Only exactly 200 counts as success: a 201 or 204 takes the error branch and comes
            // back with hasError true.
            httpStatus = conn.getResponseCode();
            if (httpStatus == HttpURLConnection.HTTP_OK) {
                br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
                String resString = br.readLine();
                // If the body is empty, readLine returns null, resObject stays null and the
                // wrapped response is null.
                if (resString != null) resObject = gson.fromJson(resString, JsonObject.class);
                if (debug) {
                    logger.info(new StringBuilder().append("** HttpResponse**  Status 200 OK").append(resObject).toString());
                }

                // The line is parsed twice: first into a generic JsonObject for logging, then its
                // string form into responseClass.
                T response = resObject != null ? gson.fromJson(resObject.toString(), responseClass) : null;

                Response t = new Response(response);
                t.httpStatus = httpStatus;

                return t;
            } else {
                String resString = null;
                // getErrorStream can be null when the server sent no error body; the error then
                // stays null but hasError is still true.
                if (conn.getErrorStream() != null) {
                    br = new BufferedReader(new InputStreamReader((conn.getErrorStream())));
                    resString = br.readLine();
                }

                JsonObject errObj = null;
                if (resString != null) errObj = gson.fromJson(resString, JsonObject.class);
                ResponseError error = errObj != null ? gson.fromJson(errObj.toString(), ResponseError.class) : null;

                Response t = new Response(null);
                t.error = error;
                t.hasError = true;
                t.httpStatus = httpStatus;

                if (debug) {
                    logger.info(new StringBuilder().append("** HttpResponse**  StatusError: ").append(t.httpStatus).append(errObj).toString());
                }

                return t;
            }

        } catch (IOException ioe) {
            if (debug) {
                logger.info(new StringBuilder().append("** Exception ** ").append(ioe.toString()).toString());
            }
            // The exception is rethrown after logging, and the finally block still closes the
            // streams and the connection.
            throw ioe;
        } finally {
            // Close readers and the connection
            if (br != null) br.close();
            if (wr != null) wr.close();
            if (conn != null) conn.disconnect();
        }
    }

    public <T> Response<T> postRequest(String endpoint, String apiKey, String input, Class<T> responseClass) throws JsonSyntaxException, IOException {
        return sendRequest(endpoint, apiKey, HttpMethods.POST, input, responseClass);
    }

    public <T> Response<T> getRequest(String endpoint, String apiKey, Class<T> responseClass) throws JsonSyntaxException, IOException {
        // GET passes null input, which is never written because the body is sent only for POST.
        return sendRequest(endpoint, apiKey, HttpMethods.GET, null, responseClass);
    }

    public enum HttpMethods {
        GET,
        POST;
    }
}
