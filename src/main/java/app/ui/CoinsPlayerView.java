/*
 * A frame-layout container that hosts a web-view player filling its bounds, together with a video
 * queue and a pending-video state. The constructor wires them together: the pending state and two
 * PlayerListener instances go on the player, and a VideoLoader goes on the queue, so readiness
 * events and queued videos flow back into this view's fields.
 */
package app.ui;

import app.tasks.ServiceProvider;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import com.mimeno.CoinsActivity;

import data.VideoQueue;

import functions.DaoProvider;

import playback.PendingVideo;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class CoinsPlayerView extends PlayerContainer {
   public static final int DEFAULT_FLAG = 0;
   /**
    * Set true by PlayerListener kind 1 on the ready event; VideoLoader reads it to choose between
    * initializing and loading.
    */
   public boolean playerReady;
   public final YouTubeWebView webView;
   public final VideoQueue videoQueue;
   public final PendingVideo videoState;
   /**
    * Run by VideoLoader when a video is applied before the player is ready.
    */
   public kotlin.jvm.functions.Function0 initialize;
   /**
    * Must be empty when the player becomes ready, because PlayerListener kind 1 throws if any
    * entry remains.
    */
   public final LinkedHashSet pendingCallbacks;
   /**
    * When false, PlayerListener kind 0 pauses any playback that starts outside fullscreen.
    */
   public boolean canPlay;

   public CoinsPlayerView(CoinsActivity activity, PlayerOptions playerOptions) {
      super(activity, null, 0);
      this.webView = new YouTubeWebView(activity, playerOptions);
      Context applicationContext = activity.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
      this.videoQueue = new VideoQueue(applicationContext);
      this.videoState = new PendingVideo();
      this.initialize = new ServiceProvider(9);
      this.pendingCallbacks = new LinkedHashSet<>();
      this.canPlay = true;
      this.addView(this.webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
      WebYouTubePlayer player = this.webView.player;
      // Listener list changes happen under the player's lock, matching the other adds and removes.
      synchronized (player.lock) {
         player.listeners.add(this.videoState);
      }

      this.webView.addListener(new PlayerListener(this, 0));
      this.webView.addListener(new PlayerListener(this, 1));
      ((ArrayList) this.videoQueue.listeners).add(new VideoLoader(this));
   }

   public final boolean getCanPlay$core_release() {
      return this.canPlay;
   }

   public final YouTubeWebView getWebViewYouTubePlayer$core_release() {
      return this.webView;
   }

   public final void setCustomPlayerUi(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Keeps child 0, the web view, and replaces any earlier custom UI; with only the web view
      // present the count is zero and nothing is removed.
      this.removeViews(1, this.getChildCount() - 1);
      this.addView(view);
   }

   public final void setYouTubePlayerReady$core_release(boolean ready) {
      this.playerReady = ready;
   }
}
