package com.telrenia.store.checkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.TestServer;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Sign-in and screen helpers for the checkout tests. */
final class Shop {
    private Shop() {
    }

    /** Signs a seed user in through the session code the login screen uses, in a seed country. */
    static void signIn(String id, String email, String token, String country, String countryName, String currency) {
        UserInfoAPIResponse user = new Gson().fromJson("{\"OUTPUT\":{\"DATA\":{\"ID\":\"" + id + "\",\"EMAIL\":\"" + email
                + "\",\"NAME\":\"" + email.substring(0, email.indexOf('@')) + "\",\"LAST_NAME\":\"\"}}}", UserInfoAPIResponse.class);
        SessionManager.getInstance().saveUserToken(token);
        SessionManager.getInstance().createLoginSession(user);
        UserLocaleAPIResponse.Country c = new Gson().fromJson("{\"SHORT_NAME\":\"" + country + "\",\"NAME_EN\":\"" + countryName
                + "\",\"NAME_AR\":\"" + countryName + "\",\"CURRENCY\":{\"CURRENCY\":\"" + currency + "\",\"PREFIX\":\"N\",\"SYMBOL_EN\":\""
                + currency + "\",\"SYMBOL_AR\":\"" + currency + "\",\"DECIMALS\":2}}", UserLocaleAPIResponse.Country.class);
        UserPrefManager.getInstance().saveCountryPrefs(c);
        // the app has been opened before: no intro or locale screen on the way back home
        RuntimeEnvironment.getApplication().getSharedPreferences("STARTUP_PREFS", Context.MODE_PRIVATE).edit()
                .putBoolean("firstlaunch", false).putBoolean("firstlaunchover", false).commit();
    }

    static void amira() {
        signIn("101", "amira@mail.example", "tok-amira-101", "AE", "United Arab Emirates", "AED");
    }

    /** Every visible text under the view, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Runs the app until the screen shows the text. */
    static void waitFor(Activity a, String text) {
        try {
            TestServer.waitUntil("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> screen(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; it shows " + screen(a));
        }
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** The screen of that type the activity starts (others it starts are passed over), created with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        TestServer.waitUntil(from.getClass().getSimpleName() + " to start " + type.getSimpleName(), () -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        Intent i = found[0];
        return Robolectric.buildActivity(type, i).setup().get();
    }
}
