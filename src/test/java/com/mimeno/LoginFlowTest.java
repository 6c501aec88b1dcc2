/*
 * Drives LoginActivity through SignInTestBase's helpers and checks each sign-in path. A success
 * writes the session to "KenAppPrefs" and SessionStore, binds the device and goes online. A wrong
 * password, an unknown account, a second device and an empty field each end in a toast and leave
 * the session empty. A stored session skips the form entirely. Each test makes its own account, so
 * the tests do not depend on one another's data on the class's single backend.
 */
package com.mimeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.queries.SessionStore;
import standin.Account;

/** The launcher screen against the stand-in backend: sign-in and its refusals, and a start with a stored session. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends SignInTestBase {

    private static SharedPreferences prefs() {
        // The prefs file that holds the session; the tests read userId with -1 as the default,
        // meaning no user is stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void signInStoresTheSessionAndOpensMain() {
        Account account = newAccount("secret1");
        LoginActivity login = launchLogin();

        signIn(login, account.email, "secret1");

        // nextStarted idles until the screen starts another activity, so the checks below run only
        // after the sign-in response has been handled.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("Login successful", nextToast());
        assertTrue(login.isFinishing());
        // Each stored field must come from the account the backend returned: id, full name, phone
        // and referral code.
        assertEquals(account.id, prefs().getInt("userId", -1));
        assertEquals(account.fullname, prefs().getString("name", null));
        assertEquals(account.phone, prefs().getString("phone", null));
        assertEquals(account.referralCode, prefs().getString("referralCode", null));
        assertEquals(Integer.valueOf(account.id), SessionStore.getCurrentUserId());
        // The device is now bound to the account.
        assertTrue(account.deviceModel.contains("AndroidID:"));
        // The session starts at once, with no restart: online on the socket, with the push token.
        idleUntil("the user online on the socket", () -> backend.sockets().isOnline(account.id));
        // The push token is awaited after the online state because it reaches the backend's
        // account object separately.
        idleUntil("the push token on the socket", () -> account.fcmToken != null);
    }

    @Test
    public void wrongPasswordKeepsTheForm() {
        Account account = newAccount("secret1");
        LoginActivity login = launchLogin();

        signIn(login, account.email, "nope");

        assertEquals("Wrong password", nextToast());
        // After a refusal the spinner is hidden and the button and input are enabled again, so the
        // user can retry at once.
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertTrue(login.loginButton.isEnabled());
        assertTrue(login.emailInput.isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
        // No session is written: userId still reads as the -1 default.
        assertEquals(-1, prefs().getInt("userId", -1));
    }

    @Test
    public void unknownAccountOpensRegistration() {
        LoginActivity login = launchLogin();

        // An email with no account makes the app open registration instead of showing a refusal.
        signIn(login, "nobody@example.com", "secret1");

        assertEquals(RegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("Account not registered", nextToast());
    }

    @Test
    public void secondDeviceIsRefusedWithTheServersMessage() {
        Account account = newAccount("secret1");
        // Binding the account to another device on the backend before the sign-in makes the server
        // refuse this one; the toast must carry the server's own text.
        account.deviceModel = "Other phone | AndroidID:0000";
        LoginActivity login = launchLogin();

        // The username here is the phone number, which still finds the account and reaches the
        // device check.
        signIn(login, account.phone, "secret1");

        assertEquals("This account is registered on another device.", nextToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(-1, prefs().getInt("userId", -1));
    }

    @Test
    public void emptyFieldShowsItsToastAndSendsNothing() {
        LoginActivity login = launchLogin();
        // Comparing the count of recorded REST requests before and after proves the empty password
        // is stopped on the device, before any network call.
        int before = backend.rest().requests().size();

        signIn(login, "someone@example.com", "");

        assertEquals("Enter email/phone and password", nextToast());
        assertTrue(login.loginButton.isEnabled());
        assertEquals(before, backend.rest().requests().size());
    }

    @Test
    public void storedSessionSkipsTheFormAndGoesOnline() {
        Account account = newAccount("secret1");
        // What a sign-in left behind, then the app starts again.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Both stores a sign-in would leave are written before onCreate replays the start.
        prefs().edit().putInt("userId", account.id).commit();
        SessionStore.saveUser(app, account.id);
        app.onCreate();

        LoginActivity login = launchLogin();

        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        // A missing login button means the form was never set as the screen's content before the
        // screen forwarded to main.
        assertNull(login.findViewById(R.id.loginButton));
        idleUntil("the user online on the socket", () -> backend.sockets().isOnline(account.id));
        idleUntil("the push token on the socket", () -> account.fcmToken != null);
        // The token must also be non-empty, not just present.
        assertFalse(account.fcmToken.isEmpty());
    }
}
