/*
 * Media player error callback whose kinds both return false, which tells MediaPlayer the error was
 * not handled, so the player then calls its completion listener if one is set.
 */
package app.ui3;

import android.media.MediaPlayer;

import com.mimeno.VideoViewerActivity;

import app.ui4.VideoViewHolder;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;

    public VideoErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
