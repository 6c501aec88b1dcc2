package app.ui;

import player.PlayerError;
import player.PlayerState;
import player.YouTubePlayer;

/**
 * Stands for the YouTube player library's YouTubePlayerListener (android-youtube-player core, not
 * on the build path): the events the player page reports, as far as the app's player files use them.
 */
public interface PlayerCallback {
    void onReady(YouTubePlayer youTubePlayer);

    void onStateChange(YouTubePlayer youTubePlayer, PlayerState state);

    void onError(YouTubePlayer youTubePlayer, PlayerError error);

    void onCurrentSecond(YouTubePlayer youTubePlayer, float second);

    void onVideoId(YouTubePlayer youTubePlayer, String videoId);
}
