/*
 * Takes a list result and applies it to StoryActivity, with the option selecting how. Option 0
 * hands the list and the bottom navigation view to f_2.r. Any other value replaces the stories
 * shown by the story adapter. It always returns Unit.INSTANCE, as a Kotlin Function1 returning
 * Unit must.
 */
package app.ui3;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mimeno.StoryActivity;

import java.util.List;

import app.ui4.GroupDiffCallback;
import app.ui4.InviteStoryAdapter;
import com.bumptech.glide.f_2;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StoryListCallback implements Function1 {
   public final int option;
   public final StoryActivity activity;

   public StoryListCallback(StoryActivity activity, int option) {
      this.option = option;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object result) {
      List items = (List)result;
      StoryActivity activity = this.activity;
      switch(this.option) {
      case 0:
         BottomNavigationView bottomNavigation = activity.bottomNavigation;
         f_2.r(activity, bottomNavigation, items);
         break;
      default:
         InviteStoryAdapter adapter = activity.storyAdapter;
         // calculateDiff runs before adapter.stories is replaced, and dispatchUpdatesTo runs
         // after. This way the change notifications arrive once the adapter already holds the new
         // list.
         DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new GroupDiffCallback(adapter, items));
         adapter.stories = items;
         diffResult.dispatchUpdatesTo(adapter);
         View progressBar = activity.progressBar;
         // The progress bar stays visible when the list is empty and is hidden
         // otherwise.
         progressBar.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
         SwipeRefreshLayout swipeRefreshLayout = activity.swipeRefreshLayout;
         // Stops the swipe-to-refresh spinner whether the list is empty or not.
         swipeRefreshLayout.setRefreshing(false);
         break;
      }

      return Unit.INSTANCE;
   }
}
