package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Stands for the YouTube player library's FullscreenListener (android-youtube-player core, not on
 * the build path): told when the player page enters fullscreen (with the function that leaves it)
 * and when it leaves.
 */
public interface PlayerOptions {
    void enterFullscreen(View fullscreenView, Function0<?> exitFullscreen);

    void exitFullscreen();
}
