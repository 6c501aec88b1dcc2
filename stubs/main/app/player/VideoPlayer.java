package app.player;

/**
 * Stands for the YouTube player library's YouTubePlayer (android-youtube-player core), which is
 * not on the build path: the player the coins screen loads its videos into.
 */
public interface VideoPlayer {
}
