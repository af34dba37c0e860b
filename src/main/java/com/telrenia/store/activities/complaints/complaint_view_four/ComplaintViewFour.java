/*
 * Final screen of the complaint flow: it shows the ticket number from the launching intent,
 * records a screen view on the application's analytics tracker, and ignores the back button. Its
 * one button opens the complaint detail screen for that ticket number and date, posts a
 * ClaimCreated event so subscribed screens such as ComplaintViewOne finish themselves, then closes
 * this screen.
 */
package com.telrenia.store.activities.complaints.complaint_view_four;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.AppController;
import com.telrenia.store.R;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.event_bus.ClaimCreated;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.greenrobot.eventbus.EventBus;

public class ComplaintViewFour extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ticket_id_text_view)
    TextView ticketIdTV;
    @BindView(R.id.complaint_step_four_btn)
    Button continueShoppingBtn;
    Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_view_four);
        ButterKnife.bind( this );
        continueShoppingBtn.setOnClickListener(this);
        initTrackers();
        // Needs the views bound above, since it writes the "ticket_number" extra straight into the
        // text view.
        initViews();
    }

    private void initViews(){
        ticketIdTV.setText(getIntent().getStringExtra("ticket_number"));
    }

    private void initTrackers(){
        mTracker = ((AppController) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Complaint - Ticket Created");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Empty override swallows the back press, so the button is the only way forward from this
     * screen.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.complaint_step_four_btn){
            // The detail screen starts before the event is posted and this screen finishes,
            // reusing the same "ticket_number" and "ticket_date" extras.
            NavigationHelper.startComplaintDetailActivity(this,getIntent().getStringExtra("ticket_number"),getIntent().getStringExtra("ticket_date"));
            EventBus.getDefault().post(new ClaimCreated());
            finish();
        }
    }
}
