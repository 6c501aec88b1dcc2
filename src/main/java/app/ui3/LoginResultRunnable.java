/*
 * Applies the UI outcome of a login attempt, selected by option. Option 0 hides the progress bar
 * and re-enables the button and inputs. Option 1 reports success and moves to MainActivity, and
 * option 2 reports an unregistered account and moves to RegisterActivity. Any other value shows a
 * wrong-password toast. Because it changes views, it must run on the main thread.
 */
package app.ui3;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mimeno.LoginActivity;
import com.mimeno.MainActivity;
import com.mimeno.RegisterActivity;

public final class LoginResultRunnable implements Runnable {
   public final LoginActivity activity;
   public final int option;

   public LoginResultRunnable(LoginActivity activity, int option) {
      this.option = option;
      this.activity = activity;
   }

   @Override
   public final void run() {
      LoginActivity activity = this.activity;
      switch(this.option) {
      case 0:
         activity.progressBar.setVisibility(View.GONE);
         activity.loginButton.setEnabled(true);
         activity.emailInput.setEnabled(true);
         activity.passwordInput.setEnabled(true);
         return;
      case 1:
         Toast.makeText(activity, "Login successful", Toast.LENGTH_SHORT).show();
         activity.startActivity(new Intent(activity, MainActivity.class));
         // finish removes the login screen, so pressing Back from MainActivity does not return to
         // it.
         activity.finish();
         return;
      case 2:
         Toast.makeText(activity, "Account not registered", Toast.LENGTH_SHORT).show();
         activity.startActivity(new Intent(activity, RegisterActivity.class));
         activity.finish();
         return;
      default:
         // This branch leaves the inputs as they are; re-enabling them is done by option 0.
         Toast.makeText(activity, "Wrong password", Toast.LENGTH_SHORT).show();
      }
   }
}
