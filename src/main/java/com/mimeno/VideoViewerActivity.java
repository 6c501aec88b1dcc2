/*
 * Plays one video full screen from the videoUrl intent extra, with standard media controls.
 * onCreate binds the video view and the toolbar, wires the toolbar's navigation click to
 * ActivityClickListener and applies system-bar insets. When a URL is present, it sets the URI,
 * attaches a MediaController anchored to the video, starts playback and installs completion and
 * error listeners. Back presses are handled by BackPressCallback, which is registered against this
 * activity's lifecycle.
 */
package com.mimeno;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

import d0.BackPressCallback;

import I2.ActivityClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.VideoCompletionListener;
import app.ui3.VideoErrorListener;
import app.ui3.WindowInsetsListener;

public final class VideoViewerActivity extends AppCompatActivity {
   public VideoView videoView;
   public MaterialToolbar toolbar;
   public static final int initialState = 0;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(2131427373);
      View view = this.findViewById(2131231523);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.videoView = (VideoView) view;
      view = this.findViewById(2131231463);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.toolbar = (MaterialToolbar) view;
      this.toolbar.setNavigationIcon(2131165360);
      MaterialToolbar currentToolbar = this.toolbar;
      if (currentToolbar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("toolbar");
         throw null;
      }

      currentToolbar.setNavigationOnClickListener(new ActivityClickListener(9, this));
      // On API 30 and later, insets are handled by WindowInsetsListener on the decor view. Older
      // versions set fitsSystemWindows on the toolbar instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
         this.getWindow().getDecorView().setOnApplyWindowInsetsListener(new WindowInsetsListener(1));
      } else {
         this.findViewById(2131231463).setFitsSystemWindows(true);
      }

      // Without the extra, the video view stays empty and has no controller. Only the toolbar and
      // back handling are set up.
      String videoUrl = this.getIntent().getStringExtra("videoUrl");
      if (videoUrl != null) {
         // Uri.parse does not validate the string, so a malformed or unreachable URL shows up
         // later as a playback error rather than here.
         Uri uri = Uri.parse(videoUrl);
         VideoView player = this.videoView;
         if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
         }

         player.setVideoURI(uri);
         MediaController mediaController = new MediaController(this);
         player = this.videoView;
         if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
         }

         // Anchoring the controller to the video view positions its playback controls over the
         // video.
         mediaController.setAnchorView(player);
         player = this.videoView;
         if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
         }

         player.setMediaController(mediaController);
         player = this.videoView;
         if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
         }

         // Calling start before the video is prepared only records that playback is wanted. The
         // listeners set next are still in place before any completion or error can be reported on
         // this thread.
         player.start();
         player = this.videoView;
         if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
         }

         player.setOnCompletionListener(new VideoCompletionListener());
         player = this.videoView;
         if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
         }

         player.setOnErrorListener(new VideoErrorListener(0));
      }

      // Passing this activity ties the callback to its lifecycle, so the callback is active only
      // while the activity is started.
      this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));
   }
}
