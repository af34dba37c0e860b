/*
 * Boots the app under Robolectric from its manifest and checks three things: the application
 * class, which activity launches first, and that this activity's views exist once it is set up.
 */
package com.telrenia.store;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import com.telrenia.store.activities.main.MainACt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The manifest's application and launcher start, and every view MainACt looks up is there. */
    @Test
    public void launcherStartsWithItsViews() {
        // The application that Robolectric builds from the manifest must be AppController.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telrenia.store");
        // The package's launch intent must name MainACt.
        assertEquals(MainACt.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through creation, start and resume, so views added at any of
        // these steps count.
        ActivityController<MainACt> c = Robolectric.buildActivity(MainACt.class, launch).setup();
        MainACt a = c.get();
        int[] ids = {R.id.offers_rv, R.id.tv_filter, R.id.tv_sort, R.id.ll_filter_sort_tag, R.id.event_banner_offers,
                R.id.image_chat, R.id.civ_notifications, R.id.civ_drawer_menu, R.id.ll_productSearch, R.id.tv_looking_for,
                R.id.rl_cart, R.id.button, R.id.ll_filter_sort, R.id.ll_filter, R.id.ll_sort};
        for (int id : ids) {
            View v = a.findViewById(id);
            // The message is the id's entry name, so a failure names the missing view.
            assertNotNull(a.getResources().getResourceEntryName(id), v);
        }
    }
}
