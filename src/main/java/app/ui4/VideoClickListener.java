/*
 * Sends a tap on a video card's watch button to the adapter's callback with that card's video.
 */
package app.ui4;

import android.view.View;

import com.mimeno.models.Video;

public final class VideoClickListener implements View.OnClickListener {
    public final int kind;

    public final VideoAdapter adapter;

    public final Video video;

    public VideoClickListener(VideoAdapter videoAdapter, Video video, int kind) {
        this.kind = kind;
        this.adapter = videoAdapter;
        this.video = video;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Kinds 0 and 1 take the same action: both pass the video to the callback, and any other
        // kind does the same through the default branch.
        switch (kind) {
            case 0:
                this.adapter.callback.invoke(this.video);
                return;
            default:
                this.adapter.callback.invoke(this.video);
                return;
        }
    }
}
