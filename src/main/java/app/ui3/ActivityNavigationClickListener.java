/*
 * Opens another screen when a dialog button is clicked. The option decides both what type target
 * is cast to and which screen starts. Options 0 and 2 dismiss the dialog and open ProfileActivity.
 * Option 1 shows a toast and opens AccountActivity. Any other value opens ProfileActivity from the
 * AccountActivity held inside an ActivityHolder.
 */
package app.ui3;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.mimeno.AccountActivity;
import com.mimeno.CoinExchangeActivity;
import com.mimeno.GroupActivity;
import com.mimeno.ProfileActivity;
import com.mimeno.StoryActivity;

import helpers.ActivityHolder;

public final class ActivityNavigationClickListener implements DialogInterface.OnClickListener {
   public final int option;
   /**
    * Its runtime type must match the option, because a mismatched target makes the cast in onClick
    * throw ClassCastException.
    */
   public final Object target;

   public ActivityNavigationClickListener(int option, Object target) {
      this.option = option;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.option) {
      case 0:
         CoinExchangeActivity coinExchangeActivity = (CoinExchangeActivity)this.target;
         dialog.dismiss();
         coinExchangeActivity.startActivity(new Intent(coinExchangeActivity, ProfileActivity.class));
         return;
      case 1:
         GroupActivity groupActivity = (GroupActivity)this.target;
         // Unlike options 0 and 2, this branch does not call dismiss before starting
         // AccountActivity.
         Toast.makeText(groupActivity, "\ud83d\udc49 Redirecting to account page...", Toast.LENGTH_LONG).show();
         groupActivity.startActivity(new Intent(groupActivity, AccountActivity.class));
         return;
      case 2:
         StoryActivity storyActivity = (StoryActivity)this.target;
         dialog.dismiss();
         storyActivity.startActivity(new Intent(storyActivity, ProfileActivity.class));
         return;
      default:
         // holder.activity is cast to AccountActivity both for the Intent's context and for
         // startActivity, so the holder must contain an AccountActivity.
         ActivityHolder holder = (ActivityHolder)this.target;
         Intent intent = new Intent((AccountActivity)holder.activity, ProfileActivity.class);
         ((AccountActivity)holder.activity).startActivity(intent);
      }
   }
}
