/*
 * Lets the user pick a language and country, then saves them and closes. onCreate reads the launch
 * extras and asks the presenter for the locale lists. onLocaleListFetched builds the vertical
 * pager with a language/priority page and a full country page, and the fragments report choices
 * back through the listener interfaces, which fill selectedLang and selectedCountry. The done
 * button saves those choices, sometimes after a confirmation dialog, and posts a
 * UserLocalePreferencesChanged event. Launched from the app intro, the screen has no search menu
 * and no up button, and it ignores back.
 */
package com.telrenia.store.activities.user_locale;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrenia.store.Adapters.FragmentViewPagerAdapter;
import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.ConfigurationManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse.Country;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse.LANG;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.Util.VerticalViewPager;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.user_locale.fragments.CountriesFragment;
import com.telrenia.store.activities.user_locale.fragments.LangPriorityFragment;
import com.telrenia.store.event_bus.UserLocalePreferencesChanged;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class UserLocaleActivity extends BaseActivity implements UserLocaleView, LangPriorityFragment.ShowCountries, CountriesFragment.HideCountries,
        LangPriorityFragment.LangSelect, LangPriorityFragment.PriorityCountrySelect, CountriesFragment.CountrySelect, View.OnClickListener {
    Toolbar toolbar;
    RelativeLayout progressLayout;
    LinearLayout middleProgress;
    VerticalViewPager localeViewPager;
    Button localeDoneBtn;
    private Country selectedCountry;
    private FragmentViewPagerAdapter fragmentViewPagerAdapter;
    private UserLocalePresenter userLocalePresenter;
    UserPrefManager userPrefManager;
    private String selectedLang;
    /**
     * Set from the "fromAppIntro" extra. When true, the search menu and up button are hidden, back
     * is ignored, and country picks update the priority page.
     */
    private boolean fromAppIntro = false;
    /**
     * globalCountry holds the full list shown outside the app intro, with a header row between the
     * two groups. globalCountryTemp holds only the other countries and is the list searched for a
     * non-empty query.
     */
    private ArrayList<Country> globalCountry;
    private ArrayList<Country> globalCountryTemp;
    /**
     * Set from the "change" extra; the confirmation dialog can appear only when this is true.
     */
    private boolean changingAddress;
    public Dialog noticeDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_locale);
        // Must follow setContentView, since bind looks up the views in the layout just set.
        ButterKnife.bind(this);
        userLocalePresenter = new UserLocalePresenter(this);
        userPrefManager = UserPrefManager.getInstance();
        fromAppIntro = getIntent().getBooleanExtra("fromAppIntro", false);
        changingAddress = getIntent().getBooleanExtra("change", false);

        //For Tracking
        AnalyticEventManager.logSetScreenName(Trackingconstants.countryList, this);

        setUpToolbar();
        initViews();
    }

    private void initViews() {
        progressLayout.setVisibility(View.VISIBLE);
        localeDoneBtn.setOnClickListener(this);
        userLocalePresenter.fetchLocaleList();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // From the app intro only the title is set, so there is no up arrow to leave the screen.
        if (fromAppIntro) getSupportActionBar().setTitle(R.string.language_country);
        else {
            getSupportActionBar().setTitle(R.string.country_settings);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_button);
        }
    }

    @Override
    public void onLocaleListFetched(ArrayList<LANG> language, ArrayList<Country> country, ArrayList<Country> other_country) {
        // A header-only Country is built here, titled with the country settings string in both
        // languages, to split the priority countries from the others.
        UserLocaleAPIResponse userLocaleAPIResponse = new UserLocaleAPIResponse();
        UserLocaleAPIResponse.Country simplyDefaultCountry = userLocaleAPIResponse.new Country();
        simplyDefaultCountry.setnAME_EN(getString(R.string.country_settings));
        simplyDefaultCountry.setnAME_AR(getString(R.string.country_settings));
        simplyDefaultCountry.setsisHeader(true);
        progressLayout.setVisibility(View.GONE);
        localeDoneBtn.setEnabled(true);

        // Worked example: country [A, B] and other_country [C, D] give globalCountry [A, B,
        // header, C, D] and globalCountryTemp [C, D]. Both lists are rebuilt on each fetch.
        globalCountry = new ArrayList<>();
        globalCountryTemp = new ArrayList<>();
        globalCountry.addAll(country);
        globalCountry.add(simplyDefaultCountry);
        globalCountry.addAll(other_country);
        globalCountryTemp.addAll(other_country);
        // From the app intro the adapter is built from other_country; otherwise globalCountry,
        // with its header row, takes that place.
        if (fromAppIntro) {
            fragmentViewPagerAdapter = NavigationHelper.getLocaleFragmentsAdapter(getSupportFragmentManager(), language, country, other_country);
            localeViewPager.setAdapter(fragmentViewPagerAdapter);
        } else {
            fragmentViewPagerAdapter = NavigationHelper.getLocaleFragmentsAdapterNotFromAppIntro(getSupportFragmentManager(), language, country, globalCountry);
            localeViewPager.setAdapter(fragmentViewPagerAdapter);
        }
    }


    @Override
    public void onFetchLocaleListFailed() {
        // Only the middle progress is hidden and done is disabled, so nothing can be saved until a
        // retry succeeds.
        middleProgress.setVisibility(View.GONE);
        localeDoneBtn.setEnabled(false);
        AlertHelper.showServerErrorAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                middleProgress.setVisibility(View.VISIBLE);
                userLocalePresenter.fetchLocaleList();
            }
        });
    }

    @Override
    public void filteredData(ArrayList<Country> filtered) {
        fragmentViewPagerAdapter = NavigationHelper.getFileteredFragmentAdapter(getSupportFragmentManager(), filtered);
        localeViewPager.setAdapter(fragmentViewPagerAdapter);
    }

    @Override
    public void setSelectedCountry(Country country) {
        selectedCountry = country;
    }

    @Override
    public void onNetworkFailure() {
        // Retrying shows the middle progress and requests the lists again through the presenter.
        middleProgress.setVisibility(View.GONE);
        AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                middleProgress.setVisibility(View.VISIBLE);
                userLocalePresenter.fetchLocaleList();
            }
        });
    }

    /**
     * Page 0 holds the language and priority countries and page 1 the full country list, which the
     * casts in the selection callbacks rely on.
     */
    @Override
    public void onHideAllCountries() {
        localeViewPager.setCurrentItem(0, true);
    }

    @Override
    public void onShowAllCountries() {
        localeViewPager.setCurrentItem(1, true);
    }

    @Override
    public void onLanguageSelected(String lang) {
        // Page 1 is told the new language only when it is a CountriesFragment. The choice itself
        // is kept for the done button.
        if (fragmentViewPagerAdapter.getItem(1) instanceof CountriesFragment) {
            ((CountriesFragment) fragmentViewPagerAdapter.getItem(1)).updateLanguage(lang);
        }
        selectedLang = lang;
    }

    @Override
    public void onPriorityCountrySelect(Country selectedCountry, boolean comingFromFlag) {
        this.selectedCountry = selectedCountry;
        // A pick that came from a flag also resets the selected position on the country page.
        if (comingFromFlag){
            ((CountriesFragment) (fragmentViewPagerAdapter.getItem(1))).resetSelectedPosition();
        }
    }

    @Override
    public void onCountrySelect(Country selectedCountry) {
        // The previous country's selected flag is cleared before it is replaced, so the old pick
        // is unmarked before the new one is stored.
        if (this.selectedCountry != null) this.selectedCountry.setSelected(false);
        this.selectedCountry = selectedCountry;
        // The priority page is told about the pick only when the screen was opened from the app
        // intro.
        if (fromAppIntro) {
            if (fragmentViewPagerAdapter.getItem(0) instanceof LangPriorityFragment) {
                ((LangPriorityFragment) fragmentViewPagerAdapter.getItem(0)).updatePriorityCountries(selectedCountry);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.locale_done_button) {
            // The language is saved first, so the country dialog below reads the new language when
            // choosing between the English and Arabic name.
            if (selectedLang != null) {
                userPrefManager.saveUsersLanguage(selectedLang);
                // Any code other than "en", compared case-insensitively, is recorded as "AR".
                if (selectedLang.equalsIgnoreCase("en")) {
                    FirebaseAnalytics.getInstance(this).setUserProperty("language", "EN");
                } else {
                    FirebaseAnalytics.getInstance(this).setUserProperty("language", "AR");
                }
                // The app locale is changed only when the saved language differs from the default
                // locale's language.
                if (!(Locale.getDefault().getLanguage()).equalsIgnoreCase(userPrefManager.getUsersLanguage())) {
                    ConfigurationManager.setLocale(userPrefManager.getUsersLanguage());
                }
            }
            // With no country chosen, nothing below runs and the activity stays open.
            if (selectedCountry != null) {
                if (!userPrefManager.getUsersCountry().equals(selectedCountry.getShortName())) {
                    // The country change is reported to analytics only for a logged-in user.
                    if (SessionManager.getInstance().getLoggedInUser() != null && userPrefManager.getUsersCountry() != null) {
                        AnalyticEventManager.updateCountry(SessionManager.getInstance().getLoggedInUserID(), selectedCountry.sHORT_NAME, userPrefManager.getUsersCountry());
                    }
                    // When the dialog is shown, saving and finishing wait for its OK button.
                    if (shouldShowPopUp()) {
                            popUpDialogWithButtons(userPrefManager.getUsersLanguage().equals("en")?selectedCountry.getNameInEnglish():selectedCountry.getNameInArabic());

                    } else {
                        userPrefManager.saveCountryPrefs(selectedCountry);
                        FirebaseAnalytics.getInstance(this).setUserProperty("country", selectedCountry.getnAME_ORIG());
                        // The event is constructed with whether a language was also chosen during
                        // this visit.
                        EventBus.getDefault().post(new UserLocalePreferencesChanged(selectedLang != null));
                        finish();
                    }
                } else finish();
            }
            if (!fromAppIntro) Utilities.hideSoftKeyboard(UserLocaleActivity.this);
        }
    }

    private boolean shouldShowPopUp() {
        String usersCountry =   userPrefManager.getUsersCountry();
        // True only while changing address, and only when either the new or the saved country
        // short name equals the R.string.ae or R.string.sa value, compared case-insensitively.
        return changingAddress && (selectedCountry.getShortName().equalsIgnoreCase(this.getResources().getString(R.string.ae)) ||
                selectedCountry.getShortName().equalsIgnoreCase(this.getResources().getString(R.string.sa)) || usersCountry.equalsIgnoreCase(this.getResources().getString(R.string.ae))  || usersCountry.equalsIgnoreCase(this.getResources().getString(R.string.sa)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false from the app intro shows no menu, so search is available only in
        // settings mode.
        if (!fromAppIntro) {
            getMenuInflater().inflate(R.menu.global_menu_search, menu);
            MenuItem menuItem = menu.findItem(R.id.search);
            SearchView searchView = (SearchView) menuItem.getActionView();
            search(searchView);
            return true;
        } else return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:

                onBackPressed();

                return true;

            default:

                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onBackPressed() {
        if (!fromAppIntro) {
            // From the app intro back is ignored, so the user must press done. Otherwise the menu
            // is rebuilt before the default back handling runs.
            invalidateOptionsMenu();
            super.onBackPressed();
        }
    }
    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Queries typed before the lists arrive are ignored.
                if(globalCountry != null && globalCountry.size()>0 ) {
                    System.out.println("text entered=" + newText);
                    userLocalePresenter.search(globalCountry,globalCountryTemp,newText);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens on each text change.
                return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true consumes the close event, so the SearchView's default close
                // behaviour does not run.
                return true;
            }
        });
    }

    public void popUpDialogWithButtons(String name) {

        String title = this.getResources().getString(R.string.notice);

        // The message places the country name between two string resources, separated by spaces.
        String message = this.getResources().getString(R.string.switching_to) + " " + name +" " + this.getResources().getString(R.string.switching_to_2);

        Constants.NOTICE_POPUP = false;
        noticeDialog = new Dialog(this);
        // Cancelling the dialog, for example with back, runs onBackPressed. That does nothing from
        // the app intro and otherwise closes the screen without saving.
        noticeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onBackPressed();
            }
        });
        noticeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noticeDialog.setContentView (R.layout.dialog_two_buttons);
        TextView tvTitle = (TextView) noticeDialog.findViewById(R.id.titleDialogText);
        TextView tvMessage = (TextView) noticeDialog.findViewById(R.id.messageTextView);
        Button buttonCancel = (Button)noticeDialog.findViewById(R.id.buttonDialogCancel);
        Button buttonYes = (Button)noticeDialog.findViewById(R.id.buttonDialogEdit);
        buttonCancel.setText(this.getResources().getString(R.string.cancel));
        buttonYes.setText(this.getResources().getString(R.string.ok));

        tvTitle.setText(title);
        tvMessage.setText(message);

        noticeDialog.show();

        // The window is sized after show to take the full width and wrap its height.
        Window window   =   noticeDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses, leaving the screen open and the country unsaved.
                noticeDialog.dismiss();
            }
        });
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Saves and notifies exactly as the no-dialog branch of onClick does, then closes.
                userPrefManager.saveCountryPrefs(selectedCountry);
                FirebaseAnalytics.getInstance(UserLocaleActivity.this).setUserProperty("country", selectedCountry.getnAME_ORIG());
                EventBus.getDefault().post(new UserLocalePreferencesChanged(selectedLang != null));
                noticeDialog.dismiss();
                finish();
            }
        });
    }
}
