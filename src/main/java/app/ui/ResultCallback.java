/*
 * A one-argument function whose body is chosen by kind, with owner cast to what that kind needs.
 * It registers player listeners, formats a collection element, runs stored database calls, updates
 * the coin exchange screen, refreshes navigation, passes online users to a background job,
 * refreshes the profile after work succeeds, or looks up a regex match group. Kinds without a case
 * of their own, including 3 and 4, reach the match-group lookup in default.
 */
package app.ui;

import app.tasks.ServiceProvider;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Unit;

import widgets.ExchangeBinding;

import chat.ChatService;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.AbstractCollection;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.mimeno.CoinExchangeActivity;
import com.mimeno.GroupActivity;
import com.mimeno.MyApplication;
import com.mimeno.ProfileActivity;

import app.sqlite.Connection;

import app.ui3.BulkUpdateJob;

import data.ProfileUpdater;
import data.QueryCallable;


import functions.DaoProvider;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

import player.YouTubePlayer;


import kotlin.text.MatchGroupCollection;

import androidx.work.WorkInfo;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ResultCallback implements Function1 {
   public final int kind;
   /**
    * Its type depends on kind; a mismatched pair fails with ClassCastException when invoke runs.
    */
   public final Object owner;

   public ResultCallback(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0: {
            // BackgroundAction kind 0 installs this as the web view's init listener; the callback
            // is added under the player's lock.
            PlayerCallback callback = (PlayerCallback) this.owner;
            YouTubePlayer youTubePlayer = (YouTubePlayer) value;
            Intrinsics.checkNotNullParameter(youTubePlayer, "it");
            WebYouTubePlayer webPlayer = (WebYouTubePlayer) youTubePlayer;
            synchronized (webPlayer.lock) {
               webPlayer.listeners.add(callback);
            }
            return Unit.INSTANCE;
         }
         case 1:
            // Used when rendering a collection: an element that is the collection itself prints as
            // a marker instead of recursing.
            return value == (AbstractCollection) this.owner ? "(this Collection)" : String.valueOf(value);
         case 2: {
            QueryCallable query = (QueryCallable) this.owner;
            // The connection argument is only null-checked; the stored query runs on its own and
            // its result is returned.
            Intrinsics.checkNotNullParameter((Connection) value, "it");
            return query.call();
         }
         case 5: {
            DaoProvider provider = (DaoProvider) this.owner;
            Intrinsics.checkNotNullParameter((Connection) value, "it");
            // Same pattern for a DaoProvider such as BackgroundAction; its call() result is
            // returned as it is.
            return provider.call();
         }
         case 6: {
            CoinExchangeActivity activity = (CoinExchangeActivity) this.owner;
            Integer coins = (Integer) value;
            // A null balance throws before any field or view is updated.
            Intrinsics.checkNotNull(coins);
            activity.coinBalance = coins;
            Locale locale = Locale.US;
            // Uses US grouping, so 12345 shows as 12,345.
            String formattedCoins = NumberFormat.getIntegerInstance(locale).format(coins);
            ExchangeBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ((TextView) binding.coinBalanceText).setText(activity.getString(2131820853, formattedCoins));
            SharedPreferences prefs = activity.prefs;
            if (prefs == null) {
               Intrinsics.throwUninitializedPropertyAccessException("prefs");
               throw null;
            }
            double rate;
            // The rate comes from the stored isVerified flag, and a missing flag counts as
            // unverified.
            if (prefs.getBoolean("isVerified", false)) {
               rate = 0.4;
            } else {
               rate = 1.5;
            }
            // Example: 200 coins unverified gives 200 × 1.5 = 300.00, while verified gives 200 ×
            // 0.4 = 80.00.
            double equivalent = activity.coinBalance * rate;
            // The binding is rechecked before each use, each time throwing the
            // uninitialized-property error if it is null.
            binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ((TextView) binding.rateText).setText(String.format(locale, "1 Coin = %.2f KSH", Arrays.copyOf(new Object[]{Double.valueOf(rate)}, 1)));
            binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ((TextView) binding.coinValueText).setText(String.format(locale, "Equivalent: %.2f KSH", Arrays.copyOf(new Object[]{Double.valueOf(equivalent)}, 1)));
            return Unit.INSTANCE;
         }
         case 7: {
            GroupActivity activity = (GroupActivity) this.owner;
            List items = (List) value;
            BottomNavigationView bottomNavigation = activity.bottomNavigation;
            if (bottomNavigation == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
               throw null;
            }
            // Null items fail only after the navigation view has been checked; the list then goes,
            // with the activity and view, to a helper in the bumptech package.
            Intrinsics.checkNotNull(items);
            com.bumptech.glide.f_2.r(activity, bottomNavigation, items);
            return Unit.INSTANCE;
         }
         case 8: {
            ChatService chatService = (ChatService) this.owner;
            List onlineUsers = (List) value;
            Intrinsics.checkNotNullParameter(onlineUsers, "onlineUsers");
            Log.d("MyApplication", "Online users: " + onlineUsers);
            // The update runs in the application-wide scope, so it is not tied to any one screen;
            // the user list is logged first at debug level.
            BuildersKt.launch(MyApplication.applicationScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BulkUpdateJob(null, onlineUsers, chatService));
            return Unit.INSTANCE;
         }
         case 9: {
            ProfileActivity activity = (ProfileActivity) this.owner;
            WorkInfo workInfo = (WorkInfo) value;
            // Only a non-null WorkInfo in the SUCCEEDED state refreshes the profile; any other
            // state returns with no effect.
            if (workInfo != null && workInfo.getState() == WorkInfo.State.SUCCEEDED) {
               SharedPreferences prefs = activity.prefs;
               if (prefs == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("prefs");
                  throw null;
               }
               // Every view is checked before bind is called, so a screen with an uninitialized
               // view throws on the first missing one instead of binding only part of it.
               ProfileUpdater updater = new ProfileUpdater(activity, prefs);
               ImageView profileImageView = activity.profileImageView;
               if (profileImageView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("profileImageView");
                  throw null;
               }

               TextView nameTextView = activity.nameTextView;
               if (nameTextView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("nameTextView");
                  throw null;
               }

               TextView emailTextView = activity.emailTextView;
               if (emailTextView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("emailTextView");
                  throw null;
               }

               TextView phoneTextView = activity.phoneTextView;
               if (phoneTextView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("phoneTextView");
                  throw null;
               }

               TextView coinCountTextView = activity.coinCountTextView;
               if (coinCountTextView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("coinCountTextView");
                  throw null;
               }

               TextView balanceTextView = activity.balanceTextView;
               if (balanceTextView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("balanceTextView");
                  throw null;
               }

               TextView referralCodeTextView = activity.referralCodeTextView;
               if (referralCodeTextView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("referralCodeTextView");
                  throw null;
               }

               TextView referralCountTextView = activity.referralCountTextView;
               if (referralCountTextView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("referralCountTextView");
                  throw null;
               }

               ImageView imgVerified = activity.imgVerified;
               if (imgVerified == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("imgVerified");
                  throw null;
               }

               MaterialButton verifyButton = activity.verifyButton;
               if (verifyButton == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("verifyButton");
                  throw null;
               }

               updater.bind(profileImageView, nameTextView, emailTextView, phoneTextView, coinCountTextView, balanceTextView, referralCodeTextView, referralCountTextView, imgVerified, verifyButton);
               Toast.makeText(activity, "Profile refreshed!", Toast.LENGTH_SHORT).show();
            }
            return Unit.INSTANCE;
         }
         case 10: {
            ServiceProvider provider = (ServiceProvider) this.owner;
            // The argument is only null-checked; the provider's result is returned.
            Intrinsics.checkNotNullParameter(value, "it");
            return provider.call();
         }
         default:
            // Treats value as an Integer group index; any other type throws ClassCastException.
            return ((MatchGroupCollection) this.owner).get((Integer) value);
      }
   }
}
