package unnamed;

/**
 * The delete key of the emoji panel.
 */
public interface EmojiDeleteListener {
    void onEmojiDelete();
}
