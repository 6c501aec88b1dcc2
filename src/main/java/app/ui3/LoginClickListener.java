/*
 * Handles clicks on the login screen's buttons, selected by option. Option 0 checks the
 * email/phone and password fields and starts the login on a background thread. Option 1 opens
 * registration, and any other value opens password reset. Before the background task starts, the
 * progress bar is shown and the button and both fields are disabled; LoginResultRunnable option 0
 * reverses exactly those changes.
 */
package app.ui3;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.mimeno.LoginActivity;
import com.mimeno.RegisterActivity;
import com.mimeno.RequestResetActivity;

import app.tasks2.BackgroundTask;
import app.util.UrlBuilder;

public final class LoginClickListener implements View.OnClickListener {
   public final LoginActivity activity;
   public final int option;

   public LoginClickListener(LoginActivity activity, int option) {
      this.option = option;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      LoginActivity activity = this.activity;
      switch(this.option) {
      case 0:
         String username = UrlBuilder.textOf(activity.emailInput);
         String password = UrlBuilder.textOf(activity.passwordInput);
         // If either field is empty, the handler stops here with a toast, before the UI is locked
         // or a thread is started.
         if (username.length() == 0 || password.length() == 0) {
            Toast.makeText(activity, "Enter email/phone and password", Toast.LENGTH_SHORT).show();
            return;
         }

         // Combines Build.MODEL and the Settings.Secure android_id into one string, which is
         // passed to the task as the device description.
         String deviceInfo = Build.MODEL + " | AndroidID:"
               + Settings.Secure.getString(activity.getContentResolver(), "android_id");
         activity.progressBar.setVisibility(View.VISIBLE);
         activity.loginButton.setEnabled(false);
         activity.emailInput.setEnabled(false);
         // Locking the inputs before the thread starts means a second tap cannot launch another
         // login while one is running, since the button is disabled.
         activity.passwordInput.setEnabled(false);
         (new Thread(new BackgroundTask(activity, username, password, deviceInfo, 1))).start();
         return;
      case 1:
         activity.startActivity(new Intent(activity, RegisterActivity.class));
         return;
      default:
         activity.startActivity(new Intent(activity, RequestResetActivity.class));
      }
   }
}
