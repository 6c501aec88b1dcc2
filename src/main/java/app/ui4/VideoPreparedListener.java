/*
 * When a video is ready, sizes its view to the clip's aspect ratio, makes it loop and starts it.
 * Before starting, it stops whichever other view the adapter recorded as playing. The adapter's
 * activeView is the shared state, so each newly prepared video stops the one before it.
 */
package app.ui4;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.VideoView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final InviteStoryAdapter adapter;


    public final VideoViewHolder holder;

    public VideoPreparedListener(VideoViewHolder holder, InviteStoryAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }


    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);


        int viewWidth = holder.videoView.getWidth();

        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();


        ViewGroup.LayoutParams params = holder.videoView.getLayoutParams();
        params.width = viewWidth;
        // Fits the width and keeps the aspect ratio. For example, viewWidth=1080 with a 1920x1080 video
        // gives 1080*1080/1920 = 607. A zero video width falls back to a square.
        params.height = (videoWidth != 0) ? (viewWidth * videoHeight / videoWidth) : viewWidth;
        holder.videoView.setLayoutParams(params);

        VideoView playing = (VideoView) adapter.activeView;
        // Only a different view that is still playing is stopped; the same view being prepared
        // again is left alone.
        if (playing != null && !playing.equals(holder.videoView) && playing.isPlaying()) {
            playing.stopPlayback();
        }
        // Recorded before start so that the next prepared video can find and stop this one.
        adapter.activeView = holder.videoView;

        holder.videoView.start();

    }
}
