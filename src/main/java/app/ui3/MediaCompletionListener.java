/*
 * Handles the end of media playback; the mode decides what the untyped target is. In mode 0 the
 * target is the story editor: its preview is marked stopped and its play icon updated. Any other
 * mode treats the target as a video list item and restarts its video, so that item plays in a
 * loop.
 */
package app.ui3;

import android.media.MediaPlayer;

import app.ui4.VideoViewHolder;

import com.mimeno.StoryCreateActivity;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final Object target;

    public MediaCompletionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            case 0:
                StoryCreateActivity storyCreateActivity = (StoryCreateActivity) this.target;
                storyCreateActivity.isVideoPlaying = false;
                storyCreateActivity.updatePlayIcon();
                return;
            default:
                ((VideoViewHolder) this.target).videoView.start();
                return;
        }
    }
}
