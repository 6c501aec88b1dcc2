package player;

/**
 * Stands for the YouTube player library's PlayerConstants.PlayerState (android-youtube-player
 * core, not on the build path), in the library's order.
 */
public enum PlayerState {
    UNKNOWN,
    UNSTARTED,
    ENDED,
    PLAYING,
    PAUSED,
    BUFFERING,
    VIDEO_CUED
}
