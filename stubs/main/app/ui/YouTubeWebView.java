package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

import player.PlayerError;
import player.PlayerState;
import player.YouTubePlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the YouTube player library's WebViewYouTubePlayer with its YouTubePlayerBridge
 * (android-youtube-player core, not on the build path): the WebView that holds the IFrame player
 * page. The page reports its events through {@link #jsBridge} ("YouTubePlayerBridge"), which hands
 * them to the player's listeners on the main thread. Under Robolectric no page script runs: a test
 * calls the bridge the way the page would.
 */
public final class YouTubeWebView extends WebView {
    public final WebYouTubePlayer player;
    public final PlayerOptions fullscreenHelper;
    public final Bridge jsBridge = new Bridge();
    /** The page's answers to queries (the library's YouTubePlayerCallbacks); none are asked here. */
    public final Object callbacks = new Object();
    /** Called with the player once the IFrame API is ready. */
    public Function1 initListener;
    /** Background playback allowed (the library's isBackgroundPlaybackEnabled). */
    public boolean fullscreen;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public YouTubeWebView(Context context, PlayerOptions fullscreenHelper) {
        super(context);
        this.fullscreenHelper = fullscreenHelper;
        this.player = new WebYouTubePlayer(this);
    }

    public final YouTubePlayer getYoutubePlayer$core_release() {
        return this.player;
    }

    public final boolean addListener(PlayerCallback listener) {
        synchronized (this.player.lock) {
            return this.player.listeners.add(listener);
        }
    }

    private List<PlayerCallback> listeners() {
        synchronized (this.player.lock) {
            return new ArrayList<>(this.player.listeners);
        }
    }

    /** The page's calls, as the library's YouTubePlayerBridge receives them. */
    public final class Bridge {
        @JavascriptInterface
        public void sendYouTubeIFrameAPIReady() {
            mainHandler.post(() -> {
                if (initListener != null) {
                    initListener.invoke(player);
                }
            });
        }

        @JavascriptInterface
        public void sendReady() {
            mainHandler.post(() -> {
                for (PlayerCallback listener : listeners()) {
                    listener.onReady(player);
                }
            });
        }

        @JavascriptInterface
        public void sendStateChange(String state) {
            PlayerState playerState = parseState(state);
            mainHandler.post(() -> {
                for (PlayerCallback listener : listeners()) {
                    listener.onStateChange(player, playerState);
                }
            });
        }

        @JavascriptInterface
        public void sendError(String error) {
            PlayerError playerError = parseError(error);
            mainHandler.post(() -> {
                for (PlayerCallback listener : listeners()) {
                    listener.onError(player, playerError);
                }
            });
        }

        @JavascriptInterface
        public void sendVideoCurrentTime(String seconds) {
            float second;
            try {
                second = Float.parseFloat(seconds);
            } catch (NumberFormatException e) {
                return;
            }
            mainHandler.post(() -> {
                for (PlayerCallback listener : listeners()) {
                    listener.onCurrentSecond(player, second);
                }
            });
        }

        @JavascriptInterface
        public void sendVideoId(String videoId) {
            mainHandler.post(() -> {
                for (PlayerCallback listener : listeners()) {
                    listener.onVideoId(player, videoId);
                }
            });
        }
    }

    private static PlayerState parseState(String state) {
        switch (String.valueOf(state).toUpperCase()) {
            case "UNSTARTED": return PlayerState.UNSTARTED;
            case "ENDED": return PlayerState.ENDED;
            case "PLAYING": return PlayerState.PLAYING;
            case "PAUSED": return PlayerState.PAUSED;
            case "BUFFERING": return PlayerState.BUFFERING;
            case "CUED": return PlayerState.VIDEO_CUED;
            default: return PlayerState.UNKNOWN;
        }
    }

    private static PlayerError parseError(String error) {
        switch (String.valueOf(error)) {
            case "2": return PlayerError.INVALID_PARAMETER_IN_REQUEST;
            case "5": return PlayerError.HTML_5_PLAYER;
            case "100": return PlayerError.VIDEO_NOT_FOUND;
            case "101":
            case "150": return PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER;
            default: return PlayerError.UNKNOWN;
        }
    }
}
