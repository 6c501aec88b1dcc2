/*
 * Turns a media-picker result into the story composer's current media and switches its preview
 * between image and video. The callback writes straight into the activity's fields and views, so
 * they must already exist when the result arrives.
 */
package app.ui3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.mimeno.StoryCreateActivity;

/**
 * Result of the story composer's media picker (kind 21): a picked image or video becomes the
 * story's media and is shown in the preview (a video loops once prepared); a cancelled pick
 * changes nothing.
 */
public final class StoryMediaCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final StoryCreateActivity activity;

    public StoryMediaCallback(int kind, StoryCreateActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult value) {
        ActivityResult result = (ActivityResult) value;
        Intent data = result.getData();
        // Needs RESULT_OK, an intent and a URI; if any check fails, it returns before the previous
        // media is cleared.
        if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The intent's MIME type wins, and the content resolver is asked only when the intent has
        // none; it may also return null.
        String type = data.getType() != null ? data.getType() : activity.getContentResolver().getType(uri);
        // A null or non-video type, for example image/png, is treated as an image.
        boolean isVideo = type != null && type.startsWith("video");
        activity.clearMedia();
        activity.mediaUri = uri;
        activity.mediaType = isVideo ? "video" : "image";
        activity.showMediaView();
        activity.closeMediaButton.setVisibility(View.VISIBLE);
        if (isVideo) {
            activity.imagePreview.setVisibility(View.GONE);
            activity.videoPreview.setVisibility(View.VISIBLE);
            // The prepared listener is set before the URI, so it is already in place when loading
            // starts.
            activity.videoPreview.setOnPreparedListener(new VideoPreparedListener(activity));
            activity.videoPreview.setVideoURI(uri);
            // Playback state is reset to not playing and the icon refreshed, whatever was showing
            // before.
            activity.isVideoPlaying = false;
            activity.updatePlayIcon();
        } else {
            activity.videoPreview.setVisibility(View.GONE);
            activity.imagePreview.setVisibility(View.VISIBLE);
            activity.imagePreview.setImageURI(uri);
        }
    }
}
