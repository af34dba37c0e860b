/*
 * Loads the URL from the DATA intent extra into a JavaScript-enabled WebView, sending the session
 * token as an AUTHORIZATION header, under a toolbar titled from the title extra. MyWebViewClient
 * keeps link navigation inside the WebView and hides the progress overlay once a page finishes. It
 * also hides the page and shows a server error alert when the main frame fails to load. Page
 * script can call the object exposed as Android to open the orders list or the home screen. Every
 * resume applies the user's stored language to the resources again.
 */
package com.telrenia.store.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.orders.orders_list.OrdersListActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CategoryWebView extends BaseActivity {

    private SharedPreferences mSharedPrefs;
    LinearLayout progressLayout;
    private WebView webView;
    private String data = "";
    private String title = "";
    Map<String, String> extraHeaders = new HashMap<>();
    ActionBar ab = null;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_web_view);

        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().getStringExtra("DATA") != null) {
            data = getIntent().getStringExtra("DATA");
        }

        // The analytics screen name is chosen by a case-insensitive title match. An empty title is
        // logged as terms of use, and any other title logs nothing.
        if (title != null) {
            if (title.equalsIgnoreCase("Flash Sale")) {
                AnalyticEventManager.logSetScreenName(Trackingconstants.flashSaleUpcoming, CategoryWebView.this);
            } else if (title.equalsIgnoreCase("Privacy Policy")) {
                AnalyticEventManager.logSetScreenName(Trackingconstants.privacyPolicy, CategoryWebView.this);
            } else if (title.equalsIgnoreCase("Terms of Service")) {
                AnalyticEventManager.logSetScreenName(Trackingconstants.termsOfUse, CategoryWebView.this);
            } else if (title.equalsIgnoreCase("")) {
                AnalyticEventManager.logSetScreenName(Trackingconstants.termsOfUse, CategoryWebView.this);
            }
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(title);
        webView = (WebView) findViewById(R.id.webView);
        progressLayout = (LinearLayout) findViewById(R.id.progressLayout);
        progressLayout.setVisibility(View.VISIBLE);
        // These headers go only with the loads made in this method and its retry. Links followed
        // through shouldOverrideUrlLoading call loadUrl without them.
        extraHeaders.put("AUTHORIZATION", SessionManager.getInstance().getToken());
        webView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches WebAppInterface as the global Android, and can call only its
        // @JavascriptInterface methods.
        webView.addJavascriptInterface(new WebAppInterface(), "Android");
        webView.setWebViewClient(new MyWebViewClient());

        if (Utilities.hasNetworkConnection()) {
            // A missing or empty URL loads nothing, and the progress overlay then stays visible.
            if (data != null && !data.equalsIgnoreCase("")) {
                webView.loadUrl(data, extraHeaders);

            }
        }else {
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    if (data != null && !data.equalsIgnoreCase("")) {
                        webView.loadUrl(data, extraHeaders);

                    }
                }
            });
        }


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps link taps inside this
            // screen.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressLayout.setVisibility(View.GONE);
        }
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            // Failures of subresources such as images are ignored. Only a main-frame failure hides
            // the page.
            if (request.isForMainFrame()) {
                progressLayout.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                AlertHelper.showServerErrorAlert(CategoryWebView.this, null);
            }
            super.onReceivedError(view, request, error);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // From API 23 the overload above reports the error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            // Before API 23 this overload is the only error report, so it does the same work as
            // the request-based overload.
            progressLayout.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            AlertHelper.showServerErrorAlert(CategoryWebView.this, null);
        }
    }

    public class WebAppInterface {

        @JavascriptInterface
        public void showToast() {
            // Whatever its name says, this method opens the orders list.
            Intent intent = new Intent(CategoryWebView.this, OrdersListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        @JavascriptInterface
        public void showHomeScreen() {
            Intent intent = new Intent(CategoryWebView.this, MainACt.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Finishing removes this page, so Back from the home screen does not return to it.
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // BaseActivity applies the language only when the context is attached. This re-applies it
        // on every resume.
        setLocale(getApplicationContext(), UserPrefManager.getInstance().getUsersLanguage());
    }

    /**
     * Sets the JVM default locale, then pushes a configuration with that locale into both the base
     * context's resources and the given context's resources.
     */
    private void setLocale(Context context,String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);

        Configuration config = getResources().getConfiguration();
        // setLayoutDirection and setLocale exist only from API 17. On older versions only the
        // locale field is set, and the layout direction is not changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            config.setLayoutDirection(new Locale(lang));
            config.setLocale(new Locale(lang));
        }
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
        context.getResources().updateConfiguration(config, null);
    }
}
