package com.telrenia.store.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserBAL;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.TestServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Small steps the account tests share: the session, started screens, typing and messages. */
final class Account {
    private Account() {
    }

    /** Signs in with a seed token the way LoginPresenter does: keep the token, fetch the user, start the session. */
    static void signIn(String token) {
        SessionManager.getInstance().saveUserToken(token);
        new UserBAL(new UserBAL.UserInfoFetchListener() {
            @Override
            public void onUserInfoFetched(UserInfoAPIResponse response) {
                SessionManager.getInstance().createLoginSession(response);
            }

            @Override
            public void onUserInfoFetchFailed(int code, String message) {
                throw new AssertionError(message);
            }

            @Override
            public void onNetworkFailure() {
                throw new AssertionError("network");
            }
        }, RuntimeEnvironment.getApplication()).getUserInfo();
        TestServer.waitUntil("session", () -> SessionManager.getInstance().isLoggedIn());
    }

    /** The next screen the activity started of that class (others are skipped), built and shown. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent i = started(from, cls);
        assertNotNull(cls.getSimpleName() + " was not started", i);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static Intent started(Activity from, Class<?> cls) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /** Types into a field as a user does: the field takes the focus, then gets the text. */
    static void type(View root, int id, String text) {
        TextView field = root.findViewById(id);
        field.requestFocus();
        Context c = field.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (c instanceof Activity) shadowOf((Activity) c).setCurrentFocus(field);
        field.setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        TestServer.settle(0);
    }

    /** Waits until the activity shows a snackbar and returns its text. */
    static String snackbar(Activity a) {
        TextView[] found = new TextView[1];
        TestServer.waitUntil("snackbar", () -> (found[0] = find(a.getWindow().getDecorView(), android.support.design.R.id.snackbar_text)) != null);
        return found[0].getText().toString();
    }

    /** The last (newest) shown TextView with that id. */
    private static TextView find(View v, int id) {
        TextView last = v.getId() == id && v instanceof TextView && v.isShown() ? (TextView) v : null;
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                TextView t = find(((ViewGroup) v).getChildAt(k), id);
                if (t != null) last = t;
            }
        }
        return last;
    }
}
