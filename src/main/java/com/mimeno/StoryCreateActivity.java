/*
 * Assembles a story before posting. The story is either plain text or one picked image or video,
 * and three fields track it: mediaType ("text" by default), mediaUri and isVideoPlaying. The
 * picker launcher reports back to StoryMediaCallback. Eight StoryCreateClickListener instances,
 * told apart by their integer, handle the toolbar, three views found by ID, posting, the video
 * icon, the video view and closing the media. showMediaView swaps the text field for the media
 * container, and clearMedia returns the screen to text-only mode. toggleVideoPlayback and
 * updatePlayIcon keep the play icon in step with playback, and they also do so when the activity
 * pauses.
 */
package com.mimeno;

import app.ui3.StoryMediaCallback;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.jvm.internal.Intrinsics;

import o3.InsetsListener;

import app.ui3.StoryCreateClickListener;

public final class StoryCreateActivity extends AppCompatActivity {
   public ImageView imagePreview;
   public ImageView videoIcon;
   public VideoView videoPreview;
   public TextInputEditText textStoryInput;
   public TextInputEditText captionInput;
   public MaterialButton postButton;
   public View mediaContainer;
   public ImageView closeMediaButton;
   public String mediaType;
   public Uri mediaUri;
   public boolean isVideoPlaying;
   public static final int initialState = 0;
   /**
    * Registration has to happen before the activity reaches STARTED, so it is done in the field
    * initializer.
    */
   public final ActivityResultLauncher<Intent> mediaPickerLauncher = this.registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(), new StoryMediaCallback(21, this)
   );

   public StoryCreateActivity() {
      // Setting text mode in the constructor means mediaType is never null, even before onCreate
      // runs.
      this.mediaType = "text";
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Content is drawn behind the system bars, and the toolbar's insets listener then pads it
      // clear of them.
      WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
      this.setContentView(2131427372);
      MaterialToolbar toolbar = this.findViewById(2131231463);
      ViewCompat.setOnApplyWindowInsetsListener(toolbar, new InsetsListener(23));
      toolbar.setTitle("Create Story");
      // A framework drawable is used as the back icon and is tinted right after being set.
      toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
      Drawable navigationIcon = toolbar.getNavigationIcon();
      if (navigationIcon != null) {
         navigationIcon.setTint(this.getColor(17170443));
      }

      toolbar.setNavigationOnClickListener(new StoryCreateClickListener(this, 7));
      View view = this.findViewById(2131231081);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.imagePreview = (ImageView) view;
      view = this.findViewById(2131231518);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.videoIcon = (ImageView) view;
      view = this.findViewById(2131231521);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.videoPreview = (VideoView) view;
      view = this.findViewById(2131231439);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.textStoryInput = (TextInputEditText) view;
      view = this.findViewById(2131230886);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.captionInput = (TextInputEditText) view;
      view = this.findViewById(2131230870);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.postButton = (MaterialButton) view;
      view = this.findViewById(2131231142);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.mediaContainer = view;
      view = this.findViewById(2131230917);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.closeMediaButton = (ImageView) view;
      // These three views are wired to listeners but not kept in fields, so no other code here can
      // reach them.
      view = this.findViewById(2131230868);
      view.setOnClickListener(new StoryCreateClickListener(this, 0));
      view = this.findViewById(2131230869);
      view.setOnClickListener(new StoryCreateClickListener(this, 1));
      view = this.findViewById(2131230875);
      view.setOnClickListener(new StoryCreateClickListener(this, 2));
      MaterialButton button = this.postButton;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("postButton");
         throw null;
      }

      button.setOnClickListener(new StoryCreateClickListener(this, 3));
      ImageView icon = this.videoIcon;
      if (icon == null) {
         Intrinsics.throwUninitializedPropertyAccessException("videoIcon");
         throw null;
      }

      icon.setOnClickListener(new StoryCreateClickListener(this, 4));
      VideoView preview = this.videoPreview;
      if (preview == null) {
         Intrinsics.throwUninitializedPropertyAccessException("videoPreview");
         throw null;
      }

      preview.setOnClickListener(new StoryCreateClickListener(this, 5));
      ImageView closeButton = this.closeMediaButton;
      if (closeButton == null) {
         Intrinsics.throwUninitializedPropertyAccessException("closeMediaButton");
         throw null;
      }

      closeButton.setOnClickListener(new StoryCreateClickListener(this, 6));
      // clearMedia has to run last because it reads every view field assigned above. It forces
      // text mode whatever visibilities the layout declares.
      this.clearMedia();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      VideoView preview = this.videoPreview;
      if (preview == null) {
         Intrinsics.throwUninitializedPropertyAccessException("videoPreview");
         throw null;
      }

      // stopPlayback releases the video player. It runs on destroy and in clearMedia, while
      // onPause only pauses.
      preview.stopPlayback();
   }

   @Override
   public final void onPause() {
      super.onPause();
      VideoView preview = this.videoPreview;
      if (preview == null) {
         Intrinsics.throwUninitializedPropertyAccessException("videoPreview");
         throw null;
      }

      // Only a video that is actually playing gets paused here. Clearing the flag then brings the
      // play icon back, so the screen matches the stopped video when the user returns.
      if (preview.isPlaying()) {
         preview = this.videoPreview;
         if (preview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoPreview");
            throw null;
         }

         preview.pause();
         this.isVideoPlaying = false;
         this.updatePlayIcon();
      }
   }

   /**
    * Only the text field and the media container are swapped here. The close button, the video
    * icon and the previews are left as they are.
    */
   public final void showMediaView() {
      View view = this.mediaContainer;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mediaContainer");
         throw null;
      }

      view.setVisibility(View.VISIBLE);
      view = this.textStoryInput;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("textStoryInput");
         throw null;
      }

      view.setVisibility(View.GONE);
   }

   /**
    * The result is the same however many times this runs: the URI is forgotten, the text field is
    * shown and every media view is hidden or stopped.
    */
   public final void clearMedia() {
      this.mediaType = "text";
      this.mediaUri = null;
      this.isVideoPlaying = false;
      View view = this.textStoryInput;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("textStoryInput");
         throw null;
      }

      view.setVisibility(View.VISIBLE);
      view = this.mediaContainer;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mediaContainer");
         throw null;
      }

      view.setVisibility(View.GONE);
      view = this.videoIcon;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("videoIcon");
         throw null;
      }

      view.setVisibility(View.GONE);
      view = this.closeMediaButton;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("closeMediaButton");
         throw null;
      }

      view.setVisibility(View.GONE);
      ImageView image = this.imagePreview;
      if (image == null) {
         Intrinsics.throwUninitializedPropertyAccessException("imagePreview");
         throw null;
      }

      // Passing null clears the preview image, so an old picture does not stay inside the hidden
      // container.
      image.setImageURI((Uri) null);
      VideoView preview = this.videoPreview;
      if (preview == null) {
         Intrinsics.throwUninitializedPropertyAccessException("videoPreview");
         throw null;
      }

      preview.stopPlayback();
   }

   public final void toggleVideoPlayback() {
      // Outside video mode, or with no URI, the call does nothing. areEqual compares by value and
      // accepts null.
      if (Intrinsics.areEqual(this.mediaType, "video") && this.mediaUri != null) {
         VideoView preview;
         if (this.isVideoPlaying) {
            preview = this.videoPreview;
            if (preview == null) {
               Intrinsics.throwUninitializedPropertyAccessException("videoPreview");
               throw null;
            }

            preview.pause();
         } else {
            preview = this.videoPreview;
            if (preview == null) {
               Intrinsics.throwUninitializedPropertyAccessException("videoPreview");
               throw null;
            }

            preview.start();
         }

         preview = this.videoPreview;
         if (preview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoPreview");
            throw null;
         }

         // The flag is read back from the player rather than flipped. If start has not taken
         // effect yet, isPlaying stays false, the flag stays false, and the play icon remains
         // visible.
         this.isVideoPlaying = preview.isPlaying();
         this.updatePlayIcon();
      }
   }

   public final void updatePlayIcon() {
      ImageView icon = this.videoIcon;
      if (icon == null) {
         Intrinsics.throwUninitializedPropertyAccessException("videoIcon");
         throw null;
      }

      int visibility;
      // GONE hides the icon while playing. VISIBLE shows it when paused or
      // stopped.
      if (this.isVideoPlaying) {
         visibility = View.GONE;
      } else {
         visibility = View.VISIBLE;
      }

      icon.setVisibility(visibility);
   }
}
