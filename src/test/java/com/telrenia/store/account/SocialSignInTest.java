/*
 * Checks the Facebook and Google buttons on the login page. Each tap starts an SDK activity for a
 * result; the test reads that pending start from the activity's shadow and feeds back a result
 * built by hand. The Facebook result is made by reflection from the SDK's request and a new
 * AccessToken; the Google one is a GoogleSignInAccount made from JSON. Outcomes are read from
 * SessionManager, the login screen finishing, a snackbar, and the local server's store.
 */
package com.telrenia.store.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.login_register.LoginRegisterActivity;
import com.telrenia.store.activities.login_register.fragments.login.LoginFragment;
import java.lang.reflect.Method;
import java.util.Arrays;
import local.server.LocalServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The social buttons: the real SDKs start their sign-in; the test answers as the sign-in service would. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
    private LocalServer server;
    private LoginRegisterActivity login;

    @Before
    public void screen() {
        server = TestServer.start();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class).putExtra("is_register", false);
        login = Robolectric.buildActivity(LoginRegisterActivity.class, i).setup().get();
    }

    @Test
    public void facebookTokenSignsInItsShopAccount() throws Exception {
        Account.click(Account.fragment(login, LoginFragment.class).getView(), R.id.fb_login_image_view);
        // The SDK starts its activity for a result. This returns that intent and its request code
        // for the reply.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());

        // Facebook's login page answers the SDK's request with an access token.
        Parcelable request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // Only the token string, application id, user id and granted permissions are set; the
        // other values are null.
        AccessToken token = new AccessToken("fb-access-omar-7731", FacebookSdk.getApplicationId(), "fb-1",
                Arrays.asList("email", "public_profile"), null, AccessTokenSource.WEB_VIEW, null, null, null);
        // The factory is looked up with the request's own runtime class and made accessible. It is
        // invoked with a null target, so it must be static.
        Method result = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        // The result goes back under the key the SDK reads, answering the exact intent it started.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token)));

        TestServer.waitUntil("signed in", login::isFinishing);
        // The Facebook token signs in shop user 102 and the session records a social login.
        assertEquals("102", SessionManager.getInstance().getLoggedInUserID());
        assertTrue(SessionManager.getInstance().isSocialLogin());
    }

    @Test
    public void googleTokenSignsUpANewAccount() throws Exception {
        Account.click(Account.fragment(login, LoginFragment.class).getView(), R.id.google_login_image_view);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // Google's sign-in is started with request code 100; the test pins that code.
        assertEquals(100, started.requestCode);

        // Google's sign-in answers with the account and its ID token.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-1\",\"tokenId\":\"google-id-sara-4410\","
                + "\"email\":\"sara@mail.example\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"g1\",\"grantedScopes\":[]}");
        // The account goes back under the googleSignInAccount extra, the key the result is
        // answered with.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        TestServer.waitUntil("signed in", login::isFinishing);
        assertEquals("sara@mail.example", SessionManager.getInstance().getLoggedInUserEmail());
        // The JSON carries no name, so "Sara Nasser" must come from the server's answer; the store
        // then holds a new user.
        assertEquals("Sara Nasser", SessionManager.getInstance().getLoggedInUser().getName());
        assertNotNull(server.store().userByEmail("sara@mail.example"));
    }

    @Test
    public void unknownTokenIsRefusedWithServerMessage() throws Exception {
        Account.click(Account.fragment(login, LoginFragment.class).getView(), R.id.google_login_image_view);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The token carries no id or e-mail, and the server must refuse it.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"tokenId\":\"forged\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"g2\",\"grantedScopes\":[]}");
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        assertEquals("We could not sign you in with google. Please try again.", Account.snackbar(login));
        // A refused token leaves no session.
        assertFalse(SessionManager.getInstance().isLoggedIn());
    }
}
