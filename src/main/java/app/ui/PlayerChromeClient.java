/*
 * Chrome client for the player web view: it supplies a fallback video poster and passes
 * custom-view show and hide events to the view's fullscreen helper.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;

import kotlin.jvm.internal.Intrinsics;

import app.chats.MultiTask;

public final class PlayerChromeClient extends WebChromeClient {
   public final YouTubeWebView playerView;

   public PlayerChromeClient(YouTubeWebView playerView) {
      super();
      this.playerView = playerView;
   }

   @Override
   public final Bitmap getDefaultVideoPoster() {
      Bitmap poster = super.getDefaultVideoPoster();
      // When the platform gives no poster, a 1x1 RGB_565 bitmap is returned, so this never returns
      // null.
      if (poster == null) {
         poster = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
         Intrinsics.checkNotNullExpressionValue(poster, "createBitmap(...)");
      }

      return poster;
   }

   @Override
   public final void onHideCustomView() {
      super.onHideCustomView();
      this.playerView.fullscreenHelper.exitFullscreen();
   }

   @Override
   public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(callback, "callback");
      super.onShowCustomView(view, callback);
      // The platform callback is wrapped in MultiTask kind 5 and handed to the helper along with
      // the fullscreen view.
      this.playerView.fullscreenHelper.enterFullscreen(view, new MultiTask(5, callback));
   }
}
