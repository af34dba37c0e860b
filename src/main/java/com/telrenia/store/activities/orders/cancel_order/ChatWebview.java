/*
 * Shows an online chat page inside a WebView with JavaScript turned on. onCreate sets up the
 * toolbar with an up arrow and makes sure the remote-config map exists. initViews then shows the
 * progress layout and loads the "chat_url" extra; with no network it shows an alert whose retry
 * does the load. MyWebViewClient keeps every navigation inside this WebView and hides the progress
 * layout when a page finishes. On a main-page load error it hides both the progress layout and the
 * WebView and shows the server-error alert.
 */
package com.telrenia.store.activities.orders.cancel_order;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.AppController;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;

public class ChatWebview extends BaseActivity {

    @BindView(R.id.chat_web_view)
    WebView chatWebView;

    @BindView(R.id.progressLayout)
    LinearLayout progressLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    FireBaseRemoteConfigHelper fbConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_web_view);
        // The bind comes before setSupportActionBar, because the toolbar field is null until then.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if(AppController.getFbLocalizeMap() == null){
            AppController.getInstance().initFBRemoteConf(this);
        }
        fbConfig = AppController.getFbLocalizeMap();
        initViews();
    }

        @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the toolbar's up arrow, which simply finishes this screen. Every
        // other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initViews(){
        // Shown before the load starts, and hidden only by onPageFinished or one of the error
        // handlers.
        progressLayout.setVisibility(View.VISIBLE);
        WebSettings webSettings = chatWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        chatWebView.setWebViewClient(new MyWebViewClient());

        if (Utilities.hasNetworkConnection()) {
            chatWebView.loadUrl(getIntent().getStringExtra("chat_url"));
        } else {
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    // The retry loads the URL without checking the network again.
                    chatWebView.loadUrl(getIntent().getStringExtra("chat_url"));
                }
            });

        }
    }

    private class MyWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failures of sub-resources such as images are ignored; only a failure of the page
            // itself replaces the view with the alert.
            if (request.isForMainFrame()) {
                progressLayout.setVisibility(View.GONE);
                chatWebView.setVisibility(View.GONE);
                AlertHelper.showServerErrorAlert(ChatWebview.this,null);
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
            // Below API 23, every report reaching this overload gets the same hide-and-alert
            // handling as a main-frame error in the overload above.
            progressLayout.setVisibility(View.GONE);
            chatWebView.setVisibility(View.GONE);
            AlertHelper.showServerErrorAlert(ChatWebview.this,null);
        }
    }
}
