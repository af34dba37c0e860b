/*
 * Checks the notification centre against the push inbox. Setup signs in and deletes every stored
 * message so counts start at zero. The test adds two messages of fixed ages, checks the unread
 * badge in the drawer, then checks that the list shows them newest first with relative times,
 * opens one, and deletes the other with a long press. layout settles for 50 ms and lays the
 * ListView out at 1080 by 1920, so its child views exist to be inspected.
 */
package com.telrenia.store.misc;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import com.moe.pushlibrary.models.PromotionalMessage;
import com.moengage.addon.inbox.InboxManager;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.inbox.NotificationCentreActivity;
import com.telrenia.store.activities.main.MainACt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notification centre: push inbox messages with their dates, opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Before
    public void start() {
        TestServer.start();
        Screens.signIn();
        InboxManager inbox = InboxManager.getInstance();
        for (PromotionalMessage m : inbox.getMessages()) inbox.deleteMessage(m.id);
    }

    @Test
    public void showsMessagesWithDatesMarksOpenedAndDeletes() {
        long now = System.currentTimeMillis();
        // Ages of three hours and five minutes before now give the relative labels checked below;
        // only the second message has an image URL.
        InboxManager.getInstance().addMessage("Flash sale", "Phones from 399", null, now - 3 * 3600_000L);
        InboxManager.getInstance().addMessage("Your order shipped", "TR100052 is on its way", "https://img.shop.example/x.jpg", now - 5 * 60_000L);
        MainACt home = Screens.home();
        RecyclerView menu = home.findViewById(R.id.menu_recycler_view);
        // Fetching row 0 first lays the drawer list out, so its texts can be read.
        Screens.row(menu, 0);
        // The notifications entry shows the unread count, 2, after its title.
        assertTrue(Screens.texts(menu).contains(home.getString(R.string.notifications) + " | 2 | "));
        NotificationCentreActivity a = Robolectric.buildActivity(NotificationCentreActivity.class,
                Screens.fromDrawer(home, R.string.notifications)).setup().visible().get();
        ListView list = a.findViewById(R.id.inbox_list_view);
        layout(list);
        assertEquals(2, list.getChildCount());
        assertEquals("Your order shipped | TR100052 is on its way | 5 minutes ago | ", Screens.texts(list.getChildAt(0)));
        assertEquals("Flash sale | Phones from 399 | 3 hours ago | ", Screens.texts(list.getChildAt(1)));
        // notification_image_view is visible on both rows before any is opened, even on the
        // message without an image URL, and turns GONE on the opened row, so here it tracks unread
        // state.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.notification_image_view).getVisibility());

        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        layout(list);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.notification_image_view).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.notification_image_view).getVisibility());
        // Opening one message brings the unread count down from 2 to 1.
        assertEquals(1, InboxManager.getInstance().getUnreadCount());

        // The long-click listener is called directly at position 1, deleting the older message;
        // afterwards the list and the inbox each hold one message.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        layout(list);
        assertEquals(1, list.getChildCount());
        assertEquals("Your order shipped | TR100052 is on its way | 5 minutes ago | ", Screens.texts(list.getChildAt(0)));
        assertEquals(1, InboxManager.getInstance().getMessages().size());
    }

    static void layout(ListView list) {
        TestServer.settle(50);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
