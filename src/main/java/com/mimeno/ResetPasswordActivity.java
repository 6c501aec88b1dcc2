/*
 * Shows the form for setting a new password with a reset token. onCreate binds the token field,
 * both password fields, a show-password checkbox, the reset button and the progress bar. If the
 * starting intent carries a resetToken extra, onCreate fills the token field with it. onNewIntent
 * repeats this fill when the existing instance receives a new intent, so the newer token replaces
 * the old one. The checkbox is handled by PasswordToggleListener and the button by
 * ActivityClickListener, and each is given this activity.
 */
package com.mimeno;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import I2.ActivityClickListener;

import kotlin.jvm.internal.Intrinsics;

import q2.PasswordToggleListener;

public final class ResetPasswordActivity extends AppCompatActivity {
   public final String resetUrl = "https://www.mobile.portal.example/reset-password";
   public EditText tokenInput;
   public EditText newPasswordInput;
   public EditText confirmPasswordInput;
   public CheckBox togglePasswordCheckBox;
   public Button resetButton;
   public ProgressBar progressBar;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The layout must be set before the lookups below, or each one returns null and its check
      // throws.
      this.setContentView(2131427370);
      View tokenView = this.findViewById(2131231458);
      Intrinsics.checkNotNullExpressionValue(tokenView, "findViewById(...)");
      this.tokenInput = (EditText) tokenView;
      View newPasswordView = this.findViewById(2131231218);
      Intrinsics.checkNotNullExpressionValue(newPasswordView, "findViewById(...)");
      this.newPasswordInput = (EditText) newPasswordView;
      View confirmPasswordView = this.findViewById(2131230923);
      Intrinsics.checkNotNullExpressionValue(confirmPasswordView, "findViewById(...)");
      this.confirmPasswordInput = (EditText) confirmPasswordView;
      View toggleView = this.findViewById(2131231457);
      Intrinsics.checkNotNullExpressionValue(toggleView, "findViewById(...)");
      this.togglePasswordCheckBox = (CheckBox) toggleView;
      View resetButtonView = this.findViewById(2131231303);
      Intrinsics.checkNotNullExpressionValue(resetButtonView, "findViewById(...)");
      this.resetButton = (Button) resetButtonView;
      View progressView = this.findViewById(2131231285);
      Intrinsics.checkNotNullExpressionValue(progressView, "findViewById(...)");
      this.progressBar = (ProgressBar) progressView;
      Intent intent = this.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      // getStringExtra returns null when the extra is absent. In that case the field keeps what it
      // already had: empty on first creation, or any restored text.
      String resetToken = intent.getStringExtra("resetToken");
      if (resetToken != null) {
         EditText input = this.tokenInput;
         if (input == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tokenInput");
            throw null;
         }

         input.setText(resetToken);
      }

      CheckBox checkBox = this.togglePasswordCheckBox;
      if (checkBox == null) {
         Intrinsics.throwUninitializedPropertyAccessException("togglePasswordCheckBox");
         throw null;
      }

      // The integer 2 is the only argument that tells this PasswordToggleListener apart from other
      // uses of the same class.
      checkBox.setOnCheckedChangeListener(new PasswordToggleListener(this, 2));
      Button button = this.resetButton;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("resetButton");
         throw null;
      }

      // This ActivityClickListener gets 8, while RequestResetActivity's send button gets 7. The
      // number is what separates the behaviours of the two instances.
      button.setOnClickListener(new ActivityClickListener(8, this));
   }

   @Override
   public final void onNewIntent(Intent intent) {
      Intrinsics.checkNotNullParameter(intent, "intent");
      super.onNewIntent(intent);
      // setIntent makes later getIntent calls return this intent instead of the one that first
      // started the activity.
      this.setIntent(intent);
      // An intent without the extra leaves the current token text in place rather than clearing
      // it.
      String resetToken = intent.getStringExtra("resetToken");
      if (resetToken != null) {
         EditText input = this.tokenInput;
         if (input == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tokenInput");
            throw null;
         }

         input.setText(resetToken);
      }
   }
}
