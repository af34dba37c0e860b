package com.telrenia.store.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.AppController;
import com.telrenia.store.R;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;

/**
 * Blocking screen shown instead of the app. With "appUpdate" the installed version is below the
 * minimum the server accepts, and the only way on is the store listing. With "appMaintaince" the
 * service is down for maintenance, and the user can try again later.
 */
public class UpdateApp extends BaseActivity {

    TextView titleTV;
    TextView messageTV;
    Button actionButton;

    private boolean appUpdate;
    private boolean appMaintenance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);

        titleTV = findViewById(R.id.update_app_title);
        messageTV = findViewById(R.id.update_app_message);
        actionButton = findViewById(R.id.update_app_button);

        appUpdate = getIntent().getBooleanExtra("appUpdate", false);
        appMaintenance = getIntent().getBooleanExtra("appMaintaince", false);

        if (appMaintenance && !appUpdate) {
            showMaintenance();
        } else {
            AnalyticEventManager.logSetScreenName(Trackingconstants.appUpdate, this);
            showUpdate();
        }
    }

    private void showUpdate() {
        // The texts come from remote config when it is loaded, as in the update alert.
        FireBaseRemoteConfigHelper appData = AppController.getInstance().getFbLocalizeMap();
        if (appData != null) {
            titleTV.setText(appData.getLocalMap("alert_title_force"));
            messageTV.setText(appData.getLocalMap("alert_mesg_force"));
            actionButton.setText(appData.getLocalMap("alert_btn_update"));
        } else {
            titleTV.setText(R.string.alert_title_force);
            messageTV.setText(R.string.alert_mesg_force);
            actionButton.setText(R.string.alert_btn_update);
        }
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStoreListing();
            }
        });
    }

    private void showMaintenance() {
        titleTV.setText(R.string.maintenance_title);
        messageTV.setText(R.string.maintenance_message);
        actionButton.setText(R.string.retry);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The home screen checks the service again when it starts.
                NavigationHelper.startHomeActivity(UpdateApp.this);
                finish();
            }
        });
    }

    private void openStoreListing() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onBackPressed() {
        // There is nothing behind this screen to go back to: back leaves the app.
        moveTaskToBack(true);
    }
}
