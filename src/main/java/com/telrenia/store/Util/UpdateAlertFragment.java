/*
 * Shows an app-update dialog whose texts come from the FireBaseRemoteConfigHelper held by
 * AppController, or from string resources when that helper is null. onCreate reads the
 * isForceUpdate argument and the helper; onCreateView then inflates and binds the layout, fills it
 * through updateView and logs the appUpdate screen name. The update button logs a choice and opens
 * the app's store listing. The cancel button, hidden for a forced update, logs the opposite choice
 * and closes the dialog.
 */
package com.telrenia.store.Util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.AppController;
import com.telrenia.store.R;

public class UpdateAlertFragment extends DialogFragment {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_desc)
    TextView txtDesc;

    @BindView(R.id.btn_update)
    TextView btnUpdate;

    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    @BindView(R.id.iv_alert)
    ImageView ivAlert;

    private FireBaseRemoteConfigHelper appData;
    Boolean isForceUpdate = true;
    /**
     * Never changed in this class; the update button reports it and the cancel button its negation through optionalUpdate.
     */
    Boolean flag = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments Bundle must be set before the dialog is shown; if the key is missing,
        // getBoolean returns false, so the dialog is shown as an optional update.
        isForceUpdate=getArguments().getBoolean("isForceUpdate");
        appData = AppController.getInstance().getFbLocalizeMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_update_alert, container, false);
        // Binding must come before updateView, because the @BindView fields stay null until this
        // call fills them.
        ButterKnife.bind(this, v);
        updateView();
        AnalyticEventManager.logSetScreenName(Trackingconstants.appUpdate, getActivity());

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flag is never changed, so update always logs "true" and cancel logs "false".
                AnalyticEventManager.optionalUpdate(String.valueOf(flag));
                final String appPackageName = getContext().getPackageName();
                try {
                    // The market: link opens the store app; when no activity can handle it,
                    // ActivityNotFoundException is thrown and the https listing is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticEventManager.optionalUpdate(String.valueOf(!flag));
                dismiss();
            }
        });

        return v;
    }

    /**
     * This method helps to update the UI values
     * According to the firebase values
     */
    public void updateView(){

        String messageTitle,messageDesc,messageButton,messageTitleCancel;
        // A null helper means every text, here and below, comes from string resources.
        if(appData != null){
            messageButton =appData.getLocalMap("alert_btn_update");
            messageTitleCancel =appData.getLocalMap("alert_btn_cancel");
        }
        else{
            messageButton =getString(R.string.alert_btn_update);
            messageTitleCancel =getString(R.string.alert_btn_cancel);
        }

        if(isForceUpdate){
            // A forced update hides cancel, leaving update as the only button; the cancel text
            // worked out above is not applied in this case.
            btnCancel.setVisibility(View.GONE);
            if(appData != null){
                messageTitle =appData.getLocalMap("alert_title_force");
                messageDesc =appData.getLocalMap("alert_mesg_force");
            }
            else{
                messageTitle =getString(R.string.alert_title_force);
                messageDesc =getString(R.string.alert_mesg_force);
            }
        }
        else{
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(messageTitleCancel);
            if(appData != null){
                messageTitle =appData.getLocalMap("alert_title");
                messageDesc=appData.getLocalMap("alert_mesg");
            }
            else{
                messageTitle =getString(R.string.alert_title);
                messageDesc =getString(R.string.alert_mesg);
            }
        }
        txtDesc.setText(messageDesc);
        txtTitle.setText(messageTitle);
        btnUpdate.setText(messageButton);
    }
}
