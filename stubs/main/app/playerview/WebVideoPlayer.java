package app.playerview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.player.VideoPlayer;

/**
 * Stands for the YouTube player library's WebView player (android-youtube-player core, not on the
 * build path): a function call on the player runs as JavaScript in its WebView, on the main thread.
 */
public class WebVideoPlayer implements VideoPlayer {
    public final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WebVideoPlayer(WebView webView) {
        this.webView = webView;
    }

    /** Calls {@code function(args...)} in the player page; strings are passed quoted. */
    public final void callFunction(WebView target, String function, Object... args) {
        StringBuilder call = new StringBuilder("javascript:").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                call.append(',');
            }
            Object arg = args[i];
            call.append(arg instanceof String ? "'" + arg + "'" : String.valueOf(arg));
        }
        call.append(')');
        String script = call.toString();
        this.mainHandler.post(() -> target.loadUrl(script));
    }
}
