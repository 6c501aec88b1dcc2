package playback;

import listener.AbstractPlayerListener;

import player.PlayerError;
import player.PlayerState;
import player.YouTubePlayer;

/**
 * Stands for the YouTube player library's PlaybackResumer (android-youtube-player core, not on the
 * build path): remembers the current video, its position, whether it plays and an HTML5 player
 * error, so that VideoLoader can load or cue it again.
 */
public final class PendingVideo extends AbstractPlayerListener {
    /** Loads (rather than cues) the video again; the library sets it while the owner is resumed. */
    public boolean autoPlay;
    public boolean isReady;
    public PlayerError playerType;
    public String videoId;
    public float startSeconds;

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
        if (state == PlayerState.ENDED || state == PlayerState.PAUSED) {
            this.isReady = false;
        } else if (state == PlayerState.PLAYING) {
            this.isReady = true;
        }
    }

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerError error) {
        if (error == PlayerError.HTML_5_PLAYER) {
            this.playerType = error;
        }
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        this.startSeconds = second;
    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
        this.videoId = videoId;
    }
}
