/*
 * Builds the settings screen. Tapping the country, currency and language rows opens the country
 * picker, the currency listing or a language popup, a switch toggles push notifications, and debug
 * panels let a tester choose a backend URL variant and store extra request headers. onCreate binds
 * the views, creates the presenter and wires the listeners in initViews. onResume refreshes the
 * flag image and currency symbol, so choices made in the pickers show on return. Header pairs are
 * kept in three places that the code updates together: the headers preferences file, the
 * headerList map and the list the adapter renders.
 */
package com.telrenia.store.activities.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.AppController;
import com.telrenia.store.BAL.ConfigurationManager;
import com.telrenia.store.BAL.DebugHeadersPrefManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserLocaleBAL;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.HeaderModel;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.currency.CurrencyListingActivity;
import com.telrenia.store.activities.settings.adapters.BaseUrlListViewAdapter;
import com.telrenia.store.activities.settings.adapters.DebugHeadersAdapter;
import com.telrenia.store.event_bus.UserLocalePreferencesChanged;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.moengage.core.MoEngage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the base URL row and the two debug save buttons, and as the
 * callback the base URL dialog adapter calls when a variant is picked.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener, BaseUrlListViewAdapter.BaseUrlVariantSelectListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.languageSelected)
    TextView selectedLangTV;
    @BindView(R.id.text_view_selected_currency)
    TextView selectedCurrencyTV;
    @BindView(R.id.selected_flag_image_view)
    ImageView selectedFlagIV;
    @BindView(R.id.country_linear_layout)
    LinearLayout countryLL;
    @BindView(R.id.language_linear_layout)
    LinearLayout languageLL;
    @BindView(R.id.currency_linear_layout)
    LinearLayout currencyLL;
    @BindView(R.id.debug_card_view)
    CardView debugCV;
    @BindView(R.id.debug_card_view_header)
    CardView debugCVHeader;
    @BindView(R.id.base_url_linear_layout)
    LinearLayout baseUrlLL;
    @BindView(R.id.save_debug_env_button)
    Button saveDebugEnvBtn;
    @BindView(R.id.save_debug_sandbox_button)
    Button saveDebugSandboxBtn;
    @BindView(R.id.debug_env_linear_layout)
    LinearLayout debugEnvLL;
    @BindView(R.id.debug_sandbox_linear_layout)
    LinearLayout debugSandboxLL;
    @BindView(R.id.debug_environment_edit_text)
    EditText debugEnvET;
    @BindView(R.id.ed_key)
    EditText ed_key;
    @BindView(R.id.ed_value)
    EditText ed_value;
    @BindView(R.id.save_header)
    Button save_header;
    @BindView(R.id.clear_header)
    Button clear_header;
    @BindView(R.id.debug_sandbox_edit_text)
    EditText debugSandboxET;
    @BindView(R.id.notifications_switch)
    Switch notificationsSwitch;
    @BindView(R.id.recycler_headers)
    RecyclerView recycler_headers;
    @BindView(R.id.debug_headers)
    LinearLayout debug_headers;

    /**
     * Holds no state; each of its methods reads or writes UserPrefManager directly.
     */
    SettingsPresenter settingsPresenter;

    /**
     * Kept as a field so onBaseUrlVariantSelected can dismiss the dialog that
     * displayDevBaseUrlsDialog opened; each tap on the row replaces it with a new dialog.
     */
    private Dialog baseUrlsDialog;
    /**
     * Static, so it outlives this activity instance; it is assigned only in initViews when stored
     * headers exist, and the clear button clears the file through it.
     */
    private static SharedPreferences mSharedPrefs;
    DebugHeadersAdapter debugHeadersAdapter;

    /**
     * Header pairs keyed by name; saving an existing key overwrites the entry here while list
     * gains a second row for it.
     */
    Map<String, String> headerList = new HashMap<>();
    /**
     * Rows handed to DebugHeadersAdapter, in the order they were added.
     */
    List<HeaderModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView so the annotated fields can find their
        // views, and before setUpToolbar and initViews, which use those fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        settingsPresenter = new SettingsPresenter();
        // The same screen view is logged to two analytics back ends, one by a fixed name and one
        // by a tracking constant.
        GoogleAnalyticsManager.logScreenView("App Settings");
        AnalyticEventManager.logSetScreenName(Trackingconstants.appSettings, this);
        setUpToolbar();
        initViews();
    }

    /**
     * Shows a back arrow as the home button; onOptionsItemSelected turns a tap on it into
     * onBackPressed.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.back_button);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(R.string.settings);
        }
    }

    private void initViews() {
        baseUrlLL.setOnClickListener(this);
        saveDebugEnvBtn.setOnClickListener(this);
        saveDebugSandboxBtn.setOnClickListener(this);
        countryLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationHelper.startUserLocaleActivity(SettingsActivity.this, false);
            }
        });
        currencyLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When only one currency is supported, tapping the row does nothing.
                if (UserPrefManager.getInstance().isMultipleCurrencySupported()) {
                    Intent intent = new Intent(SettingsActivity.this, CurrencyListingActivity.class);
                    startActivity(intent);
                }
            }
        });

        languageLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NOTE: show the language selection popup
                AlertHelper.showAlertLanguageChange(SettingsActivity.this, new AlertHelper.OnAlertLanguageSelectListener() {
                    @Override
                    public void onEnglishSelected() {
                        //NOTE this saves the language(en) to preferences.
                        UserPrefManager.getInstance().saveUsersLanguage("en");

                        //____________________ Dispatching Event Bus for change user language setting ____________________
                        FirebaseAnalytics.getInstance(SettingsActivity.this).setUserProperty("language", "EN");
                        // The language preference is saved before the event is posted, so
                        // subscribers that react to UserLocalePreferencesChanged already see the
                        // new value.
                        EventBus.getDefault().post(new UserLocalePreferencesChanged(true));
                        // The analytics language update runs only for a logged-in user, detected
                        // by a non-null user ID.
                        if (SessionManager.getInstance().getLoggedInUserID() != null) {
                            AnalyticEventManager.updateLanguage(SessionManager.getInstance().getLoggedInUserID(), "en");
                        }
                    }

                    @Override
                    public void onArabicSelected() {
                        //NOTE this saves the language(ar) to preferences.
                        UserPrefManager.getInstance().saveUsersLanguage("ar");

                        //____________________ Dispatching Event Bus for change user language setting ____________________
                        FirebaseAnalytics.getInstance(SettingsActivity.this).setUserProperty("language", "AR");
                        EventBus.getDefault().post(new UserLocalePreferencesChanged(true));
                        if (SessionManager.getInstance().getLoggedInUserID() != null) {
                            AnalyticEventManager.updateLanguage(SessionManager.getInstance().getLoggedInUserID(), "ar");
                        }
                    }
                });
            }
        });

        // Both debug cards are hidden every time the screen is created.
        debugCV.setVisibility(View.GONE);
        debugCVHeader.setVisibility(View.GONE);

        // The initial state is set before the listener is attached, so this setChecked call does
        // not trigger the opt-out call or the toast.
        notificationsSwitch.setChecked(UserPrefManager.getInstance().arePushNotificationsEnabled());
        notificationsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The opt-out flag is the inverse of the switch: checking it (b is true) passes
                // false, which keeps notifications on.
                MoEngage.optOutPushNotification(SettingsActivity.this,!b);
                if (b) {
                    Toast.makeText(SettingsActivity.this, R.string.notifications_on, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SettingsActivity.this, R.string.notifications_off, Toast.LENGTH_SHORT).show();
                }
                UserPrefManager.getInstance().saveNotificationEnabled(b);
            }
        });

        // The label comes from a fixed string resource, not from the saved language.
        selectedLangTV.setText(getString(R.string.lang_ar_en));

        // The null check goes through DebugHeadersPrefManager, but the entries are read straight
        // from the PREFS_HEADERS file and each value is turned into a string. getAll returns a map
        // with no set order, so rows may not appear in the order they were saved.
        if (DebugHeadersPrefManager.getInstance().getHeaders() != null) {
            mSharedPrefs = AppController.getInstance().getContext().getSharedPreferences(Constants.PREFS_HEADERS, Context.MODE_PRIVATE);

            for (Map.Entry<String, ?> entry : mSharedPrefs.getAll().entrySet()) {
                headerList.put(entry.getKey(), entry.getValue().toString());
                HeaderModel headerModel = new HeaderModel();
                headerModel.setKey(entry.getKey());
                headerModel.setValue(entry.getValue().toString());
                list.add(headerModel);
            }

            recycler_headers.setNestedScrollingEnabled(false);
            recycler_headers.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SettingsActivity.this, LinearLayoutManager.VERTICAL, false);
            recycler_headers.setLayoutManager(linearLayoutManager);

            // On first creation the adapter is null and is built here; the else branch only runs
            // when it already exists.
            if (debugHeadersAdapter == null) {
                debugHeadersAdapter = new DebugHeadersAdapter(list, SettingsActivity.this);
            } else {
                debugHeadersAdapter.setmDataSet(list);
                debugHeadersAdapter.notifyDataSetChanged();
            }
            recycler_headers.setAdapter(debugHeadersAdapter);
        }

        save_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key and value fields are read as typed, without trimming, so empty fields
                // store an empty key or value.
                headerList.put(ed_key.getText().toString(), ed_value.getText().toString());

                HeaderModel headerModel = new HeaderModel();
                headerModel.setKey(ed_key.getText().toString());
                headerModel.setValue(ed_value.getText().toString());
                list.add(headerModel);

                // Persisting the pair is what lets initViews reload it the next time the screen
                // opens.
                DebugHeadersPrefManager.getInstance().saveHeaders(ed_key.getText().toString(), ed_value.getText().toString());

                // A fresh layout manager and adapter binding are set on every save, the same steps
                // initViews takes.
                recycler_headers.setNestedScrollingEnabled(false);
                recycler_headers.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SettingsActivity.this, LinearLayoutManager.VERTICAL, false);
                recycler_headers.setLayoutManager(linearLayoutManager);

                if (debugHeadersAdapter == null) {
                    debugHeadersAdapter = new DebugHeadersAdapter(list, SettingsActivity.this);
                } else {
                    debugHeadersAdapter.setmDataSet(list);
                    debugHeadersAdapter.notifyDataSetChanged();
                }
                recycler_headers.setAdapter(debugHeadersAdapter);
            }
        });

        clear_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the file is empty before the restart. Restarting
                // with getIntent builds a new instance whose headerList and list begin empty.
                mSharedPrefs.edit().clear().commit();
                finish();
                startActivity(getIntent());
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs again after returning from the country picker or currency listing, which keeps the
        // flag and symbol current.
        super.onResume();
        // NOTE Setting button flag
        Bitmap bitmap = Utilities.loadFlagImage(this);
        // Uses the cached flag if one loads. Otherwise the flag is fetched and set on the image
        // view when the download callback fires.
        if (bitmap != null) {
            selectedFlagIV.setImageBitmap(bitmap);
        } else {
            UserLocaleBAL userLocaleBAL = new UserLocaleBAL();
            userLocaleBAL.fetchFlag(new UserLocaleBAL.CountryFlagDownloadInterface() {
                @Override
                public void onFlagDownloaded(Bitmap bitmap) {
                    selectedFlagIV.setImageBitmap(bitmap);
                }
            });
        }

        // NOTE Setting Button Currency
        if (ConfigurationManager.getCurrentLocale().toString().equalsIgnoreCase("ar")) {
            selectedCurrencyTV.setText(UserPrefManager.getInstance().getUsersArCurrencySymbol());
        } else {
            selectedCurrencyTV.setText(UserPrefManager.getInstance().getUsersEnCurrencySymbol());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for home to consume the event; every other item falls through to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id. Only the three views registered with this listener in initViews
        // arrive here.
        if (v.getId() == R.id.base_url_linear_layout) {
            displayDevBaseUrlsDialog();

        } else if (v.getId() == R.id.save_debug_env_button) {
            // The environment text is trimmed before saving; the sandbox URL below is passed as
            // typed.
            UserPrefManager.getInstance().saveDebugEnvironment(debugEnvET.getText().toString().trim());
            Toast.makeText(this, "Debug Environment Saved!", Toast.LENGTH_SHORT).show();

        } else if (v.getId() == R.id.save_debug_sandbox_button) {
            settingsPresenter.saveSandBoxCustomBaseUrls(debugSandboxET.getText().toString());
            Toast.makeText(this, "SandBox Url Saved!", Toast.LENGTH_SHORT).show();
            // The HTTP client is dumped after the new sandbox URL is saved, the same step that
            // follows a variant change in onBaseUrlVariantSelected.
            RestClient.dumpHttpClient();
        }
    }

    private void displayDevBaseUrlsDialog() {
        // Builds a new dialog on each tap. The adapter receives the variants with their selected
        // flags from the presenter, and this activity as its selection listener.
        baseUrlsDialog = new Dialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_selector, null);

        ListView listView = (ListView) view.findViewById(R.id.list_view);

        BaseUrlListViewAdapter adapter = new BaseUrlListViewAdapter(settingsPresenter.getBaseUrlsVariants(), getLayoutInflater(), this);
        listView.setAdapter(adapter);

        baseUrlsDialog.setContentView(view);
        baseUrlsDialog.show();
    }

    @Override
    public void onBaseUrlVariantSelected(String variant, int position) {
        // Matching ignores case, so the "Live", "Debug" and "Sandbox" names from the presenter
        // match here. Any other name saves no URLs, but the name is still stored below.
        if (variant.equalsIgnoreCase("live")) {
            settingsPresenter.saveLiveBaseUrls();
            debugEnvLL.setVisibility(View.GONE);
            debugSandboxLL.setVisibility(View.GONE);

        } else if (variant.equalsIgnoreCase("debug")) {
            settingsPresenter.saveDebugBaseUrls();
            debugEnvLL.setVisibility(View.VISIBLE);
            debugSandboxLL.setVisibility(View.GONE);
            // Fills the environment field with the value saved earlier, so the tester edits it
            // rather than retyping it.
            debugEnvET.setText(UserPrefManager.getInstance().getDebugEnvironment());

        } else if (variant.equalsIgnoreCase("sandbox")) {
            settingsPresenter.saveSandBoxBaseUrls();
            debugEnvLL.setVisibility(View.GONE);
            debugSandboxLL.setVisibility(View.VISIBLE);
            // Shows the AE URL that saveSandBoxBaseUrls has just written, so the field starts with
            // the default sandbox URL.
            debugSandboxET.setText(UserPrefManager.getInstance().getDevAEBaseUrl());

        }
        // The variant is stored as passed, for example "Sandbox"; getBaseUrlsVariants compares it
        // ignoring case, so the stored name marks the same row the next time the dialog opens.
        UserPrefManager.getInstance().saveDevCurrentBaseUrlVariant(variant);
        RestClient.dumpHttpClient();
        baseUrlsDialog.dismiss();
    }
}
