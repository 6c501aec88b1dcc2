package app.json;

import org.json.JSONException;

/**
 * Stands for org.json.JSONObject under the name some files use (the same thing as c5.c_2, which it
 * extends), with the two readers its callers name.
 */
public class JsonObject extends c5.c_2 {
    public JsonObject() {
        super();
    }

    public JsonObject(String json) throws JSONException {
        super(json);
    }

    /** The "balance" number of a reply, 0 when missing. */
    public double getBalance() {
        return optDouble("balance", 0.0);
    }

    /** optString(key, fallback) */
    public String getStringOrDefault(String key, String fallback) {
        return optString(key, fallback);
    }
}
