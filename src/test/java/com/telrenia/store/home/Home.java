package com.telrenia.store.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.Util.SharedPreferenceManager;
import com.telrenia.store.activities.main.MainACt;
import local.server.LocalServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The host's part for the home screen tests: a returning user in the UAE, the home screen, taps. */
final class Home {
    private static final List<ActivityController<MainACt>> OPEN = new ArrayList<>();

    private Home() {
    }

    /** Starts the server; the intro and country screens are done, the country is the UAE. */
    static LocalServer prepare() {
        LocalServer server = TestServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("STARTUP_PREFS", Context.MODE_PRIVATE).edit()
                .putBoolean("firstlaunch", false).putBoolean("firstlaunchover", false).commit();
        SharedPreferenceManager.saveStringValue("countryKey", "AE");
        return server;
    }

    /** Signs in as the login screen does once the server has accepted the user's credentials. */
    static void signIn(String id, String token) {
        SessionManager.getInstance().saveUserToken(token);
        SessionManager.getInstance().createLoginSession(new Gson().fromJson(
                "{OUTPUT:{DATA:{ID:'" + id + "',EMAIL:'u" + id + "@mail.example',NAME:'User',LAST_NAME:'" + id + "'}}}",
                UserInfoAPIResponse.class));
    }

    /** Opens the home screen with the given intent and waits until its feed has loaded. */
    static MainACt open(Intent intent) {
        ActivityController<MainACt> c = Robolectric.buildActivity(MainACt.class, intent).setup();
        OPEN.add(c);
        MainACt a = c.get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        TestServer.waitUntil("home feed", () -> list.getAdapter().getItemCount() > 2 && a.progressLayout.getVisibility() == View.GONE);
        // The database's switch, read at start, reloads page 1 once more; its answer lands here.
        TestServer.settle(500);
        TestServer.waitUntil("home feed", () -> list.getAdapter().getItemCount() > 2 && a.progressLayout.getVisibility() == View.GONE);
        return a;
    }

    static MainACt open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), MainACt.class));
    }

    /** Closes the home screens a test opened, so they stop receiving the app's events. */
    static void close() {
        for (ActivityController<MainACt> c : OPEN) {
            c.pause().stop().destroy();
        }
        OPEN.clear();
    }

    /** Lays the screen out as a 1080x1920 phone does, so lists create their rows. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The row of a list at an adapter position, scrolled into view. */
    static View row(Activity a, RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(a);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The ids of the product rows in the home list, in order. */
    static List<String> productIds(MainACt a) {
        List<String> ids = new ArrayList<>();
        for (AwokProduct p : a.movieList) {
            if ("PRODUCT".equals(p.getTypeProduct())) ids.add(p.getId());
        }
        return ids;
    }

    /** Scrolls the home list down as a finger does, page by page, until it holds that many products; the list needs room to scroll. */
    static void scrollUntil(MainACt a, int products) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        for (int i = 0; i < 8 && productIds(a).size() < products; i++) {
            list.scrollBy(0, 20000);
            layout(a);
            TestServer.settle(1000);
        }
    }

    /** Taps the view with that id inside a row (or the row itself for id 0). */
    static void tap(View row, int id) {
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The class name of the next activity the app started, or null. */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Drops the activities started so far. */
    static void clearStarted(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drained
        }
    }
}
