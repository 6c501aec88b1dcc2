/*
 * Lets the user ask for a password-reset token by entering an email or phone. onCreate binds the
 * input, the send button and the progress bar, and sends button clicks to ActivityClickListener.
 * requestResetToken normalizes the entry and rejects an empty result with a toast. Otherwise it
 * shows the spinner, disables the button and asks Firebase Messaging for the device token. A
 * successful token goes to TokenSuccessListener together with the username, and a failure undoes
 * the busy state.
 */
package com.mimeno;

import E1.ResultCallback;
import E1.TokenSuccessListener;

import I2.ActivityClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.jvm.internal.Intrinsics;

import u3.UrlBuilder;

public final class RequestResetActivity extends AppCompatActivity {
   public final String forgotPasswordUrl = "https://www.mobile.portal.example/forgot-password";
   public EditText usernameInput;
   public Button sendTokenButton;
   public ProgressBar progressBar;
   /**
    * registerForActivityResult has to run before the activity reaches STARTED, which is why it is
    * done in a field initializer. The permission result goes to a ResultCallback built with 20 and
    * this activity.
    */
   public final ActivityResultLauncher<String> permissionLauncher = this.registerForActivityResult(
      new ActivityResultContracts.RequestPermission(), new ResultCallback(20, this)
   );

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(2131427369);
      View usernameView = this.findViewById(2131231513);
      Intrinsics.checkNotNullExpressionValue(usernameView, "findViewById(...)");
      this.usernameInput = (EditText) usernameView;
      View sendTokenView = this.findViewById(2131231355);
      Intrinsics.checkNotNullExpressionValue(sendTokenView, "findViewById(...)");
      this.sendTokenButton = (Button) sendTokenView;
      View progressView = this.findViewById(2131231285);
      Intrinsics.checkNotNullExpressionValue(progressView, "findViewById(...)");
      this.progressBar = (ProgressBar) progressView;
      Button button = this.sendTokenButton;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sendTokenButton");
         throw null;
      }

      button.setOnClickListener(new ActivityClickListener(7, this));
   }

   public final void requestResetToken() {
      EditText input = this.usernameInput;
      if (input == null) {
         Intrinsics.throwUninitializedPropertyAccessException("usernameInput");
         throw null;
      }

      // Normalization happens before the emptiness check, so the value normalize returns decides
      // whether the input counts as empty.
      String username = UrlBuilder.normalize(input);
      // An empty entry stops here, before the spinner or the button is touched, so there is no
      // state to restore.
      if (username.length() == 0) {
         Toast.makeText(this, "Enter email or phone", Toast.LENGTH_SHORT).show();
      } else {
         ProgressBar bar = this.progressBar;
         if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
         }

         // The UI enters its busy state before the asynchronous request, which keeps a second tap
         // from starting another token request while one is pending.
         bar.setVisibility(View.VISIBLE);
         Button button = this.sendTokenButton;
         if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendTokenButton");
            throw null;
         }

         button.setEnabled(false);
         // getToken returns at once, and the result arrives later through one of the two listeners
         // added below, on the main thread.
         Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
         // Nothing in this method hides the spinner or re-enables the button when the token
         // arrives, so that part of the success path depends on TokenSuccessListener.
         tokenTask.addOnSuccessListener(new TokenSuccessListener(10, this, username));
         // Without a token nothing is sent: the spinner stops and the button works again for a retry.
         tokenTask.addOnFailureListener(e -> {
            bar.setVisibility(View.GONE);
            button.setEnabled(true);
            Toast.makeText(this, "Could not reach the messaging service: " + e.getMessage(), Toast.LENGTH_LONG).show();
         });
      }
   }
}
