package options;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands for the YouTube player library's IFramePlayerOptions (android-youtube-player core, not on
 * the build path): the IFrame player's playerVars; toString() is the JSON put into the page.
 */
public final class PlayerParameters {
    public final JSONObject options;

    public PlayerParameters(JSONObject options) {
        this.options = options;
    }

    /** The library's default options: player controls shown, origin youtube.com. */
    public static PlayerParameters defaults() {
        try {
            JSONObject options = new JSONObject();
            options.put("autoplay", 0);
            options.put("mute", 0);
            options.put("controls", 1);
            options.put("enablejsapi", 1);
            options.put("fs", 0);
            options.put("origin", "https://www.youtube.com");
            options.put("rel", 0);
            options.put("iv_load_policy", 3);
            options.put("cc_load_policy", 0);
            return new PlayerParameters(options);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return this.options.toString();
    }
}
