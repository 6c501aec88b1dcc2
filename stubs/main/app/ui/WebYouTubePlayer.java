package app.ui;

import android.webkit.WebView;

import app.playerview.WebVideoPlayer;

import player.YouTubePlayer;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stands for the YouTube player library's YouTubePlayerImpl (android-youtube-player core, not on
 * the build path) under the name the app.ui player files use: the WebView player of
 * {@link WebVideoPlayer}, with its set of listeners. callJs runs a function of the player page.
 */
public final class WebYouTubePlayer extends WebVideoPlayer implements YouTubePlayer {
    public final Object lock = new Object();
    public final Set<PlayerCallback> listeners = new LinkedHashSet<>();
    public final WebView handle;

    public WebYouTubePlayer(WebView webView) {
        super(webView);
        this.handle = webView;
    }

    public final void callJs(WebView target, String function, Object... args) {
        callFunction(target, function, args);
    }
}
