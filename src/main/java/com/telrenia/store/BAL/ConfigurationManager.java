package com.telrenia.store.BAL;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.telrenia.store.AppController;

import java.util.Locale;

/**
 * Applies the user's language ("en", "ar") to the app. The locale is built from the language code
 * alone, so getCurrentLocale().toString() is just that code, e.g. "ar".
 */
public class ConfigurationManager {

    private static Locale currentLocale;

    /**
     * For attachBaseContext: makes language the default locale and returns a context whose
     * resources use it (a configuration context from API 17, the same context updated before).
     */
    public static Context onAttach(Context context, String language) {
        Locale locale = applyDefault(language);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= 17) {
            config.setLocale(locale);
            config.setLayoutDirection(locale);
            return context.createConfigurationContext(config);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Makes language the default locale and updates the application's resources with it.
     * Activities that are already shown keep their text until they are recreated.
     */
    public static void setLocale(String language) {
        Locale locale = applyDefault(language);
        AppController app = AppController.getInstance();
        if (app == null) {
            return;
        }
        Resources resources = app.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= 17) {
            config.setLayoutDirection(locale);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * The locale last applied, or the one of the saved language when none was applied yet.
     */
    public static Locale getCurrentLocale() {
        if (currentLocale == null) {
            currentLocale = new Locale(UserPrefManager.getInstance().getUsersLanguage());
        }
        return currentLocale;
    }

    private static Locale applyDefault(String language) {
        Locale locale = new Locale(language == null || language.trim().isEmpty() ? "en" : language);
        Locale.setDefault(locale);
        currentLocale = locale;
        return locale;
    }
}
