/*
 * Hosts the stories list screen, drawn edge to edge with a toolbar, a swipe-to-refresh list and
 * bottom navigation. The user id and profile picture are read from the KenAppPrefs preferences.
 * The id is passed as text to UserStoriesLoader, and when an id is stored, the user's LiveData is
 * observed through StoryListCallback. The options menu's add item checks the isVerified flag: it
 * opens StoryCreateActivity when the flag is set and shows a verification dialog otherwise. The
 * repositories and view fields are public and set in onCreate, so the helper classes that receive
 * this activity can reach them.
 */
package com.mimeno;

import app.ui2.AppContainer;
import R0.UserInfoProvider;


import repository.StoryRepository;

import o3.InsetsListener;

import app.ui3.ActivityNavigationClickListener;
import app.ui3.DismissDialogClickListener;
import app.ui3.ObserverFunctionAdapter;
import app.ui3.StoryListCallback;
import app.ui3.StoryMenuHandler;
import app.ui3.UserStoriesLoader;

import app.ui4.InviteStoryAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

public final class StoryActivity extends AppCompatActivity {
   public InviteStoryAdapter storyAdapter;
   public RecyclerView recyclerView;
   public ProgressBar progressBar;
   public BottomNavigationView bottomNavigation;
   public SwipeRefreshLayout swipeRefreshLayout;
   public Toolbar toolbar;
   public StoryRepository storyRepository;
   public SharedPreferences sharedPreferences;
   public AppContainer userRepository;
   public static final int initialState = 0;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Turning off decor fitting lets content draw behind the system bars. The insets listeners
      // on the toolbar and the list are what keep those views from being covered.
      WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
      WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(
         this.getWindow(), this.getWindow().getDecorView()
      );
      // Passing false asks for light status-bar icons, which suit a dark bar drawn behind
      // edge-to-edge content.
      insetsController.setAppearanceLightStatusBars(false);
      this.setContentView(2131427371);
      View toolbarView = this.findViewById(2131231459);
      Intrinsics.checkNotNullExpressionValue(toolbarView, "findViewById(...)");
      this.toolbar = (Toolbar) toolbarView;
      this.toolbar.setTitle("Nimbus Stories");
      Toolbar currentToolbar = this.toolbar;
      if (currentToolbar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("toolbar");
         throw null;
      }

      // The toolbar has to become the support action bar before getSupportActionBar can return it
      // and before the up arrow can be enabled.
      this.setSupportActionBar(currentToolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      currentToolbar = this.toolbar;
      if (currentToolbar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("toolbar");
         throw null;
      }

      // The navigation icon can be null when no up arrow was set, so the tint is applied only if
      // it exists.
      Drawable navigationIcon = currentToolbar.getNavigationIcon();
      if (navigationIcon != null) {
         // The colour resource is resolved against the current theme before it tints the icon.
         navigationIcon.setTint(this.getResources().getColor(17170443, this.getTheme()));
      }

      currentToolbar = this.toolbar;
      if (currentToolbar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("toolbar");
         throw null;
      }

      ViewCompat.setOnApplyWindowInsetsListener(currentToolbar, new InsetsListener(21));
      this.storyRepository = new StoryRepository(this);
      this.userRepository = new AppContainer(this);
      SharedPreferences preferences = this.getSharedPreferences("KenAppPrefs", MODE_PRIVATE);
      Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
      this.sharedPreferences = preferences;
      // A missing userId reads as -1, so the loader receives the string "-1" rather than null when
      // no user is stored.
      String userId = String.valueOf(preferences.getInt("userId", -1));
      preferences = this.sharedPreferences;
      if (preferences == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
         throw null;
      }

      // An absent profilePicture entry comes back as an empty string.
      String profilePicture = preferences.getString("profilePicture", "");
      // UserStoriesLoader is created and handed on while progressBar, swipeRefreshLayout and
      // recyclerView are still unassigned, because those lookups come after this call.
      z4.z_2.n(
         LifecycleOwnerKt.getLifecycleScope(this),
         null,
         null,
         new UserStoriesLoader(this, userId, profilePicture, null),
         3,
         null
      );
      View view = this.findViewById(2131231285);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.progressBar = (ProgressBar) view;
      view = this.findViewById(2131231414);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.swipeRefreshLayout = (SwipeRefreshLayout) view;
      // StoryMenuHandler serves both the refresh gesture and the bottom navigation, with a
      // separate instance for each.
      this.swipeRefreshLayout.setOnRefreshListener(new StoryMenuHandler(this));
      view = this.findViewById(2131231402);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.recyclerView = (RecyclerView) view;
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
      view = this.findViewById(2131230852);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.bottomNavigation = (BottomNavigationView) view;
      // The item is selected before the listener is attached, so this initial selection does not
      // reach StoryMenuHandler.
      this.bottomNavigation.setSelectedItemId(2131231202);
      BottomNavigationView navigation = this.bottomNavigation;
      if (navigation == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
         throw null;
      }

      navigation.setOnItemSelectedListener(new StoryMenuHandler(this));
      SharedPreferences storedPreferences = this.sharedPreferences;
      if (storedPreferences == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
         throw null;
      }

      // The id is read again as an int. A value of -1 means no stored user and skips observation
      // entirely, although the loader above already received "-1".
      int storedUserId = storedPreferences.getInt("userId", -1);
      if (storedUserId != -1) {
         LiveData userLiveData = new UserInfoProvider(this).getUser(storedUserId);
         StoryListCallback callback = new StoryListCallback(this, 0);
         // observe ties the subscription to this activity's lifecycle. StoryListCallback is called
         // only while the activity is at least started, and the observer is removed on destroy.
         userLiveData.observe(this, new ObserverFunctionAdapter(callback, 3));
      }

      RecyclerView list = this.recyclerView;
      if (list == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
         throw null;
      }

      ViewCompat.setOnApplyWindowInsetsListener(list, new InsetsListener(22));
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      // Returning true makes the inflated menu visible.
      this.getMenuInflater().inflate(2131558405, menu);
      return true;
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      int itemId = item.getItemId();
      if (itemId == 2131230774) {
         SharedPreferences preferences = this.sharedPreferences;
         if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
         }

         // isVerified defaults to false, so a user with no stored flag sees the dialog instead of
         // the create screen.
         if (preferences.getBoolean("isVerified", false)) {
            this.startActivity(new Intent(this, StoryCreateActivity.class));
            return true;
         } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Verification Required");
            builder.setMessage("You must verify your account before adding a story.");
            builder.setCancelable(true);
            builder.setNegativeButton("Cancel", new DismissDialogClickListener(4));
            // Cancel only dismisses the dialog. Verify Now goes to ActivityNavigationClickListener
            // with 2 and this activity.
            builder.setPositiveButton("Verify Now", new ActivityNavigationClickListener(2, this));
            builder.create().show();
            return true;
         }
      } else if (itemId == 16908332) {
         // This item goes through the back dispatcher, so it behaves like the back key, including
         // any registered back callbacks.
         this.getOnBackPressedDispatcher().onBackPressed();
         return true;
      } else {
         // Any other item falls back to the framework default, which returns false when nothing
         // handles it.
         return super.onOptionsItemSelected(item);
      }
   }
}
