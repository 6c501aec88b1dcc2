/*
 * Opens RegisterActivity from the login screen's link and checks registration. A full form creates
 * the account on the backend and returns to login, where the new credentials sign in. Mismatched
 * passwords and an empty field are stopped on the device with no request sent. An email already
 * taken shows the server's refusal and leaves the form usable.
 */
package com.mimeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Account;

/** Registration from the launcher screen against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest extends SignInTestBase {

    private static RegisterActivity openRegister() {
        LoginActivity login = launchLogin();
        click(login, R.id.tvGoRegister);
        // follow fails the test unless the link started RegisterActivity, then launches it with
        // that intent.
        return follow(nextStarted(login), RegisterActivity.class);
    }

    /**
     * Name, nickname and phone are fixed; only the email and the two passwords vary between tests.
     */
    private static void fill(RegisterActivity screen, String email, String password, String confirm) {
        type(screen, R.id.etName, "Grace Wanjiru");
        type(screen, R.id.etNickname, "grace");
        type(screen, R.id.etPhone, "0733000111");
        type(screen, R.id.etEmail, email);
        type(screen, R.id.etPassword, password);
        type(screen, R.id.etConfirmPassword, confirm);
    }

    @Test
    public void registerThenSignIn() {
        RegisterActivity screen = openRegister();
        fill(screen, "grace@example.com", "pass123", "pass123");
        click(screen, R.id.btnRegister);

        LoginActivity login = follow(nextStarted(screen), LoginActivity.class);
        assertEquals("Registration successful!", nextToast());
        // The account must exist on the backend with the phone and nickname from the form.
        Account account = accounts().byEmail("grace@example.com");
        assertNotNull(account);
        assertEquals("0733000111", account.phone);
        assertEquals("grace", account.nickname);

        // Signing in with the new credentials proves the backend stored the password as typed.
        signIn(login, "grace@example.com", "pass123");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void mismatchedPasswordsSendNothing() {
        RegisterActivity screen = openRegister();
        // Comparing request counts before and after proves the mismatch is caught before any
        // network call.
        int before = backend.rest().requests().size();
        fill(screen, "mismatch@example.com", "pass123", "pass124");
        click(screen, R.id.btnRegister);

        assertEquals("Passwords do not match", nextToast());
        assertEquals(before, backend.rest().requests().size());
        // No account may exist under the email that was refused.
        assertNull(accounts().byEmail("mismatch@example.com"));
    }

    @Test
    public void emptyFieldSendsNothing() {
        RegisterActivity screen = openRegister();
        int before = backend.rest().requests().size();
        // An empty email is enough to trigger the required-fields check.
        fill(screen, "", "pass123", "pass123");
        click(screen, R.id.btnRegister);

        assertEquals("Please fill all required fields", nextToast());
        assertEquals(before, backend.rest().requests().size());
    }

    @Test
    public void takenEmailShowsTheServersMessage() {
        // An existing account's email makes the backend refuse the registration.
        Account taken = newAccount("secret1");
        RegisterActivity screen = openRegister();
        fill(screen, taken.email, "pass123", "pass123");
        click(screen, R.id.btnRegister);

        assertEquals("Email already registered", nextToast());
        // After the refusal the spinner is hidden, the button is enabled and the screen stays open
        // for another try.
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertTrue(screen.registerButton.isEnabled());
        assertTrue(!screen.isFinishing());
    }
}
