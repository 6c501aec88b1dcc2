/*
 * Shared listener for the main screen with three jobs. It routes navigation menu choices to other
 * activities. It shows the outcome of the notification permission request as a toast. It starts
 * the initial data load as a coroutine tied to the activity's lifecycle.
 */
package app.ui3;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import app.menu.MenuItemListener;
import app.navigation.GroupMenuListener;
import app.navigation.InitialLoadListener;

import com.mimeno.FriendsActivity;
import com.mimeno.GroupActivity;
import com.mimeno.MainActivity;
import com.mimeno.MarketplaceActivity;
import com.mimeno.StoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainMenuListener implements MenuItemListener, GroupMenuListener, ActivityResultCallback, InitialLoadListener {
    public final MainActivity activity;

    public MainMenuListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // This item counts as handled but starts nothing.
        if (itemId == 2131231191) {
            return true;
        }
        Context context = this.activity;
        if (itemId == 2131231195) {
            context.startActivity(new Intent(context, GroupActivity.class));
            return true;
        } else if (itemId == 2131231194) {
            context.startActivity(new Intent(context, FriendsActivity.class));
            return true;
        } else if (itemId == 2131231202) {
            context.startActivity(new Intent(context, StoryActivity.class));
            return true;
        } else if (itemId != 2131231198) {
            return false;
        } else {
            context.startActivity(new Intent(context, MarketplaceActivity.class));
            return true;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result argument must be a Boolean, or the cast throws.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String str = booleanValue ? "Notification permission granted" : "Notification permission denied";
        Toast.makeText(this.activity, str, 0).show();
    }

    @Override
    public final void launchInitialLoad() {
        MainActivity mainActivity = this.activity;
        // The task runs in the activity's lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ImmediateSyncTask(mainActivity, null));
    }
}
