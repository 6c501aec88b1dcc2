/*
 * Runs when the story editor's video preview is ready. It makes the media loop, starts the
 * preview, and marks the editor as playing so its play icon matches.
 */
package app.ui3;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.mimeno.StoryCreateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final StoryCreateActivity activity;

    public VideoPreparedListener(StoryCreateActivity storyCreateActivity) {
        this.activity = storyCreateActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // With looping on, the preview restarts by itself at the end instead of stopping.
        mediaPlayer.setLooping(true);
        StoryCreateActivity storyCreateActivity = this.activity;
        VideoView videoView = storyCreateActivity.videoPreview;
        if (videoView != null) {
            videoView.start();
            storyCreateActivity.isVideoPlaying = true;
            storyCreateActivity.updatePlayIcon();
            return;
        }
        // Reached only when videoPreview is unset.
        Intrinsics.throwUninitializedPropertyAccessException("videoPreview");
        throw null;
    }
}
