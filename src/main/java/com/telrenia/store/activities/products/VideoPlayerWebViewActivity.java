/*
 * Shows a web page for a video at the address in the "video_url" intent extra, with JavaScript
 * enabled. A progress overlay stays visible until the page finishes loading.
 */
package com.telrenia.store.activities.products;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telrenia.store.R;
import com.telrenia.store.activities.BaseActivity;

public class VideoPlayerWebViewActivity extends BaseActivity {

    WebView webView;
    RelativeLayout progress_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player_web_view);
        // Binding must follow setContentView so the views exist, and must come before initViews,
        // which uses both fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        progress_layout.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("video_url"));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the overlay that initViews made visible, once loading ends.
                progress_layout.setVisibility(View.GONE);

            }
        });
    }

}
