package com.telrenia.store.locale;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.telrenia.store.R;
import com.telrenia.store.activities.main.MainACt;
import org.robolectric.Robolectric;

/** Shared steps of the locale tests: rows of a list and the home drawer. */
final class LocaleScreens {
    private LocaleScreens() {
    }

    /** Lays the list out at its size and gives the row at position i. */
    static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        int w = rv.getWidth() > 0 ? rv.getWidth() : 1080, h = rv.getHeight() > 0 ? rv.getHeight() : 1920;
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + h);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the home drawer entry with this title and gives the intent it starts. */
    static Intent fromDrawer(String title) {
        MainACt home = Robolectric.buildActivity(MainACt.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops the first launch's intro and restart
        }
        RecyclerView menu = home.findViewById(R.id.menu_recycler_view);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View r = row(menu, i);
            if (text(r, R.id.nav_menu_title_text_view).equals(title)) {
                r.findViewById(R.id.parent_linear_layout).performClick();
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }
}
