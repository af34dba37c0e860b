/*
 * Shared steps for the misc tests: signing a seed user in, building the home screen, tapping a
 * drawer entry by its title, laying out a RecyclerView row, and flattening visible texts into one
 * string for assertions. fromDrawer relies on row, laying out each drawer entry in turn until a
 * title matches. texts and collect walk the view tree depth first and skip any view that is not
 * VISIBLE, together with its children.
 */
package com.telrenia.store.misc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.main.MainACt;
import org.robolectric.Robolectric;

/** Test steps shared by the wishlist, inbox, contact and feedback tests. */
final class Screens {
    private Screens() {
    }

    /** Signs Amira (seed user 101) in as LoginPresenter does: token, then the profile. */
    static void signIn() {
        SessionManager.getInstance().saveUserToken("tok-amira-101");
        // Gson parses leniently, which lets the profile JSON use unquoted keys and single-quoted
        // values.
        SessionManager.getInstance().createLoginSession(new Gson().fromJson(
                "{OUTPUT:{DATA:{ID:'101',EMAIL:'amira@mail.example',NAME:'Amira',LAST_NAME:'Haddad'}}}", UserInfoAPIResponse.class));
    }

    static MainACt home() {
        return Robolectric.buildActivity(MainACt.class).setup().get();
    }

    /** Taps the home drawer entry with this title and gives the intent it starts. */
    static Intent fromDrawer(MainACt home, int title) {
        RecyclerView menu = home.findViewById(R.id.menu_recycler_view);
        // Compares each entry's title with the resolved string for title and sends the click to
        // the entry's parent layout; returns the next started activity, or null if the click
        // started none.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View r = row(menu, i);
            if (((TextView) r.findViewById(R.id.nav_menu_title_text_view)).getText().toString().equals(home.getString(title))) {
                r.findViewById(R.id.parent_linear_layout).performClick();
                return shadowOf(home).getNextStartedActivity();
            }
        }
        // Reached only when no entry has this title.
        throw new AssertionError("no drawer entry " + home.getString(title));
    }

    static Intent fromDrawer(int title) {
        return fromDrawer(home(), title);
    }

    static View row(RecyclerView list, int pos) {
        // Scrolls to pos, drains the main looper, then measures and lays out at a fixed 1080 by
        // 1920 so the holder for pos is bound; if it still is not,
        // findViewHolderForAdapterPosition gives null and this throws.
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static int count(RecyclerView list) {
        // -1 marks a list with no adapter yet; waiters that test for a count above 0 treat it as
        // not loaded.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The visible texts under the view, each followed by " | ". */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // A view that is not VISIBLE hides its whole subtree, and empty TextViews add nothing; for
        // visible texts "A" and "" and a gone "B", the result is "A | ".
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }
}
