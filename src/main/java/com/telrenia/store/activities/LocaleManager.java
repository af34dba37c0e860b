/*
 * Static locale helpers: one applies the saved user language to the default locale and to an
 * activity's resources, and one reads the primary locale currently in an activity's configuration.
 */
package com.telrenia.store.activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;

import com.telrenia.store.BAL.UserPrefManager;

import java.util.Locale;

public class LocaleManager {

    public static void updateLanguageChange(Activity context) {

        String languageToLoad = UserPrefManager.getInstance().getUsersLanguage();
        System.out.println("Updating language change");
        // The locale is built from the language value alone, so "fr" gives French with no country
        // part.
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        // A fresh Configuration carries only the locale, and that locale is what gets applied to
        // the resources.
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static Locale getCurrentLocale(Activity context) {
        // From API 24, configurations hold a locale list, and the first entry is the primary
        // locale.
        if (Build.VERSION.SDK_INT >= 24) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }
}
