/*
 * Gathers FriendsActivity's bottom-navigation, permission-result, pull-to-refresh and toolbar-menu
 * callbacks in one object bound to that activity. Navigation ids start the matching top-level
 * activity. A granted permission or a swipe starts ContactFriendsJob on the IO dispatcher in the
 * activity's lifecycle scope, and the three toolbar items each open an information dialog. Because
 * the jobs run in the lifecycle scope, they are cancelled when the activity is destroyed.
 */
package app.ui3;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.navigation.NavigationBarView;
import androidx.activity.result.ActivityResultCallback;

import com.mimeno.FriendsActivity;
import com.mimeno.GroupActivity;
import com.mimeno.MainActivity;
import com.mimeno.MarketplaceActivity;
import com.mimeno.StoryActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class FriendsActivityCallbacks implements NavigationBarView.OnItemSelectedListener, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {
    public final FriendsActivity activity;

    public FriendsActivityCallbacks(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        FriendsActivity activity = this.activity;
        // Item ids are compared directly, and each handled id returns true so that the bar marks
        // the item as selected.
        if (itemId == 2131231191) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            return true;
        } else if (itemId == 2131231194) {
            // This id is accepted without starting any activity.
            return true;
        } else if (itemId == 2131231198) {
            activity.startActivity(new Intent(activity, MarketplaceActivity.class));
            return true;
        } else if (itemId == 2131231202) {
            activity.startActivity(new Intent(activity, StoryActivity.class));
            return true;
        } else if (itemId != 2131231195) {
            return false;
        } else {
            activity.startActivity(new Intent(activity, GroupActivity.class));
            return true;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // The callback receives a Boolean that is true when the request was granted.
        boolean granted = ((Boolean) obj);
        FriendsActivity activity = this.activity;
        if (granted) {
            // This is the same background load that onRefresh starts, tied to this activity's
            // lifecycle scope.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, completion) -> new ContactFriendsJob(activity).run((CoroutineScope) scope, (Continuation) completion));
        } else {
            // A denial only informs the user and leaves the list as it was.
            Toast.makeText(activity, "Contacts permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        FriendsActivity activity = this.activity;
        // Each swipe launches a separate job in the lifecycle scope on the IO dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, completion) -> new ContactFriendsJob(activity).run((CoroutineScope) scope, (Continuation) completion));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        FriendsActivity activity = this.activity;
        // Each handled menu id builds a new dialog and returns true to mark the click as consumed,
        // and unmatched ids return false so other handlers can take them.
        if (itemId == 2131230773) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle("About Friends");
            builder.setMessage("👥 **About the Friends Section**\n\nHere you can see a list of all your phone contacts.\n\n- For contacts **already on Nimbo**, you’ll see a **chat icon** next to their name — you can message them directly.\n- For contacts **not yet on Nimbo**, you’ll see a **blue Invite button** — tap it to invite them to join.\n\n💸 Every time someone joins Nimbo using **your referral code**, you earn a reward.");
            builder.setPositiveButton("Got it", new DismissDialogClickListener(1));
            builder.show();
            return true;
        } else if (itemId == 2131230789) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle("Help & How It Works");
            builder.setMessage("🆘 **How to Invite Friends**\n\n- Tap the **Invite** button next to a contact to send them an SMS or message.\n- You can also share your **referral link** through any social media platform — like WhatsApp, Facebook, or Telegram.\n- Make sure the invited person **uses your referral code** when registering, so the referral counts for you.\n\n🌟 The more people you invite, the more you earn — simple as that!");
            builder.setPositiveButton("Okay", new DismissDialogClickListener(3));
            builder.show();
            return true;
        } else if (itemId != 2131230796) {
            return false;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle("Tactics for Success");
            // The figures in this message are fixed text, and nothing here computes them.
            builder.setMessage("🚀 **Tactics to Earn More**\n\n- Invite more friends daily to increase your rewards.\n- For example, if you invite **10 friends per day**, and each verified signup earns **Ksh 130**, that’s **Ksh 1,300** in a day!\n- The reward is given **only after** your invited friend **verifies their account**.\n- Consistency is key — make inviting a daily habit.\n\n💼 Pro Tip: Share your referral link in groups, on social media, and with colleagues to maximize your reach!");
            builder.setPositiveButton("Got it", new DismissDialogClickListener(2));
            builder.show();
            return true;
        }
    }
}
