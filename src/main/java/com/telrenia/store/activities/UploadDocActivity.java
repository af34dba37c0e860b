/*
 * Loads an order's document upload page in a WebView and connects the page's file inputs to the
 * system picker. onCreate reads the extras and attaches UploadWebViewClient, which keeps
 * navigation inside the screen and shows retry alerts, and UploadChromeClient, which stores the
 * input's callback and launches the picker through openPicker. onActivityResult then answers
 * whichever callback is pending and clears it. Every retry goes back through loadPage, and leaving
 * by back or Up logs webviewClosed with the order number and user id before finishing.
 */
package com.telrenia.store.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;

/**
 * Web page where the user uploads the documents an order needs. Extras: "URL" (the page),
 * "TITLE" (toolbar title) and "orderNumber". The page's file inputs open the system picker.
 */
public class UploadDocActivity extends BaseActivity {

    /**
     * Lets onActivityResult tell picker results apart from other results, and lets openPicker feed
     * a cancel through the same path.
     */
    private static final int FILE_CHOOSER_REQUEST = 1001;

    WebView uploadWebView;
    RelativeLayout progressLayout;
    Toolbar toolbar;

    private String url;
    private String orderNumber;
    /**
     * Callback of the file input that opened the picker (API 21 and later).
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Same for API 19 and 20, whose inputs take a single file.
     */
    private ValueCallback<Uri> legacyFileCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_doc);
        AnalyticEventManager.logSetScreenName(Trackingconstants.webviewUploadDoc, this);

        toolbar = findViewById(R.id.toolbar);
        uploadWebView = findViewById(R.id.upload_doc_web_view);
        progressLayout = findViewById(R.id.progressLayout);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = getIntent().getStringExtra("TITLE");
        getSupportActionBar().setTitle(title != null ? title : getString(R.string.upload_documents));

        url = getIntent().getStringExtra("URL");
        orderNumber = getIntent().getStringExtra("orderNumber");
        initWebView();
        // initWebView has to run first so both clients are attached before the first request
        // starts.
        loadPage();
    }

    private void initWebView() {
        WebSettings settings = uploadWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        uploadWebView.setWebViewClient(new UploadWebViewClient());
        uploadWebView.setWebChromeClient(new UploadChromeClient());
    }

    private void loadPage() {
        // Without a connection no load starts; the retry listener calls loadPage again, which
        // checks the connection anew.
        if (Utilities.hasNetworkConnection()) {
            // The overlay shown here is hidden by onPageFinished or by either onReceivedError
            // overload.
            progressLayout.setVisibility(View.VISIBLE);
            uploadWebView.loadUrl(url);
        } else {
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    loadPage();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are handed to the base class unchanged.
        if (requestCode != FILE_CHOOSER_REQUEST) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // The page must always get an answer, or its file input stops responding.
        if (filePathCallback != null) {
            // Stays null when no files come back, which the page reads as no selection.
            Uri[] result = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // parseResult exists only from API 21; a cancelled pick yields null here.
                result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            }
            filePathCallback.onReceiveValue(result);
            // Clearing the field marks no request as pending, so a later result with no callback
            // does nothing.
            filePathCallback = null;
        } else if (legacyFileCallback != null) {
            // A cancelled pick or an intent without data delivers null, which still answers the
            // input.
            Uri result = resultCode == RESULT_OK && data != null ? data.getData() : null;
            legacyFileCallback.onReceiveValue(result);
            legacyFileCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page's own history and closes the screen only from its first page.
        if (uploadWebView.canGoBack()) {
            uploadWebView.goBack();
        } else {
            closePage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closePage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void closePage() {
        // An empty string replaces a null id so the event always gets a value for the user.
        String userId = SessionManager.getInstance().getLoggedInUserID();
        AnalyticEventManager.webviewClosed(orderNumber, userId != null ? userId : "");
        finish();
    }

    private void openPicker(Intent pickerIntent) {
        try {
            startActivityForResult(pickerIntent, FILE_CHOOSER_REQUEST);
        } catch (android.content.ActivityNotFoundException e) {
            // When no app handles the picker intent, the pending callback is answered with null
            // through the normal result path, freeing the file input before the alert appears.
            onActivityResult(FILE_CHOOSER_REQUEST, RESULT_CANCELED, null);
            AlertHelper.showAlertPopUp(this, getString(R.string.upload_failed));
        }
    }

    private class UploadWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link stays inside this screen.
            view.loadUrl(url);
            // Returning true after the explicit loadUrl stops the WebView from handling the link a
            // second time.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the overlay that loadPage showed before starting the request.
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failure of the page itself is reported, not of one of its images or scripts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !request.isForMainFrame()) {
                return;
            }
            // The alert's retry restarts the whole load through loadPage, including its network
            // check.
            progressLayout.setVisibility(View.GONE);
            AlertHelper.showServerErrorAlert(UploadDocActivity.this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    loadPage();
                }
            });
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // From API 23 the overload above reports the error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            // Reached only below API 23, where this overload is the one that reports load
            // failures.
            progressLayout.setVisibility(View.GONE);
            AlertHelper.showServerErrorAlert(UploadDocActivity.this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    loadPage();
                }
            });
        }
    }

    private class UploadChromeClient extends WebChromeClient {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // An earlier callback still waiting is answered with null before it is replaced, so
            // that input is not left hanging.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = callback;
            openPicker(params.createIntent());
            // Returning true tells the WebView that the app shows the chooser and will answer the
            // callback itself.
            return true;
        }

        /**
         * Called instead of onShowFileChooser on API 19 and 20 (not part of the public API, so it
         * is no override).
         */
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
            legacyFileCallback = callback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
            // The chooser wrapper lets the user pick which app supplies the file, titled with the
            // upload_documents string.
            openPicker(Intent.createChooser(intent, getString(R.string.upload_documents)));
        }
    }
}
