/*
 * Handles player events according to kind and to the type of its owner. Kind 0 pauses a
 * CoinsPlayerView when play is not allowed, and kind 1 marks that view ready and unregisters
 * itself. Kind 2 drives a CoinsActivity: it stores the player, logs states and errors, and grants
 * a coin reward when a video reaches the reward state. Events a kind does not handle go to the
 * base listener, and an owner of the wrong type fails with ClassCastException.
 */
package app.ui;

import android.view.KeyEvent;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import com.mimeno.CoinsActivity;
import com.mimeno.models.RewardVideoRequest;
import com.mimeno.models.Video;

import app.ui3.RewardGrantCoroutine;

import data.VideoRepository;

import kotlinx.coroutines.BuildersKt;

import listener.AbstractPlayerListener;

import player.PlayerError;
import player.PlayerState;
import player.YouTubePlayer;


import tasks.MarkWatchedTask;

import text.ChatTextUtils;

import viewmodels.CoinsViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function2;

public final class PlayerListener extends AbstractPlayerListener {
   public final int kind;
   /**
    * Cast in each handler: CoinsPlayerView for kinds 0 and 1, CoinsActivity for kind 2.
    */
   public final KeyEvent.Callback owner;

   public PlayerListener(KeyEvent.Callback owner, int kind) {
      super();
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public void onError(YouTubePlayer youTubePlayer, PlayerError error) {
      switch (kind) {
         case 2: {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            // Only written to standard output; nothing is shown to the user.
            String message = "YouTube Player error: " + error;
            System.out.println(message);
            return;
         }
         default:
            super.onError(youTubePlayer, error);
            return;
      }
   }

   @Override
   public void onReady(YouTubePlayer youTubePlayer) {
      switch (kind) {
         case 1: {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            CoinsPlayerView player = (CoinsPlayerView) this.owner;
            player.setYouTubePlayerReady$core_release(true);
            Iterator iterator = player.pendingCallbacks.iterator();
            // A pending callback at this point is an error
            if (iterator.hasNext()) {
               throw ChatTextUtils.noElementsError(iterator);
            }

            // Clearing is a no-op after the check above, since any entry would already have
            // thrown.
            player.pendingCallbacks.clear();
            WebYouTubePlayer webPlayer = (WebYouTubePlayer) youTubePlayer;
            // Removing itself makes this a one-shot ready handler; the lock matches the player's
            // other listener updates.
            synchronized (webPlayer.lock) {
               webPlayer.listeners.remove(this);
            }
            return;
         }
         case 2:
            // Kind 2 only stores the ready player on the activity; no other setup happens here.
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            ((CoinsActivity) this.owner).videoPlayer = youTubePlayer;
            return;
         default:
            super.onReady(youTubePlayer);
            return;
      }
   }

   @Override
   public void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
      switch (kind) {
         case 0: {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            if (state == PlayerState.PLAYING) {
               CoinsPlayerView player = (CoinsPlayerView) this.owner;
               // Pauses only when canPlay is false and the view is not in fullscreen, so
               // fullscreen playback is never paused here.
               if (!player.canPlay && !player.webView.fullscreen) {
                  WebYouTubePlayer webPlayer = (WebYouTubePlayer) youTubePlayer;
                  webPlayer.callJs(webPlayer.handle, "pauseVideo");
               }
            }
            return;
         }
         case 2: {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            // Branches on the enum ordinal: ordinal 2 is the reward path and 3 to 5 only log, so
            // reordering PlayerState would change which state grants coins.
            switch (state.ordinal()) {
               case 0:
               case 1:
               default:
                  break;
               case 2: {
                  CoinsActivity activity = (CoinsActivity) this.owner;
                  Video video = activity.currentVideo;
                  if (video != null) {
                     // A video whose URL yields no id is skipped silently, with no reward and no
                     // message.
                     String videoKey = CoinsActivity.extractVideoId(video.getUrl());
                     Set rewardedVideos = activity.rewardedVideoIds;
                     if (videoKey != null) {
                        // A reward is refused if the id is already in the in-memory rewarded set
                        // or the video is flagged watched; both cases show the same message.
                        if (rewardedVideos.contains(videoKey)) {
                           activity.showTimedMessage("✅ You've already earned the reward for this video.");
                        } else if (video.getWatched()) {
                           activity.showTimedMessage("✅ You've already earned the reward for this video.");
                        } else {
                           // The id is recorded before the grant coroutine is launched, so another
                           // reward event for this video in the same activity is refused whatever
                           // the grant's outcome.
                           rewardedVideos.add(videoKey);
                           int reward = (int) video.getReward();
                           String finishedMessage = "User finished watching video: " + video.getId() + " - Granting " + reward + " coins!";
                           System.out.println(finishedMessage);
                           Video currentVideo = activity.currentVideo;
                           if (currentVideo != null) {
                              int currentVideoId = currentVideo.getId();
                              RewardVideoRequest request = new RewardVideoRequest(currentVideoId, reward);
                              // The grant runs in the activity's lifecycle scope and is cancelled
                              // with it; the message below is shown without waiting for the grant.
                              BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RewardGrantCoroutine(activity, request, reward).invoke((kotlin.coroutines.Continuation) continuation));
                           }

                           activity.showTimedMessage("You earned " + reward + " coins for watching the video!");
                           int videoId = video.getId();
                           String markingMessage = ChatTextUtils.buildMessage(videoId, "Marking video ", " as watched in DB");
                           System.out.println(markingMessage);
                           VideoRepository repository = ((CoinsViewModel) activity.viewModel.getValue()).repository;
                           // Formatted in the device's default locale and time zone.
                           String watchedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                           // Marking as watched runs in the repository's own scope, outside the
                           // activity lifecycle, and is not ordered against the reward grant.
                           BuildersKt.launch(repository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new MarkWatchedTask(videoId, repository, null, watchedAt));
                        }
                     }
                  }
                  break;
               }
               case 3:
                  System.out.println("Video started playing");
                  break;
               case 4:
                  System.out.println("Video paused");
                  break;
               case 5:
                  System.out.println("Video buffering");
            }
            return;
         }
         default:
            super.onStateChange(youTubePlayer, state);
            return;
      }
   }
}
