package c5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands for org.json.JSONObject under its obfuscated name: each short member hands on to the
 * real one (note that {@code j} takes the value before the key).
 */
public class c_2 extends json.JsonObject {
    /** JSONObject.NULL */
    public static final Object b = JSONObject.NULL;

    public c_2() {
        super();
    }

    public c_2(String json) throws JSONException {
        super(json);
    }

    /** put(key, value) */
    public c_2 j(Object value, String key) throws JSONException {
        put(key, value);
        return this;
    }

    /** optString(key, fallback) */
    public String i(String key, String fallback) {
        return optString(key, fallback);
    }

    /** getBoolean */
    public boolean b(String key) throws JSONException {
        return getBoolean(key);
    }

    /** getString */
    public String f(String key) throws JSONException {
        return getString(key);
    }

    /** getLong */
    public long e(String key) throws JSONException {
        return getLong(key);
    }

    /** getInt */
    public int d(String key) throws JSONException {
        return getInt(key);
    }

    /** opt */
    public Object g(String key) {
        return opt(key);
    }

    /** get */
    public Object a(String key) throws JSONException {
        return get(key);
    }
}
