package player;

/**
 * Stands for the YouTube player library's PlayerConstants.PlayerError (android-youtube-player
 * core, not on the build path), in the library's order.
 */
public enum PlayerError {
    UNKNOWN,
    INVALID_PARAMETER_IN_REQUEST,
    HTML_5_PLAYER,
    VIDEO_NOT_FOUND,
    VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER
}
