package player;

import app.player.VideoPlayer;

/**
 * Stands for the YouTube player library's YouTubePlayer (android-youtube-player core, not on the
 * build path) under the name the app.ui player files use: the same player type as
 * {@link VideoPlayer}.
 */
public interface YouTubePlayer extends VideoPlayer {
}
