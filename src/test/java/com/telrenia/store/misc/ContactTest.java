/*
 * Checks the contact screen that a signed-in user opens from the home drawer: the texts it shows,
 * the intent each channel starts, and what the web-view screens load. tap clicks a view and
 * returns the next activity the click started, or null when it started none. page fetches a
 * support address over HTTP and requires status 200, so a test can check the returned content as
 * well as the URL loaded. Remote-config flags turn channels off, and a guest tapping drawer
 * entries is sent to sign-in.
 */
package com.telrenia.store.misc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.activities.CategoryWebView;
import com.telrenia.store.activities.ContactActivity;
import com.telrenia.store.activities.CustomerSupportActivity;
import com.telrenia.store.activities.feedback.FeedbackListActivity;
import com.telrenia.store.activities.login_register.LoginRegisterActivity;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.orders.cancel_order.ChatWebview;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Contact and customer support: chat, e-mail, WhatsApp, help centre and social pages. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Before
    public void start() {
        TestServer.start();
    }

    ContactActivity open() {
        // Signs in before building the home screen, because for a guest these drawer entries start
        // the login screen instead (see the last test).
        Screens.signIn();
        return Robolectric.buildActivity(ContactActivity.class, Screens.fromDrawer(R.string.contact_us)).setup().get();
    }

    Intent tap(ContactActivity a, int id) {
        // A null result means the click started no activity; the switched-off test uses this to
        // tell that a channel is disabled.
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The page a web view of the app shows for the address, as the support site answers it. */
    private static String page(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 fails the test here; the body is then read in full and decoded
        // as UTF-8.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void channelsStartChatMailWhatsappHelpAndPages() throws Exception {
        ContactActivity a = open();
        // texts lists every visible, non-empty TextView in view-tree order, each followed by " |
        // ", so this string also fixes the order of titles and subtitles; the social icons
        // contribute nothing.
        assertEquals("Contact us | Customer support | Live chat | Chat with our support team | WhatsApp | Message us on WhatsApp | "
                + "Email support | Send us an email | Help center | Answers to common questions | Feedback | Tell us how we can improve | "
                + "Send feedback | Follow us | ", Screens.texts(a.getWindow().getDecorView()));

        Intent chat = tap(a, R.id.cv_chat);
        assertEquals(ChatWebview.class.getName(), chat.getComponent().getClassName());
        ChatWebview chatPage = Robolectric.buildActivity(ChatWebview.class, chat).setup().get();
        assertEquals("https://support.store.example/chat", shadowOf((WebView) chatPage.findViewById(R.id.chat_web_view)).getLastLoadedUrl());
        // Besides the URL the chat screen loaded, the page served at that address must contain a
        // form.
        assertTrue(page("https://support.store.example/chat").contains("<form"));

        Intent mail = tap(a, R.id.cv_support);
        // E-mail goes through a chooser wrapping a SENDTO intent with a mailto address, so the
        // user picks the mail app.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent sendTo = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sendTo.getAction());
        assertEquals("mailto:support@store.example", sendTo.getDataString());

        Intent whatsapp = tap(a, R.id.cv_whatsapp);
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=971500000000", whatsapp.getDataString());

        // Social icons open an in-app web view rather than an outside app, and the page request
        // carries the signed-in user's token in the AUTHORIZATION header.
        Intent page = tap(a, R.id.iv_instagram);
        assertEquals(CategoryWebView.class.getName(), page.getComponent().getClassName());
        CategoryWebView pageView = Robolectric.buildActivity(CategoryWebView.class, page).setup().get();
        assertEquals("https://ae.shop.example/follow/instagram", shadowOf((WebView) pageView.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("tok-amira-101", shadowOf((WebView) pageView.findViewById(R.id.webView)).getLastAdditionalHttpHeaders().get("AUTHORIZATION"));

        assertEquals(FeedbackListActivity.class.getName(), tap(a, R.id.btn_feedback).getComponent().getClassName());

        // The intent the help card starts is built straight into CustomerSupportActivity; the
        // progress layout is still visible right after setup.
        CustomerSupportActivity help = Robolectric.buildActivity(CustomerSupportActivity.class, tap(a, R.id.cv_help)).setup().get();
        assertEquals("Customer support", help.getSupportActionBar().getTitle());
        WebView web = help.findViewById(R.id.customer_support_web_view);
        assertEquals("https://support.store.example/", shadowOf(web).getLastLoadedUrl());
        assertTrue(page("https://support.store.example/").contains("/help-info/privacy-policy/"));
        assertEquals(View.VISIBLE, help.findViewById(R.id.progressLayout).getVisibility());
    }

    @Test
    public void switchedOffChannelsAreGreyedOrHidden() {
        Screens.signIn();
        Intent contact = Screens.fromDrawer(R.string.contact_us);
        // Settling and then clearing the application's queued started activities drops the intent
        // fromDrawer left, so a null from tap below means the chat card itself started nothing.
        TestServer.settle(100);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Edits the remote-config map before the screen is built, so setup reads the changed
        // values; here both "false" and "no" turn a channel off. The finally block sets both flags
        // back to "true" so later tests see them on.
        Map<String, Object> config = FireBaseRemoteConfigHelper.getInstance().getAllMapValue();
        config.put("online_chat_enabled", "false");
        config.put("facebook_connectivity_enabled", "no");
        try {
            ContactActivity a = Robolectric.buildActivity(ContactActivity.class, contact).setup().get();
            // Disabled chat starts nothing when tapped, disabled Facebook hides its icon, and
            // WhatsApp, left on, still starts an intent.
            assertNull(tap(a, R.id.cv_chat));
            assertEquals(View.GONE, a.findViewById(R.id.iv_facebook).getVisibility());
            assertNotNull(tap(a, R.id.cv_whatsapp));
        } finally {
            config.put("online_chat_enabled", "true");
            config.put("facebook_connectivity_enabled", "true");
        }
    }

    @Test
    public void guestIsSentToSignInFromTheDrawerEntries() {
        // No sign-in here: as a guest, each of these three drawer entries starts the login screen
        // instead of its own.
        MainACt home = Screens.home();
        for (int title : new int[] {R.string.contact_us, R.string.wishlist, R.string.notifications}) {
            assertEquals(LoginRegisterActivity.class.getName(), Screens.fromDrawer(home, title).getComponent().getClassName());
        }
    }
}
