/*
 * Shows one product's description: onCreate binds the toolbar with an up arrow and a title, then
 * loads the intent's HTML into a web view, and the up arrow closes the screen.
 */
package com.telrenia.store.activities.products;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.activities.BaseActivity;

/**
 * Full product description. The HTML arrives in the "product_description" extra and is shown in a
 * web view, relative to the store host so its images and links resolve.
 */
public class ProductDescriptionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Not bound by ButterKnife, so it stays null until onCreate looks it up.
     */
    WebView descriptionWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_description);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.product_description));

        descriptionWebView = findViewById(R.id.product_description_web_view);
        // A missing extra is replaced by an empty string, so the page is just blank.
        String description = getIntent().getStringExtra("product_description");
        descriptionWebView.loadDataWithBaseURL(Constants.APP_BASE_URL,
                description != null ? description : "", "text/html", "UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes the screen and returns true, so the home event is not passed on to the base
            // class.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
