package listener;

import app.ui.PlayerCallback;

import player.PlayerError;
import player.PlayerState;
import player.YouTubePlayer;

/**
 * Stands for the YouTube player library's AbstractYouTubePlayerListener (android-youtube-player
 * core, not on the build path): a listener whose events do nothing until overridden.
 */
public abstract class AbstractPlayerListener implements PlayerCallback {
    public AbstractPlayerListener() {
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
    }

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerError error) {
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
    }
}
