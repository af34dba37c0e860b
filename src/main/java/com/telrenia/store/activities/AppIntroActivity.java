/*
 * Runs a four-slide, full-screen onboarding tutorial on top of the AppIntro library, styles its
 * skip, done, arrow and indicator controls, and logs the tutorial start to analytics. Skip and
 * Done end the same way: each logs completion, clears the static Constants.CALL_OFFERS flag and
 * finishes the activity. A change to one of these two paths usually belongs in the other as well.
 */
package com.telrenia.store.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.Fragments.SampleSlide;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.Trackingconstants;
import com.github.paolorotolo.appintro.AppIntro;

public class AppIntroActivity extends AppIntro {
    @Override
    public void init(Bundle savedInstanceState) {
        //hiding the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Slides appear in the order they are added, and each takes a title, a description and an
        // icon drawable.
        addSlide(SampleSlide.newInstance("Shopping Cart",
                "View your list of selected items here, make changes (if necessary), and proceed to checkout",
                R.drawable.intro_shopping_cart_icon));
        addSlide(SampleSlide.newInstance("Search",
                "Looking for something specific? Type it in here and we’ll find it for you.",
                R.drawable.intro_search_icon));
        addSlide(SampleSlide.newInstance("Navigation",
                "Browse through our best deals, view your list of orders, or modify your personal settings, here.",
                R.drawable.intro_side_nav_icon));
        addSlide(SampleSlide.newInstance("Track Order",
                "Track your order here for updates every step of the way.",
                R.drawable.intro_track_order_icon));

        // OPTIONAL METHODS
        // Override bar/separator color.
        setSeparatorColor(Color.parseColor("#4D000000"));

        // Colours are #AARRGGBB strings: translucent black, with the first indicator colour darker
        // than the second.
        showSkipButton(true);
        setColorSkipButton(Color.parseColor("#8A000000"));
        setColorDoneText(Color.parseColor("#8A000000"));
        setNextArrowColor(Color.parseColor("#8A000000"));
        setIndicatorColor(Color.parseColor("#8A000000"), Color.parseColor("#61000000"));
        setProgressButtonEnabled(true); //if u want to hide the button use false
        setFadeAnimation();
        GoogleAnalyticsManager.logScreenView("Intro");

        AnalyticEventManager.logSetScreenName(Trackingconstants.appIntro, AppIntroActivity.this);

        // In this class, tutorialComplete is logged only from onSkipPressed and onDonePressed, so
        // leaving the tutorial any other way records a start with no completion.
        AnalyticEventManager.tutorialBegin();
    }



    @Override
    public void onSkipPressed(Fragment currentFragment) {
        AnalyticEventManager.tutorialComplete();
        // Clearing the static CALL_OFFERS flag is the only app state this class changes when the
        // tutorial ends.
        Constants.CALL_OFFERS = false;
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        AnalyticEventManager.tutorialComplete();
        Constants.CALL_OFFERS = false;
        finish();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        // Only delegates to AppIntro and adds no behaviour of its own.
        super.onSlideChanged(oldFragment, newFragment);
    }

    @Override
    public boolean onCanRequestNextPage() {
        // Returns the library default, so this class puts no limit on paging forward.
        return super.onCanRequestNextPage();
    }
}
