/*
 * Handles clicks on the registration screen, with kind choosing the action: 0 submits the form,
 * and any other value goes to the login screen. Submitting reads the seven inputs from the
 * activity and checks the required ones and the password match. It then shows the progress bar,
 * disables the register button and starts a RegisterRequest with the collected values on a new
 * thread. Each view field is checked before use, and an unset one throws with the property's name.
 */
package app.ui3;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mimeno.LoginActivity;
import com.mimeno.RegisterActivity;
import kotlin.jvm.internal.Intrinsics;
import util.UrlBuilder;

public final class RegisterClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so an activity needs a separate listener for each kind it wires.
     */
    public final int kind;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity registerActivity, int kind) {
        this.kind = kind;
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                RegisterActivity registerActivity = this.activity;
                EditText nameField = registerActivity.nameInput;
                // Reading stops at the first unset view, and the matching else reports that
                // property, etName here; the fields after it are never read.
                if (nameField != null) {
                    String name = UrlBuilder.readText(nameField);
                    EditText nicknameField = registerActivity.usernameInput;
                    if (nicknameField != null) {
                        String nickname = UrlBuilder.readText(nicknameField);
                        EditText phoneField = registerActivity.phoneInput;
                        if (phoneField != null) {
                            String phone = UrlBuilder.readText(phoneField);
                            EditText emailField = registerActivity.emailInput;
                            if (emailField != null) {
                                String email = UrlBuilder.readText(emailField);
                                EditText passwordField = registerActivity.passwordInput;
                                if (passwordField != null) {
                                    String password = UrlBuilder.readText(passwordField);
                                    EditText confirmPasswordField = registerActivity.confirmPasswordInput;
                                    if (confirmPasswordField != null) {
                                        String confirmPassword = UrlBuilder.readText(confirmPasswordField);
                                        EditText referralField = registerActivity.referralCodeInput;
                                        if (referralField != null) {
                                            String referral = UrlBuilder.readText(referralField);
                                            // Name, nickname, phone, email and password must be
                                            // non-empty; the referral code may be empty. A form
                                            // with all five filled but an empty confirmation
                                            // passes this check and then fails the match below.
                                            if (name.length() == 0 || nickname.length() == 0 || phone.length() == 0 || email.length() == 0 || password.length() == 0) {
                                                // Duration 0 is Toast.LENGTH_SHORT.
                                                Toast.makeText(registerActivity, "Please fill all required fields", 0).show();
                                                return;
                                            } else if (!password.equals(confirmPassword)) {
                                                Toast.makeText(registerActivity, "Passwords do not match", 0).show();
                                                return;
                                            } else {
                                                View progressView = registerActivity.progressBar;
                                                if (progressView != null) {
                                                    // 0 is View.VISIBLE; this listener never hides the
                                                    // bar again or re-enables the button.
                                                    progressView.setVisibility(0);
                                                    View registerView = registerActivity.registerButton;
                                                    if (registerView != null) {
                                                        registerView.setEnabled(false);
                                                        // The request runs on its own thread so that the
                                                        // click handler returns at once; every value read
                                                        // above, the referral code included, is passed
                                                        // along.
                                                        new Thread(new RegisterRequest(registerActivity, name, nickname, phone, email, password, referral)).start();
                                                        return;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("btnRegister");
                                                    // Never reached, because the call before it always
                                                    // throws.
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("etReferral");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("etConfirmPassword");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("etPassword");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("etEmail");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("etPhone");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("etNickname");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("etName");
                    throw null;
                }
            default:
                RegisterActivity current = this.activity;
                // Login is started first, and finish then removes the registration screen, so
                // pressing back from login does not return to it.
                current.startActivity(new Intent(current, LoginActivity.class));
                current.finish();
                return;
        }
    }
}
