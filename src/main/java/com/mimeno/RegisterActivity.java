/*
 * Builds the sign-up screen and does nothing more than connect its views. onCreate inflates the
 * layout, stores seven text fields, the register button, the login link and the progress bar in
 * public fields, and then attaches one click listener to the button and one to the link. Each
 * listener receives this activity, so whatever a click does reaches the form through these public
 * fields. For that reason every field must be assigned before a listener is attached, and the
 * order in onCreate keeps that rule.
 */
package com.mimeno;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.RegisterClickListener;

public final class RegisterActivity extends AppCompatActivity {
   public final String registerUrl = "https://mobile.portal.example/register";
   public EditText nameInput;
   public EditText usernameInput;
   public EditText emailInput;
   public EditText phoneInput;
   public EditText passwordInput;
   public EditText confirmPasswordInput;
   public EditText referralCodeInput;
   public Button registerButton;
   public TextView loginLink;
   public ProgressBar progressBar;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The layout must be set before any findViewById call, or every lookup returns null and the
      // checks below throw.
      this.setContentView(2131427368);
      View nameView = this.findViewById(2131231009);
      // Each lookup is checked before its cast, so a layout that lacks one of these IDs fails here
      // in onCreate with a findViewById message instead of later inside a click handler.
      Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
      this.nameInput = (EditText) nameView;
      View usernameView = this.findViewById(2131231010);
      Intrinsics.checkNotNullExpressionValue(usernameView, "findViewById(...)");
      this.usernameInput = (EditText) usernameView;
      View emailView = this.findViewById(2131231008);
      Intrinsics.checkNotNullExpressionValue(emailView, "findViewById(...)");
      this.emailInput = (EditText) emailView;
      View phoneView = this.findViewById(2131231012);
      Intrinsics.checkNotNullExpressionValue(phoneView, "findViewById(...)");
      this.phoneInput = (EditText) phoneView;
      View passwordView = this.findViewById(2131231011);
      Intrinsics.checkNotNullExpressionValue(passwordView, "findViewById(...)");
      this.passwordInput = (EditText) passwordView;
      View confirmPasswordView = this.findViewById(2131231007);
      Intrinsics.checkNotNullExpressionValue(confirmPasswordView, "findViewById(...)");
      this.confirmPasswordInput = (EditText) confirmPasswordView;
      View referralCodeView = this.findViewById(2131231013);
      Intrinsics.checkNotNullExpressionValue(referralCodeView, "findViewById(...)");
      this.referralCodeInput = (EditText) referralCodeView;
      View registerButtonView = this.findViewById(2131230872);
      Intrinsics.checkNotNullExpressionValue(registerButtonView, "findViewById(...)");
      this.registerButton = (Button) registerButtonView;
      View loginLinkView = this.findViewById(2131231486);
      Intrinsics.checkNotNullExpressionValue(loginLinkView, "findViewById(...)");
      this.loginLink = (TextView) loginLinkView;
      View progressView = this.findViewById(2131231285);
      Intrinsics.checkNotNullExpressionValue(progressView, "findViewById(...)");
      this.progressBar = (ProgressBar) progressView;
      // The field was assigned from a checked view just above, so this guard only matters if the
      // assignments are reordered.
      Button button = this.registerButton;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btnRegister");
         throw null;
      }

      // The button and the login link both use RegisterClickListener, and the only difference
      // between them is the integer (0 here, 1 below), so that integer decides which handling each
      // view gets.
      button.setOnClickListener(new RegisterClickListener(this, 0));
      TextView loginText = this.loginLink;
      if (loginText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tvGoLogin");
         throw null;
      }

      loginText.setOnClickListener(new RegisterClickListener(this, 1));
   }
}
