package json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands for org.json.JSONObject under the name some files use: nothing of its own, so a parsed
 * reply keeps org.json's behaviour.
 */
public class JsonObject extends JSONObject {
    public JsonObject() {
        super();
    }

    public JsonObject(String json) throws JSONException {
        super(json);
    }
}
