/*
 * Applies the pending video state to a CoinsPlayerView's player. Before the player is ready it
 * only runs the view's initialize function; after that it loads or cues the stored video id and
 * clears the player type.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import playback.PendingVideo;

import player.PlayerError;
import player.YouTubePlayer;

public final class VideoLoader {
   public final CoinsPlayerView player;

   public VideoLoader(CoinsPlayerView player) {
      this.player = player;
   }

   public final void applyPendingVideo() {
      CoinsPlayerView player = this.player;
      // Before ready, the pending state is left untouched.
      if (!player.playerReady) {
         player.initialize.invoke();
      } else {
         PendingVideo pendingVideo = player.videoState;
         YouTubePlayer youTubePlayer = player.getWebViewYouTubePlayer$core_release().getYoutubePlayer$core_release();
         Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
         String videoId = pendingVideo.videoId;
         if (videoId == null) {
            return;
         }

         boolean isReady = pendingVideo.isReady;
         // When ready, autoplay loads the video from startSeconds and otherwise it is cued; when
         // not ready it is always cued. Any other player type skips both branches.
         if (isReady && pendingVideo.playerType == PlayerError.HTML_5_PLAYER) {
            boolean autoPlay = pendingVideo.autoPlay;
            float startSeconds = pendingVideo.startSeconds;
            if (autoPlay) {
               WebYouTubePlayer webPlayer = (WebYouTubePlayer) youTubePlayer;
               webPlayer.callJs(webPlayer.handle, "loadVideo", videoId, startSeconds);
            } else {
               WebYouTubePlayer webPlayer = (WebYouTubePlayer) youTubePlayer;
               webPlayer.callJs(webPlayer.handle, "cueVideo", videoId, startSeconds);
            }
         } else if (!isReady && pendingVideo.playerType == PlayerError.HTML_5_PLAYER) {
            float startSeconds = pendingVideo.startSeconds;
            WebYouTubePlayer webPlayer = (WebYouTubePlayer) youTubePlayer;
            webPlayer.callJs(webPlayer.handle, "cueVideo", videoId, startSeconds);
         }

         // The video id is kept, but with the type cleared a repeat call sends nothing until the
         // type is set again.
         pendingVideo.playerType = null;
      }
   }
}
