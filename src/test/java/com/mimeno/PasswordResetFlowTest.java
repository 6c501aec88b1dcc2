/*
 * Walks the reset path from LoginActivity. The forgot-password link opens RequestResetActivity,
 * and sending a username makes the backend push a reset token to the app's messaging token and
 * opens ResetPasswordActivity. The new password is then proven by signing in with it. Other tests
 * cover a wrong token, an empty username, the messaging service being unavailable, and the
 * show-password toggle. follow launches each next screen from the exact intent the app started, so
 * every screen is built as the app built it.
 */
package com.mimeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Account;
import standin.AuthApi;
import standin.Backend;

/** The password reset from the launcher screen: the token request, the reset with the pushed token, and refusals. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetFlowTest extends SignInTestBase {

    private static RequestResetActivity openRequest(LoginActivity login) {
        click(login, R.id.tvForgotPassword);
        // follow fails the test unless the started intent names RequestResetActivity, then
        // launches it.
        return follow(nextStarted(login), RequestResetActivity.class);
    }

    /**
     * Returns the reset screen opened with the request screen's own intent, after the toast
     * confirms that the token was sent.
     */
    private static ResetPasswordActivity requestToken(Account account) {
        RequestResetActivity request = openRequest(launchLogin());
        type(request, R.id.usernameInput, account.email);
        click(request, R.id.sendTokenButton);
        Intent next = nextStarted(request);
        assertEquals("A reset token has been sent to your device", nextToast());
        return follow(next, ResetPasswordActivity.class);
    }

    private static void submit(ResetPasswordActivity screen, String password) {
        type(screen, R.id.newPasswordInput, password);
        type(screen, R.id.confirmPasswordInput, password);
        click(screen, R.id.resetButton);
    }

    @Test
    public void resetWithThePushedTokenThenSignInWithTheNewPassword() {
        Account account = newAccount("old-pass");
        ResetPasswordActivity screen = requestToken(account);

        // The push the backend sent to the app's token carries the reset token; it opens the screen with it.
        Backend.Push push = backend.pushes().get(backend.pushes().size() - 1);
        // The newest push must have been addressed to a device token.
        assertNotNull(push.fcmToken);
        // Delivers the push's token the way opening the notification would: onNewIntent with a
        // "resetToken" extra, which the screen copies into its token field.
        screen.onNewIntent(new Intent(screen, ResetPasswordActivity.class).putExtra("resetToken", push.data.get("resetToken")));
        assertEquals(push.data.get("resetToken"), screen.tokenInput.getText().toString());

        submit(screen, "new-pass");
        // A successful reset returns to the login screen.
        LoginActivity login = follow(nextStarted(screen), LoginActivity.class);
        assertEquals("Password reset successful", nextToast());

        signIn(login, account.email, "old-pass");
        // nextToast clears the toast it reads, so each check sees only the toast from its own
        // sign-in.
        assertEquals("Wrong password", nextToast());
        signIn(login, account.email, "new-pass");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void wrongTokenShowsTheServersMessageAndKeepsTheForm() {
        Account account = newAccount("old-pass");
        ResetPasswordActivity screen = requestToken(account);
        // The token field is overwritten, so the reset is sent with a token the backend does not
        // hold.
        type(screen, R.id.tokenInput, "not-a-token");

        submit(screen, "new-pass");

        assertEquals("Invalid or expired token", nextToast());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertTrue(screen.resetButton.isEnabled());
        assertFalse(screen.isFinishing());
        // A refused reset leaves the backend's password unchanged and keeps the real token stored,
        // so it can still be used.
        assertEquals("old-pass", account.password);
        assertNotNull(module(AuthApi.class).resetTokenFor(account.email));
    }

    @Test
    public void emptyUsernameShowsItsToastAndSendsNothing() {
        RequestResetActivity request = openRequest(launchLogin());
        // The REST request count before and after shows that the empty field is stopped on the
        // device.
        int before = backend.rest().requests().size();

        click(request, R.id.sendTokenButton);

        assertEquals("Enter email or phone", nextToast());
        assertTrue(request.sendTokenButton.isEnabled());
        assertEquals(before, backend.rest().requests().size());
    }

    @Test
    public void withoutAPushTokenTheSpinnerStopsAndTheButtonWorksAgain() {
        Account account = newAccount("old-pass");
        RequestResetActivity request = openRequest(launchLogin());
        type(request, R.id.usernameInput, account.email);
        // Makes messaging fail with this exception; the finally block clears it so that later
        // steps and tests get a token again.
        FirebaseMessaging.getInstance().setUnavailable(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
        try {
            click(request, R.id.sendTokenButton);
            assertEquals("Could not reach the messaging service: SERVICE_NOT_AVAILABLE", nextToast());
        } finally {
            FirebaseMessaging.getInstance().setUnavailable(null);
        }
        // After the failure the spinner is hidden and the button works again.
        assertEquals(View.GONE, request.progressBar.getVisibility());
        assertTrue(request.sendTokenButton.isEnabled());

        // The second click, with messaging back, must go on to the reset screen, which proves the
        // screen recovered.
        click(request, R.id.sendTokenButton);
        follow(nextStarted(request), ResetPasswordActivity.class);
    }

    @Test
    public void showPasswordBoxShowsBothFields() {
        Account account = newAccount("old-pass");
        ResetPasswordActivity screen = requestToken(account);
        // The field starts with a transformation set, so the password is hidden.
        assertFalse(screen.newPasswordInput.getTransformationMethod() == null);

        // One toggle must reveal both password fields.
        click(screen, R.id.togglePasswordVisibility);

        assertTrue(screen.newPasswordInput.getTransformationMethod()
                instanceof android.text.method.HideReturnsTransformationMethod);
        assertTrue(screen.confirmPasswordInput.getTransformationMethod()
                instanceof android.text.method.HideReturnsTransformationMethod);
    }
}
