/*
 * Entry screen for signing in. If preferences already hold a user id, it restores the session
 * through SessionStore, opens MainActivity and finishes without showing any layout. Otherwise it
 * inflates the login form and binds the email, password, button, register and forgot-password
 * views. The login button, the register link and the forgot-password link each get a
 * LoginClickListener bound to this activity.
 */
package com.mimeno;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import app.data.queries.SessionStore;

import app.ui3.LoginClickListener;

public final class LoginActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;


    public EditText emailInput, passwordInput;
    public Button loginButton;
    public TextView registerText, forgotPasswordText;
    public ProgressBar progressBar;
    public final String loginUrl = "https://app.sitehost.example/login";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check if already logged in
        SharedPreferences prefs = getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        // -1 is the marker for no stored user, the same default GroupActivity checks for; any
        // other value, even 0, is treated as signed in here.
        int userId = prefs.getInt("userId", -1);

        if (userId != -1) {
            // Already logged in, go to main activity
            // The session is restored before MainActivity starts, so that screen opens with it in
            // place.
            SessionStore.saveCurrentUser(this, userId);

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // finish removes the login screen, so Back from MainActivity does not return here, and
            // the return skips setContentView, so the form is never inflated.
            finish();
            return;
        }

        setContentView(R.layout.activity_login);

        // Initialize views
        View emailInput = findViewById(R.id.emailInput);
        Intrinsics.checkNotNullExpressionValue(emailInput, "findViewById(...)");
        this.emailInput = (EditText) emailInput;
        View passwordInput = findViewById(R.id.passwordInput);
        Intrinsics.checkNotNullExpressionValue(passwordInput, "findViewById(...)");
        this.passwordInput = (EditText) passwordInput;
        View loginButton = findViewById(R.id.loginButton);
        Intrinsics.checkNotNullExpressionValue(loginButton, "findViewById(...)");
        this.loginButton = (Button) loginButton;
        View registerText = findViewById(R.id.tvGoRegister);
        Intrinsics.checkNotNullExpressionValue(registerText, "findViewById(...)");
        this.registerText = (TextView) registerText;
        View forgotPasswordText = findViewById(R.id.tvForgotPassword);
        Intrinsics.checkNotNullExpressionValue(forgotPasswordText, "findViewById(...)");
        this.forgotPasswordText = (TextView) forgotPasswordText;
        View progressBar = findViewById(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "findViewById(...)");
        this.progressBar = (ProgressBar) progressBar;

        // Set click listeners
        Button loginButtonView = this.loginButton;
        if (loginButtonView != null) {
            // The three listeners differ only in the index passed in: 0 for login, 1 for register
            // and 2 for forgot password. The views were just assigned, so the null branches below
            // do not run.
            loginButtonView.setOnClickListener(new LoginClickListener(this, 0));
            TextView registerTextView = this.registerText;
            if (registerTextView != null) {
                registerTextView.setOnClickListener(new LoginClickListener(this, 1));
                TextView forgotPasswordView = this.forgotPasswordText;
                if (forgotPasswordView != null) {
                    forgotPasswordView.setOnClickListener(new LoginClickListener(this, 2));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvForgotPassword");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvGoRegister");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginButton");
        throw null;
    }
}
