/*
 * Screen that shows the notification centre layout, logs its screen name for analytics and sets up
 * a toolbar whose up arrow closes the activity.
 */
package com.telrenia.store.activities.inbox;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.R;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.activities.BaseActivity;

public class NotificationCentreActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_centre);
        // Binding has to follow setContentView, because the toolbar field is looked up in the
        // inflated layout, and setUpToolbar needs that field to be non-null.
        ButterKnife.bind(this);
        AnalyticEventManager.logSetScreenName(Trackingconstants.notification, this);
        setUpToolbar();
    }


    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.notifications));
        // The navigation click only finishes this activity, returning to whatever screen is below
        // it in the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
