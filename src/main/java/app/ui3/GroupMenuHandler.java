/*
 * Routes GroupActivity events: bottom navigation choices, toolbar menu items, pull to refresh, and
 * the result of a picked image. Navigation starts other activities, refresh calls loadGroups, and
 * the image result is stored on the activity and shown in its preview. The toolbar handler reads
 * verification and balance from the KenAppPrefs preferences to decide which group creation dialog
 * to show, and two other items open fixed help dialogs.
 */
package app.ui3;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationBarView;

import app.ui4.PaymentDialogListener;

import com.mimeno.FriendsActivity;
import com.mimeno.GroupActivity;
import com.mimeno.MainActivity;
import com.mimeno.MarketplaceActivity;
import com.mimeno.StoryActivity;

import java.util.Arrays;

public final class GroupMenuHandler implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener, ActivityResultCallback, NavigationBarView.OnItemSelectedListener {
    public final GroupActivity activity;

    public GroupMenuHandler(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        GroupActivity groupActivity = this.activity;
        int itemId = item.getItemId();
        // makeCustomAnimation with 0 for both animations starts MainActivity without a transition
        // animation; the friends item below does the same.
        if (itemId == 2131231191) {
            Intent intent = new Intent(groupActivity, MainActivity.class);
            Bundle bundle = ActivityOptions.makeCustomAnimation(groupActivity, 0, 0).toBundle();
            groupActivity.startActivity(intent, bundle);
            return true;
        }
        if (itemId == 2131231202) {
            groupActivity.startActivity(new Intent(groupActivity, StoryActivity.class));
            return true;
        }
        // This item is consumed without starting anything, so the current screen stays.
        if (itemId == 2131231195) {
            return true;
        }
        if (itemId == 2131231198) {
            groupActivity.startActivity(new Intent(groupActivity, MarketplaceActivity.class));
            return true;
        }
        // Unknown items return false so the bar does not mark them selected.
        if (itemId != 2131231194) {
            return false;
        }
        Intent friendsIntent = new Intent(groupActivity, FriendsActivity.class);
        Bundle friendsBundle = ActivityOptions.makeCustomAnimation(groupActivity, 0, 0).toBundle();
        groupActivity.startActivity(friendsIntent, friendsBundle);
        return true;
    }

    @Override
    public void onActivityResult(Object result) {
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityResult, "result");
        // -1 is Activity.RESULT_OK; a cancelled pick changes nothing.
        if (activityResult.getResultCode() == -1) {
            Uri uri = null;
            Intent intent = activityResult.getData();
            if (intent != null) {
                uri = intent.getData();
            }
            // Stored even when the result carries no data, so a null Uri clears any earlier
            // selection.
            this.activity.selectedImageUri = uri;
            ImageView imageView = this.activity.previewImage;
            // With no preview view the Uri is kept but nothing is drawn.
            if (imageView == null) {
                return;
            }
            imageView.setImageURI(uri);
            return;
        }
    }

    @Override
    public void onRefresh() {
        // Pull to refresh only asks the activity to reload; this handler does not stop the spinner
        // itself.
        this.activity.loadGroups();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        GroupActivity groupActivity = this.activity;
        if (itemId == 2131230786) {
            // Mode 0 is Context.MODE_PRIVATE; unset keys read as not verified and a balance of 0.
            SharedPreferences sharedPreferences = groupActivity.getSharedPreferences("KenAppPrefs", 0);
            boolean isVerified = sharedPreferences.getBoolean("isVerified", false);
            float balanceFloat = sharedPreferences.getFloat("balance", 0.0f);
            // Stored balance is shown in Ksh at a rate of 140 per unit.
            float balance = 140.0f * balanceFloat;
            // Verification is checked first, so an unverified user never sees the fee dialog;
            // Toast duration 1 is LENGTH_LONG.
            if (!isVerified) {
                Toast.makeText(groupActivity, "❌ Your account must be verified for you to be able to create a group.", 1).show();
                return true;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(groupActivity);

            builder.setTitle("Group Creation Fee");
            // The fee is 1000 Ksh after conversion: a stored balance of 5.0 becomes 700 and gets
            // the deposit prompt, while 7.5 becomes 1050 and gets the pay prompt.
            if (balance < 1000.0f) {
                // %.0f rounds to whole shillings, so a balance of 999.6 shows as 1000 while still
                // failing the check.
                String string = "❌ You need at least Ksh." + String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(1000.0f)}, 1)) + " to create a group.\nYour current balance: Ksh." + String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(balance)}, 1)) + "\n\nPlease deposit now to continue.";
                builder.setMessage(string);
                builder.setPositiveButton("Deposit Now", new ActivityNavigationClickListener(1, groupActivity));
            } else {
                String message = "Creating a group costs Ksh." + String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(1000.0f)}, 1)) + ".\nYour current balance: Ksh." + String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(balance)}, 1)) + "\n\nDo you want to pay now?";
                builder.setMessage(message);
                // The listener receives the unconverted stored balance and the preferences, not
                // the Ksh figure shown.
                builder.setPositiveButton("Pay Now", new PaymentDialogListener(balanceFloat, sharedPreferences, groupActivity));
            }
            // A null listener means Cancel only dismisses the dialog.
            builder.setNegativeButton("Cancel", null);
            builder.show();
            return true;
        }
        if (itemId == 2131230773) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(groupActivity);

            builder2.setTitle("About Groups");
            // The ** marks are plain text in this string; AlertDialog shows them literally rather
            // than as bold.
            String message2 = "📌 About Groups in KenApp:\n\nGroups are a way for users to connect, share ideas, and chat around common interests. \nEach group has:\n- A **name** and **description** to know its purpose.\n- A **profile image** to identify it.\n- **Privacy settings**: \n    • Public groups are open to all users.\n    • **Private groups require mandatory account verification** on KenApp and may require **some payments** before you can be added.\n\nYou can:\n- Browse existing groups.\n- Join public groups instantly.\n- Request access to private groups if your account is verified and any required payments are completed.\n- Create your own groups and manage them.\n\n✅ Enjoy connecting with friends and communities responsibly!";
            builder2.setMessage(message2);
            builder2.setPositiveButton("OK", null);
            builder2.show();
            return true;
        }
        // Any other item returns false so the toolbar does not treat the click as handled.
        if (itemId != 2131230789) {
            return false;
        }
        AlertDialog.Builder builder3 = new AlertDialog.Builder(groupActivity);

        builder3.setTitle("Help - Joining Groups");
        String message3 = "✅ How to Join a Group:\n\n1. Browse the list of groups displayed.\n2. Tap the \"Join\" button on a group you want to join.\n3. If it's a **public group**, you'll be added immediately.\n4. For **private groups**, the following is mandatory:\n   - Your account must be **verified on KenApp**.\n   - Some **required payments** may be necessary to gain access.\n5. After joining, tap the group to start chatting.\n\n🔹 Note: To get verified, complete your profile and any required steps in the app.";
        builder3.setMessage(message3);
        builder3.setPositiveButton("OK", null);
        builder3.show();
        return true;
    }
}
