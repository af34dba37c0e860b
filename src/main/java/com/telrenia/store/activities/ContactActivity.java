/*
 * Builds the contact screen: onCreate applies the user's language, inflates the layout, binds the
 * views, fills the labels from the remote-config map or from string resources, reads the session
 * user and then calls configureViews. configureViews reads one "_enabled" flag per control from
 * the same map and either attaches a click listener or disables the control. Cards and the
 * feedback button stay visible but go gray and unclickable when disabled, while social icons are
 * removed from the layout. The view fields must be bound before configureViews runs, because it
 * dereferences every one of them.
 */
package com.telrenia.store.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.AppController;
import com.telrenia.store.BAL.ConfigurationManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.R;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.activities.feedback.FeedbackListActivity;
import com.telrenia.store.activities.orders.cancel_order.ChatWebview;

/**
 * Opens the chat, email, WhatsApp, help-center, social and feedback destinations that the remote
 * config enables.
 */
public class ContactActivity extends BaseActivity {
    /**
     * Every view field below is filled by ContactActivity_ViewBinding during ButterKnife.bind and
     * set back to null by its unbind, so none can be used before binding or after unbinding.
     */
    CardView cvChat;
    CardView cvWhatsapp;
    CardView cvSupport;
    CardView cvHelp;
    ImageView ivFacebook;
    ImageView ivLinkedin;
    ImageView ivTwitter;
    ImageView ivYoutube;
    ImageView ivPinterest;
    ImageView ivInstagram;
    ImageView ivBack;
    Button btnFeedback;

    TextView tvContactUs;
    TextView tvCustomerSupport;
    TextView tvFeedback;
    TextView tvFollowUs;
    TextView tvSubChat;
    TextView tvMainChat;
    TextView tvSubSupport;
    TextView tvMainSupport;
    TextView tvSubHelp;
    TextView tvMainHelp;
    TextView tvSubWhatsapp;
    TextView tvMainWhatsapp;
    TextView tvSubFeedback;

    /**
     * userId is overwritten in onCreate from the session, so the empty value only lasts until
     * then.
     */
    String userId = "", orderNumber = "";
    String userEmail;
    String userName;
    /**
     * Set once in onCreate. The click listeners read link and URL values from this map when they
     * are clicked, not when configureViews attaches them.
     */
    FireBaseRemoteConfigHelper fbConfig;

    /**
     * Each label starts empty and is replaced in onCreate from exactly one source, the remote map
     * or string resources.
     */
    String contact_us="",
        feedback="",
        follow_us="",
        chat_subtitle="",
        chat_main_title="",
        whatsapp_subtitle="",
        whatsapp_main_title="",
        support_subtitle="",
        support_main_title="",
        help_subtitle="",
        help_main_title="",
        feedback_subtitle="",
        feedback_main_title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated and before any getString call below.
        ConfigurationManager.setLocale(UserPrefManager.getInstance().getUsersLanguage());
        setContentView(R.layout.activity_contact);

        // Has to follow setContentView, because the binding looks up each view by id in the
        // window's decor view and throws if any id is missing.
        ButterKnife.bind(this);

        // Asks AppController to build the map only when it is absent; the map is then read again
        // below, and the fallback branch covers the case where it is still null.
        if(AppController.getFbLocalizeMap()==null)
            AppController.getInstance().initFBRemoteConf(this);

        fbConfig =  AppController.getFbLocalizeMap();
        // All thirteen labels come from the same source. The remote map and the resources are
        // never mixed key by key.
        if(fbConfig!=null) {
            contact_us= fbConfig.getLocalMap("contact_us");
            feedback= fbConfig.getLocalMap("feedback");
            follow_us= fbConfig.getLocalMap("follow_us");
            chat_subtitle= fbConfig.getLocalMap("chat_subtitle");
            chat_main_title= fbConfig.getLocalMap("chat_main_title");
            whatsapp_subtitle= fbConfig.getLocalMap("whatsapp_subtitle");
            whatsapp_main_title= fbConfig.getLocalMap("whatsapp_main_title");
            support_subtitle= fbConfig.getLocalMap("support_subtitle");
            support_main_title= fbConfig.getLocalMap("support_main_title");
            help_subtitle= fbConfig.getLocalMap("help_subtitle");
            help_main_title= fbConfig.getLocalMap("help_main_title");
            feedback_subtitle= fbConfig.getLocalMap("feedback_subtitle");
            feedback_main_title= fbConfig.getLocalMap("feedback_main_title");
        }else {
            contact_us= getString(R.string.contact_us);
            feedback= getString(R.string.feedback);
            follow_us= getString(R.string.follow_us);
            chat_subtitle= getString(R.string.chat_subtitle);
            chat_main_title= getString(R.string.chat_main_title);
            whatsapp_subtitle= getString(R.string.whatsapp_subtitle);
            whatsapp_main_title= getString(R.string.whatsapp_main_title);
            support_subtitle= getString(R.string.support_subtitle);
            support_main_title= getString(R.string.support_main_title);
            help_subtitle= getString(R.string.help_subtitle);
            help_main_title= getString(R.string.help_main_title);
            feedback_subtitle= getString(R.string.feedback_subtitle);
            feedback_main_title= getString(R.string.feedback_main_title);
        }

        AnalyticEventManager.logSetScreenName("Contact Us", this);

        // The name comes from the user object the session returns, while the id and email come
        // from separate session getters.
        userId = SessionManager.getInstance().getLoggedInUserID();
        userName = SessionManager.getInstance().getLoggedInUser().getName();
        userEmail = SessionManager.getInstance().getLoggedInUserEmail();
        // Called after binding and after the labels are resolved; the enable flags it reads come
        // from fbConfig.
        configureViews();

        // Unlike the other labels, this one always comes from string resources, even when the
        // remote map exists.
        tvCustomerSupport.setText(getString(R.string.customer_support));
        tvContactUs.setText(contact_us);
        tvFeedback.setText(feedback);
        tvFollowUs.setText(follow_us);
        tvSubChat.setText(chat_subtitle);
        tvMainChat.setText(chat_main_title);
        tvSubWhatsapp.setText(whatsapp_subtitle);
        tvMainWhatsapp.setText(whatsapp_main_title);
        tvSubHelp.setText(help_subtitle);
        tvMainHelp.setText(help_main_title);
        tvSubSupport.setText(support_subtitle);
        tvMainSupport.setText(support_main_title);
        tvSubFeedback.setText(feedback_subtitle);
        // The feedback main title goes on the button itself, since there is no separate main-title
        // TextView for feedback.
        btnFeedback.setText(feedback_main_title);

        // The back icon behaves like the system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Handles eleven controls in the same way: a control is enabled only when its flag equals
     * "true" ignoring case, so "TRUE" turns it on and "yes" or an empty value does not.
     */
    private void configureViews() {
        if (fbConfig.getLocalMap("online_chat_enabled").equalsIgnoreCase("true")) {
            cvChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(ContactActivity.this, ChatWebview.class);
                    // The chat URL is read from the map at click time and passed to ChatWebview
                    // under the "chat_url" extra.
                    intent.putExtra("chat_url", fbConfig.getLocalMap("online_chat_url"));
                    startActivity(intent);

                    // The screen name is logged after the chat screen is started.
                    AnalyticEventManager.logSetScreenName("cs_online_chat", ContactActivity.this);
                }
            });
        }else{
            // A disabled card gets no listener, is marked unclickable and is painted gray.
            cvChat.setClickable(false);
            cvChat.setCardBackgroundColor(Color.parseColor("#A9A9A9"));
        }

        if (fbConfig.getLocalMap("email_connectivity_enabled").equalsIgnoreCase("true")) {
            cvSupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String contactEmail = fbConfig.getLocalMap("email_connectivity_value");

                    // ACTION_SENDTO with a mailto URI limits the targets to apps that handle
                    // email. The chooser makes the user pick an app on every tap.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:" + contactEmail));
                    startActivity(Intent.createChooser(emailIntent, "Send EMail Using: "));

                    AnalyticEventManager.logSetScreenName("cs_mail", ContactActivity.this);
                }
            });
        }else{
            cvSupport.setClickable(false);
            cvSupport.setCardBackgroundColor(Color.parseColor("#A9A9A9"));
        }

        if (fbConfig.getLocalMap("whatsapp_connectivity_enabled").equalsIgnoreCase("true")) {
            cvWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String whatsappNo = fbConfig.getLocalMap("whatsapp_connectivity_number");
                    String mobile = whatsappNo;
                    // Removes a single leading plus, so "+12345" becomes "12345". Any other
                    // characters pass through unchanged.
                    if(mobile.charAt(0) == '+')
                        mobile = mobile.substring(1);

                    // The number is appended as the phone query parameter, and ACTION_VIEW lets
                    // the system pick a browser or an app that handles this link.
                    String url = "https://api.whatsapp.com/send?phone="+ mobile;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);

                    AnalyticEventManager.logSetScreenName("cs_whatsapp", ContactActivity.this);
                }
            });
        }else{
            cvWhatsapp.setClickable(false);
            cvWhatsapp.setCardBackgroundColor(Color.parseColor("#A9A9A9"));
        }

        // In this branch the help-center screen name is logged before CustomerSupportActivity
        // starts, the reverse of the chat order.
        if (fbConfig.getLocalMap("help_center_connectivity_enabled").equalsIgnoreCase("true")) {
            cvHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AnalyticEventManager.logSetScreenName("cs_help_center", ContactActivity.this);

                    Intent intent = new Intent(ContactActivity.this, CustomerSupportActivity.class);
                    startActivity(intent);
                }
            });
        }else{
            cvHelp.setClickable(false);
            cvHelp.setCardBackgroundColor(Color.parseColor("#A9A9A9"));
        }

        // All six social icons open their link in CategoryWebView, passing the URL under the
        // "DATA" extra and reading it from the map at click time.
        if (fbConfig.getLocalMap("facebook_connectivity_enabled").equalsIgnoreCase("true")) {
            ivFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ContactActivity.this, CategoryWebView.class);
                    intent.putExtra("DATA", fbConfig.getLocalMap("facebook_connectivity_link"));
                    startActivity(intent);
                }
            });
        }else{
            // GONE removes the icon from the layout, so the remaining icons close the gap.
            ivFacebook.setClickable(false);
            ivFacebook.setVisibility(View.GONE);
        }

        if (fbConfig.getLocalMap("linkedin_connectivity_enabled").equalsIgnoreCase("true")) {
        ivLinkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactActivity.this, CategoryWebView.class);
                intent.putExtra("DATA", fbConfig.getLocalMap("linkedin_connectivity_link"));
                startActivity(intent);
            }
        });
        } else{
            ivLinkedin.setClickable(false);
            ivLinkedin.setVisibility(View.GONE);
        }

        if (fbConfig.getLocalMap("twitter_connectivity_enabled").equalsIgnoreCase("true")) {
        ivTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactActivity.this, CategoryWebView.class);
                intent.putExtra("DATA", fbConfig.getLocalMap("twitter_connectivity_link"));
                startActivity(intent);
            }
        });
        } else{
            ivTwitter.setClickable(false);
            ivTwitter.setVisibility(View.GONE);
        }

        if (fbConfig.getLocalMap("youtube_connectivity_enabled").equalsIgnoreCase("true")) {
            ivYoutube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ContactActivity.this, CategoryWebView.class);
                    intent.putExtra("DATA", fbConfig.getLocalMap("youtube_connectivity_link"));
                    startActivity(intent);
                }
            });
        } else{
            ivYoutube.setClickable(false);
            ivYoutube.setVisibility(View.GONE);
        }

        if (fbConfig.getLocalMap("pinterest_connectivity_enabled").equalsIgnoreCase("true")) {
        ivPinterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactActivity.this, CategoryWebView.class);
                intent.putExtra("DATA", fbConfig.getLocalMap("pinterest_connectivity_link"));
                startActivity(intent);
            }
        });
        } else{
            ivPinterest.setClickable(false);
            ivPinterest.setVisibility(View.GONE);
        }

        if (fbConfig.getLocalMap("instagram_connectivity_enabled").equalsIgnoreCase("true")) {
        ivInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactActivity.this, CategoryWebView.class);
                intent.putExtra("DATA", fbConfig.getLocalMap("instagram_connectivity_link"));
                startActivity(intent);
            }
        });
        } else{
            ivInstagram.setClickable(false);
            ivInstagram.setVisibility(View.GONE);
        }
        // This flag key is spelled with a capital B, unlike the other keys, and is looked up
        // exactly as written.
        if (fbConfig.getLocalMap("feedBack_connectivity_enabled").equalsIgnoreCase("true")) {
            btnFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AnalyticEventManager.logSetScreenName("cs_bug", ContactActivity.this);

                    // Signed-in users go to their feedback list; everyone else is sent to the
                    // login/register flow.
                    if (SessionManager.getInstance().isLoggedIn()){
                        Intent intent = new Intent(ContactActivity.this, FeedbackListActivity.class);
                        startActivity(intent);
                    } else {
                        NavigationHelper.startLoginRegisterActivity(ContactActivity.this, false);
                    }
                }
            });
        } else{
            btnFeedback.setClickable(false);
            // The button is a plain Button, so it is grayed with setBackgroundColor rather than
            // the card color setter.
            btnFeedback.setBackgroundColor(Color.parseColor("#A9A9A9"));
        }
    }
}
