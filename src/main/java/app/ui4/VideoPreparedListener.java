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


        // ──────────────────────────────────────
        // 1. Get video view width in pixels
        // ──────────────────────────────────────
        int viewWidth = holder.videoView.getWidth();

        // ──────────────────────────────────────
        // 2. Get video intrinsic dimensions
        // ──────────────────────────────────────
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();


        // ──────────────────────────────────────
        // 3. Fit width, keep the video's aspect ratio
        // ──────────────────────────────────────
        ViewGroup.LayoutParams params = holder.videoView.getLayoutParams();
        params.width = viewWidth;
        // Fits the width and keeps the aspect ratio. For example, viewWidth=1080 with a 1920x1080 video
        // gives 1080*1080/1920 = 607. A zero video width falls back to a square.
        params.height = (videoWidth != 0) ? (viewWidth * videoHeight / videoWidth) : viewWidth;
        holder.videoView.setLayoutParams(params);

        // ──────────────────────────────────────
        // 4. Handle "activeView" (previous video)
        // ──────────────────────────────────────
        VideoView playing = (VideoView) adapter.activeView;
        // Only a different video that is still playing is stopped. This one then becomes the
        // active view.
        if (playing != null && !playing.equals(holder.videoView) && playing.isPlaying()) {
            playing.stopPlayback();
        }
        adapter.activeView = holder.videoView;

        // ──────────────────────────────────────
        // 5. Start playback
        // ──────────────────────────────────────
        holder.videoView.start();

    }
}
