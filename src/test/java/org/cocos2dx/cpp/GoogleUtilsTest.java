/*
 * Tests GoogleUtils' sign-in entry points against Auth.GoogleSignInApi, which keeps the signed-in
 * account until sign-out or revoke. Before each test: a new activity, an initialized GoogleUtils
 * with the account signed out, and an empty calls queue. Each test then checks the native
 * callbacks that NativeSide records. signIn answers the sign-in screen with an Intent whose extras
 * become the account. Example reuses call and signIn.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.natives.NativeSide.calls;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class GoogleUtilsTest {
    static final Intent ANN = new Intent().putExtra("id", "42").putExtra("displayName", "Ann")
            .putExtra("email", "ann@example.com");
    private Activity activity;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        GoogleUtils.googleInit();
        // Signs out so that no account cached by an earlier sign-in is reported.
        call("signOut");
        // Drops the logoutResponce that the sign-out just recorded.
        calls.clear();
    }

    /** Calls a private entry point, as JNI does. */
    static void call(String name) throws Exception {
        // getDeclaredMethod finds private methods and setAccessible allows invoking them; the
        // receiver is null because these entry points are static.
        Method method = GoogleUtils.class.getDeclaredMethod(name);
        method.setAccessible(true);
        method.invoke(null);
    }

    /** Signs in, answering the sign-in screen with the account; null cancels it. */
    static void signIn(Activity activity, Intent account) throws Exception {
        call("signIn");
        IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in screen must be started with request code 7.
        assertEquals(7, screen.requestCode);
        // A null account gives RESULT_CANCELED and null data, which getSignInResultFromIntent
        // treats as a cancel.
        shadowOf(activity).receiveResult(screen.intent, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, account);
    }

    @Test
    public void googleInitReportsTheCachedAccount() throws Exception {
        // The listener count is taken before sign-in, so the check below shows a repeated
        // googleInit adds no activity-result listener.
        int listeners = Cocos2dxHelper.getOnActivityResultListeners().size();
        signIn(activity, ANN);
        calls.clear();
        GoogleUtils.googleInit();
        assertEquals("signinResponce[42, Ann, , ann@example.com]", calls.poll());
        assertEquals(listeners, Cocos2dxHelper.getOnActivityResultListeners().size());
    }

    @Test
    public void signInGivesTheChosenAccountAndACancelGivesNothing() throws Exception {
        signIn(activity, new Intent(ANN).putExtra("photoUrl", "http://example.com/ann.png"));
        // The photo URI comes through as its string.
        assertEquals("signinResponce[42, Ann, http://example.com/ann.png, ann@example.com]", calls.poll());
        signIn(activity, null);
        // A cancel sends no callback at all.
        assertNull(calls.poll());
    }

    @Test
    public void signOutReportsItsStatusAndForgetsTheAccount() throws Exception {
        signIn(activity, ANN);
        calls.clear();
        call("signOut");
        // Code 0 and "Signed out" are the Status returned by signOut, passed on unchanged.
        assertEquals("logoutResponce[0, Signed out]", calls.poll());
        GoogleUtils.googleInit();
        // After sign-out, silentSignIn finds no cached account, so init reports nothing.
        assertNull(calls.poll());
    }

    @Test
    public void revokeAccessForgetsTheAccount() throws Exception {
        signIn(activity, ANN);
        calls.clear();
        call("revokeAccess");
        GoogleUtils.googleInit();
        assertNull(calls.poll());
    }

    @Test
    public void aFailedConnectionIsReported() {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        GoogleUtils.googleInit();
        // 7 is ConnectionResult.NETWORK_ERROR, passed on with its message.
        assertEquals("onConnectionFailedCall[7, Network error]", calls.poll());
    }

    @Test
    public void theFirebaseTokenIsKept() {
        String token = GoogleUtils.getFirebaseToken();
        assertFalse(token.isEmpty());
        // The same token both times: it is made once and kept.
        assertEquals(token, GoogleUtils.getFirebaseToken());
    }
}
