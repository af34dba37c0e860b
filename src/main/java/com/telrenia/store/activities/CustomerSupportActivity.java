/*
 * Shows the support site in a WebView under a toolbar whose navigation arrow closes the screen.
 * onCreate binds the views, logs analytics, sets up the toolbar and then calls initViews. A
 * progress overlay is shown at once and hidden only when a page finishes loading. With no network,
 * an alert offers a retry that loads the same URL.
 */
package com.telrenia.store.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;

public class CustomerSupportActivity extends BaseActivity{

    Toolbar toolbar;

    WebView customerSupportWV;

    RelativeLayout progressRL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_support);

        ButterKnife.bind(this);

        AnalyticEventManager.logSetScreenName(Trackingconstants.customerSupport, this);

        // The per-user support event is sent only when the session returns a non-null user id; the
        // screen-name event above is always sent.
        if (SessionManager.getInstance().getLoggedInUserID() != null) {
            AnalyticEventManager.customerSupport(SessionManager.getInstance().getLoggedInUserID());
        }

        setUpToolbar();
        initViews();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // setSupportActionBar just above is what makes the action bar available here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.customer_support));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        // If there is no network and the user never retries, no page finishes and the overlay
        // stays visible.
        progressRL.setVisibility(View.VISIBLE);
        customerSupportWV.getSettings().setJavaScriptEnabled(true);
        if (Utilities.hasNetworkConnection()) {
            customerSupportWV.loadUrl("https://support.store.example/");
        } else {
            AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    customerSupportWV.loadUrl("https://support.store.example/");
                }
            });
        }
        // The client is attached after the load request in the same call, and the finish callback
        // arrives later.
        customerSupportWV.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every page that finishes, including later navigations inside the
                // WebView.
                progressRL.setVisibility(View.GONE);
            }
        });
    }
}
