/*
 * Completion callback for a media player that reads VideoViewerActivity.initialState into a local
 * and takes no other action.
 */
package app.ui3;

import android.media.MediaPlayer;

import com.mimeno.VideoViewerActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int initialState = VideoViewerActivity.initialState;
    }
}
