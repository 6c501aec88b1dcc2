/*
 * Handles both swipe-to-refresh and bottom navigation for StoryActivity. A refresh launches
 * StoryRefresher on the IO dispatcher inside the activity's lifecycle scope. The work therefore
 * runs off the main thread and is cancelled with the activity's lifecycle. Navigation compares the
 * selected item's raw resource id with five fixed values and starts the matching activity.
 */
package app.ui3;

import android.content.Intent;
import android.view.MenuItem;

import androidx.lifecycle.LifecycleOwnerKt;

import com.mimeno.FriendsActivity;
import com.mimeno.GroupActivity;
import com.mimeno.MainActivity;
import com.mimeno.MarketplaceActivity;
import com.mimeno.StoryActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.navigation.NavigationBarView;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StoryMenuHandler implements SwipeRefreshLayout.OnRefreshListener, NavigationBarView.OnItemSelectedListener {
   public final StoryActivity activity;

   public StoryMenuHandler(StoryActivity activity) {
      this.activity = activity;
   }

   // Bottom navigation item selection
   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      StoryActivity activity = this.activity;
      // Four of the ids start MainActivity, GroupActivity, FriendsActivity or MarketplaceActivity.
      // Returning true tells NavigationBarView to show the item as selected.
      if (itemId == 2131231191) {
         activity.startActivity(new Intent(activity, MainActivity.class));
         return true;
      } else if (itemId == 2131231195) {
         activity.startActivity(new Intent(activity, GroupActivity.class));
         return true;
      } else if (itemId == 2131231202) {
         // This id starts nothing but still returns true, so the item is marked selected while
         // StoryActivity stays open.
         return true;
      } else if (itemId == 2131231194) {
         activity.startActivity(new Intent(activity, FriendsActivity.class));
         return true;
      } else if (itemId == 2131231198) {
         activity.startActivity(new Intent(activity, MarketplaceActivity.class));
         return true;
      } else {
         // Any other id returns false, which leaves the current selection unchanged.
         return false;
      }
   }

   // Swipe-to-refresh: reloads the stories in the background
   @Override
   public void onRefresh() {
      StoryActivity activity = this.activity;
      // The launch call returns at once, and the refresh itself runs on Dispatchers.IO.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new StoryRefresher(activity, null));
   }
}
